/*
 * Action menu for a single post and its author: follow or unfollow, hide, block, report, share
 * profile, copy link and share. setData must supply the post and user before the views bind,
 * because setupViews reads the user's follow state without a null check. Report, copy link and
 * share start on a background thread that asks the scoop controller for a task. The task's
 * continuation hands the result to @UiThread methods, which first check that the fragment is still
 * attached. Follow, hide, block and report outcomes go to the listener from
 * setOnYourScoopMenuListener, and divider widths follow orientation both at setup and on
 * configuration change.
 */
package app.com.myscoop.dialogs;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import app.com.myscoop.CoreApplication;
import app.com.myscoop.R;
import app.com.myscoop.activities.BaseActivity;
import app.com.myscoop.listeners.OnCommonScoopMenuListener;
import app.com.myscoop.listeners.OnConfirmListener;
import app.com.myscoop.models.Posts;
import app.com.myscoop.models.User;
import app.com.myscoop.services_new.new_user_controller.UserControllerInterface;
import app.com.myscoop.services_new.scoop_controller.DataString;
import app.com.myscoop.services_new.scoop_controller.IsResult;
import app.com.myscoop.services_new.scoop_controller.ScoopControllerInterface;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * Dialog for your Scoop menu
 */
@EFragment(R.layout.dialog_your_scoop_menu)
public class YourScoopMenuDialog extends BaseDialogFragment {
    /**
     * Both controllers stay null until setupViews injects them; the background methods return
     * early in that case.
     */
    @Inject
    ScoopControllerInterface scoopController;
    @Inject
    UserControllerInterface userController;
    @ViewById(R.id.scroll_view)
    ScrollView scrollView;
    @ViewById(R.id.view1)
    View leftDivider;
    @ViewById(R.id.view2)
    View rightDivider;
    @ViewById(R.id.tvFollowUser)
    TextView followUserText;
    @App
    CoreApplication coreApplication;
    /**
     * Post and author, set together by setData.
     */
    private Posts mPosts;
    private User mUser;
    private OnCommonScoopMenuListener onYourScoopMenuListener;
    /**
     * Context captured in onAttach and used to reach the clipboard service.
     */
    private Context mContext;
    private BaseActivity baseActivity;

    @AfterViews
    void setupViews() {
        coreApplication.getApplicationComponent().inject(this);
        if (scrollView != null) {
            // Posting defers the scroll until after layout, when the scroll view knows its content
            // height and can reach the bottom.
            scrollView.post(new Runnable() {
                @Override
                public void run() {
                    scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                }
            });
        }

        if (mUser.isFollow()) {
            followUserText.setText(getResources().getString(R.string.unfollow_user));
        } else {
            followUserText.setText(getResources().getString(R.string.follow_user));
        }

        RelativeLayout.LayoutParams dividerLeftParams;
        RelativeLayout.LayoutParams dividerRightParams;
        //if landscape
        if (getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE) {

            dividerLeftParams = (RelativeLayout.LayoutParams)
                    leftDivider.getLayoutParams();

            dividerRightParams = (RelativeLayout.LayoutParams)
                    rightDivider.getLayoutParams();

            dividerLeftParams.width = (int) getResources().getDimension(R.dimen.menu_margin);
            dividerRightParams.width = (int) getResources().getDimension(R.dimen.menu_margin);
        } else {
            dividerLeftParams = (RelativeLayout.LayoutParams)
                    leftDivider.getLayoutParams();

            dividerRightParams = (RelativeLayout.LayoutParams)
                    rightDivider.getLayoutParams();

            dividerLeftParams.width = 0;
            dividerRightParams.width = 0;
        }
        leftDivider.setLayoutParams(dividerLeftParams);
        rightDivider.setLayoutParams(dividerRightParams);
    }

    @UiThread
    void handleReportResult(IsResult result) {
        // The fragment may have been detached while the check ran.
        if (getActivity() == null) return;
        // A null result comes from a faulted lookup and is handled like an already reported post,
        // so only the toast appears.
        if (result == null || result.isYes()) {
            Toast.makeText(getActivity(), getResources().getString(R.string.already_reported), Toast.LENGTH_LONG).show();
        } else {
            ReportDialog reportDialog = new ReportDialog_();
            reportDialog.setmOnSelectReportListener(new ReportDialog.OnSelectReportListener() {
                @Override
                public void onSelectReport(long reportId) {
                    // The post object records the report before the listener runs, so the flag is
                    // set even if the listener's work fails.
                    mPosts.setReportScoop(true);
                    onYourScoopMenuListener.onReportScoop(mPosts, reportId);
                }
            });
            reportDialog.show(getFragmentManager(), "ReportDialog");
        }
        // Dismissed whether or not the report dialog opened; that dialog stays up on its own.
        dismiss();
    }

