/*
 * Holds the translated strings that Gson reads from the translations key, one TranslatedText per
 * list entry.
 */
package app.com.myscoop.models.google_direction;

import com.google.gson.annotations.SerializedName;

import io.reactivex.annotations.Nullable;

import java.util.ArrayList;

public class Translations {
    @SerializedName("translations")
    @Nullable
    private ArrayList<TranslatedText> translations;

    /**
     * Returns null, not an empty list, when the key is missing.
     */
    public ArrayList<TranslatedText> getTranslations() {
        return translations;
    }

    public void setTranslations(ArrayList<TranslatedText> translations) {
        this.translations = translations;
    }
}
