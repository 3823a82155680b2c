/*
 * Fills ReportDialog's notificationService from a provider. The constructor or create stores the
 * provider, and each injectMembers call fetches one value and assigns it through the static
 * helper.
 */
package app.com.myscoop.dialogs;

import app.com.myscoop.services_new.notification_controller.NotificationInterface;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class ReportDialog_MembersInjector implements MembersInjector<ReportDialog> {
  private final Provider<NotificationInterface> notificationInterfaceProvider;

  public ReportDialog_MembersInjector(
      Provider<NotificationInterface> notificationInterfaceProvider) {
    this.notificationInterfaceProvider = notificationInterfaceProvider;
  }

  public static MembersInjector<ReportDialog> create(
      Provider<NotificationInterface> notificationInterfaceProvider) {
    return new ReportDialog_MembersInjector(notificationInterfaceProvider);
  }

  @Override
  public void injectMembers(ReportDialog instance) {
    // Calls get() on the provider once per injection.
    injectNotificationInterface(instance, notificationInterfaceProvider.get());
  }

  @InjectedFieldSignature("app.com.myscoop.dialogs.ReportDialog.notificationInterface")
  public static void injectNotificationInterface(ReportDialog instance,
      NotificationInterface notificationInterface) {
    instance.notificationService = notificationInterface;
  }
}
