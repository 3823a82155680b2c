/*
 * Builds CommentServiceInterface values for injection. get() pulls a NetworkProviderInterface and
 * an AuthenticationServiceInterface from the stored providers and hands them, with the module, to
 * commentController. That static method calls ApplicationModule.commentController and fails fast
 * when it returns null, so callers of get() never receive null.
 */
package app.com.myscoop.infrastructures;

import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services.comment.CommentServiceInterface;
import app.com.myscoop.services.network.NetworkProviderInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Keeps no result between calls, so each get() yields whatever the module returns on a fresh call.
 */
public final class ApplicationModule_CommentControllerFactory implements Factory<CommentServiceInterface> {
  private final ApplicationModule module;

  private final Provider<NetworkProviderInterface> networkProvider;

  private final Provider<AuthenticationServiceInterface> authenticationServiceProvider;

  public ApplicationModule_CommentControllerFactory(
      ApplicationModule module,
      Provider<NetworkProviderInterface> networkProvider,
      Provider<AuthenticationServiceInterface> authenticationServiceProvider) {
    this.module = module;
    this.networkProvider = networkProvider;
    this.authenticationServiceProvider = authenticationServiceProvider;
  }

  @Override
  public CommentServiceInterface get() {
    // Both providers are queried on every call, network first and then authentication, because
    // arguments are evaluated left to right.
    return commentController(module, networkProvider.get(), authenticationServiceProvider.get());
  }

  public static CommentServiceInterface commentController(ApplicationModule module,
      NetworkProviderInterface npi, AuthenticationServiceInterface asi) {
    // If the module returns null, checkNotNull throws a NullPointerException carrying this message
    // instead of passing null on.
    return Preconditions.checkNotNull(module.commentController(npi, asi), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationModule_CommentControllerFactory create(
      ApplicationModule module,
      Provider<NetworkProviderInterface> networkProvider,
      Provider<AuthenticationServiceInterface> authenticationServiceProvider) {
    return new ApplicationModule_CommentControllerFactory(module, networkProvider, authenticationServiceProvider);
  }
}
