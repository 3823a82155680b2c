package app.com.myscoop.infrastructures;
import app.com.myscoop.activities.BaseActivity_MembersInjector;
import app.com.myscoop.activities.BaseSuggestionActivity_MembersInjector;
import app.com.myscoop.activities.DownloadExclusiveActivity;
import app.com.myscoop.activities.DownloadExclusiveActivity_MembersInjector;
import app.com.myscoop.activities.DraftActivity;
import app.com.myscoop.activities.DraftActivity_MembersInjector;
import app.com.myscoop.activities.EditCaptionActivity;
import app.com.myscoop.activities.EditCaptionActivity_MembersInjector;
import app.com.myscoop.activities.EditVideoPhotos.EditPhotoVideoActivity2;
import app.com.myscoop.activities.EditVideoPhotos.EditPhotoVideoActivity2_MembersInjector;
import app.com.myscoop.activities.EditYourProfileActivity;
import app.com.myscoop.activities.EditYourProfileActivity_MembersInjector;
import app.com.myscoop.activities.ExclusiveActivity;
import app.com.myscoop.activities.ExclusiveActivity_MembersInjector;
import app.com.myscoop.activities.FavoritedByActivity;
import app.com.myscoop.activities.ForgotPasswordWithEmailActivity;
import app.com.myscoop.activities.ForgotPasswordWithEmailActivity_MembersInjector;
import app.com.myscoop.activities.FullScreenActivity;
import app.com.myscoop.activities.FullScreenBaseActivity;
import app.com.myscoop.activities.HomeActivity;
import app.com.myscoop.activities.HomeActivity_MembersInjector;
import app.com.myscoop.activities.ScoopDetailActivity_MembersInjector;
import app.com.myscoop.activities.mission.EditMissionActivity;
import app.com.myscoop.activities.mission.EditMissionActivity_MembersInjector;
import app.com.myscoop.activities.mission.FindUserAroundMissionActivity;
import app.com.myscoop.activities.mission.FindUserAroundMissionActivity_MembersInjector;
import app.com.myscoop.activities.mission.ForWhomActivity;
import app.com.myscoop.activities.mission.ForWhomActivity_MembersInjector;
import app.com.myscoop.fragments.FeaturedFragment;
import app.com.myscoop.fragments.FeaturedFragment_MembersInjector;
import app.com.myscoop.fragments.mission.EarningFragment;
import app.com.myscoop.fragments.mission.EarningFragment_MembersInjector;
import app.com.myscoop.fragments.mission.HiringFragment;
import app.com.myscoop.fragments.mission.HiringFragment_MembersInjector;
import app.com.myscoop.services.WeatherService.WeatherServiceInterface;
import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services.authentication.SwitchAccountServiceInterface;
import app.com.myscoop.services.category.CategoryServiceInterface;
import app.com.myscoop.services.direction.GoogleTransInterface;
import app.com.myscoop.services.notifications.NotificationServiceInterface;
import app.com.myscoop.services.payment.V2PaymentServiceInterface;
import app.com.myscoop.services.scoop.ScoopServiceInterface;
import app.com.myscoop.services_new.auth_controller.AuthControllerInterface;
import app.com.myscoop.services_new.exclusive_controller.ExclusiveControllerInterface;
import app.com.myscoop.services_new.mission_controller.MissionControllerInterface;
import app.com.myscoop.services_new.new_user_controller.UserControllerInterface;
import app.com.myscoop.services_new.notification_controller.NotificationInterface;
import app.com.myscoop.services_new.scoop_controller.ScoopControllerInterface;
import app.com.myscoop.services_new.search_controller.SearchControllerInterface;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import javax.inject.Provider;

