/*
 * Supplies PaymentDialog's paymentService field from a provider. initViews reaches it through the
 * application component's inject call.
 */
package app.com.myscoop.dialogs;

import app.com.myscoop.services.payment.PaymentServiceInterface;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class PaymentDialog_MembersInjector implements MembersInjector<PaymentDialog> {
  private final Provider<PaymentServiceInterface> paymentServiceInterfaceProvider;

  public PaymentDialog_MembersInjector(
      Provider<PaymentServiceInterface> paymentServiceInterfaceProvider) {
    this.paymentServiceInterfaceProvider = paymentServiceInterfaceProvider;
  }

  public static MembersInjector<PaymentDialog> create(
      Provider<PaymentServiceInterface> paymentServiceInterfaceProvider) {
    return new PaymentDialog_MembersInjector(paymentServiceInterfaceProvider);
  }

  /**
   * Each call asks the provider for a value, so whether instances are shared depends on the
   * provider.
   */
  @Override
  public void injectMembers(PaymentDialog instance) {
    injectPaymentServiceInterface(instance, paymentServiceInterfaceProvider.get());
  }

  @InjectedFieldSignature("app.com.myscoop.dialogs.PaymentDialog.paymentServiceInterface")
  public static void injectPaymentServiceInterface(PaymentDialog instance,
      PaymentServiceInterface paymentServiceInterface) {
    // Writes straight to the package-private field. Because of this, the injector has to live in
    // the same package as PaymentDialog.
    instance.paymentService = paymentServiceInterface;
  }
}
