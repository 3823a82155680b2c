/*
 * Robolectric tests that sign users up against a shared test backend and drive follow, block and
 * notification calls through the app's injected services. Each test checks two things: the REST
 * results, such as notification lists, badge flags and counts, and the documents the backend
 * writes to a per-user Firestore collection. listen must be attached before the actions so its
 * snapshot listener records the changes. The main looper is idled before the maps are read,
 * because the listener callbacks only run when the test idles the looper.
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
import android.util.Base64;

import app.com.myscoop.infrastructures.ApplicationModule_NewUserControllerFactory;
import app.com.myscoop.infrastructures.ApplicationModule_NotificationInterfaceFactory;
import app.com.myscoop.infrastructures.ApplicationModule_PrNotificationServiceInterfaceFactory;
import app.com.myscoop.models.Notification;
import app.com.myscoop.models.User;
import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services.notifications.NotificationServiceInterface;
import app.com.myscoop.services_new.auth_controller.AuthControllerInterface;
import app.com.myscoop.services_new.new_user_controller.UserControllerInterface;
import app.com.myscoop.services_new.notification_controller.NotificationInterface;

import backend.BackendServer;
import backend.Social;

import com.google.firebase.firestore.DocumentChange;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;
import okhttp3.ResponseBody;

/**
 * Activity notifications, their badges and the live events CoreApplication.connectPusher listens to.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationServiceTest {
    private AuthControllerInterface authController;
    private AuthenticationServiceInterface authenticationService;
    private UserControllerInterface userController;
    private NotificationInterface notifications;
    private NotificationServiceInterface notificationService;

    @BeforeClass
    public static void startBackend() {
        // Reaches the shared backend once before any test, so it is up before setUp builds
        // services against it.
        TestBackend.server();
    }

    @Before
    public void setUp() {
        // Fresh service instances are taken before every test, so no controller state carries over
        // between tests.
        authenticationService = authentication();
        authController = authController();
        userController = service(ApplicationModule_NewUserControllerFactory::create);
        notifications = service(ApplicationModule_NotificationInterfaceFactory::create);
        notificationService = service(ApplicationModule_PrNotificationServiceInterfaceFactory::create);
    }

    /** The events of the user's channel, by document id, as the app's listener receives them. */
    private static Map<String, Map<String, Object>> listen(User user) {
        Map<String, Map<String, Object>> events = new HashMap<>();
        // The channel is the user's id as decimal text, Base64-encoded; for id 7, "7" becomes
        // "Nw==". Base64.DEFAULT ends its output with a line break, which is stripped so the
        // collection name holds no newline.
        String channel = Base64.encodeToString(String.valueOf(user.getId()).getBytes(), Base64.DEFAULT).replace("\n", "");
        FirebaseFirestore.getInstance().collection("myscoop_mb_" + channel).addSnapshotListener((value, error) -> {
            // Added and modified documents both overwrite the entry for their id, so each event
            // name, such as "follower" or "block", maps to its latest data.
            for (DocumentChange change : value.getDocumentChanges()) {
                events.put(change.getDocument().getId(), change.getDocument().getData());
            }
        });
        // The map is filled asynchronously and stays empty until the listener fires.
        return events;
    }

    @Test
    public void followNotificationIsListedThenClickedAndSeen() throws Exception {
        User me = signUp("alert");
        User follower = signUp("alert");
        // The second signUp leaves follower as the current user, as the assertion on the
        // notification's user shows, so follower makes this follow.
        ok(userController.followUser(me.getId()));
        authController.setCurrentUser(me);

        // Page 1 with 10 per page; type 4 is what this test expects for a follow notification.
        Notification notification = ok(notifications.getNotification(1, 10)).get(0);
        assertEquals(4, notification.getType());
        assertEquals(follower.getId(), notification.getmUser().getId());
        assertEquals(1, notification.getUnseen());
        assertTrue(ok(userController.hasNew()).isHasNotification());

        // Clicking clears the account-wide badge but not the item's unseen flag; updateSeen(4,
        // "0") clears that flag afterwards.
        ok(notificationService.clickNotification());
        assertFalse(ok(userController.hasNew()).isHasNotification());
        ResponseBody seen = ok(notificationService.updateSeen(4, "0"));
        assertTrue(seen.string().contains("OK"));
        assertEquals(0, ok(notifications.getNotification(1, 10)).get(0).getUnseen());
    }

    @Test
    public void liveEventsAndBadgesFollowTheServer() {
        User me = signUp("alert");
        User other = signUp("alert");
        Map<String, Map<String, Object>> mine = listen(me);
        Map<String, Map<String, Object>> theirs = listen(other);

        ok(userController.followUser(me.getId()));
        BackendServer server = TestBackend.server();
        // Writes a type-5 notification for me, sent by other, straight into the backend store
        // without the REST API; the later assertions count it as an exclusive.
        Social.notify(server.store, me.getId(), 5, server.store.user(other.getId()), null);
        authController.setCurrentUser(me);
        ok(authenticationService.blockUser(String.valueOf(other.getId())));
        // Runs the pending snapshot callbacks so both maps hold the events before the assertions.
        shadowOf(Looper.getMainLooper()).idle();

        // Stored numbers can come back as Long, so they are compared as text.
        assertEquals("1", String.valueOf(theirs.get("following").get("total")));
        assertEquals("1", String.valueOf(mine.get("follower").get("total")));
        assertEquals("5", String.valueOf(mine.get("new_notification").get("type")));
        // The block event reaches both channels with different fields: the blocked user learns who
        // blocked them, and the blocker gets their own id.
        assertEquals(other.getId(), theirs.get("block").get("user_was_blocked"));
        assertEquals(me.getId(), mine.get("block").get("user_id"));
        assertEquals(1, ok(notificationService.getCountExclusive()).getTotal());
        assertTrue(ok(userController.hasNew()).isHasExclusive());
        ok(notificationService.clickExclusive());
        assertEquals(0, ok(notificationService.getCountExclusive()).getTotal());
    }
}
