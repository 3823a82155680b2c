/*
 * Contract for shapes whose type can be set, with the call returning a ShapeType.
 */
package app.com.myscoop.customviews.LineProgress.utils;

public interface ProgressShape {
    ShapeType setType(ShapeType mType);


}
