// Stands in for the app's REST backend: missions, who accepts them, the scoops sent to them, users' places, publisher requests.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

/**
 * Mission types: 0 private (for the one scooper in scooper_id), 1 local, 2 worldwide, 3 one
 * country. The scoops sent to a mission are exclusive scoops whose mission_id names it; a scoop
 * resent to a mission's owner goes to the mission the sender accepted from that owner.
 */
public final class Missions {
    /** A local mission shows to scoopers within this many meters; scoopers are found as far. */
    static final double LOCAL_RADIUS = 50000;
    private static final DateTimeFormatter EXPIRE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX").withZone(ZoneOffset.UTC);

    static final class Mission {
        final long id;
        final Store.User owner;
        /** The models/mission/Mission body, with id, created_at and updated_at. */
        final JsonObject json;
        final Set<Long> accepted = new LinkedHashSet<>();
        final Set<Long> declined = new LinkedHashSet<>();
        Instant expires;
        boolean cancelled;

        Mission(long id, Store.User owner, JsonObject json) {
            this.id = id;
            this.owner = owner;
            this.json = json;
        }

        int type() {
            return json.get("mission_type").getAsInt();
        }

        long scooperId() {
            return json.has("scooper_id") ? json.get("scooper_id").getAsLong() : 0;
        }

        boolean expired() {
            return Instant.now().isAfter(expires);
        }

        boolean open() {
            return !cancelled && !expired();
        }
    }

    /** Missions of each kind (private, public) a certified publisher may post for free. */
    static final int FREE_MISSIONS = 3;

    private final Store store;
    /** Newest first. */
    private final List<Mission> missions = new ArrayList<>();
    /** User id to the models/mission/PublisherInfo sent with the user's certified publisher request. */
    private final Map<Long, JsonObject> publishers = new HashMap<>();
    /** User id to the places of the missions the user posted, newest first. */
    private final Map<Long, List<JsonObject>> recentLocations = new HashMap<>();

    private Missions(Store store) {
        this.store = store;
    }

