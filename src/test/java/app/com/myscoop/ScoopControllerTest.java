package app.com.myscoop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;

import app.com.myscoop.commons.Constants;
import app.com.myscoop.models.Category;
import app.com.myscoop.models.Event;
import app.com.myscoop.models.Notification;
import app.com.myscoop.models.Posts;
import app.com.myscoop.models.RegisterInfo;
import app.com.myscoop.models.Report;
import app.com.myscoop.models.TimelinePosts;
import app.com.myscoop.models.Timelines;
import app.com.myscoop.models.User;
import app.com.myscoop.models.comment.Comment;
import app.com.myscoop.models.comment.CommentItem;
import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services.authentication.SwitchAccountServiceInterface;
import app.com.myscoop.services.category.CategoryServiceInterface;
import app.com.myscoop.services.comment.CommentServiceInterface;
import app.com.myscoop.services.common.ApplicationException;
import app.com.myscoop.services.network.NetworkProviderInterface;
import app.com.myscoop.services.posts.PostsExclusiveInfo;
import app.com.myscoop.services.posts.PostsGalleryInfo;
import app.com.myscoop.services.posts.PostsPublicInfo;
import app.com.myscoop.services.report.ReportInfo;
import app.com.myscoop.services.scoop.ScoopServiceInterface;
import app.com.myscoop.services_new.auth_controller.AuthControllerInterface;
import app.com.myscoop.services_new.exclusive_controller.ExclusiveControllerInterface;
import app.com.myscoop.services_new.new_user_controller.UserControllerInterface;
import app.com.myscoop.services_new.notification_controller.NotificationInterface;
import app.com.myscoop.services_new.scoop_controller.ScoopControllerInterface;
import app.com.myscoop.services_new.timeline_controller.TimelineControllerInterface;

import bolts.Task;

