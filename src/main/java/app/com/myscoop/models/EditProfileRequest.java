/*
 * Collects the profile fields a user changed, each written under its snake_case JSON key, with
 * name sent as display_name and snapChatLink as snapchat_link. Callers fill it only through
 * setters, since it has no constructor arguments and no getters.
 */
package app.com.myscoop.models;

import com.google.gson.annotations.SerializedName;

/**
 * Profile update body. Only the fields that were set are sent, since Gson leaves out nulls; the
 * coordinates are boxed for the same reason.
 */
public class EditProfileRequest {

    @SerializedName("display_name")
    private String name;

    @SerializedName("bio")
    private String bio;

    @SerializedName("email")
    private String email;

    @SerializedName("phone_number")
    private String phoneNumber;

    @SerializedName("website")
    private String website;

    /**
     * device and language are plain strings sent as given; nothing here checks their format.
     */
    @SerializedName("device")
    private String device;

    @SerializedName("language")
    private String language;

    @SerializedName("location")
    private String location;

    @SerializedName("register_country")
    private String registerCountry;

    /**
     * A coordinate that is never set stays null, but the float setters below autobox, so once set
     * a coordinate cannot be put back to null through them.
     */
    @SerializedName("latitude")
    private Float latitude;

    @SerializedName("longitude")
    private Float longitude;

    @SerializedName("facebook_link")
    private String facebookLink;

    @SerializedName("twitter_link")
    private String twitterLink;

    @SerializedName("instagram_link")
    private String instagramLink;

    @SerializedName("linkedin_link")
    private String linkedinLink;

    @SerializedName("youtube_link")
    private String youtubeLink;

    @SerializedName("snapchat_link")
    private String snapChatLink;

    /**
     * Each String setter stores its argument as is. An empty string is still written out as an
     * empty value, unlike null, so clearing a field and leaving it untouched send different
     * bodies.
     */
    public void setName(String name) {
        this.name = name;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setRegisterCountry(String registerCountry) {
        this.registerCountry = registerCountry;
    }

    /**
     * Passing 0f is not the same as leaving it unset, because 0.0 is sent as a real coordinate.
     */
    public void setLatitude(float latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(float longitude) {
        this.longitude = longitude;
    }

    public void setFacebookLink(String facebookLink) {
        this.facebookLink = facebookLink;
    }

    public void setTwitterLink(String twitterLink) {
        this.twitterLink = twitterLink;
    }

    public void setInstagramLink(String instagramLink) {
        this.instagramLink = instagramLink;
    }

    public void setLinkedinLink(String linkedinLink) {
        this.linkedinLink = linkedinLink;
    }

    public void setYoutubeLink(String youtubeLink) {
        this.youtubeLink = youtubeLink;
    }

    public void setSnapChatLink(String snapChatLink) {
        this.snapChatLink = snapChatLink;
    }
}
