package app.com.myscoop.fragments;

import androidx.fragment.app.Fragment;

import app.com.myscoop.listeners.OnNetworkListener;

import java.util.Collections;
import java.util.List;

import org.androidannotations.annotations.EFragment;

/**
 * Base for tabs that hold pages of their own in a ViewPager on the child fragment manager.
 * Network changes reach every page; a refresh or scroll-to-top reaches the page on screen.
 */
@EFragment
public abstract class MultiFragment extends BaseFragment implements OnNetworkListener {

    /** The pages, in tab order, as TimelineFragment builds them. */
    List<Fragment> fragments;
    /** The pages, in tab order, as WallFragment builds them. */
    List<Fragment> wallFragments;

    @Override
    public void onConnectedNetwork() {
        for (Fragment page : getPages()) {
            if (page instanceof OnNetworkListener) {
                ((OnNetworkListener) page).onConnectedNetwork();
            }
        }
    }

    @Override
    public void onDisconnectedNetwork() {
        for (Fragment page : getPages()) {
            if (page instanceof OnNetworkListener) {
                ((OnNetworkListener) page).onDisconnectedNetwork();
            }
        }
    }

    @Override
    public void onRefresh() {
        OnNetworkListener page = getCurrentPage();
        if (page != null) {
            page.onRefresh();
        }
    }

    @Override
    public void onScrollToTopOrRefresh() {
        OnNetworkListener page = getCurrentPage();
        if (page != null) {
            page.onScrollToTopOrRefresh();
        }
    }

    /**
     * The pager marks the page on screen as visible to the user; null before the pages exist.
     */
    private OnNetworkListener getCurrentPage() {
        for (Fragment page : getPages()) {
            if (page instanceof OnNetworkListener && page.getUserVisibleHint()) {
                return (OnNetworkListener) page;
            }
        }
        return null;
    }

    /**
     * Empty while this tab is not attached, since it has no child fragment manager then.
     */
    private List<Fragment> getPages() {
        return isAdded() ? getChildFragmentManager().getFragments() : Collections.<Fragment>emptyList();
    }
}
