// Stands in for the app's REST backend: posting scoops, feeds, scoop details, favorites and the scoop menus.
package backend;

import app.com.myscoop.commons.Constants;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Scoops live in Store; view() gives one as a viewer sees it (models/TimelinePosts) and visible()
 * says whether it belongs in that viewer's lists, for other areas that list scoops too.
 */
public final class Scoops {
    /** Where the Firebase Storage stand-in keeps uploaded files. */
    static final File STORAGE = new File(System.getProperty("java.io.tmpdir"), "firebase-storage");
    /** Seconds the server takes to process an uploaded scoop before it sends scoop_completed. */
    static final long PROCESSING_SECONDS = 1;
    /** Notification types (models/Notification "type"). */
    static final int MENTION = 2;
    static final int FAVORITE = 3;
    static final int REPLY = 6;
    static final int COMMENT = 16;

    private Scoops() {
    }

    static void install(BackendServer backend) {
        Store store = backend.store;
        seed(store);

        backend.newApi.get("timeline/following", req -> locked(store, () -> {
            Store.User viewer = req.user();
            return timelines(store, page(feed(store, viewer, s -> s.author == viewer
                    || store.follows(viewer.id, s.author.id)), req.queryInt("page", 1), 10), viewer);
        }));
        backend.newApi.get("scoops/featured", req -> locked(store, () -> {
            Store.User viewer = req.user();
            List<Store.Scoop> scoops = feed(store, viewer, s -> true);
            scoops.sort(Comparator.comparingInt((Store.Scoop s) -> s.favoritedBy.size()).reversed());
            return views(store, page(scoops, req.queryInt("page", 1), req.queryInt("size", 10)), viewer);
        }));
        // Reports: the scoops posted to an event.
        backend.newApi.get("timeline/reports", req -> locked(store, () -> {
            Store.User viewer = req.user();
            return timelines(store, page(feed(store, viewer, s -> s.json.has("events_id")
                    && s.json.get("events_id").getAsLong() > 0), req.queryInt("page", 1), 10), viewer);
        }));

        backend.newApi.get("scoops/{id}", req -> locked(store, () ->
                view(store, readable(store, req, "id"), req.user())));
        backend.newApi.get("scoops/simple/{id}", req -> locked(store, () -> {
            JsonObject o = view(store, readable(store, req, "id"), req.user());
            o.remove("replies");
            return o;
        }));
        backend.newApi.get("scoops/{id}/replies", req -> locked(store, () -> {
            Store.User viewer = req.user();
            Store.Scoop parent = readable(store, req, "id");
            List<Store.Scoop> replies = new ArrayList<>();
            for (Store.Scoop scoop : store.scoops()) {
                if (scoop.parentId() == parent.id && visible(store, scoop, viewer)) {
                    replies.add(scoop);
                }
            }
            return views(store, page(replies, req.queryInt("page", 1), 10), viewer);
        }));
        backend.newApi.get("users/CheckUserIsFollowingYou/{userId}", req ->
                Json.obj("data", store.follows(req.longParam("userId"), req.user().id)));
        backend.api.post("scoop/{id}/view", req -> locked(store, () -> {
            Store.Scoop scoop = readable(store, req, "id");
            scoop.views++;
            scoop.viewedBy.add(req.user().id);
            pushCount(scoop, "view", scoop.views);
            return null;
        }));

        backend.newApi.post("scoops/{scoopId}/favorite", req -> locked(store, () -> {
            Store.User user = req.user();
            Store.Scoop scoop = readable(store, req, "scoopId");
            boolean favorited = scoop.favoritedBy.add(user.id);
            if (favorited) {
                Social.notify(store, scoop.author.id, FAVORITE, user, view(store, scoop, scoop.author, false));
            } else {
                scoop.favoritedBy.remove(user.id);
            }
            pushCount(scoop, "favorite", scoop.favoritedBy.size());
            return Json.obj("data", favorited);
        }));
        backend.newApi.get("users/scoop/{scoopId}/favorite", req -> locked(store, () ->
                users(store, readable(store, req, "scoopId").favoritedBy, req.user(),
                        req.queryInt("page", 1), req.queryInt("size", 15))));
        backend.api.get("scoop/{scoop_id}/getListUserDownloaded", req -> locked(store, () ->
                users(store, readable(store, req, "scoop_id").downloadedBy, req.user(), req.queryInt("page", 1), 15)));
        backend.api.get("place/all", req -> locked(store, () -> {
            Store.User viewer = req.user();
            String place = req.query("place");
            return views(store, page(feed(store, viewer, s -> place != null
                    && place.equalsIgnoreCase(Json.str(s.json, "location"))), req.queryInt("page", 1), 10), viewer);
        }));

        backend.newApi.get("settings/gmt-shift-time", req -> {
            req.user();
            return Json.obj(
                    "current_gmt_time", DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'")
                            .withZone(ZoneOffset.UTC).format(Instant.now()),
                    "future_minutes", 10,
                    "pass_minutes", 24 * 60);
        });
        backend.api.get("categories/categories", req -> {
            req.user();
            return store.categories;
        });
        backend.api.get("event/events", req -> {
            req.user();
            return store.events;
        });
        backend.newApi.post("scoops/post-public-scoop", req -> locked(store, () ->
                view(store, post(store, req, null), req.user())));
        backend.newApi.post("scoops/post-exclusive-scoop", req -> locked(store, () -> {
            Set<Long> receivers = new HashSet<>();
            JsonArray ids = req.json().getAsJsonArray("ids");
            for (int i = 0; ids != null && i < ids.size(); i++) {
                receivers.add(ids.get(i).getAsLong());
            }
            Store.Scoop scoop = post(store, req, receivers);
            for (long id : receivers) {
                Store.User receiver = store.user(id);
                if (receiver != null) {
                    Social.notify(store, id, Social.EXCLUSIVE, scoop.author, view(store, scoop, receiver, false));
                    Events.toUser(receiver, "new_exclusive", "scoop_id", scoop.id);
                }
            }
            return Json.obj("message", "The scoop was sent");
        }));

        backend.api.put("scoop/updateScoop", req -> locked(store, () -> {
            JsonObject info = req.json();
            Store.Scoop scoop = own(store, req, Long.parseLong(Json.str(info, "scoop_id")));
            scoop.json.addProperty("caption", Json.str(info, "caption"));
            tag(scoop.json);
            return view(store, scoop, req.user());
        }));
        backend.api.delete("scoop/{id}/delete", req -> locked(store, () -> {
            remove(store, own(store, req, req.longParam("id")));
            return null;
        }));
        backend.api.post("member/portfolio/{id}", req -> locked(store, () -> {
            Store.Scoop scoop = own(store, req, req.longParam("id"));
            scoop.pinned = !scoop.pinned;
            return null;
        }));
        backend.newApi.get("scoops/{id}/is-pin", req -> locked(store, () ->
                Json.obj("data", readable(store, req, "id").pinned)));
        backend.newApi.get("scoops/{id}/share-link", req -> locked(store, () ->
                Json.obj("data", Json.str(readable(store, req, "id").json, "share_link"))));
        backend.api.post("scoop/{id}/hide", req -> locked(store, () -> {
            readable(store, req, "id").hiddenBy.add(req.user().id);
            return null;
        }));

        backend.newApi.get("settings/reportList", req -> {
            req.user();
            List<JsonObject> reasons = new ArrayList<>();
            String[] names = {"Spam", "Nudity or sexual content", "Violence", "Hate speech", "False news", "Something else"};
            for (int i = 0; i < names.length; i++) {
                reasons.add(Json.obj("id", i + 1, "name", names[i]));
            }
            return reasons;
        });
        backend.newApi.post("settings/reportMyScoop", req -> {
            JsonObject info = req.json();
            store.report(req.user(), info.get("type").getAsInt(), info.get("id").getAsLong());
            return Json.obj("data", true);
        });
        backend.newApi.get("scoops/{id}/is-reported", req ->
                Json.obj("data", store.reported(req.user(), 1, req.longParam("id"))));
    }

