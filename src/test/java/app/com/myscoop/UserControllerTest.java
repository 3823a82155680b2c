/*
 * Robolectric tests of walls, follows, follower searches, profile edits and blocks against the
 * test backend. Each test signs users up through AppLauncher.signUp, acts through the services as
 * whoever is current, then reads the result back through another service. The tests rely on signUp
 * leaving the new user signed in, and signIn switches the current user when a check must be made
 * from another user's side. post publishes a one-photo scoop as the current user, and ids reduces
 * user or post lists to their ids for comparison.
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

import app.com.myscoop.infrastructures.ApplicationModule_NewUserControllerFactory;
import app.com.myscoop.infrastructures.ApplicationModule_PrNotificationServiceInterfaceFactory;
import app.com.myscoop.infrastructures.ApplicationModule_ProScoopControllerInterfaceFactory;
import app.com.myscoop.infrastructures.ApplicationModule_ProvideSearchServiceFactory;
import app.com.myscoop.models.EditProfileRequest;
import app.com.myscoop.models.PhotoRequest;
import app.com.myscoop.models.Posts;
import app.com.myscoop.models.TimelinePosts;
import app.com.myscoop.models.User;
import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services.notifications.NotificationServiceInterface;
import app.com.myscoop.services.posts.PostsPublicInfo;
import app.com.myscoop.services.search.SearchServiceInterface;
import app.com.myscoop.services_new.auth_controller.AuthControllerInterface;
import app.com.myscoop.services_new.new_user_controller.UserControllerInterface;
import app.com.myscoop.services_new.scoop_controller.ScoopControllerInterface;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Walls, follows, follower lists, profile edits and blocks through the app's user services.
 */
@RunWith(RobolectricTestRunner.class)
public class UserControllerTest {
    private AuthControllerInterface authController;
    private AuthenticationServiceInterface authenticationService;
    private UserControllerInterface userController;
    private ScoopControllerInterface scoopController;
    private NotificationServiceInterface notificationService;
    private SearchServiceInterface searchService;

    @BeforeClass
    public static void startBackend() {
        TestBackend.server();
    }

    /**
     * authentication and authController come straight from AppLauncher; the rest are built new for
     * each test from their generated factories.
     */
    @Before
    public void setUp() {
        authenticationService = authentication();
        authController = authController();
        userController = service(ApplicationModule_NewUserControllerFactory::create);
        scoopController = service(ApplicationModule_ProScoopControllerInterfaceFactory::create);
        notificationService = service(ApplicationModule_PrNotificationServiceInterfaceFactory::create);
        searchService = service(ApplicationModule_ProvideSearchServiceFactory::create);
    }

    private void signIn(User user) {
        // The services act for the current user, so this decides whose view the next calls take.
        authController.setCurrentUser(user);
    }

    private Posts post(String caption) {
        // Every argument but the caption and the "jpg" type is empty or zero.
        PostsPublicInfo info = new PostsPublicInfo(false, 0, caption, 0, 0, "", "", 0, 0, "", "", 0, 0,
                null, null, null, null, null, 0, "", 0, "", "", 0, "", "", "jpg", 0, "", 0, "", "", 0);
        // A single album name makes the scoop one photo.
        info.setAlbum_name(new String[] {"photo.jpg"});
        return ok(scoopController.postPublicScoop(info));
    }

    /**
     * Any element that is not a User is cast to Posts, so lists must hold only users or posts.
     */
    private static List<Long> ids(List<? extends Object> list) {
        List<Long> ids = new ArrayList<>();
        for (Object o : list) {
            ids.add(o instanceof User ? ((User) o).getId() : ((Posts) o).getId());
        }
        return ids;
    }

    @Test
    public void myWallShowsMyScoopsPortfolioAndBadges() {
        User me = signUp("social");
        Posts scoop = post("my wall");
        // addPortfolio takes the scoop id as a string.
        ok(authenticationService.addPortfolio(String.valueOf(scoop.getId())));

        assertEquals(me.getUsername(), ok(userController.getUser(me.getId())).getUsername());
        // The wall is checked with contains, so other items on it do not fail the test.
        assertTrue(ids(ok(scoopController.getScoopsInWall((int) me.getId(), 1))).contains(scoop.getId()));
        List<TimelinePosts> portfolio = ok(scoopController.getPortfolioScoops((int) me.getId(), 1));
        assertEquals(List.of(scoop.getId()), ids(portfolio));
        // A new user has no exclusive or mission notifications, so both counts are 0.
        assertEquals(0, ok(notificationService.getCountExclusive()).getTotal());
        assertEquals(0, ok(notificationService.getCountMission()).getTotal());
        // The share link's data must end with /profile/ and the user's id.
        assertTrue(ok(userController.getShareLink((int) me.getId())).getData().endsWith("/profile/" + me.getId()));
    }

