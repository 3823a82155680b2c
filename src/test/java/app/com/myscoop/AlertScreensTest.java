/*
 * Robolectric tests that run the app's alert screens against the test backend. The current user
 * posts a scoop through the app's ScoopController, while a second user, signed up first, favorites
 * or comments on it with plain HTTP calls carrying that user's token, so the notification reaches
 * the poster. Each test then launches the app from the splash screen through AppLauncher and
 * either follows the timeline's bell to the activity list or opens a push notification. It then
 * checks the intents the screens start, since Robolectric records started activities rather than
 * running them.
 */
package app.com.myscoop;

import static app.com.myscoop.AppLauncher.ok;
import static app.com.myscoop.FeedScreensTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.myscoop.activities.AlertActivity_;
import app.com.myscoop.activities.HomeActivity_;
import app.com.myscoop.activities.ReplyDetailActivity_;
import app.com.myscoop.activities.SplashScreenActivity_;
import app.com.myscoop.commons.Constants;
import app.com.myscoop.fragments.AlertFragment;
import app.com.myscoop.fragments.TimelineFragment;
import app.com.myscoop.infrastructures.ApplicationModule_NotificationInterfaceFactory;
import app.com.myscoop.infrastructures.ApplicationModule_ProScoopControllerInterfaceFactory;
import app.com.myscoop.models.Posts;
import app.com.myscoop.models.User;
import app.com.myscoop.services.posts.PostsPublicInfo;
import app.com.myscoop.services_new.notification_controller.NotificationInterface;
import app.com.myscoop.services_new.scoop_controller.ScoopControllerInterface;

import com.onesignal.OneSignal;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Activity notifications, opening a push notification, and live badges, run through the app's screens.
 */
@RunWith(RobolectricTestRunner.class)
public class AlertScreensTest {
    /**
     * Shared by all tests so that every posted scoop gets a distinct album file name.
     */
    private static final AtomicInteger COUNTER = new AtomicInteger();

    private ScoopControllerInterface scoopController;
    private NotificationInterface notifications;

    @BeforeClass
    public static void startBackend() {
        TestBackend.server();
    }

    /**
     * Services are built per test on the app's own wiring, and the preference write below runs
     * before any activity is launched.
     */
    @Before
    public void setUp() {
        scoopController = AppLauncher.service(ApplicationModule_ProScoopControllerInterfaceFactory::create);
        notifications = AppLauncher.service(ApplicationModule_NotificationInterfaceFactory::create);
        // a returning user: the camera tutorial has been seen
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("IS_SHOWED_CAMERA_TUTORIAL_2", true).apply();
    }

    /** A scoop posted by the current user through the app's ScoopController. */
    private Posts post(String caption) {
        PostsPublicInfo info = new PostsPublicInfo(false, 0, caption, 0, 0, null, null, 21.0, 105.8,
                "Hanoi", "Vietnam", 0f, 0f, null, null, null, null, null, 1, "VN", 0, "00:05", null, 2048.5,
                "1080x1920", "9:16", "mp4", 0, null, 0f, "device", "2024-01-01", 0);
        // The counter makes each album name unique; the first call in a run sends alert1.mp4.
        info.setAlbum_name(new String[] {"alert" + COUNTER.incrementAndGet() + ".mp4"});
        // ok fails the test if posting faults, so callers always receive a created scoop.
        return ok(scoopController.postPublicScoop(info));
    }

    /** Another user, on their own device, favorites the scoop. */
    private static void favoriteAs(User user, Posts scoop) throws Exception {
        // The request goes straight to the API with the other user's token, so the favorite
        // belongs to that user and not to the app's signed-in one.
        HttpURLConnection connection = (HttpURLConnection) new URL(Constants.NEW_API_SERVER_ROOT_URL
                + "scoops/" + scoop.getId() + "/favorite").openConnection();
        connection.setRequestMethod("POST");
        connection.setRequestProperty("USER-TOKEN", user.getAccessToken());
        connection.setDoOutput(true);
        // Closing the output stream sends an empty POST body, and the endpoint is expected to
        // answer 200.
        connection.getOutputStream().close();
        assertEquals(200, connection.getResponseCode());
    }

    /**
     * Searches only the activity's top-level fragments and returns the first of the requested
     * type, failing with an AssertionError that names the type when none is present.
     */
    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static Intent nextStarted(Activity activity) {
        // Takes the next recorded intent off Robolectric's queue, so a second call returns the one
        // after it.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        return next;
    }

