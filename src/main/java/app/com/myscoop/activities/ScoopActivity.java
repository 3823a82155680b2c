/*
 * Shows a short confirmation banner whenever another screen reports a favorite, pin, delete,
 * follow, block, report or hide action through local broadcasts. onCreate registers eight
 * receivers, each for its own action string, and onDestroy unregisters the same eight. Each
 * receiver calls a show method that sets the banner text, shows or hides the triangle view, and
 * then calls onShowAnimation. onShowAnimation slides the banner up from the bottom of the screen
 * and hides it again after a fixed delay. The banner views, the animator and the hide handler are
 * shared by every message, so a new event replaces the one on screen.
 */
package app.com.myscoop.activities;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.com.myscoop.R;
import app.com.myscoop.customviews.ReverseEquilateralTriAngle;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity
public class ScoopActivity extends BaseActivity {

    @ViewById(R.id.linInformFavoriteAdded)
    public LinearLayout mInformFavoriteAddedLin;

    @ViewById(R.id.tvInformContent)
    public TextView mInformContentTv;
    @Extra
    public String mInitVideoLenghtText;
    @ViewById(R.id.triangleView)
    public ReverseEquilateralTriAngle mTriangleView;

    public @Extra
    long mCurrentPosition = 0;

    public @Extra
    String mMediaId;

    /**
     * Holds the slide that is currently running so that a new banner can cancel it before starting
     * its own.
     */
    ValueAnimator favoriteLayoutAnimator;

    /**
     * Built on the thread that creates the activity, which is the main thread, so the delayed hide
     * runs where views may be changed.
     */
    private final Handler mHideHandler = new Handler();