    static void install(BackendServer backend) {
        Missions m = new Missions(backend.store);
        Store store = backend.store;
        Router api = backend.newApi;

        api.post("missions/addMission", req -> m.add(req.user(), req.json(), req));
        api.put("missions/{missionId}", req -> m.update(req.user(), m.own(req, "missionId"), req.json()));
        api.put("missions/update-caption", req -> {
            JsonObject body = req.json();
            Mission mission = m.own(req.user(), body.get("id").getAsLong());
            synchronized (store) {
                mission.json.addProperty("description", Json.str(body, "description"));
            }
            return Json.obj("data", true);
        });
        api.post("missions/{id}/deactive", req -> m.cancel(m.own(req, "id"), false));
        api.post("missions/{id}/delete", req -> m.cancel(m.own(req, "id"), true));
        api.get("missions/{missionId}/detail", req -> {
            Store.User viewer = req.user();
            return m.view(m.find(req.longParam("missionId"), viewer), viewer);
        });

        api.post("missions/acceptMission", req -> m.accept(req.user(), req.queryInt("missionID", 0)));
        api.post("missions/declineMission", req -> m.decline(req.user(), req.queryInt("missionID", 0)));
        api.get("missions/checkSentScoopToMission", req -> {
            Store.User viewer = req.user();
            long id = m.find(req.queryInt("missionID", 0), viewer).id;
            return Json.obj("data", !m.scoops(id, s -> s.author == viewer).isEmpty());
        });
        api.get("missions/{missionId}/getScoopsFromAMission", req -> {
            Store.User viewer = req.user();
            Mission mission = m.find(req.longParam("missionId"), viewer);
            List<Store.Scoop> scoops = m.scoops(mission.id, s -> s.author == viewer || mission.owner == viewer);
            List<JsonObject> views = new ArrayList<>();
            synchronized (store) {
                for (Store.Scoop scoop : Scoops.page(scoops, req.queryInt("page", 1), req.queryInt("size", 10))) {
                    views.add(Scoops.view(store, scoop, viewer));
                }
            }
            return views;
        });

        api.get("missions/getAllPublicMissions", req -> {
            Store.User viewer = req.user();
            int type = req.queryInt("type", 2);
            String country = req.query("countryCode");
            double[] here = place(viewer);
            List<Mission> list = m.list(viewer, x -> x.type() == type && x.open() && x.owner != viewer
                    && !x.declined.contains(viewer.id)
                    && (type != 3 || country == null || country.isEmpty() || country.equalsIgnoreCase(Json.str(x.json, "country_code")))
                    && (type != 1 || here == null || distance(x, here) <= LOCAL_RADIUS));
            if (req.queryInt("sort", 2) == 1 && here != null) {
                list.sort(Comparator.comparingDouble(x -> distance(x, here)));
            }
            return m.views(Scoops.page(list, req.queryInt("page", 1), req.queryInt("size", 10)), viewer);
        });
        api.get("missions/getAllMissionsForYou", req -> {
            Store.User viewer = req.user();
            return m.views(Scoops.page(m.list(viewer, x -> x.type() == 0 && x.scooperId() == viewer.id
                    && !x.cancelled && !x.declined.contains(viewer.id)), req.queryInt("page", 1), req.queryInt("size", 10)), viewer);
        });
        api.get("missions/accepted", req -> {
            Store.User viewer = req.user();
            return m.views(Scoops.page(m.list(viewer, x -> x.accepted.contains(viewer.id)),
                    req.queryInt("page", 1), req.queryInt("size", 10)), viewer);
        });
        api.get("missions/sent", req -> {
            Store.User viewer = req.user();
            int type = req.queryInt("type", -1);
            return m.views(Scoops.page(m.list(viewer, x -> x.owner == viewer && (type < 0 || x.type() == type)),
                    req.queryInt("page", 1), req.queryInt("size", 10)), viewer);
        });
        api.get("missions/numberOfAcceptedMissions", req -> {
            Store.User viewer = req.user();
            return Json.obj("data", m.list(viewer, x -> x.open() && x.accepted.contains(viewer.id)).size());
        });
        api.get("missions/sentActive", req -> {
            Store.User viewer = req.user();
            return Json.obj("data", m.list(viewer, x -> x.open() && x.owner == viewer).size());
        });
        api.get("missions/getNumberOfPrivateMissions", req -> Json.obj("data", m.privateWaiting(req.user())));
        api.get("missions/{id}/acceptedScoopers", req -> {
            Store.User viewer = req.user();
            Mission mission = m.find(req.longParam("id"), viewer);
            return Social.people(store, req, m.acceptedUsers(mission), null, 10);
        });
        api.get("missions/{id}/getAcceptedScoopersOfMissionForMap", req -> {
            Store.User viewer = req.user();
            List<JsonObject> users = new ArrayList<>();
            for (Store.User user : m.acceptedUsers(m.find(req.longParam("id"), viewer))) {
                if (place(user) != null) {
                    users.add(store.view(user, viewer));
                }
            }
            return users;
        });
        api.get("missions/getScoopersByLocation", req -> {
            Store.User viewer = req.user();
            double[] point = {Double.parseDouble(req.query("latitude")), Double.parseDouble(req.query("longitude"))};
            List<Store.User> near = Social.visible(store, viewer, u -> u != viewer && u.json.has("show_maps")
                    && u.json.get("show_maps").getAsBoolean() && place(u) != null
                    && Google.distance(point[0], point[1], place(u)[0], place(u)[1]) <= LOCAL_RADIUS);
            List<JsonObject> users = new ArrayList<>();
            for (Store.User user : near) {
                users.add(store.view(user, viewer));
            }
            return users;
        });
        api.get("missions/recentLocation", req -> {
            Store.User viewer = req.user();
            int type = req.queryInt("missionType", -1);
            List<JsonObject> list = new ArrayList<>();
            synchronized (store) {
                for (JsonObject location : m.recentLocations.getOrDefault(viewer.id, new ArrayList<>())) {
                    if (type < 0 || location.get("mission_type").getAsInt() == type) {
                        list.add(location);
                    }
                }
            }
            return Scoops.page(list, req.queryInt("page", 1), req.queryInt("size", 5));
        });
        api.delete("missions/deleteRecentLocation", req -> {
            Store.User viewer = req.user();
            synchronized (store) {
                m.recentLocations.remove(viewer.id);
            }
            return Json.obj("data", true);
        });
        api.post("missions/onOfMaps", req -> {
            Store.User viewer = req.user();
            boolean on;
            synchronized (store) {
                on = !(viewer.json.has("show_maps") && viewer.json.get("show_maps").getAsBoolean());
                viewer.json.addProperty("show_maps", on);
            }
            Events.toUser(viewer, "on_off_maps", "value", on);
            return Json.obj("data", on ? "You are shown on the missions map" : "You are hidden from the missions map");
        });

        backend.api.post("scoop/reSendExclusive", req -> {
            Store.User viewer = req.user();
            JsonObject info = req.json();
            Set<Long> receivers = new LinkedHashSet<>();
            for (JsonElement id : info.getAsJsonArray("ids")) {
                Store.User receiver = store.user(id.getAsLong());
                if (receiver != null && receiver != viewer && Exclusives.receives(receiver)) {
                    receivers.add(receiver.id);
                }
            }
            if (receivers.isEmpty()) {
                throw ApiError.badRequest(400, "Pick who receives the scoop");
            }
            Store.Scoop copy;
            synchronized (store) {
                Store.Scoop scoop = store.scoop(info.get("exclusive_id").getAsLong());
                if (scoop == null || scoop.author != viewer) {
                    throw ApiError.notFound("The scoop does not exist");
                }
                JsonObject json = scoop.json.deepCopy();
                for (String key : new String[] {"caption", "location", "latitude", "longitude", "price"}) {
                    if (info.has(key)) {
                        json.add(key, info.get(key));
                    }
                }
                json.addProperty("mission_id", m.acceptedMission(viewer, receivers));
                json.addProperty("created_at", Scoops.now());
                copy = store.addScoop(viewer, json, receivers);
            }
            for (long id : receivers) {
                JsonObject view;
                synchronized (store) {
                    view = Scoops.view(store, copy, store.user(id));
                }
                Social.notify(store, id, Social.EXCLUSIVE, viewer, view);
                Events.toUser(store.user(id), "new_exclusive", "scoop_id", copy.id);
            }
            return null;
        });

        backend.api.post("member/updateLocation", req -> {
            Store.User viewer = req.user();
            JsonObject body = req.json();
            double lat = body.get("latitude").getAsDouble();
            double lng = body.get("longitude").getAsDouble();
            synchronized (store) {
                viewer.json.addProperty("latitude", lat);
                viewer.json.addProperty("longitude", lng);
                viewer.json.add("segment", Json.obj("user_id", viewer.id, "latitude", lat, "longitude", lng,
                        "last_country", Google.countryCode(lat, lng)));
            }
            return null;
        });

        // The certified publisher request waits for review with business_type 1, as the app then assumes.
        backend.api.post("member/submitPublisherInfo", req -> {
            Store.User viewer = req.user();
            JsonObject info = req.json();
            synchronized (store) {
                m.publishers.put(viewer.id, info);
                if (!viewer.json.has("business_type") || viewer.json.get("business_type").getAsInt() == 0) {
                    viewer.json.addProperty("business_type", 1);
                }
            }
            return Json.obj("message", "Thank you, we will review your request");
        });
        backend.api.get("member/getPublisherInfo", req -> {
            Store.User viewer = req.user();
            int privates = m.list(viewer, x -> x.owner == viewer && x.type() == 0).size();
            int publics = m.list(viewer, x -> x.owner == viewer && x.type() != 0).size();
            boolean certified = Exclusives.publisher(viewer);
            synchronized (store) {
                JsonObject o = m.publishers.getOrDefault(viewer.id, new JsonObject()).deepCopy();
                o.addProperty("private_mission_remains", certified ? Math.max(0, FREE_MISSIONS - privates) : 0);
                o.addProperty("public_mission_remains", certified ? Math.max(0, FREE_MISSIONS - publics) : 0);
                o.addProperty("is_not_use_free_mission_yet", certified && privates + publics == 0);
                return o;
            }
        });
    }

