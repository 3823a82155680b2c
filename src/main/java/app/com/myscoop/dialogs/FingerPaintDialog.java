/*
 * Full-screen drawing dialog in which the user paints with a finger, picks a color and brush size,
 * undoes strokes and returns the result. onCreateDialog builds the window and then calls initIds,
 * initSelectColor, initFingerPaint and clickEvent in that order, because each later step uses the
 * views that initIds found. Moves on the color slider and the size seek bar update the indicators
 * and the DrawingView's paint color and radius. Callbacks from DrawingView toggle the undo button
 * and the tool bar. On Done, a bitmap of the paint layout and the stroke list go to the
 * IFingerPaint listener, then the dialog dismisses itself 500 ms later.
 */
package app.com.myscoop.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import app.com.myscoop.R;
import app.com.myscoop.activities.BaseActivity;
import app.com.myscoop.customviews.ColorIndicator;
import app.com.myscoop.customviews.ColorSeekBarOnly;
import app.com.myscoop.customviews.DrawingView;
import app.com.myscoop.customviews.VerticleSeekBar;

import java.util.ArrayList;
import java.util.List;

public class FingerPaintDialog extends BaseDialogFragment {
    DrawingView drawingView;
    VerticleSeekBar sizeSeekBar;
    FrameLayout undoLayout;
    ColorIndicator sizeIndicator;
    ColorIndicator textColorIndicator, circleIndicator;
    Animation showIndicatorAnimation, hideIndicatorAnimation;
    FrameLayout touchColorBarLayout;
    ColorSeekBarOnly colorSlider;
    FrameLayout fingerPaintToolLayout;
    FrameLayout changePaintSizeLayout;
    FrameLayout verticleSeekBarLayout;
    FrameLayout fingerColorLayout;
    FrameLayout doneLayout;
    LinearLayout fingerPaintLayout;

    /**
     * Strokes shown when the dialog opens; initFingerPaint reads this list once, so setFingerDraws
     * must come before onCreateDialog, and a null or empty list gives a blank canvas.
     */
    List<DrawingView.FingerDraw> fingerDraws = new ArrayList<>();

    Dialog dialog;


    /**
     * Optional receiver for the Done result and for dismissals; without it, Done does nothing.
     */
    IFingerPaint fingerPaintListener;

