/*
 * Shows a summary of another user's profile, taken from the User extra, and lets the viewer follow
 * or unfollow, mute, share, block, report, or open the full profile. Follow, block and report are
 * network calls made from @Background methods. Their continuations post UI changes back with
 * runOnUiThread. Mute state lives only on the device, in default shared preferences keyed by
 * username. Results reach other screens through the activity result and global broadcasts carrying
 * the user id, while local broadcasts from elsewhere keep the follow label in sync or close this
 * screen after a block.
 */
package app.com.myscoop.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.preference.PreferenceManager;

import app.com.myscoop.R;
import app.com.myscoop.dialogs.BlockDialog;
import app.com.myscoop.dialogs.BlockDialog_;
import app.com.myscoop.dialogs.ConfirmUnfollowDialog;
import app.com.myscoop.dialogs.ConfirmUnfollowDialog_;
import app.com.myscoop.dialogs.ReportDialog;
import app.com.myscoop.dialogs.ReportDialog_;
import app.com.myscoop.listeners.OnConfirmListener;
import app.com.myscoop.models.User;
import app.com.myscoop.services.report.ReportInfo;
import app.com.myscoop.services_new.new_user_controller.UserControllerInterface;
import app.com.myscoop.services_new.notification_controller.NotificationInterface;
import app.com.myscoop.utils.ProcessImageUtils;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_chat_detail)
public class ChatDetailActivity extends BaseActivity {

    /**
     * Intent extra key under which both outgoing broadcasts put the user's id.
     */
    public static String USER_JID = "USER_JID";

    public static String BLOCK_BROADCAST = "BLOCK_BROADCAST";

    public static String REPORT_BROADCAST = "REPORT_BROADCAST";

    @ViewById(R.id.ivAvatar)
    ImageView avatarImage;

    @ViewById(R.id.tvDisplayName)
    TextView displayNameText;

    @ViewById(R.id.tvUsername)
    TextView usernameText;

    @ViewById(R.id.tvFollow)
    TextView followText;

    @ViewById(R.id.tvBlock)
    TextView blockText;

    @ViewById(R.id.tvMute)
    TextView muteText;

    @ViewById(R.id.ivVerify)
    ImageView verifyImage;

    @ViewById(R.id.ivMuted)
    ImageView mutedImage;

    @ViewById(R.id.flSilienceIcon)
    FrameLayout silenceIconLayout;

    @Extra
    User user;

    @Inject
    NotificationInterface notificationInterface;

    @Inject
    UserControllerInterface userControllerInterface;

    /**
     * Mirrors the stored mute preference for this user; it is set in setUpListeners and toggled by
     * onMuteClicked.
     */
    boolean muted = false;

    boolean profileOpening = false;

    @AfterViews
    void setUpListeners() {
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        // Injection happens here, after the views are bound. notificationInterface and
        // userControllerInterface stay null until this runs.
        mCoreApplication.getApplicationComponent().inject(this);
        if (user != null) {
            // Falls back to the username when the profile, its display name, or a non-empty
            // display name is missing.
            displayNameText.setText(
                    user.getProfile() == null || user.getProfile().getDisplayName() == null || user.getProfile().getDisplayName().isEmpty() ? user.getUsername() : user.getProfile().getDisplayName()
            );
            if (user.getProfile() != null && user.getProfile().getuAvatar() != null) {
                ProcessImageUtils.onLoadAvatarWithGlide(avatarImage,
                        user.getProfile().getuAvatar(), 300);
            }
            usernameText.setText("@" + user.getUsername());
            verifyImage.setVisibility(user.getProfile() != null && user.getProfile().isIs_verified() ? View.VISIBLE : View.GONE);
            // Only the not-following case is set here; when already following, the label keeps
            // whatever text the layout gives it.
            if (!user.isFollow()) {
                followText.setText("Follow");
            }
            muted = isMute(user);
            muteText.setText(muted ? "Unmute notifications" : "Mute notifications");
            updateMuteIcon(muted);
        }
    }

    @Click(R.id.ivClose)
    void onBackClicked() {
        finish();
    }

    @Click(R.id.tvFollow)
    void onFollowingClicked() {
        // Unfollowing needs a confirmation first, while following starts at once; both paths end
        // in the same executeFollow.
        if (user.isFollow()) {
            ConfirmUnfollowDialog dialog = new ConfirmUnfollowDialog_();
            dialog.setmUser(user);
            dialog.setOnConfirmListener(new OnConfirmListener() {
                @Override
                public void onCancel() {

                }

                @Override
                public void onOK() {
                    executeFollow();
                }
            });
            dialog.show(getSupportFragmentManager(), "ScoopEventManager");
        } else {
            executeFollow();
        }
    }

