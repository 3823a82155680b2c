/*
 * Kinds of shape that a progress view can be requested as.
 */
package app.com.myscoop.customviews.LineProgress.utils;

public enum ShapeType {

    CIRCLE,
    ARC,
    LINE,
    SEGMENT_CIRCLE
}
