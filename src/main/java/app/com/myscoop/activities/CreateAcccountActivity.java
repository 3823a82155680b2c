/*
 * Account creation screen that takes the email, full name, sign-up type and location passed in as
 * extras, and collects a username and password. Continue checks both inputs locally and shows an
 * error dialog when one fails. Otherwise it registers in the background with the device push token
 * from OneSignal. A successful registration is followed by a settings fetch, then, back on the UI
 * thread, by Firebase authentication and a jump to HomeActivity that clears the task. Each stage
 * hops between @Background and @UiThread methods through Bolts continuations, and the progress
 * dialog opened on Continue is hidden only in the failure or settings-result step.
 */
package app.com.myscoop.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.com.myscoop.R;
import app.com.myscoop.dialogs.SimpleInformDialog;
import app.com.myscoop.dialogs.SimpleInformDialog_;
import app.com.myscoop.enums.ACTIVITY_INFO_TYPE;
import app.com.myscoop.enums.SIGN_UP_TYPE;
import app.com.myscoop.models.Account;
import app.com.myscoop.models.RegisterInfo;
import app.com.myscoop.models.User;
import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services.authentication.SwitchAccountServiceInterface;
import app.com.myscoop.services.common.ApplicationException;
import app.com.myscoop.services_new.auth_controller.AuthControllerInterface;
import app.com.myscoop.services_new.notification_controller.NotificationInterface;
import app.com.myscoop.utils.ViewUtils;

import bolts.Continuation;
import bolts.Task;

import com.myscoopapp.sdklient.japiv2.SettingResponse;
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

@EActivity(R.layout.activity_create_account)
public class CreateAcccountActivity extends BaseActivity {
    public static final String SITE_KEY = "YOUR_RECAPTCHA_SITE_KEY";
    public static final String SITE_SECRET_KEY = "YOUR_RECAPTCHA_SECRET_KEY";
    @Inject NotificationInterface notificationInterface;
    private static final String TAG = "CreateAcccountActivity";
    @ViewById(R.id.edtUserName) EditText userNameInput;
    @ViewById(R.id.edtPassword) EditText passwordInput;
    @ViewById(R.id.ivShowPassword) ImageView showPasswordIcon;
    @ViewById(R.id.relRoot) RelativeLayout rootLayout;
    @Inject AuthenticationServiceInterface mAuthenticationService;
    @Inject AuthControllerInterface authControllerInterface;
    @Inject SwitchAccountServiceInterface switchAccountService;
    @Extra String email;
    @Extra SIGN_UP_TYPE signUpType;
    @Extra String fullName;
    @Extra float latitude;
    @Extra float longitude;
    private String mDeviceToken;



    @AfterViews
    void initViews() {
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

        mCoreApplication.getApplicationComponent()
                .inject(this);
        // Starts with the password masked; onTogglePasswordClicked tests this transformation to
        // decide which way to switch.
        passwordInput.setTransformationMethod(new PasswordTransformationMethod());
        passwordInput.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the reveal icon only while the password box holds text, e.g. deleting the
                // last character hides it again.
                if (passwordInput.getText().toString().isEmpty()) {
                    showPasswordIcon.setVisibility(View.GONE);
                } else {

                    showPasswordIcon.setVisibility(View.VISIBLE);
                }

            }