/**
 * Implements ApplicationComponent by holding one Provider per service interface and filling each
 * screen's fields from them. Every field is resolved by calling get() at the moment the inject
 * method runs, so a screen receives whatever its provider returns at that time.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Used by ForgotPasswordWithEmailActivity alone in this class.
   */
  private Provider<AuthControllerInterface> authControllerProvider;

  private Provider<UserControllerInterface> newUserControllerProvider;

  private Provider<ExclusiveControllerInterface> proExclusiveControllerInterfaceProvider;

  private Provider<MissionControllerInterface> proMissionControllerInterfaceProvider;

  private Provider<ScoopControllerInterface> proScoopControllerInterfaceProvider;

  private Provider<NotificationInterface> notificationInterfaceProvider;

  private Provider<AuthenticationServiceInterface> provideAuthenticationServiceProvider;

  /**
   * Read by EditPhotoVideoActivity2 alone in this class.
   */
  private Provider<WeatherServiceInterface> provideWeatherServiceProvider;

  private Provider<SwitchAccountServiceInterface> provideSwitchAccountServiceProvider;

  private Provider<SearchControllerInterface> searchControllerProvider;

  private Provider<ScoopServiceInterface> proScoopServiceInterfaceProvider;

  private Provider<GoogleTransInterface> googleTransInterfaceProvider;

  /**
   * Read by EarningFragment alone in this class.
   */
  private Provider<V2PaymentServiceInterface> paymentDevServiceInterfaceProvider;

  private Provider<NotificationServiceInterface> prNotificationServiceInterfaceProvider;

  /**
   * Read by DraftActivity alone in this class.
   */
  private Provider<CategoryServiceInterface> provideCategoryServiceInterfaceProvider;

  /**
   * Sets the seven BaseActivity members, then the two DraftActivity members. The return value is
   * the same object that was passed in, so callers may ignore it.
   */
  @CanIgnoreReturnValue
  private DraftActivity injectDraftActivity(DraftActivity instance) {
    // Superclass members are set before subclass members throughout this class. If a subclass
    // injector writes a field the base injector also reaches, the subclass value is the one left
    // in place.
    BaseActivity_MembersInjector.injectMAuthenticationService(
        instance, provideAuthenticationServiceProvider.get());
    BaseActivity_MembersInjector.injectNotificationInterface(
        instance, notificationInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMScoopService(
        instance, proScoopServiceInterfaceProvider.get());
    BaseActivity_MembersInjector.injectScoopControllerInterface(
        instance, proScoopControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectExclusiveControllerInterface(
        instance, proExclusiveControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectUserControllerInterface(
        instance, newUserControllerProvider.get());
    BaseActivity_MembersInjector.injectMSwitchAccountService(
        instance, provideSwitchAccountServiceProvider.get());
    // Asks the authentication provider a second time, separately from the BaseActivity call above.
    // Whether both fields end up holding one shared object depends on how that provider is scoped.
    DraftActivity_MembersInjector.injectMAuthenticationServiceInterface(
        instance, provideAuthenticationServiceProvider.get());
    DraftActivity_MembersInjector.injectMCategoryServiceInterface(
        instance, provideCategoryServiceInterfaceProvider.get());
    return instance;
  }

  /**
   * Sets the BaseActivity members, then the mission controller and the GoogleTransInterface
   * service used by the mission editor.
   */
  @CanIgnoreReturnValue
  private EditMissionActivity injectEditMissionActivity(EditMissionActivity instance) {
    BaseActivity_MembersInjector.injectMAuthenticationService(
        instance, provideAuthenticationServiceProvider.get());
    BaseActivity_MembersInjector.injectNotificationInterface(
        instance, notificationInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMScoopService(
        instance, proScoopServiceInterfaceProvider.get());
    BaseActivity_MembersInjector.injectScoopControllerInterface(
        instance, proScoopControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectExclusiveControllerInterface(
        instance, proExclusiveControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectUserControllerInterface(
        instance, newUserControllerProvider.get());
    BaseActivity_MembersInjector.injectMSwitchAccountService(
        instance, provideSwitchAccountServiceProvider.get());
    EditMissionActivity_MembersInjector.injectMissionControllerInterface(
        instance, proMissionControllerInterfaceProvider.get());
    EditMissionActivity_MembersInjector.injectGoogleTransInterface(
        instance, googleTransInterfaceProvider.get());
    return instance;
  }

  /**
   * Sets only the authentication service. Unlike the other activities here, no
   * BaseActivity_MembersInjector call is made for this type.
   */
  @CanIgnoreReturnValue
  private ForWhomActivity injectForWhomActivity(ForWhomActivity instance) {
    ForWhomActivity_MembersInjector.injectMAuthenticationService(
        instance, provideAuthenticationServiceProvider.get());
    return instance;
  }

  /**
   * Sets the BaseActivity members, then the mission controller.
   */
  @CanIgnoreReturnValue
  private FindUserAroundMissionActivity injectFindUserAroundMissionActivity(
      FindUserAroundMissionActivity instance) {
    BaseActivity_MembersInjector.injectMAuthenticationService(
        instance, provideAuthenticationServiceProvider.get());
    BaseActivity_MembersInjector.injectNotificationInterface(
        instance, notificationInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMScoopService(
        instance, proScoopServiceInterfaceProvider.get());
    BaseActivity_MembersInjector.injectScoopControllerInterface(
        instance, proScoopControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectExclusiveControllerInterface(
        instance, proExclusiveControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectUserControllerInterface(
        instance, newUserControllerProvider.get());
    BaseActivity_MembersInjector.injectMSwitchAccountService(
        instance, provideSwitchAccountServiceProvider.get());
    FindUserAroundMissionActivity_MembersInjector.injectMissionControllerInterface(
        instance, proMissionControllerInterfaceProvider.get());
    return instance;
  }

  /**
   * Sets the BaseActivity members, then the older NotificationServiceInterface. That interface is
   * separate from the NotificationInterface already set by the base injector.
   */
  @CanIgnoreReturnValue
  private ExclusiveActivity injectExclusiveActivity(ExclusiveActivity instance) {
    BaseActivity_MembersInjector.injectMAuthenticationService(
        instance, provideAuthenticationServiceProvider.get());
    BaseActivity_MembersInjector.injectNotificationInterface(
        instance, notificationInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMScoopService(
        instance, proScoopServiceInterfaceProvider.get());
    BaseActivity_MembersInjector.injectScoopControllerInterface(
        instance, proScoopControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectExclusiveControllerInterface(
        instance, proExclusiveControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectUserControllerInterface(
        instance, newUserControllerProvider.get());
    BaseActivity_MembersInjector.injectMSwitchAccountService(
        instance, provideSwitchAccountServiceProvider.get());
    ExclusiveActivity_MembersInjector.injectMNotificationServiceInterface(
        instance, prNotificationServiceInterfaceProvider.get());
    return instance;
  }

  /**
   * Sets the BaseActivity members, then three of its own. Those three reuse the authentication,
   * user-controller and switch-account providers, so each of those providers is asked twice for
   * this instance.
   */
  @CanIgnoreReturnValue
  private EditYourProfileActivity injectEditYourProfileActivity(
      EditYourProfileActivity instance) {
    BaseActivity_MembersInjector.injectMAuthenticationService(
        instance, provideAuthenticationServiceProvider.get());
    BaseActivity_MembersInjector.injectNotificationInterface(
        instance, notificationInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMScoopService(
        instance, proScoopServiceInterfaceProvider.get());
    BaseActivity_MembersInjector.injectScoopControllerInterface(
        instance, proScoopControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectExclusiveControllerInterface(
        instance, proExclusiveControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectUserControllerInterface(
        instance, newUserControllerProvider.get());
    BaseActivity_MembersInjector.injectMSwitchAccountService(
        instance, provideSwitchAccountServiceProvider.get());
    // Field writes in this block come after the base ones. Moving them above the BaseActivity
    // calls would change nothing only if each provider returns the same object on every get().
    EditYourProfileActivity_MembersInjector.injectMAuthenticationService(
        instance, provideAuthenticationServiceProvider.get());
    EditYourProfileActivity_MembersInjector.injectUserControllerInterface(
        instance, newUserControllerProvider.get());
    EditYourProfileActivity_MembersInjector.injectMSwitchAccountServiceInterface(
        instance, provideSwitchAccountServiceProvider.get());
    return instance;
  }

  /**
   * Sets members in three layers: BaseActivity, then ScoopDetailActivity, then
   * DownloadExclusiveActivity. The scoop controller provider is called three times here, once per
   * layer.
   */
  @CanIgnoreReturnValue
  private DownloadExclusiveActivity injectDownloadExclusiveActivity(
      DownloadExclusiveActivity instance) {
    BaseActivity_MembersInjector.injectMAuthenticationService(
        instance, provideAuthenticationServiceProvider.get());
    BaseActivity_MembersInjector.injectNotificationInterface(
        instance, notificationInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMScoopService(
        instance, proScoopServiceInterfaceProvider.get());
    BaseActivity_MembersInjector.injectScoopControllerInterface(
        instance, proScoopControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectExclusiveControllerInterface(
        instance, proExclusiveControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectUserControllerInterface(
        instance, newUserControllerProvider.get());
    BaseActivity_MembersInjector.injectMSwitchAccountService(
        instance, provideSwitchAccountServiceProvider.get());
    // The ScoopDetailActivity layer repeats five services the base layer already set, each with
    // its own get() call.
    ScoopDetailActivity_MembersInjector.injectMScoopService(
        instance, proScoopServiceInterfaceProvider.get());
    ScoopDetailActivity_MembersInjector.injectMAuthenticationService(
        instance, provideAuthenticationServiceProvider.get());
    ScoopDetailActivity_MembersInjector.injectUserControllerInterface(
        instance, newUserControllerProvider.get());
    ScoopDetailActivity_MembersInjector.injectScoopControllerInterface(
        instance, proScoopControllerInterfaceProvider.get());
    ScoopDetailActivity_MembersInjector.injectNotificationInterface(
        instance, notificationInterfaceProvider.get());
    // The most specific layer is written last, so its scoop controller field is set after both
    // outer layers.
    DownloadExclusiveActivity_MembersInjector.injectScoopControllerInterface(
        instance, proScoopControllerInterfaceProvider.get());
    return instance;
  }

  /**
   * Sets the BaseActivity members, then five HomeActivity members. The authentication, scoop
   * controller and user controller providers are each asked twice for this instance.
   */
  @CanIgnoreReturnValue
  private HomeActivity injectHomeActivity(HomeActivity instance) {
    BaseActivity_MembersInjector.injectMAuthenticationService(
        instance, provideAuthenticationServiceProvider.get());
    BaseActivity_MembersInjector.injectNotificationInterface(
        instance, notificationInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMScoopService(
        instance, proScoopServiceInterfaceProvider.get());
    BaseActivity_MembersInjector.injectScoopControllerInterface(
        instance, proScoopControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectExclusiveControllerInterface(
        instance, proExclusiveControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectUserControllerInterface(
        instance, newUserControllerProvider.get());
    BaseActivity_MembersInjector.injectMSwitchAccountService(
        instance, provideSwitchAccountServiceProvider.get());
    HomeActivity_MembersInjector.injectAuthenticationServiceInterface(
        instance, provideAuthenticationServiceProvider.get());
    HomeActivity_MembersInjector.injectScoopControllerInterface(
        instance, proScoopControllerInterfaceProvider.get());
    // This is the older NotificationServiceInterface, not the NotificationInterface the base layer
    // set.
    HomeActivity_MembersInjector.injectMNotificationServiceInterface(
        instance, prNotificationServiceInterfaceProvider.get());
    HomeActivity_MembersInjector.injectMissionControllerInterface(
        instance, proMissionControllerInterfaceProvider.get());
    HomeActivity_MembersInjector.injectMUserController(
        instance, newUserControllerProvider.get());
    return instance;
  }

  /**
   * Fragments take no BaseActivity members, only the fields their own injector declares. Here that
   * is the authentication service.
   */
  @CanIgnoreReturnValue
  private FeaturedFragment injectFeaturedFragment(FeaturedFragment instance) {
    FeaturedFragment_MembersInjector.injectMAuthenticationService(
        instance, provideAuthenticationServiceProvider.get());
    return instance;
  }

  /**
   * Sets the authentication service and the mission controller. The hiring fragment gets no other
   * services from this class.
   */
  @CanIgnoreReturnValue
  private HiringFragment injectHiringFragment(HiringFragment instance) {
    HiringFragment_MembersInjector.injectAuthenticationServiceInterface(
        instance, provideAuthenticationServiceProvider.get());
    HiringFragment_MembersInjector.injectMissionControllerInterface(
        instance, proMissionControllerInterfaceProvider.get());
    return instance;
  }

  /**
   * Sets only the V2PaymentServiceInterface. The earnings fragment gets nothing else here.
   */
  @CanIgnoreReturnValue
  private EarningFragment injectEarningFragment(EarningFragment instance) {
    EarningFragment_MembersInjector.injectV2PaymentServiceInterface(
        instance, paymentDevServiceInterfaceProvider.get());
    return instance;
  }

  /**
   * Sets the seven BaseActivity members and nothing more, since no FullScreenBaseActivity injector
   * is called.
   */
  @CanIgnoreReturnValue
  private FullScreenBaseActivity injectFullScreenBaseActivity(FullScreenBaseActivity instance) {
    BaseActivity_MembersInjector.injectMAuthenticationService(
        instance, provideAuthenticationServiceProvider.get());
    BaseActivity_MembersInjector.injectNotificationInterface(
        instance, notificationInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMScoopService(
        instance, proScoopServiceInterfaceProvider.get());
    BaseActivity_MembersInjector.injectScoopControllerInterface(
        instance, proScoopControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectExclusiveControllerInterface(
        instance, proExclusiveControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectUserControllerInterface(
        instance, newUserControllerProvider.get());
    BaseActivity_MembersInjector.injectMSwitchAccountService(
        instance, provideSwitchAccountServiceProvider.get());
    return instance;
  }

  /**
   * Same seven BaseActivity members as above. No FullScreenBaseActivity or FullScreenActivity
   * injector is called, so any field declared on those classes stays unset by this method.
   */
  @CanIgnoreReturnValue
  private FullScreenActivity injectFullScreenActivity(FullScreenActivity instance) {
    BaseActivity_MembersInjector.injectMAuthenticationService(
        instance, provideAuthenticationServiceProvider.get());
    BaseActivity_MembersInjector.injectNotificationInterface(
        instance, notificationInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMScoopService(
        instance, proScoopServiceInterfaceProvider.get());
    BaseActivity_MembersInjector.injectScoopControllerInterface(
        instance, proScoopControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectExclusiveControllerInterface(
        instance, proExclusiveControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectUserControllerInterface(
        instance, newUserControllerProvider.get());
    BaseActivity_MembersInjector.injectMSwitchAccountService(
        instance, provideSwitchAccountServiceProvider.get());
    return instance;
  }

  /**
   * Sets members in three layers: BaseActivity, then BaseSuggestionActivity with the search
   * controller, then EditCaptionActivity. The scoop service provider is asked twice, once by the
   * base layer and once by the caption layer.
   */
  @CanIgnoreReturnValue
  private EditCaptionActivity injectEditCaptionActivity(EditCaptionActivity instance) {
    BaseActivity_MembersInjector.injectMAuthenticationService(
        instance, provideAuthenticationServiceProvider.get());
    BaseActivity_MembersInjector.injectNotificationInterface(
        instance, notificationInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMScoopService(
        instance, proScoopServiceInterfaceProvider.get());
    BaseActivity_MembersInjector.injectScoopControllerInterface(
        instance, proScoopControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectExclusiveControllerInterface(
        instance, proExclusiveControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectUserControllerInterface(
        instance, newUserControllerProvider.get());
    BaseActivity_MembersInjector.injectMSwitchAccountService(
        instance, provideSwitchAccountServiceProvider.get());
    // Search is supplied at the BaseSuggestionActivity layer, between the base and the caption
    // members, following the superclass-first order.
    BaseSuggestionActivity_MembersInjector.injectSearchControllerInterface(
        instance, searchControllerProvider.get());
    EditCaptionActivity_MembersInjector.injectScoopServiceInterface(
        instance, proScoopServiceInterfaceProvider.get());
    EditCaptionActivity_MembersInjector.injectMissionControllerInterface(
        instance, proMissionControllerInterfaceProvider.get());
    return instance;
  }

  /**
   * Sets the BaseActivity members, then the weather service. This is the one place the weather
   * provider is read.
   */
  @CanIgnoreReturnValue
  private EditPhotoVideoActivity2 injectEditPhotoVideoActivity2(
      EditPhotoVideoActivity2 instance) {
    BaseActivity_MembersInjector.injectMAuthenticationService(
        instance, provideAuthenticationServiceProvider.get());
    BaseActivity_MembersInjector.injectNotificationInterface(
        instance, notificationInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMScoopService(
        instance, proScoopServiceInterfaceProvider.get());
    BaseActivity_MembersInjector.injectScoopControllerInterface(
        instance, proScoopControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectExclusiveControllerInterface(
        instance, proExclusiveControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectUserControllerInterface(
        instance, newUserControllerProvider.get());
    BaseActivity_MembersInjector.injectMSwitchAccountService(
        instance, provideSwitchAccountServiceProvider.get());
    EditPhotoVideoActivity2_MembersInjector.injectWeatherServiceInterface(
        instance, provideWeatherServiceProvider.get());
    return instance;
  }

  /**
   * Sets only the seven BaseActivity members. No FavoritedByActivity injector is called.
   */
  @CanIgnoreReturnValue
  private FavoritedByActivity injectFavoritedByActivity(FavoritedByActivity instance) {
    BaseActivity_MembersInjector.injectMAuthenticationService(
        instance, provideAuthenticationServiceProvider.get());
    BaseActivity_MembersInjector.injectNotificationInterface(
        instance, notificationInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMScoopService(
        instance, proScoopServiceInterfaceProvider.get());
    BaseActivity_MembersInjector.injectScoopControllerInterface(
        instance, proScoopControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectExclusiveControllerInterface(
        instance, proExclusiveControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectUserControllerInterface(
        instance, newUserControllerProvider.get());
    BaseActivity_MembersInjector.injectMSwitchAccountService(
        instance, provideSwitchAccountServiceProvider.get());
    return instance;
  }

  /**
   * Sets the BaseActivity members, then the AuthControllerInterface. That is a different type from
   * the AuthenticationServiceInterface the base layer sets, and the only use of
   * authControllerProvider here.
   */
  @CanIgnoreReturnValue
  private ForgotPasswordWithEmailActivity injectForgotPasswordWithEmailActivity(
      ForgotPasswordWithEmailActivity instance) {
    BaseActivity_MembersInjector.injectMAuthenticationService(
        instance, provideAuthenticationServiceProvider.get());
    BaseActivity_MembersInjector.injectNotificationInterface(
        instance, notificationInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMScoopService(
        instance, proScoopServiceInterfaceProvider.get());
    BaseActivity_MembersInjector.injectScoopControllerInterface(
        instance, proScoopControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectExclusiveControllerInterface(
        instance, proExclusiveControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectUserControllerInterface(
        instance, newUserControllerProvider.get());
    BaseActivity_MembersInjector.injectMSwitchAccountService(
        instance, provideSwitchAccountServiceProvider.get());
    ForgotPasswordWithEmailActivity_MembersInjector.injectAuthControllerInterface(
        instance, authControllerProvider.get());
    return instance;
  }
}
