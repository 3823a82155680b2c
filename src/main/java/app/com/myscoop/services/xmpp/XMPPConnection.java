/*
 * Bridges the app's chat screens and an XMPP server through Smack. connect() builds a TCP
 * connection that requires TLS from the jid and password in the default shared preferences, logs
 * in, and then registers app-only broadcast receivers. Outgoing actions arrive as broadcasts
 * (send, typing, delete, update, seen, quit) and become stanzas on one cached Chat. Incoming
 * stanzas pass through one shared message listener, which rebroadcasts them to the app by action
 * name and may post a system notification. Connection callbacks write the static connection state
 * held on XMPPConnectionService, and disconnect() drops the connection and unregisters the
 * receivers.
 */
package app.com.myscoop.services.xmpp;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.preference.PreferenceManager;

import app.com.myscoop.R;
import app.com.myscoop.activities.BaseActivity;
import app.com.myscoop.activities.ChatActivity_;
import app.com.myscoop.commons.Constants;
import app.com.myscoop.models.chat.MessagesJson;
import app.com.myscoop.models.chat.OfferBody;

import com.google.gson.Gson;

import java.math.BigDecimal;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.ReconnectionManager;
import org.jivesoftware.smack.chat.Chat;
import org.jivesoftware.smack.chat.ChatManager;
import org.jivesoftware.smack.chat.ChatManagerListener;
import org.jivesoftware.smack.chat.ChatMessageListener;
import org.jivesoftware.smack.packet.DefaultExtensionElement;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smackx.chatstates.ChatState;
import org.jivesoftware.smackx.chatstates.ChatStateManager;
import org.jivesoftware.smackx.receipts.DeliveryReceiptManager;
import org.jivesoftware.smackx.receipts.DeliveryReceiptRequest;

/**
 * Acts as its own Smack ConnectionListener; connect() registers it on every new connection it
 * builds.
 */
public class XMPPConnection implements ConnectionListener {

    public static final String TAG = "SMACK";
    public static final String TAG_MESSAGE = "SMACK";
    /**
     * Set once in the constructor from the "xmpp_jid" and "xmpp_password" preferences and reused
     * by every connect() call.
     */
    private final String mPassword;
    private final String mServiceName;
    private final String mUsername;

    private final Context mApplicationContext;
    /**
     * Replaced by each connect() call and set to null by disconnect(); registerReceiveMessages
     * does nothing while it is null.
     */
    private XMPPTCPConnection mConnection;
    private ChatManager chatManager;
    private ChatStateManager chatStateManager;
    /**
     * The single outgoing conversation. createChat swaps it when the target jid changes, and
     * QUIT_CHAT closes it, so only one participant is addressed at a time.
     */
    private Chat chat;
    /**
     * The three receivers are non-null only between connect() and disconnect(). Both methods test
     * sendMessagesBroadcast alone to decide whether all three are registered.
     */
    private BroadcastReceiver sendMessagesBroadcast;
    private BroadcastReceiver composingReceiver;
    private BroadcastReceiver chattingJidBroacast;
    /**
     * The context as passed in, which may be an activity. pushNotification reads alert settings
     * from it only when it is a BaseActivity.
     */
    private Context context;

