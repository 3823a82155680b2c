// Stands in for Android Image Cropper's CropImageView: a picture with a crop window held to an aspect ratio.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * The crop window starts as the largest centred rectangle of the aspect ratio (the whole picture
 * until one is set) and can be dragged over the picture. getCroppedImage cuts that window out of
 * the bitmap.
 */
public class CropImageView extends FrameLayout {
    private final ImageView imageView;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint();
    private final RectF window = new RectF();
    private Bitmap bitmap;
    private int aspectRatioX;
    private int aspectRatioY;
    private float lastX;
    private float lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        borderPaint.setColor(0xAAFFFFFF);
        shadePaint.setColor(0xB0000000);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        imageView.setImageBitmap(bitmap);
        resetWindow();
    }

    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
        resetWindow();
    }

    public Bitmap getCroppedImage() {
        if (bitmap == null) {
            return null;
        }
        int left = Math.round(window.left);
        int top = Math.round(window.top);
        int width = Math.max(1, Math.min(bitmap.getWidth() - left, Math.round(window.width())));
        int height = Math.max(1, Math.min(bitmap.getHeight() - top, Math.round(window.height())));
        return Bitmap.createBitmap(bitmap, left, top, width, height);
    }

    /**
     * The first window fills the largest centred rectangle with no inset, whereas the library's
     * view pulls its first window in from the edges by a padding ratio.
     */
    private void resetWindow() {
        if (bitmap == null) {
            return;
        }
        float width = bitmap.getWidth();
        float height = bitmap.getHeight();
        if (aspectRatioX > 0 && aspectRatioY > 0) {
            if (width * aspectRatioY > height * aspectRatioX) {
                width = height * aspectRatioX / aspectRatioY;
            } else {
                height = width * aspectRatioY / aspectRatioX;
            }
        }
        float left = (bitmap.getWidth() - width) / 2;
        float top = (bitmap.getHeight() - height) / 2;
        window.set(left, top, left + width, top + height);
        invalidate();
    }

    private float scale() {
        return Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
    }

    private RectF windowOnScreen() {
        float scale = scale();
        float offsetX = (getWidth() - bitmap.getWidth() * scale) / 2;
        float offsetY = (getHeight() - bitmap.getHeight() * scale) / 2;
        return new RectF(offsetX + window.left * scale, offsetY + window.top * scale,
                offsetX + window.right * scale, offsetY + window.bottom * scale);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        RectF onScreen = windowOnScreen();
        Path shade = new Path();
        shade.setFillType(Path.FillType.EVEN_ODD);
        shade.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        shade.addRect(onScreen, Path.Direction.CW);
        canvas.drawPath(shade, shadePaint);
        canvas.drawRect(onScreen, borderPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (!windowOnScreen().contains(event.getX(), event.getY())) {
                    return false;
                }
                lastX = event.getX();
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            // A drag only moves the window and its size never changes, unlike the library's view,
            // where dragging a corner or an edge resizes the crop window.
            case MotionEvent.ACTION_MOVE:
                float scale = scale();
                float dx = (event.getX() - lastX) / scale;
                float dy = (event.getY() - lastY) / scale;
                dx = Math.max(-window.left, Math.min(bitmap.getWidth() - window.right, dx));
                dy = Math.max(-window.top, Math.min(bitmap.getHeight() - window.bottom, dy));
                window.offset(dx, dy);
                lastX = event.getX();
                lastY = event.getY();
                invalidate();
                return true;
            default:
                return true;
        }
    }
}
