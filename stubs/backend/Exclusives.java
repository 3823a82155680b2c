// Stands in for the app's REST backend: exclusive scoops' inbox and sent box, their receivers, and resending.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

/**
 * Exclusive scoops are the Store scoops with receivers (posted by Scoops). Anyone whose
 * settings leave general.receive_exclusive on can receive them; publishers (business_type 2)
 * are offered first. Missions resends a scoop exclusively.
 */
public final class Exclusives {
    private Exclusives() {
    }

    static void install(BackendServer backend) {
        Store store = backend.store;

        backend.newApi.get("scoops/exclusives/received", req -> {
            Store.User viewer = req.user();
            return scoops(store, req, s -> s.receivers != null && s.receivers.contains(viewer.id)
                    && !store.blocked(viewer.id, s.author.id));
        });
        backend.newApi.get("scoops/exclusives/sent", req -> {
            Store.User viewer = req.user();
            return scoops(store, req, s -> s.receivers != null && s.author == viewer);
        });

        backend.api.get("scoop/exclusivePublisher", req -> {
            Store.User viewer = req.user();
            return views(store, Social.visible(store, viewer, u -> u != viewer && receives(u) && publisher(u)), viewer);
        });
        backend.api.get("search/userExclusive", req -> {
            Store.User viewer = req.user();
            String text = req.query("context") == null ? "" : req.query("context");
            return Social.page(views(store, receivers(store, viewer, u -> Social.matches(u, text)), viewer), req, 10);
        });
        backend.api.get("search/explore/getSuggestionUsersExclusive", req -> {
            Store.User viewer = req.user();
            return Social.page(views(store, receivers(store, viewer, u -> true), viewer), req, 10);
        });
        backend.api.get("search/explore/recentUserExclusive", req -> {
            Store.User viewer = req.user();
            Set<Long> ids = new LinkedHashSet<>();
            synchronized (store) {
                for (Store.Scoop scoop : store.scoops()) {
                    if (scoop.author == viewer && scoop.receivers != null) {
                        ids.addAll(scoop.receivers);
                    }
                }
            }
            return views(store, Social.visible(store, viewer, u -> ids.contains(u.id) && receives(u)), viewer);
        });
    }

    /** The viewer's exclusive scoops that pass the filter, newest first, as the viewer sees them. */
    private static List<JsonObject> scoops(Store store, Request req, Predicate<Store.Scoop> filter) {
        Store.User viewer = req.user();
        List<JsonObject> views = new ArrayList<>();
        synchronized (store) {
            List<Store.Scoop> list = new ArrayList<>();
            for (Store.Scoop scoop : store.scoops()) {
                if (filter.test(scoop)) {
                    list.add(scoop);
                }
            }
            for (Store.Scoop scoop : Social.page(list, req, 10)) {
                views.add(Scoops.view(store, scoop, viewer));
            }
        }
        return views;
    }

    /** Everyone but the viewer who may get exclusives, publishers first. */
    private static List<Store.User> receivers(Store store, Store.User viewer, Predicate<Store.User> filter) {
        List<Store.User> users = Social.visible(store, viewer, u -> u != viewer && receives(u) && filter.test(u));
        users.sort((a, b) -> Boolean.compare(publisher(b), publisher(a)));
        return users;
    }

    private static List<JsonObject> views(Store store, List<Store.User> users, Store.User viewer) {
        List<JsonObject> views = new ArrayList<>();
        for (Store.User user : users) {
            JsonObject o = store.view(user, viewer);
            o.addProperty("can_receive_exclusive", true);
            views.add(o);
        }
        return views;
    }

    static boolean receives(Store.User user) {
        JsonObject general = user.settings() == null ? null : user.settings().getAsJsonObject("general");
        JsonElement on = general == null ? null : general.get("receive_exclusive");
        return on == null || on.getAsBoolean();
    }

    static boolean publisher(Store.User user) {
        return user.json.has("business_type") && user.json.get("business_type").getAsInt() == 2;
    }
}
