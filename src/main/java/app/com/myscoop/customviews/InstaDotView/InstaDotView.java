/*
 * Draws page dots from two fields. setNoOfPages sets the count and moves the highlight back to the
 * first page; onPageChange moves the highlight. Both redraw the view. No range check is made, so a
 * page number outside 0 to count minus 1 matches no dot.
 */
package app.com.myscoop.customviews.InstaDotView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Row of page dots centred in the view: the current page's dot is larger and white, the others
 * smaller and grey.
 */
public class InstaDotView extends View {
    private static final float ACTIVE_RADIUS_DP = 3.5f;
    private static final float INACTIVE_RADIUS_DP = 2.5f;
    private static final float SPACING_DP = 12f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int noOfPages;
    private int currentPage;

    public InstaDotView(Context context) {
        super(context);
    }

    public InstaDotView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InstaDotView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setNoOfPages(int noOfPages) {
        this.noOfPages = noOfPages;
        currentPage = 0;
        invalidate();
    }

    public void onPageChange(int page) {
        currentPage = page;
        invalidate();
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float spacing = dp(SPACING_DP);
        // The dots span spacing times (count - 1) from the first centre to the last, and half the
        // remaining width goes on each side. Example: width 300 px, spacing 36 px (12 dp at
        // density 3) and 5 pages give a span of 144, so the start is 78 and the centres are 78,
        // 114, 150, 186 and 222.
        float startX = (getWidth() - spacing * (noOfPages - 1)) / 2;
        float centerY = getHeight() / 2f;
        for (int i = 0; i < noOfPages; i++) {
            boolean active = i == currentPage;
            paint.setColor(active ? Color.WHITE : Color.GRAY);
            canvas.drawCircle(startX + i * spacing, centerY, dp(active ? ACTIVE_RADIUS_DP : INACTIVE_RADIUS_DP), paint);
        }
    }
}
