/*
 * Drives comment writing, listing, editing and deleting through the real screens against the test
 * backend. Each step is checked both in the backend's Store.Scoop comments and in the list's
 * adapter. The static helpers build the state those screens read. postScoop creates a scoop as the
 * signed-in user, home launches the app past the tutorial, and commentTab caches a scoop in
 * CacheService_ before opening its detail on the comments page. fragment finds the fragments and
 * dialogs the screens add, and waitFor polls while real background threads finish.
 */
package app.com.myscoop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.myscoop.activities.InputCommentActivity_;
import app.com.myscoop.activities.ReplyDetailActivity_;
import app.com.myscoop.activities.SplashScreenActivity_;
import app.com.myscoop.dialogs.CommentDialog;
import app.com.myscoop.fragments.CommentFragment;
import app.com.myscoop.infrastructures.ApplicationModule_CommentControllerFactory;
import app.com.myscoop.infrastructures.ApplicationModule_ProScoopControllerInterfaceFactory;
import app.com.myscoop.models.Posts;
import app.com.myscoop.models.comment.Comment;
import app.com.myscoop.models.comment.CommentItem;
import app.com.myscoop.services.CacheService_;
import app.com.myscoop.services.comment.CommentServiceInterface;
import app.com.myscoop.services.posts.PostsPublicInfo;

import backend.Store;

import bolts.Task;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;
import androidx.viewpager.widget.ViewPager;
import app.com.myscoop.models.User;
import java.util.ArrayList;
import java.util.List;

