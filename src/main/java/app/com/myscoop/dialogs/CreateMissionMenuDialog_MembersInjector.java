/*
 * Sets the authenticationServiceInterface field of a CreateMissionMenuDialog from a Provider.
 * injectMembers asks the provider for a fresh value on each call and passes it to the static
 * helper, and that helper can also be called directly with a ready instance.
 */
package app.com.myscoop.dialogs;

import app.com.myscoop.services.authentication.AuthenticationServiceInterface;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class CreateMissionMenuDialog_MembersInjector implements MembersInjector<CreateMissionMenuDialog> {
  private final Provider<AuthenticationServiceInterface> authenticationServiceInterfaceProvider;

  public CreateMissionMenuDialog_MembersInjector(
      Provider<AuthenticationServiceInterface> authenticationServiceInterfaceProvider) {
    this.authenticationServiceInterfaceProvider = authenticationServiceInterfaceProvider;
  }

  public static MembersInjector<CreateMissionMenuDialog> create(
      Provider<AuthenticationServiceInterface> authenticationServiceInterfaceProvider) {
    return new CreateMissionMenuDialog_MembersInjector(authenticationServiceInterfaceProvider);
  }

  @Override
  public void injectMembers(CreateMissionMenuDialog instance) {
    // Calls the provider on every injection, so whether instances share one service depends on the
    // provider's scope.
    injectAuthenticationServiceInterface(instance, authenticationServiceInterfaceProvider.get());
  }

  @InjectedFieldSignature("app.com.myscoop.dialogs.CreateMissionMenuDialog.authenticationServiceInterface")
  public static void injectAuthenticationServiceInterface(CreateMissionMenuDialog instance,
      AuthenticationServiceInterface authenticationServiceInterface) {
    // A plain field write, which works because the helper sits in the same package as the dialog.
    instance.authenticationServiceInterface = authenticationServiceInterface;
  }
}
