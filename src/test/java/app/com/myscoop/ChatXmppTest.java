/*
 * Runs one two-sided chat inside a single Robolectric app. B is a bare XMPPConnection on a wrapped
 * context, while A goes through a BaseActivity and the service it starts. Both sides share the
 * app's default preferences, its notification manager and its broadcast receivers, so order
 * matters. B's credentials are written before B's connection is built and connected, and the mute
 * flag is written before the second message. Each send is followed by up to 100 polling rounds of
 * 100 ms for the NEW_MESSAGE broadcast.
 */
package app.com.myscoop;

import static app.com.myscoop.AppLauncher.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import androidx.preference.PreferenceManager;

import app.com.myscoop.activities.BaseActivity;
import app.com.myscoop.infrastructures.ApplicationModule_MessageControllerFactory;
import app.com.myscoop.models.User;
import app.com.myscoop.models.chat.Messages;
import app.com.myscoop.models.chat.MessagesJson;
import app.com.myscoop.services.xmpp.XMPPConnection;
import app.com.myscoop.services.xmpp.XMPPConnectionService;

import com.google.gson.Gson;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.List;

/**
 * Chat over the chat server tools/xmpp.sh starts: B's device connects, A's app connects through
 * BaseActivity.connectXMPP and its service, A sends with the SEND_MESSAGE broadcast, B gets the
 * NEW_MESSAGE broadcast and a notification, and the server keeps a copy for the history.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatXmppTest {
    @BeforeClass
    public static void startBackend() {
        TestBackend.server();
    }

    @Test
    public void messageSentByOneUserReachesTheOther() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        User b = AppLauncher.signUp("b");
        User a = AppLauncher.signUp("a");
        // A base-36 form of the nano clock gives this run's stanza ids, so the ids checked in the
        // history are not ones left by an earlier message.
        String suffix = Long.toString(System.nanoTime(), 36);

        // B's device: its own connection, whose receivers stay off so that A's broadcasts reach A's only
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("xmpp_jid", b.getJid()).putString("xmpp_password", b.getAccessToken()).commit();
        Context bDevice = new ContextWrapper(app) {
            @Override
            public Context getApplicationContext() {
                // Returning itself as the application context keeps calls made on the application
                // context inside this wrapper, where receiver registration is switched off.
                return this;
            }

            @Override
            public Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
                // registerReceiver returns null when no sticky broadcast matches, so callers see
                // an ordinary result while nothing is registered.
                return null;
            }

            @Override
            public Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter, String permission,
                    Handler scheduler, int flags) {
                return null;
            }
        };
        XMPPConnection bConnection = new XMPPConnection(bDevice);
        bConnection.connect();
        // A one-element array lets the anonymous receiver store the intent it gets for the loop
        // and the asserts below.
        Intent[] received = new Intent[1];
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received[0] = intent;
            }
        }, new IntentFilter(XMPPConnectionService.NEW_MESSAGE), Context.RECEIVER_EXPORTED);

        // A's app, signed in as A
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // Set from AppLauncher before connectXMPP, so A's app connects as the latest signed-up
        // user, A.
        activity.mAuthenticationService = AppLauncher.authentication();
        activity.connectXMPP();
        // Runs the service intent connectXMPP started. Unlike ChatScreensTest, there is no wait:
        // the state is asserted right after startCommand.
        ServiceController<XMPPConnectionService> service = Robolectric.buildService(XMPPConnectionService.class,
                shadowOf(activity).getNextStartedService()).create().startCommand(0, 1);
        assertEquals(XMPPConnection.ConnectionState.AUTHENTICATED, XMPPConnectionService.getState());

        MessagesJson json = new MessagesJson();
        json.setMessages("Hello Bea");
        json.setSenderId(a.getId());
        json.setSenderDisplayName("Al");
        Intent send = new Intent(XMPPConnectionService.SEND_MESSAGE);
        send.putExtra("b_body", new Gson().toJson(json));
        send.putExtra("b_to", b.getJid());
        send.putExtra("STANDZA_ID", "s-" + suffix);
        activity.sendBroadcast(send);
        // Each round idles the main looper so the broadcast can be delivered, then sleeps 100 ms;
        // that is about 10 s at most.
        for (int i = 0; i < 100 && received[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }

        assertNotNull("B got no message", received[0]);
        assertEquals(a.getJid(), received[0].getStringExtra("b_from"));
        // The stanza id A set arrives unchanged on B's side under the same "STANDZA_ID" extra.
        assertEquals("s-" + suffix, received[0].getStringExtra("STANDZA_ID"));
        List<Notification> notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
        assertEquals("Hello Bea", shadowOf(notifications.get(0)).getContentText().toString());

        List<Messages> history = ok(AppLauncher.service(ApplicationModule_MessageControllerFactory::create).getHistory(b.getUsername(), 1));
        // The server's history copy keeps A's stanza id, so the entry can be matched to the
        // message sent.
        assertEquals("s-" + suffix, history.get(0).getStanza());
        assertEquals("Hello Bea", history.get(0).getMessagesJson().getMessages());

        // B mutes A (ChatDetailActivity's mute row): the next message arrives without a notification
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(a.getUsername() + "MUTE", true).commit();
        // Reset so the loop below waits for the second message instead of seeing the first.
        received[0] = null;
        json.setMessages("Still there?");
        send.putExtra("b_body", new Gson().toJson(json));
        send.putExtra("STANDZA_ID", "m-" + suffix);
        activity.sendBroadcast(send);
        for (int i = 0; i < 100 && received[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertEquals("m-" + suffix, received[0].getStringExtra("STANDZA_ID"));
        // The first listed notification is expected to still show the first message's text after
        // the muted message arrives.
        assertEquals("Hello Bea", shadowOf(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().get(0)).getContentText().toString());

        // Stops both sides so neither connection stays open into later tests.
        service.destroy();
        bConnection.disconnect();
    }
}