    /** Another user, on their own device, comments on the scoop. */
    static void commentAs(User user, Posts scoop, String text) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(Constants.NEW_API_SERVER_ROOT_URL + "comments").openConnection();
        connection.setRequestMethod("POST");
        connection.setRequestProperty("USER-TOKEN", user.getAccessToken());
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            // The body is a JSON object with scoop_id and body; for scoop 5 it is
            // {"scoop_id":5,"body":"Nice one"}.
            out.write(new JSONObject().put("scoop_id", scoop.getId()).put("body", text).toString().getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, connection.getResponseCode());
    }

    /** Starts the app and opens the activity list from the timeline's bell. */
    private static FragmentActivity openAlerts() throws Exception {
        // Launching from the splash screen must end on the home screen, which holds the timeline
        // with the bell.
        Activity home = AppLauncher.launch(SplashScreenActivity_.class);
        assertEquals(HomeActivity_.class, home.getClass());

        fragment((FragmentActivity) home, TimelineFragment.class).getView().findViewById(R.id.relAlert).performClick();

        Intent next = nextStarted(home);
        assertEquals(AlertActivity_.class.getName(), next.getComponent().getClassName());
        // The alert activity is built by hand from the recorded intent and taken through its full
        // setup, so its fragment and list exist.
        return Robolectric.buildActivity(AlertActivity_.class, next).setup().get();
    }

    @Test
    public void activityListsWhoFavoritedMyScoopAndATapOpensIt() throws Exception {
        User fan = AppLauncher.signUp("alertfan");
        // The author is signed up last so that the author is the current user who posts, while the
        // fan acts only through its token.
        AppLauncher.signUp("alertauthor");
        Posts scoop = post("Like me");
        favoriteAs(fan, scoop);
        FragmentActivity alerts = openAlerts();
        RecyclerView list = fragment(alerts, AlertFragment.class).getView().findViewById(R.id.recyclerView);
        // The first row must be bound before the count is read and before the row is tapped.
        await(() -> list.findViewHolderForAdapterPosition(0) != null);
        assertEquals(1, list.getAdapter().getItemCount());

        // Tapping the row must start the reply detail for this scoop, keyed by its id as a string
        // in mPostId.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent detail = nextStarted(alerts);
        assertEquals(ReplyDetailActivity_.class.getName(), detail.getComponent().getClassName());
        assertEquals(String.valueOf(scoop.getId()), detail.getStringExtra("mPostId"));
        // The first notification's unseen count must drop to zero after the tap.
        await(() -> ok(notifications.getNotification(1, 10)).get(0).getUnseen() == 0);
    }

    @Test
    public void activityListTellsWhoCommentedOnMyScoop() throws Exception {
        User fan = AppLauncher.signUp("alertcommenter");
        AppLauncher.signUp("alertauthor");
        Posts scoop = post("Say something");
        commentAs(fan, scoop, "Nice one");

        RecyclerView list = fragment(openAlerts(), AlertFragment.class).getView().findViewById(R.id.recyclerView);
        await(() -> list.findViewHolderForAdapterPosition(0) != null);

        TextView content = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvNotificationContent);
        // The row text starts with U+200E, the left-to-right mark, before the commenter's display
        // name.
        assertEquals("\u200E" + fan.getProfile().getDisplayName() + " commented on your scoop", content.getText().toString());
    }

    @Test
    public void openingAPushNotificationOpensItsScoop() throws Exception {
        User fan = AppLauncher.signUp("pushfan");
        AppLauncher.signUp("pushauthor");
        Posts scoop = post("Pushed");
        favoriteAs(fan, scoop);

        // the push of the favorite, as the server sends it, opened from the notification shade
        OneSignal.handleNotificationOpen(new JSONObject().put("categories", 3).put("scoop_id", scoop.getId()));
        // Idling runs the open handler, which starts the home screen from the application rather
        // than from an activity, so the intent is read off the application.
        shadowOf(Looper.getMainLooper()).idle();
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HomeActivity_.class.getName(), home.getComponent().getClassName());
        // Launching from that intent follows whatever the home screen starts next, which must be
        // the reply detail for the pushed scoop.
        Activity screen = AppLauncher.launch(home);

        assertEquals(ReplyDetailActivity_.class, screen.getClass());
        assertEquals(String.valueOf(scoop.getId()), screen.getIntent().getStringExtra("mPostId"));
    }

    @Test
    public void aNewFavoriteLightsTheAlertBadgeLive() throws Exception {
        User fan = AppLauncher.signUp("livefan");
        AppLauncher.signUp("liveauthor");
        Posts scoop = post("Live");
        Activity home = AppLauncher.launch(SplashScreenActivity_.class);
        assertEquals(HomeActivity_.class, home.getClass());
        View timeline = fragment((FragmentActivity) home, TimelineFragment.class).getView();
        View badge = timeline.findViewById(R.id.alertNotificationPoint);
        // The badge is hidden before anyone acts, so if it shows later, only the new favorite can
        // have caused it.
        assertFalse(badge.isShown());

        favoriteAs(fan, scoop);

        // The badge must appear while the home screen stays open with no relaunch, and the bell
        // icon must turn selected.
        await(badge::isShown);
        assertTrue(timeline.findViewById(R.id.ivAlert).isSelected());
    }
}
