/*
 * Runnable that calls the activity's postNextScoop with no path and -1 for both draft ids.
 */
package app.com.myscoop.activities;

class PostNextScoopNullRunnable implements Runnable {
    final BaseActivity activity;

    PostNextScoopNullRunnable(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.postNextScoop(null, -1, -1);
    }
}
