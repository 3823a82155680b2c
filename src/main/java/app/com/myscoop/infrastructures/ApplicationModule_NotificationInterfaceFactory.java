/*
 * Produces NotificationInterface values for dependency injection. The factory keeps the module
 * plus providers for the network and authentication services and resolves both in get(). It passes
 * them to notificationInterface, which calls ApplicationModule.notificationInterface and throws
 * when the module gives back null.
 */
package app.com.myscoop.infrastructures;

import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services.network.NetworkProviderInterface;
import app.com.myscoop.services_new.notification_controller.NotificationInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_NotificationInterfaceFactory implements Factory<NotificationInterface> {
  private final ApplicationModule module;

  private final Provider<NetworkProviderInterface> networkProviderInterfaceProvider;

  /**
   * Supplies the AuthenticationServiceInterface passed as the second argument to the module
   * method.
   */
  private final Provider<AuthenticationServiceInterface> authenticationSecurityInterfaceProvider;

  /**
   * The order of the wiring matters here: the module comes first, then the network provider, then
   * the authentication provider, matching the module method's parameters.
   */
  public ApplicationModule_NotificationInterfaceFactory(
      ApplicationModule module,
      Provider<NetworkProviderInterface> networkProviderInterfaceProvider,
      Provider<AuthenticationServiceInterface> authenticationSecurityInterfaceProvider) {
    this.module = module;
    this.networkProviderInterfaceProvider = networkProviderInterfaceProvider;
    this.authenticationSecurityInterfaceProvider = authenticationSecurityInterfaceProvider;
  }

  public static ApplicationModule_NotificationInterfaceFactory create(
      ApplicationModule module,
      Provider<NetworkProviderInterface> networkProviderInterfaceProvider,
      Provider<AuthenticationServiceInterface> authenticationSecurityInterfaceProvider) {
    return new ApplicationModule_NotificationInterfaceFactory(module, networkProviderInterfaceProvider, authenticationSecurityInterfaceProvider);
  }

  public static NotificationInterface notificationInterface(ApplicationModule module,
      NetworkProviderInterface npi, AuthenticationServiceInterface asi) {
    // Returns the module's value unchanged when non-null; otherwise checkNotNull throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(module.notificationInterface(npi, asi), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public NotificationInterface get() {
    // Each call pulls values from both providers, network first, and invokes the module method
    // anew.
    return notificationInterface(module, networkProviderInterfaceProvider.get(), authenticationSecurityInterfaceProvider.get());
  }
}
