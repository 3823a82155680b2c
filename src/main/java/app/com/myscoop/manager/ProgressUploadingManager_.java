/*
 * Provides the single ProgressUploadingManager instance. getInstance_ creates it on the first call
 * using the application context, so no activity is held, and returns the same object on later
 * calls. During construction the current OnViewChangedNotifier is replaced with null and then
 * restored, which keeps the new instance out of any view-change notification in progress.
 */
package app.com.myscoop.manager;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProgressUploadingManager_
    extends ProgressUploadingManager
{

    private static ProgressUploadingManager_ instance_;
    private Context context_;
    private Object rootFragment_;

    private ProgressUploadingManager_(Context context) {
        context_ = context;
    }

    private ProgressUploadingManager_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
    }

    public static ProgressUploadingManager_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new ProgressUploadingManager_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
    }

}
