/*
 * Drives the mission controller end to end against the test backend. Users sign up, post missions
 * of several types, move, accept, decline, send scoops, and edit, end or delete their own
 * missions, and each result is read back through the same controller. Some effects are checked in
 * Firestore instead. listen attaches a snapshot listener on a prefixed collection and drops what
 * was already there. event idles the main looper and returns the latest recorded data for a
 * document id. The acting user follows call order, since each signUp or signIn switches it, and
 * tearDown removes every listener registered in the test.
 */
package app.com.myscoop;

import static app.com.myscoop.AppLauncher.authController;
import static app.com.myscoop.AppLauncher.authentication;
import static app.com.myscoop.AppLauncher.ok;
import static app.com.myscoop.AppLauncher.service;
import static app.com.myscoop.AppLauncher.signUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.com.myscoop.commons.Constants;
import app.com.myscoop.infrastructures.ApplicationModule_ProExclusiveControllerInterfaceFactory;
import app.com.myscoop.infrastructures.ApplicationModule_ProMissionControllerInterfaceFactory;
import app.com.myscoop.infrastructures.ApplicationModule_ProScoopServiceInterfaceFactory;
import app.com.myscoop.models.CountryCodeInfo;
import app.com.myscoop.models.Posts;
import app.com.myscoop.models.ResendExclusiveInfo;
import app.com.myscoop.models.User;
import app.com.myscoop.models.mission.Mission;
import app.com.myscoop.models.mission.MissionDesc;
import app.com.myscoop.models.mission.MissionResponse;
import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services.posts.PostsExclusiveInfo;
import app.com.myscoop.services.scoop.ScoopServiceInterface;
import app.com.myscoop.services_new.auth_controller.AuthControllerInterface;
import app.com.myscoop.services_new.exclusive_controller.ExclusiveControllerInterface;
import app.com.myscoop.services_new.mission_controller.MissionControllerInterface;

import com.google.firebase.firestore.DocumentChange;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Posting, browsing, accepting, sending scoops to and managing missions through
 * MissionControllerInterface.
 */
@RunWith(RobolectricTestRunner.class)
public class MissionControllerTest {
    /**
     * Static, so it keeps counting across all tests in one run. Place names and album file names
     * therefore never repeat, for example "Place 1", "Place 2".
     */
    private static final AtomicInteger COUNTER = new AtomicInteger();

    private AuthControllerInterface authController;
    private AuthenticationServiceInterface authenticationService;
    private MissionControllerInterface missionController;
    private ExclusiveControllerInterface exclusiveController;
    private ScoopServiceInterface scoopService;
    /** Firestore documents (event name, data) seen since listening began. */
    private final List<Object[]> events = new ArrayList<>();
    /**
     * Registrations made by listen. tearDown removes them so a listener from one test stops
     * recording once that test ends.
     */
    private final List<ListenerRegistration> listeners = new ArrayList<>();

    @BeforeClass
    public static void startBackend() {
        TestBackend.server();
    }

    @Before
    public void setUp() {
        authenticationService = authentication();
        authController = authController();
        missionController = service(ApplicationModule_ProMissionControllerInterfaceFactory::create);
        exclusiveController = service(ApplicationModule_ProExclusiveControllerInterfaceFactory::create);
        scoopService = service(ApplicationModule_ProScoopServiceInterfaceFactory::create);
    }

    @After
    public void tearDown() {
        for (ListenerRegistration listener : listeners) {
            listener.remove();
        }
    }

    /**
     * Switches the acting user directly, without a login call.
     */
    private void signIn(User user) {
        authController.setCurrentUser(user);
    }

    /**
     * The counter makes each place name unique, and the mission is posted by the current user. As
     * the tests use them, type 2 is worldwide, 3 country-wide with a code, 1 local at the
     * coordinates, and 0 private to the given scooperId; 0 as scooperId names nobody.
     */
    private MissionResponse post(int type, String countryCode, double latitude, double longitude, long scooperId) {
        return ok(missionController.addMission(new Mission(3, "UTC", "Place " + COUNTER.incrementAndGet(), countryCode, "City",
                latitude, longitude, "1", 50, "Film the #market", scooperId, 0, type, "header.jpg", "en", "market")));
    }

