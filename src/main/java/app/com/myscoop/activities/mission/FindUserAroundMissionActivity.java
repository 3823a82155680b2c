/*
 * Shows a map around a given location, loads the users near it and places each one as a clustered
 * marker. From there the user can zoom into clusters, list a cluster's users in a horizontal
 * strip, or open one user's wall. initViews runs after the views are bound: it injects
 * dependencies, creates the MapView from the saved bundle and, once the map is ready, sets up the
 * ClusterManager and starts loadScoopersAround on a background thread. The result comes back to
 * onScoopersLoaded on the UI thread, which fits the camera and builds marker icons through
 * checkCondition and generateIcon. hashMap links each marker item back to its User for the click
 * handlers, and the lifecycle overrides forward each event to the MapView.
 */
package app.com.myscoop.activities.mission;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.myscoop.R;
import app.com.myscoop.activities.BaseActivity;
import app.com.myscoop.activities.YourWallActivity_;
import app.com.myscoop.adapters.mission.ScooperAroundMissionAdapter2;
import app.com.myscoop.dialogs.DialogWithoutTitle;
import app.com.myscoop.dialogs.DialogWithoutTitle_;
import app.com.myscoop.extensions.MyCustomRenderer;
import app.com.myscoop.models.User;
import app.com.myscoop.models.google_direction.MyItem;
import app.com.myscoop.services.common.ApplicationException;
import app.com.myscoop.services_new.mission_controller.MissionControllerInterface;
import app.com.myscoop.utils.ProcessImageUtils;
import app.com.myscoop.utils.ViewUtils;

