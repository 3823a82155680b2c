/*
 * Lets the user type or edit a script and returns it to the caller as an activity result.
 * initViews wires the views, prefills the editor from the text extra and, after 200 ms, fakes a
 * tap on the editor. A text watcher keeps the save button's opacity and the isEnable flag in step
 * with whether the editor is empty. Save returns RESULT_OK with the text and a changeCamera flag;
 * back returns RESULT_CANCELED with no data.
 */
package app.com.myscoop.activities.camera;

import android.content.Intent;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.com.myscoop.R;
import app.com.myscoop.activities.BaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_teleprompter)
public class TeleprompterActivity extends BaseActivity implements View.OnClickListener {
    @ViewById(R.id.toolbar_back_image)
    ImageView toolbarBackImage;

    @ViewById(R.id.save_tv)
    TextView saveTextView;

    @ViewById(R.id.edit_text)
    EditText editText;

    @Extra
    String text;

    /**
     * Mirrors whether the editor holds any text; the save click does nothing while it is false.
     */
    private boolean isEnable = false;
    /**
     * Stays true unless a non-empty text extra prefilled the editor, and is returned to the caller
     * as is.
     */
    private boolean changeCamera = true;

    @AfterViews
    void initViews() {
        mCoreApplication.getApplicationComponent().inject(this);

        toolbarBackImage.setOnClickListener(this);
        saveTextView.setOnClickListener(this);

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the whole editor content, so deleting the last character gives an empty
                // string, dims save to half opacity and disables it.
                if (!editText.getText().toString().isEmpty()) {
                    saveTextView.setAlpha(1);
                    isEnable = true;
                } else {
                    saveTextView.setAlpha(0.5f);
                    isEnable = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The watcher is already attached, so this append fires onTextChanged and enables save for
        // prefilled text.
        if (text != null && !text.isEmpty()) {
            editText.append(text);
            changeCamera = false;
        }

        // Simulate a tap on the text field so that it takes focus and shows the keyboard
        new Handler().postDelayed(() -> {
            if (editText != null) {
                // A down then an up event at the view's top-left corner, stamped with the current
                // uptime, make up one tap.
                editText.dispatchTouchEvent(MotionEvent.obtain(
                        SystemClock.uptimeMillis(),
                        SystemClock.uptimeMillis(),
                        MotionEvent.ACTION_DOWN, 0, 0, 0));
                editText.dispatchTouchEvent(MotionEvent.obtain(
                        SystemClock.uptimeMillis(),
                        SystemClock.uptimeMillis(),
                        MotionEvent.ACTION_UP, 0, 0, 0));
            }
        }, 200);
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back_image:
                onBackPressed();
                break;
            case R.id.save_tv:
                if (isEnable) {
                    Intent intent = new Intent();
                    // The text gets six leading line breaks, so typing Hi returns six newline
                    // characters followed by Hi.
                    intent.putExtra("text", "\n\n\n\n\n\n" + editText.getText().toString());
                    intent.putExtra("changeCamera", changeCamera);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }
}
