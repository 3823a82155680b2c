/*
 * Closes the full-screen activity when a deletion broadcast names the scoop it is showing, by
 * comparing the SCOOP_ID extra with the activity's postId.
 */
package app.com.myscoop.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

class DeleteScoopReceiver extends BroadcastReceiver {
    final FullScreenBaseActivity activity;

    DeleteScoopReceiver(FullScreenBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing SCOOP_ID extra reads as 0.
        long deletedScoopId = intent.getLongExtra("SCOOP_ID", 0);
        long currentPostId = Long.valueOf(activity.postId);
        if (deletedScoopId == currentPostId) {
            // The finish is posted 100 ms later on the receiving thread's looper.
            new Handler().postDelayed(() -> activity.finish(), 100L);
        }
    }
}
