/*
 * Drives sign-in, sign-up and account management through the app's real screens under Robolectric,
 * against a backend whose store the tests read directly. Tests type and click through helpers that
 * idle the main looper after each action. They follow navigation by polling the application's
 * started-activity queue, since screens move on only after the backend answers. Outcomes are
 * checked on the device, through the current user and stored accounts, and in backend.store,
 * through users, passwords, tokens and JSON fields. Every test starts and ends without local
 * broadcast receivers or stored accounts.
 */
package app.com.myscoop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.myscoop.activities.ChangeEmailAddressActivity_;
import app.com.myscoop.activities.ChangePasswordActivity_;
import app.com.myscoop.activities.CreateAcccountActivity_;
import app.com.myscoop.activities.DeleteAccountFinalStepActivity_;
import app.com.myscoop.activities.DeleteAccountTellUsActivity_;
import app.com.myscoop.activities.DeleteNormalAccountActivity_;
import app.com.myscoop.activities.ForgotPasswordWithEmailActivity_;
import app.com.myscoop.activities.HomeActivity_;
import app.com.myscoop.activities.LandingActivity_;
import app.com.myscoop.activities.LoginActivity_;
import app.com.myscoop.activities.SettingActivity_;
import app.com.myscoop.activities.SignUpBirthdayActivity_;
import app.com.myscoop.activities.SignUpByEmailActivity_;
import app.com.myscoop.activities.SignUpVerifyEmailActivity_;
import app.com.myscoop.activities.SplashScreenActivity_;
import app.com.myscoop.dialogs.SwitchAccountDialog_;
import app.com.myscoop.enums.SIGN_UP_TYPE;
import app.com.myscoop.models.User;

import backend.BackendServer;
import backend.Credentials;
import backend.Store;

