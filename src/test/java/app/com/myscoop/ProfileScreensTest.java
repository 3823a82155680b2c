/*
 * Robolectric tests drive the profile screens (my wall, another user's wall, the follower list and
 * the profile editor) against a test backend started once for the class. Each test signs up users
 * through AppLauncher, clicks through views and dialogs, and polls either the screen or the
 * backend Store with waitFor until the asynchronous result appears. overTheNetwork takes the
 * Store's monitor on a side thread while an activity is set up, so that backend replies that need
 * that monitor come only after the screen exists. Started activities are checked through the
 * Robolectric shadow's queue of started intents.
 */
package app.com.myscoop;

import static app.com.myscoop.CommentScreensTest.fragment;
import static app.com.myscoop.CommentScreensTest.home;
import static app.com.myscoop.CommentScreensTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.myscoop.activities.EditYourProfileActivity_;
import app.com.myscoop.activities.FollowerFollowingActivity_;
import app.com.myscoop.activities.YourWallActivity_;
import app.com.myscoop.dialogs.ConfirmUnfollowDialog;
import app.com.myscoop.dialogs.MyProfileMenuDialog;
import app.com.myscoop.dialogs.SearchLocationDialog;
import app.com.myscoop.dialogs.YourProfileMenuDialog;
import app.com.myscoop.enums.DISCOVER_PEOPLE_MODE;
import app.com.myscoop.fragments.DiscoverPeopleFragment;
import app.com.myscoop.fragments.WallFragment;
import app.com.myscoop.infrastructures.ApplicationModule_NewUserControllerFactory;
import app.com.myscoop.models.User;
import app.com.myscoop.services_new.new_user_controller.UserControllerInterface;

