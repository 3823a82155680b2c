/*
 * Supplies SettingsServiceInterface instances to a Dagger object graph by delegating to
 * ApplicationModule.provideSettingsService. The instance get() asks both stored providers for a
 * NetworkProviderInterface and an AuthenticationServiceInterface, then passes them with the module
 * to the static provideSettingsService. That static method runs the module call through a null
 * check, and the static create builds a factory from a module and the two providers.
 */
package app.com.myscoop.infrastructures;

import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services.network.NetworkProviderInterface;
import app.com.myscoop.services.settings.SettingsServiceInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideSettingsServiceFactory
    implements Factory<SettingsServiceInterface> {
  private final ApplicationModule module;

  private final Provider<NetworkProviderInterface> networkProvider;

  private final Provider<AuthenticationServiceInterface> authenticationServiceProvider;

  public ApplicationModule_ProvideSettingsServiceFactory(
      ApplicationModule module,
      Provider<NetworkProviderInterface> networkProvider,
      Provider<AuthenticationServiceInterface> authenticationServiceProvider) {
    this.module = module;
    this.networkProvider = networkProvider;
    this.authenticationServiceProvider = authenticationServiceProvider;
  }

  @Override
  public SettingsServiceInterface get() {
    // Nothing is cached here, so every get() resolves both providers again and calls the module
    // again; whether instances are shared depends on those providers and on the module method.
    return provideSettingsService(
        module, networkProvider.get(), authenticationServiceProvider.get());
  }

  public static ApplicationModule_ProvideSettingsServiceFactory create(
      ApplicationModule module,
      Provider<NetworkProviderInterface> networkProvider,
      Provider<AuthenticationServiceInterface> authenticationServiceProvider) {
    return new ApplicationModule_ProvideSettingsServiceFactory(
        module, networkProvider, authenticationServiceProvider);
  }

  public static SettingsServiceInterface provideSettingsService(
      ApplicationModule instance,
      NetworkProviderInterface networkProvider,
      AuthenticationServiceInterface authenticationService) {
    // A null return from the module method makes checkNotNull throw a NullPointerException
    // carrying this message, so callers never receive null.
    return Preconditions.checkNotNull(
        instance.provideSettingsService(networkProvider, authenticationService),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
