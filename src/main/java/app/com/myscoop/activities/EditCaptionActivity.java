/*
 * Lets the user edit a caption and either hands the text back to the caller or saves it remotely,
 * depending on the launch extras. initViews injects the services, starts with Save disabled and
 * attaches a text watcher that enables Save only while the trimmed text differs from the starting
 * caption. On save, caption-only mode returns the text as an activity result. A scoop id sends the
 * text through the scoop service, and a mission id sends it through the mission controller. Both
 * remote paths run in the background, and their UI-thread callbacks hide the progress dialog, then
 * either finish or show the error.
 */
package app.com.myscoop.activities;

import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.MultiAutoCompleteTextView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.com.myscoop.CoreApplication;
import app.com.myscoop.R;
import app.com.myscoop.models.Posts;
import app.com.myscoop.models.mission.MissionDesc;
import app.com.myscoop.services.common.ApplicationException;
import app.com.myscoop.services.scoop.ScoopServiceInterface;
import app.com.myscoop.services_new.mission_controller.MissionControllerInterface;
import app.com.myscoop.services_new.scoop_controller.IsResult;
import app.com.myscoop.utils.ViewUtils;

import bolts.Task;

import javax.inject.Inject;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.FocusChange;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_edit_caption)
public class EditCaptionActivity extends BaseSuggestionActivity {
    public static final String UPDATE_CAPTION_INTENT = "UPDATE_CAPTION_INTENT";
    /**
     * Result extra key under which caption-only mode returns the trimmed text.
     */
    public static final String CAPTION = "CAPTION";
    /**
     * Extra keys for the mention and hashtag data taken from the updated post and put into the
     * scoop broadcast.
     */
    public static final String SCOOP_MENTION_USER_NAME = "SCOOP_MENTION_USER_NAME";
    public static final String SCOOP_HASHTAG_LIST = "SCOOP_HASHTAG_LIST";
    @ViewById(R.id.tvSave)
    TextView saveButton;
    @ViewById(R.id.edtCaption)
    MultiAutoCompleteTextView captionEditText;
    @Extra
    String scoopId;
    @Extra
    long missionId;
    /**
     * When true, this wins over scoopId and missionId in onSaveClicked, so no remote update runs.
     */
    @Extra
    boolean captionOnly = false;
    @Extra
    int from;
    @Extra
    String caption;
    @ViewById(R.id.tv_title)
    TextView titleView;
    @App
    CoreApplication coreApplication;
    @Inject
    ScoopServiceInterface scoopService3;
    @Inject
    MissionControllerInterface missionController;
    /**
     * Kept current by the keyboard visibility listener; the click handler reads it so it does not
     * ask for the keyboard when it is already open.
     */
    boolean keyboardVisible = false;
    private String highlightedString = "";

    /**
     * Needs caption to be non-null, which initViews ensures. The text is set before the watcher is
     * attached, so filling in the starting caption does not enable Save.
     */
    private void initEdittextCaption() {
        captionEditText.setText(caption);
        captionEditText.setSelection(captionEditText.getText().length());
        captionEditText.requestFocus();
        captionEditText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                        // Each change reruns the mention and hashtag suggestion search over the
                        // whole field.
                        searchSuggestionMentionAndHashtag(captionEditText);
                    }