    private interface Body {
        Object get();
    }

    /** Runs a handler body holding the store's lock, which guards every Scoop. */
    private static Object locked(Store store, Body body) {
        synchronized (store) {
            return body.get();
        }
    }

    /**
     * True when the scoop belongs in the viewer's lists: public, not hidden by the viewer, and its
     * author still there and not blocked either way.
     */
    public static boolean visible(Store store, Store.Scoop scoop, Store.User viewer) {
        return scoop.receivers == null && !scoop.hiddenBy.contains(viewer.id) && store.user(scoop.author.id) != null
                && !store.blocked(viewer.id, scoop.author.id);
    }

    /** The scoop as the viewer sees it, with counts, the viewer's flags and its newest replies. */
    public static JsonObject view(Store store, Store.Scoop scoop, Store.User viewer) {
        return view(store, scoop, viewer, true);
    }

    private static JsonObject view(Store store, Store.Scoop scoop, Store.User viewer, boolean withReplies) {
        JsonObject o = scoop.json.deepCopy();
        o.add("user", store.view(scoop.author, viewer));
        o.addProperty("current_time", now());
        o.addProperty("view", scoop.views);
        o.addProperty("favorite", scoop.favoritedBy.size());
        o.addProperty("comment", scoop.comments.size());
        o.addProperty("download", scoop.downloadedBy.size());
        boolean favorited = scoop.favoritedBy.contains(viewer.id);
        o.addProperty("is_favorited", favorited);
        o.addProperty("isFavorite", favorited);
        o.addProperty("is_pin", scoop.pinned);
        o.addProperty("isPin", scoop.pinned);
        o.addProperty("is_viewed", scoop.viewedBy.contains(viewer.id));
        o.addProperty("isView", scoop.viewedBy.contains(viewer.id));
        o.addProperty("isReportScoop", store.reported(viewer, 1, scoop.id));
        JsonArray replies = new JsonArray();
        int count = 0;
        boolean reposted = false;
        for (Store.Scoop reply : store.scoops()) {
            if (reply.parentId() == scoop.id) {
                count++;
                if (withReplies && replies.size() < 10 && visible(store, reply, viewer)) {
                    replies.add(view(store, reply, viewer, false));
                }
            }
            reposted |= reply.author == viewer && reply.json.has("exclusive_id") && reply.json.get("exclusive_id").getAsLong() == scoop.id;
        }
        o.addProperty("reply", count);
        o.addProperty("is_reposted", reposted);
        if (withReplies) {
            o.add("replies", replies);
        }
        return o;
    }

