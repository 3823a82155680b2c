/*
 * Shows an invoice for buying a scoop and runs its PayPal payment. When launched with type 3 in
 * its extras, it reads the scoop id, image url and the optional position and messageUpdate,
 * fetches the fee breakdown in the background, and fills the price rows on the main thread; any
 * other type just hides the progress dialog. Confirm requests a payment link and opens it in
 * PaypalWebActivity_ under request 110; a result carrying payerId and paymentId then executes the
 * payment. On success a dialog sets the activity result, sends PURCHASED_SCOOP_INTENT locally with
 * the scoop id, and finishes.
 */
package app.com.myscoop.activities.mission;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.com.myscoop.R;
import app.com.myscoop.activities.BaseActivity;
import app.com.myscoop.dialogs.DialogWithoutTitle;
import app.com.myscoop.dialogs.DialogWithoutTitle_;
import app.com.myscoop.dialogs.SimpleInformDialog;
import app.com.myscoop.dialogs.SimpleInformDialog_;
import app.com.myscoop.dialogs.TermOfUseDialog;
import app.com.myscoop.dialogs.TermOfUseDialog_;
import app.com.myscoop.models.payment.MainCard;
import app.com.myscoop.models.paymentv2.PaymentUrl;
import app.com.myscoop.models.paymentv2.ScoopFeeDetail;
import app.com.myscoop.services.common.ApplicationException;
import app.com.myscoop.services.payment.PaymentServiceInterface;
import app.com.myscoop.services.payment.V2PaymentServiceInterface;

import bolts.Task;

