/*
 * Turns a list of chat messages into rows built entirely in code, reusing a recycled row only as
 * an empty LinearLayout container. getView picks one of three shapes for each message: a centered
 * day title, a plain text bubble, or an offer bubble. For an offer bubble, the offer status and
 * whose message it is decide which label and action buttons appear. Offer actions pass
 * ChatActivity a prepared MessageUpdate and the row index. Accept and decline also pass the status
 * to restore, while updateData writes statuses into the shared message list and redraws.
 */
package app.com.myscoop.adapters;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.com.myscoop.R;
import app.com.myscoop.activities.ChatActivity;
import app.com.myscoop.interfaces.IOnChatLongClick;
import app.com.myscoop.models.chat.MessageUpdate;
import app.com.myscoop.models.chat.Messages;
import app.com.myscoop.models.chat.MessagesJson;
import app.com.myscoop.models.chat.OfferBody;
import app.com.myscoop.models.chat.ScoopOffer;
import app.com.myscoop.utils.ProcessImageUtils;
import app.com.myscoop.utils.Util;

import com.google.gson.Gson;

import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

/**
 * Rows of a chat: day titles, text messages and scoop offers, the user's own on the right and the
 * peer's on the left with the peer's avatar. Rows are built in code.
 *
 * An offer is a price the buyer proposes for a scoop. The seller accepts or declines it; the buyer
 * may replace it with a new offer, pays once it is accepted, and then downloads or reposts the
 * scoop. Each step is sent through ChatActivity; the row shows "processing" until the result
 * comes back through updateData.
 */
public class ChatAdapter extends BaseAdapter {
    /**
     * Background of the user's own bubbles; PEER_BUBBLE below is used for the other side.
     */
    private static final int MY_BUBBLE = Color.parseColor("#DCEBFF");
    private static final int PEER_BUBBLE = Color.parseColor("#F0F0F0");

    private final ChatActivity activity;
    /**
     * The list passed in is kept as is, not copied, so getCount reads its current size and
     * updateData changes its elements in place.
     */
    private final List<Messages> messages;
    private final String peerName;
    private final String avatarUrl;
    private final IOnChatLongClick listener;
    /**
     * Stays null until setSeenDate is called, and then only message status 3 produces the "Seen"
     * label.
     */
    private DateTime seenDate;

    public ChatAdapter(ChatActivity activity, List<Messages> messages, String peerName, String avatarUrl, IOnChatLongClick listener) {
        this.activity = activity;
        this.messages = messages;
        this.peerName = peerName;
        this.avatarUrl = avatarUrl;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the index, so it changes whenever messages are inserted above a row.
        return position;
    }

    /**
     * Messages of the user sent at or before this time are shown as seen.
     */
    public void setSeenDate(DateTime seenDate) {
        this.seenDate = seenDate;
    }