/**
 * Job 28: writing, listing, editing and deleting comments through the comment screens.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentScreensTest {
    @BeforeClass
    public static void startBackend() {
        TestBackend.server();
    }

    /** Idles the main looper until the condition holds (background work runs on real threads). */
    static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        // The deadline is 60 s of wall-clock time. Each round advances the main looper by 50 ms
        // and sleeps 20 ms so background threads can post their results.
        long end = System.currentTimeMillis() + 60000;
        while (!condition.getAsBoolean()) {
            // Fails with the given label once the deadline has passed and the condition still does
            // not hold.
            assertTrue("timed out: " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        // A last idle runs anything queued when the condition became true, such as adapter updates
        // posted along with the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Posts a public photo scoop as the signed-in user through the app's ScoopControllerInterface. */
    static Posts postScoop(String caption) {
        PostsPublicInfo info = new PostsPublicInfo(false, 0, caption, 0, 0, "", "", 0, 0, "", "", 0, 0,
                null, null, null, null, null, 0, "", 0, "", "", 0, "", "", "jpg", 0, "", 0, "", "", 0);
        // One album entry, "photo.jpg", for the photo scoop.
        info.setAlbum_name(new String[] {"photo.jpg"});
        Task<Posts> task = AppLauncher.service(ApplicationModule_ProScoopControllerInterfaceFactory::create).postPublicScoop(info);
        // A faulted task fails the test here, with the task's error text as the message.
        assertFalse(String.valueOf(task.getError()), task.isFaulted());
        return task.getResult();
    }

    /** Starts the app signed in, past the camera tutorial, and returns the screen it ends on (Home). */
    static Activity home() throws Exception {
        // apply updates the in-memory preferences at once, so the launch that follows already sees
        // the tutorial as shown.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("IS_SHOWED_CAMERA_TUTORIAL_2", true).apply();
        return AppLauncher.launch(SplashScreenActivity_.class);
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        // Searches only the fragments of the activity's own support manager, in the order it lists
        // them, and returns the first of the requested type.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return (T) fragment;
            }
        }
        // No match fails the test with the type's name instead of returning null.
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The scoop's detail opened on its comments tab, as a list opens it: the tapped scoop is cached first. */
    static ReplyDetailActivity_ commentTab(Posts scoop) {
        Application app = RuntimeEnvironment.getApplication();
        CacheService_.getInstance_(app).setmReplyDetailPost(scoop);
        // mPostId is the scoop id as a string, and isOpenCommentTab(true) opens the detail on its
        // comments page.
        return Robolectric.buildActivity(ReplyDetailActivity_.class,
                ReplyDetailActivity_.intent(app).mPostId(String.valueOf(scoop.getId())).isOpenCommentTab(true).get())
                .setup().get();
    }

    private static InputCommentActivity_ send(Intent intent, String text) {
        InputCommentActivity_ input = Robolectric.buildActivity(InputCommentActivity_.class, intent).setup().get();
        ((EditText) input.findViewById(R.id.et_comment)).setText(text);
        // Clicking the send frame submits the text; the screen is returned so callers can check
        // that it finished.
        input.findViewById(R.id.frame_comment).performClick();
        return input;
    }

    @Test
    public void aCommentIsWrittenListedEditedAndDeleted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppLauncher.signUp("commenter");
        Posts scoop = postScoop("comment on me");
        // The backend's live record of the scoop, read again by each waitFor condition below.
        Store.Scoop stored = TestBackend.server().store.scoop(scoop.getId());
        home();

        // write: the comment button caches the scoop and opens InputCommentActivity_
        CacheService_.getInstance_(app).setmRepliedPost(scoop);
        // Sending is expected to finish the input screen at once; the comment reaches the store
        // afterwards.
        assertTrue(send(new Intent(app, InputCommentActivity_.class), "First comment").isFinishing());
        waitFor("comment stored", () -> stored.comments.size() == 1);

        // list: the scoop's detail opens on its comments tab; a list caches the tapped scoop first
        ReplyDetailActivity_ detail = commentTab(scoop);
        CommentFragment comments = fragment(detail, CommentFragment.class);
        RecyclerView list = comments.getView().findViewById(R.id.recycler_view);
        waitFor("comment listed", () -> list.getAdapter().getItemCount() == 1);

        // long-press → CommentDialog_ → edit → InputCommentActivity_ with the comment
        comments.onItemLongClick(list.getChildAt(0), 0);
        // Idling lets the long-press show its CommentDialog before the dialog is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        CommentDialog dialog = fragment(detail, CommentDialog.class);
        dialog.getDialog().findViewById(R.id.fl_edit_comment).performClick();
        // The edit button starts InputCommentActivity_ for the comment; that same intent opens the
        // edit screen below.
        Intent edit = shadowOf(detail).getNextStartedActivity();
        assertEquals(InputCommentActivity_.class.getName(), edit.getComponent().getClassName());
        send(edit, "Edited comment");
        // The edit replaces the body of the one stored comment instead of adding a second one.
        waitFor("comment edited", () -> "Edited comment".equals(stored.comments.get(0).get("body").getAsString()));

        // long-press → CommentDialog_ → delete
        comments.onItemLongClick(list.getChildAt(0), 0);
        shadowOf(Looper.getMainLooper()).idle();
        fragment(detail, CommentDialog.class).getDialog().findViewById(R.id.fl_delete_comment).performClick();
        // Deleting must empty both the store and the adapter.
        waitFor("comment deleted", () -> stored.comments.isEmpty() && list.getAdapter().getItemCount() == 0);
    }

    @Test
    public void deletingAfterOlderCommentsArePrependedDeletesThePressedComment() throws Exception {
        AppLauncher.signUp("olderauthor");
        Posts scoop = postScoop("many comments");
        Store.Scoop stored = TestBackend.server().store.scoop(scoop.getId());
        User me = AppLauncher.signUp("oldercommenter");
        // Eleven comments and a page of ten: the first listing shows Comment 2 to Comment 11.
        for (int i = 1; i <= 11; i++) {
            AlertScreensTest.commentAs(me, scoop, "Comment " + i);
        }
        home();
        ReplyDetailActivity_ detail = commentTab(scoop);
        CommentFragment comments = fragment(detail, CommentFragment.class);
        RecyclerView list = comments.getView().findViewById(R.id.recycler_view);
        waitFor("newest page listed", () -> list.getAdapter().getItemCount() == 10);

        // long-press the top row ("Comment 2"); the older page ("Comment 1") is prepended before delete is tapped
        comments.onItemLongClick(list.getChildAt(0), 0);
        shadowOf(Looper.getMainLooper()).idle();
        // The older page loads while the dialog is still open. After the prepend, position 0 holds
        // Comment 1 and Comment 2 moves to position 1.
        comments.getView().findViewById(R.id.fl_previous_comment).performClick();
        waitFor("older page prepended", () -> list.getAdapter().getItemCount() == 11);
        fragment(detail, CommentDialog.class).getDialog().findViewById(R.id.fl_delete_comment).performClick();
        // After the delete, 10 comments remain in both the store and the adapter.
        waitFor("a comment deleted", () -> stored.comments.size() == 10 && list.getAdapter().getItemCount() == 10);
        List<String> left = new ArrayList<>();
        for (com.google.gson.JsonObject comment : stored.comments) {
            left.add(comment.get("body").getAsString());
        }
        // The removed comment is the pressed one, not the one that now sits at the pressed
        // position.
        assertFalse(left.contains("Comment 2"));
        assertTrue(left.contains("Comment 1"));
    }

    @Test
    public void anEditThatFailsAfterTheScreenFinishedIsStillTold() throws Exception {
        AppLauncher.signUp("lateeditor");
        Posts scoop = postScoop("edit me later");
        // The comment service is used directly as the signed-in user, so the comment can be
        // created and deleted outside the screens.
        CommentServiceInterface service = AppLauncher.service(ApplicationModule_CommentControllerFactory::create);
        Comment comment = AppLauncher.ok(service.addComment(new CommentItem(scoop.getId(), "Before")));
        home();
        ReplyDetailActivity_ detail = commentTab(scoop);
        CommentFragment comments = fragment(detail, CommentFragment.class);
        RecyclerView list = comments.getView().findViewById(R.id.recycler_view);
        waitFor("comment listed", () -> list.getAdapter().getItemCount() == 1);
        comments.onItemLongClick(list.getChildAt(0), 0);
        shadowOf(Looper.getMainLooper()).idle();
        fragment(detail, CommentDialog.class).getDialog().findViewById(R.id.fl_edit_comment).performClick();
        // The edit intent is taken before the comment is deleted, so the edit screen opens for a
        // comment that no longer exists.
        Intent edit = shadowOf(detail).getNextStartedActivity();

        // the comment is deleted elsewhere (another session of the same user) while the edit is typed
        AppLauncher.ok(service.deleteComment(comment.getId()));
        // The screen finishes at once, and the failure arrives later as a toast with this text.
        assertTrue(send(edit, "After").isFinishing());
        waitFor("failure told", () -> ShadowToast.showedToast("The comment does not exist"));
    }

    @Test
    public void eachDetailTabOpensItsOwnPage() throws Exception {
        AppLauncher.signUp("tabber");
        Posts scoop = postScoop("tabs");
        home();
        ReplyDetailActivity_ detail = ScoopMenuScreensTest.detail(scoop);
        ViewPager pages = detail.findViewById(R.id.viewpager_comment);
        // page 0 is the replies, page 1 the comments
        detail.findViewById(R.id.ll_comment_tab).performClick();
        // Idling lets the pager apply the tab click before its current page is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pages.getCurrentItem());
        detail.findViewById(R.id.ll_reply_tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, pages.getCurrentItem());
    }

    @Test
    public void anotherUsersCommentIsInsertedLiveBelowTheListedOnes() throws Exception {
        User other = AppLauncher.signUp("livecommenter");
        // The author signs up last, so the scoop is posted as the author.
        User author = AppLauncher.signUp("liveauthor");
        Posts scoop = postScoop("comment live");
        AlertScreensTest.commentAs(author, scoop, "First comment");
        home();

        ReplyDetailActivity_ detail = commentTab(scoop);
        RecyclerView list = fragment(detail, CommentFragment.class).getView().findViewById(R.id.recycler_view);
        waitFor("comment listed", () -> list.getAdapter().getItemCount() == 1);
        List<String> notices = new ArrayList<>();
        // The observer is registered after the first row is listed, so only the notices caused by
        // the live comment are recorded.
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notices.add("inserted " + positionStart + "+" + itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notices.add("changed " + positionStart + "+" + itemCount);
            }
        });

        AlertScreensTest.commentAs(other, scoop, "Live comment");
        // With one listed row at position 0, the live comment is expected as an insert of one item
        // at position 1, recorded first in notices.
        waitFor("live comment listed", () -> list.getAdapter().getItemCount() >= 2);
        // the list is told of a new row at the end, not of a change to a row it does not have
        assertEquals("inserted 1+1", notices.get(0));
    }
}
