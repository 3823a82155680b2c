/*
 * Shows seven camera tutorial fragments in a swipeable ViewPager and records in the default shared
 * preferences once the last page is reached. startTutorial runs after viewPager is bound, plays
 * the slide-in transition and builds the pages through initViewPager. onPause plays the reverse
 * slide when the activity leaves.
 */
package app.com.myscoop.activities.CameraToturial;

import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.viewpager.widget.ViewPager;

import app.com.myscoop.R;
import app.com.myscoop.activities.BaseActivity;
import app.com.myscoop.adapters.FragmentViewpagerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_camera_toturial)
public class CameraTutorialActivity extends BaseActivity {

    @ViewById(R.id.toturialViewpager)
    ViewPager viewPager;
    private List<Fragment> fragments = new ArrayList<>();
    private FragmentViewpagerAdapter adapter;

    @Override
    protected void onPause() {
        // The transition is set before super.onPause so leaving slides out to the right, mirroring
        // the slide in from the right in startTutorial.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        super.onPause();
    }

    private void initViewPager() {
        fragments.add(new CameraTutorial01Fragment_());
        fragments.add(new CameraTutorial02Fragment_());
        fragments.add(new CameraTutorial03Fragment_());
        fragments.add(new CameraTutorial04Fragment_());
        fragments.add(new CameraTutorial05Fragment_());
        fragments.add(new CameraTutorial06Fragment_());
        fragments.add(new CameraTutorial07Fragment_());
        adapter = new FragmentViewpagerAdapter(getSupportFragmentManager());
        adapter.setSources(fragments);
        viewPager.setAdapter(adapter);
        // With seven pages, keeping six on each side retains every page from any position, so no
        // fragment in the list is torn down while swiping.
        viewPager.setOffscreenPageLimit(6);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 6 is the seventh and last fragment added above; selecting it writes the
                // same IS_SHOWED_CAMERA_TUTORIAL_2 flag that CameraTutorialActivity2 writes, and
                // apply saves it asynchronously.
                if (position == 6) {
                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(CameraTutorialActivity.this).edit();
                    editor.putBoolean("IS_SHOWED_CAMERA_TUTORIAL_2", true);
                    editor.apply();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @AfterViews
    void startTutorial() {
        // Running after views are bound is required, because initViewPager dereferences viewPager.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        initViewPager();
    }
}
