/*
 * Sizes itself so its height always follows its measured width at a 16:9 ratio, whatever height
 * the layout asks for.
 */
package app.com.myscoop.customviews.mission;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class RectImageView extends AppCompatImageView {
    public RectImageView(Context context) {
        super(context);
    }

    public RectImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

    }

    public RectImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Keeps a 16:9 aspect ratio based on the measured width
        int height = (getMeasuredWidth() * 9) / 16;

        // The height spec is overridden, so wrap_content or a fixed height has no effect. A width
        // of 1080 gives 1080 * 9 / 16 = 607, because integer division drops the .5.
        setMeasuredDimension(getMeasuredWidth(), height);
    }
}
