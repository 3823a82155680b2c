/*
 * Runs the freelancer missions tab. initViews injects the services and builds one
 * PublicMissionsFragment per PAGE_TYPES entry in the pager. It then wires the switch and the click
 * targets, and starts the count and location requests. Each @Background method calls a controller,
 * and its continueWith hands the Task to a @UiThread method, which checks the views for null
 * because the result may arrive after the view is gone. The page at each index of pages belongs to
 * PAGE_TYPES at the same index. The show_maps flag of the stored user decides what the switch
 * shows and whether a change sends a request.
 */
package app.com.myscoop.fragments.mission;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.com.myscoop.CoreApplication;
import app.com.myscoop.R;
import app.com.myscoop.activities.mission.ForWhomActivity_;
import app.com.myscoop.activities.mission.PrivateMissionActivity_;
import app.com.myscoop.activities.mission_new.AcceptedActivity_;
import app.com.myscoop.activities.mission_new.MapMissionActivity_;
import app.com.myscoop.activities.mission_new.SentMissionsActivity_;
import app.com.myscoop.adapters.ViewPagerAdapter;
import app.com.myscoop.dialogs.mission.AllowDialog;
import app.com.myscoop.dialogs.mission.AllowDialog_;
import app.com.myscoop.fragments.BaseFragment;
import app.com.myscoop.listeners.OnNetworkListener;
import app.com.myscoop.models.CountryCodeInfo;
import app.com.myscoop.models.User;
import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services.common.ApplicationException;
import app.com.myscoop.services.notifications.NotificationServiceInterface;
import app.com.myscoop.services_new.mission_controller.MissionControllerInterface;
import app.com.myscoop.services_new.scoop_controller.DataInt;
import app.com.myscoop.services_new.scoop_controller.DataString;
import app.com.myscoop.utils.PermissionsManager;

import bolts.Task;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * The missions tab for freelancers: public missions by reach in a pager, counts of accepted and
 * sent missions, the private missions inbox, the missions map with the show-me-on-maps switch, a
 * country filter and the way into hiring.
 */
@EFragment(R.layout.activity_mission)
public class MissionFragment extends BaseFragment implements OnNetworkListener {
    /**
     * Mission type of each page, in the order of R.array.mission_public_tab.
     */
    private static final int[] PAGE_TYPES = {2, 3, 1};
    /**
     * The page type whose page is filtered by country; with PAGE_TYPES as {2, 3, 1}, setFlagImage
     * finds it at index 1.
     */
    private static final int COUNTRY_TYPE = 3;

    @App
    CoreApplication coreApplication;

    @Inject
    AuthenticationServiceInterface authenticationService;
    @Inject
    NotificationServiceInterface notificationService;
    @Inject
    MissionControllerInterface missionController;

    @ViewById(R.id.toolbar_private_image)
    FrameLayout toolbarPrivateImage;
    @ViewById(R.id.toolbar_swc)
    SwitchCompat toolbarSwitch;
    @ViewById(R.id.my_missions_tv)
    TextView myMissionsText;
    @ViewById(R.id.my_posted_missions_tv)
    TextView myPostedMissionsText;
    @ViewById(R.id.map_layout)
    FrameLayout mapLayout;
    @ViewById(R.id.earth_image)
    ImageView earthImage;
    @ViewById(R.id.nested_scrollview)
    NestedScrollView nestedScrollView;
    @ViewById(R.id.viewpager)
    ViewPager viewPager;
    @ViewById(R.id.sliding_tabs)
    TabLayout slidingTabs;
    @ViewById(R.id.hire_a_scooper_tv)
    FrameLayout hireAScooperLayout;
    @ViewById(R.id.hired_layout)
    LinearLayout hiredLayout;
    @ViewById(R.id.switch_layout)
    LinearLayout switchLayout;
    @ViewById(R.id.freelancer_tv)
    TextView freelancerText;
    @ViewById(R.id.freelancer_tv_2)
    TextView freelancerText2;
    @ViewById(R.id.flag_layout)
    FrameLayout flagLayout;
    @ViewById(R.id.flag_image)
    TextView flagText;
    @ViewById(R.id.flag_world_image)
    ImageView flagWorldImage;

