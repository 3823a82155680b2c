/*
 * Provides NotificationServiceInterface, from the services.notifications package, by calling
 * ApplicationModule.prNotificationServiceInterface. The factory keeps the module and providers for
 * the network and authentication services. get() resolves both and passes them to the static
 * prNotificationServiceInterface helper, which returns the module's result only when it is
 * non-null.
 */
package app.com.myscoop.infrastructures;

import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services.network.NetworkProviderInterface;
import app.com.myscoop.services.notifications.NotificationServiceInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_PrNotificationServiceInterfaceFactory implements Factory<NotificationServiceInterface> {
  private final ApplicationModule module;

  private final Provider<NetworkProviderInterface> networkProviderInterfaceProvider;

  private final Provider<AuthenticationServiceInterface> authenticationServiceInterfaceProvider;

  /**
   * Arguments are stored as given; a null one is noticed only as a NullPointerException when get()
   * runs.
   */
  public ApplicationModule_PrNotificationServiceInterfaceFactory(
      ApplicationModule module, Provider<NetworkProviderInterface> networkProviderInterfaceProvider,
      Provider<AuthenticationServiceInterface> authenticationServiceInterfaceProvider) {
    this.module = module;
    this.networkProviderInterfaceProvider = networkProviderInterfaceProvider;
    this.authenticationServiceInterfaceProvider = authenticationServiceInterfaceProvider;
  }

  public static ApplicationModule_PrNotificationServiceInterfaceFactory create(
      ApplicationModule module, Provider<NetworkProviderInterface> networkProviderInterfaceProvider,
      Provider<AuthenticationServiceInterface> authenticationServiceInterfaceProvider) {
    return new ApplicationModule_PrNotificationServiceInterfaceFactory(module, networkProviderInterfaceProvider, authenticationServiceInterfaceProvider);
  }

  /**
   * Here the module parameter is named instance; it is the ApplicationModule whose method builds
   * the result from the two resolved dependencies.
   */
  public static NotificationServiceInterface prNotificationServiceInterface(
      ApplicationModule instance, NetworkProviderInterface networkProviderInterface,
      AuthenticationServiceInterface authenticationServiceInterface) {
    // A null return causes checkNotNull to throw NullPointerException with the message below
    // instead of letting null reach the caller.
    return Preconditions.checkNotNull(
        instance.prNotificationServiceInterface(networkProviderInterface, authenticationServiceInterface), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public NotificationServiceInterface get() {
    // The network provider is called before the authentication provider because arguments are
    // evaluated left to right; nothing is cached between calls.
    return prNotificationServiceInterface(module, networkProviderInterfaceProvider.get(), authenticationServiceInterfaceProvider.get());
  }
}
