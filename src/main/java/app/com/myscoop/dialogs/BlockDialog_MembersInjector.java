/*
 * Dagger members injector for BlockDialog. It keeps a provider for the authentication service and,
 * on injectMembers, takes one instance from it and writes it into the dialog's
 * mAuthenticationService field.
 */
package app.com.myscoop.dialogs;

import app.com.myscoop.services.authentication.AuthenticationServiceInterface;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class BlockDialog_MembersInjector implements MembersInjector<BlockDialog> {
  private final Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider;

  public BlockDialog_MembersInjector(
      Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider) {
    this.mAuthenticationServiceProvider = mAuthenticationServiceProvider;
  }

  public static MembersInjector<BlockDialog> create(
      Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider) {
    return new BlockDialog_MembersInjector(mAuthenticationServiceProvider);
  }

  @Override
  public void injectMembers(BlockDialog instance) {
    // Calls get() once per injection; whether repeated injections receive the same instance
    // depends on the binding's scope.
    injectMAuthenticationService(instance, mAuthenticationServiceProvider.get());
  }

  @InjectedFieldSignature("app.com.myscoop.dialogs.BlockDialog.mAuthenticationService")
  public static void injectMAuthenticationService(
      BlockDialog instance, AuthenticationServiceInterface mAuthenticationService) {
    // Direct assignment works because the field is package-private and this class is in the same
    // package.
    instance.mAuthenticationService = mAuthenticationService;
  }
}
