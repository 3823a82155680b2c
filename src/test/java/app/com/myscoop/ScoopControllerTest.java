/*
 * Exercises the app's scoop, timeline, exclusive, comment, category and notification services
 * against the test backend that startBackend reaches once for the class. setUp builds fresh
 * service objects for each test from the module factories. The tests switch the acting user with
 * signUp and setCurrentUser. Posts are built by info, which gives every upload a new file name
 * from a shared counter. Live pushes are checked in two steps. listen attaches a Firestore
 * snapshot listener and empties events, and the listener then appends each document change written
 * by the app's calls. event drains the main looper before searching events. tearDown removes every
 * listener that listen registered.
 */
package app.com.myscoop;

import static app.com.myscoop.AppLauncher.authController;
import static app.com.myscoop.AppLauncher.ok;
import static app.com.myscoop.AppLauncher.service;
import static app.com.myscoop.AppLauncher.signUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Base64;

import app.com.myscoop.commons.Constants;
import app.com.myscoop.infrastructures.ApplicationModule_CommentControllerFactory;
import app.com.myscoop.infrastructures.ApplicationModule_NewUserControllerFactory;
import app.com.myscoop.infrastructures.ApplicationModule_NotificationInterfaceFactory;
import app.com.myscoop.infrastructures.ApplicationModule_ProExclusiveControllerInterfaceFactory;
import app.com.myscoop.infrastructures.ApplicationModule_ProScoopControllerInterfaceFactory;
import app.com.myscoop.infrastructures.ApplicationModule_ProScoopServiceInterfaceFactory;
import app.com.myscoop.infrastructures.ApplicationModule_ProTimelineControllerInterfaceFactory;
import app.com.myscoop.infrastructures.ApplicationModule_ProvideCategoryServiceInterfaceFactory;
import app.com.myscoop.models.Category;
import app.com.myscoop.models.Event;
import app.com.myscoop.models.Notification;
import app.com.myscoop.models.Posts;
import app.com.myscoop.models.TimelinePosts;
import app.com.myscoop.models.Timelines;
import app.com.myscoop.models.User;
import app.com.myscoop.models.comment.Comment;
import app.com.myscoop.models.comment.CommentItem;
import app.com.myscoop.services.category.CategoryServiceInterface;
import app.com.myscoop.services.comment.CommentServiceInterface;
import app.com.myscoop.services.posts.PostsExclusiveInfo;
import app.com.myscoop.services.posts.PostsPublicInfo;
import app.com.myscoop.services.scoop.ScoopServiceInterface;
import app.com.myscoop.services_new.auth_controller.AuthControllerInterface;
import app.com.myscoop.services_new.exclusive_controller.ExclusiveControllerInterface;
import app.com.myscoop.services_new.new_user_controller.UserControllerInterface;
import app.com.myscoop.services_new.notification_controller.NotificationInterface;
import app.com.myscoop.services_new.scoop_controller.ScoopControllerInterface;
import app.com.myscoop.services_new.timeline_controller.TimelineControllerInterface;

