/*
 * Gson-mapped user record: each annotated field binds to one JSON key, and most accessors read or
 * write that field directly. Several flags arrive under two keys, one snake_case and one
 * camelCase, and are kept in separate fields. Their getters OR the pair, and the setters write
 * both, so a value set locally replaces whatever either key carried. getProfile creates an empty
 * Profile on first call when none was set, while getSegment can return null.
 */
package app.com.myscoop.models;

import com.google.gson.annotations.SerializedName;
import com.myscoopapp.sdklient.japiv2.SettingResponse;

import io.reactivex.annotations.Nullable;

import org.joda.time.DateTime;

public class User extends BaseEntity {
    private boolean isSelected;
    /**
     * Primitive fields keep their Java defaults (0 or false) when the JSON omits their key,
     * because parsing leaves untouched any field it finds no key for.
     */
    @SerializedName("business_type")
    @Nullable
    private int businessType;
    @SerializedName("deleted_at")
    @Nullable
    private DateTime deleted_at;
    @SerializedName("can_charge")
    @Nullable
    private boolean canCharge;
    @SerializedName("can_payout")
    @Nullable
    private boolean canPayout;
    @SerializedName("is_blocked")
    @Nullable
    private boolean isBlocked;
    /**
     * Bound to the key "block" and read through hasBeenBlocked(). It is held apart from
     * "is_blocked" above and "isBlock" below, each in its own field.
     */
    @SerializedName("block")
    @Nullable
    private boolean hasBeenBlocked;
    /**
     * Bound to "isBlock", a separate key from "block" despite the similar spelling.
     */
    @SerializedName("isBlock")
    @Nullable
    private boolean hasBlocked;
    @SerializedName("views")
    @Nullable
    private int views;
    @SerializedName("favorites")
    @Nullable
    private int favorites;
    @SerializedName("canSendMission")
    @Nullable
    private boolean canSendMission;
    /**
     * This field and canReceiveChat below hold the same flag read from two keys;
     * isCanReceiveChat() is true if either is true.
     */
    @SerializedName("can_receive_chat")
    @Nullable
    private boolean can_receive_chat;
    @SerializedName("canReceiveChat")
    @Nullable
    private boolean canReceiveChat;
    /**
     * Paired with canReceiveExclusive below; canReceiveExclusive() ORs the two.
     */
    @SerializedName("can_receive_exclusive")
    @Nullable
    private boolean can_receive_exclusive;
    @SerializedName("canReceiveExclusive")
    @Nullable
    private boolean canReceiveExclusive;
    /**
     * Paired with is_following below; isFollow() ORs them and setFollow writes both.
     */
    @Nullable
    @SerializedName("isFollow")
    private boolean isFollow;
    @SerializedName("is_following")
    @Nullable
    private boolean is_following;
    /**
     * Paired with is_reported below; isReportUser() ORs them and setReportUser writes both.
     */
    @Nullable
    @SerializedName("isReportUser")
    private boolean isReportUser;
    @SerializedName("is_reported")
    @Nullable
    private boolean is_reported;
    @SerializedName("last_name")
    @Nullable
    private String last_name;
    @SerializedName("first_name")
    @Nullable
    private String first_name;
    @SerializedName("username")
    @Nullable
    private String username;
    @SerializedName("email")
    @Nullable
    private String email;
    @SerializedName("jid")
    @Nullable
    private String jid;
    @SerializedName("phone_number")
    @Nullable
    private String phone_number;
    @SerializedName("verify_email_status")
    @Nullable
    private int verifyEmailStatus;
    @SerializedName("settings")
    @Nullable
    private SettingResponse settings;
    @SerializedName("timezone")
    @Nullable
    private String timezone;
    @SerializedName("location")
    @Nullable
    private String location;
    /**
     * The JSON key is "user_token" while the Java name is accessToken; parsing and serialization
     * both use the key.
     */
    @SerializedName("user_token")
    @Nullable
    private String accessToken;
    @SerializedName("default_template")
    @Nullable
    private String default_template;
    @SerializedName("firebase_token")
    @Nullable
    private String firebaseToken;
    @SerializedName("checkInterest")
    @Nullable
    private boolean checkInterest;
    @SerializedName("latitude")
    @Nullable
    private float latitude;
    @SerializedName("longitude")
    @Nullable
    private float longitude;
    @Nullable
    @SerializedName("profile")
    private Profile profile;
    /**
     * Uses the androidx Nullable annotation, unlike the rest of the fields; the value is null when
     * no segment was parsed or set.
     */
    @SerializedName("segment")
    @androidx.annotation.Nullable
    private Segment segment;
    @SerializedName("show_maps")
    @Nullable
    private boolean show_maps;
    @SerializedName("isSilent")
    @Nullable
    private boolean isSilent;

