/*
 * Mask template screen that shows an overlay picture from a fixed list of five drawables and lets
 * the user cycle through them. After the last drawable it wraps back to the first. It can also
 * capture parentView as a bitmap through the parent activity. The list is filled in setUpViews,
 * and both changeOverlayClick and resetOverlay index into it.
 */
package app.com.myscoop.fragments.templates_default_cam;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import app.com.myscoop.R;
import app.com.myscoop.enums.TemplateMode;
import app.com.myscoop.fragments.Templates.BaseTemplateFragment;
import app.com.myscoop.models.Weather;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_menu_masks)
public class MasksFragment2 extends BaseTemplateFragment {

    @ViewById(R.id.parentView)
    View parentView;

    @ViewById(R.id.ivOverlay)
    ImageView overlayImage;

    /**
     * Position in overlayIds of the drawable being shown. resetOverlay sets it back to 0, the
     * first entry.
     */
    int overlayIndex = 0;

    List<Integer> overlayIds = new ArrayList<>();

    /**
     * Runs once the views are bound, and fills the overlay list before anything reads from it.
     */
    @AfterViews
    void setUpViews() {
        setInfo();
        initListOverlay();
    }

    private void initListOverlay() {
        overlayIds.add(R.drawable.vlog_camera);
        overlayIds.add(R.drawable.vlog_sniper);
        overlayIds.add(R.drawable.vlog_radar);
        overlayIds.add(R.drawable.vlog_rectangles);
        overlayIds.add(R.drawable.vlog_squares);
    }

    @Click(R.id.llInfo)
    void onInfoClick() {
        setInfo();
    }

    public void changeOverlayClick() {
        // Advances the index and wraps around. With five ids, index 3 becomes 4, and index 4
        // becomes 0.
        overlayIndex = overlayIndex < overlayIds.size() - 1 ? overlayIndex + 1 : 0;
        overlayImage.setImageDrawable(getParentActivity2().getResources().getDrawable(overlayIds.get(overlayIndex)));
    }

    private void setInfo() {

    }

    public Bitmap getScreenshot() {
        return getParentActivity2().getBitmapFromCacheView(parentView);
    }

    @Override
    protected TemplateMode getTemplateModeFromFragment() {
        return TemplateMode.MASK;
    }

    @Override
    public void onLocationChanged(String city, String adminArea, String countryCode, String address, Weather weather, LatLng latLng, String verifyLocationTime) {
        super.onLocationChanged(city, adminArea, countryCode, address, weather, latLng, verifyLocationTime);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getParentActivity2().templateMode == TemplateMode.MASK) {

        }
    }

    @Override
    public void resetAll() {
        // For this template, a reset only restores the first overlay.
        resetOverlay();
    }

    public void resetOverlay() {
        overlayIndex = 0;
        // When no view is bound, for example after onDestroyView has nulled it, the image is
        // skipped but the index is still reset.
        if (overlayImage != null) {
            overlayImage.setImageDrawable(getParentActivity2().getResources().getDrawable(overlayIds.get(overlayIndex)));
        }
    }
}
