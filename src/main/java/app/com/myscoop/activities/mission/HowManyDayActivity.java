/*
 * Lets the user pick a day count on a wheel, starting from the days extra, and returns the chosen
 * number under HOW_MANY_DAY with RESULT_OK.
 */
package app.com.myscoop.activities.mission;

import android.content.Intent;

import app.com.myscoop.R;
import app.com.myscoop.activities.BaseActivity;

import com.super_rabbit.wheel_picker.WheelPicker;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

//Screen to select how many days a mission lasts
@EActivity(R.layout.activity_how_many_day)
public class HowManyDayActivity extends BaseActivity {
    @ViewById(R.id.wheel_picker)
    WheelPicker wheelPicker;

    /**
     * Defaults to 0 when the caller passes no extra; initPicker turns that into 1.
     */
    @Extra
    int days;

    public static String HOW_MANY_DAY = "HOW_MANY_DAY";
    public static String PRICE = "PRICE";

    private void initPicker(){
        if (days == 0){
            days = 1;
        }
        // The wheel works on string values, so the int is converted first; for example, days 5
        // scrolls to "5".
        wheelPicker.scrollToValue(String.valueOf(days));

    }

    @AfterViews
    void setUpViews(){
        setStatusBarColor("#ededed");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        // With state saving off, a recreated screen starts again from the days extra through
        // initPicker instead of a restored wheel position.
        wheelPicker.setSaveFromParentEnabled(false);
        wheelPicker.setSaveEnabled(false);
        initPicker();
    }

    /**
     * Back and send both confirm, so leaving by the back arrow still returns the current value
     * with RESULT_OK.
     */
    @Click({R.id.fl_back, R.id.fl_send})
    void onDoneClick(){
        Intent intent = new Intent();
        // The current item is parsed as an int, so a wheel item that is not a numeric string would
        // throw NumberFormatException here.
        intent.putExtra(HOW_MANY_DAY, Integer.parseInt(wheelPicker.getCurrentItem()));
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onPause() {
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        super.onPause();
    }
}
