package app.com.myscoop.fragments;

import android.widget.FrameLayout;
import android.widget.ImageView;

import app.com.myscoop.R;
import app.com.myscoop.SearchActivity_;
import app.com.myscoop.activities.DiscoverPeopleActivity_;
import app.com.myscoop.activities.SettingActivity_;
import app.com.myscoop.utils.ViewUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * Explore tab: header buttons open other screens, and DiscoverFragment is added once into
 * fl_content.
 */
@EFragment(R.layout.fragment_explore)
public class ExploreFragment extends MultiFragment {

    private boolean isInited = false;

    @ViewById(R.id.ivAddFriend)
    ImageView addFriendIcon;

    @ViewById(R.id.fl_content)
    FrameLayout contentLayout;

    @AfterViews
    void onViewsReady() {
    }

    @Click(R.id.fl_add_friend)
    void onAddFriendClick() {
        if (getView() != null) {
            ViewUtils.onAddDelayTimeForClick(getView().findViewById(R.id.fl_add_friend));
        }
        DiscoverPeopleActivity_.intent(getActivity()).start();
    }

    @Click(R.id.fl_search)
    void onSearchClick() {
        if (getView() != null) {
            ViewUtils.onAddDelayTimeForClick(getView().findViewById(R.id.fl_search));
        }
        SearchActivity_.intent(getActivity()).start();
    }

    @Click(R.id.fl_setting)
    void onSettingClick() {
        if (getView() != null) {
            ViewUtils.onAddDelayTimeForClick(getView().findViewById(R.id.fl_setting));
        }
        SettingActivity_.intent(getActivity()).start();
    }

    public void initViewPager() {
        DiscoverFragment_ fragment = new DiscoverFragment_();

        // Uses this fragment's child fragment manager, which restores the child on its own. The
        // child is placed in the fl_content container of this fragment's view.
        if (getChildFragmentManager().findFragmentByTag("DiscoverFragment") == null)
            getChildFragmentManager().beginTransaction().add(R.id.fl_content, fragment, "DiscoverFragment").commit();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Stops a second DiscoverFragment being added on every resume. The flag is an instance
        // field; a recreated fragment finds the restored child by its tag instead.
        if(!isInited){
            isInited = true;
            initViewPager();
        }
    }
}
