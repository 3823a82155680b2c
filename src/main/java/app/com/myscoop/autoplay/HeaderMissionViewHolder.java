/*
 * Binds a mission header item that shows the mission's owner and details, a small map centred on
 * the mission location, a directions link and a button that switches the mission text between
 * original and translated. The map arrives asynchronously through onMapReady and the data through
 * setMissionResponse, and both paths call setMapLocation, which acts only once both map and
 * missionResponse are set, so the camera and marker appear whichever comes second. Tapping the
 * small map switches to a full-screen mode and the back button switches back; both modes share
 * isFullmap and the cached heights. Translation is a round trip: the button passes the text to
 * MissionDetailActivity, and setTranslateText later shows the result and lets the next press
 * restore the saved original.
 */
package app.com.myscoop.autoplay;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.com.myscoop.R;
import app.com.myscoop.activities.mission.MissionDetailActivity;
import app.com.myscoop.commons.Constants;
import app.com.myscoop.customviews.mission.MyMapView;
import app.com.myscoop.customviews.mission.MyMissionView;
import app.com.myscoop.customviews.mission.MyUserView;
import app.com.myscoop.enums.TIMELINE_ITEM_TYPE;
import app.com.myscoop.interfaces.PermissionsListener;
import app.com.myscoop.models.mission.CountryText;
import app.com.myscoop.models.mission.MissionResponse;
import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.utils.Util;
import app.com.myscoop.utils.ViewUtils;

import com.daimajia.swipe.SwipeLayout;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Locale;

public class HeaderMissionViewHolder extends AAH_CustomViewHolder implements PermissionsListener, OnMapReadyCallback {
    private GoogleMap map;
    private MyMapView mapView;
    private MissionResponse missionResponse;
    private LinearLayout detailLayout, sentLayout, getDirectionLayout;
    private TextView mapLocationTV, getDirectionTV, hurryUpTV;
    private Activity activity;
    private FrameLayout mapLayout, backLayout;
    private SwipeLayout swipeLayout;
    /**
     * Both heights start at 0, meaning not measured yet; showMapFullScreen fills each one once and
     * reuses it afterwards.
     */
    private int scrHeight = 0, height = 0;
    /**
     * isBindedView lets setMissionResponse bind only on its first call; isTranslated records
     * whether the about text currently shows a translation.
     */
    private boolean isFullmap = false, isBindedView=false, isTranslated=false;
    private MyUserView myUserView;
    private ProgressBar sentScoopProgressBar;
    private MyMissionView myMissionView;
    private LinearLayout userInfoLayout;
    private View view1;
    private TextView translateTV;
    /**
     * Entry of the bundled language list that matches the device language, or null when none
     * matches, in which case English fallback labels are shown.
     */
    private CountryText countryText;
    /**
     * About text captured before a translation is requested, so the second press can put it back.
     */
    private String oldString="";


    public HeaderMissionViewHolder(Activity activity, View itemView, TIMELINE_ITEM_TYPE type, boolean hasControls, AuthenticationServiceInterface mAuthenticationService) {
        super(activity, itemView, type, hasControls, mAuthenticationService, null,null);

        this.activity = activity;
        mapView = itemView.findViewById(R.id.map_view);
        detailLayout = itemView.findViewById(R.id.detail_layout);
        sentLayout = itemView.findViewById(R.id.sent_layout);
        mapLayout = itemView.findViewById(R.id.map_layout);
        backLayout = itemView.findViewById(R.id.back_layout);
        getDirectionLayout = itemView.findViewById(R.id.get_direction_layout);
        mapLocationTV = itemView.findViewById(R.id.map_location_tv);
        getDirectionTV = itemView.findViewById(R.id.get_direction_tv);
        hurryUpTV = itemView.findViewById(R.id.hurry_up_tv);
        swipeLayout = itemView.findViewById(R.id.swipe);
        myUserView = new MyUserView(this.activity, itemView);
        myMissionView = new MyMissionView(this.activity, itemView);
        sentScoopProgressBar = itemView.findViewById(R.id.sent_scoop_progress);
        userInfoLayout = itemView.findViewById(R.id.user_info_layout);
        view1 = itemView.findViewById(R.id.view_1);
        translateTV = itemView.findViewById(R.id.translate_tv);


        // The map view may be absent from the layout. The holder drives its lifecycle itself,
        // calling onCreate with no saved state, requesting the map with this holder as callback,
        // and resuming at once.
        if (mapView != null) {
            mapView.onCreate(null);
            mapView.getMapAsync(this);
            mapView.onResume();
        }
        swipeLayout.setSwipeEnabled(false);
        // The back button is shown only in full-screen mode and returns the map to its small size.
        backLayout.setOnClickListener(view -> showMapMiniScreen());
        getDirectionTV.setOnClickListener(view -> {
            // Opens a view intent with the mission's coordinates as the destination, so any app
            // that handles the address can show directions.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?daddr=" + missionResponse.getLatitude() + "," + missionResponse.getLongitude()));
            this.activity.startActivity(intent);
        });

        translateTV.setOnClickListener(view -> {
            // isTranslated becomes true only when setTranslateText runs, so pressing again before
            // a result arrives captures the text again and repeats the request. Nothing happens
            // unless the host is a MissionDetailActivity.
            if(!isTranslated) {
                if(this.activity instanceof MissionDetailActivity) {
                    oldString = myMissionView.getAbout();
                    ((MissionDetailActivity) this.activity).translateClickCallback(myMissionView.getAbout());
                }
            } else {
                // Second press: shows the captured original text again and restores the "see
                // translation" label.
                isTranslated = false;
                if(myMissionView != null)
                    myMissionView.setAbout(oldString);

                if(translateTV != null)
                    translateTV.setText(countryText==null? "See Translation" :countryText.getTranslated_text());

            }

        });

        // Parses the bundled JSON list and keeps the first entry whose code equals the device
        // language code; for example, on a device whose language is "fr", the entry with code "fr"
        // supplies the button labels.
        Gson gson = new Gson();
        List<CountryText> countries = gson.fromJson(Constants.countryText, new TypeToken<List<CountryText>>() {
        }.getType());

        for (CountryText country : countries) {
            if (country.getCode().equals(Locale.getDefault().getLanguage())) {
                countryText = country;
                break;
            }
        }


    }

