// Stands in for the ratio layout library's RatioFrameLayout: a FrameLayout held to a width:height ratio.
package com.ritesh.ratiolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.ritesh.ratiolayout.models.enums.FixedAttribute;

/**
 * Until setRatio is called it measures as a plain FrameLayout. With WIDTH fixed the height follows
 * the measured width, with HEIGHT fixed the width follows the height.
 */
public class RatioFrameLayout extends FrameLayout {
    private FixedAttribute fixedAttribute;
    private float horizontalRatio;
    private float verticalRatio;

    public RatioFrameLayout(Context context) {
        super(context);
    }

    public RatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RatioFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRatio(FixedAttribute fixedAttribute, float horizontalRatio, float verticalRatio) {
        this.fixedAttribute = fixedAttribute;
        this.horizontalRatio = horizontalRatio;
        this.verticalRatio = verticalRatio;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (fixedAttribute == null || horizontalRatio <= 0 || verticalRatio <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        if (fixedAttribute == FixedAttribute.WIDTH) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = Math.round(width * verticalRatio / horizontalRatio);
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        } else {
            int height = MeasureSpec.getSize(heightMeasureSpec);
            int width = Math.round(height * horizontalRatio / verticalRatio);
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }
}
