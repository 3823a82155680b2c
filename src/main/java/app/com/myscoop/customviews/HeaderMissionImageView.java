/*
 * Image view that adds no behaviour of its own to the AppCompat image view; each of its three
 * constructors passes its arguments straight to the matching superclass constructor.
 */
package app.com.myscoop.customviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Header picture of a mission; sized and scaled by its layout.
 */
public class HeaderMissionImageView extends AppCompatImageView {
    public HeaderMissionImageView(Context context) {
        super(context);
    }

    public HeaderMissionImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeaderMissionImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
