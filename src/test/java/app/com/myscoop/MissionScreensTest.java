/*
 * Drives the mission screens under Robolectric against the test backend. Activities are built from
 * the intents the app itself started, their views are clicked, and outcomes are checked both on
 * screen and through the mission controller. The app does background work on real threads, so
 * waitFor polls a condition while idling the main looper and fails after twenty seconds. Small
 * static helpers launch Home, replay started intents, click views and dialog buttons, place the
 * device, and read map markers. The user who acts is whoever signed up or signed in last, and
 * media files come from an external ffmpeg process.
 */
package app.com.myscoop;

import static app.com.myscoop.AppLauncher.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.EditText;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.myscoop.activities.HomeActivity_;
import app.com.myscoop.activities.PostScoopActivity1_;
import app.com.myscoop.activities.camera.CameraBlankActivity_;
import app.com.myscoop.activities.camera.DefaultCameraActivity2_;
import app.com.myscoop.enums.TemplateMode;
import app.com.myscoop.activities.SplashScreenActivity_;
import app.com.myscoop.activities.EditVideoPhotos.CropPhotoPortraitActivity_;
import app.com.myscoop.activities.mission.CertifiedPublisherActivity_;
import app.com.myscoop.activities.mission.CreateMissionActivity_;
import app.com.myscoop.activities.mission.EditMissionActivity_;
import app.com.myscoop.activities.mission.FindUserAroundMissionActivity_;
import app.com.myscoop.activities.mission.PickALocationActivity_;
import app.com.myscoop.activities.mission.ForWhomActivity_;
import app.com.myscoop.activities.mission.MissionDetailActivity_;
import app.com.myscoop.activities.mission.SentMissionDetailActivity_;
import app.com.myscoop.activities.mission.ThankYouActivity_;
import app.com.myscoop.services.CacheService_;
import app.com.myscoop.activities.mission.PrivateMissionActivity_;
import app.com.myscoop.activities.mission_new.AcceptedActivity_;
import app.com.myscoop.activities.mission_new.MapMissionActivity_;
import app.com.myscoop.dialogs.CreateMissionMenuDialog_;
import app.com.myscoop.fragments.mission.PublicMissionsFragment;
import app.com.myscoop.infrastructures.ApplicationModule_ProMissionControllerInterfaceFactory;
import app.com.myscoop.models.CountryCodeInfo;
import app.com.myscoop.models.LoginInfo;
import app.com.myscoop.models.User;
import app.com.myscoop.models.mission.Mission;
import app.com.myscoop.models.mission.MissionResponse;
import app.com.myscoop.services_new.mission_controller.MissionControllerInterface;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.Gson;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import static org.junit.Assert.assertSame;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import app.com.myscoop.adapters.mission.PublicMissionAdapter;
import app.com.myscoop.adapters.mission.SentScoopAdapter;
import app.com.myscoop.models.Posts;
import app.com.myscoop.models.mission.MissionUser;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * Missions through their screens: browsing, the detail with accept and decline.
 */
@RunWith(RobolectricTestRunner.class)
public class MissionScreensTest {
    @BeforeClass
    public static void startBackend() {
        // Obtains the shared test server before any activity or controller calls it.
        TestBackend.server();
    }

    /** Idles the main looper until the condition holds (background work runs on real threads). */
    static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        // The deadline is twenty seconds from now. The condition is checked before any idling, so
        // one that already holds returns at once.
        long end = System.currentTimeMillis() + 20000;
        while (!Boolean.TRUE.equals(condition.call())) {
            // Fails with the label once past the deadline, for example "timed out: detail shown".
            assertTrue("timed out: " + what, System.currentTimeMillis() < end);
            // Advancing the looper clock by 50 ms runs posted and delayed UI work. The short real
            // sleep lets background threads progress between checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    static int items(Activity activity, int recycler) {
        RecyclerView view = activity.findViewById(recycler);
        // A list that has no adapter yet counts as empty rather than failing.
        return view.getAdapter() == null ? 0 : view.getAdapter().getItemCount();
    }

