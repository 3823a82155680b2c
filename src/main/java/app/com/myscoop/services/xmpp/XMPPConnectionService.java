/*
 * Android started service that owns a single XMPPConnection, connecting it each time a start
 * command arrives and disconnecting it when the service is destroyed. onStartCommand calls start,
 * which calls initConnection. That method creates the connection lazily on first use and reuses it
 * afterwards, so repeated start commands call connect on the same object. A failed connect calls
 * stopSelf, which leads to onDestroy and from there to stop and disconnect. The two static state
 * fields are public and are read through getters that substitute defaults while the fields are
 * still null.
 */
package app.com.myscoop.services.xmpp;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.Nullable;

public class XMPPConnectionService extends Service {
    public static final String TAG = "XMPPConnectionService";
    /**
     * Static, so the value is shared with any code in the process rather than tied to one service
     * instance; read it through getState to get DISCONNECTED instead of null.
     */
    public static XMPPConnection.ConnectionState sConnectionState;
    public static XMPPConnection.LoggedInState sLoggedInState;
    private XMPPConnection mConnection;
    private boolean mActive;
    private Handler mTHandler;
    private Thread mThread;

    /**
     * Public string keys: the upper-case ones hold their own names as values, while others such as
     * BUNDLE_TO and SENDER_ID use lowercase values like "b_to" and "sender_id".
     */
    public final static String SEND_MESSAGE = "SEND_MESSAGE";
    public final static String UPDATE_MESSAGE = "UPDATE_MESSAGE";
    public final static String DELETE_MESSAGE = "DELETE_MESSAGE";
    public final static String NEW_MESSAGE = "NEW_MESSAGE";
    public final static String RECEIVED_TYPING = "RECEIVED_TYPING";
    public final static String COMPOSING_MESSAGE = "COMPOSING_MESSAGE";
    public final static String ONLINE_STATUS = "ONLINE_STATUS";
    public static final String QUIT_CHAT = "QUIT_CHAT";
    public static final String CHATTING_JID = "CHATTING_JID";
    public static final String VERIFIED_MESSAGE = "VERIFIED_MESSAGE";
    public static final String MESSAGE_STATUS = "MESSAGE_STATUS";
    public static final String RECEIPT_MESSAGE = "RECEIPT_MESSAGE";
    public static final String ISCOMPOSING = "ISCOMPOSING";
    public static final String BUNDLE_TO = "b_to";
    public static final String SEE_MESSAGE = "SEE_MESSAGE";
    public static final String SEEN_MESSAGE = "SEEN_MESSAGE";
    public static final String DELETED_MESSAGE = "DELETED_MESSAGE";
    public static final String BUNDLE_MESSAGE_BODY = "b_body";
    public static final String BUNDLE_FROM_JID = "b_from";
    public static final String BUNDLE_RECEIPT_JID = "b_receipt";
    public static final String SENDER_ID = "sender_id";
    public static final String OFFER_STATUS = "OFFER_STATUS";
    public static final String OFFER_SENDER_ID = "offer_sender_id";
    public static final String OFFER_PRICE = "offer_price";
    public static final String SENDER_NAME = "sender_name";
    public static final String UPDATED_MESSAGE = "UPDATED_MESSAGE";
    public static final String STANDZA_ID = "STANDZA_ID";

    /**
     * Returns LOGGED_OUT until some code assigns sLoggedInState, so callers never receive null.
     */
    public static XMPPConnection.LoggedInState getLoggedInState() {
        return (sLoggedInState == null) ? XMPPConnection.LoggedInState.LOGGED_OUT : sLoggedInState;
    }

    public static XMPPConnection.ConnectionState getState() {
        return (sConnectionState == null) ? XMPPConnection.ConnectionState.DISCONNECTED : sConnectionState;
    }

    /**
     * Any exception from connect, not only a credential problem, is logged and stops the service;
     * its onDestroy then calls disconnect on the same connection object.
     */
    private void initConnection() {
        Log.d(TAG, "initConnection()");
        if (mConnection == null) {
            mConnection = new XMPPConnection(this);
        }
        try {
            mConnection.connect();
        } catch (Exception e) {
            Log.d(TAG, "Something went wrong while connecting ,make sure the credentials are right and try again");
            e.printStackTrace();
            stopSelf();
        }
    }


    private void stop() {
        Log.d(TAG, "stop()");
        if (mConnection != null) {
            mConnection.disconnect();
        }
    }

    /**
     * Returning null means clients cannot bind, so the service runs only through start commands.
     */
    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "onCreate()");
    }

    /**
     * stop runs after super.onDestroy and disconnects only when a connection was created, so
     * destroying a service whose connect never ran does nothing more.
     */
    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy()");
        super.onDestroy();
        stop();
    }

    /**
     * START_STICKY asks Android to recreate the service after its process is killed. The intent is
     * not read, so the null intent Android passes when it restarts a sticky service needs no
     * special case here.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, "onStartCommand()");
        start();
        return START_STICKY;
    }

    /**
     * Public, but it does the same work as a start command; mActive is only logged.
     */
    public void start() {
        Log.d(TAG, " Service Start() function called. " + mActive);
        initConnection();
    }

}