import com.bumptech.glide.Glide;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_payment_invoice)
public class PaymentInvoiceActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Local broadcast action sent after a successful payment, carrying the scoop id under the
     * SCOOP_ID extra.
     */
    public static final String PURCHASED_SCOOP_INTENT = "PURCHASED_SCOOP_INTENT";

    @ViewById(R.id.image_view)
    ImageView imageView;
    @ViewById(R.id.scoop_price_tv)
    TextView scoopPriceTv;
    @ViewById(R.id.myscoop_fee_tv)
    TextView myscoopFeeTv;
    @ViewById(R.id.myscoop_fee_tv_2)
    TextView myscoopFeeTv2;
    @ViewById(R.id.scoop_total_tv)
    TextView scoopTotalTv;
    @ViewById(R.id.stripe_fee_tv)
    TextView stripeFeeTv;
    @ViewById(R.id.stripe_fee_tv_2)
    TextView stripeFeeTv2;
    @Inject
    PaymentServiceInterface paymentService;
    @Inject
    V2PaymentServiceInterface paymentServiceV2;
    @ViewById(R.id.toolbar_back_image)
    ImageView toolbarBackImage;
    @ViewById(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;
    @ViewById(R.id.toolbar_positive_image)
    ImageView toolbarPositiveImage;
    @ViewById(R.id.card_layout)
    LinearLayout cardLayout;
    @ViewById(R.id.card_image)
    ImageView cardImage;
    @ViewById(R.id.card_number_tv)
    TextView cardNumberTv;
    @ViewById(R.id.expire_tv)
    TextView expireTv;
    @ViewById(R.id.paypal_layout)
    LinearLayout paypalLayout;
    @ViewById(R.id.confirm_tv)
    TextView confirmTv;
    @ViewById(R.id.price_tv)
    TextView priceTv;
    @ViewById(R.id.per_month_tv)
    TextView perMonthTv;

    @ViewById(R.id.mission_purchase_layout)
    LinearLayout missionPurchaseLayout;
    @ViewById(R.id.scoop_purchase_layout)
    RelativeLayout scoopPurchaseLayout;
    private Task<MainCard> taskMainCard;
    /**
     * Blocks repeated confirm taps while a link request is running; handlePaymentUrl clears it
     * whether the request succeeded or failed.
     */
    private boolean isProcessing = false;
    private int type;
    private long scoopId;
    /**
     * -1 means no list position. The success path returns position and messageUpdate only when
     * position is above 0 and the message is not empty.
     */
    private int position = -1;
    private String messageUpdate = "";

    @AfterViews
    void setupViews() {
        // Injection must come first, because loadFeeDetail and the other service calls use the
        // injected paymentServiceV2.
        this.mCoreApplication.getApplicationComponent().inject(this);
        toolbarTitleTv.setText(getString(R.string.payment_invoice));
        toolbarPositiveImage.setImageResource(R.drawable.card_info);
        toolbarBackImage.setOnClickListener(this);
        toolbarPositiveImage.setOnClickListener(this);
        confirmTv.setOnClickListener(this);
        Bundle extra = getIntent().getExtras();
        if (extra != null) {
            // The progress dialog shows whenever extras exist. For any type other than 3 it is
            // hidden at once; for type 3 handleFeeDetail hides it.
            showProgressDialog(false);
            type = extra.getInt("type", 0);
            if (type == 3) {
                cardLayout.setVisibility(View.GONE);
                paypalLayout.setVisibility(View.VISIBLE);
                // A missing scoop_id gives -1. loadFeeDetail is still called with it, but onClick
                // then refuses to start a payment because it needs scoopId > 0.
                scoopId = extra.getLong("scoop_id", -1);
                loadFeeDetail(scoopId);
                missionPurchaseLayout.setVisibility(View.GONE);
                scoopPurchaseLayout.setVisibility(View.VISIBLE);
                String url = extra.getString("url", "");
                Glide.with(this).load(url).into(imageView);
                position = extra.getInt("position", -1);
                messageUpdate = extra.getString("messageUpdate", "");
            } else {
                hideProgressDialog();
            }
        }
    }

    @Background
    void loadFeeDetail(long scoopId) {
        Task<ScoopFeeDetail> task = paymentServiceV2.getDetail(scoopId);
        // The continuation runs on the Bolts UI executor, so handleFeeDetail touches views on the
        // main thread even though this method runs in the background.
        task.continueWith(feeDetailTask -> {
            handleFeeDetail(feeDetailTask);
            return null;
        }, Task.UI_THREAD_EXECUTOR);
    }

    @UiThread
    void handleFeeDetail(Task<ScoopFeeDetail> task) {
        try {
            hideProgressDialog();
            // A faulted task goes to showErrorMessage. A result whose code is not 0 is a refusal
            // from the server, and its message is shown in a SimpleInformDialog.
            if (!task.isFaulted()) {
                ScoopFeeDetail result = task.getResult();
                if (result.getCode() == 0) {
                    scoopPriceTv.setText(getString(R.string.num_money_string, String.valueOf(result.getSubTotal())));
                    scoopTotalTv.setText(getString(R.string.num_money_string, String.valueOf(result.getTotal())));
                    myscoopFeeTv.setText(getString(R.string.myscoop_commission, result.getCommissionFeeInfo()));
                    // The fee amounts are joined to "+ $" as raw values, while subtotal and total
                    // are formatted through the num_money_string resource.
                    myscoopFeeTv2.setText("+ $" + result.getCommissionFee());
                    stripeFeeTv.setText(getString(R.string.paypal_fee));
                    stripeFeeTv2.setText("+ $" + result.getTransactionFee());
                } else {
                    SimpleInformDialog simpleInformDialog = new SimpleInformDialog_();
                    simpleInformDialog.setmInformError(null, result.getMessage());
                    simpleInformDialog.show(getSupportFragmentManager(), "SimpleInformDialog");
                }
            } else {
                // The cast expects the service to fault only with ApplicationException; any other
                // error type throws here and is caught and printed below.
                ApplicationException ex = (ApplicationException) task.getError();
                showErrorMessage(ex);
            }
        } catch (Exception ex) {
            // An exception here, such as a null result, is only printed. The screen stays open and
            // the rows keep whatever they already show.
            ex.printStackTrace();
        }
    }

    @Background
    void executePayment(String paypalPayerId, String paypalPaymentId) {
        // The continuation runs on the UI executor, so showPaymentSuccess can build dialogs
        // safely.
        Task<ResponseBody> executeTask = paymentServiceV2.execute(paypalPayerId, paypalPaymentId);
        executeTask.continueWith(task -> {
            showPaymentSuccess(task);
            return null;
        }, Task.UI_THREAD_EXECUTOR);
    }

    @Background
    void loadPaymentLink() {
        Task<PaymentUrl> linkTask = paymentServiceV2.getLink(scoopId);
        linkTask.continueWith(task -> {
            handlePaymentUrl(task);
            return null;
        }, Task.UI_THREAD_EXECUTOR);
    }

    @UiThread
    void handlePaymentUrl(Task<PaymentUrl> task) {
        try {
            // isProcessing is cleared before the result is checked, so a failed link request lets
            // the user press confirm again.
            isProcessing = false;
            hideProgressDialog();
            if (!task.isFaulted()) {
                PaymentUrl result = task.getResult();
                Intent intent = new Intent(this, PaypalWebActivity_.class);
                intent.putExtra("link", result.getPaymentUrl());
                // Request code 110 is matched in onActivityResult to pick up the PayPal ids.
                startActivityForResult(intent, 110);
            } else {
                ApplicationException ex = (ApplicationException) task.getError();
                showErrorMessage(ex);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @UiThread
    void showPaymentSuccess(Task<ResponseBody> task) {
        try {
            hideProgressDialog();
            if (!task.isFaulted()) {
                DialogWithoutTitle dialogWithoutTitle = new DialogWithoutTitle_();
                dialogWithoutTitle.setMessage("Successful Payment", "Successful Payment", "", "OK");
                dialogWithoutTitle.setOnButtonClick(new DialogWithoutTitle.OnButtonClick() {
                    @Override
                    public void onClickButton1() {

                    }

                    @Override
                    public void onClickButton2() {
                        // position > 0 excludes index 0 as well as the -1 default. For example,
                        // position 0 with a non-empty message still sets plain RESULT_OK with no
                        // data.
                        if (position > 0 && !messageUpdate.isEmpty()) {
                            Intent intentResult = new Intent();
                            intentResult.putExtra("position", position);
                            intentResult.putExtra("messageUpdate", messageUpdate);
                            setResult(RESULT_OK, intentResult);
                        } else {
                            setResult(RESULT_OK);
                        }
                        // The broadcast goes through LocalBroadcastManager, so only in-process
                        // receivers registered for this action learn which scoop was paid.
                        Intent intent = new Intent(PURCHASED_SCOOP_INTENT);
                        intent.putExtra("SCOOP_ID", scoopId);
                        LocalBroadcastManager.getInstance(PaymentInvoiceActivity.this)
                                .sendBroadcast(intent);
                        finish();
                    }
                });
                dialogWithoutTitle.show(getSupportFragmentManager(), "SimpleInformDialog");
            } else {
                ApplicationException ex = (ApplicationException) task.getError();
                showErrorMessage(ex);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 110) {
            if (resultCode == RESULT_OK) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    String paymentId = bundle.getString("paymentId", "");
                    String payerId = bundle.getString("payerId", "");
                    // The payment executes only when both ids are non-empty. Otherwise the invoice
                    // stays open with no progress dialog.
                    if (!payerId.isEmpty() && !paymentId.isEmpty()) {
                        showProgressDialog(false);
                        executePayment(payerId, paymentId);
                    }
                }
            } else if (resultCode == RESULT_CANCELED) {
                // Cancelling the PayPal page closes the invoice as well.
                finish();
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back_image:
                onBackPressed();
                break;
            case R.id.toolbar_positive_image:
                TermOfUseDialog termOfUseDialog = new TermOfUseDialog_();
                termOfUseDialog.setContent(getString(R.string.content_term_of_use_invoice));
                termOfUseDialog.show(getSupportFragmentManager(), "TermOfUseDialog");
                break;
            case R.id.confirm_tv:
                // Confirm does nothing while a link request is running, or when no scoop id above
                // 0 was passed in.
                if (!isProcessing) {
                    if (scoopId > 0) {
                        isProcessing = true;
                        showProgressDialog(false);
                        loadPaymentLink();
                    }
                }
                break;
        }
    }
}
