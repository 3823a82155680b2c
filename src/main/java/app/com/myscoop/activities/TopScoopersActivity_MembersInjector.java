/*
 * Dagger members injector for TopScoopersActivity that holds one Provider for each dependency.
 * injectMembers asks every provider for a value at injection time, not at construction time. Seven
 * of the values go through BaseActivity_MembersInjector's static helpers;
 * mCategoryServiceInterface is assigned through this class's own helper. Whether each call returns
 * a new or a shared instance depends on the provider passed in.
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

public final class TopScoopersActivity_MembersInjector implements MembersInjector<TopScoopersActivity> {
  private final Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider;

  private final Provider<NotificationInterface> notificationInterfaceProvider;

  private final Provider<ScoopServiceInterface> mScoopServiceProvider;

  private final Provider<ScoopControllerInterface> scoopControllerInterfaceProvider;

  private final Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider;

  private final Provider<UserControllerInterface> userControllerInterfaceProvider;

  private final Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider;

  private final Provider<CategoryServiceInterface> mCategoryServiceInterfaceProvider;

  /**
   * Parameter order must match the order used in create, since all eight providers share this
   * shape and only their types tell them apart.
   */
  public TopScoopersActivity_MembersInjector(
      Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider,
      Provider<NotificationInterface> notificationInterfaceProvider,
      Provider<ScoopServiceInterface> mScoopServiceProvider,
      Provider<ScoopControllerInterface> scoopControllerInterfaceProvider,
      Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider,
      Provider<UserControllerInterface> userControllerInterfaceProvider,
      Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider,
      Provider<CategoryServiceInterface> mCategoryServiceInterfaceProvider) {
    this.mAuthenticationServiceProvider = mAuthenticationServiceProvider;
    this.notificationInterfaceProvider = notificationInterfaceProvider;
    this.mScoopServiceProvider = mScoopServiceProvider;
    this.scoopControllerInterfaceProvider = scoopControllerInterfaceProvider;
    this.exclusiveControllerInterfaceProvider = exclusiveControllerInterfaceProvider;
    this.userControllerInterfaceProvider = userControllerInterfaceProvider;
    this.mSwitchAccountServiceProvider = mSwitchAccountServiceProvider;
    this.mCategoryServiceInterfaceProvider = mCategoryServiceInterfaceProvider;
  }

  /**
   * Static factory that Dagger's component code uses; it just forwards the eight providers to the
   * constructor.
   */
  public static MembersInjector<TopScoopersActivity> create(
      Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider,
      Provider<NotificationInterface> notificationInterfaceProvider,
      Provider<ScoopServiceInterface> mScoopServiceProvider,
      Provider<ScoopControllerInterface> scoopControllerInterfaceProvider,
      Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider,
      Provider<UserControllerInterface> userControllerInterfaceProvider,
      Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider,
      Provider<CategoryServiceInterface> mCategoryServiceInterfaceProvider) {
    return new TopScoopersActivity_MembersInjector(mAuthenticationServiceProvider, notificationInterfaceProvider, mScoopServiceProvider, scoopControllerInterfaceProvider, exclusiveControllerInterfaceProvider, userControllerInterfaceProvider, mSwitchAccountServiceProvider, mCategoryServiceInterfaceProvider);
  }

  @Override
  public void injectMembers(TopScoopersActivity instance) {
    // Each get runs at this moment, so an exception thrown by a provider stops the fields after it
    // from being set.
    BaseActivity_MembersInjector.injectMAuthenticationService(instance, mAuthenticationServiceProvider.get());
    BaseActivity_MembersInjector.injectNotificationInterface(instance, notificationInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMScoopService(instance, mScoopServiceProvider.get());
    BaseActivity_MembersInjector.injectScoopControllerInterface(instance, scoopControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectExclusiveControllerInterface(instance, exclusiveControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectUserControllerInterface(instance, userControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMSwitchAccountService(instance, mSwitchAccountServiceProvider.get());
    // The only field set through this class's own helper instead of BaseActivity_MembersInjector.
    injectMCategoryServiceInterface(instance, mCategoryServiceInterfaceProvider.get());
  }

  /**
   * The annotation records the fully qualified field this method fills.
   */
  @InjectedFieldSignature("app.com.myscoop.activities.TopScoopersActivity.mCategoryServiceInterface")
  public static void injectMCategoryServiceInterface(TopScoopersActivity instance,
      CategoryServiceInterface mCategoryServiceInterface) {
    // Direct assignment, so the field must stay visible to this package for the injection to
    // compile.
    instance.mCategoryServiceInterface = mCategoryServiceInterface;
  }
}
