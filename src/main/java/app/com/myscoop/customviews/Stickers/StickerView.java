/*
 * Keeps an ordered list of stickers, each placed by its own matrix, and draws them over the child
 * views in dispatchDraw. Stickers added before layout wait in unplaced with their requested size
 * until onSizeChanged gives the view a size, and until then they are neither drawn nor hit-tested.
 * Touch handling is a small state machine in mode. A down picks the topmost sticker under the
 * finger and copies its matrix. A move past the touch slop becomes a drag and a second pointer
 * becomes a zoom, and each is rebuilt from that copy. The up reports the outcome to the listener.
 */
package app.com.myscoop.customviews.Stickers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Layer of stickers over the picture being edited. One finger drags a sticker, two fingers scale
 * and turn it about its centre, and a sticker dropped with the finger in the delete area (a 96 dp
 * wide band along the bottom 120 dp, centred) is removed. A touch that misses every sticker is
 * left to the views below. Stickers are drawn in the order added, so draw(canvas) on this view
 * gives the sticker layer as a picture. While not clickable it ignores touches.
 */
public class StickerView extends FrameLayout {
    /**
     * Gesture states for the current touch; MODE_NONE after a down means a tap unless the finger
     * moves past the slop or a second finger lands.
     */
    private static final int MODE_NONE = 0;
    private static final int MODE_DRAG = 1;
    private static final int MODE_ZOOM = 2;
    private static final float DELETE_AREA_WIDTH_DP = 96f;
    private static final float DELETE_AREA_HEIGHT_DP = 120f;

