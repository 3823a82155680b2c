/*
 * Supplies WeatherServiceInterface instances to a Dagger object graph by delegating to
 * ApplicationModule.provideWeatherService. Each get() pulls a NetworkProviderInterface and an
 * AuthenticationServiceInterface from the stored providers and passes them, with the module, to
 * the static provideWeatherService. That static method rejects a null result, and the static
 * create builds a factory from a module and the two providers.
 */
package app.com.myscoop.infrastructures;

import app.com.myscoop.services.WeatherService.WeatherServiceInterface;
import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services.network.NetworkProviderInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideWeatherServiceFactory
    implements Factory<WeatherServiceInterface> {
  private final ApplicationModule module;

  private final Provider<NetworkProviderInterface> networkProvider;

  private final Provider<AuthenticationServiceInterface> authenticationServiceProvider;

  public ApplicationModule_ProvideWeatherServiceFactory(
      ApplicationModule module,
      Provider<NetworkProviderInterface> networkProvider,
      Provider<AuthenticationServiceInterface> authenticationServiceProvider) {
    this.module = module;
    this.networkProvider = networkProvider;
    this.authenticationServiceProvider = authenticationServiceProvider;
  }

  @Override
  public WeatherServiceInterface get() {
    // Each call resolves both providers again and calls the module again, so reuse of instances is
    // decided by the providers and the module method, not by this factory.
    return provideWeatherService(
        module, networkProvider.get(), authenticationServiceProvider.get());
  }

  public static ApplicationModule_ProvideWeatherServiceFactory create(
      ApplicationModule module,
      Provider<NetworkProviderInterface> networkProvider,
      Provider<AuthenticationServiceInterface> authenticationServiceProvider) {
    return new ApplicationModule_ProvideWeatherServiceFactory(
        module, networkProvider, authenticationServiceProvider);
  }

  public static WeatherServiceInterface provideWeatherService(
      ApplicationModule instance,
      NetworkProviderInterface networkProvider,
      AuthenticationServiceInterface authenticationService) {
    // If the module method returns null, checkNotNull throws a NullPointerException with this
    // message rather than returning it.
    return Preconditions.checkNotNull(
        instance.provideWeatherService(networkProvider, authenticationService),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
