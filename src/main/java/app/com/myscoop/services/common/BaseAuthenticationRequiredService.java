/*
 * Base for services that act for a signed-in user; it adds the authentication service next to the
 * inherited network provider.
 */
package app.com.myscoop.services.common;

import app.com.myscoop.services.authentication.AuthenticationSecurityInterface;
import app.com.myscoop.services.network.NetworkProviderInterface;

public abstract class BaseAuthenticationRequiredService extends BaseNetworkService {

    protected AuthenticationSecurityInterface authenticationSecurityService;

    public BaseAuthenticationRequiredService(NetworkProviderInterface networkProvider, AuthenticationSecurityInterface authenticationSecurityService) {
        super(networkProvider);
        this.authenticationSecurityService = authenticationSecurityService;
    }

    /**
     * True only when the authentication service reports a current user. The comment service reads
     * getCurrentUser() directly without calling this first.
     */
    protected boolean isAuthenticated() {
        return this.authenticationSecurityService.getCurrentUser() != null;
    }
}
