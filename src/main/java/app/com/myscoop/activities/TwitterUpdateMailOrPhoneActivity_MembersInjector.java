/*
 * Dagger members injector that fills the service fields of TwitterUpdateMailOrPhoneActivity. It
 * holds ten Providers, one per field, and injectMembers takes one value from each. The first seven
 * values go through BaseActivity_MembersInjector, and the last three go through this class's own
 * static setters, which write the fields named in their InjectedFieldSignature annotations. The
 * authentication and switch-account interfaces each have two providers: one for the base-activity
 * slot and one for the activity's own field.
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

public final class TwitterUpdateMailOrPhoneActivity_MembersInjector implements MembersInjector<TwitterUpdateMailOrPhoneActivity> {
  /**
   * Each Provider is asked once per injectMembers call; whether repeated calls return the same
   * object depends on how the binding is scoped in the component, not on this class.
   */
  private final Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider;

  private final Provider<NotificationInterface> notificationInterfaceProvider;

  private final Provider<ScoopServiceInterface> mScoopServiceProvider;

  private final Provider<ScoopControllerInterface> scoopControllerInterfaceProvider;

  private final Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider;

  private final Provider<UserControllerInterface> userControllerInterfaceProvider;

  private final Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider;

  /**
   * Second provider of the same interface as mAuthenticationServiceProvider; it feeds the
   * activity's own field while the first feeds the base-activity slot, so an unscoped binding can
   * leave the two holding different instances.
   */
  private final Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider2;

  private final Provider<AuthControllerInterface> authControllerInterfaceProvider;

  private final Provider<SwitchAccountServiceInterface> switchAccountServiceProvider;

  public TwitterUpdateMailOrPhoneActivity_MembersInjector(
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
    // Providers are only stored here; none is called until injectMembers, so building the injector
    // creates no service.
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
   * Static factory with exactly the constructor's argument order; two pairs of arguments share a
   * type, so a misordered call would compile and silently swap them.
   */
  public static MembersInjector<TwitterUpdateMailOrPhoneActivity> create(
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
    return new TwitterUpdateMailOrPhoneActivity_MembersInjector(mAuthenticationServiceProvider, notificationInterfaceProvider, mScoopServiceProvider, scoopControllerInterfaceProvider, exclusiveControllerInterfaceProvider, userControllerInterfaceProvider, mSwitchAccountServiceProvider, mAuthenticationServiceProvider2, authControllerInterfaceProvider, switchAccountServiceProvider);
  }

  @Override
  public void injectMembers(TwitterUpdateMailOrPhoneActivity instance) {
    // Base-class dependencies are set first, then the three subclass fields below; adding a base
    // dependency needs a provider field, a constructor and factory argument, and a call in this
    // block.
    BaseActivity_MembersInjector.injectMAuthenticationService(instance, mAuthenticationServiceProvider.get());
    BaseActivity_MembersInjector.injectNotificationInterface(instance, notificationInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMScoopService(instance, mScoopServiceProvider.get());
    BaseActivity_MembersInjector.injectScoopControllerInterface(instance, scoopControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectExclusiveControllerInterface(instance, exclusiveControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectUserControllerInterface(instance, userControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMSwitchAccountService(instance, mSwitchAccountServiceProvider.get());
    // These three go through the public static setters of this class, which other code can also
    // call directly to set a single field.
    injectMAuthenticationService(instance, mAuthenticationServiceProvider2.get());
    injectAuthControllerInterface(instance, authControllerInterfaceProvider.get());
    injectSwitchAccountService(instance, switchAccountServiceProvider.get());
  }

  /**
   * Plain field assignment with no null check, so whatever the provider returned is stored as is.
   */
  @InjectedFieldSignature("app.com.myscoop.activities.TwitterUpdateMailOrPhoneActivity.mAuthenticationService")
  public static void injectMAuthenticationService(TwitterUpdateMailOrPhoneActivity instance,
      AuthenticationServiceInterface mAuthenticationService) {
    instance.mAuthenticationService = mAuthenticationService;
  }

  @InjectedFieldSignature("app.com.myscoop.activities.TwitterUpdateMailOrPhoneActivity.authControllerInterface")
  public static void injectAuthControllerInterface(TwitterUpdateMailOrPhoneActivity instance,
      AuthControllerInterface authControllerInterface) {
    instance.authControllerInterface = authControllerInterface;
  }

  @InjectedFieldSignature("app.com.myscoop.activities.TwitterUpdateMailOrPhoneActivity.switchAccountService")
  public static void injectSwitchAccountService(TwitterUpdateMailOrPhoneActivity instance,
      SwitchAccountServiceInterface switchAccountService) {
    instance.switchAccountService = switchAccountService;
  }
}
