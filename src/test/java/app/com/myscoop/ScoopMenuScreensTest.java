/*
 * Drives the menu on a scoop's detail screen through Robolectric and checks each action's effect
 * on the clipboard, the shadow DownloadManager or the backend store. detail caches the scoop,
 * launches ReplyDetailActivity_ and waits until the menu view has a click listener. menu waits
 * until no dialog with the given tag is attached, taps the menu button and passes on to click.
 * click waits for the dialog with that tag and clicks one of its views. One test covers the
 * owner's menu and the other covers another user's menu.
 */
package app.com.myscoop;

import static app.com.myscoop.CommentScreensTest.home;
import static app.com.myscoop.CommentScreensTest.postScoop;
import static app.com.myscoop.CommentScreensTest.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;

import app.com.myscoop.activities.ReplyDetailActivity_;
import app.com.myscoop.models.Posts;
import app.com.myscoop.models.User;
import app.com.myscoop.services.CacheService_;

import backend.Store;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

/**
 * Jobs 29 and 30: the menu of a scoop's detail screen, for my own scoop and for someone else's.
 */
@RunWith(RobolectricTestRunner.class)
public class ScoopMenuScreensTest {
    @BeforeClass
    public static void startBackend() {
        TestBackend.server();
    }

    /** Opens the scoop's detail screen and waits until its menu button is bound. */
    static ReplyDetailActivity_ detail(Posts scoop) throws InterruptedException {
        // a list caches the tapped scoop before opening its detail
        CacheService_.getInstance_(RuntimeEnvironment.getApplication()).setmReplyDetailPost(scoop);
        // The intent carries the scoop id as a string in mPostId. setup takes the activity through
        // create, start and resume before it is returned.
        ReplyDetailActivity_ detail = Robolectric.buildActivity(ReplyDetailActivity_.class,
                ReplyDetailActivity_.intent(RuntimeEnvironment.getApplication()).mPostId(String.valueOf(scoop.getId())).get())
                .setup().get();
        // findViewById returns null until the layout is bound. hasOnClickListeners makes sure a
        // tap on the button will actually do something.
        waitFor("menu bound", () -> detail.findViewById(R.id.relMenu) != null && detail.findViewById(R.id.relMenu).hasOnClickListeners());
        return detail;
    }

