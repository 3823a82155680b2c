/*
 * Shows the mask template: an overlay image over parentView that cycles through five drawables and
 * returns to the first on reset. The drawable list is filled in initializeView, so cycling and
 * resetting depend on the views having been created first. getScreenshot renders parentView
 * through the parent activity.
 */
package app.com.myscoop.fragments.Templates;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import app.com.myscoop.R;
import app.com.myscoop.enums.TemplateMode;
import app.com.myscoop.models.Weather;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_menu_masks)
public class MasksFragment extends BaseTemplateFragment {

    @ViewById(R.id.ivOverlay)
    ImageView ivOverlay;
    @ViewById(R.id.parentView)
    View parentView;
    /**
     * Index into listOverlay of the drawable now shown in ivOverlay.
     */
    int overlayIndex = 0;
    /**
     * Holds drawable resource ids in display order, appended by initListOverlay each time
     * initializeView runs.
     */
    List<Integer> listOverlay = new ArrayList();

    private void initListOverlay() {
        listOverlay.add(R.drawable.vlog_camera);
        listOverlay.add(R.drawable.vlog_sniper);
        listOverlay.add(R.drawable.vlog_radar);
        listOverlay.add(R.drawable.vlog_rectangles);
        listOverlay.add(R.drawable.vlog_squares);
    }

    private void setInfo() {
    }

    public void changeOverlayClick() {
        // Advances and wraps around: with five entries, indices 0 to 3 step up by one and index 4
        // goes back to 0. listOverlay must already be filled, or get(0) has nothing to return.
        if (overlayIndex < listOverlay.size() - 1) {
            overlayIndex += 1;
        } else {
            overlayIndex = 0;
        }

        ivOverlay.setImageDrawable(getParentActivity().getResources().getDrawable(listOverlay.get(overlayIndex)));
    }

    public Bitmap getScreenshot() {
        return getParentActivity().getBitmapFromCacheView(parentView);
    }

    @Override
    protected TemplateMode getTemplateModeFromFragment() {
        return TemplateMode.MASK;
    }

    @AfterViews
    void initializeView() {
        setInfo();
        initListOverlay();
    }

    @Override
    public void onLocationChanged(String placeName, String address, String temperature, String cityName, Weather weather, LatLng latLng, String countryCode) {
        super.onLocationChanged(placeName, address, temperature, cityName, weather, latLng, countryCode);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getParentActivity().templateMode == TemplateMode.MASK) {
        }
    }

    @Override
    public void resetAll() {
        resetOverlay();
    }

    public void resetOverlay() {
        // The index is reset even when the view is gone; the image is updated only while ivOverlay
        // is still bound.
        overlayIndex = 0;
        if(ivOverlay != null)
        ivOverlay.setImageDrawable(getParentActivity().getResources().getDrawable(listOverlay.get(overlayIndex)));
    }

    @Click(R.id.llInfo)
    void updateInfoClick() {
        setInfo();
    }

}
