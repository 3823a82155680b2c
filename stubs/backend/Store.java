// Stands in for the app's REST backend: its in-memory data.
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Every record is kept as the JSON the app parses (field names as in its models), plus the
 * private parts it never sees in full (password, tokens). Lock on the store to change it.
 */
public class Store {
    public static class User {
        public final long id;
        /** models/User as the app reads it, without user_token and firebase_token. */
        public final JsonObject json;
        String password;
        String token;
        String firebaseToken;

        User(long id, JsonObject json) {
            this.id = id;
            this.json = json;
        }

        public String username() {
            return Json.str(json, "username");
        }

        public String email() {
            return Json.str(json, "email");
        }

        /** settings/user, also sent inside the user as "settings". */
        public JsonObject settings() {
            return json.getAsJsonObject("settings");
        }
    }

    /** Custom tokens issued for Firebase Auth, to Firebase uid; kept for the whole process. */
    static final Map<String, String> FIREBASE_TOKENS = new ConcurrentHashMap<>();

    private final Map<Long, User> users = new LinkedHashMap<>();
    private final Map<String, User> tokens = new ConcurrentHashMap<>();
    private long nextId = 1;

    public synchronized long nextId() {
        return nextId++;
    }

    public synchronized User addUser(JsonObject json, String password) {
        long id = nextId();
        json.addProperty("id", id);
        json.addProperty("jid", Xmpp.jid(Json.str(json, "username")));
        // the profile editor trims these texts unchecked: a new account has them empty
        for (String text : new String[] {"bio", "device", "language"}) {
            json.getAsJsonObject("profile").addProperty(text, "");
        }
        User user = new User(id, json);
        user.password = password;
        users.put(id, user);
        return user;
    }

    public synchronized User user(long id) {
        return users.get(id);
    }

    public synchronized List<User> users() {
        return new ArrayList<>(users.values());
    }

    /** By username or email, ignoring case. */
    public synchronized User findUser(String usernameOrEmail) {
        if (usernameOrEmail == null) {
            return null;
        }
        String key = usernameOrEmail.trim();
        for (User user : users.values()) {
            if (key.equalsIgnoreCase(user.username()) || key.equalsIgnoreCase(user.email())) {
                return user;
            }
        }
        return null;
    }

    public boolean checkPassword(User user, String password) {
        return user.password != null && user.password.equals(password);
    }

    public synchronized void setPassword(User user, String password) {
        user.password = password;
    }

    /**
     * Starts a session: the user's USER-TOKEN, new only when the user has none, so signing in
     * again leaves a running session and its chat login (the token is the chat password) valid.
     */
    public synchronized String signIn(User user) {
        if (user.token == null) {
            user.token = "ut-" + UUID.randomUUID();
            tokens.put(user.token, user);
            Xmpp.setPassword(Json.str(user.json, "jid"), user.token);
        }
        return user.token;
    }

    public synchronized void signOut(User user) {
        if (user.token != null) {
            tokens.remove(user.token);
            user.token = null;
        }
    }

    public User userForToken(String token) {
        return token == null ? null : tokens.get(token);
    }

    /** A new Firebase custom token for the user; its uid is the user id. */
    public synchronized String newFirebaseToken(User user) {
        user.firebaseToken = "fct-" + UUID.randomUUID();
        FIREBASE_TOKENS.put(user.firebaseToken, String.valueOf(user.id));
        return user.firebaseToken;
    }

    /** The user as the viewer sees it: the owner also gets user_token and firebase_token. */
    public synchronized JsonObject view(User user, User viewer) {
        JsonObject o = user.json.deepCopy();
        if (viewer == user) {
            o.addProperty("user_token", user.token);
            o.addProperty("firebase_token", user.firebaseToken);
        }
        relate(o, user, viewer);
        // the link HomeActivity opens as /profile/{id}
        o.getAsJsonObject("profile").addProperty("share_link", profileLink(user.id));
        return o;
    }

    /** A user's profile in the link form the app's VIEW filter takes (AndroidManifest.xml). */
    static String profileLink(long userId) {
        return "https://company.example/profile/" + userId;
    }

    /** User id to the ids that user follows, in the order followed. */
    final Map<Long, Set<Long>> follows = new HashMap<>();
    /** User id to the ids that user blocked. */
    final Map<Long, Set<Long>> blocks = new HashMap<>();
    /** User id to its notifications (models/Notification), newest first; Social.notify adds them. */
    final Map<Long, List<JsonObject>> notifications = new HashMap<>();

