/*
 * Verifies an email address with a code typed one character per box across six inputs, moving
 * focus forward as each box fills and submitting once the sixth box changes and all six are
 * non-empty. Submission and resend run on background threads through userControllerInterface,
 * choosing the authenticated or no-auth endpoint by isAuthenticated, and report back through
 * UI-thread methods. A countdown blocks resend through isEnable until it finishes, and a
 * successful resend restarts it with the time option the server returns. Success either broadcasts
 * a local intent and closes, or opens account creation with the carried extras.
 */
package app.com.myscoop.activities;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.com.myscoop.R;
import app.com.myscoop.models.user.ConfirmVerifyEmail;
import app.com.myscoop.services.common.ApplicationException;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_sign_up_verify_email)
public class SignUpVerifyEmailActivity extends BaseActivity {
    @ViewById(R.id.tvEmail)
    TextView emailText;

    @ViewById(R.id.resend_code_tv)
    TextView resendCodeText;

    @ViewById(R.id.edit_text_1)
    EditText codeInput1;
    @ViewById(R.id.edit_text_2)
    EditText codeInput2;
    @ViewById(R.id.edit_text_3)
    EditText codeInput3;
    @ViewById(R.id.edit_text_4)
    EditText codeInput4;
    @ViewById(R.id.edit_text_5)
    EditText codeInput5;
    @ViewById(R.id.edit_text_6)
    EditText codeInput6;

    /**
     * Birthday, email and coordinates are handed on unchanged to account creation in both the
     * no-auth success path and the continue button.
     */
    @Extra
    String birthday;
    @Extra
    String email;
    @Extra
    float latitude;
    @Extra
    float longitude;
    /**
     * Parsed by startTimer as a duration option; see there for how each value maps to a countdown
     * length.
     */
    @Extra
    String timerOption;
    @Extra
    boolean socialLogin;
    /**
     * Selects the authenticated or no-auth endpoints for both verify and resend, and sets the
     * label of skipText.
     */
    @Extra
    boolean isAuthenticated;
    @ViewById(R.id.skip_tv)
    TextView skipText;
    /**
     * Replaced on every startTimer call, so callers that restart it must cancel the old one first
     * or both would tick against the same label.
     */
    private CountDownTimer timer;
    /**
     * False while a countdown is running; onResendClicked does nothing until onFinish sets it back
     * to true.
     */
    private boolean isEnable = false;

    /**
     * Does nothing when no timer has been started yet, as on the first call from initViews.
     */
    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Option 0 gives 2 minutes, 1 gives 5 minutes, and any other number, including negatives,
     * gives 15 minutes; a null or non-numeric string makes parseInt throw, so timeOption stays 0
     * and the countdown is 2 minutes.
     */
    private void startTimer(String timerOptionValue) {
        int timeOption = 0;
        try {
            timeOption = Integer.parseInt(timerOptionValue);
        } catch (Exception e) {
            // an unparsable value keeps the shortest interval
        }

        long countdownMillis = 0;
        if (timeOption == 0) {
            countdownMillis = 2 * 60 * 1000;
        } else if (timeOption == 1) {
            countdownMillis = 5 * 60 * 1000;
        } else {
            countdownMillis = 15 * 60 * 1000;
        }

        // Resend is disabled again each time a countdown starts, including restarts after a
        // successful resend.
        isEnable = false;
        // Ticks every 1000 ms, so the label updates once per second until the countdown ends.
        timer = new CountDownTimer(countdownMillis, 1000) {

            public void onTick(long millisUntilFinished) {
                if (resendCodeText != null) {
                    // Example: 125000 ms left gives min 2 and sec (125000 - 120000) / 1000 = 5,
                    // shown as "02:05"; 700000 ms gives min 11 and sec 40, shown as "11:40".
                    int min = (int) (millisUntilFinished / (60 * 1000));
                    int sec = (int) (millisUntilFinished - (min * (60 * 1000))) / 1000;
                    // Minutes below 10 get a leading zero, and seconds below 10 are padded the
                    // same way in both branches.
                    if (min >= 10) {
                        resendCodeText.setText(min + ":" + (sec >= 10 ? sec : "0" + sec));
                    } else {
                        resendCodeText.setText("0" + min + ":" + (sec >= 10 ? sec : "0" + sec));
                    }

                }
            }

            public void onFinish() {
                isEnable = true;

                if (resendCodeText != null) {
                    resendCodeText.setText(getString(R.string.resend_code));
                    // The click handler still checks isEnable, so the clickable flag alone does
                    // not allow a resend.
                    resendCodeText.setClickable(true);
                }
            }
        }.start();
    }

