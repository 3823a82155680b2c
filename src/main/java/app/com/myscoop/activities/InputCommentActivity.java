/*
 * Lets the user write a comment on the post held in cacheService as the replied post. It shows the
 * reply target and the current user's avatar, enables the send frame only while the trimmed text
 * is non-blank, and runs mention and hashtag suggestions on each change. Sending either adds a new
 * comment or edits editedComment on a background thread through the injected comment service, and
 * the activity result is set without waiting for the reply. On success it either opens the reply
 * detail screen or broadcasts the server id paired with the local id. On failure it hides the
 * progress dialog and shows the error.
 */
package app.com.myscoop.activities;

import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.MultiAutoCompleteTextView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.com.myscoop.R;
import app.com.myscoop.commons.Constants;
import app.com.myscoop.commons.MyScoopNetworkReceiver;
import app.com.myscoop.dialogs.SimpleInformDialog;
import app.com.myscoop.dialogs.SimpleInformDialog_;
import app.com.myscoop.models.Posts;
import app.com.myscoop.models.comment.Comment;
import app.com.myscoop.models.comment.CommentItem;
import app.com.myscoop.services.comment.CommentServiceInterface;
import app.com.myscoop.services.common.ApplicationException;
import app.com.myscoop.utils.ProcessImageUtils;

import bolts.Continuation;
import bolts.Task;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_input_comment)
public class InputCommentActivity extends BaseSuggestionActivity {

    @ViewById(R.id.et_comment)
    MultiAutoCompleteTextView commentEditText;

    @ViewById(R.id.tv_comment_to)
    TextView replyToText;
    @ViewById(R.id.iv_avatar)
    ImageView avatarImage;
    @ViewById(R.id.frame_comment)
    FrameLayout commentFrame;
    @ViewById(R.id.tvComment)
    TextView commentTitle;

    /**
     * When set, the screen edits this comment instead of adding one: the text is prefilled, the
     * title reads Update, and this comment's id is returned.
     */
    @Extra
    Comment editedComment;

    @Inject
    CommentServiceInterface commentServiceInterface;

    /**
     * When true, a new comment leaves the screen open after sending until onSuccess opens the
     * reply detail screen and finishes.
     */
    @Extra
    Boolean openedFromReply = false;

    /**
     * Set by setResult for a new comment to the current time in milliseconds. That value is
     * returned as comment_id and later broadcast together with the server id. For an edit it stays
     * 0.
     */
    private long commentIdLocal;
    /**
     * Tracks the send frame state so the view changes run only on a transition, not on every
     * keystroke. It starts false, so the first non-blank character enables the frame.
     */
    private boolean enable = false;

    private void initData() {
        // With no cached post or no post user, the reply label keeps its layout text. With no
        // current user, no avatar is loaded.
        Posts post  = cacheService.getmRepliedPost();
        if (post != null && post.getUser() != null) {
            String nameToReply = post.getUser().getUsername();
            replyToText.setText("@" + nameToReply);
        }
        if (mAuthenticationService.getCurrentUser() != null) {
            String urlAvatar = mAuthenticationService.getCurrentUser().getProfile().getuAvatar();
            ProcessImageUtils.onLoadAvatarWithGlide(avatarImage, urlAvatar, 200);
        }
    }

    private void initEdittext() {
        commentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Checks the whole text, not just the changed span. Whitespace-only input, such as
                // three spaces, counts as empty and disables sending.
                if (commentEditText.getText().toString().trim().length() == 0) {
                    if (enable) {
                        enable = false;
                        commentFrame.setAlpha(0.5f);
                        commentFrame.setClickable(false);
                        commentFrame.setEnabled(false);
                    }
                } else {
                    if (!enable) {
                        enable = true;
                        commentFrame.setAlpha(1f);
                        commentFrame.setClickable(true);
                        commentFrame.setEnabled(true);
                    }
                }
                searchSuggestionMentionAndHashtag(commentEditText);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


    }