    /**
     * Reports a new position to the server through updateCountryCode. Whether local missions are
     * listed depends on this position, as the later move to a distant place shows.
     */
    private void moveTo(double latitude, double longitude) {
        CountryCodeInfo place = new CountryCodeInfo();
        place.setLatitude(latitude);
        place.setLongitude(longitude);
        ok(authenticationService.updateCountryCode(place));
    }

    private Posts sendToMission(User owner, long missionId) {
        // An exclusive scoop addressed to the owner and tagged with the mission id; most other
        // fields are fixed sample values.
        PostsExclusiveInfo info = new PostsExclusiveInfo(false, "For your mission", null, "Hanoi", new long[] {owner.getId()}, 1,
                21.0, 105.8, "Hanoi", "Vietnam", 0f, 0f, "00:05", null, 1024, "device", "1080x1920", "9:16", "jpg",
                20, missionId, 0, "2024-01-01");
        // A distinct file name per call, for example mission5.jpg.
        info.setAlbum_name(new String[] {"mission" + COUNTER.incrementAndGet() + ".jpg"});
        ok(exclusiveController.postExclusiveScoop(info));
        // Takes the first entry of page 1 of the current user's sent exclusives as the scoop just
        // posted.
        return ok(exclusiveController.getSentExclusive(1, 10)).get(0);
    }

    /**
     * Linear search by id; the order and other fields of the list are ignored.
     */
    private static boolean holds(List<MissionResponse> missions, long id) {
        for (MissionResponse mission : missions) {
            if (mission.getId() == id) {
                return true;
            }
        }
        return false;
    }

    /** Records the events later written to the collection (a name after the prefix). */
    private void listen(String collection) {
        // The collection name is Constants.FIRE_STORE_PREFIX plus the argument, for example a
        // user's mine() key or "cancel".
        listeners.add(FirebaseFirestore.getInstance().collection(Constants.FIRE_STORE_PREFIX + collection)
                .addSnapshotListener((value, error) -> {
                    // Every document change is stored as its id and its data. The kind of change
                    // is not kept.
                    for (DocumentChange change : value.getDocumentChanges()) {
                        events.add(new Object[] {change.getDocument().getId(), change.getDocument().getData()});
                    }
                }));
        // Idling delivers the first snapshot, which holds documents already present. clear then
        // drops them, so only later writes count.
        shadowOf(Looper.getMainLooper()).idle();
        events.clear();
    }

    private static String mine(User user) {
        // The per-user collection name is "mb_" plus the standard Base64 of the decimal id's UTF-8
        // bytes. For id 12: "12" becomes "MTI=", giving "mb_MTI=".
        return "mb_" + Base64.getEncoder().encodeToString(String.valueOf(user.getId()).getBytes(StandardCharsets.UTF_8));
    }

    /** The data of the latest event of that name, or null. */
    private Map<String, Object> event(String name) {
        // Snapshot callbacks run on the main looper, so idling first lets writes made since the
        // last check arrive before the search.
        shadowOf(Looper.getMainLooper()).idle();
        Map<String, Object> found = null;
        for (Object[] event : events) {
            // Later matches overwrite earlier ones, so the newest event with that id wins. Two
            // toggles therefore read true, then false.
            if (event[0].equals(name)) {
                @SuppressWarnings("unchecked")
                Map<String, Object> data = (Map<String, Object>) event[1];
                found = data;
            }
        }
        return found;
    }

