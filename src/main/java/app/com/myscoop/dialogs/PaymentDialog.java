/*
 * Shows a purchase offer for a mission package and hands the user's choice back to the caller.
 * After the views are bound, initViews reads the "type" argument and picks a package key.
 * loadPacketInfo fetches that package off the UI thread, and onPacketInfoLoaded fills the count
 * and price texts on the UI thread. When Book Now is tapped, onClick passes those same texts to
 * the ButtonClick callback and closes the dialog.
 */
package app.com.myscoop.dialogs;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import app.com.myscoop.CoreApplication;
import app.com.myscoop.R;
import app.com.myscoop.models.payment.PacketInfo;
import app.com.myscoop.services.payment.PaymentServiceInterface;

import bolts.Task;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;

import java.util.List;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.dialog_payment)
public class PaymentDialog extends BaseDialogFragment implements View.OnClickListener, PurchasesUpdatedListener {

    @App
    CoreApplication coreApplication;

    @ViewById(R.id.back_image)
    ImageView backImage;

    @ViewById(R.id.num_mission_tv)
    TextView numMissionTv;

    @ViewById(R.id.desc_tv)
    TextView descTv;

    @ViewById(R.id.money_tv)
    TextView moneyTv;
    @ViewById(R.id.book_now_tv)
    TextView bookNowTv;

    @Inject
    PaymentServiceInterface paymentService;
    private SkuDetails skuDetails;
    private int type;

    private ButtonClick mButtonClick;

    private BillingClient mBillingClient;

    /**
     * Runs once the layout views are bound. It injects paymentService first, because
     * loadPacketInfo needs it. Without arguments nothing is loaded, so the texts keep whatever the
     * layout holds.
     */
    @AfterViews
    void initViews() {
        coreApplication.getApplicationComponent().inject(this);
        backImage.setOnClickListener(this);
        bookNowTv.setOnClickListener(this);

        if (getArguments() != null) {
            // Any value other than 0 takes the second branch. For example, type 3 selects key 2,
            // which is the public-missions package.
            type = getArguments().getInt("type", 0);
            long key = 1;
            if (type == 0) {
                descTv.setText(getString(R.string.myscoop_purchase_2));
                key = 1;
            } else {
                descTv.setText(getString(R.string.myscoop_purchase_4));
                key = 2;
            }
            loadPacketInfo(key);
        }

    }

    /**
     * The key picks which label onPacketInfoLoaded shows: 1 for private missions, 2 for public
     * missions. Any other key leaves both texts as they were.
     */
    @Background
    void loadPacketInfo(long key) {
        // The continuation receives the finished task whether it succeeded or failed, so
        // onPacketInfoLoaded decides how to handle an error.
        paymentService.getPackageInfo(key).continueWith(task -> {
            onPacketInfoLoaded(task, key);
            return null;
        });
    }

    /**
     * The parameter named type carries the package key, not the type argument. Any exception
     * thrown while filling the views is printed and swallowed, so the dialog stays open with its
     * current texts.
     */
    @UiThread
    void onPacketInfoLoaded(Task<PacketInfo> task, long type) {
        try {
            // On failure the user sees a short error toast and the dialog closes, so an offer with
            // no price is never shown.
            if (task.isFaulted()) {
                Toast.makeText(getActivity(), getString(R.string.error), Toast.LENGTH_SHORT).show();
                dismiss();
                return;
            }
            PacketInfo packetInfo = task.getResult();
            if (type == 1) {
                numMissionTv.setText(packetInfo.getNumberMissions() + " " + getString(R.string.private_missions));
                moneyTv.setText(getString(R.string.num_money, packetInfo.getPrice()));
            } else if (type == 2) {
                numMissionTv.setText(packetInfo.getNumberMissions() + " " + getString(R.string.public_missions));
                moneyTv.setText(getString(R.string.num_money, packetInfo.getPrice()));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Optional: if no callback is set, Book Now still closes the dialog but reports nothing.
     */
    public void setmButtonClick(ButtonClick mButtonClick) {
        this.mButtonClick = mButtonClick;
    }

    @Override
    public void onClick(View source) {
        switch (source.getId()) {
            case R.id.book_now_tv:
                // The callback receives the displayed strings, for example "5 private missions"
                // and the formatted price, not the raw package fields.
                String price = moneyTv.getText().toString();
                String count = numMissionTv.getText().toString();
                // Empty texts mean the package has not loaded yet. The tap is then ignored and the
                // dialog stays open.
                if (price.isEmpty() || count.isEmpty()) {
                    return;
                }
                if (mButtonClick != null)
                    mButtonClick.onBookNowClick(price, count);
                // falls through to dismiss the dialog
            case R.id.back_image:
                dismiss();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, @Nullable List<Purchase> purchases) {

        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {


            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {

        }
    }

    /**
     * Implemented by the caller to learn which package the user booked.
     */
    public interface ButtonClick {
        void onBookNowClick(String price, String numMission);
    }
}
