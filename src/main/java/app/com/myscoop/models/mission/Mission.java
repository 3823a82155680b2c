/*
 * Carries the values of one mission: its place (location name, country code, city, time zone),
 * coordinates, price ceiling, description, background URL, language, hashtag, type, and the
 * scooper and parent ids. Two constructors take the same arguments except the first one, which
 * sets either a number of days until expiry or an expiry time string. The field that is not given
 * keeps its default, 0 for expire_days and null for expire_time. There are no annotations and no
 * null handling, so every getter returns exactly what was stored.
 */
package app.com.myscoop.models.mission;

public class Mission {
    /**
     * Set only by the first constructor or by its setter; it stays 0 when the expire_time
     * constructor is used.
     */
    private int expire_days;
    private String time_zone;
    private String location_name;
    private String country_code;
    private String city;
    /**
     * Latitude and longitude are plain doubles, and nothing here checks their ranges.
     */
    private double latitude;
    private double longitude;
    private String templates;
    /**
     * Stored as a double, but setMax_price accepts only an int, so a fractional ceiling can be set
     * only through a constructor; for example, 9.5 stays 9.5 there, while the setter can only
     * store values such as 9.0.
     */
    private double max_price;
    private String description;
    private String bg_url;
    private String language;
    private String hashtag;
    /**
     * Set only by the second constructor or by its setter; it stays null when the expire_days
     * constructor is used.
     */
    private String expire_time;
    private long scooper_id;
    private long parent_id;
    private int mission_type;

    /**
     * Use this constructor when expiry is a number of days. Arguments of the same type sit side by
     * side, such as latitude and longitude or scooper_id and parent_id, so swapping them still
     * compiles and silently stores the wrong values.
     */
    public Mission(int expire_days, String time_zone, String location_name, String country_code, String city, double latitude, double longitude, String templates, double max_price, String description, long scooper_id, long parent_id, int mission_type, String bg_url, String language, String hashtag) {
        this.expire_days = expire_days;
        this.time_zone = time_zone;
        this.location_name = location_name;
        this.country_code = country_code;
        this.city = city;
        this.latitude = latitude;
        this.longitude = longitude;
        this.templates = templates;
        this.max_price = max_price;
        this.description = description;
        this.scooper_id = scooper_id;
        this.parent_id = parent_id;
        this.mission_type = mission_type;
        this.bg_url = bg_url;
        this.language = language;
        this.hashtag = hashtag;
    }

    /**
     * Use this constructor when expiry is a time string. Apart from that first argument it assigns
     * the same fields as the other constructor, so a field added to one must also be added to the
     * other.
     */
    public Mission(String expire_time, String time_zone, String location_name, String country_code, String city, double latitude, double longitude, String templates, double max_price, String description, long scooper_id, long parent_id, int mission_type, String bg_url, String language, String hashtag) {
        this.expire_time = expire_time;
        this.time_zone = time_zone;
        this.location_name = location_name;
        this.country_code = country_code;
        this.city = city;
        this.latitude = latitude;
        this.longitude = longitude;
        this.templates = templates;
        this.max_price = max_price;
        this.description = description;
        this.scooper_id = scooper_id;
        this.parent_id = parent_id;
        this.mission_type = mission_type;
        this.bg_url = bg_url;
        this.language = language;
        this.hashtag = hashtag;
    }

    public String getBg_url() {
        return bg_url;
    }

    public String getCity() {
        return city;
    }

    public String getCountry_code() {
        return country_code;
    }

    public String getDescription() {
        return description;
    }

    public int getExpire_days() {
        return expire_days;
    }

    public String getExpire_time() {
        return expire_time;
    }

    public String getHashtag() {
        return hashtag;
    }

    public String getLanguage() {
        return language;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getLocation_name() {
        return location_name;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getMax_price() {
        return max_price;
    }

    public int getMission_type() {
        return mission_type;
    }

    public long getParent_id() {
        return parent_id;
    }

    public long getScooper_id() {
        return scooper_id;
    }

    public String getTemplates() {
        return templates;
    }

    public String getTime_zone() {
        return time_zone;
    }

    public void setBg_url(String bg_url) {
        this.bg_url = bg_url;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setExpire_days(int expire_days) {
        this.expire_days = expire_days;
    }

    public void setExpire_time(String expire_time) {
        this.expire_time = expire_time;
    }

    public void setHashtag(String hashtag) {
        this.hashtag = hashtag;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLocation_name(String location_name) {
        this.location_name = location_name;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /**
     * The int argument widens to double on assignment.
     */
    public void setMax_price(int max_price) {
        this.max_price = max_price;
    }

    public void setMission_type(int mission_type) {
        this.mission_type = mission_type;
    }

    public void setParent_id(long parent_id) {
        this.parent_id = parent_id;
    }

    public void setScooper_id(long scooper_id) {
        this.scooper_id = scooper_id;
    }

    public void setTemplates(String templates) {
        this.templates = templates;
    }

    public void setTime_zone(String time_zone) {
        this.time_zone = time_zone;
    }
}
