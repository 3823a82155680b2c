/*
 * Gives the views named by an array of ids a pressed look: each found view dims to half opacity on
 * touch down and returns to full opacity on release or cancel. The touch listener returns false,
 * so the touch is not consumed and the view's normal click handling still runs.
 */
package app.com.myscoop.layout;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

public class BaseLayout {

    public void setButtonEffects(int[] buttons, ViewGroup layout) {
        for (int i = 0; i < buttons.length; i++) {
            View button = layout.findViewById(buttons[i]);
            // Ids that match no view in the layout are skipped silently.
            if(button != null) {
                button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(final View button, MotionEvent motionEvent) {

                        AlphaAnimation alphaAnimation = null;
                        switch (motionEvent.getAction()) {
                            case MotionEvent.ACTION_DOWN: {
                                // reduce alpha to half
                                alphaAnimation = new AlphaAnimation(1f, 0.5f);
                                break;
                            }
                            case MotionEvent.ACTION_CANCEL:
                            case MotionEvent.ACTION_UP: {
                                // restore alpha to full
                                alphaAnimation = new AlphaAnimation(0.5f, 1.0f);
                                break;
                            }
                        }
                        if (alphaAnimation != null) {
                            // Zero duration applies the alpha change at once, and fillAfter keeps
                            // it after the animation ends; without fillAfter the view would snap
                            // straight back to full opacity.
                            alphaAnimation.setDuration(0);
                            alphaAnimation.setFillAfter(true);
                            button.startAnimation(alphaAnimation);
                        }
                        // Other actions, such as ACTION_MOVE, leave alphaAnimation null and change
                        // nothing.
                        return false;
                    }
                });
            }
        }
    }
}