    private void clickEvent() {
        // The size button shows the size seek bar and the color button, and hides the color slider
        // and the size button itself; the color button does the reverse, so only one of the two
        // panels is visible at a time.
        changePaintSizeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enablePaintSize(true);
                enableColorBar(false);
            }
        });
        fingerColorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enablePaintSize(false);
                enableColorBar(true);
            }
        });
        undoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawingView.undo();
            }
        });
        doneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fingerPaintListener != null) {
                    // The bitmap and stroke list are handed over before the tool layout is hidden
                    // and before the 500 ms delayed dismiss is posted on the current thread's
                    // looper.
                    fingerPaintListener.doneClick(getBitmapFromCacheView(fingerPaintLayout), drawingView.getListFingerDraws());
                    clearScreenToPaint(true);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dismiss();
                        }
                    }, 500);
                }
            }
        });
    }

    /**
     * Pairs the color slider with the button that switches to the size panel, so both appear and
     * disappear together.
     */
    private void enableColorBar(boolean enable) {
        if (enable) {
            colorSlider.setVisibility(View.VISIBLE);
            changePaintSizeLayout.setVisibility(View.VISIBLE);
        } else {
            changePaintSizeLayout.setVisibility(View.GONE);
            colorSlider.setVisibility(View.GONE);
        }
    }

    private void enablePaintSize(boolean enable) {
        if (enable) {
            verticleSeekBarLayout.setVisibility(View.VISIBLE);
            fingerColorLayout.setVisibility(View.VISIBLE);
        } else {
            fingerColorLayout.setVisibility(View.GONE);
            verticleSeekBarLayout.setVisibility(View.GONE);
        }
    }

    /**
     * true sets the tool layout to GONE and false makes it VISIBLE; it is used while dragging and
     * after Done.
     */
    private void clearScreenToPaint(boolean hide) {
        fingerPaintToolLayout.setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    /**
     * Needs the views from initIds, because it attaches listeners to the slider and to the touch
     * area.
     */
    private void initSelectColor() {
        showIndicatorAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.aniamtion_show_indicator);
        hideIndicatorAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.animation_hide_indicator);
        // When the hide animation ends, the circle and size indicators become INVISIBLE, so they
        // keep their layout space.
        hideIndicatorAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                circleIndicator.setVisibility(View.INVISIBLE);
                sizeIndicator.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // The wider touch area shares the slider's listener, so a touch there is also forwarded to
        // colorSlider.
        touchColorBarLayout.setOnTouchListener(colorSliderTouchListener);
        colorSlider.setOnTouchListener(colorSliderTouchListener);
        colorSlider.setOnColorChangeListener(new ColorSeekBarOnly.OnColorChangeListener() {
            @Override
            public void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color,float position) {
                Log.d("ABC",""+position);
                // A single color change moves the circle indicator, sets the brush color and
                // recolors the size indicator without forcing a redraw.
                circleIndicator.setColor(color);
                circleIndicator.setPostion(position);
                if (drawingView != null)
                    drawingView.setPaintColor(color);
                sizeIndicator.setColorWithoutInvalidate(color);
            }
        });
    }

    /**
     * Only the show path sets VISIBLE; the hide path plays the animation, and its end listener
     * then makes the view INVISIBLE.
     */
    private void showSizeIndicatorAnimation(boolean isShow) {
        if (isShow) {
            sizeIndicator.setVisibility(View.VISIBLE);
            sizeIndicator.startAnimation(showIndicatorAnimation);
        } else {
            sizeIndicator.startAnimation(hideIndicatorAnimation);
        }
    }

    private void initFingerPaint() {

        sizeSeekBar.setiChangedProgress(new VerticleSeekBar.IChangedProgress() {
            @Override
            public void onChanged(float progress, float postion) {
                sizeIndicator.setPostion(postion);
                // setSize turns the seek bar's progress into the value that becomes the drawing
                // radius, so the indicator and the brush stay in step.
                drawingView.setRadius(sizeIndicator.setSize(progress));// attaching zoom point to slider as per changes.
            }
        });
        sizeIndicator.setColor(Color.WHITE);
        sizeSeekBar.setOnTouchListener(sizeSeekBarTouchListener);
        // Undo is visible only while strokes exist, and the tools are hidden during a drag and
        // shown again once it ends.
        drawingView.setDrawingViewInterface(new DrawingView.DrawingViewInterface() {
            @Override
            public void onEmpty() {
                undoLayout.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onDrawed() {
                undoLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onDragging() {
                clearScreenToPaint(true);
            }

            @Override
            public void onDragFinished() {
                clearScreenToPaint(false);
            }
        });
        // Restored strokes start with undo already visible, because no onDrawed callback has run
        // for them.
        if (fingerDraws != null && fingerDraws.size() > 0) {
            drawingView.setListFingerDraws(fingerDraws);
            undoLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * findViewById on the dialog works only after setContentView, which onCreateDialog calls
     * first.
     */
    private void initIds(Dialog dialog) {
        drawingView = dialog.findViewById(R.id.drawingView);
        sizeSeekBar = dialog.findViewById(R.id.verticleSeekBar);
        undoLayout = dialog.findViewById(R.id.flUndo);
        sizeIndicator = dialog.findViewById(R.id.sizeIndicator);
        textColorIndicator = dialog.findViewById(R.id.textColorIndicator);
        circleIndicator = dialog.findViewById(R.id.circleIndicator);
        touchColorBarLayout = dialog.findViewById(R.id.touchColorBar);
        colorSlider = dialog.findViewById(R.id.colorSlider);
        fingerPaintToolLayout = dialog.findViewById(R.id.flFingerPaintTool);
        changePaintSizeLayout = dialog.findViewById(R.id.flChangePaintSize);
        verticleSeekBarLayout = dialog.findViewById(R.id.flVerticleSeekBar);
        fingerColorLayout = dialog.findViewById(R.id.flFingerColor);
        doneLayout = dialog.findViewById(R.id.flDone);
        fingerPaintLayout = dialog.findViewById(R.id.llFingerPaint);
    }

    private void showAnimation(boolean isShow) {
        if (isShow) {
            circleIndicator.setVisibility(View.VISIBLE);
            circleIndicator.startAnimation(showIndicatorAnimation);
        } else {
            circleIndicator.startAnimation(hideIndicatorAnimation);
        }
    }

    /**
     * Forwards each event to the seek bar, shows the size indicator on ACTION_DOWN and hides it on
     * ACTION_UP; it returns false, so the touch is not consumed.
     */
    private View.OnTouchListener sizeSeekBarTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            sizeSeekBar.onTouchEvent(event);
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    showSizeIndicatorAnimation(true);
                    break;
                case MotionEvent.ACTION_UP:
                    showSizeIndicatorAnimation(false);
                    break;
            }
            return false;
        }
    };

    /**
     * Attached to both the color slider and its touch area; each event is passed to colorSlider,
     * and the circle indicator is shown on down and hidden on up.
     */
    private View.OnTouchListener colorSliderTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent motionEvent) {
            colorSlider.onTouchEvent(motionEvent);
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    showAnimation(true);
                    break;
                case MotionEvent.ACTION_UP:
                    showAnimation(false);
                    break;
            }
            return false;
        }
    }; 

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Uses a full-screen theme with a fully transparent background; requestFeature comes
        // before setContentView, as Android requires.
        dialog = new Dialog(getActivity(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(R.layout.dialog_finger_paint);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        FrameLayout contentFrame = dialog.findViewById(R.id.flContent);
        ((BaseActivity) getActivity()).checkAndFixNewRatioScreen(contentFrame);
        initIds(dialog);
        initSelectColor();
        initFingerPaint();
        clickEvent();
        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The listener hears every dismissal, including the one that follows Done.
        super.onDismiss(dialog);
        if (fingerPaintListener != null) {
            fingerPaintListener.onDismiss();
        }
    }

    /**
     * Takes the caller's list reference as is; it takes effect only if set before the dialog is
     * created.
     */
    public void setFingerDraws(List<DrawingView.FingerDraw> fingerDraws) {
        this.fingerDraws = fingerDraws;
    }

    public void setiFingerPaint(IFingerPaint fingerPaintListener) {
        this.fingerPaintListener = fingerPaintListener;
    }

    /**
     * doneClick receives the captured bitmap and the current strokes, and onDismiss fires whenever
     * the dialog closes.
     */
    public interface IFingerPaint {
        void doneClick(Bitmap imageBitmap, List<DrawingView.FingerDraw> fingers);

        void onDismiss();
    }
}
