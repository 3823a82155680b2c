/*
 * Gson holder for a reply whose "data" key is a string; the value is null when that key is absent.
 */
package app.com.myscoop.services_new.scoop_controller;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class DataString {

    @SerializedName("data")
    @Nullable
    private String data;

    @Nullable
    public String getData() {
        return data;
    }
}
