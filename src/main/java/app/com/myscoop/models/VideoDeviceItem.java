/*
 * Mutable record of one on-device video, holding its display name, file path, duration and a
 * selection flag that starts false.
 */
package app.com.myscoop.models;

public class VideoDeviceItem {
    public String name;
    public String videoPath;
    public int duration;
    public boolean isSelected = false;

    public VideoDeviceItem(String name, String videoPath, int duration) {
        this.name = name;
        this.videoPath = videoPath;
        this.duration = duration;
    }
}
