/*
 * A subscription upgrade screen built on the Play Billing client. After the views exist,
 * setUpBilling injects services, connects the client, loads the SUB_ID product to show its price,
 * and makes the upgrade text start a purchase. Bought purchases reach onPurchasesUpdated and go
 * through verifyPurchase on a background thread. The server's answer comes back to onVerifyResult
 * on the UI thread. On success the user is upgraded, the logo upload screen opens, the host
 * activity finishes and the purchase is acknowledged. On failure a retry/cancel dialog appears;
 * cancel saves the token so that a later tap re-verifies it without buying again.
 */
package app.com.myscoop.fragments;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.com.myscoop.CoreApplication;
import app.com.myscoop.R;
import app.com.myscoop.activities.BaseActivity;
import app.com.myscoop.activities.InfoActivity_;
import app.com.myscoop.activities.partner.UploadLogoActivity_;
import app.com.myscoop.commons.Constants;
import app.com.myscoop.dialogs.DialogWithoutTitle;
import app.com.myscoop.dialogs.DialogWithoutTitle_;
import app.com.myscoop.enums.ACTIVITY_INFO_TYPE;
import app.com.myscoop.models.User;
import app.com.myscoop.models.payment_new.VerifyPlayStorePost;
import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services.common.ApplicationException;
import app.com.myscoop.services_new.payment_controller.PaymentControllerInterface;
import app.com.myscoop.services_new.scoop_controller.IsResult;
import app.com.myscoop.utils.Util;

import bolts.Task;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_paid_subscription)
public class PaidSubscriptionFragment extends Fragment implements PurchasesUpdatedListener {
    @App
    CoreApplication application;

    @Inject
    PaymentControllerInterface paymentController;
    /**
     * Built in setUpBilling with this fragment as its purchases listener, and null before that.
     */
    BillingClient billingClient;

    @Inject
    AuthenticationServiceInterface authenticationService;

    @ViewById(R.id.upgrade_tv)
    TextView upgradeText;

    @ViewById(R.id.price_tv)
    TextView priceText;

    @ViewById(R.id.upgrade_detail_tv)
    TextView upgradeDetailText;

    /**
     * Set only when the product query returns SUB_ID. The purchase flow cannot start while this is
     * null.
     */
    SkuDetails mySkuDetails;

    /**
     * Acts only on the PURCHASED state. It rewrites the stored user, starts the logo upload
     * activity, closes the host with RESULT_OK, and acknowledges the token unless the purchase is
     * already acknowledged. A PENDING purchase changes nothing.
     */
    private void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            // Grant entitlement to the user.
            User user = authenticationService.getCurrentUser();
            user.setBusinessType(3);
            user.getProfile().setIs_verified(true);
            // Precondition: getCurrentUser returns a user that has a profile, or the two setters
            // above throw.
            authenticationService.setCurrentUser(user);

            UploadLogoActivity_.intent(getActivity()).start();
            if (getActivity() != null) {
                // The result is set before finish so that the launching activity receives
                // RESULT_OK.
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }

