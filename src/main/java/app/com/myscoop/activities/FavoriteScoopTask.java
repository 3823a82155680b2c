/*
 * Sends a favorite toggle for the activity's post to the server and, if the request fails, reports
 * the error and flips the favorite state back on the UI thread.
 */
package app.com.myscoop.activities;

import android.os.AsyncTask;
import android.widget.ImageView;
import android.widget.TextView;

import app.com.myscoop.services.common.ApplicationException;

class FavoriteScoopTask extends AsyncTask<Void, Void, Void> {
    final FullScreenBaseActivity activity;
    final ImageView imageView;
    final TextView textView;

    FavoriteScoopTask(FullScreenBaseActivity activity, ImageView imageView, TextView textView) {
        this.activity = activity;
        this.imageView = imageView;
        this.textView = textView;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        // doInBackground only starts the request and returns, so the task ends before the server
        // answers. On success the UI the click already updated is left as it is.
        activity.scoopControllerInterface.favoriteScoop(activity.post.getId() + "",
                activity.mCoreApplication.getSocketId()).continueWith(task -> {
            activity.runOnUiThread(() -> {
                activity.enableFavoriteImageView(imageView, true);
                // The click already called onUpdateFavoriteStatus, so calling it again undoes that
                // toggle and its count change.
                if (task.isFaulted()) {
                    if (activity instanceof BaseActivity) {
                        activity.showErrorMessage((ApplicationException) task.getError());
                    }

                    activity.onUpdateFavoriteStatus(imageView, textView);
                }
            });

            return null;
        });


        return null;
    }
}
