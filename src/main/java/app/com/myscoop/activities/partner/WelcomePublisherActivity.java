/*
 * Shows a screen whose close icon acts like the back button and whose talk-to-us text opens a
 * fixed web address in whatever app handles a VIEW intent.
 */
package app.com.myscoop.activities.partner;

import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import app.com.myscoop.R;
import app.com.myscoop.activities.BaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_welcome_publisher)
public class WelcomePublisherActivity extends BaseActivity {

    @ViewById(R.id.close_img)
    ImageView closeImg;

    @ViewById(R.id.talk_to_us_tv)
    TextView talkToUsTv;

    @AfterViews
    void setUpListeners() {
        closeImg.setOnClickListener(view ->
                {
                    onBackPressed();
                }
        );

        // Any failure to start the viewer, such as no app being able to handle the VIEW intent, is
        // caught and only printed, so the tap does nothing visible.
        talkToUsTv.setOnClickListener(view -> {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://company.example/partners")));
            }catch (Exception e){
                e.printStackTrace();
            }
        });


    }
}
