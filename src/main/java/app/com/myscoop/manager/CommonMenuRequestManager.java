/*
 * Runs the actions of a shared post and user menu against backend services and passes each outcome
 * to a result listener. Each request method checks that its service exists and then starts an
 * AsyncTask. The background work only issues the Bolts call and attaches a continuation. When the
 * returned Task completes, that continuation calls the matching ICommonMenuRequestResult method,
 * with success taken as !task.isFaulted(). Results are not guaranteed to arrive on the main
 * thread, so the listener must switch threads itself. Hiding differs from the rest: it reports
 * success first and never inspects the request's outcome.
 */
package app.com.myscoop.manager;

import android.os.AsyncTask;

import app.com.myscoop.listeners.ICommonMenuRequest;
import app.com.myscoop.listeners.ICommonMenuRequestResult;
import app.com.myscoop.models.MessageReponse;
import app.com.myscoop.models.Posts;
import app.com.myscoop.models.User;
import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services.common.ApplicationException;
import app.com.myscoop.services.report.ReportInfo;
import app.com.myscoop.services.scoop.ScoopServiceInterface;
import app.com.myscoop.services_new.new_user_controller.UserControllerInterface;
import app.com.myscoop.services_new.notification_controller.NotificationInterface;
import app.com.myscoop.services_new.scoop_controller.IsResult;

import bolts.Continuation;
import bolts.Task;

public class CommonMenuRequestManager implements ICommonMenuRequest {
    /**
     * Any of the four services may be null, in which case the matching requests do nothing and no
     * result callback fires. The result listener is dereferenced in every continuation without a
     * null check, so it must be non-null.
     */
    AuthenticationServiceInterface mAuthenticationService;
    UserControllerInterface userControllerInterface;
    NotificationInterface notificationInterface;
    ScoopServiceInterface mScoopService;
    ICommonMenuRequestResult iCommonMenuRequestResult;

    public CommonMenuRequestManager(AuthenticationServiceInterface mAuthenticationService,
                                    UserControllerInterface userControllerInterface,
                                    NotificationInterface notificationInterface,
                                    ScoopServiceInterface mScoopService,
                                    ICommonMenuRequestResult iCommonMenuRequestResult) {
        this.mAuthenticationService = mAuthenticationService;
        this.userControllerInterface = userControllerInterface;
        this.notificationInterface = notificationInterface;
        this.mScoopService = mScoopService;
        this.iCommonMenuRequestResult = iCommonMenuRequestResult;

    }

    @Override
    public void onRequestBlockUser(User user) {
        if(mAuthenticationService != null) {
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... voids) {
                    // The numeric id is turned into a String by concatenation (42 becomes "42"),
                    // because this service takes string ids. followUser below takes the id as is.
                    mAuthenticationService.blockUser(user.getId() + "").continueWith(new Continuation<MessageReponse, Void>() {
                        @Override
                        public Void then(Task<MessageReponse> task) throws Exception {
                            // Reports true unless the task ended with an error. The user object is
                            // passed back so the listener knows which row to update.
                            iCommonMenuRequestResult.onBlockUserResult(user, !task.isFaulted());
                            return null;
                        }
                    });
                    return null;
                }
            }.execute();
        }
    }

    @Override
    public void onRequestDeleteScoop(Posts scoop) {
        if(mScoopService != null) {
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... voids) {
                    // Deletion has a separate failure callback instead of a boolean result.
                    mScoopService.deleteScoop(scoop.getId() + "").continueWith(new Continuation<Void, Void>() {
                        @Override
                        public Void then(Task<Void> task) throws Exception {
                            if(task.isFaulted()) {
                                // Relies on the service failing with an ApplicationException; the
                                // cast is unchecked.
                                iCommonMenuRequestResult.onDeleteScoopFailed((ApplicationException) task.getError());
                            } else {
                                iCommonMenuRequestResult.onDeleteScoopResult(scoop, true);
                            }

                            return null;
                        }
                    });
                    return null;
                }
            }.execute();
        }
    }

    @Override
    public void onRequestFollowUser(User user) {
        if(userControllerInterface != null) {
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... voids) {
                    userControllerInterface.followUser(user.getId()).continueWith(new Continuation<IsResult, Void>() {
                        @Override
                        public Void then(Task<IsResult> task) throws Exception {
                            iCommonMenuRequestResult.onFollowUserResult(user, !task.isFaulted());
                            return null;
                        }
                    });
                    return null;
                }
            }.execute();
        }
    }

    @Override
    public void onRequestHideScoop(Posts scoop, boolean isDeleteScoop) {
        // The UI is told before any network call is made, so the post disappears at once even if
        // the service is null or the request later fails. isDeleteScoop only chooses which result
        // callback is used.
        if(isDeleteScoop) {
            iCommonMenuRequestResult.onDeleteScoopResult(scoop, true);
        } else {
            iCommonMenuRequestResult.onHideScoopResult(scoop, true);
        }

        if(mScoopService != null) {
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... voids) {
                    mScoopService.hideScoop(scoop.getId() + "").continueWith(new Continuation<Void, Void>() {
                        @Override
                        public Void then(Task<Void> task) throws Exception {
                            // The outcome of the hide request is discarded; no failure is ever
                            // reported.
                            return null;
                        }
                    });
                    return null;
                }
            }.execute();
        }
    }

    @Override
    public void onRequestPinScoop(Posts scoop) {
        if(mAuthenticationService != null) {
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... voids) {
                    // Pinning is sent as addPortfolio on the authentication service, not on the
                    // scoop service.
                    mAuthenticationService.addPortfolio(scoop.getId() + "").continueWith(new Continuation<Void, Void>() {
                        @Override
                        public Void then(Task<Void> task) throws Exception {
                            iCommonMenuRequestResult.onPinScoopResult(scoop, !task.isFaulted());
                            return null;
                        }
                    });
                    return null;
                }
            }.execute();
        }
    }

    @Override
    public void onRequestReportScoop(Posts post, long reportOption) {
        if(notificationInterface != null) {
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... voids) {
                    // Uses the same report call as onRequestReportUser; only the leading constant
                    // (1 here, 2 there) and the source of the id differ.
                    notificationInterface.report(new ReportInfo(1, post.getId(), reportOption)).continueWith(new Continuation<IsResult, Void>() {
                        @Override
                        public Void then(Task<IsResult> task) throws Exception {
                            iCommonMenuRequestResult.onReportScoopResult(post, !task.isFaulted());
                            return null;
                        }
                    });
                    return null;
                }
            }.execute();
        }
    }

    @Override
    public void onRequestReportUser(User user, long reportOption) {
        if(notificationInterface != null) {
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... voids) {
                    notificationInterface.report(new ReportInfo(2, user.getId(), reportOption)).continueWith(new Continuation<IsResult, Void>() {
                        @Override
                        public Void then(Task<IsResult> task) throws Exception {
                            // Overload resolution picks the User version of onReportScoopResult,
                            // which sends the user-report broadcast.
                            iCommonMenuRequestResult.onReportScoopResult(user, !task.isFaulted());
                            return null;
                        }
                    });
                    return null;
                }
            }.execute();
        }
    }
}
