/*
 * Shows a media item full screen with a slide transition. It sizes two thumbnail frames and an
 * index frame to the media's aspect ratio and adds a watermark overlay for drafts. After views are
 * bound, setupContent injects dependencies, attaches a new SurfaceView to relTextureView, runs the
 * base setup and then applies the layout for the current orientation; onConfigurationChanged
 * reapplies it on each rotation. The layout step picks a ratio from mediaRatioCode, or parses
 * mediaRatio for other codes, and then calls onShowWaterMark. That method inflates one of two
 * watermark layouts into flWaterMark and calls showMediaInfo to fill in the user name.
 */
package app.com.myscoop.activities;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.com.myscoop.R;
import app.com.myscoop.commons.Constants;
import app.com.myscoop.enums.TemplateMode;

import com.ritesh.ratiolayout.RatioFrameLayout;
import com.ritesh.ratiolayout.models.enums.FixedAttribute;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_fullscreen)
public class FullScreenActivity extends FullScreenBaseActivity {
    /**
     * Gets the same ratio as flThumb and flThumb2 on every layout pass, so the index overlay
     * matches the media frame.
     */
    @ViewById(R.id.flIndex)
    RatioFrameLayout indexFrame;

    /**
     * Looked up again in showMediaInfo after each watermark inflate, because onShowWaterMark
     * replaces the views inside flWaterMark.
     */
    TextView userNameView;

    @Override
    void setScrollEnabled(boolean isEnabled) {

    }

    @Override
    @AfterViews
    void setupContent() {
        // Entry slides in from the right; onPause plays the mirrored pair of animations.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        hideNavigationBar();
        // Injection runs before super.setupContent() and before showMediaInfo reads
        // mAuthenticationService.
        mCoreApplication.getApplicationComponent().inject(this);
        surfaceView = new SurfaceView(this);
        surfaceView.setId(R.dimen.aah_video_normal);
        // The SurfaceView is built in code and added to relTextureView before the base setup runs.
        relTextureView.addView(surfaceView);
        super.setupContent();
        // Uses the orientation the activity starts in; later rotations arrive through
        // onConfigurationChanged.
        onConfigParentLayoutDependOnOrientation(getResources().getConfiguration().orientation);
        thumbImage.setOnTouchListener(this);
    }

    @Override
    void showMediaInfo() {
        // Searched inside flWaterMark, so it finds tvUserName only when the inflated watermark
        // layout contains one; otherwise no name is set.
        userNameView = (TextView) flWaterMark.findViewById(R.id.tvUserName);
        if (userNameView != null) {
            userNameView.setText(mAuthenticationService.getCurrentUser().getUsername());
        }
    }

