/*
 * Shows the user's earnings balance, cash-out history and payout email, and lets the user cash out
 * or change that email. setupViews injects the services, wires the click handlers, and picks
 * password entry or social confirmation from the profile's social platform value. It also
 * registers Facebook and Twitter login callbacks and starts loading the summary. Each network call
 * starts in a @Background method, and its Bolts task continues on the UI thread executor into a
 * @UiThread handler that hides progress and either updates views or shows the error. onClick
 * validates input and builds a PayoutRequest, gated by the confirm icon and tokens that the social
 * callbacks set.
 */
package app.com.myscoop.activities.mission;

import android.content.Intent;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.myscoop.R;
import app.com.myscoop.activities.BaseActivity;
import app.com.myscoop.adapters.mission.CashoutHistoryAdapter;
import app.com.myscoop.models.User;
import app.com.myscoop.models.paymentv2.CashoutHistory;
import app.com.myscoop.models.paymentv2.EarningSummary;
import app.com.myscoop.models.paymentv2.PayoutRequest;
import app.com.myscoop.models.paymentv2.PayoutResponse;
import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services.common.ApplicationException;
import app.com.myscoop.services.payment.V2PaymentServiceInterface;
import app.com.myscoop.utils.Util;
import app.com.myscoop.utils.ViewUtils;

