/*
 * Collects a publisher's business details, checks the required fields on the UI thread, and sends
 * them to the authentication service on a background thread. Clicking submit runs validate, which
 * builds a PublisherInfo and hands it to submitInfo; the continuation of the service task then
 * calls handleSubmitResult. On success the cached current user gets business type 1, and the
 * activity finishes with RESULT_OK and the server's message. On failure an error is shown and the
 * form stays open.
 */
package app.com.myscoop.activities.mission;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.com.myscoop.R;
import app.com.myscoop.activities.BaseActivity;
import app.com.myscoop.models.MessageReponse;
import app.com.myscoop.models.User;
import app.com.myscoop.models.mission.PublisherInfo;
import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services.common.ApplicationException;

import bolts.Task;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_certified_publisher)
public class CertifiedPublisherActivity extends BaseActivity implements View.OnClickListener {
    @ViewById(R.id.toolbar_back_image)
    ImageView backImage;
    @ViewById(R.id.toolbar_title_tv)
    TextView titleText;
    @ViewById(R.id.business_desc_layout)
    TextInputLayout businessDescLayout;
    @ViewById(R.id.business_desc_et)
    TextInputEditText businessDescEt;
    @ViewById(R.id.submit_tv)
    TextView submitText;

    @ViewById(R.id.surname_et)
    EditText surnameEt;
    @ViewById(R.id.business_name_et)
    EditText businessNameEt;
    @ViewById(R.id.business_address_et)
    EditText businessAddressEt;
    @ViewById(R.id.business_website_et)
    EditText businessWebsiteEt;
    @ViewById(R.id.social_url_1)
    EditText socialUrl1;
    @ViewById(R.id.social_url_2)
    EditText socialUrl2;
    @ViewById(R.id.social_url_3)
    EditText socialUrl3;
    @ViewById(R.id.business_phone_et)
    EditText businessPhoneEt;
    @ViewById(R.id.business_email_et)
    EditText businessEmailEt;

    @Inject
    AuthenticationServiceInterface authenticationServiceInterface;

    /**
     * Every check runs even after one fails, so all empty required fields show their errors at
     * once; cancel only decides at the end whether to submit. The website and the three social
     * URLs are optional and are passed on as typed, possibly empty.
     */
    private void validate() {
        try {
            boolean cancel = false;

            String surName = surnameEt.getText().toString();
            String businessName = businessNameEt.getText().toString();
            String businessAddress = businessAddressEt.getText().toString();
            String businessPhone = businessPhoneEt.getText().toString();
            String businessEmail = businessEmailEt.getText().toString();
            String businessDesc = businessDescEt.getText().toString();

            if (businessDesc.isEmpty()) {
                businessDescEt.setError(getString(R.string.description_require));
                cancel = true;
            }

            if (businessEmail.isEmpty()) {
                businessEmailEt.setError(getString(R.string.email_require));
                cancel = true;
            } else if (!isValidEmail(businessEmail)) {
                businessEmailEt.setError(getString(R.string.invalid_email));
                cancel = true;
            }

            if (businessPhone.isEmpty()) {
                businessPhoneEt.setError(getString(R.string.phone_require));
                cancel = true;
            }

            if (businessAddress.isEmpty()) {
                businessAddressEt.setError(getString(R.string.address_require));
                cancel = true;
            }

            if (businessName.isEmpty()) {
                businessNameEt.setError(getString(R.string.business_name_require));
                cancel = true;
            }

            if (surName.isEmpty()) {
                surnameEt.setError(getString(R.string.name_require));
                cancel = true;
            }

            if (cancel) {
                return;
            }

            // The dialog opened here is closed at the start of handleSubmitResult, on both the
            // success and the failure path.
            showProgressDialog(false);
            PublisherInfo concreteSubmitModel = new PublisherInfo(businessWebsiteEt.getText().toString(),
                    socialUrl1.getText().toString(),
                    socialUrl2.getText().toString(),
                    socialUrl3.getText().toString(),
                    surName,
                    businessName,
                    businessAddress,
                    businessPhone,
                    businessEmail,
                    businessDesc);
            submitInfo(concreteSubmitModel);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * TextUtils.isEmpty also rejects null, so Patterns.EMAIL_ADDRESS is matched only against
     * non-empty text.
     */
    private boolean isValidEmail(CharSequence target) {
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    @SuppressLint("ClickableViewAccessibility")
    @AfterViews
    void initViews() {
        // Injection has to happen here, before submitInfo uses authenticationServiceInterface.
        mCoreApplication.getApplicationComponent().inject(this);
        titleText.setText(getString(R.string.certified_publisher));
        backImage.setOnClickListener(this);
        submitText.setOnClickListener(this);

        // Once the description is longer than six lines, keep the parent from stealing its scroll gestures
        businessDescEt.setOnTouchListener((view, event) -> {
            // Above six lines the text scrolls inside the field. ACTION_MASK strips the pointer
            // index bits so the up test matches, and lifting the finger hands interception back to
            // the parent.
            if (businessDescEt.getLineCount() > 6) {
                view.getParent().requestDisallowInterceptTouchEvent(true);
                if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                    view.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
            // Returning false leaves the event to the EditText's own handling, so cursor placement
            // and its internal scrolling still work.
            return false;
        });
    }

    /**
     * Runs on a background thread and does not wait for the returned service task; the
     * continuation passes both success and failure to handleSubmitResult.
     */
    @Background
    void submitInfo(PublisherInfo publisherInfo) {
        authenticationServiceInterface.submitPublisherInfo(publisherInfo)
                .continueWith(task -> {
                    handleSubmitResult(task);
                    // The continuation's own result is unused, so it returns null.
                    return null;
                });
    }

    /**
     * Marked to run on the UI thread so that the dialog, view and finish calls happen on the main
     * thread even though the task continuation calls it.
     */
    @UiThread
    void handleSubmitResult(Task<MessageReponse> task) {
        try {
            hideProgressDialog();
            // Any task that is not faulted counts as success, and the message from its result is
            // returned to the caller under the "message" extra.
            if (!task.isFaulted()) {
                User user = mAuthenticationService.getCurrentUser();
                // Updates the stored current user so that later getCurrentUser calls see business
                // type 1.
                user.setBusinessType(1);
                mAuthenticationService.setCurrentUser(user);

                Intent returnIntent = new Intent();
                returnIntent.putExtra("message", task.getResult().getMessage());
                setResult(Activity.RESULT_OK, returnIntent);
                finish();
            } else {
                showErrorMessage((ApplicationException) task.getError());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        // Only the back image and the submit text register this listener in initViews; a click
        // with any other id matches no case and does nothing.
        switch (view.getId()) {
            case R.id.toolbar_back_image:
                onBackPressed();
                break;
            case R.id.submit_tv:
                validate();
                break;
        }
    }
}
