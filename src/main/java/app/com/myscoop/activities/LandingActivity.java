/*
 * Runs the start screen of the app, playing a looping welcome video while offering login, sign-up,
 * terms and privacy links. Sign-up opens a dialog whose Facebook or Twitter choice calls back into
 * onFacebookClicked or onTwitterClicked. The SDK result reaches the matching callback set up in
 * initSocialLogin, which shows progress and starts a background login. That login hands its Task
 * to a UI-thread handler. On success the handler stores the user and account, opens HomeActivity
 * and finishes. For the server fault code 1031 it opens the birthday sign-up screen instead.
 * onActivityResult must forward every result to both SDKs, or neither callback ever fires.
 */
package app.com.myscoop.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.VideoView;

import app.com.myscoop.R;
import app.com.myscoop.dialogs.SignUpOptionsDialog;
import app.com.myscoop.dialogs.SignUpOptionsDialog_;
import app.com.myscoop.enums.ACTIVITY_INFO_TYPE;
import app.com.myscoop.enums.SIGN_UP_TYPE;
import app.com.myscoop.listeners.OnSocialPickedListener;
import app.com.myscoop.models.Account;
import app.com.myscoop.models.LoginSocialInfo;
import app.com.myscoop.models.User;
import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services.authentication.SwitchAccountServiceInterface;
import app.com.myscoop.services.common.ApplicationException;
import app.com.myscoop.services_new.auth_controller.AuthControllerInterface;
import app.com.myscoop.utils.Util;
import app.com.myscoop.utils.VideoUtils;
import app.com.myscoop.utils.ViewUtils;

import bolts.Continuation;
import bolts.Task;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.onesignal.OSPermissionSubscriptionState;
import com.onesignal.OneSignal;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.Twitter;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterConfig;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;
import com.twitter.sdk.android.core.identity.TwitterLoginButton;

import java.util.Arrays;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_landing)
public class LandingActivity extends BaseActivity implements OnSocialPickedListener {
    /**
     * Static flag, true from initAfterViews until onDestroy, readable by other classes to tell
     * whether this screen exists.
     */
    public static boolean isOpen = false;
    /**
     * Set by the first back press and cleared 2 seconds later, so only a second press inside that
     * window exits.
     */
    boolean exitPending = false;
    @ViewById(R.id.vvPreview)
    VideoView videoPreview;
    @ViewById(R.id.relRoot)
    RelativeLayout rootLayout;
    @ViewById(R.id.ivBackground)
    ImageView backgroundImage;
    /**
     * Filled by the explicit inject call in initAfterViews, so any use before that point sees
     * null.
     */
    @Inject
    AuthenticationServiceInterface mAuthenticationService;
    @Inject
    AuthControllerInterface authControllerInterface;
    @Inject
    SwitchAccountServiceInterface switchAccountServiceInterface;
    /**
     * Created in initSocialLogin; onActivityResult relies on it and on twitterLogin being
     * non-null, so views must be initialised before any activity result arrives.
     */
    private CallbackManager callbackManager;
    private TwitterAuthClient mTwitterAuthClient;
    /**
     * Built in code and never added to the layout; it exists only so onTwitterClicked can trigger
     * its login flow and onActivityResult can pass results to it.
     */
    private TwitterLoginButton twitterLogin;
    /**
     * Push token sent with every social login; stays null if OneSignal has not yet supplied one.
     */
    private String deviceToken;
    /**
     * Remain 0.0f until a location verification result with data arrives in onActivityResult.
     */
    private float mLatitude;
    private float mLongitude;
    private SignUpOptionsDialog mSignUpOptionsDialog;