    @Click(R.id.tvMute)
    void onMuteClicked() {
        muted = !muted;
        setMute(user, muted);
        muteText.setText(muted ? "Unmute notifications" : "Mute notifications");
        updateMuteIcon(muted);
    }

    @Click(R.id.tvShare)
    void onShareClicked() {
        onShareProfile(user, this);
    }

    @Click(R.id.tvBlock)
    void onBlockClicked() {
        BlockDialog dialog = new BlockDialog_();
        dialog.setmOnBlockUserListener(new OnConfirmListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onOK() {
                showProgressDialog(true);
                blockUser(user);
            }
        });
        dialog.setmUser(user);
        dialog.show(getSupportFragmentManager(), "BlockDialog");
    }

    @Click(R.id.tvReport)
    void onReportClicked() {
        if (user != null && !user.isReportUser()) {
            reportDialog();
        } else {
            Toast.makeText(this, getResources().getString(R.string.already_reported), Toast.LENGTH_LONG).show();
        }
    }

    @Click(R.id.flSilienceIcon)
    void onSilenceIconClicked() {
        onMuteClicked();
    }

    @Click(R.id.ivAvatar)
    void onAvatarClicked() {
        gotoProfileScreen();
    }

    @Click(R.id.tvDisplayName)
    void onDisplayNameClicked() {
        gotoProfileScreen();
    }

    @Click(R.id.tvUsername)
    void onUsernameClicked() {
        gotoProfileScreen();
    }

    private void executeFollow() {
        showProgressDialog(true);
        flowingUser();
    }

    /**
     * followUser is called for both follow and unfollow, so the result is applied by flipping the
     * local flag. On failure the flag is unchanged and the label is redrawn from the old state.
     * Result code 1199 with the "isFollow" extra is set on every outcome, so the caller sees the
     * current state even after an error.
     */
    @Background
    public void flowingUser() {
        userControllerInterface.followUser(user.getId()).continueWith(task -> {
            hideProgressDialog();
            runOnUiThread(() -> {
                if (!task.isFaulted()) {
                    user.setFollow(!user.isFollow());
                }
                followText.setText(user.isFollow() ? "Following" : "Follow");
                Toast.makeText(this, task.isFaulted() ? task.getError().toString() : "Success", Toast.LENGTH_SHORT).show();
                Intent returnIntent = new Intent();
                returnIntent.putExtra("isFollow", user.isFollow());
                setResult(1199, returnIntent);
            });
            return null;
        });
    }

    /**
     * The progress dialog is shown by the block dialog's OK handler before this runs and is hidden
     * here once the call completes.
     */
    @Background
    public void blockUser(User user) {
        // The user id is sent to the server as a string. On success the MessageReponse result
        // supplies the server's message to show.
        mAuthenticationService.blockUser("" + user.getId()).continueWith(task -> {
            hideProgressDialog();
            runOnUiThread(() -> {
                Toast.makeText(this, task.isFaulted() ? task.getError().toString() : task.getResult().getMessage(), Toast.LENGTH_SHORT).show();
                // On failure the screen stays open after the error toast; only success notifies
                // others, returns RESULT_OK and closes.
                if (task.isFaulted()) {
                    return;
                }
                sendBlockBroadcast(user);
                setResult(RESULT_OK);
                finish();
            });
            return null;
        });
    }

    private void reportDialog() {
        ReportDialog dialog = new ReportDialog_();
        dialog.setmOnSelectReportListener(reason -> {
            // The user is marked as reported and the broadcast is sent right away, without waiting
            // for sendReport to finish. onReportClicked reads this flag to show the
            // already-reported message instead of the dialog.
            sendReport(new ReportInfo(2, user.getId(), reason));
            user.setReportUser(true);
            sendReportBroadcast(user);
        });
        dialog
                .show(getSupportFragmentManager(), "ReportDialog");
    }

    private boolean isMute(User user) {
        // The key is the username followed by "MUTE", so a user with no stored entry counts as not
        // muted.
        return PreferenceManager.getDefaultSharedPreferences(this).getBoolean(user.getUsername() + "MUTE", false);
    }

    private void setMute(User user, boolean isMute) {
        // commit writes synchronously on the calling thread, so the preference is saved before the
        // UI is updated.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean(user.getUsername() + "MUTE", isMute).commit();
    }

    private void updateMuteIcon(boolean isMute) {
        silenceIconLayout.setVisibility(isMute ? View.VISIBLE : View.GONE);
    }

    private void gotoProfileScreen() {
        if (profileOpening) {
            return;
        }

        // Ignore repeated taps for a second so the profile screen opens only once.
        profileOpening = true;
        // The Handler is created on the UI thread, where click handlers run, so the flag is reset
        // there one second later.
        new Handler().postDelayed(() -> profileOpening = false, 1000);
        // The profile screen takes the id as a string, so the long id is turned into text here.
        YourWallActivity_.intent(this).userId(user.getId() + "").start();
    }

    @Background
    void sendReport(ReportInfo reportInfo) {
        // Only the outcome is shown; the reported flag was already set by reportDialog whether or
        // not this call succeeds.
        notificationInterface.report(reportInfo).continueWith(task -> {
            runOnUiThread(() -> {
                Toast.makeText(ChatDetailActivity.this, task.isFaulted() ? task.getError().toString() : "Your report has been submitted.", Toast.LENGTH_SHORT).show();
            });
            return null;
        });
    }

    final void sendBlockBroadcast(User user) {
        Intent intent = new Intent(BLOCK_BROADCAST);
        intent.putExtra(USER_JID, user.getId());
        // This goes out as a global broadcast with its own action, so it never reaches
        // blockReceiver, which listens on LocalBroadcastManager for a different action; relaying a
        // block therefore cannot loop back into this screen.
        sendBroadcast(intent);
    }

    private void sendReportBroadcast(User user) {
        Intent intent = new Intent(REPORT_BROADCAST);
        intent.putExtra(USER_JID, user.getId());
        sendBroadcast(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        onUnregisterFollowOrUnFollowUserReceiver();
        onUnregisterBlockUserReceiver();
    }

    @Override
    protected void onPause() {
        // Plays the reverse of the opening slide so leaving appears to slide back to the right.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Unregistering before registering keeps each receiver registered once across repeated
        // resumes. Receivers stay registered while paused and are removed in onDestroy.
        onUnregisterFollowOrUnFollowUserReceiver();
        onUnregisterBlockUserReceiver();
        onRegisterFollowOrUnFollowUserReceiver();
        onRegisterBlockUserReceiver();
    }

    BroadcastReceiver followReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // If "user_id" is missing it defaults to 0, which matches only a user whose id is 0.
            boolean isFollow = intent.getBooleanExtra("is_follow", false);
            long userId = intent.getLongExtra("user_id", 0);
            if (user.getId() == userId) {
                user.setFollow(isFollow);

                // Only the label is refreshed here; unlike flowingUser, no activity result is set.
                followText.setText(user.isFollow() ? "Following" : "Follow");

            }
        }
    };

    BroadcastReceiver blockReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            long userId = intent.getLongExtra("user_id", 0);
            if (user.getId() == userId) {
                // A block made on another screen is handled like a local one: it is forwarded
                // globally, RESULT_OK is returned and this screen closes.
                runOnUiThread(() -> {
                    sendBlockBroadcast(user);
                    ChatDetailActivity.this.setResult(RESULT_OK);
                    finish();
                });
            }
        }
    };

    private void onRegisterFollowOrUnFollowUserReceiver() {
        LocalBroadcastManager.getInstance(this).registerReceiver(followReceiver,
                new IntentFilter("follow_user_intent"));
    }

    private void onUnregisterFollowOrUnFollowUserReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(followReceiver);
    }

    private void onRegisterBlockUserReceiver() {
        LocalBroadcastManager.getInstance(this).registerReceiver(blockReceiver,
                new IntentFilter("block_user_intent"));
    }

    private void onUnregisterBlockUserReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(blockReceiver);
    }

    /**
     * Static so other screens can share a profile without this activity. A null user does nothing,
     * but a non-null user is expected to have a profile holding a share link.
     */
    public static void onShareProfile(User user, Context context) {
        if (user == null) {
            return;
        }
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        // The shared text is the share_message string, a space, and the profile's share link.
        sendIntent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.share_message) + " " + user.getProfile().getShareLink());
        // Wrapping in a chooser makes the system ask which app to share with each time rather than
        // reusing a default.
        context.startActivity(Intent.createChooser(sendIntent, "COMPLETE ACTION USING"));
    }
}
