/*
 * Shortens Android's relative time strings and converts density-independent pixels to screen
 * pixels.
 */
package app.com.myscoop.extensions;

import android.content.Context;
import android.content.res.Resources;
import android.text.format.DateUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public class ValueExtension {
    public static String CustomRelativeTimeSpanString(long timeStamp) {
        String result = DateUtils.getRelativeTimeSpanString(timeStamp).toString();
        // Singular words are replaced first, so "years" becomes "yrs" from "yr" plus "s" and the
        // plural replace never matches; "3 hours ago" becomes "3 hrs ago". Only English unit words
        // are matched.
        String yearCustom = result.replace("year", "yr").replace("years", "yrs");
        String monthCustom = yearCustom.replace("month", "mo").replace("months", "mos");
        String weekCustom = monthCustom.replace("week", "wk").replace("weeks", "wks");
        String hourCustom = weekCustom.replace("hour", "hr").replace("hours", "hrs");
        String minuteCustom = hourCustom.replace("minute", "min").replace("minutes", "mins");
        String secondCustom = minuteCustom.replace("second", "sec").replace("seconds", "secs");

        return secondCustom;
    }

    public static double dpToPx(float dp, Context context){
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Scales by the display density, so 10 dp at density 2.0 gives 20.0 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
    }

}
