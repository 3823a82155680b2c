/*
 * Produces a ScoopServiceInterface for a Dagger object graph via
 * ApplicationModule.proScoopServiceInterface. The network provider and authentication service are
 * fetched from the stored providers each time and supplied to the module. A null result triggers a
 * NullPointerException with the message below rather than being returned.
 */
package app.com.myscoop.infrastructures;

import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services.network.NetworkProviderInterface;
import app.com.myscoop.services.scoop.ScoopServiceInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Keeps the module and two providers as final fields; no service instance is retained between
 * calls.
 */
public final class ApplicationModule_ProScoopServiceInterfaceFactory implements Factory<ScoopServiceInterface> {
  private final ApplicationModule module;
  private final Provider<NetworkProviderInterface> networkProviderInterfaceProvider;
  private final Provider<AuthenticationServiceInterface> authenticationServiceInterfaceProvider;

  public ApplicationModule_ProScoopServiceInterfaceFactory(ApplicationModule module, Provider<NetworkProviderInterface> networkProviderInterfaceProvider, Provider<AuthenticationServiceInterface> authenticationServiceInterfaceProvider) {
  this.module = module;
    this.networkProviderInterfaceProvider = networkProviderInterfaceProvider;
    this.authenticationServiceInterfaceProvider = authenticationServiceInterfaceProvider;
  }

  /**
   * Arguments are obtained network first, then authentication, and the module is invoked afresh
   * each time this runs.
   */
  @Override
  public ScoopServiceInterface get() {  
    return Preconditions.checkNotNull(module.proScoopServiceInterface(networkProviderInterfaceProvider.get(), authenticationServiceInterfaceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Shortcut for the constructor with identical parameters and no argument checks.
   */
  public static ApplicationModule_ProScoopServiceInterfaceFactory create(ApplicationModule module, Provider<NetworkProviderInterface> networkProviderInterfaceProvider, Provider<AuthenticationServiceInterface> authenticationServiceInterfaceProvider){  
    return new ApplicationModule_ProScoopServiceInterfaceFactory(module, networkProviderInterfaceProvider, authenticationServiceInterfaceProvider);
  }

  /**
   * Takes already-built dependencies instead of providers and enforces the same non-null result.
   */
  public static ScoopServiceInterface proScoopServiceInterface(ApplicationModule instance, NetworkProviderInterface networkProviderInterface, AuthenticationServiceInterface authenticationServiceInterface){  
    return Preconditions.checkNotNull(instance.proScoopServiceInterface(networkProviderInterface, authenticationServiceInterface), "Cannot return null from a non-@Nullable @Provides method");
  }
}
