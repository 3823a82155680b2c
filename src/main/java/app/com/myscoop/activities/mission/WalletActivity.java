/*
 * Shows a wallet screen with two pager tabs, earnings first and payments second, under a toolbar
 * whose back icon closes the screen. Once the views are bound it builds the pager and links the
 * tab indicator to it. A successful result for request code 111 that carries extras opens a
 * cash-out dialog with the returned total and reloads the earnings tab.
 */
package app.com.myscoop.activities.mission;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.com.myscoop.R;
import app.com.myscoop.activities.BaseActivity;
import app.com.myscoop.adapters.ViewPagerAdapter;
import app.com.myscoop.dialogs.DialogForCashout;
import app.com.myscoop.dialogs.DialogForCashout_;
import app.com.myscoop.fragments.mission.EarningFragment;
import app.com.myscoop.fragments.mission.EarningFragment_;
import app.com.myscoop.fragments.mission.PaymentsFragment_;
import app.com.myscoop.utils.TabUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_business_account)
public class WalletActivity extends BaseActivity implements View.OnClickListener {

    @ViewById(R.id.toolbar_back_image)
    ImageView backImage;

    @ViewById(R.id.toolbar_title_tv)
    TextView titleText;

    @ViewById(R.id.toolbar_positive_image)
    ImageView positiveImage;

    @ViewById(R.id.view_pager)
    ViewPager viewPager;

    @ViewById(R.id.magic_indicator)
    MagicIndicator magicIndicator;

    private ViewPagerAdapter viewPagerAdapter;

    @AfterViews
    void onViewsReady() {
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        titleText.setText(getString(R.string.wallet));
        backImage.setOnClickListener(this);

        positiveImage.setImageResource(R.drawable.card_info);
        positiveImage.setOnClickListener(this);
        // The info icon gets an image and a listener but is hidden, so it receives no taps while
        // it stays gone.
        positiveImage.setVisibility(View.GONE);

        initViewPager();
    }

    private void initViewPager() {
        // List order fixes the tab positions; onActivityResult relies on index 0 being the earning
        // fragment.
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new EarningFragment_());
        fragmentList.add(new PaymentsFragment_());

        // The adapter takes its page titles from the resource array, while the indicator takes
        // them from TabUtils.getBusinessTabTitles.
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragmentList, getResources()
                .getStringArray(R.array.business_tab_list));
        viewPager.setAdapter(viewPagerAdapter);
        //bind indicator and viewPager
        TabUtils.onSetupMagicTab(this, magicIndicator, TabUtils.getBusinessTabTitles(this), viewPager);
        TabUtils.bind(magicIndicator, viewPager);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // All four checks must pass; without an extras bundle neither the dialog nor the reload
        // happens.
        if(requestCode == 111 && resultCode == RESULT_OK && intent != null && intent.getExtras() != null) {
            try {
                DialogForCashout dialogForCashout = new DialogForCashout_();
                // A missing total extra falls back to an empty string rather than null.
                dialogForCashout.setData(intent.getExtras().getString("total", ""));
                dialogForCashout.show(getSupportFragmentManager(), "DialogForCashout");
                ((EarningFragment) viewPagerAdapter.getItem(0)).reload();
            } catch (Exception e){
                // Any exception from building the dialog, showing it or reloading is printed and
                // not rethrown, so the activity keeps running.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back icon has a case; any other clicked view falls through and does nothing.
        switch (v.getId()) {
            case R.id.toolbar_back_image:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onPause() {
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        super.onPause();
    }
}
