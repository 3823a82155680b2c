/*
 * Dagger member injector for SplashScreenActivity. It holds one provider for each of the four
 * injected services. injectMembers takes an instance from each provider and assigns it to the
 * matching field of the activity. Each static inject method sets a single field and can be called
 * on its own.
 */
package app.com.myscoop.activities;

import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services_new.new_user_controller.UserControllerInterface;
import app.com.myscoop.services_new.notification_controller.NotificationInterface;
import app.com.myscoop.services_new.payment_controller.PaymentControllerInterface;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class SplashScreenActivity_MembersInjector implements MembersInjector<SplashScreenActivity> {
  private final Provider<AuthenticationServiceInterface> authenticationServiceInterfaceProvider;
  private final Provider<UserControllerInterface> mUserControllerProvider;
  private final Provider<PaymentControllerInterface> paymentControllerInterfaceProvider;
  private final Provider<NotificationInterface> notificationInterfaceProvider;

  public SplashScreenActivity_MembersInjector(Provider<AuthenticationServiceInterface> authenticationServiceInterfaceProvider, Provider<UserControllerInterface> mUserControllerProvider, Provider<PaymentControllerInterface> paymentControllerInterfaceProvider, Provider<NotificationInterface> notificationInterfaceProvider) {
    this.authenticationServiceInterfaceProvider = authenticationServiceInterfaceProvider;
    this.mUserControllerProvider = mUserControllerProvider;
    this.paymentControllerInterfaceProvider = paymentControllerInterfaceProvider;
    this.notificationInterfaceProvider = notificationInterfaceProvider;
  }

  /**
   * Same as the constructor. The providers are stored but not called, so no service is created
   * until injectMembers runs.
   */
  public static MembersInjector<SplashScreenActivity> create(Provider<AuthenticationServiceInterface> authenticationServiceInterfaceProvider, Provider<UserControllerInterface> mUserControllerProvider, Provider<PaymentControllerInterface> paymentControllerInterfaceProvider, Provider<NotificationInterface> notificationInterfaceProvider) {

      return new SplashScreenActivity_MembersInjector(authenticationServiceInterfaceProvider, mUserControllerProvider, paymentControllerInterfaceProvider, notificationInterfaceProvider);
  }

  @Override
  public void injectMembers(SplashScreenActivity instance) {
    // get is called on each provider on every injection. Whether it returns a shared or a new
    // instance depends on that provider's binding.
    injectAuthenticationServiceInterface(instance, authenticationServiceInterfaceProvider.get());
    injectMUserController(instance, mUserControllerProvider.get());
    injectPaymentControllerInterface(instance, paymentControllerInterfaceProvider.get());
    injectNotificationInterface(instance, notificationInterfaceProvider.get());
  }

  @InjectedFieldSignature("app.com.myscoop.activities.SplashScreenActivity.authenticationServiceInterface")
  public static void injectAuthenticationServiceInterface(SplashScreenActivity instance, AuthenticationServiceInterface authenticationServiceInterface) {
    // Writes the package-private field directly, which works because this class is in the same
    // package as the activity.
    instance.authenticationService = authenticationServiceInterface;
  }

  @InjectedFieldSignature("app.com.myscoop.activities.SplashScreenActivity.mUserController")
  public static void injectMUserController(SplashScreenActivity instance, UserControllerInterface mUserController) {
    instance.userController = mUserController;
  }

  @InjectedFieldSignature("app.com.myscoop.activities.SplashScreenActivity.paymentControllerInterface")
  public static void injectPaymentControllerInterface(SplashScreenActivity instance, PaymentControllerInterface paymentControllerInterface) {
    instance.paymentController = paymentControllerInterface;
  }

  @InjectedFieldSignature("app.com.myscoop.activities.SplashScreenActivity.notificationInterface")
  public static void injectNotificationInterface(SplashScreenActivity instance, NotificationInterface notificationInterface) {
    instance.notificationController = notificationInterface;
  }
}
