// Stands in for Firebase Storage: an upload, which copies a file into the storage folder.
package com.google.firebase.storage;

import android.app.Activity;
import android.app.ActivityThread;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Success and failure listeners run on the main thread, as do progress listeners, which get a
 * snapshot after each chunk; one added late first gets the latest snapshot.
 */
public class UploadTask extends Task<UploadTask.TaskSnapshot> {
    /**
     * Uploads run as local copies on a daemon thread pool and cannot be paused, resumed or
     * cancelled, all of which a Firebase Storage upload task supports.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "firebase-storage");
        thread.setDaemon(true);
        return thread;
    });

    private final Uri uri;
    private final File destination;
    private final TaskCompletionSource<TaskSnapshot> source = new TaskCompletionSource<>();
    private final Task<TaskSnapshot> task = source.getTask();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<OnProgressListener<? super TaskSnapshot>> progressListeners = new ArrayList<>();
    private TaskSnapshot latest;

    UploadTask(Uri uri, File destination) {
        this.uri = uri;
        this.destination = destination;
    }

    void start() {
        EXECUTOR.execute(() -> {
            try {
                copy();
            } catch (IOException e) {
                // Failure listeners get the raw IOException, whereas Firebase Storage reports
                // upload failures as a StorageException.
                source.setException(e);
            }
        });
    }

    private void copy() throws IOException {
        File file = null;
        InputStream in;
        if ("content".equals(uri.getScheme())) {
            in = ActivityThread.currentApplication().getContentResolver().openInputStream(uri);
        } else {
            file = new File(uri.getPath());
            in = new FileInputStream(file);
        }
        long total = file == null ? -1 : file.length();
        long transferred = 0;
        destination.getParentFile().mkdirs();
        try (InputStream input = in; OutputStream out = new FileOutputStream(destination)) {
            byte[] buffer = new byte[256 * 1024];
            int read;
            while ((read = input.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                transferred += read;
                progress(new TaskSnapshot(transferred, total));
            }
        }
        TaskSnapshot done = new TaskSnapshot(transferred, transferred);
        if (total != transferred) {
            progress(done);
        }
        source.setResult(done);
    }

    private void progress(TaskSnapshot snapshot) {
        synchronized (progressListeners) {
            latest = snapshot;
        }
        mainHandler.post(() -> {
            List<OnProgressListener<? super TaskSnapshot>> listeners;
            synchronized (progressListeners) {
                listeners = new ArrayList<>(progressListeners);
            }
            for (OnProgressListener<? super TaskSnapshot> listener : listeners) {
                listener.onProgress(snapshot);
            }
        });
    }

    public UploadTask addOnProgressListener(OnProgressListener<? super TaskSnapshot> listener) {
        TaskSnapshot snapshot;
        synchronized (progressListeners) {
            progressListeners.add(listener);
            snapshot = latest;
        }
        if (snapshot != null) {
            mainHandler.post(() -> listener.onProgress(snapshot));
        }
        return this;
    }

    @Override
    public UploadTask addOnSuccessListener(OnSuccessListener<? super TaskSnapshot> listener) {
        task.addOnSuccessListener(listener);
        return this;
    }

    @Override
    public UploadTask addOnSuccessListener(Executor executor, OnSuccessListener<? super TaskSnapshot> listener) {
        task.addOnSuccessListener(executor, listener);
        return this;
    }

    @Override
    public UploadTask addOnSuccessListener(Activity activity, OnSuccessListener<? super TaskSnapshot> listener) {
        task.addOnSuccessListener(activity, listener);
        return this;
    }

    @Override
    public UploadTask addOnFailureListener(OnFailureListener listener) {
        task.addOnFailureListener(listener);
        return this;
    }

    @Override
    public UploadTask addOnFailureListener(Executor executor, OnFailureListener listener) {
        task.addOnFailureListener(executor, listener);
        return this;
    }

    @Override
    public UploadTask addOnFailureListener(Activity activity, OnFailureListener listener) {
        task.addOnFailureListener(activity, listener);
        return this;
    }

    @Override
    public boolean isComplete() {
        return task.isComplete();
    }

    @Override
    public boolean isSuccessful() {
        return task.isSuccessful();
    }

    @Override
    public boolean isCanceled() {
        return task.isCanceled();
    }

    @Override
    public TaskSnapshot getResult() {
        return task.getResult();
    }

    @Override
    public <X extends Throwable> TaskSnapshot getResult(Class<X> exceptionType) throws X {
        return task.getResult(exceptionType);
    }

    @Override
    public Exception getException() {
        return task.getException();
    }

    /**
     * Carries only the two byte counts, whereas the Firebase snapshot also gives the upload's
     * metadata, task and storage reference.
     */
    public static class TaskSnapshot {
        private final long bytesTransferred;
        private final long totalByteCount;

        TaskSnapshot(long bytesTransferred, long totalByteCount) {
            this.bytesTransferred = bytesTransferred;
            this.totalByteCount = totalByteCount;
        }

        public long getBytesTransferred() {
            return bytesTransferred;
        }

        public long getTotalByteCount() {
            return totalByteCount;
        }
    }
}