    public synchronized boolean follows(long userId, long otherId) {
        return follows.getOrDefault(userId, Collections.emptySet()).contains(otherId);
    }

    /** True when either user blocked the other. */
    public synchronized boolean blocked(long userId, long otherId) {
        return blocks.getOrDefault(userId, Collections.emptySet()).contains(otherId)
                || blocks.getOrDefault(otherId, Collections.emptySet()).contains(userId);
    }

    /** Follow counts, and the viewer's follow and block state towards the user. */
    private void relate(JsonObject o, User user, User viewer) {
        int followers = 0;
        for (Set<Long> followed : follows.values()) {
            followers += followed.contains(user.id) ? 1 : 0;
        }
        JsonObject profile = o.has("profile") ? o.getAsJsonObject("profile") : new JsonObject();
        profile.addProperty("following", follows.getOrDefault(user.id, Collections.emptySet()).size());
        profile.addProperty("follower", followers);
        o.add("profile", profile);
        if (viewer != null && viewer != user) {
            boolean blocking = blocks.getOrDefault(viewer.id, Collections.emptySet()).contains(user.id);
            o.addProperty("isFollow", follows(viewer.id, user.id));
            o.addProperty("isBlock", blocking);
            o.addProperty("is_blocked", blocking);
            o.addProperty("block", blocks.getOrDefault(user.id, Collections.emptySet()).contains(viewer.id));
            o.addProperty("canReceiveChat", !blocking && !blocks.getOrDefault(user.id, Collections.emptySet()).contains(viewer.id));
        }
    }

    /** Ends the user's session and forgets the user. */
    public synchronized void removeUser(User user) {
        signOut(user);
        users.remove(user.id);
    }

    /** A scoop: models/Posts as the app reads it, without the counts and viewer flags Scoops.view adds. */
    public static class Scoop {
        public final long id;
        public final User author;
        public final JsonObject json;
        /** Receivers of an exclusive scoop; null for a public one. */
        public final Set<Long> receivers;
        /** User ids, in the order they acted. */
        public final Set<Long> favoritedBy = new LinkedHashSet<>();
        public final Set<Long> downloadedBy = new LinkedHashSet<>();
        public final Set<Long> viewedBy = new HashSet<>();
        public final Set<Long> hiddenBy = new HashSet<>();
        /** models/comment/Comment records without user and current_time, oldest first. */
        public final List<JsonObject> comments = new ArrayList<>();
        public int views;
        /** Pinned to the author's portfolio. */
        public boolean pinned;

        Scoop(long id, User author, JsonObject json, Set<Long> receivers) {
            this.id = id;
            this.author = author;
            this.json = json;
            this.receivers = receivers;
        }

        public long parentId() {
            return json.has("parent_id") ? json.get("parent_id").getAsLong() : 0;
        }
    }

    private final Map<Long, Scoop> scoops = new LinkedHashMap<>();
    /** "type:target:reporter" of each report sent to settings/reportMyScoop (type 1 scoop, 2 user). */
    private final Set<String> reports = new HashSet<>();
    /** models/Category and models/Event records, seeded by Scoops. */
    public final List<JsonObject> categories = new ArrayList<>();
    public final List<JsonObject> events = new ArrayList<>();

    public synchronized Scoop addScoop(User author, JsonObject json, Set<Long> receivers) {
        long id = nextId();
        json.addProperty("id", id);
        Scoop scoop = new Scoop(id, author, json, receivers);
        scoops.put(id, scoop);
        return scoop;
    }

    public synchronized Scoop scoop(long id) {
        return scoops.get(id);
    }

    /** Newest first. */
    public synchronized List<Scoop> scoops() {
        List<Scoop> list = new ArrayList<>(scoops.values());
        Collections.reverse(list);
        return list;
    }

    public synchronized void removeScoop(Scoop scoop) {
        scoops.remove(scoop.id);
    }

    public synchronized void report(User reporter, int type, long targetId) {
        reports.add(type + ":" + targetId + ":" + reporter.id);
    }

    public synchronized boolean reported(User reporter, int type, long targetId) {
        return reports.contains(type + ":" + targetId + ":" + reporter.id);
    }

    /** Chat messages, oldest first, as Chat keeps them (Chat.record adds one). */
    final List<JsonObject> messages = new ArrayList<>();
    /** The chat server's message copies Xmpp.collect has kept, and when this store began. */
    final Set<String> copies = new HashSet<>();
    final long started = System.currentTimeMillis();
}
