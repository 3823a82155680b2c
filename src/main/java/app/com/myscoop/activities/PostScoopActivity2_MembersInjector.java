/*
 * Dagger members injector for PostScoopActivity2: it holds one provider per injected field, and
 * injectMembers fetches a value from each provider and writes it into the activity. The seven
 * fields declared on the base activity are set through the static helpers of
 * BaseActivity_MembersInjector. After those, the activity's own mAuthenticationService is set from
 * a second provider of the same type. Each call asks the providers again, so whether instances are
 * shared depends on how those providers are scoped.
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

public final class PostScoopActivity2_MembersInjector implements MembersInjector<PostScoopActivity2> {
  private final Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider;

  private final Provider<NotificationInterface> notificationInterfaceProvider;

  private final Provider<ScoopServiceInterface> mScoopServiceProvider;

  private final Provider<ScoopControllerInterface> scoopControllerInterfaceProvider;

  private final Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider;

  private final Provider<UserControllerInterface> userControllerInterfaceProvider;

  private final Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider;

  /**
   * Kept separate from mAuthenticationServiceProvider even though the type is the same: that one
   * feeds the base class field, and this one feeds the field that PostScoopActivity2 declares
   * under the same name.
   */
  private final Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider2;

  public PostScoopActivity2_MembersInjector(
      Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider,
      Provider<NotificationInterface> notificationInterfaceProvider,
      Provider<ScoopServiceInterface> mScoopServiceProvider,
      Provider<ScoopControllerInterface> scoopControllerInterfaceProvider,
      Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider,
      Provider<UserControllerInterface> userControllerInterfaceProvider,
      Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider,
      Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider2) {
    this.mAuthenticationServiceProvider = mAuthenticationServiceProvider;
    this.notificationInterfaceProvider = notificationInterfaceProvider;
    this.mScoopServiceProvider = mScoopServiceProvider;
    this.scoopControllerInterfaceProvider = scoopControllerInterfaceProvider;
    this.exclusiveControllerInterfaceProvider = exclusiveControllerInterfaceProvider;
    this.userControllerInterfaceProvider = userControllerInterfaceProvider;
    this.mSwitchAccountServiceProvider = mSwitchAccountServiceProvider;
    this.mAuthenticationServiceProvider2 = mAuthenticationServiceProvider2;
  }

  /**
   * Equivalent to the constructor; the two AuthenticationServiceInterface arguments share a type,
   * so passing them in swapped order would still compile but would change which field gets which
   * instance.
   */
  public static MembersInjector<PostScoopActivity2> create(
      Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider,
      Provider<NotificationInterface> notificationInterfaceProvider,
      Provider<ScoopServiceInterface> mScoopServiceProvider,
      Provider<ScoopControllerInterface> scoopControllerInterfaceProvider,
      Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider,
      Provider<UserControllerInterface> userControllerInterfaceProvider,
      Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider,
      Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider2) {
    return new PostScoopActivity2_MembersInjector(mAuthenticationServiceProvider, notificationInterfaceProvider, mScoopServiceProvider, scoopControllerInterfaceProvider, exclusiveControllerInterfaceProvider, userControllerInterfaceProvider, mSwitchAccountServiceProvider, mAuthenticationServiceProvider2);
  }

  @Override
  public void injectMembers(PostScoopActivity2 instance) {
    // The base class fields are set first, in this order, and the subclass field is set last.
    BaseActivity_MembersInjector.injectMAuthenticationService(instance, mAuthenticationServiceProvider.get());
    BaseActivity_MembersInjector.injectNotificationInterface(instance, notificationInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMScoopService(instance, mScoopServiceProvider.get());
    BaseActivity_MembersInjector.injectScoopControllerInterface(instance, scoopControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectExclusiveControllerInterface(instance, exclusiveControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectUserControllerInterface(instance, userControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMSwitchAccountService(instance, mSwitchAccountServiceProvider.get());
    // Writes the subclass's own field; the base class field of the same name was set above from
    // the first provider.
    injectMAuthenticationService(instance, mAuthenticationServiceProvider2.get());
  }

  /**
   * Assigns the field directly, so the field must stay visible to this package; the annotation
   * names the field this method targets.
   */
  @InjectedFieldSignature("app.com.myscoop.activities.PostScoopActivity2.mAuthenticationService")
  public static void injectMAuthenticationService(PostScoopActivity2 instance,
      AuthenticationServiceInterface mAuthenticationService) {
    instance.mAuthenticationService = mAuthenticationService;
  }
}
