package app.com.myscoop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.com.myscoop.models.Category;
import app.com.myscoop.models.FollowAllInfo;
import app.com.myscoop.models.InterestCategoryIds;
import app.com.myscoop.models.LoginSocialInfo;
import app.com.myscoop.models.Posts;
import app.com.myscoop.models.RecentSearch;
import app.com.myscoop.models.RegisterInfo;
import app.com.myscoop.models.Topic;
import app.com.myscoop.models.User;
import app.com.myscoop.models.discussion.Discussion;
import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services.authentication.SwitchAccountServiceInterface;
import app.com.myscoop.services.category.CategoryServiceInterface;
import app.com.myscoop.services.network.NetworkProviderInterface;
import app.com.myscoop.services.posts.PostsPublicInfo;
import app.com.myscoop.services.settings.FacebookTokenInfo;
import app.com.myscoop.services.settings.SettingsServiceInterface;
import app.com.myscoop.services_new.auth_controller.AuthControllerInterface;
import app.com.myscoop.services_new.category_controller.CategoryControllerInterface;
import app.com.myscoop.services_new.discussion_controller.DiscussionControllerInterface;
import app.com.myscoop.services_new.new_category_controller.NewCategoryControllerInterface;
import app.com.myscoop.services_new.new_hashtag_controller.NewHashtagControllerInterface;
import app.com.myscoop.services_new.new_user_controller.UserControllerInterface;
import app.com.myscoop.services_new.scoop_controller.ScoopControllerInterface;
import app.com.myscoop.services_new.search_controller.SearchControllerInterface;

import bolts.Task;

