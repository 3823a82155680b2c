package app.com.myscoop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import android.os.Looper;

import androidx.preference.PreferenceManager;

import app.com.myscoop.activities.BaseActivity;
import app.com.myscoop.commons.Constants;
import app.com.myscoop.models.RegisterInfo;
import app.com.myscoop.models.User;
import app.com.myscoop.models.chat.Messages;
import app.com.myscoop.models.chat.MessagesJson;
import app.com.myscoop.service_config.NetworkUtils;
import app.com.myscoop.services.authentication.AuthenticationSecurityInterface;
import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services.authentication.SwitchAccountServiceInterface;
import app.com.myscoop.services.network.NetworkProviderInterface;
import app.com.myscoop.services.xmpp.XMPPConnection;
import app.com.myscoop.services.xmpp.XMPPConnectionService;
import app.com.myscoop.services_new.auth_controller.AuthControllerInterface;
import app.com.myscoop.services_new.message_controller.MessageControllerImpl;
import app.com.myscoop.services_new.message_controller.MessageControllerRetrofitInterface;

import bolts.Task;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * Chat over the chat server tools/xmpp.sh starts: B's device connects, A's app connects through
 * BaseActivity.connectXMPP and its service, A sends with the SEND_MESSAGE broadcast, B gets the
 * NEW_MESSAGE broadcast and a notification, and the server keeps a copy for the history.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatXmppTest {

    private static <T> T ok(Task<T> task) {
        assertFalse(String.valueOf(task.getError()), task.isFaulted());
        return task.getResult();
    }

    @Test
    public void messageSentByOneUserReachesTheOther() throws Exception {
        TestBackend.server();
        Application app = RuntimeEnvironment.getApplication();
        TestBackend.initHawk(app);
        NetworkProviderInterface npi = TestBackend.networkProvider(app);
        SwitchAccountServiceInterface sasi = TestBackend.switchAccountService(app);
        AuthenticationServiceInterface asi = TestBackend.authenticationService(app, npi, sasi);
        AuthControllerInterface authController = TestBackend.authController(app, npi, sasi);
        String suffix = Long.toString(System.nanoTime(), 36);
        User b = ok(authController.register(new RegisterInfo("Bea", null, null, "b" + suffix + "@example.org",
                "b" + suffix, "secret", 10.5f, 106.7f, "device")));
        User a = ok(authController.register(new RegisterInfo("Al", null, null, "a" + suffix + "@example.org",
                "a" + suffix, "secret", 10.5f, 106.7f, "device")));

        // B's device: its own connection, whose receivers stay off so that A's broadcasts reach A's only
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("xmpp_jid", b.getJid()).putString("xmpp_password", b.getAccessToken()).commit();
        Context bDevice = new ContextWrapper(app) {
            @Override
            public Context getApplicationContext() {
                return this;
            }

            @Override
            public Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
                return null;
            }
        };
        XMPPConnection bConnection = new XMPPConnection(bDevice);
        bConnection.connect();
        Intent[] received = new Intent[1];
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received[0] = intent;
            }
        }, new IntentFilter(XMPPConnectionService.NEW_MESSAGE), Context.RECEIVER_EXPORTED);

        // A's app, signed in as A
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        activity.mAuthenticationService = asi;
        activity.connectXMPP();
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
        for (int i = 0; i < 100 && received[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }

        assertNotNull("B got no message", received[0]);
        assertEquals(a.getJid(), received[0].getStringExtra("b_from"));
        assertEquals("s-" + suffix, received[0].getStringExtra("STANDZA_ID"));
        List<Notification> notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
        assertEquals("Hello Bea", shadowOf(notifications.get(0)).getContentText().toString());

        MessageControllerImpl messages = new MessageControllerImpl(npi, (AuthenticationSecurityInterface) asi,
                NetworkUtils.retrofitFor(app, Constants.NEW_API_SERVER_ROOT_URL).create(MessageControllerRetrofitInterface.class));
        List<Messages> history = ok(messages.getHistory(b.getUsername(), 1));
        assertEquals("s-" + suffix, history.get(0).getStanza());
        assertEquals("Hello Bea", history.get(0).getMessagesJson().getMessages());

        service.destroy();
        bConnection.disconnect();
    }
}
