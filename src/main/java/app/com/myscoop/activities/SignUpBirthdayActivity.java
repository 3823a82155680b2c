/*
 * Collects a birthday through a date dialog, gates the Continue button on two flags and then sends
 * the user on according to the sign-up type this screen was opened with. Facebook and Twitter log
 * in on a background thread and hand the resulting task back to the UI thread. Email opens the
 * email sign-up screen with location and birthday; phone does nothing from Continue. A successful
 * social login marks the user as having checked interests, stores it, and opens the home screen or
 * returns a result. onTimePicked writes the birthday string and both flags, which onContinueClick
 * and the login calls later read.
 */
package app.com.myscoop.activities;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.com.myscoop.R;
import app.com.myscoop.dialogs.SelectDateDialog;
import app.com.myscoop.dialogs.SimpleInformDialog;
import app.com.myscoop.dialogs.SimpleInformDialog_;
import app.com.myscoop.dialogs.WarningADateBeforeTodayDialog_;
import app.com.myscoop.enums.SIGN_UP_TYPE;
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

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * Acts as the date dialog's listener, so picked dates arrive through onTimePicked.
 */
@EActivity(R.layout.activity_sign_up_birthday)
public class SignUpBirthdayActivity extends VerifyPhoneActivity implements SelectDateDialog.OnTimePickedListener {

    @ViewById(R.id.relRoot)
    RelativeLayout rootLayout;
    @ViewById(R.id.edtBirthday)
    TextView birthdayView;
    @ViewById(R.id.tvContinue)
    TextView continueView;
    @Inject
    AuthenticationServiceInterface authService;
    @Inject
    AuthControllerInterface authController;
    @Inject
    SwitchAccountServiceInterface switchAccountService8;

    @Extra
    SIGN_UP_TYPE signUpType;

    @Extra
    String facebookUserId;
    @Extra
    String socialAccessToken;

    @Extra
    String twitterUserId;

    @Extra
    String twitterScreenName;

    @Extra
    float latitude;

    @Extra
    float longitude;

    @Extra
    boolean isLocalUser;

    /**
     * Built as year-month-day without zero padding, for example "1990-3-7"; stays null until a
     * date is picked.
     */
    private String mBirthday;

    /**
     * Month is held 1-based, matching the +1 and -1 adjustments against Calendar in onTimePicked.
     */
    private int day;
    private int month;
    private int year;

    /**
     * Kept so a picker that is still showing can be dismissed before a new one opens.
     */
    SelectDateDialog dateDialog;

