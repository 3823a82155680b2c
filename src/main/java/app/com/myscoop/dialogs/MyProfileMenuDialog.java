/*
 * Profile menu dialog offering share, switch account, drafts, settings, view or edit profile,
 * upgrade or edit logo, and cancel. Its services are injected in applyUpgradeVisibility, which
 * MyProfileMenuDialog_ calls once the views are bound, so the click handlers depend on the view
 * having been created. Most handlers start an activity or another dialog and then dismiss this
 * one. The static share and copy helpers fetch a share link on a new thread through a Bolts task,
 * then switch to the activity's UI thread to open a share chooser or fill the clipboard.
 */
package app.com.myscoop.dialogs;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import app.com.myscoop.CoreApplication;
import app.com.myscoop.R;
import app.com.myscoop.activities.EditYourProfileActivity_;
import app.com.myscoop.activities.SettingActivity_;
import app.com.myscoop.activities.UserInfoActivity_;
import app.com.myscoop.activities.partner.UploadLogoActivity_;
import app.com.myscoop.models.User;
import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services_new.new_user_controller.UserControllerInterface;
import app.com.myscoop.services_new.payment_controller.PaymentControllerInterface;
import app.com.myscoop.services_new.scoop_controller.DataString;

import bolts.Continuation;
import bolts.Task;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.jetbrains.annotations.NotNull;

@EFragment(R.layout.dialog_my_profile_menu)
public class MyProfileMenuDialog extends BaseDialogFragment {
    /**
     * Stays null until application.getApplicationComponent().inject(this) runs in
     * applyUpgradeVisibility.
     */
    @Inject
    UserControllerInterface userControllerInterface;

    @Inject
    AuthenticationServiceInterface mAuthenticationServiceInterface;

    @Inject
    PaymentControllerInterface paymentControllerInterface;

    @ViewById(R.id.tvUpgradeAccount)
    TextView upgradeAccountText;

    @ViewById(R.id.tvEditLogo)
    TextView editLogoText;

    /**
     * Captured in onAttach and used to start the settings and user info activities.
     */
    private Context mContext;

    /**
     * Assigned in MyProfileMenuDialog_.init_ before super.onCreate runs, so it is set by the time
     * applyUpgradeVisibility reads it.
     */
    @App
    CoreApplication application;

    /**
     * Optional host callbacks; when one is unset, the matching menu item only dismisses the
     * dialog.
     */
    private OnClickSwitchAccountListener mOnClickSwitchAccountListener;
    private OnClickDraftsListener mOnClickDraftsListener;

    public interface OnClickSwitchAccountListener {
        void onClickSwitchAccount();
    }

    public interface OnClickDraftsListener {
        void onClickDraft();
    }

    @AfterViews
    void applyUpgradeVisibility() {
        // Injection has to come before the business-type check below, because that check reads
        // mAuthenticationServiceInterface.
        application.getApplicationComponent().inject(this);
        // Business types 2 and 3 show edit logo and hide upgrade; any other value, for example 1,
        // shows upgrade and hides edit logo.
        if (mAuthenticationServiceInterface.getCurrentUser().getBusinessType() == 2 || mAuthenticationServiceInterface.getCurrentUser().getBusinessType() == 3) {
            upgradeAccountText.setVisibility(View.GONE);
            editLogoText.setVisibility(View.VISIBLE);
        } else {
            upgradeAccountText.setVisibility(View.VISIBLE);
            editLogoText.setVisibility(View.GONE);
        }
    }

    @Click(R.id.tvShareProfile)
    void onShareProfileClicked() {
        // The link request is asynchronous, so this dialog closes right away and the chooser
        // appears later from the activity passed in.
        onShareProfile(userControllerInterface, mAuthenticationServiceInterface.getCurrentUser(), getActivity(), this);
        dismiss();
    }

    @Click(R.id.tvSwitchAccounts)
    void onSwitchAccountsClicked() {
        if (mOnClickSwitchAccountListener != null) {
            mOnClickSwitchAccountListener.onClickSwitchAccount();
        }
        dismiss();
    }

    @Click(R.id.tvDrafts)
    void onDraftsClicked() {
        if (mOnClickDraftsListener != null) {
            mOnClickDraftsListener.onClickDraft();
        }
        dismiss();
    }

    @Click(R.id.tvSetting)
    void onSettingClicked() {
        // Request code 108 identifies this launch when its result comes back.
        SettingActivity_.intent(mContext).startForResult(108);
        dismiss();
    }

    @Click(R.id.tvViewProfile)
    void onViewProfileClicked() {
        // The user is nested: the "data" extra holds a Bundle, and its "user" key holds the
        // serialized current user.
        Bundle bundle = new Bundle();
        bundle.putSerializable("user", mAuthenticationServiceInterface.getCurrentUser());
        Intent intent = new Intent(mContext, UserInfoActivity_.class);
        intent.putExtra("data", bundle);
        mContext.startActivity(intent);
        dismiss();
    }

    @Click(R.id.tvCancel)
    void onCancelClicked() {
        dismiss();
    }

