/*
 * Supplies a GooglePlaceServiceInterface to a Dagger object graph via
 * ApplicationModule.provideGooglePlaceService. The network provider and authentication service
 * come from stored providers, are resolved per request, and are passed to the module. A null
 * return is turned into a NullPointerException with the message below.
 */
package app.com.myscoop.infrastructures;

import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services.google.GooglePlaceServiceInterface;
import app.com.myscoop.services.network.NetworkProviderInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Holds the module and two providers in final fields and never stores the place service.
 */
public final class ApplicationModule_ProvideGooglePlaceServiceFactory implements Factory<GooglePlaceServiceInterface> {
  private final ApplicationModule module;
  private final Provider<NetworkProviderInterface> networkProvider;
  private final Provider<AuthenticationServiceInterface> authenticationServiceProvider;

  public ApplicationModule_ProvideGooglePlaceServiceFactory(ApplicationModule module, Provider<NetworkProviderInterface> networkProvider, Provider<AuthenticationServiceInterface> authenticationServiceProvider) {
  this.module = module;
    this.networkProvider = networkProvider;
    this.authenticationServiceProvider = authenticationServiceProvider;
  }

  /**
   * Network is resolved before authentication, by Java's argument order, and the module runs on
   * every call.
   */
  @Override
  public GooglePlaceServiceInterface get() {  
    return Preconditions.checkNotNull(module.provideGooglePlaceService(networkProvider.get(), authenticationServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static form of the constructor; no validation occurs.
   */
  public static ApplicationModule_ProvideGooglePlaceServiceFactory create(ApplicationModule module, Provider<NetworkProviderInterface> networkProvider, Provider<AuthenticationServiceInterface> authenticationServiceProvider){  
    return new ApplicationModule_ProvideGooglePlaceServiceFactory(module, networkProvider, authenticationServiceProvider);
  }

  /**
   * Same as get() but with concrete dependencies supplied by the caller.
   */
  public static GooglePlaceServiceInterface provideGooglePlaceService(ApplicationModule instance, NetworkProviderInterface networkProvider, AuthenticationServiceInterface authenticationService){  
    return Preconditions.checkNotNull(instance.provideGooglePlaceService(networkProvider, authenticationService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
