package app.com.myscoop.models;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** A class to parse place predictions in JSON format */
public class PlaceJSONParser {

    // Receives a JSONArray and returns a list
    private List<HashMap<String, String>> getPlaces(JSONArray jPlaces) {
        int placesCount = jPlaces.length();
        List<HashMap<String, String>> placesList = new ArrayList<>();
        HashMap<String, String> place;

        for(int i=0; i<placesCount;i++){
            try {
                // Call getPlace with place JSON object to parse the place
                place = getPlace((JSONObject)jPlaces.get(i));
                placesList.add(place);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return placesList;
    }

    // Parsing the Place JSON object
    private HashMap<String, String> getPlace(JSONObject jPlace) {

        HashMap<String, String> place = new HashMap<>();
        String description;
        String reference;
        String place_id;

        // The three puts run only after all three reads succeed. Each map therefore holds all of
        // description, reference and place_id, or none. Empty maps are still added to the list.
        try {
            // Extracting Place description
            description = jPlace.getString("description");

            reference = jPlace.getString("reference");

            place_id= jPlace.getString("place_id");

            place.put("description", description);
            place.put("reference",reference);
            place.put("place_id",place_id);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return place;
    }


    /**
     * This expects a "predictions" array in the response. The result keeps the array's order, with
     * one map per element.
     */
    public List<HashMap<String,String>> parse(JSONObject jObject){

        JSONArray jPlaces = new JSONArray();
        try {
            /** Getting the array of places */
            jPlaces = jObject.getJSONArray("predictions");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        /** Invoking getPlaces with the array of json object
         * where each json object represent a place
         */
        return getPlaces(jPlaces);
    }
}
