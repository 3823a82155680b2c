/*
 * Shows the user's chat conversations as a list, with paging, search, swipe-to-refresh and live
 * updates. getConversation and searchConversations fetch data on background threads through the
 * injected controller. Their results land in the shared conversations list that backs the adapter.
 * Typing in the search box schedules reloadConversations after a 450 ms pause, and
 * reloadConversations picks search or a full reload from the current text. Broadcast receivers for
 * new messages, block and report edit that list in place. A message for an unknown conversation
 * triggers a reload, or defers it to onResume while the activity is paused.
 */
package app.com.myscoop.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.com.myscoop.R;
import app.com.myscoop.adapters.ConversationAdapter;
import app.com.myscoop.dialogs.BlockDialog;
import app.com.myscoop.dialogs.BlockDialog_;
import app.com.myscoop.interfaces.IConversation;
import app.com.myscoop.listeners.OnConfirmListener;
import app.com.myscoop.models.Conversation;
import app.com.myscoop.models.User;
import app.com.myscoop.models.chat.MessagesJson;
import app.com.myscoop.models.chat.OfferBody;
import app.com.myscoop.services.common.ApplicationException;
import app.com.myscoop.services.messagesService.MessagesServiceInterface;
import app.com.myscoop.services.notifications.NotificationServiceInterface;
import app.com.myscoop.services_new.message_controller.MessageControllerInterface;
import app.com.myscoop.utils.ToastUtils;

import bolts.Continuation;
import bolts.Task;

import com.daimajia.swipe.util.Attributes;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.EditorAction;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.joda.time.DateTime;

@EActivity(R.layout.activity_conversation)
public class ConversationActivity extends BaseActivity {