    /** The user's last known place, or null. */
    static double[] place(Store.User user) {
        JsonElement lat = user.json.get("latitude");
        JsonElement lng = user.json.get("longitude");
        if (lat == null || lng == null || lat.isJsonNull() || lng.isJsonNull()
                || lat.getAsDouble() == 0 && lng.getAsDouble() == 0) {
            return null;
        }
        return new double[] {lat.getAsDouble(), lng.getAsDouble()};
    }

    private static double distance(Mission mission, double[] point) {
        return Google.distance(mission.json.get("latitude").getAsDouble(), mission.json.get("longitude").getAsDouble(), point[0], point[1]);
    }

    /** The models/mission/Mission body → a new mission of the caller. */
    private JsonObject add(Store.User owner, JsonObject body, Request req) {
        Mission mission;
        Store.User scooper = null;
        synchronized (store) {
            JsonObject json = body.deepCopy();
            int type = json.has("mission_type") ? json.get("mission_type").getAsInt() : 0;
            if (type < 0 || type > 3) {
                throw ApiError.badRequest(400, "Unknown mission type");
            }
            if (type == 0) {
                scooper = store.user(json.has("scooper_id") ? json.get("scooper_id").getAsLong() : 0);
                if (scooper == null || scooper == owner) {
                    throw ApiError.badRequest(400, "Pick the scooper for this mission");
                }
            }
            json.addProperty("mission_type", type);
            mission = new Mission(store.nextId(), owner, json);
            json.addProperty("id", mission.id);
            json.addProperty("created_at", Scoops.now());
            json.addProperty("sharelink", "http://" + req.header("Host") + "/missions/" + mission.id);
            expire(mission);
            missions.add(0, mission);
            List<JsonObject> recent = recentLocations.computeIfAbsent(owner.id, k -> new ArrayList<>());
            String name = Json.str(json, "location_name");
            recent.removeIf(l -> name != null && name.equals(Json.str(l, "location_name")));
            recent.add(0, Json.obj("id", mission.id, "mission_type", type, "location_name", name,
                    "city", json.get("city"), "country_code", json.get("country_code"),
                    "latitude", json.get("latitude"), "longitude", json.get("longitude")));
        }
        if (scooper != null) {
            notify(scooper, Social.RECEIVE_MISSION, owner, mission);
            Events.toUser(scooper, "private_mission_number", "number", privateWaiting(scooper));
        }
        return view(mission, owner);
    }

