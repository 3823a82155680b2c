/*
 * Runs an event template screen with a header text field and a Google map whose marker sits at
 * either the reported location or a place the user picked. Location updates come in through
 * onLocationChanged, which calls refreshMarkerLocation to redraw the marker and animate the
 * camera. A pick from the nearby-place activity sets selectedMarker, which then takes priority
 * everywhere. The camera listeners and cancelableCallback keep aniMoving in step with camera
 * motion, and takeSnapShot defers itself while it is true. Header typing shrinks the font, using
 * autoResizeTextView as a measuring view, and caps the text at two lines.
 */
package app.com.myscoop.fragments.Templates;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.com.myscoop.R;
import app.com.myscoop.activities.NearbyLocationActivity;
import app.com.myscoop.activities.NearbyLocationLandscapeActivity_;
import app.com.myscoop.customviews.AutoTextSize.AutoResizeTextView;
import app.com.myscoop.customviews.CustomMap;
import app.com.myscoop.enums.TemplateMode;
import app.com.myscoop.models.Events;
import app.com.myscoop.models.Orientation;
import app.com.myscoop.models.Weather;
import app.com.myscoop.utils.Util;
import app.com.myscoop.utils.TextViewUtils;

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

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.EditorAction;
import org.androidannotations.annotations.FocusChange;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_menu_event)
public class EventFragment extends BaseTemplateFragment implements OnMapReadyCallback {


    @ViewById(R.id.mapview)
    CustomMap customMap;
    @ViewById(R.id.etHeader)
    EditText etHeader;
    @ViewById(R.id.ivMaps)
    ImageView ivMaps;

    @ViewById(R.id.parentView)
    View parentView;

    @ViewById(R.id.tv_signature)
    TextView tvSignature;

    @ViewById(R.id.tv_auto_resize)
    AutoResizeTextView autoResizeTextView;

    @ViewById(R.id.flHideKeyboard)
    FrameLayout flHideKeyboard;

    GoogleMap googleMap;
    /**
     * currentLatLong holds the last location from onLocationChanged; selectedMarker stays null
     * until the user picks a place and from then on overrides it.
     */
    LatLng currentLatLong;
    MarkerOptions selectedMarker;

    /**
     * Set when a snapshot is requested during a camera animation; cancelableCallback.onFinish or
     * the camera-idle listener then retries it.
     */
    boolean isTakeSnapShotAfterMoving = false;
    /**
     * True while the camera is moving: refreshMarkerLocation and the move-started listener raise
     * it, and the cancel, idle and finish callbacks clear it. takeSnapShot reads it to decide
     * whether to defer.
     */
    boolean aniMoving = false;

    /**
     * Matched in onActivityResult to recognise the nearby-place picker's result.
     */
    private static int REQUEST_NEARBY_CODE = 444;
    /**
     * Kept from onCreate so that initMaps, which runs only after views are bound, can pass it to
     * the map view's onCreate.
     */
    Bundle savedInstanceState;

    /**
     * The map view must get its onCreate before the other forwarded lifecycle calls; getMapAsync
     * later delivers the map to onMapReady.
     */
    void initMaps() {
        MapsInitializer.initialize (getActivity ());
        customMap.onCreate (this.savedInstanceState);
        customMap.getMapAsync (this);
    }

