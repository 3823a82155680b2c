/*
 * Handles shared changes to a list of posts and leaves the view updates to subclasses through
 * onScoopRemoved and notifyDataChanged. Subclasses must set scoops and context before any of these
 * handlers run.
 */
package app.com.myscoop.adapters;

import android.content.Context;
import android.content.Intent;

import app.com.myscoop.enums.TIMELINE_ITEM_TYPE;
import app.com.myscoop.listeners.IManageScoopsAdapter;
import app.com.myscoop.models.Posts;

import java.util.ArrayList;
import java.util.List;

public abstract class CommonScoopAdapter implements IManageScoopsAdapter {
    protected List<Posts> scoops;
    protected Context context;

    @Override
    public void onDeleteScoop(long indexScoop) {
        // Only the first post with a matching id is removed, because the method returns right
        // after handling it.
        for(int i = 0; i < scoops.size(); i++) {
            if(indexScoop == scoops.get(i).getId()) {
                TIMELINE_ITEM_TYPE timeline_item_type = scoops.get(i).getTimeline_item_type();
                scoops.remove(i);
                onScoopRemoved(i);

                // Removing a BOTTOM_LAYOUT item also removes the item before it. For example, a
                // match at index 5 removes index 5 and then index 4.
                if(timeline_item_type == TIMELINE_ITEM_TYPE.BOTTOM_LAYOUT) {
                    scoops.remove(i - 1);
                    onScoopRemoved(i - 1);
                }

                // The broadcast carries the matched index i and is sent through the stored
                // context.
                Intent intent = new Intent("swipe_refresh_timeline");
                intent.putExtra("POSITION", i);
                context.sendBroadcast(intent);
                return;
            }
        }
    }

    @Override
    public void onDeleteScoopOfUser(long userId) {
        List<Integer> indies = new ArrayList<>();
        for(int i = 0; i < scoops.size(); i++) {
            if(userId == scoops.get(i).getUser().getId())
                indies.add(i);
        }

        // Removing from the last collected index downward keeps the earlier indices valid. With
        // matches at 1 and 3, index 3 goes first and then index 1.
        for(int i = indies.size() - 1; i >= 0; i--) {
            scoops.remove(scoops.get(indies.get(i)));
        }
        notifyDataChanged();
    }

    @Override
    public void onUpdateUIFollowUserForScoops(long userId, boolean isFollow) {
        for(int i = 0; i < scoops.size(); i++) {
            if(userId == scoops.get(i).getUser().getId()) {
                if(scoops.get(i).getUser().isFollow() != isFollow) {
                    scoops.get(i).getUser().setFollow(isFollow);
                }
            }
        }
        // Notifies once after the loop, even when no follow flag changed.
        notifyDataChanged();
    }

    abstract void onScoopRemoved(int i);
    abstract void notifyDataChanged();
}
