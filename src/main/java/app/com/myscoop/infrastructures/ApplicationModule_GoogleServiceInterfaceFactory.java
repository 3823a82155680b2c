/*
 * Feeds GoogleServiceInterface into dependency injection. get() takes one value from each stored
 * provider and calls googleServiceInterface, which asks ApplicationModule.googleServiceInterface
 * for the instance and throws instead of returning null. The static method can also be called
 * directly with already resolved dependencies.
 */
package app.com.myscoop.infrastructures;

import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services.direction.GoogleServiceInterface;
import app.com.myscoop.services.network.NetworkProviderInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_GoogleServiceInterfaceFactory implements Factory<GoogleServiceInterface> {
  private final ApplicationModule module;

  private final Provider<NetworkProviderInterface> networkProvider;

  private final Provider<AuthenticationServiceInterface> authenticationServiceProvider;

  public ApplicationModule_GoogleServiceInterfaceFactory(
      ApplicationModule module,
      Provider<NetworkProviderInterface> networkProvider,
      Provider<AuthenticationServiceInterface> authenticationServiceProvider) {
    this.module = module;
    this.networkProvider = networkProvider;
    this.authenticationServiceProvider = authenticationServiceProvider;
  }

  /**
   * Simply forwards its three arguments to the constructor.
   */
  public static ApplicationModule_GoogleServiceInterfaceFactory create(
      ApplicationModule module,
      Provider<NetworkProviderInterface> networkProvider,
      Provider<AuthenticationServiceInterface> authenticationServiceProvider) {
    return new ApplicationModule_GoogleServiceInterfaceFactory(module, networkProvider, authenticationServiceProvider);
  }

  public static GoogleServiceInterface googleServiceInterface(ApplicationModule module,
      NetworkProviderInterface npi, AuthenticationServiceInterface asi) {
    // checkNotNull returns the module's result unchanged when it is non-null; a null result raises
    // NullPointerException with the message about non-@Nullable @Provides methods.
    return Preconditions.checkNotNull(module.googleServiceInterface(npi, asi), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public GoogleServiceInterface get() {
    // The network dependency is fetched before the authentication one, since Java evaluates call
    // arguments left to right; neither is stored.
    return googleServiceInterface(module, networkProvider.get(), authenticationServiceProvider.get());
  }
}
