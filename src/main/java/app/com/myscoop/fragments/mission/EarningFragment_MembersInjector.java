/*
 * Fills EarningFragment's paymentService field from a provider of V2PaymentServiceInterface.
 */
package app.com.myscoop.fragments.mission;

import app.com.myscoop.services.payment.V2PaymentServiceInterface;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class EarningFragment_MembersInjector implements MembersInjector<EarningFragment> {
    private final Provider<V2PaymentServiceInterface> v2PaymentServiceInterfaceProvider;

    public EarningFragment_MembersInjector(Provider<V2PaymentServiceInterface> v2PaymentServiceInterfaceProvider) {  
        this.v2PaymentServiceInterfaceProvider = v2PaymentServiceInterfaceProvider;
    }

    public static MembersInjector<EarningFragment> create(Provider<V2PaymentServiceInterface> v2PaymentServiceInterfaceProvider) {  
        return new EarningFragment_MembersInjector(v2PaymentServiceInterfaceProvider);
    }

    /**
     * Each call takes a value from the provider and writes it straight into the package-private
     * field, replacing any earlier value.
     */
    @Override
    public void injectMembers(EarningFragment instance) {  
        injectV2PaymentServiceInterface(instance, v2PaymentServiceInterfaceProvider.get());
    }

    /**
     * Static, so it can set the field on any instance without building an injector.
     */
    @InjectedFieldSignature("app.com.myscoop.fragments.mission.EarningFragment.v2PaymentServiceInterface")
    public static void injectV2PaymentServiceInterface(EarningFragment instance, V2PaymentServiceInterface v2PaymentServiceInterface) {  
        instance.paymentService = v2PaymentServiceInterface;
    }
}
