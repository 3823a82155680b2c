/*
 * Supplies SwitchAccountServiceInterface instances by calling
 * ApplicationModule.provideSwitchAccountService, which takes no dependencies. Both get() and the
 * static provideSwitchAccountService go through the same null check.
 */
package app.com.myscoop.infrastructures;

import app.com.myscoop.services.authentication.SwitchAccountServiceInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideSwitchAccountServiceFactory
    implements Factory<SwitchAccountServiceInterface> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideSwitchAccountServiceFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public SwitchAccountServiceInterface get() {
    return provideSwitchAccountService(module);
  }

  public static ApplicationModule_ProvideSwitchAccountServiceFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProvideSwitchAccountServiceFactory(module);
  }

  public static SwitchAccountServiceInterface provideSwitchAccountService(
      ApplicationModule instance) {
    // A null from the module method raises a NullPointerException with this message instead of
    // reaching the caller.
    return Preconditions.checkNotNull(
        instance.provideSwitchAccountService(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
