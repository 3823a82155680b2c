/*
 * Makes PaymentControllerInterface available to injection by calling
 * ApplicationModule.paymentController with a network provider and an authentication service. get()
 * obtains one of each from the stored providers and goes through the static paymentController
 * helper, whose null check guarantees that get() never returns null.
 */
package app.com.myscoop.infrastructures;

import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services.network.NetworkProviderInterface;
import app.com.myscoop.services_new.payment_controller.PaymentControllerInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_PaymentControllerFactory implements Factory<PaymentControllerInterface> {
  private final ApplicationModule module;

  private final Provider<NetworkProviderInterface> networkProvider;

  private final Provider<AuthenticationServiceInterface> authenticationServiceProvider;

  /**
   * The module is the object whose paymentController method is invoked; the two providers supply
   * its arguments.
   */
  public ApplicationModule_PaymentControllerFactory(
      ApplicationModule module,
      Provider<NetworkProviderInterface> networkProvider,
      Provider<AuthenticationServiceInterface> authenticationServiceProvider) {
    this.module = module;
    this.networkProvider = networkProvider;
    this.authenticationServiceProvider = authenticationServiceProvider;
  }

  public static ApplicationModule_PaymentControllerFactory create(
      ApplicationModule module,
      Provider<NetworkProviderInterface> networkProvider,
      Provider<AuthenticationServiceInterface> authenticationServiceProvider) {
    return new ApplicationModule_PaymentControllerFactory(module, networkProvider, authenticationServiceProvider);
  }

  public static PaymentControllerInterface paymentController(ApplicationModule module,
      NetworkProviderInterface npi, AuthenticationServiceInterface asi) {
    // checkNotNull passes a non-null result through and turns a null one into a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(module.paymentController(npi, asi), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PaymentControllerInterface get() {
    // Nothing is cached, so each call repeats both provider lookups, network before
    // authentication, and then the module call.
    return paymentController(module, networkProvider.get(), authenticationServiceProvider.get());
  }
}
