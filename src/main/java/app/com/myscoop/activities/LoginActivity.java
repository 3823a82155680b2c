/*
 * Drives sign-in in three hops between background and UI threads. onLoginClicked checks the input
 * and calls login, which runs authController.login off the UI thread and passes its result to
 * onLoginResult on the UI thread. On success, fetchSettings loads the settings and registers the
 * push token in the background. onSignedIn then stores the account, makes it current and opens the
 * home screen as a fresh task. The progress dialog shown at the start is hidden on both the
 * failure path and the success path.
 */
package app.com.myscoop.activities;

import android.content.Intent;
import android.widget.EditText;
import android.widget.Toast;

import app.com.myscoop.R;
import app.com.myscoop.dialogs.ChooseMethodResetPasswordDialog;
import app.com.myscoop.dialogs.ChooseMethodResetPasswordDialog_;
import app.com.myscoop.listeners.OnResetMethodPickedListener;
import app.com.myscoop.models.Account;
import app.com.myscoop.models.LoginInfo;
import app.com.myscoop.models.UpdateTokenInfo;
import app.com.myscoop.models.User;
import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services.authentication.SwitchAccountServiceInterface;
import app.com.myscoop.services.common.ApplicationException;
import app.com.myscoop.services_new.auth_controller.AuthControllerInterface;
import app.com.myscoop.services_new.notification_controller.NotificationInterface;

import bolts.Task;

import com.onesignal.OSPermissionSubscriptionState;
import com.onesignal.OneSignal;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * Signs in with a username or email and a password. In add-account mode the signed-in account is
 * added beside the stored ones and becomes the current one.
 */
@EActivity(R.layout.activity_login)
public class LoginActivity extends BaseActivity {
    @ViewById(R.id.edtUserName)
    EditText userNameInput;
    @ViewById(R.id.edtPassword)
    EditText passwordInput;
    @Extra
    boolean isAddAccount;
    @Inject
    AuthControllerInterface authController;
    @Inject
    AuthenticationServiceInterface authenticationService;
    @Inject
    NotificationInterface notificationService6;
    @Inject
    SwitchAccountServiceInterface switchAccountService5;

    @AfterViews
    void initAfterViews() {
        // Injection runs here, after the views are bound, so the @Inject fields are null until
        // this line and nothing that uses them may run earlier.
        mCoreApplication.getApplicationComponent().inject(this);
        toggleKeyboard(userNameInput);
    }

    @Click(R.id.tvLogin)
    void onLoginClicked() {
        // The username is trimmed but the password is taken as typed, so a password made only of
        // spaces passes the empty check.
        String userName = userNameInput.getText().toString().trim();
        String password = passwordInput.getText().toString();
        if (userName.isEmpty() || password.isEmpty()) {
            Toast.makeText(this, getString(R.string.email_require), Toast.LENGTH_SHORT).show();
            return;
        }
        hideKeyboard();
        showProgressDialog(false);
        login(userName, password);
    }

    @Click(R.id.tvForgotPassword)
    void onForgotPasswordClicked() {
        ChooseMethodResetPasswordDialog dialog = new ChooseMethodResetPasswordDialog_();
        dialog.setOnResetMethodPickedListener(new OnResetMethodPickedListener() {
            @Override
            public void onResetByEmail() {
                ForgotPasswordWithEmailActivity_.intent(LoginActivity.this).start();
            }
        });
        dialog.show(getSupportFragmentManager(), "ChooseMethodResetPasswordDialog");
    }

    @Click(R.id.imgBack)
    void onBackClicked() {
        finish();
    }

    @Background
    void login(String userName, String password) {
        // The isAddAccount flag is passed on to the controller, and the continuation forwards both
        // failed and successful tasks to onLoginResult.
        authController.login(new LoginInfo(userName, password), isAddAccount).continueWith(task -> {
            onLoginResult(task);
            return null;
        });
    }

    @UiThread
    void onLoginResult(Task<User> task) {
        if (task.isFaulted()) {
            hideProgressDialog();
            showErrorMessage((ApplicationException) task.getError());
        } else {
            fetchSettings(task.getResult());
        }
    }

    /**
     * Loads the user's settings onto the user and sends this device's push token for it.
     */
    @Background
    void fetchSettings(User user) {
        // continueWith runs whether or not the settings request failed, so a settings error never
        // blocks sign-in.
        notificationService6.getSettings(false, user).continueWith(task -> {
            OSPermissionSubscriptionState status = OneSignal.getPermissionSubscriptionState();
            // The push token is sent only when OneSignal reports a subscription status that
            // carries a token; otherwise sign-in goes on without the update.
            if (status != null && status.getSubscriptionStatus() != null && status.getSubscriptionStatus().getPushToken() != null) {
                authenticationService.updateTokenInfo(new UpdateTokenInfo(user.getId() + "", user.getAccessToken(),
                        status.getSubscriptionStatus().getPushToken(), "2"));
            }
            onSignedIn(user);
            return null;
        });
    }

    @UiThread
    void onSignedIn(User user) {
        hideProgressDialog();
        // The account record is created or updated before it is made current, and in add-account
        // mode the XMPP connection is stopped before Home opens.
        Account account = switchAccountService5.createOrUpdateAccountExist(user);
        authenticationService.setCurrentUserWithAccount(user, account);
        authenticateFirebaseSecurity(user.getFirebaseToken(), firebaseAuthenticationInterface);
        if (isAddAccount) {
            stopXMPP();
        }
        // NEW_TASK together with CLEAR_TASK drops the whole back stack, so Back from Home cannot
        // return to login, and finish closes this activity as well.
        HomeActivity_.intent(this)
                .flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .isFromLogin(true)
                .start();
        finish();
    }
}
