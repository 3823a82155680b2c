/*
 * Drives the app's explore, hashtag, search, people-suggestion, onboarding and top-scooper screens
 * under Robolectric against the test backend. Data is seeded first through AppLauncher.signUp and
 * the app's own scoop controller. A click only records the intent of the screen it would start:
 * nextStarted reads that intent, and each test builds the next activity from it. Lists fill in the
 * background, so waitFor keeps idling the main looper while it polls a condition, and count and
 * filledList read adapter sizes from the view tree. Some tests compare what a screen shows with
 * the backend store directly.
 */
package app.com.myscoop;

import static app.com.myscoop.AppLauncher.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.com.myscoop.activities.DiscoverPeopleActivity_;
import app.com.myscoop.activities.HomeActivity_;
import app.com.myscoop.activities.InterestDetailActivity_;
import app.com.myscoop.activities.SelectCategoryActivity_;
import app.com.myscoop.activities.SplashScreenActivity_;
import app.com.myscoop.activities.TopScoopersActivity_;
import app.com.myscoop.dialogs.FavoriteConfirmDialog_;
import app.com.myscoop.infrastructures.ApplicationModule_ProHashtagControllerInterfaceFactory;
import app.com.myscoop.infrastructures.ApplicationModule_ProNewCategoryControllerInterfaceFactory;
import app.com.myscoop.infrastructures.ApplicationModule_ProScoopControllerInterfaceFactory;
import app.com.myscoop.enums.INTEREST_DETAIL_TYPE;
import app.com.myscoop.models.Category;
import app.com.myscoop.models.Posts;
import app.com.myscoop.models.User;
import app.com.myscoop.services.posts.PostsPublicInfo;

import backend.Store;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

/**
 * Explore, category and hashtag pages, search, people to follow and onboarding categories, run
 * through the app's screens.
 */
@RunWith(RobolectricTestRunner.class)
public class ExploreScreensTest {
    /**
     * Runs once before any test, so the backend exists before the first sign-up or post.
     */
    @BeforeClass
    public static void startBackend() {
        TestBackend.server();
    }

