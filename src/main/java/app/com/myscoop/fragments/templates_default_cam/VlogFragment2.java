/*
 * Drives the on-screen overlay for vlog recording: a location and date line, a running record
 * timer shown as hh:mm:ss:ff, and an animated record GIF. LineProgressBar callbacks control the
 * timer: onProgressStarted seeds recordTime from the host activity and starts a 50 ms tick that
 * adds to recordTime and redraws, and onProgressPause removes the tick and rewinds the GIF.
 * recordTime is shared by the tick, a local broadcast receiver that overwrites it, and
 * onDeleteSegment. The receiver is registered once views are bound and unregistered in onDestroy.
 * getScreenshot hides the timer and GIF while it captures parentView.
 */
package app.com.myscoop.fragments.templates_default_cam;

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
import app.com.myscoop.activities.camera.DefaultCameraActivity2;
import app.com.myscoop.commons.Constants;
import app.com.myscoop.customviews.LineProgress.LineProgressBar;
import app.com.myscoop.enums.TemplateMode;
import app.com.myscoop.fragments.Templates.BaseTemplateFragment;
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
public class VlogFragment2 extends BaseTemplateFragment implements LineProgressBar.IProgressEvents {

    /**
     * Limit in ms checked by getCurrentTimeFormat; at or past it the frame field reads 00. It
     * starts at the one-minute constant and setMaxVideoLength replaces it.
     */
    private int maxVideoLength = Constants.MAX_VIDEO_LENGTH_IN_MS_1_MIN;

    @ViewById(R.id.parentView)
    View parentView;
    @ViewById(R.id.tv_location)
    TextView locationText;
    @ViewById(R.id.tvTime)
    TextView timeText;
    @ViewById(R.id.tvDate)
    TextView dateText;
    @ViewById(R.id.ivOverlay)
    ImageView overlayImage;
    @ViewById(R.id.flInfo)
    FrameLayout infoFrame;
    @ViewById(R.id.gif)
    GifImageView gifView;

    Handler timerHandler = new Handler();
    /**
     * Self-rescheduling tick: each run adds timerInterval to recordTime, redraws and reposts
     * itself, so it runs until onProgressPause removes it. Example: from 1000, three ticks give
     * 1150.
     */
    Runnable timerRunnable = new Runnable() {

        @Override
        public void run() {
            recordTime += timerInterval;
            timeText.setText(getCurrentTimeFormat(recordTime));
            timerHandler.postDelayed(this, timerInterval);
        }
    };
    /**
     * Milliseconds of recorded video shown in timeText; written by the tick, the broadcast
     * receiver, onProgressStarted and onDeleteSegment.
     */
    double recordTime = 0;
    int timerInterval = 50;

    /**
     * Loads the record GIF rewound to frame 0 and paused, so it stays still until
     * showRedRecord(true) starts it. A load failure is only printed, and redRecordDrawable keeps
     * its previous value.
     */
    private void initGifDrawable() {
        try {

            redRecordDrawable = new GifDrawable(getResources(), R.drawable.record_210);
            redRecordDrawable.seekTo(0);
            redRecordDrawable.pause();
            gifView.setImageDrawable(redRecordDrawable);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Serves both as the filter action and as the key of the double extra read by the receiver.
     */
    public static final String RECORD_TIME_INTENT = "RECORD_TIME_INTENT";

    /**
     * Registers only while attached to an activity; onDestroy unregisters under the same check.
     */
    private void registerRecordTimeBroadCastReceiver() {
        if (getActivity() != null) {
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(broadcastRecordTimeReceiver,
                    new IntentFilter(RECORD_TIME_INTENT));
        }
    }

    /**
     * Replaces recordTime with the extra, or 0 if it is absent. The text is not redrawn here, so
     * the new value shows on the next tick.
     */
    private BroadcastReceiver broadcastRecordTimeReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            recordTime = intent.getDoubleExtra(RECORD_TIME_INTENT, 0);
        }

    };

    /* start of gif record */
    GifDrawable redRecordDrawable;

    /**
     * Loads the drawable on first use. Stopping also seeks to 0, so the next start plays from the
     * first frame.
     */
    private void showRedRecord(boolean isShow) {
        if (redRecordDrawable == null) {
            initGifDrawable();
        }

        if (isShow) {
            redRecordDrawable.start();
        } else {
            redRecordDrawable.stop();
            redRecordDrawable.seekTo(0);
        }
    }

    /* end of gif record */

    @AfterViews
    void initAfterViews() {
        setInfo();
        initGifDrawable();
        registerRecordTimeBroadCastReceiver();
    }

