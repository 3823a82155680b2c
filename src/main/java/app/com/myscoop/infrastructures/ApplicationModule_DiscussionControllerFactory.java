/*
 * Provides DiscussionControllerInterface objects to the injection graph. The module and two
 * Provider instances are fixed at construction. get() resolves the providers and delegates to the
 * static discussionController method, which calls ApplicationModule.discussionController and
 * refuses a null result.
 */
package app.com.myscoop.infrastructures;

import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services.network.NetworkProviderInterface;
import app.com.myscoop.services_new.discussion_controller.DiscussionControllerInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_DiscussionControllerFactory implements Factory<DiscussionControllerInterface> {
  private final ApplicationModule module;

  private final Provider<NetworkProviderInterface> networkProvider;

  private final Provider<AuthenticationServiceInterface> authenticationServiceProvider;

  /**
   * No argument is checked here; a null module or provider only shows up as a NullPointerException
   * once get() is called.
   */
  public ApplicationModule_DiscussionControllerFactory(
      ApplicationModule module,
      Provider<NetworkProviderInterface> networkProvider,
      Provider<AuthenticationServiceInterface> authenticationServiceProvider) {
    this.module = module;
    this.networkProvider = networkProvider;
    this.authenticationServiceProvider = authenticationServiceProvider;
  }

  @Override
  public DiscussionControllerInterface get() {
    // Every call re-resolves both dependencies and re-invokes the module method; nothing is cached
    // in this class.
    return discussionController(module, networkProvider.get(), authenticationServiceProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor, taking the same three arguments in the same
   * order.
   */
  public static ApplicationModule_DiscussionControllerFactory create(
      ApplicationModule module,
      Provider<NetworkProviderInterface> networkProvider,
      Provider<AuthenticationServiceInterface> authenticationServiceProvider) {
    return new ApplicationModule_DiscussionControllerFactory(module, networkProvider, authenticationServiceProvider);
  }

  public static DiscussionControllerInterface discussionController(ApplicationModule module,
      NetworkProviderInterface npi, AuthenticationServiceInterface asi) {
    // Being static, it lets callers that already hold both dependencies reach the module method
    // with the same null check, without going through providers.
    return Preconditions.checkNotNull(module.discussionController(npi, asi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
