/*
 * Hosts the timeline screen: a three-page ViewPager of TimelineNormalFragment tabs (Following,
 * Featured, Reports), the tab indicator, the alert and exclusive badges, and native ads. initViews
 * builds the pager and then requests ads; the finished ad batch is handed to every tab. Page
 * changes go through onSwitchTabBarMode, which pauses the other tabs' video, resumes the chosen
 * one and tracks it in currentNormalFragment. Other callers and callbacks act on that tab:
 * scroll-to-top, activity results and video pause/resume. The sensor listener is added in onResume
 * and removed in onPause, and it opens a landscape video in full screen.
 */
package app.com.myscoop.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.preference.PreferenceManager;
import androidx.viewpager.widget.ViewPager;

import app.com.myscoop.R;
import app.com.myscoop.activities.AlertActivity_;
import app.com.myscoop.activities.ExclusiveActivity_;
import app.com.myscoop.activities.FullScreenActivity;
import app.com.myscoop.activities.FullScreenBaseActivity;
import app.com.myscoop.activities.FullScreenActivity_;
import app.com.myscoop.activities.HomeActivity;
import app.com.myscoop.adapters.ViewPagerAdapter;
import app.com.myscoop.commons.SensorOrientationChangeNotifier;
import app.com.myscoop.enums.SCREEN_MODE;
import app.com.myscoop.enums.TIMELINE_NORMAL_TYPE;
import app.com.myscoop.enums.TIMELINE_TABBAR_MODE;
import app.com.myscoop.listeners.OnAlertNotificationListener;
import app.com.myscoop.listeners.OnExclusiveNotificationListener;
import app.com.myscoop.listeners.OnHorizontalListInViewPagerTouchListener;
import app.com.myscoop.listeners.OnMissionNotificationListener;
import app.com.myscoop.listeners.OnNetworkListener;
import app.com.myscoop.listeners.OnSwitchAccountListener;
import app.com.myscoop.services.CacheService;
import app.com.myscoop.utils.TabUtils;
import app.com.myscoop.utils.Util;
import app.com.myscoop.utils.ViewUtils;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.jetbrains.annotations.NotNull;

