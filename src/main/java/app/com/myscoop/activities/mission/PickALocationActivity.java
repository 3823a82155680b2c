/*
 * Lets the user search for a place and hands back its name, coordinates, country code and city.
 * Typing is debounced by 300 ms before the PlaceAdapter filter runs against the Places client, and
 * recent locations are loaded in the background and added to the same adapter. A tapped item
 * either carries its own coordinates or is resolved through a Places fetch plus reverse geocoding.
 * Either way doneClick then opens CreateMissionActivity or FindUserAroundMissionActivity, or
 * returns a result intent. onActivityResult passes a child's OK result on as this activity's own.
 */
package app.com.myscoop.activities.mission;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.myscoop.R;
import app.com.myscoop.activities.BaseActivity;
import app.com.myscoop.adapters.mission.PlaceAdapter;
import app.com.myscoop.adapters.mission.PlaceAdapter.PlaceAutocomplete;
import app.com.myscoop.models.mission.MissionResponse;
import app.com.myscoop.services_new.mission_controller.MissionControllerInterface;
import app.com.myscoop.services_new.scoop_controller.IsResult;
import app.com.myscoop.utils.Util;

import bolts.Task;

import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.PlacesClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_pick_alocation)
public class PickALocationActivity extends BaseActivity {

    /**
     * Extra keys for the result intent built in doneClick's last branch; the caller reads its
     * values back under these names.
     */
    public static String LOCATION_TEXT = "LOCATION_TEXT";
    public static String LATITUDE = "LATITUDE";
    public static String LONGITUDE = "LONGITUDE";
    public static String COUNTRY_CODE = "COUNTRY_CODE";
    public static String CITY = "CITY";
    public static String MISSIONTYPE = "MISSIONTYPE";

    /**
     * Also passed to PlaceAdapter and used to pick the last argument of getRecentLocation;
     * together with returnResultOnly it decides whether doneClick opens
     * FindUserAroundMissionActivity.
     */
    @Extra("b")
    boolean restrictToCountry;
    @Extra("a")
    String initialQuery;
    @Extra("e")
    boolean openCreateMission;
    @Extra("c")
    boolean returnResultOnly;
    @Extra("d")
    boolean doNotRestart;

    @Inject
    MissionControllerInterface missionControllerInterface;

    @ViewById(R.id.place_recycler_view)
    RecyclerView placeRecyclerView;
    @ViewById(R.id.edtSearchContent)
    EditText searchEditText;
    @ViewById(R.id.fl_recent)
    FrameLayout recentLayout;
    @ViewById(R.id.delete_recent_layout)
    FrameLayout deleteRecentLayout;
    @ViewById(R.id.title_tv)
    TextView titleText;
    @ViewById(R.id.relCancel)
    FrameLayout cancelLayout;

    /**
     * The location fields below are filled either from a tapped item or from fetchPlaceDetails,
     * and doneClick reads them when it builds the next intent.
     */
    private PlaceAdapter placeAdapter;
    private PlacesClient placesClient;
    private String locationName;
    private double latitude;
    private double longitude;
    private String countryCode;
    private String city;
    /**
     * Holds the latest search text, written by the text watcher and read later by runnable.
     */
    private String keyword = "";

    /**
     * Searches only once the keyword has at least two characters, so "a" does nothing while "ab"
     * hides the recent list and filters. Shorter text leaves the adapter showing whatever it had
     * before.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
                if (keyword.length() > 1) {
                    recentLayout.setVisibility(View.GONE);
                    placeAdapter.getFilter().filter(keyword);
                }
        }
    };

    /**
     * A single shared handler is needed so that removeCallbacks can cancel the search scheduled by
     * the previous keystroke.
     */
    private Handler handler = new Handler();

    /**
     * The order matters. Injection must come before loadRecentLocations uses missionControllerInterface.
     * The adapter must exist before recent results or a filter arrive. The text watcher must be
     * attached before initData sets text, so an initial query starts a search.
     */
    @AfterViews
    void setupViews() {
        mCoreApplication.getApplicationComponent().inject(this);

        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

        initRecyclerView();
        initEdittextSearch();
        requestKeyboard();

        loadRecentLocations();
        initData();

        deleteRecentLayout.setOnClickListener(view -> deleteRecentLocations());
    }

