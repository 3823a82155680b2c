/*
 * Fills the injectable fields of a CreateAcccountActivity from eleven Dagger providers. The
 * providers are handed in once, through create or the constructor, and kept in final fields.
 * injectMembers can then be called for any number of activity instances. For each instance it
 * first sets seven fields through BaseActivity_MembersInjector, then four fields that the
 * InjectedFieldSignature annotations name as fields of CreateAcccountActivity itself. Every
 * provider is asked for a value once per injection. Whether repeated calls return the same object
 * depends on how each provider is scoped.
 */
package app.com.myscoop.activities;

import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services.authentication.SwitchAccountServiceInterface;
import app.com.myscoop.services.scoop.ScoopServiceInterface;
import app.com.myscoop.services_new.auth_controller.AuthControllerInterface;
import app.com.myscoop.services_new.exclusive_controller.ExclusiveControllerInterface;
import app.com.myscoop.services_new.new_user_controller.UserControllerInterface;
import app.com.myscoop.services_new.notification_controller.NotificationInterface;
import app.com.myscoop.services_new.scoop_controller.ScoopControllerInterface;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * All provider fields are final and are only read in injectMembers, so one injector can fill many
 * activity instances.
 */
public final class CreateAcccountActivity_MembersInjector implements MembersInjector<CreateAcccountActivity> {
  private final Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider;

  private final Provider<NotificationInterface> notificationInterfaceProvider;

  private final Provider<ScoopServiceInterface> mScoopServiceProvider;

  private final Provider<ScoopControllerInterface> scoopControllerInterfaceProvider;

  private final Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider;

  private final Provider<UserControllerInterface> userControllerInterfaceProvider;

  private final Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider;

  /**
   * Has the same NotificationInterface type as notificationInterfaceProvider. This one feeds the
   * field on CreateAcccountActivity, while the first feeds the field that
   * BaseActivity_MembersInjector sets.
   */
  private final Provider<NotificationInterface> notificationInterfaceProvider2;

  /**
   * Second AuthenticationServiceInterface provider. It feeds
   * CreateAcccountActivity.mAuthenticationService, while mAuthenticationServiceProvider feeds the
   * base-class field of the same name.
   */
  private final Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider2;

  private final Provider<AuthControllerInterface> authControllerInterfaceProvider;

  /**
   * Feeds switchAccountService on CreateAcccountActivity. mSwitchAccountServiceProvider carries
   * the same interface type but feeds the base-class mSwitchAccountService.
   */
  private final Provider<SwitchAccountServiceInterface> switchAccountServiceProvider;

  /**
   * Argument order matters. Two provider pairs share a type and two more share
   * SwitchAccountServiceInterface, so swapping same-typed arguments still compiles but sends each
   * value to the other field.
   */
  public CreateAcccountActivity_MembersInjector(
      Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider,
      Provider<NotificationInterface> notificationInterfaceProvider,
      Provider<ScoopServiceInterface> mScoopServiceProvider,
      Provider<ScoopControllerInterface> scoopControllerInterfaceProvider,
      Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider,
      Provider<UserControllerInterface> userControllerInterfaceProvider,
      Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider,
      Provider<NotificationInterface> notificationInterfaceProvider2,
      Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider2,
      Provider<AuthControllerInterface> authControllerInterfaceProvider,
      Provider<SwitchAccountServiceInterface> switchAccountServiceProvider) {
    this.mAuthenticationServiceProvider = mAuthenticationServiceProvider;
    this.notificationInterfaceProvider = notificationInterfaceProvider;
    this.mScoopServiceProvider = mScoopServiceProvider;
    this.scoopControllerInterfaceProvider = scoopControllerInterfaceProvider;
    this.exclusiveControllerInterfaceProvider = exclusiveControllerInterfaceProvider;
    this.userControllerInterfaceProvider = userControllerInterfaceProvider;
    this.mSwitchAccountServiceProvider = mSwitchAccountServiceProvider;
    this.notificationInterfaceProvider2 = notificationInterfaceProvider2;
    this.mAuthenticationServiceProvider2 = mAuthenticationServiceProvider2;
    this.authControllerInterfaceProvider = authControllerInterfaceProvider;
    this.switchAccountServiceProvider = switchAccountServiceProvider;
  }

