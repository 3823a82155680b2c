/*
 * Yields a ScoopControllerInterface for a Dagger object graph by calling
 * ApplicationModule.proScoopControllerInterface. On each request it draws a network provider and
 * an authentication service from its providers, in that order, and passes both to the module. A
 * null from the module is never returned; Preconditions.checkNotNull throws instead.
 */
package app.com.myscoop.infrastructures;

import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services.network.NetworkProviderInterface;
import app.com.myscoop.services_new.scoop_controller.ScoopControllerInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Immutable holder of the module and its two dependency providers; the produced controller is not
 * cached here.
 */
public final class ApplicationModule_ProScoopControllerInterfaceFactory implements Factory<ScoopControllerInterface> {
  private final ApplicationModule module;
  private final Provider<NetworkProviderInterface> networkProviderInterfaceProvider;
  private final Provider<AuthenticationServiceInterface> authenticationSecurityInterfaceProvider;

  public ApplicationModule_ProScoopControllerInterfaceFactory(ApplicationModule module, Provider<NetworkProviderInterface> networkProviderInterfaceProvider, Provider<AuthenticationServiceInterface> authenticationSecurityInterfaceProvider) {
  this.module = module;
    this.networkProviderInterfaceProvider = networkProviderInterfaceProvider;
    this.authenticationSecurityInterfaceProvider = authenticationSecurityInterfaceProvider;
  }

  /**
   * Calls both providers and then the module on every invocation, so repeated calls may yield
   * distinct objects if the module builds new ones.
   */
  @Override
  public ScoopControllerInterface get() {  
    return Preconditions.checkNotNull(module.proScoopControllerInterface(networkProviderInterfaceProvider.get(), authenticationSecurityInterfaceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static constructor wrapper; arguments pass through untouched.
   */
  public static ApplicationModule_ProScoopControllerInterfaceFactory create(ApplicationModule module, Provider<NetworkProviderInterface> networkProviderInterfaceProvider, Provider<AuthenticationServiceInterface> authenticationSecurityInterfaceProvider){  
    return new ApplicationModule_ProScoopControllerInterfaceFactory(module, networkProviderInterfaceProvider, authenticationSecurityInterfaceProvider);
  }

  /**
   * Same construction as get() but with explicit dependency instances, and the same non-null
   * guarantee on the result.
   */
  public static ScoopControllerInterface proScoopControllerInterface(ApplicationModule instance, NetworkProviderInterface networkProviderInterface, AuthenticationServiceInterface authenticationSecurityInterface){  
    return Preconditions.checkNotNull(instance.proScoopControllerInterface(networkProviderInterface, authenticationSecurityInterface), "Cannot return null from a non-@Nullable @Provides method");
  }
}
