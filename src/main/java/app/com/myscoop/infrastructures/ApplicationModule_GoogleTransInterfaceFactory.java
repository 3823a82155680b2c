/*
 * Hands out GoogleTransInterface instances built by ApplicationModule.googleTransInterface from a
 * network provider and an authentication service. The module and two providers are stored at
 * construction. get() resolves the providers and routes the call through the static
 * googleTransInterface helper, where a null module result becomes an exception.
 */
package app.com.myscoop.infrastructures;

import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services.direction.GoogleTransInterface;
import app.com.myscoop.services.network.NetworkProviderInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Holds nothing but its final fields, so a new module call happens on each get().
 */
public final class ApplicationModule_GoogleTransInterfaceFactory implements Factory<GoogleTransInterface> {
  private final ApplicationModule module;

  private final Provider<NetworkProviderInterface> networkProvider;

  private final Provider<AuthenticationServiceInterface> authenticationServiceProvider;

  public ApplicationModule_GoogleTransInterfaceFactory(
      ApplicationModule module,
      Provider<NetworkProviderInterface> networkProvider,
      Provider<AuthenticationServiceInterface> authenticationServiceProvider) {
    this.module = module;
    this.networkProvider = networkProvider;
    this.authenticationServiceProvider = authenticationServiceProvider;
  }

  public static ApplicationModule_GoogleTransInterfaceFactory create(
      ApplicationModule module,
      Provider<NetworkProviderInterface> networkProvider,
      Provider<AuthenticationServiceInterface> authenticationServiceProvider) {
    return new ApplicationModule_GoogleTransInterfaceFactory(module, networkProvider, authenticationServiceProvider);
  }

  public static GoogleTransInterface googleTransInterface(ApplicationModule module,
      NetworkProviderInterface npi, AuthenticationServiceInterface asi) {
    // With a non-null value this returns it as is; with null it throws NullPointerException
    // carrying the given message.
    return Preconditions.checkNotNull(module.googleTransInterface(npi, asi), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public GoogleTransInterface get() {
    // Resolves network first, then authentication, on each call; whether these are new objects
    // depends on the providers passed in.
    return googleTransInterface(module, networkProvider.get(), authenticationServiceProvider.get());
  }
}