    @AfterViews
    void initViews() {
        // Slide-in transition; onPause plays the reverse pair.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        // Injection runs before the watchers and timer below are set up, so it precedes any
        // request they can trigger.
        mCoreApplication.getApplicationComponent().inject(this);
        emailText.setText(email);
        toggleKeyboard(codeInput1);
        codeInput1.requestFocus();
        if (isAuthenticated) {
            skipText.setText(getString(R.string.edit_your_email));
        } else {
            skipText.setText(getString(R.string.skip_to_verify_later));
        }
        // Each watcher only moves focus forward when its box becomes non-empty; deleting text
        // never moves focus back.
        codeInput1.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (s.length() != 0)
                    codeInput2.requestFocus();
            }
        });
        codeInput2.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() != 0)
                    codeInput3.requestFocus();
            }
        });
        codeInput3.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() != 0)
                    codeInput4.requestFocus();
            }
        });
        codeInput4.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() != 0)
                    codeInput5.requestFocus();
            }
        });
        codeInput5.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() != 0)
                    codeInput6.requestFocus();
            }
        });
        codeInput6.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() != 0) {
                    // Only a change in the sixth box can submit, and only once every box has text.
                    if (!codeInput1.getText().toString().isEmpty()
                            && !codeInput2.getText().toString().isEmpty()
                            && !codeInput3.getText().toString().isEmpty()
                            && !codeInput4.getText().toString().isEmpty()
                            && !codeInput5.getText().toString().isEmpty()
                            && !codeInput6.getText().toString().isEmpty()) {
                        // Hidden again by hideProgressDialog in the verify continuations.
                        showProgressDialog(false);
                        // Boxes are joined in order, so "1","2","3","4","5","6" gives the code
                        // "123456".
                        String code = codeInput1.getText().toString() + codeInput2.getText().toString()
                                + codeInput3.getText().toString() + codeInput4.getText().toString()
                                + codeInput5.getText().toString() + codeInput6.getText().toString();
                        ConfirmVerifyEmail confirmVerifyEmail = new ConfirmVerifyEmail();
                        confirmVerifyEmail.setCode(code);
                        confirmVerifyEmail.setEmail(email);
                        if (isAuthenticated) {
                            verifyMail(confirmVerifyEmail);
                        } else {
                            verifyMailNoAuth(confirmVerifyEmail);
                        }
                    }
                }
            }
        });
        // First countdown uses the option passed in as an extra.
        startTimer(timerOption);
    }

    /**
     * Runs off the UI thread; on success the result's time string becomes the new timer option
     * through showResultSendMail, and on failure the error is cast to ApplicationException for
     * display.
     */
    @Background
    @Override
    public void requestSendMail() {
        if (userControllerInterface != null) {
            userControllerInterface.sendEmailVerification().continueWith(task -> {
                hideProgressDialog();
                if (task != null) {
                    if (!task.isFaulted()) {
                        showResultSendMail(task.getResult().getTime());
                    } else {
                        showErrorMessage((ApplicationException) task.getError());
                    }
                }
                return null;
            });
        }
    }

    /**
     * Confirms the code for a signed-in user; success leads to showResult, which broadcasts and
     * closes the screen.
     */
    @Background
    public void verifyMail(ConfirmVerifyEmail confirmVerifyEmail) {
        if (userControllerInterface != null) {
            userControllerInterface.confirmEmailVerification(confirmVerifyEmail).continueWith(task -> {
                hideProgressDialog();
                if (task != null) {
                    if (!task.isFaulted()) {
                        showResult();
                    } else {
                        showErrorMessage((ApplicationException) task.getError());
                    }
                }
                return null;
            });
        }
    }

    /**
     * Same flow as requestSendMail but sends to the given email without authentication, restarting
     * the timer through showResultSendMailNoAuth.
     */
    @Background
    public void requestSendMailNoAuth(String email) {
        if (userControllerInterface != null) {
            userControllerInterface.sendEmailVerificationNoAuth(email).continueWith(task -> {
                hideProgressDialog();
                if (task != null) {
                    if (!task.isFaulted()) {
                        showResultSendMailNoAuth(task.getResult().getTime());
                    } else {
                        showErrorMessage((ApplicationException) task.getError());
                    }
                }
                return null;
            });
        }
    }

    /**
     * Confirms the code without authentication; success leads to showResultNoAuth, which opens
     * account creation.
     */
    @Background
    public void verifyMailNoAuth(ConfirmVerifyEmail confirmVerifyEmail) {
        if (userControllerInterface != null) {
            userControllerInterface.confirmEmailVerificationNoAuth(confirmVerifyEmail).continueWith(task -> {
                hideProgressDialog();
                if (task != null) {
                    if (!task.isFaulted()) {
                        showResultNoAuth();
                    } else {
                        showErrorMessage((ApplicationException) task.getError());
                    }
                }
                return null;
            });
        }
    }

    @UiThread
    public void showResult() {
        try {
            // Local broadcast with action "verify_email_profile_status" lets receivers in the app
            // react to the verified email before this screen finishes.
            Intent intent = new Intent("verify_email_profile_status");
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @UiThread
    @Override
    public void showResultSendMail(String timeValue) {
        try {
            // Cancelling first stops the running countdown so only the new timer updates the
            // label.
            cancelTimer();
            startTimer(timeValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @UiThread
    public void showResultSendMailNoAuth(String timeValue) {
        try {
            cancelTimer();
            startTimer(timeValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @UiThread
    public void showResultNoAuth() {
        try {
            // Carries location, birthday and email into account creation, then finishes so back
            // does not return to the code screen.
            CreateAcccountActivity_.intent(this).mLatitude(latitude)
                    .mLongitude(longitude).mBirthday(birthday).mEmail(email).start();
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Click(R.id.back_layout)
    void onBackClicked() {
        finish();
    }

    /**
     * Ignored while the countdown runs; otherwise clears all six boxes and requests a new code.
     * Clearing does not submit because every watcher checks for non-empty text.
     */
    @Click(R.id.resend_code_tv)
    void onResendClicked() {
        if (!isEnable) {
            return;
        }
        codeInput1.setText("");
        codeInput2.setText("");
        codeInput3.setText("");
        codeInput4.setText("");
        codeInput5.setText("");
        codeInput6.setText("");
        if (isAuthenticated) {
            requestSendMail();
        } else {
            requestSendMailNoAuth(email);
        }
    }

    /**
     * Authenticated users go to the email screen in verify-only mode and this screen closes;
     * others go to account creation without finishing, so back returns here.
     */
    @Click(R.id.reg_btn)
    void onContinueClicked() {
        if (isAuthenticated) {
            SignUpByEmailActivity_.intent(this).justVerifyEmail(true).isSocialLogin(socialLogin).start();
            finish();
        } else {
            CreateAcccountActivity_.intent(this).mLatitude(latitude)
                    .mLongitude(longitude).mBirthday(birthday).mEmail(email).start();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown so onTick and onFinish no longer update this screen after it is
        // destroyed.
        cancelTimer();
    }

    @Override
    protected void onPause() {
        // Reverse slide transition when the screen is left.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        super.onPause();
    }
}