    /**
     * Index i holds the page for PAGE_TYPES[i], which is also its pager position; reload,
     * setFlagImage and reloadCurrentData rely on this to pick and cast pages.
     */
    private final List<Fragment> pages = new ArrayList<>();
    /** The layout's labels, kept so that a count can be added to them. */
    private String myMissionsLabel;
    private String myPostedMissionsLabel;
    /**
     * The last count of waiting private missions, set only through updateNumberPrivateMission.
     */
    private int numberPrivateMission;

    @AfterViews
    void initViews() {
        // This must come first, because authenticationService, notificationService and
        // missionController stay null until the component injects them.
        coreApplication.getApplicationComponent().inject(this);

        // Clearing first keeps exactly three pages when the views are bound again after the view
        // is re-created, so the indexes still match PAGE_TYPES.
        pages.clear();
        for (int type : PAGE_TYPES) {
            pages.add(PublicMissionsFragment_.builder().type(type).build());
        }
        // With three pages the limit is 2, so no page is destroyed when the user swipes away from
        // it.
        viewPager.setOffscreenPageLimit(pages.size() - 1);
        viewPager.setAdapter(new ViewPagerAdapter(getChildFragmentManager(), pages, getResources().getStringArray(R.array.mission_public_tab)));
        slidingTabs.setupWithViewPager(viewPager);

        // Read before any count is added, so later updates append to the plain label: a result of
        // 4 gives label + " (4)", not label + " (3) (4)".
        myMissionsLabel = myMissionsText.getText().toString();
        myPostedMissionsLabel = myPostedMissionsText.getText().toString();

        // Set before the listener is attached, so the stored state sends no request.
        toolbarSwitch.setChecked(authenticationService.getCurrentUser().isShow_maps());
        toolbarSwitch.setOnCheckedChangeListener((compoundButton, isChecked) -> onMapSwitchChanged(isChecked));

        toolbarPrivateImage.setOnClickListener(view -> PrivateMissionActivity_.intent(getActivity()).startForResult(100));
        mapLayout.setOnClickListener(view -> MapMissionActivity_.intent(this).start());
        myMissionsText.setOnClickListener(view -> AcceptedActivity_.intent(this).start());
        myPostedMissionsText.setOnClickListener(view -> SentMissionsActivity_.intent(getActivity()).startForResult(100));
        hireAScooperLayout.setOnClickListener(view -> ForWhomActivity_.intent(this).start());
        flagLayout.setOnClickListener(view -> new BottomSheetFragment(this).show(getChildFragmentManager(), "BottomSheetFragment"));

        // The click notification and the count requests run on background threads, so initViews
        // does not wait for the network.
        sendClickMission();
        loadCounts();
        sendLocation();
    }

    /**
     * Turning the switch on asks first; turning it off is sent at once. Setting the switch back to
     * the stored value fires no request.
     */
    private void onMapSwitchChanged(boolean isChecked) {
        if (isChecked == authenticationService.getCurrentUser().isShow_maps()) {
            return;
        }
        if (isChecked) {
            AllowDialog dialog = new AllowDialog_();
            dialog.setOnClickBtnListener(new AllowDialog.OnClickBtnListener() {
                @Override
                public void onClickCancel() {
                    // Unchecking calls onMapSwitchChanged again with false, which equals the
                    // stored value, so it returns early and sends no request.
                    toolbarSwitch.setChecked(false);
                }

                @Override
                public void onClickAllow() {
                    // onOnOffMapsResult hides this progress dialog however the request ends.
                    showProgressDialog();
                    toggleMaps(true);
                }
            });
            dialog.show(getChildFragmentManager(), "AllowDialog");
        } else {
            showProgressDialog();
            toggleMaps(false);
        }
    }

