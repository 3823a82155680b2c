/*
 * Dagger members injector for UpgradeAccountDialog. injectMembers takes one instance from each
 * provider, the payment controller first and then the authentication service. It writes them into
 * the dialog's paymentController and authService fields through the two static helpers, so
 * injection sets exactly those two fields and nothing else.
 */
package app.com.myscoop.dialogs;

import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services_new.payment_controller.PaymentControllerInterface;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Sets UpgradeAccountDialog.paymentController and authService from the given providers.
 */
public final class UpgradeAccountDialog_MembersInjector implements MembersInjector<UpgradeAccountDialog> {
  /**
   * Asked for a value on every injectMembers call, so the provider decides whether instances are
   * shared.
   */
  private final Provider<PaymentControllerInterface> paymentControllerInterfaceProvider;

  private final Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider;

  public UpgradeAccountDialog_MembersInjector(
      Provider<PaymentControllerInterface> paymentControllerInterfaceProvider,
      Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider) {
    this.paymentControllerInterfaceProvider = paymentControllerInterfaceProvider;
    this.mAuthenticationServiceProvider = mAuthenticationServiceProvider;
  }

  /**
   * Static factory that only stores the providers; none is called until injectMembers.
   */
  public static MembersInjector<UpgradeAccountDialog> create(
      Provider<PaymentControllerInterface> paymentControllerInterfaceProvider,
      Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider) {
    return new UpgradeAccountDialog_MembersInjector(paymentControllerInterfaceProvider, mAuthenticationServiceProvider);
  }

  @Override
  public void injectMembers(UpgradeAccountDialog instance) {
    injectPaymentControllerInterface(instance, paymentControllerInterfaceProvider.get());
    injectMAuthenticationService(instance, mAuthenticationServiceProvider.get());
  }

  /**
   * Assigns paymentController directly, so that field must stay visible within this package.
   */
  @InjectedFieldSignature("app.com.myscoop.dialogs.UpgradeAccountDialog.paymentControllerInterface")
  public static void injectPaymentControllerInterface(UpgradeAccountDialog instance,
      PaymentControllerInterface paymentControllerInterface) {
    instance.paymentController = paymentControllerInterface;
  }

  /**
   * Assigns authService directly; the helper can also be called alone to set just this field.
   */
  @InjectedFieldSignature("app.com.myscoop.dialogs.UpgradeAccountDialog.mAuthenticationService")
  public static void injectMAuthenticationService(UpgradeAccountDialog instance,
      AuthenticationServiceInterface mAuthenticationService) {
    instance.authService = mAuthenticationService;
  }
}
