package app.com.myscoop.listeners;

public interface OnNetworkListener {
    void onConnectedNetwork();

    void onDisconnectedNetwork();

    void onRefresh();

    void onScrollToTopOrRefresh();
}
