/*
 * Covers the explore, category and hashtag pages, search with its recent-search list, and people
 * suggestions through the app's service interfaces. setUp builds fresh services for each test.
 * post publishes a photo scoop with only a caption and a category. ids reduces lists of users,
 * posts or categories to their ids in order, so List.of comparisons check both membership and
 * order. Hashtags and search words come from unique, and the tests assert exact counts and lists
 * on them against a backend that every test in the class shares.
 */
package app.com.myscoop;

import static app.com.myscoop.AppLauncher.authentication;
import static app.com.myscoop.AppLauncher.ok;
import static app.com.myscoop.AppLauncher.service;
import static app.com.myscoop.AppLauncher.signUp;
import static app.com.myscoop.AppLauncher.unique;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.com.myscoop.infrastructures.ApplicationModule_CategoryControllerFactory;
import app.com.myscoop.infrastructures.ApplicationModule_DiscussionControllerFactory;
import app.com.myscoop.infrastructures.ApplicationModule_NewUserControllerFactory;
import app.com.myscoop.infrastructures.ApplicationModule_ProHashtagControllerInterfaceFactory;
import app.com.myscoop.infrastructures.ApplicationModule_ProNewCategoryControllerInterfaceFactory;
import app.com.myscoop.infrastructures.ApplicationModule_ProScoopControllerInterfaceFactory;
import app.com.myscoop.infrastructures.ApplicationModule_ProvideCategoryServiceInterfaceFactory;
import app.com.myscoop.infrastructures.ApplicationModule_ProvideSettingsServiceFactory;
import app.com.myscoop.infrastructures.ApplicationModule_SearchControllerFactory;
import app.com.myscoop.models.Category;
import app.com.myscoop.models.FollowAllInfo;
import app.com.myscoop.models.LoginSocialInfo;
import app.com.myscoop.models.Posts;
import app.com.myscoop.models.RecentSearch;
import app.com.myscoop.models.Topic;
import app.com.myscoop.models.User;
import app.com.myscoop.models.discussion.Discussion;
import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services.category.CategoryServiceInterface;
import app.com.myscoop.services.posts.PostsPublicInfo;
import app.com.myscoop.services.settings.FacebookTokenInfo;
import app.com.myscoop.services.settings.SettingsServiceInterface;
import app.com.myscoop.services_new.category_controller.CategoryControllerInterface;
import app.com.myscoop.services_new.discussion_controller.DiscussionControllerInterface;
import app.com.myscoop.services_new.new_category_controller.NewCategoryControllerInterface;
import app.com.myscoop.services_new.new_hashtag_controller.NewHashtagControllerInterface;
import app.com.myscoop.services_new.new_user_controller.UserControllerInterface;
import app.com.myscoop.services_new.scoop_controller.ScoopControllerInterface;
import app.com.myscoop.services_new.search_controller.SearchControllerInterface;

