/*
 * Asks for the current password before account deletion. initScreen injects
 * settingsServiceInterface, masks the password field and hides the keyboard on outside taps. The
 * delete button adds a click delay to itself and then runs confirmPassword on a background thread.
 * The result either opens the tell-us screen on the UI thread or shows the service error. An eye
 * toggle switches the field between masked and plain text.
 */
package app.com.myscoop.activities;

import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.com.myscoop.R;
import app.com.myscoop.services.common.ApplicationException;
import app.com.myscoop.services.settings.ConfirmCurrentPasswordInfo;
import app.com.myscoop.services.settings.SettingsServiceInterface;
import app.com.myscoop.utils.ViewUtils;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_delete_normal_account)
public class DeleteNormalAccountActivity extends DeleteAccountActivity {
    @ViewById(R.id.linRoot)
    LinearLayout rootLayout;
    @ViewById(R.id.edtPassword)
    EditText passwordEditText;
    @ViewById(R.id.ivShowPassword)
    ImageView showPasswordImage;

    @Inject
    SettingsServiceInterface settingsServiceInterface;

    @Override
    @AfterViews
    void initScreen(){
        // Injection must come before super.initScreen and any click, because settingsServiceInterface is
        // null until this call.
        mCoreApplication.getApplicationComponent().inject(this);
        super.initScreen();

        // The field starts masked, and the image's selected state starts false to match;
        // onTogglePasswordClicked relies on the two staying paired.
        passwordEditText.setTransformationMethod(new PasswordTransformationMethod());
        showPasswordImage.setSelected(false);
        setupHideKeyboardWhenTouchOutside(rootLayout);
    }

    @Click(R.id.tvDeleteMyAccount)
    void onDeleteAccountClicked(){
        //delay button
        ViewUtils.onAddDelayTimeForClick(findViewById(R.id.tvDeleteMyAccount), 2000);
        confirmPassword();
    }

    @Background
    void confirmPassword() {
        // The trimmed text is stored in the inherited password field before the request, and it
        // stays set even when confirmation fails.
        password = passwordEditText.getText().toString().trim();
        ConfirmCurrentPasswordInfo requestInfo = new ConfirmCurrentPasswordInfo(password);
        settingsServiceInterface.confirmCurrentPassword(requestInfo)
                .continueWith(task -> {
                    if (!task.isFaulted()) {
                        onPasswordConfirmed();
                    } else {
                        showErrorMessage((ApplicationException) task.getError());
                    }
                    return null;
                });
    }

    @UiThread
    void onPasswordConfirmed() {
        onOpenDeleteTellUsScreen();
    }

    @Click(R.id.relTogglePassword)
    void onTogglePasswordClicked() {
        // A null transformation method means the text is visible. Null therefore marks the shown
        // state, and any non-null method marks the masked state.
        if (passwordEditText.getTransformationMethod() != null) {
            passwordEditText.setTransformationMethod(null);
        } else {
            passwordEditText.setTransformationMethod(new PasswordTransformationMethod());
        }
        showPasswordImage.setSelected(!showPasswordImage.isSelected());
        // Puts the cursor back at the end of the text after the display mode changes.
        passwordEditText.setSelection(passwordEditText.getText().length());
    }
}