    /**
     * Attached to every chat, both through createChat and through the chat listener added in
     * connect(). A message with a body is a chat message. A bodyless one is classified by the
     * element name of its first extension only.
     */
    private ChatMessageListener chatMessageListener = new ChatMessageListener() {
        @Override
        public void processMessage(Chat chat, Message message) {
            // The sender may carry a resource part ("jid/resource"); keep only the bare jid
            String from = message.getFrom();
            // For example, "alice@host/Pixel 7" becomes "alice@host", so broadcasts and
            // notification checks compare bare jids.
            if (from.contains("/")) {
                String realpart = from.split("/")[0];
                Log.d(TAG, "The real jid is :" + realpart);
                Log.d(TAG, "The message is from :" + from);
                from = realpart;
            }
            if (message.getBody() != null) {
                Intent intent = new Intent("NEW_MESSAGE");
                // setPackage keeps this broadcast inside the app, and the stanza id travels along
                // so later delete or update stanzas can be matched to it.
                intent.setPackage(mApplicationContext.getPackageName());
                intent.putExtra("b_from", from);
                intent.putExtra("b_body", message.getBody());
                intent.putExtra("STANDZA_ID", message.getStanzaId());
                mApplicationContext.sendBroadcast(intent);
                pushNotification(from, message.getBody());
                Log.d(TAG, "Received message from :" + from + " broadcast sent.");
            } else if (!message.getExtensions().isEmpty()) {
                String status = message.getExtensions().get(0).getElementName();
                Log.d("CHAT_STATUS", status);
                // Both chat states map to one typing broadcast; the flag is true only for
                // composing, so paused clears the indicator.
                if (status.equals(ChatState.paused.name()) || status.equals(ChatState.composing.name())) {
                    sendTypingBroadcast(from, status.equals(ChatState.composing.name()));
                } else if (status.equals("received")) {
                    sendBroadCastReceived(from);
                } else if (status.equals("seen")) {
                    sendBroadCastSeen();
                } else if (status.equals("delete")) {
                    // The "value" child holds the stanza id of the message to remove, the same
                    // shape the DELETE_MESSAGE branch below sends.
                    String stadzaid = ((DefaultExtensionElement) message.getExtensions().get(0)).getValue("value");
                    sendDeleteBroadcast(stadzaid);
                } else if (status.equals("update")) {
                    // The value is the MessagesJson JSON built by the UPDATE_MESSAGE branch. It is
                    // rebroadcast and also passed to pushNotification, which parses it the same
                    // way as a body.
                    String update = ((DefaultExtensionElement) message.getExtensions().get(0)).getValue("value");
                    sendUpdateBroadcast(from, update);
                    pushNotification(from, update);
                } else if (status.equals("request")) {
                    // Requests need no handling here
                } else {
                    // Any other extension name, such as another chat state, clears the typing
                    // indicator for that sender.
                    sendTypingBroadcast(from, false);
                }


            }

        }
    };

    /**
     * Bare jid of the conversation open on screen, set by the CHATTING_JID broadcast. Empty means
     * none, and pushNotification stays silent for this jid.
     */
    private String chattingJid = "";

    /**
     * A stored jid "bob@server" yields username "bob" and service name "server". Without a stored
     * jid both become empty strings.
     */
    public XMPPConnection(Context context) {
        this.context = context;
        Log.d(TAG, "RoosterConnection Constructor called.");
        mApplicationContext = context.getApplicationContext();
        String jid = PreferenceManager.getDefaultSharedPreferences(mApplicationContext).getString("xmpp_jid", null);
        mPassword = PreferenceManager.getDefaultSharedPreferences(mApplicationContext).getString("xmpp_password", null);
        if (jid != null) {
            mUsername = jid.split("@")[0];
            mServiceName = jid.split("@")[1];
        } else {
            mUsername = "";
            mServiceName = "";
        }
    }

    /**
     * Uppercases the first letter after the start or after whitespace and leaves every other
     * character as is. For example, "samsung galaxy" becomes "Samsung Galaxy". A non-letter keeps
     * the flag set, so "9x" becomes "9X". Null or empty input is returned unchanged.
     */
    private static String capitalize(String string) {
        if (TextUtils.isEmpty(string)) {
            return string;
        }
        char[] arr = string.toCharArray();
        boolean capitalizeNext = true;

        String phrase = "";
        for (char c : arr) {
            if (capitalizeNext && Character.isLetter(c)) {
                phrase += Character.toUpperCase(c);
                capitalizeNext = false;
                continue;
            } else if (Character.isWhitespace(c)) {
                capitalizeNext = true;
            }
            phrase += c;
        }

        return phrase;
    }

    /**
     * Reuses the cached chat only when its participant equals jid; otherwise it closes it first. A
     * new chat is made only for a non-empty jid once connect() has set chatManager. When none
     * results, the callers' following chat.sendMessage throws, and their catch blocks handle it.
     */
    private void createChat(String jid) {
        if ((chat != null) && (!chat.getParticipant().equals(jid))) {
            chat.close();
            chat = null;
        }
        if (chat == null) {
            if (jid != null && !jid.isEmpty()) {
                if (chatManager != null) {
                    chat = chatManager.createChat(jid);
                    chat.addMessageListener(chatMessageListener);
                }
            }
        }
    }

