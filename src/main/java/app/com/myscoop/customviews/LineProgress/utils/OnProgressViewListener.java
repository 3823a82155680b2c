/*
 * Callback contract for reporting progress values and the completion of a progress view.
 */
package app.com.myscoop.customviews.LineProgress.utils;

public interface OnProgressViewListener {
    void onProgressUpdate(float progress);

    void onFinish();
}