import com.myscoopapp.sdklient.japiv2.CategoryExplore;
import com.myscoopapp.sdklient.japiv2.TopScoop;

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
 * Explore, category and hashtag pages, search and people suggestions through the app's services.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SearchControllerTest {
    private static final AtomicInteger COUNTER = new AtomicInteger();

    private AuthControllerInterface authController;
    private AuthenticationServiceInterface authenticationService;
    private UserControllerInterface userController;
    private ScoopControllerInterface scoopController;
    private CategoryServiceInterface categoryService;
    private CategoryControllerInterface categoryController;
    private NewCategoryControllerInterface newCategoryController;
    private NewHashtagControllerInterface hashtagController;
    private DiscussionControllerInterface discussionController;
    private SearchControllerInterface searchController;
    private SettingsServiceInterface settingsService;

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
        categoryService = TestBackend.categoryService(app, npi, authenticationService);
        categoryController = TestBackend.categoryController(app, npi, authenticationService);
        newCategoryController = TestBackend.newCategoryController(app, npi, authenticationService);
        hashtagController = TestBackend.hashtagController(app, npi, authenticationService);
        discussionController = TestBackend.discussionController(app, npi, authenticationService);
        searchController = TestBackend.searchController(app, npi, authenticationService);
        settingsService = TestBackend.settingsService(app, npi, authenticationService);
    }

    private static String unique(String prefix) {
        return prefix + COUNTER.incrementAndGet() + "x" + System.nanoTime() % 100000;
    }

    /** A new user, who becomes the signed-in one. */
    private User register() {
        String username = unique("explore");
        return ok(authController.register(new RegisterInfo("Name " + username, null, null,
                username + "@example.org", username, "secret", 10.5f, 106.7f, "device")));
    }

    private static <T> T ok(Task<T> task) {
        assertFalse(String.valueOf(task.getError()), task.isFaulted());
        return task.getResult();
    }

    private Posts post(String caption, int categoryId) {
        PostsPublicInfo info = new PostsPublicInfo(false, 0, caption, categoryId, 0, "", "", 0, 0, "", "", 0, 0,
                null, null, null, null, null, 0, "", 0, "", "", 0, "", "", "jpg", 0, "", 0, "", "", 0);
        info.setAlbum_name(new String[] {"photo.jpg"});
        return ok(scoopController.postPublicScoop(info));
    }

    private static List<Long> ids(List<?> list) {
        List<Long> ids = new ArrayList<>();
        for (Object o : list) {
            ids.add(o instanceof User ? ((User) o).getId() : o instanceof Posts ? ((Posts) o).getId() : ((Category) o).getId());
        }
        return ids;
    }

    @Test
    public void exploreShowsCategoriesTrendingHashtagsAndTopScoopers() {
        User author = register();
        String tag = unique("trend");
        for (int i = 0; i < 3; i++) {
            post("Look #" + tag, 0);
        }

        assertFalse(ok(categoryController.getCategoryList()).isEmpty());
        assertTrue(ok(hashtagController.getTrendingHashtags()).contains("#" + tag));
        List<TopScoop> top = ok(hashtagController.getHashTagTopScoops(tag, 1, 10));
        assertEquals(3, top.size());
        assertEquals(String.valueOf(author.getId()), top.get(0).getUserId());
        assertEquals(List.of(author.getId()), ids(ok(categoryService.getTopScooperTopics(tag, 1))));
        assertTrue(ids(ok(userController.getTopScoopers(1, 1000))).contains(author.getId()));
        boolean banner = false;
        for (Discussion discussion : ok(discussionController.getDiscussion(1, 100))) {
            banner |= ("#" + tag).equals(discussion.getHashtag());
        }
        assertTrue(banner);
    }

    @Test
    public void categoryAndHashtagPagesListScoopsAndFollowToggles() {
        User me = register();
        CategoryExplore category = ok(categoryController.getCategoryList()).get(0);
        String tag = unique("page");
        Posts scoop = post("In #" + tag, (int) category.getId());

        assertTrue(ids(ok(newCategoryController.getCategoryScoop((int) category.getId(), 1, 10, false))).contains(scoop.getId()));
        assertEquals(List.of(scoop.getId()), ids(ok(hashtagController.getHashTagScoop(tag, 1, false))));
        assertFalse(ok(newCategoryController.getCategoryDetail((int) category.getId())).isFavorite());

        ok(categoryService.interestCategory(String.valueOf(category.getId())));
        ok(categoryService.interestTopics(tag));
        assertTrue(ok(newCategoryController.getCategoryDetail((int) category.getId())).isFavorite());
        assertEquals(List.of(category.getId()), ids(ok(newCategoryController.getCategoriesForUser((int) me.getId()))));
        assertTrue(ok(hashtagController.isFavorited(tag)).isYes());

        ok(categoryService.interestTopics(tag));
        assertFalse(ok(hashtagController.isFavorited(tag)).isYes());
    }

    @Test
    public void searchFindsPeopleTopicsAndScoopsAndKeepsRecentSearches() {
        User found = register();
        String word = unique("word");
        Posts scoop = post("A " + word + " #" + word, 0);
        register();

        assertEquals(List.of(found.getId()), ids(ok(searchController.searchPeople(1, 15, found.getUsername(), true, 0))));
        List<Topic> topics = ok(searchController.searchHashTag(1, 15, word, true));
        assertEquals(1, topics.size());
        assertEquals(1, topics.get(0).getNumberOfPosts());
        assertEquals(List.of(scoop.getId()), ids(ok(searchController.searchPost(1, 10, word))));
        List<RecentSearch> recent = ok(searchController.getListRecentSearch(1));
        assertEquals(word, recent.get(0).getSearchInput());
        assertEquals(found.getUsername(), recent.get(1).getSearchInput());

        ok(settingsService.clearSearch());
        assertTrue(ok(searchController.getListRecentSearch(1)).isEmpty());
    }

    @Test
    public void suggestionsCanBeHiddenAndAllFollowedAndFacebookFriendsFound() {
        User hidden = register();
        User other = register();
        LoginSocialInfo facebook = new LoginSocialInfo(unique("fb"), "device", null, null, "1990-01-01",
                null, null, "android", "facebook", "facebook", 0f, 0f);
        User friend = ok(authenticationService.socialLogin(facebook, false));
        User me = register();

        List<Long> suggested = ids(ok(userController.getSuggestScoopers(1, 1000)));
        assertTrue(suggested.contains(hidden.getId()) && suggested.contains(other.getId()));
        ok(userController.removeSuggestFriend(hidden.getId()));
        assertFalse(ids(ok(userController.getSuggestScoopers(1, 1000))).contains(hidden.getId()));

        assertTrue(ids(ok(settingsService.findFacebookFriends(new FacebookTokenInfo("token"), 1)).getmUsers()).contains(friend.getId()));
        ok(authenticationService.followAll(new FollowAllInfo(new Integer[] {(int) other.getId(), (int) friend.getId()})));
        assertEquals(List.of(other.getId(), friend.getId()), ids(ok(userController.getFollowing(me.getId(), 1, 15))));
        assertFalse(ids(ok(userController.getSuggestScoopers(1, 1000))).contains(other.getId()));
    }

    @Test
    public void selectedInterestCategoriesBecomeTheUsersInterests() {
        User me = register();
        List<Category> categories = ok(categoryService.getCategoriesForSelectedCategories());
        Long[] chosen = {categories.get(0).getId(), categories.get(1).getId()};

        ok(categoryService.selectInterestCategories(new InterestCategoryIds(chosen)));

        assertEquals(List.of(chosen), ids(ok(newCategoryController.getCategoriesForUser((int) me.getId()))));
    }
}
