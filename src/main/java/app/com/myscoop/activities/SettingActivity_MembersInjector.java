/*
 * Fills a SettingActivity's dependency fields from thirteen providers. The constructor and create
 * only store the providers; each injectMembers call takes a value from every provider. The first
 * seven go to fields set through BaseActivity_MembersInjector's static setters, the last six to
 * SettingActivity fields set by this class's own setters. The authentication, notification,
 * user-controller and switch-account types each come from two separate providers, one per level.
 * Whether both levels get the same instance depends on those providers.
 */
package app.com.myscoop.activities;

import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services.authentication.SwitchAccountServiceInterface;
import app.com.myscoop.services.payment.PaymentServiceInterface;
import app.com.myscoop.services.scoop.ScoopServiceInterface;
import app.com.myscoop.services.settings.SettingsServiceInterface;
import app.com.myscoop.services_new.exclusive_controller.ExclusiveControllerInterface;
import app.com.myscoop.services_new.new_user_controller.UserControllerInterface;
import app.com.myscoop.services_new.notification_controller.NotificationInterface;
import app.com.myscoop.services_new.scoop_controller.ScoopControllerInterface;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class SettingActivity_MembersInjector implements MembersInjector<SettingActivity> {
  /**
   * Field order mirrors the constructor: the first seven providers feed base-class fields and the
   * rest feed SettingActivity's own fields. Two providers of the same type can be swapped without
   * a compile error, but their values then land in each other's fields.
   */
  private final Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider;

  private final Provider<NotificationInterface> notificationInterfaceProvider;

  private final Provider<ScoopServiceInterface> mScoopServiceProvider;

  private final Provider<ScoopControllerInterface> scoopControllerInterfaceProvider;

  private final Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider;

  private final Provider<UserControllerInterface> userControllerInterfaceProvider;

  private final Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider;

  private final Provider<NotificationInterface> notificationInterfaceProvider2;

  private final Provider<UserControllerInterface> userControllerInterfaceProvider2;

  private final Provider<AuthenticationServiceInterface> authenticationServiceProvider;

  private final Provider<SettingsServiceInterface> settingsServiceProvider;

  private final Provider<SwitchAccountServiceInterface> switchAccountServiceInterfaceProvider;

  private final Provider<PaymentServiceInterface> paymentServiceInterfaceProvider;

  /**
   * Only stores the providers; no provider's get is called until injectMembers runs.
   */
  public SettingActivity_MembersInjector(
      Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider,
      Provider<NotificationInterface> notificationInterfaceProvider,
      Provider<ScoopServiceInterface> mScoopServiceProvider,
      Provider<ScoopControllerInterface> scoopControllerInterfaceProvider,
      Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider,
      Provider<UserControllerInterface> userControllerInterfaceProvider,
      Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider,
      Provider<NotificationInterface> notificationInterfaceProvider2,
      Provider<UserControllerInterface> userControllerInterfaceProvider2,
      Provider<AuthenticationServiceInterface> authenticationServiceProvider,
      Provider<SettingsServiceInterface> settingsServiceProvider,
      Provider<SwitchAccountServiceInterface> switchAccountServiceInterfaceProvider,
      Provider<PaymentServiceInterface> paymentServiceInterfaceProvider) {
    this.mAuthenticationServiceProvider = mAuthenticationServiceProvider;
    this.notificationInterfaceProvider = notificationInterfaceProvider;
    this.mScoopServiceProvider = mScoopServiceProvider;
    this.scoopControllerInterfaceProvider = scoopControllerInterfaceProvider;
    this.exclusiveControllerInterfaceProvider = exclusiveControllerInterfaceProvider;
    this.userControllerInterfaceProvider = userControllerInterfaceProvider;
    this.mSwitchAccountServiceProvider = mSwitchAccountServiceProvider;
    this.notificationInterfaceProvider2 = notificationInterfaceProvider2;
    this.userControllerInterfaceProvider2 = userControllerInterfaceProvider2;
    this.authenticationServiceProvider = authenticationServiceProvider;
    this.settingsServiceProvider = settingsServiceProvider;
    this.switchAccountServiceInterfaceProvider = switchAccountServiceInterfaceProvider;
    this.paymentServiceInterfaceProvider = paymentServiceInterfaceProvider;
  }

  /**
   * Static factory equivalent to the constructor; arguments must follow the same order, for the
   * reason given at the fields.
   */
  public static MembersInjector<SettingActivity> create(
      Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider,
      Provider<NotificationInterface> notificationInterfaceProvider,
      Provider<ScoopServiceInterface> mScoopServiceProvider,
      Provider<ScoopControllerInterface> scoopControllerInterfaceProvider,
      Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider,
      Provider<UserControllerInterface> userControllerInterfaceProvider,
      Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider,
      Provider<NotificationInterface> notificationInterfaceProvider2,
      Provider<UserControllerInterface> userControllerInterfaceProvider2,
      Provider<AuthenticationServiceInterface> authenticationServiceProvider,
      Provider<SettingsServiceInterface> settingsServiceProvider,
      Provider<SwitchAccountServiceInterface> switchAccountServiceInterfaceProvider,
      Provider<PaymentServiceInterface> paymentServiceInterfaceProvider) {
    return new SettingActivity_MembersInjector(
        mAuthenticationServiceProvider,
        notificationInterfaceProvider,
        mScoopServiceProvider,
        scoopControllerInterfaceProvider,
        exclusiveControllerInterfaceProvider,
        userControllerInterfaceProvider,
        mSwitchAccountServiceProvider,
        notificationInterfaceProvider2,
        userControllerInterfaceProvider2,
        authenticationServiceProvider,
        settingsServiceProvider,
        switchAccountServiceInterfaceProvider,
        paymentServiceInterfaceProvider);
  }

  /**
   * Calls get on each provider once per injection, so the values received depend on each
   * provider's own scoping. Base-class fields are set before the subclass fields, and each of the
   * four duplicated types is fetched twice from different providers.
   */
  @Override
  public void injectMembers(SettingActivity instance) {
    BaseActivity_MembersInjector.injectMAuthenticationService(instance, mAuthenticationServiceProvider.get());
    BaseActivity_MembersInjector.injectNotificationInterface(instance, notificationInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMScoopService(instance, mScoopServiceProvider.get());
    BaseActivity_MembersInjector.injectScoopControllerInterface(instance, scoopControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectExclusiveControllerInterface(instance, exclusiveControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectUserControllerInterface(instance, userControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMSwitchAccountService(instance, mSwitchAccountServiceProvider.get());
    injectNotificationInterface(instance, notificationInterfaceProvider2.get());
    injectUserControllerInterface(instance, userControllerInterfaceProvider2.get());
    injectAuthenticationService(instance, authenticationServiceProvider.get());
    injectSettingsService(instance, settingsServiceProvider.get());
    injectSwitchAccountServiceInterface(instance, switchAccountServiceInterfaceProvider.get());
    injectPaymentServiceInterface(instance, paymentServiceInterfaceProvider.get());
  }

  /**
   * Writes the field notificationInterface7 directly, so that field must be visible from this
   * package; the value comes from notificationInterfaceProvider2, not from the provider feeding
   * the base class.
   */
  @InjectedFieldSignature("app.com.myscoop.activities.SettingActivity.notificationInterface")
  public static void injectNotificationInterface(
      SettingActivity instance, NotificationInterface notificationInterface7) {
    instance.notificationInterface7 = notificationInterface7;
  }

  /**
   * Writes userControllerInterface7 from userControllerInterfaceProvider2, separately from the
   * base-class user controller set just before it.
   */
  @InjectedFieldSignature("app.com.myscoop.activities.SettingActivity.userControllerInterface")
  public static void injectUserControllerInterface(
      SettingActivity instance, UserControllerInterface userControllerInterface7) {
    instance.userControllerInterface7 = userControllerInterface7;
  }

  /**
   * Sets SettingActivity's own authenticationService from authenticationServiceProvider,
   * independent of the base-class value from mAuthenticationServiceProvider.
   */
  @InjectedFieldSignature("app.com.myscoop.activities.SettingActivity.authenticationService")
  public static void injectAuthenticationService(
      SettingActivity instance, AuthenticationServiceInterface authenticationService) {
    instance.authenticationService = authenticationService;
  }

  @InjectedFieldSignature("app.com.myscoop.activities.SettingActivity.settingsService")
  public static void injectSettingsService(
      SettingActivity instance, SettingsServiceInterface settingsService) {
    instance.settingsService = settingsService;
  }

  /**
   * The value is written into the field switchAccountServiceInterface7, after the base-class
   * switch-account value has been set from mSwitchAccountServiceProvider.
   */
  @InjectedFieldSignature("app.com.myscoop.activities.SettingActivity.switchAccountServiceInterface")
  public static void injectSwitchAccountServiceInterface(
      SettingActivity instance, SwitchAccountServiceInterface switchAccountServiceInterface) {
    instance.switchAccountServiceInterface7 = switchAccountServiceInterface;
  }

  /**
   * Like the other static setters, this can be called on its own to set one field without building
   * the whole injector.
   */
  @InjectedFieldSignature("app.com.myscoop.activities.SettingActivity.paymentServiceInterface")
  public static void injectPaymentServiceInterface(
      SettingActivity instance, PaymentServiceInterface paymentServiceInterface) {
    instance.paymentServiceInterface = paymentServiceInterface;
  }
}