    @Test
    public void publicMissionsAreListedByReachAndTheMapSwitchToggles() {
        // The first user posts all three missions. The scooper, signed up afterwards, does the
        // browsing from a Hanoi position.
        signUp("missions");
        MissionResponse worldwide = post(2, "", 0, 0, 0);
        MissionResponse country = post(3, "VN", 14.0, 108.2, 0);
        MissionResponse local = post(1, "VN", 21.03, 105.85, 0);
        User scooper = signUp("missions");
        moveTo(21.0278, 105.8342);
        listen(mine(scooper));

        // After page and page size, the next two values match the mission's type in the 2,2 and
        // 1,1 calls, and the last is a country code. The country mission shows for "VN" but not
        // "FR".
        assertTrue(holds(ok(missionController.getAllPublicMissions(1, 10, 2, 2, "")), worldwide.getId()));
        assertTrue(holds(ok(missionController.getAllPublicMissions(1, 10, 2, 3, "VN")), country.getId()));
        assertFalse(holds(ok(missionController.getAllPublicMissions(1, 10, 2, 3, "FR")), country.getId()));
        assertTrue(holds(ok(missionController.getAllPublicMissions(1, 10, 1, 1, "")), local.getId()));
        // Moving to a distant position drops the local mission from the same 1,1 query that listed
        // it before.
        moveTo(48.85, 2.35);
        assertFalse(holds(ok(missionController.getAllPublicMissions(1, 10, 1, 1, "")), local.getId()));

        // Each onOffMaps call flips the value written to the scooper's on_off_maps document: true
        // after the first call, false after the second.
        ok(missionController.onOffMaps());
        assertEquals(true, event("on_off_maps").get("value"));
        ok(missionController.onOffMaps());
        assertEquals(false, event("on_off_maps").get("value"));
    }

    @Test
    public void acceptingAndDecliningAMissionTellsItsOwner() {
        User owner = signUp("missions");
        MissionResponse mission = post(2, "", 0, 0, 0);
        // Listening starts on the owner's collection before the scooper signs up, so the owner's
        // accept and decline notices are caught.
        listen(mine(owner));
        User scooper = signUp("missions");

        // Acceptance is checked four ways: the detail flag, the accepted count, the accepted list,
        // and the owner's accept_mission event naming the scooper.
        ok(missionController.acceptMission(mission.getId()));
        assertTrue(ok(missionController.getDetailMission(mission.getId())).isYouAreAccepted());
        assertEquals(1, ok(missionController.getNumberOfAcceptedMissions()).getData());
        assertTrue(holds(ok(missionController.getAcceptedMissions(1, 10)), mission.getId()));
        // Read through Number, so whatever numeric type Firestore returns is compared by its long
        // value.
        assertEquals(scooper.getId(), ((Number) event("accept_mission").get("user")).longValue());

        ok(missionController.declineMission(mission.getId()));
        assertFalse(ok(missionController.getDetailMission(mission.getId())).isYouAreAccepted());
        assertEquals(0, ok(missionController.getNumberOfAcceptedMissions()).getData());
        // After the decline, the worldwide mission is also missing from the scooper's public list.
        assertFalse(holds(ok(missionController.getAllPublicMissions(1, 10, 2, 2, "")), mission.getId()));
        assertEquals(mission.getId(), ((Number) event("decline_mission").get("mission")).longValue());
    }

    @Test
    public void scoopsSentToAMissionReachItsOwner() {
        User owner = signUp("missions");
        MissionResponse mission = post(2, "", 0, 0, 0);
        User scooper = signUp("missions");
        ok(missionController.acceptMission(mission.getId()));
        // The check is false for the freshly accepted mission and turns true once sendToMission
        // has posted to it.
        assertFalse(ok(missionController.checkSentScoopToMission(mission.getId())).isYes());

        Posts sent = sendToMission(owner, mission.getId());
        assertTrue(ok(missionController.checkSentScoopToMission(mission.getId())).isYes());
        // Resending the same scoop to the owner adds a second entry, which is why the owner later
        // receives two scoops.
        ok(scoopService.resendExclusive(new ResendExclusiveInfo((int) sent.getId(), new long[] {owner.getId()}, "Again", "Hanoi", 21.0, 105.8, 20)));

        signIn(owner);
        // Both scoops came from the one scooper. The list therefore has two entries, while the
        // detail counts a single scooper.
        List<Posts> received = ok(missionController.getScoopsFromAMission(mission.getId(), 1, 10));
        assertEquals(2, received.size());
        assertEquals(scooper.getId(), received.get(0).getUser().getId());
        assertEquals(1, ok(missionController.getDetailMission(mission.getId())).getCountScoopers());
    }

