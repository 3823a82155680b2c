/*
 * Asynchronous facade over the notification endpoints: two counters, marking a notification seen,
 * and four click reports.
 */
package app.com.myscoop.services.notifications;

import app.com.myscoop.models.Total;

import bolts.Task;

import okhttp3.ResponseBody;

public interface NotificationServiceInterface {
    Task<Total> getCountMission();
    Task<Total> getCountExclusive();
    Task<ResponseBody> updateSeen(int seen_count, String uuid_seen);

    Task clickNotification();
    Task clickExclusive();
    Task clickMission();
    Task clickMessage();
}