import bolts.Continuation;
import bolts.Task;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.Twitter;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterConfig;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;
import com.twitter.sdk.android.core.identity.TwitterLoginButton;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_release_earning)
public class ReleaseEarningActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Null until setupViews calls inject; both services are read only after that call.
     */
    @Inject
    V2PaymentServiceInterface v2PaymentService;
    @Inject
    AuthenticationServiceInterface authenticationService;

    @ViewById(R.id.toolbar_back_image)
    ImageView toolbarBackImage;
    @ViewById(R.id.toolbar_title_tv)
    TextView toolbarTitle;
    @ViewById(R.id.money_tv)
    TextView moneyText;
    @ViewById(R.id.user_name_tv)
    TextView userNameText;
    @ViewById(R.id.time_tv)
    TextView timeText;
    @ViewById(R.id.earning_tv)
    TextView earningText;
    @ViewById(R.id.paypal_fee_tv)
    TextView paypalFeeText;
    @ViewById(R.id.cash_out_tv)
    TextView cashOutText;
    @ViewById(R.id.email_et)
    EditText emailEditText;
    @ViewById(R.id.password_et)
    EditText passwordEditText;
    @ViewById(R.id.history_layout)
    LinearLayout historyLayout;
    @ViewById(R.id.recycler_view)
    RecyclerView recyclerView;
    @ViewById(R.id.progress_bar)
    ProgressBar progressBar;
    @ViewById(R.id.content_layout)
    NestedScrollView contentLayout;
    @ViewById(R.id.password_tv)
    TextView passwordText;
    @ViewById(R.id.social_layout)
    LinearLayout socialLayout;
    @ViewById(R.id.ivFacebook)
    ImageView facebookIcon;
    @ViewById(R.id.ivTwitter)
    ImageView twitterIcon;
    @ViewById(R.id.balance_layout)
    LinearLayout balanceLayout;
    @ViewById(R.id.money_tv_2)
    TextView moneyText2;
    @ViewById(R.id.enter_info_layout)
    LinearLayout enterInfoLayout;
    @ViewById(R.id.current_email_layout)
    LinearLayout currentEmailLayout;
    @ViewById(R.id.email_tv)
    TextView emailText;
    @ViewById(R.id.edit_image)
    ImageView editImage;
    @ViewById(R.id.done_image)
    ImageView doneImage;
    @ViewById(R.id.confirm_image)
    ImageView confirmImage;

    /**
     * User id from the most recent successful Facebook or Twitter login, compared with the
     * profile's social id.
     */
    private long mSocialId;
    /**
     * Stays empty until a social login succeeds, so a password-login user sends empty tokens in
     * every PayoutRequest.
     */
    private String token = "";
    /**
     * Set only by the Twitter callback; a Facebook login leaves it empty.
     */
    private String secretToken = "";
    /**
     * Handed to Util.endAuthorizeInProgress before each Twitter login is started.
     */
    private TwitterAuthClient mTwitterAuthClient;
    private CallbackManager callbackManager;
    /**
     * Never added to the layout; it is used only to start Twitter login through callOnClick and to
     * receive forwarded activity results.
     */
    private TwitterLoginButton twitterLogin;

    @AfterViews
    void setupViews() {
        // Must come first, because authenticationService is read just below and v2PaymentService
        // is read by loadEarningSummary.
        mCoreApplication.getApplicationComponent().inject(this);
        toolbarTitle.setText(getString(R.string.your_earning));
        toolbarBackImage.setOnClickListener(this);
        cashOutText.setOnClickListener(this);
        editImage.setOnClickListener(this);
        doneImage.setOnClickListener(this);
        facebookIcon.setOnClickListener(this);
        twitterIcon.setOnClickListener(this);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        // Stops the list scrolling by itself, so it scrolls together with the enclosing
        // NestedScrollView.
        recyclerView.setNestedScrollingEnabled(false);

        final User user = authenticationService.getCurrentUser();
        userNameText.setText(getString(R.string.user_name, user.getUsername()));
        // Shows today's device date as day, short month name and four-digit year, with US-English
        // month names whatever the device locale.
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy", Locale.US);
        timeText.setText(sdf.format(Calendar.getInstance().getTime()));
        // Returns at once; the summary is applied later on the UI thread by onSummaryLoaded.
        loadEarningSummary();

        // Value 0 shows the password field and hides social confirmation; 1 shows only the
        // Facebook icon; any other value shows only the Twitter icon.
        if(user.getProfile().getSocialFlatform() == 0) {
            passwordText.setVisibility(View.VISIBLE);
            passwordEditText.setVisibility(View.VISIBLE);
            socialLayout.setVisibility(View.GONE);
        } else {
            passwordText.setVisibility(View.GONE);
            passwordEditText.setVisibility(View.GONE);
            // With the password field hidden, the email field is the last input, so its keyboard
            // action becomes Done.
            emailEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);

            socialLayout.setVisibility(View.VISIBLE);
            if(user.getProfile().getSocialFlatform() == 1) {
                facebookIcon.setVisibility(View.VISIBLE);
                twitterIcon.setVisibility(View.GONE);
            } else {
                facebookIcon.setVisibility(View.GONE);
                twitterIcon.setVisibility(View.VISIBLE);
            }
        }
        // Held in a final local so the anonymous login callbacks can compare against it.
        final long userSocialId = user.getProfile().getSocialId();

        //facebook
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {

                    @Override
                    public void onSuccess(LoginResult result) {
                        token = result.getAccessToken().getToken();
                        // Parses the string user id to a long. Only a match reveals confirmImage,
                        // which onClick requires while socialLayout is visible, so a mismatched
                        // account's token is stored but cannot be submitted.
                        mSocialId = Long.valueOf(result.getAccessToken().getUserId());
                        if (mSocialId == userSocialId) {
                            confirmImage.setVisibility(View.VISIBLE);
                        } else {
                            Toast.makeText(ReleaseEarningActivity.this, getResources().getString(R.string.your_account_did_not_match_with_myscoop_account), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        Toast.makeText(getApplicationContext(), exception.getMessage(), Toast.LENGTH_SHORT)
                                .show();
                    }

                });

        //twitter
        TwitterAuthConfig config = new TwitterAuthConfig
                (
                        "YOUR_TWITTER_CONSUMER_KEY", "YOUR_TWITTER_CONSUMER_SECRET"
                );
        // Initialises the Twitter SDK before the auth client and login button below are created
        // from it.
        Twitter.initialize(new TwitterConfig.Builder(this)
                .twitterAuthConfig(config)
                .build()
        );
        mTwitterAuthClient = new TwitterAuthClient();
        twitterLogin = new TwitterLoginButton(this);
        twitterLogin.setCallback(new Callback<TwitterSession>() {
            @Override
            public void failure(TwitterException exception) {
                Toast.makeText(getApplicationContext(), exception.getMessage(), Toast.LENGTH_LONG)
                        .show();
            }

            @Override
            public void success(Result<TwitterSession> result) {
                // Twitter supplies both a token and a secret; both are copied into later
                // PayoutRequests.
                mSocialId = result.data.getUserId();
                TwitterSession session = result.data;
                token = session.getAuthToken().token;
                secretToken = session.getAuthToken().secret;
                if (mSocialId == userSocialId) {
                    confirmImage.setVisibility(View.VISIBLE);
                } else {
                    Toast.makeText(ReleaseEarningActivity.this, getResources().getString(R.string.your_account_did_not_match_with_myscoop_account), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Background
    void loadEarningSummary() {
        // The continuation runs on Task.UI_THREAD_EXECUTOR. @Background only moves the call that
        // starts the request off the main thread.
        v2PaymentService.getSummary().continueWith((Continuation<EarningSummary, Object>) task -> {
            onSummaryLoaded(task);
            return null;
        }, Task.UI_THREAD_EXECUTOR);
    }

    @Background
    void requestPayout(PayoutRequest request) {
        // Same pattern as the summary load: on success or failure, onPayoutResult receives the
        // task on the UI thread.
        v2PaymentService.payout(request).continueWith(new Continuation<PayoutResponse, Void>() {
            @Override
            public Void then(Task<PayoutResponse> task) throws Exception {
                onPayoutResult(task);
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    @Background
    void requestEmailUpdate(PayoutRequest request) {
        // The response body is never read; only whether the task faulted decides what
        // onEmailUpdateResult does.
        v2PaymentService.updateReceiverEmail(request).continueWith(new Continuation<ResponseBody, Void>() {
            @Override
            public Void then(Task<ResponseBody> task) throws Exception {
                onEmailUpdateResult(task);
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    @UiThread
    void onSummaryLoaded(Task<EarningSummary> task) {
        // Any exception here is printed and otherwise ignored, including a ClassCastException if
        // the task error is not an ApplicationException.
        try {
            progressBar.setVisibility(View.GONE);
            if (!task.isFaulted()) {
                contentLayout.setVisibility(View.VISIBLE);
                EarningSummary summary = task.getResult();
                // compareTo ignores scale where equals does not, so both 0 and 0.00 count as zero.
                // A zero total shows "$0", dims the cash-out button to 0.4 alpha and hides
                // balanceLayout, which makes the cash-out click do nothing.
                if(summary.getTotalEarning().compareTo(BigDecimal.ZERO) == 0) {
                    balanceLayout.setVisibility(View.GONE);
                    moneyText2.setVisibility(View.VISIBLE);
                    moneyText2.setText("$0");
                    cashOutText.setAlpha(0.4f);
                } else {
                    balanceLayout.setVisibility(View.VISIBLE);
                    moneyText2.setVisibility(View.GONE);
                    // Values are joined into the text as returned, with no formatting; for
                    // example, earning 10.50 and fee 0.50 show as "+ $10.50" and "- $0.50".
                    earningText.setText("+ $" + summary.getEarning());
                    paypalFeeText.setText("- $" + summary.getPayoutFee());
                    moneyText.setText("$" + summary.getTotalEarning());
                    cashOutText.setAlpha(1f);
                }

                // With no stored email, the entry fields are shown and cash-out sends the typed
                // email. Otherwise the stored email is shown read-only and cash-out sends a null
                // email.
                if(summary.getPrimaryEmail().isEmpty()) {
                    enterInfoLayout.setVisibility(View.VISIBLE);
                    currentEmailLayout.setVisibility(View.GONE);
                    editImage.setVisibility(View.GONE);
                } else {
                    enterInfoLayout.setVisibility(View.GONE);
                    currentEmailLayout.setVisibility(View.VISIBLE);
                    editImage.setVisibility(View.VISIBLE);
                    emailText.setText(summary.getPrimaryEmail());
                }

                ArrayList<CashoutHistory> items = summary.getCashoutHistories();
                // A null or empty history list hides the whole history section.
                if(items != null && items.size() > 0) {
                    historyLayout.setVisibility(View.VISIBLE);
                    CashoutHistoryAdapter adapter = new CashoutHistoryAdapter(this, items);
                    recyclerView.setAdapter(adapter);
                } else {
                    historyLayout.setVisibility(View.GONE);
                }
            } else {
                ApplicationException exception = (ApplicationException) task.getError();
                showErrorMessage(exception);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @UiThread
    void onPayoutResult(Task<PayoutResponse> task) {
        try {
            hideProgressDialog();
            if (!task.isFaulted()) {
                PayoutResponse response = task.getResult();
                Intent intent = new Intent();
                // The sent amount is passed back as a string extra under "total" with RESULT_OK;
                // the activity finishes only on success.
                intent.putExtra("total", String.valueOf(response.getSendAmount()));
                setResult(RESULT_OK, intent);
                finish();
            } else {
                ApplicationException exception = (ApplicationException) task.getError();
                showErrorMessage(exception);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @UiThread
    void onEmailUpdateResult(Task<ResponseBody> task) {
        try {
            hideProgressDialog();
            if (!task.isFaulted()) {
                // Shows the email the user typed, not a value returned by the server, and switches
                // back to read-only mode with the edit icon.
                currentEmailLayout.setVisibility(View.VISIBLE);
                enterInfoLayout.setVisibility(View.GONE);
                emailText.setText(emailEditText.getText().toString());
                editImage.setVisibility(View.VISIBLE);
                doneImage.setVisibility(View.GONE);
            } else {
                ApplicationException exception = (ApplicationException) task.getError();
                showErrorMessage(exception);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to both the Facebook manager and the Twitter button.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        twitterLogin.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_back_image:
                onBackPressed();
                break;
            case R.id.cash_out_tv:
                // Cash-out acts only while balanceLayout is visible, which onSummaryLoaded sets
                // only for a non-zero total.
                if(balanceLayout.getVisibility() == View.VISIBLE) {
                    if(enterInfoLayout.getVisibility() == View.VISIBLE) {
                        String email = emailEditText.getText().toString();
                        String password = passwordEditText.getText().toString();

                        if (email.isEmpty()) {
                            emailEditText.setError(getString(R.string.field_required));
                            return;
                        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                            emailEditText.setError(getString(R.string.invalid_email));
                            return;
                        } else {
                            emailEditText.setError(null);
                        }

                        if (passwordEditText.getVisibility() == View.VISIBLE && password.isEmpty()) {
                            passwordEditText.setError(getString(R.string.field_required));
                            return;
                        }
                        passwordEditText.setError(null);

                        if (confirmImage.getVisibility() == View.GONE && socialLayout.getVisibility() == View.VISIBLE) {
                            Toast.makeText(this, getString(R.string.click_social_account_to_confirm), Toast.LENGTH_SHORT).show();
                            return;
                        }

                        PayoutRequest request = new PayoutRequest();
                        request.setEmail(email);
                        request.setPassword(password);
                        request.setToken(token);
                        request.setSecretToken(secretToken);
                        showProgressDialog(false);
                        requestPayout(request);
                    } else {
                        PayoutRequest request = new PayoutRequest();
                        request.setEmail(null);
                        request.setPassword("");
                        showProgressDialog(false);
                        requestPayout(request);
                    }
                }
                break;
            // Enters edit mode with the current email prefilled. Because enterInfoLayout becomes
            // visible, a cash-out now goes through the entry branch.
            case R.id.edit_image:
                currentEmailLayout.setVisibility(View.GONE);
                enterInfoLayout.setVisibility(View.VISIBLE);
                emailEditText.setText(emailText.getText().toString());
                editImage.setVisibility(View.GONE);
                doneImage.setVisibility(View.VISIBLE);
                break;
            // Runs the same checks as the cash-out entry branch, but the request goes to
            // updateReceiverEmail and carries the password and social tokens.
            case R.id.done_image:
                String email = emailEditText.getText().toString();
                String password = passwordEditText.getText().toString();
                if (email.isEmpty()) {
                    emailEditText.setError(getString(R.string.field_required));
                    return;
                } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    emailEditText.setError(getString(R.string.invalid_email));
                    return;
                } else {
                    emailEditText.setError(null);
                }

                if (passwordEditText.getVisibility() == View.VISIBLE && password.isEmpty()) {
                    passwordEditText.setError(getString(R.string.field_required));
                    return;
                }
                passwordEditText.setError(null);
                if (confirmImage.getVisibility() == View.GONE && socialLayout.getVisibility() == View.VISIBLE) {
                    Toast.makeText(this, getString(R.string.click_social_account_to_confirm), Toast.LENGTH_SHORT).show();
                    return;
                }

                PayoutRequest request = new PayoutRequest();
                request.setEmail(email);
                request.setPassword(password);
                request.setToken(token);
                request.setSecretToken(secretToken);
                showProgressDialog(false);
                requestEmailUpdate(request);
                break;
            case R.id.ivFacebook:
                ViewUtils.onAddDelayTimeForClick(findViewById(R.id.ivFacebook));
                // Logs out first so the login flow starts without an existing Facebook session;
                // the result returns through onActivityResult and callbackManager.
                LoginManager.getInstance().logOut();
                LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "user_friends"));
                break;
            case R.id.ivTwitter:
                ViewUtils.onAddDelayTimeForClick(findViewById(R.id.ivTwitter));
                // Ends any authorisation already in progress on the client, then starts a new
                // login by clicking the hidden button.
                Util.endAuthorizeInProgress(mTwitterAuthClient);
                twitterLogin.callOnClick();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
