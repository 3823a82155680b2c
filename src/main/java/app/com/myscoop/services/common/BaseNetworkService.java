/*
 * Root of the service hierarchy, holding the network provider that subclasses use to execute their
 * Retrofit calls.
 */
package app.com.myscoop.services.common;

import app.com.myscoop.services.network.NetworkProviderInterface;

public abstract class BaseNetworkService {
    protected NetworkProviderInterface networkProvider;

    public BaseNetworkService(NetworkProviderInterface networkProvider) {
        this.networkProvider = networkProvider;
    }
}
