/*
 * Wrapper that Gson fills from the data key with a Translations object, or leaves null when the
 * key is absent.
 */
package app.com.myscoop.models.google_direction;

import com.google.gson.annotations.SerializedName;

import io.reactivex.annotations.Nullable;

public class TranslateData {
    @SerializedName("data")
    @Nullable
    private Translations data;

    public Translations getData() {
        return data;
    }

    public void setData(Translations data) {
        this.data = data;
    }
}
