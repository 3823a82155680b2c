/*
 * Creates a NewCategoryControllerInterface for a Dagger object graph through
 * ApplicationModule.proNewCategoryControllerInterface. The factory keeps the module plus providers
 * for the network layer and the authentication service, resolves both when asked, and passes them
 * on. Whatever the module returns must be non-null, or Preconditions.checkNotNull throws a
 * NullPointerException.
 */
package app.com.myscoop.infrastructures;

import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services.network.NetworkProviderInterface;
import app.com.myscoop.services_new.new_category_controller.NewCategoryControllerInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The only state is the three constructor arguments, which are final, so the factory never changes
 * after construction.
 */
public final class ApplicationModule_ProNewCategoryControllerInterfaceFactory implements Factory<NewCategoryControllerInterface> {
  private final ApplicationModule module;
  private final Provider<NetworkProviderInterface> networkProviderInterfaceProvider;
  private final Provider<AuthenticationServiceInterface> authenticationSecurityInterfaceProvider;

  public ApplicationModule_ProNewCategoryControllerInterfaceFactory(ApplicationModule module, Provider<NetworkProviderInterface> networkProviderInterfaceProvider, Provider<AuthenticationServiceInterface> authenticationSecurityInterfaceProvider) {
  this.module = module;
    this.networkProviderInterfaceProvider = networkProviderInterfaceProvider;
    this.authenticationSecurityInterfaceProvider = authenticationSecurityInterfaceProvider;
  }

  /**
   * Dependencies are pulled lazily, at the moment of the request, not when the factory is built,
   * so the providers can be set up after the factory itself.
   */
  @Override
  public NewCategoryControllerInterface get() {  
    return Preconditions.checkNotNull(module.proNewCategoryControllerInterface(networkProviderInterfaceProvider.get(), authenticationSecurityInterfaceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to new, kept as a static entry point; no validation is done here.
   */
  public static ApplicationModule_ProNewCategoryControllerInterfaceFactory create(ApplicationModule module, Provider<NetworkProviderInterface> networkProviderInterfaceProvider, Provider<AuthenticationServiceInterface> authenticationSecurityInterfaceProvider){  
    return new ApplicationModule_ProNewCategoryControllerInterfaceFactory(module, networkProviderInterfaceProvider, authenticationSecurityInterfaceProvider);
  }

  /**
   * Direct form of get() taking concrete instances, useful when the dependencies are already
   * resolved; the same null check applies.
   */
  public static NewCategoryControllerInterface proNewCategoryControllerInterface(ApplicationModule instance, NetworkProviderInterface networkProviderInterface, AuthenticationServiceInterface authenticationSecurityInterface){  
    return Preconditions.checkNotNull(instance.proNewCategoryControllerInterface(networkProviderInterface, authenticationSecurityInterface), "Cannot return null from a non-@Nullable @Provides method");
  }
}