    @Click(R.id.llInfo)
    void onInfoClick() {
        setInfo();
    }

    /**
     * Stops the tick and rewinds the GIF; recordTime keeps its last value until onProgressStarted
     * reseeds it.
     */
    @Override
    public void onProgressPause() {
        timerHandler.removeCallbacks(timerRunnable);
        showRedRecord(false);
    }

    @Override
    public void onProgressStarted() {
        // The cast requires the host to be DefaultCameraActivity2. Seeding from the activity's
        // total makes the timer continue across segments instead of restarting at zero.
        double totalRecordTime = ((DefaultCameraActivity2) getActivity()).getTotalRecordTime();
        timeText.setText(getCurrentTimeFormat(totalRecordTime));
        recordTime = totalRecordTime;
        // The first tick fires 50 ms later, so the seeded value is drawn right away above.
        timerHandler.postDelayed(timerRunnable, timerInterval);

        showRedRecord(true);
    }

    /**
     * Only changes the point where the frame field of getCurrentTimeFormat is forced to 00.
     */
    public void setMaxVideoLength(int maxVideoLength) {
        this.maxVideoLength = maxVideoLength;
    }

    @Override
    public void onProgressZero() {
        // Resets the display only; recordTime is left unchanged.
        timeText.setText("00:00:00:00");
    }

    /**
     * Fills the location text and a "date, time" line from the parent activity; a tap on llInfo
     * calls it again to refresh them.
     */
    private void setInfo() {
        locationText.setText(getParentActivity2().getVerifyLocation());
        dateText.setText(getParentActivity2().getCurrentData() + ", " + getParentActivity2().getCurrentTimeWithAMPM());
    }

    /**
     * Formats milliseconds as hh:mm:ss:ff, with the hour field fixed at "00". DateFormat accepts
     * the double as a Number of epoch milliseconds. Example: 65050 gives mm:ss "01:05" and SS
     * "50"; 50 * 30 / 1000 = 1, so the result is "00:01:05:01".
     */
    public String getCurrentTimeFormat(double currentPosition) {
        Date date = new Date((long) currentPosition);

        SimpleDateFormat minutesSecondsFormat = new SimpleDateFormat("mm:ss");
        minutesSecondsFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        String durationString = "00:" + minutesSecondsFormat.format(currentPosition);

        // last field: the "SS" part scaled by 30/1000, zero once the max length is reached
        int MAX_FRAM_IN_MSECONDS = 1000;
        String millis = new SimpleDateFormat("SS").format(currentPosition);
        int frameNumber = ((Integer.parseInt(millis) * 30) / MAX_FRAM_IN_MSECONDS);
        durationString += ":" + String.format("%02d", ((currentPosition >= maxVideoLength) ? 0 : frameNumber));

        return durationString;

    }

    /**
     * The GIF and timer are hidden during the capture so the bitmap holds only the background and
     * info, then both are set visible whatever they were before.
     */
    public Bitmap getScreenshot(){
        Bitmap screenshot = null;
        gifView.setVisibility(View.INVISIBLE);
        timeText.setVisibility(View.INVISIBLE);
        screenshot = getParentActivity2().getBitmapFromCacheView(parentView);
        gifView.setVisibility(View.VISIBLE);
        timeText.setVisibility(View.VISIBLE);

        return screenshot;
    }


    @Override
    protected TemplateMode getTemplateModeFromFragment() {
        return TemplateMode.VLOG;
    }

    @Override
    public void onResume() {
        super.onResume();
        TemplateMode templateMode = getParentActivity2().templateMode;
        TemplateMode mode = TemplateMode.VLOG;
    }

    @Override
    public void resetAll() {
    }

    /**
     * Sets the counter to the recorded time left after a segment is removed and redraws it at
     * once, because the tick may be stopped.
     */
    public void onDeleteSegment(double recordTime) {
        this.recordTime =  recordTime;
        timeText.setText(getCurrentTimeFormat(recordTime));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getActivity() != null) {
            // Same guard as registration, so both happen against the same activity.
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(broadcastRecordTimeReceiver);
        }
    }

    @Override
    public void onLocationChanged(String city, String adminArea, String countryCode, String address, Weather weather, LatLng latLng, String verifyLocationTime) {
        super.onLocationChanged(city, adminArea, countryCode, address, weather, latLng, verifyLocationTime);
        // Skips the refresh when there is no parent activity; the base class still gets the
        // update.
        if (getParentActivity2() != null) {
            locationText.setText(getParentActivity2().getVerifyLocation());
        }
    }
}