    /**
     * Sets the offer status of a row. isSaved is true when the server has stored the status, and
     * false when a row is marked before a request or put back after a failed one.
     */
    public void updateData(int offerStatus, int position, boolean isSaved) {
        // An index outside the list is ignored without a redraw, for example a reply for a row
        // that was removed meanwhile.
        if (position >= 0 && position < messages.size()) {
            messages.get(position).getMessagesJson().setOfferStatus(offerStatus);
            notifyDataSetChanged();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Any recycled view that is not a LinearLayout is discarded. Clearing the children is
        // needed because every child is added again below; without it, old bubbles would pile up
        // in reused rows.
        LinearLayout row = convertView instanceof LinearLayout ? (LinearLayout) convertView : new LinearLayout(activity);
        row.removeAllViews();
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setPadding(dp(8), dp(4), dp(8), dp(4));

        Messages message = messages.get(position);
        MessagesJson json = message.getMessagesJson();
        if (message.isDateTitle()) {
            row.setGravity(Gravity.CENTER_HORIZONTAL);
            // A title row shows its own text when it has any. Otherwise it shows the message time
            // as the weekday name, short month and day of month.
            String title = json.getMessages() != null && !json.getMessages().isEmpty() ? json.getMessages()
                    : DateTimeFormat.forPattern("EEEE, MMM d").print(message.getDateTime());
            row.addView(text(title, Color.GRAY));
            return row;
        }

        // Own messages sit at the end of the row and get no avatar, so only peer rows start with
        // the avatar view.
        row.setGravity(message.isYou() ? Gravity.END : Gravity.START);
        if (!message.isYou()) {
            ImageView avatar = new ImageView(activity);
            avatar.setLayoutParams(new LinearLayout.LayoutParams(dp(36), dp(36)));
            // A null or empty avatar link falls back to the bundled empty avatar, so a peer row
            // always has the 36dp image slot.
            if (avatarUrl != null && !avatarUrl.isEmpty()) {
                ProcessImageUtils.onLoadAvatarWithGlide(avatar, avatarUrl, dp(36));
            } else {
                avatar.setImageResource(R.drawable.empty_avatar);
            }
            avatar.setOnClickListener(view -> listener.gotoProfile());
            row.addView(avatar);
        }

        LinearLayout bubble = new LinearLayout(activity);
        // The id differs by side, so code that receives the bubble view on a long click can tell
        // own messages from peer messages.
        bubble.setId(message.isYou() ? R.id.llAllMessagesYou : R.id.llAllMessages);
        bubble.setOrientation(LinearLayout.VERTICAL);
        bubble.setPadding(dp(10), dp(6), dp(10), dp(6));
        bubble.setBackgroundColor(message.isYou() ? MY_BUBBLE : PEER_BUBBLE);
        LinearLayout.LayoutParams bubbleParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bubbleParams.setMargins(dp(6), 0, dp(6), 0);
        bubble.setLayoutParams(bubbleParams);
        row.addView(bubble);

        // The quoted message goes first in the bubble. The sender's name is prefixed with ": "
        // only when a reply name is present.
        if (json.getReplyMessages() != null && !json.getReplyMessages().isEmpty()) {
            String name = json.getNameUserReply() != null ? Util.decodeTextForChat(json.getNameUserReply()) + ": " : "";
            TextView reply = text(name + Util.decodeTextForChat(json.getReplyMessages()), Color.DKGRAY);
            reply.setTypeface(null, Typeface.ITALIC);
            bubble.addView(reply);
        }

        // A message typed as an offer but lacking an offer body is drawn as plain text.
        if (json.getMessageType() == MessagesJson.OFFER_TYPE && json.getOfferBody() != null) {
            addOffer(bubble, message, position);
        } else {
            bubble.addView(text(json.getMessages() != null ? Util.decodeTextForChat(json.getMessages()) : "", Color.BLACK));
        }

        // Every bubble ends with the time in 24-hour form. Own messages add the send state, for
        // example "14:05 · Sent".
        String time = DateTimeFormat.forPattern("HH:mm").print(message.getDateTime());
        bubble.addView(text(message.isYou() ? time + " · " + sendState(message) : time, Color.GRAY));

        // Returning true consumes the long press, so the retry click below does not also fire when
        // the press is released.
        bubble.setOnLongClickListener(view -> {
            listener.longClick(view, position);
            return true;
        });
        // Only the user's own messages in the failed state (99) become tappable to resend, and the
        // resend uses the position captured when the row was drawn.
        if (message.isYou() && json.getMessageStatus() == 99) {
            bubble.setOnClickListener(view -> activity.resendMessage(message, position));
        }
        return row;
    }

    private String sendState(Messages message) {
        // The checks run in order: failed, then sending, then seen. A seen date never hides a
        // failure or a pending send.
        int status = message.getMessagesJson().getMessageStatus();
        if (status == 99) {
            return "Not sent, tap to retry";
        }
        if (status == 1) {
            return "Sending…";
        }
        // The test is "not after", so a message sent exactly at seenDate counts as seen as well as
        // one sent earlier.
        if (status == 3 || (seenDate != null && !message.getDateTime().isAfter(seenDate))) {
            return "Seen";
        }
        return "Sent";
    }

    private void addOffer(LinearLayout bubble, Messages message, int position) {
        MessagesJson json = message.getMessagesJson();
        OfferBody offer = json.getOfferBody();

        if (offer.getImgUrl() != null && !offer.getImgUrl().isEmpty()) {
            ImageView thumb = new ImageView(activity);
            thumb.setLayoutParams(new LinearLayout.LayoutParams(dp(160), dp(90)));
            thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ProcessImageUtils.onLoadFullThumbWithGlide(thumb, offer.getImgUrl());
            bubble.addView(thumb);
        }
        if (offer.getContent() != null && !offer.getContent().isEmpty()) {
            bubble.addView(text(Util.decodeTextForChat(offer.getContent()), Color.BLACK));
        }
        // The price is printed as stored, after a dollar sign, with no number formatting.
        TextView price = text("Offer: $" + offer.getOfferPrice(), Color.BLACK);
        price.setTypeface(null, Typeface.BOLD);
        bubble.addView(price);

        LinearLayout buttons = new LinearLayout(activity);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        int status = json.getOfferStatus();
        // While a request runs, the row shows no buttons, which keeps the user from sending a
        // second accept, decline or payment for the same offer.
        if (status == MessagesJson.STATUS_PROCESSING) {
            bubble.addView(text("Processing…", Color.GRAY));
        } else if (message.isYou()) {
            switch (status) {
                case MessagesJson.STATUS_OFFERING:
                    bubble.addView(text(activity.getString(R.string.waiting_to_accept, peerName), Color.GRAY));
                    buttons.addView(button("New offer", view -> activity.makeNewOffer(message, position)));
                    break;
                case MessagesJson.STATUS_DECLINED:
                    bubble.addView(text("Declined", Color.GRAY));
                    buttons.addView(button("New offer", view -> activity.makeNewOffer(message, position)));
                    break;
                case MessagesJson.STATUS_ACCEPTED:
                    bubble.addView(text(activity.getString(R.string.accepted_by, peerName), Color.GRAY));
                    // The update for the purchased status is built now but not applied to the row.
                    // The activity gets it along with the scoop id, image link and position.
                    buttons.addView(button("Pay", view -> activity.onCheckPurchaseState(offer.getScoopId(), offer.getImgUrl(),
                            updateFor(message, MessagesJson.STATUS_PURCHASED), position)));
                    break;
                case MessagesJson.STATUS_PURCHASED:
                    bubble.addView(text(activity.getString(R.string.you_purchased_this_scoop), Color.GRAY));
                    buttons.addView(button("Download", view -> activity.clickDownLoad(offer.getScoopId())));
                    buttons.addView(button("Repost", view -> activity.clickPost(offer.getScoopId(),
                            updateFor(message, MessagesJson.STATUS_POSTED), position)));
                    break;
                case MessagesJson.STATUS_POSTED:
                    bubble.addView(text(activity.getString(R.string.you_reposted_this_scoop), Color.GRAY));
                    buttons.addView(button("Download", view -> activity.clickDownLoad(offer.getScoopId())));
                    break;
                case MessagesJson.STATUS_EXPIRED:
                    bubble.addView(text("Replaced by a new offer", Color.GRAY));
                    break;
                // An unknown status shows the price with no label or buttons.
                default:
                    break;
            }
        } else {
            // The peer made this offer, so the user is the seller, and only a pending offer gets
            // actions.
            switch (status) {
                case MessagesJson.STATUS_OFFERING:
                    buttons.addView(button("Accept", view -> acceptOffer(message, position)));
                    buttons.addView(button(activity.getString(R.string.decline), view -> declineOffer(message, position)));
                    break;
                case MessagesJson.STATUS_DECLINED:
                    bubble.addView(text("Declined", Color.GRAY));
                    break;
                case MessagesJson.STATUS_ACCEPTED:
                    bubble.addView(text("Accepted, waiting for payment", Color.GRAY));
                    break;
                case MessagesJson.STATUS_PURCHASED:
                // The seller sees the same label whether or not the buyer has reposted.
                case MessagesJson.STATUS_POSTED:
                    bubble.addView(text("Purchased", Color.GRAY));
                    break;
                case MessagesJson.STATUS_EXPIRED:
                    bubble.addView(text("Replaced by a new offer", Color.GRAY));
                    break;
                default:
                    break;
            }
        }
        // The button row is attached only when some case added a button, so status-only bubbles
        // get no empty row.
        if (buttons.getChildCount() > 0) {
            bubble.addView(buttons);
        }
    }

    /**
     * The row shows "processing" while the request runs; a failed request puts the old status
     * back.
     */
    private void acceptOffer(Messages message, int position) {
        MessagesJson json = message.getMessagesJson();
        // The status is read before the row is marked as processing. Read afterwards, it would be
        // STATUS_PROCESSING, and a failed request could not restore the real status.
        int previousStatus = json.getOfferStatus();
        MessageUpdate update = updateFor(message, MessagesJson.STATUS_ACCEPTED);
        // The offer carries the price, the scoop and the sender of the offer message, who is the
        // buyer.
        ScoopOffer scoopOffer = new ScoopOffer(json.getOfferBody().getOfferPrice(), json.getOfferBody().getScoopId(), json.getSenderId());
        updateData(MessagesJson.STATUS_PROCESSING, position, false);
        activity.acceptOfferScoop(scoopOffer, update, MessagesJson.STATUS_ACCEPTED, position, previousStatus);
    }

    private void declineOffer(Messages message, int position) {
        int previousStatus = message.getMessagesJson().getOfferStatus();
        MessageUpdate update = updateFor(message, MessagesJson.STATUS_DECLINED);
        // The row turns to "Processing…" before the request leaves, and the activity gets the
        // status to restore if it fails.
        updateData(MessagesJson.STATUS_PROCESSING, position, false);
        activity.updateMessage(update, MessagesJson.STATUS_DECLINED, position, previousStatus);
    }

    /**
     * The server copy of the message with the given offer status; the row itself is unchanged.
     */
    private MessageUpdate updateFor(Messages message, int offerStatus) {
        MessagesJson json = message.getMessagesJson();
        int currentStatus = json.getOfferStatus();
        // The status is swapped only for serialization. For example, with a row in OFFERING,
        // updateFor(message, STATUS_ACCEPTED) yields a body with ACCEPTED, and the row keeps
        // OFFERING.
        json.setOfferStatus(offerStatus);
        MessageUpdate update = new MessageUpdate();
        update.setStanza_id(message.getStanzaId());
        // The whole message JSON, reply fields included, becomes the new body under the same
        // stanza id.
        update.setBody(new Gson().toJson(json));
        json.setOfferStatus(currentStatus);
        return update;
    }

    private TextView text(String value, int color) {
        TextView textView = new TextView(activity);
        textView.setText(value);
        textView.setTextColor(color);
        textView.setPadding(0, dp(2), 0, dp(2));
        return textView;
    }

    private TextView button(String label, View.OnClickListener onClick) {
        // Buttons are bold blue text views with extra right padding, so adjacent buttons in the
        // horizontal row stay apart.
        TextView button = text(label, Color.parseColor("#007AFF"));
        button.setTypeface(null, Typeface.BOLD);
        button.setPadding(0, dp(6), dp(16), dp(6));
        button.setOnClickListener(onClick);
        return button;
    }

    private int dp(int value) {
        // The result is truncated toward zero. At density 2.75, dp(36) gives 99 pixels, and at
        // density 1.5, dp(6) gives 9.
        return (int) (value * activity.getResources().getDisplayMetrics().density);
    }
}