    @Override
    void showPostInfo() {
        // INVISIBLE keeps the watermark's space in the layout, unlike the GONE used when
        // onShowWaterMark is asked to hide it.
        if (flWaterMark != null) {
            flWaterMark.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Asks swipeBackLayout not to intercept the touch gesture in progress, so child views keep
     * receiving it.
     */
    public void disableSwipeDown() {
        this.swipeBackLayout.requestDisallowInterceptTouchEvent(true);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Frame ratios are reapplied for the new orientation before the base class handles the
        // change.
        onConfigParentLayoutDependOnOrientation(newConfig.orientation);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        super.onPause();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Forces portrait when the activity stops; any exception from the request is printed and
        // ignored so onStop still completes.
        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps WIDTH as the fixed attribute in portrait and HEIGHT otherwise. Portrait with 916, 11
     * or 1015 and landscape with 1510 or 169 fall through to the full-screen watermark at the end.
     * The other five named combinations show the landscape watermark and return early. Any
     * exception, such as a mediaRatio that is null or not in width:height form, is printed and the
     * watermark step is skipped.
     */
    private void onConfigParentLayoutDependOnOrientation(int orientation) {
        try {
            // Only the bottomMargin field of this params object is changed, and the custom-ratio
            // branches leave it untouched.
            FrameLayout.LayoutParams tvIndexLayoutParam = (FrameLayout.LayoutParams) tvIndex.getLayoutParams();
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                // Code 916 maps to 9:16, 11 to 1:1 and 1015 to 10:15; in portrait these tall or
                // square shapes get the fit margin.
                if (mediaRatioCode == 916) {
                    flThumb.setRatio(FixedAttribute.WIDTH, 9, 16);
                    flThumb2.setRatio(FixedAttribute.WIDTH, 9, 16);
                    indexFrame.setRatio(FixedAttribute.WIDTH, 9, 16);

                    tvIndexLayoutParam.bottomMargin = (int) getResources().getDimension(R.dimen.index_album_margin_bottm_fit);
                } else if (mediaRatioCode == 11) {
                    flThumb.setRatio(FixedAttribute.WIDTH, 1, 1);
                    flThumb2.setRatio(FixedAttribute.WIDTH, 1, 1);
                    indexFrame.setRatio(FixedAttribute.WIDTH, 1, 1);

                    tvIndexLayoutParam.bottomMargin = (int) getResources().getDimension(R.dimen.index_album_margin_bottm_fit);
                } else if (mediaRatioCode == 1015) {
                    flThumb.setRatio(FixedAttribute.WIDTH, 10, 15);
                    flThumb2.setRatio(FixedAttribute.WIDTH, 10, 15);
                    indexFrame.setRatio(FixedAttribute.WIDTH, 10, 15);

                    tvIndexLayoutParam.bottomMargin = (int) getResources().getDimension(R.dimen.index_album_margin_bottm_fit);
                } else if (mediaRatioCode == 1510) {
                    flThumb.setRatio(FixedAttribute.WIDTH, 15, 10);
                    flThumb2.setRatio(FixedAttribute.WIDTH, 15, 10);
                    indexFrame.setRatio(FixedAttribute.WIDTH, 15, 10);

                    // Wide media in portrait gets the not-fit margin and the landscape watermark,
                    // skipping the full-screen watermark at the end.
                    tvIndexLayoutParam.bottomMargin = (int) getResources().getDimension(R.dimen.index_album_margin_bottm_not_fit);
                    onShowWaterMark(true, false);
                    return;
                } else if (mediaRatioCode == 169) {
                    flThumb.setRatio(FixedAttribute.WIDTH, 16, 9);
                    flThumb2.setRatio(FixedAttribute.WIDTH, 16, 9);
                    indexFrame.setRatio(FixedAttribute.WIDTH, 16, 9);

                    tvIndexLayoutParam.bottomMargin = (int) getResources().getDimension(R.dimen.index_album_margin_bottm_not_fit);
                    onShowWaterMark(true, false);
                    return;
                } else {
                    // Other codes read mediaRatio as width:height, so "4:5" gives 4 and 5; a
                    // missing part or a non-number throws and is caught below.
                    String[] ratioParts = mediaRatio.split(":");
                    int width = Integer.parseInt(ratioParts[0]);
                    int height = Integer.parseInt(ratioParts[1]);

                    // Limit the height so the frame does not exceed the screen's aspect
                    if (height > getResources().getDisplayMetrics().heightPixels * width / getResources().getDisplayMetrics().widthPixels) {
                        // The cap is the screen's own aspect, so the frame takes the screen's
                        // width and height as its ratio parts.
                        width = getResources().getDisplayMetrics().widthPixels;
                        height = getResources().getDisplayMetrics().heightPixels;
                    }

                    // On a 1080x1920 screen, "4:9" gives 9 > 1920*4/1080 = 7 (integer division),
                    // so the frames get 1080:1920. "3:4" gives 4 > 5, which is false, so it stays
                    // 3:4.
                    flThumb.setRatio(FixedAttribute.WIDTH, width, height);
                    flThumb2.setRatio(FixedAttribute.WIDTH, width, height);
                    indexFrame.setRatio(FixedAttribute.WIDTH, width, height);
                }
            } else {
                // In landscape the tall and square codes keep the fit margin but show the
                // landscape watermark and return.
                if (mediaRatioCode == 916) {
                    flThumb.setRatio(FixedAttribute.HEIGHT, 9, 16);
                    flThumb2.setRatio(FixedAttribute.HEIGHT, 9, 16);
                    indexFrame.setRatio(FixedAttribute.HEIGHT, 9, 16);

                    tvIndexLayoutParam.bottomMargin = (int) getResources().getDimension(R.dimen.index_album_margin_bottm_fit);

                    onShowWaterMark(true, false);
                    return;
                } else if (mediaRatioCode == 11) {
                    flThumb.setRatio(FixedAttribute.HEIGHT, 1, 1);
                    flThumb2.setRatio(FixedAttribute.HEIGHT, 1, 1);
                    indexFrame.setRatio(FixedAttribute.HEIGHT, 1, 1);

                    tvIndexLayoutParam.bottomMargin = (int) getResources().getDimension(R.dimen.index_album_margin_bottm_fit);

                    onShowWaterMark(true, false);
                    return;
                } else if (mediaRatioCode == 1015) {
                    flThumb.setRatio(FixedAttribute.HEIGHT, 10, 15);
                    flThumb2.setRatio(FixedAttribute.HEIGHT, 10, 15);
                    indexFrame.setRatio(FixedAttribute.HEIGHT, 10, 15);

                    tvIndexLayoutParam.bottomMargin = (int) getResources().getDimension(R.dimen.index_album_margin_bottm_fit);

                    onShowWaterMark(true, false);
                    return;
                } else if (mediaRatioCode == 1510) {
                    // Wide media in landscape keeps the fit margin and falls through to the
                    // full-screen watermark.
                    flThumb.setRatio(FixedAttribute.HEIGHT, 15, 10);
                    flThumb2.setRatio(FixedAttribute.HEIGHT, 15, 10);
                    indexFrame.setRatio(FixedAttribute.HEIGHT, 15, 10);

                    tvIndexLayoutParam.bottomMargin = (int) getResources().getDimension(R.dimen.index_album_margin_bottm_fit);
                } else if (mediaRatioCode == 169) {
                    flThumb.setRatio(FixedAttribute.HEIGHT, 16, 9);
                    flThumb2.setRatio(FixedAttribute.HEIGHT, 16, 9);
                    indexFrame.setRatio(FixedAttribute.HEIGHT, 16, 9);

                    tvIndexLayoutParam.bottomMargin = (int) getResources().getDimension(R.dimen.index_album_margin_bottm_fit);
                } else {
                    // Custom ratios in landscape are used as parsed, with no cap from the screen
                    // size.
                    String[] ratioParts = mediaRatio.split(":");
                    int width = Integer.parseInt(ratioParts[0]);
                    int height = Integer.parseInt(ratioParts[1]);

                    flThumb.setRatio(FixedAttribute.HEIGHT, width, height);
                    flThumb2.setRatio(FixedAttribute.HEIGHT, width, height);
                    indexFrame.setRatio(FixedAttribute.HEIGHT, width, height);
                }
            }

            // Reached by the fall-through cases and by both custom-ratio branches when parsing
            // succeeds.
            onShowWaterMark(true, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts only when mediaUrl contains Constants.DRAFT_PATH and the template is not QUOTE.
     * isFullScreen picks the full-screen layout over the landscape one, and isShow false hides
     * flWaterMark with GONE.
     */
    private void onShowWaterMark(boolean isShow, boolean isFullScreen) {
        if (this.mediaUrl != null && this.mediaUrl.contains(Constants.DRAFT_PATH)) {
            if (mediaInfo != null && mediaInfo.templateId == TemplateMode.QUOTE.getTemplateIndex()) {
                return;
            }

            if (this.flWaterMark != null) {
                if (isShow) {
                    View view;
                    if (isFullScreen) {
                        view = LayoutInflater.from(FullScreenActivity.this).inflate(R.layout.water_mark_fullscreen_layout, null, false);
                    } else {
                        view = LayoutInflater.from(FullScreenActivity.this).inflate(R.layout.water_mark_landscape, null, false);
                    }

                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // VLOG templates centre the watermark vertically at the end edge; other
                    // templates pin it to the end edge only. The water_mark_margin_right dimension
                    // serves as the right, top and bottom margin.
                    layoutParams.gravity = mediaInfo != null && mediaInfo.templateId == TemplateMode.VLOG.getTemplateIndex() ? Gravity.END | Gravity.CENTER_VERTICAL : Gravity.END;
                    layoutParams.rightMargin = (int) getResources().getDimension(R.dimen.water_mark_margin_right);
                    layoutParams.topMargin = (int) getResources().getDimension(R.dimen.water_mark_margin_right);
                    layoutParams.bottomMargin = (int) getResources().getDimension(R.dimen.water_mark_margin_right);
                    // Clearing first keeps a single watermark in the frame, since this runs again
                    // on every rotation.
                    this.flWaterMark.removeAllViews();
                    this.flWaterMark.addView(view, layoutParams);
                    this.flWaterMark.setVisibility(View.VISIBLE);

                    // Called after addView so the lookup in showMediaInfo reaches the newly
                    // inflated tvUserName.
                    showMediaInfo();
                } else {
                    this.flWaterMark.setVisibility(View.GONE);
                }
            }
        }
    }
}