import backend.Store;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Jobs 31-36: walls, follows, follower lists, profile edits and blocks through the profile screens.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileScreensTest {
    @BeforeClass
    public static void startBackend() {
        // The returned server is not kept here; the call is made before any test so the backend is
        // up when the first screen loads.
        TestBackend.server();
    }

    /**
     * Throws ClassCastException if the id names a non-TextView, and NullPointerException if the
     * view is absent, because findViewById then returns null.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * This looks the fragment up again on every call, so a polling lambda sees whatever
     * WallFragment the activity holds at that moment.
     */
    private static View wall(FragmentActivity activity) {
        return fragment(activity, WallFragment.class).getView();
    }

    @Test
    public void myWallShowsMeAndLeadsToFollowersAndTheEditor() throws Exception {
        User me = AppLauncher.signUp("wallowner");
        FragmentActivity home = (FragmentActivity) home();

        home.findViewById(R.id.relMyWall).performClick();
        // The wall loads asynchronously, so the test polls until the signed-in user's display name
        // is shown rather than reading it at once.
        waitFor("my wall shown", () -> text(wall(home), R.id.tvDisplayName).equals(me.getProfile().getDisplayName()));
        // A user who has just signed up has no followers, so the count reads "0".
        assertEquals("0", text(wall(home), R.id.tvFollowers));

        wall(home).findViewById(R.id.linFollower).performClick();
        // getNextStartedActivity removes the intent from the shadow's queue, so the call below
        // sees only the intent started by the avatar click.
        Intent followers = shadowOf(home).getNextStartedActivity();
        assertEquals(FollowerFollowingActivity_.class.getName(), followers.getComponent().getClassName());
        wall(home).findViewById(R.id.sdvAvatar).performClick();
        assertEquals(EditYourProfileActivity_.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /** The app's UserControllerInterface as ApplicationModule builds it, for the signed-in user. */
    private static UserControllerInterface users() {
        return AppLauncher.service(ApplicationModule_NewUserControllerFactory::create);
    }

    private static RecyclerView people(FollowerFollowingActivity_ screen) {
        return fragment(screen, DiscoverPeopleFragment.class).getView().findViewById(R.id.rvDiscoverPeople);
    }

    /**
     * Opens the screen while the backend holds its answers until the screen is up, as a network
     * would: WallFragment drops a profile that arrives before its window is attached, and the
     * profile editor writes only changed fields once its refresh has landed.
     */
    private static <T extends Activity> T overTheNetwork(Class<T> screen, Intent intent) throws InterruptedException {
        Store store = TestBackend.server().store;
        CountDownLatch held = new CountDownLatch(1);
        CountDownLatch shown = new CountDownLatch(1);
        // The side thread holds the store's monitor until shown is counted down or 10 seconds
        // pass, whichever comes first.
        new Thread(() -> {
            synchronized (store) {
                held.countDown();
                try {
                    shown.await(10, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    // The interrupt flag is restored and the thread falls out of the synchronized
                    // block, releasing the monitor.
                    Thread.currentThread().interrupt();
                }
            }
        }).start();
        // Building must wait until the monitor is really held; otherwise requests made during
        // setup could reach the store first.
        held.await();
        try {
            return Robolectric.buildActivity(screen, intent).setup().get();
        } finally {
            // This runs in finally, so the lock is released even if setup throws, instead of being
            // held for the full 10 seconds.
            shown.countDown();
        }
    }

    @Test
    public void followThenUnfollowOnAnotherUsersWall() throws Exception {
        User other = AppLauncher.signUp("followed");
        User me = AppLauncher.signUp("fan");
        Store store = TestBackend.server().store;
        home();
        YourWallActivity_ wall = overTheNetwork(YourWallActivity_.class,
                YourWallActivity_.intent(RuntimeEnvironment.getApplication()).userId(String.valueOf(other.getId())).get());
        waitFor("wall shown", () -> text(wall(wall), R.id.tvDisplayName).equals(other.getProfile().getDisplayName()));
        // A one-element array lets the anonymous receiver set a flag the test can poll, because a
        // captured local must be effectively final.
        boolean[] counted = {false};
        LocalBroadcastManager.getInstance(wall).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                counted[0] = true;
            }
        }, new IntentFilter("change_follow_number"));

        // The same tvFollow view toggles: this first click follows, and the second click below
        // asks for confirmation before it unfollows.
        wall(wall).findViewById(R.id.tvFollow).performClick();
        waitFor("followed", () -> store.follows(me.getId(), other.getId()));
        // the backend's "following" event updates my count; the wall still acts on the other user
        waitFor("following count event", () -> counted[0]);
        wall(wall).findViewById(R.id.tvFollow).performClick();
        // Idling the main looper commits the dialog fragment's transaction, so fragment() can find
        // ConfirmUnfollowDialog.
        shadowOf(Looper.getMainLooper()).idle();
        fragment(wall, ConfirmUnfollowDialog.class).getDialog().findViewById(R.id.tvUnfollow).performClick();
        waitFor("unfollowed", () -> !store.follows(me.getId(), other.getId()));
        // The follow was recorded against the other user only, never as a self-follow.
        assertFalse(store.follows(me.getId(), me.getId()));
    }

    /** My wall's menu → Edit profile. */
    private static EditYourProfileActivity_ editProfile(FragmentActivity home) throws InterruptedException {
        home.findViewById(R.id.relMyWall).performClick();
        // Any non-empty name will do here, since the callers check the editor's contents
        // themselves.
        waitFor("my wall shown", () -> text(wall(home), R.id.tvDisplayName).length() > 0);
        wall(home).findViewById(R.id.relMenuMyWall).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        fragment(home, MyProfileMenuDialog.class).getDialog().findViewById(R.id.tvEditProfile).performClick();
        // The intent started by the menu item is passed on unchanged, so the editor gets the same
        // extras the app supplied.
        return overTheNetwork(EditYourProfileActivity_.class, shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void editProfileSavesNameAndBioAndShowsThemAgain() throws Exception {
        User me = AppLauncher.signUp("editor");
        FragmentActivity home = (FragmentActivity) home();
        EditYourProfileActivity_ screen = editProfile(home);
        waitFor("name shown", () -> text(screen.getWindow().getDecorView(), R.id.activity_edit_profile_ed_name)
                .equals(me.getProfile().getDisplayName()));

        ((EditText) screen.findViewById(R.id.activity_edit_profile_ed_name)).setText("New Name");
        ((EditText) screen.findViewById(R.id.activity_edit_profile_ed_blo)).setText("About me");
        screen.findViewById(R.id.tvSave).performClick();
        // stored is fetched once, and the poll rereads its json on each round.
        Store.User stored = TestBackend.server().store.user(me.getId());
        // This is a substring check over the whole JSON, so it passes whichever fields hold the
        // two strings.
        waitFor("profile saved", () -> stored.json.toString().contains("New Name") && stored.json.toString().contains("About me"));

        // Reopening the editor checks that the saved values come back from the backend, not from
        // the first screen's fields.
        EditYourProfileActivity_ again = editProfile(home);
        waitFor("name and bio shown", () -> text(again.getWindow().getDecorView(), R.id.activity_edit_profile_ed_name).equals("New Name")
                && text(again.getWindow().getDecorView(), R.id.activity_edit_profile_ed_blo).equals("About me"));
    }

    @Test
    public void editProfileSavesThePickedPlacesCountry() throws Exception {
        User me = AppLauncher.signUp("traveller");
        home();
        // This editor is built directly, without holding the store, so its refresh may land before
        // the window is attached.
        EditYourProfileActivity_ screen = Robolectric.buildActivity(EditYourProfileActivity_.class,
                new Intent(RuntimeEnvironment.getApplication(), EditYourProfileActivity_.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        TextView country = screen.findViewById(R.id.activity_edit_profile_ed_country);
        country.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View search = fragment(screen, SearchLocationDialog.class).getView();
        ((EditText) search.findViewById(R.id.edtSearchContent)).setText("Paris");
        RecyclerView places = search.findViewById(R.id.place_recycler_view);
        // More than one result means the search reply has reached the adapter.
        waitFor("places found", () -> places.getAdapter().getItemCount() > 1);
        // Without a measure and layout pass the RecyclerView binds no rows, and
        // findViewHolderForAdapterPosition would return null.
        places.measure(0, 0);
        places.layout(0, 0, 1080, 1920);
        // The first result is picked, and the wait below expects it to be "Paris, France".
        places.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor("place picked", () -> country.getText().toString().equals("Paris, France"));

        screen.findViewById(R.id.tvSave).performClick();
        Store.User stored = TestBackend.server().store.user(me.getId());
        // The test waits for the key to appear before reading it, since the save is asynchronous.
        waitFor("country saved", () -> stored.json.has("register_country"));
        assertEquals("Paris, France", stored.json.get("register_country").getAsString());
        // the geocoded place's coordinates go along
        assertEquals(48.8566, stored.json.get("latitude").getAsDouble(), 0.001);
    }
}
