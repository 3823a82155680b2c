/*
 * Serializable Gson model holding an auto-play on/off flag and an integer auto-play type; missing
 * keys leave false and 0.
 */
package app.com.myscoop.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AutoPlayManager implements Serializable {

    @SerializedName("auto_play")
    private boolean auto_play;
    @SerializedName("auto_type")
    private int auto_type;

    public int getAuto_type() {
        return auto_type;
    }

    public boolean isAuto_play() {
        return auto_play;
    }

    public void setAuto_play(boolean auto_play) {
        this.auto_play = auto_play;
    }

    public void setAuto_type(int auto_type) {
        this.auto_type = auto_type;
    }
}