    @Override
    protected void onPause() {
        // Stopping here and restarting in onResume means the welcome video plays again from the
        // start after every return to this screen.
        videoPreview.stopPlayback();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        VideoUtils.playVideo(videoPreview, this, R.raw.welcome_video);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    @Override
    public void onDestroy() {
        isOpen = false;
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Example: press at 0 ms shows the toast and sets the flag, and a press at 1500 ms exits.
        // A press at 2500 ms finds the flag already cleared and shows the toast again.
        if (exitPending) {
            super.onBackPressed();
        } else {
            exitPending = true;
            Toast.makeText(this, getResources().getString(R.string.tap_twice_to_exit), Toast.LENGTH_SHORT).show();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    exitPending = false;
                }
            }, 2000);
        }
    }

    private void gotoVerifyLocation() {
        VerifyLocationActivity_.intent(this).startForResult(VerifyLocationActivity.VERIFY_LOCATION_REQUEST_CODE);
    }

    private void initSocialLogin() {

        //get user device token for onesignal
        OneSignal.idsAvailable(new OneSignal.IdsAvailableHandler() {
            @Override
            public void idsAvailable(String userId, String registrationId) {
                if (registrationId != null) {
                    deviceToken = registrationId;
                }
            }
        });
        // Synchronous read of the current subscription state; every link of the chain is
        // null-checked so a missing state leaves deviceToken unchanged.
        OSPermissionSubscriptionState status = OneSignal.getPermissionSubscriptionState();
        if (status != null && status.getSubscriptionStatus() != null && status.getSubscriptionStatus().getPushToken() != null) {
            deviceToken = status.getSubscriptionStatus().getPushToken();
        }

        //init facebook

        // Create a callback manager to handle the login responses
        callbackManager = CallbackManager.Factory.create();

        // The callbacks run only when onActivityResult passes the login result through
        // callbackManager.
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {

                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        final String accessToken = loginResult.getAccessToken().getToken();
                        // The progress dialog is shown before the background login starts and
                        // hidden again in handleFacebookLoginResult.
                        showProgressDialog(false);
                        loginWithFacebook(accessToken, deviceToken);
                    }

                    // A cancelled login does nothing, leaving the user on this screen with no
                    // dialog shown.
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onError(FacebookException e) {
                        Toast.makeText(getApplicationContext(), e.getMessage(),
                                Toast.LENGTH_SHORT).show();
                    }
                });

        //init twitter

        TwitterAuthConfig twitterAuthConfig = new TwitterAuthConfig("YOUR_TWITTER_CONSUMER_KEY",
                "YOUR_TWITTER_CONSUMER_SECRET");
        // Twitter is initialised here before the TwitterAuthClient and TwitterLoginButton are
        // created, since both rely on it.
        Twitter.initialize(new TwitterConfig.Builder(this).twitterAuthConfig(twitterAuthConfig)
                .build());
        mTwitterAuthClient = new TwitterAuthClient();
        twitterLogin = new TwitterLoginButton(this);
        twitterLogin.setCallback(new Callback<TwitterSession>() {

            @Override
            public void success(Result<TwitterSession> result) {
                // Both the token and its secret are taken from the session and passed on, because
                // the Twitter login request needs both.
                TwitterSession session = result.data;
                final String accessToken = session.getAuthToken().token;
                final String tokenSecret = session.getAuthToken().secret;
                showProgressDialog(false);
                loginWithTwitter(accessToken, tokenSecret, deviceToken);
            }

            @Override
            public void failure(TwitterException exception) {
                Toast.makeText(getApplicationContext(),
                        exception.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    private void showSignUpOptionDialog() {
        // Dismissing any earlier dialog keeps at most one sign-up options dialog on screen when
        // this is called again, for example after a location result.
        if (mSignUpOptionsDialog != null) {
            mSignUpOptionsDialog.dismiss();
        }
        mSignUpOptionsDialog = new SignUpOptionsDialog_();
        mSignUpOptionsDialog.setmOnSocialPickedListener(this);
        mSignUpOptionsDialog.show(getSupportFragmentManager(), "SignUpOptionsDialog");
    }

	@AfterViews
    void initAfterViews() {
        // Injection runs before initSocialLogin so the injected services exist before any login
        // callback can use them.
        isOpen = true;
        mCoreApplication.getApplicationComponent().inject(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            // On KitKat and later the window may lay out beyond the screen's decor limits, letting
            // the background video fill the whole screen.
            window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }

        initSocialLogin();

    }

    @UiThread
    void handleFacebookLoginResult(Task<User> task, String accessToken, String deviceToken) {
        // Runs on the UI thread for both outcomes, so the dialog shown in onSuccess is always
        // hidden.
        hideProgressDialog();
        if (task.isFaulted()) {
            // Reads the code of the first error in the ApplicationException; only code 1031 leads
            // anywhere, and any other fault simply leaves the user here.
            int errorCode = ((ApplicationException) task.getError()).getErrors().get(0)
                    .getErrorCode();
            if (errorCode == 1031) {
                // go to signup birthday screen
                SignUpBirthdayActivity_.intent(LandingActivity.this).mLatitude(mLatitude).mLongitude(mLongitude).mSign_Up_Type(SIGN_UP_TYPE.FACEBOOK).mFacebookToken(accessToken).mDeviceToken(deviceToken).start();
            }
        } else {
            User user = task.getResult();
            if (user != null) {
                Util.saveLoginType(this, user.getUsername(), "social_login");
                // Firebase sign-in and the saved login type happen only for a non-null user; the
                // account and home screen steps below run either way.
                authenticateFirebaseSecurity(user.getFirebaseToken(), firebaseAuthenticationInterface);
            }
            // save current user for switch account
            Account account = switchAccountServiceInterface.createOrUpdateAccountExist(user);
            mAuthenticationService.setCurrentUserWithAccount(user, account);
            HomeActivity_.intent(LandingActivity.this).isFromLogin(true).start();
            // Finishing removes this screen, so back from HomeActivity does not return to it.
            finish();
        }
    }

    @Background
    void loginWithFacebook(String accessToken, String deviceToken) {
        // Built from the Facebook token, the current push token and the stored coordinates (0.0f
        // each unless a location result has arrived), with the Twitter-only slots left null.
        LoginSocialInfo socialInfoModel = new LoginSocialInfo(
                accessToken, deviceToken, null, null, null, null, null,
                "2", "facebook", "login", mLatitude, mLongitude);
        // The continuation runs on the UI thread executor and forwards the task unchanged, so
        // success and failure are both decided in handleFacebookLoginResult.
        mAuthenticationService.socialLogin(socialInfoModel, false).continueWith(
                new Continuation<User, Object>() {

                    @Override
                    public Object then(Task<User> task) throws Exception {
                        handleFacebookLoginResult(task, accessToken, deviceToken);
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR);
    }

    @Background
    void loginWithTwitter(String oAuthToken, String oAuthTokenSecret, String deviceToken) {
        // Unlike the Facebook request, the Twitter token and secret go into their own slots, and
        // the first slot holds a fixed string.
        LoginSocialInfo socialInfoModel = new LoginSocialInfo("accessToken", deviceToken,
                null, null, null, oAuthToken,
                oAuthTokenSecret,
                "2",
                "twitter", "login", mLatitude, mLongitude);
        // Twitter login goes through authControllerInterface.loginTW, while Facebook login uses
        // mAuthenticationService.socialLogin.
        authControllerInterface.loginTW(socialInfoModel, false).continueWith(
                new Continuation<User, Object>() {

                    @Override
                    public Object then(Task<User> task) throws Exception {
                        handleTwitterLoginResult(task, oAuthToken, oAuthTokenSecret);
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR);
    }

    @Click(R.id.tvSignUp)
    void onSignUpClicked() {
        // Guards the view against rapid repeat taps via ViewUtils before opening the dialog.
        ViewUtils.onAddDelayTimeForClick(findViewById(R.id.tvSignUp));
        showSignUpOptionDialog();
    }

    @UiThread
    void handleTwitterLoginResult(Task<User> task, String accessToken, String tokenSecret) {
        hideProgressDialog();
        if (task.isFaulted()) {
            int errorCode = ((ApplicationException) task.getError()).getErrors().get(0)
                    .getErrorCode();
            if (errorCode == 1031) {
                // go to signup birthday screen
                SignUpBirthdayActivity_.intent(LandingActivity.this).mSign_Up_Type(SIGN_UP_TYPE.TWITTER).mTwitterToken(accessToken).mTwitterSecretToken(tokenSecret).mDeviceToken(deviceToken).start();
            }
        } else {
            User user = task.getResult();
            // Same success path as the Facebook handler: saved login type and Firebase sign-in for
            // a non-null user, then account, current user, home screen and finish.
            if (user != null) {
                Util.saveLoginType(this, user.getUsername(), "social_login");
                authenticateFirebaseSecurity(user.getFirebaseToken(), firebaseAuthenticationInterface);
            }
            // save current user for switch account
            Account account = switchAccountServiceInterface.createOrUpdateAccountExist(user);
            mAuthenticationService.setCurrentUserWithAccount(user, account);
            HomeActivity_.intent(LandingActivity.this).isFromLogin(true).start();
            finish();
        }
    }

    @Click(R.id.tvLogin)
    void onLoginClicked() {
        ViewUtils.onAddDelayTimeForClick(findViewById(R.id.tvLogin));
        // Opens the e-mail login screen without finishing this one, so back returns here.
        LoginActivity_.intent(LandingActivity.this).start();
    }

    @Click(R.id.tvTerm)
    void onTermClicked() {
        ViewUtils.onAddDelayTimeForClick(findViewById(R.id.tvTerm));
        // Terms and privacy share InfoActivity, told apart only by the ACTIVITY_INFO_TYPE extra.
        InfoActivity_.intent(LandingActivity.this).mActivity_info_type(ACTIVITY_INFO_TYPE.TERM).start();
    }

    @Click(R.id.tvPrivacy)
    void onPrivacyClicked() {
        ViewUtils.onAddDelayTimeForClick(findViewById(R.id.tvPrivacy));
        InfoActivity_.intent(LandingActivity.this).mActivity_info_type(ACTIVITY_INFO_TYPE.PRIVACY_POLICY).start();
    }
    @Override
    public void onFacebookClicked() {
        // Logging out first discards any cached Facebook session, so the login dialog starts fresh
        // each time.
        LoginManager.getInstance().logOut();
        LoginManager.getInstance().logInWithReadPermissions(
                this,
                Arrays.asList("public_profile", "user_friends"));
    }

    @Override
    public void onTwitterClicked() {
        // mTwitterAuthClient is set in initSocialLogin; when present it goes to
        // Util.endAuthorizeInProgress before the hidden button starts a new authorisation.
        if (mTwitterAuthClient != null) Util.endAuthorizeInProgress(mTwitterAuthClient);
        twitterLogin.callOnClick();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to both SDKs regardless of request code, since each login's
        // callbacks depend on this.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        twitterLogin.onActivityResult(requestCode, resultCode, data);

        if (requestCode == VerifyLocationActivity.VERIFY_LOCATION_REQUEST_CODE && resultCode == RESULT_OK) {
            //get user's current location here for sign up
            if (data != null) {
                // Missing extras fall back to 0.0f, and a null intent keeps the previous
                // coordinates; the sign-up dialog opens either way.
                mLatitude = data.getFloatExtra("latitude", 0.0f);
                mLongitude = data.getFloatExtra("longitude", 0.0f);
            }
            showSignUpOptionDialog();
        }
    }
}
