// Stands in for the app's REST backend: walls, explore, categories, hashtags, events and search.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

/**
 * Lists scoops from Store (posted through Scoops) and ranks people and hashtags by them. Keeps
 * what each user follows among categories, events and hashtags, and each user's recent searches.
 */
public final class Explore {
    private final Store store;
    /** "category:id", "event:id" or "hashtag:name" per user. */
    private final Map<Long, Set<String>> interests = new HashMap<>();
    /** Newest first. */
    private final Map<Long, List<String>> searches = new HashMap<>();

    private Explore(Store store) {
        this.store = store;
    }

    static void install(BackendServer backend) {
        Explore explore = new Explore(backend.store);
        Store store = backend.store;

        backend.newApi.get("wall/{userId}/scoops", req ->
                explore.scoops(req, 10, s -> s.author.id == req.longParam("userId")));
        backend.newApi.get("wall/{userId}/favorites", req ->
                explore.scoops(req, 10, s -> s.favoritedBy.contains(req.longParam("userId"))));
        backend.newApi.get("wall/{userId}/portfolio", req ->
                explore.scoops(req, 10, s -> s.author.id == req.longParam("userId") && s.pinned));
        backend.newApi.get("scoops/{userId}/sale", req ->
                explore.scoops(req, 10, s -> s.author.id == req.longParam("userId")
                        && s.json.has("is_soldout") && s.json.get("is_soldout").getAsBoolean()));
        backend.newApi.get("category/{categoryId}/scoops", req ->
                explore.scoops(req, 10, s -> s.json.has("categories_id")
                        && s.json.get("categories_id").getAsLong() == req.longParam("categoryId")));
        backend.newApi.get("hashtag/scoops", req ->
                explore.scoops(req, 10, s -> hashtags(s).contains(tag(req.query("hashtag")))));
        backend.newApi.get("search/explore/scoop", req ->
                explore.scoops(req, 10, s -> contains(Json.str(s.json, "caption"), req.query("context"))));

        backend.newApi.get("categories", req -> explore.categories(req.user(), false));
        backend.newApi.get("categories/{categoryId}", req -> explore.category(req.user(), req.longParam("categoryId")));
        backend.newApi.get("categories/interest/{userId}", req -> {
            req.user();
            return explore.categories(Social.user(store, req.longParam("userId")), true);
        });
        backend.api.get("categories/getCategories", req -> explore.categories(req.user(), false));
        backend.api.post("categories/selectInsterestCategories", req -> {
            Store.User me = req.user();
            synchronized (store) {
                Set<String> mine = explore.interests(me);
                mine.removeIf(key -> key.startsWith("category:"));
                for (JsonElement id : req.json().getAsJsonArray("ids")) {
                    mine.add("category:" + id.getAsLong());
                }
            }
            return Json.obj("message", "OK");
        });
        backend.api.post("categories/{id}/interests", req ->
                explore.toggle(req.user(), "category:" + explore.category(req.user(), req.longParam("id")).get("id")));
        backend.api.post("event/{id}/interests", req ->
                explore.toggle(req.user(), "event:" + explore.event(req.longParam("id")).get("id")));
        backend.api.post("hashtag/{hashtag}/interests", req ->
                explore.toggle(req.user(), "hashtag:" + tag(req.param("hashtag"))));
        backend.newApi.get("hashtags/is-favorited", req -> {
            Store.User me = req.user();
            synchronized (store) {
                return Json.obj("data", explore.interests(me).contains("hashtag:" + tag(req.query("hashtag"))));
            }
        });

        backend.newApi.get("hashtags/trending", req -> {
            List<String> tags = new ArrayList<>();
            for (String tag : explore.hashtags(req.user()).keySet()) {
                tags.add("#" + tag);
            }
            return Scoops.page(tags, 1, 10);
        });
        backend.newApi.get("hashtags/{hashtag}/top", req -> explore.top(req, tag(req.param("hashtag"))));
        backend.newApi.get("banners", req -> explore.banners(req));
        backend.newApi.get("users/top-scoopers", req ->
                Social.people(store, req, explore.scoopers(req.user(), s -> true), null, 15));
        backend.api.get("hashtag/getTopScooper", req -> {
            String tag = tag(req.query("hashtag"));
            // The app asks for no page here: all of them.
            List<Store.User> scoopers = explore.scoopers(req.user(), s -> hashtags(s).contains(tag));
            return Social.people(store, req, scoopers, null, Integer.MAX_VALUE);
        });
        backend.api.get("event/{id}/getTopScooper", req -> {
            long event = explore.event(req.longParam("id")).get("id").getAsLong();
            return Social.people(store, req, explore.scoopers(req.user(), s -> s.json.has("events_id")
                    && s.json.get("events_id").getAsLong() == event), null, 15);
        });
        backend.api.get("categories/{id}/getTopScooper", req -> {
            long category = explore.category(req.user(), req.longParam("id")).get("id").getAsLong();
            return Social.people(store, req, explore.scoopers(req.user(), s -> s.json.has("categories_id")
                    && s.json.get("categories_id").getAsLong() == category), null, 15);
        });

        backend.newApi.get("search/recent-search", req -> {
            Store.User me = req.user();
            List<JsonObject> list = new ArrayList<>();
            synchronized (store) {
                List<String> mine = explore.searches.getOrDefault(me.id, Collections.emptyList());
                for (int i = 0; i < mine.size(); i++) {
                    list.add(Json.obj("id", i + 1, "context", mine.get(i)));
                }
            }
            return Social.page(list, req, 10);
        });
        backend.newApi.get("search/explore/people", req -> {
            Store.User me = req.user();
            String text = explore.searched(req);
            boolean scoopersOnly = req.queryInt("searchType", 0) == 1;
            List<Store.User> people = Social.visible(store, me, u -> u != me && !(scoopersOnly
                    && u.json.has("business_type") && u.json.get("business_type").getAsInt() == 2));
            return Social.people(store, req, people, text, 10);
        });
        backend.newApi.get("search/explore/hashtag", req -> {
            Store.User me = req.user();
            String text = tag(explore.searched(req));
            List<JsonObject> topics = new ArrayList<>();
            synchronized (store) {
                for (Map.Entry<String, List<Store.Scoop>> entry : explore.hashtags(me).entrySet()) {
                    if (entry.getKey().contains(text)) {
                        topics.add(explore.topic(me, entry.getKey(), entry.getValue()));
                    }
                }
            }
            return Social.page(topics, req, 10);
        });
        backend.api.post("settings/clearSearch", req -> {
            Store.User me = req.user();
            synchronized (store) {
                explore.searches.remove(me.id);
            }
            return Json.obj("message", "OK");
        });
    }