    @ViewById(R.id.loadMoreProgress)
    ProgressBar loadMoreProgress;
    /**
     * The three receivers are created in setUpViews and unregistered in onDestroy, so they stay
     * null until the views are set up.
     */
    BroadcastReceiver blockUserReceiver;
    BroadcastReceiver reportUserReceiver;
    ConversationAdapter conversationAdapter;
    @ViewById(R.id.listView)
    ListView listView;
    @ViewById(R.id.etInput)
    EditText inputEditText;
    @ViewById(R.id.flClear)
    FrameLayout clearLayout;
    @ViewById(R.id.swiperefresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @ViewById(R.id.llEmpty)
    LinearLayout emptyLayout;
    @Inject
    MessagesServiceInterface messagesService;
    @Inject
    MessageControllerInterface messageController;
    @Inject
    NotificationServiceInterface notificationService2;
    BroadcastReceiver newMessageReceiver;
    /**
     * The list given to the adapter when it is built; later updates clear, add to, remove from or
     * sort this same instance rather than replacing it.
     */
    List<Conversation> conversations = new ArrayList<>();
    /**
     * Set only when the user starts a touch scroll and reset after each onScroll, so layout passes
     * and programmatic scrolls never trigger paging.
     */
    boolean isScrolling = false;
    /**
     * Cleared while a page request is in flight and set again from the size of each result, which
     * stops duplicate load-more requests.
     */
    boolean hasMoreData = true;
    /**
     * 1-based page numbers for the full list and for search; both go back to 1 on refresh or
     * reload.
     */
    int page = 1;
    int searchPage = 1;
    private Handler handler = new Handler();
    /**
     * The same Runnable instance is posted each time so removeCallbacks can cancel the pending
     * search reload.
     */
    private Runnable runnable = this::reloadConversations;
    /**
     * When a message arrives for an unknown conversation while paused, needReload records it and
     * onResume performs the reload.
     */
    private boolean isPaused = false;
    private boolean needReload = false;

    private void checkToShowEmptyScreen() {
        // The empty view shows when the list is null or has no items.
        emptyLayout.setVisibility(conversations != null && conversations.size() > 0 ? View.GONE : View.VISIBLE);
    }

    private void initEdittextInput() {
        inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // INVISIBLE rather than GONE keeps the clear button's space, so the input does not
                // shift as text appears or disappears.
                clearLayout.setVisibility(inputEditText.getText().toString().isEmpty() ? View.INVISIBLE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Debounce: reload only after typing pauses
                handler.removeCallbacks(runnable);
                // Typing "abc" quickly posts three times, but each post cancels the one before, so
                // one reload runs 450 ms after the last key; emptying the text reloads the full
                // list.
                handler.postDelayed(runnable, 450);
            }
        });
    }

    private void initListView() {
        // Adapter callbacks pass positions into conversations; any exception, such as an
        // out-of-range index, is printed and the row is left unchanged.
        conversationAdapter = new ConversationAdapter(this, conversations, mAuthenticationService, new IConversation() {
            @Override
            public void onBlock(int position) {
                try {
                    showBlockDialog(conversations.get(position).getUser(), position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onDelete(int position) {
                try {
                    // The delete request runs in the background and the row is removed at once;
                    // deleteConversation reports the server's outcome in a toast.
                    deleteConversation(conversations.get(position).getUser());
                    removePosition(position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        listView.setAdapter(conversationAdapter);
        // Single mode lets only one swipe row be open at a time.
        conversationAdapter.setMode(Attributes.Mode.Single);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                inputEditText.clearFocus();
                hideKeyboard();
                // Marks the row seen locally so it redraws at once, then saves that on the server
                // in the background; the tap shows a coming-soon toast.
                conversations.get(position).setSeen(true);
                conversationAdapter.notifyDataSetChanged();
                markConversationSeen(conversations.get(position));
                ToastUtils.onShowComingSoonToast(ConversationActivity.this);
            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                    isScrolling = true;
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Load the next page when the user scrolls near the end of the list
                if (isScrolling && listView.getLastVisiblePosition() >= conversations.size() - 3 && hasMoreData
                        && inputEditText.getText().toString().trim().isEmpty()) {
                    // Cleared before the request so further onScroll calls do nothing until
                    // getConversation sets it again. Example: with 20 rows loaded, a last visible
                    // position of 17 or more (20 - 3) loads page 2, and only while the search box
                    // is empty.
                    hasMoreData = false;
                    loadMoreProgress.setVisibility(View.VISIBLE);

                    page++;
                    // false makes getConversation append this page instead of replacing the list.
                    getConversation(false);
                }
                if (isScrolling) {
                    hideSearchInput();
                }
                isScrolling = false;
            }
        });
    }

    private void initSwipeRefreshLayout() {
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // Both page counters reset before reloadConversations, which chooses search or a full
            // reload from the current text.
            page = 1;
            searchPage = 1;
            hideSearchInput();
            reloadConversations();
        });
    }

    /**
     * Matches the first conversation whose from or to JID equals either party of the message. It
     * updates the preview, time and seen flag, then re-sorts so that conversation moves to the
     * top. With no match, page 1 is fetched again, or needReload is set while paused.
     */
    private void processReceiver(boolean seen, String from, String to, String body) {
        boolean haveConversation = false;
        for (Conversation conversation : conversations) {
            if (conversation.getFromJID().equals(from) || conversation.getToJID().equals(from)
                    || conversation.getFromJID().equals(to) || conversation.getToJID().equals(to)) {
                conversation.setLastMessages(body);
                // Stored as a decimal millisecond string because sortConversations reads it back
                // with Long.parseLong.
                conversation.setDateTime(System.currentTimeMillis() + "");
                conversation.setSeen(seen);

                haveConversation = true;
                break;
            }
        }
        if (haveConversation) {
            // sortConversations sorts in place and returns the same list, so the adapter still
            // sees this instance.
            conversations = sortConversations(conversations);
            if (conversationAdapter != null)
                conversationAdapter.notifyDataSetChanged();
        } else {
            if (isPaused) {
                needReload = true;
            } else {
                getConversation(true);
            }
        }

        Log.d("SMACK", "Updated Last Messages Conversation");
    }

    private void registerBlockUserBroadcast() {
        blockUserReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (null != intent.getAction() && intent.getAction().equals(ChatDetailActivity.BLOCK_BROADCAST)) {
                    // A missing USER_JID extra yields 0; the first conversation whose user id
                    // equals it is removed.
                    long userId = intent.getLongExtra(ChatDetailActivity.USER_JID, 0);
                    for (Conversation conversation : conversations) {
                        if (conversation.getUser().getId() == userId) {
                            removePosition(conversations.indexOf(conversation));
                            // Stopping right after the removal keeps the for-each from advancing
                            // over a changed list, which would throw
                            // ConcurrentModificationException.
                            break;
                        }
                    }
                }
            }
        };
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from inside this app.
        ContextCompat.registerReceiver(this, blockUserReceiver, new IntentFilter(ChatDetailActivity.BLOCK_BROADCAST),
                ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    private void registerRecieveMessages() {
        newMessageReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                String from = intent.getStringExtra("b_from");
                String to = intent.getStringExtra("b_to");
                if (action == null)
                    return;
                boolean seen = false;
                String body = null;
                switch (action) {
                    // Received and updated messages stay unseen; SEND_MESSAGE comes from this
                    // user, so its conversation is marked seen.
                    case "UPDATED_MESSAGE":
                    case "NEW_MESSAGE":
                        body = intent.getStringExtra("b_body");
                        break;
                    case "SEND_MESSAGE":
                        seen = true;
                        body = intent.getStringExtra("b_body");
                        break;
                    // An offer status change becomes an offer-type MessagesJson serialised with
                    // Gson as the preview body. -1 is getIntExtra's default, so a missing status
                    // or stanza id skips the update. offer_price must hold a decimal string for
                    // new BigDecimal to parse.
                    case "UPDATE_MESSAGE":
                        String standzaId = intent.getStringExtra("STANDZA_ID");
                        int status = intent.getIntExtra("OFFER_STATUS", -1);
                        if (status != -1 && standzaId != null) {
                            MessagesJson message = new MessagesJson();
                            message.setMessageType(MessagesJson.OFFER_TYPE);
                            message.setStanzaID(standzaId);
                            message.setOfferStatus(status);
                            message.setSenderId(intent.getLongExtra("sender_id", 0L));
                            message.setSenderDisplayName(intent.getStringExtra("sender_name"));
                            message.setId_user_sent_offer(intent.getLongExtra("offer_sender_id", 0L));
                            message.setOfferBody(new OfferBody(new BigDecimal(intent.getStringExtra("offer_price"))));
                            processReceiver(seen, from, to, new Gson().toJson(message));
                        }
                        // Returns here so processReceiver runs once with the JSON body and never
                        // with a null body.
                        return;
                    default:
                        return;
                }

                processReceiver(seen, from, to, body);
            }
        };
        // These four actions are exactly the ones the switch handles; any other action would fall
        // to default and be ignored.
        IntentFilter filter = new IntentFilter();
        filter.addAction("NEW_MESSAGE");
        filter.addAction("SEND_MESSAGE");
        filter.addAction("UPDATED_MESSAGE");
        filter.addAction("UPDATE_MESSAGE");
        ContextCompat.registerReceiver(this, newMessageReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    private void registerReportUserBroadcast() {
        reportUserReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (null != intent.getAction() && intent.getAction().equals(ChatDetailActivity.REPORT_BROADCAST)) {
                    long userId = intent.getLongExtra(ChatDetailActivity.USER_JID, 0);
                    // Only the first conversation with that user id gets the reported flag, set on
                    // its User object.
                    for (Conversation conversation : conversations) {
                        if (conversation.getUser().getId() == userId) {
                            conversation.getUser().setReportUser(true);
                            break;
                        }
                    }
                }
            }
        };
        ContextCompat.registerReceiver(this, reportUserReceiver, new IntentFilter(ChatDetailActivity.REPORT_BROADCAST),
                ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Callers pass an index that is valid in conversations; the adapter and the empty view are
     * refreshed after the removal.
     */
    private void removePosition(int position) {
        conversations.remove(position);
        conversationAdapter.notifyDataSetChanged();
        checkToShowEmptyScreen();
    }

    /**
     * The position is captured when the dialog opens. On OK the progress dialog shows, the block
     * runs in the background and the row is removed at once; blockUser hides the progress when the
     * request ends.
     */
    private void showBlockDialog(User user, int position) {
        BlockDialog blockDialog = new BlockDialog_();
        blockDialog.setmOnBlockUserListener(new OnConfirmListener() {
            @Override
            public void onOK() {
                showProgressDialog(true);
                blockUser(user);
                removePosition(position);
            }

            @Override
            public void onCancel() {

            }
        });
        blockDialog.setmUser(user);
        blockDialog.show(getSupportFragmentManager(), "BlockDialog");
    }

    // Newest conversation first
    List<Conversation> sortConversations(List<Conversation> data) {
        // Each getDateTime value is parsed as epoch milliseconds; comparing date2 to date1 gives
        // descending order, so a conversation at 2000 sorts before one at 1000. A non-numeric
        // value throws NumberFormatException.
        Collections.sort(data, (c1, c2) -> {
            DateTime date1 = new DateTime(Long.parseLong(c1.getDateTime()));
            DateTime date2 = new DateTime(Long.parseLong(c2.getDateTime()));
            return date2.compareTo(date1);
        });
        return data;
    }

    @AfterViews
    void setUpViews() {
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        // Injection must come first because getConversation and the receivers below use the
        // injected services.
        mCoreApplication.getApplicationComponent().inject(this);
        showProgressDialog(true);
        // The adapter must exist before getConversation returns, because its result is added to
        // the list only when conversationAdapter is non-null.
        initListView();
        initEdittextInput();
        getConversation(true);
        initSwipeRefreshLayout();
        registerRecieveMessages();
        registerBlockUserBroadcast();
        registerReportUserBroadcast();
        subscribeToMessageClicks();
    }

    @Background
    void markConversationSeen(Conversation conversation) {
        // The Bolts continuation may run off the main thread, so the error toast is posted through
        // runOnUiThread.
        messagesService.setSeenConversation(conversation.getUser().getId()).continueWith(task -> {
            if (task.isFaulted()) {
                runOnUiThread(() -> {
                    Toast.makeText(ConversationActivity.this, task.getError().toString(), Toast.LENGTH_SHORT).show();
                });
            }

            return null;
        });
    }


    @Background
    void deleteConversation(User user) {
        messagesService.deleteConversation(user.getId()).continueWith(task -> {
            runOnUiThread(
                    () -> {
                        // Shows the error text on failure, otherwise the message returned by the
                        // server.
                        Toast.makeText(this, task.isFaulted() ? task.getError().toString() : task.getResult().getMessage(), Toast.LENGTH_SHORT).show();
                    }
            );

            return null;
        });
    }

    @Background
    void searchConversations(String text, int page) {
        // Search results replace the whole list through clearAndUpdateConversation and are not
        // re-sorted.
        messageController.searchConversation(text, page).continueWith(task -> {
            stopRefreshing();
            if (!task.isFaulted()) {
                clearAndUpdateConversation(task.getResult());
            } else {
                runOnUiThread(() -> {
                    Toast.makeText(ConversationActivity.this, task.getError().toString(), Toast.LENGTH_SHORT).show();
                });
            }

            return null;
        });
    }

    @Background
    void subscribeToMessageClicks() {
        // Subscribes to message-click events and ignores each result.
        notificationService2.clickMessage().continueWith(new Continuation() {
            @Override
            public Object then(Task task) throws Exception {
                return null;
            }
        });
    }

    @Background
    public void blockUser(User user) {
        // The user id is sent as a decimal string.
        mAuthenticationService.blockUser(user.getId() + "").continueWith(task -> {
            hideProgressDialog();
            runOnUiThread(
                    () -> {
                        Toast.makeText(this, task.isFaulted() ? task.getError().toString() : task.getResult().getMessage(), Toast.LENGTH_SHORT).show();
                    }
            );
            return null;
        });
    }

    @Click(R.id.ibBack)
    void onBackClick() {
        hideKeyboard();
        // The 300 ms delay lets the keyboard close before the activity finishes.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 300);
    }

    @UiThread
    public void clearAndUpdateConversation(List<Conversation> data) {
        conversations.clear();
        conversations.addAll(data);
        checkToShowEmptyScreen();

        if (conversationAdapter != null) {
            conversations.clear();
            conversations.addAll(data);
            conversationAdapter.notifyDataSetChanged();
        }
    }

    @Click(R.id.btnNewMessages)
    void openNewMessages() {
        NewMessagesActivity_.intent(this).start();
    }

    @UiThread
    void stopRefreshing() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Click(R.id.ibClear)
    void onClearSearchClick() {
        // setText also fires the TextWatcher, which schedules its own debounced reload after this
        // immediate one.
        inputEditText.setText("");
        reloadConversations();
    }

    @Background
    public void getConversation(boolean isReload) {
        if (isReload == true) {
            page = 1;
            searchPage = 1;
        }
        messageController.getConversation(page).continueWith(task -> {
            hideProgressDialog();
            stopRefreshing();
            if (task.isFaulted()) {
                // Errors from the controller are cast to ApplicationException for display.
                showErrorMessage((ApplicationException) task.getError());

            } else {
                runOnUiThread(
                        () -> {
                            loadMoreProgress.setVisibility(View.GONE);
                            // A full page of 10 or more means another page may exist: 10 results
                            // gives true, 7 gives false.
                            hasMoreData = task.getResult().size() >= 10;
                            List<Conversation> data = sortConversations(task.getResult());
                            if (conversationAdapter != null) {
                                if (isReload)
                                    conversations.clear();
                                conversations.addAll(data);
                                conversationAdapter.notifyDataSetChanged();
                            }
                            checkToShowEmptyScreen();
                        }
                );
            }
            return null;
        });
    }

    @EditorAction(R.id.etInput)
    void onSearchEditorAction() {
        hideKeyboard();
        inputEditText.clearFocus();
        reloadConversations();
    }

    void reloadConversations() {
        // Trimmed text picks the branch, so a box holding only spaces reloads the full list.
        String text = inputEditText.getText().toString().trim();
        if (!text.isEmpty()) {
            searchConversations(text, searchPage);
        } else {
            getConversation(true);
        }
    }

    @Click(R.id.ivSearch)
    void showSearchInput() {
        // Focus and keyboard are requested only when the input is not already focused.
        if (!inputEditText.isFocused()) {
            inputEditText.requestFocus();
            showKeyboard(inputEditText);
        }
    }

    @Click(R.id.swipeToRefresh)
    void hideSearchInput() {
        // Both actions are skipped when the input has no focus, so scrolling and refreshing stay
        // cheap.
        if (inputEditText.isFocused()) {
            inputEditText.clearFocus();
            hideKeyboard();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result for request code 118 carries the user id as a decimal string; the matching
        // conversation is marked seen locally and on the server.
        if (requestCode == 118 && resultCode == RESULT_OK && data != null) {
            long userId = Long.parseLong(data.getStringExtra("userId"));
            for (Conversation conversation : conversations) {
                if (conversation.getUser().getId() == userId) {
                    conversation.setSeen(true);
                    conversationAdapter.notifyDataSetChanged();
                    markConversationSeen(conversation);
                    break;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each receiver registered in setUpViews is unregistered here.
        unregisterReceiver(newMessageReceiver);
        unregisterReceiver(blockUserReceiver);
        unregisterReceiver(reportUserReceiver);
    }

    @Override
    protected void onPause() {
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        super.onPause();
        // processReceiver reads this flag to decide between reloading now and deferring.
        isPaused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        connectXMPP();
        isPaused = false;
        // Performs a reload deferred while paused and clears the flag so it runs once.
        if (needReload) {
            needReload = false;
            showProgressDialog(true);
            getConversation(true);
        }
    }
}
