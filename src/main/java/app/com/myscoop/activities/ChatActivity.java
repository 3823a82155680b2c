/*
 * Runs a one-to-one chat screen: it loads the peer's profile, pages the chat history from the
 * message controller, and sends, receives, deletes and updates messages by exchanging broadcasts
 * with the XMPP connection service. Server calls run in @Background methods and return tasks.
 * Their continuations hand results to @UiThread methods, which change the shared messages list and
 * then notify the ChatAdapter that renders it. Besides text, the screen handles offer messages:
 * repricing, accepting, purchasing and reposting scoops, with messagePosition and messageUpdate
 * carrying the offer being acted on across activity results. setupViews runs first; init runs once
 * the profile arrives, sets user and registers the receivers the rest of the screen relies on.
 */
package app.com.myscoop.activities;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.com.myscoop.R;
import app.com.myscoop.activities.mission.PaymentInvoiceActivity_;
import app.com.myscoop.adapters.ChatAdapter;
import app.com.myscoop.commons.MyScoopNetworkReceiver;
import app.com.myscoop.customviews.ChatActionsView;
import app.com.myscoop.customviews.ChatListView;
import app.com.myscoop.dialogs.AttentionLogoutWhenUploadingDialog;
import app.com.myscoop.dialogs.AttentionLogoutWhenUploadingDialog_;
import app.com.myscoop.dialogs.DialogWithoutTitle;
import app.com.myscoop.dialogs.DialogWithoutTitle_;
import app.com.myscoop.enums.AttentionDisturbUploadingType;
import app.com.myscoop.extensions.FileNameExtension;
import app.com.myscoop.interfaces.IChatActionsView;
import app.com.myscoop.interfaces.IOnChatLongClick;
import app.com.myscoop.interfaces.RequestPermissionInterface;
import app.com.myscoop.models.MediaFiles;
import app.com.myscoop.models.Posts;
import app.com.myscoop.models.TimelinePosts;
import app.com.myscoop.models.User;
import app.com.myscoop.models.chat.CheckPriceChanged;
import app.com.myscoop.models.chat.MessageUpdate;
import app.com.myscoop.models.chat.Messages;
import app.com.myscoop.models.chat.MessagesJson;
import app.com.myscoop.models.chat.OfferBody;
import app.com.myscoop.models.chat.ScoopOffer;
import app.com.myscoop.services.common.ApplicationException;
import app.com.myscoop.services.messagesService.MessagesServiceInterface;
import app.com.myscoop.services.xmpp.XMPPConnection;
import app.com.myscoop.services.xmpp.XMPPConnectionService;
import app.com.myscoop.services_new.message_controller.MessageControllerInterface;
import app.com.myscoop.services_new.new_user_controller.UserControllerInterface;
import app.com.myscoop.services_new.scoop_controller.DataArrayString;
import app.com.myscoop.services_new.scoop_controller.ScoopControllerInterface;
import app.com.myscoop.utils.ChatUtils;
import app.com.myscoop.utils.ProcessImageUtils;
import app.com.myscoop.utils.Util;
import app.com.myscoop.utils.ViewUtils;

import com.google.gson.Gson;
import com.warkiz.tickseekbar.OnSeekChangeListener;
import com.warkiz.tickseekbar.SeekParams;
import com.warkiz.tickseekbar.TickSeekBar;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.EditorAction;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.joda.time.DateTime;

@EActivity(R.layout.activity_chat)
public class ChatActivity extends BaseActivity {

    @ViewById(R.id.etInput)
    EditText inputEdit;
    @ViewById(R.id.listView)
    ChatListView chatListView;
    @ViewById(R.id.flDay)
    FrameLayout dayLayout;
    @ViewById(R.id.tvDay)
    TextView dayText;
    @ViewById(R.id.tvDisplayName)
    TextView displayNameText;
    @ViewById(R.id.progress_bar)
    ProgressBar progressBar;
    @ViewById(R.id.offer_price_layout)
    LinearLayout offerPriceLayout;
    @ViewById(R.id.album_img)
    ImageView albumImage;
    @ViewById(R.id.thumb_img)
    ImageView thumbImage;
    @ViewById(R.id.desc_tv)
    TextView descText;
    @ViewById(R.id.price_tv)
    TextView priceText;
    @ViewById(R.id.close_img)
    ImageView closeImage;
    @ViewById(R.id.budget_seekbar)
    TickSeekBar budgetSeekbar;
    @Inject
    MessagesServiceInterface messagesService;
    @Inject
    UserControllerInterface userController3;
    @Inject MessageControllerInterface messageController;
    @Inject
    ScoopControllerInterface scoopController2;
    @ViewById(R.id.flLayout)
    LinearLayout chatActionContainer;
    @ViewById(R.id.tvTyping)
    TextView typingText;
    @ViewById(R.id.flReply)
    FrameLayout replyLayout;
    @ViewById(R.id.tvNameReply)
    TextView replyNameText;
    @ViewById(R.id.tvMessagesReply)
    TextView replyMessageText;
    @ViewById(R.id.flReplyMessages)
    FrameLayout replyMessagesLayout;
    @ViewById(R.id.flListView)
    FrameLayout listViewLayout;
    /**
     * Display name of the signed-in user, set in init through getDisplayName and copied into every
     * outgoing message and offer-update broadcast.
     */
    String senderName;
    private long myId;