import com.orhanobut.hawk.Hawk;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterLoginButton;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Signing in, signing up and managing the account, through the app's own screens.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthScreensTest {
    /**
     * Set once in startBackend and shared by all tests, which read its store to check what the app
     * sent.
     */
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() {
        backend = TestBackend.server();
    }

    /**
     * The app's database and the LocalBroadcastManager outlive a test in this JVM, the latter with
     * the receivers of every screen left open; start and end each test as a fresh install.
     */
    @Before
    public void freshInstall() throws Exception {
        forgetLocalReceivers();
        // Removing accounts at both ends keeps one test's stored accounts out of the next test's
        // account-count checks.
        AppLauncher.accounts().removeAllAccount();
    }

    @After
    public void tearDown() throws Exception {
        // Some tests install a session with setSession; clearing it returns later Twitter attempts
        // to the no-session path that shows an error toast.
        TwitterLoginButton.setSession(null);
        forgetLocalReceivers();
        AppLauncher.accounts().removeAllAccount();
    }

    /**
     * Nulls the manager's static mInstance field by reflection, so the next getInstance call
     * builds a manager without the receivers registered by screens of earlier tests.
     */
    private static void forgetLocalReceivers() throws Exception {
        Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /**
     * Advances the paused main looper by 50 ms of simulated time, running posted and delayed tasks
     * due in that span.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /**
     * Polls condition and fails after 20 s of wall-clock time with a message naming what. Between
     * polls it idles the main looper and sleeps 20 ms of real time, so background threads such as
     * network calls can deliver their results. A condition that already holds returns at once,
     * without idling.
     */
    private static void waitUntil(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            idle();
            Thread.sleep(20);
        }
    }

    /** Waits for the app to start the screen, skipping others, and returns its intent. */
    private static Intent started(Class<? extends Activity> screen) throws InterruptedException {
        // A one-slot array, because the lambda can capture only effectively final locals.
        Intent[] found = new Intent[1];
        waitUntil(screen.getSimpleName(), () -> {
            // Each poll pops one intent from the application's queue, so intents for other screens
            // are consumed and dropped. Once found is set, the condition returns true before
            // anything else is popped.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) {
                found[0] = next;
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup takes the activity through create, start, resume and becoming visible; idling
        // afterwards lets work posted during those callbacks run.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    /** The app's next screen, opened from the intent it started. */
    private static <T extends Activity> T follow(Class<T> screen) throws InterruptedException {
        return open(screen, started(screen));
    }

    /**
     * Sets the text directly rather than through key events, then idles so work posted in response
     * runs before the next step.
     */
    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
        idle();
    }

    private static void click(Activity activity, int id) {
        // performClick returns false when the view has no click listener; the entry name then
        // identifies that view in the failure message.
        assertTrue(activity.getResources().getResourceEntryName(id), activity.findViewById(id).performClick());
        idle();
    }

    private static Dialog dialog(FragmentActivity activity, String tag) throws InterruptedException {
        // Dialog fragments are committed asynchronously, so the tag lookup is polled before the
        // fragment's Dialog is read.
        waitUntil(tag, () -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
    }

    /** A user the backend knows, with nobody signed in on the device. */
    private static User registered(String name) {
        User user = AppLauncher.signUp(name);
        // Wiping Hawk storage drops the device session, so the user exists on the backend but
        // nobody is signed in on the device.
        Hawk.deleteAll();
        return user;
    }

    private static User currentUser() {
        return AppLauncher.authentication().getCurrentUser();
    }

    /**
     * Returns null once the backend no longer has the user, as the delete test asserts.
     */
    private static Store.User backendUser(String username) {
        return backend.store.findUser(username);
    }

    /** Picks January 15, 2000 on the birthday screen and continues. */
    private static void pickBirthday(FragmentActivity birthday) throws InterruptedException {
        click(birthday, R.id.edtBirthday);
        Dialog picker = dialog(birthday, "SelectDateDialog");
        ((DatePicker) picker.findViewById(R.id.datePicker)).updateDate(2000, 0, 15);
        // The date was set just above with a zero-based month, so 0 means January. OK hands the
        // date back to the birthday screen, whose field must then read January 15, 2000.
        assertTrue(picker.findViewById(R.id.okButton).performClick());
        idle();
        assertEquals("January 15, 2000", ((TextView) birthday.findViewById(R.id.edtBirthday)).getText().toString());
        click(birthday, R.id.tvContinue);
    }

    /**
     * Returns the login screen so callers can wait for dialogs it raises, such as the refusal of
     * an account that is already stored.
     */
    private static LoginActivity_ signInScreen(Intent intent, String username, String password) {
        LoginActivity_ login = open(LoginActivity_.class, intent);
        type(login, R.id.edtUserName, username);
        type(login, R.id.edtPassword, password);
        click(login, R.id.tvLogin);
        return login;
    }

    /**
     * The landing screen's Log in link must start LoginActivity_. A successful sign-in starts home
     * with isFromLogin set and leaves exactly one stored account.
     */
    @Test
    public void signInWithUsernameAndPasswordOpensHome() throws Exception {
        User user = registered("authlogin");
        Activity landing = AppLauncher.launch(LandingActivity_.class);

        click(landing, R.id.tvLogin);
        signInScreen(started(LoginActivity_.class), user.getUsername(), "secret");

        Intent home = started(HomeActivity_.class);
        assertTrue(home.getBooleanExtra("isFromLogin", false));
        assertEquals(user.getUsername(), currentUser().getUsername());
        assertEquals(1, AppLauncher.accounts().getAllAccounts().size());
    }

    /** Signs the user in through the login screen, as after tapping Log in on the landing screen. */
    private static User signedIn(String name) throws InterruptedException {
        User user = registered(name);
        // Opens the login screen with a plain intent instead of going through landing, then waits
        // until home is started.
        signInScreen(new Intent(RuntimeEnvironment.getApplication(), LoginActivity_.class), user.getUsername(), "secret");
        started(HomeActivity_.class);
        return user;
    }

    private static void tap(RecyclerView list, int position) {
        // The row's centre in the RecyclerView's own coordinates, because getLeft and getTop are
        // relative to the parent list.
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down event and an up event at the same point, 50 ms apart, go through the list's touch
        // dispatch as a tap, rather than calling performClick on the row.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    private static void confirmLatestDialog() {
        // Idles first so a dialog shown by the preceding click exists. The latest dialog must be
        // an AlertDialog that is showing, and its positive button confirms.
        idle();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        confirm.getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * The Facebook option only hands over to the SDK's activity for a result, which the test never
     * completes. The rest of the flow starts by opening the birthday screen with the FACEBOOK
     * sign-up type and a made-up token. The test then checks that the backend stored that token in
     * the user's profile.
     */
    @Test
    public void facebookSignInHandsOverToTheSdkAndANewFacebookUserSignsUpWithABirthday() throws Exception {
        LandingActivity_ landing = (LandingActivity_) AppLauncher.launch(LandingActivity_.class);
        click(landing, R.id.tvSignUp);
        assertTrue(dialog(landing, "SignUpOptionsDialog").findViewById(R.id.tvByFacebook).performClick());
        idle();
        // Read from the landing activity's own queue, because the activity was started for a
        // result.
        Intent facebook = shadowOf(landing).getNextStartedActivityForResult().intent;
        assertEquals("com.facebook.FacebookActivity", facebook.getComponent().getClassName());

        // with a Facebook session the server answers 1031 for a new user and the app asks for a birthday
        Intent intent = SignUpBirthdayActivity_.intent(landing).mSign_Up_Type(SIGN_UP_TYPE.FACEBOOK)
                .mFacebookToken("fb-token-1").mDeviceToken("device").get();
        pickBirthday(open(SignUpBirthdayActivity_.class, intent));

        started(HomeActivity_.class);
        // The backend must hold the token under profile.token, with one account stored on the
        // device.
        Store.User user = backend.store.findUser(currentUser().getUsername());
        assertEquals("fb-token-1", user.json.getAsJsonObject("profile").get("token").getAsString());
        assertEquals(1, AppLauncher.accounts().getAllAccounts().size());
    }

    /**
     * Without a session the option yields the toast checked below. After setSession with token
     * tw-token-1 and user id 7, the same option leads to the birthday screen, and the backend
     * profile must hold that token under access_token.
     */
    @Test
    public void twitterSignInShowsTheKitsErrorAndWithASessionANewUserSignsUp() throws Exception {
        LandingActivity_ landing = (LandingActivity_) AppLauncher.launch(LandingActivity_.class);
        click(landing, R.id.tvSignUp);
        assertTrue(dialog(landing, "SignUpOptionsDialog").findViewById(R.id.tvByTwitter).performClick());
        idle();
        assertEquals("Twitter sign-in is not available", ShadowToast.getTextOfLatestToast());

        TwitterLoginButton.setSession(new TwitterSession(new TwitterAuthToken("tw-token-1", "tw-secret-1"), 7L));
        idle();
        landing.findViewById(R.id.tvSignUp).performClick();
        idle();
        assertTrue(dialog(landing, "SignUpOptionsDialog").findViewById(R.id.tvByTwitter).performClick());
        pickBirthday(follow(SignUpBirthdayActivity_.class));

        started(HomeActivity_.class);
        Store.User user = backend.store.findUser(currentUser().getUsername());
        assertEquals("tw-token-1", user.json.getAsJsonObject("profile").get("access_token").getAsString());
    }

    @Test
    public void signUpWithEmailThenResetAndSignInWithThatEmail() throws Exception {
        // The generated name also forms the address, the name plus @example.org, so the same value
        // is checked later as both username and email.
        String name = AppLauncher.unique("new");
        String email = name + "@example.org";
        LandingActivity_ landing = (LandingActivity_) AppLauncher.launch(LandingActivity_.class);
        click(landing, R.id.tvSignUp);
        assertTrue(dialog(landing, "SignUpOptionsDialog").findViewById(R.id.tvByEmail).performClick());
        pickBirthday(follow(SignUpBirthdayActivity_.class));

        SignUpByEmailActivity_ byEmail = follow(SignUpByEmailActivity_.class);
        type(byEmail, R.id.edtEmail, email);
        click(byEmail, R.id.tvNext);

        SignUpVerifyEmailActivity_ verify = follow(SignUpVerifyEmailActivity_.class);
        // The verify screen must show the address the code was sent to.
        assertEquals(email, ((TextView) verify.findViewById(R.id.tvEmail)).getText().toString());
        String code = Credentials.mailedCode(email);
        int[] boxes = {R.id.edit_text_1, R.id.edit_text_2, R.id.edit_text_3, R.id.edit_text_4, R.id.edit_text_5, R.id.edit_text_6};
        // The mailed code is typed one character per box, in order across the six boxes. A code
        // such as 482913 puts 4 in the first box and 3 in the last.
        for (int i = 0; i < 6; i++) {
            type(verify, boxes[i], code.substring(i, i + 1));
        }

        CreateAcccountActivity_ create = follow(CreateAcccountActivity_.class);
        type(create, R.id.edtUserName, name);
        type(create, R.id.edtPassword, "secret9");
        click(create, R.id.tvContinue);

        started(HomeActivity_.class);
        assertEquals(name, currentUser().getUsername());
        // The backend account must carry the typed email, a display name equal to the username,
        // and the chosen password.
        Store.User account = backendUser(name);
        assertEquals(email, account.email());
        assertEquals(name, account.json.getAsJsonObject("profile").get("display_name").getAsString());
        assertTrue(backend.store.checkPassword(account, "secret9"));
        assertEquals(1, AppLauncher.accounts().getAllAccounts().size());

        // on a fresh device the address finds the account for a reset, then signs it in
        Hawk.deleteAll();
        // With Hawk wiped and the accounts removed, the device holds no session, so the reset has
        // to find the account by its address alone.
        AppLauncher.accounts().removeAllAccount();
        LoginActivity_ login = open(LoginActivity_.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity_.class));
        click(login, R.id.tvForgotPassword);
        assertTrue(dialog(login, "ChooseMethodResetPasswordDialog").findViewById(R.id.tvByEmail).performClick());
        ForgotPasswordWithEmailActivity_ forgot = follow(ForgotPasswordWithEmailActivity_.class);
        type(forgot, R.id.edtEmail, email);
        click(forgot, R.id.tvSendLink);
        // The inform dialog shows that the reset request was answered; a code mailed to the
        // address shows that the backend accepted it.
        dialog(forgot, "SimpleInformDialog");
        assertNotNull(Credentials.mailedCode(email));

        // The address goes into the username field, so sign-in must accept an email in place of a
        // username.
        signInScreen(new Intent(RuntimeEnvironment.getApplication(), LoginActivity_.class), email, "secret9");
        started(HomeActivity_.class);
        assertEquals(name, currentUser().getUsername());
    }

    @Test
    public void addAnAccountThenSwitchBackToTheFirst() throws Exception {
        User first = signedIn("authfirst");
        User second = registered("authsecond");
        // Hawk.deleteAll above forgot the first user's session; sign in again, then add the second
        signInScreen(new Intent(RuntimeEnvironment.getApplication(), LoginActivity_.class), first.getUsername(), "secret");
        started(HomeActivity_.class);
        // isAddAccount(true) makes this sign-in add a second account instead of replacing the
        // first, which the count of two then checks.
        signInScreen(LoginActivity_.intent(RuntimeEnvironment.getApplication()).isAddAccount(true).get(), second.getUsername(), "secret");
        started(HomeActivity_.class);
        assertEquals(second.getUsername(), currentUser().getUsername());
        assertEquals(2, AppLauncher.accounts().getAllAccounts().size());

        // Marks the camera tutorial as seen, as for a returning user, before relaunching through
        // the splash screen and casting the result to HomeActivity_.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("IS_SHOWED_CAMERA_TUTORIAL_2", true).apply();
        HomeActivity_ home = (HomeActivity_) AppLauncher.launch(SplashScreenActivity_.class);
        // Shown directly on the home screen's fragment manager, not through the home screen's
        // controls.
        new SwitchAccountDialog_().show(home.getSupportFragmentManager(), "SwitchAccountDialog");
        RecyclerView list = dialog(home, "SwitchAccountDialog").findViewById(R.id.dialog_switch_account_gv_list_account);
        idle();
        assertEquals(2, list.getAdapter().getItemCount());
        // Taps the first user's row. This takes the list to be in the same order as
        // getAllAccounts: position 0 if the first stored account is that user, otherwise 1.
        tap(list, AppLauncher.accounts().getAllAccounts().get(0).userName.equals(first.getUsername()) ? 0 : 1);

        // The switch restarts the app at the splash screen, after which the first user is current
        // again.
        started(SplashScreenActivity_.class);
        assertEquals(first.getUsername(), currentUser().getUsername());
    }

    @Test
    public void addingAStoredAccountAgainIsRefusedAndLeavesItsSessionValid() throws Exception {
        User user = registered("authagain");
        signInScreen(new Intent(RuntimeEnvironment.getApplication(), LoginActivity_.class), user.getUsername(), "secret");
        started(HomeActivity_.class);
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("IS_SHOWED_CAMERA_TUTORIAL_2", true).apply();
        HomeActivity_ home = (HomeActivity_) AppLauncher.launch(SplashScreenActivity_.class);
        new SwitchAccountDialog_().show(home.getSupportFragmentManager(), "SwitchAccountDialog");
        // The add-account button starts the login screen, where the same user's credentials are
        // entered a second time.
        assertTrue(dialog(home, "SwitchAccountDialog").findViewById(R.id.dialog_switch_account_btn_add_account).performClick());

        LoginActivity_ again = signInScreen(started(LoginActivity_.class), user.getUsername(), "secret");
        // The refusal appears as a SimpleInformDialog, and the stored accounts stay at one.
        dialog(again, "SimpleInformDialog");
        assertEquals(1, AppLauncher.accounts().getAllAccounts().size());

        // the next start checks the stored user with its token
        assertEquals(HomeActivity_.class, AppLauncher.launch(SplashScreenActivity_.class).getClass());
        // The stored token must still resolve on the backend to the same user, so the refused
        // attempt left the session intact.
        assertEquals(backendUser(user.getUsername()), backend.store.userForToken(currentUser().getAccessToken()));
    }

    @Test
    public void verifyEmailWithTheMailedCode() throws Exception {
        User user = signedIn("authverify");
        // The two extras put the email screen on a verification path. After the code is entered,
        // the verify screen finishes instead of leading on to account creation, and the backend
        // sets verify_email_status to 1.
        Intent intent = SignUpByEmailActivity_.intent(RuntimeEnvironment.getApplication()).justVerifyEmail(true).isSocialLogin(true).get();
        SignUpByEmailActivity_ byEmail = open(SignUpByEmailActivity_.class, intent);
        type(byEmail, R.id.edtEmail, user.getEmail());
        click(byEmail, R.id.tvNext);

        SignUpVerifyEmailActivity_ verify = follow(SignUpVerifyEmailActivity_.class);
        String code = Credentials.mailedCode(user.getEmail());
        int[] boxes = {R.id.edit_text_1, R.id.edit_text_2, R.id.edit_text_3, R.id.edit_text_4, R.id.edit_text_5, R.id.edit_text_6};
        for (int i = 0; i < 6; i++) {
            type(verify, boxes[i], code.substring(i, i + 1));
        }

        waitUntil("the screen to close", verify::isFinishing);
        assertEquals(1, backendUser(user.getUsername()).json.get("verify_email_status").getAsInt());
    }

    @Test
    public void verifyOnMyWallMailsAnEmailUserALinkThatVerifiesTheAddress() throws Exception {
        User user = signedIn("authwall");
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("IS_SHOWED_CAMERA_TUTORIAL_2", true).apply();
        HomeActivity_ home = (HomeActivity_) AppLauncher.launch(SplashScreenActivity_.class);
        click(home, R.id.relMyWall);
        // My Wall content appears asynchronously, so the verify button is polled for both
        // existence and visibility.
        waitUntil("the verify button", () -> home.findViewById(R.id.verify_tv) != null && home.findViewById(R.id.verify_tv).isShown());
        click(home, R.id.verify_tv);

        waitUntil("the mail", () -> Credentials.mailedLink(user.getEmail()) != null);
        // The toast must carry the app's check_your_mail string once the link has been mailed.
        waitUntil("the toast", () -> home.getString(R.string.check_your_mail).equals(ShadowToast.getTextOfLatestToast()));
        // the user opens the link in the mail
        try (InputStream page = new URL(Credentials.mailedLink(user.getEmail())).openStream()) {
            // Reads the whole response so the HTTP request completes. The home screen must then
            // hide the button with no further action from the test.
            page.readAllBytes();
        }
        waitUntil("the verify button to go", () -> !home.findViewById(R.id.verify_tv).isShown());
        assertEquals(1, backendUser(user.getUsername()).json.get("verify_email_status").getAsInt());
    }

    @Test
    public void changeEmailAsksToVerifyTheNewAddress() throws Exception {
        User user = signedIn("authmail");
        ChangeEmailAddressActivity_ change = open(ChangeEmailAddressActivity_.class,
                new Intent(RuntimeEnvironment.getApplication(), ChangeEmailAddressActivity_.class));
        type(change, R.id.edtEmail, "new-" + user.getEmail());
        click(change, R.id.tvNext);

        // Waits for the fragment the screen adds, under an empty tag, after the backend answers.
        // By then the backend must already hold the new address.
        waitUntil("the pending dialog", () -> change.getSupportFragmentManager().findFragmentByTag("") != null);
        assertEquals("new-" + user.getEmail(), backendUser(user.getUsername()).email());
    }

    @Test
    public void changePasswordSignsOutToLanding() throws Exception {
        User user = signedIn("authpass");
        ChangePasswordActivity_ change = open(ChangePasswordActivity_.class,
                new Intent(RuntimeEnvironment.getApplication(), ChangePasswordActivity_.class));
        type(change, R.id.edtCurrentPassword, "secret");
        type(change, R.id.edtNewPassword, "secret2");
        type(change, R.id.edtReTypeNewPassword, "secret2");
        // Done must be enabled once the current password and a matching new password are filled
        // in.
        assertTrue(change.findViewById(R.id.relDone).isEnabled());
        click(change, R.id.relDone);

        // Confirming the success dialog leads to landing, and the backend must now accept the new
        // password.
        assertTrue(dialog(change, "SucceedDialog").findViewById(R.id.tvOK).performClick());
        started(LandingActivity_.class);
        assertTrue(backend.store.checkPassword(backendUser(user.getUsername()), "secret2"));
    }

    @Test
    public void anEndedSessionOpensLandingOnceTheErrorIsConfirmed() throws Exception {
        User user = signedIn("authended");
        // Ends the session on the backend only. The device still holds the token, so the next
        // request made with it fails.
        backend.store.signOut(backendUser(user.getUsername()));
        ChangePasswordActivity_ change = open(ChangePasswordActivity_.class,
                new Intent(RuntimeEnvironment.getApplication(), ChangePasswordActivity_.class));
        type(change, R.id.edtCurrentPassword, "secret");
        type(change, R.id.edtNewPassword, "secret2");
        type(change, R.id.edtReTypeNewPassword, "secret2");
        click(change, R.id.relDone);

        assertTrue(dialog(change, "SimpleInformDialog").findViewById(R.id.tvOK).performClick());
        started(LandingActivity_.class);
        idle();
        // Nothing is started after landing, so the ended session leads to landing a single time.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void deleteAccountRemovesItAndOpensLanding() throws Exception {
        User user = signedIn("authdelete");
        DeleteNormalAccountActivity_ confirm = open(DeleteNormalAccountActivity_.class,
                new Intent(RuntimeEnvironment.getApplication(), DeleteNormalAccountActivity_.class));
        type(confirm, R.id.edtPassword, "secret");
        click(confirm, R.id.tvDeleteMyAccount);

        DeleteAccountTellUsActivity_ tellUs = follow(DeleteAccountTellUsActivity_.class);
        type(tellUs, R.id.edtReason, "Just testing");
        click(tellUs, R.id.relNext);
        DeleteAccountFinalStepActivity_ last = follow(DeleteAccountFinalStepActivity_.class);
        // Captured before the final click, because findUser returns null afterwards, as asserted
        // below. The delete reason is then read from this object's json.
        Store.User deleted = backendUser(user.getUsername());
        click(last, R.id.tvDeleteMyAccount);

        started(LandingActivity_.class);
        assertNull(backendUser(user.getUsername()));
        assertEquals("Just testing", deleted.json.get("delete_reason").getAsString());
        assertTrue(AppLauncher.accounts().getAllAccounts().isEmpty());
    }

    @Test
    public void logOutEndsTheSession() throws Exception {
        signedIn("authlogout");
        // Captured while signed in, so that after logging out the backend can be asked whether the
        // token still maps to a user.
        String token = currentUser().getAccessToken();
        Activity settings = AppLauncher.launch(SettingActivity_.class);
        click(settings, R.id.activity_setting_btn_log_out);
        confirmLatestDialog();

        started(LandingActivity_.class);
        assertNull(backend.store.userForToken(token));
        assertTrue(AppLauncher.accounts().getAllAccounts().isEmpty());
    }

    @Test
    public void logOutOfAllAccountsEndsEverySession() throws Exception {
        signedIn("authall");
        String token = currentUser().getAccessToken();
        Activity settings = AppLauncher.launch(SettingActivity_.class);
        // Only the current token is checked, since a single account is signed in.
        click(settings, R.id.fl_activity_setting_btn_log_out_all);
        confirmLatestDialog();

        started(LandingActivity_.class);
        assertNull(backend.store.userForToken(token));
    }

    @Test
    public void deactivateMarksTheAccountAndSignsOut() throws Exception {
        User user = signedIn("authdeact");
        String token = currentUser().getAccessToken();
        Activity settings = AppLauncher.launch(SettingActivity_.class);
        click(settings, R.id.activity_settings_tv_de_activate_account);
        confirmLatestDialog();

        started(LandingActivity_.class);
        assertNull(backend.store.userForToken(token));
        // Deactivation keeps the backend user and marks it with deactivated_at; findUser still
        // returns the user here.
        assertTrue(backendUser(user.getUsername()).json.has("deactivated_at"));
    }

    @Test
    public void theResetButtonOfTheResetDialogOpensTheResetScreen() throws Exception {
        LoginActivity_ login = open(LoginActivity_.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity_.class));
        click(login, R.id.tvForgotPassword);
        // btnReset, the reset dialog's other control besides the email option, must also lead to
        // the email reset screen.
        assertTrue(dialog(login, "ChooseMethodResetPasswordDialog").findViewById(R.id.btnReset).performClick());
        follow(ForgotPasswordWithEmailActivity_.class);
    }
}
