/*
 * Lets the user pick a place near the device and returns its name and coordinates to the caller.
 * initViews checks location permission, reads the last known location, then starts a reverse
 * geocode for the header and a nearby search on background threads; typing in the search box
 * reruns the search with that keyword. Results go into places under its lock, are copied to
 * shownPlaces on the UI thread and appear as names in the list. A tap on a row or on the
 * current-location header finishes with RESULT_OK; back finishes with RESULT_CANCELED.
 */
package app.com.myscoop.activities;

import android.Manifest;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.com.myscoop.R;
import app.com.myscoop.enums.TemplateMode;
import app.com.myscoop.services.google.GooglePlaceServiceInterface;
import app.com.myscoop.services.google.NearbyPlace;

import com.google.android.gms.location.LocationServices;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * Picks a place near the device: the current address or one of the nearby places (searchable by
 * keyword). The pick goes back to the caller under LOCATION, LATITUDE and LONGITUDE.
 */
@EActivity
public class NearbyLocationActivity extends BaseActivity {
    /**
     * Callers can pass this to startActivityForResult; the keys below carry the chosen name as a
     * String and the coordinates as doubles.
     */
    public static final int REQUEST_NEARBY_CODE = 2531;
    public static final String LOCATION = "LOCATION";
    public static final String LATITUDE = "LATITUDE";
    public static final String LONGITUDE = "LONGITUDE";
    private static final int RADIUS = 1000;

    @ViewById(R.id.activity_nearby_location_lv)
    ListView listView;
    @ViewById(R.id.relProgressBar)
    RelativeLayout progressBar;
    @ViewById(R.id.linLocationParent)
    LinearLayout parentLayout;
    @ViewById(R.id.llCurrentLocationHeader)
    LinearLayout currentLocationHeader;
    @ViewById(R.id.edtSearchContent)
    EditText searchEditText;
    @ViewById(R.id.rvPlaces)
    RecyclerView placesRecyclerView;
    @Extra
    TemplateMode templateMode;
    @Inject
    GooglePlaceServiceInterface mGooglePlaceService;

    private Location currentLocation;
    private String currentAddress;
    /**
     * Guarded by its own monitor: search callbacks replace its contents off the main thread while
     * showSuggestions copies it on the UI thread.
     */
    private final List<NearbyPlace> places = new ArrayList<>();
    /**
     * Snapshot taken in showSuggestions, so click positions index the same list the adapter rows
     * were built from, even if places changes afterwards.
     */
    private List<NearbyPlace> shownPlaces = new ArrayList<>();
    /**
     * volatile because the text watcher writes it on the UI thread while search callbacks read it
     * elsewhere. Each callback compares its own keyword to this to drop stale responses; empty
     * means the unfiltered search.
     */
    private volatile String latestKeyword = "";

