/*
 * Supplies V2PaymentServiceInterface for injection, obtained from
 * ApplicationModule.paymentDevServiceInterface. The module and two providers are fixed at
 * construction. get() resolves the network and authentication dependencies and passes them to the
 * static paymentDevServiceInterface helper, which rejects a null return from the module.
 */
package app.com.myscoop.infrastructures;

import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services.network.NetworkProviderInterface;
import app.com.myscoop.services.payment.V2PaymentServiceInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The injected type is V2PaymentServiceInterface, produced by the module method
 * paymentDevServiceInterface.
 */
public final class ApplicationModule_PaymentDevServiceInterfaceFactory implements Factory<V2PaymentServiceInterface> {
  private final ApplicationModule module;

  private final Provider<NetworkProviderInterface> networkProvider;

  private final Provider<AuthenticationServiceInterface> authenticationServiceProvider;

  public ApplicationModule_PaymentDevServiceInterfaceFactory(
      ApplicationModule module,
      Provider<NetworkProviderInterface> networkProvider,
      Provider<AuthenticationServiceInterface> authenticationServiceProvider) {
    this.module = module;
    this.networkProvider = networkProvider;
    this.authenticationServiceProvider = authenticationServiceProvider;
  }

  @Override
  public V2PaymentServiceInterface get() {
    // The network provider is resolved first and the authentication provider second, then the
    // module is called; every invocation repeats these steps.
    return paymentDevServiceInterface(module, networkProvider.get(), authenticationServiceProvider.get());
  }

  /**
   * Forwards the three arguments to the constructor unchanged.
   */
  public static ApplicationModule_PaymentDevServiceInterfaceFactory create(
      ApplicationModule module,
      Provider<NetworkProviderInterface> networkProvider,
      Provider<AuthenticationServiceInterface> authenticationServiceProvider) {
    return new ApplicationModule_PaymentDevServiceInterfaceFactory(module, networkProvider, authenticationServiceProvider);
  }

  public static V2PaymentServiceInterface paymentDevServiceInterface(ApplicationModule module,
      NetworkProviderInterface npi, AuthenticationServiceInterface asi) {
    // A null from the module raises NullPointerException here with the non-@Nullable @Provides
    // message.
    return Preconditions.checkNotNull(module.paymentDevServiceInterface(npi, asi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