    @Test
    public void anotherUsersWallShowsTheirScoopsAndFavorites() {
        User author = signUp("social");
        Posts scoop = post("their wall");
        // The visitor is now current, so the favorite below is the visitor's.
        User visitor = signUp("social");
        ok(scoopController.favoriteScoop(String.valueOf(scoop.getId()), null));

        User seen = ok(userController.getUserByUserName(author.getUsername()));
        assertEquals(author.getId(), seen.getId());
        // isFollow is seen from the visitor's side, who has not followed the author.
        assertFalse(seen.isFollow());
        assertEquals(List.of(scoop.getId()), ids(ok(scoopController.getScoopsInWall((int) author.getId(), 1))));
        assertEquals(List.of(scoop.getId()), ids(ok(scoopController.getFavoritedScoopsInWall((int) visitor.getId(), 1))));
    }

    @Test
    public void followTogglesAndCounts() {
        User followed = signUp("social");
        // The second sign-up makes a new user current, who then does the following.
        signUp("social");

        // followUser toggles: the first call answers yes and the count goes to 1, the second
        // answers no and it drops back to 0.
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
        User followed = signUp("social");
        User first = signUp("social");
        // Each follow is made by the user signed up just before it, so the followed user ends with
        // two followers.
        ok(userController.followUser(followed.getId()));
        User second = signUp("social");
        ok(userController.followUser(followed.getId()));

        // Sets are compared because the follower list's order is not checked.
        assertEquals(Set.of(first.getId(), second.getId()), Set.copyOf(ids(ok(userController.getFollower(followed.getId(), 1, 15)))));
        assertEquals(List.of(followed.getId()), ids(ok(userController.getFollowing(first.getId(), 1, 15))));
        // Searching the followed user's followers by the second user's name finds only that user.
        assertEquals(List.of(second.getId()),
                ids(ok(searchService.searchYourFollowers(second.getUsername(), String.valueOf(followed.getId()), 1))));
        // The second user is still current, and their followings include the followed user.
        assertEquals(List.of(followed.getId()), ids(ok(searchService.searchMyFollowings(followed.getUsername(), 1))));
        // searchMyFollowers searches the current user's followers, so the followed user must be
        // current.
        signIn(followed);
        assertEquals(List.of(first.getId()), ids(ok(searchService.searchMyFollowers(first.getUsername(), 1))));
    }

    @Test
    public void editProfileAndAvatarAreKept() {
        User me = signUp("social");
        EditProfileRequest request = new EditProfileRequest();
        request.setName("New Name");
        request.setBio("About me");

        // editProfile returns the updated user, with the name as its display name.
        assertEquals("New Name", ok(userController.editProfile(request)).getProfile().getDisplayName());
        PhotoRequest photo = new PhotoRequest();
        photo.setImageId("face.jpg");
        ok(authenticationService.uploadAvatar(photo));

        User seen = ok(userController.getUser(me.getId()));
        assertEquals("New Name", seen.getProfile().getDisplayName());
        assertEquals("About me", seen.getProfile().getBiography());
        // The avatar path ends with avatars/, the user's id and the uploaded file name.
        assertTrue(seen.getProfile().getuAvatar().endsWith("avatars/" + me.getId() + "/face.jpg"));
        // The app's cached current user gets the new name as well, not only the backend.
        assertEquals("New Name", authenticationService.getCurrentUser().getProfile().getDisplayName());
    }

    @Test
    public void blockListsTheUserAndUnblockRemovesThem() {
        User other = signUp("social");
        User me = signUp("social");
        // The follow here is checked after the block is lifted.
        ok(userController.followUser(other.getId()));

        // blockUser toggles: this call blocks, the same call below unblocks.
        ok(authenticationService.blockUser(String.valueOf(other.getId())));
        assertEquals(List.of(other.getId()), ids(ok(authenticationService.getBlockedUsers(1)).getmUsers()));
        assertTrue(ok(userController.getUser(other.getId())).hasBlocked());
        // Following a blocked user fails, so the result is faulted instead of passing ok.
        assertTrue(userController.followUser(other.getId()).isFaulted());
        // From the blocked user's side, the blocker shows hasBeenBlocked.
        signIn(other);
        assertTrue(ok(userController.getUser(me.getId())).hasBeenBlocked());
        signIn(me);

        ok(authenticationService.blockUser(String.valueOf(other.getId())));
        assertTrue(ok(authenticationService.getBlockedUsers(1)).getmUsers().isEmpty());
        // Unblocking empties the list but does not bring back the follow made before the block.
        assertFalse(ok(userController.getUser(other.getId())).isFollow());
    }
}
