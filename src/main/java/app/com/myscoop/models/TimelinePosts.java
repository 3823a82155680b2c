/*
 * Posts subtype for timeline items that adds favourite, pin and viewed flags read from JSON. It
 * overrides the matching Posts accessors so that they use these fields.
 */
package app.com.myscoop.models;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class TimelinePosts extends Posts {
    @SerializedName("is_favorited")
    @Nullable
    private boolean isFavorite;

    @SerializedName("is_pin")
    @Nullable
    private boolean isPin;

    @SerializedName("is_viewed")
    @Nullable
    private boolean isView;

    public TimelinePosts() {
    }

    @Override
    public User getUser() {
        // Returns the user field inherited from Posts.
        return user;
    }

    @Override
    public boolean isFavorite() {
        return isFavorite;
    }

    @Override
    public boolean isPin() {
        return isPin;
    }

    @Override
    @Nullable
    public boolean isPrice_is_off() {
        // Reads price_is_off inherited from Posts; the override changes only the annotation.
        return price_is_off;
    }

    @Override
    @Nullable
    public boolean isView() {
        return isView;
    }

    @Override
    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    @Override
    public void setPin(boolean pin) {
        isPin = pin;
    }

    /**
     * These setters write only this class's fields, so the flags are written back to JSON under
     * is_favorited, is_pin and is_viewed.
     */
    @Override
    public void setView(@Nullable boolean isView) {
        this.isView = isView;
    }
}
