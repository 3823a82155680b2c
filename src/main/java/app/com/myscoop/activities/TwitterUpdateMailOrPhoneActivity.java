/*
 * Collects an email address or phone number and uses it to finish a Twitter login whose
 * credentials and location arrive as extras. Each edit of the field classifies the text as email,
 * phone or neither, which sets mUpdate_type and enables or dims Continue. Continue runs
 * loginWithTwitter on a background thread, which puts the input in the email or phone slot of a
 * LoginSocialInfo, calls loginTW and hands the task back to onLoginTaskCompleted on the UI thread.
 * On success finishLogin either stores the user as JSON and returns RESULT_OK, or updates the
 * current user and account and opens HomeActivity as a fresh task.
 */
package app.com.myscoop.activities;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import app.com.myscoop.R;
import app.com.myscoop.enums.ACTIVITY_INFO_TYPE;
import app.com.myscoop.models.Account;
import app.com.myscoop.models.LoginSocialInfo;
import app.com.myscoop.models.User;
import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services.authentication.SwitchAccountServiceInterface;
import app.com.myscoop.services.common.ApplicationException;
import app.com.myscoop.services_new.auth_controller.AuthControllerInterface;
import app.com.myscoop.utils.Util;

import bolts.Continuation;
import bolts.Task;

import com.google.gson.Gson;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_twitter_update_mail_or_phone)
public class TwitterUpdateMailOrPhoneActivity extends BaseActivity
{
    @ViewById(R.id.relRoot)
    RelativeLayout rootLayout;
    @ViewById(R.id.edtPhoneOrEmail)
    EditText edtPhoneOrEmail;
    @ViewById(R.id.tvContinue)
    TextView tvContinue;

    /**
     * Written only by the text watcher; it decides which LoginSocialInfo slot gets the typed
     * value, and NONE keeps Continue disabled.
     */
    private UPDATE_TYPE mUpdate_type = UPDATE_TYPE.NONE;

    @Extra
    String userId;
    @Extra
    String userName;
    @Extra
    String accessToken;
    @Extra
    String twitterId;
    @Extra
    float latitude;
    @Extra
    float longitude;
    /**
     * Picks which of the two paths in finishLogin runs, and is also passed to loginTW.
     */
    @Extra
    boolean saveUserLocally;

    @Inject
    AuthenticationServiceInterface mAuthenticationService;
    @Inject
    AuthControllerInterface authControllerInterface;
    @Inject
    SwitchAccountServiceInterface switchAccountService;


    /**
     * Runs on the UI thread because the continuation uses UI_THREAD_EXECUTOR. If the task succeeds
     * with a null user, only the progress dialog is hidden and the screen stays open.
     */
    @UiThread
    void onLoginTaskCompleted(Task<User> task) {
        hideProgressDialog();
        if (!task.isFaulted()) {
            User user = task.getResult();
            if (user != null) {
                Util.saveLoginType(this, user.getUsername(), "social_login");
                // The JSON must be saved before finishLogin, because finishLogin reads it back on
                // this same path.
                if (saveUserLocally) {
                    String userJson = new Gson().toJson(user);
                    Util.saveQuocBugUser(this, userJson);
                }
                finishLogin();
            }
        } else {
            showErrorMessage((ApplicationException) task.getError());
        }
    }

    private void finishLogin() {
        if (saveUserLocally) {
            // Reads back the JSON just saved in onLoginTaskCompleted, sets checkInterest, and
            // overwrites the stored copy.
            User newUser = new Gson().fromJson(Util.getQuocBugUser(this), User.class);
            newUser.setCheckInterest(true);

            String newUserJSON = new Gson().toJson(newUser);
            Util.saveQuocBugUser(this, newUserJSON);

            setResult(RESULT_OK);
        } else {
            // Without local saving, the service's current user gets checkInterest set, then an
            // account record is created or updated for that user and bound to it.
            User currentUser = mAuthenticationService.getCurrentUser();
            currentUser.setCheckInterest(true);

            mAuthenticationService.setCurrentUser(currentUser);

            // Switch Account
            Account account = switchAccountService.createOrUpdateAccountExist(currentUser);
            mAuthenticationService.setCurrentUserWithAccount(currentUser, account);

            // Logging
            signupSucceedEventFabric();

            // NEW_TASK with CLEAR_TASK empties the back stack, so Back from the home screen cannot
            // return to this login flow.
            HomeActivity_.intent(this).flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).isFromLogin(true).start();
        }

