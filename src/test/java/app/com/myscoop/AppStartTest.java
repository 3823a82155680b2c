/*
 * Launches the app from its splash screen under Robolectric and checks which screen the routing
 * ends on and what it shows. A class-level setup calls TestBackend.server() once before the tests.
 * One test starts with nothing stored and expects the landing screen with its login and sign-up
 * links. The other signs a user up and marks the camera tutorial as seen before launching, then
 * expects home with all five bottom tabs visible and the learn-more panel hidden.
 */
package app.com.myscoop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.preference.PreferenceManager;

import app.com.myscoop.activities.HomeActivity_;
import app.com.myscoop.activities.LandingActivity_;
import app.com.myscoop.activities.SplashScreenActivity_;


import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start as users start it: the manifest's application, the launcher, and the app's routing.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @BeforeClass
    public static void startBackend() {
        TestBackend.server();
    }

    /**
     * Fails with the view's resource entry name, such as tvLogin, when the id is absent under
     * parent or when the view or one of its ancestors is not visible.
     */
    private static void assertShown(Activity activity, View parent, int id) {
        View view = parent.findViewById(id);
        String name = activity.getResources().getResourceEntryName(id);
        assertNotNull(name, view);
        assertTrue(name, view.isShown());
    }

    @Test
    public void withNoStoredUserTheAppEndsOnLanding() throws Exception {
        Activity screen = AppLauncher.launch(SplashScreenActivity_.class);

        assertEquals(LandingActivity_.class, screen.getClass());
        assertShown(screen, screen.getWindow().getDecorView(), R.id.tvLogin);
        assertShown(screen, screen.getWindow().getDecorView(), R.id.tvSignUp);
    }

    @Test
    public void withASignedInUserTheAppEndsOnHomeWithItsTabs() throws Exception {
        AppLauncher.signUp("startuser");
        // a returning user: the camera tutorial has been seen
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("IS_SHOWED_CAMERA_TUTORIAL_2", true).apply();

        Activity screen = AppLauncher.launch(SplashScreenActivity_.class);

        assertEquals(HomeActivity_.class, screen.getClass());
        View tabs = screen.findViewById(R.id.linBottomToolBar);
        // The tabs are looked up inside the bottom toolbar only, so a view with the same id
        // elsewhere in the window cannot satisfy the check.
        for (int tab : new int[] {R.id.relHome, R.id.relExplore, R.id.relScoop, R.id.relMission, R.id.relMyWall}) {
            assertShown(screen, tabs, tab);
        }
        // the learn-more panel waits for a link to be tapped
        assertFalse(screen.findViewById(R.id.lm_layout).isShown());
    }
}
