/*
 * Attaches services to a SignUpBirthdayActivity by taking one object from each of ten providers
 * and storing it in a field. injectMembers fills seven fields declared on BaseActivity through
 * BaseActivity_MembersInjector, then three fields on the activity itself through the static
 * helpers at the end of the class. Two providers share the AuthenticationServiceInterface type and
 * two share SwitchAccountServiceInterface: in each pair, one feeds the base-class field and the
 * other feeds the activity's own field. Providers are fixed at construction, and injectMembers can
 * be called on any number of instances.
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

public final class SignUpBirthdayActivity_MembersInjector
    implements MembersInjector<SignUpBirthdayActivity> {

  /**
   * Feeds the base-class authentication field, while mAuthenticationServiceProvider2 has the same
   * type but feeds the activity's own authService field.
   */
  private final Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider;

  private final Provider<NotificationInterface> notificationInterfaceProvider;

  private final Provider<ScoopServiceInterface> mScoopServiceProvider;

  private final Provider<ScoopControllerInterface> scoopControllerInterfaceProvider;

  private final Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider;

  private final Provider<UserControllerInterface> userControllerInterfaceProvider;

  /**
   * Feeds the base-class switch-account field, while switchAccountServiceProvider, of the same
   * type, feeds the activity's switchAccountService8 field.
   */
  private final Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider;

  private final Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider2;

  private final Provider<AuthControllerInterface> authControllerInterfaceProvider;

  private final Provider<SwitchAccountServiceInterface> switchAccountServiceProvider;

  /**
   * Only argument position tells the two AuthenticationServiceInterface providers apart, and the
   * same holds for the two SwitchAccountServiceInterface providers. Swapping either pair still
   * compiles, but each provider's objects then land in the other field.
   */
  public SignUpBirthdayActivity_MembersInjector(
      Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider,
      Provider<NotificationInterface> notificationInterfaceProvider,
      Provider<ScoopServiceInterface> mScoopServiceProvider,
      Provider<ScoopControllerInterface> scoopControllerInterfaceProvider,
      Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider,
      Provider<UserControllerInterface> userControllerInterfaceProvider,
      Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider,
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
    this.mAuthenticationServiceProvider2 = mAuthenticationServiceProvider2;
    this.authControllerInterfaceProvider = authControllerInterfaceProvider;
    this.switchAccountServiceProvider = switchAccountServiceProvider;
  }

  /**
   * Forwards all ten providers to the constructor in the same order, so callers must keep the same
   * ordering rule.
   */
  public static MembersInjector<SignUpBirthdayActivity> create(
      Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider,
      Provider<NotificationInterface> notificationInterfaceProvider,
      Provider<ScoopServiceInterface> mScoopServiceProvider,
      Provider<ScoopControllerInterface> scoopControllerInterfaceProvider,
      Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider,
      Provider<UserControllerInterface> userControllerInterfaceProvider,
      Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider,
      Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider2,
      Provider<AuthControllerInterface> authControllerInterfaceProvider,
      Provider<SwitchAccountServiceInterface> switchAccountServiceProvider) {
    return new SignUpBirthdayActivity_MembersInjector(
        mAuthenticationServiceProvider,
        notificationInterfaceProvider,
        mScoopServiceProvider,
        scoopControllerInterfaceProvider,
        exclusiveControllerInterfaceProvider,
        userControllerInterfaceProvider,
        mSwitchAccountServiceProvider,
        mAuthenticationServiceProvider2,
        authControllerInterfaceProvider,
        switchAccountServiceProvider);
  }

  /**
   * Fields inherited from BaseActivity are filled first, then the three declared on
   * SignUpBirthdayActivity. Each provider's get() is called once per call. Whether repeated calls
   * or the paired providers hand out the same object depends on the providers, not on this class.
   */
  @Override
  public void injectMembers(SignUpBirthdayActivity instance) {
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
    // These three use the static helpers below because their target fields belong to
    // SignUpBirthdayActivity rather than BaseActivity.
    injectMAuthenticationService(instance, mAuthenticationServiceProvider2.get());
    injectAuthControllerInterface(instance, authControllerInterfaceProvider.get());
    injectSwitchAccountService(instance, switchAccountServiceProvider.get());
  }

  /**
   * Writes straight into the activity's authService field, so that field must be reachable from
   * this package. Being static, it can set the field on any instance without building an injector.
   */
  @InjectedFieldSignature("app.com.myscoop.activities.SignUpBirthdayActivity.mAuthenticationService")
  public static void injectMAuthenticationService(
      SignUpBirthdayActivity instance, AuthenticationServiceInterface mAuthenticationService) {
    instance.authService = mAuthenticationService;
  }

  /**
   * Stores the controller in the activity's authController field. No other field in this class
   * receives an AuthControllerInterface.
   */
  @InjectedFieldSignature("app.com.myscoop.activities.SignUpBirthdayActivity.authControllerInterface")
  public static void injectAuthControllerInterface(
      SignUpBirthdayActivity instance, AuthControllerInterface authControllerInterface) {
    instance.authController = authControllerInterface;
  }

  /**
   * Writes switchAccountService8, a field separate from the base-class switch-account field that
   * injectMembers fills earlier.
   */
  @InjectedFieldSignature("app.com.myscoop.activities.SignUpBirthdayActivity.switchAccountService")
  public static void injectSwitchAccountService(
      SignUpBirthdayActivity instance, SwitchAccountServiceInterface switchAccountService) {
    instance.switchAccountService8 = switchAccountService;
  }
}
