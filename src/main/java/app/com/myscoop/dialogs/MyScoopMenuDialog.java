/*
 * Shows an action menu for one post: pin or unpin, delete, copy or share its link, save it to the
 * gallery, edit its caption, or cancel. Before the view is created, the caller must supply the
 * post through setData and the callbacks through setOnCommonScoopMenuListener, because initViews
 * reads the pin state and the delete and pin actions call the listener. The copy and share actions
 * fetch a short link from scoopControllerInterface off the main thread. They then pass the result
 * to copyToClipboard or shareScoop, which run on the main thread. Divider widths follow the
 * orientation when the views are first set up and again on each configuration change.
 */
package app.com.myscoop.dialogs;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.com.myscoop.CoreApplication;
import app.com.myscoop.R;
import app.com.myscoop.activities.BaseActivity;
import app.com.myscoop.activities.EditCaptionActivity_;
import app.com.myscoop.enums.TIMELINE_NORMAL_TYPE;
import app.com.myscoop.listeners.OnCommonScoopMenuListener;
import app.com.myscoop.listeners.OnConfirmListener;
import app.com.myscoop.models.Posts;
import app.com.myscoop.services_new.scoop_controller.DataString;
import app.com.myscoop.services_new.scoop_controller.ScoopControllerInterface;

import bolts.Continuation;
import bolts.Task;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.dialog_my_scoop_menu)
public class MyScoopMenuDialog extends BaseDialogFragment {

    @ViewById(R.id.tvUnpinThisScoop)
    TextView unpinThisScoopText;

    @ViewById(R.id.view1)
    View leftDivider;
    @ViewById(R.id.view2)
    View rightDivider;

    @App
    CoreApplication coreApplication;
    /**
     * Stays null until initViews runs the component injection. fetchAndShareLink and
     * fetchAndCopyLink return without doing anything while it is null.
     */
    @Inject
    ScoopControllerInterface scoopControllerInterface;
    @ViewById(R.id.scroll_view)
    ScrollView scrollView;
    /**
     * Must be set through setData before the views are created. initViews, togglePin, deleteScoop,
     * download and editCaption all dereference it.
     */
    private Posts mPosts;
    /**
     * Receives the delete and pin requests. It has to be set before the user confirms, or those
     * callbacks are made on null.
     */
    OnCommonScoopMenuListener scoopMenuListener;