import bolts.Task;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_find_user_around_mission)
public class FindUserAroundMissionActivity extends BaseActivity implements ClusterManager.OnClusterClickListener<MyItem>, ClusterManager.OnClusterInfoWindowClickListener<MyItem>,
        ClusterManager.OnClusterItemClickListener<MyItem>, ClusterManager.OnClusterItemInfoWindowClickListener<MyItem> {

    /**
     * Key under which the MapView keeps its own state inside the activity's saved-state bundle;
     * onSaveInstanceState writes it and initViews reads it.
     */
    private static final String MAPVIEW_BUNDLE_KEY = "MapViewBundleKey";

    @ViewById(R.id.map_view)
    MapView mapView;

    @Inject
    MissionControllerInterface missionControllerInterface;

    @ViewById(R.id.message_tv)
    TextView messageText;

    @ViewById(R.id.location_tv)
    TextView locationText;

    @ViewById(R.id.progress_bar_layout)
    FrameLayout progressBarLayout;

    @ViewById(R.id.more_info_layout)
    LinearLayout moreInfoLayout;

    @ViewById(R.id.recycle_view)
    RecyclerView recycleView;

    /**
     * Centre of the search. It is also the position of the fixed location marker and a point
     * always included in the camera bounds.
     */
    @Extra
    double latitude;
    @Extra
    double longitude;
    /**
     * strLocation is shown in locationText. strLocation, city, countryCode and doNotRestartIntent
     * are also passed on unchanged to the wall activity opened from a marker.
     */
    @Extra
    String strLocation;
    @Extra
    String city;
    @Extra
    String countryCode;
    @Extra
    boolean doNotRestartIntent;

    private GoogleMap mGoogleMap;
    /**
     * Kept from onCreate because initViews runs later and needs it to restore the MapView.
     */
    private Bundle savedInstanceState;
    private ClusterManager<MyItem> mClusterManager;

    /**
     * Set in onClusterClick and read in the camera callback; true only when every item of the
     * clicked cluster sits exactly at the cluster's position.
     */
    private boolean shouldShowInfo;
    /**
     * Screen width in pixels, set at the end of initViews and used to pad the camera bounds around
     * the results.
     */
    private int width;

    /**
     * Maps each marker item back to the user it represents. Entries are added as markers are
     * created, so a lookup for an item whose avatar is still loading returns null.
     */
    private HashMap<MyItem, User> hashMap = new HashMap<>();

    /**
     * Builds marker icons for the loaded users. It does nothing for a null or empty list or before
     * the map is ready. The avatar size is 17/20 of the base marker bitmap: a 100 by 120 marker
     * gives 8500/100 = 85 by 10200/100 = 102. That size is used both for the Glide request and for
     * the fallback descriptor, which is built once and shared by every user without an avatar.
     */
    private void checkCondition(List<User> list) {
        try {
            if (list != null && list.size() > 0) {
                if (mGoogleMap != null) {
                    Bitmap baseBitmap = ProcessImageUtils.getBitmapFromVectorDrawable(this, R.drawable.marker_icon_scoop);
                    if (baseBitmap != null) {
                        int width = baseBitmap.getWidth() * 17 / 20;
                        int height = baseBitmap.getHeight() * 17 / 20;
                        RequestOptions options = new RequestOptions().override(width, height).circleCrop();
                        // Fallback icon: the default small avatar scaled to the same size and
                        // overlaid on the centre of the marker.
                        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(ProcessImageUtils.overlayBitmapToCenter3(baseBitmap, Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_avatar_empty_small), width, height, false), this));
                        for (User user : list) {
                            generateIcon(user, baseBitmap, width, height, options, bitmapDescriptor);
                        }
                    } else {
                        Toast.makeText(this, "Marker icon bitmap null", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds a marker with the shared fallback icon and records it in hashMap. cluster() is called
     * for each item so the marker appears as soon as it is added.
     */
    private void createDefaultIcon(User user, BitmapDescriptor bitmapDescriptor) {
        MyItem offsetItem = new MyItem(user.getLatitude(), user.getLongitude(), bitmapDescriptor, 0L);
        mClusterManager.addItem(offsetItem);
        mClusterManager.cluster();
        hashMap.put(offsetItem, user);
    }

    /**
     * Loads the user's avatar with Glide, cropped to a circle at the given size, and adds the
     * marker only when the image arrives. Users with no avatar, or whose load fails, get the
     * fallback icon instead. Because loads finish in any order, markers can be added in a
     * different order from the list.
     */
    private void generateIcon(User user, Bitmap baseBitmap, int width, int height, RequestOptions options, BitmapDescriptor bitmapDescriptor) {
        try {
            if (user.getProfile() != null && user.getProfile().getuAvatar() != null && user.getProfile().getuAvatar() != null
                    && !user.getProfile().getuAvatar().isEmpty()) {
                Glide.with(this).asBitmap().load(user.getProfile().getuAvatar()).apply(options).into(new SimpleTarget<Bitmap>(width,height) {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        try {
                            // Runs when Glide delivers the bitmap, after onScoopersLoaded has
                            // already returned; the avatar is overlaid on the marker through
                            // overlayBitmapToCenter4.
                            MyItem offsetItem = new MyItem(user.getLatitude(), user.getLongitude(), BitmapDescriptorFactory.fromBitmap(ProcessImageUtils.overlayBitmapToCenter4(baseBitmap, resource, FindUserAroundMissionActivity.this)), 0L);
                            mClusterManager.addItem(offsetItem);
                            mClusterManager.cluster();
                            hashMap.put(offsetItem, user);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        createDefaultIcon(user, bitmapDescriptor);
                    }
                });
            } else {
                createDefaultIcon(user, bitmapDescriptor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shown instead of cluster or user details when the current user's business type is not 2. The
     * first button opens a web page through ACTION_VIEW, and the second has no action of its own.
     */
    private void showLimitDialog() {
        DialogWithoutTitle_ dialog = new DialogWithoutTitle_();
        dialog.setMessage(getString(R.string.this_feature_is_limited), "", getString(R.string.learn_more), getString(R.string.cancel), ContextCompat.getColor(this, R.color.color_007aff), ContextCompat.getColor(this, R.color.color_ff3b30));
        dialog.setOnButtonClick(new DialogWithoutTitle.OnButtonClick() {
            @Override
            public void onClickButton1() {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://company.example/partners"));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onClickButton2() {

            }
        });
        dialog.show(getSupportFragmentManager(), "SimpleInformDialog");
    }

    /**
     * Runs after the layout is bound, which happens after onCreate, so the savedInstanceState
     * field is already set here.
     */
    @AfterViews
    void initViews() {
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

        // Injection happens here, not in onCreate, so missionControllerInterface is null until the views
        // are bound.
        mCoreApplication.getApplicationComponent().inject(this);

        // Only the MapView's own sub-bundle is passed on, or null on a fresh start.
        Bundle mapViewBundle = null;
        if (savedInstanceState != null) {
            mapViewBundle = savedInstanceState.getBundle(MAPVIEW_BUNDLE_KEY);
        }

        mapView.onCreate(mapViewBundle);
        // Captured so the lambda can set fields on the activity, since the lambda parameter
        // shadows the mGoogleMap field name.
        FindUserAroundMissionActivity activity = this;

        // Everything that needs the map runs in this callback, including the data load, so
        // onScoopersLoaded can rely on mGoogleMap and mClusterManager being set.
        mapView.getMapAsync(mGoogleMap -> {
            try {
                activity.mGoogleMap = mGoogleMap;
                activity.mGoogleMap.getUiSettings().setMapToolbarEnabled(false);
                activity.mClusterManager = new ClusterManager<>(activity, activity.mGoogleMap);
                activity.mClusterManager.setRenderer(new MyCustomRenderer(activity, activity.mGoogleMap, activity.mClusterManager));
                // The cluster manager receives camera-idle, marker-click and info-window events,
                // so it can recluster and route clicks to the four listeners registered below.
                activity.mGoogleMap.setOnCameraIdleListener(activity.mClusterManager);
                activity.mGoogleMap.setOnMarkerClickListener(activity.mClusterManager);
                activity.mGoogleMap.setOnInfoWindowClickListener(activity.mClusterManager);
                // A tap on an empty part of the map hides the user strip.
                activity.mGoogleMap.setOnMapClickListener(latLng -> {
                    if (activity.moreInfoLayout.getVisibility() == View.VISIBLE) {
                        activity.moreInfoLayout.setVisibility(View.GONE);
                    }
                });
                activity.mClusterManager.setOnClusterClickListener(activity);
                activity.mClusterManager.setOnClusterInfoWindowClickListener(activity);
                activity.mClusterManager.setOnClusterItemClickListener(activity);
                activity.mClusterManager.setOnClusterItemInfoWindowClickListener(activity);

                // Plain marker for the search centre, added directly to the map so it is never
                // clustered with users.
                activity.mGoogleMap.addMarker(new MarkerOptions().position(new LatLng(activity.latitude, activity.longitude)).icon(BitmapDescriptorFactory.fromResource(R.drawable.location_icon)));

                ViewUtils.changeCompassPosition(activity.mapView, activity.getResources());

                activity.loadScoopersAround(activity.latitude, activity.longitude);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        locationText.setText(strLocation);

        recycleView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        recycleView.setLayoutManager(layoutManager);

        // Set synchronously here; onScoopersLoaded runs later on the UI thread and uses it for
        // camera padding.
        width = getResources().getDisplayMetrics().widthPixels;
    }

    @Background
    void loadScoopersAround(double latitude, double longitude) {
        missionControllerInterface.getScoopersByLocation(latitude, longitude).continueWith(task -> {

            onScoopersLoaded(task);
            return null;
        });
    }

    /**
     * Hides the progress overlay first, whatever the outcome, then either places the results or
     * shows the task's error.
     */
    @UiThread
    void onScoopersLoaded(final Task<List<User>> task) {
        try {
            progressBarLayout.setVisibility(View.GONE);
            if (!task.isFaulted()) {

                // The result is copied into a new list before it is read; a null result would
                // throw here and only be logged by the catch.
                ArrayList<User> users = new ArrayList<>(task.getResult());

                if (users.size() > 0) {
                    LatLngBounds.Builder builder = LatLngBounds.builder();
                    builder.include(new LatLng(latitude, longitude));
                    for (User user : users) {
                        builder.include(new LatLng(user.getLatitude(), user.getLongitude()));
                    }
                    LatLngBounds latLngBounds = builder.build();

                    // The bounds cover the centre and every user, padded by 30% of the screen
                    // width, e.g. 1080 * 30 / 100 = 324 px on a 1080 px-wide screen.
                    mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, width * 30 / 100));
                    // Chooses the plural or singular message by the number of users found.
                    if (users.size() > 1) {
                        messageText.setText(getString(R.string.have_scoopers_around, users.size()));
                    } else {
                        messageText.setText(getString(R.string.have_scooper_around, users.size()));
                    }
                    checkCondition(users);
                } else {
                    // With no users, the camera centres on the search point at zoom 13 instead.
                    CameraPosition cameraPosition = new CameraPosition.Builder().target(new LatLng(latitude, longitude)).zoom(13.0F).build();
                    mGoogleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                    messageText.setText(getString(R.string.no_scooper_around));
                }
            } else {
                // Casts the task error to ApplicationException; any other error type throws
                // ClassCastException, which the catch only logs.
                showErrorMessage((ApplicationException) task.getError());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Click(R.id.close_image)
    void onCloseClick() {
        finish();
    }

    /**
     * For request code 101 returning RESULT_OK with extras, passes the returned intent on as this
     * activity's result and closes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            if (data.getExtras() != null) {
                Intent intent = new Intent();
                intent.putExtra("data", data.getExtras().getString("data"));
                setResult(Activity.RESULT_OK, data);
                finish();
            }
        }
    }

    /**
     * Users whose business type is not 2 get the limit dialog instead. Otherwise the camera zooms
     * to the cluster's items with 150 px padding. When that animation finishes, the strip lists
     * the cluster's users if all items share one position, or if the map was already at maximum
     * zoom with two or more items, since zooming cannot separate them then. Returning true
     * consumes the click, so the map applies no default marker behaviour.
     */
    @Override
    public boolean onClusterClick(Cluster<MyItem> cluster) {
        try {
            if (mAuthenticationService.getCurrentUser().getBusinessType() != 2) {
                showLimitDialog();
                return true;
            }
            if (moreInfoLayout.getVisibility() == View.VISIBLE) {
                moreInfoLayout.setVisibility(View.GONE);
            }
            shouldShowInfo = true;
            LatLngBounds.Builder builder = LatLngBounds.builder();
            // The info list is shown right away only if all items share the cluster's position
            for (ClusterItem item : cluster.getItems()) {
                builder.include(item.getPosition());
                if (!(item.getPosition().latitude == cluster.getPosition().latitude && item.getPosition().longitude == cluster.getPosition().longitude)) {
                    shouldShowInfo = false;
                }
            }
            LatLngBounds bounds = builder.build();
            // Computed before animating, from the zoom level at the moment of the click.
            final boolean atMaxZoom = mGoogleMap.getCameraPosition().zoom == mGoogleMap.getMaxZoomLevel() && cluster.getSize() >= 2;
            mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 150), new GoogleMap.CancelableCallback() {
                @Override
                public void onFinish() {
                    if (shouldShowInfo || atMaxZoom) {
                        moreInfoLayout.setVisibility(View.VISIBLE);
                        ArrayList<User> users = new ArrayList<>();
                        ArrayList<MyItem> items = new ArrayList<>();
                        for (MyItem item : cluster.getItems()) {
                            items.add(item);
                            // Users and items are added in matching order so the adapter can pair
                            // them by index; an item missing from hashMap adds null.
                            users.add(hashMap.get(item));
                        }
                        ScooperAroundMissionAdapter2 adapter = new ScooperAroundMissionAdapter2(FindUserAroundMissionActivity.this, users, items);
                        recycleView.setAdapter(adapter);
                    }
                }

                @Override
                public void onCancel() {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns true even after an exception was caught and logged.
        return true;
    }

    @Override
    public void onClusterInfoWindowClick(Cluster<MyItem> cluster) {

    }

    /**
     * Applies the same business-type check. Otherwise it opens the clicked user's wall, passing
     * the search location and the other extras along unchanged.
     */
    @Override
    public boolean onClusterItemClick(MyItem item) {
        try {
            if (mAuthenticationService.getCurrentUser().getBusinessType() != 2) {
                showLimitDialog();
                return true;
            }
            if (moreInfoLayout.getVisibility() == View.VISIBLE) {
                moreInfoLayout.setVisibility(View.GONE);
            }
            // A missing entry gives null here, and the resulting exception is caught and logged,
            // so no wall opens.
            User user = hashMap.get(item);
            YourWallActivity_.intent(this)
                    .userId("" + user.getId())
                    .latitude(latitude).longitude(longitude).strLocation(strLocation).city(city)
                    .countryCode(countryCode)
                    .doNotRestartIntent(doNotRestartIntent)
                    .start();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public void onClusterItemInfoWindowClick(MyItem item) {

    }

    /**
     * Only stores the bundle; the MapView is created later in initViews, once the views are bound.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.savedInstanceState = savedInstanceState;
    }

    /**
     * Each lifecycle override from here on forwards its event to the MapView, which needs every
     * event from its host.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    @Override
    protected void onPause() {
        // The reverse slide transition is applied on every pause, not only when the activity
        // finishes.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Creates the MapView's sub-bundle if it is absent, so the map always has a bundle to
        // write into under the key that initViews reads.
        if (outState.getBundle(MAPVIEW_BUNDLE_KEY) == null) {
            outState.putBundle(MAPVIEW_BUNDLE_KEY, new Bundle());
        }
        mapView.onSaveInstanceState(outState.getBundle(MAPVIEW_BUNDLE_KEY));
    }

    @Override
    protected void onStart() {
        super.onStart();
        mapView.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mapView.onStop();
    }
}
