/*
 * Runs the last step of account deletion. A click disables the delete button, shows progress and
 * sends the password, social tokens and reason extra to the settings service on a background
 * thread. On success, a logout-attention dialog is shown if uploads are in progress. Otherwise the
 * flow either logs out to the landing screen when one stored account remains, or switches to the
 * next stored account, re-registers its push token and opens home. On failure the button is
 * re-enabled and the error is shown.
 */
package app.com.myscoop.activities;

import android.content.Intent;
import android.util.Log;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import app.com.myscoop.R;
import app.com.myscoop.dialogs.AttentionLogoutWhenUploadingDialog;
import app.com.myscoop.dialogs.AttentionLogoutWhenUploadingDialog_;
import app.com.myscoop.enums.AttentionDisturbUploadingType;
import app.com.myscoop.models.Account;
import app.com.myscoop.models.UpdateTokenInfo;
import app.com.myscoop.models.User;
import app.com.myscoop.service_config.NetworkUtils;
import app.com.myscoop.services.authentication.SwitchAccountServiceInterface;
import app.com.myscoop.services.common.ApplicationException;
import app.com.myscoop.services.settings.DeleteAccountInfo;
import app.com.myscoop.services.settings.SettingsServiceInterface;
import app.com.myscoop.utils.ViewUtils;

import bolts.Task;

import com.orhanobut.hawk.GsonParser;
import com.orhanobut.hawk.Hawk;

import java.util.List;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_delete_account_final_step)
public class DeleteAccountFinalStepActivity extends DeleteAccountActivity {

    @Inject
    SettingsServiceInterface settingsServiceInterface;
    @Inject
    SwitchAccountServiceInterface switchAccountServiceInterface;

    @ViewById(R.id.tvDeleteMyAccount)
    TextView deleteAccountButton;
    @Extra
    String reason;


    /**
     * Set once success handling gets past the upload check, so later success callbacks return
     * early instead of logging out or switching twice.
     */
    boolean accountRemoved = false;
    /**
     * Holds the user loaded for the account switched to in switchToNextAccount; cleared when all
     * cached account data is wiped.
     */
    User nextUser;

    /**
     * Sets both enabled and clickable so the button ignores taps while a deletion request is
     * pending.
     */
    private void onEnableDeleteButton(boolean isEnable) {
        deleteAccountButton.setEnabled(isEnable);
        deleteAccountButton.setClickable(isEnable);
    }

    @Override
    @AfterViews
    void initScreen() {
        // Injection runs before the parent's setup, so these services are already set if that
        // setup reaches them.
        mCoreApplication.getApplicationComponent().inject(this);
        super.initScreen();
    }