    private final List<Sticker> stickers = new ArrayList<>();
    /**
     * Stickers added before the view had a size; they are placed once it has one.
     */
    private final List<Sticker> unplaced = new ArrayList<>();
    /**
     * Requested width and height for each entry of unplaced at the same index; the two lists are
     * always added to, removed from and cleared together.
     */
    private final List<int[]> unplacedSizes = new ArrayList<>();
    /**
     * Copy of the handled sticker's matrix taken at the down or at the second finger's down; each
     * move rebuilds the matrix from it, applying the total change since then rather than a step.
     */
    private final Matrix downMatrix = new Matrix();
    /**
     * Distance in pixels one finger must move before a touch counts as a drag instead of a tap.
     */
    private final int touchSlop;
    private OnStickerOperationListener onStickerOperationListener;
    private Sticker handlingSticker;
    private int margin;
    private int mode = MODE_NONE;
    private float downX, downY;
    private float oldDistance, oldRotation;
    /**
     * The sticker and event time of the last tap, kept to detect a double tap.
     */
    private Sticker lastClickedSticker;
    private long lastClickTime;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Clickable by default; when this is turned off, onTouchEvent returns false at once.
        setClickable(true);
        setWillNotDraw(false);
    }

    public void setOnStickerOperationListener(OnStickerOperationListener onStickerOperationListener) {
        this.onStickerOperationListener = onStickerOperationListener;
    }

    /**
     * Width in pixels kept free on the left; new stickers are centred in the rest.
     */
    public void setMargin(int margin) {
        this.margin = margin;
    }

    public int getStickerCount() {
        return stickers.size();
    }

    public void addSticker(Sticker sticker) {
        // Width 0 selects the default fit in placeSticker; the height is stored but never used for
        // scaling.
        addSticker(sticker, 0, 0);
    }

    /**
     * The sticker is scaled to the given width (its height follows); with no width it is scaled
     * down to half the view if larger.
     */
    public void addSticker(Sticker sticker, int width, int height) {
        stickers.add(sticker);
        // Without a size the centring would be worked out against zero, so placement waits for
        // onSizeChanged, while the sticker is still counted and reported as added.
        if (getWidth() == 0 || getHeight() == 0) {
            unplaced.add(sticker);
            unplacedSizes.add(new int[]{width, height});
        } else {
            placeSticker(sticker, width);
        }
        if (onStickerOperationListener != null) {
            onStickerOperationListener.onStickerAdded(sticker);
        }
        invalidate();
    }

    private void placeSticker(Sticker sticker, int width) {
        // Example: a 1080 x 1920 view, margin 0, and a 1200 x 600 sticker with no width give a
        // scale of min(1, 540/1200, 960/600) = 0.45, so it shows 540 x 270 at (270, 825); with
        // width 300 the scale is 0.25 whatever the height.
        float areaWidth = getWidth() - margin;
        float scale;
        if (width > 0 && sticker.getWidth() > 0) {
            scale = width / (float) sticker.getWidth();
        } else {
            // Math.max(1, ...) keeps a zero-sized sticker from dividing by zero, and the outer min
            // means this default never scales a sticker up.
            scale = Math.min(1f, Math.min(areaWidth / 2 / Math.max(1, sticker.getWidth()),
                    getHeight() / 2f / Math.max(1, sticker.getHeight())));
        }
        Matrix matrix = sticker.getMatrix();
        // Reset first, so a sticker placed again loses any earlier move, scale or turn.
        matrix.reset();
        matrix.postScale(scale, scale);
        matrix.postTranslate(margin + (areaWidth - sticker.getWidth() * scale) / 2,
                (getHeight() - sticker.getHeight() * scale) / 2);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Waiting stickers are placed against the new size; stickers placed earlier are not moved
        // when the view is resized again.
        if (w > 0 && h > 0) {
            for (int i = 0; i < unplaced.size(); i++) {
                placeSticker(unplaced.get(i), unplacedSizes.get(i)[0]);
            }
            unplaced.clear();
            unplacedSizes.clear();
        }
    }

    public void remove(Sticker sticker) {
        stickers.remove(sticker);
        int index = unplaced.indexOf(sticker);
        if (index >= 0) {
            unplaced.remove(index);
            unplacedSizes.remove(index);
        }
        // Clearing handlingSticker makes the remaining moves of a gesture in progress do nothing,
        // since a removed sticker can no longer be moved.
        if (handlingSticker == sticker) {
            handlingSticker = null;
        }
        invalidate();
    }

    public void removeAllStickers() {
        stickers.clear();
        unplaced.clear();
        unplacedSizes.clear();
        handlingSticker = null;
        invalidate();
    }

    /**
     * Moves the sticker last touched above all the others.
     */
    public void bringToFrontCurrentSticker() {
        // remove returns false when the sticker is no longer in the list, so a removed sticker is
        // not put back.
        if (handlingSticker != null && stickers.remove(handlingSticker)) {
            stickers.add(handlingSticker);
            invalidate();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children draw first, so stickers appear above child views, and later entries in the list
        // are drawn over earlier ones.
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            if (!unplaced.contains(sticker)) {
                sticker.draw(canvas);
            }
        }
    }

    private boolean isInDeleteArea(float x, float y) {
        float areaWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DELETE_AREA_WIDTH_DP, getResources().getDisplayMetrics());
        float areaHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DELETE_AREA_HEIGHT_DP, getResources().getDisplayMetrics());
        // Only the finger position is tested, not the sticker's bounds. Example at density 3: the
        // band is 288 x 360 px, so on a 1080 x 1920 view it covers x from 396 to 684 and y from
        // 1560 down.
        return Math.abs(x - getWidth() / 2f) <= areaWidth / 2 && y >= getHeight() - areaHeight;
    }

    private Sticker findSticker(float x, float y) {
        // Searches from the end of the list, the top of the drawing order, so overlapping stickers
        // resolve to the one drawn last.
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (!unplaced.contains(stickers.get(i)) && stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }

    private static float distance(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    private static float rotation(MotionEvent event) {
        // Angle in degrees of the line between the first two pointers; its change since the second
        // finger went down is the turn applied.
        return (float) Math.toDegrees(Math.atan2(event.getY(0) - event.getY(1), event.getX(0) - event.getX(1)));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isClickable()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mode = MODE_NONE;
                handlingSticker = findSticker(event.getX(), event.getY());
                // Returning false on a miss declines the whole gesture, so the rest of it goes to
                // the views below and this view gets no move or up for it.
                if (handlingSticker == null) {
                    if (onStickerOperationListener != null) {
                        onStickerOperationListener.onStickerNotClicked();
                    }
                    return false;
                }
                downX = event.getX();
                downY = event.getY();
                downMatrix.set(handlingSticker.getMatrix());
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A zoom starts only when the second finger lands; a third finger changes nothing,
                // and zoom lasts for the rest of the gesture, so after a finger lifts the sticker
                // stops moving.
                if (handlingSticker != null && event.getPointerCount() == 2) {
                    mode = MODE_ZOOM;
                    oldDistance = distance(event);
                    oldRotation = rotation(event);
                    downMatrix.set(handlingSticker.getMatrix());
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (handlingSticker == null) {
                    break;
                }
                if (mode == MODE_ZOOM && event.getPointerCount() >= 2) {
                    PointF center = getMappedCenter(downMatrix, handlingSticker);
                    // Scale and turn are measured from the second finger's down and applied about
                    // the sticker's centre as it was then; fingers 200 px apart that spread to 300
                    // px give a scale of 1.5, and Math.max(1f, ...) avoids dividing by zero when
                    // both fingers start at one spot.
                    float scale = distance(event) / Math.max(1f, oldDistance);
                    Matrix matrix = handlingSticker.getMatrix();
                    matrix.set(downMatrix);
                    matrix.postScale(scale, scale, center.x, center.y);
                    matrix.postRotate(rotation(event) - oldRotation, center.x, center.y);
                    invalidate();
                } else if (mode != MODE_ZOOM) {
                    float dx = event.getX() - downX;
                    float dy = event.getY() - downY;
                    // Once a drag has begun it goes on without the slop test; before that, with a
                    // 24 px slop for example, a 10 px wobble leaves the touch a tap.
                    if (mode == MODE_DRAG || Math.hypot(dx, dy) > touchSlop) {
                        mode = MODE_DRAG;
                        handlingSticker.getMatrix().set(downMatrix);
                        handlingSticker.getMatrix().postTranslate(dx, dy);
                        invalidate();
                        if (onStickerOperationListener != null) {
                            // Reports on every drag move whether the finger is over the delete
                            // area, so the screen can show it before the finger lifts.
                            onStickerOperationListener.onStickerDragging(handlingSticker, isInDeleteArea(event.getX(), event.getY()));
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (handlingSticker != null) {
                    onTouchFinished(handlingSticker, event);
                }
                // onTouchUp is sent for every up this view receives, after any sticker outcome.
                if (onStickerOperationListener != null) {
                    onStickerOperationListener.onTouchUp();
                }
                mode = MODE_NONE;
                break;
            // A cancel ends the gesture without any sticker outcome; the sticker stays where the
            // last move put it.
            case MotionEvent.ACTION_CANCEL:
                if (onStickerOperationListener != null) {
                    onStickerOperationListener.onTouchUp();
                }
                mode = MODE_NONE;
                break;
        }
        return true;
    }

    private void onTouchFinished(Sticker sticker, MotionEvent event) {
        // Only a drag deletes, so a zoom that ends with a finger in the area keeps the sticker,
        // and the delete happens even with no listener set.
        if (mode == MODE_DRAG && isInDeleteArea(event.getX(), event.getY())) {
            remove(sticker);
            if (onStickerOperationListener != null) {
                onStickerOperationListener.onStickerDeleted(sticker);
            }
            return;
        }
        if (onStickerOperationListener == null) {
            return;
        }
        if (mode == MODE_DRAG) {
            onStickerOperationListener.onStickerDragFinished(sticker);
        } else if (mode == MODE_ZOOM) {
            onStickerOperationListener.onStickerZoomFinished(sticker);
        } else {
            // A second tap on the same sticker within the double-tap timeout is a double tap.
            long now = event.getEventTime();
            // Example with a 300 ms timeout: taps on one sticker at 1000 ms and 1200 ms report
            // clicked and then double-tapped, and a third tap at 1350 ms is another double tap,
            // since the time is updated on every tap.
            if (sticker == lastClickedSticker && now - lastClickTime <= ViewConfiguration.getDoubleTapTimeout()) {
                onStickerOperationListener.onStickerDoubleTapped(sticker);
            } else {
                onStickerOperationListener.onStickerClicked(sticker);
            }
            lastClickedSticker = sticker;
            lastClickTime = now;
        }
    }

    private static PointF getMappedCenter(Matrix matrix, Sticker sticker) {
        // Maps the centre of the sticker's own rectangle through the given matrix to get its
        // position in view coordinates.
        float[] point = {sticker.getWidth() / 2f, sticker.getHeight() / 2f};
        matrix.mapPoints(point);
        return new PointF(point[0], point[1]);
    }

    public interface OnStickerOperationListener {
        void onStickerAdded(@NonNull Sticker sticker);

        void onStickerClicked(@NonNull Sticker sticker);

        void onStickerDeleted(@NonNull Sticker sticker);

        void onStickerDragFinished(@NonNull Sticker sticker);

        void onStickerZoomFinished(@NonNull Sticker sticker);

        /**
         * Part of the listener contract; this view has no flip gesture, so it is not called.
         */
        void onStickerFlipped(@NonNull Sticker sticker);

        void onStickerDoubleTapped(@NonNull Sticker sticker);

        void onStickerNotClicked();

        void onStickerDragging(@NonNull Sticker sticker, boolean inDeleteRect);

        void onTouchUp();
    }
}