import com.myscoopapp.sdklient.japiv2.CategoryExplore;
import com.myscoopapp.sdklient.japiv2.TopScoop;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Explore, category and hashtag pages, search and people suggestions through the app's services.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchControllerTest {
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

    @BeforeClass
    public static void startBackend() {
        TestBackend.server();
    }

    @Before
    public void setUp() {
        authenticationService = authentication();
        userController = service(ApplicationModule_NewUserControllerFactory::create);
        scoopController = service(ApplicationModule_ProScoopControllerInterfaceFactory::create);
        categoryService = service(ApplicationModule_ProvideCategoryServiceInterfaceFactory::create);
        categoryController = service(ApplicationModule_CategoryControllerFactory::create);
        newCategoryController = service(ApplicationModule_ProNewCategoryControllerInterfaceFactory::create);
        hashtagController = service(ApplicationModule_ProHashtagControllerInterfaceFactory::create);
        discussionController = service(ApplicationModule_DiscussionControllerFactory::create);
        searchController = service(ApplicationModule_SearchControllerFactory::create);
        settingsService = service(ApplicationModule_ProvideSettingsServiceFactory::create);
    }

    private Posts post(String caption, int categoryId) {
        // The constructor is positional. Apart from the caption and category, every field is zero,
        // empty or null, with jpg as the format. Passing 0 as the category is how the tests post
        // without one.
        PostsPublicInfo info = new PostsPublicInfo(false, 0, caption, categoryId, 0, "", "", 0, 0, "", "", 0, 0,
                null, null, null, null, null, 0, "", 0, "", "", 0, "", "", "jpg", 0, "", 0, "", "", 0);
        info.setAlbum_name(new String[] {"photo.jpg"});
        return ok(scoopController.postPublicScoop(info));
    }

    private static List<Long> ids(List<?> list) {
        List<Long> ids = new ArrayList<>();
        for (Object o : list) {
            // Users and posts are matched by type, and anything else is cast to Category. Any
            // other element type throws ClassCastException, and the list order is kept.
            ids.add(o instanceof User ? ((User) o).getId() : o instanceof Posts ? ((Posts) o).getId() : ((Category) o).getId());
        }
        return ids;
    }

    @Test
    public void exploreShowsCategoriesTrendingHashtagsAndTopScoopers() {
        User author = signUp("explore");
        String tag = unique("trend");
        // Exactly three posts, which the top-scoops size of 3 below depends on.
        for (int i = 0; i < 3; i++) {
            post("Look #" + tag, 0);
        }

        assertFalse(ok(categoryController.getCategoryList()).isEmpty());
        // Trending entries carry the leading #, while the calls below take the tag without it.
        assertTrue(ok(hashtagController.getTrendingHashtags()).contains("#" + tag));
        List<TopScoop> top = ok(hashtagController.getHashTagTopScoops(tag, 1, 10));
        assertEquals(3, top.size());
        // TopScoop gives the user id as a string, so the author's numeric id is converted before
        // comparing.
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
        User me = signUp("explore");
        CategoryExplore category = ok(categoryController.getCategoryList()).get(0);
        String tag = unique("page");
        Posts scoop = post("In #" + tag, (int) category.getId());

        // The category page is read with page 1 and size 10 and only needs to contain the scoop.
        // The hashtag page must contain exactly this scoop, because the tag is fresh.
        assertTrue(ids(ok(newCategoryController.getCategoryScoop((int) category.getId(), 1, 10, false))).contains(scoop.getId()));
        assertEquals(List.of(scoop.getId()), ids(ok(hashtagController.getHashTagScoop(tag, 1, false))));
        assertFalse(ok(newCategoryController.getCategoryDetail((int) category.getId())).isFavorite());

        ok(categoryService.interestCategory(String.valueOf(category.getId())));
        ok(categoryService.interestTopics(tag));
        assertTrue(ok(newCategoryController.getCategoryDetail((int) category.getId())).isFavorite());
        // The result must hold exactly this category, since the user signed up in this test has
        // followed no other.
        assertEquals(List.of(category.getId()), ids(ok(newCategoryController.getCategoriesForUser((int) me.getId()))));
        assertTrue(ok(hashtagController.isFavorited(tag)).isYes());

        // A second interestTopics call with the same tag undoes the first, as the assertion that
        // follows expects.
        ok(categoryService.interestTopics(tag));
        assertFalse(ok(hashtagController.isFavorited(tag)).isYes());
    }

    @Test
    public void searchFindsPeopleTopicsAndScoopsAndKeepsRecentSearches() {
        User found = signUp("explore");
        String word = unique("word");
        Posts scoop = post("A " + word + " #" + word, 0);
        // The searches below run as this second user, so their recent-search list starts empty.
        signUp("explore");

        assertEquals(List.of(found.getId()), ids(ok(searchController.searchPeople(1, 15, found.getUsername(), true, 0))));
        List<Topic> topics = ok(searchController.searchHashTag(1, 15, word, true));
        assertEquals(1, topics.size());
        assertEquals(1, topics.get(0).getNumberOfPosts());
        assertEquals(List.of(scoop.getId()), ids(ok(searchController.searchPost(1, 10, word))));
        List<RecentSearch> recent = ok(searchController.getListRecentSearch(1));
        // The list is read newest first: the word leads and the username comes right after it. The
        // hashtag search and the post search used the same word, so the asserts expect them to
        // leave a single entry ahead of the people search.
        assertEquals(word, recent.get(0).getSearchInput());
        assertEquals(found.getUsername(), recent.get(1).getSearchInput());

        ok(settingsService.clearSearch());
        assertTrue(ok(searchController.getListRecentSearch(1)).isEmpty());
    }

    @Test
    public void suggestionsCanBeHiddenAndAllFollowedAndFacebookFriendsFound() {
        User hidden = signUp("explore");
        User other = signUp("explore");
        // A fresh id keeps this social account from matching one made by an earlier run against
        // the same backend.
        LoginSocialInfo facebook = new LoginSocialInfo(unique("fb"), "device", null, null, "1990-01-01",
                null, null, "android", "facebook", "facebook", 0f, 0f);
        User friend = ok(authenticationService.socialLogin(facebook, false));
        // This user signs up last, so the suggestions and follows below belong to this user, and
        // getFollowing(me) depends on that.
        User me = signUp("explore");

        List<Long> suggested = ids(ok(userController.getSuggestScoopers(1, 1000)));
        assertTrue(suggested.contains(hidden.getId()) && suggested.contains(other.getId()));
        ok(userController.removeSuggestFriend(hidden.getId()));
        assertFalse(ids(ok(userController.getSuggestScoopers(1, 1000))).contains(hidden.getId()));

        assertTrue(ids(ok(settingsService.findFacebookFriends(new FacebookTokenInfo("token"), 1)).getmUsers()).contains(friend.getId()));
        // followAll takes Integer ids, so the long ids are narrowed with an int cast, and an id
        // beyond the int range would wrap.
        ok(authenticationService.followAll(new FollowAllInfo(new Integer[] {(int) other.getId(), (int) friend.getId()})));
        // The exact list also fixes the order, which has to match the order the ids were passed to
        // followAll.
        assertEquals(List.of(other.getId(), friend.getId()), ids(ok(userController.getFollowing(me.getId(), 1, 15))));
        assertFalse(ids(ok(userController.getSuggestScoopers(1, 1000))).contains(other.getId()));
    }
}
