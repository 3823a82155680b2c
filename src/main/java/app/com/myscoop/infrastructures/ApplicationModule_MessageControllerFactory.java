/*
 * Creates MessageControllerInterface instances for injection by combining the stored
 * ApplicationModule with one NetworkProviderInterface and one AuthenticationServiceInterface per
 * request. get() resolves both providers and calls messageController, the static helper that
 * invokes ApplicationModule.messageController and throws on a null result.
 */
package app.com.myscoop.infrastructures;

import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services.network.NetworkProviderInterface;
import app.com.myscoop.services_new.message_controller.MessageControllerInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_MessageControllerFactory implements Factory<MessageControllerInterface> {
  private final ApplicationModule module;

  private final Provider<NetworkProviderInterface> networkProvider;

  private final Provider<AuthenticationServiceInterface> authenticationServiceProvider;

  /**
   * Stores references as given, with no null checks; a null one only causes a failure at the first
   * get().
   */
  public ApplicationModule_MessageControllerFactory(
      ApplicationModule module,
      Provider<NetworkProviderInterface> networkProvider,
      Provider<AuthenticationServiceInterface> authenticationServiceProvider) {
    this.module = module;
    this.networkProvider = networkProvider;
    this.authenticationServiceProvider = authenticationServiceProvider;
  }

  public static ApplicationModule_MessageControllerFactory create(
      ApplicationModule module,
      Provider<NetworkProviderInterface> networkProvider,
      Provider<AuthenticationServiceInterface> authenticationServiceProvider) {
    return new ApplicationModule_MessageControllerFactory(module, networkProvider, authenticationServiceProvider);
  }

  public static MessageControllerInterface messageController(ApplicationModule module,
      NetworkProviderInterface npi, AuthenticationServiceInterface asi) {
    // Declared static so it can be used with dependencies obtained elsewhere, still applying the
    // same non-null rule to the module's return value.
    return Preconditions.checkNotNull(module.messageController(npi, asi), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public MessageControllerInterface get() {
    // Both providers are consulted again on each call and nothing is memoised, so repeated calls
    // repeat the module call.
    return messageController(module, networkProvider.get(), authenticationServiceProvider.get());
  }
}
