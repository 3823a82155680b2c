/*
 * Page transformer that makes horizontal pager movement look vertical. A page within one step of
 * the centre is moved by its own width against the horizontal slide. A page leaving (position -1
 * to 0) slides up by its height, while the next page (0 to 1) stays in place and fades in.
 */
package app.com.myscoop.features;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class VerticalPageTransformer implements ViewPager.PageTransformer {

    private float MIN_SCALE = 1f;
    @Override
    public void transformPage(View view, float position) {
        final int width = view.getWidth();
        if (position < -1 || position > 1) {
            view.setAlpha(0f);
            // This page is off-screen.
        } else if (position <= 0) { // [-1,0]
            view.setAlpha(1f);
            view.setScaleX(1f);
            view.setScaleY(1f);
            view.setTranslationY(view.getHeight() * position);
            view.setTranslationX(view.getWidth() * -1 * position);
        }else if (position <= 1) {
            // (0,1]
            view.setAlpha(1 - position);
            view.setTranslationX(view.getWidth() * -1 * position);
            // With MIN_SCALE at 1 the factor is 1 at every position, for example 1 + 0 × 0.5.
            float scaleFactor = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);
        }
    }
}
