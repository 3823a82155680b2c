/*
 * Full-screen dialog that sells a Play Store subscription and grants it after a server check.
 * setUpViews injects the services, connects the billing client and loads the details of the
 * Constants.SUB_ID product to show its price; the upgrade button launches the billing flow, whose
 * results arrive in onPurchasesUpdated and go to the payment controller on a background thread. A
 * verified purchase marks the current user verified, opens UploadLogoActivity and acknowledges the
 * token. A failed check offers a retry, or saves the token and a server-error flag so the next
 * upgrade tap re-verifies that token instead of buying again.
 */
package app.com.myscoop.dialogs;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.com.myscoop.CoreApplication;
import app.com.myscoop.R;
import app.com.myscoop.activities.BaseActivity;
import app.com.myscoop.activities.InfoActivity_;
import app.com.myscoop.activities.partner.UploadLogoActivity_;
import app.com.myscoop.commons.Constants;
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
import com.android.billingclient.api.SkuDetailsResponseListener;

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

@EFragment(R.layout.dialog_upgrade_account)
public class UpgradeAccountDialog extends BaseDialogFragment implements View.OnClickListener, PurchasesUpdatedListener {

    @App
    CoreApplication coreApplication;

    @Inject
    PaymentControllerInterface paymentController;

    @Inject
    AuthenticationServiceInterface authService;

    @ViewById(R.id.show_again_layout)
    LinearLayout showAgainLayout;
    @ViewById(R.id.show_again_checkbox)
    CheckBox showAgainCheckBox;
    @ViewById(R.id.upgrade_tv)
    TextView upgradeTextView;
    @ViewById(R.id.price_tv)
    TextView priceTextView;

    @ViewById(R.id.cancel_tv)
    TextView cancelTextView;
    @ViewById(R.id.cancel_tv_2)
    TextView cancelTextView2;
    @ViewById(R.id.upgrade_detail_tv)
    TextView upgradeDetailTextView;

    /**
     * Created in setUpViews; both grant methods acknowledge through it, so they need setUpViews to
     * have run first.
     */
    private BillingClient billingClient;

    /**
     * Stays null until the SKU query returns the Constants.SUB_ID product; while null, the upgrade
     * tap cannot start the billing flow.
     */
    private SkuDetails mySkuDetails;

    /**
     * Read only in setUpViews, so setShowAgain must be called before the views are bound.
     */
    private boolean isShowAgain = false;

