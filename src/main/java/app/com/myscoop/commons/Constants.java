/*
 * Holds app-wide constants: server URLs built from one root, storage folder paths and file
 * extensions, video length limits, string keys, and the mission template table. The root is read
 * once from the myscoop.server system property when the class loads, with a local address as
 * fallback, and the other URLs are concatenated onto it. DATABASE_NAME is the only non-final
 * field, so readers see whatever value was last assigned to it.
 */
package app.com.myscoop.commons;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * App-wide constants. Every server the app talks to is reached through SERVER_ROOT_URL, read once
 * from the system property myscoop.server.
 */
public class Constants {

    /**
     * Read during class initialisation, so setting the property after Constants has loaded changes
     * none of these URLs.
     */
    public static final String SERVER_ROOT_URL = System.getProperty("myscoop.server", "http://127.0.0.1:8080/");
    public static final String API_SERVER_ROOT_URL = SERVER_ROOT_URL + "api/";
    public static final String NEW_API_SERVER_ROOT_URL = SERVER_ROOT_URL + "new-api/";
    public static final String PAYMENT_SERVER_ROOT_URL = SERVER_ROOT_URL + "payment/";

    public static final String PACKAGE_NAME = "app.com.myscoop";
    /**
     * Set to the signed-in username by the camera screens, so each user has their own database.
     */
    public static String DATABASE_NAME = "myscoop";
    public static final int DATABASE_VERSION = 1;

    public static final String DRAFT_PATH = "/MyScoop/Drafts/";
    public static final String NEW_DRAFT_PATH = "/MyScoop/NewDrafts/";
    public static final String PHOTO_PATH = "/MyScoop/Photos/";
    public static final String VIDEO_PATH = "/MyScoop/Videos/";
    public static final String FRAME_PATH = "/MyScoop/Frames/";
    public static final String JPG = ".jpg";
    public static final String VIDEO_FORMAT = ".mp4";

    /**
     * All lengths are milliseconds: 3000 is 3 seconds, 60000 one minute, 120000 two minutes.
     */
    public static final int MIN_VIDEO_LENGTH = 3000;
    public static final int MAX_VIDEO_LENGTH_IN_MS_1_MIN = 60000;
    public static final int MAX_VIDEO_LENGTH_IN_MS_2_MIN = 120000;
    public static final int MinDetectSwipe = 100;
    public static final boolean USE_DEF_CAM = false;

    public static final String COMMENT_BODY = "comment_body";
    public static final String IS_PROCESSING = "is_processing";
    public static final String IS_PROCESSING_AND_UPLOADING = "is_processing_and_uploading";
    public static final String NEED_RELOAD_DRAFT = "need_reload_draft";

    public static final String FIRE_STORE_PREFIX = "myscoop_";
    public static final String CHAT_FLAVORS = "localhost";
    public static final String oneSignalAppId = "00000000-0000-0000-0000-000000000000";
    public static final String SUB_ID = "premium_subscription";
    public static final String TRANS_DECT_K = "";
    public static final String TRANSACTION_STATUS_PAYOUT = "PAID_OUT";
    /**
     * Derived from the same root, so it follows the myscoop.server property like the API URLs.
     */
    public static final String video_introduce_url = SERVER_ROOT_URL + "media/introduce.mp4";

    public static final int SEARCH_BOTH = 0;
    public static final int SEARCH_SCOOPER = 1;

    /**
     * Mission camera styles: template id to the name shown and stored in a mission's templates.
     */
    public static final Map<Integer, String> MISSION_TEMPLATES = new LinkedHashMap<>();

    static {
        // Ids are not contiguous: 1 and 12 have no entry, so get returns null for them.
        // LinkedHashMap iterates in this insertion order, not sorted by name.
        MISSION_TEMPLATES.put(0, "NORMAL");
        MISSION_TEMPLATES.put(2, "BREAKING");
        MISSION_TEMPLATES.put(3, "COVERAGE");
        MISSION_TEMPLATES.put(4, "INTERVIEW");
        MISSION_TEMPLATES.put(5, "LIVE SCORE");
        MISSION_TEMPLATES.put(6, "MOBI SHOW");
        MISSION_TEMPLATES.put(7, "COMPARISON");
        MISSION_TEMPLATES.put(8, "REACTION");
        MISSION_TEMPLATES.put(9, "REVIEW");
        MISSION_TEMPLATES.put(10, "EVENT CALL");
        MISSION_TEMPLATES.put(11, "DISCOVERY");
        MISSION_TEMPLATES.put(13, "VLOG");
        MISSION_TEMPLATES.put(14, "EYEWITNESS");
        MISSION_TEMPLATES.put(15, "CHECK-IN");
    }

    /**
     * The "See Translation" labels of the mission card, per device language (CountryText list).
     */
    public static final String countryText = "[{\"code\":\"en\",\"original_text\":\"See Original\",\"translated_text\":\"See Translation\"}]";
}
