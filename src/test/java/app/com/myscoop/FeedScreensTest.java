/*
 * Exercises the home feed and the screens reached from a feed item, under Robolectric against the
 * test backend. Scoops are posted through the app's scoop controller, and post returns only once
 * the backend reports watermark step 2 for the scoop. Launching from the splash screen lands on
 * Home, and followingItem switches to the following tab and waits for a given caption. A click
 * only records the intent of the screen it would start; nextStarted reads that intent, and the
 * test builds the next activity from it, either with setup or with open's order of lifecycle
 * calls.
 */
package app.com.myscoop;

import static app.com.myscoop.AppLauncher.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.myscoop.activities.DownloadersActivity_;
import app.com.myscoop.activities.FavoritedByActivity_;
import app.com.myscoop.activities.FullScreenActivity_;
import app.com.myscoop.activities.HomeActivity_;
import app.com.myscoop.activities.LocationDetailActivity_;
import app.com.myscoop.activities.ReplyDetailActivity_;
import app.com.myscoop.activities.SplashScreenActivity_;
import app.com.myscoop.enums.TIMELINE_NORMAL_TYPE;
import app.com.myscoop.fragments.CommentFragment;
import app.com.myscoop.fragments.ReplyFragment;
import app.com.myscoop.fragments.TimelineFragment;
import app.com.myscoop.fragments.TimelineNormalFragment;
import app.com.myscoop.infrastructures.ApplicationModule_CommentControllerFactory;
import app.com.myscoop.infrastructures.ApplicationModule_NewUserControllerFactory;
import app.com.myscoop.infrastructures.ApplicationModule_ProScoopControllerInterfaceFactory;
import app.com.myscoop.models.Posts;
import app.com.myscoop.models.User;
import app.com.myscoop.models.comment.CommentItem;
import app.com.myscoop.services.comment.CommentServiceInterface;
import app.com.myscoop.services.posts.PostsPublicInfo;
import app.com.myscoop.services_new.new_user_controller.UserControllerInterface;
import app.com.myscoop.services_new.scoop_controller.ScoopControllerInterface;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/**
 * The feed, full screen, scoop detail, deep links, favorites and places, run through the app's screens.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedScreensTest {
    /**
     * Static, so file names stay distinct across every test in the class, for example feed1.mp4
     * and then feed2.mp4.
     */
    private static final AtomicInteger COUNTER = new AtomicInteger();

    /**
     * All three are rebuilt in setUp before every test.
     */
    private ScoopControllerInterface scoopController;
    private UserControllerInterface userController;
    private CommentServiceInterface commentService;

    /**
     * Runs once before any test, so the backend exists before setUp asks for services.
     */
    @BeforeClass
    public static void startBackend() {
        TestBackend.server();
    }

    @Before
    public void setUp() {
        scoopController = AppLauncher.service(ApplicationModule_ProScoopControllerInterfaceFactory::create);
        userController = AppLauncher.service(ApplicationModule_NewUserControllerFactory::create);
        commentService = AppLauncher.service(ApplicationModule_CommentControllerFactory::create);
        // a returning user: the camera tutorial has been seen
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("IS_SHOWED_CAMERA_TUTORIAL_2", true).apply();
    }

    /** A scoop posted by the current user through the app's ScoopController, once the server has processed it. */
    private Posts post(String caption, String location) throws InterruptedException {
        return post(caption, location, 0);
    }

    /**
     * A parentId of 0 makes a top-level scoop. The replies test passes the parent's id to post a
     * reply under that scoop.
     */
    private Posts post(String caption, String location, long parentId) throws InterruptedException {
        PostsPublicInfo info = new PostsPublicInfo(false, parentId, caption, 0, 0, null, location, 21.0, 105.8,
                "Hanoi", "Vietnam", 0f, 0f, null, null, null, null, null, 1, "VN", 0, "00:05", null, 2048.5,
                "1080x1920", "9:16", "mp4", 0, null, 0f, "device", "2024-01-01", 0);
        info.setAlbum_name(new String[] {"feed" + COUNTER.incrementAndGet() + ".mp4"});
        Posts scoop = ok(scoopController.postPublicScoop(info));
        // Polls the scoop by id every 100 ms for up to 10 s until getWatermarkStep returns 2. The
        // id is narrowed to int for getScoops.
        long until = System.currentTimeMillis() + 10000;
        while (ok(scoopController.getScoops((int) scoop.getId())).getWatermarkStep() != 2) {
            // The test fails at the deadline instead of looping forever.
            assertTrue("not processed", System.currentTimeMillis() < until);
            Thread.sleep(100);
        }
        return scoop;
    }

    /** Idles the main looper until the condition holds, letting background work finish. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // Unlike ExploreScreensTest.waitFor, there is no attempt count: it fails after 10 s of
        // real time. Each round advances the main looper by 50 ms and sleeps 20 ms of real time.
        long until = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < until);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    /**
     * Returns the first of the activity's top-level fragments that has the given type. Child
     * fragments are not searched, and finding none throws an AssertionError naming the type.
     */
    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Every child fragment of the timeline is cast to TimelineNormalFragment, so the child manager
     * may hold only those. The page is chosen by its timeline type, not by its pager position.
     */
    private static TimelineNormalFragment page(TimelineFragment timeline, TIMELINE_NORMAL_TYPE type) {
        for (Fragment fragment : timeline.getChildFragmentManager().getFragments()) {
            if (((TimelineNormalFragment) fragment).getmTimeline_normal_type() == type) {
                return (TimelineNormalFragment) fragment;
            }
        }
        throw new AssertionError("no page " + type);
    }

    @Test
    public void homeFeedTabsShowPostedScoops() throws Exception {
        User author = AppLauncher.signUp("feedauthor");
        post("Morning traffic", null);
        AppLauncher.signUp("feedviewer");
        // The viewer follows the author through the user controller, so the author's scoop belongs
        // in the following tab.
        ok(userController.followUser(author.getId()));

        Activity home = AppLauncher.launch(SplashScreenActivity_.class);

        assertEquals(HomeActivity_.class, home.getClass());
        TimelineFragment timeline = fragment((FragmentActivity) home, TimelineFragment.class);
        RecyclerView featured = page(timeline, TIMELINE_NORMAL_TYPE.FEATURED).getmTimelineRecyclerView();
        await(() -> featured.getAdapter() != null && featured.getAdapter().getItemCount() > 0);
        // Home opens the timeline on pager index 1. Index 0 is then selected before the following
        // page is read.
        assertEquals(1, timeline.mTimelineViewPager.getCurrentItem());

        timeline.mTimelineViewPager.setCurrentItem(0);
        RecyclerView following = page(timeline, TIMELINE_NORMAL_TYPE.FOLLOWING).getmTimelineRecyclerView();
        await(() -> following.getAdapter() != null && following.getAdapter().getItemCount() > 0);
        // Exactly one item: the single scoop by the one followed author.
        assertEquals(1, following.getAdapter().getItemCount());
    }

    /** The first item of Home's following tab, once it shows the scoop with that caption. */
    private View followingItem(Activity home, String caption) throws Exception {
        // Waits until the view holder at position 0 exists and its tvCaption text equals the
        // caption, then returns that holder's item view, whose child views the tests click.
        assertEquals(HomeActivity_.class, home.getClass());
        TimelineFragment timeline = fragment((FragmentActivity) home, TimelineFragment.class);
        timeline.mTimelineViewPager.setCurrentItem(0);
        RecyclerView following = page(timeline, TIMELINE_NORMAL_TYPE.FOLLOWING).getmTimelineRecyclerView();
        await(() -> following.findViewHolderForAdapterPosition(0) != null && caption.equals(String.valueOf(
                ((TextView) following.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvCaption)).getText())));
        return following.findViewHolderForAdapterPosition(0).itemView;
    }

    /**
     * Starts the screen with its window shown before its first request returns, as on a device: the
     * people lists drop a result that arrives while they are not yet visible.
     */
    private static Activity open(Class<? extends Activity> screen, Intent intent) {
        // The order create, visible, start, postCreate, resume makes the window visible before the
        // first request can return. Robolectric's setup makes it visible only after resume.
        return Robolectric.buildActivity(screen, intent).create().visible().start().postCreate(null).resume().get();
    }

    /**
     * Reads the start recorded on this activity's shadow, unlike the Explore helper, which reads
     * the application's. It returns the intent for the test to build the next screen from.
     */
    private static Intent nextStarted(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        return next;
    }

    @Test
    public void favoritingAScoopIsSavedAndTheAuthorSeesWhoFavoritedIt() throws Exception {
        User author = AppLauncher.signUp("favauthor");
        Posts scoop = post("Like me", null);
        AppLauncher.signUp("favfan");
        ok(userController.followUser(author.getId()));
        Activity home = AppLauncher.launch(SplashScreenActivity_.class);
        View heart = followingItem(home, "Like me").findViewById(R.id.ivFavorite);

        // The click is made on the fan's view of the author's scoop.
        heart.performClick();

        // The favorite is confirmed on the server before the icon's state is checked.
        await(() -> ok(scoopController.getScoops((int) scoop.getId())).isFavorite());
        // the heart fills once its animation has played
        await(heart::isSelected);
        // A download by the fan gives the downloaders list its one user.
        ok(scoopController.downloadScoop(String.valueOf(scoop.getId())));

        // the author's own heart, and the download count, open the lists of users
        Activity favoritedBy = open(FavoritedByActivity_.class,
                FavoritedByActivity_.intent(home).scoopId(String.valueOf(scoop.getId())).get());
        // Each people list must show exactly one user: the fan who favorited the scoop, and the
        // same fan who downloaded it.
        assertEquals(1, usersListed(favoritedBy));
        Activity downloaders = open(DownloadersActivity_.class,
                DownloadersActivity_.intent(home).scoopId(String.valueOf(scoop.getId())).get());
        assertEquals(1, usersListed(downloaders));
    }

    /**
     * Both people screens use the rvDiscoverPeople id, so one helper reads either. It returns the
     * count as soon as any row is present.
     */
    private static int usersListed(Activity activity) throws InterruptedException {
        RecyclerView list = activity.findViewById(R.id.rvDiscoverPeople);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return list.getAdapter().getItemCount();
    }

    @Test
    public void openingAnotherUsersScoopFullScreenRecordsTheView() throws Exception {
        User author = AppLauncher.signUp("viewauthor");
        Posts scoop = post("Watch me", null);
        User viewer = AppLauncher.signUp("viewviewer");
        ok(userController.followUser(author.getId()));
        Activity home = AppLauncher.launch(SplashScreenActivity_.class);

        // Tapping the thumbnail must start FullScreenActivity_. The view is then polled in the
        // backend store until the viewer's id is recorded against the scoop.
        followingItem(home, "Watch me").findViewById(R.id.sdvThumb).performClick();

        Intent next = nextStarted(home);
        assertEquals(FullScreenActivity_.class.getName(), next.getComponent().getClassName());
        ActivityController<FullScreenActivity_> screen = Robolectric.buildActivity(FullScreenActivity_.class, next).setup();
        await(() -> TestBackend.server().store.scoop(scoop.getId()).viewedBy.contains(viewer.getId()));
        // closed as Android closes it, so that its video timer stops with it
        screen.pause().stop().destroy();
    }

    @Test
    public void tappingTheLocationListsTheScoopsTakenThere() throws Exception {
        // A unique place name keeps the location page to this test's single scoop, so the count
        // can be exactly 1.
        String place = AppLauncher.unique("Old Quarter ");
        User author = AppLauncher.signUp("placeauthor");
        Posts scoop = post("Here", place);
        AppLauncher.signUp("placeviewer");
        ok(userController.followUser(author.getId()));
        Activity home = AppLauncher.launch(SplashScreenActivity_.class);

        followingItem(home, "Here").findViewById(R.id.tvLocation).performClick();

        Intent next = nextStarted(home);
        assertEquals(LocationDetailActivity_.class.getName(), next.getComponent().getClassName());
        Activity location = Robolectric.buildActivity(LocationDetailActivity_.class, next).setup().get();
        // The location screen lists scoops in a view with the replyRV id.
        RecyclerView list = location.findViewById(R.id.replyRV);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /**
     * Returns the row count of a fragment's recycler_view once it has any rows. It is used for
     * both the reply fragment and the comment fragment.
     */
    private static int listed(Fragment fragment) throws InterruptedException {
        RecyclerView list = fragment.getView().findViewById(R.id.recycler_view);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return list.getAdapter().getItemCount();
    }

    @Test
    public void openingAScoopShowsItsRepliesAndComments() throws Exception {
        User author = AppLauncher.signUp("detailauthor");
        Posts parent = post("Parent", null);
        AppLauncher.signUp("detailreplier");
        // A second user posts one reply under the parent and adds one comment to it, so the detail
        // screen's reply and comment lists should each hold one item.
        post("My reply", null, parent.getId());
        ok(commentService.addComment(new CommentItem(parent.getId(), "Nice one")));
        AppLauncher.signUp("detailviewer");
        ok(userController.followUser(author.getId()));
        Activity home = AppLauncher.launch(SplashScreenActivity_.class);

        followingItem(home, "Parent").findViewById(R.id.linReplies).performClick();

        Intent next = nextStarted(home);
        assertEquals(ReplyDetailActivity_.class.getName(), next.getComponent().getClassName());
        // Opened with open instead of setup, so the window is already visible when the lists'
        // first requests return.
        FragmentActivity detail = (FragmentActivity) open(ReplyDetailActivity_.class, next);
        assertEquals(1, listed(fragment(detail, ReplyFragment.class)));
        assertEquals(1, listed(fragment(detail, CommentFragment.class)));
    }

    @Test
    public void aSharedLinkOpensTheScoop() throws Exception {
        AppLauncher.signUp("linkauthor");
        Posts scoop = post("Share me", null);
        AppLauncher.signUp("linkviewer");
        // The share link comes from the scoop controller, and getData holds its URL string.
        Activity screen = openLink(ok(scoopController.getShareLink((int) scoop.getId())).getData());

        assertEquals(ReplyDetailActivity_.class, screen.getClass());
        // The link must resolve to ReplyDetailActivity_, which receives the scoop id as the
        // mPostId string extra.
        assertEquals(String.valueOf(scoop.getId()), screen.getIntent().getStringExtra("mPostId"));
    }

    /** Android hands a link to the screen whose intent filter takes it; the screen the app ends on. */
    static Activity openLink(String link) throws Exception {
        // The BROWSABLE category makes the intent match the way a link arrives from outside the
        // app. The package manager picks the activity whose filter accepts it, and the intent is
        // then pointed at that class before launch. If no filter matches, resolveActivity gives
        // null and the test fails on the next line.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0);
        return AppLauncher.launch(view.setClassName(RuntimeEnvironment.getApplication(), target.activityInfo.name));
    }
}
