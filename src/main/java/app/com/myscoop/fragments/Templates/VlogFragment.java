/*
 * Fragment for the vlog recording template: it shows location, date and a running timer, and plays
 * a red recording animation while progress runs. The progress callbacks drive it.
 * onProgressStarted seeds totalRecordTime from the activity and starts a 50 ms handler loop that
 * adds to the total and repaints tvTime. onProgressPause stops the loop and the animation. A local
 * broadcast on RECORD_TIME_INTENT and onDeleteSegment may overwrite totalRecordTime between ticks,
 * and getCurrentTimeFormat turns milliseconds into a 00:mm:ss:frames label at 30 frames per
 * second.
 */
package app.com.myscoop.fragments.Templates;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.com.myscoop.R;
import app.com.myscoop.activities.camera.TemplatesActivity3;
import app.com.myscoop.commons.Constants;
import app.com.myscoop.customviews.LineProgress.LineProgressBar;
import app.com.myscoop.enums.TemplateMode;
import app.com.myscoop.models.Weather;

import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

@EFragment(R.layout.fragment_menu_vlog)
public class VlogFragment extends BaseTemplateFragment implements LineProgressBar.IProgressEvents {


    @ViewById(R.id.parentView)
    View parentView;

    @ViewById(R.id.tv_location)
    TextView tvLocation;

    @ViewById(R.id.tvTime)
    TextView tvTime;

    @ViewById(R.id.tvDate)
    TextView tvDate;

    @ViewById(R.id.ivOverlay)
    ImageView ivOverlay;

    @ViewById(R.id.flInfo)
    FrameLayout flInfo;

    @ViewById(R.id.gif)
    GifImageView gifImageView;
    GifDrawable gifDrawable;

    /**
     * Used both as the broadcast action that is filtered on and as the extra key holding the
     * record time.
     */
    public static final String RECORD_TIME_INTENT = "RECORD_TIME_INTENT";

    /**
     * Threshold in milliseconds at or beyond which the frame part of the label is forced to 00;
     * setMaxVideoLength changes it.
     */
    private int maxVideoLength = Constants.MAX_VIDEO_LENGTH_IN_MS_1_MIN;

    @AfterViews
    void initializeView() {
        // The receiver is registered here, after the views are bound, and unregistered in
        // onDestroy.
        setInfo();
        initGifDrawable();
        registerRecordTimeBroadCastReceiver();
    }

    @Click(R.id.llInfo)
    void updateInfoClick() {
        setInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Skipped when the fragment no longer has an activity.
        if (getActivity() != null)
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(broadcastRecordTimeReceiver);
    }

