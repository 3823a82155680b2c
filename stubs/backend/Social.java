// Stands in for the app's REST backend: profiles, follows, blocks, people lists, notifications and badges.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

/**
 * Follows, blocks and notifications live in Store, so the other areas can read them; this class
 * keeps only what its own endpoints read: hidden suggestions and when each badge was last cleared.
 */
public final class Social {
    /** Notification types (models/Notification "type") the badges count. */
    static final int FOLLOW = 4;
    static final int EXCLUSIVE = 5;
    static final int RECEIVE_MISSION = 10;
    static final int ACCEPTED_MISSION = 11;
    static final int DECLINED_MISSION = 15;

    private final Store store;
    private final Map<Long, Set<Long>> hiddenSuggestions = new HashMap<>();
    /** "userId/badge" to the number of counted notifications when the badge was last cleared. */
    private final Map<String, Integer> cleared = new HashMap<>();
    private final Set<Long> newMessage = new HashSet<>();

    private Social(Store store) {
        this.store = store;
    }

    static void install(BackendServer backend) {
        Social social = new Social(backend.store);
        Store store = backend.store;

        backend.newApi.get("users/{username}/user", req -> {
            Store.User viewer = req.user();
            Store.User user = store.findUser(req.param("username"));
            if (user == null || !req.param("username").equalsIgnoreCase(user.username())) {
                throw ApiError.notFound("The user does not exist");
            }
            return store.view(user, viewer);
        });
        backend.newApi.get("users/{id}/share-link", req -> {
            req.user();
            return Json.obj("data", Store.profileLink(user(store, req.longParam("id")).id));
        });
        backend.newApi.post("users/follow/{userId}", req ->
                Json.obj("data", social.follow(req.user(), req.longParam("userId"))));
        backend.newApi.get("users/{userId}/follower", req ->
                people(store, req, social.followers(req.longParam("userId")), null, 10));
        backend.newApi.get("users/{userId}/following", req ->
                people(store, req, social.following(req.longParam("userId")), null, 10));
        backend.newApi.put("users/update-profile", req -> social.editProfile(req.user(), req.json()));
        backend.newApi.get("users/suggest-scoopers", req ->
                people(store, req, social.suggestions(req.user()), null, 10));
        backend.newApi.post("users/remove-suggest-friend/{userId}", req -> {
            Store.User me = req.user();
            synchronized (store) {
                social.hiddenSuggestions.computeIfAbsent(me.id, k -> new HashSet<>())
                        .add(user(store, req.longParam("userId")).id);
            }
            return Json.obj("data", true);
        });
        backend.newApi.get("users/has-new", req -> social.hasNew(req.user()));
        backend.newApi.get("messages/has-new-message-update", req -> {
            Store.User me = req.user();
            synchronized (store) {
                social.newMessage.add(me.id);
            }
            return Json.obj("data", true);
        });
        backend.newApi.get("notifications", req -> social.notifications(req));

        backend.api.get("notification/getCountExclusive", req ->
                Json.obj("total", social.unread(req.user(), "exclusive", EXCLUSIVE)));
        backend.api.get("notification/getCountMission", req -> Json.obj("total",
                social.unread(req.user(), "mission", RECEIVE_MISSION, ACCEPTED_MISSION, DECLINED_MISSION)));
        backend.api.get("notification/clickNotification", req -> social.clear(req.user(), "all"));
        backend.api.get("notification/clickExclusive", req -> social.clear(req.user(), "exclusive", EXCLUSIVE));
        backend.api.get("notification/clickMission", req ->
                social.clear(req.user(), "mission", RECEIVE_MISSION, ACCEPTED_MISSION, DECLINED_MISSION));
        backend.api.get("notification/clickMessage", req -> {
            Store.User me = req.user();
            synchronized (store) {
                social.newMessage.remove(me.id);
            }
            return Json.obj("message", "OK");
        });
        backend.api.post("notification/updateSeen", req ->
                social.seen(req.user(), req.queryInt("id", 0), req.query("scoop_id")));

        backend.api.get("search/follower", req ->
                people(store, req, social.followers(req.user().id), req.query("context"), 10));
        backend.api.get("search/following", req ->
                people(store, req, social.following(req.user().id), req.query("context"), 10));
        backend.api.get("search/{id}/follower", req ->
                people(store, req, social.followers(req.longParam("id")), req.query("context"), 10));
        backend.api.get("search/{id}/following", req ->
                people(store, req, social.following(req.longParam("id")), req.query("context"), 10));
        backend.api.post("member/uploadAvatar", req -> social.photo(req.user(), "avatars", "avatar_url", req.json()));
        backend.api.post("member/uploadCover", req -> social.photo(req.user(), "covers", "cover_url", req.json()));
        backend.api.get("member/getblock", req -> {
            Store.User me = req.user();
            List<JsonObject> users = people(store, req, social.blockedBy(me.id), null, 10);
            return Json.obj("total_profiles", social.blockedBy(me.id).size(), "users", users);
        });
        backend.api.post("member/block/{id}", req -> social.block(req.user(), req.longParam("id")));
        backend.api.post("member/followAll", req -> {
            Store.User me = req.user();
            for (JsonElement id : req.json().getAsJsonArray("ids")) {
                if (!id.isJsonNull() && !store.follows(me.id, id.getAsLong())) {
                    social.follow(me, id.getAsLong());
                }
            }
            return Json.obj("message", "OK");
        });
        backend.api.post("settings/findFacebook", req -> {
            Store.User me = req.user();
            List<Store.User> found = visible(store, me, u -> u != me && profileInt(u, "social_flatform") == 1);
            List<Long> ids = new ArrayList<>();
            for (Store.User user : found) {
                ids.add(user.id);
            }
            return Json.obj("total_profiles", found.size(), "users", people(store, req, found, null, 10),
                    "list_ids", ids);
        });
    }

