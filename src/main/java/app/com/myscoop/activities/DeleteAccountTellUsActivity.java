/*
 * Collects the user's free-text reason for deleting the account. When the views are ready, it
 * focuses the reason field and toggles the keyboard for it. The Next button passes the typed text
 * to the parent's final-step navigation.
 */
package app.com.myscoop.activities;

import android.widget.EditText;

import app.com.myscoop.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_tell_us_delete_account)
public class DeleteAccountTellUsActivity extends DeleteAccountActivity {
    @ViewById(R.id.edtReason)
    EditText reasonEditText;

    @Override
    @AfterViews
    void initScreen(){
        super.initScreen();

        reasonEditText.requestFocus();
        toggleKeyboard(reasonEditText);
    }

    @Click(R.id.relNext)
    void onNextClicked() {
        onOpenDeleteFinalStepScreen(reasonEditText.getText().toString());
    }
}
