/*
 * Dagger members injector that sets the two service fields on a SwitchAccountDialog from its
 * providers. injectMembers fetches the authentication service first, then the switch-account
 * service, calling get() on each provider once per injection. The static inject methods write the
 * package-private fields directly and can also be called on their own.
 */
package app.com.myscoop.dialogs;

import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services.authentication.SwitchAccountServiceInterface;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class SwitchAccountDialog_MembersInjector implements MembersInjector<SwitchAccountDialog> {
  private final Provider<AuthenticationServiceInterface>
      mAuthenticationServiceProvider;
  
  private final Provider<SwitchAccountServiceInterface> switchAccountServiceInterfaceProvider;
  
  public SwitchAccountDialog_MembersInjector(
      Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider, Provider<SwitchAccountServiceInterface> switchAccountServiceInterfaceProvider) {  
    this.mAuthenticationServiceProvider = mAuthenticationServiceProvider;
    this.switchAccountServiceInterfaceProvider = switchAccountServiceInterfaceProvider;
  }

  /**
   * Factory alternative to the constructor; it only stores the providers and does not call them.
   */
  public static MembersInjector<SwitchAccountDialog> create(
      Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider, Provider<SwitchAccountServiceInterface> switchAccountServiceInterfaceProvider) {  
    return new SwitchAccountDialog_MembersInjector(mAuthenticationServiceProvider, switchAccountServiceInterfaceProvider);
  }

  @Override
  public void injectMembers(SwitchAccountDialog instance) {  
    // Whether each get() returns a new or a shared instance depends on how the provider is bound.
    injectMAuthenticationService(instance, mAuthenticationServiceProvider.get());
    injectSwitchAccountServiceInterface(instance, switchAccountServiceInterfaceProvider.get());
  }

  @InjectedFieldSignature("app.com.myscoop.dialogs.SwitchAccountDialog.mAuthenticationService")
  public static void injectMAuthenticationService(
      SwitchAccountDialog instance, AuthenticationServiceInterface authenticationService) {
    instance.authenticationService = authenticationService;
  }

  @InjectedFieldSignature("app.com.myscoop.dialogs.SwitchAccountDialog.switchAccountServiceInterface")
  public static void injectSwitchAccountServiceInterface(
      SwitchAccountDialog instance, SwitchAccountServiceInterface switchAccountService) {
    instance.switchAccountService = switchAccountService;
  }
}