    private JsonObject update(Store.User owner, Mission mission, JsonObject body) {
        synchronized (store) {
            if (mission.cancelled) {
                throw ApiError.badRequest(400, "The mission has ended");
            }
            for (String key : new String[] {"expire_days", "time_zone", "location_name", "country_code", "city", "latitude",
                    "longitude", "templates", "max_price", "description", "bg_url", "language", "hashtag"}) {
                if (body.has(key)) {
                    mission.json.add(key, body.get(key));
                }
            }
            mission.json.addProperty("updated_at", Scoops.now());
            expire(mission);
        }
        return view(mission, owner);
    }

    /** expire_days from now, or the given expire_time. */
    private static void expire(Mission mission) {
        JsonObject json = mission.json;
        int days = json.has("expire_days") ? json.get("expire_days").getAsInt() : 0;
        mission.expires = days > 0 || Json.str(json, "expire_time") == null
                ? Instant.now().plus(Math.max(days, 1), ChronoUnit.DAYS)
                : Instant.from(EXPIRE.parse(Json.str(json, "expire_time")));
        json.addProperty("expire_time", EXPIRE.format(mission.expires));
    }

    /** Ends (deactive) or removes (delete) the mission; its scoopers hear cancel_mission. */
    private Object cancel(Mission mission, boolean delete) {
        synchronized (store) {
            mission.cancelled = true;
            if (delete) {
                missions.remove(mission);
            }
        }
        Events.toAll("cancel", "cancel_mission", "mission", mission.id);
        return Json.obj("data", true);
    }

    private Object accept(Store.User viewer, long id) {
        Mission mission = find(id, viewer);
        synchronized (store) {
            if (!mission.open()) {
                throw ApiError.badRequest(400, "The mission has ended");
            }
            if (mission.owner == viewer || mission.type() == 0 && mission.scooperId() != viewer.id) {
                throw new ApiError(403, 403, "Forbidden", "You cannot accept this mission");
            }
            mission.declined.remove(viewer.id);
            mission.accepted.add(viewer.id);
        }
        notify(mission.owner, Social.ACCEPTED_MISSION, viewer, mission);
        Events.toUser(mission.owner, "accept_mission", "mission", mission.id, "user", viewer.id);
        if (mission.type() == 0) {
            Events.toUser(viewer, "private_mission_number", "number", privateWaiting(viewer));
        }
        return Json.obj("data", "You accepted the mission");
    }

    private Object decline(Store.User viewer, long id) {
        Mission mission = find(id, viewer);
        synchronized (store) {
            if (mission.owner == viewer) {
                throw new ApiError(403, 403, "Forbidden", "You cannot decline your own mission");
            }
            mission.accepted.remove(viewer.id);
            mission.declined.add(viewer.id);
        }
        notify(mission.owner, Social.DECLINED_MISSION, viewer, mission);
        Events.toUser(mission.owner, "decline_mission", "mission", mission.id, "user", viewer.id);
        if (mission.type() == 0) {
            Events.toUser(viewer, "private_mission_number", "number", privateWaiting(viewer));
        }
        return Json.obj("data", "You declined the mission");
    }

    private void notify(Store.User to, int type, Store.User from, Mission mission) {
        JsonObject notification = Social.notify(store, to.id, type, from, null);
        if (notification != null) {
            synchronized (store) {
                notification.addProperty("mission_id", mission.id);
            }
        }
    }

    /** The open mission the sender accepted from one of the owners, newest first; else 0. */
    private long acceptedMission(Store.User sender, Set<Long> owners) {
        List<Mission> list = list(sender, x -> x.open() && x.accepted.contains(sender.id) && owners.contains(x.owner.id));
        return list.isEmpty() ? 0 : list.get(0).id;
    }

