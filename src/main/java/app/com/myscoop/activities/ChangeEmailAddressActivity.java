/*
 * Lets the user enter a new email address and submits it through
 * UserControllerInterface.changeEmail. setupViews injects dependencies, prefills the field from
 * the emailAddress extra, keeps the Next button disabled while the field is empty, and wires the
 * keyboard's done or enter action to submit. submitEmailChange runs on a background thread, and
 * its continuation runs on the UI thread. There it hides the progress dialog and either shows a
 * dialog whose button finishes the activity or shows the error. Slide animations are applied on
 * entry and reversed in onPause.
 */
package app.com.myscoop.activities;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import app.com.myscoop.R;
import app.com.myscoop.dialogs.SimpleInformDialog;
import app.com.myscoop.dialogs.SimpleInformDialog_;
import app.com.myscoop.services.common.ApplicationException;
import app.com.myscoop.services_new.new_user_controller.UserControllerInterface;
import app.com.myscoop.utils.Util;

import bolts.Task;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_change_email_address)
public class ChangeEmailAddressActivity extends BaseActivity {
    @ViewById(R.id.edtEmail)
    EditText emailField;
    @ViewById(R.id.tvNext)
    TextView doneButton;

    /**
     * Filled by the inject call in setupViews, which runs before any submit path can use it.
     */
    @Inject
    UserControllerInterface userController2;

    @Extra
    String emailAddress;

    /**
     * Disabling also dims the button to half opacity, and enabling restores full opacity.
     */
    private void onEnableDoneButton(boolean isEnable) {
        if (isEnable) {
            this.doneButton.setClickable(true);
            this.doneButton.setEnabled(true);
            this.doneButton.setAlpha(1f);
        } else {
            this.doneButton.setClickable(false);
            this.doneButton.setEnabled(false);
            this.doneButton.setAlpha(0.5f);
        }
    }

    @AfterViews
    void setupViews() {
        this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        this.mCoreApplication.getApplicationComponent().inject(this);
        // A null, empty or whitespace-only extra leaves the field empty.
        if (this.emailAddress != null && !this.emailAddress.trim().equals("")) {
            this.emailField.setText(this.emailAddress);
        }

        // The watcher is attached only after setText, so a prefilled address still leaves the
        // button disabled until the text is edited.
        this.onEnableDoneButton(false);

        emailField.setOnEditorActionListener((v, actionId, event) -> {
            // Fires for the IME done action or a hardware Enter key-down. The trimmed text is
            // submitted directly, without the Util.IsEmail check or showProgressDialog used by
            // onNextClicked. Returning false leaves the event to the editor's default handling.
            if (actionId == EditorInfo.IME_ACTION_DONE || (event != null
                    && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                    && event.getAction() == KeyEvent.ACTION_DOWN)) {
                submitEmailChange(this.emailField.getText().toString().trim());
                hideKeyboard();
            }
            return false;
        });

        toggleKeyboard(this.emailField);

        this.emailField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only emptiness is checked here, so whitespace alone enables the button. The
                // format is checked when Next is clicked.
                if (ChangeEmailAddressActivity.this.emailField.getText().toString().isEmpty()) {
                    onEnableDoneButton(false);
                } else {
                    onEnableDoneButton(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Background
    void submitEmailChange(String email) {
        // Task.UI_THREAD_EXECUTOR runs the continuation on the main thread, which is where the
        // dialog and activity calls below are made.
        this.userController2.changeEmail(email).continueWith(task -> {
            // The progress dialog is hidden for both success and failure.
            this.hideProgressDialog();
            if (!task.isFaulted()) {
                SimpleInformDialog dialog = new SimpleInformDialog_();
                dialog.setmInformError("Verification is pending", "Please check your inbox and follow the verification steps.");
                dialog.setOnButtonClick(() -> {
                    this.finish();
                });
                dialog.show(getSupportFragmentManager(), "");
            } else {
                this.showErrorMessage((ApplicationException) task.getError());
            }
            return null;
        }, Task.UI_THREAD_EXECUTOR);
    }

    @Click(R.id.btnBack)
    void onBackClicked() {
        finish();
        hideKeyboard();
    }

    @Click(R.id.tvNext)
    void onNextClicked() {
        // Invalid input sets an error on the field and sends no request.
        if (Util.IsEmail(emailField.getText().toString().trim())) {
            showProgressDialog(true);
            submitEmailChange(emailField.getText().toString().trim());
            hideKeyboard();
        } else {
            emailField.setError(getResources().getString(R.string.invalid_email));
        }
    }

    @Override
    public void hideKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPause() {
        // Plays the reverse slide when the screen pauses, mirroring the entry animation set in
        // setupViews.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        super.onPause();
    }

    @Override
    public void onStop() {
        hideKeyboard();
        super.onStop();
    }
}
