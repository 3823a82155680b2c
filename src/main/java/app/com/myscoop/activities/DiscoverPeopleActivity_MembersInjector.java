/*
 * Dagger members injector that fills the injectable fields of a DiscoverPeopleActivity from eight
 * providers. The constructor, or create, only stores the providers. injectMembers then asks each
 * provider for a value and writes it: first into the seven fields the activity inherits, through
 * BaseActivity_MembersInjector's static setters, then into the activity's own field, through
 * injectUserControllerInterface. Two of the providers supply UserControllerInterface. The first
 * feeds the inherited field and the second feeds the activity's userController5, so the two can
 * hold different objects, depending on how each provider is bound.
 */
package app.com.myscoop.activities;

import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services.authentication.SwitchAccountServiceInterface;
import app.com.myscoop.services.scoop.ScoopServiceInterface;
import app.com.myscoop.services_new.exclusive_controller.ExclusiveControllerInterface;
import app.com.myscoop.services_new.new_user_controller.UserControllerInterface;
import app.com.myscoop.services_new.notification_controller.NotificationInterface;
import app.com.myscoop.services_new.scoop_controller.ScoopControllerInterface;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class DiscoverPeopleActivity_MembersInjector
    implements MembersInjector<DiscoverPeopleActivity> {
  private final Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider;

  private final Provider<NotificationInterface> notificationInterfaceProvider;

  private final Provider<ScoopServiceInterface> mScoopServiceProvider;

  private final Provider<ScoopControllerInterface> scoopControllerInterfaceProvider;

  private final Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider;

  private final Provider<UserControllerInterface> userControllerInterfaceProvider;

  private final Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider;

  /**
   * Second provider of the same UserControllerInterface type. It is kept apart from
   * userControllerInterfaceProvider because it feeds the subclass field rather than the inherited
   * one.
   */
  private final Provider<UserControllerInterface> userControllerInterfaceProvider2;

  /**
   * Only stores the providers and calls get() on none of them, so no dependency is created until
   * injectMembers runs.
   */
  public DiscoverPeopleActivity_MembersInjector(
      Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider,
      Provider<NotificationInterface> notificationInterfaceProvider,
      Provider<ScoopServiceInterface> mScoopServiceProvider,
      Provider<ScoopControllerInterface> scoopControllerInterfaceProvider,
      Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider,
      Provider<UserControllerInterface> userControllerInterfaceProvider,
      Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider,
      Provider<UserControllerInterface> userControllerInterfaceProvider2) {
    this.mAuthenticationServiceProvider = mAuthenticationServiceProvider;
    this.notificationInterfaceProvider = notificationInterfaceProvider;
    this.mScoopServiceProvider = mScoopServiceProvider;
    this.scoopControllerInterfaceProvider = scoopControllerInterfaceProvider;
    this.exclusiveControllerInterfaceProvider = exclusiveControllerInterfaceProvider;
    this.userControllerInterfaceProvider = userControllerInterfaceProvider;
    this.mSwitchAccountServiceProvider = mSwitchAccountServiceProvider;
    this.userControllerInterfaceProvider2 = userControllerInterfaceProvider2;
  }

  /**
   * Static factory that returns the same thing as the constructor. Arguments pass straight through
   * in the same order. Because two parameters share the UserControllerInterface type, swapping
   * them still compiles but swaps which field receives which value.
   */
  public static MembersInjector<DiscoverPeopleActivity> create(
      Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider,
      Provider<NotificationInterface> notificationInterfaceProvider,
      Provider<ScoopServiceInterface> mScoopServiceProvider,
      Provider<ScoopControllerInterface> scoopControllerInterfaceProvider,
      Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider,
      Provider<UserControllerInterface> userControllerInterfaceProvider,
      Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider,
      Provider<UserControllerInterface> userControllerInterfaceProvider2) {
    return new DiscoverPeopleActivity_MembersInjector(
        mAuthenticationServiceProvider,
        notificationInterfaceProvider,
        mScoopServiceProvider,
        scoopControllerInterfaceProvider,
        exclusiveControllerInterfaceProvider,
        userControllerInterfaceProvider,
        mSwitchAccountServiceProvider,
        userControllerInterfaceProvider2);
  }

  /**
   * Each call invokes get() on every provider once, so whether repeated injections share objects
   * depends on each provider's scoping. Inherited fields are written before the activity's own
   * field.
   */
  @Override
  public void injectMembers(DiscoverPeopleActivity instance) {
    BaseActivity_MembersInjector.injectMAuthenticationService(
        instance, mAuthenticationServiceProvider.get());
    BaseActivity_MembersInjector.injectNotificationInterface(
        instance, notificationInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMScoopService(instance, mScoopServiceProvider.get());
    BaseActivity_MembersInjector.injectScoopControllerInterface(
        instance, scoopControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectExclusiveControllerInterface(
        instance, exclusiveControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectUserControllerInterface(
        instance, userControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMSwitchAccountService(
        instance, mSwitchAccountServiceProvider.get());
    injectUserControllerInterface(instance, userControllerInterfaceProvider2.get());
  }

  /**
   * Public and static, so the value can be written without an injector instance. The body assigns
   * userController5 directly, so that field must stay accessible from this class and must not
   * become private.
   */
  @InjectedFieldSignature("app.com.myscoop.activities.DiscoverPeopleActivity.userControllerInterface")
  public static void injectUserControllerInterface(
      DiscoverPeopleActivity instance, UserControllerInterface userControllerInterface) {
    instance.userController5 = userControllerInterface;
  }
}
