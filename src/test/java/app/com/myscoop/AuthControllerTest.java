package app.com.myscoop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.com.myscoop.models.LoginInfo;
import app.com.myscoop.models.RegisterInfo;
import app.com.myscoop.models.User;
import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services.authentication.SwitchAccountServiceInterface;
import app.com.myscoop.services.common.ApplicationException;
import app.com.myscoop.services.network.NetworkProviderInterface;
import app.com.myscoop.services_new.auth_controller.AuthControllerInterface;
import app.com.myscoop.services_new.new_user_controller.UserControllerInterface;
import app.com.myscoop.services_new.notification_controller.NotificationInterface;

import backend.BackendServer;

import bolts.Task;

import com.myscoopapp.sdklient.japiv2.SettingResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Sign-up and sign-in through AuthControllerInterface against the backend replacement.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AuthControllerTest {
    private static final AtomicInteger COUNTER = new AtomicInteger();

    private AuthControllerInterface authController;
    private AuthenticationServiceInterface authenticationService;
    private UserControllerInterface userController;
    private NotificationInterface notifications;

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
    }

    private static String newUsername() {
        return "user" + COUNTER.incrementAndGet();
    }

    private User register(String username, String password) {
        Task<User> task = authController.register(new RegisterInfo("Test User", null, null,
                username + "@example.org", username, password, 10.5f, 106.7f, "device"));
        assertFalse(String.valueOf(task.getError()), task.isFaulted());
        return task.getResult();
    }

    @Test
    public void registerSignsTheNewUserIn() {
        String username = newUsername();
        User user = register(username, "secret1");

        assertEquals(username, user.getUsername());
        assertNotNull(user.getAccessToken());
        assertEquals(String.valueOf(user.getId()), BackendServer.firebaseUidForToken(user.getFirebaseToken()));
        assertEquals(username, authenticationService.getCurrentUser().getUsername());
        Task<SettingResponse> settings = notifications.getSettings(false, user);
        assertFalse(String.valueOf(settings.getError()), settings.isFaulted());
        assertTrue(settings.getResult().getAlert().isChat());
    }

    @Test
    public void loginReturnsTheUserAndItsTokenIsAccepted() {
        String username = newUsername();
        User registered = register(username, "secret2");
        authController.setCurrentUser(null);

        Task<User> task = authController.login(new LoginInfo(username, "secret2"), false);

        assertFalse(String.valueOf(task.getError()), task.isFaulted());
        assertEquals(registered.getId(), task.getResult().getId());
        assertEquals(username, authenticationService.getCurrentUser().getUsername());
        Task<User> fetched = userController.getUser(registered.getId());
        assertFalse(String.valueOf(fetched.getError()), fetched.isFaulted());
        assertEquals(username, fetched.getResult().getUsername());
    }

    @Test
    public void wrongPasswordIsAnApplicationException() {
        String username = newUsername();
        register(username, "secret3");

        Task<User> task = authController.login(new LoginInfo(username, "wrong"), false);

        assertTrue(task.isFaulted());
        assertTrue(task.getError() instanceof ApplicationException);
        assertEquals(400, ((ApplicationException) task.getError()).getErrorCode());
    }
}