    static Store.User user(Store store, long id) {
        Store.User user = store.user(id);
        if (user == null) {
            throw ApiError.notFound("The user does not exist");
        }
        return user;
    }

    /** Follows or unfollows the user; answers whether the caller now follows. */
    boolean follow(Store.User me, long otherId) {
        Store.User other = user(store, otherId);
        boolean following;
        int myTotal;
        int theirTotal;
        synchronized (store) {
            if (other == me || store.blocked(me.id, other.id)) {
                throw ApiError.badRequest(400, "You cannot follow this user");
            }
            Set<Long> mine = store.follows.computeIfAbsent(me.id, k -> new LinkedHashSet<>());
            following = !mine.remove(other.id);
            if (following) {
                mine.add(other.id);
            }
            myTotal = mine.size();
            theirTotal = followers(other.id).size();
        }
        Events.toUser(me, "following", "total", myTotal);
        Events.toUser(other, "follower", "total", theirTotal);
        if (following) {
            notify(store, other.id, FOLLOW, me, null);
        }
        return following;
    }

    List<Store.User> followers(long userId) {
        user(store, userId);
        List<Store.User> users = new ArrayList<>();
        synchronized (store) {
            for (Map.Entry<Long, Set<Long>> entry : store.follows.entrySet()) {
                if (entry.getValue().contains(userId) && store.user(entry.getKey()) != null) {
                    users.add(store.user(entry.getKey()));
                }
            }
        }
        return users;
    }

    List<Store.User> following(long userId) {
        user(store, userId);
        return ids(store.follows, userId);
    }

    List<Store.User> blockedBy(long userId) {
        return ids(store.blocks, userId);
    }

    private List<Store.User> ids(Map<Long, Set<Long>> relation, long userId) {
        List<Store.User> users = new ArrayList<>();
        synchronized (store) {
            for (long id : relation.getOrDefault(userId, Collections.emptySet())) {
                if (store.user(id) != null) {
                    users.add(store.user(id));
                }
            }
        }
        return users;
    }

    /** The users neither blocked by nor blocking me that pass the filter. */
    static List<Store.User> visible(Store store, Store.User me, Predicate<Store.User> filter) {
        List<Store.User> users = new ArrayList<>();
        synchronized (store) {
            for (Store.User user : store.users()) {
                if (!store.blocked(me.id, user.id) && filter.test(user)) {
                    users.add(user);
                }
            }
        }
        return users;
    }

