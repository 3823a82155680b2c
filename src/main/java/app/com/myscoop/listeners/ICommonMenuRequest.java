package app.com.myscoop.listeners;

import app.com.myscoop.models.Posts;
import app.com.myscoop.models.User;

/**
 * Server requests behind the common scoop and profile menus: block, delete, follow, hide, pin
 * and report.
 */
public interface ICommonMenuRequest {
    void onRequestBlockUser(User user);

    void onRequestDeleteScoop(Posts scoop);

    void onRequestFollowUser(User user);

    void onRequestHideScoop(Posts scoop, boolean isDeleteScoop);

    void onRequestPinScoop(Posts scoop);

    void onRequestReportScoop(Posts post, long reportOption);

    void onRequestReportUser(User user, long reportOption);
}
