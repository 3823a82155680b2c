// Stands in for the app's REST backend: social sign-in, email codes and links, passwords, sessions and account removal.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

public final class Credentials {
    /** The code last mailed to each address (lower case); the mailbox a user would read. */
    private static final Map<String, String> MAILBOX = new ConcurrentHashMap<>();
    /** The verification link last mailed to each address (lower case) for a signed-in user. */
    private static final Map<String, String> LINKS = new ConcurrentHashMap<>();
    private static final Map<String, Integer> SENDS = new ConcurrentHashMap<>();
    private static final Random RANDOM = new Random();

    private Credentials() {
    }

    /** The verification or reset code last mailed to the address, or null. */
    public static String mailedCode(String email) {
        return email == null ? null : MAILBOX.get(email.trim().toLowerCase());
    }

    /** The link in the verification mail last sent to the address, or null. */
    public static String mailedLink(String email) {
        return email == null ? null : LINKS.get(email.trim().toLowerCase());
    }

    static void install(BackendServer backend) {
        Store store = backend.store;

        backend.newApi.post("auth/twLogin", req -> socialLogin(store, req.json(), "twitter"));
        backend.api.post("member/socials/associateFB", req -> socialLogin(store, req.json(), "facebook"));
        backend.newApi.get("auth/resetPassword", req -> {
            if (store.findUser(req.query("email")) == null) {
                throw ApiError.badRequest(400, "No account uses this email");
            }
            mail(req.query("email"));
            return Json.obj("data", true);
        });
        backend.newApi.get("users/phone-number", req -> {
            String phone = digits(req.query("phone"));
            for (Store.User user : store.users()) {
                String own = digits(Json.str(user.json, "phone_number"));
                if (!phone.isEmpty() && !own.isEmpty() && (own.endsWith(phone) || phone.endsWith(own))) {
                    return Json.obj("data", true);
                }
            }
            return Json.obj("data", false);
        });

        backend.newApi.get("users/send-email-verification-no-auth", req -> {
            String email = req.query("email");
            if (email == null || !email.contains("@")) {
                throw ApiError.badRequest(400, "The email is not valid");
            }
            if (store.findUser(email) != null) {
                throw ApiError.badRequest(400, "The email has been taken");
            }
            return Json.obj("time", mail(email));
        });
        backend.newApi.post("users/confirm-email-verification-code-no-auth", req -> {
            JsonObject body = req.json();
            checkCode(Json.str(body, "email"), Json.str(body, "code"));
            return Json.obj("message", "Your email is verified");
        });
        backend.newApi.get("users/send-email-verification", req -> {
            Store.User user = req.user();
            String email = req.query("email") != null ? req.query("email") : user.email();
            Store.User owner = store.findUser(email);
            if (owner != null && owner != user) {
                throw ApiError.badRequest(400, "The email has been taken");
            }
            String time = mail(email);
            LINKS.put(email.trim().toLowerCase(), "http://" + req.header("Host") + "/new-api/users/verify-email?user=" + user.id
                    + "&email=" + URLEncoder.encode(email, StandardCharsets.UTF_8) + "&code=" + mailedCode(email));
            return Json.obj("time", time);
        });
        backend.newApi.post("users/confirm-email-verification-code", req -> {
            Store.User user = req.user();
            JsonObject body = req.json();
            String email = Json.str(body, "email") != null ? Json.str(body, "email") : user.email();
            checkCode(email, Json.str(body, "code"));
            verified(store, user, email);
            return Json.obj("data", email);
        });
        // The mailed link, opened in a browser: it asks for no USER-TOKEN.
        backend.newApi.get("users/verify-email", req -> {
            String email = req.query("email");
            Store.User user = store.user(Long.parseLong(req.query("user")));
            if (user == null) {
                throw ApiError.notFound("The user does not exist");
            }
            checkCode(email, req.query("code"));
            LINKS.remove(email.trim().toLowerCase());
            verified(store, user, email);
            return new Page("<!DOCTYPE html><html><head><title>MyScoop</title></head><body>"
                    + "<h1>Your email " + Page.escape(email) + " is verified</h1></body></html>");
        });
        backend.newApi.get("users/change-email", req -> {
            Store.User user = req.user();
            String email = req.query("email");
            if (email == null || !email.contains("@")) {
                throw ApiError.badRequest(400, "The email is not valid");
            }
            synchronized (store) {
                if (store.findUser(email) != null) {
                    throw ApiError.badRequest(400, "The email has been taken");
                }
                user.json.addProperty("email", email);
            }
            Events.toUser(user, "change_email_success", "email_change_to", email);
            return Json.obj("data", email);
        });

        backend.api.post("member/changePassword", req -> {
            Store.User user = req.user();
            JsonObject body = req.json();
            String password = Json.str(body, "new_password");
            if (!store.checkPassword(user, Json.str(body, "old_password"))) {
                throw ApiError.badRequest(400, "The current password is incorrect");
            }
            if (password == null || password.isEmpty() || !password.equals(Json.str(body, "confirm_password"))) {
                throw ApiError.badRequest(400, "The new passwords do not match");
            }
            store.setPassword(user, password);
            // A new password ends the sessions that the old one started
            store.signOut(user);
            return Json.obj("message", "Your password has been changed", "user_token", store.signIn(user));
        });
        backend.api.post("member/updateToken", req -> {
            Store.User user = req.user();
            synchronized (store) {
                user.json.addProperty("device_token", Json.str(req.json(), "device_token"));
            }
            return null;
        });
        // Deactivating ends the session before the app logs out, so an ended session logs out too
        backend.api.get("member/logout", req -> {
            Store.User user = store.userForToken(req.token());
            if (user != null) {
                store.signOut(user);
            }
            return Json.obj("message", "You have logged out");
        });
        backend.api.post("member/logoutAll", req -> {
            req.user();
            JsonElement tokens = req.json().get("tokens");
            if (tokens != null && tokens.isJsonArray()) {
                for (JsonElement token : tokens.getAsJsonArray()) {
                    Store.User user = token.isJsonNull() ? null : store.userForToken(token.getAsString());
                    if (user != null) {
                        store.signOut(user);
                    }
                }
            }
            return null;
        });
        backend.api.post("settings/confirmCurrentPassword", req -> {
            if (!store.checkPassword(req.user(), Json.str(req.json(), "password"))) {
                throw ApiError.badRequest(400, "The password is incorrect");
            }
            return null;
        });
        backend.api.post("settings/deleteAccount", req -> {
            Store.User user = req.user();
            JsonObject body = req.json();
            if (socialPlatform(user) == 0 && !store.checkPassword(user, Json.str(body, "password"))) {
                throw ApiError.badRequest(400, "The password is incorrect");
            }
            synchronized (store) {
                user.json.addProperty("delete_reason", Json.str(body, "reason"));
            }
            store.removeUser(user);
            return null;
        });
        backend.api.post("settings/deactiveAccount", req -> {
            Store.User user = req.user();
            synchronized (store) {
                user.json.addProperty("deactivated_at", Scoops.now());
            }
            store.signOut(user);
            return null;
        });
    }

