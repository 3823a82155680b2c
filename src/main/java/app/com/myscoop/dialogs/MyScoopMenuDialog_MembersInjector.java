package app.com.myscoop.dialogs;

import app.com.myscoop.services_new.scoop_controller.ScoopControllerInterface;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Copies a ScoopControllerInterface into MyScoopMenuDialog's field. injectMembers takes a fresh
 * value from the provider on every call, so whether instances are shared is decided by the
 * provider's scope. The field is written directly, which requires scoopControllerInterface to stay
 * non-private in MyScoopMenuDialog.
 */
public final class MyScoopMenuDialog_MembersInjector implements MembersInjector<MyScoopMenuDialog> {
  private final Provider<ScoopControllerInterface> scoopControllerInterfaceProvider;

  public MyScoopMenuDialog_MembersInjector(
      Provider<ScoopControllerInterface> scoopControllerInterfaceProvider) {
    this.scoopControllerInterfaceProvider = scoopControllerInterfaceProvider;
  }

  public static MembersInjector<MyScoopMenuDialog> create(
      Provider<ScoopControllerInterface> scoopControllerInterfaceProvider) {
    return new MyScoopMenuDialog_MembersInjector(scoopControllerInterfaceProvider);
  }

  @Override
  public void injectMembers(MyScoopMenuDialog instance) {
    injectScoopControllerInterface(instance, scoopControllerInterfaceProvider.get());
  }

  @InjectedFieldSignature("app.com.myscoop.dialogs.MyScoopMenuDialog.scoopControllerInterface")
  public static void injectScoopControllerInterface(
      MyScoopMenuDialog instance, ScoopControllerInterface scoopControllerInterface) {
    instance.scoopControllerInterface = scoopControllerInterface;
  }
}
