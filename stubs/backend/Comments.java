// Stands in for the app's REST backend: comments on scoops.
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Comments {
    private Comments() {
    }

    static void install(BackendServer backend) {
        Store store = backend.store;

        backend.newApi.post("comments", req -> {
            synchronized (store) {
                Store.User user = req.user();
                JsonObject item = req.json();
                Store.Scoop scoop = store.scoop(item.get("scoop_id").getAsLong());
                if (scoop == null) {
                    throw ApiError.notFound("The scoop does not exist");
                }
                JsonObject comment = Json.obj(
                        "id", store.nextId(),
                        "body", body(item),
                        "scoop_id", scoop.id,
                        "user_id", user.id,
                        "created_at", Scoops.now());
                scoop.comments.add(comment);
                // Strings are quoted: the app reads the event's toString() as lenient JSON.
                Events.toAll("scoop", "new_comment",
                        "id", comment.get("id").getAsLong(),
                        "scoop_id", scoop.id,
                        "user_id", user.id,
                        "body", Json.GSON.toJson(Json.str(comment, "body")),
                        "created_at", Json.GSON.toJson(Json.str(comment, "created_at")),
                        "user", Collections.singletonMap("id", user.id));
                Scoops.pushCount(scoop, "comment", scoop.comments.size());
                Social.notify(store, scoop.author.id, Scoops.COMMENT, user, Scoops.view(store, scoop, scoop.author));
                Scoops.mention(store, Json.str(comment, "body"), user, scoop);
                return view(store, comment, user);
            }
        });
        backend.newApi.put("comments/{commentId}", req -> {
            synchronized (store) {
                Store.User user = req.user();
                JsonObject comment = find(store, req.longParam("commentId"));
                if (comment.get("user_id").getAsLong() != user.id) {
                    throw new ApiError(403, 403, "Forbidden", "This is not your comment");
                }
                comment.addProperty("body", body(req.json()));
                return view(store, comment, user);
            }
        });
        backend.newApi.delete("comments/{commentId}", req -> {
            synchronized (store) {
                Store.User user = req.user();
                JsonObject comment = find(store, req.longParam("commentId"));
                Store.Scoop scoop = store.scoop(comment.get("scoop_id").getAsLong());
                if (comment.get("user_id").getAsLong() != user.id && scoop.author != user) {
                    throw new ApiError(403, 403, "Forbidden", "This is not your comment");
                }
                scoop.comments.remove(comment);
                Scoops.pushCount(scoop, "comment", scoop.comments.size());
                return Json.obj("data", true);
            }
        });
        // Page 1 holds the newest 10 comments; each page is oldest first, as CommentFragment prepends pages.
        backend.newApi.get("scoops/{scoopId}/comments", req -> {
            synchronized (store) {
                Store.User viewer = req.user();
                List<JsonObject> newestFirst = new ArrayList<>(Scoops.readable(store, req, "scoopId").comments);
                Collections.reverse(newestFirst);
                List<JsonObject> page = Scoops.page(newestFirst, req.queryInt("page", 1), 10);
                Collections.reverse(page);
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject comment : page) {
                    if (store.user(comment.get("user_id").getAsLong()) != null) {
                        list.add(view(store, comment, viewer));
                    }
                }
                return list;
            }
        });
    }

    private static String body(JsonObject item) {
        String body = Json.str(item, "body");
        if (body == null || body.trim().isEmpty()) {
            throw ApiError.badRequest(400, "The comment is empty");
        }
        return body;
    }

    private static JsonObject find(Store store, long id) {
        for (Store.Scoop scoop : store.scoops()) {
            for (JsonObject comment : scoop.comments) {
                if (comment.get("id").getAsLong() == id) {
                    return comment;
                }
            }
        }
        throw ApiError.notFound("The comment does not exist");
    }

    /** models/comment/Comment with its author. */
    private static JsonObject view(Store store, JsonObject comment, Store.User viewer) {
        JsonObject o = comment.deepCopy();
        o.add("user", store.view(store.user(comment.get("user_id").getAsLong()), viewer));
        o.addProperty("current_time", Scoops.now());
        return o;
    }
}