    /** A hashtag as stored in scoop_hashtags: no '#', lower case. */
    static String tag(String hashtag) {
        String tag = hashtag == null ? "" : hashtag.trim().toLowerCase();
        return tag.startsWith("#") ? tag.substring(1) : tag;
    }

    static Set<String> hashtags(Store.Scoop scoop) {
        Set<String> tags = new HashSet<>();
        String joined = Json.str(scoop.json, "scoop_hashtags");
        for (String tag : joined == null ? new String[0] : joined.split(",")) {
            if (!tag.isEmpty()) {
                tags.add(tag.toLowerCase());
            }
        }
        return tags;
    }

    static boolean contains(String text, String part) {
        return text != null && part != null && text.toLowerCase().contains(part.trim().toLowerCase());
    }

    private Set<String> interests(Store.User user) {
        return interests.computeIfAbsent(user.id, k -> new HashSet<>());
    }

    private JsonObject toggle(Store.User me, String key) {
        synchronized (store) {
            Set<String> mine = interests(me);
            if (!mine.remove(key)) {
                mine.add(key);
            }
        }
        return Json.obj("message", "OK");
    }

    /** The search text; with update=true it also goes to the top of the caller's recent searches. */
    private String searched(Request req) {
        String text = req.query("context") == null ? "" : req.query("context").trim();
        if (!text.isEmpty() && "true".equals(req.query("update"))) {
            synchronized (store) {
                List<String> mine = searches.computeIfAbsent(req.user().id, k -> new ArrayList<>());
                mine.remove(text);
                mine.add(0, text);
            }
        }
        return text;
    }

    /** A page of the top-level scoops the caller may see that pass the filter, newest first. */
    private List<JsonObject> scoops(Request req, int size, Predicate<Store.Scoop> filter) {
        Store.User viewer = req.user();
        List<Store.Scoop> list = new ArrayList<>();
        synchronized (store) {
            for (Store.Scoop scoop : store.scoops()) {
                if (scoop.parentId() == 0 && Scoops.visible(store, scoop, viewer) && filter.test(scoop)) {
                    list.add(scoop);
                }
            }
            List<JsonObject> views = new ArrayList<>();
            for (Store.Scoop scoop : Social.page(list, req, size)) {
                views.add(Scoops.view(store, scoop, viewer));
            }
            return views;
        }
    }

    /** Hashtag to the scoops the viewer may see that carry it; the most used first. */
    private Map<String, List<Store.Scoop>> hashtags(Store.User viewer) {
        Map<String, List<Store.Scoop>> byTag = new HashMap<>();
        synchronized (store) {
            for (Store.Scoop scoop : store.scoops()) {
                if (Scoops.visible(store, scoop, viewer)) {
                    for (String tag : hashtags(scoop)) {
                        byTag.computeIfAbsent(tag, k -> new ArrayList<>()).add(scoop);
                    }
                }
            }
        }
        List<Map.Entry<String, List<Store.Scoop>>> entries = new ArrayList<>(byTag.entrySet());
        entries.sort(Comparator.comparingInt((Map.Entry<String, List<Store.Scoop>> e) -> -e.getValue().size()));
        Map<String, List<Store.Scoop>> sorted = new LinkedHashMap<>();
        for (Map.Entry<String, List<Store.Scoop>> entry : entries) {
            sorted.put(entry.getKey(), entry.getValue());
        }
        return sorted;
    }

