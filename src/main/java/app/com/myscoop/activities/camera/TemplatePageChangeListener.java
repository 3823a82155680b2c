/*
 * Handles swipes of the template pager in DefaultCameraActivity2. Scroll offsets are stored on the
 * activity. On each selected page the ratio is set back, the template mode is read from that
 * page's fragment, and buttons, the progress bar and the video-only state are adjusted for the
 * mode. Some modes swap the camera fragment to defaultCamFragment2, and two modes move the pager
 * to another page. A set of activity updates then runs in a fixed order.
 */
package app.com.myscoop.activities.camera;

import android.os.Handler;
import android.util.Log;

import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import app.com.myscoop.R;
import app.com.myscoop.fragments.Templates.BaseTemplateFragment;

class TemplatePageChangeListener implements  ViewPager.OnPageChangeListener{
    final DefaultCameraActivity2 activity;

    TemplatePageChangeListener(DefaultCameraActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Offset within the page, from 0 up to just under 1, stored on every scroll frame.
        activity.positionOffsetViewpager = positionOffset;
        Log.d("VIEWPAGER", positionOffset+"   "+positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        // The ratio is reset before the template changes, so each template starts from this ratio.
        activity.onRatio169Click();

        // Every page fragment must be a BaseTemplateFragment, or this cast throws.
        activity.templateMode = ((BaseTemplateFragment) activity.fragments.get(position)).getTemplateMode();
        activity.changeTemplate();

        activity.showTapToChangeStyle(false);
        activity.isTapped = false;
        activity.setTemplateName(activity.templateMode, position);

        // hide some button if select some template
        if (activity.templateMode == null) {
            // A null mode skips not just the switch but also the keyboard, preview and mode
            // updates after it.
            return;
        }
        switch (activity.templateMode) {
            case CAMERA:
            case ANONYMOUS:
            case VOICE_OVER:
                activity.videoOnlyForShowTemplate(true);
                activity.enableLineProgressBar(false);
                // With progress recorded, the exit control stays on and the back button is left as
                // it was; with none, back is shown and exit hidden.
                if (activity.lineProgressBar.getCurrentProgress() > 0) {
                    activity.enableExistTemplate(true);
                } else {
                    activity.enableBackButton(true);
                    activity.enableExistTemplate(false);
                }
                activity.videoOnlyForShowTemplate(true);
                break;
            case DISCOVERY:
                activity.enableLineProgressBar(false);
                break;
            case SHOW:
                // The switch is one-way: isUseDefaultCam is cleared and the container is replaced
                // with defaultCamFragment2. Later pages never switch back in this listener. The
                // same block runs for SHOW, COMPARE, EVENT, REVIEW and COMMENT.
                if (activity.isUseDefaultCam) {
                    activity.isUseDefaultCam = false;
                    FragmentTransaction ft = activity.getSupportFragmentManager()
                            .beginTransaction();
                    ft.replace(R.id.fragment_container, activity.defaultCamFragment2, "DefaultCamFragment2");
                    ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                    // commit() is asynchronous, so the replacement happens after this method
                    // returns.
                    ft.commit();
                }
                activity.videoOnlyForShowTemplate(false);
                activity.enableLineProgressBar(true);
                break;
            case MASK:
            case COVERAGE:
            case INTERVIEW:
                activity.enableLineProgressBar(false);
                break;
            case COMPARE:
            case EVENT:
            case REVIEW:
                if (activity.isUseDefaultCam) {
                    activity.isUseDefaultCam = false;
                    FragmentTransaction ft = activity.getSupportFragmentManager()
                            .beginTransaction();
                    ft.replace(R.id.fragment_container, activity.defaultCamFragment2, "DefaultCamFragment2");
                    ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                    ft.commit();
                }
                activity.videoOnlyForShowTemplate(true);
                activity.enableLineProgressBar(false);
                break;
            case COMMENT:
                if (activity.isUseDefaultCam) {
                    activity.isUseDefaultCam = false;
                    FragmentTransaction ft = activity.getSupportFragmentManager()
                            .beginTransaction();
                    ft.replace(R.id.fragment_container, activity.defaultCamFragment2, "DefaultCamFragment2");
                    ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                    ft.commit();
                }
                activity.videoOnlyForShowTemplate(false);
                activity.enableLineProgressBar(false);
                break;
            case BANNER:
                activity.enableLineProgressBar(false);
                activity.videoOnlyForShowTemplate(true);
                break;
            case STATUS:
                activity.enableLineProgressBar(false);
                activity.enableBackButton(false);
                activity.enableExistTemplate(true);
                break;
            case BREAKING_NEWS:
                // There is no break, so BREAKING_NEWS goes on into SPORT and also gets video-only
                // on and the progress bar off.
                activity.enableBackButton(false);
                activity.enableExistTemplate(true);
            case SPORT:
                activity.videoOnlyForShowTemplate(true);
                activity.enableLineProgressBar(false);
                break;
            case VLOG:
                activity.videoOnlyForShowTemplate(false);
                activity.enableLineProgressBar(true);
                break;
            case THEFIRSTONE:
                // Wrap-around at the first page: after 500 ms, if the pager is still on this page,
                // it jumps to fragments.size() - 2 without animation. With 7 fragments that is
                // position 5. The position check stops the jump if the user has already moved on.
                new Handler().postDelayed(() -> {
                    if (activity.selectTemplateViewPager.getCurrentItem() == position) {
                        // The jump changes the current item, which causes the pager to call
                        // onPageSelected again for the new page.
                        activity.selectTemplateViewPager.setCurrentItem(activity.fragments.size() - 2, false);
                    }
                }, 500);
                break;
            case THELASTONE:
                // Wrap-around at the last page: it goes at once to position 1, with no delay or
                // position check.
                activity.selectTemplateViewPager.setCurrentItem(1, false);
                break;
        }

        activity.hideKeyboard();
        // isUseDefaultCam may have been cleared in the switch above, so defaultCamFragment1 only
        // gets a preview refresh while it is still in use.
        if (activity.isUseDefaultCam) {
            activity.defaultCamFragment1.dynamicCameraPreview();
        }
        activity.checkToUpdateVideoModeUIs();

        activity.updateScoopOrientation(activity.templateMode);
        activity.handleEnablePhotoVideo(activity.templateMode);
        activity.handleEnableMusicAnonymouse(activity.templateMode);

        // Runs last, after all mode-dependent updates above.
        activity.gotoVideoDefault();
    }

    /**
     * Scroll state changes are ignored.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
    }


}