    /**
     * Supplies the XMPP resource used in connect(). Manufacturer "Google" with model "Pixel 7"
     * gives "Google Pixel 7". Model "Google Pixel" already starts with the manufacturer, so it
     * gives "Google Pixel". The prefix test is case-sensitive.
     */
    private String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    /**
     * Per-user mute flag stored as a boolean preference under the caller-built key; an absent key
     * counts as not muted.
     */
    private boolean isMuted(String uid) {
        return PreferenceManager.getDefaultSharedPreferences(mApplicationContext).getBoolean(uid, false);
    }

    /**
     * Filters in order: muted sender, then the open conversation, then the user's chat alert
     * setting. It then parses the text as MessagesJson. Any exception, including unparsable JSON,
     * is swallowed, and then neither the notification nor the trailing local broadcasts happen.
     */
    private void pushNotification(String from, String message) {
        try {

            // The key is the sender jid without "@" plus Constants.CHAT_FLAVORS, followed by
            // "MUTE".
            if (isMuted(from.replace("@" + Constants.CHAT_FLAVORS, "") + "MUTE"))
                return;
            if (chattingJid != null && !chattingJid.isEmpty() && from.equals(chattingJid)) {
                return;
            }

            boolean anabledNotification;
            // The alert setting is read only when the context is a BaseActivity; any other context
            // always notifies.
            if (context instanceof BaseActivity) {
                anabledNotification = ((BaseActivity) context).mAuthenticationService.getCurrentUser().getSettings().getAlert().isChat();
                if (!anabledNotification) return;
            }

            MessagesJson messagesJson = new Gson().fromJson(message, MessagesJson.class);
            String messageBody;
            // Offer messages get a fixed sentence per status. An unknown status returns without
            // any notification or broadcast.
            if (messagesJson.getMessageType() == MessagesJson.OFFER_TYPE) {
                switch (messagesJson.getOfferStatus()) {
                    case MessagesJson.STATUS_OFFERING:
                        messageBody = messagesJson.getSenderDisplayName() + " sent you an offer";
                        break;
                    case MessagesJson.STATUS_ACCEPTED:
                        messageBody = messagesJson.getSenderDisplayName() + " accepted your offer";
                        break;
                    case MessagesJson.STATUS_DECLINED:
                        messageBody = messagesJson.getSenderDisplayName() + " declined your offer";
                        break;
                    case MessagesJson.STATUS_PURCHASED:
                        messageBody = "Congrats, you have earned $" + messagesJson.getOfferBody().getOfferPrice() + " from " + messagesJson.getSenderDisplayName();
                        break;
                    default:
                        return;
                }

            } else {
                // Any other message type shows its plain message text.
                messageBody = messagesJson.getMessages();
            }

            NotificationManager notificationManager =
                    (NotificationManager) mApplicationContext.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                // Tapping the notification opens the chat screen for the sender id. CLEAR_TOP with
                // SINGLE_TOP reuses an existing chat screen instead of stacking another one.
                Intent notificationIntent = ChatActivity_.intent(mApplicationContext)
                        .userId("" + messagesJson.getSenderId())
                        .flags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        .get();
                // The low 28 bits of the current millis always give a non-negative int. A new
                // request code per call keeps FLAG_UPDATE_CURRENT from overwriting an earlier
                // pending intent's extras.
                int requestID = (int) (System.currentTimeMillis() & 0xfffffffL);
                PendingIntent pendingIntent = PendingIntent.getActivity(mApplicationContext, requestID,
                        notificationIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
                Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                Notification.Builder mBuilder =
                        new Notification.Builder(mApplicationContext)
                                .setContentTitle(from.replace("@" + Constants.CHAT_FLAVORS, ""))
                                .setContentText(messageBody)
                                .setSmallIcon(R.drawable.ic_stat_onesignal_default)
                                .setContentIntent(pendingIntent)
                                .setAutoCancel(true)
                                .setPriority(Notification.PRIORITY_HIGH)
                                .setSound(soundUri);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Create the NotificationChannel, but only on API 26+ because
                    // the NotificationChannel class is new and not in the support library
                    NotificationChannel channel = new NotificationChannel("notify_001",
                            "Channel human readable title",
                            NotificationManager.IMPORTANCE_HIGH);
                    // Creating the channel again under the same id is allowed, so doing it on
                    // every notification is harmless.
                    notificationManager.createNotificationChannel(channel);
                    mBuilder.setChannelId("notify_001");
                }
                // The notification id is the sender id cast to int, so a newer notification from
                // the same sender replaces the older one.
                notificationManager.notify((int) messagesJson.getSenderId(), mBuilder.build());

            }

            // These local broadcasts are sent whether or not a notification manager was available.
            Intent intent = new Intent("new_message_intent");
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            sendHasNewMsgBroadcast();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns app broadcasts into outgoing stanzas on the chat chosen by the "b_to" extra. Each
     * branch first calls createChat so the target is current, and any exception is caught and
     * logged.
     */
    private void registerComposingBroadcast() {
        composingReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context receiverContext, Intent intent) {
                try {

                    String action = intent.getAction();
                    if (action != null) {
                        switch (action) {
                            case "COMPOSING_MESSAGE":
                                boolean iscomposing = intent.getBooleanExtra("ISCOMPOSING", false);
                                String to = intent.getStringExtra("b_to");
                                createChat(to);
                                if (chat != null)
                                    chatStateManager.setCurrentState(iscomposing ? ChatState.composing : ChatState.paused, chat);
                                break;
                            case "DELETE_MESSAGE":
                                String deletedMessage = intent.getStringExtra("STANDZA_ID");
                                String toJid = intent.getStringExtra("b_to");
                                createChat(toJid);
                                // The element is named "delete" with an empty namespace. Its
                                // "value" child carries the stanza id, which the receiving
                                // listener reads back.
                                DefaultExtensionElement deleteExtension = new DefaultExtensionElement("delete", "");
                                deleteExtension.setValue("value", deletedMessage);

                                Message message = new Message(toJid,
                                        Message.Type.chat);
                                message.addExtension(deleteExtension);
                                chat.sendMessage(message);
                                break;
                            case "UPDATE_MESSAGE":
                                String messageId = intent.getStringExtra("STANDZA_ID");
                                String toJidUpdate = intent.getStringExtra("b_to");
                                int offerStatus = intent.getIntExtra("OFFER_STATUS", -1);
                                // A missing offer status or stanza id ends onReceive without
                                // creating a chat or sending anything.
                                if (offerStatus == -1 || messageId == null) return;
                                createChat(toJidUpdate);

                                MessagesJson messagesJson = new MessagesJson();
                                messagesJson.setMessageType(MessagesJson.OFFER_TYPE);
                                messagesJson.setStanzaID(messageId);
                                messagesJson.setOfferStatus(offerStatus);
                                messagesJson.setSenderId(intent.getLongExtra("sender_id", 0));
                                messagesJson.setSenderDisplayName(intent.getStringExtra("sender_name"));
                                messagesJson.setId_user_sent_offer(intent.getLongExtra("offer_sender_id", 0));
                                // offer_price must be a numeric string; a null or malformed value
                                // throws, and the catch drops the update.
                                messagesJson.setOfferBody(new OfferBody(new BigDecimal(intent.getStringExtra("offer_price"))));

                                DefaultExtensionElement updateExtension = new DefaultExtensionElement("update", "");
                                updateExtension.setValue("value", new Gson().toJson(messagesJson));

                                Message messageUpdate = new Message(toJidUpdate,
                                        Message.Type.chat);
                                messageUpdate.addExtension(updateExtension);
                                chat.sendMessage(messageUpdate);
                                break;

                            // A bodyless "seen" extension; the peer's listener answers with a
                            // SEEN_MESSAGE broadcast.
                            case "SEE_MESSAGE":
                                String toJidSeen = intent.getStringExtra("b_to");
                                createChat(toJidSeen);
                                DefaultExtensionElement seenExtension = new DefaultExtensionElement("seen", "");
                                Message msg = new Message(toJidSeen,
                                        Message.Type.chat);
                                msg.addExtension(seenExtension);
                                chat.sendMessage(msg);
                                break;

                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction("COMPOSING_MESSAGE");
        filter.addAction("DELETE_MESSAGE");
        filter.addAction("SEE_MESSAGE");
        filter.addAction("UPDATE_MESSAGE");
        // RECEIVER_NOT_EXPORTED limits these actions to broadcasts from inside the app.
        ContextCompat.registerReceiver(mApplicationContext, composingReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Tracks which conversation is open. A missing or empty extra resets it to "", so
     * notifications resume for every sender.
     */
    private void registerGetChattingJid() {
        chattingJidBroacast = new BroadcastReceiver() {
            @Override
            public void onReceive(Context receiverContext, Intent intent) {
                if (intent.getAction() != null && intent.getAction().equals("CHATTING_JID")) {
                    String jid = intent.getStringExtra("CHATTING_JID");
                    if (jid == null || jid.isEmpty())
                        chattingJid = "";
                    else chattingJid = jid;
                }
            }
        };

        IntentFilter filter = new IntentFilter("CHATTING_JID");
        mApplicationContext.registerReceiver(chattingJidBroacast, filter);
    }

    /**
     * Receipt requests are answered automatically and added to every outgoing message. Incoming
     * receipts become RECEIPT_MESSAGE broadcasts for the bare sender jid. Without a connection,
     * nothing is set up.
     */
    private void registerReceiveMessages() {
        if (mConnection == null) return;
        DeliveryReceiptManager dlMgr = DeliveryReceiptManager
                .getInstanceFor(mConnection);
        dlMgr.setAutoReceiptMode(DeliveryReceiptManager.AutoReceiptMode.always);
        dlMgr.autoAddDeliveryReceiptRequests();
        dlMgr.addReceiptReceivedListener((fromJid, toJid, receiptId, receipt) -> {
            boolean anabledNotification;
            try {
                // A failed cast or lookup, for example with a non-activity context, defaults to
                // enabled so receipts still reach the app.
                anabledNotification = ((BaseActivity) context).mAuthenticationService.getCurrentUser().getSettings().getAlert().isChat();
            } catch (Exception e) {
                e.printStackTrace();
                anabledNotification = true;
            }
            if (!anabledNotification) return;
            Log.d(TAG, "onReceiptReceived :" + receipt.toString());
            // Strips the resource the same way the message listener does, for example
            // "alice@host/Pixel" to "alice@host".
            if (fromJid.contains("/")) {
                String realpart = fromJid.split("/")[0];
                Log.d(TAG, "The real jid is :" + realpart + " The message is from :" + fromJid);
                fromJid = realpart;
            }
            sendBroadCastReceived(fromJid);
        });
    }

    /**
     * Handles sending a chat message and leaving the current conversation.
     */
    private void registerSendMessagesBroadcast() {
        sendMessagesBroadcast = new BroadcastReceiver() {
            @Override
            public void onReceive(Context receiverContext, Intent intent) {
                String action = intent.getAction();
                if (action != null) {
                    switch (action) {
                        case "SEND_MESSAGE":
                            sendMessage(intent.getStringExtra("STANDZA_ID"), intent.getStringExtra("b_body"), intent.getStringExtra("b_to"));
                            break;
                        // Closing here means the next send, typing or delete action builds a new
                        // chat through createChat.
                        case "QUIT_CHAT":
                            if (chat != null) {
                                chat.close();
                                chat = null;
                            }
                            break;
                    }
                }
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction("SEND_MESSAGE");
        filter.addAction("QUIT_CHAT");
        ContextCompat.registerReceiver(mApplicationContext, sendMessagesBroadcast, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * The receipt broadcast is limited to this package, so only the app's own receivers get it.
     */
    private void sendBroadCastReceived(String jid) {
        Intent intent = null;
        intent = new Intent("RECEIPT_MESSAGE");
        intent.setPackage(mApplicationContext.getPackageName());
        intent.putExtra("b_from", jid);
        mApplicationContext.sendBroadcast(intent);
    }

    private void sendBroadCastSeen() {
        Intent intent = null;
        intent = new Intent("SEEN_MESSAGE");
        intent.setPackage(mApplicationContext.getPackageName());
        mApplicationContext.sendBroadcast(intent);
    }

    private void sendDeleteBroadcast(String stadzaid) {
        Intent intent = null;
        intent = new Intent("DELETED_MESSAGE");
        intent.putExtra("STANDZA_ID", stadzaid);
        mApplicationContext.sendBroadcast(intent);
    }

    private void sendHasNewMsgBroadcast() {
        try {
            Intent intent = new Intent("has_new_message");
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports the outcome as a VERIFIED_MESSAGE broadcast keyed by stanza id: status 1 after the
     * send call returns, and 99 on any exception, including having no chat.
     */
    private void sendMessage(String stadzaid, String body, String toJid) {
        Log.d(TAG, "Sending message to :" + toJid);
        try {
            createChat(toJid);
            Message message = new Message(toJid,
                    Message.Type.chat);
            // Asks the peer for a delivery receipt; its reply reaches the receipt listener
            // registered in registerReceiveMessages.
            DeliveryReceiptRequest.addTo(message);

            // The caller's stanza id is used so later receipts and delete or update stanzas refer
            // to the same message.
            message.setStanzaId(stadzaid);
            message.setBody(body);
            chat.sendMessage(message);
            Intent verifiedMsgIntent = new Intent("VERIFIED_MESSAGE");
            verifiedMsgIntent.putExtra("STANDZA_ID", stadzaid);
            verifiedMsgIntent.putExtra("MESSAGE_STATUS", 1);
            mApplicationContext.sendBroadcast(verifiedMsgIntent);
        } catch (Exception e) {
            e.printStackTrace();
            Intent verifiedMsgIntent = new Intent("VERIFIED_MESSAGE");
            verifiedMsgIntent.putExtra("STANDZA_ID", stadzaid);
            verifiedMsgIntent.putExtra("MESSAGE_STATUS", 99);
            mApplicationContext.sendBroadcast(verifiedMsgIntent);
        }

    }

    private void sendTypingBroadcast(String from, boolean istyping) {
        Intent intent = null;
        intent = new Intent("RECEIVED_TYPING");
        intent.putExtra("b_from", from);
        intent.putExtra("ISCOMPOSING", istyping);
        mApplicationContext.sendBroadcast(intent);
    }

    private void sendUpdateBroadcast(String from, String update) {
        try {
            Intent intent = new Intent("UPDATED_MESSAGE");
            intent.putExtra("b_body", update);
            intent.putExtra("b_from", from);
            mApplicationContext.sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds a fresh connection on every call, then wires the chat manager, the chat state manager
     * and the receivers. Because connect and login failures are only logged, that wiring also
     * happens on a connection that never logged in.
     */
    public void connect() {
        Log.d(TAG, "Connecting to server " + mServiceName);
        String deviceName = getDeviceName();
        // The service name doubles as the host, and the device name becomes the resource, so
        // senders appear as "user@service/Device Name".
        XMPPTCPConnectionConfiguration config = XMPPTCPConnectionConfiguration.builder()
                .setServiceName(mServiceName)
                .setHost(mServiceName).setResource(deviceName).setSecurityMode(ConnectionConfiguration.SecurityMode.required)
                .setDebuggerEnabled(true).setCompressionEnabled(false).build();

        Log.d(TAG, "Username : " + mUsername);
        Log.d(TAG, "Password : " + (mPassword != null ? "***" : "null"));
        Log.d(TAG, "Server : " + mServiceName);

        mConnection = new XMPPTCPConnection(config);

        mConnection.addConnectionListener(this);

        ReconnectionManager reconnectionManager = ReconnectionManager.getInstanceFor(mConnection);
        // Automatic reconnection is off, so a dropped link stays down until connect() is called
        // again.
        reconnectionManager.disableAutomaticReconnection();


        try {
            Log.d(TAG, "Calling connect() & Login");
            mConnection.connect();
            // Login must follow connect on the same connection. Either failure lands in the catch
            // below, and the method continues.
            mConnection.login(mUsername, mPassword);
        } catch (Exception ex) {

            ex.printStackTrace();

        }
        // Attach the message listener to every new chat to receive messages
        chatManager = ChatManager.getInstanceFor(mConnection);
        // Adds the shared listener to chats started by the other side as well, so incoming
        // messages reach the app.
        chatManager.addChatListener(new ChatManagerListener() {
            @Override
            public void chatCreated(Chat chat, boolean createdLocally) {
                chat.addMessageListener(chatMessageListener);

            }
        });

        chatStateManager = ChatStateManager.getInstance(mConnection);

        // Remove previously registered receivers
        try {
            // Receivers left from an earlier connect() are dropped before re-registering, so each
            // action is handled only once.
            if (sendMessagesBroadcast != null) {
                mApplicationContext.unregisterReceiver(sendMessagesBroadcast);
                mApplicationContext.unregisterReceiver(composingReceiver);
                mApplicationContext.unregisterReceiver(chattingJidBroacast);

                sendMessagesBroadcast = null;
                composingReceiver = null;
                chattingJidBroacast = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The receipt listener needs mConnection, which was set above; the other three only
        // register receivers.
        registerReceiveMessages();
        registerSendMessagesBroadcast();
        registerComposingBroadcast();
        registerGetChattingJid();


    }

    @Override
    public void connected(org.jivesoftware.smack.XMPPConnection connection) {
        // The service reads this static field to know the connection state; each callback below
        // overwrites it.
        XMPPConnectionService.sConnectionState = ConnectionState.CONNECTED;
        Log.d("SMACK", "Connected Successfully");
    }

    @Override
    public void authenticated(org.jivesoftware.smack.XMPPConnection connection, boolean resumed) {
        XMPPConnectionService.sConnectionState = ConnectionState.AUTHENTICATED;
        Log.d("SMACK", "Authenticated Successfully");
    }

    @Override
    public void connectionClosed() {
        XMPPConnectionService.sConnectionState = ConnectionState.DISCONNECTED;
        Log.d("SMACK", "Connectionclosed()");
    }

    @Override
    public void connectionClosedOnError(Exception e) {
        XMPPConnectionService.sConnectionState = ConnectionState.DISCONNECTED;
        Log.d("SMACK", "ConnectionClosedOnError, error " + e.toString());
    }

    /**
     * The connection and chat manager are cleared even when the disconnect call throws partway, as
     * long as the throw comes after them. The receivers are unregistered only if they were
     * registered.
     */
    public void disconnect() {
        try {
            Log.d(TAG, "Disconnecting from serser " + mServiceName);
            if (mConnection != null) {
                mConnection.disconnect();
            }
            mConnection = null;
            if (chatManager != null) {
                chatManager = null;
            }

            // The same sendMessagesBroadcast check as in connect() guards against unregistering
            // receivers that were never registered.
            if (sendMessagesBroadcast != null) {
                mApplicationContext.unregisterReceiver(sendMessagesBroadcast);
                mApplicationContext.unregisterReceiver(composingReceiver);
                mApplicationContext.unregisterReceiver(chattingJidBroacast);


                sendMessagesBroadcast = null;
                composingReceiver = null;
                chattingJidBroacast = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void reconnectingIn(int seconds) {
        Log.d("SMACK", "reconnectingIn");
        // Marks the state as connecting while a reconnect is pending.
        XMPPConnectionService.sConnectionState = ConnectionState.CONNECTING;
    }

    @Override
    public void reconnectionFailed(Exception e) {
        Log.d("SMACK", "reconnectionFailed" + e.toString());
        XMPPConnectionService.sConnectionState = ConnectionState.DISCONNECTED;
    }

    @Override
    public void reconnectionSuccessful() {
        // Only logs, so the state stays as the other callbacks last set it.
        Log.d("SMACK", "reconnectionSuccessful");
    }

    /**
     * Values written into XMPPConnectionService's static state by the callbacks above;
     * DISCONNECTING is not set anywhere in this class.
     */
    public enum ConnectionState {
        CONNECTED, AUTHENTICATED, CONNECTING, DISCONNECTING, DISCONNECTED
    }

    public enum LoggedInState {
        LOGGED_IN, LOGGED_OUT
    }
}
