/*
 * Holds the single CacheService_ instance and builds it lazily on the first getInstance_ call.
 */
package app.com.myscoop.services;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CacheService_ extends CacheService {
    private Context context_;
    private Object rootFragment_;
    private static CacheService_ instance_;

    private CacheService_(Context context) {
        this.context_ = context;
    }

    private CacheService_(Context context, Object rootFragment) {
        this.context_ = context;
        this.rootFragment_ = rootFragment;
    }

    private void init_() { }

    /**
     * Wraps the application context rather than the caller's, so the shared instance does not hold
     * an Activity. Later calls return the same instance and ignore their context. The notifier is
     * set to null during construction and the previous one is restored afterwards.
     */
    public static CacheService_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new CacheService_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }

        return instance_;
    }
}