import com.google.firebase.firestore.DocumentChange;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Posting, feeds, scoop details, favorites and comments through the app's services against the
 * backend replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class ScoopControllerTest {
    /**
     * This counter is static, so it is shared by every test in the JVM and keeps file names and
     * captions distinct across tests; incrementAndGet yields 1 on the first call.
     */
    private static final AtomicInteger COUNTER = new AtomicInteger();

    private AuthControllerInterface authController;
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
    /**
     * Every registration made by listen goes here so that tearDown can remove it. Without that,
     * listeners from an earlier test would keep receiving snapshots after the test ends.
     */
    private final List<ListenerRegistration> listeners = new ArrayList<>();

    @BeforeClass
    public static void startBackend() {
        TestBackend.server();
    }

    @Before
    public void setUp() {
        authController = authController();
        userController = service(ApplicationModule_NewUserControllerFactory::create);
        notifications = service(ApplicationModule_NotificationInterfaceFactory::create);
        scoopController = service(ApplicationModule_ProScoopControllerInterfaceFactory::create);
        timelineController = service(ApplicationModule_ProTimelineControllerInterfaceFactory::create);
        exclusiveController = service(ApplicationModule_ProExclusiveControllerInterfaceFactory::create);
        scoopService = service(ApplicationModule_ProScoopServiceInterfaceFactory::create);
        commentService = service(ApplicationModule_CommentControllerFactory::create);
        categoryService = service(ApplicationModule_ProvideCategoryServiceInterfaceFactory::create);
    }

    @After
    public void tearDown() {
        for (ListenerRegistration listener : listeners) {
            listener.remove();
        }
    }

    /**
     * The constructor is positional. Only caption, parentId, categoryId, eventId and location
     * vary; everything else is fixed. The tests pass a parentId of 0 for a top-level scoop and a
     * parent's id for a reply, and 0 for no category or event.
     */
    private PostsPublicInfo info(String caption, long parentId, String location, int categoryId, int eventId) {
        PostsPublicInfo info = new PostsPublicInfo(false, parentId, caption, categoryId, eventId, null, location, 21.0, 105.8,
                "Hanoi", "Vietnam", 0f, 0f, null, null, null, null, null, 1, "VN", 0, "00:05", null, 2048.5,
                "1080x1920", "9:16", "mp4", 0, null, 0f, "device", "2024-01-01", 0);
        // Each call takes the next counter value, so the album names come out as clip1.mp4,
        // clip2.mp4 and so on. Two posts never upload under the same name.
        info.setAlbum_name(new String[] {"clip" + COUNTER.incrementAndGet() + ".mp4"});
        return info;
    }

    private Posts post(String caption) {
        // Posts a top-level scoop as the current user, with no location, category or event, and
        // returns the value that ok gives back.
        return ok(scoopController.postPublicScoop(info(caption, 0, null, 0, 0)));
    }

    /**
     * A linear scan comparing ids; an empty list returns false.
     */
    private static boolean holds(List<? extends Posts> posts, long id) {
        for (Posts post : posts) {
            if (post.getId() == id) {
                return true;
            }
        }
        return false;
    }

    /**
     * Keeps the timeline order and adds exactly one entry per timeline, so the result always has
     * the same size as the input.
     */
    private static List<Posts> scoopsOf(List<Timelines> timelines) {
        List<Posts> posts = new ArrayList<>();
        for (Timelines timeline : timelines) {
            posts.add(timeline.getScoop());
        }
        return posts;
    }

    /** Records the documents later written to the app's Firestore collection. */
    private void listen(String collection) {
        // The collection actually watched is Constants.FIRE_STORE_PREFIX followed by the given
        // name. The callback ignores error and reads value directly. Each document change is
        // stored as an id and data pair.
        listeners.add(FirebaseFirestore.getInstance().collection(Constants.FIRE_STORE_PREFIX + collection)
                .addSnapshotListener((value, error) -> {
                    for (DocumentChange change : value.getDocumentChanges()) {
                        events.add(new Object[] {change.getDocument().getId(), change.getDocument().getData()});
                    }
                }));
        // The first snapshot reports the documents already in the collection as added changes.
        // Draining the main looper delivers that snapshot now, and the clear below drops it, so
        // events holds only writes made after listen returns.
        shadowOf(Looper.getMainLooper()).idle();
        events.clear();
    }

    /** The data of the latest event of that name about the scoop, or null. */
    private Map<String, Object> event(String name, String idKey, long id) {
        // Snapshot callbacks run on the main looper, so pending ones are delivered before the
        // search begins.
        shadowOf(Looper.getMainLooper()).idle();
        Map<String, Object> found = null;
        // found is overwritten on every match, so the last matching event wins. For example, two
        // update_scoop documents with scoop_id 42 yield the data of the second. A document with
        // the right name but no idKey entry throws a NullPointerException at the cast.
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
        User author = signUp("scooper");
        // The test needs the backend to offer at least one event; get(0) throws on an empty list.
        Event event = ok(categoryService.getEvents()).get(0);
        Posts scoop = post("Morning traffic");
        Posts report = ok(scoopController.postPublicScoop(info("At the event", 0, null, 0, (int) event.getId())));
        // The new sign-up does the follow below and reads the feeds as the follower.
        signUp("scooper");
        ok(userController.followUser(author.getId()));

        List<Posts> following = scoopsOf(ok(timelineController.getTimelineFollowing(1)));
        assertTrue(holds(following, scoop.getId()));
        // The page size is 1000 so the scoop is still on page 1 even after other tests in the
        // class have posted to the shared backend.
        assertTrue(holds(ok(scoopController.getFeaturedScoops(1, 1000)), scoop.getId()));
        List<Posts> reports = scoopsOf(ok(timelineController.getReportsScoops(1)));
        assertTrue(holds(reports, report.getId()));
        assertFalse(holds(reports, scoop.getId()));
    }

    @Test
    public void watchingAScoopCountsTheView() {
        signUp("scooper");
        Posts scoop = post("Watch me");
        signUp("scooper");

        ok(scoopService.viewScoops(String.valueOf(scoop.getId()), null));

        TimelinePosts seen = ok(scoopController.getScoops((int) scoop.getId()));
        assertEquals(1, seen.getViews());
        assertTrue(seen.isView());
    }

    @Test
    public void detailHoldsRepliesCommentsAndFollowState() {
        User author = signUp("scooper");
        Posts parent = post("Parent");
        User replier = signUp("scooper");
        Posts reply = ok(scoopController.postPublicScoop(info("Reply @" + author.getUsername(), parent.getId(), null, 0, 0)));
        ok(commentService.addComment(new CommentItem(parent.getId(), "Nice one")));
        // Checked before the author follows the replier, as the baseline for the final assertion
        // that flips to true.
        assertFalse(ok(userController.userIsFollowingYou(author.getId())).isYes());
        authController.setCurrentUser(author);
        // Read as the author, after the replier's reply and comment. The three leading entries
        // must carry types 16, 2 and 6 in that order.
        List<Notification> alerts = ok(notifications.getNotification(1, 10));
        assertEquals(16, alerts.get(0).getType());
        assertEquals(2, alerts.get(1).getType());
        assertEquals(6, alerts.get(2).getType());
        ok(userController.followUser(replier.getId()));
        // Switches back so the detail reads and the follow check below run from the replier's
        // side.
        authController.setCurrentUser(replier);

        TimelinePosts detail = ok(scoopController.getScoops((int) parent.getId()));
        assertTrue(holds(detail.getReplyTimelines(), reply.getId()));
        assertEquals(1, detail.getComment());
        assertTrue(holds(ok(scoopController.getRepliesOfScoop(parent.getId(), 1)), reply.getId()));
        TimelinePosts simple = ok(scoopController.getSimpleScoops((int) parent.getId()));
        // The simple detail leaves the reply list null while still carrying the reply count of 1.
        assertNull(simple.getReplyTimelines());
        assertEquals(1, simple.getReply());
        assertEquals("Nice one", ok(commentService.getComment(parent.getId(), 1)).get(0).getBody());
        assertTrue(ok(userController.userIsFollowingYou(author.getId())).isYes());
    }

    @Test
    public void favoriteTogglesAndListsWhoFavorited() {
        User author = signUp("scooper");
        Posts scoop = post("Like me");
        User fan = signUp("scooper");
        // Listening starts before the first toggle, so the only update_scoop document found later
        // comes from that favorite.
        listen("scoop");

        assertTrue(ok(scoopController.favoriteScoop(String.valueOf(scoop.getId()), null)).isYes());

        TimelinePosts liked = ok(scoopController.getScoops((int) scoop.getId()));
        assertEquals(1, liked.getFavorite());
        assertTrue(liked.isFavorite());
        assertEquals(fan.getId(), ok(userController.getFavoritedByListUsers((int) scoop.getId(), 1, 15)).get(0).getId());
        // The result is null if no push arrived, and the next line then fails with a
        // NullPointerException rather than an assertion message.
        Map<String, Object> update = event("update_scoop", "scoop_id", scoop.getId());
        assertEquals("favorite", update.get("type"));
        assertEquals(1, ((Number) update.get("number")).intValue());
        assertTrue(ok(scoopService.getDownloadersForScoop(String.valueOf(scoop.getId()), 1)).isEmpty());

        assertFalse(ok(scoopController.favoriteScoop(String.valueOf(scoop.getId()), null)).isYes());
        assertEquals(0, ok(scoopController.getScoops((int) scoop.getId())).getFavorite());
        authController.setCurrentUser(author);
        // Read as the author after both toggles; the first notification on the page must have type
        // 3.
        assertEquals(3, ok(notifications.getNotification(1, 10)).get(0).getType());
    }

    @Test
    public void postedScoopIsProcessedAndListed() throws Exception {
        User author = signUp("scooper");
        assertNotNull(ok(notifications.getServerTime()).getCurrentGmtTime());
        Category category = ok(categoryService.getCategories()).get(0);
        // The watched collection is mb_ followed by the Base64 of the author's decimal id string.
        // NO_WRAP keeps a trailing line break out of the collection name.
        listen("mb_" + Base64.encodeToString(String.valueOf(author.getId()).getBytes(), Base64.NO_WRAP));

        Posts scoop = ok(scoopController.postPublicScoop(info("Fresh #news", 0, null, (int) category.getId(), 0)));

        assertEquals(category.getName(), scoop.getCategory().getName());
        assertTrue(scoop.getMediaFiles().isVideo());
        assertEquals(1, scoop.getWatermarkStep());
        // The deadline is 5 seconds, with a poll every 100 ms, so there are at most about 50
        // backend calls. If the step never reaches 2, the loop simply ends and the assertion below
        // fails with the last value.
        long until = System.currentTimeMillis() + 5000;
        while (ok(scoopController.getScoops((int) scoop.getId())).getWatermarkStep() != 2 && System.currentTimeMillis() < until) {
            Thread.sleep(100);
        }
        assertEquals(2, ok(scoopController.getScoops((int) scoop.getId())).getWatermarkStep());
        // The completion push is delivered by the snapshot listener on the main looper, so the
        // looper is drained before events is scanned.
        shadowOf(Looper.getMainLooper()).idle();
        boolean completed = false;
        for (Object[] event : events) {
            // The && short-circuits, so events with other names never reach the casts. Only
            // scoop_completed data has to hold a scoop map with a numeric id. Because of the |=, a
            // single matching event anywhere in the list is enough.
            completed |= event[0].equals("scoop_completed")
                    && ((Number) ((Map<?, ?>) ((Map<?, ?>) event[1]).get("scoop")).get("id")).longValue() == scoop.getId();
        }
        assertTrue(completed);
        assertTrue(holds(scoopsOf(ok(timelineController.getTimelineFollowing(1))), scoop.getId()));
    }

    @Test
    public void exclusiveScoopStaysOutOfPublicFeeds() {
        User receiver = signUp("scooper");
        signUp("scooper");
        // The counter suffix makes the caption unique, so a match in the featured list can only be
        // this scoop.
        String caption = "Exclusive " + COUNTER.incrementAndGet();
        // The receivers are passed as an id array holding only the receiver. The other positional
        // values are fixed.
        PostsExclusiveInfo info = new PostsExclusiveInfo(false, caption, null, null, new long[] {receiver.getId()}, 1,
                21.0, 105.8, "Hanoi", "Vietnam", 0f, 0f, "00:05", null, 2048.5, "device", "1080x1920", "9:16", "mp4",
                10f, 0, 0, "2024-01-01");
        info.setAlbum_name(new String[] {"exclusive" + COUNTER.incrementAndGet() + ".mp4"});

        assertNotNull(ok(exclusiveController.postExclusiveScoop(info)).getMessage());

        for (Posts post : ok(scoopController.getFeaturedScoops(1, 1000))) {
            // equals returns false when a post has a null caption, so such posts pass.
            assertFalse(caption.equals(post.getCaption()));
        }
    }

    @Test
    public void replyIsCountedOnTheParent() {
        signUp("scooper");
        Posts parent = post("Reply to me");
        signUp("scooper");
        listen("scoop");

        Posts reply = ok(scoopController.postPublicScoop(info("My reply", parent.getId(), null, 0, 0)));

        assertEquals(1, ok(scoopController.getScoops((int) parent.getId())).getReply());
        assertTrue(holds(ok(scoopController.getRepliesOfScoop(parent.getId(), 1)), reply.getId()));
        Map<String, Object> update = event("update_scoop", "scoop_id", parent.getId());
        assertEquals("reply", update.get("type"));
        assertEquals(reply.getId(), ((Number) update.get("child_scoop_id")).longValue());
    }

    @Test
    public void commentsAreAddedEditedListedAndDeleted() throws Exception {
        signUp("scooper");
        Posts scoop = post("Comment on me");
        User commenter = signUp("scooper");
        listen("scoop");

        Comment comment = ok(commentService.addComment(new CommentItem(scoop.getId(), "First comment, here")));
        Map<String, Object> pushed = event("new_comment", "scoop_id", scoop.getId());
        // The pushed map becomes text through Map.toString, which is not strict JSON. setLenient
        // lets the reader accept input such as unquoted names and values.
        JsonReader reader = new JsonReader(new StringReader(pushed.toString()));
        reader.setLenient(true);
        Comment live = new Gson().fromJson(reader, Comment.class);
        assertEquals("First comment, here", live.getBody());
        assertEquals(commenter.getId(), live.getUser().getId());
        // Editing replaces the body in place. The list keeps one entry and the comment count stays
        // 1.
        ok(commentService.editComment(comment.getId(), new CommentItem(scoop.getId(), "Edited")));

        List<Comment> comments = ok(commentService.getComment(scoop.getId(), 1));
        assertEquals(1, comments.size());
        assertEquals("Edited", comments.get(0).getBody());
        assertEquals(1, ok(scoopController.getScoops((int) scoop.getId())).getComment());

        // After deleting, both the list and the count have to return to empty and 0.
        ok(commentService.deleteComment(comment.getId()));
        assertTrue(ok(commentService.getComment(scoop.getId(), 1)).isEmpty());
        assertEquals(0, ok(scoopController.getScoops((int) scoop.getId())).getComment());
    }
}
