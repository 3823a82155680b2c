/*
 * Portrait variant of the quote screen: once its layout views are bound, it runs the shared
 * QuoteActivity setup through init().
 */
package app.com.myscoop.activities.camera;

import app.com.myscoop.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_quote_portrait)
public class QuotePortraitActivity extends QuoteActivity {
    @AfterViews
    void initViews() {
        super.init();
    }
}
