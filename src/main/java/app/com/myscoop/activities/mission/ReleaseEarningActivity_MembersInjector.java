/*
 * Fills a payout-screen activity's injected fields from Dagger providers. The constructor and
 * create keep one provider per field. injectMembers calls get() on each provider, first setting
 * the seven base-activity fields through BaseActivity_MembersInjector and then this class's
 * payment and authentication fields through its two static inject methods. Two separate
 * AuthenticationServiceInterface providers are held, one for the base field and one for this
 * class's own field. Whether they return the same object depends on the providers, not on this
 * code.
 */
package app.com.myscoop.activities.mission;

import app.com.myscoop.activities.BaseActivity_MembersInjector;
import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services.authentication.SwitchAccountServiceInterface;
import app.com.myscoop.services.payment.V2PaymentServiceInterface;
import app.com.myscoop.services.scoop.ScoopServiceInterface;
import app.com.myscoop.services_new.exclusive_controller.ExclusiveControllerInterface;
import app.com.myscoop.services_new.new_user_controller.UserControllerInterface;
import app.com.myscoop.services_new.notification_controller.NotificationInterface;
import app.com.myscoop.services_new.scoop_controller.ScoopControllerInterface;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class ReleaseEarningActivity_MembersInjector implements MembersInjector<ReleaseEarningActivity> {
  /**
   * Supplies the base activity's authentication field. It is separate from
   * authenticationServiceInterfaceProvider even though the type is the same.
   */
  private final Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider;

  private final Provider<NotificationInterface> notificationInterfaceProvider;

  private final Provider<ScoopServiceInterface> mScoopServiceProvider;

  private final Provider<ScoopControllerInterface> scoopControllerInterfaceProvider;

  private final Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider;

  private final Provider<UserControllerInterface> userControllerInterfaceProvider;

  private final Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider;

  private final Provider<V2PaymentServiceInterface> v2PaymentServiceInterfaceProvider;

  private final Provider<AuthenticationServiceInterface> authenticationServiceInterfaceProvider;

  /**
   * Parameters are matched by position. Because two of them share the
   * AuthenticationServiceInterface type, swapping them at a call site still compiles but sends
   * each provider to the other field.
   */
  public ReleaseEarningActivity_MembersInjector(
      Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider,
      Provider<NotificationInterface> notificationInterfaceProvider,
      Provider<ScoopServiceInterface> mScoopServiceProvider,
      Provider<ScoopControllerInterface> scoopControllerInterfaceProvider,
      Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider,
      Provider<UserControllerInterface> userControllerInterfaceProvider,
      Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider,
      Provider<V2PaymentServiceInterface> v2PaymentServiceInterfaceProvider,
      Provider<AuthenticationServiceInterface> authenticationServiceInterfaceProvider) {
    this.mAuthenticationServiceProvider = mAuthenticationServiceProvider;
    this.notificationInterfaceProvider = notificationInterfaceProvider;
    this.mScoopServiceProvider = mScoopServiceProvider;
    this.scoopControllerInterfaceProvider = scoopControllerInterfaceProvider;
    this.exclusiveControllerInterfaceProvider = exclusiveControllerInterfaceProvider;
    this.userControllerInterfaceProvider = userControllerInterfaceProvider;
    this.mSwitchAccountServiceProvider = mSwitchAccountServiceProvider;
    this.v2PaymentServiceInterfaceProvider = v2PaymentServiceInterfaceProvider;
    this.authenticationServiceInterfaceProvider = authenticationServiceInterfaceProvider;
  }

  /**
   * A static factory with the same parameter order as the constructor. It returns the
   * MembersInjector interface.
   */
  public static MembersInjector<ReleaseEarningActivity> create(
      Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider,
      Provider<NotificationInterface> notificationInterfaceProvider,
      Provider<ScoopServiceInterface> mScoopServiceProvider,
      Provider<ScoopControllerInterface> scoopControllerInterfaceProvider,
      Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider,
      Provider<UserControllerInterface> userControllerInterfaceProvider,
      Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider,
      Provider<V2PaymentServiceInterface> v2PaymentServiceInterfaceProvider,
      Provider<AuthenticationServiceInterface> authenticationServiceInterfaceProvider) {
    return new ReleaseEarningActivity_MembersInjector(
        mAuthenticationServiceProvider,
        notificationInterfaceProvider,
        mScoopServiceProvider,
        scoopControllerInterfaceProvider,
        exclusiveControllerInterfaceProvider,
        userControllerInterfaceProvider,
        mSwitchAccountServiceProvider,
        v2PaymentServiceInterfaceProvider,
        authenticationServiceInterfaceProvider);
  }

  /**
   * Each provider's get() runs once per injection, so injecting two activities calls each provider
   * twice. The base-class fields are set before this class's own two.
   */
  @Override
  public void injectMembers(ReleaseEarningActivity instance) {
    BaseActivity_MembersInjector.injectMAuthenticationService(instance, mAuthenticationServiceProvider.get());
    BaseActivity_MembersInjector.injectNotificationInterface(instance, notificationInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMScoopService(instance, mScoopServiceProvider.get());
    BaseActivity_MembersInjector.injectScoopControllerInterface(instance, scoopControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectExclusiveControllerInterface(instance, exclusiveControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectUserControllerInterface(instance, userControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMSwitchAccountService(instance, mSwitchAccountServiceProvider.get());
    // This class's two fields are set through static methods, which other code can also call to
    // inject a single field.
    injectV2PaymentServiceInterface(instance, v2PaymentServiceInterfaceProvider.get());
    injectAuthenticationServiceInterface(instance, authenticationServiceInterfaceProvider.get());
  }

  @InjectedFieldSignature("app.com.myscoop.activities.mission.ReleaseEarningActivity.v2PaymentServiceInterface")
  public static void injectV2PaymentServiceInterface(ReleaseEarningActivity instance,
      V2PaymentServiceInterface v2PaymentServiceInterface) {
    // Assigns the field directly, so the target field must stay visible from this package.
    instance.v2PaymentService = v2PaymentServiceInterface;
  }

  @InjectedFieldSignature("app.com.myscoop.activities.mission.ReleaseEarningActivity.authenticationServiceInterface")
  public static void injectAuthenticationServiceInterface(ReleaseEarningActivity instance,
      AuthenticationServiceInterface authenticationServiceInterface) {
    // Receives the object from the second authentication provider, not the one passed to the
    // base-class field.
    instance.authenticationService = authenticationServiceInterface;
  }
}
