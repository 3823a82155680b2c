/*
 * Pairs a stanza id with a message body string; neither field has a serialization annotation, so
 * only plain accessors carry them.
 */
package app.com.myscoop.models.chat;

public class MessageUpdate {

    private String stanza_id;
    private String body;

    public String getBody() {
        return body;
    }

    public String getStanza_id() {
        return stanza_id;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setStanza_id(String stanza_id) {
        this.stanza_id = stanza_id;
    }
}