  /**
   * Only forwards its arguments, in the same order, to the constructor, so the same-typed pairs
   * must sit in matching positions here too.
   */
  public static MembersInjector<CreateAcccountActivity> create(
      Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider,
      Provider<NotificationInterface> notificationInterfaceProvider,
      Provider<ScoopServiceInterface> mScoopServiceProvider,
      Provider<ScoopControllerInterface> scoopControllerInterfaceProvider,
      Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider,
      Provider<UserControllerInterface> userControllerInterfaceProvider,
      Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider,
      Provider<NotificationInterface> notificationInterfaceProvider2,
      Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider2,
      Provider<AuthControllerInterface> authControllerInterfaceProvider,
      Provider<SwitchAccountServiceInterface> switchAccountServiceProvider) {
    return new CreateAcccountActivity_MembersInjector(mAuthenticationServiceProvider, notificationInterfaceProvider, mScoopServiceProvider, scoopControllerInterfaceProvider, exclusiveControllerInterfaceProvider, userControllerInterfaceProvider, mSwitchAccountServiceProvider, notificationInterfaceProvider2, mAuthenticationServiceProvider2, authControllerInterfaceProvider, switchAccountServiceProvider);
  }

  /**
   * The get() calls happen here at injection time, not at construction, so each injected instance
   * receives whatever its provider yields at that moment.
   */
  @Override
  public void injectMembers(CreateAcccountActivity instance) {
    // Base-class fields are set first, through BaseActivity_MembersInjector's static setters, in
    // the order of the constructor's first seven parameters.
    BaseActivity_MembersInjector.injectMAuthenticationService(instance, mAuthenticationServiceProvider.get());
    BaseActivity_MembersInjector.injectNotificationInterface(instance, notificationInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMScoopService(instance, mScoopServiceProvider.get());
    BaseActivity_MembersInjector.injectScoopControllerInterface(instance, scoopControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectExclusiveControllerInterface(instance, exclusiveControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectUserControllerInterface(instance, userControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMSwitchAccountService(instance, mSwitchAccountServiceProvider.get());
    // The last four go through this class's own setters, which write fields of
    // CreateAcccountActivity. They use the second notification and authentication providers, not
    // the ones passed to the base setters above.
    injectNotificationInterface(instance, notificationInterfaceProvider2.get());
    injectMAuthenticationService(instance, mAuthenticationServiceProvider2.get());
    injectAuthControllerInterface(instance, authControllerInterfaceProvider.get());
    injectSwitchAccountService(instance, switchAccountServiceProvider.get());
  }

  /**
   * Static, so injectMembers can call it without going through an instance. The annotation records
   * which field it targets, and the method assigns whatever value it receives.
   */
  @InjectedFieldSignature("app.com.myscoop.activities.CreateAcccountActivity.mAuthenticationService")
  public static void injectMAuthenticationService(
      CreateAcccountActivity instance, AuthenticationServiceInterface mAuthenticationService) {
    instance.mAuthenticationService = mAuthenticationService;
  }

  /**
   * Writes the CreateAcccountActivity field, not the base-class one that injectMembers sets
   * earlier from the other provider.
   */
  @InjectedFieldSignature("app.com.myscoop.activities.CreateAcccountActivity.notificationInterface")
  public static void injectNotificationInterface(
      CreateAcccountActivity instance, NotificationInterface notificationInterface) {
    instance.notificationInterface = notificationInterface;
  }

  /**
   * Only this setter fills authControllerInterface, and injectMembers calls it with a value from
   * authControllerInterfaceProvider.
   */
  @InjectedFieldSignature("app.com.myscoop.activities.CreateAcccountActivity.authControllerInterface")
  public static void injectAuthControllerInterface(
      CreateAcccountActivity instance, AuthControllerInterface authControllerInterface) {
    instance.authControllerInterface = authControllerInterface;
  }

  /**
   * Fed from switchAccountServiceProvider, separately from the base-class mSwitchAccountService.
   */
  @InjectedFieldSignature("app.com.myscoop.activities.CreateAcccountActivity.switchAccountService")
  public static void injectSwitchAccountService(CreateAcccountActivity instance,
      SwitchAccountServiceInterface switchAccountService) {
    instance.switchAccountService = switchAccountService;
  }
}
