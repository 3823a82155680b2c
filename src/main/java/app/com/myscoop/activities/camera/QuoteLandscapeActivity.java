/*
 * Subclass of the quote screen that inflates the same layout and runs the parent's init once views
 * are bound.
 */
package app.com.myscoop.activities.camera;

import app.com.myscoop.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_quote)
public class QuoteLandscapeActivity extends QuoteActivity {

    @AfterViews
    void initAfterViews() {
        super.init();
    }
}
