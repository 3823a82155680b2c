/*
 * Binds one sent mission to a header view: text rows for title, expiry, description, templates,
 * budget, location and cover image, plus a small map that shows the mission point and clustered
 * markers for users. The constructor finds the views and asks for the map asynchronously.
 * onMapReady builds the cluster manager and its listeners, then centres on the mission.
 * setMissionResponse fills the text, and checkCondition adds one marker per user once the map
 * exists. A tap on the small map expands it to nearly full screen, where cluster taps open a
 * horizontal user list and marker taps open a menu dialog. The back layout shrinks the map again,
 * using the shared isFullmap flag, the saved height and the marker-to-user map.
 */
package app.com.myscoop.autoplay;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
import app.com.myscoop.activities.mission.SentMissionDetailActivity;
import app.com.myscoop.adapters.mission.ScooperAroundMissionAdapter2;
import app.com.myscoop.commons.Constants;
import app.com.myscoop.customviews.HeaderMissionImageView;
import app.com.myscoop.customviews.mission.MyMapView;
import app.com.myscoop.customviews.mission.MyUserView;
import app.com.myscoop.dialogs.SentMissionMenuDialog;
import app.com.myscoop.dialogs.SentMissionMenuDialog_;
import app.com.myscoop.enums.MISSION_TYPE;
import app.com.myscoop.enums.TIMELINE_ITEM_TYPE;
import app.com.myscoop.extensions.MyCustomRenderer;
import app.com.myscoop.listeners.CustomSpannableStringTouch;
import app.com.myscoop.listeners.OnDetectClickReplayActionListener;
import app.com.myscoop.listeners.OnGeneratedCustomText;
import app.com.myscoop.models.Event;
import app.com.myscoop.models.User;
import app.com.myscoop.models.google_direction.MyItem;
import app.com.myscoop.models.mission.MissionResponse;
import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.utils.ProcessImageUtils;
import app.com.myscoop.utils.ToastUtils;
import app.com.myscoop.utils.Util;
import app.com.myscoop.utils.ViewUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.MarkerManager;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Header row for the sent-mission screen. It is also its own map-ready callback and the listener
 * for every cluster and cluster-item event. The cast sites below need the host to be a
 * SentMissionDetailActivity, which must also be a BaseActivity.
 */
