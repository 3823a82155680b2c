/*
 * Shows public missions as a three-tab pager of PublicMissionsFragment instances, each built with
 * a different type value. Tab titles come from a string array, and the tab indicator is tied to
 * the pager through TabUtils. setupViews runs once the views are bound. It injects Dagger
 * dependencies, builds the fragments and adapter, then hooks up the indicator. onActivityResult
 * forwards one kind of result to the fragment on the visible tab. Entering and pausing use
 * opposite slide animations.
 */
package app.com.myscoop.activities.mission_new;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.com.myscoop.CoreApplication;
import app.com.myscoop.R;
import app.com.myscoop.activities.BaseActivity;
import app.com.myscoop.adapters.ViewPagerAdapter;
import app.com.myscoop.fragments.mission.PublicMissionsFragment;
import app.com.myscoop.fragments.mission.PublicMissionsFragment_;
import app.com.myscoop.utils.TabUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_new_missions)
public class MissionsActivity extends BaseActivity {

    @ViewById(R.id.view_pager)
    ViewPager viewPager;
    @ViewById(R.id.toolbar_back_image)
    ImageView toolbarBackImage;
    @ViewById(R.id.toolbar_title_tv)
    TextView toolbarTitle;
    @ViewById(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @App
    CoreApplication application;
    private ViewPagerAdapter pagerAdapter;


    @AfterViews
    void setupViews() {
        // Slide-in animation for entering. onPause uses the mirror pair for leaving.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

        // Dagger injection happens here, after the views are bound, so injected fields cannot be
        // used before setupViews.
        application.getApplicationComponent().inject(this);

        toolbarTitle.setText(getString(R.string.public_missions));
        toolbarBackImage.setOnClickListener(view -> onBackPressed());

        List<Fragment> fragmentList = new ArrayList<>();
        // The order of the list sets the tab order: tab 0 is type 2, tab 1 is type 3 and tab 2 is
        // type 1. The titles in R.array.mission_public_tab must follow the same order and count.
        PublicMissionsFragment fragment1 = PublicMissionsFragment_.builder().type(2).build();
        PublicMissionsFragment fragment2 = PublicMissionsFragment_.builder().type(3).build();
        PublicMissionsFragment fragment3 = PublicMissionsFragment_.builder().type(1).build();

        fragmentList.add(fragment1);
        fragmentList.add(fragment2);
        fragmentList.add(fragment3);

        // For three fragments the limit is 2, so every page stays alive while any one is shown.
        viewPager.setOffscreenPageLimit(fragmentList.size() - 1);
        pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragmentList, getResources().getStringArray(R.array.mission_public_tab));
        viewPager.setAdapter(pagerAdapter);

        // Sets up the indicator with titles from TabUtils.getPublicTabTitles, separate from the
        // array given to the adapter.
        TabUtils.onSetupMagicTab(this, magicIndicator, TabUtils.getPublicTabTitles(this), viewPager);

        TabUtils.bind(magicIndicator, viewPager);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forward filter results to the fragment of the current tab
        if (requestCode == 104 && (resultCode == 1 || resultCode == 2)) {
            if (data.getExtras() != null) {
                // The fragment is taken from the adapter at the current pager index, so the result
                // goes to whichever tab is visible when it arrives.
                Fragment fragment = pagerAdapter.getItem(viewPager.getCurrentItem());
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    protected void onPause() {
        // Applies the slide-back animation before super.onPause.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        super.onPause();
    }
}