    @Test
    public void aPrivateMissionGoesToAScooperFoundNearby() {
        User scooper = signUp("missions");
        // The scooper gives a position and turns on map visibility before the owner signs up. The
        // owner's nearby search around close coordinates must then include them.
        moveTo(10.7725, 106.6980);
        ok(missionController.onOffMaps());
        User owner = signUp("missions");
        List<User> near = ok(missionController.getScoopersByLocation(10.78, 106.70));
        boolean found = false;
        for (User user : near) {
            // The |= keeps found true once any listed user matches.
            found |= user.getId() == scooper.getId();
        }
        assertTrue(found);
        listen(mine(scooper));

        // Type 0 with the scooper's id makes a private mission. Posting it also puts its place
        // first among the owner's recent locations and writes private_mission_number with 1 for
        // the scooper.
        MissionResponse mission = post(0, "VN", 10.7725, 106.6980, scooper.getId());
        assertEquals(mission.getLocationName(), ok(missionController.getRecentLocation(1, 5, 0)).get(0).getLocationName());
        // Once deleteRecentLocation runs, the same query comes back empty.
        ok(missionController.deleteRecentLocation());
        assertTrue(ok(missionController.getRecentLocation(1, 5, 0)).isEmpty());
        assertEquals(1, ((Number) event("private_mission_number").get("number")).intValue());

        // As the scooper: one private mission is pending, listed in getForYouMissions and
        // published by the owner. Accepting it brings the private count back to 0.
        signIn(scooper);
        assertEquals(1, ok(missionController.getNumberOfPrivateMissions()).getData());
        assertTrue(holds(ok(missionController.getForYouMissions(2, 1, 10)), mission.getId()));
        assertEquals(owner.getId(), ok(missionController.getDetailMission(mission.getId())).getPublisher());
        ok(missionController.acceptMission(mission.getId()));
        assertEquals(0, ok(missionController.getNumberOfPrivateMissions()).getData());
    }

    @Test
    public void myPostedMissionsCanBeEditedEndedAndDeleted() {
        User owner = signUp("missions");
        MissionResponse kept = post(3, "VN", 14.0, 108.2, 0);
        MissionResponse removed = post(2, "", 0, 0, 0);
        User scooper = signUp("missions");
        // The scooper accepts only the kept mission, so it alone has an accepted scooper to list.
        ok(missionController.acceptMission(kept.getId()));
        signIn(owner);
        // The "cancel" collection takes no user key. Listening starts after switching back to the
        // owner, so deactiveMission's cancel_mission event is caught.
        listen("cancel");

        assertEquals(2, ok(missionController.getNumberOfSentMissions()).getData());
        // With 3 as the last argument, the sent list holds the type 3 mission and not the type 2
        // one.
        assertTrue(holds(ok(missionController.getSentMissions(1, 10, 3)), kept.getId()));
        assertFalse(holds(ok(missionController.getSentMissions(1, 10, 3)), removed.getId()));
        assertEquals(scooper.getId(), ok(missionController.getAcceptedScoopers(kept.getId(), 1, 10)).get(0).getId());
        ok(missionController.updateCaption(new MissionDesc("Film the #bridge", kept.getId())));
        assertEquals("Film the #bridge", ok(missionController.getDetailMission(kept.getId())).getDescription());
        Mission edit = new Mission(5, "UTC", "Hue", "VN", "Hue", 16.46, 107.59, "1", 80, "Film the #river", 0, 0, 3, "header.jpg", "en", "river");
        // updateMission returns the updated mission, whose max price is now the edit's 80 instead
        // of 50.
        assertEquals(80, ok(missionController.updateMission(kept.getId(), edit)).getMaxPrice());

        // Deactivating leaves status 2 and writes cancel_mission. After the other mission is
        // deleted, its detail faults and the sent count falls from 2 to 0.
        ok(missionController.deactiveMission(kept.getId()));
        assertEquals(2, ok(missionController.getDetailMission(kept.getId())).getStatus());
        assertEquals(kept.getId(), ((Number) event("cancel_mission").get("mission")).longValue());
        ok(missionController.deleteMission(removed.getId()));
        assertTrue(missionController.getDetailMission(removed.getId()).isFaulted());
        assertEquals(0, ok(missionController.getNumberOfSentMissions()).getData());
    }
}
