/*
 * Assigns ForWhomActivity's authentication service field from a Dagger provider each time
 * injectMembers is called.
 */
package app.com.myscoop.activities.mission;

import app.com.myscoop.services.authentication.AuthenticationServiceInterface;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class ForWhomActivity_MembersInjector implements MembersInjector<ForWhomActivity> {
    private final Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider;

    public ForWhomActivity_MembersInjector(Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider) {
        this.mAuthenticationServiceProvider = mAuthenticationServiceProvider;
    }

    public static MembersInjector<ForWhomActivity> create(Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider) {
        return new ForWhomActivity_MembersInjector(mAuthenticationServiceProvider);
    }

    @Override
    public void injectMembers(ForWhomActivity instance) {
        // Provider.get runs on each injection, so whether instances are shared depends on how the
        // provider's binding is scoped.
        injectMAuthenticationService(instance, mAuthenticationServiceProvider.get());
    }

    @InjectedFieldSignature("app.com.myscoop.activities.mission.ForWhomActivity.mAuthenticationService")
    public static void injectMAuthenticationService(ForWhomActivity instance, AuthenticationServiceInterface authenticationService) {
        // A direct field write, so the field must stay visible to this same-package class for the
        // assignment to compile.
        instance.mAuthenticationService = authenticationService;
    }
}
