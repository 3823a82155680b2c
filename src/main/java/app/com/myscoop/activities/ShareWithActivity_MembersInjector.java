/*
 * Fills the injected fields of a ShareWithActivity from nine providers. The constructor or create
 * stores the providers, and injectMembers later calls get on each and assigns the results: first
 * seven fields through BaseActivity_MembersInjector, then two fields of ShareWithActivity itself.
 * The authentication and scoop-service types each have two separate providers, one for the
 * base-class field and one for the ShareWithActivity field. The two can resolve to different
 * instances unless their providers return the same one.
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

public final class ShareWithActivity_MembersInjector implements MembersInjector<ShareWithActivity> {
  /**
   * Feeds the base-class authentication field; mAuthenticationServiceProvider2 feeds the
   * ShareWithActivity field named in the signature annotation.
   */
  private final Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider;

  private final Provider<NotificationInterface> notificationInterfaceProvider;

  private final Provider<ScoopServiceInterface> mScoopServiceProvider;

  private final Provider<ScoopControllerInterface> scoopControllerInterfaceProvider;

  private final Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider;

  private final Provider<UserControllerInterface> userControllerInterfaceProvider;

  private final Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider;

  private final Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider2;

  /**
   * Has the same type as mScoopServiceProvider but is a separate provider, and it feeds
   * mPostsService rather than the base-class scoop service.
   */
  private final Provider<ScoopServiceInterface> mPostsServiceProvider;

  public ShareWithActivity_MembersInjector(
      Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider,
      Provider<NotificationInterface> notificationInterfaceProvider,
      Provider<ScoopServiceInterface> mScoopServiceProvider,
      Provider<ScoopControllerInterface> scoopControllerInterfaceProvider,
      Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider,
      Provider<UserControllerInterface> userControllerInterfaceProvider,
      Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider,
      Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider2,
      Provider<ScoopServiceInterface> mPostsServiceProvider) {
    this.mAuthenticationServiceProvider = mAuthenticationServiceProvider;
    this.notificationInterfaceProvider = notificationInterfaceProvider;
    this.mScoopServiceProvider = mScoopServiceProvider;
    this.scoopControllerInterfaceProvider = scoopControllerInterfaceProvider;
    this.exclusiveControllerInterfaceProvider = exclusiveControllerInterfaceProvider;
    this.userControllerInterfaceProvider = userControllerInterfaceProvider;
    this.mSwitchAccountServiceProvider = mSwitchAccountServiceProvider;
    this.mAuthenticationServiceProvider2 = mAuthenticationServiceProvider2;
    this.mPostsServiceProvider = mPostsServiceProvider;
  }

  /**
   * Static factory equivalent to the constructor. The argument order matters, because two pairs of
   * providers share a type and a swapped pair would still compile.
   */
  public static MembersInjector<ShareWithActivity> create(
      Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider,
      Provider<NotificationInterface> notificationInterfaceProvider,
      Provider<ScoopServiceInterface> mScoopServiceProvider,
      Provider<ScoopControllerInterface> scoopControllerInterfaceProvider,
      Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider,
      Provider<UserControllerInterface> userControllerInterfaceProvider,
      Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider,
      Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider2,
      Provider<ScoopServiceInterface> mPostsServiceProvider) {
    return new ShareWithActivity_MembersInjector(mAuthenticationServiceProvider, notificationInterfaceProvider, mScoopServiceProvider, scoopControllerInterfaceProvider, exclusiveControllerInterfaceProvider, userControllerInterfaceProvider, mSwitchAccountServiceProvider, mAuthenticationServiceProvider2, mPostsServiceProvider);
  }

  /**
   * Static setter so the field can be set without a full injector. It assigns whatever it is
   * given, including null.
   */
  @InjectedFieldSignature("app.com.myscoop.activities.ShareWithActivity.mAuthenticationService")
  public static void injectMAuthenticationService(ShareWithActivity instance,
      AuthenticationServiceInterface mAuthenticationService) {
    instance.mAuthenticationService = mAuthenticationService;
  }

  @InjectedFieldSignature("app.com.myscoop.activities.ShareWithActivity.mPostsService")
  public static void injectMPostsService(ShareWithActivity instance,
      ScoopServiceInterface mPostsService) {
    instance.mPostsService = mPostsService;
  }

  /**
   * Calls get on every provider on each injection and writes the base-class fields before
   * ShareWithActivity's own. An unscoped provider may therefore hand each injection a new
   * instance.
   */
  @Override
  public void injectMembers(ShareWithActivity instance) {
    BaseActivity_MembersInjector.injectMAuthenticationService(instance, mAuthenticationServiceProvider.get());
    BaseActivity_MembersInjector.injectNotificationInterface(instance, notificationInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMScoopService(instance, mScoopServiceProvider.get());
    BaseActivity_MembersInjector.injectScoopControllerInterface(instance, scoopControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectExclusiveControllerInterface(instance, exclusiveControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectUserControllerInterface(instance, userControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMSwitchAccountService(instance, mSwitchAccountServiceProvider.get());
    injectMAuthenticationService(instance, mAuthenticationServiceProvider2.get());
    injectMPostsService(instance, mPostsServiceProvider.get());
  }
}
