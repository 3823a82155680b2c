/*
 * Shows an empty screen briefly, then switches to landscape and starts the template screen for a
 * result, passing on the extras it received. It closes itself half a second after that launch.
 */
package app.com.myscoop.activities.camera;

import android.content.pm.ActivityInfo;
import android.os.Handler;

import app.com.myscoop.R;
import app.com.myscoop.activities.BaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

@EActivity(R.layout.activity_camera_blank)
public class CameraBlankActivity extends BaseActivity {
    @Extra
    public boolean isExclusive;
    @Extra
    public String mGroupSocial;
    @Extra
    public boolean isComment;
    @Extra
    long missionId;
    @Extra
    int templateId;
    /**
     * Not read from the intent, so every launch of the template screen uses request code 135.
     */
    int requestCode = 135;
    /**
     * Stays -1 when the launching intent has no mCommentTemplateId extra, because extras are
     * copied into fields only when their key is present.
     */
    @Extra
    int commentTemplateId = -1;

    /**
     * Runs once the views are in place, then waits 450 ms on the current thread's looper before
     * starting the launch.
     */
    @AfterViews
    void scheduleTemplateLaunch() {
        new Handler().postDelayed(launchRunnable, 450);
    }


    Runnable launchRunnable = new Runnable() {
        @Override
        public void run() {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            TemplatesActivity3_
                    .intent(CameraBlankActivity.this)
                    .mMissionId(missionId)
                    .mGroupSocial(mGroupSocial)
                    .isComment(isComment)
                    .mCommentTemplateId(commentTemplateId)
                    .isExclusive(isExclusive)
                    .templateId(templateId)
                    .startForResult(requestCode);
            // Finishes this screen 500 ms after the template screen is started, so it lives for
            // about 950 ms after its views are set.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    CameraBlankActivity.this.finish();
                }
            }, 500);
        }
    };
}
