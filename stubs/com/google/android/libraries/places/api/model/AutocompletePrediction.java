// Stands in for the Places SDK: one autocomplete prediction, read by Gson from Google's JSON.
package com.google.android.libraries.places.api.model;

import android.text.SpannableString;
import android.text.style.CharacterStyle;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AutocompletePrediction {
    @SerializedName("place_id")
    private String placeId;
    @SerializedName("description")
    private String description;
    @SerializedName("types")
    private List<Place.Type> types = new ArrayList<>();

    public String getPlaceId() {
        return placeId;
    }

    /**
     * The description; no part of it is styled.
     */
    public SpannableString getFullText(CharacterStyle matchStyle) {
        return new SpannableString(description);
    }

    public List<Place.Type> getPlaceTypes() {
        return types;
    }
}