    static MissionControllerInterface missions() {
        // Builds the mission controller from its module factory through service on every call.
        return AppLauncher.service(ApplicationModule_ProMissionControllerInterfaceFactory::create);
    }

    /** A worldwide mission (type 2) posted by the current user. */
    static MissionResponse postMission(String place) {
        // Type 2 with an empty country code at 0,0 and a budget of 50, which the edit screen test
        // later expects to see again.
        return ok(missions().addMission(new Mission(3, "UTC", place, "", "City", 0, 0, "1", 50,
                "Film the #market", 0, 0, 2, "header.jpg", "en", "market")));
    }

    static Activity home(String username) throws Exception {
        AppLauncher.signUp(username);
        return launchHome();
    }

    /** Launches the app for the signed-in user, past the camera tutorial, to Home. */
    static Activity launchHome() throws Exception {
        // The camera tutorial flag is set in the default preferences before launch, and the launch
        // must end on HomeActivity_, as the class check enforces.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("IS_SHOWED_CAMERA_TUTORIAL_2", true).apply();
        Activity home = AppLauncher.launch(SplashScreenActivity_.class);
        assertEquals(HomeActivity_.class, home.getClass());
        return home;
    }

    static Intent next(Activity activity) {
        // Takes the next activity the screen asked to start. Null would mean the click started
        // nothing, so that fails the test.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        // The failure message is the id's resource name, which shows which view was missing.
        assertNotNull(activity.getResources().getResourceEntryName(id), view);
        view.performClick();
        // Idling runs the work the click posted before the caller inspects the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks a button of the dialog fragment shown under that tag. */
    static void dialogButton(Activity activity, String tag, int button) {
        // Dialog fragments are found by the tag they were shown with, and their buttons are looked
        // up in the fragment's own view.
        Fragment dialog = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag, dialog);
        dialog.getView().findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void missionTabOpensPrivateAcceptedAndMapScreens() throws Exception {
        // The owner posts a worldwide mission first. Signing up the scooper in home then makes the
        // scooper the user who accepts.
        AppLauncher.signUp("browseowner");
        MissionResponse mission = postMission("Browse market");
        Activity home = home("browsescooper");
        ok(missions().acceptMission(mission.getId()));

        click(home, R.id.relMission);
        // The tab's views appear only after the click is handled, so finding one of them shows the
        // tab is built.
        waitFor("mission tab", () -> home.findViewById(R.id.my_missions_tv) != null);
        // the public mission pages list the worldwide mission
        waitFor("public missions listed", () -> {
            // Public mission pages live in the child fragment managers of added fragments. A
            // fragment that is not added contributes no pages.
            for (Fragment fragment : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
                for (Fragment page : fragment.isAdded() ? fragment.getChildFragmentManager().getFragments() : java.util.List.<Fragment>of()) {
                    // A page counts only if it is a PublicMissionsFragment with a view whose list
                    // has at least one row.
                    RecyclerView list = page instanceof PublicMissionsFragment && page.getView() != null
                            ? PaymentScreensTest.recyclerIn(page.getView()) : null;
                    if (list != null && list.getAdapter() != null && list.getAdapter().getItemCount() >= 1) {
                        return true;
                    }
                }
            }
            return false;
        });

        click(home, R.id.my_missions_tv);
        Intent accepted = next(home);
        assertEquals(AcceptedActivity_.class.getName(), accepted.getComponent().getClassName());
        // Robolectric records startActivity without running the new screen. The recorded intent is
        // therefore used to build that activity here, as with every screen below.
        Activity acceptedScreen = Robolectric.buildActivity(AcceptedActivity_.class, accepted).setup().get();
        waitFor("accepted missions listed", () -> items(acceptedScreen, R.id.recycler_view) >= 1);

        click(home, R.id.toolbar_private_image);
        Intent forYou = next(home);
        assertEquals(PrivateMissionActivity_.class.getName(), forYou.getComponent().getClassName());
        Activity privateScreen = Robolectric.buildActivity(PrivateMissionActivity_.class, forYou).setup().get();
        // The private screen counts as loaded once its start progress bar is no longer visible.
        // Its contents are not checked.
        waitFor("private missions loaded", () -> privateScreen.findViewById(R.id.start_progress_bar).getVisibility() != View.VISIBLE);

        click(home, R.id.map_layout);
        Intent map = next(home);
        assertEquals(MapMissionActivity_.class.getName(), map.getComponent().getClassName());
        // The map screen only has to build without an error.
        Robolectric.buildActivity(MapMissionActivity_.class, map).setup();
    }

    /** The mission's detail as the scooper opens it, after a tap on accept. */
    static Activity tapAccept(MissionResponse mission) throws Exception {
        // Opens the detail for the mission id through the generated intent builder.
        Activity detail = Robolectric.buildActivity(MissionDetailActivity_.class,
                MissionDetailActivity_.intent(RuntimeEnvironment.getApplication()).missionId(mission.getId()).get())
                .setup().get();
        // isShown needs the view and all its ancestors to be visible, so this waits until the
        // detail offers accept.
        waitFor("detail shown", () -> detail.findViewById(R.id.public_accept_layout).isShown());
        click(detail, R.id.public_accept_layout);
        return detail;
    }

    @Test
    public void aScooperAcceptsThenDeclinesAWorldwideMission() throws Exception {
        AppLauncher.signUp("detailowner");
        MissionResponse mission = postMission("Detail market");
        AppLauncher.signUp("detailscooper");

        Activity detail = tapAccept(mission);
        // Acceptance is confirmed on the server before checking that the screen now shows the
        // send-scoop button.
        waitFor("accepted", () -> ok(missions().getDetailMission(mission.getId())).isYouAreAccepted());
        waitFor("send-scoop button", () -> detail.findViewById(R.id.scoop_tv_2).getVisibility() == View.VISIBLE);

        click(detail, R.id.decline_tv);
        // Declining asks for confirmation in a DialogWithTitle. Its first button confirms, after
        // which the detail closes and the server no longer marks the user accepted.
        dialogButton(detail, "DialogWithTitle", R.id.dialog_button_1);
        waitFor("declined", detail::isFinishing);
        assertFalse(ok(missions().getDetailMission(mission.getId())).isYouAreAccepted());
    }

    /** A small picture made by ffmpeg. */
    static File picture(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".jpg");
        // The lavfi color source writes a single blue 320x180 frame, and the output format follows
        // the .jpg name. -y overwrites a file left from an earlier run.
        Process ffmpeg = new ProcessBuilder("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i",
                "color=c=blue:s=320x180", "-frames:v", "1", file.getAbsolutePath()).inheritIO().start();
        // A nonzero exit status fails here, rather than later when the file is read.
        assertEquals(0, ffmpeg.waitFor());
        return file;
    }

