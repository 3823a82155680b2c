/*
 * Runs each overridden operation away from the caller's thread and then calls the superclass
 * implementation, which does the real work. Storage, database, token and upload calls are queued
 * on the background executor with zero delay. The two error-display calls are posted to the main
 * thread. Every wrapper copies its arguments into final locals for the task, so each call returns
 * before its work starts and gives the caller no result. One shared instance, bound to the
 * application context, is handed out by the static accessor.
 */
package app.com.myscoop.services.UploadService;

import android.content.Context;
import android.net.Uri;

import app.com.myscoop.interfaces.FirebaseAuthenticationInterface;
import app.com.myscoop.interfaces.UploadSuccessInterface;
import app.com.myscoop.services.authentication.AuthenticationServiceInterface;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GoogleService_
    extends GoogleService
{
    /**
     * The shared instance, assigned only by getInstance_ and only while it is still null.
     */
    private static GoogleService_ instance_;
    /**
     * Always the application context in the shared instance, so the singleton keeps no reference
     * to the caller's own context.
     */
    private Context context;
    private Object rootFragment;

    private GoogleService_(Context context) {
        this.context = context;
    }

    private GoogleService_(Context context, Object rootFragment) {
        this.context = context;
        this.rootFragment = rootFragment;
    }

    /**
     * Builds the instance lazily on first use; later calls return the same object and ignore their
     * context argument.
     */
    public static GoogleService_ getInstance_(Context context) {
        if (instance_ == null) {
            // Sets the active view-change notifier to null for the duration of init_ and restores
            // the saved one afterwards, so the caller's notifier is left as it was.
            OnViewChangedNotifier onViewChangedNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new GoogleService_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        }
        return instance_;
    }

    /**
     * Empty: the instance needs no setup beyond the context captured in the constructor.
     */
    private void init_() {
    }

    /**
     * Deletes the draft record with this id on a background thread; the call returns at once.
     */
    void deleteDBDraftId(final long id, final Context context) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            public void execute() {
                try {
                    GoogleService_.super.deleteDBDraftId(id, context);
                } catch (Throwable e) {
                    // Any Throwable from the superclass call, errors included, is handed with the
                    // worker thread to the default uncaught-exception handler; every background
                    // wrapper below repeats this pattern.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    void deleteDBItem(final String path, final Context context) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            public void execute() {
                try {
                    GoogleService_.super.deleteDBItem(path, context);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    void deleteFile(final String path, final Context context) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            public void execute() {
                try {
                    GoogleService_.super.deleteFile(path, context);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * The listener goes to the superclass unchanged, and that call runs on the background thread.
     */
    void newFireBaseToken(final FirebaseAuthenticationInterface listener) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            public void execute() {
                try {
                    GoogleService_.super.newFireBaseToken(listener);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Runs the superclass's failure notice on the main thread with no delay, so background tasks
     * like the ones above can call it.
     */
    void showAuthenticationFailed() {
        Runnable runnable = new Runnable() {
            public void run() {
                GoogleService_.super.showAuthenticationFailed();
            }
        };
        
        UiThreadExecutor.runTask("", runnable, 0L);
    }

    void showErrorUpload(final Context context) {
        Runnable runnable = new Runnable() {
            public void run() {
                GoogleService_.super.showErrorUpload(context);
            }
        };
        
        UiThreadExecutor.runTask("", runnable, 0L);
    }

    /**
     * Queues the avatar or cover upload; againNumber and both listeners are forwarded unchanged,
     * so retry counting and the success callback belong to the superclass.
     */
    public void uploadAvatarOrCover(final String filePath, final String fileName, final Context context, final String userId, final AuthenticationServiceInterface authenticationServiceInterface, final UploadSuccessInterface uploadSuccessInterface, final int againNumber) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            public void execute() {
                try {
                    GoogleService_.super.uploadAvatarOrCover(filePath, fileName, context, userId, authenticationServiceInterface, uploadSuccessInterface, againNumber);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * The task runs after this method returns, so the context and the authentication service
     * passed in stay referenced until it finishes.
     */
    public void uploadFile(final String filePath, final String fileName, final Context appContext, final boolean isExclusive, final boolean isSendProgressUploading, final String userId, final int templateId, final AuthenticationServiceInterface authenticationServiceInterface, final boolean isGallery, final int againNumber, final int scoop_type) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            public void execute() {
                try {
                    GoogleService_.super.uploadFile(filePath, fileName, appContext, isExclusive, isSendProgressUploading, userId, templateId, authenticationServiceInterface, isGallery, againNumber, scoop_type);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Queues the whole list as one background task; the list is captured by reference, so the
     * superclass sees any changes the caller makes before the task runs.
     */
    public void uploadFiles(final List<String> listFileName, final Context cont, final boolean isExclusive, final String userId, final int templateId, final AuthenticationServiceInterface authenticationServiceInterface, final int againNumber, final int scoop_type) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            public void execute() {
                try {
                    GoogleService_.super.uploadFiles(listFileName, cont, isExclusive, userId, templateId, authenticationServiceInterface, againNumber, scoop_type);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public void uploadMissionHeader(final String filePath, final String fileName, final Context context, final UploadSuccessInterface uploadSuccessInterface) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            public void execute() {
                try {
                    GoogleService_.super.uploadMissionHeader(filePath, fileName, context, uploadSuccessInterface);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Unlike the other uploads, the logo source is a Uri rather than a path string; it is
     * forwarded as is.
     */
    public void uploadPartnerLogo(final Uri filePath, final String fileName, final Context context, final UploadSuccessInterface uploadSuccessInterface) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            public void execute() {
                try {
                    GoogleService_.super.uploadPartnerLogo(filePath, fileName, context, uploadSuccessInterface);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * No listener argument exists here, so this wrapper gives callers no completion signal.
     */
    public void uploadPhoto(final String filePath, final String fileName, final Context context) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            public void execute() {
                try {
                    GoogleService_.super.uploadPhoto(filePath, fileName, context);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }
}
