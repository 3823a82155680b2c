/*
 * Describes a package parsed from JSON: a numeric id, a name, a long read from the key
 * number_mission, and a float price.
 */
package app.com.myscoop.models.payment;

import com.google.gson.annotations.SerializedName;

import io.reactivex.annotations.Nullable;

import java.io.Serializable;

public class PacketInfo implements Serializable {
    /**
     * Id, numberMissions and price are primitives, so absent keys leave them at 0. Only name goes
     * through the null-to-empty-string mapping.
     */
    @SerializedName("id")@Nullable
    private long id;
    @SerializedName("name")@Nullable
    private String name;
    @SerializedName("number_mission")@Nullable
    private long numberMissions;
    @SerializedName("price")@Nullable
    private float price;

    public long getId() {
        return id;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public long getNumberMissions() {
        return numberMissions;
    }

    public float getPrice() {
        return price;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumberMissions(long numberMissions) {
        this.numberMissions = numberMissions;
    }

    public void setPrice(float price) {
        this.price = price;
    }
}
