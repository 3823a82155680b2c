/*
 * Models one chat message, read from JSON or built from a MessagesJson and a time. Its body string
 * holds JSON that getMessagesJson parses on first use and then caches, while the raw XMPP stanza
 * string is parsed again on every getStanzaId call. Timing flows through sentDate: the constructor
 * writes epoch milliseconds into it, and getDateTime reads them back.
 */
package app.com.myscoop.models.chat;

import app.com.myscoop.models.User;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.util.PacketParserUtils;
import org.joda.time.DateTime;

public class Messages {
    @SerializedName("messageID")
    private int messageId;

    @SerializedName("conversationID")
    private int conversationId;

    @SerializedName("body")
    private String body;

    /**
     * Has no SerializedName; it is filled by the constructor, by setMessagesJson, or lazily from
     * body.
     */
    private MessagesJson messagesJson;

    @SerializedName("fromJID")
    private String fromJID;

    @SerializedName("toJID")
    private String toJID;

    @SerializedName("stanza")
    private String stanza;

    @SerializedName("is_you")
    private boolean isYou;

    @SerializedName("is_seen")
    private boolean isSeen;

    @SerializedName("sentDate")
    private String sentDate;

    @SerializedName("user")
    private User user;

    private DateTime dateTime;

    private boolean isDateTitle = false;

    private Messages replyMessage;


    public Messages(MessagesJson messagesJson, DateTime dateTime) {
        this.messagesJson = messagesJson;
        this.dateTime = dateTime;
        // sentDate is still null during construction, so this runs whenever dateTime is given; for
        // example, a DateTime at 1500 ms stores the string "1500".
        if(sentDate == null && dateTime != null) {
            sentDate = dateTime.getMillis() + "";
        }

    }

    public int getConversationId() {
        return conversationId;
    }

    /**
     * The result comes from sentDate alone, not from the dateTime field: "1500" gives the instant
     * 1500 ms after the epoch, while null, empty or non-numeric text such as "abc" gives the
     * current time.
     */
    public DateTime getDateTime() {
        try {
            if (sentDate != null && !sentDate.isEmpty()) {
                return new DateTime(Long.parseLong(sentDate));
            } else {
                return DateTime.now();
            }
        } catch (Exception ex){
            return DateTime.now();
        }

    }

    public String getFromJID() {
        return fromJID;
    }

    public int getMessageId() {
        return messageId;
    }

    public MessagesJson getMessagesJson() {
        try {
            // Parsing happens once; later calls return the cached object until setMessagesJson
            // replaces it, and a null or empty body yields a blank MessagesJson.
            if(messagesJson == null) {
                messagesJson = (body != null && !body.isEmpty()) ? new Gson().fromJson(body, MessagesJson.class) : new MessagesJson();
            }
        } catch (Exception ex) {
            // When body is not valid JSON, a fresh MessagesJson keeps the raw body as its message
            // text.
            messagesJson = new MessagesJson();
            messagesJson.setMessages(body);

        }
        return messagesJson;
    }

    public Messages getReplyMessage() {
        return replyMessage;
    }

    public String getSentDate() {
        return sentDate;
    }

    public String getStanza() {
        return stanza;
    }

    /**
     * Parses the stored stanza XML with Smack and returns that stanza's id; any parse or cast
     * failure is swallowed, and the raw stanza string is returned instead.
     */
    public String getStanzaId() {
        Message msg = null;
        String stz = getStanza();
        try {
            msg = (Message) PacketParserUtils.parseStanza(stz);
        } catch(Exception ex){

        }
        if(msg != null) {
            return msg.getStanzaId();
        }
        return stz;
    }

    public String getToJID() {
        return toJID;
    }

    public User getUser() {
        return user;
    }

    public boolean isDateTitle() {
        return isDateTitle;
    }

    public boolean isSeen() {
        return isSeen;
    }

    public boolean isYou() {
        return isYou;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setConversationId(int conversationId) {
        this.conversationId = conversationId;
    }

    public void setDateTime(DateTime dateTime) {
        this.dateTime = dateTime;
    }

    public void setDateTitle(boolean dateTitle) {
        isDateTitle = dateTitle;
    }

    public void setFromJID(String fromJID) {
        this.fromJID = fromJID;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public void setMessagesJson(MessagesJson messagesJson) {
        this.messagesJson = messagesJson;
    }


    public void setReplyMessage(Messages replyMessage) {
        this.replyMessage = replyMessage;
    }

    public void setSeen(boolean seen) {
        isSeen = seen;
    }

    public void setSentDate(String sentDate) {
        this.sentDate = sentDate;
    }

    public void setStanza(String stanza) {
        this.stanza = stanza;
    }

    public void setToJID(String toJID) {
        this.toJID = toJID;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setYou(boolean you) {
        isYou = you;
    }

}
