/*
 * Gson holder for a boolean "data" reply; isYes returns that value, or false when the key is
 * missing.
 */
package app.com.myscoop.services_new.scoop_controller;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class IsResult {

    @SerializedName("data")
    @Nullable
    private boolean data;

    @Nullable
    public boolean isYes() {
        return data;
    }
}
