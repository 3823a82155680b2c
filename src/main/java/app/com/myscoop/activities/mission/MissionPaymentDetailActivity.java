/*
 * Shows a mission payment confirmation built from intent extras and reports RESULT_OK to the
 * caller when the user proceeds. setupViews runs after the annotated views are bound, then fills
 * the texts through initData.
 */
package app.com.myscoop.activities.mission;

import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.com.myscoop.R;
import app.com.myscoop.activities.BaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_mission_payment_detail)
public class MissionPaymentDetailActivity extends BaseActivity {

    @ViewById(R.id.call_user_tv)
    TextView callUserText;
    @ViewById(R.id.tv_description)
    TextView descriptionText;
    @ViewById(R.id.tv_per_mission)
    TextView perMissionText;
    @ViewById(R.id.ll_fund_to_be_sent)
    LinearLayout fundToBeSentLayout;
    @ViewById(R.id.ll_for_all)
    LinearLayout forAllLayout;
    @ViewById(R.id.tv_price)
    TextView priceText;
    @Extra
    String userName;
    @Extra
    float price;
    @Extra
    boolean forAll = false;

    @AfterViews
    void setupViews() {

        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        initData();
    }

    private void initData() {
        if (userName != null && !userName.isEmpty())
            callUserText.setText(userName);
        descriptionText.setText(getString(R.string.proceed_to_next_step));
        // Only a non-zero price replaces the layout's default text: 12.5 is formatted through
        // mission_payment_price, while 0 leaves the default text unchanged.
        if (price != 0)
            priceText.setText(getString(R.string.mission_payment_price, price));
        // When forAll is false, nothing here runs and the layout's default visibilities stay.
        if (forAll) {
            perMissionText.setText(getString(R.string.per_mission_for_all));
            fundToBeSentLayout.setVisibility(View.GONE);
            forAllLayout.setVisibility(View.VISIBLE);
        }
    }

    @Click(R.id.close_btn)
    void onCloseClicked() {
        // Closing without setResult leaves the activity's default result, RESULT_CANCELED.
        finish();
    }
    @Click(R.id.btn_proceed)
    void onProceedClicked() {
        // The result is set before the delayed finish, so the caller receives RESULT_OK even
        // though the activity closes 1000 ms later.
        setResult(RESULT_OK);
        showProgressDialog(false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        },1000);
    }
    @Override
    protected void onPause() {
        // Applies the reverse slide so that leaving mirrors the entry animation in setupViews.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        super.onPause();
    }

}
