/*
 * Gson holder for a reply whose "data" key is an integer; a missing key leaves it at 0.
 */
package app.com.myscoop.services_new.scoop_controller;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class DataInt {
    @SerializedName("data")
    @Nullable
    private int data;

    @Nullable
    public int getData() {
        return data;
    }
}
