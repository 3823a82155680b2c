/*
 * Holds a publisher's contact details and mission quotas, bound from JSON by @SerializedName. The
 * constructor fills the ten text fields. The two remaining-mission counts and the free-mission
 * flag stay at 0 and false until their setters are called or JSON supplies them. All getters
 * return stored values unchanged, so any String may be null.
 */
package app.com.myscoop.models.mission;

import com.google.gson.annotations.SerializedName;

import io.reactivex.annotations.Nullable;

import java.io.Serializable;

public class PublisherInfo implements Serializable {

    @SerializedName("website")
    @Nullable
    private String website;
    @SerializedName("social_url_1")
    @Nullable
    private String social_url_1;
    @SerializedName("social_url_2")
    @Nullable
    private String social_url_2;
    @SerializedName("social_url_3")
    @Nullable
    private String social_url_3;
    @SerializedName("name")
    @Nullable
    private String name;
    @SerializedName("business_name")
    @Nullable
    private String business_name;
    @SerializedName("address")
    @Nullable
    private String address;
    @SerializedName("phone_number")
    @Nullable
    private String phone_number;
    @SerializedName("email")
    @Nullable
    private String email;
    @SerializedName("description")
    @Nullable
    private String description;
    /**
     * public_mission_remains and private_mission_remains are plain int counts; nothing here checks
     * them against zero or lowers them.
     */
    @SerializedName("public_mission_remains")
    @Nullable
    private int public_mission_remains;
    @SerializedName("private_mission_remains")
    @Nullable
    private int private_mission_remains;
    /**
     * The key is_not_use_free_mission_yet maps to this field, read through isNotUseFreeMission()
     * and written through setNotUseFreeMission; a missing key reads as false.
     */
    @SerializedName("is_not_use_free_mission_yet")
    @Nullable
    private boolean isNotUseFreeMission;

    /**
     * Arguments are stored in parameter order with no checks, so swapping two of them, for example
     * email and phone_number, mixes up those fields without any error. Nulls are kept as null.
     */
    public PublisherInfo(String website, String social_url_1, String social_url_2,
                         String social_url_3, String name, String business_name,
                         String address, String phone_number, String email, String description) {
        this.website = website;
        this.social_url_1 = social_url_1;
        this.social_url_2 = social_url_2;
        this.social_url_3 = social_url_3;
        this.name = name;
        this.business_name = business_name;
        this.address = address;
        this.phone_number = phone_number;
        this.email = email;
        this.description = description;
    }

    public String getAddress() {
        return address;
    }

    public String getBusiness_name() {
        return business_name;
    }

    public String getDescription() {
        return description;
    }

    public String getEmail() {
        return email;
    }

    public String getName() {
        return name;
    }

    public String getPhone_number() {
        return phone_number;
    }

    /**
     * Counts come back exactly as set, so a negative value passed to a setter is returned as is.
     */
    public int getPrivate_mission_remains() {
        return private_mission_remains;
    }

    public int getPublic_mission_remains() {
        return public_mission_remains;
    }

    public String getSocial_url_1() {
        return social_url_1;
    }

    public String getSocial_url_2() {
        return social_url_2;
    }

    public String getSocial_url_3() {
        return social_url_3;
    }

    public String getWebsite() {
        return website;
    }

    /**
     * The accessor name drops the "yet" of its JSON key.
     */
    public boolean isNotUseFreeMission() {
        return isNotUseFreeMission;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBusiness_name(String business_name) {
        this.business_name = business_name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNotUseFreeMission(boolean notUseFreeMission) {
        isNotUseFreeMission = notUseFreeMission;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public void setPrivate_mission_remains(int private_mission_remains) {
        this.private_mission_remains = private_mission_remains;
    }

    public void setPublic_mission_remains(int public_mission_remains) {
        this.public_mission_remains = public_mission_remains;
    }

    public void setSocial_url_1(String social_url_1) {
        this.social_url_1 = social_url_1;
    }

    public void setSocial_url_2(String social_url_2) {
        this.social_url_2 = social_url_2;
    }

    public void setSocial_url_3(String social_url_3) {
        this.social_url_3 = social_url_3;
    }

    public void setWebsite(String website) {
        this.website = website;
    }
}
