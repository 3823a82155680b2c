/*
 * Dagger members injector that fills EditMissionMenuDialog.authenticationServiceInterface from a
 * Provider; nothing in the dialog sets that field, so injectMembers has to run before the field is
 * used.
 */
package app.com.myscoop.dialogs;

import app.com.myscoop.services.authentication.AuthenticationServiceInterface;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class EditMissionMenuDialog_MembersInjector implements MembersInjector<EditMissionMenuDialog> {
  private final Provider<AuthenticationServiceInterface> authenticationServiceInterfaceProvider;

  public EditMissionMenuDialog_MembersInjector(
      Provider<AuthenticationServiceInterface> authenticationServiceInterfaceProvider) {
    this.authenticationServiceInterfaceProvider = authenticationServiceInterfaceProvider;
  }

  public static MembersInjector<EditMissionMenuDialog> create(
      Provider<AuthenticationServiceInterface> authenticationServiceInterfaceProvider) {
    return new EditMissionMenuDialog_MembersInjector(authenticationServiceInterfaceProvider);
  }

  @Override
  public void injectMembers(EditMissionMenuDialog instance) {
    // The provider is asked on every injection, so each dialog receives whatever its binding
    // returns at that moment, which may be a shared instance.
    injectAuthenticationServiceInterface(instance, authenticationServiceInterfaceProvider.get());
  }

  @InjectedFieldSignature("app.com.myscoop.dialogs.EditMissionMenuDialog.authenticationServiceInterface")
  public static void injectAuthenticationServiceInterface(
      EditMissionMenuDialog instance, AuthenticationServiceInterface authenticationServiceInterface) {
    // Assigns the package-private field directly, which works because the injector sits in the
    // same package as the dialog.
    instance.authenticationServiceInterface = authenticationServiceInterface;
  }
}
