/*
 * Lists users to start a chat with: an empty query shows suggested chatting users, and typed text
 * runs a people search instead. Typing is debounced and restarts at page 1. Scrolling near the
 * list end fetches the next page for whichever mode the current input selects, and
 * swipe-to-refresh reloads page 1. Service tasks complete off the UI thread and hand results to
 * showUsers, which runs on the UI thread. It replaces or appends rows depending on whether the
 * active mode's page counter is 1. The held users list, the adapter, both page counters and
 * hasMore are shared by all these paths.
 */
package app.com.myscoop.activities;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.com.myscoop.R;
import app.com.myscoop.models.User;
import app.com.myscoop.services.messagesService.MessagesServiceInterface;
import app.com.myscoop.utils.ProcessImageUtils;
import app.com.myscoop.utils.ToastUtils;

import bolts.Continuation;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.EditorAction;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_new_messages)
public class NewMessagesActivity extends BaseActivity {

    @ViewById(R.id.etInput)
    EditText etInput;

    @ViewById(R.id.listview)
    ListView listView;

    @ViewById(R.id.flClear)
    FrameLayout clearContainer;

    @ViewById(R.id.tvSuggestion)
    TextView suggestionText;

    @ViewById(R.id.swiperefresh)
    SwipeRefreshLayout swipeRefresh;

    /**
     * Mirrors the users field; showUsers clears and appends both together so row positions match.
     */
    QuickAdapter<User> adapter;

    @Inject
    MessagesServiceInterface messagesService;

    @ViewById(R.id.loadMoreProgress)
    ProgressBar loadMoreProgress;

    /**
     * The held copy of loaded rows; its size drives the load-more threshold in onScroll.
     */
    List<User> users = new ArrayList<>();

    boolean userScrolling = false;

    /**
     * Recomputed after every successful response: a page of 10 or more users keeps paging on,
     * while a page of 7 turns it off.
     */
    boolean hasMore = true;

    int searchPage = 1;

    /**
     * The search and suggestion modes keep separate counters, and each is advanced only while its
     * own mode is active.
     */
    int suggestionPage = 1;

    private Handler handler = new Handler();
    /**
     * The debounced action posted from the text watcher; it restarts the current mode at page 1.
     */
    private Runnable runnable = () -> searchClick();

    /**
     * Trimmed input picks the mode, so input of only spaces loads suggestions rather than
     * searching.
     */
    private void executeAPI() {
        String s = etInput.getText().toString().trim();
        if (!s.isEmpty()) {
            searchPeople(s, searchPage);
        } else {
            getSuggestionChattingUsers(suggestionPage);
        }
    }

