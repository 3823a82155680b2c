/*
 * Runnable that, when run, hands its fixed media path to the activity's postNextScoop with -1 for
 * both draft ids.
 */
package app.com.myscoop.activities;

class PostNextScoopRunnable implements Runnable {
    final BaseActivity activity;
    final String path;

    PostNextScoopRunnable(BaseActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void run() {
        activity.postNextScoop(path, -1, -1);
    }
}
