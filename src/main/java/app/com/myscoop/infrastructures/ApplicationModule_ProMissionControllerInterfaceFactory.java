/*
 * Produces a MissionControllerInterface for a Dagger object graph by forwarding to
 * ApplicationModule.proMissionControllerInterface. A network provider and an authentication
 * service are fetched from injected providers at request time and passed to the module.
 * Preconditions.checkNotNull turns a null controller into an immediate NullPointerException rather
 * than letting it reach the caller.
 */
package app.com.myscoop.infrastructures;

import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services.network.NetworkProviderInterface;
import app.com.myscoop.services_new.mission_controller.MissionControllerInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Stateless apart from the module and two providers; no built controller is kept between calls.
 */
public final class ApplicationModule_ProMissionControllerInterfaceFactory implements Factory<MissionControllerInterface> {
  private final ApplicationModule module;
  private final Provider<NetworkProviderInterface> networkProviderInterfaceProvider;
  private final Provider<AuthenticationServiceInterface> authenticationSecurityInterfaceProvider;

  public ApplicationModule_ProMissionControllerInterfaceFactory(ApplicationModule module, Provider<NetworkProviderInterface> networkProviderInterfaceProvider, Provider<AuthenticationServiceInterface> authenticationSecurityInterfaceProvider) {
  this.module = module;
    this.networkProviderInterfaceProvider = networkProviderInterfaceProvider;
    this.authenticationSecurityInterfaceProvider = authenticationSecurityInterfaceProvider;
  }

  /**
   * Each call asks both providers anew, network first and authentication second, then invokes the
   * module; nothing is reused from a previous call.
   */
  @Override
  public MissionControllerInterface get() {  
    return Preconditions.checkNotNull(module.proMissionControllerInterface(networkProviderInterfaceProvider.get(), authenticationSecurityInterfaceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Plain factory method equal to calling the constructor; a null provider here only fails later,
   * when get() dereferences it.
   */
  public static ApplicationModule_ProMissionControllerInterfaceFactory create(ApplicationModule module, Provider<NetworkProviderInterface> networkProviderInterfaceProvider, Provider<AuthenticationServiceInterface> authenticationSecurityInterfaceProvider){  
    return new ApplicationModule_ProMissionControllerInterfaceFactory(module, networkProviderInterfaceProvider, authenticationSecurityInterfaceProvider);
  }

  /**
   * Lets callers skip the providers and pass ready dependencies directly; a null return still
   * throws.
   */
  public static MissionControllerInterface proMissionControllerInterface(ApplicationModule instance, NetworkProviderInterface networkProviderInterface, AuthenticationServiceInterface authenticationSecurityInterface){  
    return Preconditions.checkNotNull(instance.proMissionControllerInterface(networkProviderInterface, authenticationSecurityInterface), "Cannot return null from a non-@Nullable @Provides method");
  }
}
