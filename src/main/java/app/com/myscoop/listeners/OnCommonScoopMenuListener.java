package app.com.myscoop.listeners;

import app.com.myscoop.models.Posts;
import app.com.myscoop.models.User;

/**
 * Actions picked in a scoop or profile menu. A report carries the chosen violation id.
 */
public interface OnCommonScoopMenuListener {
    void onBlockUser(User user);

    void onReportScoop(Posts scoop, long violationId);

    void onDeleteScoop(Posts scoop);

    void onFollowUser(User user);

    void onPinScoop(Posts scoop);

    void onHideScoop(Posts scoop);

    void onReportUser(User user, long violationId);
}
