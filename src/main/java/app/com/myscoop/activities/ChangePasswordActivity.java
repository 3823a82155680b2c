/*
 * Runs a screen where the signed-in user changes their password, using three password fields, eye
 * icons that unmask each field, and a Done button. setupViews builds text-change observables for
 * the fields and must do so before setPasswordTypeTextChangeListener combines them, so that Done
 * is enabled only while all three fields have text. onSubmitClick shows a progress dialog and
 * passes the trimmed values to changePassword, which calls the authentication service on a
 * background thread. onPasswordChanged receives the task on the UI thread. On success it stores
 * the returned token on the current user and shows a dialog whose confirmation calls stopXMPP and
 * clearAllAuthorCachedData and opens the landing screen.
 */
package app.com.myscoop.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.com.myscoop.R;
import app.com.myscoop.dialogs.SucceedDialog;
import app.com.myscoop.dialogs.SucceedDialog_;
import app.com.myscoop.models.ChangePasswordInfo;
import app.com.myscoop.models.ChangePasswordResult;
import app.com.myscoop.models.User;
import app.com.myscoop.services.common.ApplicationException;

import bolts.Task;

import com.jakewharton.rxbinding2.InitialValueObservable;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_change_password)
public class ChangePasswordActivity extends BaseActivity {

    @ViewById(R.id.edtCurrentPassword)
    EditText currentPassword;

    @ViewById(R.id.edtNewPassword)
    EditText newPassword;

    @ViewById(R.id.edtReTypeNewPassword)
    EditText reTypeNewPassword;

    @ViewById(R.id.ivShowOldPassword)
    ImageView showOldPassword;

    @ViewById(R.id.ivShowPassword)
    ImageView showPassword;

    @ViewById(R.id.ivShowRePassword)
    ImageView showRePassword;

    @ViewById(R.id.relDone)
    RelativeLayout doneLayout;

    /**
     * These are raw-typed and are only read by setPasswordTypeTextChangeListener. An
     * InitialValueObservable emits the field's current text on subscription, so the combined check
     * runs once straight away.
     */
    InitialValueObservable currentPasswordChanges;
    InitialValueObservable newPasswordChanges;
    InitialValueObservable reTypePasswordChanges;

    private void setEnableDoneTextView(boolean enable) {
        if (enable) {
            doneLayout.setAlpha(1);
            doneLayout.setClickable(true);
            doneLayout.setEnabled(true);
        } else {
            doneLayout.setAlpha(0.5f);
            doneLayout.setClickable(false);
            doneLayout.setEnabled(false);
        }
    }

