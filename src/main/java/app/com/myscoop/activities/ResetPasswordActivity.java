/*
 * Runs a password entry screen with a new-password field and a retype field, each masked by
 * default and paired with an eye icon that unmasks it. A TextWatcher on each field shows its icon
 * only while the field holds text. RxBinding text-change streams from both fields go into
 * combineLatest, which enables the Done button only while both fields are non-empty. All of this
 * is set up in initViews, which runs once the annotated views are bound; the toggles and click
 * handlers depend on those views.
 */
package app.com.myscoop.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.com.myscoop.R;
import app.com.myscoop.services.authentication.AuthenticationServiceInterface;

import com.jakewharton.rxbinding2.InitialValueObservable;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent;

import io.reactivex.Observable;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_reset_password)
public class ResetPasswordActivity extends BaseActivity {
    @ViewById(R.id.edtNewPassword)
    EditText newPasswordEdit;
    @ViewById(R.id.edtReTypeNewPassword)
    EditText reTypePasswordEdit;
    @ViewById(R.id.ivShowPassword)
    ImageView showNewPasswordIcon;
    @ViewById(R.id.ivShowRePassword)
    ImageView showReTypePasswordIcon;
    @ViewById(R.id.tvDone)
    TextView doneTextView;
    @ViewById(R.id.relRoot)
    RelativeLayout rootLayout;
    /**
     * Assigned in initViews and null until then; setPasswordTypeTextChangeListener must run only
     * after both are set.
     */
    InitialValueObservable<TextViewTextChangeEvent> newPasswordChanges;
    InitialValueObservable<TextViewTextChangeEvent> reTypePasswordChanges;
    @Inject
    AuthenticationServiceInterface mAuthenticationService;

    @Click(R.id.ivBack)
    void onBackClicked() {
        finish();
    }

    /**
     * A non-null transformation means the text is masked, so the check doubles as the current
     * visibility state. The icon's selected flag is flipped in step, and the cursor is then put
     * after the last character.
     */
    @Click(R.id.ivShowPassword)
    void toggleNewPasswordVisibility() {
        if (newPasswordEdit.getTransformationMethod() != null) {
            newPasswordEdit.setTransformationMethod(null);
        } else {
            newPasswordEdit.setTransformationMethod(new PasswordTransformationMethod());
        }

        showNewPasswordIcon.setSelected(!showNewPasswordIcon.isSelected());
        newPasswordEdit.setSelection(newPasswordEdit.getText().length());
    }

    /**
     * Same toggle as for the new-password field, applied to the retype field and its own icon.
     */
    @Click(R.id.ivShowRePassword)
    void toggleReTypePasswordVisibility() {
        if (reTypePasswordEdit.getTransformationMethod() != null) {
            reTypePasswordEdit.setTransformationMethod(null);
        } else {
            reTypePasswordEdit.setTransformationMethod(new PasswordTransformationMethod());
        }

        showReTypePasswordIcon.setSelected(!showReTypePasswordIcon.isSelected());
        reTypePasswordEdit.setSelection(reTypePasswordEdit.getText().length());
    }

    /**
     * Disabled means half alpha plus both clickable and enabled off, so a tap on Done does
     * nothing.
     */
    private void setEnableDoneTextView(boolean state) {
        if (state) {
            doneTextView.setAlpha(1.0f);
            doneTextView.setClickable(true);
            doneTextView.setEnabled(true);
        } else {
            doneTextView.setAlpha(0.5f);
            doneTextView.setClickable(false);
            doneTextView.setEnabled(false);
        }
    }

    private void setPasswordTypeTextChangeListener() {
        // combineLatest emits only after both sources have emitted, but an InitialValueObservable
        // emits its current text on subscribe, so a result comes at once. The combiner ignores the
        // events and reads each field's current length: new "abc" with retype "" gives true &&
        // false, which is false, so Done stays disabled.
        Observable.combineLatest(newPasswordChanges, reTypePasswordChanges, (newPswChangeEvent, retypePswChangeEvent) -> {
            boolean isNewPswValid = newPasswordEdit.getText().length() > 0;
            boolean isRetypePswValid = reTypePasswordEdit.getText().length() > 0;
            return isNewPswValid && isRetypePswValid;
        }).subscribe(validInput -> setEnableDoneTextView(validInput));
    }

    @AfterViews
    void initViews() {
        // Injection runs here, after the views are bound, so mAuthenticationService is null before
        // initViews.
        mCoreApplication.getApplicationComponent().inject(this);
        // Injection must come first, then the views can be configured.
        setButtonEffects(new int[]{R.id.ivBack, R.id.tvDone}, rootLayout);
        // Both fields start masked, so the first tap on either eye icon unmasks it.
        newPasswordEdit.setTransformationMethod(new PasswordTransformationMethod());
        reTypePasswordEdit.setTransformationMethod(new PasswordTransformationMethod());

        // These must be created before setPasswordTypeTextChangeListener subscribes to them.
        newPasswordChanges = RxTextView.textChangeEvents(newPasswordEdit);
        reTypePasswordChanges = RxTextView.textChangeEvents(reTypePasswordEdit);

        // Reads the field itself rather than charSequence; the icon is hidden only when the text
        // is empty.
        newPasswordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (newPasswordEdit.getText().toString().isEmpty()) {
                    showNewPasswordIcon.setVisibility(View.GONE);
                } else {
                    showNewPasswordIcon.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Mirrors the watcher above for the retype field and its icon.
        reTypePasswordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (reTypePasswordEdit.getText().toString().isEmpty()) {
                    showReTypePasswordIcon.setVisibility(View.GONE);
                } else {
                    showReTypePasswordIcon.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        setPasswordTypeTextChangeListener();
        // Runs after the subscription's first emission, so Done is disabled when setup ends and
        // stays that way until the next text change emits.
        setEnableDoneTextView(false);
    }

    /**
     * Can fire only while both fields are non-empty, since setEnableDoneTextView turns clicks off
     * otherwise.
     */
    @Click(R.id.tvDone)
    void onDoneClicked() {
        showProgressDialog(false);
    }
}
