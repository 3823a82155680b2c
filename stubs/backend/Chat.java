// Stands in for the app's REST backend: conversations, chat history, message status and scoop offers.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Messages travel over XMPP; the server keeps a copy of each (Chat.record, fed by Xmpp.collect)
 * for the history and the conversation list. A kept message: {"messageID", "conversationID",
 * "from", "to" (user ids), "stanza", "body", "is_seen", "sentDate" (epoch millis), "hidden" (ids
 * of users who deleted it)}.
 */
public final class Chat {
    private Chat() {
    }

    static void install(BackendServer backend) {
        Store store = backend.store;

        backend.newApi.get("messages/conversations", req -> conversations(store, req, null));
        backend.newApi.get("messages/search-conversations", req -> conversations(store, req, req.query("context")));
        backend.newApi.get("messages/history", req -> {
            Store.User me = req.user();
            Store.User other = store.findUser(req.query("participant_username"));
            List<JsonObject> list = new ArrayList<>();
            Xmpp.collect(store);
            synchronized (store) {
                for (JsonObject message : store.messages) {
                    if (other != null && between(message, me, other) && !hidden(message, me)) {
                        list.add(0, message(store, message, me));
                    }
                }
            }
            return Social.page(list, req, 10);
        });
        backend.newApi.put("messages/message", req -> {
            Store.User me = req.user();
            JsonObject update = req.json();
            Xmpp.collect(store);
            synchronized (store) {
                JsonObject message = find(store, Json.str(update, "stanza_id"));
                if (message == null || !involves(message, me)) {
                    throw ApiError.notFound("The message does not exist");
                }
                message.addProperty("body", Json.str(update, "body"));
            }
            return Json.obj("data", true);
        });
        backend.newApi.post("scoops/accept-offer-scoop", req -> {
            Store.User me = req.user();
            JsonObject offer = req.json();
            synchronized (store) {
                Store.Scoop scoop = store.scoop(offer.get("scoop_id").getAsLong());
                if (scoop == null || scoop.author != me) {
                    throw ApiError.notFound("The scoop does not exist");
                }
                Social.user(store, offer.get("user_offer").getAsLong());
                if (!scoop.json.has("offers")) {
                    scoop.json.add("offers", new JsonObject());
                }
                scoop.json.getAsJsonObject("offers")
                        .addProperty(Json.str(offer, "user_offer"), new BigDecimal(Json.str(offer, "price")));
            }
            return Json.obj("data", true);
        });

        backend.api.post("message/deleteConversationMessage", req -> {
            Store.User me = req.user();
            Store.User other = Social.user(store, Long.parseLong(req.query("participant_id")));
            Xmpp.collect(store);
            synchronized (store) {
                for (JsonObject message : store.messages) {
                    if (between(message, me, other)) {
                        message.getAsJsonArray("hidden").add(me.id);
                    }
                }
            }
            return Json.obj("message", "The conversation was deleted");
        });
        backend.api.get("message/clickConversation/{id}", req -> {
            Store.User me = req.user();
            Store.User other = Social.user(store, req.longParam("id"));
            Xmpp.collect(store);
            synchronized (store) {
                for (JsonObject message : store.messages) {
                    if (from(message) == other.id && to(message) == me.id) {
                        message.addProperty("is_seen", true);
                    }
                }
            }
            return Json.obj("message", "OK");
        });
        backend.api.delete("message/deleteMessage", req -> {
            Store.User me = req.user();
            Xmpp.collect(store);
            synchronized (store) {
                for (String stanza : req.query("message_id").split(",")) {
                    JsonObject message = find(store, stanza.trim());
                    if (message != null && from(message) == me.id) {
                        store.messages.remove(message);
                    } else if (message != null && to(message) == me.id) {
                        message.getAsJsonArray("hidden").add(me.id);
                    }
                }
            }
            return Json.obj("message", "The message was deleted");
        });
        backend.api.get("message/getSuggestionChattingUsers", req -> {
            Store.User me = req.user();
            return Social.people(store, req, Social.visible(store, me, u -> u != me
                    && (store.follows(me.id, u.id) || store.follows(u.id, me.id))), null, 10);
        });
        backend.api.get("message/searchChatUser", req -> {
            Store.User me = req.user();
            return Social.people(store, req, Social.visible(store, me, u -> u != me), req.query("context"), 10);
        });
    }

