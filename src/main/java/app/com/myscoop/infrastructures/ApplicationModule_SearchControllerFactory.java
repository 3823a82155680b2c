/*
 * Supplies SearchControllerInterface instances to a Dagger object graph by delegating to
 * ApplicationModule.searchController. Each get() takes a NetworkProviderInterface and an
 * AuthenticationServiceInterface from the stored providers and passes them, with the module, to
 * the static searchController. That static method applies a null check to the module's result, and
 * the static create builds a factory from a module and the two providers.
 */
package app.com.myscoop.infrastructures;

import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services.network.NetworkProviderInterface;
import app.com.myscoop.services_new.search_controller.SearchControllerInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_SearchControllerFactory
    implements Factory<SearchControllerInterface> {
  private final ApplicationModule module;

  private final Provider<NetworkProviderInterface> networkProvider;

  private final Provider<AuthenticationServiceInterface> authenticationServiceProvider;

  public ApplicationModule_SearchControllerFactory(
      ApplicationModule module,
      Provider<NetworkProviderInterface> networkProvider,
      Provider<AuthenticationServiceInterface> authenticationServiceProvider) {
    this.module = module;
    this.networkProvider = networkProvider;
    this.authenticationServiceProvider = authenticationServiceProvider;
  }

  @Override
  public SearchControllerInterface get() {
    // No instance is kept between calls, so each get() resolves both providers and invokes the
    // module method anew.
    return searchController(module, networkProvider.get(), authenticationServiceProvider.get());
  }

  public static ApplicationModule_SearchControllerFactory create(
      ApplicationModule module,
      Provider<NetworkProviderInterface> networkProvider,
      Provider<AuthenticationServiceInterface> authenticationServiceProvider) {
    return new ApplicationModule_SearchControllerFactory(
        module, networkProvider, authenticationServiceProvider);
  }

  public static SearchControllerInterface searchController(
      ApplicationModule instance,
      NetworkProviderInterface networkProvider,
      AuthenticationServiceInterface authenticationService) {
    // A null controller from the module method makes checkNotNull throw a NullPointerException
    // with this message.
    return Preconditions.checkNotNull(
        instance.searchController(networkProvider, authenticationService),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
