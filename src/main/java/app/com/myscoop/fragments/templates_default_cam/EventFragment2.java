/*
 * Event template screen: a header text field over a map that marks the current or picked location,
 * plus a map snapshot for capture. Location updates and the nearby picker's result feed
 * refreshMarkerLocation, which redraws a single marker and animates the camera. The camera
 * listeners and cameraCallback keep cameraMoving current, so takeSnapShot waits until the camera
 * settles before it copies the map into mapsImage. The header's watcher sizes its text between
 * minTextSize and maxTextSize and caps it at two lines, while focus changes toggle the keyboard
 * overlay and report filled state to getParentActivity2(). onMapReady must have run before
 * takeSnapShot, and mapView is handed each fragment lifecycle call.
 */
package app.com.myscoop.fragments.templates_default_cam;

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
import app.com.myscoop.fragments.Templates.BaseTemplateFragment;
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
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.EditorAction;
import org.androidannotations.annotations.FocusChange;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_menu_event)
public class EventFragment2 extends BaseTemplateFragment implements OnMapReadyCallback {
  /**
   * Request code for the nearby picker started in openNearby; onActivityResult acts only on
   * results carrying this code.
   */
  private static int REQUEST_NEARBY_CODE = 444;
  /**
   * Null until onMapReady runs; refreshMarkerLocation skips drawing while it is null.
   */
  GoogleMap map;
  /**
   * Saved state kept from onCreate because mapView is bound later, and initMap hands this bundle
   * to mapView.onCreate.
   */
  Bundle savedBundle;
  @ViewById(R.id.mapview)
  CustomMap mapView;
  @ViewById(R.id.parentView)
  View parentView;
  @ViewById(R.id.ivMaps)
  ImageView mapsImage;
  @ViewById(R.id.flHideKeyboard)
  FrameLayout hideKeyboardLayout;
  @ViewById(R.id.tv_signature)
  TextView signatureText;
  @ViewById(R.id.etHeader)
  EditText headerEdit;
  @ViewById(R.id.tv_auto_resize)
  AutoResizeTextView autoResizeText;
  LatLng currentLatLng;
  /**
   * Location picked in the nearby picker; once set it wins over currentLatLng in
   * getCurrentLatLong, refreshMarkerLocation and the camera-change check, and nothing in this
   * class clears it.
   */
  MarkerOptions selectedMarker;
  /**
   * Callback from the latest takeSnapShot call, reused by the deferred retries.
   */
  Events.IOnFinish pendingFinish;
  /**
   * True while a snapshot request waits for the camera to stop; the retries check it again after
   * their delay so a snapshot already taken is not repeated.
   */
  boolean snapshotPending = false;
  /**
   * Set true before each animateCamera and when a camera move starts; cleared by cameraCallback
   * and by the cancel and idle listeners.
   */
  boolean cameraMoving = false;
  /**
   * Clears cameraMoving when an animateCamera call ends. On finish it retries a snapshot deferred
   * by takeSnapShot after 500 ms. On cancel the deferred snapshot stays pending until the next
   * finish, camera idle or takeSnapShot call.
   */
  GoogleMap.CancelableCallback cameraCallback = new GoogleMap.CancelableCallback() {
    @Override
    public void onFinish() {
      cameraMoving = false;
      Log.d("aniMoving", cameraMoving + " CancelableCallback");
      if (snapshotPending && pendingFinish != null) {
        new Handler().postDelayed(() -> {
          if (snapshotPending) takeSnapShot(pendingFinish);
        }, 500);
      }
    }

    @Override
    public void onCancel() {
      cameraMoving = false;
      Log.d("aniMoving", cameraMoving + " CancelableCallback");
    }
  };
  /**
   * Guard for openNearby, off for 1000 ms after each launch so a quick second tap does not start
   * the picker twice.
   */
  boolean nearbyEnabled = true;
  /**
   * These defaults are replaced in setupEditText by the pixel values of 30 dp and 15 dp, matching
   * the TypedValue.COMPLEX_UNIT_PX sizes the watcher sets.
   */
  float maxTextSize = 30f;
  float minTextSize = 15f;

  /**
   * Enough data means the header holds at least one character; it is called after trimText on
   * focus loss, so whitespace-only text counts as empty there.
   */
  private void checkEnoughData() {
    boolean enoughData = (headerEdit.getText() != null && headerEdit.getText()
        .toString()
        .length() > 0);
    getParentActivity2().setEnoughData(enoughData);
  }

  /**
   * Measures by letting autoResizeText fit the text and reading back its size in pixels; returns 0
   * when that view is null, which the watcher treats as leaving the size alone.
   */
  private float getTextSize(String text) {
    float size = 0;
    if (autoResizeText != null) {
      autoResizeText.setText(text);
      size = autoResizeText.getTextSize();
    }

    return size;
  }

