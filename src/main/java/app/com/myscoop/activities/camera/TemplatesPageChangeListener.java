/*
 * Keeps a TemplatesActivity3 in step with the template page the user swipes to. Scrolling stores
 * the live offset in the activity. Selecting a page copies its index and its fragment's template
 * mode into the activity's fields, switches the recording controls for that mode, then runs a
 * shared sequence that refreshes the preview, filters, orientation and media options. Two modes
 * act as wrap-around markers that move the pager to the other end.
 */
package app.com.myscoop.activities.camera;

import android.os.Handler;
import android.util.Log;

import androidx.viewpager.widget.ViewPager;

import app.com.myscoop.fragments.Templates.BaseTemplateFragment;

class TemplatesPageChangeListener implements ViewPager.OnPageChangeListener {

    final TemplatesActivity3 templatesActivity;

    TemplatesPageChangeListener(TemplatesActivity3 templatesActivity) {
        this.templatesActivity = templatesActivity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The offset runs from 0 up to, but not including, 1 on the way from position toward the
        // next page, e.g. 0.5 halfway through a swipe.
        templatesActivity.ratioOffset = positionOffset;
        Log.d("VIEWPAGER", positionOffset + "   " + positionOffsetPixels);
    }

    @Override
    public void onPageSelected(final int position) {
        templatesActivity.currentTemplate = position;
        // Every entry of fragments is cast to BaseTemplateFragment; an entry of another type
        // throws ClassCastException here.
        templatesActivity.templateMode = ((BaseTemplateFragment) templatesActivity.fragments.get(position)).getTemplateMode();
        templatesActivity.showTapToChangeStyle(false);
        templatesActivity.isTapped = false;
        // Runs before the null check, so the name is updated even for a page without a mode.
        templatesActivity.setTemplateName(templatesActivity.templateMode, position);
        // A null mode skips the switch and all of the shared refresh calls below.
        if (templatesActivity.templateMode == null)
            return;
        switch (templatesActivity.templateMode) {
            case EVENT:
            case DISCOVERY:
            case INTERVIEW:
                templatesActivity.enableLineProgressBar(false);
                templatesActivity.enableVideoPhotoControl(true);
                break;
            case COMMENT:
                templatesActivity.videoOnlyForShowTemplate(false);
                templatesActivity.enableLineProgressBar(false);
                templatesActivity.enableVideoPhotoControl(false);
                break;
            case MASK:
            case COVERAGE:
                templatesActivity.enableLineProgressBar(false);
                templatesActivity.enableVideoPhotoControl(true);
                break;
            case THELASTONE:
                // Moving the pager fires onPageSelected again, this time for item 1, which is then
                // configured like any other page.
                templatesActivity.selectTemplateViewPager.setCurrentItem(1, false);
                break;
            case THEFIRSTONE:
                // Wrap around to the last real page once the pager has settled
                Runnable runnable = () -> templatesActivity.selectTemplateViewPager.setCurrentItem(templatesActivity.fragments.size() - 2, false);
                // Unlike the other marker, this jump waits 500 ms; with 8 fragments it lands on
                // item 6, the one before the last.
                new Handler().postDelayed(runnable, 500);
                break;
            case VLOG:
                templatesActivity.videoOnlyForShowTemplate(false);
                templatesActivity.enableLineProgressBar(true);
                templatesActivity.enableVideoPhotoControl(false);
                break;
            case SHOW:
                templatesActivity.videoOnlyForShowTemplate(false);
                templatesActivity.enableVideoPhotoControl(false);
                templatesActivity.enableLineProgressBar(true);
                break;
            case REVIEW:
            case COMPARE:
            case SPORT:
                templatesActivity.videoOnlyForShowTemplate(true);
                templatesActivity.enableLineProgressBar(false);
                templatesActivity.enableVideoPhotoControl(true);
                break;
            case BREAKING_NEWS:
                templatesActivity.enableBackButton(false);
                templatesActivity.enableExistTemplate(true);
                templatesActivity.videoOnlyForShowTemplate(true);
                templatesActivity.enableLineProgressBar(false);
                templatesActivity.enableVideoPhotoControl(true);
                break;
            case BANNER:
                templatesActivity.enableLineProgressBar(false);
                templatesActivity.enableVideoPhotoControl(true);
                templatesActivity.videoOnlyForShowTemplate(true);
                break;
            case QUOTE:
            case STATUS:
                templatesActivity.enableLineProgressBar(false);
                templatesActivity.enableVideoPhotoControl(true);
                templatesActivity.enableBackButton(false);
                templatesActivity.enableExistTemplate(true);
                break;
            case CAMERA:
            case ANONYMOUS:
            case VOICE_OVER:
                templatesActivity.videoOnlyForShowTemplate(true);
                templatesActivity.enableLineProgressBar(false);
                templatesActivity.enableVideoPhotoControl(true);
                // With recording progress already made, existing-template mode stays on and the
                // back button keeps its state. With no progress, back is enabled and
                // existing-template mode is turned off.
                if (templatesActivity.lineProgressBar.getCurrentProgress() > 0) {
                    templatesActivity.enableExistTemplate(true);
                    templatesActivity.videoOnlyForShowTemplate(true);
                } else {
                    templatesActivity.enableBackButton(true);
                    templatesActivity.enableExistTemplate(false);
                    templatesActivity.videoOnlyForShowTemplate(true);
                }
                break;
        }
        // The shared steps run for every non-null mode once the switch finishes, and they read
        // templateMode from the activity field.
        templatesActivity.hideKeyboard();

        templatesActivity.dynamicCameraPreview();
        templatesActivity.checkToUpdateVideoModeUIs();
        templatesActivity.handleFilter2ForTemplate(templatesActivity.templateMode);
        templatesActivity.updateScoopOrientation(templatesActivity.templateMode);
        templatesActivity.handleEnablePhotoVideo(templatesActivity.templateMode);
        templatesActivity.handleEnableMusicAnonymouse(templatesActivity.templateMode);
        templatesActivity.gotoVideoDefault();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