    private void requestShowKeyboard() {
        // The Handler binds to the looper of the thread calling setUpViews, which is the UI
        // thread. Focus and keyboard are requested 200 ms after setup.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                commentEditText.requestFocus();
                showKeyboard(commentEditText);
            }
        }, 200);
    }

    private void sendBroadcast() {
        Posts post = cacheService.getmRepliedPost();
        int comment = post.getComment() + 1;
        post.setComment(comment);
        cacheService.setmRepliedPost(post);
        Intent commentIntent = new Intent("new_interaction_post_info");
        commentIntent.putExtra("scoop_id", post.getId());
        commentIntent.putExtra("type", "comment");
        commentIntent.putExtra("number", comment);
        LocalBroadcastManager.getInstance(this).sendBroadcast(commentIntent);
        Log.d("COMMENTS", "" + comment);
    }

    /**
     * Sent as a global broadcast, not through LocalBroadcastManager. It pairs commentIdLocal with
     * the id returned by the server.
     */
    private void sendBroadcastToUpdateCommentId(Comment comment) {
        Intent commentIntent = new Intent("add_comment_sucess");
        commentIntent.putExtra("comment_id_local", commentIdLocal);
        commentIntent.putExtra("comment_id", comment.getId());
        getApplicationContext().sendBroadcast(commentIntent);

    }

    /**
     * An edit returns the existing comment id. A new comment returns the current time in
     * milliseconds as a temporary id, which is also kept in commentIdLocal for the later
     * broadcast.
     */
    private void setResult(String body) {
        Intent data = new Intent();
        if (editedComment != null) {
            data.putExtra("comment_id", editedComment.getId());
        } else {
            commentIdLocal = System.currentTimeMillis();
            data.putExtra("comment_id", commentIdLocal);
        }
        data.putExtra(Constants.COMMENT_BODY, body);
        setResult(RESULT_OK, data);
    }

    @AfterViews
    void setUpViews() {
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        // Must run before commentServiceInterface is used by addComment or editComment.
        mCoreApplication.getApplicationComponent().inject(this);
        initData();
        requestShowKeyboard();
        initEdittext();
        // The prefill runs after initEdittext, so the watcher sees the text and enables the send
        // frame for a non-blank body.
        if (editedComment != null) {
            commentEditText.setText(editedComment.getBody());
            commentEditText.setSelection(commentEditText.getText().toString().length());
            commentTitle.setText("Update");
        }
        initAutoCompleteTextView(commentEditText);

    }

    @Override
    protected void onPause() {
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        super.onPause();
    }

    @Click(R.id.rl_close)
    void onCloseClick() {
        hideKeyboard();
        finish();
    }

    @Click(R.id.rl_send)
    void onSendClick() {
        hideKeyboard();
        // Trimmed before the empty check, so a body of only spaces or line breaks sends nothing.
        String body = commentEditText.getText().toString().trim();
        if (body.isEmpty()) {
            // DO NOTHING
        } else {
            // Collapses each run of line-break characters into one newline. For example,
            // "a\r\n\r\nb" becomes "a\nb".
            body = body.replaceAll("[\r\n]+", "\n");
            // A static flag read at click time. When it is false, only a dialog is shown and the
            // typed text stays.
            if (MyScoopNetworkReceiver.isHasNetwork) {
                // Without a cached post there is nothing to comment on, so nothing is sent.
                if (cacheService.getmRepliedPost() == null) {
                    return;
                }
                showProgressDialog(false);
                if (editedComment == null) {
                    // addComment is @Background and returns at once, so setResult runs before the
                    // server replies.
                    addComment(body);
                    setResult(body);
                    // In the reply flow the screen stays open with the progress dialog until
                    // onSuccess navigates and finishes.
                    if (openedFromReply) {
                        return;
                    }
                } else {
                    editedComment.setBody(body);
                    editComment(editedComment);
                    setResult(body);
                }
                // May run before onSuccess, since the request is still in flight.
                finish();
            } else {
                SimpleInformDialog simpleInformDialog = new SimpleInformDialog_();
                String error = getString(R.string.network_is_not_available);
                simpleInformDialog.setmInformError(null, error);
                simpleInformDialog.show(getSupportFragmentManager(), "");
            }
        }
    }

    @Click(R.id.rl_hide_keyboard)
    void onHideKeyboardClick() {
        hideKeyboard();
    }

    /**
     * Runs on whichever thread completes the task, because continueWith is given no executor.
     */
    public void onSuccess(Comment comment) {
        if (openedFromReply) {
            Posts post = cacheService.getmRepliedPost();
            if (post != null) {
                // A nonzero parentId selects the screen for posts that have a parent. Both screens
                // receive the media id, the post id as a string, and a request to open the comment
                // tab.
                if (post.getParentId() != 0) {
                    ReplyDetailHasParentActivity_.intent(this).mMediaId(post.getMediaId()).isOpenCommentTab(true).mPostId(post.getId() + "").start();
                } else {
                    ReplyDetailActivity_.intent(this).mMediaId(post.getMediaId()).isOpenCommentTab(true).mPostId(post.getId() + "").start();
                }
            }
            finish();
        } else {
            // Not in the reply flow, so only the id pairing is broadcast and the screen is left as
            // it is.
            sendBroadcastToUpdateCommentId(comment);
        }

    }

    @Background
    public void editComment(Comment comment) {

        Posts post = cacheService.getmRepliedPost();
        // With no cached post, no request is made.
        if (post != null) {
            CommentItem commentItem = new CommentItem(post.getId(), comment.getBody());
            // The request body pairs the post id with the new text, while the comment id is passed
            // separately.
            commentServiceInterface.editComment(comment.getId(), commentItem).continueWith(new Continuation<Comment, Object>() {
                @Override
                public Object then(final Task<Comment> task) throws Exception {
                    if (!task.isFaulted()) {
                        onSuccess(task.getResult());
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideProgressDialog();
                                // A finished screen shows no dialog, so the error is toasted then.
                                if (isFinishing()) {
                                    Toast.makeText(getApplicationContext(), task.getError().getMessage(), Toast.LENGTH_LONG).show();
                                }
                                // The cast requires the task error to be an ApplicationException.
                                // Any other type throws ClassCastException inside this runnable.
                                showErrorMessage((ApplicationException) task.getError());
                            }
                        });
                    }
                    return null;
                }
            });
        }


    }

    @Background
    public void addComment(final String body) {
        Posts post = cacheService.getmRepliedPost();
        // Rechecked because this runs later on a background thread, after the click handler's own
        // check.
        if (post == null) {
            return;
        }
        CommentItem commentItem = new CommentItem(post.getId(), body);
        // Same continuation as in editComment: success goes to onSuccess, and a faulted task is
        // handled on the UI thread.
        commentServiceInterface.addComment(commentItem).continueWith(new Continuation<Comment, Object>() {
            @Override
            public Object then(final Task<Comment> task) throws Exception {
                if (!task.isFaulted()) {
                    onSuccess(task.getResult());
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideProgressDialog();
                            // A finished screen shows no dialog, so the error is toasted then.
                            if (isFinishing()) {
                                Toast.makeText(getApplicationContext(), task.getError().getMessage(), Toast.LENGTH_LONG).show();
                            }
                            showErrorMessage((ApplicationException) task.getError());
                        }
                    });
                }
                return null;
            }
        });

    }


}