    private void initAdater() {
        adapter = new QuickAdapter<User>(this, R.layout.item_new_messages) {
            @Override
            protected void convert(final BaseAdapterHelper helper, User model) {
                // Falls back to the username when the profile is missing or its display name is
                // null or empty.
                helper.setText(R.id.tvDisplayName, model.getProfile() != null && model.getProfile().getDisplayName() != null && !model.getProfile().getDisplayName().isEmpty() ? model.getProfile().getDisplayName() : model.getUsername());
                helper.setVisible(R.id.ivVerify, model.getProfile() != null && model.getProfile().isIs_verified());
                helper.setText(R.id.tvUsername, "@" + model.getUsername());
                ImageView ivAvatar = helper.getView(R.id.ivAvatar);
                if (model.getProfile() != null && model.getProfile().getuAvatar() != null) {
                    ProcessImageUtils.onLoadAvatarWithGlide(ivAvatar, model.getProfile().getuAvatar(), 300);
                } else {
                    ivAvatar.setImageResource(R.drawable.empty_avatar);
                }
                helper.setOnClickListener(R.id.llItem, v -> {
                    etInput.clearFocus();
                    hideKeyboard();
                    ToastUtils.onShowComingSoonToast(NewMessagesActivity.this);
                });
            }
        };

        // Users is still empty here, because initViews starts the first fetch after building the
        // adapter.
        adapter.addAll(users);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Only a finger drag sets this flag, and it is cleared when scrolling stops, so
                // scroll callbacks caused by adapter or layout changes while idle neither page nor
                // close the keyboard.
                if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                    userScrolling = true;
                } else if (scrollState == SCROLL_STATE_IDLE) {
                    userScrolling = false;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Load the next page shortly before the end of the list is reached
                if (userScrolling && listView.getLastVisiblePosition() == users.size() - 5 && hasMore
                        && loadMoreProgress.getVisibility() != View.VISIBLE) {
                    loadMoreProgress.setVisibility(View.VISIBLE);
                    String s = etInput.getText().toString().trim();
                    if (!s.isEmpty()) {
                        // The counter is advanced before the request, so showUsers sees a page
                        // above 1 and appends.
                        searchPage++;
                        searchPeople(s, searchPage);
                    } else {
                        suggestionPage++;
                        getSuggestionChattingUsers(suggestionPage);
                    }
                }
                // Any finger drag drops input focus and hides the keyboard.
                if (userScrolling) {
                    clearInputFocus();
                }
            }
        });
    }

    private void initEdittextInput() {
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Uses the untrimmed text, so a lone space still shows the clear button while
                // executeAPI treats it as empty.
                if (etInput.getText().toString().isEmpty()) {
                    clearContainer.setVisibility(View.INVISIBLE);
                    suggestionText.setVisibility(View.VISIBLE);
                } else {
                    clearContainer.setVisibility(View.VISIBLE);
                    suggestionText.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Debounce the search while the user is typing
                handler.removeCallbacks(runnable);
                // Each change cancels the pending run, so typing "abc" quickly produces one
                // request 450 ms after the last key.
                handler.postDelayed(runnable, 450L);
            }
        });
    }

    private void initSwipeRefreshLayout() {
        swipeRefresh.setOnRefreshListener(() -> {
            searchPage = 1;
            clearInputFocus();
            searchClick();
        });
    }

    private void searchClick() {
        // Resetting both counters makes showUsers treat the response as a first page and replace
        // the list.
        searchPage = 1;
        suggestionPage = 1;
        executeAPI();
    }

    @AfterViews
    void initViews() {
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        // Injection has to come before the fetch below, since that fetch calls messagesService.
        mCoreApplication.getApplicationComponent().inject(this);

        initAdater();
        initEdittextInput();
        // The input is empty at start, so the first load is suggestions page 1.
        getSuggestionChattingUsers(suggestionPage);
        initSwipeRefreshLayout();
    }

    @UiThread
    void showUsers(List<User> users) {
        // A first page replaces the held list and the adapter contents; later pages are appended
        // to them.
        boolean firstPage = (etInput.getText().toString().trim().isEmpty() ? suggestionPage : searchPage) == 1;
        if (firstPage) {
            this.users.clear();
        }
        if (users != null && users.size() > 0) {
            for (User user : users) {
                // Every user in the result is marked as able to receive chat before display.
                user.setCanReceiveChat(true);
            }
        }
        this.users.addAll(users);
        if (adapter != null) {
            if (firstPage) {
                adapter.clear();
            }
            adapter.addAll(users);
            adapter.notifyDataSetChanged();
        }
    }

    @Click(R.id.ibBack)
    void onBackClick() {
        hideKeyboard();
        finish();
    }

    @Click(R.id.ivClear)
    void onClearClick() {
        // Clearing the text also fires the text watcher, so besides the direct suggestions load
        // below, a debounced searchClick runs 450 ms later.
        etInput.setText("");
        suggestionPage = 1;
        getSuggestionChattingUsers(suggestionPage);
    }

    @EditorAction(R.id.etInput)
    void onEditorDone() {
        etInput.clearFocus();
        hideKeyboard();
    }

    @UiThread
    void hideRefreshing() {
        // Called on both success and failure, so the refresh spinner and the load-more guard are
        // always released.
        swipeRefresh.setRefreshing(false);
        loadMoreProgress.setVisibility(View.GONE);
    }

    @Click(R.id.llInput)
    void onInputClick() {
        if (!etInput.isFocused()) {
            etInput.requestFocus();
            showKeyboard(etInput);
        }
    }

    @Background
    public void searchPeople(String query, int page) {
        messagesService
                .searchChatUser(query, page)
                .continueWith((Continuation<List<User>, Void>) task -> {
                    hideProgressDialog();
                    hideRefreshing();
                    if (!task.isFaulted()) {
                        // hasMore uses the same rule as the suggestion path: 10 or more results
                        // means another page may exist.
                        hasMore = task.getResult().size() >= 10;
                        showUsers(task.getResult());
                    } else {
                        // On failure the list is left unchanged and the error's string is shown in
                        // a toast on the UI thread.
                        runOnUiThread(() -> Toast.makeText(NewMessagesActivity.this, task.getError().toString(), Toast.LENGTH_SHORT).show());
                    }
                    return null;
                });
    }

    @Background
    public void getSuggestionChattingUsers(int page) {
        messagesService.getSuggestionChattingUsers(page)
                .continueWith((Continuation<List<User>, Void>) task -> {
                    hideRefreshing();
                    if (!task.isFaulted()) {
                        hasMore = task.getResult().size() >= 10;
                        showUsers(task.getResult());
                    } else {
                        runOnUiThread(() -> Toast.makeText(NewMessagesActivity.this, task.getError().toString(), Toast.LENGTH_SHORT).show());
                    }
                    return null;
                });
    }

    @Click(R.id.fragHideInput)
    void clearInputFocus() {
        // Acts only while focused, so repeated scroll callbacks don't keep hiding the keyboard.
        if (etInput.isFocused()) {
            etInput.clearFocus();
            hideKeyboard();
        }
    }

    @Override
    protected void onPause() {
        // Plays the reverse slide, matching the slide-in played in initViews.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        super.onPause();
    }
}
