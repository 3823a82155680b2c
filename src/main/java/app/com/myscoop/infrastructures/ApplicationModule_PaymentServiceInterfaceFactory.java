/*
 * Delivers PaymentServiceInterface instances to dependency injection through
 * ApplicationModule.paymentServiceInterface. get() takes one value from each stored provider and
 * hands them, with the module, to the static paymentServiceInterface helper. That helper only
 * returns non-null results and throws NullPointerException otherwise.
 */
package app.com.myscoop.infrastructures;

import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services.network.NetworkProviderInterface;
import app.com.myscoop.services.payment.PaymentServiceInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_PaymentServiceInterfaceFactory implements Factory<PaymentServiceInterface> {
  private final ApplicationModule module;

  private final Provider<NetworkProviderInterface> networkProvider;

  private final Provider<AuthenticationServiceInterface> authenticationServiceProvider;

  /**
   * Stores the three references with no validation; a null becomes a NullPointerException only
   * when get() runs.
   */
  public ApplicationModule_PaymentServiceInterfaceFactory(
      ApplicationModule module,
      Provider<NetworkProviderInterface> networkProvider,
      Provider<AuthenticationServiceInterface> authenticationServiceProvider) {
    this.module = module;
    this.networkProvider = networkProvider;
    this.authenticationServiceProvider = authenticationServiceProvider;
  }

  /**
   * Equivalent to calling the public constructor.
   */
  public static ApplicationModule_PaymentServiceInterfaceFactory create(
      ApplicationModule module,
      Provider<NetworkProviderInterface> networkProvider,
      Provider<AuthenticationServiceInterface> authenticationServiceProvider) {
    return new ApplicationModule_PaymentServiceInterfaceFactory(module, networkProvider, authenticationServiceProvider);
  }

  public static PaymentServiceInterface paymentServiceInterface(ApplicationModule module,
      NetworkProviderInterface npi, AuthenticationServiceInterface asi) {
    // Usable directly when both dependencies are already resolved; the same null rule applies.
    return Preconditions.checkNotNull(module.paymentServiceInterface(npi, asi), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PaymentServiceInterface get() {
    // Evaluates the network provider before the authentication provider and keeps neither result.
    return paymentServiceInterface(module, networkProvider.get(), authenticationServiceProvider.get());
  }
}
