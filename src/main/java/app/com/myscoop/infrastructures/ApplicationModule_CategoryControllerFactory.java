/*
 * Supplies CategoryControllerInterface instances for dependency injection by asking
 * ApplicationModule.categoryController for one, given a network provider and an authentication
 * service. Each get() resolves both stored Provider fields, then passes the results through the
 * static categoryController helper, which rejects a null result from the module.
 */
package app.com.myscoop.infrastructures;

import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services.network.NetworkProviderInterface;
import app.com.myscoop.services_new.category_controller.CategoryControllerInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Holds no cached instance, so every get() call invokes the module method again.
 */
public final class ApplicationModule_CategoryControllerFactory implements Factory<CategoryControllerInterface> {
  private final ApplicationModule module;

  private final Provider<NetworkProviderInterface> networkProvider;

  private final Provider<AuthenticationServiceInterface> authenticationServiceProvider;

  /**
   * Arguments are stored without null checks; a null one surfaces as a NullPointerException only
   * when get() runs.
   */
  public ApplicationModule_CategoryControllerFactory(
      ApplicationModule module,
      Provider<NetworkProviderInterface> networkProvider,
      Provider<AuthenticationServiceInterface> authenticationServiceProvider) {
    this.module = module;
    this.networkProvider = networkProvider;
    this.authenticationServiceProvider = authenticationServiceProvider;
  }

  @Override
  public CategoryControllerInterface get() {
    // Java evaluates arguments left to right, so the network dependency is resolved before the
    // authentication one.
    return categoryController(module, networkProvider.get(), authenticationServiceProvider.get());
  }

  public static CategoryControllerInterface categoryController(ApplicationModule module,
      NetworkProviderInterface npi, AuthenticationServiceInterface asi) {
    // Dagger's Preconditions.checkNotNull throws NullPointerException with this message if the
    // module returns null; otherwise it returns the value unchanged.
    return Preconditions.checkNotNull(module.categoryController(npi, asi), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationModule_CategoryControllerFactory create(
      ApplicationModule module,
      Provider<NetworkProviderInterface> networkProvider,
      Provider<AuthenticationServiceInterface> authenticationServiceProvider) {
    return new ApplicationModule_CategoryControllerFactory(module, networkProvider, authenticationServiceProvider);
  }
}
