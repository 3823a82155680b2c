/*
 * Trending list of Topic objects plus the hasNew flag. Gson fills both, and the setters replace
 * them.
 */
package app.com.myscoop.models;

import com.google.gson.annotations.SerializedName;

import io.reactivex.annotations.Nullable;

import java.util.List;

public class TrendingTopicsInfo {
    @SerializedName("list")
    @Nullable
    private List<Topic> mTopics;

    @SerializedName("hasNew")
    @Nullable
    private boolean isHasNew;

    public List<Topic> getmTopics() {
        return mTopics;
    }

    public TrendingTopicsInfo() {
    }

    public boolean isHasNew() {
        return isHasNew;
    }

    public void setHasNew(boolean hasNew) {
        isHasNew = hasNew;
    }

    public void setmTopics(List<Topic> mTopics) {
        this.mTopics = mTopics;
    }
}