    private void initData() {
      if(initialQuery != null && !initialQuery.isEmpty()) {
          // Ignore this if we are in worldwide location
          if(initialQuery.equals(getString(R.string.worldwide))) {
              return;
          }

          searchEditText.setText(initialQuery);
          // Moves the cursor to the end of the prefilled text.
          searchEditText.setSelection(initialQuery.length());
      }
    }

    @Override
    protected void onPause() {
        // Plays the reverse of the slide-in animation set in setupViews.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        hideKeyboard();
        super.onPause();
    }

    private PlaceAdapter.ClickListener mAutocompleteClickListener = position -> {
        // The progress dialog is hidden later by doneClick or by showPlaceNotFound.
        showProgressDialog(false);
        PlaceAutocomplete item = placeAdapter.getItem(position);
        if (item != null) {
            // Items whose place id is "-99" already carry coordinates, country, city and mission
            // type, so no network lookup is made. Every other item is resolved by
            // fetchPlaceDetails and finishes with mission type 1.
            if(item.getPlaceId().equals("-99")) {
                locationName = item.toString();
                latitude = item.getLatitude();
                longitude = item.getLongitude();
                countryCode = item.getCountryCode();
                city = item.getCity();

                doneClick(item.getMissionType());
            }
            else {
                fetchPlaceDetails(item);
            }
        }
    };

    private void initRecyclerView() {
        // Places must be initialized with the API key before createClient is called.
        Places.initialize(getApplicationContext(), getString(R.string.google_play_api_key));

        placesClient = Places.createClient(this);

        placeAdapter = new PlaceAdapter(this, placesClient, restrictToCountry);
        placeAdapter.setClickListener(mAutocompleteClickListener);

        placeRecyclerView.setHasFixedSize(true);
        placeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        placeRecyclerView.setAdapter(placeAdapter);
    }

