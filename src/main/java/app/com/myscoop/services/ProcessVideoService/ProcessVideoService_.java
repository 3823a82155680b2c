/*
 * Makes ProcessVideoService one shared instance whose video and image methods never run on the
 * calling thread. getInstance_ builds it once from the application context and wires cacheService,
 * and every later call returns that same object. Each public override packs its arguments into a
 * BackgroundExecutor task and returns at once. The task then runs the parent's version of the same
 * method, so results reach the caller only through the IOnFinish or IPathCallback it passed. A
 * Throwable from that work is handed to the default uncaught exception handler.
 */
package app.com.myscoop.services.ProcessVideoService;

import android.content.Context;
import android.graphics.Bitmap;

import app.com.myscoop.interfaces.IPathCallback;
import app.com.myscoop.models.Events;
import app.com.myscoop.models.MusicItem;
import app.com.myscoop.models.Orientation;
import app.com.myscoop.models.VideoRecordInfo;
import app.com.myscoop.services.CacheService_;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Singleton subclass that fills the cache bean and sends each background method to the
 * background executor before running ProcessVideoService's own code.
 */
public final class ProcessVideoService_
    extends ProcessVideoService
{
    /**
     * Set by the first getInstance_ call; being private, it is assigned nowhere else, so it keeps
     * that instance for the life of the class.
     */
    private static ProcessVideoService_ instance_;
    /**
     * Always the application context when built through getInstance_, so the singleton keeps no
     * activity alive; init_ passes it on to CacheService_.
     */
    private Context context_;
    /**
     * Set only by the two-argument constructor; the singleton built in getInstance_ uses the
     * one-argument constructor, so there it stays null.
     */
    private Object rootFragment_;

    private ProcessVideoService_(Context context) {
        context_ = context;
    }

    private ProcessVideoService_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
    }

    /**
     * The first call builds and wires the instance, and later calls return it unchanged and ignore
     * their context argument. For example, a first call from an activity and a later call from a
     * service give the same object, bound to the application context taken on the first call.
     */
    public static ProcessVideoService_ getInstance_(Context context) {
        if (instance_ == null) {
            // The current view-change notifier is swapped for null while the bean is built, so
            // building it does not hook into whatever view is being set up at that moment; the old
            // notifier is restored right after.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new ProcessVideoService_(context.getApplicationContext());
            // init_ runs before instance_ is returned to this caller, so the returned object
            // already has cacheService set.
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    /**
     * Fills the inherited cacheService field with the shared CacheService_ instance, built from
     * the same application context.
     */
    private void init_() {
        this.cacheService = CacheService_.getInstance_(context_);
    }

    /**
     * Pattern shared by every override below: the arguments are captured as final locals, a task
     * is queued, and the method returns before any work starts.
     */
    @Override
    public void joinVideos2(final Events.IOnFinish action) {
        // The empty id, zero delay and empty serial give the task no id, no delay and no serial
        // queue. It starts as soon as an executor thread is free and may run alongside other tasks
        // from this class, so calling two methods in a row does not make them run in that order.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    // ProcessVideoService_.super reaches the parent's version of this method; a
                    // plain call to joinVideos2 would hit this override again and keep queueing
                    // new tasks without end.
                    ProcessVideoService_.super.joinVideos2(action);
                } catch (Throwable e) {
                    // Any Throwable, errors included, is passed to the process-wide default
                    // handler instead of being lost on the worker thread. This wrapper itself does
                    // not notify action in that case.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Queued like joinVideos2; isFastStart and action reach the parent unchanged once the task
     * runs, possibly after this call and others have already returned.
     */
    @Override
    public void joinVideos(final boolean isFastStart, final Events.IOnFinish action) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ProcessVideoService_.super.joinVideos(isFastStart, action);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * startTime and endTime travel as strings and are not checked here; whatever text is passed
     * reaches the parent unchanged, as does inputPath.
     */
    @Override
    public void trimVideo2(final String inputPath, final String startTime, final String endTime, final Events.IOnFinish action) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ProcessVideoService_.super.trimVideo2(inputPath, startTime, endTime, action);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * The list is captured by reference, not copied, so changes the caller makes to listPath after
     * this returns can still be seen when the task runs.
     */
    @Override
    public void joinVideosAndAddOverlay(final List<VideoRecordInfo> listPath, final boolean isSaving, final boolean isRotate, final String overlayVideoPath, final Events.IOnFinish action, final int fixRatio, final Orientation extendedOrientation) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ProcessVideoService_.super.joinVideosAndAddOverlay(listPath, isSaving, isRotate, overlayVideoPath, action, fixRatio, extendedOrientation);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * videoResultName, isSaving and action reach the parent unchanged; the work runs later on the
     * executor like every other override here.
     */
    @Override
    public void checkToAddMusic(final String videoResultName, final boolean isSaving, final Events.IOnFinish action) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ProcessVideoService_.super.checkToAddMusic(videoResultName, isSaving, action);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Even this is queued, so the call returns before the parent's code runs, and a Throwable
     * raised inside it goes to the same default handler as a failed video step.
     */
    @Override
    public void logErrorEventToServer(final String message) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ProcessVideoService_.super.logErrorEventToServer(message);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Queued without a serial, like BroadcastProcessingCompleted below; if both are called back to
     * back, the completed one can run before this one.
     */
    @Override
    public void BroadcastingProcessing(final Context context, final boolean isSaving) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ProcessVideoService_.super.BroadcastingProcessing(context, isSaving);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * The context passed here is held by the task until it runs, so an activity passed in stays
     * reachable at least that long.
     */
    @Override
    public void BroadcastProcessingCompleted(final Context context, final boolean isSaving) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ProcessVideoService_.super.BroadcastProcessingCompleted(context, isSaving);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Takes the same arguments as checkToAddMusic, but each is queued as its own task, so neither
     * waits for the other.
     */
    @Override
    public void addMusicController(final String videoResultName, final boolean isSaving, final Events.IOnFinish action) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ProcessVideoService_.super.addMusicController(videoResultName, isSaving, action);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * fixRatio and extendedOrientation are passed as in joinVideosAndAddOverlay; all six
     * arguments, including a null overlayVideoPath, reach the parent unchanged because nothing is
     * checked here.
     */
    @Override
    public void processVideoController(final int fixRatio, final Orientation extendedOrientation, final boolean isRot, final boolean isSaving, final String overlayVideoPath, final Events.IOnFinish action) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ProcessVideoService_.super.processVideoController(fixRatio, extendedOrientation, isRot, isSaving, overlayVideoPath, action);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * The argument order differs from addMusicController: action comes before isSaving here, and
     * the wrapper keeps that order when calling the parent.
     */
    @Override
    public void AddMusic(final String videoResultName, final MusicItem musicItem, final Events.IOnFinish action, final boolean isSaving) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ProcessVideoService_.super.AddMusic(videoResultName, musicItem, action, isSaving);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * path and isSaving are passed on unchanged; when the task runs depends on the executor, not
     * on the order in which earlier steps were called.
     */
    @Override
    public void finalStep(final boolean isSaving, final String path, final Events.IOnFinish action) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ProcessVideoService_.super.finalStep(isSaving, path, action);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * The caller learns of completion only through action, because the method returns nothing and
     * returns at once.
     */
    @Override
    public void rotateVideo(final String videoPath, final boolean isSaving, final Events.IOnFinish action) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ProcessVideoService_.super.rotateVideo(videoPath, isSaving, action);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * wavPathResult and videoResultName come after action, in the same order as the parent
     * signature, and are passed through as received.
     */
    @Override
    public void changeVoice(final String userRecorderPath, final Events.IOnFinish action, final String wavPathResult, final String videoResultName) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ProcessVideoService_.super.changeVoice(userRecorderPath, action, wavPathResult, videoResultName);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * userRecorderPath comes first and videoPath second, matching the parent; swapping them would
     * still compile, since both are String.
     */
    @Override
    public void replaceAudio(final String userRecorderPath, final String videoPath, final Events.IOnFinish action) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ProcessVideoService_.super.replaceAudio(userRecorderPath, videoPath, action);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Same argument shape as trimVideo and trimVideo2: the compiler cannot tell the three strings
     * apart, so only their order keeps the path separate from the times.
     */
    @Override
    public void trimVideoAndScale(final String videoPath, final String startTime, final String endTime, final Events.IOnFinish action) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ProcessVideoService_.super.trimVideoAndScale(videoPath, startTime, endTime, action);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Runs as a separate task from trimVideoAndScale, so two trims of the same path started
     * together may run at the same time on different threads.
     */
    @Override
    public void trimVideo(final String videoPath, final String startTime, final String endTime, final Events.IOnFinish action) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ProcessVideoService_.super.trimVideo(videoPath, startTime, endTime, action);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * The largest of three saveBitmap overloads. The compiler picks the overload from the argument
     * list, and each wrapper calls the parent overload with the same list, so the overloads never
     * route to one another.
     */
    @Override
    public void saveBitmap(final int fixRatio, final Bitmap bitmapPost, final boolean isPng, final String userDrawName, final boolean isFilter, final boolean isRotate, final Orientation extendedOrientation, final Context context, final IPathCallback action) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    // The Bitmap is held, not copied, until the task runs; recycling it on the
                    // caller's side before then would leave the parent with a recycled bitmap.
                    ProcessVideoService_.super.saveBitmap(fixRatio, bitmapPost, isPng, userDrawName, isFilter, isRotate, extendedOrientation, context, action);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Overload without the format, ratio or filter arguments; like the other two overloads, it
     * reports back through IPathCallback, not IOnFinish.
     */
    @Override
    public void saveBitmap(final Bitmap bitmapPost, final String userDrawName, final Context context, final IPathCallback action) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ProcessVideoService_.super.saveBitmap(bitmapPost, userDrawName, context, action);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Adds only isPng to the four-argument form and is otherwise queued and reports failures the
     * same way.
     */
    @Override
    public void saveBitmap(final Bitmap bitmapPost, final boolean isPng, final String userDrawName, final Context context, final IPathCallback action) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ProcessVideoService_.super.saveBitmap(bitmapPost, isPng, userDrawName, context, action);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Deletion is queued too, so the file at path may still exist when this returns; code that
     * writes to the same path right after can race with the delete.
     */
    @Override
    public void deleteMedia(final String path) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ProcessVideoService_.super.deleteMedia(path);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * The two floats follow userRecorderPath and videoPath respectively and are passed on without
     * any range check.
     */
    @Override
    public void merge2VideoSidebySide(final String userRecorderPath, final float audio1, final String videoPath, final float audio2, final boolean isFastStart, final Events.IOnFinish action) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ProcessVideoService_.super.merge2VideoSidebySide(userRecorderPath, audio1, videoPath, audio2, isFastStart, action);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Takes the same leading arguments as merge2VideoSidebySide, plus videoTimeLength, an int
     * passed through as given.
     */
    @Override
    public void putVideoInsideVideoLeftBottom(final String userRecorderPath, final float audio1, final String videoPath, final float audio2, final boolean isFastStart, final int videoTimeLength, final Events.IOnFinish action) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ProcessVideoService_.super.putVideoInsideVideoLeftBottom(userRecorderPath, audio1, videoPath, audio2, isFastStart, videoTimeLength, action);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Takes no volume values, unlike the two methods above; the two paths are captured and read
     * only when the task runs.
     */
    @Override
    public void putVideoIntoBackgroundPhotoFFMPEG(final String userRecorderPath, final String videoPath, final boolean isFastStart, final Events.IOnFinish action) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ProcessVideoService_.super.putVideoIntoBackgroundPhotoFFMPEG(userRecorderPath, videoPath, isFastStart, action);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * pitchAudio is a string that comes last, after action, and is passed on exactly as received.
     */
    @Override
    public void convertAnonymousVideo(final String userRecorderPath, final Events.IOnFinish action, final String pitchAudio) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ProcessVideoService_.super.convertAnonymousVideo(userRecorderPath, action, pitchAudio);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * width, height, x and y are plain ints with no bounds check here, so a crop box outside the
     * video reaches the parent as given.
     */
    @Override
    public void cropVideoFFMPEG(final String videoPath, final boolean isFastStart, final int width, final int height, final int x, final int y, final Events.IOnFinish action) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ProcessVideoService_.super.cropVideoFFMPEG(videoPath, isFastStart, width, height, x, y, action);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * w and h come before isFastStart, the reverse of cropVideoFFMPEG, where the flag comes first.
     */
    @Override
    public void resizeVideo(final String userRecorderPath, final int w, final int h, final boolean isFastStart, final int videoTimeLength, final Events.IOnFinish action) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ProcessVideoService_.super.resizeVideo(userRecorderPath, w, h, isFastStart, videoTimeLength, action);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * isPortrait is a single flag chosen by the caller; this wrapper passes it on without looking
     * at the video.
     */
    @Override
    public void blur2VideoSideThenResize(final String videoPath, final boolean isPortrait, final boolean isFastStart, final int videoTimeLength, final Events.IOnFinish action) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ProcessVideoService_.super.blur2VideoSideThenResize(videoPath, isPortrait, isFastStart, videoTimeLength, action);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Both the video and the GIF are given only by path, so the files must still exist when the
     * task runs, not just when this is called.
     */
    @Override
    public void addGifToVideo(final String videoPath, final String gifPath, final boolean isFastStart, final Events.IOnFinish action) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ProcessVideoService_.super.addGifToVideo(videoPath, gifPath, isFastStart, action);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * fontPath is likewise read only when the task runs; as with every override here, a failure
     * goes to the default uncaught handler, and this wrapper does not report it through action.
     */
    @Override
    public void addTimeCodeToVideo(final String videoPath, final String fontPath, final boolean isFastStart, final Events.IOnFinish action) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ProcessVideoService_.super.addTimeCodeToVideo(videoPath, fontPath, isFastStart, action);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }
}
