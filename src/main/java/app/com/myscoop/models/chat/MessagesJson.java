/*
 * Holds the JSON payload carried in a chat message body: text, type, statuses, sender details, a
 * reply and an optional offer. Getters normalise missing data, turning null strings into "" and
 * values below 1 into fixed defaults. getOfferBody, getStanzaID and getMessageStatus return their
 * raw values, so they can be null or 0.
 */
package app.com.myscoop.models.chat;

import app.com.myscoop.utils.Util;

import com.google.gson.annotations.SerializedName;

public class MessagesJson {

    /**
     * Of these status codes, this class itself uses only STATUS_UNDEFINED, as the fallback in
     * getOfferStatus.
     */
    public static final int STATUS_POSTED = 6;
    public static final int STATUS_OFFERING = 1;
    public static final int STATUS_DECLINED = 2;
    public static final int STATUS_ACCEPTED = 3;
    public static final int STATUS_PURCHASED = 4;
    public static final int STATUS_EXPIRED = 5;

    public static final int STATUS_PROCESSING = 1001;
    public static final int STATUS_UNDEFINED = -1;

    /**
     * NORMAL_TYPE is also the fallback value returned by getMessageType.
     */
    public static final int NORMAL_TYPE = 1;
    public static final int OFFER_TYPE = 2;

    @SerializedName("id_user_sent_offer")
    private long id_user_sent_offer;
    @SerializedName("message")
    private String messages;
    @SerializedName("message_status")
    private int messageStatus;
    @SerializedName("message_type")
    private int messageType;
    @SerializedName("nameUserReply")
    private String nameUserReply;
    /**
     * Stays null unless the JSON holds an offer_body object.
     */
    @SerializedName("offer_body")
    private OfferBody offerBody;
    @SerializedName("offer_status")
    private int offerStatus;
    @SerializedName("replyMessage")
    private String replyMessages;
    @SerializedName("senderDisplayName")
    private String senderDisplayName;
    @SerializedName("senderId")
    private long senderId;
    @SerializedName("stanzaID")
    private String stanzaID;

    public long getId_user_sent_offer() {
        return id_user_sent_offer;
    }

    public int getMessageStatus() {
        // Unlike getOfferStatus, this returns the raw value, so an absent message_status reads as
        // 0.
        return messageStatus;
    }

    public int getMessageType() {
        // A missing message_type deserialises as 0, so 0 or -3 returns NORMAL_TYPE (1), while 2
        // returns OFFER_TYPE unchanged.
        return messageType < 1 ? NORMAL_TYPE : messageType;
    }

    public String getMessages() {
        // Null maps to ""; otherwise the stored text goes through Util.decodeTextForChat, so
        // callers get the decoded result rather than the raw stored string.
        return messages == null ? "" : Util.decodeTextForChat(messages);
    }

    public String getNameUserReply() {
        return nameUserReply == null ? "" : nameUserReply;
    }

    public OfferBody getOfferBody() {
        return offerBody;
    }

    public int getOfferStatus() {
        // Values below 1 collapse to STATUS_UNDEFINED (-1): an absent offer_status reads as 0 and
        // returns -1, while 3 returns 3.
        return offerStatus < 1 ? STATUS_UNDEFINED : offerStatus;
    }

    public String getReplyMessages() {
        return replyMessages == null ? "" : replyMessages;
    }

    public String getSenderDisplayName() {
        return senderDisplayName == null ? "" : senderDisplayName;
    }

    public long getSenderId() {
        return senderId;
    }

    public String getStanzaID() {
        return stanzaID;
    }

    public void setId_user_sent_offer(long id_user_sent_offer) {
        this.id_user_sent_offer = id_user_sent_offer;
    }

    public void setMessageStatus(int messageStatus) {
        this.messageStatus = messageStatus;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public void setMessages(String messages) {
        this.messages = messages;
    }

    public void setNameUserReply(String nameUserReply) {
        this.nameUserReply = nameUserReply;
    }

    public void setOfferBody(OfferBody offerBody) {
        this.offerBody = offerBody;
    }

    public void setOfferStatus(int offerStatus) {
        this.offerStatus = offerStatus;
    }

    public void setReplyMessages(String replyMessages) {
        this.replyMessages = replyMessages;
    }

    public void setSenderDisplayName(String senderDisplayName) {
        this.senderDisplayName = senderDisplayName;
    }

    public void setSenderId(long senderId) {
        this.senderId = senderId;
    }

    public void setStanzaID(String stanzaID) {
        this.stanzaID = stanzaID;
    }
}