    private void loadCounts() {
        loadAcceptedMissionCount();
        loadSentMissionCount();
        loadPrivateMissionCount();
    }

    /**
     * The last known position, when location may be read, tells the server which country the user
     * is in.
     */
    private void sendLocation() {
        // getLastKnownLocation throws without the permission; the catch below still handles a
        // SecurityException if the permission is lost between this check and the call.
        if (getActivity() == null || !PermissionsManager.areLocationPermissionsGranted(getActivity())) {
            return;
        }
        try {
            LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
            // The passive provider only returns a fix that is already cached and starts no new
            // lookup; when it gives null, nothing is sent.
            Location location = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
            if (location != null) {
                CountryCodeInfo codeInfo = new CountryCodeInfo();
                codeInfo.setLatitude(location.getLatitude());
                codeInfo.setLongitude(location.getLongitude());
                sendCountryCode(codeInfo);
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    @Background
    void sendCountryCode(CountryCodeInfo countryCodeInfo) {
        // The result is ignored, so a failed update shows the user nothing.
        authenticationService.updateCountryCode(countryCodeInfo).continueWith(task -> null);
    }

    @Background
    void sendClickMission() {
        notificationService.clickMission().continueWith(task -> null);
    }

    @Background
    void toggleMaps(boolean isMap) {
        // The request carries no value; isMap is passed along only so the result handler knows
        // which state to store.
        missionController.onOffMaps().continueWith(task -> {
            onOnOffMapsResult(task, isMap);
            return null;
        });
    }

    /**
     * The stored user changes only on success; on failure the switch returns to the stored value.
     */
    @UiThread
    void onOnOffMapsResult(Task<DataString> task, boolean isMap) {
        hideProgressDialog();
        if (!task.isFaulted()) {
            User user = authenticationService.getCurrentUser();
            user.setShow_maps(isMap);
            authenticationService.setCurrentUser(user);
            if (getActivity() != null && task.getResult() != null) {
                Toast.makeText(getActivity(), task.getResult().getData(), Toast.LENGTH_SHORT).show();
            }
        } else {
            // The switch may already be null if the view was destroyed before the answer came.
            // Setting it back re-enters onMapSwitchChanged, which returns early because it now
            // matches the stored value.
            if (toolbarSwitch != null) {
                toolbarSwitch.setChecked(authenticationService.getCurrentUser().isShow_maps());
            }
            showErrorMessage((ApplicationException) task.getError());
        }
    }

    @Background
    void loadAcceptedMissionCount() {
        missionController.getNumberOfAcceptedMissions().continueWith(task -> {
            onAcceptedMissionsLoaded(task);
            return null;
        });
    }

    @Background
    void loadSentMissionCount() {
        missionController.getNumberOfSentMissions().continueWith(task -> {
            onSentMissionsLoaded(task);
            return null;
        });
    }

    @Background
    void loadPrivateMissionCount() {
        missionController.getNumberOfPrivateMissions().continueWith(task -> {
            onPrivateMissionsLoaded(task);
            return null;
        });
    }

    @UiThread
    void onAcceptedMissionsLoaded(Task<DataInt> task) {
        // The null check covers a result that arrives after the view is gone; a failed request
        // leaves the label without a count.
        if (myMissionsText != null && !task.isFaulted()) {
            myMissionsText.setText(myMissionsLabel + " (" + task.getResult().getData() + ")");
        }
    }

    @UiThread
    void onSentMissionsLoaded(Task<DataInt> task) {
        if (myPostedMissionsText != null && !task.isFaulted()) {
            myPostedMissionsText.setText(myPostedMissionsLabel + " (" + task.getResult().getData() + ")");
        }
    }

    @UiThread
    void onPrivateMissionsLoaded(Task<DataInt> task) {
        if (!task.isFaulted()) {
            // False means a count loaded on request is never announced; only a caller passing
            // isNew as true gets the toast.
            updateNumberPrivateMission(task.getResult().getData(), false);
        }
    }

    /**
     * The private missions entry is shown selected while any private mission waits. A new one
     * announced by the server is also told to the user.
     */
    public void updateNumberPrivateMission(int number, boolean isNew) {
        numberPrivateMission = number;
        if (toolbarPrivateImage != null) {
            toolbarPrivateImage.setSelected(numberPrivateMission > 0);
        }
        // Example: number 2 with isNew true selects the entry and shows the toast; number 0 only
        // clears the selection.
        if (isNew && numberPrivateMission > 0 && getActivity() != null) {
            User user = authenticationService.getCurrentUser();
            String name = user.getProfile().getDisplayName();
            // Falls back to the username when the display name is null or empty.
            Toast.makeText(getActivity(), getString(R.string.got_private_mission,
                    name == null || name.isEmpty() ? user.getUsername() : name), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Called by the country picker. The country page shows that country's missions from now on.
     */
    public void setFlagImage(String flag, String countryCode) {
        flagText.setText(flag);
        flagWorldImage.setVisibility(View.GONE);
        cacheService.setCountryCode(countryCode);
        // The index is looked up instead of hard-coded; with the current array only index 1
        // matches, so that page reloads with the code and is brought to the front.
        for (int i = 0; i < PAGE_TYPES.length; i++) {
            if (PAGE_TYPES[i] == COUNTRY_TYPE) {
                ((PublicMissionsFragment) pages.get(i)).reload3(countryCode);
                viewPager.setCurrentItem(i);
            }
        }
    }

    /**
     * The pages remove the cancelled mission themselves; the counts may have changed.
     */
    public void checkCancelMission(long missionId) {
        loadAcceptedMissionCount();
        loadPrivateMissionCount();
    }

    /**
     * Sets the switch to the value the server pushed, without sending it back.
     */
    public void updateOnOffMapFromPusher(boolean value) {
        // The stored user is updated before setChecked, so the listener finds matching values and
        // sends nothing back to the server.
        User user = authenticationService.getCurrentUser();
        user.setShow_maps(value);
        authenticationService.setCurrentUser(user);
        if (toolbarSwitch != null) {
            toolbarSwitch.setChecked(value);
        }
    }

    public void refreshData() {
        loadCounts();
        reloadCurrentData();
    }

    public void reloadCurrentData() {
        // Skips the call before initViews has built the pages or after the view is gone; the
        // current pager item indexes pages directly.
        if (viewPager != null && !pages.isEmpty()) {
            ((PublicMissionsFragment) pages.get(viewPager.getCurrentItem())).reload2();
        }
    }

    /**
     * Shows and reloads the page for a mission type, e.g. after a mission of that type was posted.
     */
    public void reload(int missionType) {
        // Checking i against pages.size() keeps the loop inside the list if the pages were never
        // built; a type not in PAGE_TYPES changes nothing.
        for (int i = 0; i < PAGE_TYPES.length && i < pages.size(); i++) {
            if (PAGE_TYPES[i] == missionType) {
                viewPager.setCurrentItem(i);
                ((PublicMissionsFragment) pages.get(i)).reload2();
            }
        }
    }

    public void reloadNumberSentMission() {
        loadSentMissionCount();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Tried again after any permission answer; sendLocation checks the permission itself, so a
        // denial sends nothing.
        sendLocation();
    }

    @Override
    public void onConnectedNetwork() {
        // On reconnecting, the counts and the page on screen are loaded again.
        refreshData();
    }

    @Override
    public void onDisconnectedNetwork() {
    }

    @Override
    public void onRefresh() {
        if (nestedScrollView != null) {
            nestedScrollView.smoothScrollTo(0, 0);
        }
        refreshData();
    }

    /**
     * Scrolls to the top, or refreshes when already there.
     */
    @Override
    public void onScrollToTopOrRefresh() {
        // A scroll position of 0 means the top is already showing, so a second tap refreshes
        // instead.
        if (nestedScrollView != null && nestedScrollView.getScrollY() != 0) {
            nestedScrollView.smoothScrollTo(0, 0);
        } else {
            onRefresh();
        }
    }
}
