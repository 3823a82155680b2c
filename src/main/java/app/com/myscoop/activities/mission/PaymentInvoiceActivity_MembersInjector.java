/*
 * Puts nine dependencies into a PaymentInvoiceActivity; each Provider given to the constructor is
 * queried once per injectMembers call, and the value is stored on the instance. Seven of them go
 * through BaseActivity_MembersInjector's static setters, and the two payment services go through
 * this class's own setters, which assign paymentService and paymentServiceV2 directly. create is a
 * static factory that returns the same injector the constructor builds.
 */
package app.com.myscoop.activities.mission;

import app.com.myscoop.activities.BaseActivity_MembersInjector;
import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services.authentication.SwitchAccountServiceInterface;
import app.com.myscoop.services.payment.PaymentServiceInterface;
import app.com.myscoop.services.payment.V2PaymentServiceInterface;
import app.com.myscoop.services.scoop.ScoopServiceInterface;
import app.com.myscoop.services_new.exclusive_controller.ExclusiveControllerInterface;
import app.com.myscoop.services_new.new_user_controller.UserControllerInterface;
import app.com.myscoop.services_new.notification_controller.NotificationInterface;
import app.com.myscoop.services_new.scoop_controller.ScoopControllerInterface;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class PaymentInvoiceActivity_MembersInjector implements MembersInjector<PaymentInvoiceActivity> {
  private final Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider;

  private final Provider<NotificationInterface> notificationInterfaceProvider;

  private final Provider<ScoopServiceInterface> mScoopServiceProvider;

  private final Provider<ScoopControllerInterface> scoopControllerInterfaceProvider;

  private final Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider;

  private final Provider<UserControllerInterface> userControllerInterfaceProvider;

  private final Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider;

  private final Provider<PaymentServiceInterface> paymentServiceInterfaceProvider;

  private final Provider<V2PaymentServiceInterface> v2PaymentServiceInterfaceProvider;

  /**
   * Only stores the providers and calls no get() here, so the dependencies are resolved when
   * injectMembers runs, not when the injector is built.
   */
  public PaymentInvoiceActivity_MembersInjector(
      Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider,
      Provider<NotificationInterface> notificationInterfaceProvider,
      Provider<ScoopServiceInterface> mScoopServiceProvider,
      Provider<ScoopControllerInterface> scoopControllerInterfaceProvider,
      Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider,
      Provider<UserControllerInterface> userControllerInterfaceProvider,
      Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider,
      Provider<PaymentServiceInterface> paymentServiceInterfaceProvider,
      Provider<V2PaymentServiceInterface> v2PaymentServiceInterfaceProvider) {
    this.mAuthenticationServiceProvider = mAuthenticationServiceProvider;
    this.notificationInterfaceProvider = notificationInterfaceProvider;
    this.mScoopServiceProvider = mScoopServiceProvider;
    this.scoopControllerInterfaceProvider = scoopControllerInterfaceProvider;
    this.exclusiveControllerInterfaceProvider = exclusiveControllerInterfaceProvider;
    this.userControllerInterfaceProvider = userControllerInterfaceProvider;
    this.mSwitchAccountServiceProvider = mSwitchAccountServiceProvider;
    this.paymentServiceInterfaceProvider = paymentServiceInterfaceProvider;
    this.v2PaymentServiceInterfaceProvider = v2PaymentServiceInterfaceProvider;
  }

  public static MembersInjector<PaymentInvoiceActivity> create(
      Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider,
      Provider<NotificationInterface> notificationInterfaceProvider,
      Provider<ScoopServiceInterface> mScoopServiceProvider,
      Provider<ScoopControllerInterface> scoopControllerInterfaceProvider,
      Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider,
      Provider<UserControllerInterface> userControllerInterfaceProvider,
      Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider,
      Provider<PaymentServiceInterface> paymentServiceInterfaceProvider,
      Provider<V2PaymentServiceInterface> v2PaymentServiceInterfaceProvider) {
    // Passes the providers to the constructor in the same order as the parameters; swapping two of
    // the same type would inject the wrong service without any error.
    return new PaymentInvoiceActivity_MembersInjector(mAuthenticationServiceProvider, notificationInterfaceProvider, mScoopServiceProvider, scoopControllerInterfaceProvider, exclusiveControllerInterfaceProvider, userControllerInterfaceProvider, mSwitchAccountServiceProvider, paymentServiceInterfaceProvider, v2PaymentServiceInterfaceProvider);
  }

  /**
   * Fills the fields handled by BaseActivity_MembersInjector first and the two payment fields
   * last; if a provider's get() throws, the fields set before it stay assigned and the rest stay
   * untouched.
   */
  @Override
  public void injectMembers(PaymentInvoiceActivity instance) {
    BaseActivity_MembersInjector.injectMAuthenticationService(instance, mAuthenticationServiceProvider.get());
    BaseActivity_MembersInjector.injectNotificationInterface(instance, notificationInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMScoopService(instance, mScoopServiceProvider.get());
    BaseActivity_MembersInjector.injectScoopControllerInterface(instance, scoopControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectExclusiveControllerInterface(instance, exclusiveControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectUserControllerInterface(instance, userControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMSwitchAccountService(instance, mSwitchAccountServiceProvider.get());
    injectPaymentServiceInterface(instance, paymentServiceInterfaceProvider.get());
    injectV2PaymentServiceInterface(instance, v2PaymentServiceInterfaceProvider.get());
  }

  /**
   * Assigns the field paymentService, which must therefore be visible from this package; being
   * static, it can be called without an injector instance.
   */
  @InjectedFieldSignature("app.com.myscoop.activities.mission.PaymentInvoiceActivity.paymentServiceInterface")
  public static void injectPaymentServiceInterface(PaymentInvoiceActivity instance,
      PaymentServiceInterface paymentServiceInterface) {
    instance.paymentService = paymentServiceInterface;
  }

  /**
   * Assigns the field paymentServiceV2 directly, in the same way as injectPaymentServiceInterface
   * above.
   */
  @InjectedFieldSignature("app.com.myscoop.activities.mission.PaymentInvoiceActivity.v2PaymentServiceInterface")
  public static void injectV2PaymentServiceInterface(PaymentInvoiceActivity instance,
      V2PaymentServiceInterface v2PaymentServiceInterface) {
    instance.paymentServiceV2 = v2PaymentServiceInterface;
  }
}
