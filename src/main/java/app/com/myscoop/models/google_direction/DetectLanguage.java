/*
 * Holds one detected language code that Gson reads from the language key; it stays null when the
 * key is absent.
 */
package app.com.myscoop.models.google_direction;

import com.google.gson.annotations.SerializedName;

import io.reactivex.annotations.Nullable;

public class DetectLanguage {
    @SerializedName("language")
    @Nullable
    private String language;

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
