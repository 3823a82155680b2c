/*
 * Holds a user's public profile as Gson reads it from JSON, each @SerializedName giving the key:
 * activity counts and rating score, display text, avatar and cover URLs, social links, contact
 * details and social sign-in tokens. Each field has a plain getter and most have setters;
 * socialFlatform and shareLink have only getters, so this class offers no way to set them other
 * than deserialization. A few getters turn null into an empty string while the rest return the raw
 * value, so callers must know which is which. Implementing Serializable lets the whole object,
 * tokens included, go through Java serialization.
 */
package app.com.myscoop.models;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Profile implements Serializable{
    @SerializedName("view")
    @Nullable
    private int views;

    /**
     * Float score from rating_score; 0 when absent, same as a real zero score.
     */
    @SerializedName("rating_score")
    @Nullable
    private float ratingScore;

    @SerializedName("dislike")
    @Nullable
    private int dislikes;

    @SerializedName("like")
    @Nullable
    private int likes;

    @SerializedName("post")
    @Nullable
    private int posts;

    @SerializedName("display_name")
    @Nullable
    private String displayName;

    /**
     * The key is oneline_status exactly as written; changing that string to match the field name
     * would stop the status from loading.
     */
    @SerializedName("oneline_status")
    @Nullable
    private String onlineStatus;

    /**
     * avatar_url and cover_url land in uAvatar and uCover, reached through getuAvatar and
     * getuCover.
     */
    @SerializedName("avatar_url")
    @Nullable
    private String uAvatar;

    @SerializedName("cover_url")
    @Nullable
    private String uCover;

    /**
     * Java serialization of a Profile with a non-null photo succeeds only if Image is itself
     * Serializable.
     */
    @SerializedName("photo")
    @Nullable
    private Image photo;

    @SerializedName("website")
    @Nullable
    private String website;

    @SerializedName("bio")
    @Nullable
    private String biography;

    @SerializedName("missions")
    @Nullable
    private int missions;

    @SerializedName("status")
    @Nullable
    private int status;

    @SerializedName("following")
    @Nullable
    private int following;

    /**
     * following and follower are plain counts from the payload, not lists of users.
     */
    @SerializedName("follower")
    @Nullable
    private int follower;

    @SerializedName("sold_scoops")
    @Nullable
    private int soldScoops;

    @SerializedName("location")
    @Nullable
    private String location;

    /**
     * Kept as the raw string from birth_date; no date parsing happens here.
     */
    @SerializedName("birth_date")
    @Nullable
    private String birthDate;

    /**
     * Social links are stored as raw strings and returned unchanged, null when absent.
     */
    @SerializedName("facebook_link")
    @Nullable
    private String facebookLink;

    @SerializedName("snapchat_link")
    @Nullable
    private String snapChatLink;

    @SerializedName("instagram_link")
    @Nullable
    private String instagramLink;

    @SerializedName("twitter_link")
    @Nullable
    private String twitterLink;

    @SerializedName("linkedin_link")
    @Nullable
    private String linkedinLink;

    @SerializedName("youtube_link")
    @Nullable
    private String youtubeLink;

    @SerializedName("favorite")
    @Nullable
    private int favorite;

    /**
     * Loaded from the plain email and phone_number keys; the public prefix exists only in the
     * field names.
     */
    @SerializedName("email")
    @Nullable
    private String publicEmail;

    @SerializedName("phone_number")
    @Nullable
    private String publicPhoneNumber;

    @SerializedName("social_id")
    @Nullable
    private long socialId;

    /**
     * access_token, access_token_secret and token fill twitterToken, twitterSecretToken and
     * facebookToken; none is transient, so they travel with the object through Java serialization
     * and through Gson output.
     */
    @SerializedName("access_token")
    @Nullable
    private String twitterToken;

    @SerializedName("access_token_secret")
    @Nullable
    private String twitterSecretToken;

    @SerializedName("token")
    @Nullable
    private String facebookToken;

    /**
     * The key is spelled social_flatform; with no setter, the value only arrives from the payload.
     */
    @SerializedName("social_flatform")
    @Nullable
    private int socialFlatform;

    @SerializedName("repost")
    @Nullable
    private int reposts;

    /**
     * Like socialFlatform, shareLink has a getter but no setter.
     */
    @SerializedName("share_link")
    @Nullable
    private String shareLink;

    /**
     * Gson fills verifyType from type_verify; 0 when absent.
     */
    @SerializedName("type_verify")
    @Nullable
    private int verifyType;

    /**
     * Two separate flags, is_verified_email here and is_verified below, each with its own getter
     * and setter.
     */
    @SerializedName("is_verified_email")
    private boolean is_verified_email;

    @SerializedName("logo_url")
    private String logoUrl;

    @SerializedName("language")
    private String language;

    @SerializedName("is_verified")
    private boolean is_verified;

    @SerializedName("device")
    private String device;

    public int getViews() {
        return views;
    }

    public void setViews(int views) {
        this.views = views;
    }

    public float getRatingScore() {
        return ratingScore;
    }

    public void setRatingScore(float ratingScore) {
        this.ratingScore = ratingScore;
    }

    public int getDislikes() {
        return dislikes;
    }

    public void setDislikes(int dislikes) {
        this.dislikes = dislikes;
    }

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public int getPosts() {
        return posts;
    }

    public void setPosts(int posts) {
        this.posts = posts;
    }

    /**
     * Null becomes an empty string; getLogoUrl, getLanguage and getDevice do the same, while
     * getters such as getOnlineStatus and getBiography return null as stored.
     */
    public String getDisplayName() {
        return displayName == null ? "" : displayName;
    }

    /**
     * Stores null as given; getDisplayName hides it.
     */
    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getOnlineStatus() {
        return onlineStatus;
    }

    public void setOnlineStatus(String onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public Image getPhoto() {return photo;}

    public void setPhoto(Image photo) {
        this.photo = photo;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getBiography() {
        return biography;
    }

    public void setBiography(String biography) {
        this.biography = biography;
    }

    public int getMissions() {
        return missions;
    }

    public void setMissions(int missions) {
        this.missions = missions;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getFollowing() {
        return following;
    }

    public void setFollowing(int following) {
        this.following = following;
    }

    public int getFollower() {
        return follower;
    }

    public void setFollower(int follower) {
        this.follower = follower;
    }

    public int getSoldScoops() {
        return soldScoops;
    }

    public void setSoldScoops(int soldScoops) {
        this.soldScoops = soldScoops;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public String getFacebookLink() {
        return facebookLink;
    }

    public void setFacebookLink(String facebookLink) {
        this.facebookLink = facebookLink;
    }

    public String getSnapChatLink() {
        return snapChatLink;
    }

    public void setSnapChatLink(String snapChatLink) {
        this.snapChatLink = snapChatLink;
    }

    public String getInstagramLink() {
        return instagramLink;
    }

    public void setInstagramLink(String instagramLink) {
        this.instagramLink = instagramLink;
    }

    public String getTwitterLink() {
        return twitterLink;
    }

    public void setTwitterLink(String twitterLink) {
        this.twitterLink = twitterLink;
    }

    public String getLinkedinLink() {
        return linkedinLink;
    }

    public void setLinkedinLink(String linkedinLink) {
        this.linkedinLink = linkedinLink;
    }

    public String getYoutubeLink() {
        return youtubeLink;
    }

    public void setYoutubeLink(String youtubeLink) {
        this.youtubeLink = youtubeLink;
    }

    public int getFavorite() {
        return favorite;
    }

    public void setFavorite(int favorite) {
        this.favorite = favorite;
    }

    public String getuAvatar() {
        return uAvatar;
    }

    public void setuAvatar(String uAvatar) {
        this.uAvatar = uAvatar;
    }

    public String getuCover() {
        return uCover;
    }

    public void setuCover(String uCover) {
        this.uCover = uCover;
    }

    public String getPublicEmail() {
        return publicEmail;
    }

    public void setPublicEmail(String publicEmail) {
        this.publicEmail = publicEmail;
    }

    public String getPublicPhoneNumber() {
        return publicPhoneNumber;
    }

    public void setPublicPhoneNumber(String publicPhoneNumber) {
        this.publicPhoneNumber = publicPhoneNumber;
    }

    public long getSocialId() {
        return socialId;
    }

    public void setSocialId(long socialId) {
        this.socialId = socialId;
    }

    public String getTwitterToken() {
        return twitterToken;
    }

    public void setTwitterToken(String twitterToken) {
        this.twitterToken = twitterToken;
    }

    public String getTwitterSecretToken() {
        return twitterSecretToken;
    }

    public void setTwitterSecretToken(String twitterSecretToken) {
        this.twitterSecretToken = twitterSecretToken;
    }

    public int getVerifyType() {
        return verifyType;
    }

    public void setVerifyType(int verifyType) {
        this.verifyType = verifyType;
    }

    public String getFacebookToken() {
        return facebookToken;
    }

    public void setFacebookToken(String facebookToken) {
        this.facebookToken = facebookToken;
    }

    /**
     * Returns 0 when social_flatform was absent, since nothing in this class sets it.
     */
    public int getSocialFlatform() {
        return socialFlatform;
    }

    public int getReposts() {
        return reposts;
    }

    public void setReposts(int reposts) {
        this.reposts = reposts;
    }

    public String getShareLink() {
        return shareLink;
    }

    public boolean isIs_verified_email() {
        return is_verified_email;
    }

    public void setIs_verified_email(boolean is_verified_email) {
        this.is_verified_email = is_verified_email;
    }

    public String getLogoUrl() {
        return logoUrl == null ? "" : logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getLanguage() {
        return language == null ? "" : language;
    }

    /**
     * Accepts null, which getLanguage reports as an empty string.
     */
    public void setLanguage(String language) {
        this.language = language;
    }

    public boolean isIs_verified() {
        return is_verified;
    }

    public void setIs_verified(boolean is_verified) {
        this.is_verified = is_verified;
    }

    /**
     * Same null-to-empty rule as getDisplayName; unlike the device getter of Posts, no null text
     * is stripped.
     */
    public String getDevice() {
        return device == null ? "" : device;
    }

    public void setDevice(String device) {
        this.device = device;
    }
}