                    // For example, with the starting caption "hi", typing "hi " trims back to "hi"
                    // and Save stays disabled. Clearing the field enables Save only when missionId
                    // is nonzero, though onSaveClicked still rejects an empty mission caption.
                    @Override
                    public void afterTextChanged(Editable editable) {
                        // Save is enabled only for a changed caption; an empty one is allowed for missions only
                        if (!(captionEditText.getText().toString().trim().equals(caption)) &&
                                (!captionEditText.getText().toString().trim().equals("") || missionId != 0)) {
                            saveButton.setAlpha(1f);
                            saveButton.setEnabled(true);
                            saveButton.setClickable(true);
                        } else {
                            saveButton.setAlpha(0.5f);
                            saveButton.setEnabled(false);
                            saveButton.setClickable(false);
                        }
                    }
                }
        );
        captionEditText.setDropDownVerticalOffset(1);
    }

    @AfterViews
    void initViews() {
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        // Fills the injected service fields; it runs before any save so that scoopService3 and
        // missionController are set when the user taps Save.
        coreApplication.getApplicationComponent().inject(this);
        saveButton.setAlpha(0.5f);
        saveButton.setEnabled(false);
        saveButton.setClickable(false);
        if (captionOnly) {
            titleView.setText(this.getResources().getString(R.string.caption));
        }
        // A null extra becomes "" so that setText and the equals checks in the watcher work on a
        // real string.
        if (caption == null) {
            caption = "";
        }
        initEdittextCaption();
        captionEditText.setOnClickListener(view -> {
            // The 300 ms delay gives the visibility listener time to report before deciding
            // whether to show the keyboard.
            new Handler().postDelayed(() -> {
                if (!keyboardVisible) {
                    showKeyboard(captionEditText);
                }
            }, 300);

        });
        KeyboardVisibilityEvent.setEventListener(this, isOpen -> {
            keyboardVisible = isOpen;
        });

        initAutoCompleteTextView(captionEditText);
    }

    @Background
    void updateMissionCaption(MissionDesc desc) {
        // continueWith runs the callback on success and on failure alike, so
        // onMissionCaptionUpdated must check isFaulted itself.
        missionController.updateCaption(desc).continueWith(task -> {
            onMissionCaptionUpdated(task, desc);
            return null;
        });
    }

    @UiThread
    void onScoopCaptionUpdated(Task task) {
        hideProgressDialog();
        if (!task.isFaulted()) {
            Posts posts = (Posts) task.getResult();
            Intent intent = new Intent("new_interaction_post_info");
            // scoopId must parse as a long here; listeners receive it as a number.
            intent.putExtra("scoop_id", Long.valueOf(scoopId));
            intent.putExtra("type", "edit_caption");
            intent.putExtra(SCOOP_MENTION_USER_NAME, posts.getScoop_mention_username());
            intent.putExtra(SCOOP_HASHTAG_LIST, posts.getScoop_hashtags());
            // The caption is read from the field when the update completes and trimmed the same
            // way as the text that was sent.
            intent.putExtra("Caption", captionEditText.getText().toString().trim());
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

            finish();
        } else {
            showErrorMessage((ApplicationException) task.getError());
        }
    }

    @UiThread
    void onMissionCaptionUpdated(Task<IsResult> task, MissionDesc desc) {
        hideProgressDialog();
        if (!task.isFaulted()) {
            // The caller gets the mission id, the new description and the from value it passed in.
            Intent intent = new Intent();
            intent.putExtra("missionId", desc.getId());
            intent.putExtra("description", desc.getDescription());
            intent.putExtra("from", from);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            showErrorMessage((ApplicationException) task.getError());
        }
    }

    @Background
    void updateScoopCaption() {
        scoopService3.updateScoopCaption(scoopId, captionEditText.getText().toString().trim()).continueWith(task -> {
            onScoopCaptionUpdated(task);
            return null;
        });
    }

    @Click(R.id.rlCancel)
    void onCancelClicked() {
        hideKeyboard();
        // Waiting 300 ms lets the keyboard close before the activity finishes.
        new Handler().postDelayed(this::finish, 300);
    }

    @Click(R.id.tvSave)
    void onSaveClicked() {
        ViewUtils.onAddDelayTimeForClick(findViewById(R.id.tvSave));
        hideKeyboard();
        // The dialog is shown before choosing a path; the empty-mission branch must hide it again
        // because it does no work.
        showProgressDialog(false);
        // Checks run in order: captionOnly first, then scoopId, then missionId. A screen with none
        // of these set only shows the dialog.
        if (captionOnly) {
            Intent intent = new Intent();
            intent.putExtra(CAPTION, captionEditText.getText().toString().trim());
            setResult(RESULT_OK, intent);
            finish();
        } else if (scoopId != null) {
            updateScoopCaption();
        } else if (missionId != 0) {
            // The text watcher allows an empty mission caption to enable Save, but this check
            // stops it with a toast before any request is made.
            if (captionEditText.getText().toString().trim().equals("")) {
                hideProgressDialog();
                Toast.makeText(this, "Caption can not be empty!", Toast.LENGTH_SHORT).show();
            } else {
                updateMissionCaption(new MissionDesc(captionEditText.getText().toString().trim(), missionId));
            }
        }
    }

    @Override
    protected void onPause() {
        // Plays the reverse slide when leaving, mirroring the transition set in initViews.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        super.onPause();
    }

    @Click(R.id.outSideArea)
    void onClearFocusClicked() {
        captionEditText.clearFocus();
        hideKeyboard();
    }

    @FocusChange(R.id.edtCaption)
    void onCaptionFocusChanged() {
        // Fires on both gaining and losing focus; only losing focus hides the keyboard.
        if (!captionEditText.isFocused()) {
            hideKeyboard(captionEditText);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
