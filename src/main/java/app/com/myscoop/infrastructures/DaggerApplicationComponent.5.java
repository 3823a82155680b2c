package app.com.myscoop.infrastructures;
import app.com.myscoop.activities.BaseActivity_MembersInjector;
import app.com.myscoop.activities.PostExclusiveActivity;
import app.com.myscoop.activities.PostExclusiveActivity_MembersInjector;
import app.com.myscoop.activities.PostScoopActivity1;
import app.com.myscoop.activities.PostScoopActivity1_MembersInjector;
import app.com.myscoop.activities.PostScoopActivity2;
import app.com.myscoop.activities.PostScoopActivity2_MembersInjector;
import app.com.myscoop.activities.PurchaseActivity;
import app.com.myscoop.activities.ReplyDetailActivity;
import app.com.myscoop.activities.ReplyDetailActivity_MembersInjector;
import app.com.myscoop.activities.ScoopDetailActivity_MembersInjector;
import app.com.myscoop.activities.camera.QuoteActivity;
import app.com.myscoop.activities.mission.PaymentInvoiceActivity;
import app.com.myscoop.activities.mission.PaymentInvoiceActivity_MembersInjector;
import app.com.myscoop.activities.mission.PaypalWebActivity;
import app.com.myscoop.activities.mission.PickALocationActivity;
import app.com.myscoop.activities.mission.PickALocationActivity_MembersInjector;
import app.com.myscoop.activities.mission.PrivateMissionActivity;
import app.com.myscoop.activities.mission.PrivateMissionActivity_MembersInjector;
import app.com.myscoop.activities.mission.ReleaseEarningActivity;
import app.com.myscoop.activities.mission.ReleaseEarningActivity_MembersInjector;
import app.com.myscoop.dialogs.RatingDialog;
import app.com.myscoop.dialogs.RatingDialog_MembersInjector;
import app.com.myscoop.fragments.PostCommonFragment;
import app.com.myscoop.fragments.PostCommonFragment_MembersInjector;
import app.com.myscoop.fragments.PostExclusiveFragment;
import app.com.myscoop.fragments.PostExclusiveFragment_MembersInjector;
import app.com.myscoop.fragments.PostMissionFragment;
import app.com.myscoop.fragments.PostMissionFragment_MembersInjector;
import app.com.myscoop.fragments.PostPublicFragment;
import app.com.myscoop.fragments.mission.PaymentsFragment;
import app.com.myscoop.fragments.mission.PaymentsFragment_MembersInjector;
import app.com.myscoop.fragments.mission.PublicMissionsFragment;
import app.com.myscoop.fragments.mission.PublicMissionsFragment_MembersInjector;
import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services.authentication.SwitchAccountServiceInterface;
import app.com.myscoop.services.category.CategoryServiceInterface;
import app.com.myscoop.services.comment.CommentServiceInterface;
import app.com.myscoop.services.payment.PaymentServiceInterface;
import app.com.myscoop.services.payment.V2PaymentServiceInterface;
import app.com.myscoop.services.scoop.ScoopServiceInterface;
import app.com.myscoop.services_new.exclusive_controller.ExclusiveControllerInterface;
import app.com.myscoop.services_new.mission_controller.MissionControllerInterface;
import app.com.myscoop.services_new.new_user_controller.UserControllerInterface;
import app.com.myscoop.services_new.notification_controller.NotificationInterface;
import app.com.myscoop.services_new.scoop_controller.ScoopControllerInterface;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import javax.inject.Provider;

