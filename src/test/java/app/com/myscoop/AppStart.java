package app.com.myscoop;

import android.app.Activity;

import app.com.myscoop.activities.SplashScreenActivity_;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start command (start.sh): the backend replacement on a loopback port, the manifest's
 * application and launcher, then the app's own routing. Prints the screen it ends on and saves a
 * screenshot of it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @BeforeClass
    public static void startBackend() {
        TestBackend.server();
    }

    @Test
    public void start() throws Exception {
        Activity screen = AppLauncher.launch(SplashScreenActivity_.class);
        File file = new File(System.getProperty("screenshot", "target/screen.png"));
        AppLauncher.screenshot(screen, file);
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }
}
