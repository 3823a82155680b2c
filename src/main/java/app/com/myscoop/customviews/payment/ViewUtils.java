package app.com.myscoop.customviews.payment;

import android.graphics.Color;

import androidx.annotation.ColorInt;

public class ViewUtils {

    /**
     * @param color The color to check if it's dark
     * @return boolean Returns true if the color is dark
     */
    static boolean isColorDark(@ColorInt int color) {
        // Uses BT.601 luma weights and ignores alpha. Gray 128 gives about 0.502, which is not
        // dark.
        double brightness = (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
        return brightness <= 0.5;
    }
}