    @AfterViews
    void initViews() {

        // Injection happens here, after the views exist, so the share link controller is not
        // available any earlier in the fragment's life.
        coreApplication.getApplicationComponent().inject(this);
        // Posting defers the scroll until after layout, so fullScroll measures the finished
        // content and lands at the bottom.
        if (scrollView != null)
            scrollView.post(new Runnable() {
                @Override
                public void run() {
                    scrollView.fullScroll(View.FOCUS_DOWN);
                }
            });

        unpinThisScoopText.setVisibility(TextView.VISIBLE);


        // The label reflects the current state. A pinned post offers "unpin" and any other post
        // offers "pin", matching the branch in togglePin.
        unpinThisScoopText.setText(mPosts.isPin() ? getResources().getText(R.string.unpin_this_scoop) : getResources().getText(R.string.pin_this_scoop));

        // In landscape both dividers get the menu_margin width, which squeezes the menu between
        // them. In portrait they are collapsed to 0. onConfigurationChanged repeats this for
        // rotations after creation.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            RelativeLayout.LayoutParams leftLayoutParams = (RelativeLayout.LayoutParams) leftDivider.getLayoutParams();
            RelativeLayout.LayoutParams rightLayoutParams = (RelativeLayout.LayoutParams) rightDivider.getLayoutParams();
            leftLayoutParams.width = (int) getResources().getDimension(R.dimen.menu_margin);
            rightLayoutParams.width = (int) getResources().getDimension(R.dimen.menu_margin);
            leftDivider.setLayoutParams(leftLayoutParams);
            rightDivider.setLayoutParams(rightLayoutParams);
        }else{
            RelativeLayout.LayoutParams leftLayoutParams = (RelativeLayout.LayoutParams) leftDivider.getLayoutParams();
            RelativeLayout.LayoutParams rightLayoutParams = (RelativeLayout.LayoutParams) rightDivider.getLayoutParams();
            leftLayoutParams.width = 0;
            rightLayoutParams.width = 0;
            leftDivider.setLayoutParams(leftLayoutParams);
            rightDivider.setLayoutParams(rightLayoutParams);
        }
    }

    @UiThread
    void shareScoop(String shortLink) {
        // This runs after a network round trip, so the dialog may already be detached. Without
        // this check, getString and startActivity would fail.
        if (getActivity() == null)
            return;
        try {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_message) + " " + shortLink);
            startActivity(Intent.createChooser(sendIntent, "COMPLETE ACTION USING"));
            // The menu is dismissed only once the chooser has started. If starting it throws, the
            // exception is logged and the menu stays open.
            dismiss();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @UiThread
    void copyToClipboard(String shortLink) {
        if (getActivity() == null)
            return;
        try {
            final android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            final ClipData clip = ClipData.newPlainText("label", shortLink);
            if (clipboard != null)
                clipboard.setPrimaryClip(clip);
            // The menu is dismissed even when the clipboard service is unavailable and nothing was
            // copied.
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Click(R.id.tvCancel)
    void close() {
        dismiss();
    }

    @Click(R.id.tvDeleteThisScoop)
    void deleteScoop() {
        // The DeleteDialog_ subclass is instantiated so that its annotated views and handlers are
        // bound.
        DeleteDialog deleteDialog = new DeleteDialog_();
        deleteDialog.setTimeline_normal_type(TIMELINE_NORMAL_TYPE.EXCLUSIVE_SENT);
        deleteDialog.setOnConfirmListener(new OnConfirmListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onOK() {
                // Deletion is only requested when the user confirms in the second dialog. This
                // menu has already been dismissed by then.
                scoopMenuListener.onDeleteScoop(mPosts);
            }
        });
        deleteDialog.show(getFragmentManager(), "DeleteDialog");
        // The menu closes straight away, leaving the confirmation dialog as the only one on
        // screen.
        dismiss();
    }

    @Click(R.id.tvUnpinThisScoop)
    void togglePin() {
        // Pinning asks for confirmation first, but unpinning calls onPinScoop at once. The
        // listener gets the same call in both cases and must tell them apart through the post's
        // pin state.
        if (!mPosts.isPin()) {
            PinDialog pinDialog = new PinDialog_();
            pinDialog.setOnConfirmListener(new OnConfirmListener() {
                @Override
                public void onCancel() {

                }

                @Override
                public void onOK() {
                    scoopMenuListener.onPinScoop(mPosts);
                }
            });
            pinDialog.show(getFragmentManager(), "PinDialog");
        } else {
            scoopMenuListener.onPinScoop(mPosts);
        }
        dismiss();
    }

    @Click(R.id.tvCopyScoop)
    void copyLink() {
        fetchAndCopyLink();
    }

    @Click(R.id.tvShareThisScoop)
    void shareLink() {
        fetchAndShareLink();
    }

    @Background
    void fetchAndShareLink() {
        if (scoopControllerInterface == null || mPosts == null)
            return;
        // The post id is narrowed to int for the request. The continuation runs when the task
        // completes, and the shareScoop call inside it moves to the main thread through the
        // subclass override.
        scoopControllerInterface.getShareLink((int) mPosts.getId()).continueWith(new Continuation<DataString, Object>() {
            @Override
            public Object then(Task<DataString> task) throws Exception {
                // A faulted request produces no share sheet and no message, and the menu stays
                // open.
                if (task != null && !task.isFaulted()) {
                    shareScoop(task.getResult().getData());//does UI thread work
                }
                return null;
            }
        });
    }

    @Background
    void fetchAndCopyLink() {
        if (scoopControllerInterface == null || mPosts == null)
            return;
        // Same flow as fetchAndShareLink, except a successful result is copied to the clipboard
        // instead of shared.
        scoopControllerInterface.getShareLink((int) mPosts.getId()).continueWith(task -> {
            if (task != null && !task.isFaulted()) {
                copyToClipboard(task.getResult().getData());//does UI thread work
            }
            return null;
        });
    }

    /**
     * Casts the host activity to BaseActivity, so this menu only works when hosted by a
     * BaseActivity. The download itself is left to the activity.
     */
    @Click(R.id.tvSaveToGallery)
    void download() {
        ((BaseActivity) getActivity()).onDownload(mPosts);
        dismiss();
    }

    @Click(R.id.tvEditCaption)
    void editCaption() {
        // The id is turned into a String by concatenation, so an id of 42 is passed as "42". The
        // old caption is sent along for prefilling.
        EditCaptionActivity_.intent(getActivity()).scoopId("" + mPosts.getId()).oldCaption(mPosts.getCaption()).start();
        dismiss();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The window animation style is applied here because the dialog and its window exist by
        // this point in the fragment's life.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.MenuAnimation;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // This runs only when the configuration changes while the fragment stays alive. It assumes
        // the divider views are still bound.
        super.onConfigurationChanged(newConfig);
        RelativeLayout.LayoutParams leftLayoutParams;
        RelativeLayout.LayoutParams rightLayoutParams ;
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            leftLayoutParams = (RelativeLayout.LayoutParams) leftDivider.getLayoutParams();
            rightLayoutParams = (RelativeLayout.LayoutParams) rightDivider.getLayoutParams();
            leftLayoutParams.width = (int) getResources().getDimension(R.dimen.menu_margin);
            rightLayoutParams.width = (int) getResources().getDimension(R.dimen.menu_margin);

        }else {
            leftLayoutParams = (RelativeLayout.LayoutParams) leftDivider.getLayoutParams();
            rightLayoutParams = (RelativeLayout.LayoutParams) rightDivider.getLayoutParams();
            leftLayoutParams.width = 0;
            rightLayoutParams.width = 0;
        }
        leftDivider.setLayoutParams(leftLayoutParams);
        rightDivider.setLayoutParams(rightLayoutParams);
    }

    /**
     * This only stores the reference. Calling it after the views are built does not refresh the
     * pin label.
     */
    public void setData(Posts posts) {
        this.mPosts = posts;
    }

    public void setOnCommonScoopMenuListener(OnCommonScoopMenuListener listener) {
        this.scoopMenuListener = listener;
    }
}
