package app.com.myscoop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.com.myscoop.models.RegisterInfo;
import app.com.myscoop.models.User;
import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services.authentication.SwitchAccountServiceInterface;
import app.com.myscoop.services.network.NetworkProviderInterface;
import app.com.myscoop.services.settings.FacebookTokenInfo;
import app.com.myscoop.services.settings.SettingsServiceInterface;
import app.com.myscoop.services.settings.TwitterTokenInfo;
import app.com.myscoop.services_new.auth_controller.AuthControllerInterface;
import app.com.myscoop.services_new.new_user_controller.UserControllerInterface;
import app.com.myscoop.services_new.notification_controller.NotificationInterface;

import bolts.Task;

import com.myscoopapp.sdklient.japiv2.SettingResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The settings screen's switches and linked accounts through SettingsService, read back through
 * settings/user and the user.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingsServiceTest {
    private AuthControllerInterface authController;
    private UserControllerInterface userController;
    private NotificationInterface notifications;
    private SettingsServiceInterface settingsService;

    @Before
    public void setUp() throws Exception {
        TestBackend.server();
        Application app = RuntimeEnvironment.getApplication();
        TestBackend.initHawk(app);
        NetworkProviderInterface npi = TestBackend.networkProvider(app);
        SwitchAccountServiceInterface sasi = TestBackend.switchAccountService(app);
        AuthenticationServiceInterface authenticationService = TestBackend.authenticationService(app, npi, sasi);
        authController = TestBackend.authController(app, npi, sasi);
        userController = TestBackend.userController(app, npi, authenticationService);
        notifications = TestBackend.notificationInterface(app, npi, authenticationService);
        settingsService = TestBackend.settingsService(app, npi, authenticationService);
    }

    private static <T> T ok(Task<T> task) {
        assertFalse(String.valueOf(task.getError()), task.isFaulted());
        return task.getResult();
    }

    private SettingResponse settings(User user) {
        return ok(notifications.getSettings(false, user));
    }

    @Test
    public void switchesToggleAndLinkedAccountsStay() {
        String name = "settings" + System.nanoTime();
        User user = ok(authController.register(new RegisterInfo("Test User", null, null,
                name + "@example.org", name, "secret", 10.5f, 106.7f, "device")));

        ok(settingsService.setAlerts(8));
        assertFalse(settings(user).getAlert().isChat());
        ok(settingsService.setAlerts(8));
        assertTrue(settings(user).getAlert().isChat());

        ok(settingsService.setAutoPlay());
        assertEquals(0, settings(user).getGeneral().getAutoplay());
        ok(settingsService.setAutoPlay());
        ok(settingsService.setAutoPlayType());
        assertEquals(2, settings(user).getGeneral().getAutoplay());

        ok(settingsService.linkWithFaceBook(new FacebookTokenInfo("fb-linked")));
        ok(settingsService.linkWithTwitter(new TwitterTokenInfo("tw-linked", "tw-secret")));
        ok(settingsService.setDefaultTemplate("7"));
        User seen = ok(userController.getUser(user.getId()));
        assertEquals("fb-linked", seen.getProfile().getFacebookToken());
        assertEquals("tw-linked", seen.getProfile().getTwitterToken());
        assertEquals("7", seen.getDefault_template());
    }
}
