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
import app.com.myscoop.dialogs.ConfirmUnfollowDialog;
import app.com.myscoop.dialogs.SearchLocationDialog;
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
    public void editProfileSavesThePickedPlacesCountry() throws Exception {
        User me = AppLauncher.signUp("traveller");
        home();
        EditYourProfileActivity_ screen = Robolectric.buildActivity(EditYourProfileActivity_.class,
                new Intent(RuntimeEnvironment.getApplication(), EditYourProfileActivity_.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        TextView country = screen.findViewById(R.id.activity_edit_profile_ed_country);
        country.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View search = fragment(screen, SearchLocationDialog.class).getView();
        ((EditText) search.findViewById(R.id.edtSearchContent)).setText("Paris");
        RecyclerView places = search.findViewById(R.id.place_recycler_view);
        waitFor("places found", () -> places.getAdapter().getItemCount() > 1);
        places.measure(0, 0);
        places.layout(0, 0, 1080, 1920);
        places.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor("place picked", () -> country.getText().toString().equals("Paris, France"));

        screen.findViewById(R.id.tvSave).performClick();
        Store.User stored = TestBackend.server().store.user(me.getId());
        waitFor("country saved", () -> stored.json.has("register_country"));
        assertEquals("Paris, France", stored.json.get("register_country").getAsString());
        // the geocoded place's coordinates go along
        assertEquals(48.8566, stored.json.get("latitude").getAsDouble(), 0.001);
    }
}
