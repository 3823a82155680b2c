/*
 * Copies service instances from ten providers into the fields of a SelectCategoryActivity when
 * injectMembers is called. The constructor and create only store the providers. injectMembers
 * calls get() once on each provider, hands seven of the results to BaseActivity_MembersInjector
 * setters for inherited fields, and then uses the three static setters here for fields that
 * SelectCategoryActivity declares itself. There are two authentication providers and two
 * switch-account providers: one of each pair feeds the base-class field and the other feeds the
 * subclass field. The static setters can also be called on their own to set a single field.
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

public final class SelectCategoryActivity_MembersInjector implements MembersInjector<SelectCategoryActivity> {
  /**
   * This and the next six providers feed only the base-class setters called at the top of
   * injectMembers.
   */
  private final Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider;

  private final Provider<NotificationInterface> notificationInterfaceProvider;

  private final Provider<ScoopServiceInterface> mScoopServiceProvider;

  private final Provider<ScoopControllerInterface> scoopControllerInterfaceProvider;

  private final Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider;

  private final Provider<UserControllerInterface> userControllerInterfaceProvider;

  private final Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider;

  private final Provider<CategoryServiceInterface> mCategoryServiceProvider;

  /**
   * A second provider of the same type as mAuthenticationServiceProvider; it feeds the subclass
   * field, and whether both fields get the same object depends on what the two providers return.
   */
  private final Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider2;

  private final Provider<SwitchAccountServiceInterface> switchAccountServiceProvider;

  /**
   * Only stores the providers without calling any of them, so nothing is resolved until
   * injectMembers runs.
   */
  public SelectCategoryActivity_MembersInjector(
      Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider,
      Provider<NotificationInterface> notificationInterfaceProvider,
      Provider<ScoopServiceInterface> mScoopServiceProvider,
      Provider<ScoopControllerInterface> scoopControllerInterfaceProvider,
      Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider,
      Provider<UserControllerInterface> userControllerInterfaceProvider,
      Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider,
      Provider<CategoryServiceInterface> mCategoryServiceProvider,
      Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider2,
      Provider<SwitchAccountServiceInterface> switchAccountServiceProvider) {
    this.mAuthenticationServiceProvider = mAuthenticationServiceProvider;
    this.notificationInterfaceProvider = notificationInterfaceProvider;
    this.mScoopServiceProvider = mScoopServiceProvider;
    this.scoopControllerInterfaceProvider = scoopControllerInterfaceProvider;
    this.exclusiveControllerInterfaceProvider = exclusiveControllerInterfaceProvider;
    this.userControllerInterfaceProvider = userControllerInterfaceProvider;
    this.mSwitchAccountServiceProvider = mSwitchAccountServiceProvider;
    this.mCategoryServiceProvider = mCategoryServiceProvider;
    this.mAuthenticationServiceProvider2 = mAuthenticationServiceProvider2;
    this.switchAccountServiceProvider = switchAccountServiceProvider;
  }

  /**
   * Static factory with the same parameter order as the constructor; swapping the two
   * authentication or the two switch-account arguments still compiles but sends each instance to
   * the other field.
   */
  public static MembersInjector<SelectCategoryActivity> create(
      Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider,
      Provider<NotificationInterface> notificationInterfaceProvider,
      Provider<ScoopServiceInterface> mScoopServiceProvider,
      Provider<ScoopControllerInterface> scoopControllerInterfaceProvider,
      Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider,
      Provider<UserControllerInterface> userControllerInterfaceProvider,
      Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider,
      Provider<CategoryServiceInterface> mCategoryServiceProvider,
      Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider2,
      Provider<SwitchAccountServiceInterface> switchAccountServiceProvider) {
    return new SelectCategoryActivity_MembersInjector(mAuthenticationServiceProvider, notificationInterfaceProvider, mScoopServiceProvider, scoopControllerInterfaceProvider, exclusiveControllerInterfaceProvider, userControllerInterfaceProvider, mSwitchAccountServiceProvider, mCategoryServiceProvider, mAuthenticationServiceProvider2, switchAccountServiceProvider);
  }

  @Override
  public void injectMembers(SelectCategoryActivity instance) {
    // Base-class fields are filled first, then the subclass's own fields; each provider's get()
    // runs exactly once per injectMembers call.
    BaseActivity_MembersInjector.injectMAuthenticationService(instance, mAuthenticationServiceProvider.get());
    BaseActivity_MembersInjector.injectNotificationInterface(instance, notificationInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMScoopService(instance, mScoopServiceProvider.get());
    BaseActivity_MembersInjector.injectScoopControllerInterface(instance, scoopControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectExclusiveControllerInterface(instance, exclusiveControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectUserControllerInterface(instance, userControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMSwitchAccountService(instance, mSwitchAccountServiceProvider.get());
    // The last three assignments target fields declared on SelectCategoryActivity rather than on
    // BaseActivity.
    injectMCategoryService(instance, mCategoryServiceProvider.get());
    injectMAuthenticationService(instance, mAuthenticationServiceProvider2.get());
    injectSwitchAccountService(instance, switchAccountServiceProvider.get());
  }

  /**
   * Assigns straight to the activity's authenticationService field, so that field must stay
   * visible from this package.
   */
  @InjectedFieldSignature("app.com.myscoop.activities.SelectCategoryActivity.mAuthenticationService")
  public static void injectMAuthenticationService(SelectCategoryActivity instance,
      AuthenticationServiceInterface mAuthenticationService) {
    instance.authenticationService = mAuthenticationService;
  }

  @InjectedFieldSignature("app.com.myscoop.activities.SelectCategoryActivity.mCategoryService")
  public static void injectMCategoryService(SelectCategoryActivity instance,
      CategoryServiceInterface mCategoryService) {
    instance.categoryService = mCategoryService;
  }

  @InjectedFieldSignature("app.com.myscoop.activities.SelectCategoryActivity.switchAccountService")
  public static void injectSwitchAccountService(SelectCategoryActivity instance,
      SwitchAccountServiceInterface switchAccountService) {
    // Writes the subclass field switchAccountService6, which is separate from the base-class field
    // filled with mSwitchAccountServiceProvider.
    instance.switchAccountService6 = switchAccountService;
  }
}
