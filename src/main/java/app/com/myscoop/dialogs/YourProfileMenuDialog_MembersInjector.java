/*
 * Field injector for YourProfileMenuDialog: injectMembers pulls one UserControllerInterface from
 * the provider per call and writes it into the package-visible field. The static
 * injectUserControllerInterface does the same assignment with an instance already in hand, and
 * create wraps a provider in a new injector.
 */
package app.com.myscoop.dialogs;

import app.com.myscoop.services_new.new_user_controller.UserControllerInterface;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class YourProfileMenuDialog_MembersInjector
        implements MembersInjector<YourProfileMenuDialog> {
    private final Provider<UserControllerInterface> userControllerInterfaceProvider;

    public YourProfileMenuDialog_MembersInjector(
            Provider<UserControllerInterface> userControllerInterfaceProvider) {
        this.userControllerInterfaceProvider = userControllerInterfaceProvider;
    }

    public static MembersInjector<YourProfileMenuDialog> create(
            Provider<UserControllerInterface> userControllerInterfaceProvider) {
        return new YourProfileMenuDialog_MembersInjector(userControllerInterfaceProvider);
    }

    @Override
    public void injectMembers(YourProfileMenuDialog instance) {
        // Calls get on each injection, so whether two dialogs share one controller depends on the
        // provider's scope.
        injectUserControllerInterface(instance, userControllerInterfaceProvider.get());
    }

    @InjectedFieldSignature("app.com.myscoop.dialogs.YourProfileMenuDialog.userControllerInterface")
    public static void injectUserControllerInterface(
            YourProfileMenuDialog instance, UserControllerInterface userControllerInterface) {
        instance.userControllerInterface = userControllerInterface;
    }
}
