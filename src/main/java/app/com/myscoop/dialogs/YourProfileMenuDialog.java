/*
 * Bottom menu for a user's profile, offering copy profile, share profile, block and report
 * actions. The host passes the profile with setmUser and a callback with
 * setOnCommonScoopMenuListener before showing it. Block and report confirm through child dialogs
 * and then hand the user to that callback. Copy and share delegate to static helpers on
 * MyProfileMenuDialog, using the injected user controller that the application component fills in
 * once views are bound. Every action except a null-user copy or share dismisses this menu
 * afterwards.
 */
package app.com.myscoop.dialogs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import app.com.myscoop.CoreApplication;
import app.com.myscoop.R;
import app.com.myscoop.activities.BaseActivity;
import app.com.myscoop.listeners.OnCommonScoopMenuListener;
import app.com.myscoop.listeners.OnConfirmListener;
import app.com.myscoop.models.User;
import app.com.myscoop.services_new.new_user_controller.UserControllerInterface;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;

@EFragment(R.layout.dialog_your_profile_menu)
public class YourProfileMenuDialog extends BaseDialogFragment {
    /**
     * Receives block and report outcomes; it may stay null, in which case confirmations in the
     * child dialogs are dropped.
     */
    private OnCommonScoopMenuListener onCommonScoopMenuListener;
    private Context mContext;
    private BaseActivity baseActivity;

    @Inject
    UserControllerInterface userControllerInterface;
    /**
     * Profile the menu acts on, set through setmUser; copy and share do nothing while it is null.
     */
    User user;

    @App
    CoreApplication coreApplication;

    /**
     * Runs only once views are bound, so userControllerInterface is null until then.
     */
    @AfterViews
    void injectDependencies() {
        coreApplication.getApplicationComponent().inject(this);
    }

    @Click(R.id.tvCopyProfile)
    void copyProfile() {
        if (user == null) {
            return;
        }

        MyProfileMenuDialog.onCopyProfile(userControllerInterface, user, getActivity(), null);
        dismiss();
    }

    @Click(R.id.tvShareProfile)
    void shareProfile() {
        if(user == null) {
            return;
        }

        MyProfileMenuDialog.onShareProfile(userControllerInterface, user, getActivity(), null);
        dismiss();
    }


    @Click(R.id.tvBlockUser)
    void blockUser() {
        // The confirmation dialog is shown through the fragment manager before this menu
        // dismisses, so it outlives the menu and reports back through its own listener.
        BlockDialog blockDialog = new BlockDialog_();
        blockDialog.setmOnBlockUserListener(new OnConfirmListener() {
            @Override
            public void onOK() {
                if (onCommonScoopMenuListener != null)
                    onCommonScoopMenuListener.onBlockUser(user);
            }

            @Override
            public void onCancel() {

            }
        });
        blockDialog.setmUser(user);
        blockDialog.show(getFragmentManager(), "BlockDialog");
        dismiss();
    }

    @Click(R.id.tvReport)
    void reportUser() {
        // A null user is treated the same as one already reported: only the toast appears.
        if (user == null || user.isReportUser()) {
            Toast.makeText(getActivity(), getResources().getString(R.string.already_reported), Toast.LENGTH_LONG)
                    .show();
        } else {
            ReportDialog reportDialog = new ReportDialog_();
            reportDialog.setmOnSelectReportListener(new ReportDialog.OnSelectReportListener() {
                @Override
                public void onSelectReport(long reportId) {
                    if (onCommonScoopMenuListener != null) {
                        // Marking the user reported before notifying means reopening a menu for
                        // the same User object shows the toast instead of the report dialog.
                        user.setReportUser(true);
                        onCommonScoopMenuListener.onReportUser(user, reportId);
                    }
                }
            });
            reportDialog.show(getFragmentManager(), "ReportDialog");
        }
        // Dismissed in both branches; the report dialog, if shown, stays open on its own.
        dismiss();
    }


    @Click(R.id.tvCancel)
    void cancel() {
        dismiss();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Sets the menu's enter and exit animation style on the window's attribute object.
        params.windowAnimations = R.style.MenuAnimation;
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast requires the host to be a BaseActivity; any other activity throws a
        // ClassCastException here.
        mContext = activity;
        this.baseActivity = (BaseActivity) activity;
    }


    public void setOnCommonScoopMenuListener(OnCommonScoopMenuListener onCommonScoopMenuListener) {
        this.onCommonScoopMenuListener = onCommonScoopMenuListener;
    }


    public void setmUser(User user) {
        this.user = user;
    }


}
