/*
 * Drives the chat screens under Robolectric against the local test backend. Users are signed up
 * through AppLauncher, screens are built with Robolectric.buildActivity, and each step polls with
 * ExploreScreensTest.waitFor until the views or the backend's Store reach the expected state. The
 * tests sign up the other party first and the acting user last. signIn switches back to an earlier
 * user when the other side must act. Screens that need a live chat hand the service they started
 * to startXmpp; its controller is kept in one field and destroyed before the next start and after
 * every test.
 */
package app.com.myscoop;

import static app.com.myscoop.AppLauncher.ok;
import static app.com.myscoop.ExploreScreensTest.nextStarted;
import static app.com.myscoop.ExploreScreensTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceManager;

import app.com.myscoop.activities.ChatActivity_;
import app.com.myscoop.activities.ChatDetailActivity_;
import app.com.myscoop.activities.ConversationActivity_;
import app.com.myscoop.activities.NewMessagesActivity_;
import app.com.myscoop.activities.YourWallActivity_;
import app.com.myscoop.activities.mission.PaymentInvoiceActivity_;
import app.com.myscoop.infrastructures.ApplicationModule_MessageControllerFactory;
import app.com.myscoop.infrastructures.ApplicationModule_NewUserControllerFactory;
import app.com.myscoop.models.LoginInfo;
import app.com.myscoop.models.Posts;
import app.com.myscoop.models.User;
import app.com.myscoop.models.chat.Messages;
import app.com.myscoop.models.chat.MessagesJson;
import app.com.myscoop.services.xmpp.XMPPConnection;
import app.com.myscoop.services.xmpp.XMPPConnectionService;

import backend.Chat;
import backend.Store;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.List;

