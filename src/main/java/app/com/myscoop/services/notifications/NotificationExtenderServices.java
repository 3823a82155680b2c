/*
 * Hooks into OneSignal's notification processing; returning false lets OneSignal display each
 * incoming notification as it normally would.
 */
package app.com.myscoop.services.notifications;

import com.onesignal.NotificationExtenderService;
import com.onesignal.OSNotificationReceivedResult;

public class NotificationExtenderServices extends NotificationExtenderService {
    @Override
    protected boolean onNotificationProcessing(OSNotificationReceivedResult receivedResult) {
        return false;
    }
}
