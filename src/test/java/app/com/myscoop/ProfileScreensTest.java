package app.com.myscoop;

import static app.com.myscoop.CommentScreensTest.fragment;
import static app.com.myscoop.CommentScreensTest.home;
import static app.com.myscoop.CommentScreensTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.com.myscoop.activities.EditYourProfileActivity_;
import app.com.myscoop.activities.FollowerFollowingActivity_;
import app.com.myscoop.activities.YourWallActivity_;
import app.com.myscoop.dialogs.ConfirmUnfollowDialog;
import app.com.myscoop.dialogs.YourProfileMenuDialog;
import app.com.myscoop.enums.DISCOVER_PEOPLE_MODE;
import app.com.myscoop.fragments.DiscoverPeopleFragment;
import app.com.myscoop.fragments.WallFragment;
import app.com.myscoop.infrastructures.ApplicationModule;
import app.com.myscoop.infrastructures.ApplicationModule_NewUserControllerFactory;
import app.com.myscoop.infrastructures.ApplicationModule_ProvideAuthenticationServiceFactory;
import app.com.myscoop.infrastructures.ApplicationModule_ProvideNetworkProviderFactory;
import app.com.myscoop.infrastructures.ApplicationModule_ProvideSwitchAccountServiceFactory;
import app.com.myscoop.models.User;
import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services.authentication.SwitchAccountServiceInterface;
import app.com.myscoop.services.network.NetworkProviderInterface;
import app.com.myscoop.services_new.new_user_controller.UserControllerInterface;

