/*
 * Welcome screen whose pager shows a free-subscription page and then a paid-subscription page,
 * with a close image that acts like the back button.
 */
package app.com.myscoop.activities.partner;

import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.com.myscoop.R;
import app.com.myscoop.activities.BaseActivity;
import app.com.myscoop.adapters.FragmentViewpagerAdapter;
import app.com.myscoop.fragments.FreeSubscriptionFragment_;
import app.com.myscoop.fragments.PaidSubscriptionFragment_;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_welcome_scooper)
public class WelcomeScooperActivity extends BaseActivity{

    @ViewById(R.id.viewpager)
    ViewPager viewPager;

    @ViewById(R.id.close_img)
    ImageView closeImage;

    private FragmentViewpagerAdapter adapter;
    /**
     * Page order in the pager follows the order of this list.
     */
    private List<Fragment> fragments =  new ArrayList<>();

    @AfterViews
    void setUpViews(){
        closeImage.setOnClickListener(e-> onBackPressed());
        fragments.add(new FreeSubscriptionFragment_());
        fragments.add(new PaidSubscriptionFragment_());
        adapter = new FragmentViewpagerAdapter(getSupportFragmentManager());
        adapter.setSources(fragments);
        viewPager.setAdapter(adapter);
    }
}
