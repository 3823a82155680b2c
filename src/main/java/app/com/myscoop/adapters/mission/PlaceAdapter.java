/*
 * Shows location suggestions in a RecyclerView, fed either by Google Places autocomplete through
 * its Filter or by the locations of earlier missions through addData. performFiltering runs on the
 * Filter's worker thread and calls getPredictions, which sends the query and blocks until the task
 * finishes or 60 seconds pass. publishResults then replaces the list and appends an entry with
 * place id "-9999", which getItemViewType turns into the attribution row. Mission entries carry
 * place id "-99", and deleteData uses it to remove them. Taps reach an optional ClickListener as
 * adapter positions, and callers read the entry back with getItem.
 */
package app.com.myscoop.adapters.mission;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.com.myscoop.R;
import app.com.myscoop.models.mission.MissionResponse;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class PlaceAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    private static final String TAG = "PlaceArrayAdapter";

    private PlacesClient placesClient;
    /**
     * Null until addData or a filter result sets it; getItemCount treats null as empty.
     */
    private ArrayList<PlaceAutocomplete> mResultList;
    /**
     * When true, predictions whose place types mention country are dropped.
     */
    private boolean isPrivateMission;
    private Context context;
    private ClickListener clickListener;

    public PlaceAdapter(Context context, PlacesClient placesClient, boolean isPrivateMission) {
        this.context = context;
        this.placesClient = placesClient;
        this.isPrivateMission = isPrivateMission;
    }

    public void addData(ArrayList<MissionResponse> data) {
        mResultList = new ArrayList<>();
        for (MissionResponse response : data) {
            // Replaces the current list. These entries keep coordinates, country code, city and
            // mission type, which prediction entries do not have.
            mResultList.add(new PlaceAutocomplete("-99", response.getLocationName(), null, response.getLatitude(), response.getLongitude(), response.getCountryCode(), response.getCity(), response.getMissionType()));
        }
        notifyDataSetChanged();
    }

    public void deleteData() {
        if(mResultList != null) {
            // Removing through the iterator avoids ConcurrentModificationException and leaves
            // predictions and the attribution row in place.
            ListIterator listIterator = mResultList.listIterator();
            while (listIterator.hasNext()) {
                if(((PlaceAutocomplete)listIterator.next()).getPlaceId().equals("-99"))
                    listIterator.remove();
            }
            notifyDataSetChanged();
        }
    }

    // Retrieve the autocomplete results.
    private ArrayList<PlaceAutocomplete> getPredictions(CharSequence constraint) {
        final ArrayList<PlaceAutocomplete> resultList = new ArrayList<>();

        // Each call starts a new autocomplete session.
        AutocompleteSessionToken token = AutocompleteSessionToken.newInstance();

        final FindAutocompletePredictionsRequest request = FindAutocompletePredictionsRequest.builder()
                .setSessionToken(token)
                .setQuery(constraint.toString())
                .build();

        // Runnable::run executes the success listener directly on the thread that completes the
        // task, without posting it anywhere.
        Task<FindAutocompletePredictionsResponse> task = placesClient.findAutocompletePredictions(request).addOnSuccessListener(Runnable::run, ((response) -> {

            for (AutocompletePrediction prediction : response.getAutocompletePredictions()) {
                // Private missions skip country-level predictions
                if (!(isPrivateMission && prediction.getPlaceTypes().size() > 0 && prediction.getPlaceTypes().toString().toLowerCase().contains("country"))) {
                    // Passing null to getFullText gives the text without styling spans.
                    resultList.add(new PlaceAutocomplete(prediction.getPlaceId(), prediction.getFullText(null), prediction.getPlaceTypes()));
                }
            }
        }
        )).addOnFailureListener(exception -> {
            // Only ApiException failures are logged, with their status code; any failure leaves
            // the result list empty.
            if (exception instanceof ApiException) {
                Log.e(TAG, "Place not found: " + ((ApiException) exception).getStatusCode());
            }
        });
        try {
            // Blocks the filter thread. On timeout, interruption or failure the exception is
            // printed, and whatever has been collected, possibly nothing, is returned.
            Tasks.await(task, 60, TimeUnit.SECONDS);
        } catch (ExecutionException | InterruptedException | TimeoutException e) {
            e.printStackTrace();
        }

        return resultList;
    }

    @NonNull
    @Override
    public Filter getFilter()
    {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint)
            {
                FilterResults filterResults = new FilterResults();

                ArrayList<PlaceAutocomplete> filterData = null;
                // A null or empty query skips the network call and yields an empty result, so
                // clearing the text leaves only the attribution row.
                if (constraint != null && constraint.length() > 0)
                {
                    filterData = getPredictions(constraint);
                }

                if (filterData == null)
                {
                    filterData = new ArrayList<>();
                }
                filterResults.values = filterData;
                filterResults.count = filterData.size();

                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results)
            {
                try {
                    mResultList = (ArrayList<PlaceAutocomplete>) results.values;
                    // Appended after every successful publish, even an empty one, so the
                    // attribution row ends the filtered list.
                    mResultList.add(new PlaceAutocomplete("-9999", "aloha test", null));
                    notifyDataSetChanged();
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }

    public PlaceAutocomplete getItem(int position) {
        // A null list or an out-of-range position returns null instead of throwing.
        try{
            return mResultList.get(position);
        }catch (Exception e) {
            return null;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // View type 0 is the attribution row; every other type uses the suggestion layout.
        if (viewType == 0)
            return new AttributionViewHolder(inflater.inflate(R.layout.item_attribution, parent, false));
        return new ViewHolder(inflater.inflate(R.layout.search_location_item, parent, false));
    }

    @Override
    public int getItemCount() {
        return mResultList != null ? mResultList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        PlaceAutocomplete item = getItem(position);
        if (item != null && item.getPlaceId().equals("-9999"))
            return 0;
        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        try {
            // The attribution row has nothing to bind.
            if (holder.getItemViewType() != 0) {
                ViewHolder viewHolder = (ViewHolder)holder;
                viewHolder.suggestionText.setText(mResultList.get(position).toString());
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class AttributionViewHolder extends RecyclerView.ViewHolder {
        public AttributionViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView suggestionText;

        private PlaceAdapter getAdapter() {
            return PlaceAdapter.this;
        }

        public ViewHolder(View itemView) {
            super(itemView);
            suggestionText = itemView.findViewById(R.id.item_suggest_location_tv_location);

            // The position is read at tap time and can be -1 if the row is being removed; getItem
            // returns null for it.
            itemView.setOnClickListener(view -> {
                if(getAdapter().clickListener != null)
                    getAdapter().clickListener.onClick(getAdapterPosition());
            });
        }
    }

    public interface ClickListener {
        void onClick(int position);
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * The three-argument constructor, used for predictions and the attribution row, leaves the
     * coordinates at 0, country and city null, and mission type 0.
     */
    public class PlaceAutocomplete {

        private List<Place.Type> placeTypes;
        private CharSequence placeId;
        private CharSequence description;
        private double latitude;
        private double longitude;
        private String countryCode;
        private String city;
        private int missionType;


        PlaceAutocomplete(CharSequence placeId, CharSequence description, List<Place.Type> placeTypes) {
            this.placeId = placeId;
            this.description = description;
            this.placeTypes = placeTypes;
        }

        public PlaceAutocomplete(CharSequence placeId, CharSequence description, List<Place.Type> placeTypes, double latitude, double longitude, String countryCode, String city, int missionType) {
            this.placeId = placeId;
            this.description = description;
            this.placeTypes = placeTypes;
            this.latitude = latitude;
            this.longitude = longitude;
            this.countryCode = countryCode;
            this.city = city;
            this.missionType = missionType;
        }

        public String getCity() {
            return city;
        }

        public String getCountryCode() {
            return countryCode;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public int getMissionType() {
            return missionType;
        }

        public String getPlaceId() {
            // Returned as a String so deleteData and getItemViewType can compare it with equals.
            return placeId.toString();
        }

        public List<Place.Type> getPlaceTypes() {
            return placeTypes;
        }


        @Override
        public String toString() {
            // This is the text the suggestion row shows.
            return description.toString();
        }
    }
}