import backend.Store;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Jobs 31-36: walls, follows, follower lists, profile edits and blocks through the profile screens.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileScreensTest {
    @BeforeClass
    public static void startBackend() {
        TestBackend.server();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static View wall(FragmentActivity activity) {
        return fragment(activity, WallFragment.class).getView();
    }

    /**
     * Opens the user's wall. WallFragment drops a profile that arrives before its window is
     * attached (handleProfileResult checks isVisible()), which a local backend can win; like a
     * person, the test then opens the wall again.
     */
    private static YourWallActivity_ yourWall(User user) throws InterruptedException {
        for (int attempt = 0; ; attempt++) {
            YourWallActivity_ screen = Robolectric.buildActivity(YourWallActivity_.class,
                    YourWallActivity_.intent(RuntimeEnvironment.getApplication()).userId(String.valueOf(user.getId())).get())
                    .setup().get();
            long end = System.currentTimeMillis() + 5000;
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                if (text(wall(screen), R.id.tvDisplayName).equals("Test " + user.getUsername())) {
                    return screen;
                }
                Thread.sleep(20);
            }
            assertTrue("wall not shown", attempt < 5);
            screen.finish();
        }
    }

    @Test
    public void myWallShowsMeAndLeadsToFollowersAndTheEditor() throws Exception {
        User me = AppLauncher.signUp("wallowner");
        FragmentActivity home = (FragmentActivity) home();

        home.findViewById(R.id.relMyWall).performClick();
        waitFor("my wall shown", () -> text(wall(home), R.id.tvDisplayName).equals("Test wallowner"));
        assertEquals("0", text(wall(home), R.id.tvFollowers));

        wall(home).findViewById(R.id.linFollower).performClick();
        Intent followers = shadowOf(home).getNextStartedActivity();
        assertEquals(FollowerFollowingActivity_.class.getName(), followers.getComponent().getClassName());
        wall(home).findViewById(R.id.sdvAvatar).performClick();
        assertEquals(EditYourProfileActivity_.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /** The app's UserControllerInterface as ApplicationModule builds it, for the signed-in user. */
    private static UserControllerInterface users() {
        ApplicationModule module = new ApplicationModule(RuntimeEnvironment.getApplication());
        NetworkProviderInterface network = ApplicationModule_ProvideNetworkProviderFactory.create(module).get();
        SwitchAccountServiceInterface accounts = ApplicationModule_ProvideSwitchAccountServiceFactory.create(module).get();
        AuthenticationServiceInterface auth = ApplicationModule_ProvideAuthenticationServiceFactory
                .create(module, () -> network, () -> accounts).get();
        return ApplicationModule_NewUserControllerFactory.create(module, () -> network, () -> auth).get();
    }

    private static RecyclerView people(FollowerFollowingActivity_ screen) {
        return fragment(screen, DiscoverPeopleFragment.class).getView().findViewById(R.id.rvDiscoverPeople);
    }

    @Test
    public void myFollowingListAndItsSearch() throws Exception {
        User first = AppLauncher.signUp("listfirst");
        User second = AppLauncher.signUp("listsecond");
        User owner = AppLauncher.signUp("listowner");
        UserControllerInterface users = users();
        assertFalse(users.followUser(first.getId()).isFaulted());
        assertFalse(users.followUser(second.getId()).isFaulted());
        home();

        FollowerFollowingActivity_ screen = Robolectric.buildActivity(FollowerFollowingActivity_.class,
                FollowerFollowingActivity_.intent(RuntimeEnvironment.getApplication())
                        .discover_people_mode(DISCOVER_PEOPLE_MODE.MY_FOLLOWING).get()).setup().get();
        waitFor("following listed", () -> people(screen).getAdapter() != null && people(screen).getAdapter().getItemCount() == 2);

        EditText search = screen.findViewById(R.id.edtSearch);
        search.setText("listsecond");
        search.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitFor("search result", () -> people(screen).getAdapter().getItemCount() == 1);
    }

    @Test
    public void editProfileSavesNameAndBio() throws Exception {
        User me = AppLauncher.signUp("editor");
        home();
        EditYourProfileActivity_ screen = Robolectric.buildActivity(EditYourProfileActivity_.class,
                new Intent(RuntimeEnvironment.getApplication(), EditYourProfileActivity_.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ((EditText) screen.findViewById(R.id.activity_edit_profile_ed_name)).setText("New Name");
        ((EditText) screen.findViewById(R.id.activity_edit_profile_ed_blo)).setText("About me");
        screen.findViewById(R.id.tvSave).performClick();
        Store.User stored = TestBackend.server().store.user(me.getId());
        waitFor("profile saved", () -> stored.json.toString().contains("New Name") && stored.json.toString().contains("About me"));
    }

    @Test
    public void blockFromTheWallMenuListsTheUserAndUnblockRemovesThem() throws Exception {
        User other = AppLauncher.signUp("blocked");
        User me = AppLauncher.signUp("blocker");
        Store store = TestBackend.server().store;
        home();
        YourWallActivity_ wall = yourWall(other);

        wall(wall).findViewById(R.id.relMenuMyWall).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        fragment(wall, YourProfileMenuDialog.class).getDialog()
                .findViewById(R.id.tvBlockUser).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((DialogFragment) wall.getSupportFragmentManager().findFragmentByTag("BlockDialog")).getDialog()
                .findViewById(R.id.tvBlock).performClick();
        waitFor("blocked", () -> store.blocked(me.getId(), other.getId()));

        FollowerFollowingActivity_ screen = Robolectric.buildActivity(FollowerFollowingActivity_.class,
                FollowerFollowingActivity_.intent(RuntimeEnvironment.getApplication())
                        .discover_people_mode(DISCOVER_PEOPLE_MODE.BLOCKED_USER).get()).setup().get();
        waitFor("blocked listed", () -> people(screen).getAdapter() != null && people(screen).getAdapter().getItemCount() == 1);
        people(screen).measure(0, 0);
        people(screen).layout(0, 0, 1080, 1920);
        people(screen).getChildAt(0).findViewById(R.id.tvUnblock).performClick();
        waitFor("unblocked", () -> !store.blocked(me.getId(), other.getId()));
    }
}
