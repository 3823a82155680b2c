/*
 * Shows one mission as a header row followed, once the user has accepted it, by a paged list of
 * the scoops sent to it, and lets the user accept, decline, share, translate or open the camera
 * for it. The mission comes either as JSON in the launch extras or from the mission controller
 * when a positive missionId extra is present; initView or initDataJustView then builds an adapter
 * whose position 0 is the header that many callbacks later fetch back as a
 * HeaderMissionViewHolder. Server calls run in @Background methods whose bolts tasks hand their
 * results to @UiThread handlers, and the flags isProcessing, isGettingData and isTranslating stop
 * a second request of the same kind from starting while one is pending. Accepting a mission of
 * some types first takes a single location fix, checked against the mission's country or against a
 * 10 km radius. The outcome goes back to the caller through setResult, with the mission id and
 * type as extras.
 */
package app.com.myscoop.activities.mission;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.myscoop.R;
import app.com.myscoop.activities.ScoopActivity;
import app.com.myscoop.activities.camera.CameraBlankActivity_;
import app.com.myscoop.activities.camera.DefaultCameraActivity2_;
import app.com.myscoop.adapters.TimelineRecyclerViewAdapter;
import app.com.myscoop.autoplay.AAH_CustomRecyclerView;
import app.com.myscoop.autoplay.HeaderMissionViewHolder;
import app.com.myscoop.commons.Constants;
import app.com.myscoop.customviews.HeaderMissionImageView;
import app.com.myscoop.dialogs.AttentionLogoutWhenUploadingDialog;
import app.com.myscoop.dialogs.AttentionLogoutWhenUploadingDialog_;
import app.com.myscoop.dialogs.DialogWithTitle;
import app.com.myscoop.dialogs.DialogWithTitle_;
import app.com.myscoop.dialogs.DialogWithoutTitle;
import app.com.myscoop.dialogs.DialogWithoutTitle_;
import app.com.myscoop.dialogs.mission.AllowDialog;
import app.com.myscoop.dialogs.mission.AllowDialog_;
import app.com.myscoop.enums.AttentionDisturbUploadingType;
import app.com.myscoop.enums.TIMELINE_ITEM_TYPE;
import app.com.myscoop.enums.TIMELINE_NORMAL_TYPE;
import app.com.myscoop.interfaces.IPostScoopCallback;
import app.com.myscoop.interfaces.PermissionsListener;
import app.com.myscoop.interfaces.RequestPermissionInterface;
import app.com.myscoop.models.CountryCodeInfo;
import app.com.myscoop.models.Posts;
import app.com.myscoop.models.User;
import app.com.myscoop.models.google_direction.DirectionRoute;
import app.com.myscoop.models.google_direction.TranslateData;
import app.com.myscoop.models.mission.MissionResponse;
import app.com.myscoop.services.CacheService;
import app.com.myscoop.services.common.ApplicationException;
import app.com.myscoop.services.direction.GoogleServiceInterface;
import app.com.myscoop.services.direction.GoogleTransInterface;
import app.com.myscoop.services.scoop.ScoopServiceInterface;
import app.com.myscoop.services_new.mission_controller.MissionControllerInterface;
import app.com.myscoop.services_new.new_user_controller.UserControllerInterface;
import app.com.myscoop.services_new.notification_controller.NotificationInterface;
import app.com.myscoop.services_new.scoop_controller.DataString;
import app.com.myscoop.services_new.scoop_controller.IsResult;
import app.com.myscoop.services_new.scoop_controller.ScoopControllerInterface;
import app.com.myscoop.utils.PermissionsManager;
import app.com.myscoop.utils.ProcessImageUtils;
import app.com.myscoop.utils.ToastUtils;
import app.com.myscoop.utils.Util;
import app.com.myscoop.utils.ViewUtils;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.google.maps.android.SphericalUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_mission_detail)
public class MissionDetailActivity extends ScoopActivity
        implements View.OnClickListener, IPostScoopCallback, PermissionsListener {


    @ViewById(R.id.recycler_view)
    AAH_CustomRecyclerView recyclerView;

    @ViewById(R.id.content_layout)
    LinearLayout contentLayout;

    @ViewById(R.id.start_progress_bar)
    ProgressBar startProgressBar;

    @ViewById(R.id.load_more_progress)
    ProgressBar loadMoreProgress;

    @ViewById(R.id.private_accept_layout)
    LinearLayout privateAcceptLayout;

    @ViewById(R.id.private_accept_tv)
    TextView privateAcceptTv;

    @ViewById(R.id.verify_image)
    ImageView verifyImage;

    @ViewById(R.id.introduce_layout)
    ImageView introduceImage;

    @ViewById(R.id.header_image_view)
    HeaderMissionImageView headerImageView;

    @ViewById(R.id.app_bar)
    AppBarLayout appBar;

    @ViewById(R.id.collapse_toolbar)
    CollapsingToolbarLayout collapseToolbar;

    @ViewById(R.id.relBack)
    RelativeLayout backLayout;

    @ViewById(R.id.relShare)
    RelativeLayout shareLayout;

    @ViewById(R.id.toolbar_chat_image)
    ImageView toolbarChatImage;

    @ViewById(R.id.relChat)
    RelativeLayout chatLayout;

    /**
     * A value of zero or less means the mission is read from the "data" JSON extra instead of
     * being fetched. The value is replaced by the id in the loaded response and is kept across
     * recreation through onSaveInstanceState.
     */
    @Extra
    long missionId;

    /**
     * Holds the restored state from onCreate until setupViews can read it, since the views and
     * services needed to act on it are not ready in onCreate.
     */
    Bundle savedState;

    @Inject
    UserControllerInterface userController9;

    @Inject
    ScoopServiceInterface scoopService6;

    @Inject
    NotificationInterface notificationController;

    @Inject
    ScoopControllerInterface scoopController6;

    @Inject
    MissionControllerInterface missionController;

    @Inject
    GoogleTransInterface googleTransService;

    @Bean
    CacheService mCacheService;

    @Inject
    GoogleServiceInterface googleService;

    @ViewById(R.id.toolbar_back_image)
    ImageView toolbarBackImage;

    /**
     * Read by the app bar offset listener and by setTopLayoutVisibility. It is set from the
     * "accepted" extra or to true in onAcceptResult; onMissionDetailLoaded passes the server's
     * flag to initView through a local variable instead.
     */
    private boolean isAccepted;

    /**
     * Set by handleExpiredOrCancelled; while true, the scoop button does nothing and the toolbar
     * listener keeps the share and chat controls hidden.
     */
    private boolean isExpired;

    @ViewById(R.id.toolbar_title_tv)
    TextView toolbarTitle;

    @ViewById(R.id.toolbar_positive_image)
    ImageView toolbarPositiveImage;

    @ViewById(R.id.public_accept_layout)
    FrameLayout publicAcceptLayout;

    private LinearLayoutManager layoutManager;

    @ViewById(R.id.decline_tv)
    TextView declineTv;

    private TimelineRecyclerViewAdapter mAdapter;

    private FusedLocationProviderClient mFusedLocationClient;

    // location updates interval - 30sec
    private static final long LOCATION_UPDATE_INTERVAL_IN_MILLISECONDS = 30000;

    // fastest updates interval - 10sec
    // location updates will be received if another app is requesting the locations
    // than your app can handle
    private static final long FASTEST_LOCATION_UPDATE_INTERVAL_IN_MILLISECONDS = 10000;

    /**
     * Used both to start the location-settings resolution and to recognise its answer in
     * onActivityResult.
     */
    private static final int REQUEST_LOCATION_SETTING_CODE = 92;

    private LocationCallback mLocationCallback;

    private LocationRequest mLocationRequest;

    /**
     * Null until the extras are parsed or the detail request succeeds. Most handlers dereference
     * it without a check, so they rely on a mission having been loaded first.
     */
    private MissionResponse missionResponse;

    @ViewById(R.id.scoop_tv_2)
    TextView scoopTv;

    @ViewById(R.id.your_mission_will_tv)
    TextView yourMissionWillTv;

    /**
     * Window flags captured in setupViews so that setTopLayoutVisibility can add the immersive
     * flags and later restore exactly these.
     */
    private int savedSystemUiVisibility;

    /**
     * Set when a location check or a decline starts, and cleared by the result handlers or by
     * cancelling the progress dialog, so that repeated taps start only one operation.
     */
    private boolean isProcessing = false;

    /**
     * Guards loadScoopsPage. It is set on the background thread and cleared in onScoopsLoaded, so
     * a call made while a page is pending is dropped rather than queued.
     */
    private boolean isGettingData = false;

    /**
     * Set when a returning screen handed back a video position, so the next onResume skips its own
     * delayed video resume.
     */
    private boolean isReAddTextureView = false;

    /**
     * One-based page index for getScoopsFromAMission. It is reset to 1 in onPostDone and stepped
     * back on a failed load.
     */
    private int page = 1;

    /**
     * True while another page may exist. The scroll listener loads only while this is true, and
     * onScoopsLoaded sets it from whether the last page was full.
     */
    private boolean loading = true;

    private int pastVisiblesItems, visibleItemCount, totalItemCount;

    /**
     * Last result code handed to setResult. It is saved in onSaveInstanceState so a recreated
     * activity can report the same outcome.
     */
    private int result = -1;

    /**
     * Created only by requestLocation when location permissions are missing;
     * onRequestPermissionsResult forwards to it and relies on its try block when it is still null.
     */
    private PermissionsManager permissionsManager;

    /**
     * The mission's owner converted to a User. The scoop button does nothing while this is null.
     */
    private User user;

    /**
     * Source language passed to the translator. A translation is shown only when the device
     * language differs from this value.
     */
    private String language = "";

    /**
     * Prevents a second translate request while one is pending; cleared in onTranslationLoaded
     * whatever the outcome.
     */
    private boolean isTranslating = false;

    /**
     * Cached translated text. Once non-empty, translateClickCallback reuses it instead of calling
     * the translator again.
     */
    private String transText = "";

    /**
     * Hashtag words removed from the text before translation, in order of appearance, so
     * onTranslationLoaded can put them back by index.
     */
    private ArrayList<String> hashtags = new ArrayList<>();

    /**
     * Removes a deleted scoop from the list when a local "delete_intent" broadcast arrives;
     * registered in setupViews and unregistered in onDestroy.
     */
    private BroadcastReceiver mDeleteReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            long scoopId = intent.getLongExtra("SCOOP_ID",0);
            // A missing SCOOP_ID extra reads as 0 and is ignored, as is any broadcast that arrives
            // before the adapter exists.
            if(scoopId!=0 && mAdapter!=null){
                mAdapter.onDeleteScoop(scoopId);
            }
        }
    } ;

    /**
     * Reacts to a local "cancel_mission_intent" broadcast by switching this screen to the expired
     * state, but only when the broadcast names the mission shown here.
     */
    BroadcastReceiver cancelMissionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            long missionId = intent.getLongExtra("mission_id", 0);
            // The local missionId shadows the field, so the field is reached through the outer
            // instance to compare the broadcast's id with the current mission.
            if(MissionDetailActivity.this.missionId  == missionId) {
                handleExpiredOrCancelled();
            }
        }
    };

    /**
     * Marks the mission as no longer actionable and hides every accept, scoop, share and hint
     * control. It is used both for cancel broadcasts and for missions loaded as expired or with
     * status 2.
     */
    private void handleExpiredOrCancelled() {
        isExpired = true;
        scoopTv.setVisibility(View.GONE);
        publicAcceptLayout.setVisibility(View.GONE);
        privateAcceptLayout.setVisibility(View.GONE);
        yourMissionWillTv.setVisibility(View.GONE);
        introduceImage.setVisibility(View.GONE);
        toolbarPositiveImage.setVisibility(View.GONE);
        shareLayout.setVisibility(View.GONE);
    }

    /**
     * Builds a read-only screen from the "data" JSON extra. It shows a header flagged as
     * just-view, hides the accept and scoop controls, and attaches no scroll listener or scoop
     * paging.
     */
    private void initDataJustView(Bundle bundle) {
        missionResponse = new Gson().fromJson(bundle.getString("data"), MissionResponse.class);
        if (missionResponse.getUser() != null) {
            user = missionResponse.getUser().toUser();
        }

        startProgressBar.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
        publicAcceptLayout.setVisibility(View.GONE);
        privateAcceptLayout.setVisibility(View.GONE);
        yourMissionWillTv.setVisibility(View.GONE);
        scoopTv.setVisibility(View.GONE);

        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // Caps the recycled-view pool for view type 22 at two holders; the same cap is set in
        // initView.
        recyclerView.getRecycledViewPool().setMaxRecycledViews(22, 2);
        recyclerView.setActivity(this);
        recyclerView.setmTimeline_item_type(TIMELINE_NORMAL_TYPE.EXCLUSIVE_SENT);
        recyclerView.setAuthenticationServiceInterface(mAuthenticationService);

        ArrayList<Posts> posts = new ArrayList<>();
        Posts headerPost = new Posts();
        headerPost.setTimeline_item_type(TIMELINE_ITEM_TYPE.MISSION_HEADER_ITEM);
        headerPost.setMissionResponse(missionResponse);
        // The just-view flag is carried on the header post so the adapter can render the header
        // without its interactive state.
        headerPost.setJustView(true);
        posts.add(0, headerPost);

        mAdapter = new TimelineRecyclerViewAdapter(posts, this,
                TIMELINE_NORMAL_TYPE.EXCLUSIVE_SENT);
        mAdapter.onSetService(mAuthenticationService, userController9, scoopService6, mCacheService, notificationController, scoopController6);
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Starts paging the scoops sent to this mission: the first page loads immediately, and later
     * pages load when scrolling down reaches the end of the list.
     */
    private void initSentRecycler() {

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls are checked, so scrolling back up or initial layout passes
                // never trigger a load.
                if (dy > 0) //check for scroll down
                {
                    visibleItemCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();

                    if (loading) {
                        // The last loaded item is on screen when first-visible plus visible-count
                        // reaches the total. For example, with 5 rows visible starting at position
                        // 6 and 11 items, 6 + 5 = 11 >= 11, so page 2 is requested.
                        if (!isGettingData && (visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            loading = false;
                            page++;
                            loadMoreProgress.setVisibility(View.VISIBLE);
                            // loading is cleared before the request so further scroll events do
                            // not increment page again; onScoopsLoaded sets it back.
                            loadScoopsPage(page, missionId);
                        }
                    }
                }
            }
        });

        // Loads the current page right away rather than waiting for a scroll, so an empty or short
        // list still gets filled.
        loadScoopsPage(page, missionId);
    }


    /**
     * Fills the screen from missionResponse. It sets the header image, builds the adapter with the
     * header at position 0, and chooses which accept, scoop and share controls to show from the
     * acceptance state and the mission type, where type 0 gets the private-mission title.
     */
    private void initView(boolean isAccepted) {
        startProgressBar.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);


        // An empty background URL falls back to the bundled default header drawable; anything else
        // is loaded through Glide.
        if(missionResponse.getBgUrl().isEmpty()){
            headerImageView.setImageResource(R.drawable.default_header_mission);
        } else {
            ProcessImageUtils.onLoadFullThumbWithGlide(headerImageView, missionResponse.getBgUrl());
        }

        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.getRecycledViewPool().setMaxRecycledViews(22, 2);
        recyclerView.setActivity(this);
        recyclerView.setmTimeline_item_type(TIMELINE_NORMAL_TYPE.EXCLUSIVE_SENT);
        recyclerView.setAuthenticationServiceInterface(mAuthenticationService);

        ArrayList<Posts> posts = new ArrayList<>();
        Posts headerPost = new Posts();
        headerPost.setTimeline_item_type(TIMELINE_ITEM_TYPE.MISSION_HEADER_ITEM);
        headerPost.setMissionResponse(missionResponse);
        headerPost.setAccepted(isAccepted);
        posts.add(0, headerPost);

        mAdapter = new TimelineRecyclerViewAdapter(posts, this,
                TIMELINE_NORMAL_TYPE.EXCLUSIVE_SENT);
        mAdapter.onSetService(mAuthenticationService, userController9, scoopService6, mCacheService, notificationController, scoopController6);
        // Hashtags are shown for every mission type except 0.
        mAdapter.setShowHashtag(missionResponse.getMissionType() != 0);
        recyclerView.setAdapter(mAdapter);

        // Only an accepted mission starts loading scoops; an unaccepted one shows just the header
        // and the accept controls.
        if (isAccepted) {
            if (missionResponse.getMissionType() == 0) {
                toolbarTitle.setText(getString(R.string.private_mission));
                toolbarPositiveImage.setVisibility(View.GONE);
                shareLayout.setVisibility(View.GONE);
                chatLayout.setVisibility(View.VISIBLE);
            } else {
                toolbarTitle.setText(getString(R.string.public_mission));
                chatLayout.setVisibility(View.GONE);
                toolbarPositiveImage.setVisibility(View.VISIBLE);
            }
            introduceImage.setVisibility(View.VISIBLE);
            publicAcceptLayout.setVisibility(View.GONE);
            privateAcceptLayout.setVisibility(View.GONE);
            yourMissionWillTv.setVisibility(View.GONE);
            scoopTv.setVisibility(View.VISIBLE);

            initSentRecycler();
        } else {
            if (missionResponse.getMissionType() == 0) {
                toolbarTitle.setText(getString(R.string.private_mission));
                publicAcceptLayout.setVisibility(View.GONE);
                privateAcceptLayout.setVisibility(View.VISIBLE);
                toolbarPositiveImage.setVisibility(View.GONE);
                shareLayout.setVisibility(View.GONE);
            } else {
                toolbarTitle.setText(getString(R.string.public_mission));
                publicAcceptLayout.setVisibility(View.VISIBLE);
                privateAcceptLayout.setVisibility(View.GONE);
                toolbarPositiveImage.setVisibility(View.VISIBLE);
            }

            scoopTv.setVisibility(View.GONE);
            introduceImage.setVisibility(View.GONE);
        }

        // Checked after the branches above so that an expired mission or one with status 2 hides
        // the controls those branches may have just made visible.
        if (missionResponse.isExpired() || missionResponse.getStatus()==2) {
            handleExpiredOrCancelled();
        } else {
            isExpired = false;
        }

        if(missionResponse.getUser()!=null){
            user = missionResponse.getUser().toUser();
        }

        // Users with business type 2 see the accept controls dimmed, and onClick also ignores
        // their accept taps.
        if (mAuthenticationService.getCurrentUser().getBusinessType() == 2) {
            publicAcceptLayout.setAlpha(0.5f);
            privateAcceptLayout.setAlpha(0.5f);
        }
    }

    /**
     * Starts the location check for accepting. It shows a cancellable progress dialog, confirms
     * the device location settings meet a high-accuracy request, then asks for updates; the first
     * fix arrives in mLocationCallback, which decides whether to accept.
     */
    private void onInitRequestLocation() {
        if (!isProcessing) {
            isProcessing = true;
            // Cancelling the dialog stops the updates and clears isProcessing, so the user can
            // start again.
            showCustomProgressDialog(true, dialogInterface -> {
                stopLocationUpdate();
                isProcessing = false;
            });

            mLocationRequest = LocationRequest.create()
                    .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                    .setInterval(LOCATION_UPDATE_INTERVAL_IN_MILLISECONDS)
                    .setFastestInterval(FASTEST_LOCATION_UPDATE_INTERVAL_IN_MILLISECONDS);

            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(mLocationRequest);
            // Asks the settings check to show its resolution dialog even if the user dismissed it
            // before.
            builder.setAlwaysShow(true);

            SettingsClient client = LocationServices.getSettingsClient(this);
            Task<LocationSettingsResponse> task = client.checkLocationSettings(builder.build());

            task.addOnSuccessListener(this, (OnSuccessListener<LocationSettingsResponse>) locationSettingsResponse -> {

                // Re-checks the permissions here because they may have changed while the settings
                // check ran. Without either location permission, the flow ends and the dialog
                // closes.
                if (ActivityCompat.checkSelfPermission(MissionDetailActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                        && ActivityCompat.checkSelfPermission(MissionDetailActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                    isProcessing = false;
                    Toast.makeText(this, "No permission!", Toast.LENGTH_SHORT).show();
                    hideProgressDialog();
                    return;
                }

                // permission granted, continue requesting location updates
                mFusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback, null);
            });

            // On failure the flow is reset first. If the failure can be resolved, the system
            // dialog is then shown and its answer arrives in onActivityResult under
            // REQUEST_LOCATION_SETTING_CODE.
            task.addOnFailureListener(this, e -> {
                isProcessing = false;
                Toast.makeText(this, "Check location settings failed!", Toast.LENGTH_SHORT).show();
                hideProgressDialog();

                if (e instanceof ResolvableApiException) {
                    // Location settings are not satisfied, but this can be fixed
                    // by showing the user a dialog.
                    try {
                        // Show the dialog by calling startResolutionForResult(),
                        // and check the result in onActivityResult().
                        ResolvableApiException resolvable = (ResolvableApiException) e;
                        // An IntentSender failure here is swallowed, leaving the flow reset and
                        // nothing more shown.
                        resolvable.startResolutionForResult(this, REQUEST_LOCATION_SETTING_CODE);
                    } catch (IntentSender.SendIntentException sendEx) {
                        // Ignore the error.
                    }
                }
            });
        }
    }

    /**
     * Opens the mission camera unless the profile has status 2, which gets an information dialog,
     * or a scoop is already processing, which Util reports with its own pop-up. The
     * use_default_camera preference picks which camera activity starts, and the mission id goes
     * with it either way.
     */
    private void openCamera() {
        if (mAuthenticationService.getCurrentUser().getProfile().getStatus() == 2) {
            DialogWithoutTitle dialog = new DialogWithoutTitle_();
            dialog.setMessage(getString(R.string.feature_not_allow_cause_suspend), getString(R.string.got_it));
            dialog.show(getSupportFragmentManager(), "SimpleInformDialog");
        } else if (!Util.isProcessingScoopAndShowPopUp(MissionDetailActivity.this, mCacheService)) {

            // requestCameraPermissions returns true when permission is already held, and the
            // camera opens at once below; otherwise the callback opens it after the user grants
            // it, and a refusal does nothing.
            if (requestCameraPermissions(new RequestPermissionInterface() {
                @Override
                public void onPermissionAccepted() {
                    if (PreferenceManager.getDefaultSharedPreferences(MissionDetailActivity.this)
                            .getBoolean("use_default_camera", Constants.USE_DEF_CAM)) {
                        DefaultCameraActivity2_.intent(MissionDetailActivity.this)
                                .mMissionId(missionId)
                                .start();
                    } else {
                        CameraBlankActivity_.intent(MissionDetailActivity.this)
                                .mMissionId(missionId)
                                .start();
                    }
                }

                @Override
                public void onPermissionNotAccepted() {

                }
            })) {
                // This duplicates the choice in the callback and in onActivityResult, so a change
                // to how the camera is chosen has to be made in all three places.
                if (PreferenceManager.getDefaultSharedPreferences(MissionDetailActivity.this)
                        .getBoolean("use_default_camera", Constants.USE_DEF_CAM)) {
                    DefaultCameraActivity2_.intent(MissionDetailActivity.this)
                            .mMissionId(missionId)
                            .start();
                } else {
                    CameraBlankActivity_.intent(MissionDetailActivity.this)
                            .mMissionId(missionId)
                            .start();
                }
            }
        }
    }

    /**
     * Goes straight to the location flow when permission is held. Otherwise it asks for
     * permission, and onPermissionResult resumes the flow when it is granted.
     */
    private void requestLocation() {

        if (PermissionsManager.areLocationPermissionsGranted(MissionDetailActivity.this)) {
            onInitRequestLocation();
        } else {
            permissionsManager = new PermissionsManager(MissionDetailActivity.this);
            permissionsManager.requestLocationPermissions(MissionDetailActivity.this);
        }
    }

    /**
     * Stop location updates
     */
    private void stopLocationUpdate() {
        // Removing updates is attempted even if none were requested, for example when the dialog
        // is cancelled early; any exception is only logged.
        try {
            mFusedLocationClient.removeLocationUpdates(mLocationCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs once the views are bound. It injects services, registers the broadcast receivers,
     * creates the location client and callback, wires click and app bar listeners, and finally
     * chooses how to load the mission from the extras.
     */
    @AfterViews
    void setupViews() {
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

        // Must come before anything below that uses an @Inject field.
        mCoreApplication.getApplicationComponent().inject(this);

        this.setiPostScoopCallback(this);

        // Both receivers are local broadcasts and are unregistered in onDestroy.
        LocalBroadcastManager.getInstance(this).
                registerReceiver(mDeleteReceiver, new IntentFilter("delete_intent"));

        LocalBroadcastManager.getInstance(this).
                registerReceiver(cancelMissionReceiver, new IntentFilter("cancel_mission_intent"));

        // Captured before any immersive flags are added, so setTopLayoutVisibility can restore the
        // original look.
        savedSystemUiVisibility = getWindow().getDecorView().getSystemUiVisibility();

        //------------LOCATION SERVICE---------------------------
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(MissionDetailActivity.this);

        /**
         * Initiating the callback on location updates
         */
        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                // Only the first location of the batch is used; updates stop right after, so the
                // check runs once per request.
                double lat = locationResult.getLocations().get(0).getLatitude();
                double lng = locationResult.getLocations().get(0).getLongitude();


                // Updates stop before any checks so a later fix cannot start a second accept while
                // this one is being handled.
                stopLocationUpdate();

                // Type 3 missions are checked by country instead of distance. The device position
                // is reverse-geocoded to one address, and its country code must appear in the
                // mission's country code.
                if (missionResponse.getMissionType() == 3) {
                    try {
                        Geocoder geocoder = new Geocoder(MissionDetailActivity.this, Locale.getDefault());
                        List<Address> addresses = geocoder.getFromLocation(lat, lng, 1);

                        Address address = addresses.get(0);
                        String countryCode = address.getCountryCode();
                        // A country code made only of digits is replaced by Util.getCountryCode,
                        // looked up from the country name with its spaces removed.
                        if (TextUtils.isDigitsOnly(countryCode)) {
                            countryCode = Util.getCountryCode(address.getCountryName().replace(" ", ""));
                        }

                        //check if local for same country
                        if (missionResponse.getCountryCode().contains(countryCode)) {
                            // The progress dialog stays open here; onAcceptResult closes it when
                            // the server answers.
                            acceptMission(missionId);
                        } else {
                            isProcessing = false;
                            hideProgressDialog();

                            DialogWithTitle dialog = new DialogWithTitle_();
                            dialog.setData("Who can accept?",
                                    "Only people inside the mentioned country can accept.", "",
                                    MissionDetailActivity.this.getString(R.string.got_it), 0,
                                    R.color.color_ff3b30);
                            dialog.show(getSupportFragmentManager(),
                                    DialogWithTitle.class.getSimpleName());
                        }
                    } catch (Exception e) {
                        // Any failure while geocoding, such as an empty address list making get(0)
                        // throw, accepts the mission instead of blocking the user.
                        isProcessing = false;
                        hideProgressDialog();
                        acceptMission(missionId);
                    }
                } else {
                    // check if within radius 10 km
                    int distance = (int) SphericalUtil.computeDistanceBetween(
                            new LatLng(lat, lng), new LatLng(missionResponse.getLatitude(),
                                    missionResponse.getLongitude()));

                    // The condition is false, and the mission is accepted, only for type 0 or 1
                    // within 10 000 m. For example, type 1 at 9 500 m accepts, while type 0 at 12
                    // 000 m shows the too-far dialog. Any other type reaching this branch always
                    // gets the dialog.
                    if ((missionResponse.getMissionType() != 1 || distance > 10000) &&
                            (missionResponse.getMissionType() != 0 || distance > 10000)) {
                        isProcessing = false;
                        hideProgressDialog();
                        AllowDialog dialog = new AllowDialog_();
                        dialog.setTitle(getString(R.string.sorry_you_too_far));
                        dialog.setMessage(getString(R.string.sorry_you_too_far_desc));
                        dialog.setAllowText(getString(R.string.direction));
                        dialog.setOnClickBtnListener(new AllowDialog.OnClickBtnListener() {
                            @Override
                            public void onClickAllow() {
                                // Open directions to the mission location
                                Intent direction = new Intent(android.content.Intent.ACTION_VIEW,
                                        Uri.parse("http://maps.google.com/maps?daddr=" + missionResponse.getLatitude()
                                                + "," + missionResponse.getLongitude()));

                                // The Allow button opens a maps URL with the mission's coordinates
                                // as the destination, so the user can travel there and try again.
                                startActivity(direction);
                            }

                            @Override
                            public void onClickCancel() {

                            }
                        });

                        dialog.show(getSupportFragmentManager(), "AllowDialog");
                    } else {
                        acceptMission(missionId);
                    }
                }

                // The && binds tighter than ||, so this reads as no segment, or a segment at
                // latitude 0 and longitude 0. In either case this fix is sent as the user's
                // position.
                if (mAuthenticationService.getCurrentUser().getSegment() == null ||
                        mAuthenticationService.getCurrentUser().getSegment().getLatitude() == 0 &&
                                mAuthenticationService.getCurrentUser().getSegment().getLongitude() == 0) {
                    CountryCodeInfo countryCodeInfo = new CountryCodeInfo();
                    countryCodeInfo.setLatitude(lat);
                    countryCodeInfo.setLongitude(lng);
                    updateCountryCode(countryCodeInfo);
                }
            }
        };

        toolbarTitle.setText(getString(R.string.missions));
        toolbarPositiveImage.setImageResource(R.drawable.ic_share_public_mission);

        toolbarBackImage.setOnClickListener(this);
        toolbarChatImage.setOnClickListener(this);
        chatLayout.setOnClickListener(this);
        scoopTv.setOnClickListener(this);
        publicAcceptLayout.setOnClickListener(this);
        declineTv.setOnClickListener(this);
        privateAcceptTv.setOnClickListener(this);
        toolbarPositiveImage.setOnClickListener(this);
        backLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);

        // add a listener for when we collapse the toolbar, and handle the show / hide hero text events
        appBar.addOnOffsetChangedListener((AppBarLayout layout, int verticalOffset) -> {

            // The toolbar counts as collapsed once the visible part of the collapsing layout drops
            // below its scrim trigger. For example, with a height of 600 and an offset of -450,
            // 150 is compared with the trigger.
            if (collapseToolbar.getHeight() + verticalOffset < collapseToolbar.getScrimVisibleHeightTrigger()) {
                if (toolbarTitle.getVisibility() == View.VISIBLE) {
                    return;
                }

                toolbarTitle.setVisibility(View.VISIBLE);
                toolbarBackImage.setVisibility(View.VISIBLE);
                backLayout.setVisibility(View.GONE);

                // Collapsed state: the small toolbar icons replace the floating back, share and
                // chat layouts. Private type-0 missions show chat only when accepted, other live
                // missions show share, and expired missions show neither.
                if (!isExpired && missionResponse!=null && missionResponse.getMissionType() == 0) {
                    toolbarPositiveImage.setVisibility(View.GONE);
                    shareLayout.setVisibility(View.GONE);

                    if (isAccepted) {
                        toolbarChatImage.setVisibility(View.VISIBLE);
                    } else {
                        toolbarChatImage.setVisibility(View.GONE);
                    }
                } else if (!isExpired){
                    toolbarPositiveImage.setVisibility(View.VISIBLE);
                    shareLayout.setVisibility(View.GONE);
                    toolbarChatImage.setVisibility(View.GONE);
                } else {
                    toolbarPositiveImage.setVisibility(View.GONE);
                    shareLayout.setVisibility(View.GONE);
                    toolbarChatImage.setVisibility(View.GONE);
                }
                // chatLayout belongs to the expanded header, so it is hidden whenever the toolbar
                // collapses.
                chatLayout.setVisibility(View.GONE);

            } else {
                if (toolbarTitle.getVisibility() == View.INVISIBLE) {
                    return;
                }
                toolbarTitle.setVisibility(View.INVISIBLE);
                toolbarBackImage.setVisibility(View.GONE);
                backLayout.setVisibility(View.VISIBLE);
                if (!isExpired && missionResponse!=null && missionResponse.getMissionType() == 0) {
                    toolbarPositiveImage.setVisibility(View.GONE);
                    shareLayout.setVisibility(View.GONE);
                    if (isAccepted) {
                        chatLayout.setVisibility(View.VISIBLE);
                    } else {
                        chatLayout.setVisibility(View.GONE);
                    }
                    toolbarChatImage.setVisibility(View.GONE);
                    // Returns early so the chatLayout just shown for an accepted type-0 mission is
                    // not hidden by the line after the if-else.
                    return;
                } else if(!isExpired){
                    toolbarPositiveImage.setVisibility(View.GONE);
                    shareLayout.setVisibility(View.VISIBLE);
                    toolbarChatImage.setVisibility(View.GONE);
                } else {
                    toolbarPositiveImage.setVisibility(View.GONE);
                    shareLayout.setVisibility(View.GONE);
                    toolbarChatImage.setVisibility(View.GONE);
                }
                chatLayout.setVisibility(View.GONE);
            }
        });

        // init the action here
        try {
            // Every setup path below depends on the extras; with none, the screen keeps its
            // spinner. Any exception is only logged.
            Bundle extras = getIntent().getExtras();

            if (extras != null) {

                // The just-view path skips both the server fetch and the restored-state handling.
                if (extras.getBoolean("is_just_view", false)) {
                    initDataJustView(extras);
                } else {
                    // After recreation, the saved mission id and result code are reapplied so the
                    // caller still gets the outcome. missionResponse is still null at this point,
                    // so no type is added.
                    if (savedState != null) {
                        missionId = savedState.getLong("missionId");
                        Intent intent = new Intent();
                        intent.putExtra("missionId", missionId);
                        if (missionResponse != null) {
                            intent.putExtra("missionType", missionResponse.getMissionType());
                        }
                        result = savedState.getInt("result");
                        setResult(result, intent);
                    }

                    // A positive id fetches the mission from the server; otherwise the "data" and
                    // "accepted" extras supply it directly.
                    if(missionId > 0) {
                        loadMissionDetail(missionId);
                    } else {
                        //noinspection ConstantConditions
                        isAccepted = extras.getBoolean("accepted", false);
                        // Parsing assumes the "data" extra holds a MissionResponse JSON; a missing
                        // or bad value ends in the catch below.
                        missionResponse = new Gson().fromJson(extras.getString("data"), MissionResponse.class);
                        missionId = missionResponse.getId();
                        initView(isAccepted);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests one page of ten scoops for the mission and hands the task to onScoopsLoaded. The
     * isGettingData check makes overlapping calls return without a request.
     */
    @Background
    void loadScoopsPage(int page, long missionId) {
        if (!isGettingData) {
            isGettingData = true;
            missionController.getScoopsFromAMission(missionId, page, 10)
                    .continueWith(task -> {
                        onScoopsLoaded(task);
                        return null;
                    });
        }
    }

    /**
     * Sends the accept request; onAcceptResult closes the progress dialog and updates the screen
     * with the outcome.
     */
    @Background
    void acceptMission(long missionId) {

        missionController.acceptMission(missionId)
                .continueWith(task -> {
                    onAcceptResult(task);
                    return null;
                });
    }

    /**
     * Sends the location fix as the user's country info. The result is ignored, so a failure goes
     * unreported.
     */
    @Background
    void updateCountryCode(CountryCodeInfo countryCodeInfo) {
        mAuthenticationService.updateCountryCode(countryCodeInfo).continueWith(task -> null);
    }

    /**
     * On success, marks the mission accepted, shows the server's message, swaps the accept
     * controls for the scoop button, starts scoop paging and reports result 1 to the caller. On
     * failure it shows the error, and in both cases it clears isProcessing.
     */
    @UiThread
    void onAcceptResult(bolts.Task<DataString> task) {
        try {
            hideProgressDialog();

            if (!task.isFaulted()) {
                isAccepted = true;
                Toast.makeText(MissionDetailActivity.this, task.getResult().getData(), Toast.LENGTH_SHORT).show();

                publicAcceptLayout.setVisibility(View.GONE);
                privateAcceptLayout.setVisibility(View.GONE);
                yourMissionWillTv.setVisibility(View.GONE);
                scoopTv.setVisibility(View.VISIBLE);
                if (missionResponse.getMissionType() == 0) {
                    chatLayout.setVisibility(View.VISIBLE);
                }
                introduceImage.setVisibility(View.VISIBLE);
                try {
                    // The header may be off screen or not yet bound, so holder can be null or of
                    // another type; its own try keeps that from skipping the rest of this handler.
                    HeaderMissionViewHolder holder = (HeaderMissionViewHolder)
                            recyclerView.findViewHolderForAdapterPosition(0);
                    holder.changeStateToAccepted();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Paging starts here because an unaccepted mission never loaded scoops in
                // initView.
                initSentRecycler();

                Intent intent = new Intent();
                intent.putExtra("missionId", missionId);
                intent.putExtra("missionType", missionResponse.getMissionType());
                // Result 1 tells the caller the mission was accepted; onDeclineResult checks for
                // this value.
                result = 1;
                setResult(result, intent);


            } else {
                // The cast assumes controller failures are ApplicationException; any other type
                // throws into the outer catch and no message is shown.
                showErrorMessage((ApplicationException) task.getError());
            }

            isProcessing = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces each hashtag word with the placeholder AAAA before translating, so tags are not
     * translated, and saves the words in order. For example, "Go #city now #fun" becomes "Go #AAAA
     * now #AAAA", with "city" and "fun" appended to hashtags.
     */
    @Background
    void translateHashtags(String content) {
        // Splitting on '#' puts the text before the first tag in token 0, so tag words start at
        // index 1, each ending at its first space.
        String[] token = content.split("#");
        if (token.length > 1) {
            for (int i = 1; i < token.length; i++) {
                hashtags.add(token[i].split(" ")[0]);
                // replaceFirst treats the tag word as a regular expression, so it changes the
                // first regex match in the token, normally the tag at its start.
                token[i] = token[i].replaceFirst(token[i].split(" ")[0], "AAAA");
            }
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < token.length; i++) {
            builder.append(token[i]);
            if (i < token.length - 1) {
                builder.append("#");
            }
        }

        Log.e("sdsd1", builder.toString());

        // The target language is the device's; the response goes to onTranslationLoaded on the UI
        // thread.
        googleTransService.translate(getString(R.string.trans_dect_k) +
                Constants.TRANS_DECT_K, builder.toString(),
                this.language, Locale.getDefault().getLanguage(), "text")
                .continueWith(task -> {
                    onTranslationLoaded(task);
                    return null;
                });
    }

    /**
     * Sends the decline request; onDeclineResult handles the answer.
     */
    @Background
    void declineMission(long missionId) {
        missionController.declineMission(missionId)
                .continueWith(task -> {
                    onDeclineResult(task);
                    return null;
                });
    }
    /**
     * On success, shows the server's message, sets the caller's result and closes the screen. On
     * failure it shows the error and stays open.
     */
    @UiThread
    void onDeclineResult(bolts.Task<DataString> task) {
        try {
            hideProgressDialog();

            if (!task.isFaulted()) {
                Toast.makeText(MissionDetailActivity.this, task.getResult().getData(), Toast.LENGTH_SHORT).show();
                Intent intent = new Intent();
                intent.putExtra("missionId", missionId);
                intent.putExtra("missionType", missionResponse.getMissionType());
                // A mission accepted and then declined in this session resets to -1 with no
                // extras; otherwise the result is 2 with the mission id and type. For example,
                // accept then decline gives -1, and a plain decline gives 2.
                if (result == 1) {
                    result = -1;
                    setResult(result);
                } else {
                    result = 2;
                    setResult(result, intent);
                }

                // Finishing here means the screen closes only after the server confirms the
                // decline.
                finish();
            } else {
                showErrorMessage((ApplicationException) task.getError());
            }
            isProcessing = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the full mission by id; onMissionDetailLoaded builds the screen from it.
     */
    @Background
    void loadMissionDetail(long missionId) {

        missionController.getDetailMission(missionId)
                .continueWith(task -> {
                    onMissionDetailLoaded(task);
                    return null;
                });
    }

    /**
     * Appends a page of scoops below the header and updates the header's progress bar and hurry-up
     * hint. It also decides whether the introduction image stays, asking the server when no scoops
     * are listed.
     */
    @UiThread
    void onScoopsLoaded(bolts.Task<List<Posts>> task) {
        try {
            // Cleared first so a later scroll or onPostDone can request again even if the code
            // below throws.
            isGettingData = false;
            HeaderMissionViewHolder holder =
                    (HeaderMissionViewHolder)
                            recyclerView.findViewHolderForAdapterPosition(0);
            if (holder != null) {
                holder.setSentScoopProgressBar(View.GONE);
            }
            loadMoreProgress.setVisibility(View.GONE);

            if (!task.isFaulted()) {
                ArrayList<Posts> postsList = new ArrayList<>(task.getResult());
                // A full page of ten means more may follow; for example, a page of 7 stops further
                // loading until the list is reset.
                loading = (postsList.size() == 10);

                if (postsList.size() > 0) {
                    if (holder != null) {
                        holder.setHurryUpTV(View.GONE);
                    }

                    for (int i = 0; i < postsList.size(); i++) {
                        postsList.get(i).setTimeline_item_type(TIMELINE_ITEM_TYPE.MISSION_DETAIL_LAYOUT);
                    }
                    if (mAdapter != null) {
                        mAdapter.addMoreData(postsList);
                    }
                } else {
                    // Only the header is in the adapter, so the hurry-up hint is made INVISIBLE
                    // rather than GONE.
                    if (mAdapter.getItemCount() == 1 && holder != null) {
                        holder.setHurryUpTV(View.INVISIBLE);
                    }
                }

                // The introduction image is hidden once any scoop is listed; with none listed,
                // checkSentScoop asks the server whether the user has sent one.
                if (introduceImage.getVisibility() == View.VISIBLE) {
                    if (mAdapter.getItemCount() > 1) {
                        introduceImage.setVisibility(View.GONE);
                    } else {
                        checkSentScoop(missionId);
                    }
                }

            } else {
                // A failed page re-enables loading and steps page back, so the next scroll retries
                // the same page; for example, failing on page 3 sets page to 2 and the retry
                // increments it back to 3.
                loading = true;
                if (page > 1) page--;
                showErrorMessage((ApplicationException) task.getError());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the server whether the user already sent a scoop to this mission; onSentScoopChecked
     * hides the introduction image on yes.
     */
    @Background
    void checkSentScoop(long missionId) {
        missionController.checkSentScoopToMission(missionId)
                .continueWith(task -> {
                    onSentScoopChecked(task);
                    return null;
                });
    }

    /**
     * Stores the fetched mission, takes its id and acceptance flag, and builds the screen with
     * initView; on failure it shows the error and the spinner stays.
     */
    @UiThread
    void onMissionDetailLoaded(bolts.Task<MissionResponse> task) {
        try {

            if (!task.isFaulted()) {
                missionResponse = task.getResult();

                // The local isAccepted shadows the field of the same name, so only initView
                // receives the server's value.
                boolean isAccepted = missionResponse.isYouAreAccepted();

                missionId = missionResponse.getId();
                initView(isAccepted);


            } else {
                showErrorMessage((ApplicationException) task.getError());
            }

            isProcessing = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws the first route's polyline on the header. Any failure, including no routes or no bound
     * header, ends in the same error toast.
     */
    @UiThread
    void onDirectionLoaded(bolts.Task<DirectionRoute> task) {
        try {
            if (!task.isFaulted()) {
                DirectionRoute directionRoute = task.getResult();
                // draw polyline
                HeaderMissionViewHolder missionViewHolder =
                        (HeaderMissionViewHolder)
                                recyclerView.findViewHolderForAdapterPosition(0);

                // Only the first route is drawn, and only its overview polyline points are passed
                // on.
                missionViewHolder.drawRoute(directionRoute.getRoutes().get(0).getPolyline().getPoints());
            } else {
                Toast.makeText(MissionDetailActivity.this,
                        getString(R.string.get_direction_error),
                        Toast.LENGTH_SHORT).show();
            }

            isProcessing = false;
        } catch (Exception e) {
            // The toast is wrapped again so that an error while showing it cannot escape the
            // handler.
            try {
                Toast.makeText(MissionDetailActivity.this,
                        getString(R.string.get_direction_error),
                        Toast.LENGTH_SHORT).show();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            e.printStackTrace();
        }
    }

    /**
     * Hides the introduction image when the server says a scoop was already sent; a failed check
     * leaves it unchanged.
     */
    @UiThread
    void onSentScoopChecked(bolts.Task<IsResult> task) {
        try {
            if (!task.isFaulted()) {
                IsResult isResult = task.getResult();
                if (isResult.isYes()) {
                    introduceImage.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the translated text with the original hashtags and shows it on the header, only if
     * the device language differs from the source language. The result is cached in transText.
     */
    @UiThread
    void onTranslationLoaded(bolts.Task<TranslateData> task) {
        try {
            isTranslating = false;
            if (!task.isFaulted()) {
                Log.e("sdsdddd", task.getResult().getData().getTranslations().get(0).getTranslatedText());
                // When the device language equals the source language, the translation is neither
                // shown nor cached, so a later tap translates again.
                if (!Locale.getDefault().getLanguage().equals(language)) {
                    HeaderMissionViewHolder holder =
                            (HeaderMissionViewHolder)
                                    recyclerView.findViewHolderForAdapterPosition(0);
                    if (holder != null) {
                        String transLocal = task.getResult().getData().getTranslations().get(0).getTranslatedText();
                        if (hashtags.size() > 0) {
                            // Each placeholder is replaced by the saved tag at the same index. For
                            // example, "Ve #AAAA ahora #AAAA" splits into "Ve #" and " ahora #"
                            // (the trailing empty piece is dropped by split), giving "Ve #city
                            // ahora #fun".
                            String[] token = transLocal.split("AAAA");
                            StringBuilder builder = new StringBuilder();
                            for (int i = 0; i < token.length; i++) {
                                builder.append(token[i]);
                                if (i < hashtags.size()) {
                                    builder.append(hashtags.get(i));
                                }
                            }
                            transLocal = builder.toString();
                        }
                        Log.e("sdsdddd2", transLocal);
                        // Cached so translateClickCallback can reapply the text without another
                        // request.
                        this.transText = transLocal;
                        holder.setTranslateText(transText);
                    }
                }
            } else {
                showErrorMessage((ApplicationException) task.getError());
            }
            isProcessing = false;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Public so other code can request a route; the result is drawn by onDirectionLoaded.
     */
    @Background
    public void getDirection(String startLatLng, String endLatLng, String mode) {
        googleService.getDirection(startLatLng, endLatLng, mode)
                .continueWith(task -> {
                    onDirectionLoaded(task);
                    return null;
                });
    }

    /**
     * Handles three kinds of returns: request code 1124 opens the camera, a resolved
     * location-settings prompt restarts the header's location request, and any result carrying a
     * video position re-attaches the playing video.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns right after opening the camera, so the video handling below is skipped for this
        // request.
        if (requestCode == 1124) {
            if (PreferenceManager.getDefaultSharedPreferences(MissionDetailActivity.this)
                    .getBoolean("use_default_camera", Constants.USE_DEF_CAM)) {
                DefaultCameraActivity2_.intent(MissionDetailActivity.this)
                        .mMissionId(missionId)
                        .start();
            } else {
                CameraBlankActivity_.intent(MissionDetailActivity.this)
                        .mMissionId(missionId)
                        .start();
            }
            return;
        } else if (requestCode == REQUEST_LOCATION_SETTING_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    HeaderMissionViewHolder holder =
                            (HeaderMissionViewHolder)
                                    recyclerView.findViewHolderForAdapterPosition(0);
                    // This restarts the header view holder's own location request, not this
                    // activity's onInitRequestLocation.
                    holder.onInitRequestLocation();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

        // A returning screen may pass the position of the video it played; -1 means none was
        // passed.
        if (data != null) {
            long currentPlayingVideoPosition = data.getLongExtra("current_video_position", -1);
            if (currentPlayingVideoPosition != -1 && recyclerView != null) {
                if (recyclerView.getmCurrentPlayingVideoHolder() != null) {
                    // Setting this flag makes the next onResume skip its delayed resume, since the
                    // texture view is re-added and muted here.
                    isReAddTextureView = true;
                    if (recyclerView.getmCurrentPlayingVideoHolder().getPlayer() != null) {
                        recyclerView.getmCurrentPlayingVideoHolder().getAAH_ImageView().setVisibility(View.INVISIBLE);
                    }
                    recyclerView.getmCurrentPlayingVideoHolder().videoScoopHolder.progressBar.setVisibility(View.INVISIBLE);
                    recyclerView.getmCurrentPlayingVideoHolder().onReAddTextureView();
                    recyclerView.getmCurrentPlayingVideoHolder().muteVideo();
                }

            }
        }
    }

    /**
     * Dispatches every wired click by view id; the toolbar and floating variants of back, chat and
     * share share the same handling.
     */
    @Override
    public void onClick(View v) {

        // Called before dispatch for every click.
        ViewUtils.onAddDelayTimeForClick(v);

        switch (v.getId()) {
            case R.id.toolbar_back_image:
            case R.id.relBack:
                onBackPressed();
                break;
            case R.id.toolbar_chat_image:
            case R.id.relChat:
                ToastUtils.onShowComingSoonToast(this);
                break;
            case R.id.toolbar_positive_image:
            case R.id.relShare:
                try {
                    // Shares the mission link with a text prefix through the system chooser. An
                    // empty link does nothing, and any exception, such as from a null link, is
                    // only logged.
                    if (!missionResponse.getSharelink().isEmpty()) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_message) + " " +
                                missionResponse.getSharelink());
                        startActivity(Intent.createChooser(intent, "COMPLETE ACTION USING"));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.scoop_tv_2:

                // The scoop button does nothing once the mission is expired. While an upload is
                // running it shows the upload warning instead of the camera.
                if (!isExpired) {
                    if (mCacheService.isProcessingAndUploading()) {
                        AttentionLogoutWhenUploadingDialog attentionLogoutWhenUploadingDialog = new AttentionLogoutWhenUploadingDialog_();
                        attentionLogoutWhenUploadingDialog.setAttentionDisturbUploadingType(AttentionDisturbUploadingType.CREATE_SCOOP);
                        attentionLogoutWhenUploadingDialog.show(getSupportFragmentManager(), "");
                    } else if (user != null) {
                        // The mission and its owner are put in the cache service for the screen
                        // that sends the scoop.
                        openCamera();
                        mCacheService.setmReceivedExclusiveUser(user);
                        mCacheService.setmMissionToSendExclusive(missionResponse);
                    }
                }
                break;
            case R.id.public_accept_layout:
            case R.id.private_accept_tv:
                // Accepting is ignored for users with business type 2, which matches the dimmed
                // controls set in initView.
                if (mAuthenticationService.getCurrentUser().getBusinessType() != 2) {
                    // Type 2 missions accept without any location check; the other types go
                    // through the location flow.
                    if (missionResponse.getMissionType() == 2) {
                        acceptMission(missionId);
                    } else {
                        // Without permission, an explanation dialog comes first, and only its
                        // Allow button asks for permission.
                        if (!PermissionsManager.areLocationPermissionsGranted(MissionDetailActivity.this)) {
                            AllowDialog dialog = new AllowDialog_();
                            dialog.setTitle(getString(R.string.allow_verify_location));
                            dialog.setMessage(getString(R.string.allow_verify_location_desc));

                            dialog.setOnClickBtnListener(new AllowDialog.OnClickBtnListener() {
                                @Override
                                public void onClickAllow() {
                                    requestLocation();
                                }

                                @Override
                                public void onClickCancel() {

                                }
                            });

                            dialog.show(getSupportFragmentManager(), "AllowDialog");
                        } else {
                            requestLocation();
                        }
                    }
                }
                break;
            case R.id.decline_tv:
                // Declining always goes through a confirmation dialog.
                DialogWithTitle dialog = new DialogWithTitle_();
                dialog.setData(getString(R.string.decline_mission), getString(R.string.decline_confirm), getString(R.string.decline), getString(R.string.no));
                dialog.setOnButtonClick(new DialogWithTitle.OnButtonClick() {
                    @Override
                    public void onPositiveBtnClick() {

                        // The isProcessing guard stops a second decline request while the first is
                        // pending.
                        if (!isProcessing) {
                            isProcessing = true;
                            showProgressDialog(false);

                            declineMission(missionId);
                        }
                    }

                    @Override
                    public void onNegativeBtnClick() {

                    }
                });
                dialog.show(MissionDetailActivity.this.getSupportFragmentManager(),
                        DialogWithTitle.class.getSimpleName());
                break;
        }
    }

    /**
     * Requests content transitions before the layout is set, which Android requires for window
     * features, and keeps the saved state for setupViews.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Content transitions exist only from API 21.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().requestFeature(android.view.Window.FEATURE_CONTENT_TRANSITIONS);
            getWindow().setSharedElementsUseOverlay(false);
            getWindow().setAllowReturnTransitionOverlap(false);
        }
        // Stored only; setupViews applies it once views and services are ready.
        savedState = savedInstanceState;
    }

    /**
     * Unregisters both local receivers. The try covers a failed unregister, which is only logged.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mDeleteReceiver);
            LocalBroadcastManager.getInstance(this).unregisterReceiver(cancelMissionReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onExplanationNeeded(List<String> permissionsToExplain) {

    }

    /**
     * Plays the reverse slide animation when leaving, mirroring the one set in setupViews.
     */
    @Override
    protected void onPause() {
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        super.onPause();
    }

    /**
     * PermissionsManager reports here after a location permission request; only a grant continues
     * to the location check, and a denial leaves the screen as it was.
     */
    @Override
    public void onPermissionResult(boolean granted) {
        if (granted) {
            onInitRequestLocation();
        }
    }

    /**
     * Called after the user posts a scoop. It empties the list apart from the header and reloads
     * from page 1 after 500 ms; if a page request is still pending then, the reload is dropped by
     * loadScoopsPage.
     */
    @Override
    public void onPostDone() {

        // page must be reset before the reload, or loading would continue from the old page.
        page = 1;

        if (mAdapter != null) {
            mAdapter.clearDataExceptHeader();

        }
        // The Handler is created on the main thread, so the delayed reload is started from there.
        final Handler handler = new Handler();
        handler.postDelayed(() ->
                loadScoopsPage(page, missionId), 500);
    }

    /**
     * Passes the permission result to PermissionsManager and the header, then, for each permission
     * denied with no rationale to show, offers a dialog that opens the app's system settings.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        try {
            // permissionsManager is null if requestLocation never created it, and the header may
            // not be bound; either failure ends in the catch, which skips the denied-permission
            // dialog.
            permissionsManager.onRequestPermissionsResult(requestCode, permissions, grantResults);

            HeaderMissionViewHolder holder =
                    (HeaderMissionViewHolder) recyclerView.findViewHolderForAdapterPosition(0);
            holder.onRequestPermissionsResult(requestCode, permissions, grantResults);

            int permissionsCount = permissions.length;
            for (int i = 0; i < permissionsCount; i++) {
                String permission = permissions[i];
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    // Before API 23, showRequestPermission stays true, so the settings dialog is
                    // never shown on those versions.
                    boolean showRequestPermission = true;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        showRequestPermission = shouldShowRequestPermissionRationale(permission);
                    }

                    // No rationale after a denial means the system will not ask again, so the
                    // settings dialog is the only way left to grant the permission.
                    if (!showRequestPermission) {
                        DialogWithoutTitle dialog = new DialogWithoutTitle_();
                        dialog.setMessage(getString(R.string.you_had_declined_location), "", "Open Setting", getString(R.string.got_it));
                        dialog.setOnButtonClick(new DialogWithoutTitle.OnButtonClick() {
                            @Override
                            public void onClickButton1() {
                                startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
                                        Uri.parse("package:app.com.myscoop")));
                            }

                            @Override
                            public void onClickButton2() {

                            }
                        });
                        dialog.show(getSupportFragmentManager(), "SimpleInformDialog");
                    }
                }
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Resumes and mutes the current video 300 ms after the screen returns, unless onActivityResult
     * already re-attached it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The flag is consumed here, so only the one resume right after that result is skipped.
        if (isReAddTextureView) {
            isReAddTextureView = false;
        } else {
            final Handler handler = new Handler();
            // The delay gives the list time to lay out before the video holder is looked up.
            handler.postDelayed(() -> {
                if (recyclerView != null && recyclerView.getCurrentVideoViewHolderForResume() != null) {
                    if (recyclerView.getCurrentVideoViewHolderForResume().isVideo) {
                        if (recyclerView.getCurrentVideoViewHolderForResume() != null) {
                            recyclerView.getCurrentVideoViewHolderForResume().resumeVideo();
                            recyclerView.getCurrentVideoViewHolderForResume().muteVideo();
                        }
                    }
                }
            }, 300);
        }
    }

    /**
     * Saves the mission id and result code that setupViews restores from savedState.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("missionId", missionId);
        outState.putInt("result", result);
    }

    /**
     * Hides the navigation bar and collapses the app bar when visibility is GONE,
     * restores both otherwise.
     */
    public void setTopLayoutVisibility(int visibility) {
        // Nothing happens until the list view is bound. GONE adds the hide-navigation and
        // immersive-sticky flags to the saved ones; any other value restores the saved flags and
        // lets the app bar wrap its content again.
        if (recyclerView != null) {
            CoordinatorLayout.LayoutParams params;
            if (visibility == View.GONE) {
                getWindow().getDecorView().setSystemUiVisibility(savedSystemUiVisibility |
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

                params = (CoordinatorLayout.LayoutParams) appBar.getLayoutParams();
                params.height = 0;

            } else {

                getWindow().getDecorView().setSystemUiVisibility(savedSystemUiVisibility);

                params = (CoordinatorLayout.LayoutParams) appBar.getLayoutParams();
                params.height = CoordinatorLayout.LayoutParams.WRAP_CONTENT;
            }

            appBar.setLayoutParams(params);
            // For an accepted mission, the list also scrolls back to its first row.
            if (isAccepted) {
                recyclerView.scrollToPosition(0);
            }

        }
    }

    /**
     * Called when the header's translate action is used. It reuses the cached translation when
     * there is one; otherwise it starts one request, and further taps are ignored until it
     * finishes.
     */
    public void translateClickCallback(String content) {
        if (!transText.isEmpty()) {
            HeaderMissionViewHolder holder =
                    (HeaderMissionViewHolder)
                            recyclerView.findViewHolderForAdapterPosition(0);
            if (holder != null) {
                holder.setTranslateText(transText);
            }
        } else if (!isTranslating) {
            isTranslating = true;
            translateHashtags(content);
        }

    }
}