    /**
     * For local users, reloads the stored JSON user, sets its checkInterest flag, saves it back
     * and returns RESULT_OK. Otherwise it prefers authService's current user over the one passed
     * in, marks it and pairs it with a created or updated account. Both paths finish the activity,
     * but any exception is only printed, leaving the screen open.
     */
    private void callInsteadSelectCategory(User user) {
        try {
            if (isLocalUser) {
                User storedUser = new Gson().fromJson(Util.getQuocBugUser(SignUpBirthdayActivity.this), User.class);
                storedUser.setCheckInterest(true);
                Util.saveQuocBugUser(SignUpBirthdayActivity.this, new Gson().toJson(storedUser));
                setResult(Activity.RESULT_OK);
            } else {
                User currentUser = authService.getCurrentUser();
                if (currentUser != null) {
                    user = currentUser;
                }

                // The user is set as current before the account lookup, then set again together
                // with the returned account.
                user.setCheckInterest(true);
                authService.setCurrentUser(user);
                Account account = switchAccountService8.createOrUpdateAccountExist(user);
                authService.setCurrentUserWithAccount(user, account);

                //Fabric
                signupSucceedEventFabric();

                // NEW_TASK with CLEAR_TASK drops the sign-up screens, so Back from home cannot
                // return here.
                HomeActivity_.intent(this).flags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK).isFromLogin(true).start();
            }
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both start false and are only changed by onTimePicked; onContinueClick checks them before
     * doing anything else.
     */
    private boolean isEnoughAges = false;
    private boolean isTodayDate = false;

    private void showDatePicker() {
        if (dateDialog != null) {
            dateDialog.dismiss();
        }

        dateDialog = new SelectDateDialog();
        dateDialog.show(getSupportFragmentManager(), "SelectDateDialog");
    }

    @AfterViews
    void setupViews() {
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        // Injection must run before any click or login uses authService, authController or
        // switchAccountService8.
        mCoreApplication.getApplicationComponent().inject(this);
        // Continue stays dimmed and disabled until the first date is picked.
        continueView.setAlpha(0.5f);
        continueView.setClickable(false);
        continueView.setEnabled(false);
    }

    @UiThread
    void onPhoneVerified(Task<Void> task) {
        hideProgressDialog();

        if (task.isFaulted()) {
            // Expects the task's error to be an ApplicationException.
            ApplicationException e = (ApplicationException) task.getError();
            showErrorMessage(e);

        } else {
            CreateAcccountActivity_.intent(this).mLatitude(latitude).mLongitude(longitude)
                .mSign_up_type(SIGN_UP_TYPE.PHONE)
                .mBirthday(mBirthday)
                .start();
        }
    }

    @Background
    void loginWithFacebook(String acce_user_id, String accessToken) {
        // Sends the picked birthday and the latitude and longitude extras with the Facebook ids;
        // the result is delivered on the UI executor to onSocialLoginResult.
        authService.socialLogin(new LoginSocialInfo(acce_user_id, accessToken, null, null, mBirthday, null, null, "2", "facebook", "login", latitude, longitude), isLocalUser).continueWith(new Continuation<User, Object>() {
            @Override
            public Object then(Task<User> task) throws Exception {
                onSocialLoginResult(task);
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    @Background
    void loginWithTwitter(String userId, String screenName, String accessToken) {
        // Same positional layout as the Facebook call, but the Twitter user id and screen name go
        // in separate slots and the request goes through authController.
        LoginSocialInfo socialInfo = new LoginSocialInfo("accessToken", accessToken, null, null,
            mBirthday, userId, screenName, "2",
            "twitter", "login", latitude, longitude);
        authController.loginTW(socialInfo, isLocalUser).continueWith(
            new Continuation<User, Object>() {
                @Override
                public Object then(Task<User> task) throws Exception {
                    onSocialLoginResult(task);
                    return null;
                }
            }, Task.UI_THREAD_EXECUTOR);
    }

    @Click(R.id.edtBirthday)
    void onBirthdayClick() {
        showDatePicker();
    }

    @UiThread
    void onSocialLoginResult(Task<User> task) {

        hideProgressDialog();
        // The progress dialog is hidden first, so it closes even when the result is a null user
        // and nothing else happens.
        if (task.isFaulted()) {
            ApplicationException e = (ApplicationException) task.getError();
            showErrorMessage(e);
        } else {
            User user = task.getResult();
            if (user != null) {
                // For local users the returned user is saved as JSON before
                // callInsteadSelectCategory reads it back from that store.
                Util.saveLoginType(SignUpBirthdayActivity.this, user.getUsername(), "social_login");

                if (isLocalUser) {
                    Util.saveQuocBugUser(SignUpBirthdayActivity.this, new Gson().toJson(user));
                }
                callInsteadSelectCategory(user);
            }
        }
    }

    @Click(R.id.tvContinue)
    void onContinueClick() {

        // The today check runs before the age check, so a date equal to today always shows the
        // date warning, whatever the age flag says.
        if (isTodayDate) {
            new WarningADateBeforeTodayDialog_().show(getSupportFragmentManager(),
                "WarningADateBeforeTodayDialog");
            return;
        }

        if (!isEnoughAges) {
            SimpleInformDialog dialog = new SimpleInformDialog_();
            dialog.setmForgot_passwprd_inform_type(SimpleInformDialog.FORGOT_PASSWPRD_INFORM_TYPE.NOT_ENOUGHT_AGE);
            dialog.show(getSupportFragmentManager(), "SimpleInformDialog");
            return;
        }
        // Only Facebook and Twitter show the progress dialog, because only they wait for an
        // asynchronous result; PHONE and any other type do nothing.
        switch (signUpType) {
            case FACEBOOK:
                showProgressDialog(false);
                loginWithFacebook(facebookUserId, socialAccessToken);
                break;
            case TWITTER:
                showProgressDialog(false);
                loginWithTwitter(twitterUserId, twitterScreenName, socialAccessToken);
                break;
            case EMAIL:
                SignUpByEmailActivity_.intent(this).mLatitude(latitude).mLongitude(longitude)
                    .mBirthday(mBirthday)
                    .start();
                break;
            case PHONE:
            default:
        }
    }

    @Click(R.id.ibtnBack)
    void onBackClick() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 1199 with RESULT_OK is acted on, passing RESULT_OK up and closing this
        // screen; every other code is ignored after the super call.
        switch (requestCode) {
            case 1199:
                if (resultCode == Activity.RESULT_OK) {
                    setResult(Activity.RESULT_OK);
                    finish();
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        // Plays the reverse of the slide used in setupViews when leaving.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        super.onPause();
    }

    public interface OnCompleteListener {
        void onComplete();
    }

    @Override
    public void onTimePicked(int day, int month, int year, boolean isEnough) {
        this.day = day;
        this.month = month;
        this.year = year;

        isTodayDate = false;

        Calendar now = Calendar.getInstance();
        Log.d("devlog", day + "-" + month + "-" + year);
        Log.d("devlog", now.get(Calendar.DAY_OF_MONTH) + "-" + now.get(Calendar.DAY_OF_WEEK) + "-" + now.get(Calendar.DAY_OF_WEEK_IN_MONTH));
        Log.d("devlog", now.get(Calendar.MONTH) + "-" + now.get(Calendar.YEAR));


        // Calendar.MONTH is 0-based, hence the +1 before comparing with the 1-based month.
        if ((now.get(Calendar.DAY_OF_MONTH) == day) && (now.get(Calendar.MONTH) + 1 == month) &&
            (now.get(Calendar.YEAR) == year)) {
            isTodayDate = true;
        }

        isEnoughAges = isEnough;

        if (birthdayView != null) {

            Calendar selectedCal = Calendar.getInstance();
            // Converts back to Calendar's 0-based month before formatting.
            selectedCal.set(year, month - 1, day);
            Date newDate = selectedCal.getTime();

            SimpleDateFormat sdf = new SimpleDateFormat("MMMM dd, yyyy", Locale.US);

            // mBirthday is only set when birthdayView exists, so the string and the shown text
            // change together.
            mBirthday = year + "-" + month + "-" + day;
            birthdayView.setText(sdf.format(newDate));
        }

        // Continue is enabled after any pick, even today's date or an underage one;
        // onContinueClick shows the matching dialog instead of proceeding.
        if (continueView != null) {
            continueView.setAlpha(1.0f);
            continueView.setClickable(true);
            continueView.setEnabled(true);
        }


    }
}