/**
 * Implements ApplicationComponent by filling the injectable fields of each screen, fragment and
 * dialog from twelve shared providers. Every inject method returns the same object it was given,
 * so callers may ignore the result.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Each provider's get() runs once per injected field, on every injection. All twelve must be
   * assigned before any inject method runs, or get() throws NullPointerException.
   */
  private Provider<AuthenticationServiceInterface> provideAuthenticationServiceProvider;

  private Provider<CategoryServiceInterface> provideCategoryServiceInterfaceProvider;

  private Provider<ScoopServiceInterface> proScoopServiceInterfaceProvider;

  private Provider<ScoopControllerInterface> proScoopControllerInterfaceProvider;

  private Provider<ExclusiveControllerInterface> proExclusiveControllerInterfaceProvider;

  private Provider<MissionControllerInterface> proMissionControllerInterfaceProvider;

  private Provider<PaymentServiceInterface> paymentServiceInterfaceProvider;

  /**
   * This provider supplies V2PaymentServiceInterface; PaymentsFragment, PaymentInvoiceActivity and
   * ReleaseEarningActivity take their V2 service from it.
   */
  private Provider<V2PaymentServiceInterface> paymentDevServiceInterfaceProvider;

  private Provider<NotificationInterface> notificationInterfaceProvider;

  private Provider<SwitchAccountServiceInterface> provideSwitchAccountServiceProvider;

  /**
   * Within this class, ReplyDetailActivity is the only consumer of this provider.
   */
  private Provider<CommentServiceInterface> commentControllerProvider;

  private Provider<UserControllerInterface> newUserControllerProvider;

  /**
   * Sets the seven BaseActivity fields, then both payment services. The two services come from
   * different providers, so dropping either call leaves one field unset.
   */
  @CanIgnoreReturnValue
  private PaymentInvoiceActivity injectPaymentInvoiceActivity(PaymentInvoiceActivity instance) {
    BaseActivity_MembersInjector.injectMAuthenticationService(
        instance, provideAuthenticationServiceProvider.get());
    BaseActivity_MembersInjector.injectNotificationInterface(
        instance, notificationInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMScoopService(instance, proScoopServiceInterfaceProvider.get());
    BaseActivity_MembersInjector.injectScoopControllerInterface(
        instance, proScoopControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectExclusiveControllerInterface(
        instance, proExclusiveControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectUserControllerInterface(
        instance, newUserControllerProvider.get());
    BaseActivity_MembersInjector.injectMSwitchAccountService(
        instance, provideSwitchAccountServiceProvider.get());
    // The V1 payment service; the V2 one follows from the separate provider.
    PaymentInvoiceActivity_MembersInjector.injectPaymentServiceInterface(
        instance, paymentServiceInterfaceProvider.get());
    PaymentInvoiceActivity_MembersInjector.injectV2PaymentServiceInterface(
        instance, paymentDevServiceInterfaceProvider.get());
    return instance;
  }

  /**
   * Fills only the V2 payment service. No BaseActivity or PostCommonFragment fields are set here,
   * so any other field on this fragment stays unset.
   */
  @CanIgnoreReturnValue
  private PaymentsFragment injectPaymentsFragment(PaymentsFragment instance) {
    PaymentsFragment_MembersInjector.injectV2PaymentServiceInterface(
        instance, paymentDevServiceInterfaceProvider.get());
    return instance;
  }

  /**
   * Sets only the BaseActivity fields. A new injectable field declared on PaypalWebActivity stays
   * null unless a call for it is added here.
   */
  @CanIgnoreReturnValue
  private PaypalWebActivity injectPaypalWebActivity(PaypalWebActivity instance) {
    BaseActivity_MembersInjector.injectMAuthenticationService(
        instance, provideAuthenticationServiceProvider.get());
    BaseActivity_MembersInjector.injectNotificationInterface(
        instance, notificationInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMScoopService(instance, proScoopServiceInterfaceProvider.get());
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
   * Sets the BaseActivity fields, then the mission controller.
   */
  @CanIgnoreReturnValue
  private PickALocationActivity injectPickALocationActivity(PickALocationActivity instance) {
    BaseActivity_MembersInjector.injectMAuthenticationService(
        instance, provideAuthenticationServiceProvider.get());
    BaseActivity_MembersInjector.injectNotificationInterface(
        instance, notificationInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMScoopService(instance, proScoopServiceInterfaceProvider.get());
    BaseActivity_MembersInjector.injectScoopControllerInterface(
        instance, proScoopControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectExclusiveControllerInterface(
        instance, proExclusiveControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectUserControllerInterface(
        instance, newUserControllerProvider.get());
    BaseActivity_MembersInjector.injectMSwitchAccountService(
        instance, provideSwitchAccountServiceProvider.get());
    PickALocationActivity_MembersInjector.injectMissionControllerInterface(
        instance, proMissionControllerInterfaceProvider.get());
    return instance;
  }

  /**
   * Sets the four PostCommonFragment fields. The same four calls are repeated in each
   * PostCommonFragment-based inject method below, so a new field here must be added to all of
   * them.
   */
  @CanIgnoreReturnValue
  private PostCommonFragment injectPostCommonFragment(PostCommonFragment instance) {
    PostCommonFragment_MembersInjector.injectMCategoryService(
        instance, provideCategoryServiceInterfaceProvider.get());
    PostCommonFragment_MembersInjector.injectMAuthenticationService(
        instance, provideAuthenticationServiceProvider.get());
    PostCommonFragment_MembersInjector.injectMScoopServiceInterface(
        instance, proScoopServiceInterfaceProvider.get());
    PostCommonFragment_MembersInjector.injectExclusiveControllerInterface(
        instance, proExclusiveControllerInterfaceProvider.get());
    return instance;
  }

  /**
   * Runs three field sets in turn: the seven BaseActivity fields, the five ScoopDetailActivity
   * fields, then the category service. Scoop service, authentication, user controller, scoop
   * controller and notification are each fetched twice with separate get() calls. Whether the two
   * fields end up with one object depends on how each binding is scoped.
   */
  @CanIgnoreReturnValue
  private PostExclusiveActivity injectPostExclusiveActivity(PostExclusiveActivity instance) {
    BaseActivity_MembersInjector.injectMAuthenticationService(
        instance, provideAuthenticationServiceProvider.get());
    BaseActivity_MembersInjector.injectNotificationInterface(
        instance, notificationInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMScoopService(instance, proScoopServiceInterfaceProvider.get());
    BaseActivity_MembersInjector.injectScoopControllerInterface(
        instance, proScoopControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectExclusiveControllerInterface(
        instance, proExclusiveControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectUserControllerInterface(
        instance, newUserControllerProvider.get());
    BaseActivity_MembersInjector.injectMSwitchAccountService(
        instance, provideSwitchAccountServiceProvider.get());
    // The ScoopDetailActivity field set, shared with PurchaseActivity and ReplyDetailActivity.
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
    // The category service is this activity's only field beyond the base and ScoopDetailActivity
    // sets.
    PostExclusiveActivity_MembersInjector.injectMCategoryServiceInterface(
        instance, provideCategoryServiceInterfaceProvider.get());
    return instance;
  }

  /**
   * The PostCommonFragment fields, then a second ScoopServiceInterface field of the class's own.
   */
  @CanIgnoreReturnValue
  private PostExclusiveFragment injectPostExclusiveFragment(PostExclusiveFragment instance) {
    PostCommonFragment_MembersInjector.injectMCategoryService(
        instance, provideCategoryServiceInterfaceProvider.get());
    PostCommonFragment_MembersInjector.injectMAuthenticationService(
        instance, provideAuthenticationServiceProvider.get());
    PostCommonFragment_MembersInjector.injectMScoopServiceInterface(
        instance, proScoopServiceInterfaceProvider.get());
    PostCommonFragment_MembersInjector.injectExclusiveControllerInterface(
        instance, proExclusiveControllerInterfaceProvider.get());
    // A separate get() from the one above, so this field and the PostCommonFragment one are filled
    // independently.
    PostExclusiveFragment_MembersInjector.injectScoopServiceInterface(
        instance, proScoopServiceInterfaceProvider.get());
    return instance;
  }

  /**
   * The PostCommonFragment fields, then the mission controller.
   */
  @CanIgnoreReturnValue
  private PostMissionFragment injectPostMissionFragment(PostMissionFragment instance) {
    PostCommonFragment_MembersInjector.injectMCategoryService(
        instance, provideCategoryServiceInterfaceProvider.get());
    PostCommonFragment_MembersInjector.injectMAuthenticationService(
        instance, provideAuthenticationServiceProvider.get());
    PostCommonFragment_MembersInjector.injectMScoopServiceInterface(
        instance, proScoopServiceInterfaceProvider.get());
    PostCommonFragment_MembersInjector.injectExclusiveControllerInterface(
        instance, proExclusiveControllerInterfaceProvider.get());
    PostMissionFragment_MembersInjector.injectMissionControllerInterface(
        instance, proMissionControllerInterfaceProvider.get());
    return instance;
  }

  /**
   * Sets only the PostCommonFragment fields.
   */
  @CanIgnoreReturnValue
  private PostPublicFragment injectPostPublicFragment(PostPublicFragment instance) {
    PostCommonFragment_MembersInjector.injectMCategoryService(
        instance, provideCategoryServiceInterfaceProvider.get());
    PostCommonFragment_MembersInjector.injectMAuthenticationService(
        instance, provideAuthenticationServiceProvider.get());
    PostCommonFragment_MembersInjector.injectMScoopServiceInterface(
        instance, proScoopServiceInterfaceProvider.get());
    PostCommonFragment_MembersInjector.injectExclusiveControllerInterface(
        instance, proExclusiveControllerInterfaceProvider.get());
    return instance;
  }

  /**
   * The BaseActivity fields, then the class's own notification field.
   */
  @CanIgnoreReturnValue
  private PostScoopActivity1 injectPostScoopActivity1(PostScoopActivity1 instance) {
    BaseActivity_MembersInjector.injectMAuthenticationService(
        instance, provideAuthenticationServiceProvider.get());
    BaseActivity_MembersInjector.injectNotificationInterface(
        instance, notificationInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMScoopService(instance, proScoopServiceInterfaceProvider.get());
    BaseActivity_MembersInjector.injectScoopControllerInterface(
        instance, proScoopControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectExclusiveControllerInterface(
        instance, proExclusiveControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectUserControllerInterface(
        instance, newUserControllerProvider.get());
    BaseActivity_MembersInjector.injectMSwitchAccountService(
        instance, provideSwitchAccountServiceProvider.get());
    // Fetches the notification interface a second time, for the field declared by
    // PostScoopActivity1 itself.
    PostScoopActivity1_MembersInjector.injectNotificationInterface(
        instance, notificationInterfaceProvider.get());
    return instance;
  }

  /**
   * The BaseActivity fields, then the class's own authentication field.
   */
  @CanIgnoreReturnValue
  private PostScoopActivity2 injectPostScoopActivity2(PostScoopActivity2 instance) {
    BaseActivity_MembersInjector.injectMAuthenticationService(
        instance, provideAuthenticationServiceProvider.get());
    BaseActivity_MembersInjector.injectNotificationInterface(
        instance, notificationInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMScoopService(instance, proScoopServiceInterfaceProvider.get());
    BaseActivity_MembersInjector.injectScoopControllerInterface(
        instance, proScoopControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectExclusiveControllerInterface(
        instance, proExclusiveControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectUserControllerInterface(
        instance, newUserControllerProvider.get());
    BaseActivity_MembersInjector.injectMSwitchAccountService(
        instance, provideSwitchAccountServiceProvider.get());
    // A second authentication service fetch, for the field declared by PostScoopActivity2 itself.
    PostScoopActivity2_MembersInjector.injectMAuthenticationService(
        instance, provideAuthenticationServiceProvider.get());
    return instance;
  }

  /**
   * The BaseActivity fields, then the mission controller.
   */
  @CanIgnoreReturnValue
  private PrivateMissionActivity injectPrivateMissionActivity(PrivateMissionActivity instance) {
    BaseActivity_MembersInjector.injectMAuthenticationService(
        instance, provideAuthenticationServiceProvider.get());
    BaseActivity_MembersInjector.injectNotificationInterface(
        instance, notificationInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMScoopService(instance, proScoopServiceInterfaceProvider.get());
    BaseActivity_MembersInjector.injectScoopControllerInterface(
        instance, proScoopControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectExclusiveControllerInterface(
        instance, proExclusiveControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectUserControllerInterface(
        instance, newUserControllerProvider.get());
    BaseActivity_MembersInjector.injectMSwitchAccountService(
        instance, provideSwitchAccountServiceProvider.get());
    PrivateMissionActivity_MembersInjector.injectMissionControllerInterface(
        instance, proMissionControllerInterfaceProvider.get());
    return instance;
  }

  /**
   * Sets just the mission controller and authentication. Neither BaseActivity nor
   * PostCommonFragment fields apply here.
   */
  @CanIgnoreReturnValue
  private PublicMissionsFragment injectPublicMissionsFragment(PublicMissionsFragment instance) {
    PublicMissionsFragment_MembersInjector.injectMissionControllerInterface(
        instance, proMissionControllerInterfaceProvider.get());
    PublicMissionsFragment_MembersInjector.injectAuthenticationServiceInterface(
        instance, provideAuthenticationServiceProvider.get());
    return instance;
  }

  /**
   * The BaseActivity fields plus the ScoopDetailActivity set. It has no fields of its own, so
   * adding one means adding a call after the last line.
   */
  @CanIgnoreReturnValue
  private PurchaseActivity injectPurchaseActivity(PurchaseActivity instance) {
    BaseActivity_MembersInjector.injectMAuthenticationService(
        instance, provideAuthenticationServiceProvider.get());
    BaseActivity_MembersInjector.injectNotificationInterface(
        instance, notificationInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMScoopService(instance, proScoopServiceInterfaceProvider.get());
    BaseActivity_MembersInjector.injectScoopControllerInterface(
        instance, proScoopControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectExclusiveControllerInterface(
        instance, proExclusiveControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectUserControllerInterface(
        instance, newUserControllerProvider.get());
    BaseActivity_MembersInjector.injectMSwitchAccountService(
        instance, provideSwitchAccountServiceProvider.get());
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
    return instance;
  }

  /**
   * Sets only the BaseActivity fields.
   */
  @CanIgnoreReturnValue
  private QuoteActivity injectQuoteActivity(QuoteActivity instance) {
    BaseActivity_MembersInjector.injectMAuthenticationService(
        instance, provideAuthenticationServiceProvider.get());
    BaseActivity_MembersInjector.injectNotificationInterface(
        instance, notificationInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMScoopService(instance, proScoopServiceInterfaceProvider.get());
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
   * Sets authentication only; no other provider is used for dialogs.
   */
  @CanIgnoreReturnValue
  private RatingDialog injectRatingDialog(RatingDialog instance) {
    RatingDialog_MembersInjector.injectMAuthenticationServiceInterface(
        instance, provideAuthenticationServiceProvider.get());
    return instance;
  }

  /**
   * The BaseActivity fields, then the V2 payment service and a second authentication fetch for
   * ReleaseEarningActivity's own field.
   */
  @CanIgnoreReturnValue
  private ReleaseEarningActivity injectReleaseEarningActivity(ReleaseEarningActivity instance) {
    BaseActivity_MembersInjector.injectMAuthenticationService(
        instance, provideAuthenticationServiceProvider.get());
    BaseActivity_MembersInjector.injectNotificationInterface(
        instance, notificationInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMScoopService(instance, proScoopServiceInterfaceProvider.get());
    BaseActivity_MembersInjector.injectScoopControllerInterface(
        instance, proScoopControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectExclusiveControllerInterface(
        instance, proExclusiveControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectUserControllerInterface(
        instance, newUserControllerProvider.get());
    BaseActivity_MembersInjector.injectMSwitchAccountService(
        instance, provideSwitchAccountServiceProvider.get());
    ReleaseEarningActivity_MembersInjector.injectV2PaymentServiceInterface(
        instance, paymentDevServiceInterfaceProvider.get());
    ReleaseEarningActivity_MembersInjector.injectAuthenticationServiceInterface(
        instance, provideAuthenticationServiceProvider.get());
    return instance;
  }

  /**
   * The BaseActivity fields, the ScoopDetailActivity set, then the comment service, which no other
   * inject method uses.
   */
  @CanIgnoreReturnValue
  private ReplyDetailActivity injectReplyDetailActivity(ReplyDetailActivity instance) {
    BaseActivity_MembersInjector.injectMAuthenticationService(
        instance, provideAuthenticationServiceProvider.get());
    BaseActivity_MembersInjector.injectNotificationInterface(
        instance, notificationInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMScoopService(instance, proScoopServiceInterfaceProvider.get());
    BaseActivity_MembersInjector.injectScoopControllerInterface(
        instance, proScoopControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectExclusiveControllerInterface(
        instance, proExclusiveControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectUserControllerInterface(
        instance, newUserControllerProvider.get());
    BaseActivity_MembersInjector.injectMSwitchAccountService(
        instance, provideSwitchAccountServiceProvider.get());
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
    // The comment service comes from commentControllerProvider, whose type is
    // CommentServiceInterface.
    ReplyDetailActivity_MembersInjector.injectCommentServiceInterface(
        instance, commentControllerProvider.get());
    return instance;
  }
}
