/*
 * Robolectric tests that open the real settings screen and a few small screens against the local
 * test backend, then check what was saved. Each settings test signs a user in, builds the
 * activity, clicks views by id and polls with waitFor, because saving runs off the main thread.
 * The general and alert helpers read the user's settings from the backend's own store, so
 * assertions see what the server kept, not only what the screen shows. The backend must be started
 * before any test builds an activity.
 */
package app.com.myscoop;

import static app.com.myscoop.MissionScreensTest.click;
import static app.com.myscoop.MissionScreensTest.dialogOf;
import static app.com.myscoop.MissionScreensTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import app.com.myscoop.activities.InfoActivity_;
import app.com.myscoop.activities.SettingActivity_;
import app.com.myscoop.activities.ShowLinkActivity_;
import app.com.myscoop.activities.partner.UploadLogoActivity_;
import app.com.myscoop.commons.Constants;
import app.com.myscoop.dialogs.UpgradeAccountDialog;
import app.com.myscoop.enums.ACTIVITY_INFO_TYPE;
import app.com.myscoop.models.User;
import app.com.myscoop.utils.Util;

import backend.Payments;

import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import app.com.myscoop.activities.CameraToturial.CameraTutorialActivity_;
import androidx.preference.PreferenceManager;

/**
 * Settings toggles, the subscription upgrade, and the small helper screens.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingScreensTest {
    @BeforeClass
    public static void startBackend() {
        // TestBackend.server() sets the server root that Constants reads and throws if Constants
        // was loaded first, so it has to run before any activity is built.
        TestBackend.server();
    }

    /**
     * Reads the "general" settings object from the backend's store, not through the app, so a test
     * sees what the server actually saved.
     */
    private static JsonObject general(User user) {
        return TestBackend.server().store.user(user.getId()).settings().getAsJsonObject("general");
    }

    /**
     * Same as general, for the "alert" settings object.
     */
    private static JsonObject alert(User user) {
        return TestBackend.server().store.user(user.getId()).settings().getAsJsonObject("alert");
    }

    /**
     * setup() takes the activity through create, start and resume before returning it.
     */
    private static Activity settings() {
        return Robolectric.buildActivity(SettingActivity_.class,
                SettingActivity_.intent(RuntimeEnvironment.getApplication()).get()).setup().get();
    }

    @Test
    public void togglingEmailUpdatesAndAutoplayIsSaved() throws Exception {
        User user = PostScreensTest.signIn("settingsuser");
        Activity screen = settings();
        // Lets the screen's first load run on the main looper before the starting values are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The starting values are recorded so the waits below check for a change, whichever way
        // the switch began; autoplay is compared as text, so a missing key reads as "null" rather
        // than throwing.
        boolean email = general(user).get("receive_email").getAsBoolean();
        String autoplay = String.valueOf(general(user).get("autoplay"));

        click(screen, R.id.activity_settings_sw_receive_email_updates);
        // waitFor polls until the backend's stored value differs from the one recorded before the
        // click.
        waitFor("email setting saved", () -> general(user).get("receive_email").getAsBoolean() != email);
        click(screen, R.id.activity_settings_sw_video_auto_play);
        waitFor("autoplay saved", () -> !String.valueOf(general(user).get("autoplay")).equals(autoplay));
    }

    @Test
    public void theMentionsRowTurnsMentionsOffThenOn() throws Exception {
        User user = PostScreensTest.signIn("mentionuser");
        Activity screen = settings();
        SwitchCompat mention = screen.findViewById(R.id.activity_settings_sw_mention);
        // The test needs mentions to start on, so it waits until the loaded settings have checked
        // the switch.
        waitFor("settings shown", mention::isChecked);

        // The click goes to the row, not to the switch itself.
        click(screen, R.id.activity_setting_lin_mention);
        // Both the backend's stored alert and the app's cached current user must show the change
        // before the switch is checked.
        waitFor("mentions off", () -> !alert(user).get("mention").getAsBoolean()
                && !AppLauncher.authentication().getCurrentUser().getSettings().getAlert().isMention());
        // Runs pending main-thread work so the switch shows the new state before it is asserted.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(mention.isChecked());

        click(screen, R.id.activity_setting_lin_mention);
        waitFor("mentions on", () -> alert(user).get("mention").getAsBoolean()
                && AppLauncher.authentication().getCurrentUser().getSettings().getAlert().isMention());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(mention.isChecked());
    }

    @Test
    public void theUpgradeHappensOnlyForAPurchaseThePlayStandInAccepts() throws Exception {
        PostScreensTest.signIn("upgradeuser");
        Activity screen = settings();

        // billing answers unpaid: upgrading does nothing
        click(screen, R.id.ll_subscription);
        // dialogOf returns the UpgradeAccountDialog fragment the click opened; the same dialog is
        // reused for the second attempt.
        Fragment dialog = dialogOf(screen, UpgradeAccountDialog.class);
        dialog.getView().findViewById(R.id.upgrade_tv).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // No activity started and business type still 0 show the unpaid attempt changed nothing.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals(0, AppLauncher.authentication().getCurrentUser().getBusinessType());

        // a token left by an earlier purchase whose verification failed, now accepted by the stand-in's test hook
        String token = "play-token-" + System.nanoTime();
        // The server-error flag plus a saved purchase token put the app in the state that retries
        // an earlier purchase's verification.
        Util.saveServerError(screen, true);
        Util.saveTokenPurchase(screen, token);
        // The backend is told to accept this token for the subscription id, so the retry succeeds.
        Payments.acceptPlayPurchase(token, Constants.SUB_ID);
        dialog.getView().findViewById(R.id.upgrade_tv).performClick();
        // peekNextStartedActivity leaves the intent in place for the getNextStartedActivity call
        // below.
        waitFor("logo upload screen", () -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent logo = shadowOf(screen).getNextStartedActivity();
        assertEquals(UploadLogoActivity_.class.getName(), logo.getComponent().getClassName());
        // A successful upgrade sets the business type to 3 and clears the saved server-error flag.
        assertEquals(3, AppLauncher.authentication().getCurrentUser().getBusinessType());
        assertFalse(Util.getServerError(screen));
        // Building the logo screen from the captured intent checks that it starts with what the
        // upgrade passed to it.
        Robolectric.buildActivity(UploadLogoActivity_.class, logo).setup();
    }

    @Test
    public void helperScreensLoadTheirPagesAndTheUpdateCheckReadsTheDefaults() throws Exception {
        Activity info = Robolectric.buildActivity(InfoActivity_.class, InfoActivity_.intent(RuntimeEnvironment.getApplication())
                .mActivity_info_type(ACTIVITY_INFO_TYPE.PRIVACY_POLICY).get()).setup().get();
        // The privacy policy type must make the info screen's web view load a URL containing
        // "privacy-policy".
        assertTrue(shadowOf((WebView) info.findViewById(R.id.InfoWebView)).getLastLoadedUrl().contains("privacy-policy"));

        Activity link = Robolectric.buildActivity(ShowLinkActivity_.class, ShowLinkActivity_.intent(RuntimeEnvironment.getApplication())
                .attachLink("https://example.org/story").get()).setup().get();
        // startsWith still passes if the screen appends anything after the given link.
        assertTrue(shadowOf((WebView) link.findViewById(R.id.webView)).getLastLoadedUrl().startsWith("https://example.org/story"));

        // the app is version 4.10, the Remote Config default: no update is asked for
        String[] asked = {null};
        ForceUpdateChecker.with(info).onUpdateNeeded((url, finish) -> asked[0] = url + " " + finish).check();
        assertNull(asked[0]);
    }

    @Test
    public void theDoneImageOfTheLastCameraTutorialPageSavesTheFlagAndCloses() throws Exception {
        Activity tutorial = Robolectric.buildActivity(CameraTutorialActivity_.class,
                CameraTutorialActivity_.intent(RuntimeEnvironment.getApplication()).get()).setup().get();
        // Runs pending main-thread work so the tutorial pages are laid out before the click.
        shadowOf(Looper.getMainLooper()).idle();
        // performClick returns true only when a click listener is set, so this also checks that
        // the done image has one.
        assertTrue(tutorial.findViewById(R.id.done_image_view).performClick());
        // getBoolean falls back to false, so this passes only if the click actually wrote the
        // flag.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(tutorial).getBoolean("IS_SHOWED_CAMERA_TUTORIAL_2", false));
        assertTrue(tutorial.isFinishing());
    }
}
