// Stands in for the app's REST backend: the settings screen's switches and linked accounts.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The switches live in the user's "settings" (SettingResponse, also answered by settings/user):
 * alert.{mention (also set by settings/mention), reply, comment, favorite, follower, mission,
 * exclusive, chat}, general.{autoplay (0 off, 1 Wi-Fi only, 2 any network), receive_email,
 * receive_exclusive, chat_exclusive, receive_mission}. An absent switch counts as on.
 */
public final class Settings {
    /** settings/alerts/{id}: the alert each id toggles (SettingActivity's ALERT_* values). */
    private static final String[] ALERTS = {null, "mention", "reply", "comment", "favorite", "follower", "mission", "exclusive", "chat"};
    /** settings/updateSettingGeneral?type: the general switch each type sets. */
    private static final String[] GENERAL = {null, "receive_exclusive", "chat_exclusive", "receive_mission"};

    private Settings() {
    }

    static void install(BackendServer backend) {
        Store store = backend.store;

        backend.api.post("settings/alerts/{id}", req -> {
            String alert = pick(ALERTS, req.longParam("id"));
            return change(store, req.user(), s -> toggle(section(s, "alert"), alert));
        });
        backend.api.post("settings/autoPlay", req -> change(store, req.user(), s -> {
            JsonObject general = section(s, "general");
            general.addProperty("autoplay", autoplay(general) == 0 ? 1 : 0);
        }));
        backend.api.post("settings/autoPlayType", req -> change(store, req.user(), s -> {
            JsonObject general = section(s, "general");
            general.addProperty("autoplay", autoplay(general) == 2 ? 1 : 2);
        }));
        backend.api.post("settings/mention", req -> {
            int value = req.queryInt("value", 1);
            return change(store, req.user(), s -> section(s, "alert").addProperty("mention", value != 0));
        });
        backend.api.post("settings/receiveEmail", req ->
                change(store, req.user(), s -> toggle(section(s, "general"), "receive_email")));
        backend.api.post("settings/updateSettingGeneral", req -> {
            String name = pick(GENERAL, req.queryInt("type", 0));
            boolean on = req.queryInt("value", 0) != 0;
            return change(store, req.user(), s -> section(s, "general").addProperty(name, on));
        });
        backend.api.post("settings/{id}/defaultTemplate", req -> {
            Store.User user = req.user();
            synchronized (store) {
                user.json.addProperty("default_template", req.param("id"));
            }
            return null;
        });
        backend.api.post("settings/linkFacebook", req -> {
            Store.User user = req.user();
            String token = required(Json.str(req.json(), "facebook_token"));
            synchronized (store) {
                user.json.getAsJsonObject("profile").addProperty("token", token);
            }
            return null;
        });
        backend.api.post("settings/linkTwitter", req -> {
            Store.User user = req.user();
            JsonObject body = req.json();
            String token = required(Json.str(body, "twitter_access_token"));
            synchronized (store) {
                JsonObject profile = user.json.getAsJsonObject("profile");
                profile.addProperty("access_token", token);
                profile.addProperty("access_token_secret", Json.str(body, "twitter_access_token_secret"));
            }
            return null;
        });
        backend.api.post("settings/changePhone", req -> {
            Store.User user = req.user();
            String phone = required(Json.str(req.json(), "phone_number"));
            synchronized (store) {
                user.json.addProperty("phone_number", phone);
            }
            return null;
        });
    }

    private interface Change {
        void apply(JsonObject settings);
    }

    private static Object change(Store store, Store.User user, Change change) {
        synchronized (store) {
            change.apply(user.settings());
        }
        return null;
    }

    static JsonObject section(JsonObject settings, String name) {
        if (!settings.has(name)) {
            settings.add(name, new JsonObject());
        }
        return settings.getAsJsonObject(name);
    }

    private static void toggle(JsonObject section, String name) {
        JsonElement value = section.get(name);
        section.addProperty(name, value != null && !value.getAsBoolean());
    }

    private static int autoplay(JsonObject general) {
        JsonElement value = general.get("autoplay");
        return value == null ? 1 : value.getAsInt();
    }

    private static String pick(String[] names, long index) {
        if (index < 1 || index >= names.length) {
            throw ApiError.badRequest(400, "Unknown setting " + index);
        }
        return names[(int) index];
    }

    private static String required(String value) {
        if (value == null || value.isEmpty()) {
            throw ApiError.badRequest(400, "A value is required");
        }
        return value;
    }
}
