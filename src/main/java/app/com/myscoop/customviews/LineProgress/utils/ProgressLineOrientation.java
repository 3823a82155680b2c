/*
 * Line orientation choices, each carrying a fixed integer code that getValue returns.
 */
package app.com.myscoop.customviews.LineProgress.utils;

public enum ProgressLineOrientation {
    HORIZONTAL(0),
    VERTICAL(1);
    int value;

    ProgressLineOrientation(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
