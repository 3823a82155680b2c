// Stands in for the app's REST backend: its in-memory data.
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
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

    /** Starts a session: a new USER-TOKEN replaces the user's previous one. */
    public synchronized String signIn(User user) {
        if (user.token != null) {
            tokens.remove(user.token);
        }
        user.token = "ut-" + UUID.randomUUID();
        tokens.put(user.token, user);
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
        return o;
    }
}