    /** models/Topic of a hashtag. */
    private JsonObject topic(Store.User viewer, String tag, List<Store.Scoop> scoops) {
        int views = 0;
        int comments = 0;
        List<JsonObject> latest = new ArrayList<>();
        for (Store.Scoop scoop : scoops) {
            views += scoop.views;
            comments += scoop.comments.size();
            if (latest.size() < 3) {
                latest.add(Scoops.view(store, scoop, viewer));
            }
        }
        return Json.obj("title", "#" + tag, "hashtag", "#" + tag,
                "isFavorite", interests(viewer).contains("hashtag:" + tag),
                "number_scoop", scoops.size(), "total_views", views, "total_comments", comments, "scoops", latest);
    }

    /** TopScoop: the most favorited scoops with the hashtag. */
    private List<JsonObject> top(Request req, String tag) {
        Store.User viewer = req.user();
        List<JsonObject> list = new ArrayList<>();
        synchronized (store) {
            List<Store.Scoop> scoops = new ArrayList<>(hashtags(viewer).getOrDefault(tag, Collections.emptyList()));
            scoops.sort(Comparator.comparingInt((Store.Scoop s) -> -s.favoritedBy.size()));
            for (Store.Scoop scoop : Social.page(scoops, req, 10)) {
                JsonObject media = scoop.json.getAsJsonObject("media_files");
                list.add(Json.obj(
                        "user_id", String.valueOf(scoop.author.id),
                        "display_name", Social.profileStr(scoop.author, "display_name"),
                        "avatar_url", Social.profileStr(scoop.author, "avatar_url"),
                        "thumb_320", media == null ? null : Json.str(media, "thumb"),
                        "is_album", scoop.json.has("is_album") && scoop.json.get("is_album").getAsBoolean()));
            }
        }
        return list;
    }

    /** Discussion banners from what is popular now: trending hashtags, then the most favorited scoops. */
    private List<JsonObject> banners(Request req) {
        Store.User viewer = req.user();
        List<JsonObject> list = new ArrayList<>();
        synchronized (store) {
            for (Map.Entry<String, List<Store.Scoop>> entry : hashtags(viewer).entrySet()) {
                if (list.size() < 3) {
                    list.add(Json.obj("id", list.size() + 1, "banner_type", 0, "title", "#" + entry.getKey(),
                            "hashtag", "#" + entry.getKey(), "image_url", thumb(entry.getValue().get(0))));
                }
            }
            List<Store.Scoop> scoops = new ArrayList<>();
            for (Store.Scoop scoop : store.scoops()) {
                if (scoop.parentId() == 0 && Scoops.visible(store, scoop, viewer) && !scoop.favoritedBy.isEmpty()) {
                    scoops.add(scoop);
                }
            }
            scoops.sort(Comparator.comparingInt((Store.Scoop s) -> -s.favoritedBy.size()));
            for (Store.Scoop scoop : scoops) {
                list.add(Json.obj("id", list.size() + 1, "banner_type", 1, "title", Json.str(scoop.json, "caption"),
                        "image_url", thumb(scoop), "scoop_id", String.valueOf(scoop.id), "user_id", scoop.author.id,
                        "scoop", Scoops.view(store, scoop, viewer)));
            }
        }
        return Social.page(list, req, 10);
    }

    private static String thumb(Store.Scoop scoop) {
        JsonObject media = scoop.json.getAsJsonObject("media_files");
        return media == null ? null : Json.str(media, "thumb");
    }

    /** Authors of the scoops that pass the filter, the most scoops first. */
    private List<Store.User> scoopers(Store.User viewer, Predicate<Store.Scoop> filter) {
        Map<Store.User, Integer> counts = new LinkedHashMap<>();
        synchronized (store) {
            for (Store.Scoop scoop : store.scoops()) {
                if (Scoops.visible(store, scoop, viewer) && filter.test(scoop)) {
                    counts.merge(scoop.author, 1, Integer::sum);
                }
            }
        }
        List<Store.User> users = new ArrayList<>(counts.keySet());
        users.sort(Comparator.comparingInt((Store.User u) -> -counts.get(u)));
        return users;
    }

    /** models/Category (or CategoryExplore) list with the user's follow state; only followed ones when asked. */
    private List<JsonObject> categories(Store.User user, boolean followedOnly) {
        List<JsonObject> list = new ArrayList<>();
        synchronized (store) {
            for (JsonObject category : store.categories) {
                boolean followed = interests(user).contains("category:" + category.get("id").getAsLong());
                if (followed || !followedOnly) {
                    JsonObject o = category.deepCopy();
                    o.addProperty("isFavorite", followed);
                    o.addProperty("favorite", followed);
                    list.add(o);
                }
            }
        }
        return list;
    }

    private JsonObject category(Store.User user, long id) {
        for (JsonObject category : categories(user, false)) {
            if (category.get("id").getAsLong() == id) {
                return category;
            }
        }
        throw ApiError.notFound("The category does not exist");
    }

    private JsonObject event(long id) {
        synchronized (store) {
            for (JsonObject event : store.events) {
                if (event.get("id").getAsLong() == id) {
                    return event;
                }
            }
        }
        throw ApiError.notFound("The event does not exist");
    }
}
