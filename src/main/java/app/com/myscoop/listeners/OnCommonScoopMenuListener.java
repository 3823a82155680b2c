package app.com.myscoop.listeners;

import app.com.myscoop.models.Posts;
import app.com.myscoop.models.User;

public interface OnCommonScoopMenuListener {
    void onBlockUser(User user);

    void onReportScoop(Posts scoop, long violationId);

    void onDeleteScoop(Posts scoop);

    void onFollowUser(User user);

    void onPinScoop(Posts scoop);

    void onHideScoop(Posts scoop);

    void onReportUser(User user, long violationId);
}
