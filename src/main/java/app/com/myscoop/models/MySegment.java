/*
 * Mutable holder for one segment: its id, source path, start and end percentages, a selection flag
 * and a list of frame strings. No setter checks its value; for example, nothing keeps the start
 * below the end.
 */
package app.com.myscoop.models;

import java.util.ArrayList;
import java.util.List;

public class MySegment {

    public float getEndPercent() {
        return endPercent;
    }

    float endPercent;

    public List<String> getFrames() {
        return frames;
    }

    public int getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    public float getStartPercent() {
        return startPercent;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setEndPercent(float endPercent) {
        this.endPercent = endPercent;
    }

    public void setFrames(List<String> frames) {
        this.frames = frames;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setStartPercent(float startPercent) {
        this.startPercent = startPercent;
    }

    float startPercent;
    boolean isSelected;
    List<String> frames;
    String path;
    int id;

    /**
     * Starts frames as an empty list, so getFrames is not null unless setFrames(null) is called.
     */
    public MySegment() {
        frames=new ArrayList<>();
    }
}
