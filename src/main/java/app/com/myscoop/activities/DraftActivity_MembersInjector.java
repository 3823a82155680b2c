/*
 * Dagger MembersInjector that fills DraftActivity's injectable fields from nine providers.
 * injectMembers takes one value from each provider on every call. It assigns seven of them through
 * BaseActivity_MembersInjector's static helpers and two through this class's own static methods,
 * which write DraftActivity fields directly. Whether repeated injections share instances depends
 * on how each provider is scoped.
 */
package app.com.myscoop.activities;

import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services.authentication.SwitchAccountServiceInterface;
import app.com.myscoop.services.category.CategoryServiceInterface;
import app.com.myscoop.services.scoop.ScoopServiceInterface;
import app.com.myscoop.services_new.exclusive_controller.ExclusiveControllerInterface;
import app.com.myscoop.services_new.new_user_controller.UserControllerInterface;
import app.com.myscoop.services_new.notification_controller.NotificationInterface;
import app.com.myscoop.services_new.scoop_controller.ScoopControllerInterface;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class DraftActivity_MembersInjector implements MembersInjector<DraftActivity> {
  /**
   * This provider and mAuthenticationServiceInterfaceProvider have the same type but feed
   * different fields. Swapping them in the constructor call would still compile.
   */
  private final Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider;

  private final Provider<NotificationInterface> notificationInterfaceProvider;

  private final Provider<ScoopServiceInterface> mScoopServiceProvider;

  private final Provider<ScoopControllerInterface> scoopControllerInterfaceProvider;

  private final Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider;

  private final Provider<UserControllerInterface> userControllerInterfaceProvider;

  private final Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider;

  private final Provider<AuthenticationServiceInterface> mAuthenticationServiceInterfaceProvider;

  private final Provider<CategoryServiceInterface> mCategoryServiceInterfaceProvider;

  /**
   * Stores the providers without calling them. Values are fetched only when injectMembers runs.
   */
  public DraftActivity_MembersInjector(
      Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider,
      Provider<NotificationInterface> notificationInterfaceProvider,
      Provider<ScoopServiceInterface> mScoopServiceProvider,
      Provider<ScoopControllerInterface> scoopControllerInterfaceProvider,
      Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider,
      Provider<UserControllerInterface> userControllerInterfaceProvider,
      Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider,
      Provider<AuthenticationServiceInterface> mAuthenticationServiceInterfaceProvider,
      Provider<CategoryServiceInterface> mCategoryServiceInterfaceProvider) {
    this.mAuthenticationServiceProvider = mAuthenticationServiceProvider;
    this.notificationInterfaceProvider = notificationInterfaceProvider;
    this.mScoopServiceProvider = mScoopServiceProvider;
    this.scoopControllerInterfaceProvider = scoopControllerInterfaceProvider;
    this.exclusiveControllerInterfaceProvider = exclusiveControllerInterfaceProvider;
    this.userControllerInterfaceProvider = userControllerInterfaceProvider;
    this.mSwitchAccountServiceProvider = mSwitchAccountServiceProvider;
    this.mAuthenticationServiceInterfaceProvider = mAuthenticationServiceInterfaceProvider;
    this.mCategoryServiceInterfaceProvider = mCategoryServiceInterfaceProvider;
  }

  /**
   * Static factory taking the same nine providers in the same order as the constructor.
   */
  public static MembersInjector<DraftActivity> create(
      Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider,
      Provider<NotificationInterface> notificationInterfaceProvider,
      Provider<ScoopServiceInterface> mScoopServiceProvider,
      Provider<ScoopControllerInterface> scoopControllerInterfaceProvider,
      Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider,
      Provider<UserControllerInterface> userControllerInterfaceProvider,
      Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider,
      Provider<AuthenticationServiceInterface> mAuthenticationServiceInterfaceProvider,
      Provider<CategoryServiceInterface> mCategoryServiceInterfaceProvider) {
    return new DraftActivity_MembersInjector(mAuthenticationServiceProvider, notificationInterfaceProvider, mScoopServiceProvider, scoopControllerInterfaceProvider, exclusiveControllerInterfaceProvider, userControllerInterfaceProvider, mSwitchAccountServiceProvider, mAuthenticationServiceInterfaceProvider, mCategoryServiceInterfaceProvider);
  }

  @Override
  public void injectMembers(DraftActivity instance) {
    // Each get() runs here, at injection time, in the order listed.
    BaseActivity_MembersInjector.injectMAuthenticationService(instance, mAuthenticationServiceProvider.get());
    BaseActivity_MembersInjector.injectNotificationInterface(instance, notificationInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMScoopService(instance, mScoopServiceProvider.get());
    BaseActivity_MembersInjector.injectScoopControllerInterface(instance, scoopControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectExclusiveControllerInterface(instance, exclusiveControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectUserControllerInterface(instance, userControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMSwitchAccountService(instance, mSwitchAccountServiceProvider.get());
    // The last two fields are written by this class's own static setters instead of the
    // BaseActivity_MembersInjector helpers.
    injectMAuthenticationServiceInterface(instance, mAuthenticationServiceInterfaceProvider.get());
    injectMCategoryServiceInterface(instance, mCategoryServiceInterfaceProvider.get());
  }

  /**
   * The annotation names the fully qualified field this method writes. The field must be reachable
   * from this package, because it is assigned directly.
   */
  @InjectedFieldSignature("app.com.myscoop.activities.DraftActivity.mAuthenticationServiceInterface")
  public static void injectMAuthenticationServiceInterface(DraftActivity instance,
      AuthenticationServiceInterface mAuthenticationServiceInterface) {
    instance.mAuthenticationServiceInterface = mAuthenticationServiceInterface;
  }

  @InjectedFieldSignature("app.com.myscoop.activities.DraftActivity.mCategoryServiceInterface")
  public static void injectMCategoryServiceInterface(DraftActivity instance,
      CategoryServiceInterface mCategoryServiceInterface) {
    // Direct field write with no null check, so a provider returning null leaves the field null.
    instance.mCategoryServiceInterface = mCategoryServiceInterface;
  }
}
