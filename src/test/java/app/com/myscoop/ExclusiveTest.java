/*
 * Checks an exclusive scoop end to end against the test backend. Three users sign up, and one is
 * made a publisher by editing its record in the backend store. A scoop is then posted addressed
 * only to that publisher's id. The test switches the current user through the auth controller to
 * check each side: the sender's sent box and recent recipients, the bystander's and publisher's
 * inboxes, and what the sender can find after the publisher calls updateSettingGeneral(1, 0). The
 * services are built again before every test, and the backend is set up once for the class.
 */
package app.com.myscoop;

import static app.com.myscoop.AppLauncher.authController;
import static app.com.myscoop.AppLauncher.ok;
import static app.com.myscoop.AppLauncher.service;
import static app.com.myscoop.AppLauncher.signUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.com.myscoop.infrastructures.ApplicationModule_ProExclusiveControllerInterfaceFactory;
import app.com.myscoop.infrastructures.ApplicationModule_ProScoopServiceInterfaceFactory;
import app.com.myscoop.infrastructures.ApplicationModule_ProvideSearchServiceFactory;
import app.com.myscoop.infrastructures.ApplicationModule_ProvideSettingsServiceFactory;
import app.com.myscoop.models.Posts;
import app.com.myscoop.models.User;
import app.com.myscoop.services.posts.PostsExclusiveInfo;
import app.com.myscoop.services.scoop.ScoopServiceInterface;
import app.com.myscoop.services.search.SearchServiceInterface;
import app.com.myscoop.services.settings.SettingsServiceInterface;
import app.com.myscoop.services_new.auth_controller.AuthControllerInterface;
import app.com.myscoop.services_new.exclusive_controller.ExclusiveControllerInterface;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Sending a scoop exclusively to a publisher, and both sides' boxes, through the app's exclusive,
 * scoop and search services.
 */
@RunWith(RobolectricTestRunner.class)
public class ExclusiveTest {
    /**
     * setUp replaces all five fields before every test, so no controller or service instance
     * carries over from one test to the next.
     */
    private AuthControllerInterface authController;
    private ExclusiveControllerInterface exclusiveController;
    private ScoopServiceInterface scoopService;
    private SearchServiceInterface searchService;
    private SettingsServiceInterface settingsService;

    /**
     * Runs once before any test, so TestBackend.server() has been called before setUp builds the
     * services or any user signs up.
     */
    @BeforeClass
    public static void startBackend() {
        TestBackend.server();
    }

    @Before
    public void setUp() {
        authController = authController();
        // Each service is built the same way: AppLauncher.service is given the create reference of
        // the matching ApplicationModule factory.
        exclusiveController = service(ApplicationModule_ProExclusiveControllerInterfaceFactory::create);
        scoopService = service(ApplicationModule_ProScoopServiceInterfaceFactory::create);
        searchService = service(ApplicationModule_ProvideSearchServiceFactory::create);
        settingsService = service(ApplicationModule_ProvideSettingsServiceFactory::create);
    }

    /**
     * Reports whether any element has the given id, and gives false for an empty list. Any element
     * that is not a User is cast to Posts, so the list may hold only those two types; anything
     * else throws ClassCastException.
     */
    private static boolean holds(List<? extends Object> list, long id) {
        for (Object o : list) {
            if ((o instanceof User ? ((User) o).getId() : ((Posts) o).getId()) == id) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void anExclusiveReachesThePublisherOnly() {
        User publisher = signUp("publisher");
        // The publisher request was approved.
        TestBackend.server().store.user(publisher.getId()).json.addProperty("business_type", 2);
        User bystander = signUp("bystander");
        User scooper = signUp("exclusive");

        // Before anything is sent, the promoted user must appear both in the publisher list and on
        // page 1 of an exclusive user search by their username.
        assertTrue(holds(ok(scoopService.getExclusivePublishers()), publisher.getId()));
        assertTrue(holds(ok(searchService.searchUserExclusive(publisher.getUsername(), 1)), publisher.getId()));
        // The recipient array holds only the publisher's id, which is what the later inbox checks
        // rely on. The other positional arguments are fixed location and media values.
        PostsExclusiveInfo info = new PostsExclusiveInfo(false, "Only for you", null, "Hanoi", new long[] {publisher.getId()}, 1,
                21.0, 105.8, "Hanoi", "Vietnam", 0f, 0f, "00:05", null, 1024, "device", "1080x1920", "9:16", "jpg",
                15, 0, 0, "2024-01-01");
        // Adding System.nanoTime gives each run its own album file name.
        info.setAlbum_name(new String[] {"exclusive" + System.nanoTime() + ".jpg"});
        ok(exclusiveController.postExclusiveScoop(info));
        // Element 0 of the first page of 10 sent items is taken as the scoop just posted, and the
        // caption assertion confirms it is that scoop.
        Posts sent = ok(exclusiveController.getSentExclusive(1, 10)).get(0);
        assertEquals("Only for you", sent.getCaption());
        // After sending, the publisher must also show up among the recent exclusive recipients.
        assertTrue(holds(ok(searchService.getRecentUsersExclusive()), publisher.getId()));

        // Switching the current user lets one test act as each side without signing in again. The
        // bystander's inbox must not contain the scoop's id, while the publisher's must.
        authController.setCurrentUser(bystander);
        assertFalse(holds(ok(exclusiveController.getInboxExclusive(1, 10)), sent.getId()));
        authController.setCurrentUser(publisher);
        assertTrue(holds(ok(exclusiveController.getInboxExclusive(1, 10)), sent.getId()));
        // This call is made as the publisher. The sender-side checks below then expect the
        // publisher to be missing from both the publisher list and the search results.
        ok(settingsService.updateSettingGeneral(1, 0));

        authController.setCurrentUser(scooper);
        assertFalse(holds(ok(scoopService.getExclusivePublishers()), publisher.getId()));
        assertFalse(holds(ok(searchService.searchUserExclusive(publisher.getUsername(), 1)), publisher.getId()));
    }
}
