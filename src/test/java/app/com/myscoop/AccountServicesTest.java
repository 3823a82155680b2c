package app.com.myscoop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.com.myscoop.commons.Constants;
import app.com.myscoop.models.ChangePasswordInfo;
import app.com.myscoop.models.LoginInfo;
import app.com.myscoop.models.LoginSocialInfo;
import app.com.myscoop.models.LogoutAllInfo;
import app.com.myscoop.models.RegisterInfo;
import app.com.myscoop.models.UpdateTokenInfo;
import app.com.myscoop.models.User;
import app.com.myscoop.models.user.ConfirmVerifyEmail;
import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services.authentication.SwitchAccountServiceInterface;
import app.com.myscoop.services.common.ApplicationException;
import app.com.myscoop.services.common.ServiceResultError;
import app.com.myscoop.services.network.NetworkProviderInterface;
import app.com.myscoop.services.settings.ConfirmCurrentPasswordInfo;
import app.com.myscoop.services.settings.DeleteAccountInfo;
import app.com.myscoop.services.settings.PhoneNumberInfo;
import app.com.myscoop.services.settings.SettingsServiceInterface;
import app.com.myscoop.services_new.auth_controller.AuthControllerInterface;
import app.com.myscoop.services_new.new_user_controller.UserControllerInterface;

import backend.BackendServer;
import backend.Credentials;

import bolts.Task;