    private void requestKeyboard() {
        // The 500 ms delay lets the focus and keyboard request run after the view setup has
        // finished.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                searchEditText.requestFocus();
                showKeyboard(searchEditText);
            }
        }, 500);
    }

    private void initEdittextSearch() {
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Each keystroke cancels the pending search and schedules a new one. Typing "abc"
                // quickly therefore gives one filter call, for "abc", 300 ms after the last key.
                keyword = charSequence.toString();
                handler.removeCallbacks(runnable);
                handler.postDelayed(runnable, 300);

                // The clear button shows only while the field holds text.
                if (searchEditText.getText() != null && !searchEditText.getText().toString().equalsIgnoreCase("")) {
                    cancelLayout.setVisibility(View.VISIBLE);
                } else {
                    cancelLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Background
    void fetchPlaceDetails(PlaceAutocomplete item) {
            locationName = item.toString();
            String placeId = item.getPlaceId();

        Log.e("sdsd", item.getPlaceTypes().toString());

            // Only the id and coordinates are requested; country and city come from reverse
            // geocoding below.
            List<com.google.android.libraries.places.api.model.Place.Field> placeFields = Arrays.asList(com.google.android.libraries.places.api.model.Place.Field.ID, com.google.android.libraries.places.api.model.Place.Field.LAT_LNG);

            FetchPlaceRequest request = FetchPlaceRequest.builder(placeId, placeFields)
                    .build();

            placesClient.fetchPlace(request).addOnSuccessListener(AsyncTask.THREAD_POOL_EXECUTOR, (response) -> {
                com.google.android.libraries.places.api.model.Place place = response.getPlace();
                if (place.getLatLng() != null) {
                    latitude = place.getLatLng().latitude;
                    longitude = place.getLatLng().longitude;

                    try {
                        Geocoder geocoder = new Geocoder(PickALocationActivity.this, Locale.getDefault());
                        List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);

                        // Uses the first address only. Any exception here, including one from an
                        // empty address list, falls through to the catch block.
                        countryCode = addresses.get(0).getCountryCode();
                        // A country code made only of digits is replaced by a code looked up from
                        // the country name with its spaces removed.
                        if (TextUtils.isDigitsOnly(countryCode)) {
                            String countryName = addresses.get(0).getCountryName();
                            countryCode = Util.getCountryCode(countryName.replace(" ", ""));
                        }

                        // Falls back to the admin area when the address has no locality.
                        city = addresses.get(0).getLocality() != null ? addresses.get(0).getLocality() : addresses.get(0).getAdminArea();
                        runOnUiThread(() -> doneClick(1));
                    } catch (Exception e) {
                        e.printStackTrace();

                        // The country and city are blanked, but the location is still returned
                        // with its coordinates.
                        countryCode = "";
                        city = "";
                        runOnUiThread(() -> doneClick(1));
                    }
                }
            }).addOnFailureListener((exception) -> {
                // showPlaceNotFound is a UiThread method, so it hides the dialog and shows the
                // toast on the main thread.
                showPlaceNotFound(exception.getMessage());
            });
    }

    @UiThread
    void showRecentLocations(Task<List<MissionResponse>> task) {
        try {
            if (!task.isFaulted()) {
                ArrayList items = new ArrayList<>(task.getResult());
                if (items.size() > 0) {
                   deleteRecentLayout.setVisibility(View.VISIBLE);
                    placeAdapter.addData(items);
                }
            }
        } catch (Exception e) {e.printStackTrace();}
    }

    @UiThread
    void showPlaceNotFound(String message){
        hideProgressDialog();
        Toast.makeText(this, "Place not found: " + message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Hides the progress dialog, then after 100 ms routes the result. openCreateMission wins over
     * everything else; restrictToCountry without returnResultOnly opens the user search; otherwise
     * a result is returned.
     */
    private void doneClick(int missionType) {
        hideProgressDialog();

        Handler handler = new Handler();
        handler.postDelayed(() -> {
            hideKeyboard();

            if (openCreateMission) {
                // Both child screens are started with request code 101, which is the only code
                // onActivityResult acts on.
                CreateMissionActivity_.intent(this)
                        .doNotRestartIntent(true)
                        .strLocation(locationName)
                        .countryCode(countryCode)
                        .city(city)
                        .latitude(latitude)
                        .longitude(longitude)
                        .missionType(missionType)
                        .startForResult(101);
            } else if (restrictToCountry && !returnResultOnly) {
                FindUserAroundMissionActivity_.intent(this)
                        .latitude(latitude)
                        .longitude(longitude)
                        .city(city)
                        .countryCode(countryCode)
                        .locationName(locationName)
                        .doNotRestartIntent(doNotRestart)
                        .startForResult(101);
            } else {
                // Puts every location field plus the mission type under the public keys, then
                // finishes.
                Intent returnIntent = new Intent();
                returnIntent.putExtra(LOCATION_TEXT, locationName);
                returnIntent.putExtra(COUNTRY_CODE, countryCode);
                returnIntent.putExtra(CITY, city);
                returnIntent.putExtra(LATITUDE, latitude);
                returnIntent.putExtra(LONGITUDE, longitude);
                returnIntent.putExtra(MISSIONTYPE, missionType);
                setResult(Activity.RESULT_OK, returnIntent);

                finish();
            }
        }, 100);
    }

    @Click(R.id.back_btn)
    void onBackClicked() {
        hideKeyboard();
        finish();
    }

    @UiThread
    void onRecentLocationsDeleted(Task<IsResult> task) {
        try {
            if(!task.isFaulted()){
                deleteRecentLayout.setVisibility(View.GONE);
                placeAdapter.deleteData();
            }
        } catch (Exception e) {e.printStackTrace();}
    }

    @Click(R.id.relCancel)
    void onClearSearchClicked(){
        // Clearing the text fires the watcher, which hides the clear button and sets the keyword
        // to empty, so the debounced search does nothing.
        searchEditText.setText("");
        searchEditText.requestFocus();
    }

    @Background
    void loadRecentLocations(){
        // The last argument is 0 when restricted to a country and 1 otherwise. The continuation
        // calls a UiThread method, so the adapter is only touched on the main thread.
        missionControllerInterface.getRecentLocation(1, 5, restrictToCountry? 0 : 1).continueWith(task -> {
            showRecentLocations(task);
            return null;
        });
    }

    @Background
    void deleteRecentLocations() {
        // The result is handed to onRecentLocationsDeleted, which updates the UI on the main
        // thread.
        missionControllerInterface.deleteRecentLocation().continueWith(task -> {
            onRecentLocationsDeleted(task);
            return null;
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result for request 101 that has extras is acted on. The child's data becomes
        // this activity's result and the activity finishes, so the chain of screens closes back to
        // the caller.
        if(requestCode == 101 && resultCode == Activity.RESULT_OK
                && data.getExtras() != null){

            setResult(Activity.RESULT_OK, data);

            finish();
        }
    }
}