    /**
     * Receiver to received favorite scoop
     */
    private BroadcastReceiver mFavoriteScoopAddedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra counts as false, and onShowInformFavoriteAddedDialog then shows
            // nothing.
            boolean isFavorite = intent.getBooleanExtra("is_favorite_scoop", false);
            onShowInformFavoriteAddedDialog(isFavorite);
        }
    };

    /**
     * Pinned scoop
     */
    private BroadcastReceiver mPinScoopReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // True picks the pinned text and false, or a missing extra, picks the unpinned text.
            boolean isPin = intent.getBooleanExtra("is_pin", false);
            onShowPinnedOrUnPinnedScoopDialog(isPin);
        }
    };

    BroadcastReceiver deleteScoopReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onShowDeletedScoopDialog();
        }
    };

    BroadcastReceiver followUserReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing "is_follow" extra reads as false, so the unfollowed text is shown.
            onShowFollowOrUnFollowUserDialog(intent.getBooleanExtra("is_follow", false));
        }
    };

    BroadcastReceiver blockUserReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onShowBlockUserDialog();
        }
    };

    BroadcastReceiver reportUserReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onShowReportUserDialog();
        }
    };

    BroadcastReceiver reportScoopReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onShowReportScoopDialog();
        }
    };

    BroadcastReceiver hideScoopReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onShowHideScoopDialog();
        }
    };

    /**
     * Moves the banner from the bottom edge of the display up to its laid-out position in one
     * second; viewHeight and bottomMarginValue play no part in the motion.
     */
    private void onAnimationForFavoriteLayout(float viewHeight, float bottomMarginValue) {
        if (mInformFavoriteAddedLin == null) {
            return;
        }
        // The display height in pixels is the start offset, so the banner begins fully below the
        // visible area whatever its own height.
        Display display = getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);

        // Cancelling stops the old update listener from writing translations that would fight the
        // new animator on the same view.
        if (favoriteLayoutAnimator != null) {
            favoriteLayoutAnimator.cancel();
        }
        // Animates translationY from the display height to 0; on a 1920-pixel-tall display it
        // starts at 1920 and, being linear, is at 960 after 500 ms.
        favoriteLayoutAnimator = ValueAnimator.ofFloat(point.y, 0);
        favoriteLayoutAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float translateValue = (float) valueAnimator.getAnimatedValue();
                mInformFavoriteAddedLin.setTranslationY(translateValue);
            }
        });

        favoriteLayoutAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // The banner becomes visible only once the slide starts, so it never flashes at
                // its final position before moving.
                mInformFavoriteAddedLin.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        favoriteLayoutAnimator.setInterpolator(new LinearInterpolator());
        // The slide takes 1000 ms, half of the 2000 ms hide delay, so the banner rests in place
        // for about one second.
        favoriteLayoutAnimator.setDuration(1000);
        favoriteLayoutAnimator.start();
    }

    private void onRegisterBlockUserReceiver() {
        LocalBroadcastManager.getInstance(this).registerReceiver(blockUserReceiver,
                new IntentFilter("block_user_intent"));
    }

    private void onRegisterDeleteScoopReceiver() {
        LocalBroadcastManager.getInstance(this).registerReceiver(deleteScoopReceiver, new IntentFilter("delete_intent"));
    }

    private void onRegisterFavoriteScoopAddedReceiver() {
        LocalBroadcastManager.getInstance(this).registerReceiver(mFavoriteScoopAddedReceiver,
                new IntentFilter("favorite_scoop_added"));
    }

    private void onRegisterFollowOrUnFollowUserReceiver() {
        LocalBroadcastManager.getInstance(this).registerReceiver(followUserReceiver, new IntentFilter("follow_user_intent"));
    }

    private void onRegisterHideScoopReceiver() {
        LocalBroadcastManager.getInstance(this).registerReceiver(hideScoopReceiver, new IntentFilter("hide_intent"));
    }

    private void onRegisterPinScoopReceiver() {
        LocalBroadcastManager.getInstance(this).registerReceiver(mPinScoopReceiver,
                new IntentFilter("pin_unpin_intent"));
    }

    private void onRegisterReportedScoopReceiver() {
        LocalBroadcastManager.getInstance(this).registerReceiver(reportScoopReceiver, new IntentFilter("report_scoop_intent"));
    }

    private void onRegisterReportedUserReceiver() {
        LocalBroadcastManager.getInstance(this).registerReceiver(reportUserReceiver, new IntentFilter("report_user_intent"));
    }

    /**
     * Shared by every show method: it starts the slide and then schedules the banner to be hidden.
     */
    private void onShowAnimation() {
        if (mInformFavoriteAddedLin != null) {
            // Assumes the banner's parent is a RelativeLayout; with any other parent this cast
            // throws ClassCastException.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mInformFavoriteAddedLin.getLayoutParams();
            float viewHeight = mInformFavoriteAddedLin.getHeight();
            onAnimationForFavoriteLayout(viewHeight, layoutParams.bottomMargin);
        }
        //Wait and then remove view
        mHideHandler.removeCallbacksAndMessages(null);
        // The pending hide was cleared just before this call, so a second event within two seconds
        // restarts the full 2000 ms rather than letting the earlier timer cut the new banner
        // short.
        mHideHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Hide dialog for added scoop.
                if (mInformFavoriteAddedLin != null) {
                    // Uses GONE rather than INVISIBLE, so the hidden banner takes no layout space
                    // until the next slide makes it visible again.
                    mInformFavoriteAddedLin.setVisibility(View.GONE);
                }
            }
        }, 2000);
    }

    private void onShowBlockUserDialog() {
        if (mInformContentTv != null) {
            mInformContentTv.setText(getResources().getString(R.string.blocked_successfully));
        }
        if (mTriangleView != null) {
            // The triangle uses INVISIBLE in every non-favorite banner, so it keeps its space and
            // the banner's size stays the same.
            mTriangleView.setVisibility(View.INVISIBLE);
        }
        onShowAnimation();
    }

    private void onShowDeletedScoopDialog() {
        // Calls BaseActivity's hideProgressDialog before the text is set; this is the only show
        // method that does.
        hideProgressDialog();
        if (mInformContentTv != null) {
            mInformContentTv.setText(getResources().getString(R.string.deleted_successfully));
        }
        if (mTriangleView != null) {
            mTriangleView.setVisibility(View.INVISIBLE);
        }
        onShowAnimation();
    }

    private void onShowFollowOrUnFollowUserDialog(boolean isFollow) {
        if (mInformContentTv != null) {
            // Both strings are looked up on every call, and isFollow decides which one is shown.
            mInformContentTv.setText(isFollow ? getResources().getString(R.string.followed_successfully) : getResources()
                    .getString(R.string.unfollowed_successfully));
        }
        if (mTriangleView != null) {
            mTriangleView.setVisibility(View.INVISIBLE);
        }
        onShowAnimation();
    }

    private void onShowHideScoopDialog() {
        if (mInformContentTv != null) {
            mInformContentTv.setText(getResources().getString(R.string.hidden_successfully));
        }
        if (mTriangleView != null) {
            mTriangleView.setVisibility(View.INVISIBLE);
        }
        onShowAnimation();
    }

    /**
     * Show dialog to inform favorite scoop.
     */
    private void onShowInformFavoriteAddedDialog(boolean isFavorite) {
        // An unfavorite event leaves the screen as it is: no text change, no slide and no
        // rescheduled hide.
        if (!isFavorite) {
            return;
        }
        if (mInformContentTv != null) {
            mInformContentTv.setText(getResources().getString(R.string.inform_scoop_added_to_your_wall));
        }
        if (mTriangleView != null) {
            // Only the favorite banner sets the triangle to VISIBLE; every other show method hides
            // it, so each one must set it again because the view is shared.
            mTriangleView.setVisibility(View.VISIBLE);
        }

        onShowAnimation();
    }

    /**
     * ShowPinned Scoop Dialog
     */
    private void onShowPinnedOrUnPinnedScoopDialog(boolean isPin) {
        if (mInformContentTv != null) {
            mInformContentTv.setText(isPin ? getResources().getString(R.string.pinned_successfully) : getResources()
                    .getString(R.string.unpinned_successfully));
        }
        if (mTriangleView != null) {
            mTriangleView.setVisibility(View.INVISIBLE);
        }
        onShowAnimation();
    }

    private void onShowReportScoopDialog() {
        if (mInformContentTv != null) {
            mInformContentTv.setText(getResources().getString(R.string.reported_scoop));
        }
        if (mTriangleView != null) {
            mTriangleView.setVisibility(View.INVISIBLE);
        }
        onShowAnimation();
    }

    private void onShowReportUserDialog() {
        if (mInformContentTv != null) {
            mInformContentTv.setText(getResources().getString(R.string.reported_user));
        }
        if (mTriangleView != null) {
            mTriangleView.setVisibility(View.INVISIBLE);
        }
        onShowAnimation();
    }

    private void onUnregisterBlockUserReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(blockUserReceiver);
    }

    private void onUnregisterDeleteScoopReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(deleteScoopReceiver);
    }

    private void onUnregisterFavoriteScoopAddedReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mFavoriteScoopAddedReceiver);
    }

    private void onUnregisterFollowOrUnFollowUserReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(followUserReceiver);
    }

    private void onUnregisterHideScoopReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(hideScoopReceiver);
    }

    private void onUnregisterPinScoopReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mPinScoopReceiver);
    }

    private void onUnregisterReportScoopReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(reportScoopReceiver);
    }

    private void onUnregisterReportUserReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(reportUserReceiver);
    }


    /**
     * Registration happens once per activity instance, right after the superclass setup, so the
     * banner reacts to broadcasts from then until onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each action string must match the sender's action exactly; an intent with a different
        // string reaches none of these receivers.
        onRegisterFavoriteScoopAddedReceiver();
        onRegisterPinScoopReceiver();
        onRegisterDeleteScoopReceiver();
        onRegisterFollowOrUnFollowUserReceiver();
        onRegisterBlockUserReceiver();
        onRegisterReportedUserReceiver();
        onRegisterReportedScoopReceiver();
        onRegisterHideScoopReceiver();
    }

    /**
     * Unregisters the same eight receivers that onCreate registered, so LocalBroadcastManager
     * keeps no reference to this finished activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // This call order need not follow the registration order, because each receiver is removed
        // on its own.
        onUnregisterFavoriteScoopAddedReceiver();
        onUnregisterPinScoopReceiver();
        onUnregisterDeleteScoopReceiver();
        onUnregisterFollowOrUnFollowUserReceiver();
        onUnregisterBlockUserReceiver();
        onUnregisterReportUserReceiver();
        onUnregisterReportScoopReceiver();
        onUnregisterHideScoopReceiver();
    }
}