    /**
     * Only the PURCHASED state changes anything; any other state leaves both the user and the
     * purchase untouched.
     */
    private void handlePurchase(Purchase purchases) {
        // Grant entitlement to the user, and enable features
        if (purchases.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {

            User user = authService.getCurrentUser();
            // Sets business type 3 and the verified flag on the user from getCurrentUser, before
            // any acknowledgement, and writes it back through setCurrentUser.
            user.setBusinessType(3);
            user.getProfile().setIs_verified(true);
            authService.setCurrentUser(user);
            UploadLogoActivity_.intent(getActivity()).start();
            // Grant the item to the user, and then acknowledge the purchase
            if (!purchases.isAcknowledged()) {
                // The callback below is empty, so the outcome of the acknowledgement has no effect
                // here.
                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchases.getPurchaseToken())
                                .build();
                billingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
                    @Override
                    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                    }
                });
            }

        } else if (purchases.getPurchaseState() == Purchase.PurchaseState.PENDING) {
            // Pending purchases are not handled here
        }
    }

    /**
     * Token-only variant for the deferred check, where no Purchase object is at hand: it makes the
     * same changes without checking purchase state or whether the token is already acknowledged.
     */
    private void handlePurchase2(String purchaseToken) {

        User user = authService.getCurrentUser();
        user.setBusinessType(3);
        user.getProfile().setIs_verified(true);
        authService.setCurrentUser(user);
        UploadLogoActivity_.intent(getActivity()).start();

        AcknowledgePurchaseParams acknowledgePurchaseParams =
                AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchaseToken)
                        .build();
        billingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
            @Override
            public void onAcknowledgePurchaseResponse(final BillingResult billingResult) {
            }
        });

    }

    /**
     * Initial views
     */
    @AfterViews
    void setUpViews() {
        // Fills paymentController and authService; they are null until this line, so nothing
        // earlier may use them.
        coreApplication.getApplicationComponent().inject(this);

        cancelTextView.setOnClickListener(this);
        cancelTextView2.setOnClickListener(this);
        upgradeTextView.setOnClickListener(this);

        // Registering this as the listener routes every purchase result to onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(getActivity())
                .enablePendingPurchases().setListener(this).build();

        // The connection is asynchronous; the SKU query runs only after a setup result of OK, so
        // with any other code mySkuDetails stays null.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {

                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                    List<String> skuList = new ArrayList<>();
                    skuList.add(Constants.SUB_ID);

                    final SkuDetailsParams.Builder builder = SkuDetailsParams.newBuilder();
                    builder.setSkusList(skuList).setType(BillingClient.SkuType.SUBS);
                    billingClient.querySkuDetailsAsync(builder.build(),
                            new SkuDetailsResponseListener() {

                                @Override
                                public void onSkuDetailsResponse(BillingResult billingResult,
                                                                 List<SkuDetails> skuDetailsList) {
                                    // An exception anywhere in this block is printed and
                                    // swallowed; if it comes before mySkuDetails is assigned, the
                                    // upgrade tap stays inert.
                                    try {
                                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                                                && skuDetailsList != null) {
                                            for (SkuDetails skuDetails : skuDetailsList) {
                                                String sku = skuDetails.getSku();
                                                String price = skuDetails.getPrice();
                                                // Only the entry whose id equals Constants.SUB_ID is
                                                // used; its price text fills the price view and is
                                                // formatted into the upgrade_detail string.
                                                if (Constants.SUB_ID.equals(sku)) {
                                                    priceTextView.setText(price);
                                                    upgradeDetailTextView.setText(getString(R.string.upgrade_detail, price));
                                                    mySkuDetails = skuDetails;
                                                }
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                }
            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });

        // True shows the do-not-show-again row and hides the second cancel link; false does the
        // opposite.
        if (isShowAgain) {
            showAgainLayout.setVisibility(View.VISIBLE);
            cancelTextView2.setVisibility(View.GONE);
        } else {
            showAgainLayout.setVisibility(View.GONE);
            cancelTextView2.setVisibility(View.VISIBLE);
        }

        showAgainCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The checkbox means do not show again, so its value is inverted: checking it saves
            // false under the current user's name.
            boolean showAgain = !isChecked;
            Util.saveShowPartnerPopup(getActivity(), authService.getCurrentUser().getUsername(), showAgain);
        });
    }

    @Background
    void verifyPurchaseInBackground(final VerifyPlayStorePost verifyPost, final Purchase purchase) {
        // Runs the server check off the UI thread; continueWith fires on success and failure
        // alike, and onPurchaseVerified tells them apart. Null is returned because nothing chains
        // on.
        paymentController.verifyPurchase(verifyPost).continueWith(task -> {
            onPurchaseVerified(task, purchase);
            return null;
        });
    }

    @Background
    void verifyTokenInBackground(final VerifyPlayStorePost verifyPost, final String token) {
        // Same check for a saved token, handing the outcome to onTokenVerified.
        paymentController.verifyPurchase(verifyPost).continueWith(task -> {
            onTokenVerified(task, token);
            return null;
        });
    }

    /**
     * Runs on the UI thread. Success clears the saved server-error flag, grants, and closes this
     * dialog; failure keeps it open and shows a retry dialog.
     */
    @UiThread
    void onPurchaseVerified(Task<IsResult> task, Purchase purchase) {
        try {
            if (!task.isFaulted()) {
                Util.saveServerError(getActivity(), false);
                handlePurchase(purchase);
                this.dismiss();
            } else {
                DialogWithoutTitle dialog = new DialogWithoutTitle_();
                dialog.setMessage(getString(R.string.can_not_connect_to_server),getString(R.string.try_again), getString(R.string.cancel));
                dialog.setOnButtonClick(new DialogWithoutTitle.OnButtonClick() {
                    @Override
                    public void onClickButton1() {
                        try {
                            // Retry rebuilds the request from the same purchase token and verifies
                            // again, which leads back into this method.
                            final VerifyPlayStorePost verifyPost = new VerifyPlayStorePost(getActivity().getPackageName(), Constants.SUB_ID, purchase.getPurchaseToken());
                            verifyPurchaseInBackground(verifyPost, purchase);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onClickButton2() {
                        try {
                            // Cancel defers the check: the flag and token saved here make the next
                            // upgrade tap verify this token through verifyTokenInBackground
                            // instead of launching a new purchase.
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
     * Outcome of the deferred token check. Success clears the flag and grants through
     * handlePurchase2; failure shows the error and a retry dialog while the flag and token stay
     * saved, so a later upgrade tap tries the token again.
     */
    @UiThread
    void onTokenVerified(Task<IsResult> task, String token) {
        try {
            if (!task.isFaulted()) {
                Util.saveServerError(getActivity(), false);
                handlePurchase2(token);
            } else {
                ((BaseActivity) getActivity()).showErrorMessage((ApplicationException) task.getError());
                DialogWithoutTitle dialog = new DialogWithoutTitle_();
                dialog.setMessage(getString(R.string.can_not_connect_to_server),getString(R.string.try_again), getString(R.string.cancel));
                dialog.setOnButtonClick(new DialogWithoutTitle.OnButtonClick() {
                    @Override
                    public void onClickButton1() {
                        // Retry verifies the same token again.
                        VerifyPlayStorePost verifyPost = new VerifyPlayStorePost(getActivity().getPackageName(), Constants.SUB_ID, token);
                        verifyTokenInBackground(verifyPost, token);

                    }

                    @Override
                    public void onClickButton2() {

                    }

                });
                dialog.show(getActivity().getSupportFragmentManager(), "SimpleInformDialog");

            }
            // Closes this dialog in both branches, unlike onPurchaseVerified, so on failure the
            // retry dialog is left showing on its own.
            this.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Click(R.id.terms)
    void onTermsClicked() {
        InfoActivity_.intent(this).mActivity_info_type(ACTIVITY_INFO_TYPE.TERM).start();
    }

    @Click(R.id.privacy)
    void onPrivacyClicked() {
        InfoActivity_.intent(this).mActivity_info_type(ACTIVITY_INFO_TYPE.PRIVACY_POLICY).start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // This case has no break and falls through to cancel_tv_2, so both links dismiss.
            case R.id.cancel_tv:
                ;
            case R.id.cancel_tv_2:
                this.dismiss();
                break;
            case R.id.upgrade_tv:
                // The saved-token path wins over a new purchase whenever an earlier check failed
                // and a non-empty token was stored; only otherwise, and only once SKU details have
                // loaded, is the billing flow launched.
                if (Util.getServerError(getActivity()) == true && !Util.getTokenPurchase(getActivity()).isEmpty()) {
                    final VerifyPlayStorePost verifyPost = new VerifyPlayStorePost(getActivity().getPackageName(), Constants.SUB_ID, Util.getTokenPurchase(getActivity()));
                    verifyTokenInBackground(verifyPost, Util.getTokenPurchase(getActivity()));
                } else if (mySkuDetails != null) {
                    BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                            .setSkuDetails(mySkuDetails)
                            .build();
                    // The result comes back asynchronously through onPurchasesUpdated.
                    billingClient.launchBillingFlow(getActivity(), flowParams);

                }

                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full-screen theme without a title bar.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);

    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, @Nullable List<Purchase> purchases) {
        // With OK and a list, each purchase is verified separately; OK with a null list falls to
        // the final branch.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                // The product id sent is always Constants.SUB_ID, not one read from the purchase.
                final VerifyPlayStorePost verifyPost = new VerifyPlayStorePost(getActivity().getPackageName(), Constants.SUB_ID, purchase.getPurchaseToken());
                verifyPurchaseInBackground(verifyPost, purchase);
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // The user canceled the purchase flow; nothing is shown.
        } else {
            try {
                DialogWithoutTitle dialog = new DialogWithoutTitle_();
                // Each listed billing code maps to a short label, and any other code gets the
                // default one. The message is label, dash, numeric code, so ITEM_ALREADY_OWNED
                // shows item already owned- followed by its code.
                String crash = "";
                switch (billingResult.getResponseCode()) {
                    case BillingClient.BillingResponseCode.BILLING_UNAVAILABLE:
                        crash = "billing unavailable";
                        break;
                    case BillingClient.BillingResponseCode.DEVELOPER_ERROR:
                        crash = "developer error";
                        break;
                    case BillingClient.BillingResponseCode.ERROR:
                        crash = "unknown error";
                        break;
                    case BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED:
                        crash = "feature not support";
                        break;
                    case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED:
                        crash = "item already owned";
                        break;
                    case BillingClient.BillingResponseCode.ITEM_NOT_OWNED:
                        crash = "item not owned";
                        break;
                    case BillingClient.BillingResponseCode.ITEM_UNAVAILABLE:
                        crash = "item unavailable";
                        break;
                    case BillingClient.BillingResponseCode.SERVICE_DISCONNECTED:
                        crash = "service disconnected";
                        break;
                    case BillingClient.BillingResponseCode.SERVICE_TIMEOUT:
                        crash = "service timeout";
                        break;
                    case BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE:
                        crash = "service unavailable";
                        break;
                    default:
                        crash = "something went wrong!";
                        break;
                }

                dialog.setMessage(crash + "-" + billingResult.getResponseCode(), getString(R.string.OK));
                dialog.show(getActivity().getSupportFragmentManager(), "SimpleInformDialog");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setShowAgain(boolean showAgain) {
        isShowAgain = showAgain;
    }
}
