package app.com.myscoop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.com.myscoop.models.EditProfileRequest;
import app.com.myscoop.models.PhotoRequest;
import app.com.myscoop.models.Posts;
import app.com.myscoop.models.RegisterInfo;
import app.com.myscoop.models.TimelinePosts;
import app.com.myscoop.models.User;
import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services.authentication.SwitchAccountServiceInterface;
import app.com.myscoop.services.network.NetworkProviderInterface;
import app.com.myscoop.services.notifications.NotificationServiceInterface;
import app.com.myscoop.services.posts.PostsPublicInfo;
import app.com.myscoop.services.search.SearchServiceInterface;
import app.com.myscoop.services_new.auth_controller.AuthControllerInterface;
import app.com.myscoop.services_new.new_user_controller.UserControllerInterface;
import app.com.myscoop.services_new.scoop_controller.ScoopControllerInterface;

import bolts.Task;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Walls, follows, follower lists, profile edits and blocks through the app's user services.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserControllerTest {
    private static final AtomicInteger COUNTER = new AtomicInteger();

    private AuthControllerInterface authController;
    private AuthenticationServiceInterface authenticationService;
    private UserControllerInterface userController;
    private ScoopControllerInterface scoopController;
    private NotificationServiceInterface notificationService;
    private SearchServiceInterface searchService;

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
        scoopController = TestBackend.scoopController(app, npi, authenticationService);
        notificationService = TestBackend.notificationService(app, npi, authenticationService);
        searchService = TestBackend.searchService(app, npi, authenticationService);
    }

    /** A new user, who becomes the signed-in one. */
    private User register() {
        String username = "social" + COUNTER.incrementAndGet();
        return ok(authController.register(new RegisterInfo("Name " + username, null, null,
                username + "@example.org", username, "secret", 10.5f, 106.7f, "device")));
    }

    private void signIn(User user) {
        authController.setCurrentUser(user);
    }

    private static <T> T ok(Task<T> task) {
        assertFalse(String.valueOf(task.getError()), task.isFaulted());
        return task.getResult();
    }

    private Posts post(String caption) {
        PostsPublicInfo info = new PostsPublicInfo(false, 0, caption, 0, 0, "", "", 0, 0, "", "", 0, 0,
                null, null, null, null, null, 0, "", 0, "", "", 0, "", "", "jpg", 0, "", 0, "", "", 0);
        info.setAlbum_name(new String[] {"photo.jpg"});
        return ok(scoopController.postPublicScoop(info));
    }

    private static List<Long> ids(List<? extends Object> list) {
        List<Long> ids = new ArrayList<>();
        for (Object o : list) {
            ids.add(o instanceof User ? ((User) o).getId() : ((Posts) o).getId());
        }
        return ids;
    }

    @Test
    public void myWallShowsMyScoopsPortfolioAndBadges() {
        User me = register();
        Posts scoop = post("my wall");
        ok(authenticationService.addPortfolio(String.valueOf(scoop.getId())));

        assertEquals(me.getUsername(), ok(userController.getUser(me.getId())).getUsername());
        assertTrue(ids(ok(scoopController.getScoopsInWall((int) me.getId(), 1))).contains(scoop.getId()));
        List<TimelinePosts> portfolio = ok(scoopController.getPortfolioScoops((int) me.getId(), 1));
        assertEquals(List.of(scoop.getId()), ids(portfolio));
        assertEquals(0, ok(notificationService.getCountExclusive()).getTotal());
        assertEquals(0, ok(notificationService.getCountMission()).getTotal());
        assertTrue(ok(userController.getShareLink((int) me.getId())).getData().endsWith("/profile/" + me.getId()));
    }

    @Test
    public void anotherUsersWallShowsTheirScoopsAndFavorites() {
        User author = register();
        Posts scoop = post("their wall");
        User visitor = register();
        ok(scoopController.favoriteScoop(String.valueOf(scoop.getId()), null));

        User seen = ok(userController.getUserByUserName(author.getUsername()));
        assertEquals(author.getId(), seen.getId());
        assertFalse(seen.isFollow());
        assertEquals(List.of(scoop.getId()), ids(ok(scoopController.getScoopsInWall((int) author.getId(), 1))));
        assertEquals(List.of(scoop.getId()), ids(ok(scoopController.getFavoritedScoopsInWall((int) visitor.getId(), 1))));
    }

    @Test
    public void followTogglesAndCounts() {
        User followed = register();
        register();

        assertTrue(ok(userController.followUser(followed.getId())).isYes());
        User seen = ok(userController.getUser(followed.getId()));
        assertTrue(seen.isFollow());
        assertEquals(1, seen.getProfile().getFollower());

        assertFalse(ok(userController.followUser(followed.getId())).isYes());
        seen = ok(userController.getUser(followed.getId()));
        assertFalse(seen.isFollow());
        assertEquals(0, seen.getProfile().getFollower());
    }

    @Test
    public void followerAndFollowingListsAndTheirSearch() {
        User followed = register();
        User first = register();
        ok(userController.followUser(followed.getId()));
        User second = register();
        ok(userController.followUser(followed.getId()));

        assertEquals(List.of(first.getId(), second.getId()), ids(ok(userController.getFollower(followed.getId(), 1, 15))));
        assertEquals(List.of(followed.getId()), ids(ok(userController.getFollowing(first.getId(), 1, 15))));
        assertEquals(List.of(second.getId()),
                ids(ok(searchService.searchYourFollowers(second.getUsername(), String.valueOf(followed.getId()), 1))));
        assertEquals(List.of(followed.getId()), ids(ok(searchService.searchMyFollowings(followed.getUsername(), 1))));
        signIn(followed);
        assertEquals(List.of(first.getId()), ids(ok(searchService.searchMyFollowers(first.getUsername(), 1))));
    }

    @Test
    public void editProfileAndAvatarAreKept() {
        User me = register();
        EditProfileRequest request = new EditProfileRequest();
        request.setName("New Name");
        request.setBio("About me");

        assertEquals("New Name", ok(userController.editProfile(request)).getProfile().getDisplayName());
        PhotoRequest photo = new PhotoRequest();
        photo.setImageId("face.jpg");
        ok(authenticationService.uploadAvatar(photo));

        User seen = ok(userController.getUser(me.getId()));
        assertEquals("New Name", seen.getProfile().getDisplayName());
        assertEquals("About me", seen.getProfile().getBiography());
        assertTrue(seen.getProfile().getuAvatar().endsWith("avatars/" + me.getId() + "/face.jpg"));
        assertEquals("New Name", authenticationService.getCurrentUser().getProfile().getDisplayName());
    }

    @Test
    public void blockListsTheUserAndUnblockRemovesThem() {
        User other = register();
        User me = register();
        ok(userController.followUser(other.getId()));

        ok(authenticationService.blockUser(String.valueOf(other.getId())));
        assertEquals(List.of(other.getId()), ids(ok(authenticationService.getBlockedUsers(1)).getmUsers()));
        assertTrue(ok(userController.getUser(other.getId())).hasBlocked());
        assertTrue(userController.followUser(other.getId()).isFaulted());
        signIn(other);
        assertTrue(ok(userController.getUser(me.getId())).hasBeenBlocked());
        signIn(me);

        ok(authenticationService.blockUser(String.valueOf(other.getId())));
        assertTrue(ok(authenticationService.getBlockedUsers(1)).getmUsers().isEmpty());
        assertFalse(ok(userController.getUser(other.getId())).isFollow());
    }
}
