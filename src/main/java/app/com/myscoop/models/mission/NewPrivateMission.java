/*
 * Binds the JSON keys mission, a long, and number, an int, into a serializable pair, where a
 * missing key leaves its field at 0.
 */
package app.com.myscoop.models.mission;

import com.google.gson.annotations.SerializedName;

import io.reactivex.annotations.Nullable;

import java.io.Serializable;

public class NewPrivateMission implements Serializable {

    @SerializedName("mission")
    @Nullable
    private long mission;
    @SerializedName("number")
    @Nullable
    private int number;

    public long getMission() {
        return mission;
    }

    public int getNumber() {
        return number;
    }

    public void setMission(long mission) {
        this.mission = mission;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