    /**
     * Polls at most 100 times. Each miss advances the main looper by 100 ms of simulated time and
     * sleeps 50 ms of real time, so work on other threads gets real time to finish. That gives
     * about 5 s of real time before the final assertion fails with the given label.
     */
    static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        // The condition is checked once more after the loop, so a condition that turns true on the
        // last idle still passes.
        assertTrue(what, condition.getAsBoolean());
    }

    /**
     * Takes any view but casts it to RecyclerView. A list with no adapter yet counts as 0 instead
     * of failing, so waitFor can poll a list before it has loaded.
     */
    static int count(View list) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) list).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** The first RecyclerView under root (other than skip) whose adapter holds items, or null. */
    static RecyclerView filledList(View root, int skip) {
        // The search is depth-first with the parent before its children, so the first filled list
        // in layout order wins. A root that is itself a filled list is returned without searching
        // further. Callers that want no list skipped pass 0.
        if (root instanceof RecyclerView && root.getId() != skip && count(root) > 0) {
            return (RecyclerView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                RecyclerView found = filledList(((ViewGroup) root).getChildAt(i), skip);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Posts a public scoop as the signed-in user through the app's own controller. */
    static Posts post(String caption, int categoryId) {
        // Same as the three-argument form with a price of 0.
        return post(caption, categoryId, 0);
    }

    /**
     * Only the caption, category id and price vary; every other positional field is empty, zero or
     * null. The album name is set with setAlbum_name after the object is built.
     */
    static Posts post(String caption, int categoryId, float price) {
        PostsPublicInfo info = new PostsPublicInfo(false, 0, caption, categoryId, 0, "", "", 0, 0, "", "", 0, 0,
                null, null, null, null, null, 0, "", 0, "", "", 0, "", "", "jpg", 0, "", price, "", "", 0);
        info.setAlbum_name(new String[] {"photo.jpg"});
        return ok(AppLauncher.service(ApplicationModule_ProScoopControllerInterfaceFactory::create).postPublicScoop(info));
    }

    /**
     * The camera-tutorial preference is written before the splash screen launches, and the
     * assertion then requires that the launch ends on HomeActivity_ and not on some other screen.
     */
    static Activity home(String username) throws Exception {
        AppLauncher.signUp(username);
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("IS_SHOWED_CAMERA_TUTORIAL_2", true).apply();
        Activity home = AppLauncher.launch(SplashScreenActivity_.class);
        assertEquals(HomeActivity_.class, home.getClass());
        return home;
    }

    /**
     * Takes the next start recorded on the application's shadow, so each call returns a different
     * intent. The class-name assertion fails clearly when a click opened an unexpected screen, and
     * assertNotNull catches a click that opened none.
     */
    static Intent nextStarted(Class<? extends Activity> expected) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen started", next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void exploreTabShowsTrendingHashtagsAndTopScoopersAndOpensAllTopScoopers() throws Exception {
        // A hashtagged scoop by another user gives the trending list and the top scoopers
        // something to show before the explorer's home is launched.
        String tag = AppLauncher.unique("tag");
        AppLauncher.signUp("author");
        post("Look #" + tag, 0);
        Activity home = home("explorer");

        // Explore's views exist only after its tab is clicked. The first wait is for the
        // hot-topics list to exist at all; the later waits are for the lists to fill.
        home.findViewById(R.id.relExplore).performClick();
        waitFor("discover shown", () -> home.findViewById(R.id.lvExploreHotTopics) != null);
        View topics = home.findViewById(R.id.lvExploreHotTopics);
        View scoopers = home.findViewById(R.id.lvTopScoopers);
        waitFor("trending hashtags", () -> count(topics) > 0);
        waitFor("top scoopers", () -> count(scoopers) > 0);
        ViewPager banners = home.findViewById(R.id.banner_viewpager);
        // The banner pager has to get an adapter with at least one page as well.
        waitFor("banners", () -> banners.getAdapter() != null && banners.getAdapter().getCount() > 0);

        // The see-all click only records a start. The top-scoopers activity is then built from the
        // recorded intent, and its pager must get at least one page.
        home.findViewById(R.id.see_all_tv).performClick();
        Activity top = Robolectric.buildActivity(TopScoopersActivity_.class, nextStarted(TopScoopersActivity_.class))
                .setup().get();
        ViewPager pages = top.findViewById(R.id.vpTopScooper);
        waitFor("top scooper pages", () -> pages.getAdapter() != null && pages.getAdapter().getCount() > 0);
    }

    @Test
    public void hashtagPageListsItsScoopsAndFollowsTheHashtag() throws Exception {
        String tag = AppLauncher.unique("page");
        AppLauncher.signUp("author");
        post("About #" + tag, 0);
        AppLauncher.signUp("follower");
        // as the trending hashtag row opens it
        Intent intent = InterestDetailActivity_.intent(RuntimeEnvironment.getApplication())
                .interest_detail_type(INTEREST_DETAIL_TYPE.HASHTAG).hashtag("#" + tag).get();
        Activity page = Robolectric.buildActivity(InterestDetailActivity_.class, intent).setup().get();
        // The interest detail content is a pager, so filledList searches its whole view tree for
        // any list that has loaded scoops.
        waitFor("hashtag scoops", () -> filledList(page.findViewById(R.id.vpInterestDetailList), 0) != null);

        // The favorite button opens a confirmation dialog. Idling the main looper lets that dialog
        // fragment be added, so it can be found among the activity's fragments and its OK button
        // clicked.
        page.findViewById(R.id.relFavorite).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((androidx.fragment.app.FragmentActivity) page).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FavoriteConfirmDialog_).findFirst().get()
                .getView().findViewById(R.id.tvOK).performClick();
        // Success is checked on the server through the hashtag controller, with the tag passed
        // without its #, and then on screen through the favorite icon's selected state.
        waitFor("hashtag followed", () -> ok(AppLauncher.service(ApplicationModule_ProHashtagControllerInterfaceFactory::create)
                .isFavorited(tag)).isYes());
        assertTrue(page.findViewById(R.id.ivFavorite).isSelected());
    }

    @Test
    public void searchFindsPeopleTopicsAndScoops() throws Exception {
        // One unique word is used as the username prefix, in the caption and as the hashtag, so
        // the people, topic and scoop searches each have something to match.
        String word = AppLauncher.unique("find");
        AppLauncher.signUp(word + "user");
        post("A " + word + " #" + word, 0);
        Activity home = home("searcher");
        home.findViewById(R.id.relExplore).performClick();
        waitFor("explore shown", () -> home.findViewById(R.id.fl_search) != null);
        home.findViewById(R.id.fl_search).performClick();
        Activity search = Robolectric.buildActivity(SearchActivity_.class, nextStarted(SearchActivity_.class))
                .setup().get();

        EditText input = search.findViewById(R.id.edtSearch);
        input.setText(word);
        // Submitting with IME_ACTION_DONE runs the search the way the keyboard's done key would.
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        ViewPager pages = search.findViewById(R.id.vpSearch);
        // The search pager is read as three pages. On each page the recent-search list is skipped,
        // so only an actual result list counts as filled.
        for (int page = 0; page < 3; page++) {
            View pageView = ((androidx.fragment.app.FragmentPagerAdapter) pages.getAdapter()).getItem(page).getView();
            waitFor("results on page " + page, () -> filledList(pageView, R.id.lvRecentSearch) != null);
        }
    }

    @Test
    public void discoverPeopleFollowsAllAndRemovesASuggestion() throws Exception {
        // Two authors, each with a scoop, are created so the suggestion list can hold more than
        // one entry; the wait below needs more than one.
        AppLauncher.signUp("suggested");
        post("Suggested scoop", 0);
        AppLauncher.signUp("suggested");
        post("Another scoop", 0);
        Activity home = home("finder");
        // The finder is read back as the current user, because the follow count later checks the
        // store for this user's id.
        User me = AppLauncher.authentication().getCurrentUser();
        home.findViewById(R.id.relExplore).performClick();
        waitFor("explore shown", () -> home.findViewById(R.id.fl_add_friend) != null);
        home.findViewById(R.id.fl_add_friend).performClick();
        Activity people = Robolectric.buildActivity(DiscoverPeopleActivity_.class,
                nextStarted(DiscoverPeopleActivity_.class)).setup().get();
        waitFor("suggestions", () -> count(people.findViewById(R.id.rvDiscoverPeople)) > 1);
        RecyclerView list = people.findViewById(R.id.rvDiscoverPeople);
        int before = count(list);

        // Removing the first row shrinks the list as soon as the main looper idles, by exactly one
        // row, with no wait for the server.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.relRemove).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before - 1, count(list));
        Store store = TestBackend.server().store;
        // The store is read directly afterwards to count the follows made by Follow all.
        people.findViewById(R.id.tvFollowAll).performClick();
        // every user still listed is followed; the removed one is not
        waitFor("all followed", () -> followed(store, me) == before - 1);
    }

    /**
     * Counts stored users that me follows by checking every user in the store. For example, with 3
     * suggestions before and one removed, the wait expects exactly 2 follows.
     */
    private static int followed(Store store, User me) {
        int count = 0;
        for (Store.User user : store.users()) {
            if (store.follows(me.getId(), user.id)) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void onboardingSavesFourPickedCategoriesAndGoesHome() throws Exception {
        User me = AppLauncher.signUp("newcomer");
        // The activity is built without an intent, for the user who has just signed up.
        Activity screen = Robolectric.buildActivity(SelectCategoryActivity_.class).setup().get();
        ViewGroup grid = screen.findViewById(R.id.gvCategories);
        // Waits for at least four category cells, then clicks the first four in order.
        waitFor("categories", () -> grid.getChildCount() >= 4);
        for (int i = 0; i < 4; i++) {
            grid.getChildAt(i).performClick();
        }
        screen.findViewById(R.id.tvDone).performClick();
        // The wait uses the activity shadow's peek, which leaves the start recorded so that
        // nextStarted can still take it and check its class.
        waitFor("home started", () -> shadowOf(screen).peekNextStartedActivity() != null);
        nextStarted(HomeActivity_.class);
        // The saved picks are read back through the category controller for the user's id,
        // narrowed to int, and exactly four must be stored.
        List<Category> mine = ok(AppLauncher.service(ApplicationModule_ProNewCategoryControllerInterfaceFactory::create)
                .getCategoriesForUser((int) me.getId()));
        assertEquals(4, mine.size());
    }

    @Test
    public void onboardingTellsWhyTheCategoriesDidNotLoad() throws Exception {
        User me = AppLauncher.signUp("lapsed");
        // the session has ended on the server (signed out elsewhere) when the screen loads its categories
        Store store = TestBackend.server().store;
        store.signOut(store.user(me.getId()));
        SelectCategoryActivity_ screen = Robolectric.buildActivity(SelectCategoryActivity_.class).setup().get();
        // The screen reports the failure by adding a fragment tagged SimpleInformDialog, and the
        // test only checks that this fragment appears.
        waitFor("error shown", () -> screen.getSupportFragmentManager().findFragmentByTag("SimpleInformDialog") != null);
    }

    @Test
    public void topScoopersOpenOnTheCategoryTheyWereGiven() throws Exception {
        // The store's category list is taken as the expected tab order, so index 2 in it has to
        // match pager index 2.
        List<com.google.gson.JsonObject> categories = TestBackend.server().store.categories;
        com.google.gson.JsonObject chosen = categories.get(2);
        AppLauncher.signUp("othercategory");
        // A scoop in a different category is posted first, so a page that listed every top scooper
        // would include an author from outside the chosen category.
        post("Elsewhere", categories.get(1).get("id").getAsInt());
        User scooper = AppLauncher.signUp("categoryscooper");
        post("In the category", chosen.get("id").getAsInt());
        Intent intent = TopScoopersActivity_.intent(RuntimeEnvironment.getApplication())
                .mCategoryId(chosen.get("id").getAsLong()).get();
        Activity top = Robolectric.buildActivity(TopScoopersActivity_.class, intent).setup().get();
        ViewPager pages = top.findViewById(R.id.vpTopScooper);
        // one tab per category, opened on the chosen one
        waitFor("a tab per category", () -> pages.getAdapter() != null
                && pages.getAdapter().getCount() == categories.size());
        // The pager must open on index 2 because the chosen category is third in the store's list.
        // This only holds if the tabs follow the store's order.
        assertEquals(2, pages.getCurrentItem());
        assertEquals(chosen.get("name").getAsString(), pages.getAdapter().getPageTitle(2));
        // its page lists the authors of the category's scoops, not all top scoopers
        Set<String> authors = new HashSet<>();
        // Builds the expected author set from every stored scoop whose categories_id equals the
        // chosen id, with a leading @ to match how the list shows usernames.
        for (Store.Scoop scoop : TestBackend.server().store.scoops()) {
            if (scoop.json.has("categories_id") && scoop.json.get("categories_id").getAsLong() == chosen.get("id").getAsLong()) {
                authors.add("@" + scoop.author.username());
            }
        }
        androidx.fragment.app.FragmentPagerAdapter tabs = (androidx.fragment.app.FragmentPagerAdapter) pages.getAdapter();
        waitFor("category scoopers", () -> filledList(tabs.getItem(2).getView(), 0) != null);
        RecyclerView list = filledList(tabs.getItem(2).getView(), 0);
        RecyclerView.Adapter rows = list.getAdapter();
        Set<String> listed = new HashSet<>();
        // Each row gets its own view holder, bound directly through the adapter, so every item is
        // read and not only the rows the RecyclerView has laid out.
        for (int i = 0; i < rows.getItemCount(); i++) {
            RecyclerView.ViewHolder row = rows.createViewHolder(list, rows.getItemViewType(i));
            rows.bindViewHolder(row, i);
            listed.add(((TextView) row.itemView.findViewById(R.id.tvUsername)).getText().toString());
        }
        assertTrue(listed.contains("@" + scooper.getUsername()));
        // A subset check: the list may show fewer authors than the category has, but none from any
        // other category.
        assertTrue(listed + " not all in " + authors, authors.containsAll(listed));
    }
}
