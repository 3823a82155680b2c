/*
 * Supplies UserControllerInterface for injection through ApplicationModule.newUserController. The
 * network and authentication providers are captured at construction and resolved in get(), which
 * forwards them to the static newUserController helper. That helper returns the module's result
 * only if it is non-null and throws NullPointerException otherwise.
 */
package app.com.myscoop.infrastructures;

import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services.network.NetworkProviderInterface;
import app.com.myscoop.services_new.new_user_controller.UserControllerInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_NewUserControllerFactory implements Factory<UserControllerInterface> {
  private final ApplicationModule module;

  private final Provider<NetworkProviderInterface> networkProvider;

  private final Provider<AuthenticationServiceInterface> authenticationServiceProvider;

  public ApplicationModule_NewUserControllerFactory(
      ApplicationModule module,
      Provider<NetworkProviderInterface> networkProvider,
      Provider<AuthenticationServiceInterface> authenticationServiceProvider) {
    this.module = module;
    this.networkProvider = networkProvider;
    this.authenticationServiceProvider = authenticationServiceProvider;
  }

  /**
   * Same as calling the constructor with these three arguments.
   */
  public static ApplicationModule_NewUserControllerFactory create(
      ApplicationModule module,
      Provider<NetworkProviderInterface> networkProvider,
      Provider<AuthenticationServiceInterface> authenticationServiceProvider) {
    return new ApplicationModule_NewUserControllerFactory(module, networkProvider, authenticationServiceProvider);
  }

  public static UserControllerInterface newUserController(ApplicationModule module,
      NetworkProviderInterface npi, AuthenticationServiceInterface asi) {
    // A null from the module stops here with the non-@Nullable @Provides message rather than
    // reaching the caller of get().
    return Preconditions.checkNotNull(module.newUserController(npi, asi), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public UserControllerInterface get() {
    // The network provider is read before the authentication provider because of left-to-right
    // argument evaluation; no result is cached.
    return newUserController(module, networkProvider.get(), authenticationServiceProvider.get());
  }
}
