/*
 * Supplies the NetworkProviderInterface to a Dagger object graph by calling
 * ApplicationModule.provideNetworkProvider, which takes no arguments, so this factory needs only
 * the module.
 */
package app.com.myscoop.infrastructures;

import app.com.myscoop.services.network.NetworkProviderInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideNetworkProviderFactory implements Factory<NetworkProviderInterface> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideNetworkProviderFactory(ApplicationModule module) {  
    this.module = module;
  }

  /**
   * Calls the module on each request and throws a NullPointerException if it returns null; nothing
   * is cached.
   */
  @Override
  public NetworkProviderInterface get() {  
    return Preconditions.checkNotNull(module.provideNetworkProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationModule_ProvideNetworkProviderFactory create(ApplicationModule module){  
    return new ApplicationModule_ProvideNetworkProviderFactory(module);
  }

  /**
   * Static form for callers holding the module directly, with the same null check.
   */
  public static NetworkProviderInterface provideNetworkProvider(ApplicationModule instance){  
    return Preconditions.checkNotNull(instance.provideNetworkProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