    /** People I neither follow nor hid, most followed first. */
    List<Store.User> suggestions(Store.User me) {
        synchronized (store) {
            Set<Long> hidden = hiddenSuggestions.getOrDefault(me.id, Collections.emptySet());
            List<Store.User> users = visible(store, me, u -> u != me && !store.follows(me.id, u.id)
                    && !hidden.contains(u.id));
            users.sort(Comparator.comparingInt((Store.User u) -> -followers(u.id).size()));
            return users;
        }
    }

    /** A page of users as the caller sees them, optionally only those whose names hold the text. */
    static List<JsonObject> people(Store store, Request req, List<Store.User> users, String text, int size) {
        Store.User viewer = req.user();
        List<JsonObject> views = new ArrayList<>();
        for (Store.User user : users) {
            if (text == null || matches(user, text)) {
                views.add(store.view(user, viewer));
            }
        }
        return page(views, req, size);
    }

    static boolean matches(Store.User user, String text) {
        String key = text.trim().toLowerCase();
        String name = profileStr(user, "display_name");
        return user.username().toLowerCase().contains(key) || (name != null && name.toLowerCase().contains(key));
    }

    /** The page the request asks for ("page" from 1, "size" or "limit", else the given size). */
    static <T> List<T> page(List<T> all, Request req, int size) {
        return Scoops.page(all, req.queryInt("page", 1), req.queryInt("size", req.queryInt("limit", size)));
    }

    static String profileStr(Store.User user, String key) {
        JsonObject profile = user.json.getAsJsonObject("profile");
        return profile == null ? null : Json.str(profile, key);
    }

    static int profileInt(Store.User user, String key) {
        String value = profileStr(user, key);
        return value == null ? 0 : Integer.parseInt(value);
    }

    /** EditProfileRequest: the place goes on the user, everything else on its profile. */
    JsonObject editProfile(Store.User me, JsonObject request) {
        synchronized (store) {
            JsonObject profile = me.json.getAsJsonObject("profile");
            for (Map.Entry<String, JsonElement> field : request.entrySet()) {
                switch (field.getKey()) {
                    case "latitude":
                    case "longitude":
                    case "register_country":
                        me.json.add(field.getKey(), field.getValue());
                        break;
                    case "location":
                        me.json.add("location", field.getValue());
                        profile.add("location", field.getValue());
                        break;
                    default:
                        profile.add(field.getKey(), field.getValue());
                }
            }
            return store.view(me, me);
        }
    }

    /** PhotoRequest: the image the app put in Firebase Storage under folder/uid; no image_id removes it. */
    JsonObject photo(Store.User me, String folder, String key, JsonObject request) {
        String imageId = Json.str(request, "image_id");
        synchronized (store) {
            JsonObject profile = me.json.getAsJsonObject("profile");
            if (imageId == null || imageId.isEmpty()) {
                profile.remove(key);
            } else {
                profile.addProperty(key, Scoops.mediaUrl(folder + "/" + me.id + "/" + imageId));
            }
        }
        return Json.obj("message", "OK", "media_id", imageId);
    }

    /** Blocks or unblocks; blocking also ends the follows both ways. */
    JsonObject block(Store.User me, long otherId) {
        Store.User other = user(store, otherId);
        boolean blocked;
        synchronized (store) {
            if (other == me) {
                throw ApiError.badRequest(400, "You cannot block yourself");
            }
            Set<Long> mine = store.blocks.computeIfAbsent(me.id, k -> new LinkedHashSet<>());
            blocked = mine.add(other.id);
            if (blocked) {
                store.follows.getOrDefault(me.id, new HashSet<>()).remove(other.id);
                store.follows.getOrDefault(other.id, new HashSet<>()).remove(me.id);
            } else {
                mine.remove(other.id);
            }
        }
        if (blocked) {
            Events.toUser(me, "block", "user_id", me.id, "user_was_blocked", other.id);
            Events.toUser(other, "block", "user_id", me.id, "user_was_blocked", other.id);
        }
        return Json.obj("message", blocked ? "Blocked" : "Unblocked");
    }

    JsonObject hasNew(Store.User me) {
        synchronized (store) {
            return Json.obj(
                    "has_exclusive", unread(me, "exclusive", EXCLUSIVE) > 0,
                    "has_message", newMessage.contains(me.id) || Chat.unseen(store, me.id) > 0,
                    "has_notification", unread(me, "all") > 0);
        }
    }

