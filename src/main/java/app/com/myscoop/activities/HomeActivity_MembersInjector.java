/*
 * Sets the dependencies of a HomeActivity through Dagger's MembersInjector contract. The
 * constructor or create only captures twelve Providers. Later, injectMembers asks each one for an
 * object and writes it into the activity. The first seven objects go through
 * BaseActivity_MembersInjector into fields the activity inherits, and the last five go through
 * this class's static methods into HomeActivity's own fields. Three dependency types appear twice
 * (authentication service, scoop controller and user controller): each pair feeds one inherited
 * field and one field of HomeActivity.
 */
package app.com.myscoop.activities;

import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services.authentication.SwitchAccountServiceInterface;
import app.com.myscoop.services.notifications.NotificationServiceInterface;
import app.com.myscoop.services.scoop.ScoopServiceInterface;
import app.com.myscoop.services_new.exclusive_controller.ExclusiveControllerInterface;
import app.com.myscoop.services_new.mission_controller.MissionControllerInterface;
import app.com.myscoop.services_new.new_user_controller.UserControllerInterface;
import app.com.myscoop.services_new.notification_controller.NotificationInterface;
import app.com.myscoop.services_new.scoop_controller.ScoopControllerInterface;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Holds only providers and no per-activity state, so one instance can inject any number of
 * HomeActivity objects.
 */
