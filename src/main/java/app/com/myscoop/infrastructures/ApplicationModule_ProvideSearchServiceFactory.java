/*
 * Produces a SearchServiceInterface for a Dagger object graph through
 * ApplicationModule.provideSearchService. It resolves a network provider and an authentication
 * service from its providers for each request and passes them to the module.
 * Preconditions.checkNotNull ensures a null search service fails with a NullPointerException
 * instead of being returned.
 */
package app.com.myscoop.infrastructures;

import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services.network.NetworkProviderInterface;
import app.com.myscoop.services.search.SearchServiceInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * State is limited to the final module and provider fields; no search service is stored.
 */
public final class ApplicationModule_ProvideSearchServiceFactory implements Factory<SearchServiceInterface> {
  private final ApplicationModule module;
  private final Provider<NetworkProviderInterface> networkProvider;
  private final Provider<AuthenticationServiceInterface> authenticationServiceProvider;

  public ApplicationModule_ProvideSearchServiceFactory(ApplicationModule module, Provider<NetworkProviderInterface> networkProvider, Provider<AuthenticationServiceInterface> authenticationServiceProvider) {
  this.module = module;
    this.networkProvider = networkProvider;
    this.authenticationServiceProvider = authenticationServiceProvider;
  }

  /**
   * Resolves network then authentication on every call and reruns the module, so no result is
   * shared between calls by this class.
   */
  @Override
  public SearchServiceInterface get() {  
    return Preconditions.checkNotNull(module.provideSearchService(networkProvider.get(), authenticationServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shorthand for the constructor, without argument checks.
   */
  public static ApplicationModule_ProvideSearchServiceFactory create(ApplicationModule module, Provider<NetworkProviderInterface> networkProvider, Provider<AuthenticationServiceInterface> authenticationServiceProvider){  
    return new ApplicationModule_ProvideSearchServiceFactory(module, networkProvider, authenticationServiceProvider);
  }

  /**
   * Builds the search service from caller-supplied instances, keeping the non-null guarantee.
   */
  public static SearchServiceInterface provideSearchService(ApplicationModule instance, NetworkProviderInterface networkProvider, AuthenticationServiceInterface authenticationService){  
    return Preconditions.checkNotNull(instance.provideSearchService(networkProvider, authenticationService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
