package app.com.myscoop.commons;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.com.myscoop.listeners.OnNetworkListener;

/**
 * Listens for connectivity changes (registered for ConnectivityManager.CONNECTIVITY_ACTION) and
 * tells its listener when the network is lost or comes back. isHasNetwork holds the last state
 * seen by any receiver.
 */
public class MyScoopNetworkReceiver extends BroadcastReceiver {
    public static final int NO_NETWORK = 0;
    public static final int WIFI = 1;
    public static final int MOBILE = 2;

    public static boolean isHasNetwork = true;

    private final OnNetworkListener listener;
    private boolean hasNetwork = true;

    public MyScoopNetworkReceiver(OnNetworkListener listener) {
        this.listener = listener;
    }

    /**
     * Returns NO_NETWORK, WIFI or MOBILE for the active connection.
     */
    public static int isCheckNetWork(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
        if (networkInfo == null || !networkInfo.isConnected()) {
            return NO_NETWORK;
        }
        return networkInfo.getType() == ConnectivityManager.TYPE_WIFI ? WIFI : MOBILE;
    }

    /**
     * Only a change of state reaches the listener: repeated broadcasts for the same state are
     * dropped. Each receiver starts out assuming a connection.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        isHasNetwork = isCheckNetWork(context) != NO_NETWORK;
        if (isHasNetwork == hasNetwork) {
            return;
        }
        hasNetwork = isHasNetwork;
        if (hasNetwork) {
            listener.onConnectedNetwork();
        } else {
            listener.onDisconnectedNetwork();
        }
    }
}
