/*
 * Holds one translated string, read by Gson from the camel-case translatedText key; the getter
 * returns null when the key is absent.
 */
package app.com.myscoop.models.google_direction;

import com.google.gson.annotations.SerializedName;

import io.reactivex.annotations.Nullable;

public class TranslatedText {
    @SerializedName("translatedText")
    @Nullable
    private String translatedText;

    public String getTranslatedText() {
        return translatedText;
    }

    public void setTranslatedText(String translatedText) {
        this.translatedText = translatedText;
    }
}
