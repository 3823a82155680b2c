/*
 * Produces a CategoryServiceInterface for a Dagger object graph by delegating to
 * ApplicationModule.provideCategoryServiceInterface. At request time the factory fetches a network
 * provider and an authentication service from its providers and passes them to the module.
 * Preconditions.checkNotNull makes a null category service fail right away with a
 * NullPointerException.
 */
package app.com.myscoop.infrastructures;

import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services.category.CategoryServiceInterface;
import app.com.myscoop.services.network.NetworkProviderInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Immutable apart from what the providers return; the factory itself keeps no produced service.
 */
public final class ApplicationModule_ProvideCategoryServiceInterfaceFactory implements Factory<CategoryServiceInterface> {
  private final ApplicationModule module;
  private final Provider<NetworkProviderInterface> networkProviderInterfaceProvider;
  private final Provider<AuthenticationServiceInterface> authenticationSecurityInterfaceProvider;

  public ApplicationModule_ProvideCategoryServiceInterfaceFactory(ApplicationModule module, Provider<NetworkProviderInterface> networkProviderInterfaceProvider, Provider<AuthenticationServiceInterface> authenticationSecurityInterfaceProvider) {
  this.module = module;
    this.networkProviderInterfaceProvider = networkProviderInterfaceProvider;
    this.authenticationSecurityInterfaceProvider = authenticationSecurityInterfaceProvider;
  }

  /**
   * Each call queries both providers anew, network then authentication, before invoking the
   * module, so nothing from earlier calls is reused.
   */
  @Override
  public CategoryServiceInterface get() {  
    return Preconditions.checkNotNull(module.provideCategoryServiceInterface(networkProviderInterfaceProvider.get(), authenticationSecurityInterfaceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shorthand for new, passing the three arguments straight through.
   */
  public static ApplicationModule_ProvideCategoryServiceInterfaceFactory create(ApplicationModule module, Provider<NetworkProviderInterface> networkProviderInterfaceProvider, Provider<AuthenticationServiceInterface> authenticationSecurityInterfaceProvider){  
    return new ApplicationModule_ProvideCategoryServiceInterfaceFactory(module, networkProviderInterfaceProvider, authenticationSecurityInterfaceProvider);
  }

  /**
   * Accepts resolved dependencies directly for callers not working with providers; a null result
   * still throws.
   */
  public static CategoryServiceInterface provideCategoryServiceInterface(ApplicationModule instance, NetworkProviderInterface networkProviderInterface, AuthenticationServiceInterface authenticationSecurityInterface){  
    return Preconditions.checkNotNull(instance.provideCategoryServiceInterface(networkProviderInterface, authenticationSecurityInterface), "Cannot return null from a non-@Nullable @Provides method");
  }
}
