/*
 * Asynchronous notification, settings and reporting operations. Every call except getReports
 * returns a Bolts Task; getReports returns the report categories already fetched.
 */
package app.com.myscoop.services_new.notification_controller;

import app.com.myscoop.models.Notification;
import app.com.myscoop.models.Report;
import app.com.myscoop.models.User;
import app.com.myscoop.models.setting.ServerTime;
import app.com.myscoop.services.report.ReportInfo;
import app.com.myscoop.services_new.scoop_controller.IsResult;

import bolts.Task;

import com.myscoopapp.sdklient.japiv2.SettingResponse;

import java.util.List;

public interface NotificationInterface {

    Task<List<Report>> getAllReportCategories();

    Task<List<Notification>> getNotification(int page, int size);

    List<Report> getReports();

    Task<ServerTime> getServerTime();

    /**
     * isSimpleGet chooses whether the fetched settings are also saved onto the current user.
     */
    Task<SettingResponse> getSettings(boolean isSimpleGet, User tmpRequest);

    Task<IsResult> report(ReportInfo reportInfo);
}
