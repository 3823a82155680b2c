/*
 * Fills the injected fields of an EditMissionActivity from nine providers. The constructor, or the
 * static create factory, stores the providers without resolving them. injectMembers then calls
 * get() on each one. Seven results go to the shared BaseActivity_MembersInjector setters for
 * fields declared on the base activity, and two go to the static setters below for fields of
 * EditMissionActivity itself. Every injectMembers call asks each provider again, so whether two
 * activities share an instance depends on how each provider is scoped.
 */
package app.com.myscoop.activities.mission;

import app.com.myscoop.activities.BaseActivity_MembersInjector;
import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services.authentication.SwitchAccountServiceInterface;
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

public final class EditMissionActivity_MembersInjector implements MembersInjector<EditMissionActivity>
{
    /**
     * One provider per injected field, held here and only resolved when injectMembers runs.
     */
    private final Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider;
    private final Provider<MissionControllerInterface> missionControllerInterfaceProvider;
    private final Provider<NotificationInterface> notificationInterfaceProvider;
    private final Provider<ScoopControllerInterface> scoopControllerInterfaceProvider;
    private final Provider<ScoopServiceInterface> mScoopServiceProvider;
    private final Provider<UserControllerInterface> userControllerInterfaceProvider;
    private final Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider;
    private final Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider;
    private final Provider<GoogleTransInterface> googleTransInterfaceProvider;
    
    /**
     * Parameters come in this order: the seven base-activity services first, then the two
     * EditMissionActivity services. create forwards its provider arguments positionally in the
     * same order.
     */
    public EditMissionActivity_MembersInjector(final Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider, final Provider<NotificationInterface> notificationInterfaceProvider, final Provider<ScoopServiceInterface> mScoopServiceProvider, final Provider<ScoopControllerInterface> scoopControllerInterfaceProvider, final Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider, final Provider<UserControllerInterface> userControllerInterfaceProvider, final Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider, final Provider<MissionControllerInterface> missionControllerInterfaceProvider, final Provider<GoogleTransInterface> googleTransInterfaceProvider) {
        this.mAuthenticationServiceProvider = mAuthenticationServiceProvider;
        this.notificationInterfaceProvider = notificationInterfaceProvider;
        this.mScoopServiceProvider = mScoopServiceProvider;
        this.scoopControllerInterfaceProvider = scoopControllerInterfaceProvider;
        this.exclusiveControllerInterfaceProvider = exclusiveControllerInterfaceProvider;
        this.userControllerInterfaceProvider = userControllerInterfaceProvider;
        this.mSwitchAccountServiceProvider = mSwitchAccountServiceProvider;
        this.missionControllerInterfaceProvider = missionControllerInterfaceProvider;
        this.googleTransInterfaceProvider = googleTransInterfaceProvider;
    }
    
    /**
     * Builds an injector from the nine providers, taken in constructor order.
     */
    public static MembersInjector<EditMissionActivity> create(final Provider<AuthenticationServiceInterface> provider, final Provider<NotificationInterface> provider2, final Provider<ScoopServiceInterface> provider3, final Provider<ScoopControllerInterface> provider4, final Provider<ExclusiveControllerInterface> provider5, final Provider<UserControllerInterface> provider6, final Provider<SwitchAccountServiceInterface> provider7, final Provider<MissionControllerInterface> provider8, final Provider<GoogleTransInterface> provider9) {
        return new EditMissionActivity_MembersInjector(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9);
    }
    
    @Override
    public void injectMembers(final EditMissionActivity editMissionActivity) {
        // Base-class fields are written first and the subclass fields last. A provider that throws
        // stops injection partway, leaving the earlier fields already set.
        BaseActivity_MembersInjector.injectMAuthenticationService(editMissionActivity, this.mAuthenticationServiceProvider.get());
        BaseActivity_MembersInjector.injectNotificationInterface(editMissionActivity, this.notificationInterfaceProvider.get());
        BaseActivity_MembersInjector.injectMScoopService(editMissionActivity, this.mScoopServiceProvider.get());
        BaseActivity_MembersInjector.injectScoopControllerInterface(editMissionActivity, this.scoopControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectExclusiveControllerInterface(editMissionActivity, this.exclusiveControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectUserControllerInterface(editMissionActivity, this.userControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectMSwitchAccountService(editMissionActivity, this.mSwitchAccountServiceProvider.get());
        // These two results go straight into fields declared on EditMissionActivity rather than
        // through the base-class injector.
        injectMissionControllerInterface(editMissionActivity, this.missionControllerInterfaceProvider.get());
        injectGoogleTransInterface(editMissionActivity, this.googleTransInterfaceProvider.get());
    }
    
    /**
     * Assigns the given translation service directly to the activity's translateService field, so
     * that field must be visible from this package.
     */
    @InjectedFieldSignature("app.com.myscoop.activities.mission.EditMissionActivity.googleTransInterface")
    public static void injectGoogleTransInterface(final EditMissionActivity editMissionActivity, final GoogleTransInterface translateService) {
        editMissionActivity.translateService = translateService;
    }
    
    /**
     * Assigns the given mission controller directly to the activity's missionController field, so
     * that field must be visible from this package.
     */
    @InjectedFieldSignature("app.com.myscoop.activities.mission.EditMissionActivity.missionControllerInterface")
    public static void injectMissionControllerInterface(final EditMissionActivity editMissionActivity, final MissionControllerInterface missionController) {
        editMissionActivity.missionController = missionController;
    }
}
