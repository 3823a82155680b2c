/*
 * Pairs a parent post with a reply post and tags each with its timeline item type: TOP_LAYOUT for
 * the parent and BOTTOM_LAYOUT for the reply. Tagging happens in the setters and again in the
 * getters, because Gson fills the fields directly and bypasses the setters.
 */
package app.com.myscoop.models;

import androidx.annotation.Nullable;

import app.com.myscoop.enums.TIMELINE_ITEM_TYPE;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TimelinesReply  implements Serializable {

    @SerializedName("parent")
    @Nullable
    private TimelinePosts parent;

    @SerializedName("scoop")
    @Nullable
    private TimelinePosts scoop;

    public TimelinesReply() {
    }

    /**
     * Re-tags the parent on every read. A null parent is returned as is.
     */
    @Nullable
    public Posts getParent() {
        if (parent != null)
            parent.setTimeline_item_type(TIMELINE_ITEM_TYPE.TOP_LAYOUT);
        return parent;
    }

    @Nullable
    public Posts getScoop() {
        if (scoop != null)
            scoop.setTimeline_item_type(TIMELINE_ITEM_TYPE.BOTTOM_LAYOUT);
        return scoop;
    }

    /**
     * Tags immediately, so the type is already set before any getter is called.
     */
    public void setParent(@Nullable TimelinePosts parent) {
        this.parent = parent;
        if (this.parent!=null)
            this.parent.setTimeline_item_type(TIMELINE_ITEM_TYPE.TOP_LAYOUT);
    }

    public void setScoop(@Nullable TimelinePosts scoop) {
        this.scoop = scoop;
        if (this.scoop!=null)
            this.scoop.setTimeline_item_type(TIMELINE_ITEM_TYPE.BOTTOM_LAYOUT);
    }
}
