/*
 * Password reset screen: the user enters an email and asks for a reset link. onSendLinkClick
 * checks the trimmed text with Util.IsEmail; a bad address shows an inform dialog, while a good
 * one shows progress and starts requestPasswordReset off the main thread. That method calls the
 * injected auth controller, and its continuation passes the finished task to onResetPasswordResult
 * on the main thread, which hides progress and shows the outcome dialog. setupScreen has to run
 * first, because it is what injects authControllerInterface.
 */
package app.com.myscoop.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.com.myscoop.R;
import app.com.myscoop.dialogs.SimpleInformDialog;
import app.com.myscoop.dialogs.SimpleInformDialog_;
import app.com.myscoop.enums.ACTIVITY_INFO_TYPE;
import app.com.myscoop.services.common.ApplicationException;
import app.com.myscoop.services_new.auth_controller.AuthControllerInterface;
import app.com.myscoop.utils.Util;

import bolts.Continuation;
import bolts.Task;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_forgot_password_with_email)
public class ForgotPasswordWithEmailActivity extends BaseActivity {
    //========================================================================================================================================
    //                                                           DECLARE
    //========================================================================================================================================
    // Inject
    @ViewById(R.id.relRoot)
    RelativeLayout rootLayout;
    /**
     * Filled by the application component in setupScreen, not by view binding; it is null until
     * then.
     */
    @Inject
    AuthControllerInterface authControllerInterface;
    // Control
    @ViewById(R.id.edtEmail)
    EditText emailField;
    @ViewById(R.id.tvSendLink)
    TextView sendLinkView;
    //========================================================================================================================================
    //                                                       ACTIVITY LIFE CYCLE
    //========================================================================================================================================
    /**
     * ==================== SETUP SCREEN ====================
     */
    @AfterViews
    void setupScreen() {
        // Injection
        mCoreApplication.getApplicationComponent().inject(this);
        setButtonEffects(new int[]{
                R.id.ivBack, R.id.tvSendLink
        }, rootLayout);
        setEmailChangeTextListener();
    }

    /**
     * ============================== SET LISTENER FOR EMAIL CHANGE TEXT ==============================
     */
    private void setEmailChangeTextListener() {
        emailField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * ==================== [UI THREAD] ON RESET PASSWORD FINISH ====================
     */
    @UiThread
    void onResetPasswordResult(Task task) {
        // Closes the progress dialog opened in onSendLinkClick, on both the failure and success
        // paths.
        hideProgressDialog();
        SimpleInformDialog mSimpleInformDialog = new SimpleInformDialog_();
        // Error
        if (task.isFaulted()) {
            // A faulted task whose first listed error is non-null gets the generic error message
            // and no inform dialog.
            final ApplicationException error = (ApplicationException) task.getError();
            if (error != null && error.getErrors().get(0) != null) {
                showErrorMessage(error);
                return;
            } else {
                // Any other fault, such as a null error or a null first entry, is reported to the
                // user as no account found for the email.
                mSimpleInformDialog.setmForgot_passwprd_inform_type(SimpleInformDialog.FORGOT_PASSWPRD_INFORM_TYPE.EMAIL_NO_ACCOUNT_FOUNT);
            }
        }
        // Success
        else {
            // On success the dialog says the reset email was sent, and pressing OK closes this
            // screen.
            mSimpleInformDialog.setmForgot_passwprd_inform_type(SimpleInformDialog.FORGOT_PASSWPRD_INFORM_TYPE.SENT_EMAIL_RESET_PASSRWORD);
            mSimpleInformDialog.setmOnButtonOKClick(() -> ForgotPasswordWithEmailActivity.this.finish());
        }
        // One show call serves both the success case and the no-account case.
        mSimpleInformDialog.show(getSupportFragmentManager(), "SimpleInformDialog");
    }

    //========================================================================================================================================
    //                                                       ACTION CONTROL
    //========================================================================================================================================
    /**
     * ==================== SET ENABLE SEND LINK TEXTVIEW ====================
     */
    private void setEnableSendLinkTv(boolean isEnabled) {
        if (isEnabled) {
            sendLinkView.setAlpha(1);
            sendLinkView.setClickable(true);
            sendLinkView.setEnabled(true);
        } else {
            sendLinkView.setAlpha(0.5f);
            sendLinkView.setClickable(false);
            sendLinkView.setEnabled(false);
        }
    }

    /**
     * ==================== BACKGROUND THREAD - REQUEST PASSWORD RESET ====================
     */
    @Background
    void requestPasswordReset() {
        // Sends the same trimmed text that onSendLinkClick validated; the continuation returns
        // null and only forwards the finished task, and onResetPasswordResult moves itself onto
        // the main thread.
        authControllerInterface.resetPassword(emailField.getText().toString().trim()).continueWith(new Continuation() {
            @Override
            public Object then(Task task) throws Exception {
                onResetPasswordResult(task);
                return null;
            }
        });
    }

    //========================================================================================================================================
    //                                                       ACTION CLICK
    //========================================================================================================================================
    /**
     * ==================== CLICK - HELP ICON ====================
     */
    @Click(R.id.tvHelp)
    void onHelpClick() {
        // Opens the info screen in help-center mode.
        InfoActivity_.intent(this).mActivity_info_type(ACTIVITY_INFO_TYPE.GO_TO_HELP_CENTER).start();
    }

    /**
     * ==================== CLICK - BACK BUTTON ====================
     */
    @Click(R.id.ivBack)
    void onBackClick() {
        finish();
    }

    /**
     * ==================== CLICK - SEND LINK BUTTON ====================
     */
    @Click(R.id.tvSendLink)
    void onSendLinkClick() {
        // Validation runs on the trimmed text, so leading or trailing spaces do not cause a
        // rejection; only a valid address starts the request.
        if (!Util.IsEmail(emailField.getText().toString().trim())) {
            SimpleInformDialog mSimpleInformDialog = new SimpleInformDialog_();
            mSimpleInformDialog.setmForgot_passwprd_inform_type(SimpleInformDialog.FORGOT_PASSWPRD_INFORM_TYPE.EMAIL_NOT_CORRECT);
            mSimpleInformDialog.show(getSupportFragmentManager(), "SimpleInformDialog");
        } else {
            // Progress is shown before the background request starts; onResetPasswordResult hides
            // it when the task ends.
            showProgressDialog(false);
            requestPasswordReset();
        }
    }
}
