/*
 * Dagger injector that fills the three @Inject fields of MyProfileMenuDialog from providers.
 * injectMembers calls get() on each provider and passes the result to a static setter that assigns
 * the package-visible field directly. create is the factory that builds the injector from the same
 * three providers as the constructor.
 */
package app.com.myscoop.dialogs;

import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services_new.new_user_controller.UserControllerInterface;
import app.com.myscoop.services_new.payment_controller.PaymentControllerInterface;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class MyProfileMenuDialog_MembersInjector implements MembersInjector<MyProfileMenuDialog> {
  /**
   * Providers are stored instead of instances, so each dependency is resolved at injection time.
   */
  private final Provider<AuthenticationServiceInterface> mAuthenticationServiceInterfaceProvider;

  private final Provider<UserControllerInterface> userControllerInterfaceProvider;

  private final Provider<PaymentControllerInterface> paymentControllerInterfaceProvider;

  public MyProfileMenuDialog_MembersInjector(
      Provider<AuthenticationServiceInterface> mAuthenticationServiceInterfaceProvider,
      Provider<UserControllerInterface> userControllerInterfaceProvider,
      Provider<PaymentControllerInterface> paymentControllerInterfaceProvider) {
    this.mAuthenticationServiceInterfaceProvider = mAuthenticationServiceInterfaceProvider;
    this.userControllerInterfaceProvider = userControllerInterfaceProvider;
    this.paymentControllerInterfaceProvider = paymentControllerInterfaceProvider;
  }

  @Override
  public void injectMembers(MyProfileMenuDialog instance) {
    // Every call asks each provider again, so whether two injections share an instance depends on
    // the binding's scope.
    injectMAuthenticationServiceInterface(instance, mAuthenticationServiceInterfaceProvider.get());
    injectUserControllerInterface(instance, userControllerInterfaceProvider.get());
    injectPaymentControllerInterface(instance, paymentControllerInterfaceProvider.get());
  }

  /**
   * Same as the constructor; a static factory for building the injector.
   */
  public static MembersInjector<MyProfileMenuDialog> create(
      Provider<AuthenticationServiceInterface> mAuthenticationServiceInterfaceProvider,
      Provider<UserControllerInterface> userControllerInterfaceProvider,
      Provider<PaymentControllerInterface> paymentControllerInterfaceProvider) {
    return new MyProfileMenuDialog_MembersInjector(
        mAuthenticationServiceInterfaceProvider,
        userControllerInterfaceProvider,
        paymentControllerInterfaceProvider);
  }

  /**
   * The string names the target field and must stay in step with the field in MyProfileMenuDialog;
   * same-package access allows the direct assignment.
   */
  @InjectedFieldSignature("app.com.myscoop.dialogs.MyProfileMenuDialog.mAuthenticationServiceInterface")
  public static void injectMAuthenticationServiceInterface(MyProfileMenuDialog instance,
      AuthenticationServiceInterface mAuthenticationServiceInterface) {
    instance.mAuthenticationServiceInterface = mAuthenticationServiceInterface;
  }

  @InjectedFieldSignature("app.com.myscoop.dialogs.MyProfileMenuDialog.paymentControllerInterface")
  public static void injectPaymentControllerInterface(MyProfileMenuDialog instance,
      PaymentControllerInterface paymentControllerInterface) {
    instance.paymentControllerInterface = paymentControllerInterface;
  }

  @InjectedFieldSignature("app.com.myscoop.dialogs.MyProfileMenuDialog.userControllerInterface")
  public static void injectUserControllerInterface(MyProfileMenuDialog instance,
      UserControllerInterface userControllerInterface) {
    instance.userControllerInterface = userControllerInterface;
  }
}
