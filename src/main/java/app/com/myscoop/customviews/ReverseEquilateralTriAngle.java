package app.com.myscoop.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.com.myscoop.R;

/**
 * Downward-pointing triangle filling the view: the top edge is the base and the apex sits at the
 * bottom centre. It is the pointer under the translucent hint bubbles, so it uses their colour.
 */
public class ReverseEquilateralTriAngle extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public ReverseEquilateralTriAngle(Context context) {
        super(context);
        init(context);
    }

    public ReverseEquilateralTriAngle(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ReverseEquilateralTriAngle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(ContextCompat.getColor(context, R.color.color_80000000));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        path.reset();
        path.moveTo(0, 0);
        path.lineTo(getWidth(), 0);
        path.lineTo(getWidth() / 2f, getHeight());
        path.close();
        canvas.drawPath(path, paint);
    }
}
