/*
 * Composite holder for a timeline row: it builds the scoop, user, video and exclusive sub-holders
 * on one row view, so a single bind can reach every view the row might have, and it carries an
 * isVideo flag.
 */
package app.com.myscoop.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class TimelineViewHolder extends RecyclerView.ViewHolder {
    public ScoopViewHolder scoopViewHolder;
    public UserViewHolder userViewHolder;
    public VideoScoopHolder videoScoopHolder;
    public ExclusiveViewHolder exclusiveViewHolder;
    /**
     * Set by the constructor and by setVideo; nothing in this class branches on it, and all four
     * sub-holders are built either way.
     */
    public boolean isVideo;

    public TimelineViewHolder(View itemView, boolean isVideo) {
        super(itemView);


        scoopViewHolder = new ScoopViewHolder(itemView);
        userViewHolder = new UserViewHolder(itemView);
        this.isVideo = isVideo;
        videoScoopHolder = new VideoScoopHolder(itemView);
        exclusiveViewHolder = new ExclusiveViewHolder(itemView);
    }

    /**
     * Lets a recycled holder be marked as video or not without being rebuilt.
     */
    public void setVideo(boolean isVideo) {
        this.isVideo = isVideo;
    }

}
