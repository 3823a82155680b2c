/*
 * Supplies a TimelineControllerInterface to a Dagger object graph by delegating to
 * ApplicationModule.proTimelineControllerInterface. Requests resolve a network provider and an
 * authentication service from the held providers and pass them to the module.
 * Preconditions.checkNotNull guarantees callers never receive null; a null from the module becomes
 * a NullPointerException.
 */
package app.com.myscoop.infrastructures;

import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services.network.NetworkProviderInterface;
import app.com.myscoop.services_new.timeline_controller.TimelineControllerInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Holds only final references to the module and the two providers, so an instance behaves the same
 * for its whole lifetime.
 */
public final class ApplicationModule_ProTimelineControllerInterfaceFactory implements Factory<TimelineControllerInterface> {
  private final ApplicationModule module;
  private final Provider<NetworkProviderInterface> networkProviderInterfaceProvider;
  private final Provider<AuthenticationServiceInterface> authenticationSecurityInterfaceProvider;

  public ApplicationModule_ProTimelineControllerInterfaceFactory(ApplicationModule module, Provider<NetworkProviderInterface> networkProviderInterfaceProvider, Provider<AuthenticationServiceInterface> authenticationSecurityInterfaceProvider) {
  this.module = module;
    this.networkProviderInterfaceProvider = networkProviderInterfaceProvider;
    this.authenticationSecurityInterfaceProvider = authenticationSecurityInterfaceProvider;
  }

  /**
   * Both dependencies are resolved on each call, in left-to-right argument order, and the module
   * method is rerun every time; the controller is not cached here.
   */
  @Override
  public TimelineControllerInterface get() {  
    return Preconditions.checkNotNull(module.proTimelineControllerInterface(networkProviderInterfaceProvider.get(), authenticationSecurityInterfaceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor; stores the arguments as passed.
   */
  public static ApplicationModule_ProTimelineControllerInterfaceFactory create(ApplicationModule module, Provider<NetworkProviderInterface> networkProviderInterfaceProvider, Provider<AuthenticationServiceInterface> authenticationSecurityInterfaceProvider){  
    return new ApplicationModule_ProTimelineControllerInterfaceFactory(module, networkProviderInterfaceProvider, authenticationSecurityInterfaceProvider);
  }

  /**
   * Variant of get() for callers holding concrete dependencies; applies the same null rejection.
   */
  public static TimelineControllerInterface proTimelineControllerInterface(ApplicationModule instance, NetworkProviderInterface networkProviderInterface, AuthenticationServiceInterface authenticationSecurityInterface){  
    return Preconditions.checkNotNull(instance.proTimelineControllerInterface(networkProviderInterface, authenticationSecurityInterface), "Cannot return null from a non-@Nullable @Provides method");
  }
}