    /**
     * LoginSocialInfo → the user linked to the Facebook token or Twitter access token, signed in.
     * An unknown account without a birthday fails with 1031, which sends the app to its
     * birthday screen; with a birthday it is created.
     */
    static JsonObject socialLogin(Store store, JsonObject info, String platform) {
        boolean facebook = platform.equals("facebook");
        String key = facebook ? "token" : "access_token";
        String token = Json.str(info, facebook ? "token" : "oauth_access_token");
        if (token == null || token.isEmpty()) {
            throw ApiError.badRequest(400, "The " + platform + " token is missing");
        }
        Store.User user;
        synchronized (store) {
            user = null;
            for (Store.User candidate : store.users()) {
                if (token.equals(Json.str(candidate.json.getAsJsonObject("profile"), key))) {
                    user = candidate;
                }
            }
            if (user == null) {
                String birthday = Json.str(info, "birthday");
                if (birthday == null || birthday.isEmpty()) {
                    throw ApiError.badRequest(1031, "Tell us your birthday to finish signing up");
                }
                String email = Json.str(info, "email");
                if (email != null && store.findUser(email) != null) {
                    throw ApiError.badRequest(400, "The email has been taken");
                }
                String username = platform + (store.users().size() + 1);
                while (store.findUser(username) != null) {
                    username = platform + RANDOM.nextInt(1000000);
                }
                JsonObject profile = Json.obj("display_name", username, "birth_date", birthday,
                        "social_flatform", facebook ? 1 : 2, key, token);
                if (!facebook) {
                    profile.addProperty("access_token_secret", Json.str(info, "oauth_access_token_secret"));
                }
                JsonObject json = Json.obj(
                        "username", username,
                        "email", email,
                        "phone_number", info.get("phone_number"),
                        "latitude", info.get("latitude"),
                        "longitude", info.get("longitude"),
                        "profile", profile,
                        "settings", Accounts.defaultSettings());
                user = store.addUser(json, null);
            }
        }
        return Accounts.signIn(store, user);
    }

    static int socialPlatform(Store.User user) {
        JsonElement platform = user.json.getAsJsonObject("profile").get("social_flatform");
        return platform == null || platform.isJsonNull() ? 0 : platform.getAsInt();
    }

    private static void verified(Store store, Store.User user, String email) {
        synchronized (store) {
            user.json.addProperty("email", email);
            user.json.addProperty("verify_email_status", 1);
            user.json.getAsJsonObject("profile").addProperty("is_verified_email", true);
        }
        Events.toUser(user, "verify_email_profile_status", "status", true);
    }

    /** Mails a new six-digit code; answers the resend wait option, "0" first and "1" after. */
    private static String mail(String email) {
        String address = email.trim().toLowerCase();
        MAILBOX.put(address, String.format("%06d", RANDOM.nextInt(1000000)));
        return SENDS.merge(address, 1, Integer::sum) == 1 ? "0" : "1";
    }

    private static void checkCode(String email, String code) {
        String mailed = mailedCode(email);
        if (mailed == null || !mailed.equals(code)) {
            throw ApiError.badRequest(400, "The code is incorrect");
        }
        MAILBOX.remove(email.trim().toLowerCase());
    }

    private static String digits(String text) {
        return text == null ? "" : text.replaceAll("\\D", "");
    }
}