    /** Private missions for the user that wait for an answer. */
    private int privateWaiting(Store.User user) {
        return list(user, x -> x.type() == 0 && x.scooperId() == user.id && x.open()
                && !x.accepted.contains(user.id) && !x.declined.contains(user.id)).size();
    }

    /** A mission the viewer may see: public ones, or a private one the viewer sent or got. */
    private Mission find(long id, Store.User viewer) {
        synchronized (store) {
            for (Mission mission : missions) {
                if (mission.id == id && (mission.type() != 0 || mission.owner == viewer || mission.scooperId() == viewer.id)
                        && !store.blocked(viewer.id, mission.owner.id)) {
                    return mission;
                }
            }
        }
        throw ApiError.notFound("The mission does not exist");
    }

    private Mission own(Request req, String param) {
        return own(req.user(), req.longParam(param));
    }

    private Mission own(Store.User viewer, long id) {
        Mission mission = find(id, viewer);
        if (mission.owner != viewer) {
            throw new ApiError(403, 403, "Forbidden", "This is not your mission");
        }
        return mission;
    }

    private List<Mission> list(Store.User viewer, Predicate<Mission> filter) {
        List<Mission> list = new ArrayList<>();
        synchronized (store) {
            for (Mission mission : missions) {
                if (!store.blocked(viewer.id, mission.owner.id) && filter.test(mission)) {
                    list.add(mission);
                }
            }
        }
        return list;
    }

    /** The scoops sent to the mission that pass the filter, newest first. */
    private List<Store.Scoop> scoops(long missionId, Predicate<Store.Scoop> filter) {
        List<Store.Scoop> list = new ArrayList<>();
        synchronized (store) {
            for (Store.Scoop scoop : store.scoops()) {
                if (scoop.json.has("mission_id") && scoop.json.get("mission_id").getAsLong() == missionId && filter.test(scoop)) {
                    list.add(scoop);
                }
            }
        }
        return list;
    }

    private List<Store.User> acceptedUsers(Mission mission) {
        List<Store.User> users = new ArrayList<>();
        synchronized (store) {
            for (long id : mission.accepted) {
                if (store.user(id) != null) {
                    users.add(store.user(id));
                }
            }
        }
        return users;
    }

    private List<JsonObject> views(List<Mission> list, Store.User viewer) {
        List<JsonObject> views = new ArrayList<>();
        for (Mission mission : list) {
            views.add(view(mission, viewer));
        }
        return views;
    }

    /** models/mission/MissionResponse as the viewer sees it. */
    private JsonObject view(Mission mission, Store.User viewer) {
        synchronized (store) {
            JsonObject o = mission.json.deepCopy();
            // bg_url is the header's name in Firebase Storage's missions/ folder
            String header = Json.str(o, "bg_url");
            if (header != null && !header.isEmpty()) {
                o.addProperty("bg_url", Scoops.mediaUrl("missions/" + header));
            }
            JsonObject owner = store.view(mission.owner, viewer);
            double[] here = place(viewer);
            if (here != null) {
                owner.addProperty("distance", distance(mission, here));
            }
            owner.addProperty("acceptedThisMission", mission.accepted.contains(viewer.id));
            o.add("user", owner);
            o.addProperty("publisher", mission.owner.id);
            o.addProperty("accepted", mission.accepted.size());
            o.addProperty("rejected", mission.declined.size());
            Set<Long> scoopers = new LinkedHashSet<>();
            for (Store.Scoop scoop : scoops(mission.id, s -> true)) {
                scoopers.add(scoop.author.id);
            }
            o.addProperty("count_scoopers", scoopers.size());
            o.addProperty("is_expired", mission.expired());
            long hours = Duration.between(Instant.now(), mission.expires).toHours();
            o.addProperty("expire_time_string", mission.expired() ? "Expired"
                    : hours >= 24 ? hours / 24 + " days left" : Math.max(hours, 1) + " hours left");
            o.addProperty("youAreAccepted", mission.accepted.contains(viewer.id));
            int status = mission.cancelled ? 2 : mission.type() != 0 || !mission.accepted.isEmpty() ? 1
                    : mission.declined.isEmpty() ? 0 : 3;
            o.addProperty("status", status);
            Store.User scooper = mission.type() == 0 ? store.user(mission.scooperId()) : null;
            if (scooper != null) {
                o.add("user_receive", store.view(scooper, viewer));
                o.addProperty("scooper_username", scooper.username());
            }
            return o;
        }
    }
}