    @UiThread
    void shareText(String link) {
        if (getActivity() == null) return;
        try {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            // The shared text is share_message, a space, then the link; the chooser lets the user
            // pick the receiving app.
            sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_message)
                    + " " + link);
            startActivity(Intent.createChooser(sendIntent, "COMPLETE ACTION USING"));
            // Dismisses only on success; if starting the chooser throws, the trace is printed and
            // the menu stays open.
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @UiThread
    void copyToClipboard(String link) {
        if (getActivity() == null) return;
        try {
            ClipboardManager clipboard = (ClipboardManager) mContext
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            // Plain-text clip under the label "label"; when the service is unavailable nothing is
            // copied, but the menu still dismisses.
            ClipData clip = ClipData.newPlainText("label", link);
            if(clipboard != null)
                clipboard.setPrimaryClip(clip);
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Click(R.id.tvCancel)
    void cancel() {
        dismiss();
    }

    @Click(R.id.tvBlockUser)
    void blockUser() {
        // Shown before this menu dismisses; confirming forwards the author to onBlockUser, and
        // cancelling does nothing.
        BlockDialog blockDialog = new BlockDialog_();
        blockDialog.setmOnBlockUserListener(new OnConfirmListener() {
            @Override
            public void onOK() {
                onYourScoopMenuListener.onBlockUser(mUser);
            }

            @Override
            public void onCancel() {

            }
        });
        blockDialog.setmUser(mUser);
        blockDialog.show(getFragmentManager(), "BlockDialog");
        dismiss();
    }

    @Click(R.id.tvReport)
    void reportScoop() {
        checkReported();
    }

    @Background
    void checkReported() {
        if (scoopController == null ||
                mPosts == null) return;
        // The post id is narrowed to int for the controller call. The continuation maps a faulted
        // task to a null result so handleReportResult still runs; a null task skips it and leaves
        // the menu open.
        scoopController.isReported((int) mPosts.getId()).continueWith(task -> {
            if (task != null) {
                IsResult result = null;
                if (!task.isFaulted()) {
                    result = task.getResult();
                }
                handleReportResult(result);
            }
            return null;
        });
    }


    @Click(R.id.tvFollowUser)
    void followUser() {
        onYourScoopMenuListener.onFollowUser(mUser);
        dismiss();
    }

    @Click(R.id.tvHideScoop)
    void hideScoop() {
        onYourScoopMenuListener.onHideScoop(mPosts);
        dismiss();
    }

    @Click(R.id.tvShareProfile)
    void shareProfile() {
        if (mUser == null) {
            return;
        }

        MyProfileMenuDialog.onShareProfile(userController, mUser, getActivity(), null);
        dismiss();
    }


    @Click(R.id.tvCopyLink)
    void copyLink() {
        copyScoopLinkInBackground();
    }

    @Click(R.id.tvShareScoop)
    void shareScoop() {
        shareScoopInBackground();
    }


    @Background
    void shareScoopInBackground() {
        if (scoopController == null ||
                mPosts == null) return;

        // Only a successful task leads to shareText; on failure nothing happens and the menu stays
        // open.
        scoopController.getShareLink((int) mPosts.getId()).continueWith(task -> {
            if (task != null &&
                    !task.isFaulted()) {
                DataString data = task.getResult();
                shareText(data.getData());
            }
            return null;
        });
    }

    @Background
    void copyScoopLinkInBackground() {
        if (scoopController == null ||
                mPosts == null) return;
        // Same link lookup as sharing, but the result is routed to the clipboard instead.
        scoopController.getShareLink((int) mPosts.getId()).continueWith(task -> {
            if (task != null &&
                    !task.isFaulted()) {
                DataString data = task.getResult();
                copyToClipboard(data.getData());
            }
            return null;
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.windowAnimations = R.style.MenuAnimation;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = activity;
        this.baseActivity = (BaseActivity) activity;
    }

    /**
     * Repeats the orientation-based divider widths from setupViews for rotations handled without
     * recreating the dialog.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        RelativeLayout.LayoutParams dividerLeftParams;
        RelativeLayout.LayoutParams dividerRightParams;
        //if landscape
        if (newConfig.orientation
                == Configuration.ORIENTATION_LANDSCAPE) {

            dividerLeftParams = (RelativeLayout.LayoutParams)
                    leftDivider.getLayoutParams();

            dividerRightParams = (RelativeLayout.LayoutParams)
                    rightDivider.getLayoutParams();

            dividerLeftParams.width = (int) getResources().getDimension(R.dimen.menu_margin);
            dividerRightParams.width = (int) getResources().getDimension(R.dimen.menu_margin);
        } else {
            dividerLeftParams = (RelativeLayout.LayoutParams)
                    leftDivider.getLayoutParams();

            dividerRightParams = (RelativeLayout.LayoutParams)
                    rightDivider.getLayoutParams();

            dividerLeftParams.width = 0;
            dividerRightParams.width = 0;
        }
        leftDivider.setLayoutParams(dividerLeftParams);
        rightDivider.setLayoutParams(dividerRightParams);
    }

    /**
     * Call before showing; both values are read by the view setup and the action handlers.
     */
    public void setData(Posts posts, User user) {
        mPosts = posts;
        mUser = user;
    }

    public void setOnYourScoopMenuListener(OnCommonScoopMenuListener onYourScoopMenuListener) {
        this.onYourScoopMenuListener = onYourScoopMenuListener;
    }
}
