/*
 * Receives the answer to each menu request as the affected user or scoop plus a success flag; only
 * deletion also has a callback that carries an ApplicationException.
 */
package app.com.myscoop.listeners;

import app.com.myscoop.models.Posts;
import app.com.myscoop.models.User;
import app.com.myscoop.services.common.ApplicationException;

/**
 * Outcome of each ICommonMenuRequest call. Calls may arrive off the main thread.
 */
public interface ICommonMenuRequestResult {
    void onBlockUserResult(User user, boolean isSuccess);

    void onDeleteScoopFailed(ApplicationException e);

    void onDeleteScoopResult(Posts posts, boolean isSuccess);

    void onFollowUserResult(User user, boolean isSuccess);

    void onHideScoopResult(Posts posts, boolean isSuccess);

    void onPinScoopResult(Posts posts, boolean isSuccess);

    void onReportScoopResult(Posts posts, boolean isSuccess);

    /**
     * Shares its name with the Posts overload, so a caller passing a bare null must cast it to
     * choose one.
     */
    void onReportScoopResult(User user, boolean isSuccess);
}
