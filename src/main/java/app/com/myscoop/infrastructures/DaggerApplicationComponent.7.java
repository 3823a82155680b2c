package app.com.myscoop.infrastructures;

import app.com.myscoop.SearchActivity;
import app.com.myscoop.activities.BaseActivity;
import app.com.myscoop.activities.BaseActivity_MembersInjector;
import app.com.myscoop.activities.ChangeEmailAddressActivity;
import app.com.myscoop.activities.ChangePasswordActivity;
import app.com.myscoop.activities.ChatActivity;
import app.com.myscoop.activities.ChatDetailActivity;
import app.com.myscoop.activities.EditVideoPhotos.TrimVideoActivity;
import app.com.myscoop.activities.SplashScreenActivity;
import app.com.myscoop.activities.SplashScreenActivity_MembersInjector;
import app.com.myscoop.activities.SuccessfulMissionsActivity;
import app.com.myscoop.activities.TopScoopersActivity;
import app.com.myscoop.activities.TopScoopersActivity_MembersInjector;
import app.com.myscoop.activities.TwitterUpdateMailOrPhoneActivity;
import app.com.myscoop.activities.TwitterUpdateMailOrPhoneActivity_MembersInjector;
import app.com.myscoop.activities.UserInfoActivity;
import app.com.myscoop.activities.YourWallActivity;
import app.com.myscoop.activities.camera.BaseCameraActivity_MembersInjector;
import app.com.myscoop.activities.camera.SquareCameraActivity;
import app.com.myscoop.activities.camera.TemplatesActivity3;
import app.com.myscoop.activities.camera.TemplatesActivity3_MembersInjector;
import app.com.myscoop.activities.partner.UploadLogoActivity;
import app.com.myscoop.activities.partner.UploadLogoActivity_MembersInjector;
import app.com.myscoop.dialogs.SwitchAccountDialog;
import app.com.myscoop.dialogs.SwitchAccountDialog_MembersInjector;
import app.com.myscoop.dialogs.UpgradeAccountDialog;
import app.com.myscoop.dialogs.UpgradeAccountDialog_MembersInjector;
import app.com.myscoop.dialogs.YourProfileMenuDialog;
import app.com.myscoop.dialogs.YourProfileMenuDialog_MembersInjector;
import app.com.myscoop.dialogs.YourScoopMenuDialog;
import app.com.myscoop.dialogs.YourScoopMenuDialog_MembersInjector;
import app.com.myscoop.fragments.TimelineNormalFragment;
import app.com.myscoop.fragments.TimelineNormalFragment_MembersInjector;
import app.com.myscoop.fragments.TopScooperFragment;
import app.com.myscoop.fragments.TopScooperFragment_MembersInjector;
import app.com.myscoop.fragments.TopicsFragment;
import app.com.myscoop.fragments.TopicsFragment_MembersInjector;
import app.com.myscoop.fragments.WallFragment;
import app.com.myscoop.fragments.WallFragment_MembersInjector;
import app.com.myscoop.services.WeatherService.WeatherServiceInterface;
import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services.authentication.SwitchAccountServiceInterface;
import app.com.myscoop.services.category.CategoryServiceInterface;
import app.com.myscoop.services.google.GooglePlaceServiceInterface;
import app.com.myscoop.services.notifications.NotificationServiceInterface;
import app.com.myscoop.services.scoop.ScoopServiceInterface;
import app.com.myscoop.services.search.SearchServiceInterface;
import app.com.myscoop.services_new.auth_controller.AuthControllerInterface;
import app.com.myscoop.services_new.exclusive_controller.ExclusiveControllerInterface;
import app.com.myscoop.services_new.message_controller.MessageControllerInterface;
import app.com.myscoop.services_new.new_category_controller.NewCategoryControllerInterface;
import app.com.myscoop.services_new.new_hashtag_controller.NewHashtagControllerInterface;
import app.com.myscoop.services_new.new_user_controller.UserControllerInterface;
import app.com.myscoop.services_new.notification_controller.NotificationInterface;
import app.com.myscoop.services_new.payment_controller.PaymentControllerInterface;
import app.com.myscoop.services_new.scoop_controller.ScoopControllerInterface;
import app.com.myscoop.services_new.search_controller.SearchControllerInterface;
import app.com.myscoop.services_new.timeline_controller.TimelineControllerInterface;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import javax.inject.Provider;

