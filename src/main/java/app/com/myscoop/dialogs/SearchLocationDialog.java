/*
 * Runs a place search dialog. Each edit of the search box is trimmed and, if not empty, sent to
 * the place service from a worker thread, and the completions come back on the UI thread, where
 * showPlaces keeps them only if the box still holds the same text. A tap on a row passes that
 * row's map to resolveLocation, which geocodes its description on a worker thread. The map, now
 * with lat and lng, then goes to the listener and the dialog closes; if nothing is found, a toast
 * is shown instead. The contents of places are replaced only in showPlaces.
 */
package app.com.myscoop.dialogs;

import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.myscoop.CoreApplication;
import app.com.myscoop.R;
import app.com.myscoop.adapters.SearchLocationRecyclerAdapter;
import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services.google.GooglePlaceServiceInterface;
import app.com.myscoop.services.google.NearbyPlace;

import bolts.Task;

import com.google.android.libraries.places.api.model.AutocompletePrediction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * Full-screen place search on the pick-a-location layout. Typed text is completed through the
 * place service; a picked suggestion is geocoded and handed to the listener as one entry with
 * "description", "lat" and "lng", and the dialog closes.
 */
@EFragment(R.layout.activity_pick_alocation)
public class SearchLocationDialog extends BaseDialogFragment {
    /**
     * Passed as the radius argument of every text search, next to the fixed language "en".
     */
    private static final int RADIUS = 50000;

    /**
     * Set by the subclass's init_ before onCreate runs, and used in setUpViews to reach the
     * injection component.
     */
    @App
    CoreApplication coreApplication;

    @Inject
    AuthenticationServiceInterface mAuthenticationService;

    /**
     * Set by the inject call in setUpViews, which runs before the text watcher that can start a
     * search is added.
     */
    @Inject
    GooglePlaceServiceInterface mGooglePlaceService;

    @ViewById(R.id.edtSearchContent)
    EditText searchEditText;

    @ViewById(R.id.place_recycler_view)
    RecyclerView placeRecyclerView;

    @ViewById(R.id.fl_recent)
    FrameLayout recentLayout;

    /**
     * The last entry is the attribution row, as SearchLocationRecyclerAdapter draws it.
     */
    private final List<HashMap<String, String>> places = new ArrayList<>();
    /**
     * Built over the places list itself, so notifyDataSetChanged after places changes is what
     * refreshes the rows.
     */
    private SearchLocationRecyclerAdapter adapter;
    /**
     * May be null; a resolved location then goes unreported, though the dialog still closes.
     */
    private OnReceiveLocationListener onReceiveLocationListener;

    /**
     * Gets the picked place as a one-entry list; this dialog passes null for the NearbyPlace.
     */
    public interface OnReceiveLocationListener {
        void onReceiveLocation(List<HashMap<String, String>> list, NearbyPlace place);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // DialogFragment reads the style when it builds its dialog, so it is set here in onCreate.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
    }

    @AfterViews
    void setUpViews() {
        coreApplication.getApplicationComponent().inject(this);

        recentLayout.setVisibility(View.GONE);
        // The click callback resolves the map at that position in places, the same object the list
        // shows, so resolveLocation adds lat and lng to that entry.
        adapter = new SearchLocationRecyclerAdapter(places, getActivity(), R.layout.search_location_item,
                position -> resolveLocation(places.get(position)));
        placeRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        placeRecyclerView.setAdapter(adapter);

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed so that "cafe " and "cafe" search the same text; showPlaces compares
                // with the same trimmed form.
                String query = s.toString().trim();
                if (query.isEmpty()) {
                    // Empty text clears the list instead of searching: the query "" matches the
                    // trimmed box, so places ends up empty with no attribution row.
                    showPlaces(query, Collections.<HashMap<String, String>>emptyList());
                } else {
                    searchPlaces(query);
                }
            }
        });
    }

    @Background
    void searchPlaces(String query) {
        Task<List<AutocompletePrediction>> task = mGooglePlaceService.getNearbyPlacesWithTextSearch(query, RADIUS, "en",
                getString(R.string.google_play_api_key));
        List<HashMap<String, String>> result = new ArrayList<>();
        // A faulted task or a null result leaves result empty, and showPlaces then clears the
        // rows.
        if (!task.isFaulted() && task.getResult() != null) {
            for (AutocompletePrediction prediction : task.getResult()) {
                HashMap<String, String> place = new HashMap<>();
                // The full text is kept for geocoding later, and the place id is kept beside it.
                place.put("description", prediction.getFullText(null).toString());
                place.put("place_id", prediction.getPlaceId());
                result.add(place);
            }
        }
        // Called even with no results, so rows from an earlier search are cleared while the text
        // still matches.
        showPlaces(query, result);
    }

    /**
     * A result for text that has since changed is dropped.
     */
    @UiThread
    void showPlaces(String query, List<HashMap<String, String>> result) {
        // searchEditText is null once the view is destroyed. Example: results for "par" that
        // arrive after the box reads "pari" are dropped.
        if (searchEditText == null || !query.equals(searchEditText.getText().toString().trim())) {
            return;
        }
        places.clear();
        places.addAll(result);
        if (!places.isEmpty()) {
            // The attribution row is added only when there are results: three predictions give
            // four entries, places at 0 to 2 and the attribution at 3.
            places.add(new HashMap<>());
        }
        adapter.notifyDataSetChanged();
    }

    @Background
    void resolveLocation(HashMap<String, String> place) {
        try {
            // Asks for at most one address, in English; lookup or network errors come as
            // exceptions that the catch below handles.
            List<Address> addresses = new Geocoder(getActivity(), Locale.ENGLISH).getFromLocationName(place.get("description"), 1);
            if (addresses != null && !addresses.isEmpty()) {
                place.put("lat", String.valueOf(addresses.get(0).getLatitude()));
                place.put("lng", String.valueOf(addresses.get(0).getLongitude()));
                // Returns so the not-found toast is skipped.
                onLocationResolved(place);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when the geocoder finds nothing, returns null or throws.
        onLocationNotFound();
    }

    @UiThread
    void onLocationResolved(HashMap<String, String> place) {
        if (onReceiveLocationListener != null) {
            // The map carries description, place_id, lat and lng.
            onReceiveLocationListener.onReceiveLocation(Collections.singletonList(place), null);
        }
        dismiss();
    }

    @UiThread
    void onLocationNotFound() {
        // With no activity, the dialog is detached, so the toast is skipped.
        if (getActivity() == null) {
            return;
        }
        Toast.makeText(getActivity(), "Location not found", Toast.LENGTH_SHORT).show();
    }

    @Click({R.id.fl_back, R.id.relCancel})
    void onCloseClicked() {
        // Both the back and the cancel views close the dialog without reporting a place.
        dismiss();
    }

    public void setOnReceiveLocationListener(OnReceiveLocationListener onReceiveLocationListener) {
        this.onReceiveLocationListener = onReceiveLocationListener;
    }
}
