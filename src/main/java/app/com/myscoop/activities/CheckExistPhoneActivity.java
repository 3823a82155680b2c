/*
 * Lets the user enter a phone number and pick a country dialing code, then asks the user
 * controller whether that number exists, showing the invalid-phone label unless the answer is yes.
 * initScreen seeds mCountry from the device locale when none is set, turns it into a "+"-prefixed
 * dialing code for the country label, and leaves Continue disabled. A text watcher enables
 * Continue whenever the field holds non-blank text. Continue runs checkPhoneExists off the main
 * thread; it shows a progress dialog, sends the number with mCountry, and its continuation hands
 * the task to showExistenceResult on the main thread. The country dialog listener overwrites
 * mCountry and mCountryCode, so a later check uses the newly chosen country.
 */
package app.com.myscoop.activities;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.com.myscoop.R;
import app.com.myscoop.dialogs.ChooseCountryCodeDialog;
import app.com.myscoop.dialogs.ChooseCountryCodeDialog_;
import app.com.myscoop.listeners.OnReceivedCountryCodeListener;
import app.com.myscoop.services_new.new_user_controller.UserControllerInterface;
import app.com.myscoop.services_new.scoop_controller.IsResult;
import app.com.myscoop.utils.Iso2Phone;

import bolts.Continuation;
import bolts.Task;

import java.util.Locale;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_check_exist_phone)
public class CheckExistPhoneActivity extends VerifyPhoneActivity{

    @ViewById(R.id.edtPhoneNumber)
    EditText phoneNumberEdit;
    @ViewById(R.id.tvInformInvalidPhone)
    TextView invalidPhoneTextView;
    @ViewById(R.id.tvCountryNameAndCode)
    TextView countryNameTextView;
    @ViewById(R.id.tvContinue)
    TextView continueTextView;

    @Inject
    UserControllerInterface mUserControllerInterface;

    /**
     * ISO country code sent with every existence check; it comes from the locale in initScreen or
     * from the country dialog.
     */
    private String mCountry;
    /**
     * Dialing code kept with a leading "+"; it is only shown in the country label and never sent
     * with the check.
     */
    private String mCountryCode;

    /**
     * Half alpha dims the Continue label, and clearing both clickable and enabled stops taps from
     * reaching onContinueClicked.
     */
    private void enableContinueTv(boolean enable) {
        if (enable) {
            continueTextView.setAlpha(1.0F);
            continueTextView.setClickable(true);
            continueTextView.setEnabled(true);
        } else {
            continueTextView.setAlpha(0.5F);
            continueTextView.setClickable(false);
            continueTextView.setEnabled(false);
        }
    }

    private void setTextChangeForPhoneEdt(){
        if (phoneNumberEdit != null) {
            phoneNumberEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Trimming makes a field holding only spaces count as empty, so Continue stays
                    // disabled for it.
                    String str = phoneNumberEdit.getText().toString().trim();
                    if(str == null || str.equalsIgnoreCase("")) {
                        enableContinueTv(false);
                    } else {
                        enableContinueTv(true);
                    }
                }
            });
        }
    }

    @AfterViews
    void initScreen(){
        // Injection happens here, after the views are bound, so mUserControllerInterface is null before the
        // first setContentView.
        mCoreApplication.getApplicationComponent().inject(this);

        if (mCountry == null || mCountry.equalsIgnoreCase("")) {
            mCountry = Locale.getDefault().getCountry();
        }
        if (mCountry != null) {
            mCountryCode = Iso2Phone.getPhone(mCountry);
        }
        if (mCountryCode != null) {
            // Adds a plus only when it is missing, so "44" and "+44" both display as "+44".
            mCountryCode = mCountryCode.startsWith("+") ? mCountryCode : "+" + mCountryCode;
            countryNameTextView.setText(mCountry + " " + mCountryCode);
        }
        setTextChangeForPhoneEdt();
        enableContinueTv(false);
    }

    @UiThread
    void showExistenceResult(Task task) {

        hideProgressDialog();

        // A null or faulted task is treated like a "no" answer; INVISIBLE rather than GONE keeps
        // the label's space, so the layout does not shift.
        if (task == null || task.isFaulted() || !((IsResult) task.getResult()).isYes()) {
            invalidPhoneTextView.setVisibility(View.VISIBLE);
        } else {
            invalidPhoneTextView.setVisibility(View.INVISIBLE);
        }
    }

    @Background
    void checkPhoneExists(final String mPhone) {

        // This method runs on a background thread, so the dialog is posted to the main thread
        // before the request starts.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showProgressDialog(false);
            }
        });

        // showExistenceResult is marked @UiThread, so the views are touched on the main thread
        // whichever thread runs this continuation.
        mUserControllerInterface.isExistPhoneNumber(mPhone, mCountry).continueWith(new Continuation<IsResult, Object>() {
            @Override
            public Object then(Task<IsResult> task) throws Exception {
               showExistenceResult(task);
                return null;
            }
        });
    }

    @Click(R.id.linCountryNameAndCode)
    void showCountryCodeDialog() {
        ChooseCountryCodeDialog dialog = new ChooseCountryCodeDialog_();
        dialog.setOnReceivedCountryCodeListener(new OnReceivedCountryCodeListener() {
            @Override
            public void onReceivedCountryCode(String countryCode, String phoneCode, String isoCode) {
                mCountry = isoCode;
                mCountryCode = phoneCode.startsWith("+") ? phoneCode : "+" + phoneCode;
                if (mCountryCode != null) {
                    countryNameTextView.setText(mCountry + " " + mCountryCode);
                }
            }
        });
        dialog.show(getSupportFragmentManager(), "");
    }

    @Click(R.id.tvContinue)
    void onContinueClicked() {
        checkPhoneExists(phoneNumberEdit.getText().toString());
    }

    @Click(R.id.ivBack)
    void onBackClicked(){
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
