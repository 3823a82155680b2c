/*
 * Holds a recorded video's path, its record time and an optional audio path, with Path and
 * RecordTime also open as public fields.
 */
package app.com.myscoop.models;

public class VideoRecordInfo {
    public String Path;
    private String audioPath;
    public double RecordTime;
    /**
     * RecordTime stays 0.0 with this constructor, and audioPath stays null until setAudioPath is
     * called.
     */
    public VideoRecordInfo(String path){
        Path = path;
    }
    public VideoRecordInfo(String path, double recordTime){
        Path = path;
        RecordTime = recordTime;
    }

    public String getAudioPath() {
        return audioPath;
    }

    public String getPath() {
        return Path;
    }

    public void setAudioPath(String audioPath) {
        this.audioPath = audioPath;
    }

    public void setPath(String path) {
        Path = path;
    }
}