    /** Clicks a view of the dialog shown under that tag. */
    static void click(ReplyDetailActivity_ activity, String tag, int id) throws InterruptedException {
        waitFor(tag + " shown", () -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        // The target view is looked up in the dialog's window, not the activity. Idling the main
        // looper afterwards runs any work the click posted.
        dialog.getDialog().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void menu(ReplyDetailActivity_ detail, String tag, int id) throws InterruptedException {
        // Waiting for the previous dialog with this tag to detach keeps click from finding the old
        // instance instead of the newly opened one.
        waitFor("last menu closed", () -> detail.getSupportFragmentManager().findFragmentByTag(tag) == null);
        detail.findViewById(R.id.relMenu).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        click(detail, tag, id);
    }

    private static String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // An empty string comes back when nothing has been copied yet, so the polling contains
        // checks keep waiting instead of failing on a missing clip.
        return clipboard.hasPrimaryClip() ? String.valueOf(clipboard.getPrimaryClip().getItemAt(0).getText()) : "";
    }

    @Test
    public void myScoopMenuCopiesTheLinkSavesPinsAndDeletes() throws Exception {
        User owner = AppLauncher.signUp("menuowner");
        Posts scoop = postScoop("mine");
        // the photo as the upload put it in the Firebase Storage stand-in
        byte[] photo = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3};
        // The path sits under java.io.tmpdir and includes the owner's id. mkdirs creates the
        // missing folders, and Files.write replaces any earlier file at that path.
        File stored = new File(System.getProperty("java.io.tmpdir"), "firebase-storage/scoops/" + owner.getId() + "/photo.jpg");
        stored.getParentFile().mkdirs();
        Files.write(stored.toPath(), photo);
        Store store = TestBackend.server().store;
        home();
        ReplyDetailActivity_ detail = detail(scoop);

        menu(detail, "MyScoopMenuDialog", R.id.tvCopyScoop);
        waitFor("link copied", () -> clipboard().contains(String.valueOf(scoop.getId())));

        menu(detail, "MyScoopMenuDialog", R.id.tvSaveToGallery);
        ShadowDownloadManager downloads = shadowOf((DownloadManager) detail.getSystemService(Context.DOWNLOAD_SERVICE));
        // The count covers requests made to this activity's DownloadManager, so a second enqueue
        // from one tap would fail the test.
        assertEquals(1, downloads.getRequestCount());
        Uri uri = shadowOf(downloads.getRequest(0)).getUri();
        assertEquals("http", uri.getScheme());
        // Fetches the requested URL over http and compares the body byte for byte with the file
        // written above. try-with-resources closes the stream.
        try (InputStream in = new URL(uri.toString()).openStream()) {
            assertArrayEquals(photo, in.readAllBytes());
        }

        menu(detail, "MyScoopMenuDialog", R.id.tvUnpinThisScoop);
        // The pin action is reached from the tvUnpinThisScoop item and confirmed in PinDialog.
        click(detail, "PinDialog", R.id.tvPin);
        waitFor("pinned", () -> store.scoop(scoop.getId()).pinned);

        menu(detail, "MyScoopMenuDialog", R.id.tvDeleteThisScoop);
        click(detail, "DeleteDialog", R.id.tvYes);
        waitFor("deleted", () -> store.scoop(scoop.getId()) == null);
    }

    @Test
    public void someoneElsesScoopMenuFollowsReportsHidesAndBlocks() throws Exception {
        User author = AppLauncher.signUp("menuauthor");
        Posts scoop = postScoop("theirs");
        User me = AppLauncher.signUp("menuviewer");
        Store store = TestBackend.server().store;
        // The store's own record of the viewer, which reported takes as its first argument.
        Store.User viewer = store.user(me.getId());
        home();
        ReplyDetailActivity_ detail = detail(scoop);

        menu(detail, "YourScoopMenuDialog", R.id.tvFollowUser);
        waitFor("followed", () -> store.follows(me.getId(), author.getId()));

        menu(detail, "YourScoopMenuDialog", R.id.tvCopyScoop);
        waitFor("link copied", () -> clipboard().contains(String.valueOf(scoop.getId())));

        menu(detail, "YourScoopMenuDialog", R.id.tvReport);
        waitFor("ReportDialog shown", () -> detail.getSupportFragmentManager().findFragmentByTag("ReportDialog") != null);
        DialogFragment report = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("ReportDialog");
        ListView reasons = report.getDialog().findViewById(R.id.lvReportCategories);
        waitFor("reasons listed", () -> reasons.getAdapter() != null && reasons.getAdapter().getCount() > 0);
        // The row for position 0 is built straight from the adapter and clicked. This is not the
        // ListView's item-click path, so only a listener set on the row view itself reacts.
        View reason = reasons.getAdapter().getView(0, null, reasons);
        reason.performClick();
        waitFor("reported", () -> store.reported(viewer, 1, scoop.getId()));

        menu(detail, "YourScoopMenuDialog", R.id.tvHideScoop);
        waitFor("hidden", () -> store.scoop(scoop.getId()).hiddenBy.contains(me.getId()));

        menu(detail, "YourScoopMenuDialog", R.id.tvBlockUser);
        click(detail, "BlockDialog", R.id.tvBlock);
        waitFor("blocked", () -> store.blocked(me.getId(), author.getId()));
        // Once the block from the viewer's side is seen, the reverse direction is checked at once
        // without waiting.
        assertTrue(store.blocked(author.getId(), me.getId()));
    }
}