public class HeaderSentMissionViewHolder extends AAH_CustomViewHolder
        implements OnMapReadyCallback, ClusterManager.OnClusterClickListener<MyItem>,
        ClusterManager.OnClusterInfoWindowClickListener<MyItem>, ClusterManager.OnClusterItemClickListener<MyItem>,
        ClusterManager.OnClusterItemInfoWindowClickListener<MyItem> {
    /**
     * Both values are cached by showMapFullScreen; 0 means not yet measured. height keeps the map
     * layout's original height so showMapMiniScreen can restore it, and scrHeight is the usable
     * screen height the map grows to.
     */
    private int scrHeight = 0, height = 0;
    private Activity activity;
    private GoogleMap map;
    private MyMapView mapView;
    private ClusterManager<MyItem> mClusterManager;
    private MarkerManager.Collection normalMarkersCollection;
    /**
     * isFullmap switches every map tap between expanding the map and acting on it. shouldShowInfo
     * is set in onClusterClick and read later in that method's camera callback.
     */
    private boolean isFullmap = false,
            shouldShowInfo;
    /**
     * Links each marker item to the user it was built from. Cluster and item clicks use it to
     * recover users, so every added item must be put here too.
     */
    private HashMap<MyItem, User> hashMap = new HashMap<>();
    private TextView titleTV, expireTV, aboutTV, templateTV, budgetTV, budgetAcceptedTV, locationTV;
    private LinearLayout detailLayout, receivedLayout;
    private FrameLayout mapLayout, backLayout;
    private ProgressBar sentScoopProgressBar;
    private TextView noScoopTV;
    private LinearLayout moreInfoLayout;
    private RecyclerView recyclerView;
    private LinearLayout headerStatus;
    private View view1, view2;
    private MissionResponse missionResponse;
    private MyUserView myUserView;
    private HeaderMissionImageView headerMissionImageView;
    private LinearLayout scooperLayout;
    /**
     * Set on the first setMissionResponse call so that later calls leave the bound mission and
     * views unchanged.
     */
    private boolean isBindedView = false;

    /**
     * Only the views and map are prepared here; mission data arrives later through
     * setMissionResponse. The last two super arguments are passed as null.
     */
    public HeaderSentMissionViewHolder(Activity activity, View view, TIMELINE_ITEM_TYPE timeLineType, boolean hasControls,
                                AuthenticationServiceInterface authenticationService,
                                OnDetectClickReplayActionListener onDetectClickReplayActionListener) {
        super(activity, view, timeLineType, hasControls, authenticationService, null, null);
        this.activity = activity;
        mapView = (MyMapView) view.findViewById(R.id.map_view);
        titleTV = (TextView) view.findViewById(R.id.title_tv);
        expireTV = (TextView) view.findViewById(R.id.expire_tv);
        aboutTV = (TextView) view.findViewById(R.id.about_tv);
        templateTV = (TextView) view.findViewById(R.id.template_tv);
        budgetTV = (TextView) view.findViewById(R.id.budget_tv);
        budgetAcceptedTV = (TextView) view.findViewById(R.id.budget_accepted_tv);
        locationTV = (TextView) view.findViewById(R.id.location_tv);
        detailLayout = (LinearLayout) view.findViewById(R.id.detail_layout);
        receivedLayout = (LinearLayout) view.findViewById(R.id.received_layout);
        mapLayout = (FrameLayout) view.findViewById(R.id.map_layout);
        backLayout = (FrameLayout) view.findViewById(R.id.back_layout);
        sentScoopProgressBar = (ProgressBar) view.findViewById(R.id.sent_scoop_progress);
        noScoopTV = (TextView) view.findViewById(R.id.no_scoop_tv);
        moreInfoLayout = (LinearLayout) view.findViewById(R.id.more_info_layout);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycle_view);
        headerStatus = (LinearLayout) view.findViewById(R.id.ll_header_status);
        view1 = view.findViewById(R.id.view_1);
        view2 = view.findViewById(R.id.view_2);
        headerMissionImageView = (HeaderMissionImageView) view.findViewById(R.id.header_image_view);
        myUserView = new MyUserView(this.activity, view);
        scooperLayout = (LinearLayout) view.findViewById(R.id.scooper_layout);
        // A MapView must get its lifecycle calls forwarded. onCreate and onResume start it at
        // once, and getMapAsync later calls onMapReady on this holder, which is when map becomes
        // non-null.
        if (mapView != null) {
            mapView.onCreate(null);
            mapView.getMapAsync(this);
            mapView.onResume();
        }

        // The back button is only visible in full-screen mode and returns the map to its small
        // size.
        backLayout.setOnClickListener(v -> showMapMiniScreen());
        // The host activity handles title taps and receives the title's current text.
        titleTV.setOnClickListener(v -> ((SentMissionDetailActivity) this.activity).onClickTitle(titleTV.getText().toString()));

        recyclerView.setHasFixedSize(true);
        // Fixed size plus a horizontal manager for the strip of users shown under the full-screen
        // map after a cluster tap.
        recyclerView.setLayoutManager(new LinearLayoutManager(this.activity, RecyclerView.HORIZONTAL, false));

        // Opens the wall of the user who received the mission. Any exception, such as a tap before
        // a mission is bound, is printed and the tap does nothing.
        scooperLayout.setOnClickListener(v -> {
            try {
                YourWallActivity_.intent(activity).userId(String.valueOf(missionResponse.getUserReceive().getId())).start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Fallback path: adds a marker with the shared default icon at the user's coordinates. It then
     * re-clusters so the marker shows at once and records the item-to-user link for later clicks.
     */
    private void createDefaultIcon(User user, BitmapDescriptor markerIcon) {
        MyItem myItem = new MyItem(user.getLatitude(), user.getLongitude(), markerIcon,
                0L);
        mClusterManager.addItem(myItem);
        mClusterManager.cluster();
        hashMap.put(myItem, user);
    }

    /**
     * Loads the user's avatar with Glide at avatarWidth by avatarHeight, using the shared
     * circle-crop options, and draws it onto the centre of the marker bitmap. A missing or empty
     * avatar URL, or a failed load, falls back to createDefaultIcon. Loading is asynchronous, so
     * markers are added in the order their loads finish, not in list order.
     */
    private void generateIcon(User user, Bitmap markerBitmap, int avatarWidth, int avatarHeight,
                              RequestOptions requestOptions, BitmapDescriptor markerIcon) {
        try {
            if (user.getProfile() != null &&
                    user.getProfile().getuAvatar() != null &&
                    user.getProfile().getuAvatar() != null &&
                    !user.getProfile().getuAvatar().isEmpty()) {

                Glide.with(activity)
                        .asBitmap()
                        .load(user.getProfile().getuAvatar())
                        .apply(requestOptions)
                        .into(new SimpleTarget<Bitmap>(avatarWidth, avatarHeight) {

                            @Override
                            public void onResourceReady(@NonNull Bitmap avatarBitmap, @Nullable Transition<? super Bitmap> transition) {
                                // Runs on completion of the Glide load; the marker is built here
                                // because the avatar bitmap only exists now. Errors are printed
                                // and that user simply gets no marker.
                                try {
                                    MyItem myItem = new MyItem(user.getLatitude(), user.getLongitude(),
                                            BitmapDescriptorFactory.fromBitmap(ProcessImageUtils
                                                    .overlayBitmapToCenter4(markerBitmap, avatarBitmap,
                                                            HeaderSentMissionViewHolder.this.activity)), 0L);
                                    mClusterManager.addItem(myItem);
                                    mClusterManager.cluster();
                                    hashMap.put(myItem, user);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                createDefaultIcon(user, markerIcon);
                            }
                        });
            } else {
                createDefaultIcon(user, markerIcon);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks the title and expiry style from three inputs. Expiry is ended when the mission is
     * expired or its status is 2. Status 1 means accepted, and mission type 0 names a single
     * scooper by username while other types show a count. Active and ended missions build the same
     * accepted titles and differ in the alarm colour and icon and in the not-accepted wording.
     */
    private void initMission() {
        try {
            if (missionResponse != null) {
                String title;
                // Active branch: neutral colour and plain alarm icon. For example, status 0 with
                // type 0 and username "sam" gives the waiting string filled with "@sam".
                if (!missionResponse.isExpired() && missionResponse.getStatus() != 2) {
                    expireTV.setTextColor(ContextCompat.getColor(activity, R.color.color_63686e));
                    expireTV.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(activity, R.drawable.icon_alarm_clock),
                            null, null, null);
                    if (missionResponse.getStatus() == 1) {
                        if (missionResponse.getMissionType() == 0) {
                            title = activity.getString(R.string.accepted_by, "@" +
                                    missionResponse.getScooperUsername());
                            titleTV.setText(title);
                        } else {
                            // Count titles append one of two scooper strings. For example,
                            // accepted 3 gives the accepted_by text with "3", a space and the
                            // scooper string. Accepted 0 or 1 takes the scooper_2 string instead.
                            if (missionResponse.getAccepted() >= 2) {
                                title = activity.getString(R.string.accepted_by, String.valueOf(missionResponse.getAccepted())) + " " +
                                        activity.getString(R.string.scooper);
                                titleTV.setText(title);
                            } else {
                                title = activity.getString(R.string.accepted_by, String.valueOf(missionResponse.getAccepted())) + " " +
                                        activity.getString(R.string.scooper_2);
                                titleTV.setText(title);
                            }
                        }
                    } else {
                        if (missionResponse.getMissionType() == 0) {
                            title = activity.getString(R.string.waiting_to_accept_your_mission,
                                    "@" + missionResponse.getScooperUsername());
                            titleTV.setText(title);
                        } else {
                            title = activity.getString(R.string.waiting_to_accept_your_mission,
                                    activity.getString(R.string.scooper));
                            titleTV.setText(title);
                        }
                    }
                } else {
                    // Ended branch (expired or cancelled): red colour and red alarm icon.
                    expireTV.setTextColor(ContextCompat.getColor(activity, R.color.color_fb3f5b));
                    expireTV.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(activity, R.drawable.icon_alarm_clock_red),
                            null, null, null);
                    if (missionResponse.getStatus() == 1) {
                        if (missionResponse.getMissionType() == 0) {
                            title = activity.getString(R.string.accepted_by, "@" +
                                    missionResponse.getScooperUsername());
                            titleTV.setText(title);
                        } else {
                            if (missionResponse.getAccepted() >= 2) {
                                title = activity.getString(R.string.accepted_by, String.valueOf(missionResponse.getAccepted())) + " " +
                                        activity.getString(R.string.scooper);
                                titleTV.setText(title);
                            } else {

                                title = activity.getString(R.string.accepted_by, String.valueOf(missionResponse.getAccepted())) + " " +
                                        activity.getString(R.string.scooper_2);
                                titleTV.setText(title);
                            }
                        }
                    } else {
                        // Unaccepted ended missions: type 0 inserts the username without the "@"
                        // prefix, and other types always pass a literal count of 0.
                        if (missionResponse.getMissionType() == 0) {
                            title = activity.getString(R.string.scooper_not_accept, missionResponse.getScooperUsername());
                            titleTV.setText(title);
                        } else {
                            title = activity.getString(R.string.count_scooper_accept_2, 0);
                            titleTV.setText(title);
                        }
                    }
                }

                // Status 2 replaces the expiry time with the cancelled label, whether or not the
                // mission has also expired.
                if (missionResponse.getStatus() == 2) {
                    expireTV.setText(activity.getString(R.string.cancelled));
                } else {
                    expireTV.setText(missionResponse.getExpireTimeString());
                }

                // set about mission
                Util.createHighlightedHashtag(missionResponse.getDescription() + " " + missionResponse.getHashtag(), 0,
                        activity,
                        new OnGeneratedCustomText() {
                            @Override
                            public void onExistEvent(Event event) {
                            }

                            @Override
                            public void onGeneratedCustomText(SpannableString spannableString) {
                                aboutTV.setText(spannableString);
                                aboutTV.setOnTouchListener(new CustomSpannableStringTouch(spannableString));
                            }
                        });

                // mission templates
                String[] templates = missionResponse.getTemplates().split(",");
                // getTemplates() is a comma list of ids looked up in Constants.MISSION_TEMPLATES.
                // Empty pieces and unknown ids are skipped. A non-numeric piece throws, and the
                // catch then skips the budget, location and cover steps below. The known names
                // are joined by ", " and end in ".". For example, "2,,7" gives two names, and
                // with 7 unknown only the first, followed by ".".
                StringBuilder templateName = new StringBuilder();
                for (int i = 0; i < templates.length; i++) {
                    if (!templates[i].isEmpty()) {
                        if (Constants.MISSION_TEMPLATES.get(Integer.parseInt(templates[i])) != null) {
                            templateName
                                    .append(templateName.length() > 0 ? ", " : "")
                                    .append(Constants.MISSION_TEMPLATES.get(Integer.parseInt(templates[i])));
                        }
                    }
                }
                if (templateName.length() > 0) {
                    templateName.append(".");
                }
                templateTV.setText(templateName.toString());

                // mission budget
                if (missionResponse.getMaxPrice() == 0) {
                    budgetTV.setText(activity.getString(R.string.unpaid_mission));
                    budgetAcceptedTV.setVisibility(View.GONE);
                } else {
                    budgetTV.setText(activity.getString(R.string.budget_usd, missionResponse.getMaxPrice()));
                    budgetAcceptedTV.setVisibility(View.VISIBLE);
                }

                // mission location
                locationTV.setText(missionResponse.getLocationName());

                // set header mission cover image
                if (missionResponse.getBgUrl().isEmpty()) {
                    headerMissionImageView.setImageResource(R.drawable.default_header_mission);
                } else {
                    ProcessImageUtils.onLoadFullThumbWithGlide(headerMissionImageView, missionResponse.getBgUrl());
                }

            }
        } catch (Exception e) {
            // An exception at any step is printed and leaves the remaining steps of this method
            // undone.
            e.printStackTrace();
        }
    }

    /**
     * Acts only when both the map and the mission exist. It is called from onMapReady, so the
     * mission must already be bound by then for the camera and marker to be set.
     */
    private void setMapLocation() {
        if (map != null && missionResponse != null) {
            // Mission type 3 starts at zoom 6 and every other type at zoom 12. The camera animates
            // over 100 ms.
            CameraPosition cameraPosition = new CameraPosition.Builder()
                    .target(new LatLng(missionResponse.getLatitude(), missionResponse.getLongitude()))
                    .zoom(missionResponse.getMissionType() == 3 ? 6f : 12f)
                    .build();
            map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), 100, null);
            // The mission point goes into the normal marker collection rather than the cluster
            // manager, so taps on it reach that collection's listener. zIndex -1 draws it beneath
            // markers with the default z-index of 0. Each call adds one more marker.
            normalMarkersCollection.addMarker(new MarkerOptions()
                    .position(new LatLng(missionResponse.getLatitude(),
                            missionResponse.getLongitude()))
                    .zIndex(-1f)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.oval_5)));
            map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        }
    }

    /**
     * Does nothing if the map is already expanded. It turns on gestures and scrolling, hides the
     * detail, received and top layouts, shows the back button and stretches the map layout to the
     * usable screen height. The layout params are cast to LinearLayout.LayoutParams, so the map
     * layout's parent must be a LinearLayout.
     */
    private void showMapFullScreen() {
        try {
            if (!isFullmap) {
                isFullmap = true;
                map.getUiSettings().setAllGesturesEnabled(true);
                mapView.setEnableScroll(true);
                detailLayout.setVisibility(View.GONE);
                receivedLayout.setVisibility(View.GONE);
                backLayout.setVisibility(View.VISIBLE);
                ((SentMissionDetailActivity) activity).setTopLayoutVisibility(View.GONE);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mapLayout.getLayoutParams();
                // Saves the original height only once. After that, params.height already holds the
                // full-screen value and would overwrite the saved height.
                if (height == 0) {
                    height = params.height;
                }

                // Real display height minus the system status-bar dimension, looked up by name. An
                // identifier of 0 means it was not found and nothing is subtracted. Example: a
                // real height of 2340 px and a status bar of 63 px give 2277 px.
                if (scrHeight == 0) {
                    DisplayMetrics metrics = new DisplayMetrics();
                    activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
                    scrHeight = metrics.heightPixels;
                    // includes window decorations (statusbar bar/menu bar)
                    int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
                    if (resourceId > 0)
                        scrHeight -= activity.getResources().getDimensionPixelSize(resourceId);
                }
                params.height = scrHeight;
                mapLayout.setLayoutParams(params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reverses showMapFullScreen. It hides the user strip, turns off gestures and scrolling, shows
     * the detail layouts again and restores the saved height. The camera goes back to the mission
     * point at zoom 6 for every mission type, not the type-based zoom used at start.
     */
    private void showMapMiniScreen() {
        try {
            isFullmap = false;
            if (moreInfoLayout.getVisibility() == View.VISIBLE) {
                moreInfoLayout.setVisibility(View.GONE);
            }
            map.getUiSettings().setAllGesturesEnabled(false);
            mapView.setEnableScroll(false);
            CameraPosition cameraPosition = new CameraPosition.Builder()
                    .target(new LatLng(missionResponse.getLatitude(), missionResponse.getLongitude()))
                    .zoom(6f)
                    .build();
            map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), 100, null);
            detailLayout.setVisibility(View.VISIBLE);
            receivedLayout.setVisibility(View.VISIBLE);
            backLayout.setVisibility(View.GONE);
            ((SentMissionDetailActivity) activity).setTopLayoutVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mapLayout.getLayoutParams();
            params.height = height;
            mapLayout.setLayoutParams(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Compares the raw type against enum ordinals, so MISSION_TYPE's declaration order must match
     * the type numbers in the mission data. PUBLIC and COUNTRY show the map and status header.
     * WORLD_WIDE hides the map. PRIVATE hides the map and status header and shows the receiving
     * user's row. Any other value leaves the visibilities as they were.
     */
    private void updateMissionUI(int missionType) {
        if (missionType == MISSION_TYPE.PUBLIC.ordinal()
                || missionType == MISSION_TYPE.COUNTRY.ordinal()) {
            mapLayout.setVisibility(View.VISIBLE);
            view1.setVisibility(View.GONE);
            headerStatus.setVisibility(View.VISIBLE);
            scooperLayout.setVisibility(View.GONE);
        } else if (missionType == MISSION_TYPE.WORLD_WIDE.ordinal()) {
            mapLayout.setVisibility(View.GONE);
            view1.setVisibility(View.VISIBLE);
            headerStatus.setVisibility(View.VISIBLE);
            scooperLayout.setVisibility(View.GONE);
        } else if (missionType == MISSION_TYPE.PRIVATE.ordinal()) {
            mapLayout.setVisibility(View.GONE);
            view1.setVisibility(View.VISIBLE);
            headerStatus.setVisibility(View.GONE);
            scooperLayout.setVisibility(View.VISIBLE);
            myUserView.init(missionResponse.getUserReceive());
        }
    }

    /**
     * Adds one marker per user and does nothing for a null or empty list or before onMapReady has
     * set the map. Callers must wait for the map before passing users, because users passed
     * earlier are not kept for later.
     */
    public void checkCondition(List<User> userList) {
        try {
            if (userList != null
                    && userList.size() > 0
                    && map != null) {

                Bitmap markerBitmap = ProcessImageUtils.getBitmapFromVectorDrawable(activity,
                        R.drawable.marker_icon_green);

                if (markerBitmap != null) {

                    // Avatars are drawn at 80% of the marker size, using integer division. For
                    // example, a 100×120 px marker gives an 80×96 px avatar.
                    int avatarWidth = markerBitmap.getWidth() * 8 / 10,
                            avatarHeight = markerBitmap.getHeight() * 8 / 10;

                    RequestOptions requestOptions = new RequestOptions()
                            .override(avatarWidth, avatarHeight)
                            .circleCrop();

                    // Built once per call and shared by every user that falls back to the default
                    // icon. It is the empty-avatar image scaled to the avatar size and centred on
                    // the marker.
                    BitmapDescriptor markerIcon = BitmapDescriptorFactory
                            .fromBitmap(ProcessImageUtils
                                    .overlayBitmapToCenter3(markerBitmap,
                                            Bitmap.createScaledBitmap(BitmapFactory
                                                            .decodeResource(activity.getResources(), R.drawable.empty_avatar),
                                                    avatarWidth, avatarHeight, false), activity));

                    for (User user : userList) {
                        generateIcon(user, markerBitmap, avatarWidth, avatarHeight, requestOptions, markerIcon);
                    }
                } else {
                    Toast.makeText(activity,
                            "Marker icon bitmap null",
                            Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns whatever the about view currently shows. This is empty until the hashtag callback
     * has set the styled text.
     */
    public String getDescription() {
        return aboutTV.getText().toString();
    }

    public String getTitleTV() {
        return titleTV.getText().toString();
    }

    /**
     * Returning true in every case stops the cluster manager's default handling of the tap. On the
     * small map the first tap only expands the map.
     */
    @Override
    public boolean onClusterClick(Cluster<MyItem> cluster) {
        if (isFullmap) {
            try {
                if (moreInfoLayout.getVisibility() == View.VISIBLE) {
                    moreInfoLayout.setVisibility(View.GONE);
                }
                // The item list is shown only if all items share the cluster's position.
                shouldShowInfo = true;

                // The bounds cover every item in the cluster. Any item away from the cluster's
                // position clears shouldShowInfo. For example, with three items of which one lies
                // elsewhere, the list can still appear, but only through zoomedAtMax.
                LatLngBounds.Builder builder = LatLngBounds.builder();
                for (MyItem item : cluster.getItems()) {
                    builder.include(item.getPosition());
                    if (item.getPosition().latitude != cluster.getPosition().latitude
                            || item.getPosition().longitude != cluster.getPosition().longitude) {
                        shouldShowInfo = false;
                    }
                }

                LatLngBounds bounds = builder.build();
                // When the camera is already at maximum zoom and the cluster holds two or more
                // items, zooming cannot split the cluster, so the list is shown anyway.
                final boolean zoomedAtMax = map.getCameraPosition().zoom == map.getMaxZoomLevel()
                        && cluster.getSize() >= 2;
                // Animates to the bounds with 150 px padding. The user list is built only after
                // the animation finishes, and users are looked up through hashMap in the cluster's
                // item order.
                map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 150),
                        new GoogleMap.CancelableCallback() {
                            @Override
                            public void onFinish() {
                                if (shouldShowInfo || zoomedAtMax) {
                                    moreInfoLayout.setVisibility(View.VISIBLE);
                                    ArrayList<User> userList = new ArrayList<>();
                                    ArrayList<MyItem> itemList = new ArrayList<>();
                                    for (MyItem item : cluster.getItems()) {
                                        itemList.add(item);
                                        userList.add(hashMap.get(item));
                                    }

                                    ScooperAroundMissionAdapter2 adapter = new ScooperAroundMissionAdapter2(
                                            activity,
                                            userList,
                                            itemList);

                                    recyclerView.setAdapter(adapter);
                                }
                            }

                            // An interrupted animation skips onFinish, so no list is shown for
                            // that tap.
                            @Override
                            public void onCancel() {

                            }
                        });
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            showMapFullScreen();
        }
        return true;
    }

    @Override
    public void onClusterInfoWindowClick(Cluster<MyItem> cluster) {
    }

    /**
     * On the small map the tap only expands the map. In full-screen mode it hides the user strip
     * and opens the menu dialog for the tapped marker's user. Returning true suppresses the
     * default marker behaviour.
     */
    @Override
    public boolean onClusterItemClick(MyItem myItem) {
        if (isFullmap) {
            try {
                if (moreInfoLayout.getVisibility() == View.VISIBLE) {
                    moreInfoLayout.setVisibility(View.GONE);
                }
                User user = hashMap.get(myItem);
                SentMissionMenuDialog sentMissionMenuDialog = new SentMissionMenuDialog_();
                sentMissionMenuDialog.setAccepted(true);
                sentMissionMenuDialog.setmOnSendClick(() -> {
                    try {
                        ToastUtils.onShowComingSoonToast(this.activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
                // The dialog reads the user through these argument keys. The display name and
                // avatar are added only when the profile, and for the avatar the URL, are present.
                Bundle bundle = new Bundle();
                bundle.putLong("user_id", user.getId());
                bundle.putString("user_name", user.getUsername());
                if (user.getProfile() != null) {
                    bundle.putString("display_name", user.getProfile().getDisplayName());
                    if (user.getProfile().getuAvatar() != null) {
                        bundle.putString("url", user.getProfile().getuAvatar());
                    }
                }
                sentMissionMenuDialog.setArguments(bundle);
                // The cast means the host must be a BaseActivity to supply the fragment manager.
                // The dialog is shown with an empty tag.
                sentMissionMenuDialog.show(((BaseActivity) activity).getSupportFragmentManager(), "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            showMapFullScreen();
        }
        return true;
    }

    @Override
    public void onClusterItemInfoWindowClick(MyItem myItem) {
    }

    /**
     * Everything here depends on the map, so it runs only once the async request from the
     * constructor completes. The cluster manager must be created before the normal marker
     * collection, which comes from its marker manager. setMapLocation runs last because it uses
     * that collection.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        try {
            if (activity != null) {
                MapsInitializer.initialize(activity);
                map = googleMap;
                map.getUiSettings().setMapToolbarEnabled(false);

                // On the small map all gestures start off, so the first tap reaches the map click
                // listener and expands the map.
                if (isFullmap) {
                    mapView.setEnableScroll(true);
                } else {
                    map.getUiSettings().setAllGesturesEnabled(false);
                }

                mClusterManager = new ClusterManager<>(activity, map);
                mClusterManager.setRenderer(new MyCustomRenderer(activity.getApplicationContext(), map,
                        mClusterManager));
                // The camera-idle listener lets the cluster manager re-cluster after each zoom.
                // Routing marker clicks through the marker manager sends each click either to the
                // clusters or to the normal collection.
                map.setOnCameraIdleListener(mClusterManager);
                map.setOnMarkerClickListener(mClusterManager.getMarkerManager());

                normalMarkersCollection = mClusterManager.getMarkerManager().newCollection();
                // Tapping the mission-point marker expands the map. Returning false keeps the
                // map's default marker handling as well.
                normalMarkersCollection.setOnMarkerClickListener(marker -> {
                    showMapFullScreen();

                    return false;
                });

                map.setOnInfoWindowClickListener(mClusterManager);

                // On the small map any tap expands it. In full-screen mode a tap on empty map only
                // hides the user strip.
                map.setOnMapClickListener(latLng -> {
                    if (isFullmap) {
                        if (moreInfoLayout.getVisibility() == View.VISIBLE) {
                            moreInfoLayout.setVisibility(View.GONE);
                        }
                    } else {
                        showMapFullScreen();
                    }
                });

                mClusterManager.setOnClusterClickListener(this);
                mClusterManager.setOnClusterInfoWindowClickListener(this);
                mClusterManager.setOnClusterItemClickListener(this);
                mClusterManager.setOnClusterItemInfoWindowClickListener(this);

                ViewUtils.changeCompassPosition(mapView, activity.getResources());
                setMapLocation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds only on the first call, and exceptions are printed. Expired or cancelled missions hide
     * the map after updateMissionUI, whatever the type. Status 0 then shows the no-scoop label,
     * and other statuses show the progress bar. The map hiding is the only difference between the
     * two branches.
     */
    public void setMissionResponse(MissionResponse missionResponse) {
        try {
            if (!isBindedView) {
                isBindedView = true;
                this.missionResponse = missionResponse;
                initMission();
                updateMissionUI(missionResponse.getMissionType());
                if (missionResponse.isExpired() || missionResponse.getStatus() == 2) {
                    mapLayout.setVisibility(View.GONE);
                    view1.setVisibility(View.VISIBLE);
                    if (missionResponse.getStatus() == 0) {
                        noScoopTV.setVisibility(View.VISIBLE);
                    } else {
                        sentScoopProgressBar.setVisibility(View.VISIBLE);
                        noScoopTV.setVisibility(View.GONE);
                    }
                } else {
                    if (missionResponse.getStatus() == 0) {
                        noScoopTV.setVisibility(View.VISIBLE);
                    } else {
                        sentScoopProgressBar.setVisibility(View.VISIBLE);
                        noScoopTV.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The no-scoop label and the view2 divider always share the same visibility.
     */
    public void setNoScoopTV(int visibility) {
        noScoopTV.setVisibility(visibility);
        view2.setVisibility(visibility);
    }

    public void setSentScoopProgressBar(int visibility) {
        sentScoopProgressBar.setVisibility(visibility);
    }

    public void setTitleTV(String titleText) {
        titleTV.setText(titleText);
    }

    /**
     * Replaces the about text with the given description alone. Unlike initMission, no hashtag
     * string is appended, but the spans and the touch listener are built the same way.
     */
    public void udpateAboutTv(String description) {
        Util.createHighlightedHashtag(description, 0,
                activity, new OnGeneratedCustomText() {
                    @Override
                    public void onExistEvent(Event event) {
                    }

                    @Override
                    public void onGeneratedCustomText(SpannableString spannableString) {
                        aboutTV.setText(spannableString);
                        aboutTV.setOnTouchListener(new CustomSpannableStringTouch(spannableString));
                    }
                });
    }
}
