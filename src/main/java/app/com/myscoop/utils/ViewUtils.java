/*
 * Moves the map compass, briefly disables a view after a click, enables or disables a whole view
 * tree, fills rating stars from a score, and blinks a view.
 */
package app.com.myscoop.utils;

import android.content.res.Resources;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.maps.MapView;

public class ViewUtils {
    public static void changeCompassPosition(MapView mapView, Resources resources) {
        try {
            // The tagged view is looked up inside the map's own views. If no view carries the tag,
            // getParent is called on null, and the outer catch prints the exception.
            ViewGroup root = (ViewGroup) mapView.findViewWithTag("GoogleMapMyLocationButton").getParent();

            // Posted so that it runs after layout, when the view has a real height to use for its
            // square size.
            root.post(() -> {
                try {
                    // 15dp margin on every side
                    final int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, resources.getDisplayMetrics());

                    // The child at index 4 is the one resized and moved. If that index does not
                    // exist, getChildAt returns null and the inner catch prints the exception.
                    View compassView = root.getChildAt(4);
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(compassView.getHeight(), compassView.getHeight());
                    // addRule with 0 clears a rule, so left and bottom alignment are removed and
                    // the view is pinned to the top-right corner.
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);

                    layoutParams.setMargins(
                            margin,
                            margin,
                            margin,
                            margin);

                    compassView.setLayoutParams(layoutParams);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void onAddDelayTimeForClick(View view) {
        if(view == null) {
            return;
        }

        // The view stays disabled for 1000 ms, so taps in that window are ignored. new Handler()
        // binds to the calling thread's Looper, so this must run on a thread that has one,
        // normally the main thread.
        view.setEnabled(false);

        new Handler().postDelayed(() -> {
            if (view != null) {
                view.setEnabled(true);
            }
        }, 1000);
    }

    public static void onAddDelayTimeForClick(View view, int time) {
        if(view == null) {
            return;
        }

        // Also clears clickable for the given number of milliseconds, and both flags are restored
        // together.
        view.setEnabled(false);
        view.setClickable(false);

        new Handler().postDelayed(() -> {
            view.setEnabled(true);
            view.setClickable(true);
        }, time);
    }

    /**
     * Recurses into nested groups and sets each group itself as well as every leaf view.
     */
    public static void onEnable(ViewGroup v, boolean enable) {
        v.setEnabled(enable);
        for (int i = 0; i < v.getChildCount(); i++) {
            View child = v.getChildAt(i);
            if(child instanceof ViewGroup) {
                onEnable(((ViewGroup) child), enable);
            } else {
                child.setEnabled(enable);
            }
        }
    }

    /**
     * Every child must be an ImageView. For 3.7, stars 1-3 are selected, star 4 is selected
     * because 0.7 > 0.5, and star 5 is unselected. For 3.3, star 4 is disabled instead.
     */
    public static void onShowStarForRatingScore(LinearLayout layoutViewStarForRating, float result) {
        if(layoutViewStarForRating == null) {
            return;
        }

        // A score below 1 fails the first test, so every star is shown unselected. A whole score
        // such as 3.0 leaves number at 0 at the last full star, so there is no partial star. 3.5
        // is not above 0.5, so star 4 is disabled.
        for (int i = 0; i < layoutViewStarForRating.getChildCount(); i++) {
            ImageView image = (ImageView) (layoutViewStarForRating.getChildAt(i));

            if (i + 1 <= result) {
                image.setEnabled(true);
                image.setSelected(true);

                float number =  result - (i + 1);

                if (number < 1 && number != 0) {
                    ImageView nextImage = (ImageView) (layoutViewStarForRating.getChildAt(i + 1));

                    if (number > 0.5) {
                        nextImage.setEnabled(true);
                        nextImage.setSelected(true);
                    } else {
                        nextImage.setEnabled(false);
                        nextImage.setSelected(false);
                    }
                    // Skip the partial star; the stars after it are shown unselected.
                    i++;
                }
            } else {
                image.setEnabled(true);
                image.setSelected(false);
            }
        }
    }

    public static void startBlinkAnimationForever(View view) {
        // Alpha goes from 0 to 1 in 200 ms after a 20 ms start offset, then reverses, without end.
        // It keeps running until clearAnimation is called or another startAnimation replaces it.
        Animation ani = new AlphaAnimation(0.0f, 1.0f);
        ani.setDuration(200);
        ani.setStartOffset(20);
        ani.setRepeatMode(Animation.REVERSE);
        ani.setRepeatCount(Animation.INFINITE);
        view.startAnimation(ani);
    }
}
