package app.com.myscoop.extensions;

import app.com.myscoop.commons.Constants;

import java.util.UUID;

/**
 * Names for files uploaded to storage. The folder prefix tells the uploader where the file goes,
 * e.g. "covers/1b4e28ba-2fa1-11d2-883f-0016d3cca427.jpg".
 */
public class FileNameExtension {

    public static String getUniqueFileName() {
        return UUID.randomUUID().toString();
    }

    public static String createFileName(boolean isVideo, boolean isAvatar) {
        return (isAvatar ? "avatars/" : "scoops/") + getUniqueFileName() + (isVideo ? Constants.VIDEO_FORMAT : Constants.JPG);
    }

    public static String createFileNameCover() {
        return "covers/" + getUniqueFileName() + Constants.JPG;
    }

    public static String createFileNameMission() {
        return "missions/" + getUniqueFileName() + Constants.JPG;
    }

    public static String createFileNameLogo() {
        return "logo/" + getUniqueFileName() + Constants.JPG;
    }
}