    @AfterViews
    void initializeView() {
        initMaps ();
        checkMaxLengthEditext (etHeader);
        autoResizeTextView.setMaxLines (2);
        autoResizeTextView.setHorizontalScrollBarEnabled (false);
        tvSignature.setText (getParentActivity ().getVerifyLocationTime ());
    }


    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Until this runs, googleMap is null, and refreshMarkerLocation skips all drawing.
        this.googleMap = googleMap;
        this.googleMap.getUiSettings ().setCompassEnabled (false);
        this.googleMap.getUiSettings ().setMapToolbarEnabled (false);
        this.googleMap.setOnMapClickListener (latLng -> {
            doneEtHeaderClick ();
            getParentActivity ().updateLocationInfo ();

        });
        // Re-center on the marker once it leaves the visible region
        this.googleMap.setOnCameraChangeListener (new GoogleMap.OnCameraChangeListener () {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                // There is nothing to keep in view until a first location has arrived.
                if (currentLatLong != null) {
                    LatLngBounds latLngBounds = googleMap.getProjection ()
                            .getVisibleRegion ().latLngBounds;
                    // Example: if the user pans so the picked place falls off screen, the second
                    // branch redraws it and animates back to zoom 15 on it.
                    if (selectedMarker == null && !latLngBounds.contains (currentLatLong)) {
                        refreshMarkerLocation (EventFragment.this.currentLatLong);
                    } else if (selectedMarker != null && !latLngBounds.contains (selectedMarker.getPosition ())) {
                        refreshMarkerLocation (selectedMarker.getPosition ());

                    }
                }
            }
        });
        this.googleMap.setOnCameraMoveStartedListener (reason -> {
            aniMoving = true;
            Log.d ("aniMoving", "True setOnCameraMoveStartedListener");
        });
        this.googleMap.setOnCameraMoveCanceledListener (() -> {
            aniMoving = false;
            Log.d ("aniMoving", "" + aniMoving + " setOnCameraMoveCanceledListener");
        });
        this.googleMap.setOnCameraIdleListener (() -> {
            aniMoving = false;
            Log.d ("aniMoving", "" + aniMoving + " setOnCameraIdleListener");
            // Idle can fire instead of the animation's onFinish, for example after a user gesture,
            // so a pending snapshot is retried here too. The flag is checked again after 500 ms
            // because a snapshot that runs in the meantime clears it.
            if (isTakeSnapShotAfterMoving) {
                new Handler ().postDelayed (() -> {
                    if (isTakeSnapShotAfterMoving) takeSnapShot (callback);
                }, 500);
            }
        });

        this.googleMap.setOnMapClickListener (latLng -> {
            // Before any location is known, a tap asks the parent to refresh the location instead
            // of opening the picker.
            if (currentLatLong != null) {
                directionClick ();
            } else getParentActivity ().updateLocationInfo ();

        });
        this.googleMap.setOnMarkerClickListener (marker -> {
            directionClick ();
            // Returning false keeps the map's default marker handling as well.
            return false;
        });
    }



    /**
     * Clears all overlays and draws one marker: at latLng with the event icon when no place was
     * picked, otherwise the picked marker, whose position replaces latLng. The camera then
     * animates to zoom 15 through cancelableCallback. aniMoving is raised first so that a snapshot
     * requested during the move waits.
     */
    private void refreshMarkerLocation(LatLng latLng) {
        if (googleMap != null) {
            googleMap.clear ();
        }
        if (googleMap != null && selectedMarker == null) {
            MarkerOptions markerOptions = new MarkerOptions ().position (latLng).icon (BitmapDescriptorFactory.fromResource (R.drawable.ic_event_marker));
            googleMap.addMarker (markerOptions);
            aniMoving = true;
            Log.d ("aniMoving", "True googleMap != null && selectedMarker == null");
            googleMap.animateCamera (CameraUpdateFactory.newLatLngZoom (latLng, 15f), cancelableCallback);
        } else if (googleMap != null && selectedMarker != null) {
            googleMap.addMarker (selectedMarker);
            aniMoving = true;
            Log.d ("aniMoving", "True selectedMarker != null");
            googleMap.animateCamera (CameraUpdateFactory.newLatLngZoom (new LatLng (selectedMarker.getPosition ().latitude, selectedMarker.getPosition ().longitude), 15f), cancelableCallback);

        }
    }

    /**
     * Receives the end of animations started in refreshMarkerLocation. Both outcomes clear
     * aniMoving, but only onFinish retries a pending snapshot.
     */
    GoogleMap.CancelableCallback cancelableCallback = new GoogleMap.CancelableCallback () {
        @Override
        public void onFinish() {
            aniMoving = false;
            Log.d ("aniMoving", "" + aniMoving + " CancelableCallback");
            // A snapshot was requested while the camera was moving
            if (isTakeSnapShotAfterMoving && callback != null) {
                Handler handler = new Handler ();
                handler.postDelayed (() -> {
                    if (isTakeSnapShotAfterMoving) takeSnapShot (callback);
                }, 500);
            }

        }

        @Override
        public void onCancel() {
            aniMoving = false;
            Log.d ("aniMoving", "" + aniMoving + " CancelableCallback");
        }
    };

    /**
     * The last callback passed to takeSnapShot, kept so that a deferred snapshot can be completed
     * by onFinish or the idle listener.
     */
    Events.IOnFinish callback;

    /**
     * Ignored once the parent activity is destroyed. A null latLng leaves the marker and
     * currentLatLong unchanged but still refreshes the signature time.
     */
    @Override
    public void onLocationChanged(String placeName, String address, String temperature, String cityName, Weather weather, LatLng latLng, String countryCode) {
        super.onLocationChanged (placeName, address, temperature, cityName, weather, latLng, countryCode);
        if (getParentActivity () != null && !getParentActivity ().isDestroyed ()) {
            if (latLng != null) {
                refreshMarkerLocation (latLng);
                currentLatLong = latLng;
            }
            if (tvSignature != null)
                tvSignature.setText (getParentActivity ().getVerifyLocationTime ());
        }

    }

    /**
     * Debounce flag: directionClick turns it off for 1000 ms, so two taps 300 ms apart start the
     * picker only once.
     */
    boolean isEnableSelfieClick = true;

    @Click(R.id.flBackground)
    void directionClick() {
        if (!isEnableSelfieClick) return;

        if (currentLatLong == null) return;
        // Ends header editing first, which hides the keyboard and trims the text before the picker
        // opens.
        if (etHeader.isFocused ())
            doneEtHeaderClick ();
        NearbyLocationLandscapeActivity_.intent (this).scoopOrientation (Orientation.LANDSCAPE).templateMode (TemplateMode.EVENT).startForResult (REQUEST_NEARBY_CODE);
        isEnableSelfieClick = false;
        new Handler ().postDelayed (() -> isEnableSelfieClick = true, 1000);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult (requestCode, resultCode, data);
        // A result is used only when it carries a LOCATION string; missing coordinates default to
        // 0. The picked place becomes selectedMarker and from then on wins over currentLatLong in
        // refreshMarkerLocation, onCameraChange and getCurrentLatLong.
        if (REQUEST_NEARBY_CODE == requestCode && resultCode == Activity.RESULT_OK) {
            if (data.getStringExtra (NearbyLocationActivity.LOCATION) != null) {
                float lat = (float) data.getDoubleExtra (NearbyLocationActivity.LATITUDE, 0);
                float lng = (float) data.getDoubleExtra (NearbyLocationActivity.LONGITUDE, 0);
                selectedMarker = new MarkerOptions ().position (new LatLng (lat, lng));
                BitmapDescriptor markerIcon = BitmapDescriptorFactory.fromResource (R.drawable.ic_event_marker);
                selectedMarker.icon (markerIcon);
                refreshMarkerLocation (null);

            }
        }
    }


    /**
     * Called from the keyboard action, from map taps and from directionClick. When the field had
     * focus, clearing it fires titleFocusChange, which restores the parent's controls.
     */
    @EditorAction(R.id.etHeader)
    void doneEtHeaderClick() {

        hideKeyboard ();
        etHeader.clearFocus ();
        // Writing the trimmed text back runs the TextWatcher again, so the font size is recomputed
        // for the trimmed text.
        etHeader.setText (etHeader.getText ().toString ().trim ());
    }


    /**
     * flHideKeyboard is visible only while the header is being edited; tapping it ends editing.
     */
    @Click(R.id.flHideKeyboard)
    void hideKeyboardClick() {
        hideKeyboard ();
        flHideKeyboard.setVisibility (View.INVISIBLE);
        etHeader.clearFocus ();

    }

    /**
     * While the header has focus, the parent's controls are hidden and the overlay is shown to
     * catch taps outside the field. When focus is lost, the text goes through trimText and the
     * parent is told whether a header exists.
     */
    @FocusChange(R.id.etHeader)
    void titleFocusChange() {

        if (etHeader != null) {
            if (etHeader.isFocused ()) {
                flHideKeyboard.setVisibility (View.VISIBLE);
                getParentActivity ().hideAllControl (true);
            } else {
                etHeader.clearFocus ();
                trimText (etHeader);
                getParentActivity ().hideAllControl (false);
                flHideKeyboard.setVisibility (View.INVISIBLE);
                checkEnoughData ();
            }
        }

    }

    private void checkEnoughData() {
        // Any non-empty header text counts as enough data; an empty field reports false.
        boolean isEnough = etHeader.getText () != null && etHeader.getText ().toString ().length () > 0;
        getParentActivity ().setEnoughData (isEnough);
    }

    /**
     * These become pixel values once checkMaxLengthEditext converts the dp amounts; the raw 30 and
     * 15 apply only before that call.
     */
    float MAX_TEXTSIZE = 30f;
    float MIN_TEXTSIZE = 15f;

    /**
     * Attaches a watcher that sizes the header font by copying its text into autoResizeTextView,
     * reading back the size that view chose and clamping it from below at MIN_TEXTSIZE. Blank text
     * resets the size to MAX_TEXTSIZE. Width is capped at the screen width and lines at two.
     */
    void checkMaxLengthEditext(final EditText edittext) {
        MAX_TEXTSIZE = Util.dpToPx (30f, getActivity ());
        MIN_TEXTSIZE = Util.dpToPx (15f, getActivity ());
        edittext.setMaxWidth (getResources ().getDisplayMetrics ().widthPixels);
        edittext.setMaxLines (2);
        edittext.setHorizontallyScrolling (false);

        // Set a TextChange Listener
        edittext.addTextChangedListener (new TextWatcher () {
            public void afterTextChanged(Editable s) {
                if (edittext.getText ().toString ().trim ().isEmpty ()) {
                    edittext.setTextSize (TypedValue.COMPLEX_UNIT_PX, MAX_TEXTSIZE);
                    return;
                }

                float textSize = getTextSize (edittext.getText ().toString ());
                Log.d ("TEXTSIZE", textSize + " ");
                // A value of 0 means autoResizeTextView was not bound, so the current size is
                // kept. Example: a measured 10 px with MIN_TEXTSIZE at 20 px sets the size to 20
                // px.
                if (textSize != 0) {
                    if (textSize < MIN_TEXTSIZE) {
                        textSize = MIN_TEXTSIZE;
                    }
                    edittext.setTextSize (TypedValue.COMPLEX_UNIT_PX, textSize);
                }
                Log.d ("text_size ", etHeader.getTextSize () + " " + autoResizeTextView.getTextSize ());
                // Drop the character before the cursor when the text needs more than two lines
                if (edittext.getLayout () != null && edittext.getLayout ().getLineCount () > 2) {
                    // Deleting a character changes the text and re-enters this method, so overflow
                    // is removed one character per pass until two lines fit.
                    TextViewUtils.deleteCharBeforeCursor (edittext);
                }


            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Tells the parent on each change whether any text, spaces included, has been
                // entered.
                getParentActivity ().setEnterData (edittext.getText ().length () > 0);
            }
        });
    }

    /**
     * Returns 0 when autoResizeTextView is not bound, as after onDestroyView.
     */
    private float getTextSize(String text) {
        float textSize = 0;
        if (autoResizeTextView != null) {
            autoResizeTextView.setText (text);
            textSize = autoResizeTextView.getTextSize ();
        }
        return textSize;

    }

    /**
     * If the camera is moving, only the callback is stored and the snapshot runs from
     * cancelableCallback.onFinish or the camera-idle listener. googleMap must already be ready.
     */
    final void takeSnapShot(Events.IOnFinish callback) {
        // Stored before the motion check so the deferred path can reuse it.
        this.callback = callback;
        Log.d ("aniMoving", "" + aniMoving);
        if (aniMoving) {
            isTakeSnapShotAfterMoving = true;
            return;
        }
        Log.d ("aniMoving", "" + aniMoving);
        // Clearing the flag stops the pending retries in onFinish and the idle listener from
        // taking a second snapshot.
        isTakeSnapShotAfterMoving = false;
        // The captured bitmap is shown in ivMaps, and the callback passed to this call gets
        // onFinish(null).
        googleMap.snapshot (bitmap -> {
            ivMaps.setImageBitmap (bitmap);
            ivMaps.setVisibility (View.VISIBLE);
            if (callback != null) callback.onFinish (null);
        });
    }

    @Override
    public void resetAll() {
        if (etHeader != null)
            etHeader.setText ("");
        if (autoResizeTextView != null)
            autoResizeTextView.setText ("");

    }

    public Bitmap getScreenshot() {
        return getParentActivity ().getBitmapFromCacheView (parentView);
    }


    /**
     * Non-premium just hides the static map image and never calls finish.
     */
    public void showMapsSnapshot(boolean isPremium, Events.IOnFinish finish) {
        if (isPremium) {
            takeSnapShot (finish);
        } else ivMaps.setVisibility (View.INVISIBLE);
    }

    @Override
    public void blinkMissingFields() {
        super.blinkMissingFields ();
        if (etHeader.getText ().toString ().isEmpty ())
            getParentActivity ().startBlinkAnimation (etHeader);
    }


    /**
     * Returns the picked place first, otherwise the last reported location; returns null before
     * either exists.
     */
    public LatLng getCurrentLatLong() {
        if (selectedMarker != null) return selectedMarker.getPosition ();
        return currentLatLong;
    }

    @Override
    protected TemplateMode getTemplateModeFromFragment() {
        return TemplateMode.EVENT;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate (savedInstanceState);
        this.savedInstanceState = savedInstanceState;

    }

    @Override
    public void onPause() {
        // The map view depends on these forwarded lifecycle calls. Clearing focus afterwards ends
        // any header editing through titleFocusChange.
        if (customMap != null)
            customMap.onPause ();

        super.onPause ();
        etHeader.clearFocus ();
    }


    @Override
    public void onResume() {
        if (customMap != null)
            customMap.onResume ();
        super.onResume ();
        if (getParentActivity ().templateMode == TemplateMode.EVENT) {
        }
    }


    @Override
    public void onDestroy() {
        if (customMap != null)
            customMap.onDestroy ();
        super.onDestroy ();
    }

    @Override
    public void onLowMemory() {
        if (customMap != null)
            customMap.onLowMemory ();
        super.onLowMemory ();
    }


    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Lets the map view save its state into the same bundle that onCreate later hands back
        // through initMaps.
        customMap.onSaveInstanceState (outState);

        super.onSaveInstanceState (outState);
    }
}
