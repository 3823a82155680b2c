/*
 * Fills the injectable fields of a MissionDetailActivity from fourteen providers held since
 * construction. injectMembers first hands seven provider values to BaseActivity_MembersInjector,
 * which sets the fields declared on the base activity, then passes seven more to this class's
 * static injectors, which set the activity's own fields. Four dependency types appear twice, once
 * for the base class and once for the subclass, so each of those pairs is two separate providers
 * and two separate get() calls. The constructor, create and the field order must stay aligned,
 * because same-typed providers can be swapped without any compile error.
 */
package app.com.myscoop.activities.mission;

import app.com.myscoop.activities.BaseActivity_MembersInjector;
import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services.authentication.SwitchAccountServiceInterface;
import app.com.myscoop.services.direction.GoogleServiceInterface;
import app.com.myscoop.services.direction.GoogleTransInterface;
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
 * Holds no state beyond the provider references, so one injector can fill any number of activity
 * instances, with each injectMembers call asking every provider again.
 */
public final class MissionDetailActivity_MembersInjector
        implements MembersInjector<MissionDetailActivity> {
    /**
     * Providers for fields on the base activity: this one and the next six are read only in the
     * first half of injectMembers.
     */
    private final Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider;

    private final Provider<NotificationInterface> notificationInterfaceProvider;

    private final Provider<ScoopServiceInterface> mScoopServiceProvider;

    private final Provider<ScoopControllerInterface> scoopControllerInterfaceProvider;

    private final Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider;

    private final Provider<UserControllerInterface> userControllerInterfaceProvider;

    private final Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider;

    /**
     * Providers for fields on MissionDetailActivity itself: this one and the following six feed
     * this class's static inject methods. Its type matches userControllerInterfaceProvider, so the
     * two are told apart only by position.
     */
    private final Provider<UserControllerInterface> userControllerInterfaceProvider2;

    private final Provider<ScoopServiceInterface> mScoopServiceProvider2;

    private final Provider<NotificationInterface> notificationInterfaceProvider2;

    private final Provider<ScoopControllerInterface> scoopControllerInterfaceProvider2;

    private final Provider<MissionControllerInterface> missionControllerInterfaceProvider;

    private final Provider<GoogleTransInterface> googleTransInterfaceProvider;

    private final Provider<GoogleServiceInterface> googleServiceInterfaceProvider;

    /**
     * Stores each provider without calling it, so no dependency is built until injectMembers runs.
     * Argument order is the contract: passing userControllerInterfaceProvider where
     * userControllerInterfaceProvider2 is expected still compiles, but it routes that value into
     * the other class's field.
     */
    public MissionDetailActivity_MembersInjector(
            Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider,
            Provider<NotificationInterface> notificationInterfaceProvider,
            Provider<ScoopServiceInterface> mScoopServiceProvider,
            Provider<ScoopControllerInterface> scoopControllerInterfaceProvider,
            Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider,
            Provider<UserControllerInterface> userControllerInterfaceProvider,
            Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider,
            Provider<UserControllerInterface> userControllerInterfaceProvider2,
            Provider<ScoopServiceInterface> mScoopServiceProvider2,
            Provider<NotificationInterface> notificationInterfaceProvider2,
            Provider<ScoopControllerInterface> scoopControllerInterfaceProvider2,
            Provider<MissionControllerInterface> missionControllerInterfaceProvider,
            Provider<GoogleTransInterface> googleTransInterfaceProvider,
            Provider<GoogleServiceInterface> googleServiceInterfaceProvider) {
        this.mAuthenticationServiceProvider = mAuthenticationServiceProvider;
        this.notificationInterfaceProvider = notificationInterfaceProvider;
        this.mScoopServiceProvider = mScoopServiceProvider;
        this.scoopControllerInterfaceProvider = scoopControllerInterfaceProvider;
        this.exclusiveControllerInterfaceProvider = exclusiveControllerInterfaceProvider;
        this.userControllerInterfaceProvider = userControllerInterfaceProvider;
        this.mSwitchAccountServiceProvider = mSwitchAccountServiceProvider;
        this.userControllerInterfaceProvider2 = userControllerInterfaceProvider2;
        this.mScoopServiceProvider2 = mScoopServiceProvider2;
        this.notificationInterfaceProvider2 = notificationInterfaceProvider2;
        this.scoopControllerInterfaceProvider2 = scoopControllerInterfaceProvider2;
        this.missionControllerInterfaceProvider = missionControllerInterfaceProvider;
        this.googleTransInterfaceProvider = googleTransInterfaceProvider;
        this.googleServiceInterfaceProvider = googleServiceInterfaceProvider;
    }

    /**
     * Static factory with the same parameter list as the constructor, forwarding every provider in
     * the same order.
     */
    public static MembersInjector<MissionDetailActivity> create(
            Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider,
            Provider<NotificationInterface> notificationInterfaceProvider,
            Provider<ScoopServiceInterface> mScoopServiceProvider,
            Provider<ScoopControllerInterface> scoopControllerInterfaceProvider,
            Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider,
            Provider<UserControllerInterface> userControllerInterfaceProvider,
            Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider,
            Provider<UserControllerInterface> userControllerInterfaceProvider2,
            Provider<ScoopServiceInterface> mScoopServiceProvider2,
            Provider<NotificationInterface> notificationInterfaceProvider2,
            Provider<ScoopControllerInterface> scoopControllerInterfaceProvider2,
            Provider<MissionControllerInterface> missionControllerInterfaceProvider,
            Provider<GoogleTransInterface> googleTransInterfaceProvider,
            Provider<GoogleServiceInterface> googleServiceInterfaceProvider) {
        return new MissionDetailActivity_MembersInjector(mAuthenticationServiceProvider,
                notificationInterfaceProvider, mScoopServiceProvider, scoopControllerInterfaceProvider,
                exclusiveControllerInterfaceProvider, userControllerInterfaceProvider, mSwitchAccountServiceProvider,
                userControllerInterfaceProvider2, mScoopServiceProvider2, notificationInterfaceProvider2,
                scoopControllerInterfaceProvider2, missionControllerInterfaceProvider, googleTransInterfaceProvider,
                googleServiceInterfaceProvider);
    }

    /**
     * Fills base-class fields before subclass fields, so the inherited values are already present
     * when the subclass's own values are set. Each line calls get() on its provider once, and
     * whether two calls return the same object depends on the provider's binding, not on this
     * method. For example, userControllerInterfaceProvider.get() lands in the base activity's
     * field and userControllerInterfaceProvider2.get() lands in userController9, and these may be
     * distinct objects.
     */
    @Override
    public void injectMembers(MissionDetailActivity instance) {
        BaseActivity_MembersInjector.injectMAuthenticationService(instance, mAuthenticationServiceProvider.get());
        BaseActivity_MembersInjector.injectNotificationInterface(instance, notificationInterfaceProvider.get());
        BaseActivity_MembersInjector.injectMScoopService(instance, mScoopServiceProvider.get());
        BaseActivity_MembersInjector.injectScoopControllerInterface(instance, scoopControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectExclusiveControllerInterface(instance, exclusiveControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectUserControllerInterface(instance, userControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectMSwitchAccountService(instance, mSwitchAccountServiceProvider.get());
        // From here on the targets are fields declared on MissionDetailActivity, set through the
        // static methods below.
        injectUserControllerInterface(instance, userControllerInterfaceProvider2.get());
        injectMScoopService(instance, mScoopServiceProvider2.get());
        injectNotificationInterface(instance, notificationInterfaceProvider2.get());
        injectScoopControllerInterface(instance, scoopControllerInterfaceProvider2.get());
        injectMissionControllerInterface(instance, missionControllerInterfaceProvider.get());
        injectGoogleTransInterface(instance, googleTransInterfaceProvider.get());
        injectGoogleServiceInterface(instance, googleServiceInterfaceProvider.get());
    }

    /**
     * Each static injector writes one field directly, so it needs field access from this package.
     * It can also be called on its own to set a single field, for instance with a test double. The
     * value is stored in userController9.
     */
    @InjectedFieldSignature("app.com.myscoop.activities.mission.MissionDetailActivity.userControllerInterface")
    public static void injectUserControllerInterface(MissionDetailActivity instance,
                                                     UserControllerInterface userControllerInterface) {
        instance.userController9 = userControllerInterface;
    }

    /**
     * Stores the scoop service in scoopService6, separately from the ScoopServiceInterface that
     * the base injector set earlier in injectMembers.
     */
    @InjectedFieldSignature("app.com.myscoop.activities.mission.MissionDetailActivity.mScoopService")
    public static void injectMScoopService(MissionDetailActivity instance,
                                           ScoopServiceInterface scoopServiceInterface) {
        instance.scoopService6 = scoopServiceInterface;
    }

    /**
     * Stores the value into notificationController without a null check, so a null argument is
     * written as is.
     */
    @InjectedFieldSignature("app.com.myscoop.activities.mission.MissionDetailActivity.notificationInterface")
    public static void injectNotificationInterface(MissionDetailActivity instance,
                                                   NotificationInterface notificationInterface) {
        instance.notificationController = notificationInterface;
    }

    /**
     * Sets scoopController6, the subclass's own ScoopControllerInterface reference, distinct from
     * the one held by the base class.
     */
    @InjectedFieldSignature("app.com.myscoop.activities.mission.MissionDetailActivity.scoopControllerInterface")
    public static void injectScoopControllerInterface(MissionDetailActivity instance,
                                                      ScoopControllerInterface scoopControllerInterface) {
        instance.scoopController6 = scoopControllerInterface;
    }

    /**
     * Sets missionController, whose provider is the only one of this type and is used once per
     * injectMembers call.
     */
    @InjectedFieldSignature("app.com.myscoop.activities.mission.MissionDetailActivity.missionControllerInterface")
    public static void injectMissionControllerInterface(MissionDetailActivity instance,
                                                        MissionControllerInterface missionControllerInterface) {
        instance.missionController = missionControllerInterface;
    }

    /**
     * This injector and the next are the last steps of injectMembers, setting googleTransService
     * and googleService respectively.
     */
    @InjectedFieldSignature("app.com.myscoop.activities.mission.MissionDetailActivity.googleTransInterface")
    public static void injectGoogleTransInterface(MissionDetailActivity instance,
                                                  GoogleTransInterface googleTransInterface) {
        instance.googleTransService = googleTransInterface;
    }

    @InjectedFieldSignature("app.com.myscoop.activities.mission.MissionDetailActivity.googleServiceInterface")
    public static void injectGoogleServiceInterface(MissionDetailActivity instance,
                                                    GoogleServiceInterface googleServiceInterface) {
        instance.googleService = googleServiceInterface;
    }
}