/**
 * Conversations, new message, chat over XMPP, chat details and an offer inside a chat, run
 * through the app's screens.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatScreensTest {
    /**
     * Controller of the chat service from the latest startXmpp call. It is null until then and
     * kept across calls so the previous service can be destroyed first.
     */
    private ServiceController<XMPPConnectionService> xmpp;

    @BeforeClass
    public static void startBackend() {
        TestBackend.server();
    }

    @After
    public void stopXmpp() {
        // Tests that never open a live chat leave the field null, so there is nothing to destroy.
        if (xmpp != null) {
            xmpp.destroy();
        }
    }

    /** Runs the chat service the screen started, as Android would. */
    private void startXmpp(Activity screen) throws InterruptedException {
        // Destroying the earlier service first keeps at most one chat service running when a test
        // opens several live chats.
        if (xmpp != null) {
            xmpp.destroy();
        }
        // Uses the service intent the screen itself started, so the service runs with the extras
        // the screen put on it; startCommand(0, 1) passes no flags and start id 1.
        xmpp = Robolectric.buildService(XMPPConnectionService.class, shadowOf(screen).getNextStartedService())
                .create().startCommand(0, 1);
        // Polls the service's static state until it reports AUTHENTICATED, so anything sent
        // afterwards goes over a signed-in connection.
        waitFor("chat connected", () -> XMPPConnection.ConnectionState.AUTHENTICATED.equals(XMPPConnectionService.getState()));
    }

    /** Signs in again as an earlier user through the app's own AuthController. */
    private static void signIn(User user) {
        // Logs in with the user's username and the fixed password "secret".
        ok(AppLauncher.authController().login(new LoginInfo(user.getUsername(), "secret"), false));
    }

    private static Activity chat(Intent intent) throws InterruptedException {
        // setup() takes the screen through create, start and resume, so its views exist when the
        // caller looks them up.
        Activity chat = Robolectric.buildActivity(ChatActivity_.class, intent).setup().get();
        return chat;
    }

    private static int rows(Activity screen, int id) {
        ListView list = screen.findViewById(id);
        // A list whose adapter is not set yet counts as zero rows, so waitFor can poll before the
        // screen has loaded anything instead of failing on null.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    /** The first view under root showing the text. */
    private static View withText(View root, String text) {
        // contentEquals compares the shown CharSequence character by character, so styled or
        // non-String text still matches.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        // Searches depth-first in child order and returns the first match. In a ListView, only
        // rows that currently exist as child views are searched.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // A null result means no view under root shows the text yet; callers poll on this before
        // clicking.
        return null;
    }

    private static List<Messages> history(String peer) {
        // Reads the signed-in user's chat history with the given peer through the app's message
        // controller, passing 1 as the call's second argument. The tests check only the first
        // entry returned.
        return ok(AppLauncher.service(ApplicationModule_MessageControllerFactory::create).getHistory(peer, 1));
    }

    @Test
    public void conversationsListAndNewMessageSuggestions() throws Exception {
        User peer = AppLauncher.signUp("peer");
        // "me" signs up last, so the follow below and the conversations screen act as "me".
        User me = AppLauncher.signUp("me");
        MessagesJson json = new MessagesJson();
        json.setMessages("Hi there");
        json.setSenderId(peer.getId());
        // Writes a message from the peer to "me" straight into the backend's store under a fresh
        // conversation id, so the conversations screen has one conversation to list without a live
        // chat.
        Chat.record(TestBackend.server().store, peer.getJid(), me.getJid(), "c-" + AppLauncher.unique("s"), new Gson().toJson(json));
        ok(AppLauncher.service(ApplicationModule_NewUserControllerFactory::create).followUser(peer.getId()));

        Activity conversations = Robolectric.buildActivity(ConversationActivity_.class).setup().get();
        waitFor("a conversation", () -> rows(conversations, R.id.listView) == 1);

        // The new-message button starts NewMessagesActivity_; the intent it started is then built
        // into the screen, as Android would launch it.
        conversations.findViewById(R.id.flNewMessages).performClick();
        Activity newMessage = Robolectric.buildActivity(NewMessagesActivity_.class,
                nextStarted(NewMessagesActivity_.class)).setup().get();
        // After the peer has been followed, exactly one suggested user is expected.
        waitFor("a suggested user", () -> rows(newMessage, R.id.listview) == 1);
    }

    @Test
    public void messageTypedAndSentReachesTheServer() throws Exception {
        User peer = AppLauncher.signUp("peer");
        AppLauncher.signUp("me");
        Activity chat = chat(ChatActivity_.intent(RuntimeEnvironment.getApplication())
                .userId(String.valueOf(peer.getId())).get());
        startXmpp(chat);
        TextView name = chat.findViewById(R.id.tvDisplayName);
        waitFor("peer shown", () -> name.getText().toString().equals(peer.getProfile().getDisplayName()));

        ((EditText) chat.findViewById(R.id.etInput)).setText("Hello over chat");
        // Sending should clear the input and add the message to the list; idling the main looper
        // first runs the work the click posted.
        chat.findViewById(R.id.flSend).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", ((EditText) chat.findViewById(R.id.etInput)).getText().toString());
        assertTrue(rows(chat, R.id.listView) > 0);
        // The server copy arrives asynchronously, so the history is polled until its first entry
        // carries the typed text.
        waitFor("message kept by the server", () -> {
            List<Messages> history = history(peer.getUsername());
            return !history.isEmpty() && "Hello over chat".equals(history.get(0).getMessagesJson().getMessages());
        });
    }

    @Test
    public void chatDetailsMuteFollowShareBlockAndReport() throws Exception {
        User peer = AppLauncher.signUp("peer");
        User me = AppLauncher.signUp("me");
        Activity chat = chat(ChatActivity_.intent(RuntimeEnvironment.getApplication())
                .userId(String.valueOf(peer.getId())).get());
        TextView name = chat.findViewById(R.id.tvDisplayName);
        waitFor("peer shown", () -> name.getText().toString().equals(peer.getProfile().getDisplayName()));
        // Clears earlier started intents so nextStarted returns the one the info button starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        chat.findViewById(R.id.flInfo).performClick();
        Activity details = Robolectric.buildActivity(ChatDetailActivity_.class, nextStarted(ChatDetailActivity_.class))
                .setup().get();
        Store store = TestBackend.server().store;

        details.findViewById(R.id.flMute).performClick();
        // Mute is stored locally as a boolean preference keyed by the peer's username followed by
        // "MUTE"; ChatXmppTest sets the same key.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(details).getBoolean(peer.getUsername() + "MUTE", false));

        details.findViewById(R.id.flFollowing).performClick();
        // The follow reaches the backend asynchronously, so the store is polled.
        waitFor("followed", () -> store.follows(me.getId(), peer.getId()));

        details.findViewById(R.id.flShare).performClick();
        // Share starts a chooser that wraps the send intent. Its text is the share_message string,
        // a space, then a link.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        String message = details.getString(R.string.share_message) + " ";
        assertTrue(shared.startsWith(message));
        // Opening the part after that prefix must land on the peer's wall, identified by the
        // "userId" extra.
        Activity wall = FeedScreensTest.openLink(shared.substring(message.length()));
        assertEquals(YourWallActivity_.class, wall.getClass());
        assertEquals(String.valueOf(peer.getId()), wall.getIntent().getStringExtra("userId"));

        details.findViewById(R.id.flReport).performClick();
        // Idling lets the fragment transaction commit, so the dialog can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment report = (DialogFragment) ((FragmentActivity) details).getSupportFragmentManager()
                .findFragmentByTag("ReportDialog");
        ListView reasons = report.getView().findViewById(R.id.lvReportCategories);
        waitFor("report reasons", () -> reasons.getAdapter() != null && reasons.getAdapter().getCount() > 0);
        // Builds the adapter's first row view and clicks it, which picks the first report reason
        // without the list being laid out.
        reasons.getAdapter().getView(0, null, reasons).performClick();
        waitFor("reported", () -> store.reported(store.user(me.getId()), 2, peer.getId()));

        details.findViewById(R.id.flBlock).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((DialogFragment) ((FragmentActivity) details).getSupportFragmentManager().findFragmentByTag("BlockDialog"))
                .getView().findViewById(R.id.tvBlock).performClick();
        // Blocking must both reach the store and close the details screen, with RESULT_OK as its
        // result.
        waitFor("blocked", () -> store.blocked(me.getId(), peer.getId()) && details.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(details).getResultCode());
    }

    @Test
    public void offerSentInChatIsAcceptedAndPaymentStarts() throws Exception {
        // The scoop is posted while the seller is the latest signed-up user; the buyer signs up
        // after it and makes the offer.
        User seller = AppLauncher.signUp("seller");
        Posts scoop = ExploreScreensTest.post("For sale", 0, 20);
        User buyer = AppLauncher.signUp("buyer");

        // the buyer makes an offer from the scoop
        Activity buyerChat = chat(ChatActivity_.intent(RuntimeEnvironment.getApplication())
                .userId(String.valueOf(seller.getId())).posts(scoop).isOffer(true).get());
        startXmpp(buyerChat);
        // The chat was opened with the scoop and isOffer(true), so it is expected to show its
        // offer form before the offer is sent.
        waitFor("offer form", () -> buyerChat.findViewById(R.id.offer_price_layout).isShown());
        buyerChat.findViewById(R.id.sent_offer_tv).performClick();
        // The history check looks for an offer body on the first entry, which tells an offer apart
        // from a plain text message.
        waitFor("offer kept by the server", () -> {
            List<Messages> history = history(seller.getUsername());
            return !history.isEmpty() && history.get(0).getMessagesJson().getOfferBody() != null;
        });
        buyerChat.finish();

        // the seller accepts it
        signIn(seller);
        Activity sellerChat = chat(ChatActivity_.intent(RuntimeEnvironment.getApplication())
                .userId(String.valueOf(buyer.getId())).get());
        // The seller's chat is polled until an "Accept" view appears in the message list; withText
        // then finds that view again to click it.
        waitFor("accept shown", () -> withText(sellerChat.findViewById(R.id.listView), "Accept") != null);
        withText(sellerChat.findViewById(R.id.listView), "Accept").performClick();
        Store store = TestBackend.server().store;
        // Acceptance is checked in the scoop's stored JSON: an "offers" object with the buyer's
        // id, as a string, among its keys.
        waitFor("offer accepted", () -> store.scoop(scoop.getId()).json.has("offers")
                && store.scoop(scoop.getId()).json.getAsJsonObject("offers").has(String.valueOf(buyer.getId())));
        sellerChat.finish();

        // the buyer pays
        signIn(buyer);
        Activity payChat = chat(ChatActivity_.intent(RuntimeEnvironment.getApplication())
                .userId(String.valueOf(seller.getId())).get());
        waitFor("pay shown", () -> withText(payChat.findViewById(R.id.listView), "Pay") != null);
        // Clears earlier started intents so the one peeked after the click is the invoice
        // screen's.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        withText(payChat.findViewById(R.id.listView), "Pay").performClick();
        waitFor("invoice started", () -> shadowOf(payChat).peekNextStartedActivity() != null);
        // The invoice must be for the offered scoop. A missing "scoop_id" extra would read as the
        // default 0 and fail the match.
        assertEquals(scoop.getId(), nextStarted(PaymentInvoiceActivity_.class).getLongExtra("scoop_id", 0));
    }
}
