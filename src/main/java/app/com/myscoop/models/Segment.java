/*
 * Serializable device and location profile of one user, which Gson maps from snake_case keys such
 * as user_id, last_country and device_flatform. Coordinates are stored as doubles but exposed
 * through float getters and setters. Every other field is read and written unchanged.
 */
package app.com.myscoop.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Segment  implements Serializable{

    @SerializedName("id")
    private long id;

    @SerializedName("user_id")
    private long user_id;

    @SerializedName("device")
    private String device;

    /**
     * The wire key is spelled device_flatform, the same key UpdateTokenInfo writes.
     */
    @SerializedName("device_flatform")
    private String device_flatform;

    @SerializedName("ip")
    private String ip;

    @SerializedName("last_country")
    private String last_country;

    @SerializedName("register_country")
    private String register_country;

    @SerializedName("mobile_country")
    private String mobile_country;

    @SerializedName("network")
    private String network;

    @SerializedName("os")
    private String os;

    /**
     * Held as a double so Gson reads the full JSON precision, even though the accessors use float.
     */
    @SerializedName("latitude")
    private double latitude;

    @SerializedName("longitude")
    private double longitude;


    public Segment() {
    }


    public String getDevice() {
        return device;
    }

    public String getDevice_flatform() {
        return device_flatform;
    }

    public long getId() {
        return id;
    }

    public String getIp() {
        return ip;
    }

    public String getLast_country() {
        return last_country;
    }


    /**
     * Narrows the stored double to float, which keeps roughly seven significant digits. For
     * example, 10.123456789 comes back as about 10.123457.
     */
    public float getLatitude() {
        return (float) latitude;
    }

    public float getLongitude() {
        return (float) longitude;
    }

    public String getMobile_country() {
        return mobile_country;
    }

    public String getNetwork() {
        return network;
    }

    public String getOs() {
        return os;
    }

    public String getRegister_country() {
        return register_country;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setDevice_flatform(String device_flatform) {
        this.device_flatform = device_flatform;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setLast_country(String last_country) {
        this.last_country = last_country;
    }

    /**
     * A float widens exactly to double, so a value set here reads back unchanged through
     * getLatitude.
     */
    public void setLatitude(float latitude) {
        this.latitude = latitude;
    }

    /**
     * Same widening as setLatitude, so the value round-trips exactly through getLongitude.
     */
    public void setLongitude(float longitude) {
        this.longitude = longitude;
    }

    public void setMobile_country(String mobile_country) {
        this.mobile_country = mobile_country;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setRegister_country(String register_country) {
        this.register_country = register_country;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }
}
