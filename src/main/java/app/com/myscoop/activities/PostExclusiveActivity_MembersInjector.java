/*
 * Fills the dependency fields of a PostExclusiveActivity from thirteen javax.inject Providers that
 * are stored once and then used on every injection. Each injectMembers call asks every Provider
 * for a value and hands it to a static setter. The setters for BaseActivity fields run first, then
 * those for ScoopDetailActivity, then the one field on this class. Because several Providers share
 * a type, the constructor and create rely on argument position alone to route each Provider to its
 * field.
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

/**
 * One injector can serve any number of activity instances, since it keeps only Providers and no
 * per-activity state.
 */
public final class PostExclusiveActivity_MembersInjector
    implements MembersInjector<PostExclusiveActivity> {
  /**
   * The first seven Providers feed the BaseActivity-level setters in injectMembers, in the order
   * they are declared here.
   */
  private final Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider;

  private final Provider<NotificationInterface> notificationInterfaceProvider;

  private final Provider<ScoopServiceInterface> mScoopServiceProvider;

  private final Provider<ScoopControllerInterface> scoopControllerInterfaceProvider;

  private final Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider;

  private final Provider<UserControllerInterface> userControllerInterfaceProvider;

  private final Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider;

  /**
   * These five Providers repeat types already held above but feed the ScoopDetailActivity-level
   * setters. Whether both setters of a type end up with the same object depends on how the
   * Provider was bound, since each field gets its own get() call.
   */
  private final Provider<ScoopServiceInterface> scoopDetailScoopServiceProvider;

  private final Provider<AuthenticationServiceInterface> scoopDetailAuthenticationServiceProvider;

  private final Provider<UserControllerInterface> scoopDetailUserControllerInterfaceProvider;

  private final Provider<ScoopControllerInterface> scoopDetailScoopControllerInterfaceProvider;

  private final Provider<NotificationInterface> scoopDetailNotificationInterfaceProvider;

  private final Provider<CategoryServiceInterface> mCategoryServiceInterfaceProvider;

  /**
   * No argument is checked for null here. A null Provider fails later with a NullPointerException
   * when injectMembers calls get() on it.
   */
  public PostExclusiveActivity_MembersInjector(
      Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider,
      Provider<NotificationInterface> notificationInterfaceProvider,
      Provider<ScoopServiceInterface> mScoopServiceProvider,
      Provider<ScoopControllerInterface> scoopControllerInterfaceProvider,
      Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider,
      Provider<UserControllerInterface> userControllerInterfaceProvider,
      Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider,
      Provider<ScoopServiceInterface> scoopDetailScoopServiceProvider,
      Provider<AuthenticationServiceInterface> scoopDetailAuthenticationServiceProvider,
      Provider<UserControllerInterface> scoopDetailUserControllerInterfaceProvider,
      Provider<ScoopControllerInterface> scoopDetailScoopControllerInterfaceProvider,
      Provider<NotificationInterface> scoopDetailNotificationInterfaceProvider,
      Provider<CategoryServiceInterface> mCategoryServiceInterfaceProvider) {
    // Arguments are stored by position, so swapping two of the same type, such as the two
    // ScoopControllerInterface Providers, still compiles but injects them into the wrong fields.
    this.mAuthenticationServiceProvider = mAuthenticationServiceProvider;
    this.notificationInterfaceProvider = notificationInterfaceProvider;
    this.mScoopServiceProvider = mScoopServiceProvider;
    this.scoopControllerInterfaceProvider = scoopControllerInterfaceProvider;
    this.exclusiveControllerInterfaceProvider = exclusiveControllerInterfaceProvider;
    this.userControllerInterfaceProvider = userControllerInterfaceProvider;
    this.mSwitchAccountServiceProvider = mSwitchAccountServiceProvider;
    this.scoopDetailScoopServiceProvider = scoopDetailScoopServiceProvider;
    this.scoopDetailAuthenticationServiceProvider = scoopDetailAuthenticationServiceProvider;
    this.scoopDetailUserControllerInterfaceProvider = scoopDetailUserControllerInterfaceProvider;
    this.scoopDetailScoopControllerInterfaceProvider = scoopDetailScoopControllerInterfaceProvider;
    this.scoopDetailNotificationInterfaceProvider = scoopDetailNotificationInterfaceProvider;
    this.mCategoryServiceInterfaceProvider = mCategoryServiceInterfaceProvider;
  }

  /**
   * This factory forwards its thirteen arguments unchanged to the constructor, so the same
   * ordering rule applies to its callers.
   */
  public static MembersInjector<PostExclusiveActivity> create(
      Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider,
      Provider<NotificationInterface> notificationInterfaceProvider,
      Provider<ScoopServiceInterface> mScoopServiceProvider,
      Provider<ScoopControllerInterface> scoopControllerInterfaceProvider,
      Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider,
      Provider<UserControllerInterface> userControllerInterfaceProvider,
      Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider,
      Provider<ScoopServiceInterface> scoopDetailScoopServiceProvider,
      Provider<AuthenticationServiceInterface> scoopDetailAuthenticationServiceProvider,
      Provider<UserControllerInterface> scoopDetailUserControllerInterfaceProvider,
      Provider<ScoopControllerInterface> scoopDetailScoopControllerInterfaceProvider,
      Provider<NotificationInterface> scoopDetailNotificationInterfaceProvider,
      Provider<CategoryServiceInterface> mCategoryServiceInterfaceProvider) {
    return new PostExclusiveActivity_MembersInjector(mAuthenticationServiceProvider,
        notificationInterfaceProvider, mScoopServiceProvider, scoopControllerInterfaceProvider,
        exclusiveControllerInterfaceProvider, userControllerInterfaceProvider,
        mSwitchAccountServiceProvider, scoopDetailScoopServiceProvider,
        scoopDetailAuthenticationServiceProvider, scoopDetailUserControllerInterfaceProvider,
        scoopDetailScoopControllerInterfaceProvider, scoopDetailNotificationInterfaceProvider,
        mCategoryServiceInterfaceProvider);
  }

  /**
   * Each get() is called afresh on every injection. A Provider without caching can therefore give
   * each activity instance new service objects.
   */
  @Override
  public void injectMembers(PostExclusiveActivity instance) {
    // The BaseActivity setters run first. If a later setter writes a field with the same name as
    // one set here, the later value is what remains on that field.
    BaseActivity_MembersInjector.injectMAuthenticationService(instance,
        mAuthenticationServiceProvider.get());
    BaseActivity_MembersInjector.injectNotificationInterface(instance,
        notificationInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMScoopService(instance, mScoopServiceProvider.get());
    BaseActivity_MembersInjector.injectScoopControllerInterface(instance,
        scoopControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectExclusiveControllerInterface(instance,
        exclusiveControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectUserControllerInterface(instance,
        userControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMSwitchAccountService(instance,
        mSwitchAccountServiceProvider.get());
    // The ScoopDetailActivity setters receive their own Provider values even for types the
    // BaseActivity block just set, such as the scoop service and the notification interface.
    ScoopDetailActivity_MembersInjector.injectMScoopService(instance,
        scoopDetailScoopServiceProvider.get());
    ScoopDetailActivity_MembersInjector.injectMAuthenticationService(instance,
        scoopDetailAuthenticationServiceProvider.get());
    ScoopDetailActivity_MembersInjector.injectUserControllerInterface(instance,
        scoopDetailUserControllerInterfaceProvider.get());
    ScoopDetailActivity_MembersInjector.injectScoopControllerInterface(instance,
        scoopDetailScoopControllerInterfaceProvider.get());
    ScoopDetailActivity_MembersInjector.injectNotificationInterface(instance,
        scoopDetailNotificationInterfaceProvider.get());
    // The class's own field is set last, using this file's static setter rather than another
    // class's injector.
    injectMCategoryServiceInterface(instance, mCategoryServiceInterfaceProvider.get());
  }

  /**
   * The annotation records the fully qualified field that the method writes, so that the setter
   * can be linked to PostExclusiveActivity.mCategoryServiceInterface.
   */
  @InjectedFieldSignature("app.com.myscoop.activities.PostExclusiveActivity.mCategoryServiceInterface")
  public static void injectMCategoryServiceInterface(PostExclusiveActivity instance,
      CategoryServiceInterface mCategoryServiceInterface) {
    // This is a direct field write, so the field must be reachable from this package. A null
    // argument is stored as is and causes no failure here.
    instance.mCategoryServiceInterface = mCategoryServiceInterface;
  }
}
