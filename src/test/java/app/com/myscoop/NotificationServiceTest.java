package app.com.myscoop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.util.Base64;

import app.com.myscoop.models.Notification;
import app.com.myscoop.models.RegisterInfo;
import app.com.myscoop.models.User;
import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services.authentication.SwitchAccountServiceInterface;
import app.com.myscoop.services.network.NetworkProviderInterface;
import app.com.myscoop.services.notifications.NotificationServiceInterface;
import app.com.myscoop.services_new.auth_controller.AuthControllerInterface;
import app.com.myscoop.services_new.new_user_controller.UserControllerInterface;
import app.com.myscoop.services_new.notification_controller.NotificationInterface;

import backend.BackendServer;
import backend.Social;

import bolts.Task;

import com.google.firebase.firestore.DocumentChange;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Activity notifications, their badges and the live events CoreApplication.connectPusher listens to.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NotificationServiceTest {
    private static final AtomicInteger COUNTER = new AtomicInteger();

    private AuthControllerInterface authController;
    private AuthenticationServiceInterface authenticationService;
    private UserControllerInterface userController;
    private NotificationInterface notifications;
    private NotificationServiceInterface notificationService;

    @Before
    public void setUp() throws Exception {
        TestBackend.server();
        Application app = RuntimeEnvironment.getApplication();
        TestBackend.initHawk(app);
        NetworkProviderInterface npi = TestBackend.networkProvider(app);
        SwitchAccountServiceInterface sasi = TestBackend.switchAccountService(app);
        authenticationService = TestBackend.authenticationService(app, npi, sasi);
        authController = TestBackend.authController(app, npi, sasi);
        userController = TestBackend.userController(app, npi, authenticationService);
        notifications = TestBackend.notificationInterface(app, npi, authenticationService);
        notificationService = TestBackend.notificationService(app, npi, authenticationService);
    }

    /** A new user, who becomes the signed-in one. */
    private User register() {
        String username = "alert" + COUNTER.incrementAndGet();
        return ok(authController.register(new RegisterInfo("Name " + username, null, null,
                username + "@example.org", username, "secret", 10.5f, 106.7f, "device")));
    }

    private static <T> T ok(Task<T> task) {
        assertFalse(String.valueOf(task.getError()), task.isFaulted());
        return task.getResult();
    }

    /** The events of the user's channel, by document id, as the app's listener receives them. */
    private static Map<String, Map<String, Object>> listen(User user) {
        Map<String, Map<String, Object>> events = new HashMap<>();
        String channel = Base64.encodeToString(String.valueOf(user.getId()).getBytes(), Base64.DEFAULT).replace("\n", "");
        FirebaseFirestore.getInstance().collection("myscoop_mb_" + channel).addSnapshotListener((value, error) -> {
            for (DocumentChange change : value.getDocumentChanges()) {
                events.put(change.getDocument().getId(), change.getDocument().getData());
            }
        });
        return events;
    }

    @Test
    public void followNotificationIsListedThenClickedAndSeen() {
        User me = register();
        User follower = register();
        ok(userController.followUser(me.getId()));
        authController.setCurrentUser(me);

        Notification notification = ok(notifications.getNotification(1, 10)).get(0);
        assertEquals(4, notification.getType());
        assertEquals(follower.getId(), notification.getmUser().getId());
        assertEquals(1, notification.getUnseen());
        assertTrue(ok(userController.hasNew()).isHasNotification());

        ok(notificationService.clickNotification());
        assertFalse(ok(userController.hasNew()).isHasNotification());
        ok(notificationService.updateSeen(4, "0"));
        assertEquals(0, ok(notifications.getNotification(1, 10)).get(0).getUnseen());
    }

    @Test
    public void followPushLeadsToTheFollowerList() {
        User me = register();
        User follower = register();
        ok(userController.followUser(me.getId()));
        authController.setCurrentUser(me);

        List<Notification> list = ok(notifications.getNotification(1, 10));
        User from = list.get(0).getmUser();

        assertEquals(follower.getId(), from.getId());
        assertEquals(from.getId(), ok(userController.getFollower(me.getId(), 1, 15)).get(0).getId());
    }

    @Test
    public void liveEventsAndBadgesFollowTheServer() {
        User me = register();
        User other = register();
        Map<String, Map<String, Object>> mine = listen(me);
        Map<String, Map<String, Object>> theirs = listen(other);

        ok(userController.followUser(me.getId()));
        BackendServer server = TestBackend.server();
        Social.notify(server.store, me.getId(), 5, server.store.user(other.getId()), null);
        authController.setCurrentUser(me);
        ok(authenticationService.blockUser(String.valueOf(other.getId())));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("1", String.valueOf(theirs.get("following").get("total")));
        assertEquals("1", String.valueOf(mine.get("follower").get("total")));
        assertEquals("5", String.valueOf(mine.get("new_notification").get("type")));
        assertEquals(other.getId(), theirs.get("block").get("user_was_blocked"));
        assertEquals(me.getId(), mine.get("block").get("user_id"));
        assertEquals(1, ok(notificationService.getCountExclusive()).getTotal());
        assertTrue(ok(userController.hasNew()).isHasExclusive());
        ok(notificationService.clickExclusive());
        assertEquals(0, ok(notificationService.getCountExclusive()).getTotal());
    }
}