/**
 * Supplies dependencies to the activities, fragments and dialogs listed in ApplicationComponent.
 * Each injection method fetches values from the provider fields below at the moment it runs. Every
 * provider must therefore be assigned before the first inject call, because a null provider throws
 * NullPointerException on get().
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Each field yields one service or controller type. Whether repeated get() calls return the same
   * instance or a new one depends on how each provider is bound, so no two injected fields are
   * guaranteed to share an object.
   */
  private Provider<AuthControllerInterface> authControllerProvider;

  private Provider<MessageControllerInterface> messageControllerProvider;

  private Provider<UserControllerInterface> newUserControllerProvider;

  private Provider<NotificationInterface> notificationInterfaceProvider;

  private Provider<PaymentControllerInterface> paymentControllerProvider;

  private Provider<NotificationServiceInterface> prNotificationServiceInterfaceProvider;

  private Provider<ExclusiveControllerInterface> proExclusiveControllerInterfaceProvider;

  private Provider<NewHashtagControllerInterface> proHashtagControllerInterfaceProvider;

  private Provider<NewCategoryControllerInterface>
      proNewCategoryControllerInterfaceProvider;

  private Provider<ScoopControllerInterface> proScoopControllerInterfaceProvider;

  private Provider<ScoopServiceInterface> proScoopServiceInterfaceProvider;

  private Provider<TimelineControllerInterface>
      proTimelineControllerInterfaceProvider;

  private Provider<AuthenticationServiceInterface>
      provideAuthenticationServiceProvider;

  private Provider<CategoryServiceInterface>
      provideCategoryServiceInterfaceProvider;

  private Provider<GooglePlaceServiceInterface> provideGooglePlaceServiceProvider;

  private Provider<SearchServiceInterface> provideSearchServiceProvider;

  private Provider<SwitchAccountServiceInterface>
      provideSwitchAccountServiceProvider;

  private Provider<WeatherServiceInterface> provideWeatherServiceProvider;

  private Provider<SearchControllerInterface> searchControllerProvider;

  /**
   * SplashScreenActivity is injected through its own injector only, not the BaseActivity one. It
   * receives just these four services and none of the BaseActivity set.
   */
  @CanIgnoreReturnValue
  private SplashScreenActivity injectSplashScreenActivity(
      SplashScreenActivity instance) {
    // Each setter receives a fresh get() result. Reordering these lines only changes the order in
    // which the providers are asked for values.
    SplashScreenActivity_MembersInjector.injectAuthenticationServiceInterface(instance, provideAuthenticationServiceProvider.get());
    SplashScreenActivity_MembersInjector.injectMUserController(instance, newUserControllerProvider.get());
    SplashScreenActivity_MembersInjector.injectPaymentControllerInterface(instance, paymentControllerProvider.get());
    SplashScreenActivity_MembersInjector.injectNotificationInterface(instance, notificationInterfaceProvider.get());
    return instance;
  }

  /**
   * Fills the BaseActivity fields first, then the camera fields. Every BaseActivity subclass below
   * repeats the same seven BaseActivity lines, so a field added to BaseActivity needs a matching
   * line in each of them.
   */
  @CanIgnoreReturnValue
  private SquareCameraActivity injectSquareCameraActivity(
      SquareCameraActivity instance) {
    BaseActivity_MembersInjector.injectMAuthenticationService(instance, provideAuthenticationServiceProvider.get());
    BaseActivity_MembersInjector.injectNotificationInterface(instance, notificationInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMScoopService(instance, proScoopServiceInterfaceProvider.get());
    BaseActivity_MembersInjector.injectScoopControllerInterface(instance, proScoopControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectExclusiveControllerInterface(instance, proExclusiveControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectUserControllerInterface(instance, newUserControllerProvider.get());
    BaseActivity_MembersInjector.injectMSwitchAccountService(instance, provideSwitchAccountServiceProvider.get());
    // The weather and place services are shared by SquareCameraActivity and TemplatesActivity3.
    // Both go through BaseCameraActivity_MembersInjector.
    BaseCameraActivity_MembersInjector.injectWeatherServiceInterface(instance, provideWeatherServiceProvider.get());
    BaseCameraActivity_MembersInjector.injectGooglePlaceServiceInterface(instance, provideGooglePlaceServiceProvider.get());
    return instance;
  }

  /**
   * Receives exactly the BaseActivity set and nothing of its own. TrimVideoActivity,
   * UserInfoActivity and YourWallActivity have the same shape.
   */
  @CanIgnoreReturnValue
  private SuccessfulMissionsActivity injectSuccessfulMissionsActivity(
      SuccessfulMissionsActivity instance) {
    BaseActivity_MembersInjector.injectMAuthenticationService(instance, provideAuthenticationServiceProvider.get());
    BaseActivity_MembersInjector.injectNotificationInterface(instance, notificationInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMScoopService(instance, proScoopServiceInterfaceProvider.get());
    BaseActivity_MembersInjector.injectScoopControllerInterface(instance, proScoopControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectExclusiveControllerInterface(instance, proExclusiveControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectUserControllerInterface(instance, newUserControllerProvider.get());
    BaseActivity_MembersInjector.injectMSwitchAccountService(instance, provideSwitchAccountServiceProvider.get());
    return instance;
  }

  /**
   * The dialog gets only the authentication and switch-account services. It shares nothing with
   * BaseActivity's injector.
   */
  @CanIgnoreReturnValue
  private SwitchAccountDialog injectSwitchAccountDialog(SwitchAccountDialog instance) {
    SwitchAccountDialog_MembersInjector.injectMAuthenticationService(instance, provideAuthenticationServiceProvider.get());
    SwitchAccountDialog_MembersInjector.injectSwitchAccountServiceInterface(instance, provideSwitchAccountServiceProvider.get());
    return instance;
  }

  /**
   * Filled in three layers: BaseActivity, then BaseCameraActivity, then TemplatesActivity3's own
   * field. The own layer must stay after the others, because it is the most specific one.
   */
  @CanIgnoreReturnValue
  private TemplatesActivity3 injectTemplatesActivity3(
      TemplatesActivity3 instance) {
    BaseActivity_MembersInjector.injectMAuthenticationService(instance, provideAuthenticationServiceProvider.get());
    BaseActivity_MembersInjector.injectNotificationInterface(instance, notificationInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMScoopService(instance, proScoopServiceInterfaceProvider.get());
    BaseActivity_MembersInjector.injectScoopControllerInterface(instance, proScoopControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectExclusiveControllerInterface(instance, proExclusiveControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectUserControllerInterface(instance, newUserControllerProvider.get());
    BaseActivity_MembersInjector.injectMSwitchAccountService(instance, provideSwitchAccountServiceProvider.get());
    BaseCameraActivity_MembersInjector.injectWeatherServiceInterface(instance, provideWeatherServiceProvider.get());
    BaseCameraActivity_MembersInjector.injectGooglePlaceServiceInterface(instance, provideGooglePlaceServiceProvider.get());
    // This is a second authentication-service field, separate from the one set by
    // BaseActivity_MembersInjector above. It comes from its own get() call, so the two fields hold
    // the same object only if the provider returns one shared instance.
    TemplatesActivity3_MembersInjector.injectAuthenticationService(instance, provideAuthenticationServiceProvider.get());
    return instance;
  }

  /**
   * Takes ten dependencies, the widest set of any fragment here. It is the only one given the
   * timeline controller and the hashtag controller.
   */
  @CanIgnoreReturnValue
  private TimelineNormalFragment injectTimelineNormalFragment(
      TimelineNormalFragment instance) {
    TimelineNormalFragment_MembersInjector.injectMTimelineController(instance, proTimelineControllerInterfaceProvider.get());
    TimelineNormalFragment_MembersInjector.injectMAuthenticationService(instance, provideAuthenticationServiceProvider.get());
    TimelineNormalFragment_MembersInjector.injectMUserController(instance, newUserControllerProvider.get());
    TimelineNormalFragment_MembersInjector.injectMScoopService(instance, proScoopServiceInterfaceProvider.get());
    TimelineNormalFragment_MembersInjector.injectNotificationInterface(instance, notificationInterfaceProvider.get());
    TimelineNormalFragment_MembersInjector.injectScoopControllerInterface(instance, proScoopControllerInterfaceProvider.get());
    TimelineNormalFragment_MembersInjector.injectSearchControllerInterface(instance, searchControllerProvider.get());
    TimelineNormalFragment_MembersInjector.injectExclusiveControllerInterface(instance, proExclusiveControllerInterfaceProvider.get());
    TimelineNormalFragment_MembersInjector.injectMNewCategoryControllerInterface(instance, proNewCategoryControllerInterfaceProvider.get());
    TimelineNormalFragment_MembersInjector.injectMNewHashtagControllerInterface(instance, proHashtagControllerInterfaceProvider.get());
    return instance;
  }

  /**
   * Uses the older category service, not the new category controller that TimelineNormalFragment
   * and WallFragment receive.
   */
  @CanIgnoreReturnValue
  private TopScooperFragment injectTopScooperFragment(TopScooperFragment instance) {
    TopScooperFragment_MembersInjector.injectMCategoryServiceInterface(instance, provideCategoryServiceInterfaceProvider.get());
    TopScooperFragment_MembersInjector.injectUserControllerInterface(instance, newUserControllerProvider.get());
    TopScooperFragment_MembersInjector.injectMAuthenticationServiceInterface(instance, provideAuthenticationServiceProvider.get());
    return instance;
  }

  /**
   * BaseActivity set plus a category service declared on TopScoopersActivity itself. That field is
   * set after the base fields.
   */
  @CanIgnoreReturnValue
  private TopScoopersActivity injectTopScoopersActivity(
      TopScoopersActivity instance) {
    BaseActivity_MembersInjector.injectMAuthenticationService(instance, provideAuthenticationServiceProvider.get());
    BaseActivity_MembersInjector.injectNotificationInterface(instance, notificationInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMScoopService(instance, proScoopServiceInterfaceProvider.get());
    BaseActivity_MembersInjector.injectScoopControllerInterface(instance, proScoopControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectExclusiveControllerInterface(instance, proExclusiveControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectUserControllerInterface(instance, newUserControllerProvider.get());
    BaseActivity_MembersInjector.injectMSwitchAccountService(instance, provideSwitchAccountServiceProvider.get());
    TopScoopersActivity_MembersInjector.injectMCategoryServiceInterface(instance, provideCategoryServiceInterfaceProvider.get());
    return instance;
  }

  /**
   * The only dependency is the search controller.
   */
  @CanIgnoreReturnValue
  private TopicsFragment injectTopicsFragment(TopicsFragment instance) {
    TopicsFragment_MembersInjector.injectSearchControllerInterface(instance, searchControllerProvider.get());
    return instance;
  }

  /**
   * BaseActivity set only, despite living in the video-editing package. It is not filled through
   * the camera injector.
   */
  @CanIgnoreReturnValue
  private TrimVideoActivity injectTrimVideoActivity(TrimVideoActivity instance) {
    BaseActivity_MembersInjector.injectMAuthenticationService(instance, provideAuthenticationServiceProvider.get());
    BaseActivity_MembersInjector.injectNotificationInterface(instance, notificationInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMScoopService(instance, proScoopServiceInterfaceProvider.get());
    BaseActivity_MembersInjector.injectScoopControllerInterface(instance, proScoopControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectExclusiveControllerInterface(instance, proExclusiveControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectUserControllerInterface(instance, newUserControllerProvider.get());
    BaseActivity_MembersInjector.injectMSwitchAccountService(instance, provideSwitchAccountServiceProvider.get());
    return instance;
  }

  /**
   * Sets the base fields first, then the activity's own fields.
   */
  @CanIgnoreReturnValue
  private TwitterUpdateMailOrPhoneActivity injectTwitterUpdateMailOrPhoneActivity(
      TwitterUpdateMailOrPhoneActivity instance) {
    BaseActivity_MembersInjector.injectMAuthenticationService(instance, provideAuthenticationServiceProvider.get());
    BaseActivity_MembersInjector.injectNotificationInterface(instance, notificationInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMScoopService(instance, proScoopServiceInterfaceProvider.get());
    BaseActivity_MembersInjector.injectScoopControllerInterface(instance, proScoopControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectExclusiveControllerInterface(instance, proExclusiveControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectUserControllerInterface(instance, newUserControllerProvider.get());
    BaseActivity_MembersInjector.injectMSwitchAccountService(instance, provideSwitchAccountServiceProvider.get());
    // The authentication and switch-account services are injected twice, once into the
    // BaseActivity fields and again into this activity's own fields. Each injection is a separate
    // get() call.
    TwitterUpdateMailOrPhoneActivity_MembersInjector.injectMAuthenticationService(instance, provideAuthenticationServiceProvider.get());
    // This is the only place the auth controller provider is used.
    TwitterUpdateMailOrPhoneActivity_MembersInjector.injectAuthControllerInterface(instance, authControllerProvider.get());
    TwitterUpdateMailOrPhoneActivity_MembersInjector.injectSwitchAccountService(instance, provideSwitchAccountServiceProvider.get());
    return instance;
  }

  /**
   * Payment controller plus authentication service. The payment controller is otherwise injected
   * only into SplashScreenActivity.
   */
  @CanIgnoreReturnValue
  private UpgradeAccountDialog injectUpgradeAccountDialog(
      UpgradeAccountDialog instance) {
    UpgradeAccountDialog_MembersInjector.injectPaymentControllerInterface(instance, paymentControllerProvider.get());
    UpgradeAccountDialog_MembersInjector.injectMAuthenticationService(instance, provideAuthenticationServiceProvider.get());
    return instance;
  }

  /**
   * BaseActivity set plus the activity's own user-controller field.
   */
  @CanIgnoreReturnValue
  private UploadLogoActivity injectUploadLogoActivity(
      UploadLogoActivity instance) {
    BaseActivity_MembersInjector.injectMAuthenticationService(instance, provideAuthenticationServiceProvider.get());
    BaseActivity_MembersInjector.injectNotificationInterface(instance, notificationInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMScoopService(instance, proScoopServiceInterfaceProvider.get());
    BaseActivity_MembersInjector.injectScoopControllerInterface(instance, proScoopControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectExclusiveControllerInterface(instance, proExclusiveControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectUserControllerInterface(instance, newUserControllerProvider.get());
    BaseActivity_MembersInjector.injectMSwitchAccountService(instance, provideSwitchAccountServiceProvider.get());
    // This user-controller field is distinct from the one set by BaseActivity_MembersInjector. It
    // is filled from a second get() call.
    UploadLogoActivity_MembersInjector.injectUserControllerInterface(instance, newUserControllerProvider.get());
    return instance;
  }

  /**
   * BaseActivity set only.
   */
  @CanIgnoreReturnValue
  private UserInfoActivity injectUserInfoActivity(UserInfoActivity instance) {
    BaseActivity_MembersInjector.injectMAuthenticationService(instance, provideAuthenticationServiceProvider.get());
    BaseActivity_MembersInjector.injectNotificationInterface(instance, notificationInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMScoopService(instance, proScoopServiceInterfaceProvider.get());
    BaseActivity_MembersInjector.injectScoopControllerInterface(instance, proScoopControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectExclusiveControllerInterface(instance, proExclusiveControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectUserControllerInterface(instance, newUserControllerProvider.get());
    BaseActivity_MembersInjector.injectMSwitchAccountService(instance, provideSwitchAccountServiceProvider.get());
    return instance;
  }

  /**
   * Receives both the old and new scoop types, both notification types, the search service and the
   * message controller. It is the only consumer of the search service provider and the message
   * controller provider.
   */
  @CanIgnoreReturnValue
  private WallFragment injectWallFragment(WallFragment instance) {
    WallFragment_MembersInjector.injectAuthenticationServiceInterface(instance, provideAuthenticationServiceProvider.get());
    WallFragment_MembersInjector.injectMUserController(instance, newUserControllerProvider.get());
    WallFragment_MembersInjector.injectSearchServiceInterface(instance, provideSearchServiceProvider.get());
    WallFragment_MembersInjector.injectNotificationInterface(instance, notificationInterfaceProvider.get());
    WallFragment_MembersInjector.injectScoopServiceInterface(instance, proScoopServiceInterfaceProvider.get());
    WallFragment_MembersInjector.injectScoopControllerInterface(instance, proScoopControllerInterfaceProvider.get());
    WallFragment_MembersInjector.injectNewCategoryControllerInterface(instance, proNewCategoryControllerInterfaceProvider.get());
    // Kept separate from notificationInterfaceProvider: this field takes
    // NotificationServiceInterface and the one above takes NotificationInterface. The two types
    // cannot be swapped.
    WallFragment_MembersInjector.injectNotificationServiceInterface(instance, prNotificationServiceInterfaceProvider.get());
    WallFragment_MembersInjector.injectMessageControllerInterface(instance, messageControllerProvider.get());
    return instance;
  }

  /**
   * The only dependency is the user controller.
   */
  @CanIgnoreReturnValue
  private YourProfileMenuDialog injectYourProfileMenuDialog(
      YourProfileMenuDialog instance) {
    YourProfileMenuDialog_MembersInjector.injectUserControllerInterface(instance, newUserControllerProvider.get());
    return instance;
  }

  /**
   * Scoop controller first, then user controller, each from its own get() call.
   */
  @CanIgnoreReturnValue
  private YourScoopMenuDialog injectYourScoopMenuDialog(
      YourScoopMenuDialog instance) {
    YourScoopMenuDialog_MembersInjector.injectScoopControllerInterface(instance, proScoopControllerInterfaceProvider.get());
    YourScoopMenuDialog_MembersInjector.injectUserControllerInterface(instance, newUserControllerProvider.get());
    return instance;
  }

  /**
   * BaseActivity set only.
   */
  @CanIgnoreReturnValue
  private YourWallActivity injectYourWallActivity(YourWallActivity instance) {
    BaseActivity_MembersInjector.injectMAuthenticationService(instance, provideAuthenticationServiceProvider.get());
    BaseActivity_MembersInjector.injectNotificationInterface(instance, notificationInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMScoopService(instance, proScoopServiceInterfaceProvider.get());
    BaseActivity_MembersInjector.injectScoopControllerInterface(instance, proScoopControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectExclusiveControllerInterface(instance, proExclusiveControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectUserControllerInterface(instance, newUserControllerProvider.get());
    BaseActivity_MembersInjector.injectMSwitchAccountService(instance, provideSwitchAccountServiceProvider.get());
    return instance;
  }

  /**
   * The public inject methods only delegate to the matching private method. Each returns nothing,
   * and the instance is changed in place.
   */
  @Override
  public void inject(SearchActivity activity) {
    injectSearchActivity(activity);
  }

  /**
   * Fills only the fields declared on BaseActivity. A subclass passed through this overload gets
   * none of its own or camera-level fields.
   */
  @Override
  public void inject(BaseActivity activity) {
    injectBaseActivity(activity);
  }

  @Override
  public void inject(ChangeEmailAddressActivity activity) {
    injectChangeEmailAddressActivity(activity);
  }

  @Override
  public void inject(ChangePasswordActivity activity) {
    injectChangePasswordActivity(activity);
  }

  @Override
  public void inject(ChatActivity activity) {
    injectChatActivity(activity);
  }

  @Override
  public void inject(ChatDetailActivity activity) {
    injectChatDetailActivity(activity);
  }

}