    @Background
    void updateToken(UpdateTokenInfo updateTokenInfo) {
        try {
            // The continuation runs on the UI thread and hides the progress dialog whether the
            // token update succeeded or failed; only exceptions thrown while starting the call
            // reach the catch.
            mAuthenticationService.updateTokenInfo(updateTokenInfo).continueWith(task -> {
                hideProgressDialog();
                return null;
            }, Task.UI_THREAD_EXECUTOR);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Click(R.id.tvDeleteMyAccount)
    void onDeleteClicked() {
        if (findViewById(R.id.tvDeleteMyAccount) != null) ViewUtils.onAddDelayTimeForClick(findViewById(R.id.tvDeleteMyAccount));
        showProgressDialog(true);
        // Stays disabled until onDeleteFailure or the success path re-enables it.
        onEnableDeleteButton(false);
        deleteAccount();
    }

    @Override
    @UiThread
    public void clearAllAuthorCachedData() {
        try {
            // Removes all stored accounts and cached users, then rebuilds Hawk storage with the
            // shared Gson parser; any failure here is only logged.
            switchAccountServiceInterface.removeAllAccount();
            mAuthenticationService.clearAllUsersCache();
            nextUser = null;
            Hawk.init(this).setParser(new GsonParser(NetworkUtils.createBuilder().create())).build();
        } catch (Exception e) {
            Log.d("devuser", "SettingActivity_clearAllAuthorCachedData");
        }

    }

    @Background
    void deleteAccount() {
        settingsServiceInterface
                .deleteAccount(new DeleteAccountInfo(this.password, this.facebookToken, this.twitterAccessToken, this.twitterAccessTokenSecret, reason))
                .continueWith(task -> {
                    // This continuation has no executor argument, so the UI-thread methods it
                    // calls marshal their own work; the error is cast to ApplicationException
                    // before it is shown.
                    if (!task.isFaulted()) onDeleteSuccess();
                    else {
                        onDeleteFailure();
                        showErrorMessage((ApplicationException) task.getError());
                    }
                    return null;
                });
    }

    @UiThread
    void onDeleteSuccess() {
        if (accountRemoved) return;
        // While uploads are running, the dialog is shown and the progress dialog and disabled
        // button are left as they are, with accountRemoved still false.
        if (cacheService.isProcessingAndUploading() == true) {
            AttentionLogoutWhenUploadingDialog attentionLogoutWhenUploadingDialog = new AttentionLogoutWhenUploadingDialog_();
            attentionLogoutWhenUploadingDialog.setAttentionDisturbUploadingType(AttentionDisturbUploadingType.LOGOUT);
            attentionLogoutWhenUploadingDialog.show(getSupportFragmentManager(), "");
            return;
        }
        accountRemoved = true;
        cacheService.setmAvatarBitmap(null);
        hideProgressDialog();
        onEnableDeleteButton(true);
        // The count is read after the server deletion; for example, with three stored accounts the
        // flow switches rather than logging out.
        if (switchAccountServiceInterface.getAllAccounts().size() == 1) {
            logoutAndGoToLanding();
        } else {
            switchToNextAccount();
        }
    }

    @UiThread
    void onDeleteFailure() {
        hideProgressDialog();
        onEnableDeleteButton(true);
    }

    @UiThread
    void logoutAndGoToLanding() {
        this.clearAllAuthorCachedData();
        LandingActivity_.intent(this).start();
        finish();
        this.onClearAllActivity();
    }

    @Background
    void switchToNextAccount() {
        try {
            synchronized (new Object()) {
                List allAccounts = switchAccountServiceInterface.getAllAccounts();
                for (int i = 0; i < allAccounts.size(); i++) {
                    Log.d("test_account", "list_" + i + ":" + ((Account) allAccounts.get(i)).userName + "-" + ((Account) allAccounts.get(i)).authuUniqueKey + "-" + ((Account) allAccounts.get(i)).stateOn);
                }
                // After the switch, getAccountStateOn returns the newly active account, whose key
                // selects the next user.
                switchAccountServiceInterface.switchNextAccount();
                Account accountOn = switchAccountServiceInterface.getAccountStateOn();
                Log.d("test_account", "account_on:" + accountOn.userName + "-" + accountOn.authuUniqueKey + "-" + accountOn.stateOn);
                Log.d("test_account", "user current" + mAuthenticationService.getCurrentUser().getUsername());
                // The current user is cleared while the session switches and storage is rebuilt,
                // then set to the next user afterwards.
                mAuthenticationService.setCurrentUser(null);
                nextUser = mAuthenticationService.getAddAccountUser(accountOn.authuUniqueKey);
                Log.d("test_account", "user next" + nextUser.getUsername());
                mAuthenticationService.switchAccount(switchAccountServiceInterface.getAccountStateOn().authuUniqueKey);
                Hawk.init(this).setParser(new GsonParser(NetworkUtils.createBuilder().create())).build();
                mAuthenticationService.setCurrentUser(nextUser);
                // The numeric user id becomes a string by concatenation, and the access token
                // comes from the stored user for the new account.
                UpdateTokenInfo updateTokenInfo = new UpdateTokenInfo("" + accountOn.userId,
                        mAuthenticationService.getAddAccountUser(accountOn.authuUniqueKey).getAccessToken(), pushToken, "2");
                updateToken(updateTokenInfo);
                openHome();
            }
        } catch (Exception e) {

            // A failure anywhere in the switch is only printed, so home is not opened.
            e.printStackTrace();
        }
    }

    @UiThread
    void openHome() {
        Intent intent = new Intent(DeleteAccountFinalStepActivity.this, HomeActivity_.class);
        // Finishing the whole task first means back navigation from home cannot return to the
        // deletion screens.
        ActivityCompat.finishAffinity(this);
        startActivity(intent);
        finish();
    }
}
