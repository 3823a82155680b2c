/*
 * Fills RatingDialog's authenticationService from a provider. The constructor or create stores the
 * provider, and each injectMembers call fetches a value from it and assigns it through the static
 * helper, which writes the field directly.
 */
package app.com.myscoop.dialogs;

import app.com.myscoop.services.authentication.AuthenticationServiceInterface;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class RatingDialog_MembersInjector implements MembersInjector<RatingDialog> {
  private final Provider<AuthenticationServiceInterface> mAuthenticationServiceInterfaceProvider;

  public RatingDialog_MembersInjector(
      Provider<AuthenticationServiceInterface> mAuthenticationServiceInterfaceProvider) {
    this.mAuthenticationServiceInterfaceProvider = mAuthenticationServiceInterfaceProvider;
  }

  public static MembersInjector<RatingDialog> create(
      Provider<AuthenticationServiceInterface> mAuthenticationServiceInterfaceProvider) {
    return new RatingDialog_MembersInjector(mAuthenticationServiceInterfaceProvider);
  }

  @Override
  public void injectMembers(RatingDialog instance) {
    // Calls provider.get() once per injection; whether the same instance comes back each time
    // depends on the provider.
    injectMAuthenticationServiceInterface(instance, mAuthenticationServiceInterfaceProvider.get());
  }

  @InjectedFieldSignature("app.com.myscoop.dialogs.RatingDialog.mAuthenticationServiceInterface")
  public static void injectMAuthenticationServiceInterface(RatingDialog instance,
      AuthenticationServiceInterface mAuthenticationServiceInterface) {
    instance.authenticationService = mAuthenticationServiceInterface;
  }
}