    @Override
    public void onExplanationNeeded(List<String> permissions) {

    }

    @Override
    public void onPermissionResult(boolean isPermitted) {
        // Only a granted result continues to onInitRequestLocation.
        if (isPermitted)
            onInitRequestLocation();
    }

    public void onInitRequestLocation() {

    }

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

    }

    /**
     * No-op until both map and data exist. Mission type 3 zooms to level 6 and every other type to
     * 12, and the camera moves in a 100 ms animation. Each call adds another marker without
     * removing earlier ones.
     */
    private void setMapLocation() {
        if (map != null && missionResponse != null) {
            CameraPosition cameraPosition = new CameraPosition.Builder().target(new LatLng(missionResponse.getLatitude(), missionResponse.getLongitude()))
                .zoom(missionResponse.getMissionType() == 3 ? 6 : 12)
                .build();
            map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), 100, null);
            map.addMarker(new MarkerOptions()
                .position(new LatLng(missionResponse.getLatitude(), missionResponse.getLongitude()))
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.oval_5)));
            map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Initialises the maps library before any marker icon is built. If setMissionResponse
        // already chose full-map mode, the map stays scrollable; otherwise all gestures are off
        // and any tap on the map or a marker expands it. The marker listener returns false, so the
        // default marker behaviour still runs after expanding.
        try {
            if (activity != null) {
                MapsInitializer.initialize(activity);
                map = googleMap;


                map.getUiSettings().setMapToolbarEnabled(false);
                if (isFullmap) {
                    mapView.setEnableScroll(true);
                }
                else {
                    map.getUiSettings().setAllGesturesEnabled(false);
                    map.setOnMarkerClickListener(marker -> {
                        showMapFullScreen();
                        return false;
                    });

                    map.setOnMapClickListener(latLng -> showMapFullScreen());
                }

                // Moves the compass, then places the camera and marker if the data is already
                // bound.
                ViewUtils.changeCompassPosition(mapView, activity.getResources());
                setMapLocation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showMapFullScreen() {
        try {
            // The isFullmap guard means repeated taps do nothing once expanded. Details and sent
            // panels hide, back and directions panels show, and the hosting activity's top layout
            // is hidden.
            if (!isFullmap) {
                isFullmap = true;
                map.getUiSettings().setAllGesturesEnabled(true);
                mapView.setEnableScroll(true);
                detailLayout.setVisibility(View.GONE);
                sentLayout.setVisibility(View.GONE);
                backLayout.setVisibility(View.VISIBLE);
                getDirectionLayout.setVisibility(View.VISIBLE);
                ((MissionDetailActivity) activity).setTopLayoutVisibility(View.GONE);
                LinearLayout.LayoutParams mapLayoutParams = (LinearLayout.LayoutParams) mapLayout.getLayoutParams();
                // Saves the small-mode height once so showMapMiniScreen can restore it.
                if (height == 0) {
                    height = mapLayoutParams.height;
                }
                if (scrHeight == 0) {
                    // Full height is the real display height minus the status bar height when that
                    // platform resource exists; for example 2340 px with a 63 px status bar gives
                    // 2277 px.
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    activity.getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
                    int screenHeight = displayMetrics.heightPixels;
                    int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
                    if (resourceId > 0) {
                        screenHeight -= activity.getResources().getDimensionPixelSize(resourceId);
                    }
                    scrHeight = screenHeight;
                }
                mapLayoutParams.height = scrHeight;
                mapLayout.setLayoutParams(mapLayoutParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showMapMiniScreen() {
        try {
            // Reverses showMapFullScreen: gestures and scrolling off, panels back, top layout
            // visible. The zoom is reset to 12 whatever the mission type.
            isFullmap = false;
            map.getUiSettings().setAllGesturesEnabled(false);
            mapView.setEnableScroll(false);
            CameraPosition cameraPosition = new CameraPosition.Builder().target(new LatLng(missionResponse.getLatitude(), missionResponse.getLongitude()))
                .zoom(12f)
                .build();
            map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), 100, null);
            detailLayout.setVisibility(View.VISIBLE);
            sentLayout.setVisibility(View.VISIBLE);
            backLayout.setVisibility(View.GONE);
            getDirectionLayout.setVisibility(View.GONE);
            ((MissionDetailActivity) activity).setTopLayoutVisibility(View.VISIBLE);
            LinearLayout.LayoutParams mapLayoutParams = (LinearLayout.LayoutParams) mapLayout.getLayoutParams();
            // Restores the height saved when the map was first expanded.
            mapLayoutParams.height = height;
            mapLayout.setLayoutParams(mapLayoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void changeStateToAccepted() {
        try {
            // INVISIBLE keeps the hurry-up text's space in the layout while hiding it, and the
            // divider is shown.
            hurryUpTV.setVisibility(View.INVISIBLE);
            view1.setVisibility(View.VISIBLE);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Decodes an encoded polyline string into points with Util and draws them as a 10 px line in a
     * fixed blue; map must already be set by onMapReady.
     */
    public void drawRoute(String encodedGeoPoints) {
        List<LatLng> garphListGoogle = Util.decodeOverviewPolyLinePonts(encodedGeoPoints);
        map.addPolyline(new PolylineOptions().addAll(garphListGoogle).color(Color.parseColor("#3887be")).width(10));

    }

    public void setMissionResponse(MissionResponse missionResponse, boolean isSending, boolean fullMap) {
        try {
            // Only the first call binds; later calls leave the views showing the first mission.
            if(!isBindedView) {
                isBindedView = true;
                this.missionResponse = missionResponse;
                mapLocationTV.setText(missionResponse.getLocationName());
                myUserView.init(missionResponse.getUser(), true);
                myMissionView.init(missionResponse);
                // The translate button is shown only when the mission has a language that differs
                // from the device's, for example a mission in "es" on an "en" device.
                if(!missionResponse.getLanguage().isEmpty() && !Locale.getDefault().getLanguage().equals(missionResponse.getLanguage())){
                    if(translateTV!=null) {
                        translateTV.setVisibility(View.VISIBLE);
                        translateTV.setText(countryText==null? "See Translation" :countryText.getTranslated_text());
                    }

                }

                // Mission type 2 hides the map and shows the divider; every other type shows the
                // map.
                if (missionResponse.getMissionType() == 2) {
                    mapLayout.setVisibility(View.GONE);
                    view1.setVisibility(View.VISIBLE);
                }
                else {
                    mapLayout.setVisibility(View.VISIBLE);
                    view1.setVisibility(View.GONE);
                }
                // While sending, the progress bar replaces the hurry-up text; otherwise hurry-up
                // shows unless the mission has expired or its status is 2.
                if (isSending) {
                    hurryUpTV.setVisibility(View.GONE);
                    sentScoopProgressBar.setVisibility(View.VISIBLE);
                }
                else {
                    if (missionResponse.isExpired() || missionResponse.getStatus() == 2)
                        hurryUpTV.setVisibility(View.GONE);
                    else
                        hurryUpTV.setVisibility(View.VISIBLE);
                    sentScoopProgressBar.setVisibility(View.GONE);
                }

                // Full-map binding fills the parent and sets isFullmap, so a later onMapReady
                // enables scrolling instead of tap-to-expand.
                if (fullMap) {
                    sentLayout.setVisibility(View.GONE);
                    LinearLayout.LayoutParams mapLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    mapLayout.setLayoutParams(mapLayoutParams);
                    isFullmap = true;
                }
                else
                    sentLayout.setVisibility(View.VISIBLE);
                // Covers the case where the map became ready before the data arrived.
                setMapLocation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setHurryUpTV(int visibility) {
        if(hurryUpTV != null) {
            hurryUpTV.setVisibility(visibility);
        }
    }

    public void setSentScoopProgressBar(int visibility) {
        if(sentScoopProgressBar != null) {
            sentScoopProgressBar.setVisibility(visibility);
        }
    }

    public void setTranslateText(String text) {
        // Marks the text as translated so the next button press restores oldString, and relabels
        // the button to offer the original.
        isTranslated = true;
        if(myMissionView != null)
            myMissionView.setAbout(text);

        if(translateTV != null)
            translateTV.setText(countryText==null?"See Original":countryText.getOriginal_text());
    }
}
