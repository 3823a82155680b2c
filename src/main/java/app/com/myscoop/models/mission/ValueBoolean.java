/*
 * Wraps the single JSON key value as a serializable boolean, which reads as false when the key is
 * missing.
 */
package app.com.myscoop.models.mission;

import com.google.gson.annotations.SerializedName;

import io.reactivex.annotations.Nullable;

import java.io.Serializable;

public class ValueBoolean implements Serializable {

    @SerializedName("value")
    @Nullable
    private boolean value;

    public boolean isValue() {
        return value;
    }

    public void setValue(boolean value) {
        this.value = value;
    }
}