    /**
     * Keeps a message sent over XMPP between two users (bare or full JIDs; the local part is the
     * username). Answers the kept message, or null when either user is unknown.
     */
    public static JsonObject record(Store store, String fromJid, String toJid, String stanzaId, String body) {
        synchronized (store) {
            Store.User from = store.findUser(fromJid.split("@")[0]);
            Store.User to = store.findUser(toJid.split("@")[0]);
            if (from == null || to == null) {
                return null;
            }
            long conversation = store.nextId();
            for (JsonObject message : store.messages) {
                if (between(message, from, to)) {
                    conversation = message.get("conversationID").getAsLong();
                }
            }
            JsonObject message = Json.obj(
                    "messageID", store.nextId(),
                    "conversationID", conversation,
                    "from", from.id,
                    "to", to.id,
                    "stanza", stanzaId,
                    "body", body,
                    "is_seen", false,
                    "sentDate", String.valueOf(System.currentTimeMillis()),
                    "hidden", new JsonArray());
            store.messages.add(message);
            return message;
        }
    }

    /** Messages sent to the user that the user has neither seen nor deleted. */
    static int unseen(Store store, long userId) {
        int count = 0;
        Xmpp.collect(store);
        synchronized (store) {
            for (JsonObject message : store.messages) {
                count += to(message) == userId && !message.get("is_seen").getAsBoolean()
                        && !hidden(message, store.user(userId)) ? 1 : 0;
            }
        }
        return count;
    }

    /** models/Conversation: the latest message with each participant, newest first. */
    private static List<JsonObject> conversations(Store store, Request req, String text) {
        Store.User me = req.user();
        Map<Long, JsonObject> latest = new LinkedHashMap<>();
        Xmpp.collect(store);
        synchronized (store) {
            for (JsonObject message : store.messages) {
                long other = from(message) == me.id ? to(message) : from(message);
                if (involves(message, me) && !hidden(message, me) && store.user(other) != null) {
                    latest.remove(other);
                    latest.put(other, message);
                }
            }
            List<JsonObject> list = new ArrayList<>();
            for (Map.Entry<Long, JsonObject> entry : latest.entrySet()) {
                Store.User other = store.user(entry.getKey());
                if (text == null || Social.matches(other, text)) {
                    JsonObject m = message(store, entry.getValue(), me);
                    list.add(0, Json.obj(
                            "conversationID", m.get("conversationID"),
                            "last_message", m.get("body"),
                            "body", m.get("body"),
                            "participant", store.view(other, me),
                            "messageID", m.get("messageID"),
                            "sentDate", m.get("sentDate"),
                            "is_seen", m.get("is_you").getAsBoolean() || m.get("is_seen").getAsBoolean(),
                            "fromJID", m.get("fromJID"),
                            "toJID", m.get("toJID")));
                }
            }
            return Social.page(list, req, 10);
        }
    }

    /** models/chat/Messages as the viewer sees it. */
    private static JsonObject message(Store store, JsonObject message, Store.User viewer) {
        Store.User from = store.user(from(message));
        Store.User to = store.user(to(message));
        JsonObject o = message.deepCopy();
        o.remove("from");
        o.remove("to");
        o.remove("hidden");
        o.addProperty("fromJID", jid(from));
        o.addProperty("toJID", jid(to));
        o.addProperty("is_you", from == viewer);
        o.add("user", from == null ? null : store.view(from, viewer));
        return o;
    }

    private static String jid(Store.User user) {
        return user == null ? null : user.json.has("jid") ? Json.str(user.json, "jid") : user.username();
    }

    private static JsonObject find(Store store, String stanza) {
        for (JsonObject message : store.messages) {
            if (stanza != null && stanza.equals(Json.str(message, "stanza"))) {
                return message;
            }
        }
        return null;
    }

    private static long from(JsonObject message) {
        return message.get("from").getAsLong();
    }

    private static long to(JsonObject message) {
        return message.get("to").getAsLong();
    }

    private static boolean involves(JsonObject message, Store.User user) {
        return from(message) == user.id || to(message) == user.id;
    }

    private static boolean between(JsonObject message, Store.User one, Store.User other) {
        return involves(message, one) && involves(message, other) && one != other;
    }

    private static boolean hidden(JsonObject message, Store.User user) {
        for (JsonElement id : message.getAsJsonArray("hidden")) {
            if (id.getAsLong() == user.id) {
                return true;
            }
        }
        return false;
    }
}
