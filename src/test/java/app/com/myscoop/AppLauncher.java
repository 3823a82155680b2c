package app.com.myscoop;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import app.com.myscoop.infrastructures.ApplicationModule;
import app.com.myscoop.infrastructures.ApplicationModule_AuthControllerFactory;
import app.com.myscoop.infrastructures.ApplicationModule_ProvideAuthenticationServiceFactory;
import app.com.myscoop.infrastructures.ApplicationModule_ProvideNetworkProviderFactory;
import app.com.myscoop.infrastructures.ApplicationModule_ProvideSwitchAccountServiceFactory;
import app.com.myscoop.models.RegisterInfo;
import app.com.myscoop.models.User;
import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services.authentication.SwitchAccountServiceInterface;
import app.com.myscoop.services.network.NetworkProviderInterface;
import app.com.myscoop.services_new.auth_controller.AuthControllerInterface;

import bolts.Task;

import javax.inject.Provider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Starts the app the way Android does: the manifest's launcher activity with a MAIN intent, then
 * every activity the app itself starts, until no screen follows for a while. Also hands tests the
 * app's services as its own wiring builds them, and signs users up.
 */
final class AppLauncher {
    private static final AtomicInteger NAMES = new AtomicInteger();

    private AppLauncher() {
    }

    static Activity launch(Class<? extends Activity> launcher) throws Exception {
        return launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), launcher.getName()));
    }

    /** The same, from the screen the intent names: a link opened, a notification tapped. */
    static Activity launch(Intent intent) throws Exception {
        // Android creates the manifest's content providers before the first activity (Facebook's
        // initialises its SDK); Robolectric leaves that to the test
        for (ProviderInfo provider : RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(
                RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class),
                    provider.authority);
        }
        Activity current = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() - quietSince < 3000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Robolectric hands back the newest start first: replay them in the order they happened
            Deque<Intent> started = new ArrayDeque<>();
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                started.push(next);
            }
            if (started.isEmpty()) {
                Thread.sleep(20);
                continue;
            }
            for (Intent next : started) {
                Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class);
                current = Robolectric.buildActivity(screen, next).setup().get();
            }
            quietSince = System.currentTimeMillis();
        }
        return current;
    }

    /** An ApplicationModule factory's create, for a service on the network provider and the AuthenticationService. */
    interface Wiring<T> {
        Provider<T> create(ApplicationModule module, Provider<NetworkProviderInterface> network,
                Provider<AuthenticationServiceInterface> authentication);
    }

    /**
     * The app's service as DaggerApplicationComponent joins it: ApplicationModule's factories on the
     * running application and its DatabaseHelper, acting for the signed-in user.
     */
    static <T> T service(Wiring<T> wiring) {
        ApplicationModule module = new ApplicationModule(RuntimeEnvironment.getApplication());
        Provider<NetworkProviderInterface> network = ApplicationModule_ProvideNetworkProviderFactory.create(module);
        return wiring.create(module, network, ApplicationModule_ProvideAuthenticationServiceFactory.create(module, network,
                ApplicationModule_ProvideSwitchAccountServiceFactory.create(module))).get();
    }

    static AuthenticationServiceInterface authentication() {
        return service((module, network, authentication) -> authentication);
    }

    static AuthControllerInterface authController() {
        return service((module, network, authentication) -> ApplicationModule_AuthControllerFactory.create(module, network,
                ApplicationModule_ProvideSwitchAccountServiceFactory.create(module)));
    }

    static SwitchAccountServiceInterface accounts() {
        return ApplicationModule_ProvideSwitchAccountServiceFactory.create(new ApplicationModule(RuntimeEnvironment.getApplication())).get();
    }

    /**
     * The name with a counter and a clock suffix: unique in this run and, in practice, among runs
     * sharing the chat server; short enough for a username.
     */
    static String unique(String name) {
        return name + NAMES.incrementAndGet() + "x" + Long.toString(System.currentTimeMillis() % 1679616, 36);
    }

    /**
     * Signs a new user up by email through the app's own AuthControllerInterface, so that the app
     * starts signed in as that user: a unique username from the name, its address at example.org,
     * the password "secret".
     */
    static User signUp(String name) {
        String username = unique(name);
        Task<User> task = authController().register(new RegisterInfo(username + "@example.org", null, null, "2000-1-15",
                username, "secret", 10.5f, 106.7f, "device"));
        if (task.isFaulted()) {
            throw new IllegalStateException(task.getError());
        }
        return task.getResult();
    }

    /** The result of a finished task of the app's services, failing the test on its error. */
    static <T> T ok(Task<T> task) {
        assertFalse(String.valueOf(task.getError()), task.isFaulted());
        return task.getResult();
    }

    /** Draws the activity's window into a PNG file. */
    static void screenshot(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