    void initViews() {
        // Injection comes first because the text watcher and the initial search both use
        // mGooglePlaceService.
        mCoreApplication.getApplicationComponent().inject(this);
        setupSuggestAdapter();
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Edits made before a location arrives are ignored and leave latestKeyword empty,
                // so the first unfiltered search still gets shown.
                if (currentLocation != null) {
                    String keyword = s.toString().trim();
                    // Recorded before the fetch so an older response is discarded when it arrives.
                    // Example: typing "ca" then "caf" leaves latestKeyword "caf", and the late
                    // "ca" response is dropped.
                    latestKeyword = keyword;
                    if (keyword.isEmpty()) {
                        fetchNearbyPlaces(toText(currentLocation), 1);
                    } else {
                        fetchNearbyPlacesByKeyword(toText(currentLocation), 1, keyword);
                    }
                }
            }
        });
        // Either fine or coarse permission is enough; with neither, only the unavailable toast is
        // shown and no search runs.
        if (!isPermissionGranted(this, Manifest.permission.ACCESS_FINE_LOCATION)
                && !isPermissionGranted(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            onLocationUnavailable();
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        try {
            // A null last location, a failed lookup and a SecurityException all end in the same
            // unavailable path.
            LocationServices.getFusedLocationProviderClient(this).getLastLocation().addOnSuccessListener(location -> {
                if (location == null) {
                    onLocationUnavailable();
                    return;
                }
                currentLocation = location;
                reverseGeocode(location);
                fetchNearbyPlaces(toText(location), 1);
            }).addOnFailureListener(e -> onLocationUnavailable());
        } catch (SecurityException e) {
            onLocationUnavailable();
        }
    }

    private static String toText(Location location) {
        // Builds "lat,lng", e.g. latitude 51.5 and longitude -0.12 give "51.5,-0.12", the form
        // both place searches receive.
        return location.getLatitude() + "," + location.getLongitude();
    }

    @Background
    void reverseGeocode(Location location) {
        String result = null;
        try {
            // Takes the first line of the first match only; no match or any geocoder exception
            // leaves result null, which hides the header.
            List<Address> addresses = new Geocoder(this, Locale.ENGLISH).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty()) {
                result = addresses.get(0).getAddressLine(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        showLocationResult(result);
    }

    @UiThread
    void showLocationResult(String result) {
        currentAddress = result;
        currentLocationHeader.setVisibility(result != null ? View.VISIBLE : View.GONE);
        // The header's first child is treated as its label; if it is not a TextView, the header
        // shows without its text being updated.
        if (result != null && currentLocationHeader.getChildCount() > 0 && currentLocationHeader.getChildAt(0) instanceof TextView) {
            ((TextView) currentLocationHeader.getChildAt(0)).setText(result);
        }
    }

    @Background
    void fetchNearbyPlaces(String location, int page) {
        // The response is applied only if the search box is still empty when it arrives; a faulted
        // task passes null, which empties the list.
        mGooglePlaceService.getNearbyPlaces(location, RADIUS, "en", getString(R.string.google_play_api_key)).continueWith(task -> {
            synchronized (places) {
                if ("".equals(latestKeyword)) {
                    onPlacesLoaded(task.isFaulted() ? null : task.getResult());
                }
            }
            return null;
        });
    }

    @Background
    void fetchNearbyPlacesByKeyword(String location, int page, String keyword) {
        mGooglePlaceService.getNearbyPlacesWithKeyWord(location, RADIUS, keyword, "en", getString(R.string.google_play_api_key)).continueWith(task -> {
            synchronized (places) {
                if (keyword.equals(latestKeyword)) {
                    onPlacesLoaded(task.isFaulted() ? null : task.getResult());
                }
            }
            return null;
        });
    }

    /**
     * Replaces rather than appends, so each accepted response fully defines the list; a null
     * result leaves it empty.
     */
    private void onPlacesLoaded(List<NearbyPlace> result) {
        synchronized (places) {
            places.clear();
            if (result != null) {
                places.addAll(result);
            }
        }
        showSuggestions();
    }

    @UiThread
    void showSuggestions() {
        // The spinner is hidden even when no places came back.
        progressBar.setVisibility(View.GONE);
        List<String> names = new ArrayList<>();
        synchronized (places) {
            shownPlaces = new ArrayList<>(places);
            for (NearbyPlace place : places) {
                names.add(place.getName());
            }
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }

    @UiThread
    void setupSuggestAdapter() {
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // Reads shownPlaces, not places, so the position matches the adapter the row came
            // from.
            NearbyPlace place = shownPlaces.get(position);
            returnLocation(place.getName(), place.getGoogleGeometry().getGoogleLocation().getLatitude(),
                    place.getGoogleGeometry().getGoogleLocation().getLongitude());
        });
    }

    @UiThread
    void onLocationUnavailable() {
        progressBar.setVisibility(View.GONE);
        Toast.makeText(this, getString(R.string.please_check_internet), Toast.LENGTH_SHORT).show();
    }

    private void returnLocation(String location, double latitude, double longitude) {
        Intent data = new Intent();
        data.putExtra(LOCATION, location);
        data.putExtra(LATITUDE, latitude);
        data.putExtra(LONGITUDE, longitude);
        setResult(RESULT_OK, data);
        finish();
    }

    @Click(R.id.llCurrentLocation)
    void onCurrentLocationClicked() {
        // Ignored until both the fix and its address exist, since the result needs a name and
        // coordinates together.
        if (currentLocation != null && currentAddress != null) {
            returnLocation(currentAddress, currentLocation.getLatitude(), currentLocation.getLongitude());
        }
    }

    @Click(R.id.activity_nearby_location_fl_back)
    void onBackClicked() {
        setResult(RESULT_CANCELED);
        finish();
    }
}
