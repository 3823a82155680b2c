/*
 * Start point choices for drawing progress, each carrying a fixed integer value that getValue
 * returns.
 */
package app.com.myscoop.customviews.LineProgress.utils;

public enum ProgressStartPoint {
    DEFAULT(-90),
    LEFT(180),
    RIGHT(0),
    BOTTOM(90);

    int value;

    ProgressStartPoint(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
