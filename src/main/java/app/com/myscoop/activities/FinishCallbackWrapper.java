/*
 * Adapts Events.IOnFinish by passing each finished path unchanged to the wrapped listener. The
 * stored activity is never read.
 */
package app.com.myscoop.activities;

import app.com.myscoop.models.Events;

class FinishCallbackWrapper implements Events.IOnFinish {
    final BaseActivity activity;
    final Events.IOnFinish finishListener;

    FinishCallbackWrapper(BaseActivity activity, Events.IOnFinish finish) {
        this.activity = activity;
        this.finishListener = finish;
    }

    @Override
    public void onFinish(String path) {
        finishListener.onFinish(path);
    }
}