    @AfterViews
    void setupViews() {
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        mCoreApplication.getApplicationComponent().inject(this);
        // Done starts disabled. The combined check re-confirms this at once, because all three
        // fields are empty at first.
        doneLayout.setClickable(false);
        doneLayout.setAlpha(0.5f);
        doneLayout.setEnabled(false);
        currentPasswordChanges = RxTextView.textChangeEvents(currentPassword);
        newPasswordChanges = RxTextView.textChangeEvents(newPassword);
        reTypePasswordChanges = RxTextView.textChangeEvents(reTypeNewPassword);
        toggleKeyboard(currentPassword);
        // Must follow the three observable assignments above, since combineLatest is given these
        // fields and would get null otherwise.
        setPasswordTypeTextChangeListener();
        currentPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence char_seq, int start_pos, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence char_seq, int start_pos, int before, int count) {
                // The eye icon is hidden while the field is empty and shown once it has text. The
                // same pattern repeats for the other two fields.
                if (currentPassword.getText().toString().isEmpty()) {
                    showOldPassword.setVisibility(View.GONE);
                } else {
                    showOldPassword.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable ed) {
            }
        });
        newPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence char_seq, int start_pos, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence char_seq, int start_pos, int before, int count) {
                if (newPassword.getText().toString().isEmpty()) {
                    showPassword.setVisibility(View.GONE);
                } else {
                    showPassword.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable ed) {
            }
        });

        reTypeNewPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence char_seq, int start_pos, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence char_seq, int start_pos, int before, int count) {
                if (reTypeNewPassword.getText().toString().isEmpty()) {
                    showRePassword.setVisibility(View.GONE);
                } else {
                    showRePassword.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable ed) {

            }
        });
    }

    @Background
    void changePassword(ChangePasswordInfo changePasswordInfo) {
        // continueWith runs the callback whether the task succeeded or failed, so
        // onPasswordChanged must handle both. Its @UiThread annotation moves that handling onto
        // the main thread.
        mAuthenticationService.changePassword(changePasswordInfo).continueWith(task -> {
            onPasswordChanged(task);
            return null;
        });
    }

    @UiThread
    void onPasswordChanged(Task task) {
        // The progress dialog is dismissed before the branch so it closes on failure as well.
        hideProgressDialog();
        if (!task.isFaulted()) {
            hideProgressDialog();
            // Task is raw, so the ChangePasswordResult type is not checked at compile time and
            // rests on what changePassword returns.
            ChangePasswordResult changePasswordResult = (ChangePasswordResult) task.getResult();
            User user = mAuthenticationService.getCurrentUser();
            // The access token returned by the change replaces the stored user's token, and
            // setCurrentUser saves the updated user.
            user.setAccessToken(changePasswordResult.getUserToken());
            mAuthenticationService.setCurrentUser(user);

            SucceedDialog dialog = new SucceedDialog_();
            dialog.setMessage(getString(R.string.password_changed));
            // Runs when the success dialog confirms. Teardown happens first, then the landing
            // screen starts and this activity finishes. Any exception is printed and swallowed,
            // leaving the user on this screen.
            dialog.setOnSuccessListener(() -> {
                try {
                    ChangePasswordActivity.this.stopXMPP();
                    ChangePasswordActivity.this.clearAllAuthorCachedData();
                    LandingActivity_.intent(ChangePasswordActivity.this).start();
                    ChangePasswordActivity.this.finish();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            });
            dialog.show(getSupportFragmentManager(), "SucceedDialog");
        } else {
            // The error is cast to ApplicationException before it is passed to showErrorMessage.
            showErrorMessage((ApplicationException) task.getError());
        }
    }

    @Click(R.id.ivBack)
    void onBackClick() {
        finish();
    }

    @Click(R.id.relDone)
    void onSubmitClick() {
        showProgressDialog(false);
        // Values are trimmed before sending; for example "  abc " is sent as "abc". The Done check
        // counts untrimmed length, so a field of spaces still enables the button.
        String oldPassword =currentPassword.getText().toString().trim();
        String newPasswordTxt =newPassword.getText().toString().trim();
        String rePassword =reTypeNewPassword.getText().toString().trim();
        changePassword(new ChangePasswordInfo(oldPassword,newPasswordTxt,rePassword));

    }

    @Override
    protected void onPause() {
        // The leaving animation mirrors the slide used on entry in setupViews.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        super.onPause();
    }

    @Click(R.id.ivShowPassword)
    void toggleNewPasswordVisibility() {
        // A null transformation shows plain text and a PasswordTransformationMethod masks it, so
        // each tap flips between the two. The icon's selected state flips alongside. Swapping the
        // method can move the cursor, which is why it is put back at the end afterwards.
        newPassword.setTransformationMethod((newPassword.getTransformationMethod() != null) ? null : new PasswordTransformationMethod());
        showPassword.setSelected((!showPassword.isSelected()) ? true : false);
        // move cursor at last
        newPassword.setSelection(newPassword.getText().length());
    }

    /**
     * Same toggle as the new-password field, applied to the retyped field and its icon.
     */
    @Click(R.id.ivShowRePassword)
    void toggleReTypePasswordVisibility() {
        reTypeNewPassword.setTransformationMethod((reTypeNewPassword.getTransformationMethod() != null) ? null : new PasswordTransformationMethod());
        showRePassword.setSelected((!showRePassword.isSelected()) ? true : false);
        // move cursor at last
        reTypeNewPassword.setSelection(reTypeNewPassword.getText().length());
    }

    /**
     * Same toggle, applied to the current-password field and its icon.
     */
    @Click(R.id.ivShowOldPassword)
    void toggleCurrentPasswordVisibility() {
        currentPassword.setTransformationMethod((currentPassword.getTransformationMethod() != null) ? null : new PasswordTransformationMethod());
        showOldPassword.setSelected((!showOldPassword.isSelected()) ? true : false);
        // move cursor at last
        currentPassword.setSelection(currentPassword.getText().length());
    }


    private void setPasswordTypeTextChangeListener() {
        // Fires whenever any field changes, once all three have emitted. The combiner ignores the
        // events and reads the fields directly. For example, "a", "b" and an empty retype give
        // true && true && false = false, so Done stays disabled.
        Observable.combineLatest(
                currentPasswordChanges, newPasswordChanges, reTypePasswordChanges,
                (currentPasswordEvent, newPasswordEvent, retypePasswordEvent) -> {
                    boolean isCurrentPassword = currentPassword.getText().length() > 0;
                    boolean isNewPassword = newPassword.getText().length() > 0;
                    boolean isReTypePassword = reTypeNewPassword.getText().length()>0;
                    return isCurrentPassword && isNewPassword&&isReTypePassword;
                })
                .subscribe(isEnabled -> {
                    // The cast is needed because the raw observables give the combined value the
                    // type Object.
                    setEnableDoneTextView((Boolean) isEnabled);
                });
    }
}
