/*
 * Request body for resending an exclusive to a set of receivers. It is built in one constructor
 * call, serialized by Gson, and has no accessors.
 */
package app.com.myscoop.models;

import com.google.gson.annotations.SerializedName;

import io.reactivex.annotations.Nullable;

public class ResendExclusiveInfo {
    @SerializedName("exclusive_id")
    private int exclusiveId;

    @SerializedName("caption")
    private String caption;

    /**
     * Serialized as the JSON array "ids", so {4, 9} becomes [4,9]. A null array is omitted under
     * Gson's default of skipping nulls.
     */
    @Nullable
    @SerializedName("ids")
    private long[] receiverIds;

    @SerializedName("location")
    private String location;

    @SerializedName("latitude")
    private double latitude;

    @SerializedName("longitude")
    private double longitude;

    @SerializedName("price")
    private float price;

    /**
     * The receiver ids come second here even though the fields are declared in another order. Gson
     * uses field names, not parameter order, to build the JSON.
     */
    public ResendExclusiveInfo(int exclusiveId, long[] receiverIds, String caption, String location, double latitude, double longitude, float price) {
        this.exclusiveId = exclusiveId;
        this.receiverIds = receiverIds;
        this.caption = caption;
        this.location = location;
        this.latitude = latitude;
        this.longitude = longitude;
        this.price = price;
    }

}
