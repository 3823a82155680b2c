// Stands in for the app's REST backend: sign-up, sign-in, users and their settings.
package backend;

import com.google.gson.JsonObject;

public final class Accounts {
    private Accounts() {
    }

    static void install(BackendServer backend) {
        Store store = backend.store;

        backend.newApi.post("auth/register", req -> register(store, req.json()));
        backend.newApi.post("auth/login", req -> login(store, req.json()));
        backend.newApi.get("users/{id}", req -> {
            Store.User viewer = req.user();
            Store.User user = store.user(req.longParam("id"));
            if (user == null) {
                throw ApiError.notFound("The user does not exist");
            }
            return store.view(user, viewer);
        });
        backend.newApi.get("settings/user", req -> req.user().settings());

        backend.api.get("member/newFirebaseToken", req ->
                Json.obj("firebase_token", store.newFirebaseToken(req.user())));
    }

    /** RegisterInfo → a new user, signed in. */
    static JsonObject register(Store store, JsonObject info) {
        String username = Json.str(info, "username");
        String email = Json.str(info, "email");
        String password = Json.str(info, "password");
        if (username == null || username.trim().isEmpty() || password == null || password.isEmpty()) {
            throw ApiError.badRequest(400, "A username and a password are required");
        }
        Store.User user;
        synchronized (store) {
            if (store.findUser(username) != null) {
                throw ApiError.badRequest(1005, "The username has been taken");
            }
            if (email != null && store.findUser(email) != null) {
                throw ApiError.badRequest(400, "The email has been taken");
            }
            JsonObject json = Json.obj(
                    "username", username.trim(),
                    "email", email,
                    "latitude", info.get("latitude"),
                    "longitude", info.get("longitude"),
                    "profile", Json.obj("display_name", username.trim(), "birth_date", Json.str(info, "birthday")),
                    "settings", defaultSettings());
            user = store.addUser(json, password);
        }
        return signIn(store, user);
    }

    /** LoginInfo (username or email, password) → the user with a new USER-TOKEN. */
    static JsonObject login(Store store, JsonObject info) {
        Store.User user = store.findUser(Json.str(info, "username"));
        if (user == null || !store.checkPassword(user, Json.str(info, "password"))) {
            throw new ApiError(400, 400, "Sign in failed", "The username or password is incorrect");
        }
        return signIn(store, user);
    }

    static JsonObject signIn(Store store, Store.User user) {
        store.signIn(user);
        store.newFirebaseToken(user);
        return store.view(user, user);
    }

    /** SettingResponse of a new user: every alert on, autoplay on. */
    static JsonObject defaultSettings() {
        return Json.obj(
                "alert", Json.obj("mention", true, "reply", true, "comment", true, "favorite", true,
                        "follower", true, "mission", true, "exclusive", true, "chat", true),
                "general", Json.obj("autoplay", 1, "receive_email", true, "receive_exclusive", true,
                        "chat_exclusive", true, "receive_mission", true));
    }
}
