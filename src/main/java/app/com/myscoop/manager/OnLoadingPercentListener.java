/*
 * Declares callbacks for a reported loading percent and for stopping upload progress.
 */
package app.com.myscoop.manager;

interface OnLoadingPercentListener {
    void onLoadingPercentListener(int percent);
    void onStopProgressUploading();
}