import com.google.firebase.firestore.DocumentChange;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Social sign-in, email codes, password reset and change, account switching, logging out and
 * removing an account, through the app's account services.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountServicesTest {
    private static final AtomicInteger COUNTER = new AtomicInteger();

    private AuthControllerInterface authController;
    private AuthenticationServiceInterface authenticationService;
    private UserControllerInterface userController;
    private SettingsServiceInterface settingsService;
    /** Event name to its latest data, for the collection listened to. */
    private final Map<String, Map<String, Object>> events = new HashMap<>();
    private final List<ListenerRegistration> listeners = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        TestBackend.server();
        Application app = RuntimeEnvironment.getApplication();
        TestBackend.initHawk(app);
        NetworkProviderInterface npi = TestBackend.networkProvider(app);
        SwitchAccountServiceInterface sasi = TestBackend.switchAccountService(app);
        authenticationService = TestBackend.authenticationService(app, npi, sasi);
        authController = TestBackend.authController(app, npi, sasi);
        userController = TestBackend.userController(app, npi, authenticationService);
        settingsService = TestBackend.settingsService(app, npi, authenticationService);
    }

    @After
    public void tearDown() {
        for (ListenerRegistration listener : listeners) {
            listener.remove();
        }
    }

    private static <T> T ok(Task<T> task) {
        assertFalse(String.valueOf(task.getError()), task.isFaulted());
        return task.getResult();
    }

    private static int errorCode(Task<?> task) {
        assertTrue(task.isFaulted());
        ApplicationException e = (ApplicationException) task.getError();
        return ((ServiceResultError) e.getErrors().get(0)).getErrorCode();
    }

    private User register(String password) {
        String name = "account" + COUNTER.incrementAndGet();
        return ok(authController.register(new RegisterInfo("Test User", null, null,
                name + "@example.org", name, password, 10.5f, 106.7f, "device")));
    }

    /** Records the events later written to the user's own Firestore collection. */
    private void listen(User user) {
        String collection = Constants.FIRE_STORE_PREFIX + "mb_"
                + Base64.getEncoder().encodeToString(String.valueOf(user.getId()).getBytes(StandardCharsets.UTF_8));
        listeners.add(FirebaseFirestore.getInstance().collection(collection).addSnapshotListener((value, error) -> {
            for (DocumentChange change : value.getDocumentChanges()) {
                events.put(change.getDocument().getId(), change.getDocument().getData());
            }
        }));
        shadowOf(Looper.getMainLooper()).idle();
        events.clear();
    }

    private Map<String, Object> event(String name) {
        shadowOf(Looper.getMainLooper()).idle();
        return events.get(name);
    }

    @Test
    public void facebookSignInAsksForABirthdayThenCreatesTheAccount() {
        String token = "fb-token-" + COUNTER.incrementAndGet();
        LoginSocialInfo first = new LoginSocialInfo(token, "device", null, null, null, null, null, "2", "facebook", "login", 1f, 2f);
        assertEquals(1031, errorCode(authenticationService.socialLogin(first, false)));

        LoginSocialInfo withBirthday = new LoginSocialInfo(token, "device", null, null, "2000-01-01", null, null, "2", "facebook", "login", 1f, 2f);
        User created = ok(authenticationService.socialLogin(withBirthday, false));
        User again = ok(authenticationService.socialLogin(first, false));

        assertEquals(created.getId(), again.getId());
        assertEquals(1, again.getProfile().getSocialFlatform());
        assertEquals(again.getUsername(), authenticationService.getCurrentUser().getUsername());
    }

    @Test
    public void twitterSignInAsksForABirthdayThenCreatesTheAccount() {
        String token = "tw-token-" + COUNTER.incrementAndGet();
        LoginSocialInfo first = new LoginSocialInfo("accessToken", "device", null, null, null, token, "secret", "2", "twitter", "login", 1f, 2f);
        assertEquals(1031, errorCode(authController.loginTW(first, false)));

        LoginSocialInfo withBirthday = new LoginSocialInfo("accessToken", "device", token + "@example.org", null, "2000-01-01", token, "secret", "2", "twitter", "login", 1f, 2f);
        User created = ok(authController.loginTW(withBirthday, false));

        assertEquals(created.getId(), ok(authController.loginTW(first, false)).getId());
        assertEquals(2, created.getProfile().getSocialFlatform());
        assertEquals(token, created.getProfile().getTwitterToken());
    }

    @Test
    public void signUpEmailIsConfirmedWithTheMailedCode() {
        String email = "new" + COUNTER.incrementAndGet() + "@example.org";
        assertEquals("0", ok(userController.sendEmailVerificationNoAuth(email)).getTime());
        assertEquals("1", ok(userController.sendEmailVerificationNoAuth(email)).getTime());

        ConfirmVerifyEmail wrong = new ConfirmVerifyEmail();
        wrong.setEmail(email);
        wrong.setCode("wrong");
        assertTrue(userController.confirmEmailVerificationNoAuth(wrong).isFaulted());

        ConfirmVerifyEmail right = new ConfirmVerifyEmail();
        right.setEmail(email);
        right.setCode(Credentials.mailedCode(email));
        ok(userController.confirmEmailVerificationNoAuth(right));
    }

    @Test
    public void passwordResetAndPhoneCheckKnowTheAccount() {
        User user = register("secret");
        ok(settingsService.changeVerificationMobileNumber(new PhoneNumberInfo("+84 901 234 5" + user.getId())));

        assertTrue(ok(authController.resetPassword(user.getEmail())).isYes());
        assertTrue(authController.resetPassword("nobody@example.org").isFaulted());
        assertTrue(ok(userController.isExistPhoneNumber("9012345" + user.getId(), "VN")).isYes());
        assertFalse(ok(userController.isExistPhoneNumber("5550000000", "US")).isYes());
    }

    @Test
    public void switchingAccountsKeepsEachSessionValid() {
        User first = register("secret");
        User second = register("secret");

        authenticationService.setCurrentUser(first);
        ok(authenticationService.updateTokenInfo(new UpdateTokenInfo(String.valueOf(first.getId()), first.getAccessToken(), "push", "2")));
        String firebaseToken = ok(authenticationService.newFireBaseToken()).getFirebase_token();

        assertEquals(String.valueOf(first.getId()), BackendServer.firebaseUidForToken(firebaseToken));
        authenticationService.setCurrentUser(second);
        assertEquals(second.getUsername(), ok(userController.getUser(second.getId())).getUsername());
    }

    @Test
    public void verifyingMyEmailMarksTheProfile() {
        User user = register("secret");
        listen(user);

        ok(userController.sendEmailVerification(user.getEmail()));
        ConfirmVerifyEmail confirm = new ConfirmVerifyEmail();
        confirm.setEmail(user.getEmail());
        confirm.setCode(Credentials.mailedCode(user.getEmail()));
        ok(userController.confirmEmailVerification(confirm));

        assertTrue(ok(userController.getUser(user.getId())).getProfile().isIs_verified_email());
        assertEquals(true, event("verify_email_profile_status").get("status"));
    }

    @Test
    public void changingMyEmailTellsTheApp() {
        User user = register("secret");
        User other = register("secret");
        authenticationService.setCurrentUser(user);
        listen(user);

        assertTrue(userController.changeEmail(other.getEmail()).isFaulted());
        String email = "changed" + COUNTER.incrementAndGet() + "@example.org";
        ok(userController.changeEmail(email));

        assertEquals(email, ok(userController.getUser(user.getId())).getEmail());
        assertEquals(email, event("change_email_success").get("email_change_to"));
    }

    @Test
    public void changingMyPasswordGivesANewToken() {
        User user = register("old-pass");

        assertTrue(authenticationService.changePassword(new ChangePasswordInfo("wrong", "new-pass", "new-pass")).isFaulted());
        String token = ok(authenticationService.changePassword(new ChangePasswordInfo("old-pass", "new-pass", "new-pass"))).getUserToken();

        assertNotEquals(user.getAccessToken(), token);
        assertTrue(authController.login(new LoginInfo(user.getUsername(), "old-pass"), false).isFaulted());
        ok(authController.login(new LoginInfo(user.getUsername(), "new-pass"), false));
    }

    @Test
    public void deletingMyAccountNeedsMyPassword() {
        User user = register("secret");

        assertTrue(settingsService.confirmCurrentPassword(new ConfirmCurrentPasswordInfo("wrong")).isFaulted());
        ok(settingsService.confirmCurrentPassword(new ConfirmCurrentPasswordInfo("secret")));
        ok(settingsService.deleteAccount(new DeleteAccountInfo("secret", null, null, null, "Not for me")));

        assertTrue(authController.login(new LoginInfo(user.getUsername(), "secret"), false).isFaulted());
    }

    @Test
    public void loggingOutEndsTheSessions() {
        User first = register("secret");
        ok(authenticationService.logOut());
        assertEquals(401, errorCode(userController.getUser(first.getId())));

        User second = register("secret");
        User third = register("secret");
        ok(authenticationService.logOutAll(new LogoutAllInfo(new String[] {second.getAccessToken(), third.getAccessToken()})));
        assertEquals(401, errorCode(userController.getUser(third.getId())));
        authenticationService.setCurrentUser(second);
        assertEquals(401, errorCode(userController.getUser(second.getId())));

        User fourth = register("secret");
        ok(settingsService.deActivateAccount());
        assertEquals(401, errorCode(userController.getUser(fourth.getId())));
    }
}
