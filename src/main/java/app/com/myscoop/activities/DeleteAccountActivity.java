/*
 * Screen in the account-deletion flow that keeps the credentials it was started with and passes
 * them on. initScreen sets the title, reads the device's ANDROID_ID and picks a push token from
 * OneSignal. Each navigation method starts the next screen with the same four credential extras
 * and then closes this one. The back control only closes it.
 */
package app.com.myscoop.activities;

import android.provider.Settings;
import android.widget.TextView;

import app.com.myscoop.R;

import com.onesignal.OSPermissionSubscriptionState;
import com.onesignal.OneSignal;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * The subclass DeleteAccountActivity_ supplies the extra reading, view binding and click wiring
 * that these annotations ask for.
 */
@EActivity
public class DeleteAccountActivity extends BaseActivity{

    /**
     * Filled from the launching intent's extras before the base onCreate runs. Any key absent from
     * the intent leaves its field null.
     */
    @Extra
    String password,facebookToken, twitterAccessToken,  twitterAccessTokenSecret;

    /**
     * Both are set only in initScreen. pushToken stays null until OneSignal supplies a value.
     */
    protected String  androidId, pushToken;


    @ViewById(R.id.tvTitle)
    TextView titleView;

    void initScreen(){
        titleView.setText(getResources().getString(R.string.delete_account));

        androidId = Settings.Secure.getString(getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);

        // The callback keeps the previous pushToken when registrationId is null. If it runs after
        // the subscription check below, its value replaces that one.
        OneSignal.idsAvailable((String userId, String registrationId) -> {
            if (null != registrationId) {
                pushToken = registrationId;
            }
        });

        // Prefer the push token from the current subscription state when one is available
        OSPermissionSubscriptionState status = OneSignal.getPermissionSubscriptionState();
        // Each step of the chain is checked for null, so a missing state, status or token leaves
        // pushToken as it was.
        if(null !=status && null != status.getSubscriptionStatus() && null != status.getSubscriptionStatus().getPushToken()){
            pushToken = status.getSubscriptionStatus().getPushToken();
        }
    }

    /**
     * Bound to relBack in DeleteAccountActivity_.onViewChanged. finish() returns to whatever
     * screen is below this one.
     */
    @Click(R.id.relBack)
    void onBackClicked(){
        finish();
    }

    /**
     * Forwards the four credential extras this screen received and the given reason. finish() after
     * start() drops this screen, so going back from the next one skips it.
     */
    public void onOpenDeleteFinalStepScreen(String message) {
        DeleteAccountFinalStepActivity_
                .intent(this)
                .password(password)
                .facebook_token(facebookToken)
                .twitter_access_token(twitterAccessToken)
                .twitter_access_token_secret(twitterAccessTokenSecret)
                .reason(message)
                .start();
        finish();
    }

    /**
     * Same hand-off as onOpenDeleteFinalStepScreen but with no reason extra. finish() again
     * removes this screen from the back stack.
     */
    public void onOpenDeleteTellUsScreen() {
        DeleteAccountTellUsActivity_
                .intent(this)
                .password(password)
                .facebook_token(facebookToken)
                .twitter_access_token(twitterAccessToken)
                .twitter_access_token_secret(twitterAccessTokenSecret)
                .start();
        finish();
    }
}
