/*
 * Camera focus marker: startFocusing moves the view so its centre sits on the point, shows it, and
 * runs a 600 ms animation that shrinks it from 1.5 times its size to normal while fading it out.
 * When the animation ends the listener hides the view again.
 */
package app.com.myscoop.customviews.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Focus marker of the camera screen: startFocusing centres it on a point and plays a short
 * shrink-and-fade animation there, after which it hides again.
 */
public class AnimationImageView extends AppCompatImageView {
    private static final long DURATION_MS = 600;

    public AnimationImageView(Context context) {
        super(context);
    }

    public AnimationImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimationImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * x and y are in the parent's coordinates.
     */
    public void startFocusing(float x, float y) {
        // Centring uses the current size; before the view has been laid out its width and height
        // are 0, and its top-left corner lands on the point.
        setX(x - getWidth() / 2f);
        setY(y - getHeight() / 2f);
        setVisibility(View.VISIBLE);
        // true makes the scale and the fade share one interpolator.
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new ScaleAnimation(1.5f, 1f, 1.5f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
        // Both parts run together over the same duration.
        set.addAnimation(new AlphaAnimation(1f, 0f));
        set.setDuration(DURATION_MS);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Without fill-after the view would snap back to full opacity at the end, so it is
                // hidden here; INVISIBLE keeps its place in the layout.
                setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        startAnimation(set);
    }
}
