/*
 * Fills the injectable fields of a PostScoopActivity1 instance from eight providers kept since
 * construction. injectMembers first passes seven values to BaseActivity_MembersInjector's static
 * setters for the inherited fields. It then assigns the activity's own notificationInterface field
 * through injectNotificationInterface. Each provider's get() is called once per injectMembers
 * call, in that fixed order. Whether get() returns a fresh or shared object is up to the provider.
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

public final class PostScoopActivity1_MembersInjector
    implements MembersInjector<PostScoopActivity1> {
  /**
   * Providers are only stored here; none is asked for a value until injectMembers runs, so
   * building this object fetches no dependency.
   */
  private final Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider;

  private final Provider<NotificationInterface> notificationInterfaceProvider;

  private final Provider<ScoopServiceInterface> mScoopServiceProvider;

  private final Provider<ScoopControllerInterface> scoopControllerInterfaceProvider;

  private final Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider;

  private final Provider<UserControllerInterface> userControllerInterfaceProvider;

  private final Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider;

  /**
   * Second NotificationInterface provider; it feeds the field declared on PostScoopActivity1
   * itself, not the inherited one filled through BaseActivity_MembersInjector.
   */
  private final Provider<NotificationInterface> notificationInterfaceProvider2;

  public PostScoopActivity1_MembersInjector(
      Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider,
      Provider<NotificationInterface> notificationInterfaceProvider,
      Provider<ScoopServiceInterface> mScoopServiceProvider,
      Provider<ScoopControllerInterface> scoopControllerInterfaceProvider,
      Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider,
      Provider<UserControllerInterface> userControllerInterfaceProvider,
      Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider,
      Provider<NotificationInterface> notificationInterfaceProvider2) {
    this.mAuthenticationServiceProvider = mAuthenticationServiceProvider;
    this.notificationInterfaceProvider = notificationInterfaceProvider;
    this.mScoopServiceProvider = mScoopServiceProvider;
    this.scoopControllerInterfaceProvider = scoopControllerInterfaceProvider;
    this.exclusiveControllerInterfaceProvider = exclusiveControllerInterfaceProvider;
    this.userControllerInterfaceProvider = userControllerInterfaceProvider;
    this.mSwitchAccountServiceProvider = mSwitchAccountServiceProvider;
    this.notificationInterfaceProvider2 = notificationInterfaceProvider2;
  }

  /**
   * Same as the constructor, with the same parameter order. Both NotificationInterface providers
   * have the same type, so swapping them would still compile but would feed each field the other's
   * value.
   */
  public static MembersInjector<PostScoopActivity1> create(
      Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider,
      Provider<NotificationInterface> notificationInterfaceProvider,
      Provider<ScoopServiceInterface> mScoopServiceProvider,
      Provider<ScoopControllerInterface> scoopControllerInterfaceProvider,
      Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider,
      Provider<UserControllerInterface> userControllerInterfaceProvider,
      Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider,
      Provider<NotificationInterface> notificationInterfaceProvider2) {
    return new PostScoopActivity1_MembersInjector(
        mAuthenticationServiceProvider,
        notificationInterfaceProvider,
        mScoopServiceProvider,
        scoopControllerInterfaceProvider,
        exclusiveControllerInterfaceProvider,
        userControllerInterfaceProvider,
        mSwitchAccountServiceProvider,
        notificationInterfaceProvider2);
  }

  @Override
  public void injectMembers(PostScoopActivity1 instance) {
    // Inherited fields are filled first, in the order the providers were passed to the
    // constructor.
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
    // The subclass field is set last, after every BaseActivity field has a value.
    injectNotificationInterface(instance, notificationInterfaceProvider2.get());
  }

  /**
   * The annotation names the exact field written below; that field must stay non-private and
   * reachable from this package, since it is assigned directly.
   */
  @InjectedFieldSignature("app.com.myscoop.activities.PostScoopActivity1.notificationInterface")
  public static void injectNotificationInterface(
      PostScoopActivity1 instance, NotificationInterface notificationInterface) {
    instance.notificationInterface = notificationInterface;
  }
}
