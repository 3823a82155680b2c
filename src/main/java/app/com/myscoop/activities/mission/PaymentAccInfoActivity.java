/*
 * Displays the activity_card_info layout, relying entirely on BaseActivity's behaviour and adding
 * nothing.
 */
package app.com.myscoop.activities.mission;

import app.com.myscoop.R;
import app.com.myscoop.activities.BaseActivity;

import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_card_info)
public class PaymentAccInfoActivity extends BaseActivity {

}
