/*
 * Holds one flag emoji string, set by Gson or by the constructor; getEmoji gives an empty string
 * instead of null, so the result can be shown directly.
 */
package app.com.myscoop.models.mission;

import com.google.gson.annotations.SerializedName;

import io.reactivex.annotations.Nullable;

import java.io.Serializable;

public class Flag implements Serializable {
    @SerializedName("emoji")
    @Nullable
    private String emoji;

    public Flag(@Nullable String emoji) {
        this.emoji = emoji;
    }

    public String getEmoji() {
        return emoji == null ? "" : emoji;
    }

    public void setEmoji(@Nullable String emoji) {
        this.emoji = emoji;
    }
}
