/*
 * Drives SettingsService directly against the test backend and reads the results back through the
 * notification service's settings call and the user controller. setUp builds fresh service
 * instances for each test from their generated ApplicationModule factories via
 * AppLauncher.service. The settings calls behave as toggles, so the test calls them in pairs and
 * checks the value after each step.
 */
package app.com.myscoop;

import static app.com.myscoop.AppLauncher.ok;
import static app.com.myscoop.AppLauncher.service;
import static app.com.myscoop.AppLauncher.signUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.com.myscoop.infrastructures.ApplicationModule_NewUserControllerFactory;
import app.com.myscoop.infrastructures.ApplicationModule_NotificationInterfaceFactory;
import app.com.myscoop.infrastructures.ApplicationModule_ProvideSettingsServiceFactory;
import app.com.myscoop.models.User;
import app.com.myscoop.services.settings.FacebookTokenInfo;
import app.com.myscoop.services.settings.SettingsServiceInterface;
import app.com.myscoop.services.settings.TwitterTokenInfo;
import app.com.myscoop.services_new.new_user_controller.UserControllerInterface;
import app.com.myscoop.services_new.notification_controller.NotificationInterface;

import com.myscoopapp.sdklient.japiv2.SettingResponse;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The settings screen's switches and linked accounts through SettingsService, read back through
 * settings/user and the user.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsServiceTest {
    private UserControllerInterface userController;
    private NotificationInterface notifications;
    private SettingsServiceInterface settingsService;

    @BeforeClass
    public static void startBackend() {
        TestBackend.server();
    }

    /**
     * New services for each test, so no test shares service state with another.
     */
    @Before
    public void setUp() {
        userController = service(ApplicationModule_NewUserControllerFactory::create);
        notifications = service(ApplicationModule_NotificationInterfaceFactory::create);
        settingsService = service(ApplicationModule_ProvideSettingsServiceFactory::create);
    }

    private SettingResponse settings(User user) {
        // Fetches the stored settings for the user from the backend on every call, so each
        // assertion sees the latest save.
        return ok(notifications.getSettings(false, user));
    }

    @Test
    public void switchesToggleAndLinkedAccountsStay() {
        User user = signUp("settings");

        // setAlerts(8) flips the chat alert: a new user starts with chat on, the first call turns
        // it off and the second turns it back on.
        ok(settingsService.setAlerts(8));
        assertFalse(settings(user).getAlert().isChat());
        ok(settingsService.setAlerts(8));
        assertTrue(settings(user).getAlert().isChat());

        // Traced: one setAutoPlay gives autoplay 0; a second setAutoPlay followed by
        // setAutoPlayType gives 2.
        ok(settingsService.setAutoPlay());
        assertEquals(0, settings(user).getGeneral().getAutoplay());
        ok(settingsService.setAutoPlay());
        ok(settingsService.setAutoPlayType());
        assertEquals(2, settings(user).getGeneral().getAutoplay());

        // Linked Facebook and Twitter tokens and the default template are read back from the user
        // record, not the settings response.
        ok(settingsService.linkWithFaceBook(new FacebookTokenInfo("fb-linked")));
        ok(settingsService.linkWithTwitter(new TwitterTokenInfo("tw-linked", "tw-secret")));
        ok(settingsService.setDefaultTemplate("7"));
        User seen = ok(userController.getUser(user.getId()));
        assertEquals("fb-linked", seen.getProfile().getFacebookToken());
        assertEquals("tw-linked", seen.getProfile().getTwitterToken());
        assertEquals("7", seen.getDefault_template());
    }
}
