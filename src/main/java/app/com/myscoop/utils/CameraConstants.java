package app.com.myscoop.utils;

/**
 * Camera and media constants. TEMPLATES_NAME is indexed by template pager page: 0 and 16 are the
 * edge pages, 1 the plain camera, 2 to 15 the templates.
 */
public class CameraConstants {

    /**
     * Media is kept in the app's own external files directory rather than shared storage.
     */
    public static final boolean isInternal = true;

    public static final String LOCATION_UNVERIFIED = "Location unverified";
    public static final String recordingText = "Recording";
    public static final String pasedText = "Paused";
    public static final String WEATHER_API_XU_KEY = "weather-api-key";

    public static final String[] TEMPLATES = {"BREAKING", "COVERAGE", "INTERVIEW", "LIVE SCORE", "MOBI SHOW",
            "COMPARISON", "REACTION", "REVIEW", "EVENT CALL", "DISCOVERY", "ANONYMOUS", "VLOG", "EYEWITNESS",
            "CHECK-IN"};

    public static final String[] TEMPLATES_NAME = {"", "", "BREAKING", "COVERAGE", "INTERVIEW", "LIVE SCORE",
            "MOBI SHOW", "COMPARISON", "REACTION", "REVIEW", "EVENT CALL", "DISCOVERY", "ANONYMOUS", "VLOG",
            "EYEWITNESS", "CHECK-IN", ""};

    /**
     * Camera filter configurations, one filter page each; the first is no filter.
     */
    public static final String[] EFFECT_CONFIGS = {"", "@adjust saturation 0", "@adjust brightness 0.15",
            "@adjust contrast 1.3", "@adjust hue 30"};
}
