/*
 * Adapts ApplicationModule.authController into a Dagger Factory. Each call to get() pulls fresh
 * values from the two injected providers and invokes the module method again. Nothing is cached at
 * this level, and a null result is rejected.
 */
package app.com.myscoop.infrastructures;

import app.com.myscoop.services.authentication.SwitchAccountServiceInterface;
import app.com.myscoop.services.network.NetworkProviderInterface;
import app.com.myscoop.services_new.auth_controller.AuthControllerInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_AuthControllerFactory implements Factory<AuthControllerInterface> {
  private final ApplicationModule module;

  private final Provider<NetworkProviderInterface> networkProviderInterfaceProvider;

  private final Provider<SwitchAccountServiceInterface> switchAccountServiceInterfaceProvider;

  public ApplicationModule_AuthControllerFactory(
      ApplicationModule module,
      Provider<NetworkProviderInterface> networkProviderInterfaceProvider,
      Provider<SwitchAccountServiceInterface> switchAccountServiceInterfaceProvider) {  
    this.module = module;  
    this.networkProviderInterfaceProvider = networkProviderInterfaceProvider;  
    this.switchAccountServiceInterfaceProvider = switchAccountServiceInterfaceProvider;
  }

  @Override
  public AuthControllerInterface get() {  
    // Resolves both dependencies on every call, then delegates to the static helper so that direct
    // callers and get() share one null check.
    return authController(module, networkProviderInterfaceProvider.get(), switchAccountServiceInterfaceProvider.get());
  }

  public static AuthControllerInterface authController(
      ApplicationModule instance,
      NetworkProviderInterface npi,
      SwitchAccountServiceInterface sasi) {  
    // If the module method returns null, checkNotNull throws with this message instead of letting
    // null enter the graph.
    return Preconditions.checkNotNull(instance.authController(npi, sasi), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationModule_AuthControllerFactory create(
      ApplicationModule module,
      Provider<NetworkProviderInterface> networkProviderInterfaceProvider,
      Provider<SwitchAccountServiceInterface> switchAccountServiceInterfaceProvider) {  
    // Static entry point for building the factory; it only stores the module and the providers,
    // without resolving them.
    return new ApplicationModule_AuthControllerFactory(module, networkProviderInterfaceProvider, switchAccountServiceInterfaceProvider);
  }
}
