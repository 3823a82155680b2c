/*
 * Sets the injected fields of a LocationDetailActivity from eight providers. The first seven are
 * written through BaseActivity_MembersInjector's static setters, and then the activity's own
 * scoopService4 is set last by this class's static method. Two providers share the type
 * ScoopServiceInterface: mScoopServiceProvider feeds the BaseActivity field and
 * mScoopServiceProvider2 feeds scoopService4. The argument order in the constructor and in create
 * must therefore match exactly, since the compiler cannot catch a swap of two arguments of the
 * same type.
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

/**
 * Dagger members injector for LocationDetailActivity. It fills the seven fields declared on
 * BaseActivity through that class's injector, then the scoop service field declared on
 * LocationDetailActivity itself.
 */
public final class LocationDetailActivity_MembersInjector
    implements MembersInjector<LocationDetailActivity> {

  /**
   * Providers are held rather than their values, and each injectMembers call asks every provider
   * for its value exactly once.
   */
  private final Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider;

  private final Provider<NotificationInterface> notificationInterfaceProvider;

  private final Provider<ScoopServiceInterface> mScoopServiceProvider;

  private final Provider<ScoopControllerInterface> scoopControllerInterfaceProvider;

  private final Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider;

  private final Provider<UserControllerInterface> userControllerInterfaceProvider;

  private final Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider;

  /**
   * Second ScoopServiceInterface provider, used only for the field declared on
   * LocationDetailActivity itself.
   */
  private final Provider<ScoopServiceInterface> mScoopServiceProvider2;

  public LocationDetailActivity_MembersInjector(
      Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider,
      Provider<NotificationInterface> notificationInterfaceProvider,
      Provider<ScoopServiceInterface> mScoopServiceProvider,
      Provider<ScoopControllerInterface> scoopControllerInterfaceProvider,
      Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider,
      Provider<UserControllerInterface> userControllerInterfaceProvider,
      Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider,
      Provider<ScoopServiceInterface> mScoopServiceProvider2) {
    // The constructor only stores the providers, and no provider is queried until injectMembers
    // runs.
    this.mAuthenticationServiceProvider = mAuthenticationServiceProvider;
    this.notificationInterfaceProvider = notificationInterfaceProvider;
    this.mScoopServiceProvider = mScoopServiceProvider;
    this.scoopControllerInterfaceProvider = scoopControllerInterfaceProvider;
    this.exclusiveControllerInterfaceProvider = exclusiveControllerInterfaceProvider;
    this.userControllerInterfaceProvider = userControllerInterfaceProvider;
    this.mSwitchAccountServiceProvider = mSwitchAccountServiceProvider;
    this.mScoopServiceProvider2 = mScoopServiceProvider2;
  }

  /**
   * Static factory that takes the same eight providers in the same order and forwards them
   * unchanged to the constructor.
   */
  public static MembersInjector<LocationDetailActivity> create(
      Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider,
      Provider<NotificationInterface> notificationInterfaceProvider,
      Provider<ScoopServiceInterface> mScoopServiceProvider,
      Provider<ScoopControllerInterface> scoopControllerInterfaceProvider,
      Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider,
      Provider<UserControllerInterface> userControllerInterfaceProvider,
      Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider,
      Provider<ScoopServiceInterface> mScoopServiceProvider2) {
    return new LocationDetailActivity_MembersInjector(
        mAuthenticationServiceProvider,
        notificationInterfaceProvider,
        mScoopServiceProvider,
        scoopControllerInterfaceProvider,
        exclusiveControllerInterfaceProvider,
        userControllerInterfaceProvider,
        mSwitchAccountServiceProvider,
        mScoopServiceProvider2);
  }

  @Override
  public void injectMembers(LocationDetailActivity instance) {
    // The base-class fields are filled first, in the order of the provider list. Whether each get
    // returns a shared or a fresh instance depends on how that binding is scoped.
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
    // This unqualified call resolves to the static method below in this class, not to the
    // BaseActivity method of the same name, so it writes scoopService4 rather than the inherited
    // scoop service field.
    injectMScoopService(instance, mScoopServiceProvider2.get());
  }

  /**
   * The annotation records the full name of the field this setter writes. Being public and static,
   * it can set scoopService4 on any instance without building an injector.
   */
  @InjectedFieldSignature("app.com.myscoop.activities.LocationDetailActivity.scoopService4")
  public static void injectMScoopService(
      LocationDetailActivity instance, ScoopServiceInterface mScoopService) {
    instance.scoopService4 = mScoopService;
  }
}
