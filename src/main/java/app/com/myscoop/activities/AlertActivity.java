/*
 * Shows a page that hosts an alert fragment and closes by the back button or an edge swipe. Once
 * views exist, setUpViews swaps the fragment into its container, wires the back button and
 * announces the open through a local broadcast; slide animations play on entry and on pause. The
 * swipe helper is told of create, post-create and destroy in that order.
 */
package app.com.myscoop.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.com.myscoop.R;
import app.com.myscoop.fragments.AlertFragment_;

import com.jude.swipbackhelper.SwipeBackHelper;
import com.jude.swipbackhelper.SwipeListener;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;

@EActivity(R.layout.activity_alert)
public class AlertActivity extends BaseActivity {
    /**
     * Action string for the in-process broadcast; receivers must register for exactly this value.
     */
    public static final String CLICKED_ALERT_INTENT = "CLICKED_ALERT_INTENT";

    @AfterViews
    void setUpViews() {
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        AlertFragment_ alertFragment = new AlertFragment_();

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // replace keeps one alert fragment in the container even if setUpViews runs again.
        ft.replace(R.id.flContainer, alertFragment);
        ft.commit();

        findViewById(R.id.relBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        broadcastClickedAlert();
    }

    @UiThread
    void broadcastClickedAlert() {
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(CLICKED_ALERT_INTENT));
    }

    @Override
    protected void onPause() {
        // Reverses the entry slide so the page leaves to the right.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        super.onPause();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //for swiping
        SwipeBackHelper.onCreate(this);
        // 0.3f lets a swipe start within 30 percent of the width from the edge; finishing it calls
        // onBackPressed, closing the page like the back key.
        SwipeBackHelper.getCurrentPage(this)
                .setSwipeEdgePercent(0.3f)
                .addListener(new SwipeListener() {
                    @Override
                    public void onScroll(float percent, int px) {

                    }

                    @Override
                    public void onScrollToClose() {
                        onBackPressed();
                    }

                    @Override
                    public void onEdgeTouch() {

                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SwipeBackHelper.onDestroy(this);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        SwipeBackHelper.onPostCreate(this);
    }
}
