/*
 * Carries the user attached to a mission, with JSON keys bound through @SerializedName, and is
 * Serializable so it can be written out inside a MissionResponse. Getters and setters pass values
 * through unchanged, null Strings included. toUser builds a User from a subset of these fields for
 * code that works with User instead.
 */
package app.com.myscoop.models.mission;

import app.com.myscoop.models.Profile;
import app.com.myscoop.models.User;

import com.google.gson.annotations.SerializedName;

import io.reactivex.annotations.Nullable;

import java.io.Serializable;

public class MissionUser implements Serializable{

    @SerializedName("id")
    @Nullable
    private long id;
    @SerializedName("username")
    @Nullable
    private String username;
    @SerializedName("first_name")
    @Nullable
    private String first_name;
    @SerializedName("last_name")
    @Nullable
    private String last_name;
    @SerializedName("email")
    @Nullable
    private String email;
    @SerializedName("phone_number")
    @Nullable
    private String phone_number;
    /**
     * latitude, longitude and distance are floats that stay 0f when their keys are absent; nothing
     * here computes distance from the coordinates.
     */
    @SerializedName("latitude")
    @Nullable
    private float latitude;
    @SerializedName("longitude")
    @Nullable
    private float longitude;
    @SerializedName("distance")
    @Nullable
    private float distance;
    @SerializedName("jid")
    @Nullable
    private String jid;
    @SerializedName("can_charge")
    @Nullable
    private boolean canCharge;
    /**
     * The JSON key is the camelCase isFollow, and the accessors are isFollow() and setFollow.
     */
    @SerializedName("isFollow")
    @Nullable
    private boolean isFollow;
    @SerializedName("acceptedThisMission")
    @Nullable
    private boolean acceptedThisMission;
    /**
     * profile is a nested object, so Profile must also be Serializable for a MissionUser to be
     * written out by Java serialization.
     */
    @SerializedName("profile")
    @Nullable
    private Profile profile;

    public float getDistance() {
        return distance;
    }

    public String getEmail() {
        return email;
    }

    public String getFirst_name() {
        return first_name;
    }

    public long getId() {
        return id;
    }

    public String getJid() {
        return jid;
    }

    public String getLast_name() {
        return last_name;
    }

    public float getLatitude() {
        return latitude;
    }

    public float getLongitude() {
        return longitude;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public Profile getProfile() {
        return profile;
    }

    public String getUsername() {
        return username;
    }

    public boolean isAcceptedThisMission() {
        return acceptedThisMission;
    }

    public boolean isCanCharge() {
        return canCharge;
    }

    public boolean isFollow() {
        return isFollow;
    }

    public void setAcceptedThisMission(boolean acceptedThisMission) {
        this.acceptedThisMission = acceptedThisMission;
    }

    public void setCanCharge(boolean canCharge) {
        this.canCharge = canCharge;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public void setFollow(boolean follow) {
        isFollow = follow;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public void setLatitude(float latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(float longitude) {
        this.longitude = longitude;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public void setProfile(Profile profile) {
        this.profile = profile;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Copies id, username, email, canCharge, isFollow, jid and profile into a fresh User.
     * first_name, last_name, phone_number, latitude, longitude, distance and acceptedThisMission
     * are not carried over, so the returned User holds whatever a new User starts with for those
     * fields. Each call returns a new object.
     */
    public User toUser() {
        User user = new User();
        user.setId(id);
        user.setUsername(username);
        user.setEmail(email);
        user.setCanCharge(canCharge);
        user.setFollow(isFollow);
        user.setJid(jid);
        user.setProfile(profile);
        return user;
    }
}
