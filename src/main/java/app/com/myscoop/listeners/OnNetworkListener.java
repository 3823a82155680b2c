package app.com.myscoop.listeners;

/**
 * A page that follows the connection and can be refreshed or scrolled back to its top.
 */
public interface OnNetworkListener {
    void onConnectedNetwork();

    void onDisconnectedNetwork();

    void onRefresh();

    void onScrollToTopOrRefresh();
}
