/*
 * Sets the fragment's package-level paymentService field from a provider. Each injectMembers call
 * asks the provider for a value, so whether instances are shared depends on how the provider is
 * bound. The static setter writes the field directly, so this class must stay in the fragment's
 * package.
 */
package app.com.myscoop.fragments.mission;

import app.com.myscoop.services.payment.V2PaymentServiceInterface;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class PaymentsFragment_MembersInjector implements
		MembersInjector<PaymentsFragment> {
	private final Provider<V2PaymentServiceInterface> v2PaymentServiceInterfaceProvider;

	public PaymentsFragment_MembersInjector(
			Provider<V2PaymentServiceInterface> v2PaymentServiceInterfaceProvider) {
		this.v2PaymentServiceInterfaceProvider = v2PaymentServiceInterfaceProvider;
	}

	public static MembersInjector<PaymentsFragment> create(
			Provider<V2PaymentServiceInterface> v2PaymentServiceInterfaceProvider) {
		return new PaymentsFragment_MembersInjector(
				v2PaymentServiceInterfaceProvider);
	}

	@Override
	public void injectMembers(PaymentsFragment instance) {
		injectV2PaymentServiceInterface(instance, v2PaymentServiceInterfaceProvider.get());
	}

	@InjectedFieldSignature("app.com.myscoop.fragments.mission.PaymentsFragment.v2PaymentServiceInterface")
	public static void injectV2PaymentServiceInterface(
			PaymentsFragment instance,
			V2PaymentServiceInterface v2PaymentServiceInterface) {
		instance.paymentService = v2PaymentServiceInterface;
	}
}
