/*
 * Provides a MessagesServiceInterface to a Dagger object graph by calling
 * ApplicationModule.provideMessagesService. The network provider and authentication service are
 * drawn from the held providers at request time and passed through. Preconditions.checkNotNull
 * rejects a null messages service with a NullPointerException.
 */
package app.com.myscoop.infrastructures;

import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services.messagesService.MessagesServiceInterface;
import app.com.myscoop.services.network.NetworkProviderInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Only final references to the module and its two providers live here; built services are not
 * kept.
 */
public final class ApplicationModule_ProvideMessagesServiceFactory implements Factory<MessagesServiceInterface> {
  private final ApplicationModule module;
  private final Provider<NetworkProviderInterface> networkProvider;
  private final Provider<AuthenticationServiceInterface> authenticationServiceProvider;

  public ApplicationModule_ProvideMessagesServiceFactory(ApplicationModule module, Provider<NetworkProviderInterface> networkProvider, Provider<AuthenticationServiceInterface> authenticationServiceProvider) {
  this.module = module;
    this.networkProvider = networkProvider;
    this.authenticationServiceProvider = authenticationServiceProvider;
  }

  /**
   * Both providers are asked on each call, network first, and the module is invoked again every
   * time.
   */
  @Override
  public MessagesServiceInterface get() {  
    return Preconditions.checkNotNull(module.provideMessagesService(networkProvider.get(), authenticationServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static constructor wrapper; arguments are stored unchecked.
   */
  public static ApplicationModule_ProvideMessagesServiceFactory create(ApplicationModule module, Provider<NetworkProviderInterface> networkProvider, Provider<AuthenticationServiceInterface> authenticationServiceProvider){  
    return new ApplicationModule_ProvideMessagesServiceFactory(module, networkProvider, authenticationServiceProvider);
  }

  /**
   * Direct builder taking resolved dependencies, under the same non-null rule.
   */
  public static MessagesServiceInterface provideMessagesService(ApplicationModule instance, NetworkProviderInterface networkProvider, AuthenticationServiceInterface authenticationService){  
    return Preconditions.checkNotNull(instance.provideMessagesService(networkProvider, authenticationService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
