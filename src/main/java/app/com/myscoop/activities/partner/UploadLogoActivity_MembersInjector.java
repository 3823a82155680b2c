/*
 * Gives an UploadLogoActivity its eight dependencies through Dagger's MembersInjector contract.
 * The constructor, or the static create factory, stores one javax.inject Provider per dependency.
 * Later, injectMembers pulls a value from each provider and writes it into the activity. The first
 * seven values go through BaseActivity_MembersInjector's static setters for the fields the
 * activity inherits, and the last goes through this class's own setter for a field that
 * UploadLogoActivity declares. Only providers are held, so nothing is resolved until injectMembers
 * runs.
 */
package app.com.myscoop.activities.partner;

import app.com.myscoop.activities.BaseActivity_MembersInjector;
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

public final class UploadLogoActivity_MembersInjector
    implements MembersInjector<UploadLogoActivity> {
  private final Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider;

  private final Provider<NotificationInterface> notificationInterfaceProvider;

  private final Provider<ScoopServiceInterface> mScoopServiceProvider;

  private final Provider<ScoopControllerInterface> scoopControllerInterfaceProvider;

  private final Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider;

  private final Provider<UserControllerInterface> userControllerInterfaceProvider;

  private final Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider;

  /**
   * This is a second UserControllerInterface provider, separate from
   * userControllerInterfaceProvider. That one fills the BaseActivity field, while this one fills
   * the field UploadLogoActivity declares itself, so the two fields take whatever each binding
   * supplies.
   */
  private final Provider<UserControllerInterface> userControllerInterfaceProvider2;

  public UploadLogoActivity_MembersInjector(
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
   * Works the same as the constructor. The argument order must match the constructor exactly,
   * because two parameters share the type Provider<UserControllerInterface> and swapping them
   * would still compile.
   */
  public static MembersInjector<UploadLogoActivity> create(
      Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider,
      Provider<NotificationInterface> notificationInterfaceProvider,
      Provider<ScoopServiceInterface> mScoopServiceProvider,
      Provider<ScoopControllerInterface> scoopControllerInterfaceProvider,
      Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider,
      Provider<UserControllerInterface> userControllerInterfaceProvider,
      Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider,
      Provider<UserControllerInterface> userControllerInterfaceProvider2) {
    return new UploadLogoActivity_MembersInjector(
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
   * Calls get() once on each provider per call, so injecting the same activity twice queries every
   * provider again. Inherited fields are filled first and the activity's own field last.
   */
  @Override
  public void injectMembers(UploadLogoActivity instance) {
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
    // The subclass field is set last, after every BaseActivity field, and it takes its value from
    // the second UserControllerInterface provider.
    injectUserControllerInterface(instance, userControllerInterfaceProvider2.get());
  }

  /**
   * Static and public, so it can be called without an injector instance. It assigns the activity's
   * userController1 field directly, with no check, so that field must stay visible from this
   * package.
   */
  @InjectedFieldSignature("app.com.myscoop.activities.partner.UploadLogoActivity.userControllerInterface")
  public static void injectUserControllerInterface(
      UploadLogoActivity instance, UserControllerInterface userControllerInterface) {
    instance.userController1 = userControllerInterface;
  }
}