    /**
     * True when the screen is opened to make an offer on the scoop extra; init then shows the
     * offer price panel once the profile has loaded.
     */
    @Extra
    boolean fromOffer;
    @Extra
    Posts scoop;
    @ViewById(R.id.chatActionView)
    ChatActionsView chatActionsView;
    /**
     * The chat peer. It stays null until getUserProfile completes and init runs, so the send,
     * receive and broadcast paths all assume the profile load has finished.
     */
    User user;
    String peerName;
    String lastSentText;
    @Extra
    String userIdExtra;
    /**
     * Parsed from userIdExtra in setupViews, or 0 when the extra is missing or not numeric; the
     * block receiver compares incoming ids against it.
     */
    long userId;
    /**
     * Stays null until the first history page sets it through getSeenDate; updateListChat only
     * looks for it again while it is still null.
     */
    DateTime seenDate;
    ChatAdapter adapter;
    /**
     * addedCount and firstVisible, together with firstChildTopValue, are filled before older
     * history is prepended and used afterwards to put the list back where the user was looking.
     */
    int addedCount, firstVisible;
    BroadcastReceiver reportUserReceiver;
    /**
     * Flags the peer as blocked when the broadcast names them either as the user who blocked or as
     * the user who was blocked. Both extras default to 0, and userId is also 0 when the extra
     * could not be parsed.
     */
    private BroadcastReceiver updateBlockReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            long userIdBlock = intent.getLongExtra("user_id", 0);
            long user_was_block_id = intent.getLongExtra("user_was_blocked", 0);
            if (userId == userIdBlock || userId == user_was_block_id) {
                user.setBlocked(true);
            }
        }
    };
    /**
     * Request code for ChatDetailActivity; onActivityResult closes the chat on RESULT_OK and
     * copies back the follow flag on result 1199.
     */
    public int BLOCK_USER_REQUEST_CODE = 476;
    public static final String UPDATE_BLOCK_STATUS = "update_block_status";
    /**
     * Single list shared by the adapter, the receivers and every update path. It holds real
     * messages and date-title rows in display order, oldest first, so all index arithmetic counts
     * the title rows too.
     */
    List<Messages> messages = new ArrayList<>();
    String avatarUrl = "";
    int selectedPosition = 0;
    private DownloadManager downloadManager;
    /**
     * History page to fetch next. The scroll listener increments it, and onConnectedNetwork resets
     * it to 1 for a full refresh.
     */
    int page = 1;
    /**
     * canLoadMore becomes false once a page, counted with its date titles, returns fewer than 10
     * rows. blockLoadMore is raised while an offer or repost request runs, so paging cannot shift
     * the positions those requests will update.
     */
    private boolean canLoadMore = true;
    private boolean blockLoadMore = false;
    private BroadcastReceiver mBroadcastReceiver;
    /**
     * Position and server update of the offer or repost currently being acted on. makeNewOffer and
     * startRepost set them, sendOfferMessage and the 114 result consume them, and hideOfferLayout
     * clears them, so these flows share the pair.
     */
    private int messagePosition = -1;
    private MessageUpdate messageUpdate = null;
    /**
     * Message chosen through the Reply action. sendMessages attaches it to the next text message
     * and then clears it.
     */
    Messages replyTarget;
    /**
     * Set only by a touch-driven scroll, so paging starts when the user drags toward the top and
     * not when the list moves on its own; it is reset when a page load is triggered.
     */
    private boolean isUserScroll = false;
    int firstChildTopValue = 0;
    /**
     * Time of the last text change in the input box. The delayed check in initEdittextInput
     * compares against it to decide when typing has stopped.
     */
    DateTime lastTypingTime = DateTime.now();

    //pending reconnection
    boolean pendingReconnect = false;

    /**
     * Registered in setupViews and removed in onDestroy through the same LocalBroadcastManager, so
     * block updates reach this screen only while it exists.
     */
    private void regBlockReceiver() {
        LocalBroadcastManager.getInstance(this).registerReceiver(updateBlockReceiver,
                new IntentFilter(UPDATE_BLOCK_STATUS));
    }

    private void unregBlockReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(updateBlockReceiver);
    }

    /**
     * Asks the scoop controller for the scoop's file URLs and queues one DownloadManager request
     * per URL into the public Downloads folder. Each file is named by the last segment of its URL,
     * downloads only over mobile or Wi-Fi and not while roaming, and shows a notification when
     * done. The toast is shown only when data is non-null. Any exception while queuing is printed
     * and otherwise ignored.
     */
    @Background
    void downloadFiles(long scoopId) {
        scoopController2.downloadScoop(scoopId + "").continueWith(task -> {
            try {
                hideProgressDialog();
                if (!task.isFaulted()) {
                    DataArrayString dataArrayString = task.getResult();
                    String[] data = dataArrayString.getData();
                    if (data != null) {
                        for (String url : data) {
                            Uri filePath = Uri.parse(url);
                            String fileName = filePath.getLastPathSegment();
                            DownloadManager.Request mRequest = new DownloadManager.Request(filePath).setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI)
                                    .setAllowedOverRoaming(false)
                                    .setMimeType(Util.getMimeFromFileName(fileName))
                                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                                    .setTitle("MyScoop - " + fileName)
                                    .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
                            downloadManager.enqueue(mRequest);
                        }
                        showDownloadStarted();
                    }
                } else {
                    // The error is cast to ApplicationException because showErrorMessage expects
                    // one. The same cast appears in every other failure branch of this screen.
                    ApplicationException e = (ApplicationException) task.getError();
                    showErrorMessage(e);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        });
    }

    /**
     * Called from the chat rows. The download starts at once when requestStoragePermissions
     * returns true; otherwise it starts from onPermissionAccepted, and a refusal does nothing.
     */
    public void clickDownLoad(long scoopId) {
        if (requestStoragePermissions(new RequestPermissionInterface() {
            @Override
            public void onPermissionAccepted() {
                showProgressDialog(false);
                downloadFiles(scoopId);
            }

            @Override
            public void onPermissionNotAccepted() {

            }
        })) {
            showProgressDialog(false);
            downloadFiles(scoopId);
        }
    }

    /**
     * Loads the scoop behind an offer so it can be reposted. blockLoadMore is held for the whole
     * request so history paging cannot move the row at postion before startRepost updates it.
     */
    @Background
    void loadScoopsForOffer(long id, MessageUpdate update, int postion) {
        blockLoadMore = true;
        scoopController2.getScoops((int) id).continueWith(task -> {
            if (!task.isFaulted()) {
                TimelinePosts post = task.getResult();
                startRepost(post, update, postion);
            } else {
                ApplicationException e = (ApplicationException) task.getError();
                showErrorMessage(e);
            }
            blockLoadMore = false;
            return null;
        });
    }

    /**
     * Reposting is refused while the cache service is still processing or uploading. A dialog
     * explains why and no request is made.
     */
    public void clickPost(long id, MessageUpdate update, int position) {
        if (cacheService.isProcessingAndUploading()) {
            AttentionLogoutWhenUploadingDialog dialog = new AttentionLogoutWhenUploadingDialog_();
            dialog.setAttentionDisturbUploadingType(AttentionDisturbUploadingType.CREATE_SCOOP);
            dialog.show(getSupportFragmentManager(), "");
            return;
        }
        showProgressDialog(false);
        loadScoopsForOffer(id, update, position);
    }

    /**
     * For a scoop already reposted, the offer row is marked posted on the server at once.
     * Otherwise the position and update are kept in the shared fields, the post is handed over
     * through the cache service, and the repost screen is started with request code 114, whose
     * result marks the row posted.
     */
    @UiThread
    void startRepost(TimelinePosts post, MessageUpdate updatedMessage, int position) {
        try {
            hideProgressDialog();
            if (post.isReposted()) {
                Toast.makeText(this, R.string.you_reposted_this_scoop, Toast.LENGTH_SHORT).show();
                updateMessage(updatedMessage, MessagesJson.STATUS_POSTED, position, MessagesJson.STATUS_POSTED);
            } else {
                messagePosition = position;
                messageUpdate = updatedMessage;
                cacheService.setmExclusiveScoop(post);
                PostScoopActivity1_.intent(this).isRepostExclusive(true).startForResult(114);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs after a row is removed, so that orphaned date headers do not remain. If only one date
     * title is left it is removed and the floating day bar is hidden; otherwise every date title
     * at the end of the list is removed, for example [title day 1, msg, title day 2] becomes
     * [title day 1, msg].
     */
    private void checkToDeleteTodayInCaseNoMessages() {
        if (messages != null) {
            if (messages.size() == 1 && messages.get(0).isDateTitle()) {
                messages.remove(0);
                adapter.notifyDataSetChanged();
                dayLayout.setVisibility(View.GONE);
            } else {
                if (messages.size() > 0 && messages.get(messages.size() - 1).isDateTitle()) {
                    do {
                        messages.remove(messages.size() - 1);
                        if (messages.size() <= 0) {
                            break;
                        }
                    } while (messages.get(messages.size() - 1).isDateTitle());
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Takes messages already sorted oldest first and inserts a title row before the first message
     * and wherever the calendar day changes. For example A and B on day 1 and C on day 2 give
     * [title day 1, A, B, title day 2, C]. The loop adds each message i-1 and then, on a day
     * change, the title for message i, so the last message is added after the loop. Empty or null
     * input returns an empty list.
     */
    private List<Messages> addDateTag(List<Messages> result) {
        List<Messages> list = new ArrayList<>();
        if (result == null || result.size() == 0) {
            return list;
        }
        // One empty MessagesJson is shared by every title row made in this call; the rows differ
        // only in their date.
        MessagesJson json = new MessagesJson();
        json.setMessages("");
        Messages initDate = new Messages(json, result.get(0).getDateTime());
        initDate.setDateTitle(true);
        initDate.setSentDate(result.get(0).getSentDate());
        list.add(initDate);
        if (result.size() == 1) {
            list.addAll(result);
        } else {
            for (int i = 1; i < result.size(); i++) {
                DateTime previousDate = result.get(i - 1).getDateTime();
                DateTime currentDate = result.get(i).getDateTime();
                if (previousDate.getDayOfMonth() != currentDate.getDayOfMonth()
                        || previousDate.getMonthOfYear() != currentDate.getMonthOfYear()
                        || previousDate.getYear() != currentDate.getYear()) {
                    list.add(result.get(i - 1));
                    Messages messages = new Messages(json, result.get(i).getDateTime());
                    messages.setDateTitle(true);
                    messages.setSentDate(result.get(i).getSentDate());
                    list.add(messages);
                } else {
                    list.add(result.get(i - 1));
                }
            }
            list.add(result.get(result.size() - 1));
        }
        return list;
    }

    // Drops the top date title when the prepended page ends on the same day.
    private boolean removeDateTagOnTop(Messages first, Messages lastOfPage) {
        if (first.isDateTitle() && first.getDateTime().getDayOfMonth() == lastOfPage.getDateTime().getDayOfMonth()
                && first.getDateTime().getMonthOfYear() == lastOfPage.getDateTime().getMonthOfYear()
                && first.getDateTime().getYear() == lastOfPage.getDateTime().getYear()) {
            messages.remove(0);
            return true;
        }
        return false;
    }

    /**
     * Walks from the newest message back to the oldest and stops at the first one that is either
     * from the peer or has message status 3, sending that message's time to the adapter as the
     * seen date. If none matches, seenDate stays null and the next page load looks again.
     */
    private void getSeenDate(List<Messages> result) {
        for (int i = result.size() - 1; i >= 0; i--) {
            if (!result.get(i).isYou() || result.get(i).getMessagesJson().getMessageStatus() == 3) {
                seenDate = result.get(i).getDateTime();
                updateSeenDate(seenDate);
                break;
            }
        }
    }

    /**
     * Tells the XMPP service about the new offer status so the peer sees it, redraws the row at
     * position, and clears blockLoadMore, which ends the guard raised by the calling request.
     */
    @UiThread
    public void updateData(String stanzaId, int offerStatus, int position, long offerSenderId, BigDecimal offerPrice) {
        sendUpdateBroadcast(stanzaId, offerStatus, offerSenderId, String.valueOf(offerPrice));
        if (adapter != null) {
            adapter.updateData(offerStatus, position, true);
        }
        blockLoadMore = false;
    }

    @UiThread
    public void updateSeenDate(DateTime date) {
        if (adapter != null) {
            adapter.setSeenDate(date);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Sends the changed message to the server while blockLoadMore is held. On success, for
     * statuses other than expired and purchased, updateData broadcasts the change and releases the
     * guard. On failure the row at position is redrawn with statusError, which restores the status
     * it should fall back to, and the error is shown.
     */
    @Background
    public void updateMessage(MessageUpdate messageUpdate, int offerStatus, int position, int statusError) {
        blockLoadMore = true;
        messageController.updateMessage(messageUpdate).continueWith(task -> {
            // For offer statuses 5 and 4 a success needs no local update, since the row already
            // shows the status. Only blockLoadMore is cleared.
            if (!task.isFaulted()) {
                if (offerStatus != MessagesJson.STATUS_EXPIRED && offerStatus != MessagesJson.STATUS_PURCHASED) {
                    MessagesJson json = new Gson().fromJson(messageUpdate.getBody(), MessagesJson.class);
                    updateData(messageUpdate.getStanza_id(), offerStatus, position, json.getSenderId(), json.getOfferBody().getOfferPrice());
                    return null;
                }
            } else {
                {
                    runOnUiThread(() -> {
                        if (adapter != null) {
                            adapter.updateData(statusError, position, false);
                        }
                    });
                    ApplicationException e = (ApplicationException) task.getError();
                    showErrorMessage(e);
                }
            }
            blockLoadMore = false;
            return null;
        });
    }

    /**
     * Sends a status change, such as the seen mark from onPause, without waiting for or reacting
     * to the result.
     */
    @Background
    public void updateMessageStatus(MessageUpdate messageUpdate) {
        messageController.updateMessage(messageUpdate).continueWith(task -> {
            return null;
        });
    }

    /**
     * Adds a "Today" title row unless some date title with today's date is already in the list.
     * Both send paths call it before appending a new message, so the first message of the day gets
     * its header.
     */
    private void today() {
        DateTime now = DateTime.now();
        for (Messages message : messages) {
            if (message.isDateTitle() && message.getDateTime().getDayOfMonth() == now.getDayOfMonth()
                    && message.getDateTime().getMonthOfYear() == now.getMonthOfYear()
                    && message.getDateTime().getYear() == now.getYear()) {
                return;
            }
        }
        MessagesJson json = new MessagesJson();
        json.setMessages("Today");
        Messages todayTitle = new Messages(json, now);
        todayTitle.setDateTitle(true);
        addMessageUI(todayTitle);
    }

    /**
     * Sends a text message, or shows a toast when the peer cannot receive chat or is blocked. The
     * new row is appended locally either way once allowed. With a network and an authenticated
     * XMPP connection it is broadcast as SEND_MESSAGE and given status 4. Otherwise a reconnect is
     * started and the row gets status 99, which the refresh path keeps.
     */
    public void sendMessages(String message) {
        try {
            if (!user.isCanReceiveChat() || user.isBlocked()) {
                Toast.makeText(this, "This user can't receive this message.", Toast.LENGTH_SHORT).show();
            } else {
                today();
                // Always-scroll transcript mode makes the list follow the new row to the bottom.
                chatListView.setTranscriptMode(ChatListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
                MessagesJson json = new MessagesJson();
                json.setMessages(message);
                json.setSenderId(myId);
                json.setSenderDisplayName(senderName);
                json.setMessageStatus(1);
                Messages messages = new Messages(json, DateTime.now());
                // A unique stanza id is generated locally; later delete, update and verify
                // broadcasts find this row by that id.
                messages.setStanza(FileNameExtension.getUniqueFileName());
                messages.setYou(true);
                lastSentText = message;
                if (replyTarget != null) {
                    messages.setReplyMessage(replyTarget);
                    json.setReplyMessages(replyTarget.getMessagesJson().getMessages());
                    // The quoted name is the signed-in user's display name when replying to one's
                    // own message, and the peer's name otherwise. It is encoded the same way as
                    // message text.
                    String replyName = Util.encodeTextForChat(replyTarget.isYou() ? mAuthenticationService.getCurrentUser().getProfile().getDisplayName() : peerName);
                    json.setNameUserReply(replyName);
                    replyTarget = null;
                    hideReply();
                }
                if (MyScoopNetworkReceiver.isCheckNetWork(this) != MyScoopNetworkReceiver.NO_NETWORK
                        && XMPPConnectionService.getState().equals(XMPPConnection.ConnectionState.AUTHENTICATED)) {
                    Log.d("SMACK", "The client is connected to the server,Sending Message to " + user.getJid());
                    Intent intent = new Intent("SEND_MESSAGE");
                    intent.putExtra("b_body",
                            new Gson().toJson(json));
                    intent.putExtra("b_to", user.getJid());
                    intent.putExtra("STANDZA_ID", messages.getStanzaId());
                    sendBroadcast(intent);
                    // Status is raised to 4 right after the broadcast is sent. A later
                    // VERIFIED_MESSAGE broadcast carrying this stanza id overwrites it with the
                    // status the service reports.
                    messages.getMessagesJson().setMessageStatus(4);
                } else {
                    connectXMPP();
                    messages.getMessagesJson().setMessageStatus(99);
                }
                addMessageUI(messages);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Retries a message only when the network is up and XMPP is authenticated. The resent row is
     * appended to the end and the original index is then removed; position is still valid because
     * the append came after it. For example, resending index 3 of 10 moves that row to the end.
     * The delayed refresh runs whether or not anything was sent.
     */
    public void resendMessage(Messages messages, int position) {
        if (MyScoopNetworkReceiver.isCheckNetWork(this) != MyScoopNetworkReceiver.NO_NETWORK
                && XMPPConnectionService.getState().equals(XMPPConnection.ConnectionState.AUTHENTICATED)) {
            Log.d("SMACK", "The client is connected to the server,Sending Message to " + user.getJid());
            messages.getMessagesJson().setMessageStatus(1);
            Intent intent = new Intent("SEND_MESSAGE");
            intent.putExtra("b_body",
                    new Gson().toJson(messages.getMessagesJson()));
            intent.putExtra("b_to", user.getJid());
            intent.putExtra("STANDZA_ID", messages.getStanzaId());
            sendBroadcast(intent);
            messages.getMessagesJson().setMessageStatus(4);
            this.messages.add(messages);
            this.messages.remove(position);
        }
        new Handler().postDelayed(() -> {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }, 800);
    }

    /**
     * Appends to the shared list on the UI thread. It is called both directly and from the
     * receiver, and the adapter must see the change on that thread.
     */
    @UiThread
    public void addMessageUI(Messages messages) {
        this.messages.add(messages);
        adapter.notifyDataSetChanged();
    }

    @UiThread
    void showDownloadStarted() {
        try {
            Toast.makeText(this, getString(R.string.download_start), Toast.LENGTH_SHORT).show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Handles three callers: the chat detail screen for blocking and following, the payment
     * invoice screen (108), which on success marks the offer purchased locally and on the server,
     * and the repost screen (114), which on success marks the stored offer posted. The 114 branch
     * clears the shared offer fields on any result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == BLOCK_USER_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                finish();
            } else if (resultCode == 1199) {
                boolean isFollow = data.getBooleanExtra("isFollow", false);
                user.setFollow(isFollow);
            }
        } else if (requestCode == 108 && resultCode == RESULT_OK) {
            int position = -1;
            String messageUpdateJson = "";
            if (data != null && data.getExtras() != null) {
                position = data.getExtras().getInt("position", -1);
                messageUpdateJson = data.getExtras().getString("messageUpdate", "");
                // A position of 0 or less, or an empty update JSON, skips the purchase update
                // entirely.
                if (position > 0 && !messageUpdateJson.isEmpty()) {
                    MessageUpdate messageUpdate = new Gson().fromJson(messageUpdateJson, MessageUpdate.class);
                    MessagesJson json = new Gson().fromJson(messageUpdate.getBody(), MessagesJson.class);
                    updateData(messageUpdate.getStanza_id(), MessagesJson.STATUS_PURCHASED, position, json.getSenderId(), json.getOfferBody().getOfferPrice());
                    updateMessage(messageUpdate, MessagesJson.STATUS_PURCHASED, position, MessagesJson.STATUS_ACCEPTED);
                }
            }
        } else if (requestCode == 114) {
            if (resultCode == RESULT_OK) {
                // Uses the messageUpdate and messagePosition stored by startRepost before the
                // repost screen opened. On failure the row stays in the posted status, because
                // that is also the fallback passed.
                updateMessage(messageUpdate, MessagesJson.STATUS_POSTED, messagePosition, MessagesJson.STATUS_POSTED);
            }
            messageUpdate = null;
            messagePosition = -1;
        }
    }

    /**
     * Loads the peer by id; init runs only on success, so a failed load leaves user null and the
     * screen without a chat.
     */
    @Background
    public void getUserProfile(long id) {
        userController3.getUser(id).continueWith(task -> {
            hideProgressDialog();
            if (!task.isFaulted()) {
                init(task.getResult());
            } else {
                ApplicationException e = (ApplicationException) task.getError();
                showErrorMessage(e);
            }
            return null;
        });
    }

    /**
     * Fetches one history page for the peer's username. seeDate true means a first load or a
     * refresh that should stay at the bottom; false means prepending older rows while keeping the
     * scroll position. refresh clears everything except unsent rows first.
     */
    @Background
    public void getChatHistory(String jid, int page, boolean seeDate, boolean refresh) {
        messageController.getHistory(jid, page).continueWith(task -> {
            if (!task.isFaulted()) {
                updateListChat(task.getResult(), seeDate, refresh);
            } else {
                ApplicationException e = (ApplicationException) task.getError();
                showErrorMessage(e);
            }
            return null;
        });
    }

    /**
     * Merges a history page into the list. The page is sorted oldest first and given date titles,
     * the current view is recorded when prepending, and the rows are then inserted before the
     * existing ones. The list is moved so the same row stays on screen; for example, with position
     * 0 visible and 12 rows added, selection goes to 0 + 1 + 12 with the old top offset.
     */
    @UiThread
    public void updateListChat(List<Messages> result, boolean seeDate, boolean refresh) {
        progressBar.setVisibility(View.GONE);
        if (seenDate == null) {
            getSeenDate(result);
        }
        if (result != null && result.size() > 0) {
            Collections.sort(result, new Comparator<Messages>() {
                @Override
                public int compare(Messages first, Messages second) {
                    return first.getDateTime().compareTo(second.getDateTime());
                }
            });
        }
        List<Messages> list = addDateTag(result);
        // A page shorter than 10 rows, date titles included, is taken as the last page, so
        // scrolling stops requesting more.
        if (list.size() < 10) {
            canLoadMore = false;
        }
        if (list.size() == 0) {
            return;
        }
        if (!seeDate) {
            // remember the scroll position so prepending older messages doesn't move the list
            chatListView.setTranscriptMode(ChatListView.TRANSCRIPT_MODE_DISABLED);
            firstVisible = chatListView.getFirstVisiblePosition();
            // Counts one past the first visible position, matching the choice of child 1 below,
            // whose top offset is restored.
            firstVisible++;
            View childAt = chatListView.getChildAt(1);
            firstChildTopValue = childAt != null ? childAt.getTop() : 0;
            // Blocking layout while rows are inserted stops the list from drawing at the wrong
            // offset before the selection is restored.
            chatListView.setBlockLayoutChildren(true);
            addedCount = list.size();
        }
        if (refresh) {
            // keep only the messages that are still waiting to be sent
            Iterator<Messages> iterator = messages.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().getMessagesJson().getMessageStatus() != 99) {
                    iterator.remove();
                }
            }
        }
        if (messages.size() == 0) {
            messages.addAll(list);
        } else {
            // The existing top title is dropped when it repeats the day of the page's last row, so
            // only one header shows for that day. The decrement keeps the restored position
            // aligned with the row that was removed.
            if (removeDateTagOnTop(messages.get(0), list.get(list.size() - 1))) {
                addedCount--;
            }
            // Inserting from the newest page row down to the oldest at index 0 keeps the page in
            // order ahead of the rows already shown.
            for (int i = list.size() - 1; i >= 0; i--) {
                messages.add(0, list.get(i));
            }
        }
        adapter.notifyDataSetChanged();
        if (!seeDate) {
            chatListView.setBlockLayoutChildren(false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                chatListView.setSelectionFromTop(firstVisible + addedCount, firstChildTopValue);
            } else {
                chatListView.setSelection(firstVisible + addedCount);
            }
        }
        // Always-scroll mode is switched back on after a delay so the restored position is not
        // overridden by transcript scrolling during that layout.
        new Handler().postDelayed(() -> {
            if (chatListView != null) {
                chatListView.setTranscriptMode(ChatListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
            }
        }, 300);
    }

    /**
     * Checks with the server whether the scoop behind an accepted offer is already bought, holding
     * blockLoadMore so the row position stays valid until handlePurchaseCheck runs.
     */
    @Background
    public void onCheckPurchaseState(long scoopId, String url, MessageUpdate messageUpdate, int position) {
        blockLoadMore = true;
        scoopController2.isPurchased((int) scoopId)
                .continueWith(task -> {
                    if (!task.isFaulted()) {
                        CheckPriceChanged checkPurchase = task.getResult();
                        handlePurchaseCheck(checkPurchase, scoopId, url, messageUpdate, position);
                    } else {
                        ApplicationException e = (ApplicationException) task.getError();
                        showErrorMessage(e);
                    }
                    blockLoadMore = false;
                    return null;
                });
    }

    /**
     * When the check says the scoop is already purchased, the offer is marked purchased locally
     * and on the server, falling back to accepted on failure. Otherwise the invoice screen opens
     * with request code 108, receiving the position and the serialized update that
     * onActivityResult needs to finish the same step.
     */
    @UiThread
    void handlePurchaseCheck(CheckPriceChanged checkPurchase, long scoopId, String url, MessageUpdate message, int position) {
        if (checkPurchase.isData()) {
            // already purchased: mark the offer completed, otherwise open the invoice screen
            Toast.makeText(this, getString(R.string.you_purchased_this_scoop), Toast.LENGTH_SHORT).show();
            MessagesJson json = new Gson().fromJson(message.getBody(), MessagesJson.class);
            updateData(message.getStanza_id(), MessagesJson.STATUS_PURCHASED, position, json.getSenderId(), json.getOfferBody().getOfferPrice());
            updateMessage(message, MessagesJson.STATUS_PURCHASED, position, MessagesJson.STATUS_ACCEPTED);
        } else {
            Intent intent = new Intent(this, PaymentInvoiceActivity_.class);
            intent.putExtra("scoop_id", scoopId);
            intent.putExtra("url", url);
            intent.putExtra("type", 3);
            intent.putExtra("position", position);
            intent.putExtra("messageUpdate", new Gson().toJson(message));
            startActivityForResult(intent, 108);
        }
    }

    /**
     * Accepts an offer on the server and then updates the offer message to offerStatus. On failure
     * the row is redrawn with nextStatus, the error is shown and the paging guard is released; on
     * success updateMessage takes over the guard.
     */
    @Background
    public void acceptOfferScoop(ScoopOffer scoopOffer, MessageUpdate messageUpdate, int offerStatus, int position, int nextStatus) {
        blockLoadMore = true;
        scoopController2.acceptOfferScoop(scoopOffer).continueWith(task -> {
            if (!task.isFaulted()) {
                updateMessage(messageUpdate, offerStatus, position, nextStatus);
            } else {
                runOnUiThread(() -> {
                    if (adapter != null) {
                        adapter.updateData(nextStatus, position, false);
                    }
                });
                ApplicationException e = (ApplicationException) task.getError();
                showErrorMessage(e);
                blockLoadMore = false;
            }
            return null;
        });
    }

    /**
     * Runs after the views are bound. It injects the services the other methods depend on and
     * starts the profile load that leads to init. The user field is normally still null here, so
     * the peer is loaded by the parsed userId; when that is 0 nothing is loaded.
     */
    @AfterViews
    void setupViews() {
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        mCoreApplication.getApplicationComponent().inject(this);
        downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        try {
            userId = Long.parseLong(userIdExtra);
        } catch (Exception ignored) {
            userId = 0;
        }

        if (user == null && userId > 0) {
            showProgressDialog(false);
            getUserProfile(userId);
        } else {
            if (user != null) {
                showProgressDialog(false);
                getUserProfile(user.getId());
            }
        }
        regBlockReceiver();
    }

    @EditorAction(R.id.etInput)
    void onInputEditorAction() {
        onSendClick();
    }

    private void gotoProfileScreen() {
        YourWallActivity_.intent(this)
                .userId(user.getId() + "")
                .start();
    }

    /**
     * Reloads history only if the network was lost while this screen was open and it is not
     * paused. Loading page 1 with refresh keeps unsent rows and replaces the rest.
     */
    @Override
    public void onConnectedNetwork() {
        super.onConnectedNetwork();
        if (isPause || !pendingReconnect) {
            return;
        }
        pendingReconnect = false;
        this.page = 1;
        getChatHistory(user.getUsername(), page, true, true);
    }

    @Override
    public void onDisconnectedNetwork() {
        super.onDisconnectedNetwork();
        pendingReconnect = true;
    }

    /**
     * Completes setup once the profile is known: it picks the display name, falling back to the
     * username when the profile or name is missing, announces the open chat and the seen state,
     * and registers the receivers. It then builds the list and action views, loads page 1, and
     * shows the offer panel when opened from an offer. The list must be set up before
     * getChatHistory, whose result uses the adapter.
     */
    @UiThread
    public void init(User user) {
        this.user = user;
        peerName = user.getProfile() != null && user.getProfile().getDisplayName() != null && !user.getProfile().getDisplayName().isEmpty() ? user.getProfile().getDisplayName() : user.getUsername();
        if (user.getProfile() != null && user.getProfile().getuAvatar() != null) {
            avatarUrl = user.getProfile().getuAvatar();
        }
        displayNameText.setText(peerName);
        sendBroadcastChattingJid(user.getJid());
        sendSeeBroadcast();
        registerRecieveMessages();
        registerReportUserBroadcast();
        myId = mAuthenticationService.getCurrentUser().getId();
        senderName = getDisplayName();
        initListview();
        initChatActionView();
        getChatHistory(user.getUsername(), page, true, true);
        initEdittextInput();
        if (fromOffer) {
            initUIOffer();
        }
    }

    /**
     * Each text change broadcasts typing as true when the box is non-empty and as false when it is
     * empty, and stamps the time. Every change also schedules a check 2 seconds later that sends
     * false only if no change came in between. For example, after edits at 0 s and 1.5 s, the
     * check at 2 s sees 0.5 s and does nothing, while the one at 3.5 s sees 2 s and sends false.
     */
    private void initEdittextInput() {
        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                boolean typing = !inputEdit.getText().toString().isEmpty();
                sendTypingBroadcast(typing);
                lastTypingTime = DateTime.now();
            }

            @Override
            public void afterTextChanged(Editable s) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        long stopTime = DateTime.now().getMillis() - lastTypingTime.getMillis();
                        Log.d("stopTime", stopTime + "");
                        if (stopTime >= (2 * 1000)) {
                            sendTypingBroadcast(false);
                        }
                    }
                }, 2 * 1000);
            }
        });
    }

    /**
     * Fills the offer panel from the scoop. When its price has changed, the offer price replaces
     * the list price before display. The seek bar labels depend on whether the scoop type is 0,
     * and its start position is derived from the price, so moving it shows the price mapped from
     * the new progress.
     */
    private void initUIOffer() {
        if (scoop != null) {
            if (scoop.isIs_changed()) {
                scoop.setPrice(scoop.getOfferPrice().floatValue());
            }
            descText.setText(scoop.getCaption());
            if (scoop.getMediaFiles() != null) {
                ProcessImageUtils.onLoadFullThumbWithGlide(thumbImage, scoop.getMediaFiles().getThumb_320());
            }
            priceText.setText(getString(R.string.budget_usd, (int) scoop.getPrice()));
            if (scoop.isAlbum()) {
                albumImage.setVisibility(View.VISIBLE);
            } else {
                albumImage.setVisibility(View.GONE);
            }
            offerPriceLayout.setVisibility(View.VISIBLE);
            budgetSeekbar.customTickTexts(scoop.getScoop_type() == 0 ? getResources().getStringArray(R.array.create_public_price) : getResources().getStringArray(R.array.create_exclusive_price));
            budgetSeekbar.setProgress(Util.priceToProgress((int) scoop.getPrice(), scoop.getScoop_type()));
            budgetSeekbar.setOnSeekChangeListener(new OnSeekChangeListener() {
                @Override
                public void onSeeking(SeekParams seekParams) {
                    priceText.setText(getString(R.string.budget_usd, Util.hardcodeProgress(seekParams.progress, scoop.getScoop_type())));
                }

                @Override
                public void onStartTrackingTouch(TickSeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(TickSeekBar seekBar) {

                }
            });
        }
    }

    /**
     * The three actions work on the row saved in selectedPosition by the long-click handler.
     * Delete removes the row locally straight away while the server delete runs in the background,
     * then removes a date title that no longer heads any message.
     */
    private void initChatActionView() {
        chatActionsView.setCallback(new IChatActionsView() {
            @Override
            public void onReply() {
                replyMessages(messages.get(selectedPosition));
            }

            @Override
            public void onCopy() {
                copyTextToClipBoard(messages.get(selectedPosition).getMessagesJson().getMessages());
            }

            @Override
            public void onDelete() {
                deleteMessages(messages.get(selectedPosition));
                messages.remove(selectedPosition);
                adapter.notifyDataSetChanged();
                checkToDeleteTodayInCaseNoMessages();
            }
        });
    }

    private void copyTextToClipBoard(String text) {
        ClipboardManager clipboard = (ClipboardManager)
                getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("myScoop", text);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(this, "Coppied to Clipboard!", Toast.LENGTH_SHORT).show();
    }

    /**
     * Remembers the message to quote and shows the reply bar. The quote is attached only when the
     * next text message is sent, and the close button discards it.
     */
    private void replyMessages(Messages messages) {
        replyTarget = messages;
        showReply(messages);
    }

    private void showReply(Messages messages) {
        replyNameText.setText(messages.isYou() ? "You" : peerName);
        replyNameText.setTextColor(Color.parseColor(messages.isYou() ? "#fb3f5b" : "#4a90e2"));
        replyMessageText.setText(messages.getMessagesJson().getMessages());
        replyMessagesLayout.setVisibility(View.VISIBLE);
        if (!inputEdit.isFocused()) {
            showKeyboard(inputEdit);
            inputEdit.requestFocus();
        }
    }

    /**
     * Only rows with a stanza and a stanza id are deleted remotely. The peer is told through
     * DELETE_MESSAGE and the server copy is removed, and only a failure is reported to the user.
     */
    @Background
    public void deleteMessages(Messages messages) {
        try {
            if (messages.getStanza() != null && !messages.getStanza().isEmpty()) {
                String stanzaId = messages.getStanzaId();
                if (stanzaId != null && !stanzaId.isEmpty()) {
                    sendDeleteBroadcast(stanzaId);
                    messagesService.deleteMessages(stanzaId).continueWith(task -> {
                        if (task.isFaulted()) {
                            runOnUiThread(() -> {
                                if (task.isFaulted()) {
                                    ApplicationException e = (ApplicationException) task.getError();
                                    showErrorMessage(e);
                                } else {
                                    Toast.makeText(this, task.getResult().getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                        return null;
                    });
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Rows are stacked from the bottom so the newest message sits at the bottom edge. The adapter
     * gets the same list instance that every method here changes, so each change only needs a
     * notify.
     */
    private void initListview() {
        chatListView.setStackFromBottom(true);
        chatListView.setTranscriptMode(ChatListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        adapter = new ChatAdapter(this, messages, peerName, avatarUrl, new IOnChatLongClick() {
            @Override
            public void longClick(View view, int position) {
                selectedPosition = position;
                // The fourth argument is true when the pressed message is not the user's own;
                // showChatActionView picks the bubble style and the delete option from it. A
                // negative Y is clamped to 0 so the menu stays inside the list.
                showChatActionView(true, view.getX(), view.getY() > 0 ? view.getY() : 0, !messages.get(position).isYou(), view);
            }

            @Override
            public void gotoProfile() {
                gotoProfileScreen();
            }
        });
        chatListView.setAdapter(adapter);
        chatListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                inputEdit.clearFocus();
                hideKeyboard();
            }
        });
        chatListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                    isUserScroll = true;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (isUserScroll) {
                    // Loads an older page when a user drag brings the first visible row within the
                    // top 5 and no request holds the guard. isUserScroll is cleared only when a
                    // page is requested, so a later drag can trigger the next one.
                    if (chatListView.getFirstVisiblePosition() < 5
                            && canLoadMore == true
                            && blockLoadMore == false) {
                        page++;
                        loadMoreChat();
                        isUserScroll = false;
                    }
                }
                // The floating day label appears only when more than 10 rows are loaded, showing
                // the date of the first visible row.
                if ((messages.size() > 10)) {
                    if (dayLayout.getVisibility() != View.VISIBLE) {
                        dayLayout.setVisibility(View.VISIBLE);
                    }
                    dayText.setText(ChatUtils.getDateStr(messages.get(chatListView.getFirstVisiblePosition())));
                }
            }
        });
    }

    /**
     * isYou here is the flag passed from the long-click handler. The delete option is offered when
     * it is false, and the menu is placed at the row's Y inside the list container.
     */
    private void showChatActionView(boolean show, float x, float y, boolean isYou, View view) {
        if (show) {
            if (isYou) {
                chatActionContainer.setBackground(getResources().getDrawable(R.drawable.bg_chat_action_view_1));
            } else {
                chatActionContainer.setBackground(getResources().getDrawable(R.drawable.bg_chat_action_view));
            }
            chatActionsView.showDeleteMessages(!isYou);
            chatActionsView.setVisibility(View.VISIBLE);
            chatActionsView.setPositionY(listViewLayout.getTop() + y);
            chatActionsView.setGravity(isYou);
            setXTriangle(view, isYou);
        } else {
            chatActionsView.setVisibility(View.GONE);
        }
    }

    /**
     * Centers the menu's arrow over the bubble, using whichever bubble layout the row uses; rows
     * without that layout leave the arrow where it was.
     */
    private void setXTriangle(View view, boolean isYou) {
        // find LL message
        View childMessage = view.findViewById(isYou ? R.id.llAllMessagesYou : R.id.llAllMessages);
        if (childMessage != null) {
            float positionX = childMessage.getWidth() / 2f;
            chatActionsView.setPositionX(positionX, isYou);
        }
    }

    /**
     * A delivery receipt from this peer raises each of the user's own messages whose status is 1
     * or lower to 2. Receipts from other chats are ignored.
     */
    private void receivedMessages(String from) {
        if (from.equals(user.getJid())) {
            for (Messages message : messages) {
                if (message.isYou() && message.getMessagesJson().getMessageStatus() <= 1) {
                    message.getMessagesJson().setMessageStatus(2);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Marks the peer as reported when the chat detail screen reports the same user id. The id
     * defaults to 0 if the extra is absent.
     */
    private void registerReportUserBroadcast() {
        reportUserReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction() != null && intent.getAction().equals(ChatDetailActivity.REPORT_BROADCAST)) {
                    long reportedUserId = intent.getLongExtra(ChatDetailActivity.USER_JID, 0);
                    if (user.getId() == reportedUserId) {
                        user.setReportUser(true);
                    }
                }
            }
        };
        ContextCompat.registerReceiver(this, reportUserReceiver, new IntentFilter(ChatDetailActivity.REPORT_BROADCAST),
                ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Listens for the XMPP service's broadcasts. Cases that return handle their own refresh.
     * UPDATED_MESSAGE and VERIFIED_MESSAGE use break only when a matching row was found, which
     * leaves the switch and reaches the adapter refresh after it.
     */
    private void registerRecieveMessages() {
        mBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (action != null) {
                    switch (action) {
                        case "NEW_MESSAGE":
                            String from = intent.getStringExtra("b_from");
                            String newMessage = intent.getStringExtra("b_body");
                            String stanzaId = intent.getStringExtra("STANDZA_ID");
                            // Only messages from this chat's peer are added; others are just
                            // logged. The seen broadcast and the activity result carrying
                            // userIdExtra are sent for every incoming message, so the caller
                            // learns that the chat changed.
                            if (from.equals(user.getJid())) {
                                Messages newElement = new Messages(null, DateTime.now());
                                newElement.setBody(newMessage);
                                newElement.setYou(false);
                                newElement.setStanza(stanzaId);
                                addMessageUI(newElement);
                                updateSeenDate(DateTime.now());
                            } else {
                                Log.d("SMACK", "Got a message from jid :" + from);
                            }
                            sendSeeBroadcast();
                            Intent intentResult = new Intent();
                            intentResult.putExtra("userId", userIdExtra);
                            ChatActivity.this.setResult(RESULT_OK, intentResult);
                            return;
                        case "RECEIPT_MESSAGE":
                            String fromJidReceipt = intent.getStringExtra("b_from");
                            receivedMessages(fromJidReceipt);
                            return;
                        case "RECEIVED_TYPING":
                            String fromTyping = intent.getStringExtra("b_from");
                            boolean isTyping = intent.getBooleanExtra("ISCOMPOSING", false);
                            if (fromTyping.equals(user.getJid())) {
                                typingText.setVisibility(isTyping ? View.VISIBLE : View.INVISIBLE);
                            }
                            return;
                        case "SEEN_MESSAGE":
                            updateSeenDate(DateTime.now());
                            return;
                        case "DELETED_MESSAGE":
                            String stanzaIdDelete = intent.getStringExtra("STANDZA_ID");
                            // Finds the row by stanza id and removes it, then cleans up a date
                            // title left without messages; an unknown id changes nothing.
                            int position = -1;
                            if (stanzaIdDelete != null) {
                                for (int i = 0; i < messages.size(); i++) {
                                    String id = messages.get(i).getStanzaId();
                                    if (id != null && id.equals(stanzaIdDelete)) {
                                        position = i;
                                        break;
                                    }
                                }
                                if (position != -1) {
                                    messages.remove(position);
                                    adapter.notifyDataSetChanged();
                                    checkToDeleteTodayInCaseNoMessages();
                                }
                            }
                            return;
                        case "UPDATED_MESSAGE":
                            String bodyString = intent.getStringExtra("b_body");
                            Gson gson = new Gson();
                            MessagesJson messagesJson = gson.fromJson(bodyString, MessagesJson.class);
                            String stanza_id = messagesJson.getStanzaID();
                            int offerStatus = messagesJson.getOfferStatus();
                            int updatedPosition = -1;
                            // An offer status of -1 means the body carries no offer change, so
                            // nothing is searched. When found, declined, accepted and purchased
                            // offers are moved to the bottom of the list by appending and then
                            // removing the old index, and an accepted offer also sets RESULT_OK
                            // for the caller.
                            if (stanza_id != null && offerStatus != -1) {
                                for (int i = 0; i < messages.size(); i++) {
                                    String id = messages.get(i).getStanzaId();
                                    if (id != null && id.equals(stanza_id)) {
                                        updatedPosition = i;
                                        break;
                                    }
                                }
                                if (updatedPosition != -1) {
                                    messages.get(updatedPosition).getMessagesJson().setOfferStatus(offerStatus);

                                    if (offerStatus == MessagesJson.STATUS_DECLINED || offerStatus == MessagesJson.STATUS_ACCEPTED || offerStatus == MessagesJson.STATUS_PURCHASED) {
                                        if (offerStatus == MessagesJson.STATUS_ACCEPTED) {
                                            ChatActivity.this.setResult(RESULT_OK);
                                        }
                                        messages.add(messages.get(updatedPosition));
                                        messages.remove(updatedPosition);
                                    }
                                    break;
                                }
                            }
                            return;
                        case "VERIFIED_MESSAGE":
                            String stanza_id_temp = intent.getStringExtra("STANDZA_ID");
                            // Stores the status the service reports for a sent row, defaulting to
                            // 99 when the extra is missing.
                            int messageStatus = intent.getIntExtra("MESSAGE_STATUS", 99);
                            int verifiedPosition = -1;
                            if (stanza_id_temp != null) {
                                for (int i = 0; i < messages.size(); i++) {
                                    String id = messages.get(i).getStanzaId();
                                    if (id != null && id.equals(stanza_id_temp)) {
                                        verifiedPosition = i;
                                        break;
                                    }
                                }
                                if (verifiedPosition != -1) {
                                    messages.get(verifiedPosition).getMessagesJson().setMessageStatus(messageStatus);
                                    break;
                                }
                            }
                            return;
                        default:
                            return;
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction("NEW_MESSAGE");
        filter.addAction("RECEIPT_MESSAGE");
        filter.addAction("SEEN_MESSAGE");
        filter.addAction("RECEIVED_TYPING");
        filter.addAction("DELETED_MESSAGE");
        filter.addAction("UPDATED_MESSAGE");
        filter.addAction("VERIFIED_MESSAGE");
        ContextCompat.registerReceiver(this, mBroadcastReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Tells the connection service which chat is on screen; onPause sends an empty jid to clear
     * it.
     */
    private void sendBroadcastChattingJid(String jid) {
        Intent intentView = new Intent("CHATTING_JID");
        intentView.putExtra("CHATTING_JID", jid);
        sendBroadcast(intentView);
    }

    private void sendDeleteBroadcast(String id) {
        Intent intentView = new Intent("DELETE_MESSAGE");
        intentView.putExtra("STANDZA_ID", id);
        intentView.putExtra("b_to", user.getJid());
        sendBroadcast(intentView);
    }

    /**
     * Carries everything the service needs to send the peer an offer status change: stanza id, new
     * status, sender id and name, the offer's original sender and the price as a string.
     */
    private void sendUpdateBroadcast(String id, int status, long offerSenderId, String offerPrice) {
        Intent intentView = new Intent("UPDATE_MESSAGE");
        intentView.putExtra("STANDZA_ID", id);
        intentView.putExtra("OFFER_STATUS", status);
        intentView.putExtra("b_to", user.getJid());
        intentView.putExtra("sender_id", myId);
        intentView.putExtra("sender_name", senderName);
        intentView.putExtra("offer_sender_id", offerSenderId);
        intentView.putExtra("offer_price", offerPrice);
        sendBroadcast(intentView);
    }

    private void sendSeeBroadcast() {
        Intent intentView = new Intent("SEE_MESSAGE");
        intentView.putExtra("b_to", user.getJid());
        sendBroadcast(intentView);
    }

    /**
     * Typing state is sent only when the peer has a non-empty jid.
     */
    private void sendTypingBroadcast(boolean typing) {
        if (user.getJid() != null && !user.getJid().isEmpty()) {
            Intent intent = new Intent("COMPOSING_MESSAGE");
            intent.putExtra("ISCOMPOSING", typing);
            intent.putExtra("b_to", user.getJid());
            sendBroadcast(intent);
        }
    }

    /**
     * Shows the spinner and requests the current page with seeDate and refresh both false, which
     * makes updateListChat prepend and keep the scroll position.
     */
    private void loadMoreChat() {
        progressBar.setVisibility(View.VISIBLE);
        getChatHistory(user.getUsername(), page, false, false);
    }

    @Click(R.id.back)
    void onBackClick() {
        hideKeyboard();
        // Finishing is delayed 300 ms so the keyboard can close first.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 300);

    }

    @Click(R.id.os_root)
    void onClearFocusClick() {
        inputEdit.clearFocus();
        hideKeyboard();
    }

    @Click(R.id.flSend)
    void onSendClick() {
        // The send button is briefly disabled against double taps. A profile whose status is 2
        // gets a dialog and sends nothing, and the input is not cleared in that case.
        ViewUtils.onAddDelayTimeForClick(findViewById(R.id.flSend), 500);
        if (mAuthenticationService.getCurrentUser().getProfile().getStatus() == 2) {
            DialogWithoutTitle alertDialog = new DialogWithoutTitle_();
            alertDialog.setMessage(getString(R.string.feature_not_allow_cause_suspend), getString(R.string.got_it));
            alertDialog.show(getSupportFragmentManager(), "SimpleInformDialog");
            return;
        }
        // Whitespace-only input is not sent, but the box is still emptied; the text is encoded
        // before sending, while the trim is used only for the empty test.
        if (!inputEdit.getText().toString().trim().isEmpty()) {
            sendMessages(Util.encodeTextForChat(inputEdit.getText().toString()));
        }
        inputEdit.setText("");
    }

    /**
     * Closing the offer panel also drops any offer being replaced, so a later offer is sent as a
     * new one without expiring the old one.
     */
    @Click({2131296592, 2131296593})
    void hideOfferLayout() {
        offerPriceLayout.setVisibility(View.GONE);
        messagePosition = -1;
        messageUpdate = null;
    }

    /**
     * Builds an offer from the panel: encoded caption, thumbnail or an empty string, album flag,
     * the price chosen on the seek bar, scoop type and id, and the scoop's current price as the
     * original price.
     */
    @Click(2131297860)
    void sendOffer() {
        if (scoop != null) {
            OfferBody offerBody = new OfferBody(Util.encodeTextForChat(descText.getText().toString()),
                    scoop.getMediaFiles() == null ? "" : scoop.getMediaFiles().getThumb_320(), scoop.isAlbum(),
                    new BigDecimal(Util.hardcodeProgress(budgetSeekbar.getProgress(), scoop.getScoop_type())),
                    scoop.getScoop_type(),
                    scoop.getId(),
                    new BigDecimal(scoop.getPrice()));
            sendOfferMessage(offerBody);
        }
    }

    /**
     * When makeNewOffer set up a replacement, the old offer is marked expired on the server and in
     * its row, falling back to declined if the update fails, before the new offer is sent. Sending
     * follows the same connected and offline rules as text messages, giving status 4 or 99, and
     * the panel is closed afterwards.
     */
    private void sendOfferMessage(OfferBody offerBody) {
        if (user.isCanReceiveChat() && !user.isBlocked()) {
            // a new offer replaces the offer it was made from
            if (messagePosition != -1 && messageUpdate != null) {
                updateMessage(messageUpdate, MessagesJson.STATUS_EXPIRED, messagePosition, MessagesJson.STATUS_DECLINED);
                if (adapter != null) {
                    adapter.updateData(MessagesJson.STATUS_EXPIRED, messagePosition, false);
                }
                messagePosition = -1;
                messageUpdate = null;
            }
            today();
            MessagesJson json = new MessagesJson();
            json.setSenderId(myId);
            json.setSenderDisplayName(senderName);
            json.setMessageType(MessagesJson.OFFER_TYPE);
            json.setOfferStatus(MessagesJson.STATUS_OFFERING);
            json.setOfferBody(offerBody);
            json.setMessageStatus(1);
            Messages messages = new Messages(json, DateTime.now());
            messages.setStanza(FileNameExtension.getUniqueFileName());
            messages.setYou(true);
            if (MyScoopNetworkReceiver.isCheckNetWork(this) != MyScoopNetworkReceiver.NO_NETWORK
                    && XMPPConnectionService.getState().equals(XMPPConnection.ConnectionState.AUTHENTICATED)) {
                Log.d("SMACK", "The client is connected to the server,Sending Message");
                Intent intent = new Intent("SEND_MESSAGE");
                intent.putExtra("b_body", new Gson().toJson(json));
                intent.putExtra("b_to", user.getJid());
                intent.putExtra("STANDZA_ID", messages.getStanzaId());
                sendBroadcast(intent);
                messages.getMessagesJson().setMessageStatus(4);
            } else {
                connectXMPP();
                messages.getMessagesJson().setMessageStatus(99);
            }
            addMessageUI(messages);
            hideOfferLayout();
            return;
        }
        Toast.makeText(this, "This user can't receive this message.", Toast.LENGTH_SHORT).show();
    }

    @Click(R.id.llBlock)
    void onBlockUserClick() {
        ChatDetailActivity_.intent(this)
                .user(user)
                .startForResult(BLOCK_USER_REQUEST_CODE);
    }

    @Click(2131296920)
    void onProfileClick() {
        gotoProfileScreen();
    }

    @Click(R.id.ivCloseReply)
    void hideReply() {
        replyMessagesLayout.setVisibility(View.GONE);
        replyTarget = null;
    }

    /**
     * Each resume reconnects XMPP and, once the peer is known, announces the open chat and marks
     * it seen. Before init the user is null, so only the reconnect runs.
     */
    @Override
    protected void onResume() {
        super.onResume();
        connectXMPP();
        if (user != null) {
            sendBroadcastChattingJid(user.getJid());
            sendSeeBroadcast();
        }
    }

    /**
     * Clears the open-chat jid so the service stops treating this chat as on screen. It then walks
     * back from the newest row to the latest message from the peer whose status is not 99 and
     * sends status 3 for it unless it already has that status. The loop stops at that message
     * either way, so only one update is sent.
     */
    @Override
    protected void onPause() {
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        super.onPause();
        sendBroadcastChattingJid("");
        if (messages.size() > 0) {
            // mark the latest received message as seen
            for (int i = messages.size() - 1; i >= 0; i--) {
                Messages message = this.messages.get(i);
                if (!message.isDateTitle() && !message.isYou()) {
                    if (message.getMessagesJson().getMessageStatus() != 99) {
                        if (message.getMessagesJson().getMessageStatus() != 3) {
                            MessageUpdate req = new MessageUpdate();
                            req.setStanza_id(message.getStanzaId());
                            MessagesJson messageJson = message.getMessagesJson();
                            messageJson.setMessageStatus(3);
                            req.setBody(new Gson().toJson(messageJson));
                            updateMessageStatus(req);
                        }
                        break;
                    }
                }
            }
        }
    }


    /**
     * Announces that the chat closed and removes all three receivers. The null checks cover
     * screens where init never ran, and any unregister exception is printed and ignored.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            sendBroadcast(new Intent("QUIT_CHAT"));
            if (mBroadcastReceiver != null) {
                unregisterReceiver(mBroadcastReceiver);
            }
            if (reportUserReceiver != null) {
                unregisterReceiver(reportUserReceiver);
            }
            unregBlockReceiver();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Opens the offer panel to counter an existing offer. The update body is serialized with the
     * status set to expired, then the row's own status is restored, so the row changes only once
     * the new offer is sent. A Posts object is rebuilt from the offer body so initUIOffer can show
     * it. Offers without a body are ignored.
     */
    public void makeNewOffer(Messages message, int position) {
        OfferBody offerBody = message.getMessagesJson().getOfferBody();
        if (offerBody != null) {
            int offerStatus = message.getMessagesJson().getOfferStatus();
            messagePosition = position;
            messageUpdate = new MessageUpdate();
            messageUpdate.setStanza_id(message.getStanzaId());
            message.getMessagesJson().setOfferStatus(MessagesJson.STATUS_EXPIRED);
            messageUpdate.setBody(new Gson().toJson(message.getMessagesJson()));
            // recovery offer status
            message.getMessagesJson().setOfferStatus(offerStatus);
            scoop = new Posts();
            scoop.setId(offerBody.getScoopId());
            scoop.setAlbum(offerBody.isAlbum());
            MediaFiles mediaFiles = new MediaFiles();
            mediaFiles.setThumb_320(offerBody.getImgUrl());
            scoop.setMediaFiles(mediaFiles);
            scoop.setPrice(offerBody.getOriginalPrice().floatValue());
            scoop.setScoop_type(offerBody.getScoopType());
            scoop.setCaption(Util.decodeTextForChat(offerBody.getContent()));
            initUIOffer();
            offerPriceLayout.setVisibility(View.VISIBLE);
        }
    }

}
