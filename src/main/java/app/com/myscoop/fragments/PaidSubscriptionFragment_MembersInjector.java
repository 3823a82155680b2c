/*
 * Sets the payment controller and authentication service on a PaidSubscriptionFragment from two
 * providers. injectMembers calls get on each provider once per call, in the same order, and passes
 * each result to a static setter that assigns the matching field. The static setters can also be
 * called on their own to set a single field.
 */
package app.com.myscoop.fragments;

import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services_new.payment_controller.PaymentControllerInterface;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PaidSubscriptionFragment_MembersInjector implements MembersInjector<PaidSubscriptionFragment> {

    // Supplies the value assigned to paymentController on each injectMembers call.
    private final Provider<PaymentControllerInterface> paymentControllerInterfaceProvider;

    // Supplies the value assigned to authenticationService on each injectMembers call.
    private final Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider;

    public PaidSubscriptionFragment_MembersInjector(Provider<PaymentControllerInterface> paymentControllerInterfaceProvider,
                                                    Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider) {
        this.paymentControllerInterfaceProvider = paymentControllerInterfaceProvider;
        this.mAuthenticationServiceProvider = mAuthenticationServiceProvider;
    }

    public static MembersInjector<PaidSubscriptionFragment> create(Provider<PaymentControllerInterface> paymentControllerInterfaceProvider,
                                                                   Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider) {
        // Only wraps the two providers; nothing is fetched until injectMembers runs.
        return new PaidSubscriptionFragment_MembersInjector(paymentControllerInterfaceProvider, mAuthenticationServiceProvider);
    }

    @Override
    public void injectMembers(PaidSubscriptionFragment instance) {
        // Each call asks the providers again, so whether instances are shared depends on how the
        // providers were bound.
        injectPaymentControllerInterface(instance, paymentControllerInterfaceProvider.get());
        injectMAuthenticationService(instance, mAuthenticationServiceProvider.get());
    }

    @InjectedFieldSignature("app.com.myscoop.fragments.PaidSubscriptionFragment.paymentControllerInterface")
    public static void injectPaymentControllerInterface(PaidSubscriptionFragment instance, PaymentControllerInterface paymentControllerInterface) {
        // Plain field assignment; a null argument is stored as is.
        instance.paymentController = paymentControllerInterface;
    }

    @InjectedFieldSignature("app.com.myscoop.fragments.PaidSubscriptionFragment.mAuthenticationService")
    public static void injectMAuthenticationService(PaidSubscriptionFragment instance, AuthenticationServiceInterface mAuthenticationService) {
        instance.authenticationService = mAuthenticationService;
    }
}
