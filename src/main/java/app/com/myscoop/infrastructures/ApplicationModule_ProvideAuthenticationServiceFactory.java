/*
 * Builds the AuthenticationServiceInterface for a Dagger object graph through
 * ApplicationModule.provideAuthenticationService. Unlike most neighbouring factories, which take
 * an authentication service as input, this one produces that type and depends on a network
 * provider and a SwitchAccountServiceInterface. A null service from the module is rejected with a
 * NullPointerException.
 */
package app.com.myscoop.infrastructures;

import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services.authentication.SwitchAccountServiceInterface;
import app.com.myscoop.services.network.NetworkProviderInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Stores the module and providers for the network layer and account switching; no built service is
 * retained.
 */
public final class ApplicationModule_ProvideAuthenticationServiceFactory implements Factory<AuthenticationServiceInterface> {
  private final ApplicationModule module;
  private final Provider<NetworkProviderInterface> networkProviderInterfaceProvider;
  private final Provider<SwitchAccountServiceInterface> switchAccountServiceInterfaceProvider;

  public ApplicationModule_ProvideAuthenticationServiceFactory(ApplicationModule module, Provider<NetworkProviderInterface> networkProviderInterfaceProvider, Provider<SwitchAccountServiceInterface> switchAccountServiceInterfaceProvider) {
  this.module = module;
    this.networkProviderInterfaceProvider = networkProviderInterfaceProvider;
    this.switchAccountServiceInterfaceProvider = switchAccountServiceInterfaceProvider;
  }

  /**
   * Resolves the network provider first and the account-switch service second, then calls the
   * module, repeating all three steps on every request.
   */
  @Override
  public AuthenticationServiceInterface get() {  
    return Preconditions.checkNotNull(module.provideAuthenticationService(networkProviderInterfaceProvider.get(), switchAccountServiceInterfaceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static constructor wrapper with no null checks on its arguments.
   */
  public static ApplicationModule_ProvideAuthenticationServiceFactory create(ApplicationModule module, Provider<NetworkProviderInterface> networkProviderInterfaceProvider, Provider<SwitchAccountServiceInterface> switchAccountServiceInterfaceProvider){  
    return new ApplicationModule_ProvideAuthenticationServiceFactory(module, networkProviderInterfaceProvider, switchAccountServiceInterfaceProvider);
  }

  /**
   * Builds the service from explicit instances instead of providers, with the same non-null
   * requirement on the result.
   */
  public static AuthenticationServiceInterface provideAuthenticationService(ApplicationModule instance, NetworkProviderInterface networkProviderInterface, SwitchAccountServiceInterface switchAccountServiceInterface){  
    return Preconditions.checkNotNull(instance.provideAuthenticationService(networkProviderInterface, switchAccountServiceInterface), "Cannot return null from a non-@Nullable @Provides method");
  }
}