@EFragment(R.layout.fragment_timeline)
public class TimelineFragment extends MultiFragment implements TabLayout.OnTabSelectedListener, SensorOrientationChangeNotifier.Listener,
		OnHorizontalListInViewPagerTouchListener,
		OnSwitchAccountListener,
		OnAlertNotificationListener,
		OnExclusiveNotificationListener,
		OnMissionNotificationListener,
		OnNetworkListener {

	@ViewById(R.id.vpTimeline)
	public
	ViewPager mTimelineViewPager;
	/**
	 * Set in onAttach by casting the context, so the host must be a HomeActivity.
	 */
	HomeActivity homeActivity;

	private boolean isLoadProfileTheFirstTime = false;

	@ViewById(R.id.ivExclusive)
	ImageView exclusiveIcon;
	@ViewById(R.id.exclusiveNotificationPoint)
	View exclusiveNotificationPoint;
	@ViewById(R.id.ivAlert)
	ImageView alertIcon;
	@ViewById(R.id.alertNotificationPoint)
	View alertNotificationPoint;
	@ViewById(R.id.magic_indicator)
	MagicIndicator magicIndicator;
	@ViewById(R.id.appbar)
	AppBarLayout appBar;

	@Bean
	CacheService cacheServiceBean;

	private boolean isInitView = false;
	private AdLoader adLoader;

	/**
	 * Grows with each ad that loads; the same list is passed to every tab.
	 */
	private List<UnifiedNativeAd> mNativeAds = new ArrayList<>();
	/**
	 * Number of ads asked for in the single loadAds call.
	 */
	private static final int NUMBER_OF_ADS = 5;

	/**
	 * The cast holds because initViewPager fills fragments only with TimelineNormalFragment pages.
	 */
	private void insertAds() {
		if (fragments != null)
			for (int i = 0; i < fragments.size(); i++) {
				final TimelineNormalFragment timelineNormalFragment = (TimelineNormalFragment) fragments.get(i);
				timelineNormalFragment.initAds(mNativeAds);
			}
	}

	private boolean isShowNormalEmptyLayout(){
		SharedPreferences shareDefPref = PreferenceManager.getDefaultSharedPreferences(getActivity());
		// Defaults to false when the key was never written, so the camera button is then hidden on
		// the Following tab.
		return shareDefPref.getBoolean("IS_SHOW_NORMAL_EMPTY", false);
	}

	/**
	 * Page indexes are fixed: 0 Following, 1 Featured, 2 Reports. Featured and Reports load lazily
	 * the first time they are shown through refreshData(false); Following is not loaded here.
	 */
	private void onSwitchTabBarMode(TIMELINE_TABBAR_MODE mode) {
		if (mTimelineViewPager == null)
			return;

		switch (mode) {
			case FOLLOWING:
				((TimelineNormalFragment) fragments.get(1)).onPauseVideo();
				((TimelineNormalFragment) fragments.get(2)).onPauseVideo();
				// Following is resumed without the load check used by the other two tabs.
				currentNormalFragment = (TimelineNormalFragment) fragments.get(0);
				currentNormalFragment.onResumeVideoWhenSwitchTab();
				if (!isShowNormalEmptyLayout() && homeActivity != null) {
					homeActivity.setCamerabutton(View.GONE);
				}
				break;

			case FEATURED:
				((TimelineNormalFragment) fragments.get(0)).onPauseVideo();
				((TimelineNormalFragment) fragments.get(2)).onPauseVideo();
				currentNormalFragment = (TimelineNormalFragment) fragments.get(1);
				if (!currentNormalFragment.isCalledLoadData()) {
					currentNormalFragment.refreshData(false);
				}
				currentNormalFragment.onResumeVideoWhenSwitchTab();
				if (homeActivity != null) {
					homeActivity.setCamerabutton(View.VISIBLE);
				}
				break;

			case REPORTS:
				((TimelineNormalFragment) fragments.get(1)).onPauseVideo();
				((TimelineNormalFragment) fragments.get(0)).onPauseVideo();
				currentNormalFragment = (TimelineNormalFragment) fragments.get(2);
				if (!currentNormalFragment.isCalledLoadData()) {
					currentNormalFragment.refreshData(false);
				}
				currentNormalFragment.onResumeVideoWhenSwitchTab();
				// Reports leaves the camera button as the previous tab set it.
				break;

			default:
				break;

		}
	}

	@AfterViews
	void initViews() {
		initViewPager();
		loadNativeAds();
	}

	@Click(R.id.relExclusive)
	void onExclusiveClicked() {
		if (getView() != null)
			ViewUtils.onAddDelayTimeForClick(getView().findViewById(R.id.relExclusive));

		ExclusiveActivity_.intent(getContext()).start();
	}

	@Click(R.id.relAlert)
	void onAlertClicked() {
		if (getView() != null)
			ViewUtils.onAddDelayTimeForClick(getView().findViewById(R.id.relAlert));

		AlertActivity_.intent(getContext()).start();
	}

	TimelineNormalFragment currentNormalFragment = null;

	public TimelineNormalFragment getCurrentTimelineNormalFragment() {
		return currentNormalFragment;
	}

	/**
	 * Only the Following page gets the profile flag and the horizontal touch listener; the other
	 * two differ only in their type.
	 */
	public void initViewPager() {
		isInitView = true;
		fragments = new ArrayList<>();

		TimelineNormalFragment timelineNormalFragmentFollowing = new TimelineNormalFragment_();
		timelineNormalFragmentFollowing.setLoadProfileTheFirstTime(isLoadProfileTheFirstTime);
		timelineNormalFragmentFollowing.setmOnHorizontalListInViewPagerTouchListener(this);
		timelineNormalFragmentFollowing.setmTimeline_normal_type(TIMELINE_NORMAL_TYPE.FOLLOWING);
		TimelineNormalFragment timelineNormalFragmentFeature = new TimelineNormalFragment_();
		timelineNormalFragmentFeature.setmTimeline_normal_type(TIMELINE_NORMAL_TYPE.FEATURED);
		TimelineNormalFragment timelineNormalFragmentReport = new TimelineNormalFragment_();
		timelineNormalFragmentReport.setmTimeline_normal_type(TIMELINE_NORMAL_TYPE.REPORTS);
		fragments.add(timelineNormalFragmentFollowing);
		fragments.add(timelineNormalFragmentFeature);
		fragments.add(timelineNormalFragmentReport);
		// A limit of 3 keeps all three pages alive, so the index-based pause calls in
		// onSwitchTabBarMode find live fragments.
		mTimelineViewPager.setOffscreenPageLimit(3);
		ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager(), fragments, getResources().getStringArray(R.array.timeline_tab_list));
		mTimelineViewPager.setAdapter(adapter);

		mTimelineViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int i) {
				// Any index other than 0–2 falls back to Following.
				TIMELINE_TABBAR_MODE mode = TIMELINE_TABBAR_MODE.FOLLOWING;
				switch (i) {
					case 0:
						mode = TIMELINE_TABBAR_MODE.FOLLOWING;
						break;

					case 1:
						mode = TIMELINE_TABBAR_MODE.FEATURED;
						break;

					case 2:
						mode = TIMELINE_TABBAR_MODE.REPORTS;
						break;
				}

				onSwitchTabBarMode(mode);
			}

			@Override
			public void onPageScrollStateChanged(int i) {

			}
		});

		TabUtils.onSetupMagicTab(getActivity(), magicIndicator,
				TabUtils.getTimelineTabTitles(getActivity()), mTimelineViewPager);

		TabUtils.bind(magicIndicator, mTimelineViewPager);

		// Posted so the jump runs after the adapter is attached; the screen opens on Featured at
		// index 1.
		new Handler().post(() -> {
			if (mTimelineViewPager != null) {
				mTimelineViewPager.setCurrentItem(1);
				currentNormalFragment = (TimelineNormalFragment) adapter.getItem(1);
			}
		});
	}

	public boolean isInitView() {
		return isInitView;
	}

	public boolean isOnFollowingTab() {
		return (mTimelineViewPager != null && mTimelineViewPager.getCurrentItem() == 0);
	}

	@Override
	public void onAttach(@NotNull Context activity) {
		super.onAttach(activity);
		homeActivity = (HomeActivity) activity;
	}

	public void setLoadProfileTheFirstTime(boolean loadProfileTheFirstTime) {
		isLoadProfileTheFirstTime = loadProfileTheFirstTime;
	}

	/**
	 * Ads are only requested when an activity is present; otherwise nothing loads and the tabs get
	 * no ads.
	 */
	public void loadNativeAds() {

		try {
			if (getActivity() != null) {
				AdLoader.Builder builder = new AdLoader.Builder(getActivity(), getString(R.string.native_ads_id));
				adLoader = builder.forUnifiedNativeAd(
						ad -> {
							mNativeAds.add(ad);
							// isLoading turns false after the last request ends, so the tabs
							// receive the whole batch once and not per ad.
							if (!adLoader.isLoading()) {
								insertAds();
							}
						}).withAdListener(
						new AdListener() {
							@Override
							public void onAdFailedToLoad(int errorCode) {
								Log.e("MainActivity", "The previous native ad failed to load. Attempting"
										+ " to load another.");
								// A failure that ends the batch still hands over the ads that did
								// load.
								if (!adLoader.isLoading()) {
									insertAds();
								}
							}
						}).build();
				adLoader.loadAds(new AdRequest.Builder().build(), NUMBER_OF_ADS);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onActionDown() {
		if (mTimelineViewPager != null) {
			mTimelineViewPager.requestDisallowInterceptTouchEvent(true);
		}
	}

	@Override
	public void onActionUp() {
		if (mTimelineViewPager != null) {
			mTimelineViewPager.requestDisallowInterceptTouchEvent(false);
		}
	}

	@Override
	public void onSwitchAccountListener() {
		// A new account refreshes all three tabs, not just the visible one.
		if (fragments != null) {
			for (int i = 0; i < fragments.size(); i++) {
				final TimelineNormalFragment timelineNormalFragment = (TimelineNormalFragment) fragments.get(i);
				timelineNormalFragment.onRefresh();
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results are forwarded only to the visible tab, which includes the full-screen result
		// started in onOrientationChange.
		if (currentNormalFragment != null)
			currentNormalFragment.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClickedExclusive() {
		if (exclusiveIcon != null) {
			exclusiveIcon.setSelected(false);
			// A selected icon plus a visible dot mark unseen items; onHasNewExclusive sets them
			// and this clears them.
			exclusiveNotificationPoint.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClickedMissionNotification() {

	}

	@Override
	public void onHasNewAlert() {
		if (alertIcon != null) {
			alertIcon.setSelected(true);
			alertNotificationPoint.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onHasNewExclusive() {
		if (exclusiveIcon != null) {
			exclusiveIcon.setSelected(true);
			exclusiveNotificationPoint.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onHasNewMission() {

	}

	@Override
	public void onClickedAlertNotification() {
		if (alertIcon != null) {
			alertIcon.setSelected(false);
			alertNotificationPoint.setVisibility(View.GONE);
		}
	}

	public void onSwitchToFollowingTab() {
		// Jumps without animation and skips the call when Following is already shown.
		if (mTimelineViewPager != null && mTimelineViewPager.getCurrentItem() != 0)
			mTimelineViewPager.setCurrentItem(0, false);
	}

	/**
	 * The app bar is expanded first, so the tab's first-tap scroll reveals the header as well.
	 */
	public void onScrollToTop() {
		if (appBar != null)
			appBar.setExpanded(true);

		if (currentNormalFragment != null) {
			currentNormalFragment.onScrollToTopOrRefresh();
		}

	}

	/**
	 * True from onResume until a portrait reading arrives, so a phone already held sideways on
	 * resume does not open full screen at once.
	 */
	private boolean isSensorOrientChangeCalledResume = false;



	@Override
	public void onOrientationChange(int orientation) {
		// Returns when there is no activity or current tab, when portrait is locked, or when the
		// home screen is not in timeline mode or still animating.
		if (getActivity() == null ||
				currentNormalFragment == null ||
				Util.isCheckLockedPortrait(getActivity()) ||
				homeActivity.getmScreenMode() != SCREEN_MODE.TIME_LINE || !homeActivity.isFinishAnimationEnd)
			return;

		// Always-notify, set in onResume, is switched off after the first reading reaches this
		// method.
		if (SensorOrientationChangeNotifier.getInstance(getActivity()).isAlwaysNotify())
			SensorOrientationChangeNotifier.getInstance(getActivity()).setAlwaysNotify(false);

		// 90 and 270 degrees are the two landscape orientations; any other reading clears the
		// resume flag.
		if (orientation == 90 || orientation == 270) {

			// landscape right after resume does not open full screen until a portrait report clears the flag
			if (isSensorOrientChangeCalledResume)
				return;

			String url = currentNormalFragment.getCurrentMediaFullLink();
			// The static isOpen flag stops a second launch while full screen is showing; a tab
			// with no media link does nothing.
			if (FullScreenActivity.isOpen || url == null)
				return;

			if (currentNormalFragment.getCurrentThumb() != null) {
				// The thumbnail is copied as an immutable ARGB_8888 bitmap for the full-screen
				// screen, even when the media turns out not to be a landscape video.
				cacheServiceBean.setmFullScreenThumb(currentNormalFragment.getCurrentThumb().copy(Bitmap.Config.ARGB_8888, false));
			}
			if (currentNormalFragment.isLandScapeVideo()) {
				// Set before start so quick repeated sensor readings cannot launch twice.
				FullScreenActivity.isOpen = true;
				// The live player and post pass through the cache service, so full screen
				// continues the same playback from the given position.
				cacheService.setExoPlayerFullScreen(currentNormalFragment.getCurrentPlayer());
				cacheService.setmFullScreenPost(currentNormalFragment.getCurrentScoop());

				FullScreenActivity_.intent(getActivity())
						.mInitVideoLenghtText(currentNormalFragment.getCurrentVideoLenghtText())
						.mCurrentPosition(currentNormalFragment.getCurrentPosition())
						.timeline_normal_type(TIMELINE_NORMAL_TYPE.UNKNOW)
						.startForResult(FullScreenBaseActivity.FULLSCREEN_REQUEST_CODE);
			}
		} else
			isSensorOrientChangeCalledResume = false;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Paired with onPause, which clears the flag and removes the listener.
		isSensorOrientChangeCalledResume = true;
		SensorOrientationChangeNotifier.getInstance(getActivity()).setAlwaysNotify(true);
		SensorOrientationChangeNotifier.getInstance(getActivity()).addListener(this);
	}

	public void onPauseVideoAutoPlay() {
		if (currentNormalFragment != null)
			currentNormalFragment.onPauseVideo();
	}

	public void onResumeVideoAutoPlay() {
		if (currentNormalFragment != null)
			currentNormalFragment.onResumeVideoWhenSwitchTab();
	}

	@Override
	public void onTabSelected(TabLayout.Tab tab) {

	}

	@Override
	public void onTabReselected(TabLayout.Tab tab) {

	}

	@Override
	public void onTabUnselected(TabLayout.Tab tab) {

	}

	@Override
	public void onPause() {
		super.onPause();

		isSensorOrientChangeCalledResume = false;
		SensorOrientationChangeNotifier.getInstance(getActivity()).remove(this);
	}

}