public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
  /**
   * This provider and the next six feed fields inherited from BaseActivity; the five after them
   * feed fields declared on HomeActivity.
   */
  private final Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider;

  private final Provider<NotificationInterface> notificationInterfaceProvider;

  private final Provider<ScoopServiceInterface> mScoopServiceProvider;

  private final Provider<ScoopControllerInterface> scoopControllerInterfaceProvider;

  private final Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider;

  private final Provider<UserControllerInterface> userControllerInterfaceProvider;

  private final Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider;

  /**
   * Same type as mAuthenticationServiceProvider but routed to HomeActivity.authenticationService;
   * whether both fields end up holding one object is decided by how the two providers are bound,
   * not here.
   */
  private final Provider<AuthenticationServiceInterface> authenticationServiceInterfaceProvider;

  /**
   * Feeds scoopController5, while scoopControllerInterfaceProvider feeds the inherited scoop
   * controller field.
   */
  private final Provider<ScoopControllerInterface> scoopControllerInterfaceProvider2;

  private final Provider<NotificationServiceInterface> mNotificationServiceInterfaceProvider;

  private final Provider<MissionControllerInterface> missionControllerInterfaceProvider;

  /**
   * Feeds userController, while userControllerInterfaceProvider feeds the inherited user
   * controller field.
   */
  private final Provider<UserControllerInterface> mUserControllerProvider;

  /**
   * Only stores the references, so no dependency is resolved until injectMembers runs.
   */
  public HomeActivity_MembersInjector(
      Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider,
      Provider<NotificationInterface> notificationInterfaceProvider,
      Provider<ScoopServiceInterface> mScoopServiceProvider,
      Provider<ScoopControllerInterface> scoopControllerInterfaceProvider,
      Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider,
      Provider<UserControllerInterface> userControllerInterfaceProvider,
      Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider,
      Provider<AuthenticationServiceInterface> authenticationServiceInterfaceProvider,
      Provider<ScoopControllerInterface> scoopControllerInterfaceProvider2,
      Provider<NotificationServiceInterface> mNotificationServiceInterfaceProvider,
      Provider<MissionControllerInterface> missionControllerInterfaceProvider,
      Provider<UserControllerInterface> mUserControllerProvider) {
    this.mAuthenticationServiceProvider = mAuthenticationServiceProvider;
    this.notificationInterfaceProvider = notificationInterfaceProvider;
    this.mScoopServiceProvider = mScoopServiceProvider;
    this.scoopControllerInterfaceProvider = scoopControllerInterfaceProvider;
    this.exclusiveControllerInterfaceProvider = exclusiveControllerInterfaceProvider;
    this.userControllerInterfaceProvider = userControllerInterfaceProvider;
    this.mSwitchAccountServiceProvider = mSwitchAccountServiceProvider;
    this.authenticationServiceInterfaceProvider = authenticationServiceInterfaceProvider;
    this.scoopControllerInterfaceProvider2 = scoopControllerInterfaceProvider2;
    this.mNotificationServiceInterfaceProvider = mNotificationServiceInterfaceProvider;
    this.missionControllerInterfaceProvider = missionControllerInterfaceProvider;
    this.mUserControllerProvider = mUserControllerProvider;
  }

  /**
   * Arguments are positional and three types repeat. Swapping, for example, the two
   * AuthenticationServiceInterface providers still compiles but sends each object to the other
   * field.
   */
  public static MembersInjector<HomeActivity> create(
      Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider,
      Provider<NotificationInterface> notificationInterfaceProvider,
      Provider<ScoopServiceInterface> mScoopServiceProvider,
      Provider<ScoopControllerInterface> scoopControllerInterfaceProvider,
      Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider,
      Provider<UserControllerInterface> userControllerInterfaceProvider,
      Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider,
      Provider<AuthenticationServiceInterface> authenticationServiceInterfaceProvider,
      Provider<ScoopControllerInterface> scoopControllerInterfaceProvider2,
      Provider<NotificationServiceInterface> mNotificationServiceInterfaceProvider,
      Provider<MissionControllerInterface> missionControllerInterfaceProvider,
      Provider<UserControllerInterface> mUserControllerProvider) {
    return new HomeActivity_MembersInjector(mAuthenticationServiceProvider, notificationInterfaceProvider, mScoopServiceProvider, scoopControllerInterfaceProvider, exclusiveControllerInterfaceProvider, userControllerInterfaceProvider, mSwitchAccountServiceProvider, authenticationServiceInterfaceProvider, scoopControllerInterfaceProvider2, mNotificationServiceInterfaceProvider, missionControllerInterfaceProvider, mUserControllerProvider);
  }

  /**
   * Calls get() once per provider on every injection, so whether two activities share an object
   * depends on each provider's scoping. Inherited fields are filled before the subclass's own
   * fields.
   */
  @Override
  public void injectMembers(HomeActivity instance) {
    BaseActivity_MembersInjector.injectMAuthenticationService(instance, mAuthenticationServiceProvider.get());
    BaseActivity_MembersInjector.injectNotificationInterface(instance, notificationInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMScoopService(instance, mScoopServiceProvider.get());
    // Qualified with BaseActivity_MembersInjector because this class has its own
    // injectScoopControllerInterface. The unqualified call further down sets a different field.
    BaseActivity_MembersInjector.injectScoopControllerInterface(instance, scoopControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectExclusiveControllerInterface(instance, exclusiveControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectUserControllerInterface(instance, userControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMSwitchAccountService(instance, mSwitchAccountServiceProvider.get());
    // From here on the unqualified calls resolve to the static methods below and fill fields of
    // HomeActivity itself.
    injectAuthenticationServiceInterface(instance, authenticationServiceInterfaceProvider.get());
    injectScoopControllerInterface(instance, scoopControllerInterfaceProvider2.get());
    injectMNotificationServiceInterface(instance, mNotificationServiceInterfaceProvider.get());
    injectMissionControllerInterface(instance, missionControllerInterfaceProvider.get());
    injectMUserController(instance, mUserControllerProvider.get());
  }

  /**
   * Public and static so a single field can be set without building the whole injector. The value
   * is stored in authenticationService.
   */
  @InjectedFieldSignature("app.com.myscoop.activities.HomeActivity.authenticationServiceInterface")
  public static void injectAuthenticationServiceInterface(HomeActivity instance,
      AuthenticationServiceInterface authenticationServiceInterface) {
    instance.authenticationService = authenticationServiceInterface;
  }

  /**
   * Stores into scoopController5, not the inherited scoop controller field that
   * BaseActivity_MembersInjector sets.
   */
  @InjectedFieldSignature("app.com.myscoop.activities.HomeActivity.scoopControllerInterface")
  public static void injectScoopControllerInterface(HomeActivity instance,
      ScoopControllerInterface scoopControllerInterface) {
    instance.scoopController5 = scoopControllerInterface;
  }

  /**
   * Stores into notificationService5.
   */
  @InjectedFieldSignature("app.com.myscoop.activities.HomeActivity.mNotificationServiceInterface")
  public static void injectMNotificationServiceInterface(HomeActivity instance,
      NotificationServiceInterface mNotificationServiceInterface) {
    instance.notificationService5 = mNotificationServiceInterface;
  }

  /**
   * Stores into missionController.
   */
  @InjectedFieldSignature("app.com.myscoop.activities.HomeActivity.missionControllerInterface")
  public static void injectMissionControllerInterface(HomeActivity instance,
      MissionControllerInterface missionControllerInterface) {
    instance.missionController = missionControllerInterface;
  }

  /**
   * Stores into userController, separate from the inherited user controller field.
   */
  @InjectedFieldSignature("app.com.myscoop.activities.HomeActivity.mUserController")
  public static void injectMUserController(HomeActivity instance,
      UserControllerInterface mUserController) {
    instance.userController = mUserController;
  }
}