    private void initGifDrawable() {

        try {
            // Seeking to frame 0 and pausing leaves the first frame shown still until recording
            // starts; on IOException gifDrawable stays null and showRedRecord tries loading again.
            gifDrawable = new GifDrawable(getResources(), R.drawable.record_210);
            gifDrawable.seekTo(0);
            gifDrawable.pause();
            gifImageView.setImageDrawable(gifDrawable);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void registerRecordTimeBroadCastReceiver() {
        if (getActivity() != null) {
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(broadcastRecordTimeReceiver,
                    new IntentFilter(RECORD_TIME_INTENT));
        }
    }

    private void setInfo() {
        tvLocation.setText(getParentActivity().getVerifyLocation());
        tvDate.setText(getParentActivity().getCurrentData() + ", " + getParentActivity().getCurrentTimeWithAMPM());
    }

    /**
     * Created on the thread that constructs the fragment and posts to that thread's looper;
     * runnableAuto uses it to reschedule itself.
     */
    Handler handlerAuto = new Handler();
    Runnable runnableAuto = new Runnable() {
        @Override
        public void run() {
            // Each tick adds delayTime rather than reading a clock, so the label counts ticks; for
            // example, 20 ticks add 1000 ms.
            totalRecordTime += delayTime;
            tvTime.setText(getCurrentTimeFormat(totalRecordTime));
            // Reposting keeps the loop going until onProgressPause removes the callback.
            handlerAuto.postDelayed(this, delayTime);
        }
    };
    double totalRecordTime = 0;
    int delayTime = 50;

    @Override
    protected TemplateMode getTemplateModeFromFragment() {
        return TemplateMode.VLOG;
    }

    @Override
    public void resetAll() {
    }

    public Bitmap getScreenshot() {
        // The animation and timer are hidden during the capture so they do not appear in the
        // bitmap, then shown again.
        gifImageView.setVisibility(View.INVISIBLE);
        tvTime.setVisibility(View.INVISIBLE);

        Bitmap bitmap = getParentActivity().getBitmapFromCacheView(parentView);

        gifImageView.setVisibility(View.VISIBLE);
        tvTime.setVisibility(View.VISIBLE);

        return bitmap;
    }

    @Override
    public void onProgressStarted() {
        // Starts from the activity's total so a resumed recording continues from earlier segments;
        // the host must be a TemplatesActivity3, or the cast throws.
        double recordTime = ((TemplatesActivity3) getActivity()).getTotalRecordTime();
        tvTime.setText(getCurrentTimeFormat(recordTime));

        totalRecordTime = recordTime;
        // One post is added per start, so onProgressPause must run before another start, or two
        // loops would tick at once.
        handlerAuto.postDelayed(runnableAuto, delayTime);
        showRedRecord(true);
    }

    @Override
    public void onProgressPause() {
        handlerAuto.removeCallbacks(runnableAuto);

        showRedRecord(false);
    }

    private void showRedRecord(boolean bShow) {
        // Reloads the animation when the earlier load left it null.
        if (gifDrawable == null) {
            initGifDrawable();
        }

        if (bShow) {
            gifDrawable.start();
        } else {
            gifDrawable.stop();
            // Rewound after stopping so the next start plays from the first frame.
            gifDrawable.seekTo(0);
        }


    }

    public void onDeleteSegment(double fDeleteTime) {
        // Resets the counter so a running loop continues from the time left after the deletion.
        totalRecordTime = fDeleteTime;
        tvTime.setText(getCurrentTimeFormat(fDeleteTime));
    }

    @Override
    public void onProgressZero() {
        // Fixed label for zero progress; totalRecordTime itself is not changed here.
        tvTime.setText("00:00:00:00");
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getParentActivity().templateMode == TemplateMode.VLOG) {

        }
    }

    @Override
    public void onLocationChanged(String placeName, String address, String temperature, String cityName, Weather weather, LatLng latLng, String countryCode) {
        super.onLocationChanged(placeName, address, temperature, cityName, weather, latLng, countryCode);
        // Shows the activity's verified location rather than any of the arguments passed in.
        tvLocation.setText(getParentActivity().getVerifyLocation());
    }

    public void setMaxVideoLength(int maxVideoLengthInMs) {
        maxVideoLength = maxVideoLengthInMs;
    }

    public String getCurrentTimeFormat(double time) {
        Date date = new Date((long) time);
        // The time is a duration, so it is formatted in UTC to avoid offsets of the device's time zone
        SimpleDateFormat minutesSecondsFormat = new SimpleDateFormat("mm:ss");
        minutesSecondsFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        // The double is formatted as milliseconds since the epoch; in UTC this yields the minutes
        // and seconds of the duration.
        String strTime = minutesSecondsFormat.format(time);
        int millis = Integer.parseInt(new SimpleDateFormat("SSS").format(time));
        // Milliseconds converted to a frame number at 30 frames per second
        int frameNumber = millis * 30 / 1000;
        String strFrame = "";

        // At or beyond the limit the frame part is zeroed, so the final label ends in :00.
        if (time >= maxVideoLength) {
            strFrame = "00";
        } else {
            strFrame = String.format("%02d", frameNumber);
        }

        // The hour field is always the literal 00; only minutes and seconds come from the format.
        return "00" + ":" + strTime + ":" + strFrame;
    }

    private BroadcastReceiver broadcastRecordTimeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Overwrites the running total; a broadcast without the extra sets it to 0.
            totalRecordTime = intent.getDoubleExtra(RECORD_TIME_INTENT, 0);
        }
    };
}