    /** The user's notifications of the given types (all when none) added since the badge was cleared. */
    int unread(Store.User me, String badge, int... types) {
        synchronized (store) {
            return count(me, types) - cleared.getOrDefault(me.id + "/" + badge, 0);
        }
    }

    JsonObject clear(Store.User me, String badge, int... types) {
        synchronized (store) {
            cleared.put(me.id + "/" + badge, count(me, types));
        }
        return Json.obj("message", "OK");
    }

    private int count(Store.User me, int... types) {
        int count = 0;
        for (JsonObject notification : store.notifications.getOrDefault(me.id, Collections.emptyList())) {
            int type = notification.get("type").getAsInt();
            boolean counted = types.length == 0;
            for (int t : types) {
                counted |= t == type;
            }
            count += counted ? 1 : 0;
        }
        return count;
    }

    List<JsonObject> notifications(Request req) {
        Store.User me = req.user();
        List<JsonObject> list = new ArrayList<>();
        synchronized (store) {
            for (JsonObject notification : store.notifications.getOrDefault(me.id, Collections.emptyList())) {
                JsonObject copy = notification.deepCopy();
                copy.addProperty("current_time", Instant.now().toString());
                list.add(copy);
            }
        }
        return page(list, req, 10);
    }

    /** Marks my notifications of that type (and that scoop, unless "0") seen. */
    JsonObject seen(Store.User me, int type, String scoopId) {
        synchronized (store) {
            for (JsonObject notification : store.notifications.getOrDefault(me.id, Collections.emptyList())) {
                JsonElement scoop = notification.get("scoop");
                boolean sameScoop = scoopId == null || scoopId.equals("0") || (scoop != null && scoop.isJsonObject()
                        && scoopId.equals(Json.str(scoop.getAsJsonObject(), "id")));
                if (notification.get("type").getAsInt() == type && sameScoop) {
                    notification.addProperty("unseen", 0);
                }
            }
        }
        return Json.obj("message", "OK");
    }

    /** What the sender did, as the activity list words it after the sender's name; null for other types. */
    private static String phrase(int type) {
        switch (type) {
            case Scoops.MENTION:
                return "mentioned you";
            case Scoops.FAVORITE:
                return "favorited your scoop";
            case FOLLOW:
                return "followed you";
            case EXCLUSIVE:
                return "sent you an exclusive scoop";
            case Scoops.REPLY:
                return "replied to you";
            case RECEIVE_MISSION:
                return "sent you a mission";
            case ACCEPTED_MISSION:
                return "accepted your mission";
            case DECLINED_MISSION:
                return "declined your mission";
            case Scoops.COMMENT:
                return "commented on your scoop";
            default:
                return null;
        }
    }

    /**
     * Adds a notification (models/Notification) for the user, from the given user, about the scoop
     * (or null), and tells the app through the Firestore event new_notification. The other areas
     * call this for their own types (favorite, comment, exclusive, mission, ...).
     */
    public static JsonObject notify(Store store, long userId, int type, Store.User from, JsonObject scoop) {
        JsonObject notification;
        synchronized (store) {
            if (from != null && (from.id == userId || store.blocked(from.id, userId))) {
                return null;
            }
            notification = Json.obj(
                    "id", store.nextId(),
                    "type", type,
                    "unseen", 1,
                    "created_at", Instant.now().toString(),
                    "others_number", 0);
            String phrase = phrase(type);
            if (from != null) {
                notification.add("user", store.view(from, store.user(userId)));
            }
            if (from != null && phrase != null) {
                String name = profileStr(from, "display_name");
                name = name == null || name.isEmpty() ? from.username() : name;
                notification.addProperty("title", name);
                notification.addProperty("context", name + " " + phrase);
                notification.addProperty("context_without_name", phrase);
            }
            if (scoop != null) {
                notification.add("scoop", scoop);
            }
            store.notifications.computeIfAbsent(userId, k -> new ArrayList<>()).add(0, notification);
        }
        Events.toUser(store.user(userId), "new_notification", "type", type);
        return notification;
    }
}
