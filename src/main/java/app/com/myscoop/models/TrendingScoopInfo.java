/*
 * Page of trending posts plus the hasNew flag from the same response. Unlike the topic summary,
 * both can be replaced through setters.
 */
package app.com.myscoop.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TrendingScoopInfo {
    @SerializedName("list")
    private List<Posts> mPostsList;

    /**
     * The JSON key is hasNew; false if absent.
     */
    @SerializedName("hasNew")
    private boolean isHasNew;

    public List<Posts> getmPostsList() {
        return mPostsList;
    }

    public TrendingScoopInfo() {
    }

    public boolean isHasNew() {
        return isHasNew;
    }

    public void setHasNew(boolean hasNew) {
        isHasNew = hasNew;
    }

    public void setmPostsList(List<Posts> mPostsList) {
        this.mPostsList = mPostsList;
    }
}
