/*
 * Fills the scoopController and userController fields of a YourScoopMenuDialog from two providers.
 * injectMembers calls get on each provider every time it runs and passes the results to the static
 * inject methods, which can also be called on their own.
 */
package app.com.myscoop.dialogs;

import app.com.myscoop.services_new.new_user_controller.UserControllerInterface;
import app.com.myscoop.services_new.scoop_controller.ScoopControllerInterface;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class YourScoopMenuDialog_MembersInjector
    implements MembersInjector<YourScoopMenuDialog> {
  private final Provider<ScoopControllerInterface> scoopControllerInterfaceProvider;

  private final Provider<UserControllerInterface> userControllerInterfaceProvider;

  public YourScoopMenuDialog_MembersInjector(
      Provider<ScoopControllerInterface> scoopControllerInterfaceProvider,
      Provider<UserControllerInterface> userControllerInterfaceProvider) {
    this.scoopControllerInterfaceProvider = scoopControllerInterfaceProvider;
    this.userControllerInterfaceProvider = userControllerInterfaceProvider;
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<YourScoopMenuDialog> create(
      Provider<ScoopControllerInterface> scoopControllerInterfaceProvider,
      Provider<UserControllerInterface> userControllerInterfaceProvider) {
    return new YourScoopMenuDialog_MembersInjector(
        scoopControllerInterfaceProvider, userControllerInterfaceProvider);
  }

  /**
   * The scoop controller is set before the user controller. Whether get returns a new or shared
   * object depends on the provider.
   */
  @Override
  public void injectMembers(YourScoopMenuDialog instance) {
    injectScoopControllerInterface(instance, scoopControllerInterfaceProvider.get());
    injectUserControllerInterface(instance, userControllerInterfaceProvider.get());
  }

  /**
   * Static, so a caller can set the field without an injector instance. The target field must be
   * reachable from this package.
   */
  @InjectedFieldSignature("app.com.myscoop.dialogs.YourScoopMenuDialog.scoopControllerInterface")
  public static void injectScoopControllerInterface(
      YourScoopMenuDialog instance, ScoopControllerInterface scoopControllerInterface) {
    instance.scoopController = scoopControllerInterface;
  }

  @InjectedFieldSignature("app.com.myscoop.dialogs.YourScoopMenuDialog.userControllerInterface")
  public static void injectUserControllerInterface(
      YourScoopMenuDialog instance, UserControllerInterface userControllerInterface) {
    instance.userController = userControllerInterface;
  }
}
