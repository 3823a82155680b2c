/*
 * Hosts two tabs, post-a-mission and sent missions, in a ViewPager tied to a MagicIndicator, and
 * opens on the sent tab for business type 2. After setup, reloadCurrentData and setSentTab forward
 * to the sent-missions page. The network and refresh callbacks do nothing.
 */
package app.com.myscoop.fragments.mission;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.com.myscoop.CoreApplication;
import app.com.myscoop.R;
import app.com.myscoop.adapters.ViewPagerAdapter;
import app.com.myscoop.fragments.BaseFragment;
import app.com.myscoop.listeners.OnNetworkListener;
import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services_new.mission_controller.MissionControllerInterface;
import app.com.myscoop.utils.TabUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_hiring)
public class HiringFragment extends BaseFragment implements OnNetworkListener {
    @App
    CoreApplication application;
    @Inject
    AuthenticationServiceInterface authService;
    @Inject
    MissionControllerInterface missionController;
    @ViewById(R.id.view_pager)
    ViewPager viewPager;
    @ViewById(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    private ViewPagerAdapter viewPagerAdapter;

    @AfterViews
    void setup() {
        // Injection runs first because authService is read at the end of setup.
        application.getApplicationComponent().inject(this);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new PostAMissionFragment_());
        fragments.add(new SentMissionsFragment_());
        // Titles come from post_a_mission_tab_list, so the fragment order must match it, and index
        // 1 must stay the sent-missions page for the methods below.
        viewPagerAdapter = new ViewPagerAdapter(getActivity().getSupportFragmentManager(),
                fragments, getResources().getStringArray(R.array.post_a_mission_tab_list));
        viewPager.setAdapter(viewPagerAdapter);
        TabUtils.onSetupMagicTab2(getActivity(), magicIndicator, TabUtils.getPostMissionTabTitles(getActivity()), viewPager);
        TabUtils.bind(magicIndicator, viewPager);
        // business type 2 opens on the sent missions tab
        if (authService.getCurrentUser().getBusinessType() == 2) {
            viewPager.setCurrentItem(1);
        }
    }

    /**
     * Network and refresh events are accepted but ignored by this container.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    public void onConnectedNetwork() {

    }

    @Override
    public void onDisconnectedNetwork() {

    }

    @Override
    public void onScrollToTopOrRefresh() {

    }

    /**
     * Forwards to the adapter item at index 1. If viewPagerAdapter is still null or that item is
     * not a SentMissionsFragment, the exception is printed and nothing else happens.
     */
    public void reloadCurrentData() {
        try {
            ((SentMissionsFragment) viewPagerAdapter.getItem(1)).reloadCurrentData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Switches the pager to the sent tab when the view exists, then passes type to that page.
     * Called before setup, the adapter is null, and the resulting exception is printed and
     * swallowed.
     */
    public void setSentTab(int type) {
        try {
            if (viewPager != null) {
                viewPager.setCurrentItem(1);
            }
            ((SentMissionsFragment) viewPagerAdapter.getItem(1)).setTab(type);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
