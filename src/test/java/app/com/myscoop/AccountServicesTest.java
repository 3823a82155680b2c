/*
 * Robolectric tests that drive the app's account services against the test backend. Each test
 * builds fresh services in setUp and checks finished bolts Tasks through ok and errorCode. Users
 * come from AppLauncher.signUp with the password "secret", and a shared counter keeps tokens and
 * addresses distinct within a run. Tests that check live notifications first call listen, which
 * attaches a Firestore snapshot listener to the user's collection and clears anything already
 * there. They then read events with event, which idles the main looper so pending snapshots are
 * delivered, and the listeners are removed after each test.
 */
package app.com.myscoop;

import static app.com.myscoop.AppLauncher.authController;
import static app.com.myscoop.AppLauncher.authentication;
import static app.com.myscoop.AppLauncher.ok;
import static app.com.myscoop.AppLauncher.service;
import static app.com.myscoop.AppLauncher.signUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.com.myscoop.commons.Constants;
import app.com.myscoop.infrastructures.ApplicationModule_NewUserControllerFactory;
import app.com.myscoop.infrastructures.ApplicationModule_ProvideSettingsServiceFactory;
import app.com.myscoop.models.ChangePasswordInfo;
import app.com.myscoop.models.LoginInfo;
import app.com.myscoop.models.LoginSocialInfo;
import app.com.myscoop.models.UpdateTokenInfo;
import app.com.myscoop.models.User;
import app.com.myscoop.models.user.ConfirmVerifyEmail;
import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services.common.ApplicationException;
import app.com.myscoop.services.common.ServiceResultError;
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
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Social sign-in, email codes, password reset and change, account switching and removing an
 * account, through the app's account services.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountServicesTest {
    /**
     * Static so that every test in the run draws a new number, which keeps social tokens and email
     * addresses from colliding with accounts an earlier test made on the same backend.
     */
    private static final AtomicInteger COUNTER = new AtomicInteger();

    private AuthControllerInterface authController;
    private AuthenticationServiceInterface authenticationService;
    private UserControllerInterface userController;
    private SettingsServiceInterface settingsService;
    /** Event name to its latest data, for the collection listened to. */
    private final Map<String, Map<String, Object>> events = new HashMap<>();
    /**
     * Holds each registration made by listen so that tearDown can remove it and a listener from
     * one test stops writing into that test's map once the next test begins.
     */
    private final List<ListenerRegistration> listeners = new ArrayList<>();

    /**
     * Runs once before any test in the class, so the backend exists before setUp builds services
     * that reach it.
     */
    @BeforeClass
    public static void startBackend() {
        TestBackend.server();
    }

    /**
     * Services are rebuilt for every test through AppLauncher's wiring, so state held inside a
     * service instance does not carry over between tests.
     */
    @Before
    public void setUp() {
        authenticationService = authentication();
        authController = authController();
        userController = service(ApplicationModule_NewUserControllerFactory::create);
        settingsService = service(ApplicationModule_ProvideSettingsServiceFactory::create);
    }

    @After
    public void tearDown() {
        for (ListenerRegistration listener : listeners) {
            listener.remove();
        }
    }

    /**
     * Returns the code of the first ServiceResultError in a failed task. The assertion fails if
     * the task succeeded, and the casts throw ClassCastException if the error is not an
     * ApplicationException or its first entry is not a ServiceResultError.
     */
    private static int errorCode(Task<?> task) {
        assertTrue(task.isFaulted());
        ApplicationException e = (ApplicationException) task.getError();
        return ((ServiceResultError) e.getErrors().get(0)).getErrorCode();
    }

    /** Records the events later written to the user's own Firestore collection. */
    private void listen(User user) {
        // The collection name is the Firestore prefix, then "mb_", then the Base64 of the user id
        // in decimal. For id 42 the bytes of "42" encode to "NDI=", giving prefix + "mb_NDI=".
        String collection = Constants.FIRE_STORE_PREFIX + "mb_"
                + Base64.getEncoder().encodeToString(String.valueOf(user.getId()).getBytes(StandardCharsets.UTF_8));
        listeners.add(FirebaseFirestore.getInstance().collection(collection).addSnapshotListener((value, error) -> {
            for (DocumentChange change : value.getDocumentChanges()) {
                events.put(change.getDocument().getId(), change.getDocument().getData());
            }
        }));
        // Idling delivers the first snapshot, whose documents already in the collection arrive as
        // changes; clearing afterwards keeps only the events caused by the test's own actions.
        shadowOf(Looper.getMainLooper()).idle();
        events.clear();
    }

    private Map<String, Object> event(String name) {
        // Snapshot callbacks are posted to the main looper, so it is idled first; without that, an
        // event written by the call just made may not be in the map yet.
        shadowOf(Looper.getMainLooper()).idle();
        return events.get(name);
    }

    @Test
    public void facebookSignInAsksForABirthdayThenCreatesTheAccount() {
        String token = "fb-token-" + COUNTER.incrementAndGet();
        LoginSocialInfo first = new LoginSocialInfo(token, "device", null, null, null, null, null, "2", "facebook", "login", 1f, 2f);
        // A first sign-in with no birthday must fault with error code 1031 rather than create an
        // account.
        assertEquals(1031, errorCode(authenticationService.socialLogin(first, false)));

        LoginSocialInfo withBirthday = new LoginSocialInfo(token, "device", null, null, "2000-01-01", null, null, "2", "facebook", "login", 1f, 2f);
        // The same token with a birthday creates the user; signing in again without one then
        // returns that same account instead of faulting.
        User created = ok(authenticationService.socialLogin(withBirthday, false));
        User again = ok(authenticationService.socialLogin(first, false));

        assertEquals(created.getId(), again.getId());
        assertEquals(1, again.getProfile().getSocialFlatform());
        // Signing in also makes the returned user the current one in the authentication service.
        assertEquals(again.getUsername(), authenticationService.getCurrentUser().getUsername());
    }

    @Test
    public void twitterSignInAsksForABirthdayThenCreatesTheAccount() {
        String token = "tw-token-" + COUNTER.incrementAndGet();
        // Here the per-run token rides in the sixth argument and comes back below as the profile's
        // Twitter token; the first attempt again faults with 1031 for lacking a birthday.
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
        // Sending twice to the same address returns "0" and then "1", so the second send is
        // counted against the first.
        assertEquals("0", ok(userController.sendEmailVerificationNoAuth(email)).getTime());
        assertEquals("1", ok(userController.sendEmailVerificationNoAuth(email)).getTime());

        ConfirmVerifyEmail wrong = new ConfirmVerifyEmail();
        wrong.setEmail(email);
        wrong.setCode("wrong");
        assertTrue(userController.confirmEmailVerificationNoAuth(wrong).isFaulted());

        ConfirmVerifyEmail right = new ConfirmVerifyEmail();
        right.setEmail(email);
        // Only the code from Credentials.mailedCode for this address confirms it; the "wrong" code
        // above faults.
        right.setCode(Credentials.mailedCode(email));
        ok(userController.confirmEmailVerificationNoAuth(right));
    }

    @Test
    public void passwordResetAndPhoneCheckKnowTheAccount() {
        User user = signUp("account");
        // The user id ends the number so that each signed-up user has its own; for id 7 the stored
        // number is "+84 901 234 57".
        ok(settingsService.changeVerificationMobileNumber(new PhoneNumberInfo("+84 901 234 5" + user.getId())));

        assertTrue(ok(authController.resetPassword(user.getEmail())).isYes());
        // A reset for an address with no account faults rather than answering no.
        assertTrue(authController.resetPassword("nobody@example.org").isFaulted());
        // The lookup takes the local digits with a region instead of the international form. For
        // id 7, "90123457" with "VN" matches the number set above, while an unused US number does
        // not.
        assertTrue(ok(userController.isExistPhoneNumber("9012345" + user.getId(), "VN")).isYes());
        assertFalse(ok(userController.isExistPhoneNumber("5550000000", "US")).isYes());
    }

    @Test
    public void switchingAccountsKeepsEachSessionValid() {
        User first = signUp("account");
        User second = signUp("account");

        // The token update and the Firebase token are issued for whoever is current, so first is
        // made current before both.
        authenticationService.setCurrentUser(first);
        ok(authenticationService.updateTokenInfo(new UpdateTokenInfo(String.valueOf(first.getId()), first.getAccessToken(), "push", "2")));
        String firebaseToken = ok(authenticationService.newFireBaseToken()).getFirebase_token();

        // The Firebase token the app receives must map back to first's id on the backend, and
        // after switching to second a request for second still succeeds.
        assertEquals(String.valueOf(first.getId()), BackendServer.firebaseUidForToken(firebaseToken));
        authenticationService.setCurrentUser(second);
        assertEquals(second.getUsername(), ok(userController.getUser(second.getId())).getUsername());
    }

    @Test
    public void verifyingMyEmailMarksTheProfile() {
        User user = signUp("account");
        // Listening starts after sign-up and before verification, so the cleared map holds only
        // events from the verification.
        listen(user);

        ok(userController.sendEmailVerification(user.getEmail()));
        ConfirmVerifyEmail confirm = new ConfirmVerifyEmail();
        confirm.setEmail(user.getEmail());
        confirm.setCode(Credentials.mailedCode(user.getEmail()));
        ok(userController.confirmEmailVerification(confirm));

        assertTrue(ok(userController.getUser(user.getId())).getProfile().isIs_verified_email());
        // Confirming must both set the profile's verified flag and write a
        // verify_email_profile_status event whose status is true.
        assertEquals(true, event("verify_email_profile_status").get("status"));
    }

    @Test
    public void changingMyEmailTellsTheApp() {
        User user = signUp("account");
        User other = signUp("account");
        // other was signed up after user, so user is made current again before listening and
        // changing the email.
        authenticationService.setCurrentUser(user);
        listen(user);

        // An address already taken by another account faults; a fresh one is accepted, stored on
        // the user and announced in a change_email_success event carrying the new address.
        assertTrue(userController.changeEmail(other.getEmail()).isFaulted());
        String email = "changed" + COUNTER.incrementAndGet() + "@example.org";
        ok(userController.changeEmail(email));

        assertEquals(email, ok(userController.getUser(user.getId())).getEmail());
        assertEquals(email, event("change_email_success").get("email_change_to"));
    }

    @Test
    public void changingMyPasswordGivesANewToken() {
        User user = signUp("account");

        assertTrue(authenticationService.changePassword(new ChangePasswordInfo("wrong", "new-pass", "new-pass")).isFaulted());
        // AppLauncher.signUp sets the password "secret", so the wrong current password faults and
        // the right one returns a new user token.
        String token = ok(authenticationService.changePassword(new ChangePasswordInfo("secret", "new-pass", "new-pass"))).getUserToken();

        assertNotEquals(user.getAccessToken(), token);
        // After the change the old password no longer logs in and the new one does.
        assertTrue(authController.login(new LoginInfo(user.getUsername(), "secret"), false).isFaulted());
        ok(authController.login(new LoginInfo(user.getUsername(), "new-pass"), false));
    }

    @Test
    public void deletingMyAccountNeedsMyPassword() {
        User user = signUp("account");

        // A wrong password is refused at confirmation; the account is deleted only after the right
        // one is confirmed.
        assertTrue(settingsService.confirmCurrentPassword(new ConfirmCurrentPasswordInfo("wrong")).isFaulted());
        ok(settingsService.confirmCurrentPassword(new ConfirmCurrentPasswordInfo("secret")));
        ok(settingsService.deleteAccount(new DeleteAccountInfo("secret", null, null, null, "Not for me")));

        // Once the account is deleted, its old credentials no longer log in.
        assertTrue(authController.login(new LoginInfo(user.getUsername(), "secret"), false).isFaulted());
    }
}
