/*
 * Collects an email address during sign-up and asks the user controller to send a verification
 * mail, then opens SignUpVerifyEmailActivity_ with the returned time. initViews injects services
 * and wires a text listener that enables Next only while the trimmed text passes Util.IsEmail.
 * onNextClicked shows a progress dialog and, based on the authenticated and socialLogin extras,
 * starts one of three background requests. Each request's continuation hides the dialog and hands
 * the result to a UI-thread method or shows the error.
 */
package app.com.myscoop.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.com.myscoop.R;
import app.com.myscoop.models.user.SendVerifyEmail;
import app.com.myscoop.services.common.ApplicationException;
import app.com.myscoop.utils.Util;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_sign_up_by_email)
public class SignUpByEmailActivity extends BaseActivity {
    /**
     * latitude, longitude and birthday are only forwarded on the unauthenticated path, by
     * showResultSendMailNoAuth.
     */
    @Extra
    float latitude;

    @Extra
    float longitude;

    @Extra
    String birthday;

    /**
     * authenticated and socialLogin together choose which request onNextClicked sends.
     */
    @Extra
    boolean authenticated;

    @Extra
    boolean socialLogin;

    @ViewById(R.id.edtEmail)
    EditText emailField;

    @ViewById(R.id.tvNext)
    TextView nextButton;

    @ViewById(R.id.relRoot)
    RelativeLayout rootLayout;

    /**
     * Runs once the layout views are bound. Injection has to happen here, before any request,
     * because the request methods skip their work while userControllerInterface is null.
     */
    @AfterViews
    void initViews() {
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        mCoreApplication.getApplicationComponent().inject(this);
        initEmailChangeListener();

        // Next starts disabled because the field starts empty; only the text listener turns it on.
        enableNextButton(false);
        toggleKeyboard(emailField);
        emailField.requestFocus();
    }

    private void initEmailChangeListener() {
        emailField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (Util.IsEmail(emailField.getText().toString().trim())) {
                    enableNextButton(true);
                } else {
                    emailField.setError(getResources().getString(R.string.invalid_email));
                    enableNextButton(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * When disabled, the button is drawn at half opacity and made non-clickable, so onNextClicked
     * cannot fire until a valid email re-enables it.
     */
    private void enableNextButton(boolean enable)
    {
        if (enable)
        {
            nextButton.setAlpha(1f);
            nextButton.setClickable(true);
        }
        else
        {
            nextButton.setAlpha(0.5f);
            nextButton.setClickable(false);
        }
    }

    /**
     * authenticated with socialLogin sends the typed email, authenticated alone sends with no
     * address, and unauthenticated sends the typed email through the no-auth call.
     */
    @Click(R.id.tvNext)
    void onNextClicked()
    {
        if (authenticated)
        {
            showProgressDialog(false);
            if(socialLogin){
                requestSendMailWithEmail(emailField.getText().toString().trim());
            }else{
                requestSendMail();
            }
        } else{
            showProgressDialog(false);
            requestSendMailNoAuth(emailField.getText().toString().trim());
        }
    }

    @Click(R.id.imbBack)
    void onBackClicked()
    {
        finish();
    }

    /**
     * Override transition
     */
    @Override
    protected void onPause() {
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        super.onPause();
    }

    /**
     * Runs on a background thread. If the task is null, the continuation only hides the dialog.
     */
    @Override
    @Background
    public void requestSendMail()
    {
        if (userControllerInterface != null)
        {
            userControllerInterface.sendEmailVerification().continueWith(task -> {

                hideProgressDialog();

                if (task != null)
                {
                    if (!task.isFaulted())
                    {
                        SendVerifyEmail sendVerifyEmail = task.getResult();

                        showResultSendMail(sendVerifyEmail.getTime());
                    }
                    else {
                        // The error is cast to ApplicationException, so the controller is expected
                        // to fail its tasks with that type.
                        showErrorMessage((ApplicationException) task.getError());
                    }
                }

                return null;
            });
        }
    }

    /**
     * Same flow as requestSendMail, but passes the typed address; it is used for social logins.
     */
    @Background
    public void requestSendMailWithEmail(String email)
    {
        if (userControllerInterface != null)
        {
            userControllerInterface.sendEmailVerification(email).continueWith(task -> {

                hideProgressDialog();

                if (task != null)
                {
                    if (!task.isFaulted())
                    {
                        SendVerifyEmail sendVerifyEmail = task.getResult();

                        showResultSendMail(sendVerifyEmail.getTime());
                    }
                    else {
                        showErrorMessage((ApplicationException) task.getError());
                    }
                }

                return null;
            });
        }
    }

    /**
     * Unauthenticated variant that routes success to showResultSendMailNoAuth instead of
     * showResultSendMail.
     */
    @Background
    public void requestSendMailNoAuth(String email)
    {
        if (userControllerInterface != null)
        {
            userControllerInterface.sendEmailVerificationNoAuth(email).continueWith(task -> {

                hideProgressDialog();

                if (task != null)
                {
                    if (!task.isFaulted())
                    {
                        SendVerifyEmail sendVerifyEmail = task.getResult();

                        showResultSendMailNoAuth(sendVerifyEmail.getTime());
                    }
                    else {
                        showErrorMessage((ApplicationException) task.getError());
                    }
                }

                return null;
            });
        }
    }

    @Override
    @UiThread
    public void showResultSendMail(String time)
    {
        try
        {
            SignUpVerifyEmailActivity_.intent(this)
                    .mEmail(emailField.getText().toString().trim())
                    .time(time)
                    .justVerifyEmail(true)
                    .isSocialLogin(socialLogin)
                    .start();
            finish();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Passes location and birthday along for the unauthenticated flow. It does not call finish(),
     * so Back from the verify screen returns here.
     */
    @UiThread
    public void showResultSendMailNoAuth(String time)
    {
        try
        {
            SignUpVerifyEmailActivity_.intent(this)
                    .mEmail(emailField.getText().toString().trim())
                    .time(time)
                    .mLatitude(latitude)
                    .mLongitude(longitude)
                    .mBirthday(birthday)
                    .start();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }
}
