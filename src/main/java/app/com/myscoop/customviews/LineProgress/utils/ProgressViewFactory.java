/*
 * Builds progress shapes from the stored context. A null type yields null, and any other type
 * yields a new LineProgressBar.
 */
package app.com.myscoop.customviews.LineProgress.utils;

import android.content.Context;

import app.com.myscoop.customviews.LineProgress.LineProgressBar;

public class ProgressViewFactory {

    private Context context;

    public ProgressViewFactory(Context context) {
        this.context = context;
    }

    public ProgressShape getShape(ShapeType type) {
        if (type == null) return null;
        return new LineProgressBar(context);


    }
}