        // Reached on both paths, so this screen always closes after a successful login.
        finish();
    }

    @Background
    void loginWithTwitter(String userId, String name, String accessToken) {
        LoginSocialInfo socialInfo = null;
        if(mUpdate_type == UPDATE_TYPE.PHONE){
            socialInfo = new LoginSocialInfo("accessToken", accessToken, null, edtPhoneOrEmail.getText().toString().trim(), twitterId, userId, name, "2", "twitter", "login", latitude, longitude);
        }else{
            socialInfo = new LoginSocialInfo("accessToken", accessToken, edtPhoneOrEmail.getText().toString().trim(), null, twitterId, userId, name, "2", "twitter", "login", latitude, longitude);
        }
        // The continuation runs whether the task succeeded or faulted; onLoginTaskCompleted sorts
        // out which.
        authControllerInterface.loginTW(socialInfo, saveUserLocally).continueWith(new Continuation<User, Object>() {
            @Override
            public Object then(Task<User> task) throws Exception {
                onLoginTaskCompleted(task);
                return null;
            }
        },  Task.UI_THREAD_EXECUTOR);
    }

    @AfterViews
    void afterInject() {
        // Fills the @Inject services, which stay null until this runs.
        mCoreApplication.getApplicationComponent().inject(this);
    }

    @AfterViews
    void init()
    {
        setButtonEffects(new int[]{R.id.ivBack, R.id.tvContinue}, rootLayout);
        setTextChangeForPhoneOrEmailEdt();
        // Continue starts disabled until the field holds a valid email or phone number.
        enableContinueTV(false);
    }

    private void setTextChangeForPhoneOrEmailEdt() {
        if (edtPhoneOrEmail != null) {
            edtPhoneOrEmail.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    String phoneOrEmail = edtPhoneOrEmail.getText().toString().trim();
                    // Email is tested first, so text that passes both checks counts as email.
                    if (Util.IsEmail(phoneOrEmail)) {
                        mUpdate_type = UPDATE_TYPE.EMAIL;
                    } else if (Util.isPhoneNumber(phoneOrEmail)) {
                        mUpdate_type = UPDATE_TYPE.PHONE;
                    } else {
                        mUpdate_type = UPDATE_TYPE.NONE;
                        enableContinueTV(false);
                        return;
                    }
                    enableContinueTV(true);
                }
            });
        }
    }

    /**
     * Dims the button to half alpha and blocks clicks when disabled; full alpha and clickable
     * otherwise.
     */
    private void enableContinueTV(boolean enable) {
        if (enable) {
            tvContinue.setAlpha(1f);
            tvContinue.setClickable(true);
            tvContinue.setEnabled(true);
        } else {
            tvContinue.setAlpha(0.5f);
            tvContinue.setClickable(false);
            tvContinue.setEnabled(false);
        }
    }

    @Click(R.id.ivBack)
    void onBackClicked()
    {
        finish();
    }

    @Click(R.id.tvContinue)
    void onContinueClicked()
    {
        // Needs no input check here, since Continue is only enabled while mUpdate_type is EMAIL or
        // PHONE.
        loginWithTwitter(userId, userName, accessToken);
    }

    @Click(R.id.tvTerm)
    void onTermsClicked()
    {
        InfoActivity_.intent(this).mActivity_info_type(ACTIVITY_INFO_TYPE.TERM).start();
    }

    @Click(R.id.tvPrivacy)
    void onPrivacyClicked()
    {
        InfoActivity_.intent(this).mActivity_info_type(ACTIVITY_INFO_TYPE.PRIVACY_POLICY).start();
    }

    /**
     * Finishes with RESULT_OK when request 1199 comes back with RESULT_OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 1199 && resultCode == RESULT_OK){
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Classification of the field's current text; NONE means neither check passed.
     */
    enum UPDATE_TYPE
    {
        PHONE, EMAIL, NONE
    }
}
