package app.com.myscoop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.com.myscoop.models.Posts;
import app.com.myscoop.models.RegisterInfo;
import app.com.myscoop.models.User;
import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services.authentication.SwitchAccountServiceInterface;
import app.com.myscoop.services.network.NetworkProviderInterface;
import app.com.myscoop.services.posts.PostsExclusiveInfo;
import app.com.myscoop.services.scoop.ScoopServiceInterface;
import app.com.myscoop.services.search.SearchServiceInterface;
import app.com.myscoop.services.settings.SettingsServiceInterface;
import app.com.myscoop.services_new.auth_controller.AuthControllerInterface;
import app.com.myscoop.services_new.exclusive_controller.ExclusiveControllerInterface;

import bolts.Task;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * Sending a scoop exclusively to a publisher, and both sides' boxes, through the app's exclusive,
 * scoop and search services.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ExclusiveTest {
    private AuthControllerInterface authController;
    private ExclusiveControllerInterface exclusiveController;
    private ScoopServiceInterface scoopService;
    private SearchServiceInterface searchService;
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
        exclusiveController = TestBackend.exclusiveController(app, npi, authenticationService);
        scoopService = TestBackend.scoopService(app, npi, authenticationService);
        searchService = TestBackend.searchService(app, npi, authenticationService);
        settingsService = TestBackend.settingsService(app, npi, authenticationService);
    }

    private static <T> T ok(Task<T> task) {
        assertFalse(String.valueOf(task.getError()), task.isFaulted());
        return task.getResult();
    }

    private User register(String prefix) {
        String name = prefix + System.nanoTime();
        return ok(authController.register(new RegisterInfo("Test User", null, null,
                name + "@example.org", name, "secret", 10.5f, 106.7f, "device")));
    }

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
        User publisher = register("publisher");
        // The publisher request was approved.
        TestBackend.server().store.user(publisher.getId()).json.addProperty("business_type", 2);
        User bystander = register("bystander");
        User scooper = register("exclusive");

        assertTrue(holds(ok(scoopService.getExclusivePublishers()), publisher.getId()));
        assertTrue(holds(ok(searchService.searchUserExclusive(publisher.getUsername(), 1)), publisher.getId()));
        PostsExclusiveInfo info = new PostsExclusiveInfo(false, "Only for you", null, "Hanoi", new long[] {publisher.getId()}, 1,
                21.0, 105.8, "Hanoi", "Vietnam", 0f, 0f, "00:05", null, 1024, "device", "1080x1920", "9:16", "jpg",
                15, 0, 0, "2024-01-01");
        info.setAlbum_name(new String[] {"exclusive" + System.nanoTime() + ".jpg"});
        ok(exclusiveController.postExclusiveScoop(info));
        Posts sent = ok(exclusiveController.getSentExclusive(1, 10)).get(0);
        assertEquals("Only for you", sent.getCaption());
        assertTrue(holds(ok(searchService.getRecentUsersExclusive()), publisher.getId()));

        authController.setCurrentUser(bystander);
        assertFalse(holds(ok(exclusiveController.getInboxExclusive(1, 10)), sent.getId()));
        authController.setCurrentUser(publisher);
        assertTrue(holds(ok(exclusiveController.getInboxExclusive(1, 10)), sent.getId()));
        ok(settingsService.updateSettingGeneral(1, 0));

        authController.setCurrentUser(scooper);
        assertFalse(holds(ok(scoopService.getExclusivePublishers()), publisher.getId()));
        assertFalse(holds(ok(searchService.searchUserExclusive(publisher.getUsername(), 1)), publisher.getId()));
    }
}