    public User() {
    }

    public int getBusinessType() {
        return businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public DateTime getDeleted_at() {
        return deleted_at;
    }

    public void setDeleted_at(DateTime deleted_at) {
        this.deleted_at = deleted_at;
    }

    public boolean isCanCharge() {
        return canCharge;
    }

    public void setCanCharge(boolean canCharge) {
        this.canCharge = canCharge;
    }

    public boolean isCanPayout() {
        return canPayout;
    }

    public void setCanPayout(boolean canPayout) {
        this.canPayout = canPayout;
    }

    public boolean isBlocked() {
        return isBlocked;
    }

    public void setBlocked(boolean blocked) {
        isBlocked = blocked;
    }

    public boolean hasBeenBlocked() {
        return hasBeenBlocked;
    }

    public void setHasBeenBlocked(boolean hasBeenBlocked) {
        this.hasBeenBlocked = hasBeenBlocked;
    }

    public boolean hasBlocked() {
        return hasBlocked;
    }

    public void setHasBlocked(boolean hasBlocked) {
        this.hasBlocked = hasBlocked;
    }

    public int getViews() {
        return views;
    }

    public int getFavorites() {
        return favorites;
    }

    public boolean canSendMission() {
        return canSendMission;
    }

    /**
     * Example: JSON with can_receive_chat false and canReceiveChat true gives true; only both
     * false gives false.
     */
    public boolean isCanReceiveChat() {
        return can_receive_chat || canReceiveChat;
    }

    public void setCanReceiveChat(boolean can_receive_chat) {
        // The chained assignment writes both fields, so afterwards isCanReceiveChat() returns
        // exactly the argument. Writing only one field could leave the other true and make false
        // impossible to set.
        this.can_receive_chat = this.canReceiveChat = can_receive_chat;
    }

    /**
     * True if either can_receive_exclusive or canReceiveExclusive holds true, from parsing or from
     * direct field writes.
     */
    public boolean canReceiveExclusive() {
        return can_receive_exclusive || canReceiveExclusive;
    }

    @Nullable
    public boolean isFollow() {
        // Either key being true is enough for this to return true.
        return is_following || isFollow;
    }

    public void setFollow(@Nullable boolean follow) {
        // Writes is_following and isFollow together so the OR in isFollow() cannot stay true after
        // follow is set to false.
        this.is_following = this.isFollow = follow;
    }

    public boolean isReportUser() {
        // Example: is_reported true and isReportUser false still returns true.
        return is_reported || isReportUser;
    }

    public void setReportUser(boolean reportUser) {
        // Sets both report fields at once so isReportUser() then returns exactly reportUser.
        this.is_reported = this.isReportUser = reportUser;
    }

    public String getLast_name() {
        return last_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getJid() {
        return jid;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public int getVerifyEmailStatus() {
        return verifyEmailStatus;
    }

    public void setVerifyEmailStatus(int verifyEmailStatus) {
        this.verifyEmailStatus = verifyEmailStatus;
    }

    public SettingResponse getSettings() {
        return settings;
    }

    public void setSettings(SettingResponse settings) {
        this.settings = settings;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getDefault_template() {
        return default_template;
    }

    public void setDefault_template(String default_template) {
        this.default_template = default_template;
    }

    public String getFirebaseToken() {
        return firebaseToken;
    }

    public void setFirebaseToken(String firebaseToken) {
        this.firebaseToken = firebaseToken;
    }

    public boolean isCheckInterest() {
        return checkInterest;
    }

    public void setCheckInterest(boolean checkInterest) {
        this.checkInterest = checkInterest;
    }

    public float getLatitude() {
        return latitude;
    }

    public void setLatitude(float latitude) {
        this.latitude = latitude;
    }

    public float getLongitude() {
        return longitude;
    }

    public void setLongitude(float longitude) {
        this.longitude = longitude;
    }

    public Profile getProfile() {
        // Lazy creation: when no profile was parsed or set, an empty Profile is created and
        // stored. Callers therefore never get null, and later calls return the same instance.
        // setProfile(null) only makes the next call create a fresh one.
        if (profile == null) {
            profile = new Profile();
        }
        return profile;
    }

    public void setProfile(Profile profile) {
        this.profile = profile;
    }

    @androidx.annotation.Nullable
    public Segment getSegment() {
        // Returns null when the JSON had no segment key or it was null.
        return segment;
    }

    public void setSegment(@androidx.annotation.Nullable Segment segment) {
        this.segment = segment;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isShow_maps() {
        return show_maps;
    }

    public void setShow_maps(boolean show_maps) {
        this.show_maps = show_maps;
    }

    public boolean isSilent() {
        return isSilent;
    }
}
