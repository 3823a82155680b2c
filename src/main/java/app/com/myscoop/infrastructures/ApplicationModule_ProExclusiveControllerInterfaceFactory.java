/*
 * Supplies ExclusiveControllerInterface to dependency injection from
 * ApplicationModule.proExclusiveControllerInterface. The module and two providers, one for
 * NetworkProviderInterface and one for AuthenticationServiceInterface, are captured when the
 * factory is built. get() resolves the providers in that order and routes the call through the
 * static proExclusiveControllerInterface helper, which throws rather than return null.
 */
package app.com.myscoop.infrastructures;

import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services.network.NetworkProviderInterface;
import app.com.myscoop.services_new.exclusive_controller.ExclusiveControllerInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Holds only final references, so one factory can serve repeated get() calls, each producing a new
 * module call.
 */
public final class ApplicationModule_ProExclusiveControllerInterfaceFactory implements Factory<ExclusiveControllerInterface> {
  private final ApplicationModule module;

  private final Provider<NetworkProviderInterface> networkProviderInterfaceProvider;

  private final Provider<AuthenticationServiceInterface> authenticationSecurityInterfaceProvider;

  /**
   * No null checks are made; a null argument fails with NullPointerException at the first get().
   */
  public ApplicationModule_ProExclusiveControllerInterfaceFactory(
      ApplicationModule module,
      Provider<NetworkProviderInterface> networkProviderInterfaceProvider,
      Provider<AuthenticationServiceInterface> authenticationSecurityInterfaceProvider) {
    this.module = module;
    this.networkProviderInterfaceProvider = networkProviderInterfaceProvider;
    this.authenticationSecurityInterfaceProvider = authenticationSecurityInterfaceProvider;
  }

  /**
   * Forwards its arguments to the constructor in the same order.
   */
  public static ApplicationModule_ProExclusiveControllerInterfaceFactory create(
      ApplicationModule module,
      Provider<NetworkProviderInterface> networkProviderInterfaceProvider,
      Provider<AuthenticationServiceInterface> authenticationSecurityInterfaceProvider) {
    return new ApplicationModule_ProExclusiveControllerInterfaceFactory(module, networkProviderInterfaceProvider, authenticationSecurityInterfaceProvider);
  }

  public static ExclusiveControllerInterface proExclusiveControllerInterface(ApplicationModule module,
      NetworkProviderInterface npi, AuthenticationServiceInterface asi) {
    // Non-null results pass through unchanged; a null one triggers NullPointerException with the
    // non-@Nullable @Provides message.
    return Preconditions.checkNotNull(module.proExclusiveControllerInterface(npi, asi), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ExclusiveControllerInterface get() {
    // Both providers are queried on every call, network first; the results go straight to the
    // module and are not stored.
    return proExclusiveControllerInterface(module, networkProviderInterfaceProvider.get(), authenticationSecurityInterfaceProvider.get());
  }
}
