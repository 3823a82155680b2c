/*
 * Makes the signed-in user sign in again with the social network their account was made with,
 * before account deletion goes on. initScreen registers a Facebook login callback and builds a
 * Twitter login button that is never shown. The delete click starts one of the two flows.
 * onActivityResult passes each result to both, and a successful callback stores the token in
 * inherited fields and calls onOpenDeleteTellUsScreen.
 */
package app.com.myscoop.activities;

import android.content.Intent;
import android.widget.Toast;

import app.com.myscoop.R;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.Twitter;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterConfig;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterLoginButton;

import java.util.Arrays;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;

/**
 * Deletion step for accounts made with Facebook (social platform 1) or Twitter: the user signs in
 * with that network again, and its token stands in for the password on the next steps.
 */
@EActivity(R.layout.activity_delete_social_account)
public class DeleteSocialAccountActivity extends DeleteAccountActivity {
    /**
     * Created in initScreen; onActivityResult forwards into it, so it must exist before any login
     * result arrives.
     */
    private CallbackManager callbackManager;
    private TwitterLoginButton twitterLogin;

    @Override
    @AfterViews
    void initScreen() {
        // Injection runs before the base setup, so the fields it fills are already set when
        // super.initScreen() runs.
        mCoreApplication.getApplicationComponent().inject(this);
        super.initScreen();
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result) {
                // The token is stored before moving on so the next step can use it; cancelling or
                // failing leaves the field as it was.
                facebookToken = result.getAccessToken().getToken();
                onOpenDeleteTellUsScreen();
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException exception) {
                Toast.makeText(getApplicationContext(), exception.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
        // The Twitter SDK is initialized before the login button is constructed, because the
        // button depends on it.
        Twitter.initialize(new TwitterConfig.Builder(this)
                .twitterAuthConfig(new TwitterAuthConfig("YOUR_TWITTER_CONSUMER_KEY", "YOUR_TWITTER_CONSUMER_SECRET"))
                .build());
        // The button is never added to the layout; callOnClick on it is only used to start Twitter
        // sign-in.
        twitterLogin = new TwitterLoginButton(this);
        twitterLogin.setCallback(new Callback<TwitterSession>() {
            @Override
            public void success(Result<TwitterSession> result) {
                twitterAccessToken = result.data.getAuthToken().token;
                twitterAccessTokenSecret = result.data.getAuthToken().secret;
                onOpenDeleteTellUsScreen();
            }

            @Override
            public void failure(TwitterException exception) {
                Toast.makeText(getApplicationContext(), exception.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    @Click(R.id.tvDeleteMyAccount)
    void onDeleteAccountClicked() {
        if (mAuthenticationService.getCurrentUser().getProfile().getSocialFlatform() == 1) {
            // Logging out first clears the cached Facebook session, so the user must sign in again
            // and a fresh token comes back.
            LoginManager.getInstance().logOut();
            LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile"));
        } else {
            // Any platform value other than 1 takes the Twitter path.
            twitterLogin.callOnClick();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both handlers receive every result; whichever network started the login delivers it to
        // its own callback.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        twitterLogin.onActivityResult(requestCode, resultCode, data);
    }
}
