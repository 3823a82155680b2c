/*
 * Holds a color parsed once from a hex string plus a selection flag; Color.parseColor throws on a
 * string it cannot parse.
 */
package app.com.myscoop.models;

import android.graphics.Color;

public class ColorItem {
    public ColorItem(String hexString) {
        color = Color.parseColor(hexString);
    }

    public int color;
    public boolean isSelected;
}