    static Fragment dialogOf(Activity activity, Class<?> type) {
        // Returns the first fragment of that class, for dialogs that are easier to find by type
        // than by tag.
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        // No match fails the test, naming the expected class.
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void anOrdinaryUserGetsTheLimitedDialogWhenHiring() throws Exception {
        // Unlike the French hiring test, this stored user is given no business_type. Sending is
        // refused with the limited dialog, and nothing reaches the server.
        Activity home = home("hireordinary");

        click(home, R.id.relMission);
        click(home, R.id.hire_a_scooper_tv);
        Intent forWhom = next(home);
        assertEquals(ForWhomActivity_.class.getName(), forWhom.getComponent().getClassName());
        Activity whom = Robolectric.buildActivity(ForWhomActivity_.class, forWhom).setup().get();
        click(whom, R.id.worldwide_layout);
        Activity create = Robolectric.buildActivity(CreateMissionActivity_.class, next(whom)).setup().get();

        click(create, R.id.fl_send_mission);
        Fragment limited = ((FragmentActivity) create).getSupportFragmentManager().findFragmentByTag("SimpleInformDialog");
        assertNotNull(limited);
        // Only the first ten characters of the string resource are looked for, so the rest of the
        // message may be formatted freely.
        assertTrue(((android.widget.TextView) limited.getView().findViewById(R.id.message_tv)).getText().toString()
                .contains(create.getString(R.string.this_feature_is_limited).substring(0, 10)));
        // Nothing was posted, so the user's sent list stays empty.
        assertTrue(ok(missions().getSentMissions(1, 10, -1)).isEmpty());
    }

    @Test
    public void aHiredMissionIsSentInTheLanguageDetectedFromItsDescription() throws Exception {
        User scooper = AppLauncher.signUp("frenchscooper");
        User hirer = AppLauncher.signUp("frenchhirer");
        // The hirer's stored record is changed directly on the backend, setting business_type to
        // 2, and they sign in again before opening the screen.
        TestBackend.server().store.user(hirer.getId()).json.addProperty("business_type", 2);
        signIn(hirer);
        // hiring the scooper from their profile, at the hirer's place
        Activity create = Robolectric.buildActivity(CreateMissionActivity_.class, CreateMissionActivity_.intent(RuntimeEnvironment.getApplication())
                .userId(scooper.getId()).displayName(scooper.getUsername()).strLocation("Paris").city("Paris").countryCode("FR")
                .latitude(48.8566).longitude(2.3522).get()).setup().get();

        // Each section is opened and then confirmed with action_done_tv: about with a French
        // description, then time, then template.
        click(create, R.id.about_layout);
        ((EditText) create.findViewById(R.id.et_scoop_about)).setText("Filmez le marché et la rue pour les nouvelles");
        click(create, R.id.action_done_tv);
        click(create, R.id.time_layout);
        click(create, R.id.action_done_tv);
        click(create, R.id.template_layout);
        click(create, R.id.action_done_tv);
        // opening and closing the budget keeps it unpaid
        click(create, R.id.budget_layout);
        click(create, R.id.budget_layout);
        // Sending finishes the screen with the created mission as JSON in the "data" extra. Gson
        // turns it back into a MissionResponse to get its id.
        click(create, R.id.fl_send_mission);

        waitFor("mission sent", create::isFinishing);
        MissionResponse sent = new Gson().fromJson(shadowOf(create).getResultIntent().getStringExtra("data"), MissionResponse.class);
        // The stored language is fr, the language of the description typed above.
        assertEquals("fr", ok(missions().getDetailMission(sent.getId())).getLanguage());
    }

    /** The owner's detail of a sent mission, with its menu opened. */
    static Activity missionMenu(MissionResponse mission) throws Exception {
        // The owner's sent-mission detail is opened for the mission id.
        Activity detail = Robolectric.buildActivity(SentMissionDetailActivity_.class,
                SentMissionDetailActivity_.intent(RuntimeEnvironment.getApplication()).missionId(mission.getId()).get())
                .setup().get();
        // The menu button is clicked only after the detail's list shows a row.
        waitFor("detail loaded", () -> items(detail, R.id.recycler_view) >= 1);
        click(detail, R.id.fl_menu);
        return detail;
    }

    @Test
    public void theOwnerEndsAPostedMissionFromItsMenu() throws Exception {
        AppLauncher.signUp("manageowner");
        MissionResponse mission = postMission("Manage market");

        Activity detail = missionMenu(mission);
        // The edit menu is found by class. end_mission_tv leads to a SimpleInformDialog whose
        // first button confirms ending.
        Fragment menu = dialogOf(detail, app.com.myscoop.dialogs.EditMissionMenuDialog.class);
        menu.getView().findViewById(R.id.end_mission_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        dialogButton(detail, "SimpleInformDialog", R.id.dialog_button_1);

        // Ending shows on the server as status 2, the same status deactiveMission leaves.
        waitFor("mission ended", () -> ok(missions().getDetailMission(mission.getId())).getStatus() == 2);
        waitFor("detail closed", detail::isFinishing);
    }

    @Test
    public void openingAndClosingTheBudgetWhileEditingKeepsTheMissionsBudget() throws Exception {
        AppLauncher.signUp("budgetowner");
        MissionResponse mission = postMission("Budget market");

        Activity detail = missionMenu(mission);
        // edit_caption_tv on the menu starts the edit screen, whose intent is built below.
        dialogOf(detail, app.com.myscoop.dialogs.EditMissionMenuDialog.class).getView().findViewById(R.id.edit_caption_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Activity edit = Robolectric.buildActivity(EditMissionActivity_.class, next(detail)).setup().get();

        // Opening and then closing the budget must leave the text as budget_usd2 formatted with
        // 50, the price postMission gave.
        click(edit, R.id.budget_layout);
        click(edit, R.id.budget_layout);
        assertEquals(edit.getString(R.string.budget_usd2, 50), ((TextView) edit.findViewById(R.id.budget_tv)).getText().toString());
    }

    @Test
    public void anAcceptedScooperSendsAPhotoToTheMission() throws Exception {
        AppLauncher.signUp("sendowner");
        MissionResponse mission = postMission("Send market");
        User scooper = PostScreensTest.signIn("sendscooper");
        ok(missions().acceptMission(mission.getId()));

        Activity detail = Robolectric.buildActivity(MissionDetailActivity_.class,
                MissionDetailActivity_.intent(RuntimeEnvironment.getApplication()).missionId(mission.getId()).get())
                .setup().get();
        waitFor("send-scoop button", () -> detail.findViewById(R.id.scoop_tv_2).getVisibility() == View.VISIBLE);
        // Either of the two camera screens is accepted as the target of the send-scoop button.
        click(detail, R.id.scoop_tv_2);
        String camera = next(detail).getComponent().getClassName();
        assertTrue(camera, camera.equals(CameraBlankActivity_.class.getName())
                || camera.equals(DefaultCameraActivity2_.class.getName()));

        // the camera's capture, then its hand-off to the post screen with the mission
        File photo = PostScreensTest.media("mission.jpg", "-f", "lavfi", "-i", "testsrc=size=320x240", "-frames:v", "1");
        // The photo path and photo mode are put in CacheService_ by hand, where the post screen is
        // given the same photo.
        CacheService_ cache = CacheService_.getInstance_(RuntimeEnvironment.getApplication());
        cache.setMediaPath(photo.getPath());
        cache.setVideoMode(false);
        // The post screen receives the mission id through mMissionId and a new draft id taken from
        // the clock.
        Activity post = Robolectric.buildActivity(PostScoopActivity1_.class, PostScoopActivity1_.intent(RuntimeEnvironment.getApplication())
                .templateMode(TemplateMode.CAMERA).photoPath(photo.getPath()).newDraftId(System.currentTimeMillis())
                .mMissionId(mission.getId()).get()).setup().get();
        // Half a second of looper time runs the screen's posted work before the post button is
        // clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        click(post, R.id.flPost);
        // The stored scoop by this scooper must carry the mission's id in its JSON, and the
        // mission's scoop list must then be non-empty.
        backend.Store.Scoop sent = PostScreensTest.await(() -> PostScreensTest.scoopBy(scooper));
        assertEquals(mission.getId(), sent.json.get("mission_id").getAsLong());
        waitFor("listed on the mission", () -> !ok(missions().getScoopsFromAMission(mission.getId(), 1, 10)).isEmpty());
    }

    @Test
    public void aCertifiedPublisherRequestIsSentAndItsMissionsLeftAreRead() throws Exception {
        User user = AppLauncher.signUp("certified");
        Activity form = Robolectric.buildActivity(CertifiedPublisherActivity_.class,
                CertifiedPublisherActivity_.intent(RuntimeEnvironment.getApplication()).get()).setup().get();
        // The same text fills five fields, and the email field gets an address separately.
        for (int field : new int[] {R.id.surname_et, R.id.business_name_et, R.id.business_address_et,
                R.id.business_phone_et, R.id.business_desc_et}) {
            ((EditText) form.findViewById(field)).setText("Hanoi Press");
        }
        ((EditText) form.findViewById(R.id.business_email_et)).setText("press@example.org");
        click(form, R.id.submit_tv);
        // Submitting closes the form and leaves business_type 1 on the stored user.
        waitFor("request sent", form::isFinishing);
        backend.Store.User stored = TestBackend.server().store.user(user.getId());
        assertEquals(1, stored.json.get("business_type").getAsInt());

        // the request was approved, and the publisher posted one public mission
        stored.json.addProperty("business_type", 2);
        // After the change to 2, the user posts one public mission, which the dialog's public
        // count must reflect.
        postMission("Certified market");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CreateMissionMenuDialog_ menu = new CreateMissionMenuDialog_();
        Bundle counts = new Bundle();
        counts.putInt("mission_private", -1);
        menu.setArguments(counts);
        // The menu is shown in a bare FragmentActivity host, so its counts come only from the
        // dialog's own loading.
        menu.show(host.getSupportFragmentManager(), "CreateMissionMenuDialog");
        // With one public mission posted, the public count reads "2 missions left" and the private
        // count "3 missions left".
        waitFor("missions left", () -> menu.getView() != null && "2 missions left".equals(
                ((TextView) menu.getView().findViewById(R.id.num_public_tv)).getText().toString()));
        assertEquals("3 missions left", ((TextView) menu.getView().findViewById(R.id.num_private_tv)).getText().toString());
    }

    /** A local mission (type 1) at the place, posted by the current user. */
    static MissionResponse postLocal(String place, double latitude, double longitude) {
        return ok(missions().addMission(new Mission(3, "Asia/Ho_Chi_Minh", place, "VN", "Ho Chi Minh City", latitude, longitude,
                "1", 50, "Film the #street", 0, 0, 1, "", "en", "street")));
    }

    /** Grants the location permission and puts this device at the place, as its GPS would. */
    static void hostAt(double latitude, double longitude) {
        // Both location permissions are granted, then simulateLocation feeds the shadow
        // LocationManager a GPS fix stamped with the current time.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .simulateLocation(location);
    }

    /** Signs the user in again through the app's AuthControllerInterface. */
    static void signIn(User user) {
        ok(AppLauncher.authController().login(new LoginInfo(user.getUsername(), "secret"), false));
    }

    /** The map the screen's map view shows. */
    static GoogleMap mapOf(Activity activity) throws Exception {
        // A one-element array lets the callback store the map. getMapAsync delivers it later, so
        // waitFor waits until it is set.
        GoogleMap[] map = new GoogleMap[1];
        ((MapView) activity.findViewById(R.id.map_view)).getMapAsync(ready -> map[0] = ready);
        waitFor("map ready", () -> map[0] != null);
        return map[0];
    }

    static Set<LatLng> markers(GoogleMap map) {
        Set<LatLng> positions = new HashSet<>();
        // Positions go into a set, so containsAll ignores marker order and any extra markers.
        for (Marker marker : map.getMarkers()) {
            positions.add(marker.getPosition());
        }
        return positions;
    }

    @Test
    public void aScooperNearALocalMissionAcceptsItAndThePublisherSeesThem() throws Exception {
        User owner = AppLauncher.signUp("localowner");
        MissionResponse mission = postLocal("Tao Dan Park", 10.7745, 106.6925);
        AppLauncher.signUp("localscooper");
        // The device is placed a short distance from the park before accept is tapped.
        hostAt(10.7800, 106.6990);

        Activity detail = tapAccept(mission);
        waitFor("accepted", () -> ok(missions().getDetailMission(mission.getId())).isYouAreAccepted());

        // the publisher's own mission screen counts the scooper
        signIn(owner);
        Activity sent = Robolectric.buildActivity(SentMissionDetailActivity_.class,
                SentMissionDetailActivity_.intent(RuntimeEnvironment.getApplication()).missionId(mission.getId()).get())
                .setup().get();
        // The title only has to start with accepted_by formatted with "1".
        String acceptedBy = sent.getString(R.string.accepted_by, "1");
        waitFor("accepted by one scooper", () -> {
            android.widget.TextView title = sent.findViewById(R.id.title_tv);
            return title != null && title.getText().toString().startsWith(acceptedBy);
        });
    }

    @Test
    public void aScooperTooFarFromALocalMissionGetsDirectionsToIt() throws Exception {
        AppLauncher.signUp("farowner");
        MissionResponse mission = postLocal("Ben Thanh Market", 10.7725, 106.6980);
        AppLauncher.signUp("farscooper");
        // The device is placed far from the local mission, so tapping accept shows AllowDialog
        // with the too-far title.
        hostAt(21.0285, 105.8542);

        Activity detail = tapAccept(mission);
        waitFor("too far", () -> ((FragmentActivity) detail).getSupportFragmentManager().findFragmentByTag("AllowDialog") != null);
        Fragment tooFar = ((FragmentActivity) detail).getSupportFragmentManager().findFragmentByTag("AllowDialog");
        assertEquals(detail.getString(R.string.sorry_you_too_far),
                ((TextView) tooFar.getView().findViewById(R.id.title_tv)).getText().toString());

        // The allow button starts a VIEW intent with directions to the mission's coordinates, and
        // the mission stays unaccepted.
        dialogButton(detail, "AllowDialog", R.id.allow_button);
        Intent maps = next(detail);
        assertEquals(Intent.ACTION_VIEW, maps.getAction());
        assertEquals(Uri.parse("http://maps.google.com/maps?daddr=" + mission.getLatitude() + "," + mission.getLongitude()),
                maps.getData());
        assertFalse(ok(missions().getDetailMission(mission.getId())).isYouAreAccepted());
    }

    @Test
    public void aScooperWhoCancelsTheLocationCheckCanTapAcceptAgain() throws Exception {
        AppLauncher.signUp("cancelowner");
        MissionResponse mission = postLocal("Nguyen Hue Street", 10.7740, 106.7030);
        AppLauncher.signUp("cancelscooper");
        // location allowed, but the device does not know yet where it is
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);

        Activity detail = tapAccept(mission);
        // Permission is granted but no fix has been simulated, so tapping accept leaves a dialog
        // showing. It is taken as the latest dialog and cancelled.
        Dialog checking = ShadowDialog.getLatestDialog();
        assertTrue(checking.isShowing());
        checking.cancel();
        shadowOf(Looper.getMainLooper()).idle();

        hostAt(10.7750, 106.7020);
        // Once a nearby fix exists, a second tap on accept goes through, which shows the cancelled
        // check did not block it.
        click(detail, R.id.public_accept_layout);
        waitFor("accepted", () -> ok(missions().getDetailMission(mission.getId())).isYouAreAccepted());
    }

    @Test
    public void theMissionsMapShowsTheLocalMissionsAsMarkers() throws Exception {
        AppLauncher.signUp("mapowner");
        MissionResponse park = postLocal("Le Van Tam Park", 10.7880, 106.6920);
        MissionResponse bridge = postLocal("Thu Thiem Bridge", 10.7850, 106.7160);
        // The device is placed between the two missions before the scooper signs up and opens the
        // map.
        hostAt(10.7870, 106.7000);
        Activity home = home("mapscooper");

        click(home, R.id.relMission);
        waitFor("mission tab", () -> home.findViewById(R.id.map_layout) != null);
        click(home, R.id.map_layout);
        Activity map = Robolectric.buildActivity(MapMissionActivity_.class, next(home)).setup().get();
        GoogleMap shown = mapOf(map);
        waitFor("both missions on the map", () -> markers(shown).containsAll(List.of(
                new LatLng(park.getLatitude(), park.getLongitude()), new LatLng(bridge.getLatitude(), bridge.getLongitude()))));
    }

    @Test
    public void hiringOneScooperListsTheScoopersAroundAPickedPlace() throws Exception {
        // a user's place is kept in floats
        List<LatLng> places = List.of(new LatLng(48.8584f, 2.2945f), new LatLng(48.8606f, 2.3376f));
        long scooper = 0;
        for (LatLng place : places) {
            // Each scooper signs up, reports a place and turns on map visibility. The variable
            // keeps the last scooper's id for the private mission below.
            scooper = AppLauncher.signUp("parisscooper" + places.indexOf(place)).getId();
            CountryCodeInfo here = new CountryCodeInfo();
            here.setLatitude(place.latitude);
            here.setLongitude(place.longitude);
            AppLauncher.authentication().updateCountryCode(here).waitForCompletion();
            ok(missions().onOffMaps());
        }
        AppLauncher.signUp("parishirer");
        // an earlier private mission in Paris leaves Paris among the hirer's recent places
        ok(missions().addMission(new Mission(3, "Europe/Paris", "Paris", "FR", "Paris", 48.8566, 2.3522, "1", 50,
                "Film the #river", scooper, 0, 0, "", "en", "river")));
        Activity home = launchHome();

        click(home, R.id.relMission);
        click(home, R.id.hire_a_scooper_tv);
        Activity whom = Robolectric.buildActivity(ForWhomActivity_.class, next(home)).setup().get();
        click(whom, R.id.one_scooper_layout);
        Activity picker = Robolectric.buildActivity(PickALocationActivity_.class, next(whom)).setup().get();
        RecyclerView recent = picker.findViewById(R.id.place_recycler_view);
        // The first recent-place row is clicked once its holder exists.
        waitFor("recent places", () -> recent.findViewHolderForAdapterPosition(0) != null);
        recent.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor("scoopers screen", () -> shadowOf(picker).peekNextStartedActivity() != null);
        Intent around = next(picker);
        assertEquals(FindUserAroundMissionActivity_.class.getName(), around.getComponent().getClassName());

        Activity scoopers = Robolectric.buildActivity(FindUserAroundMissionActivity_.class, around).setup().get();
        GoogleMap map = mapOf(scoopers);
        waitFor("both scoopers on the map", () -> markers(map).containsAll(places));
        // The expected message uses the count the server returns for the same point, rather than a
        // fixed number.
        int near = ok(missions().getScoopersByLocation(48.8566, 2.3522)).size();
        assertEquals(scoopers.getString(R.string.have_scoopers_around, near),
                ((android.widget.TextView) scoopers.findViewById(R.id.message_tv)).getText().toString());
    }

    /** A mission row of the map's card list, with its background at that path. */
    static MissionResponse missionWithBackground(String path) {
        // A bare mission with only a user name and a background path.
        MissionUser user = new MissionUser();
        user.setUsername("marker");
        MissionResponse mission = new MissionResponse();
        mission.setUser(user);
        mission.setBgUrl(path);
        return mission;
    }

    @Test
    public void aRecycledMissionCardDoesNotShowTheImageOfTheMissionItShowedBefore() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        File image = new File(app.getCacheDir(), "background" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // Writes a 64x64 PNG, so the first mission's background exists. The second mission
            // points at a file that is never written.
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<MissionResponse> missions = new ArrayList<>(List.of(missionWithBackground(image.getPath()),
                missionWithBackground(new File(app.getCacheDir(), "missing.png").getPath())));
        PublicMissionAdapter adapter = new PublicMissionAdapter(app, missions, new ArrayList<>(), null);
        // A single holder is created and bound to both missions in turn, as a recycled row would
        // be.
        PublicMissionAdapter.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(app), 0);
        ImageView image0 = row.itemView.findViewById(R.id.image_view);
        Drawable before = image0.getDrawable();

        // the row shows the first mission, then is reused for the second before the first image came
        adapter.onBindViewHolder(row, 0);
        adapter.onBindViewHolder(row, 1);
        // Forty rounds of 50 ms looper time and a 20 ms sleep give any image load time to finish.
        // assertSame then checks for the very drawable object the row held before binding.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        // the second mission's image does not load, so the row keeps what it had
        assertSame(before, image0.getDrawable());
    }

    @Test
    public void clearingTheSentScoopsTellsTheList() {
        SentScoopAdapter adapter = new SentScoopAdapter(RuntimeEnvironment.getApplication(),
                new ArrayList<>(List.of(new Posts(), new Posts())), null);
        boolean[] told = {false};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                told[0] = true;
            }
        });
        // onChanged fires only for a whole-list change notification, so the flag shows clearData
        // announced a full refresh.
        adapter.clearData();
        assertTrue(told[0]);
    }
}
