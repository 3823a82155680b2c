/*
 * Supplies a NewHashtagControllerInterface to a Dagger object graph by delegating to
 * ApplicationModule.proHashtagControllerInterface. Each request pulls a network provider and an
 * authentication service from the held providers and hands them to the module. A null result is
 * rejected with a NullPointerException carrying the message shown below.
 */
package app.com.myscoop.infrastructures;

import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services.network.NetworkProviderInterface;
import app.com.myscoop.services_new.new_hashtag_controller.NewHashtagControllerInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Holds only the module and two providers and never stores the controller it builds, so each get()
 * produces whatever the module returns at that moment.
 */
public final class ApplicationModule_ProHashtagControllerInterfaceFactory implements Factory<NewHashtagControllerInterface> {
  private final ApplicationModule module;
  private final Provider<NetworkProviderInterface> networkProviderInterfaceProvider;
  private final Provider<AuthenticationServiceInterface> authenticationSecurityInterfaceProvider;

  public ApplicationModule_ProHashtagControllerInterfaceFactory(ApplicationModule module, Provider<NetworkProviderInterface> networkProviderInterfaceProvider, Provider<AuthenticationServiceInterface> authenticationSecurityInterfaceProvider) {
  this.module = module;
    this.networkProviderInterfaceProvider = networkProviderInterfaceProvider;
    this.authenticationSecurityInterfaceProvider = authenticationSecurityInterfaceProvider;
  }

  /**
   * The network provider is resolved before the authentication service because Java evaluates
   * arguments left to right, and the module method runs again on every call.
   */
  @Override
  public NewHashtagControllerInterface get() {  
    return Preconditions.checkNotNull(module.proHashtagControllerInterface(networkProviderInterfaceProvider.get(), authenticationSecurityInterfaceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shorthand for the constructor; the arguments are stored as given, with no null checks.
   */
  public static ApplicationModule_ProHashtagControllerInterfaceFactory create(ApplicationModule module, Provider<NetworkProviderInterface> networkProviderInterfaceProvider, Provider<AuthenticationServiceInterface> authenticationSecurityInterfaceProvider){  
    return new ApplicationModule_ProHashtagControllerInterfaceFactory(module, networkProviderInterfaceProvider, authenticationSecurityInterfaceProvider);
  }

  /**
   * Builds the controller from instances already in hand instead of providers, under the same
   * non-null rule as get().
   */
  public static NewHashtagControllerInterface proHashtagControllerInterface(ApplicationModule instance, NetworkProviderInterface networkProviderInterface, AuthenticationServiceInterface authenticationSecurityInterface){  
    return Preconditions.checkNotNull(instance.proHashtagControllerInterface(networkProviderInterface, authenticationSecurityInterface), "Cannot return null from a non-@Nullable @Provides method");
  }
}