            @Override public void afterTextChanged(Editable s) {

            }
        });
        // The callback may fire later than the state check below and overwrite mDeviceToken; if
        // neither source gives a token it stays null and is sent as null in RegisterInfo.
        OneSignal.idsAvailable((userId, registrationId) -> {
            if (registrationId != null) {
                mDeviceToken = registrationId;
            }

        });
        OSPermissionSubscriptionState status = OneSignal.getPermissionSubscriptionState();

        if (status != null) {
            if (status.getSubscriptionStatus() != null) {
                if (status.getSubscriptionStatus().getPushToken() != null) {
                    mDeviceToken = status.getSubscriptionStatus().getPushToken();
                }
            }
        }
        toggleKeyboard(userNameInput);


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Second step after sign-up: its continuation routes the settings task and the new user to
     * onSettingsResult on the UI thread.
     */
    @Background
    void fetchSettings(User mUser) {
        notificationInterface.getSettings(false, mUser).continueWith((Continuation<SettingResponse, Void>) task -> {
            onSettingsResult(task, mUser);
            return null;
        });

    }

    /**
     * Back on the UI thread after register; on success the progress dialog stays up until settings
     * are fetched, and on failure the error is expected to be an ApplicationException, which the
     * cast requires.
     */
    @UiThread
    void onSignUpResult(Task<User> task) {
        if (!task.isFaulted()) {
            User mUser = task.getResult();
            fetchSettings(mUser);
        } else {
            hideProgressDialog();
            ApplicationException error = (ApplicationException) task.getError();
            showErrorMessage(error);
        }
    }

    /**
     * Continues to Firebase authentication and navigation whether or not the settings task
     * succeeded; any exception thrown there is printed and the screen stays open.
     */
    @UiThread
    void onSettingsResult(Task<SettingResponse> task, User mUser) {
        try {
            hideProgressDialog();
            authenticateFirebaseSecurity(mUser.getFirebaseToken(), firebaseAuthenticationInterface);
            callInsteadSelectCategory();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works on the user held by the authentication service, not the one passed from register: it
     * sets the check-interest flag, saves the user, then links it to a created or updated account.
     */
    private void callInsteadSelectCategory() {
        User mUser = mAuthenticationService.getCurrentUser();
        mUser.setCheckInterest(true);
        mAuthenticationService.setCurrentUser(mUser);
        Account account = switchAccountService.createOrUpdateAccountExist(mUser);
        mAuthenticationService.setCurrentUserWithAccount(mUser, account);
        signupSucceedEventFabric();
        // NEW_TASK together with CLEAR_TASK empties the back stack, so Back from HomeActivity
        // cannot return to sign-up.
        HomeActivity_.intent(CreateAcccountActivity.this)
                .flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)

                .isFromLogin(true)
                .start();
        finish();
    }

    @Override protected void onPause() {
        // Plays the reverse of the slide used on entry in initViews.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        super.onPause();
    }

    @Click(R.id.imgBack) void onBackClicked() {
        finish();
    }

    /**
     * Guards against double taps, then validates: the username is checked first, so an invalid
     * username hides any password error.
     */
    @Click(R.id.tvContinue) void onContinueClicked() {
        ViewUtils.onAddDelayTimeForClick(findViewById(R.id.tvContinue));
        String[] invalidPasswords = getResources().getStringArray(R.array.invalid_passwords);
        boolean isUserValid = false;
        boolean isValidPassword = false;
        // The trimmed username must be 3 to 15 characters inclusive; e.g. "  ab  " trims to "ab"
        // (2) and fails, while "abc" passes.
        if (userNameInput.getText()
                .toString()
                .trim()
                .length() >= 3 && userNameInput.getText()
                .toString()
                .trim()
                .length() <= 15) {
            isUserValid = true;
        }
        // A password needs at least 3 characters and must not be one of the blacklisted ones
        if (passwordInput.getText()
                .toString()
                .trim()
                .length() >= 3) {
            isValidPassword = true;
            for (String invalidPassword : invalidPasswords) {
                if (passwordInput.getText()
                        .toString()
                        .trim()
                        .equalsIgnoreCase(invalidPassword)) {
                    isValidPassword = false;
                    break;
                }
            }
        }
        if (!isUserValid) {
            SimpleInformDialog_ mInform_dialog = new SimpleInformDialog_();
            mInform_dialog.setmForgot_passwprd_inform_type(SimpleInformDialog.FORGOT_PASSWPRD_INFORM_TYPE.INVALID_USERNAME);
            mInform_dialog.show(getSupportFragmentManager(), SimpleInformDialog.class.getSimpleName());
        } else if (!isValidPassword) {
            SimpleInformDialog_ mInform_dialog = new SimpleInformDialog_();
            mInform_dialog.setmForgot_passwprd_inform_type(SimpleInformDialog.FORGOT_PASSWPRD_INFORM_TYPE.INVALID_PASSWORD);
            mInform_dialog.show(getSupportFragmentManager(), SimpleInformDialog.class.getSimpleName());
        } else {
            // Not cancellable; it is dismissed in onSignUpResult on failure or in onSettingsResult
            // after the settings fetch.
            showProgressDialog(false);

            registerAccount();

        }
    }

    /**
     * Runs off the UI thread; email, full name and location come from the extras, and both text
     * inputs are sent trimmed, matching what was validated.
     */
    @Background
    void registerAccount() {
        authControllerInterface.register(new RegisterInfo(fullName, null, null, email, userNameInput.getText()
                .toString()
                .trim(), passwordInput.getText()
                .toString()
                .trim(), latitude, longitude, mDeviceToken)).continueWith((Continuation<User, Void>) task -> {
            onSignUpResult(task);
            return null;
        });

    }

    @Click(R.id.tvTerm) void onTermClicked() {
        InfoActivity_.intent(CreateAcccountActivity.this)
                .mActivity_info_type(ACTIVITY_INFO_TYPE.TERM)
                .start();
    }

    @Click(R.id.tvPrivacy) void onPrivacyClicked() {
        InfoActivity_.intent(CreateAcccountActivity.this)
                .mActivity_info_type(ACTIVITY_INFO_TYPE.PRIVACY_POLICY)
                .start();
    }

    @Click(R.id.relRoot) void onRootTouched() {
        hideKeyboard();
    }

    /**
     * A null transformation shows plain text; the icon's selected state flips to track it, and the
     * cursor is placed at the end of the text.
     */
    @Click(R.id.ivShowPassword) void onTogglePasswordClicked() {
        if (passwordInput.getTransformationMethod() != null) {
            passwordInput.setTransformationMethod(null);
        } else {
            passwordInput.setTransformationMethod(new PasswordTransformationMethod());
        }

        showPasswordIcon.setSelected(!showPasswordIcon.isSelected());
        passwordInput.setSelection(passwordInput.getText().length());
    }

}
