/*
 * ListView whose child layout pass can be switched off. While setBlockLayoutChildren(true) is in
 * effect, layoutChildren returns without running the ListView implementation, so rows keep their
 * current positions until the flag is cleared and a later layout pass runs.
 */
package app.com.myscoop.customviews;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ListView;

import androidx.annotation.RequiresApi;

public class ChatListView extends ListView {

    /**
     * Starts false, so the list lays out its children normally until told otherwise.
     */
    private boolean blockLayoutChildren = false;

    public ChatListView(Context context) {
        super(context);
    }

    public ChatListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ChatListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void layoutChildren() {
        if (!blockLayoutChildren)
            super.layoutChildren();
    }

    public void setBlockLayoutChildren(boolean block) {
        this.blockLayoutChildren = block;
    }
}