    private static List<JsonObject> views(Store store, List<Store.Scoop> scoops, Store.User viewer) {
        List<JsonObject> list = new ArrayList<>();
        for (Store.Scoop scoop : scoops) {
            list.add(view(store, scoop, viewer));
        }
        return list;
    }

    /** models/Timelines: each scoop wrapped as {"scoop": ...}. */
    private static List<JsonObject> timelines(Store store, List<Store.Scoop> scoops, Store.User viewer) {
        List<JsonObject> list = new ArrayList<>();
        for (Store.Scoop scoop : scoops) {
            list.add(Json.obj("scoop", view(store, scoop, viewer)));
        }
        return list;
    }

    /** Top-level scoops the viewer may see that match the filter, newest first. */
    private static List<Store.Scoop> feed(Store store, Store.User viewer, Predicate<Store.Scoop> filter) {
        List<Store.Scoop> list = new ArrayList<>();
        for (Store.Scoop scoop : store.scoops()) {
            if (scoop.parentId() == 0 && visible(store, scoop, viewer) && filter.test(scoop)) {
                list.add(scoop);
            }
        }
        return list;
    }

    /** Page 1 (or 0) is the first. */
    static <T> List<T> page(List<T> list, int page, int size) {
        int from = Math.min(list.size(), (Math.max(page, 1) - 1) * size);
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    /** The users with the given ids, last added first. */
    private static List<JsonObject> users(Store store, Set<Long> ids, Store.User viewer, int page, int size) {
        List<JsonObject> list = new ArrayList<>();
        for (long id : ids) {
            Store.User user = store.user(id);
            if (user != null) {
                list.add(0, store.view(user, viewer));
            }
        }
        return page(list, page, size);
    }

    /** The scoop of the path parameter, when the caller may read it. */
    static Store.Scoop readable(Store store, Request req, String param) {
        Store.User viewer = req.user();
        Store.Scoop scoop = store.scoop(req.longParam(param));
        if (scoop == null || scoop.receivers != null && scoop.author != viewer && !scoop.receivers.contains(viewer.id)) {
            throw ApiError.notFound("The scoop does not exist");
        }
        return scoop;
    }

    private static Store.Scoop own(Store store, Request req, long id) {
        Store.Scoop scoop = store.scoop(id);
        if (scoop == null) {
            throw ApiError.notFound("The scoop does not exist");
        }
        if (scoop.author != req.user()) {
            throw new ApiError(403, 403, "Forbidden", "This is not your scoop");
        }
        return scoop;
    }

    /** PostsPublicInfo, PostsGalleryInfo or PostsExclusiveInfo → a new scoop of the caller. */
    private static Store.Scoop post(Store store, Request req, Set<Long> receivers) {
        Store.User user = req.user();
        JsonObject info = req.json();
        JsonObject json = info.deepCopy();
        for (String key : new String[] {"facebook_token", "twitter_access_token", "twitter_access_token_secret",
                "tumblr_token", "tumblr_secret", "ids", "media_resources"}) {
            json.remove(key);
        }
        JsonArray media = new JsonArray();
        JsonArray names = info.getAsJsonArray("media_resources");
        for (int i = 0; names != null && i < names.size(); i++) {
            media.add(media(user.id, names.get(i).getAsString()));
        }
        if (media.size() == 0) {
            throw ApiError.badRequest(400, "The scoop has no media");
        }
        json.add("media_resources", media);
        json.add("media_files", media.get(0));
        json.addProperty("is_album", media.size() > 1);
        String size = Json.str(info, "media_size");
        json.addProperty("media_size", size == null ? 0 : (int) Double.parseDouble(size.split(" ")[0]));
        Store.Scoop parent = null;
        if (info.has("parent_id") && info.get("parent_id").getAsLong() != 0) {
            parent = store.scoop(info.get("parent_id").getAsLong());
            if (parent == null) {
                throw ApiError.notFound("The scoop does not exist");
            }
        }
        Store.Scoop scoop = add(store, user, json, receivers);
        if (parent != null) {
            // media_id is quoted: the app reads the event's toString() as lenient JSON.
            Events.toAll("scoop", "update_scoop", "scoop_id", parent.id, "type", "reply", "number", replies(store, parent),
                    "child_scoop_id", scoop.id, "media_id", Json.GSON.toJson(Json.str(media.get(0).getAsJsonObject(), "media_id")));
            Social.notify(store, parent.author.id, REPLY, user, view(store, parent, parent.author, false));
        }
        mention(store, Json.str(json, "caption"), user, scoop);
        if (receivers == null) {
            CompletableFuture.delayedExecutor(PROCESSING_SECONDS, TimeUnit.SECONDS).execute(() -> complete(store, scoop));
        }
        return scoop;
    }

    /** RepostExclusiveInfo → the exclusive's media as a new public scoop of the user, placed and priced as it says. */
    static Store.Scoop repost(Store store, Store.Scoop exclusive, Store.User user, JsonObject info) {
        JsonObject json = exclusive.json.deepCopy();
        for (String key : new String[] {"id", "mission_id", "is_soldout", "offers", "category"}) {
            json.remove(key);
        }
        for (String key : new String[] {"exclusive_id", "caption", "location", "latitude", "longitude", "categories_id",
                "country_code", "events_id", "price", "price_is_off"}) {
            if (info.has(key)) {
                json.add(key, info.get(key));
            }
        }
        Store.Scoop scoop = add(store, user, json, null);
        CompletableFuture.delayedExecutor(PROCESSING_SECONDS, TimeUnit.SECONDS).execute(() -> complete(store, scoop));
        return scoop;
    }

    /** Stores the scoop's json as a new scoop of the user, with its category, tags, time, processing step and share link. */
    private static Store.Scoop add(Store store, Store.User user, JsonObject json, Set<Long> receivers) {
        for (JsonObject category : store.categories) {
            if (json.has("categories_id") && category.get("id").getAsLong() == json.get("categories_id").getAsLong()) {
                json.add("category", category);
            }
        }
        tag(json);
        json.addProperty("created_at", now());
        json.addProperty("watermark_step", receivers == null ? 1 : 2);
        Store.Scoop scoop = store.addScoop(user, json, receivers);
        json.addProperty("share_link", "https://company.example/scoops/" + scoop.id);
        return scoop;
    }

    /** The server has processed the upload: the scoop leaves the waiting layout and its author hears of it. */
    private static void complete(Store store, Store.Scoop scoop) {
        Map<String, Object> done = new HashMap<>();
        synchronized (store) {
            scoop.json.addProperty("watermark_step", 2);
            done.put("id", scoop.id);
            done.put("thumbnail", Json.str(scoop.json.getAsJsonObject("media_files"), "thumb"));
        }
        Events.toUser(scoop.author, "scoop_completed", "scoop", done);
    }

    /** models/MediaFiles of a file the author uploaded to Firebase Storage under scoops/{uid}/. */
    private static JsonObject media(long author, String name) {
        String url = mediaUrl("scoops/" + author + "/" + name.replace("scoops/", ""));
        return Json.obj("media_id", url, "q2000k", url, "q400k", url, "thumb", url,
                "type", name.endsWith(Constants.VIDEO_FORMAT) ? "video" : "image");
    }

    /** The http URL this server (myscoop.server) serves a file of STORAGE at. */
    static String mediaUrl(String path) {
        return Constants.SERVER_ROOT_URL + "media/" + path;
    }

    /** Sets scoop_hashtags and scoop_mention_username from the caption. */
    private static void tag(JsonObject json) {
        String caption = Json.str(json, "caption");
        json.addProperty("scoop_hashtags", String.join(",", words(caption, '#')));
        json.addProperty("scoop_mention_username", String.join(",", words(caption, '@')));
    }

    /** Notifies each user the text names as @username who may read the scoop. */
    static void mention(Store store, String text, Store.User from, Store.Scoop scoop) {
        for (String name : new HashSet<>(words(text, '@'))) {
            Store.User user = store.findUser(name);
            if (user != null && name.equalsIgnoreCase(user.username())
                    && (scoop.receivers == null || scoop.receivers.contains(user.id))) {
                Social.notify(store, user.id, MENTION, from, view(store, scoop, user, false));
            }
        }
    }

    private static List<String> words(String text, char mark) {
        List<String> words = new ArrayList<>();
        Matcher m = Pattern.compile(Pattern.quote(String.valueOf(mark)) + "([\\w.]+)").matcher(text == null ? "" : text);
        while (m.find()) {
            words.add(m.group(1));
        }
        return words;
    }

    /** Removes the scoop with its replies. */
    private static void remove(Store store, Store.Scoop scoop) {
        for (Store.Scoop reply : store.scoops()) {
            if (reply.parentId() == scoop.id) {
                remove(store, reply);
            }
        }
        store.removeScoop(scoop);
    }

    private static int replies(Store store, Store.Scoop scoop) {
        int count = 0;
        for (Store.Scoop reply : store.scoops()) {
            count += reply.parentId() == scoop.id ? 1 : 0;
        }
        return count;
    }

    /** Sends update_scoop: a count of the scoop changed. */
    static void pushCount(Store.Scoop scoop, String type, int number) {
        Events.toAll("scoop", "update_scoop", "scoop_id", scoop.id, "type", type, "number", number);
    }

    static String now() {
        return Instant.now().truncatedTo(ChronoUnit.MILLIS).toString();
    }

    /** The categories and events a scoop can be posted to. */
    private static void seed(Store store) {
        String[] categories = {"News", "Sports", "Entertainment", "Travel", "Weather", "Lifestyle"};
        for (String name : categories) {
            store.categories.add(Json.obj("id", store.nextId(), "name", name, "description", name));
        }
        String end = Instant.now().plus(30, ChronoUnit.DAYS).truncatedTo(ChronoUnit.SECONDS).toString();
        String[] events = {"City Marathon", "Music Festival", "Election Night"};
        for (String title : events) {
            store.events.add(Json.obj("id", store.nextId(), "title", title,
                    "hashtag", title.replace(" ", ""), "description", title, "time_end", end));
        }
    }
}