  /**
   * Clears the map first so only one marker shows. With no picked location it marks latLng; with
   * one, latLng is ignored and selectedMarker is redrawn, so a null latLng is valid only when
   * selectedMarker is set. Nothing is drawn while map is null.
   */
  private void refreshMarkerLocation(LatLng latLng) {
    if (map != null) {
      map.clear();
    }
    if (map != null && selectedMarker == null) {
      MarkerOptions markerOptions = new MarkerOptions().position(latLng);
      BitmapDescriptor markerIcon =
          BitmapDescriptorFactory.fromResource(R.drawable.ic_event_marker);
      markerOptions.icon(markerIcon);
      map.addMarker(markerOptions);
      // Marked before the animation starts so a takeSnapShot arriving mid-animation defers instead
      // of capturing a moving camera.
      cameraMoving = true;
      Log.d("aniMoving", "True googleMap != null && selectedMarker == null");
      map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15f), cameraCallback);
    } else if (map != null && selectedMarker != null) {
      map.addMarker(selectedMarker);
      cameraMoving = true;
      Log.d("aniMoving", "True selectedMarker != null");
      map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(selectedMarker.getPosition().latitude,
          selectedMarker.getPosition().longitude), 15f), cameraCallback);
    }
  }

  /**
   * Stores finish before the check so a deferred retry calls the same callback. The cancel
   * listeners only clear cameraMoving; cameraCallback.onFinish and the idle listener retry. Requires map
   * to be set, i.e. onMapReady has run. finish receives null.
   */
  final void takeSnapShot(Events.IOnFinish finish) {
    pendingFinish = finish;
    Log.d("aniMoving", cameraMoving + "");
    if (cameraMoving) {
      snapshotPending = true;
      return;
    }
    Log.d("aniMoving", cameraMoving + "");
    snapshotPending = false;
    // The bitmap callback fills mapsImage and makes it visible before finish runs, so the caller
    // sees the image already in place.
    map.snapshot(bitmap -> {
      mapsImage.setImageBitmap(bitmap);
      mapsImage.setVisibility(View.VISIBLE);
      if (finish != null) finish.onFinish(null);
    });
  }

  @AfterViews
  void setupViews() {
    // Map setup starts first, but onMapReady arrives asynchronously, so map may still be null
    // after this method returns.
    initMap();
    setupEditText(headerEdit);
    autoResizeText.setMaxLines(2);
    autoResizeText.setHorizontalScrollBarEnabled(false);
    // The signature shows the location verification time; onLocationChanged refreshes it.
    signatureText.setText(getParentActivity2().getVerifyLocationTime());
  }

  void setupEditText(EditText etParam) {
    // The pixel bounds depend on the activity's display, so they are computed here rather than in
    // the field initialisers.
    maxTextSize = Util.dpToPx(30f, getActivity());
    minTextSize = Util.dpToPx(15f, getActivity());
    // Width is capped at the screen width so long text wraps instead of widening the field; with
    // horizontal scrolling off, wrapping yields real line counts for the two-line check below.
    etParam.setMaxWidth(getResources().getDisplayMetrics().widthPixels);
    etParam.setMaxLines(2);
    etParam.setHorizontallyScrolling(false);
    etParam.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Reports whether anything, even spaces, is typed; unlike checkEnoughData this runs on
        // every keystroke and does not trim.
        boolean enterData = (etParam.getText().length() > 0);
        getParentActivity2().setEnterData(enterData);
      }

      @Override
      public void afterTextChanged(Editable editable) {
        // Empty or blank text resets to the largest size so the next typed characters start big.
        if (etParam.getText().toString().trim().isEmpty()) {
          etParam.setTextSize(TypedValue.COMPLEX_UNIT_PX, maxTextSize);
        } else {
          float size = getTextSize(etParam.getText().toString());

          Log.d("TEXTSIZE", size + " ");
          // Example: if the fitted size comes back as 20 px while minTextSize is 42 px, 42 px is
          // used; a result of 0 px means autoResizeText was null and the current size is kept.
          if (size != 0) {
            if (size < minTextSize) {
              size = minTextSize;
            }

            etParam.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
          }
          Log.d("text_size ", headerEdit.getTextSize() + " " + autoResizeText.getTextSize());
          // Deleting the character before the cursor edits the Editable, which re-enters this
          // watcher and checks the line count again.
          if (etParam.getLayout() != null && etParam.getLayout()
              .getLineCount() > 2) {
            TextViewUtils.deleteCharBeforeCursor(etParam);
          }
        }
      }
    });
  }

  /**
   * MapsInitializer runs before the map view is created so factories such as
   * BitmapDescriptorFactory are usable; getMapAsync later calls onMapReady on this fragment.
   */
  void initMap() {
    MapsInitializer.initialize(getActivity());
    mapView.onCreate(savedBundle);
    mapView.getMapAsync(this);
  }

  /**
   * Adds the header to the base class's missing-field blinking when it is empty.
   */
  @Override
  public void blinkMissingFields() {
    super.blinkMissingFields();
    if (headerEdit.getText().toString().isEmpty()) {
      getParentActivity2().startBlinkAnimation(headerEdit);
    }
  }

  @Click(R.id.flBackground)
  void openNearby() {
    // Does nothing during the 1000 ms lock or before any location has arrived.
    if (!nearbyEnabled) return;
    if (currentLatLng == null) return;

    // A focused header is committed first, hiding the keyboard and trimming the text, so the
    // picker does not open over an active edit.
    if (headerEdit.isFocused()) {
      onEditorDone();
    }
    NearbyLocationLandscapeActivity_.intent(this)
        .scoopOrientation(Orientation.LANDSCAPE)
        .templateMode(TemplateMode.EVENT)
        .startForResult(REQUEST_NEARBY_CODE);
    nearbyEnabled = false;
    new Handler().postDelayed(() -> {
      nearbyEnabled = true;
    }, 1000);
  }

  @Click(R.id.flHideKeyboard)
  void onHideKeyboardClick() {
    // Hides the overlay directly as well; clearing focus then runs onHeaderFocusChange, which
    // restores the controls and rechecks the data.
    hideKeyboard();
    hideKeyboardLayout.setVisibility(View.INVISIBLE);
    headerEdit.clearFocus();
  }

  @EditorAction(R.id.etHeader)
  void onEditorDone() {
    hideKeyboard();
    headerEdit.clearFocus();
    // Writing back the trimmed text re-runs the header watcher, so the size and line checks apply
    // to the trimmed value.
    headerEdit.setText(headerEdit.getText()
        .toString()
        .trim());
  }

  @FocusChange(R.id.etHeader)
  void onHeaderFocusChange() {
    // headerEdit is null after the view is destroyed, and then there is nothing to update.
    if (headerEdit != null) {
      if (headerEdit.isFocused()) {
        // Gaining focus shows the overlay that hides the keyboard when tapped, and hides the
        // activity controls.
        hideKeyboardLayout.setVisibility(View.VISIBLE);
        getParentActivity2().hideAllControl(true);
      } else {
        headerEdit.clearFocus();
        trimText(headerEdit);
        getParentActivity2().hideAllControl(false);
        hideKeyboardLayout.setVisibility(View.INVISIBLE);
        checkEnoughData();
      }
    }
  }

  /**
   * Returns the picked location if there is one, else the last reported one; null until either
   * exists.
   */
  public LatLng getCurrentLatLong() {
    if (selectedMarker != null) {
      return selectedMarker.getPosition();
    }
    return currentLatLng;
  }

  public Bitmap getScreenshot() {
    return getParentActivity2().getBitmapFromCacheView(parentView);
  }

  @Override
  protected TemplateMode getTemplateModeFromFragment() {
    return TemplateMode.EVENT;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only a RESULT_OK reply that includes the LOCATION string moves the marker; latitude and
    // longitude default to 0 if their extras are absent, and are narrowed to float before use.
    if (requestCode == REQUEST_NEARBY_CODE) {
      if (resultCode == Activity.RESULT_OK) {
        if (data.getStringExtra(NearbyLocationActivity.LOCATION) != null) {
          float lat = (float) data.getDoubleExtra(NearbyLocationActivity.LATITUDE, 0);
          float lng = (float) data.getDoubleExtra(NearbyLocationActivity.LONGITUDE, 0);

          selectedMarker = new MarkerOptions().position(new LatLng(lat, lng));
          BitmapDescriptor markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_event_marker);
          selectedMarker.icon(markerIcon);

          // Null is passed because selectedMarker is now set, which makes refreshMarkerLocation
          // use it and ignore the argument.
          refreshMarkerLocation(null);
        }
      }
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.savedBundle = savedInstanceState;
  }

  @Override
  public void onDestroy() {
    // mapView is null once the view has been destroyed, so each forwarded lifecycle call checks it
    // first.
    if (mapView != null) {
      mapView.onDestroy();
    }
    super.onDestroy();
  }

  @Override
  public void onLocationChanged(String city, String adminArea, String countryCode, String address, Weather weather,
                                LatLng latLng, String verifyLocationTime) {
    super.onLocationChanged(city, adminArea, countryCode, address, weather, latLng, verifyLocationTime);
    // Location updates that arrive after the activity is gone are dropped.
    if (getParentActivity2() == null || getParentActivity2().isDestroyed()) {
      return;
    }
    if (latLng != null) {
      // The marker is refreshed before currentLatLng is stored; when a picked location exists, the
      // refresh shows that one instead of latLng.
      refreshMarkerLocation(latLng);
      this.currentLatLng = latLng;
    }
    if (signatureText != null) {
      signatureText.setText(getParentActivity2().getVerifyLocationTime());
    }
  }

  @Override
  public void onLowMemory() {
    if (mapView != null) {
      mapView.onLowMemory();
    }
    super.onLowMemory();
  }

  @Override
  public void onMapReady(final GoogleMap googleMap) {
    // Stored first so refreshMarkerLocation and takeSnapShot can use the map from here on.
    this.map = googleMap;
    map.getUiSettings()
        .setCompassEnabled(false);
    map.getUiSettings()
        .setMapToolbarEnabled(false);

    map.setOnMapClickListener(latLng -> {
      onEditorDone();
      getParentActivity2().updateLocationInfo();
    });

    map.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
      @Override
      public void onCameraChange(CameraPosition cameraPosition) {
        // Keeps the marker on screen: if the user pans so the marker leaves the visible region,
        // the camera animates back to it. Nothing happens before a first location is known.
        if (currentLatLng != null) {
          LatLngBounds bounds = googleMap.getProjection()
              .getVisibleRegion().latLngBounds;
          if (selectedMarker == null) {
            if (!bounds.contains(currentLatLng)) {
              refreshMarkerLocation(currentLatLng);
            }
          }
          if (selectedMarker != null) {
            if (!bounds.contains(selectedMarker.getPosition())) {
              refreshMarkerLocation(selectedMarker.getPosition());
            }
          }
        }
      }
    });

    map.setOnCameraMoveStartedListener(new GoogleMap.OnCameraMoveStartedListener() {
      @Override
      public void onCameraMoveStarted(int reason) {
        // Any camera motion, gestures included, makes takeSnapShot defer.
        cameraMoving = true;
        Log.d("aniMoving", "True " + "setOnCameraMoveStartedListener");

      }
    });

    map.setOnCameraMoveCanceledListener(new GoogleMap.OnCameraMoveCanceledListener() {
      @Override
      public void onCameraMoveCanceled() {
        cameraMoving = false;
        Log.d("aniMoving", cameraMoving + " " + "setOnCameraMoveCanceledListener");
      }
    });

    map.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
      @Override
      public void onCameraIdle() {
        // Camera idle is the main trigger for a deferred snapshot; the 500 ms delay and the second
        // check of snapshotPending let a newer call or the animation callback take it first.
        cameraMoving = false;
        Log.d("aniMoving", cameraMoving + " " + "setOnCameraIdleListener");
        if (snapshotPending) {
          new Handler().postDelayed(() -> {
            if (snapshotPending) takeSnapShot(pendingFinish);
          }, 500);
        }
      }
    });

    map.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
      @Override
      public void onMapClick(LatLng latLng) {
        // With a location known, a tap opens the nearby picker; before that it asks
        // getParentActivity2() to update the location info.
        if (currentLatLng != null) {
          openNearby();
        } else {
          getParentActivity2().updateLocationInfo();
        }
      }
    });
    map.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
      @Override
      public boolean onMarkerClick(Marker marker) {
        openNearby();
        // Returning false also lets the map's default marker-click handling run.
        return false;
      }
    });
  }

  @Override
  public void onPause() {
    if (mapView != null) {
      mapView.onPause();
    }
    super.onPause();
    // Clearing focus on pause runs onHeaderFocusChange, which restores the controls and hides the
    // overlay.
    headerEdit.clearFocus();
  }

  @Override
  public void onResume() {
    if (mapView != null) {
      mapView.onResume();
    }
    super.onResume();
    TemplateMode templateMode = getParentActivity2().templateMode;
  }

  @Override
  public void onSaveInstanceState(@NonNull Bundle outState) {
    // Map state is saved into the same bundle the fragment saves.
    mapView.onSaveInstanceState(outState);
    super.onSaveInstanceState(outState);
  }

  @Override
  public void resetAll() {
    // Only the header and the measuring view are cleared; the map, the picked location and the
    // snapshot stay as they are.
    if (headerEdit != null) {
      headerEdit.setText("");
    }
    if (autoResizeText != null) {
      autoResizeText.setText("");
    }
  }

  /**
   * Showing goes through takeSnapShot, so it may wait for the camera; hiding only makes the image
   * invisible and never calls finish.
   */
  public void showMapsSnapshot(boolean show, Events.IOnFinish finish) {
    if (show) {
      takeSnapShot(finish);
    } else {
      mapsImage.setVisibility(View.INVISIBLE);
    }
  }
}
