/*
 * Shows public missions as clustered photo markers on a Google map centred on the device's
 * location, with a list panel for tapped clusters and links to mission and profile screens. After
 * the views are injected, setUpViewsAndMap wires a location callback, starts the map
 * asynchronously and asks for location permission or updates. Whichever of map readiness or the
 * first location fix comes last lets initMap pass its guard; it then loads missions on a worker
 * thread, and onMissionsLoaded on the UI thread rebuilds the markers through checkCondition and
 * generateIcon. The missions list, the id-to-item map, the latest fix and the user and circle
 * markers are shared by all handlers, and every MapView lifecycle call is forwarded from the
 * fragment's own.
 */
package app.com.myscoop.fragments.mission;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.myscoop.CoreApplication;
import app.com.myscoop.R;
import app.com.myscoop.activities.BaseActivity;
import app.com.myscoop.activities.YourWallActivity_;
import app.com.myscoop.activities.mission.MissionDetailActivity_;
import app.com.myscoop.activities.mission.SentMissionDetailActivity_;
import app.com.myscoop.adapters.mission.PublicMissionAdapter;
import app.com.myscoop.extensions.MyCustomRenderer;
import app.com.myscoop.fragments.BaseFragment;
import app.com.myscoop.interfaces.PermissionsListener;
import app.com.myscoop.listeners.OnNetworkListener;
import app.com.myscoop.models.CountryCodeInfo;
import app.com.myscoop.models.google_direction.MyItem;
import app.com.myscoop.models.mission.MissionResponse;
import app.com.myscoop.models.mission.MissionUser;
import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services.common.ApplicationException;
import app.com.myscoop.services_new.mission_controller.MissionControllerInterface;
import app.com.myscoop.utils.PermissionsManager;
import app.com.myscoop.utils.ProcessImageUtils;
import app.com.myscoop.utils.ViewUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;
import com.google.maps.android.MarkerManager;
import com.google.maps.android.SphericalUtil;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_mission_on_map)
public class MissionOnMapFragment extends BaseFragment
        implements View.OnClickListener,
        PermissionsListener,
        OnNetworkListener,
        ClusterManager.OnClusterClickListener<MyItem>,
        ClusterManager.OnClusterInfoWindowClickListener<MyItem>,
        ClusterManager.OnClusterItemClickListener<MyItem>,
        ClusterManager.OnClusterItemInfoWindowClickListener<MyItem> {
    /**
     * Key under which the MapView's own state bundle is nested inside the fragment's saved state;
     * onSaveInstanceState writes it and setUpViewsAndMap reads it back.
     */
    private static final String MAPVIEW_BUNDLE_KEY = "MapViewBundleKey";

    @ViewById(R.id.map_view)
    MapView mapView;
    /**
     * Panel with the mission owner's details; showMenu makes it visible and disables map gestures,
     * and hideMenu reverses both.
     */
    @ViewById(R.id.linDialogContent)
    LinearLayout dialogContentLayout;
    @ViewById(R.id.image_view)
    ImageView avatarImage;
    @ViewById(R.id.display_name_tv)
    TextView displayNameText;
    @ViewById(R.id.user_name_tv)
    TextView userNameText;
    @ViewById(R.id.check_profile_tv)
    TextView checkProfileText;
    @ViewById(R.id.check_mission_tv)
    TextView checkMissionText;
    @ViewById(R.id.cancel_tv)
    TextView cancelText;
    @ViewById(R.id.budget_layout)
    LinearLayout budgetLayout;
    @ViewById(R.id.text_view)
    TextView descriptionText;

    @ViewById(R.id.budget_tv)
    TextView budgetText;
    @ViewById(R.id.budget_accepted_tv)
    TextView budgetAcceptedText;
    @ViewById(R.id.top_layout)
    FrameLayout topLayout;
    /**
     * Cluster list panel; it opens after a cluster zoom in onClusterClick and closes on a map tap
     * or on the next cluster or item click.
     */
    @ViewById(R.id.more_info_layout)
    LinearLayout moreInfoLayout;
    @ViewById(R.id.address_tv)
    TextView addressText;
    @ViewById(R.id.recycle_view)
    RecyclerView recycleView;
    /**
     * My-location button whose icon switches to the selected drawable after recentring; the
     * camera-move listener switches it back.
     */
    @ViewById(R.id.location_img)
    ImageView locationImage;

    @App
    CoreApplication coreApplication;

    /**
     * Filled by the inject call in setUpViewsAndMap, so it is null before the views are set up.
     */
    @Inject
    MissionControllerInterface missionController;
    @Inject
    AuthenticationServiceInterface authenticationService;

    /**
     * Kept from onCreateView because the MapView is only created later, in setUpViewsAndMap, and
     * needs this bundle then.
     */
    Bundle savedInstanceState;

    /**
     * Mission id to the cluster item already placed for it. generateIcon checks it to add at most
     * one item per mission, and updateDataAfterAccept uses it to find the item to remove.
     */
    private HashMap<Long, MyItem> itemsByMissionId = new HashMap<>();

    /**
     * True only after the location button's camera animation finishes; the first camera move
     * afterwards clears it and restores the normal icon.
     */
    private boolean isLocationSelected = false;
    /**
     * First measured height of the MapView, zero until the first layout; later layouts force the
     * view back to this height.
     */
    private int mapHeight = 0;
    /**
     * Set by requestNewLocation so the next fix goes to redrawMarker instead of initMap, provided
     * initMap has already passed its guard.
     */
    private boolean isUpdateLocation = false;
    /**
     * Wall-clock millis of the last fix; the location button reuses a fix younger than 30000 ms
     * instead of asking for a new one.
     */
    private long limitTime = 0;
    /**
     * Set once when permission or the settings dialog is refused; initMap then loads missions
     * without waiting for a fix.
     */
    private boolean userDenyPermission = false;
    /**
     * Set when initMap gets past its guard, which lets later requested fixes take the redrawMarker
     * path.
     */
    private boolean isInitiated = false;

    private FusedLocationProviderClient mFusedLocationClient;
    private PermissionsManager permissionsManager;
    private LocationRequest mLocationRequest;
    private LocationCallback mLocationCallback;
    /**
     * Latest fix from the callback; every reader uses only its first location.
     */
    private LocationResult locationResult;
    /**
     * marker shows the user's position; circleMarker is the blue circle drawn with its info window
     * and is null whenever that window is hidden.
     */
    private Marker marker, circleMarker;
    private GoogleMap mGoogleMap;
    private ClusterManager<MyItem> mClusterManager;

    /**
     * Collection made from the cluster manager's MarkerManager, so clicks on the user markers are
     * dispatched by the same listener the map already forwards to; its click listener returns
     * false, leaving the map's default click handling in place.
     */
    private MarkerManager.Collection normalMarkersCollection;

    /**
     * Last loaded mission list; getDataFromId scans it, and addNewMission appends to it.
     */
    private List<MissionResponse> missions;
    /**
     * Last tapped cluster item; the check-profile and check-mission buttons act on it.
     */
    private MyItem currentItem;

    /**
     * Computed in onClusterClick before the zoom and read in the animation callback: true when
     * every item sits exactly on the cluster's position.
     */
    boolean shouldShowInfo;

    /**
     * Rebuilds every mission marker from the current list; with no missions or no map it returns
     * and leaves the existing markers untouched.
     */
    private void checkCondition() {
        if (missions == null || missions.isEmpty() || mGoogleMap == null) {
            return;
        }
        // The map and the id lookup are cleared together; if the lookup kept its ids, generateIcon
        // would skip every mission and the map would stay empty.
        mClusterManager.clearItems();
        itemsByMissionId.clear();
        Bitmap bitmap = ProcessImageUtils.getBitmapFromVectorDrawable(getActivity(), R.drawable.marker_icon_mission);
        if (bitmap != null) {
            // The photo target is a share of the frame icon: a 100x120 px frame gives a 93x96 px
            // photo, resized, centre-cropped and given 19 px rounded corners before it is overlaid
            // on the frame.
            final int maxWidth = bitmap.getWidth() * 93 / 100;
            final int maxHeight = bitmap.getHeight() * 80 / 100;
            RequestOptions requestOptions = new RequestOptions()
                    .override(maxWidth, maxHeight)
                    .transforms(new CenterCrop(), new RoundedCorners(19));
            for (MissionResponse mission : missions) {
                // Each load is asynchronous, so markers appear one at a time as downloads finish,
                // in no fixed order.
                generateIcon(mission, bitmap, maxWidth, maxHeight, requestOptions);
            }
        } else {
            Toast.makeText(getActivity(), "Marker icon bitmap null", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Loads a mission's header image through Glide at the given size, centres it on the frame
     * bitmap and adds the result to the cluster manager as one item keyed by mission id.
     * Exceptions while starting the load or building the marker are only logged.
     */
    private void generateIcon(MissionResponse mission,
                              Bitmap bitmap,
                              int maxWidth,
                              int maxHeight,
                              RequestOptions requestOptions) {
        try {
            Glide.with(this)
                    .asBitmap()
                    .load(mission.getBgUrl().isEmpty() ? R.drawable.default_header_mission : mission.getBgUrl())
                    .apply(requestOptions)
                    .into(new SimpleTarget<Bitmap>(maxWidth, maxHeight) {
                        // On a failed load nothing is added, so that mission has no marker until
                        // the markers are rebuilt.
                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                        }

                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            try {
                                // Checked when the image arrives rather than when the load starts,
                                // because several loads for one mission can be in flight; the
                                // first to finish wins and the rest are dropped.
                                if (itemsByMissionId.get(mission.getId()) == null) {
                                    Bitmap markerBitmap = ProcessImageUtils.overlayBitmapToCenter(bitmap,
                                            resource,
                                            getActivity());
                                    MyItem newItem = new MyItem(mission.getLatitude(),
                                            mission.getLongitude(),
                                            BitmapDescriptorFactory.fromBitmap(markerBitmap),
                                            mission.getId());
                                    mClusterManager.addItem(newItem);
                                    // Reclustering after each add makes the new marker appear at
                                    // once instead of waiting for the next camera idle.
                                    mClusterManager.cluster();
                                    // Recorded only after the item is on the map, so later
                                    // duplicates are skipped and updateDataAfterAccept can find
                                    // this item.
                                    itemsByMissionId.put(mission.getId(), newItem);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Linear search of the loaded list; returns the first mission with that id, or null when
     * nothing is loaded or the id is absent.
     */
    final MissionResponse getDataFromId(long id) {
        if (missions != null) {
            for (MissionResponse mission: missions) {
                if (mission.getId() == id) {
                    return mission;
                }
            }
        }
        return null;
    }

    /**
     * Does nothing until both the map and the panel exist; otherwise it re-enables the gestures
     * that showMenu turned off.
     */
    private void hideMenu() {
        if (mGoogleMap != null && dialogContentLayout != null) {
            mGoogleMap.getUiSettings().setAllGesturesEnabled(true);
            dialogContentLayout.setVisibility(View.GONE);
        }

    }

    /**
     * One-time setup, called both from the map-ready callback and from the location callback, so
     * it proceeds only when the map exists and either a fix is present or permission was refused.
     * With a fix it places the user marker, stops updates, animates the camera there and installs
     * the info window adapter.
     */
    private void initMap() {
        try {
            if (mGoogleMap == null
                    || ((locationResult == null || locationResult.getLocations().isEmpty()) && !userDenyPermission)) {
                return;
            }
            isInitiated = true;
            // Refused path: missions load with 0,0, no user marker is placed and the camera is not
            // moved.
            if (userDenyPermission) {
                loadPublicMissions(0, 0);
            } else {
                double latitude = locationResult.getLocations().get(0).getLatitude();
                double longitude = locationResult.getLocations().get(0).getLongitude();
                loadPublicMissions(latitude, longitude);
                // Removing the previous marker keeps a single user-position marker on the map.
                if (marker != null) {
                    marker.remove();
                }
                marker = normalMarkersCollection.addMarker(
                        new MarkerOptions()
                                .position(new LatLng(latitude, longitude))
                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.your_location))
                                .zIndex(-1)
                                .snippet(getString(R.string.seen_on_map))
                                .infoWindowAnchor(0.58f, 0)
                );
                // Updates stop after the first usable fix; they resume only through
                // requestLocation, for example from the location button or a network reconnect.
                stopLocationUpdate();
                CameraPosition cameraPosition = new CameraPosition.Builder()
                        .target(new LatLng(latitude, longitude))
                        .zoom(14)
                        .build();
                // A 2000 ms animation; both finish and cancel show the user's info window, so it
                // still appears when the user interrupts the animation.
                mGoogleMap.animateCamera(
                        CameraUpdateFactory.newCameraPosition(cameraPosition),
                        2000,
                        new GoogleMap.CancelableCallback() {
                            @Override
                            public void onFinish() {
                                if (authenticationService.getCurrentUser().isShow_maps()) {
                                    showMarkerInfoWindow(true);
                                }
                            }


                            @Override
                            public void onCancel() {
                                if (authenticationService.getCurrentUser().isShow_maps()) {
                                    showMarkerInfoWindow(true);
                                }
                            }
                        }
                );
            }
            // getInfoWindow returns null so the map keeps its default window frame; custom
            // contents are built only for the user marker while show_maps is on, and every other
            // marker gets null, which leaves the default contents.
            mGoogleMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
                @Override
                public View getInfoWindow(Marker marker) {
                    return null;
                }

                @Override
                public View getInfoContents(Marker marker) {
                    if (authenticationService.getCurrentUser().isShow_maps() && MissionOnMapFragment.this.marker != null && MissionOnMapFragment.this.marker.getId().equals(marker.getId())) {
                        View v = getLayoutInflater().inflate(R.layout.map_info_location, null);
                        final TextView textView = v.findViewById(R.id.text_view);
                        textView.setText(marker.getSnippet());
                        return v;
                    }
                    return null;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Checks the device location settings against a high-accuracy request and starts updates when
     * they pass; when they fail with a resolvable error it opens the system dialog, whose answer
     * is handled in onActivityResult.
     */
    @SuppressWarnings("MissingPermission")
    private void onInitRequestLocation() {
        if (getActivity() == null) return;
        mLocationRequest = LocationRequest.create();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        // Interval in milliseconds between location updates
        mLocationRequest.setInterval(30000);
        // Updates come about every 30000 ms but are accepted as often as every 10000 ms when other
        // sources produce them.
        mLocationRequest.setFastestInterval(10000);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(mLocationRequest);
        builder.setAlwaysShow(true);
        Task<LocationSettingsResponse> task = LocationServices.getSettingsClient(getActivity()).checkLocationSettings(builder.build());

        // Updates start only when fine or coarse location is granted; with neither, nothing is
        // requested and the map keeps waiting for a fix.
        task.addOnSuccessListener(getActivity(), locationSettingsResponse -> {
            if (ActivityCompat.checkSelfPermission(MissionOnMapFragment.this.getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(MissionOnMapFragment.this.getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            mFusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback, null);
        });

        task.addOnFailureListener(getActivity(), e -> {
            // Only resolvable failures show the system dialog, under request code 92, the code
            // onActivityResult checks; any other failure leaves location off without notice.
            if (e instanceof ResolvableApiException) {
                try {
                    ResolvableApiException resolvable = (ResolvableApiException) e;
                    resolvable.startResolutionForResult(MissionOnMapFragment.this.getActivity(), 92);
                } catch (IntentSender.SendIntentException sendEx) {
                    // Ignore the error.
                }
            }
        });
    }


    /**
     * Used after requestNewLocation: replaces the user marker at the new fix, redraws the circle,
     * stops updates, recentres quickly and reports the position to the server when it is far from
     * the user's stored segment. Returns early without a map or a fix.
     */
    private void redrawMarker() {
        if (mGoogleMap == null) return;
        if (locationResult == null || locationResult.getLocations().isEmpty()) {
            return;
        }
        double latitude = locationResult.getLocations().get(0).getLatitude();
        double longitude = locationResult.getLocations().get(0).getLongitude();
        if (marker != null) {
            marker.remove();
        }
        marker = normalMarkersCollection.addMarker(
                new MarkerOptions()
                        .position(new LatLng(latitude, longitude))
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.your_location))
                        .zIndex(-1)
                        .snippet(getString(R.string.seen_on_map))
                        .infoWindowAnchor(0.58f, 0)
        );
        // A circle already shown is moved by recreating it at the new position; when none was
        // shown, the info window and circle appear only while show_maps is on.
        if (circleMarker != null) {
            circleMarker.remove();
            circleMarker = normalMarkersCollection.addMarker(
                    new MarkerOptions()
                            .position(marker.getPosition())
                            .icon(BitmapDescriptorFactory.fromBitmap(ProcessImageUtils.getBitmapFromVectorDrawable(getActivity(), R.drawable.blue_circle)))
                            .anchor(0.5f, 0.5f)
            );
        } else {
            if (authenticationService.getCurrentUser().isShow_maps()) {
                marker.showInfoWindow();
                circleMarker = normalMarkersCollection.addMarker(
                        new MarkerOptions()
                                .position(marker.getPosition())
                                .icon(BitmapDescriptorFactory.fromBitmap(ProcessImageUtils.getBitmapFromVectorDrawable(getActivity(), R.drawable.blue_circle)))
                                .anchor(0.5f, 0.5f)
                );
            }
        }
        stopLocationUpdate();
        CameraPosition cameraPosition = new CameraPosition.Builder()
                .target(new LatLng(latitude, longitude))
                .zoom(14)
                .build();
        // A 100 ms animation, so the recentring is almost instant.
        mGoogleMap.animateCamera(
                CameraUpdateFactory.newCameraPosition(cameraPosition),
                100,
                null
        );
        try {
            CountryCodeInfo codeInfo = new CountryCodeInfo();
            codeInfo.setLatitude(latitude);
            codeInfo.setLongitude(longitude);
            // An update is sent when there is no segment, when the segment is at 0,0, or when the
            // distance exceeds 2000 m after truncation to int: 2500.4 m becomes 2500 and sends,
            // 2000.9 m becomes 2000 and does not.
            if (authenticationService.getCurrentUser().getSegment() == null
                    || (authenticationService.getCurrentUser().getSegment().getLatitude() == 0
                    && authenticationService.getCurrentUser().getSegment().getLongitude() == 0)
                    || (int) SphericalUtil.computeDistanceBetween(new LatLng(latitude, longitude),
                    new LatLng(authenticationService.getCurrentUser().getSegment().getLatitude(), authenticationService.getCurrentUser().getSegment().getLongitude())) > 2000) {
                updateCountryCode(codeInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * With permission granted it goes straight to the settings check; otherwise it asks, and the
     * answer arrives in onPermissionResult through the manager created here.
     */
    private void requestLocation() {
        if (PermissionsManager.areLocationPermissionsGranted(getActivity())) {
            onInitRequestLocation();
        } else {
            permissionsManager = new PermissionsManager(this);
            permissionsManager.requestLocationPermissions(getActivity());
        }
    }

    /**
     * Fills the owner panel for a tapped item and shows it with map gestures disabled; nothing
     * happens when the item's mission is not in the loaded list.
     */
    private void showMenu(MyItem item) {
        MissionResponse mission = getDataFromId(item.getMissionId());
        if (mission != null) {
            final MissionUser user = mission.getUser();
            String userName = user.getUsername();
            String displayName = "";
            String userAvatar = "";
            if (user.getProfile() != null) {
                displayName = user.getProfile().getDisplayName();
                if (user.getProfile().getuAvatar() != null) {
                    userAvatar = user.getProfile().getuAvatar();
                }
            }
            // The display name is preferred; an empty one falls back to the username.
            displayNameText.setText(displayName.isEmpty() ? userName : displayName);
            userNameText.setText(getString(R.string.user_name, userName));

            if (userAvatar != null && !userAvatar.isEmpty()) {
                ProcessImageUtils.onLoadAvatarWithGlide(avatarImage, userAvatar, 250);
            } else {
                avatarImage.setImageResource(R.drawable.empty_avatar);
            }
            dialogContentLayout.setVisibility(View.VISIBLE);
            // Gestures stay off while the panel is open; hideMenu turns them back on.
            mGoogleMap.getUiSettings().setAllGesturesEnabled(false);
            budgetLayout.setVisibility(View.VISIBLE);
            descriptionText.setText(mission.getDescription());

            // A max price of 0 shows the unpaid text and hides the accepted-budget label; any
            // other price is formatted into the budget string.
            if (mission.getMaxPrice() == 0) {
                budgetText.setText(getString(R.string.unpaid_mission));
                budgetAcceptedText.setVisibility(View.GONE);
            } else {
                budgetText.setText(getString(R.string.budget_usd, mission.getMaxPrice()));
                budgetAcceptedText.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Failures, including a call before the client exists, are only logged.
     */
    private void stopLocationUpdate() {
        try {
            mFusedLocationClient.removeLocationUpdates(mLocationCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Order matters here: injection first because the callbacks read authenticationService, the
     * location callback before requestLocation can start updates, and mapView.onCreate before
     * getMapAsync.
     */
    @AfterViews
    void setUpViewsAndMap() {
        coreApplication.getApplicationComponent().inject(this);
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(getActivity());
        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                // Every fix refreshes the timestamp that the location button compares against its
                // 30000 ms limit.
                limitTime = System.currentTimeMillis();
                MissionOnMapFragment.this.locationResult = locationResult;
                // A requested update is redrawn only once initMap has run; otherwise the fix goes
                // to initMap, which returns early while the map is not ready.
                if (isUpdateLocation && isInitiated) {
                    isUpdateLocation = false;
                    redrawMarker();
                } else {
                    initMap();
                }
            }
        };

        // Pins the map to its first measured height: a map first laid out at 1600 px and later
        // resized to 900 px gets layout params set back to 1600 px.
        mapView.addOnLayoutChangeListener((view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            if (mapHeight == 0) {
                mapHeight = mapView.getHeight();
            }
            int previousHeight = (oldBottom - oldTop);
            if (mapView.getHeight() != previousHeight) {
                mapView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mapHeight));
            }
        });
        Bundle mapViewBundle = null;
        if (savedInstanceState != null) {
            mapViewBundle = savedInstanceState.getBundle(MAPVIEW_BUNDLE_KEY);
        }
        // The nested bundle is null on a fresh start, which creates the map without restored
        // state.
        mapView.onCreate(mapViewBundle);
        mapView.getMapAsync(googleMap -> {
            try {
                mGoogleMap = googleMap;
                mGoogleMap.getUiSettings().setMapToolbarEnabled(false);
                mClusterManager = new ClusterManager<>(getActivity(), mGoogleMap);
                mClusterManager.setRenderer(new MyCustomRenderer(getActivity(), mGoogleMap, mClusterManager));
                // The cluster manager reclusters whenever the camera comes to rest.
                mGoogleMap.setOnCameraIdleListener(mClusterManager);
                mGoogleMap.setOnCameraMoveListener(() -> {
                    if (isLocationSelected) {
                        isLocationSelected = false;
                        locationImage.setImageResource(R.drawable.location_normal_ic);
                    }
                });
                // Marker clicks go to the MarkerManager, which passes each click to the collection
                // that owns the marker: the cluster manager's or the user-marker collection.
                mGoogleMap.setOnMarkerClickListener(mClusterManager.getMarkerManager());
                mGoogleMap.setOnInfoWindowClickListener(mClusterManager);
                mGoogleMap.setOnMapClickListener((latLng) -> {
                    if (moreInfoLayout.getVisibility() == View.VISIBLE) {
                        moreInfoLayout.setVisibility(View.GONE);
                    }
                });
                // Whenever any info window closes, the user's window is shown again 20 ms later,
                // so while show_maps is on it keeps reopening.
                mGoogleMap.setOnInfoWindowCloseListener(marker -> new Handler().postDelayed(() -> showMarkerInfoWindow(true), 20));
                mClusterManager.setOnClusterClickListener(MissionOnMapFragment.this);
                mClusterManager.setOnClusterInfoWindowClickListener(MissionOnMapFragment.this);
                mClusterManager.setOnClusterItemClickListener(MissionOnMapFragment.this);
                mClusterManager.setOnClusterItemInfoWindowClickListener(MissionOnMapFragment.this);
                normalMarkersCollection = mClusterManager.getMarkerManager().newCollection();
                normalMarkersCollection.setOnMarkerClickListener(marker -> false);
                // Called here as well as from the location callback, in case the first fix arrived
                // before the map was ready.
                initMap();
                ViewUtils.changeCompassPosition(mapView, getResources());
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        checkProfileText.setOnClickListener(this);
        checkMissionText.setOnClickListener(this);
        cancelText.setOnClickListener(this);
        topLayout.setOnClickListener(this);
        locationImage.setOnClickListener(this);
        recycleView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recycleView.setLayoutManager(layoutManager);
        // Started last, so any resulting fix finds the callback already set up.
        requestLocation();
    }

    /**
     * Runs on a worker thread; the coordinates are not passed to the request, which uses the fixed
     * arguments shown, and the result is handed to onMissionsLoaded on the UI thread.
     */
    @Background
    void loadPublicMissions(double latitude, double longitude) {
        missionController.getAllPublicMissions(1, 100, 1, 1, "")
                .continueWith(task -> {
                    onMissionsLoaded(task);
                    return null;
                });
    }

    /**
     * Sends the position from a worker thread; the result, including any failure, is ignored.
     */
    @Background
    void updateCountryCode(CountryCodeInfo codeInfo) {
        authenticationService.updateCountryCode(codeInfo)
                .continueWith(task -> null);
    }

    /**
     * Runs on the UI thread. A successful result replaces the mission list and rebuilds every
     * marker; a fault is shown as an error after a cast to ApplicationException, and any
     * exception, including a failed cast, is only logged.
     */
    @UiThread
    void onMissionsLoaded(bolts.Task<List<MissionResponse>> task) {
        try {
            if (!task.isFaulted()) {
                missions = task.getResult();
                checkCondition();
            } else {
                showErrorMessage((ApplicationException) task.getError());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds one mission using the white frame icon at 70% with a circular crop: a 100x120 px frame
     * gives a 70x84 px photo. Because generateIcon skips ids it already has, a mission that is
     * already on the map keeps its old marker.
     */
    public void addNewMission(final MissionResponse mission) {
        Bitmap bitmap = ProcessImageUtils.getBitmapFromVectorDrawable(getActivity(), R.drawable.marker_icon_white);
        if (bitmap != null) {
            final int maxWidth = bitmap.getWidth() * 7 / 10;
            final int maxHeight = bitmap.getHeight() * 7 / 10;
            RequestOptions requestOptions = new RequestOptions()
                    .override(maxWidth, maxHeight)
                    .circleCrop();
            missions.add(mission);
            generateIcon(mission, bitmap, maxWidth, maxHeight, requestOptions);
        } else {
            Toast.makeText(getActivity(), "Marker icon bitmap null", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Request code 92 is the location-settings dialog: acceptance retries the settings check and
     * updates, and the first refusal marks location as refused and lets initMap load missions
     * without a fix.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 92) {
            if (resultCode == Activity.RESULT_OK) {
                onInitRequestLocation();
            } else if (!userDenyPermission) {
                userDenyPermission = true;
                initMap();
            }
        }
    }

    /**
     * Every id except the profile button is handled in the first branch, which returns; the
     * profile button falls through to the code after it.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId != R.id.check_profile_tv) {
            if (viewId == R.id.check_mission_tv) {
                if (currentItem != null) {
                    ViewUtils.onAddDelayTimeForClick(v);
                    MissionResponse mission = getDataFromId(currentItem.getMissionId());
                    if (mission != null) {
                        if (getActivity() != null) {
                            // The mission goes as JSON under "data"; the publisher opens the
                            // sent-mission screen with request code 100, anyone else the detail
                            // screen with their accepted flag and code 104, started from the
                            // activity.
                            if (authenticationService.getCurrentUser().getId() == mission.getPublisher()) {
                                Intent intent = new Intent(getActivity(), SentMissionDetailActivity_.class);
                                intent.putExtra("data", new Gson().toJson(mission));
                                getActivity().startActivityForResult(intent, 100);
                            } else {
                                Intent intent = new Intent(getActivity(), MissionDetailActivity_.class);
                                intent.putExtra("accepted", mission.isYouAreAccepted());
                                intent.putExtra("data", new Gson().toJson(mission));
                                getActivity().startActivityForResult(intent, 104);
                            }
                        }
                    }
                }
            } else if (viewId == R.id.cancel_tv || viewId == R.id.top_layout) {
                hideMenu();
            } else if (viewId == R.id.location_img) {
                try {
                    if (mGoogleMap == null) return;
                    // A fix younger than 30000 ms is reused: a fix taken at t and a tap at t+29000
                    // recentres, while a tap at t+30000 or with no fix asks for a new location.
                    if (locationResult == null || locationResult.getLocations().isEmpty() || System.currentTimeMillis() - limitTime >= 30000) {
                        requestNewLocation();
                    } else {
                        double latitude = locationResult.getLocations().get(0).getLatitude();
                        double longitude = locationResult.getLocations().get(0).getLongitude();
                        CameraPosition cameraPosition = new CameraPosition.Builder()
                                .target(new LatLng(latitude, longitude))
                                .zoom(14)
                                .build();
                        mGoogleMap.animateCamera(
                                CameraUpdateFactory.newCameraPosition(cameraPosition),
                                100, new GoogleMap.CancelableCallback() {
                                    @Override
                                    public void onFinish() {
                                        // The flag is set only when the animation finishes because
                                        // the camera-move listener fires during the animation too;
                                        // setting it earlier would reset the icon straight away.
                                        isLocationSelected = true;
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                }
                        );
                        locationImage.setImageResource(R.drawable.location_select_ic);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            return;
        }
        // Profile button: the user's own profile opens through an "open_my_wall" local broadcast,
        // and any other owner's wall opens with the owner id as a string.
        if (currentItem != null) {
            ViewUtils.onAddDelayTimeForClick(v);
            MissionResponse mission = getDataFromId(currentItem.getMissionId());
            if (mission != null && mission.getUser() != null) {
                if (mission.getUser().getId() == authenticationService.getCurrentUser().getId()) {
                    if (getActivity() != null) {
                        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("open_my_wall"));
                    }
                } else {
                    YourWallActivity_.intent(this).userId(mission.getUser().getId() + "").start();
                }
            }
        }
    }

    /**
     * Zooms to the bounds of the cluster's items with 200 px padding, then opens the list panel
     * only when zooming cannot split them: all items exactly on the cluster point (three missions
     * at one address, for example), or the camera already at max zoom with two or more items.
     * Returning true stops the map's default click handling.
     */
    @Override
    public boolean onClusterClick(Cluster<MyItem> cluster) {
        try {
            if (moreInfoLayout.getVisibility() == View.VISIBLE) {
                moreInfoLayout.setVisibility(View.GONE);
            }
            this.shouldShowInfo = true;
            LatLngBounds.Builder builder = LatLngBounds.builder();
            for (MyItem myItem : cluster.getItems()) {
                builder.include(myItem.getPosition());
                if (!(myItem.getPosition().latitude == cluster.getPosition().latitude && myItem.getPosition().longitude == cluster.getPosition().longitude)) {
                    shouldShowInfo = false;
                }
            }
            LatLngBounds bounds = builder.build();
            // Evaluated before the animation starts, so it reflects the zoom level at the time of
            // the click.
            boolean zoomedToMax = mGoogleMap.getCameraPosition().zoom == mGoogleMap.getMaxZoomLevel() && cluster.getSize() >= 2;
            mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 200), new GoogleMap.CancelableCallback() {
                @Override
                public void onFinish() {
                    if (shouldShowInfo || zoomedToMax) {
                        moreInfoLayout.setVisibility(View.VISIBLE);
                        boolean isFirst = true;
                        ArrayList<MissionResponse> missionResponses = new ArrayList<>();
                        ArrayList<MyItem> items = new ArrayList<>();
                        for (MyItem item : cluster.getItems()) {
                            items.add(item);
                            MissionResponse missionResponse = getDataFromId(item.getMissionId());
                            missionResponses.add(missionResponse);
                            if (isFirst && missionResponse != null) {
                                isFirst = false;
                                // The address comes from the first item whose mission is found;
                                // items with no mission are still passed to the adapter as null
                                // entries.
                                addressText.setText(missionResponse.getLocationName());
                            }
                        }
                        // Tapping a row calls onClusterItemClick, so the list behaves like tapping
                        // the marker.
                        PublicMissionAdapter adapter = new PublicMissionAdapter(getActivity(), missionResponses, items, MissionOnMapFragment.this::onClusterItemClick);
                        recycleView.setAdapter(adapter);
                    }
                }

                @Override
                public void onCancel() {

                }
            });
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public void onClusterInfoWindowClick(Cluster<MyItem> cluster) {

    }

    /**
     * Opens the detail screen for a tapped item, the same way the check-mission button does, and
     * also serves as the list adapter's row callback. It always returns true, so the map never
     * runs its default click handling for items.
     */
    @Override
    public boolean onClusterItemClick(MyItem item) {
        try {
            if (moreInfoLayout.getVisibility() == View.VISIBLE) {
                moreInfoLayout.setVisibility(View.GONE);
            }
            currentItem = item;
            if (currentItem == null) return true;
            MissionResponse mission = getDataFromId(this.currentItem.getMissionId());
            // A missing mission or a detached fragment ends the click after recording currentItem.
            if ((mission == null) || (getActivity() == null)) {
                return true;
            }
            if (authenticationService.getCurrentUser().getId() == mission.getPublisher()) {
                Intent intent = new Intent(getActivity(), SentMissionDetailActivity_.class);
                intent.putExtra("data", new Gson().toJson(mission));
                getActivity().startActivityForResult(intent, 100);
            } else {
                Intent intent = new Intent(getActivity(), MissionDetailActivity_.class);
                intent.putExtra("accepted", mission.isYouAreAccepted());
                intent.putExtra("data", new Gson().toJson(mission));
                getActivity().startActivityForResult(intent, 104);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public void onClusterItemInfoWindowClick(MyItem item) {

    }

    /**
     * Retries location on reconnect, but only while the activity is not paused and the map is
     * ready.
     */
    @Override
    public void onConnectedNetwork() {
        if (getActivity() == null || ((BaseActivity) getActivity()).isPause) return;
        if (mGoogleMap != null) {
            requestLocation();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Stored for setUpViewsAndMap, which runs after the view exists and restores the MapView
        // from it.
        this.savedInstanceState = savedInstanceState;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Updates stop before the MapView is destroyed, so no fix arrives for a view that is gone.
        stopLocationUpdate();
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    @Override
    public void onDisconnectedNetwork() {

    }

    @Override
    public void onExplanationNeeded(List<String> permissionsToExplain) {

    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mapView != null) {
            mapView.onLowMemory();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    /**
     * Mirrors the settings-dialog result: a grant starts the settings check, and the first denial
     * lets initMap load missions without a fix.
     */
    @Override
    public void onPermissionResult(boolean granted) {
        if (granted) {
            onInitRequestLocation();
        } else {
            if (!userDenyPermission) {
                userDenyPermission = true;
                initMap();
            }
        }
    }


    @Override
    public void onRefresh() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Assumes requestLocation or setUserVisibleHint has already created the manager that made
        // this request.
        permissionsManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // An existing nested bundle is reused; otherwise an empty one is attached to the outer
        // state before the MapView writes into it.
        Bundle mapViewBundle = outState.getBundle(MAPVIEW_BUNDLE_KEY);
        if (mapViewBundle == null) {
            mapViewBundle = new Bundle();
            outState.putBundle(MAPVIEW_BUNDLE_KEY, mapViewBundle);
        }

        mapView.onSaveInstanceState(mapViewBundle);
    }

    @Override
    public void onScrollToTopOrRefresh() {

    }

    @Override
    public void onStart() {
        super.onStart();
        if (mapView != null) {
            mapView.onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mapView != null) {
            mapView.onStop();
        }
    }

    /**
     * Needs both the map and a fix; it closes the owner panel and reloads missions, which rebuilds
     * all the markers.
     */
    public void refresh() {
        if (mGoogleMap == null) return;
        if (locationResult == null || locationResult.getLocations().isEmpty()) return;
        hideMenu();
        loadPublicMissions(locationResult.getLocations().get(0).getLatitude(), locationResult.getLocations().get(0).getLongitude());
    }

    /**
     * The flag must be set before the request so the next fix is routed to redrawMarker.
     */
    public void requestNewLocation() {
        isUpdateLocation = true;
        requestLocation();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Asks for permission when the fragment becomes visible without it, but only once the map
        // is ready; the answer arrives in onPermissionResult.
        if (isVisibleToUser && mGoogleMap != null && !PermissionsManager.areLocationPermissionsGranted(getActivity())) {
            permissionsManager = new PermissionsManager(this);
            permissionsManager.requestLocationPermissions(getActivity());
        }
    }

    /**
     * Shows or hides the user's info window together with the blue circle, showing it only while
     * show_maps is on; it needs both the map and the user marker, and creates at most one circle.
     */
    public void showMarkerInfoWindow(boolean isShow) {
        if (mGoogleMap != null && marker != null) {
            if (isShow && authenticationService.getCurrentUser().isShow_maps()) {
                marker.showInfoWindow();
                if (circleMarker == null) {
                    circleMarker = normalMarkersCollection.addMarker(
                            new MarkerOptions()
                                    .position(marker.getPosition())
                                    .icon(BitmapDescriptorFactory.fromBitmap(ProcessImageUtils.getBitmapFromVectorDrawable(getActivity(), R.drawable.blue_circle)))
                                    .anchor(0.5f, 0.5f)
                    );
                }
            } else {
                marker.hideInfoWindow();
                if (circleMarker != null) {
                    circleMarker.remove();
                    circleMarker = null;
                }
            }
        }
    }

    /**
     * With no missions loaded or an id of 0 or less, it reloads everything and returns null.
     * Otherwise it removes that mission's marker and returns the mission; the mission stays in the
     * list and its id stays in the lookup, so generateIcon will not add it back until the markers
     * are rebuilt.
     */
    public MissionResponse updateDataAfterAccept(long missionId) {
        if (missions == null || missionId <= 0) {
            refresh();
            return null;
        }
        hideMenu();
        MissionResponse missionResponse = getDataFromId(missionId);
        mClusterManager.removeItem(itemsByMissionId.get(missionId));
        mClusterManager.cluster();
        return missionResponse;
    }

}