            if (!purchase.isAcknowledged()) {

                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();
                billingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
                    @Override
                    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {

                    }
                });


            }
        } else if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
            // Here you can confirm to the user that they've started the pending
            // purchase, and to complete it, they should follow instructions that are
            // given to them. You can also choose to remind the user in the future
            // to complete the purchase if you detect that it is still pending.
        }
    }

    /**
     * Performs the same grant steps as handlePurchase, but from a saved token with no Purchase
     * object. No state check is possible, so it always sends the acknowledgement.
     */
    private void handlePurchase2(String token) {
        User user = authenticationService.getCurrentUser();
        user.setBusinessType(3);
        user.getProfile().setIs_verified(true);
        authenticationService.setCurrentUser(user);

        UploadLogoActivity_.intent(getActivity()).start();
        if (getActivity() != null) {
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }

        AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(token)
                .build();
        billingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
            @Override
            public void onAcknowledgePurchaseResponse(BillingResult billingResult) {

            }
        });

    }

    @AfterViews
    void setUpBilling() {
        // Fills the @Inject fields before any listener below can use paymentController or
        // authenticationService.
        application.getApplicationComponent().inject(this);
        upgradeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If an earlier verification failed and was cancelled, both the flag and a saved
                // token exist, and the tap re-sends that token to the server instead of buying
                // again. Otherwise the purchase flow starts only once mySkuDetails has loaded; a
                // tap before that does nothing.
                if (Util.getServerError(getActivity()) && !Util.getTokenPurchase(getActivity()).isEmpty()) {
                    VerifyPlayStorePost purchase = new VerifyPlayStorePost(getActivity().getPackageName(), Constants.SUB_ID, Util.getTokenPurchase(getActivity()));
                    verifyPurchase(purchase, Util.getTokenPurchase(getActivity()));

                } else if (mySkuDetails != null) {
                    BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                            .setSkuDetails(mySkuDetails)
                            .build();
                    billingClient.launchBillingFlow(getActivity(), billingFlowParams);


                }
            }
        });
        // Enables pending purchases, and results for purchases made through this client arrive in
        // onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(getActivity()).enablePendingPurchases().setListener(this).build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {

            }

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Products are queried only after a successful connection. On any other code
                // mySkuDetails stays null.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    List<String> skuList = new ArrayList<>();
                    skuList.add(Constants.SUB_ID);
                    SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                    params.setSkusList(skuList).setType(BillingClient.SkuType.SUBS);

                    // Asks only for the SUB_ID subscription. For the matching entry, the price
                    // text P fills price_tv, is formatted into the upgrade_detail string, and its
                    // details are kept for the purchase flow.
                    billingClient.querySkuDetailsAsync(params.build(),
                            (billingResult1, skuDetailsList) -> {
                                try {


                                    if (billingResult1.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                                        for (SkuDetails skuDetails : skuDetailsList) {
                                            String sku = skuDetails.getSku();
                                            String price = skuDetails.getPrice();
                                            if (Constants.SUB_ID.equals(sku)) {
                                                priceText.setText(price);
                                                upgradeDetailText.setText(getString(R.string.upgrade_detail, price));
                                                mySkuDetails = skuDetails;
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    // Any exception in the callback is printed and ignored,
                                    // including the IllegalStateException that getString throws
                                    // when the fragment is detached.
                                    e.printStackTrace();
                                }
                            }
                    );
                }
            }
        });


    }

    /**
     * Runs on a background thread. The overloads differ only in passing a Purchase or a bare token
     * to the matching onVerifyResult.
     */
    @Background
    void verifyPurchase(VerifyPlayStorePost purchase, Purchase purchase_i) {
        paymentController.verifyPurchase(purchase).continueWith(task -> {
            onVerifyResult(task, purchase_i);
            return null;
        });
    }

    @Background
    void verifyPurchase(VerifyPlayStorePost purchase, String token) {
        paymentController.verifyPurchase(purchase).continueWith(task -> {
            onVerifyResult(task, token);
            return null;
        });
    }

    /**
     * A task that is not faulted counts as verified: the server-error flag is cleared and the
     * grant proceeds. A faulted task shows a dialog. Retry re-sends the same token. Cancel saves
     * the flag and token so that the next upgrade tap takes the saved-token branch in
     * setUpBilling.
     */
    @UiThread
    void onVerifyResult(Task<IsResult> task, Purchase purchase) {
        try {

            if (!task.isFaulted()) {
                Util.saveServerError(getActivity(), false);
                handlePurchase(purchase);
            } else {
                DialogWithoutTitle dialog = new DialogWithoutTitle_();
                dialog.setMessage(getString(R.string.can_not_connect_to_server), getString(R.string.try_again), getString(R.string.cancel));

                dialog.setOnButtonClick(new DialogWithoutTitle.OnButtonClick() {
                    @Override
                    public void onClickButton1() {//try again
                        try {

                            VerifyPlayStorePost ver_post = new VerifyPlayStorePost(getActivity().getPackageName(), Constants.SUB_ID, purchase.getPurchaseToken());
                            verifyPurchase(ver_post, purchase);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onClickButton2() {//cancel
                        try {
                            Util.saveServerError(getActivity(), true);
                            Util.saveTokenPurchase(getActivity(), purchase.getPurchaseToken());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                dialog.show(getActivity().getSupportFragmentManager(), "SimpleInformDialog");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Result of the saved-token path. Success clears the flag and grants through handlePurchase2.
     * Failure first shows the host's error message, which needs the host to be a BaseActivity and
     * the error to be an ApplicationException, and then offers a retry. Cancel leaves the saved
     * flag and token in place.
     */
    @UiThread
    void onVerifyResult(Task<IsResult> task, String token) {
        try {

            if (!task.isFaulted()) {
                Util.saveServerError(getActivity(), false);
                handlePurchase2(token);
            } else {
                ((BaseActivity) getActivity()).showErrorMessage((ApplicationException) task.getError());
                DialogWithoutTitle dialog = new DialogWithoutTitle_();
                dialog.setMessage(getString(R.string.can_not_connect_to_server), getString(R.string.try_again), getString(R.string.cancel));

                dialog.setOnButtonClick(new DialogWithoutTitle.OnButtonClick() {
                    @Override
                    public void onClickButton1() {//try again
                        VerifyPlayStorePost ver_post = new VerifyPlayStorePost(getActivity().getPackageName(), Constants.SUB_ID, token);
                        verifyPurchase(ver_post, token);
                    }

                    @Override
                    public void onClickButton2() {//cancel

                    }
                });
                dialog.show(getActivity().getSupportFragmentManager(), "SimpleInformDialog");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Click(R.id.terms)
    void onTermsClick() {
        // Both links open InfoActivity and differ only in the info type they pass.
        InfoActivity_.intent(this).mActivity_info_type(ACTIVITY_INFO_TYPE.TERM).start();
    }

    @Click(R.id.privacy_policy)
    void onPrivacyPolicyClick() {
        InfoActivity_.intent(this).mActivity_info_type(ACTIVITY_INFO_TYPE.PRIVACY_POLICY).start();
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, @Nullable List<Purchase> list) {
        try {

            // Every purchase in an OK result is sent to the server with SUB_ID as the product id.
            // A user cancel shows nothing, and any other code shows an error dialog.
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                    && list != null) {
                for (Purchase purchase : list) {
                    // getActivity must be non-null here; otherwise the outer catch swallows the
                    // failure and the remaining purchases in the list are skipped.
                    VerifyPlayStorePost ver_post = new VerifyPlayStorePost(getActivity().getPackageName(), Constants.SUB_ID, purchase.getPurchaseToken());
                    verifyPurchase(ver_post, purchase);

                }
            } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                // Handle an error caused by a user cancelling the purchase flow.
            } else {
                try {
                    DialogWithoutTitle dialog = new DialogWithoutTitle_();
                    String msg_err = "something went wrong!";
                    // Maps listed response codes to short text, and unlisted codes keep the
                    // generic message. For example, code 7 produces "item already owned-7".
                    switch (billingResult.getResponseCode()){
                        case 2: msg_err="service unavailable";
                            break;
                        case 3: msg_err="billing unavailable";
                            break;
                        case 4: msg_err="item unavailable";
                            break;
                        case 5: msg_err="developer error";
                            break;
                        case 6: msg_err="unknown error";
                            break;
                        case 7: msg_err="item already owned";
                            break;
                        case 8: msg_err="item not owned";
                            break;
                        case -1: msg_err="service disconnected";
                            break;
                        case -2: msg_err="feature not support";
                            break;
                        case -3: msg_err="service timeout";
                            break;
                            //user canceled is one, so no conditioned
                        default:
                            break;
                    }

                    dialog.setMessage(msg_err+"-"+billingResult.getResponseCode(), getString(R.string.OK));
                    // The dialog needs an attached activity. If the fragment is detached, the
                    // inner catch only prints the exception.
                    dialog.show(getActivity().getSupportFragmentManager(), "SimpleInformDialog");
                }catch (Exception e){
                    e.printStackTrace();
                }



                // Handle any other error codes.
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
