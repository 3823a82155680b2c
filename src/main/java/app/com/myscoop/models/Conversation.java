/*
 * Gson model for one conversation entry, with plain getters and setters for every field. It holds
 * the conversation and message ids, the other participant, the last message and body text, a sent
 * date, a seen flag, and the to and from JIDs. The field User shares its name with the User type;
 * Java tells them apart by position, so getUser and setUser still work.
 */
package app.com.myscoop.models;

import com.google.gson.annotations.SerializedName;

import io.reactivex.annotations.Nullable;

public class Conversation {
    @SerializedName("conversationID")
    @Nullable
    private int Id;
    @SerializedName("last_message")
    @Nullable
    private String LastMessages;
    @SerializedName("participant")
    @Nullable
    private User User;
    @SerializedName("messageID")
    @Nullable
    private int MessageId;
    /**
     * Kept as the raw string from JSON; nothing here parses it into a date.
     */
    @SerializedName("sentDate")
    @Nullable
    private String DateTime;
    @SerializedName("body")
    @Nullable
    private String Body;
    @SerializedName("is_seen")
    @Nullable
    private boolean IsSeen;

    @SerializedName("toJID")
    @Nullable
    private String ToJID;
    @SerializedName("fromJID")
    @Nullable
    private String FromJID;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getLastMessages() {
        return LastMessages;
    }

    public void setLastMessages(String lastMessages) {
        LastMessages = lastMessages;
    }

    public User getUser() {
        return User;
    }

    public void setUser(User user) {
        User = user;
    }

    public int getMessageId() {
        return MessageId;
    }

    public void setMessageId(int messageId) {
        MessageId = messageId;
    }

    public String getDateTime() {
        return DateTime;
    }

    public void setDateTime(String dateTime) {
        this.DateTime = dateTime;
    }

    public String getBody() {
        return Body;
    }

    public void setBody(String body) {
        Body = body;
    }

    public String getToJID() {
        return ToJID;
    }

    public void setToJID(String toJID) {
        ToJID = toJID;
    }

    public String getFromJID() {
        return FromJID;
    }

    public void setFromJID(String fromJID) {
        FromJID = fromJID;
    }

    public boolean isSeen() {
        return IsSeen;
    }

    public void setSeen(boolean seen) {
        IsSeen = seen;
    }
}