    @Click(R.id.tvUpgradeAccount)
    void onUpgradeAccountClicked() {
        // Without an activity there is no fragment manager to show a follow-up dialog, so the
        // click does nothing.
        if (getActivity() != null) {
            // status 2: the profile is suspended
            if (mAuthenticationServiceInterface.getCurrentUser().getProfile().getStatus() == 2) {
                // In this branch the menu stays open; only the upgrade or maintenance branch below
                // dismisses it.
                DialogWithoutTitle dialogWithoutTitle = new DialogWithoutTitle_();
                String text = getString(R.string.feature_not_allow_cause_suspend);
                dialogWithoutTitle.setMessage(text, getString(R.string.got_it));
                dialogWithoutTitle.show(getActivity().getSupportFragmentManager(), "SimpleInformDialog");
            } else {
                // The preference flag defaults to false, so an unset key shows the upgrade dialog;
                // only a stored true shows the maintenance notice instead.
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
                if (!sharedPreferences.getBoolean("iap_open_maintenance", false))
                    new UpgradeAccountDialog_().show(getActivity().getSupportFragmentManager(),
                            UpgradeAccountDialog.class.getSimpleName());
                else
                    new MaintenanceDialog_().show(getActivity().getSupportFragmentManager(),
                            MaintenanceDialog.class.getSimpleName());
                dismiss();
            }
        }
    }

    @Click(R.id.tvEditLogo)
    void onEditLogoClicked() {
        UploadLogoActivity_.intent(getActivity()).start();
        dismiss();
    }

    @Click(R.id.tvEditProfile)
    void onEditProfileClicked() {
        EditYourProfileActivity_.intent(getActivity()).start();
        dismiss();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The dialog and its window exist only after onCreateDialog, which is why the animation is
        // set here; both null checks cover a fragment shown without a dialog.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().getAttributes().windowAnimations = R.style.MenuAnimation;
        }
    }

    @Override
    public void onAttach(@NotNull Context mContext) {
        super.onAttach(mContext);
        this.mContext = mContext;
    }

    public void setOnClickDraftsListener(OnClickDraftsListener mOnClickDraftsListener) {
        this.mOnClickDraftsListener = mOnClickDraftsListener;
    }

    public void setmOnClickSwitchAccountListener(OnClickSwitchAccountListener onClickSwitchAccountListener) {
        this.mOnClickSwitchAccountListener = onClickSwitchAccountListener;
    }

    /**
     * Copies the profile link to the clipboard. A null user returns before any request; otherwise
     * it uses the same link fetch as sharing.
     */
    public static void onCopyProfile(UserControllerInterface userController, User user, Context context,
                                     BaseDialogFragment dialogFragment) {
        if (user == null) {
            return;
        }
        onGetCopyLink(userController, user, context, dialogFragment);
    }

    public static void onShareProfile(UserControllerInterface userController, User user,
                                      final Context context, final BaseDialogFragment dialogFragment) {
        if (user == null) {
            return;
        }
        onGetShareLink(userController, user, context, dialogFragment);
    }

    private static void onGetShareLink(final UserControllerInterface userController,
                                       final User user, final Context context, final BaseDialogFragment dialogFragment) {
        // Each call starts a new thread. The continuation may then run off the main thread, which
        // is why the UI step goes through runOnUiThread.
        new Thread(() -> {
            if(userController == null || user == null) {
                return;
            }
            userController.getShareLink((int) user.getId())
                    .continueWith(new Continuation<DataString, Void>() {
                        @Override
                        public Void then(Task<DataString> task) throws Exception {
                            // A faulted task ends silently: no message is shown and the passed
                            // dialog is not dismissed.
                            if (task == null || task.isFaulted()) {
                                return null;
                            }
                            onShowUIShareLink(task.getResult().getData(), context, dialogFragment);
                            return null;
                        }
                    });
        }).start();
    }

    private static void onGetCopyLink(final UserControllerInterface userController,
                                       final User user, final Context context, final BaseDialogFragment dialogFragment) {
        new Thread(() -> {
            if(userController == null || user == null) {
                return;
            }
            userController.getShareLink((int) user.getId())
                    .continueWith(new Continuation<DataString, Void>() {
                        @Override
                        public Void then(Task<DataString> task) throws Exception {
                            if (task == null || task.isFaulted()) {
                                return null;
                            }
                            onShowUICopyLink(task.getResult().getData(), context, dialogFragment);
                            return null;
                        }
                    });
        }).start();
    }

    private static void onShowUIShareLink(final String data, final Context context, final BaseDialogFragment dialogFragment) {
        // Only an Activity context is handled, since the work must be posted to its UI thread; any
        // other context drops the link.
        if (context instanceof Activity) {
            ((Activity) context).runOnUiThread(() -> {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                // The message is the localized share text, a space, then the link: share text "See
                // my profile" with link L gives "See my profile L".
                String shareMessage = context.getString(R.string.share_message) + " " + data;
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                context.startActivity(Intent.createChooser(sendIntent, "COMPLETE ACTION USING"));
                if (dialogFragment != null) {
                    dialogFragment.dismiss();
                }
            });
        }
    }

    private static void onShowUICopyLink(final String data, final Context context, final BaseDialogFragment dialogFragment) {
        if (context instanceof Activity) {
            ((Activity) context).runOnUiThread(() -> {
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // Only the plain link text is copied; "label" is the clip's description.
                ClipData clip = ClipData.newPlainText("label", data);
                // With no clipboard service nothing is copied, but the dialog is still dismissed.
                if (clipboard != null) {
                    clipboard.setPrimaryClip(clip);
                }
                if (dialogFragment != null) {
                    dialogFragment.dismiss();
                }
            });
        }
    }
}