import com.google.firebase.firestore.DocumentChange;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Posting, feeds, scoop details, favorites, comments and the scoop menus through the app's
 * services against the backend replacement.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScoopControllerTest {
    private static final AtomicInteger COUNTER = new AtomicInteger();

    private AuthControllerInterface authController;
    private AuthenticationServiceInterface authenticationService;
    private UserControllerInterface userController;
    private NotificationInterface notifications;
    private ScoopControllerInterface scoopController;
    private TimelineControllerInterface timelineController;
    private ExclusiveControllerInterface exclusiveController;
    private ScoopServiceInterface scoopService;
    private CommentServiceInterface commentService;
    private CategoryServiceInterface categoryService;
    /** Firestore documents (event name, data) seen since the last listen(). */
    private final List<Object[]> events = new ArrayList<>();
    private final List<ListenerRegistration> listeners = new ArrayList<>();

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
        notifications = TestBackend.notificationInterface(app, npi, authenticationService);
        scoopController = TestBackend.scoopController(app, npi, authenticationService);
        timelineController = TestBackend.timelineController(app, npi, authenticationService);
        exclusiveController = TestBackend.exclusiveController(app, npi, authenticationService);
        scoopService = TestBackend.scoopService(app, npi, authenticationService);
        commentService = TestBackend.commentService(app, npi, authenticationService);
        categoryService = TestBackend.categoryService(app, npi, authenticationService);
    }

    @After
    public void tearDown() {
        for (ListenerRegistration listener : listeners) {
            listener.remove();
        }
    }

    private static <T> T ok(Task<T> task) {
        assertFalse(String.valueOf(task.getError()), task.isFaulted());
        return task.getResult();
    }

    /** A new user, now the current one. */
    private User register() {
        String name = "scooper" + COUNTER.incrementAndGet();
        return ok(authController.register(new RegisterInfo("Test User", null, null,
                name + "@example.org", name, "secret", 10.5f, 106.7f, "device")));
    }

    private PostsPublicInfo info(String caption, long parentId, String location, int categoryId, int eventId) {
        PostsPublicInfo info = new PostsPublicInfo(false, parentId, caption, categoryId, eventId, null, location, 21.0, 105.8,
                "Hanoi", "Vietnam", 0f, 0f, null, null, null, null, null, 1, "VN", 0, "00:05", null, 2048.5,
                "1080x1920", "9:16", "mp4", 0, null, 0f, "device", "2024-01-01", 0);
        info.setAlbum_name(new String[] {"clip" + COUNTER.incrementAndGet() + ".mp4"});
        return info;
    }

    private Posts post(String caption) {
        return ok(scoopController.postPublicScoop(info(caption, 0, null, 0, 0)));
    }

    private static boolean holds(List<? extends Posts> posts, long id) {
        for (Posts post : posts) {
            if (post.getId() == id) {
                return true;
            }
        }
        return false;
    }

    private static List<Posts> scoopsOf(List<Timelines> timelines) {
        List<Posts> posts = new ArrayList<>();
        for (Timelines timeline : timelines) {
            posts.add(timeline.getScoop());
        }
        return posts;
    }

    /** Records the documents later written to the app's Firestore collection. */
    private void listen(String collection) {
        listeners.add(FirebaseFirestore.getInstance().collection(Constants.FIRE_STORE_PREFIX + collection)
                .addSnapshotListener((value, error) -> {
                    for (DocumentChange change : value.getDocumentChanges()) {
                        events.add(new Object[] {change.getDocument().getId(), change.getDocument().getData()});
                    }
                }));
        shadowOf(Looper.getMainLooper()).idle();
        events.clear();
    }

    /** The data of the latest event of that name about the scoop, or null. */
    private Map<String, Object> event(String name, String idKey, long id) {
        shadowOf(Looper.getMainLooper()).idle();
        Map<String, Object> found = null;
        for (Object[] event : events) {
            @SuppressWarnings("unchecked")
            Map<String, Object> data = (Map<String, Object>) event[1];
            if (event[0].equals(name) && ((Number) data.get(idKey)).longValue() == id) {
                found = data;
            }
        }
        return found;
    }

    @Test
    public void followingFeaturedAndReportsListNewScoops() {
        User author = register();
        Event event = ok(categoryService.getEvents()).get(0);
        Posts scoop = post("Morning traffic");
        Posts report = ok(scoopController.postPublicScoop(info("At the event", 0, null, 0, (int) event.getId())));
        register();
        ok(userController.followUser(author.getId()));

        List<Posts> following = scoopsOf(ok(timelineController.getTimelineFollowing(1)));
        assertTrue(holds(following, scoop.getId()));
        assertTrue(holds(ok(scoopController.getFeaturedScoops(1, 1000)), scoop.getId()));
        List<Posts> reports = scoopsOf(ok(timelineController.getReportsScoops(1)));
        assertTrue(holds(reports, report.getId()));
        assertFalse(holds(reports, scoop.getId()));
    }

    @Test
    public void watchingAScoopCountsTheView() {
        register();
        Posts scoop = post("Watch me");
        register();

        ok(scoopService.viewScoops(String.valueOf(scoop.getId()), null));

        TimelinePosts seen = ok(scoopController.getScoops((int) scoop.getId()));
        assertEquals(1, seen.getViews());
        assertTrue(seen.isView());
    }

    @Test
    public void detailHoldsRepliesCommentsAndFollowState() {
        User author = register();
        Posts parent = post("Parent");
        User replier = register();
        Posts reply = ok(scoopController.postPublicScoop(info("Reply @" + author.getUsername(), parent.getId(), null, 0, 0)));
        ok(commentService.addComment(new CommentItem(parent.getId(), "Nice one")));
        assertFalse(ok(userController.userIsFollowingYou(author.getId())).isYes());
        authController.setCurrentUser(author);
        List<Notification> alerts = ok(notifications.getNotification(1, 10));
        assertEquals(16, alerts.get(0).getType());
        assertEquals(2, alerts.get(1).getType());
        assertEquals(6, alerts.get(2).getType());
        ok(userController.followUser(replier.getId()));
        authController.setCurrentUser(replier);

        TimelinePosts detail = ok(scoopController.getScoops((int) parent.getId()));
        assertTrue(holds(detail.getReplyTimelines(), reply.getId()));
        assertEquals(1, detail.getComment());
        assertTrue(holds(ok(scoopController.getRepliesOfScoop(parent.getId(), 1)), reply.getId()));
        TimelinePosts simple = ok(scoopController.getSimpleScoops((int) parent.getId()));
        assertNull(simple.getReplyTimelines());
        assertEquals(1, simple.getReply());
        assertEquals("Nice one", ok(commentService.getComment(parent.getId(), 1)).get(0).getBody());
        assertTrue(ok(userController.userIsFollowingYou(author.getId())).isYes());
    }

    @Test
    public void sharedLinkOpensTheScoop() {
        register();
        Posts scoop = post("Share me");
        register();

        String link = ok(scoopController.getShareLink((int) scoop.getId())).getData();
        assertTrue(link.contains("/scoops/"));
        long id = Long.parseLong(Uri.parse(link).getLastPathSegment());

        assertEquals("Share me", ok(scoopController.getScoops((int) id)).getCaption());
    }

    @Test
    public void favoriteTogglesAndListsWhoFavorited() {
        User author = register();
        Posts scoop = post("Like me");
        User fan = register();
        listen("scoop");

        assertTrue(ok(scoopController.favoriteScoop(String.valueOf(scoop.getId()), null)).isYes());

        TimelinePosts liked = ok(scoopController.getScoops((int) scoop.getId()));
        assertEquals(1, liked.getFavorite());
        assertTrue(liked.isFavorite());
        assertEquals(fan.getId(), ok(userController.getFavoritedByListUsers((int) scoop.getId(), 1, 15)).get(0).getId());
        Map<String, Object> update = event("update_scoop", "scoop_id", scoop.getId());
        assertEquals("favorite", update.get("type"));
        assertEquals(1, ((Number) update.get("number")).intValue());
        assertTrue(ok(scoopService.getDownloadersForScoop(String.valueOf(scoop.getId()), 1)).isEmpty());

        assertFalse(ok(scoopController.favoriteScoop(String.valueOf(scoop.getId()), null)).isYes());
        assertEquals(0, ok(scoopController.getScoops((int) scoop.getId())).getFavorite());
        authController.setCurrentUser(author);
        assertEquals(3, ok(notifications.getNotification(1, 10)).get(0).getType());
    }

    @Test
    public void scoopsAtAPlaceAreListed() {
        register();
        String place = "Old Quarter " + COUNTER.incrementAndGet();
        Posts scoop = ok(scoopController.postPublicScoop(info("Here", 0, place, 0, 0)));

        List<Posts> atPlace = ok(scoopService.getScoopsOfPlace(1, place));

        assertEquals(1, atPlace.size());
        assertEquals(scoop.getId(), atPlace.get(0).getId());
        assertTrue(ok(scoopService.getScoopsOfPlace(1, place + " elsewhere")).isEmpty());
    }

    @Test
    public void postedScoopIsProcessedAndListed() throws Exception {
        User author = register();
        assertNotNull(ok(notifications.getServerTime()).getCurrentGmtTime());
        Category category = ok(categoryService.getCategories()).get(0);
        listen("mb_" + Base64.encodeToString(String.valueOf(author.getId()).getBytes(), Base64.NO_WRAP));

        Posts scoop = ok(scoopController.postPublicScoop(info("Fresh #news", 0, null, (int) category.getId(), 0)));

        assertEquals(category.getName(), scoop.getCategory().getName());
        assertTrue(scoop.getMediaFiles().isVideo());
        assertEquals(1, scoop.getWatermarkStep());
        long until = System.currentTimeMillis() + 5000;
        while (ok(scoopController.getScoops((int) scoop.getId())).getWatermarkStep() != 2 && System.currentTimeMillis() < until) {
            Thread.sleep(100);
        }
        assertEquals(2, ok(scoopController.getScoops((int) scoop.getId())).getWatermarkStep());
        shadowOf(Looper.getMainLooper()).idle();
        boolean completed = false;
        for (Object[] event : events) {
            completed |= event[0].equals("scoop_completed")
                    && ((Number) ((Map<?, ?>) ((Map<?, ?>) event[1]).get("scoop")).get("id")).longValue() == scoop.getId();
        }
        assertTrue(completed);
        assertTrue(holds(scoopsOf(ok(timelineController.getTimelineFollowing(1))), scoop.getId()));
    }

    @Test
    public void exclusiveScoopStaysOutOfPublicFeeds() {
        User receiver = register();
        register();
        String caption = "Exclusive " + COUNTER.incrementAndGet();
        PostsExclusiveInfo info = new PostsExclusiveInfo(false, caption, null, null, new long[] {receiver.getId()}, 1,
                21.0, 105.8, "Hanoi", "Vietnam", 0f, 0f, "00:05", null, 2048.5, "device", "1080x1920", "9:16", "mp4",
                10f, 0, 0, "2024-01-01");
        info.setAlbum_name(new String[] {"exclusive" + COUNTER.incrementAndGet() + ".mp4"});

        assertNotNull(ok(exclusiveController.postExclusiveScoop(info)).getMessage());

        for (Posts post : ok(scoopController.getFeaturedScoops(1, 1000))) {
            assertFalse(caption.equals(post.getCaption()));
        }
    }

    @Test
    public void quoteScoopIsAPhoto() {
        register();
        PostsPublicInfo info = info("A quote", 0, null, 0, 0);
        info.setAlbum_name(new String[] {"quote" + COUNTER.incrementAndGet() + ".jpg"});

        Posts scoop = ok(scoopController.postPublicScoop(info));

        assertFalse(scoop.getMediaFiles().isVideo());
        assertTrue(scoop.getMediaFiles().getThumb().endsWith(".jpg"));
    }

    @Test
    public void galleryScoopIsPosted() {
        register();
        PostsGalleryInfo info = new PostsGalleryInfo(false, 0, "From my gallery", 0, 0, null, null, 21.0, 105.8, "Hanoi",
                "Vietnam", 0f, 0f, null, null, null, null, null, 0, "VN", 0, "00:07", null, 4096, "1920x1080", "16:9",
                "mp4", 0, null, 0f, "device", 1, "2024-01-01");
        info.setAlbum_name(new String[] {"gallery" + COUNTER.incrementAndGet() + ".mp4"});

        Posts scoop = ok(scoopController.postPublicScoop2(info));

        assertEquals("From my gallery", ok(scoopController.getScoops((int) scoop.getId())).getCaption());
        assertTrue(holds(scoopsOf(ok(timelineController.getTimelineFollowing(1))), scoop.getId()));
    }

    @Test
    public void crossPostedScoopIsPosted() {
        register();
        PostsPublicInfo info = new PostsPublicInfo(false, 0, "Everywhere", 0, 0, null, null, 21.0, 105.8, "Hanoi", "Vietnam",
                0f, 0f, "fb-token", "tw-token", "tw-secret", null, null, 1, "VN", 0, "00:05", null, 2048.5,
                "1080x1920", "9:16", "mp4", 0, null, 0f, "device", "2024-01-01", 0);
        info.setAlbum_name(new String[] {"social" + COUNTER.incrementAndGet() + ".mp4"});

        Posts scoop = ok(scoopController.postPublicScoop(info));

        assertEquals("Everywhere", ok(scoopController.getScoops((int) scoop.getId())).getCaption());
    }

    @Test
    public void replyIsCountedOnTheParent() {
        register();
        Posts parent = post("Reply to me");
        register();
        listen("scoop");

        Posts reply = ok(scoopController.postPublicScoop(info("My reply", parent.getId(), null, 0, 0)));

        assertEquals(1, ok(scoopController.getScoops((int) parent.getId())).getReply());
        assertTrue(holds(ok(scoopController.getRepliesOfScoop(parent.getId(), 1)), reply.getId()));
        Map<String, Object> update = event("update_scoop", "scoop_id", parent.getId());
        assertEquals("reply", update.get("type"));
        assertEquals(reply.getId(), ((Number) update.get("child_scoop_id")).longValue());
    }

    @Test
    public void eventsAreListedForPosting() {
        register();

        List<Event> events = ok(categoryService.getEvents());

        assertFalse(events.isEmpty());
        assertNotNull(events.get(0).getTitle());
    }

    @Test
    public void editedCaptionIsSaved() {
        register();
        Posts scoop = post("Old caption");

        Posts edited = ok(scoopService.updateScoopCaption(String.valueOf(scoop.getId()), "New caption #flood"));

        assertEquals("New caption #flood", edited.getCaption());
        assertEquals("flood", edited.getScoop_hashtags());
        assertEquals("New caption #flood", ok(scoopController.getScoops((int) scoop.getId())).getCaption());
    }

    @Test
    public void commentsAreAddedEditedListedAndDeleted() throws Exception {
        register();
        Posts scoop = post("Comment on me");
        User commenter = register();
        listen("scoop");

        Comment comment = ok(commentService.addComment(new CommentItem(scoop.getId(), "First comment, here")));
        Map<String, Object> pushed = event("new_comment", "scoop_id", scoop.getId());
        JsonReader reader = new JsonReader(new StringReader(pushed.toString()));
        reader.setLenient(true);
        Comment live = new Gson().fromJson(reader, Comment.class);
        assertEquals("First comment, here", live.getBody());
        assertEquals(commenter.getId(), live.getUser().getId());
        ok(commentService.editComment(comment.getId(), new CommentItem(scoop.getId(), "Edited")));

        List<Comment> comments = ok(commentService.getComment(scoop.getId(), 1));
        assertEquals(1, comments.size());
        assertEquals("Edited", comments.get(0).getBody());
        assertEquals(1, ok(scoopController.getScoops((int) scoop.getId())).getComment());

        ok(commentService.deleteComment(comment.getId()));
        assertTrue(ok(commentService.getComment(scoop.getId(), 1)).isEmpty());
        assertEquals(0, ok(scoopController.getScoops((int) scoop.getId())).getComment());
    }

    @Test
    public void myScoopIsPinnedSharedAndDeleted() {
        register();
        Posts scoop = post("Mine");
        assertFalse(ok(scoopController.isPin((int) scoop.getId())).isYes());

        ok(authenticationService.addPortfolio(String.valueOf(scoop.getId())));

        assertTrue(ok(scoopController.isPin((int) scoop.getId())).isYes());
        assertTrue(ok(scoopController.getScoops((int) scoop.getId())).isPin());
        assertNotNull(ok(scoopController.getShareLink((int) scoop.getId())).getData());
        ok(scoopService.deleteScoop(String.valueOf(scoop.getId())));
        Task<TimelinePosts> gone = scoopController.getScoops((int) scoop.getId());
        assertTrue(gone.isFaulted());
        assertEquals(404, ((ApplicationException) gone.getError()).getErrorCode());
    }

    @Test
    public void othersScoopIsHiddenReportedAndItsAuthorBlocked() {
        User author = register();
        Posts hidden = post("Hide me");
        Posts reported = post("Report me");
        register();

        ok(scoopService.hideScoop(String.valueOf(hidden.getId())));
        assertFalse(holds(ok(scoopController.getFeaturedScoops(1, 1000)), hidden.getId()));
        assertFalse(ok(scoopController.isReported((int) reported.getId())).isYes());
        Report reason = ok(notifications.getAllReportCategories()).get(0);
        ok(notifications.report(new ReportInfo(1, reported.getId(), reason.getId())));
        assertTrue(ok(scoopController.isReported((int) reported.getId())).isYes());
        assertTrue(holds(ok(scoopController.getFeaturedScoops(1, 1000)), reported.getId()));

        ok(authenticationService.blockUser(String.valueOf(author.getId())));

        assertFalse(holds(ok(scoopController.getFeaturedScoops(1, 1000)), reported.getId()));
    }
}
