/*
 * Base activity for the video-trimming screens: it declares callback interfaces for finished work,
 * lists of result paths and single extracted frames. It also provides helpers that delete the
 * frame folder under the app or shared storage root and read a video's duration in whole seconds.
 */
package app.com.myscoop.activities.EditVideoPhotos;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;

import app.com.myscoop.activities.BaseActivity;
import app.com.myscoop.commons.Constants;
import app.com.myscoop.utils.CameraConstants;

import java.io.File;
import java.util.List;

public class BaseTrimVideo extends BaseActivity {
    public interface finishedInterface {
        void finished();
    }

    public interface completedInterface {
        void onCompleted(List<String> paths);
    }

    public interface completeGetFrameInterface {
        void onCompleted(Bitmap bitmap);
    }


    /**
     * Depth-first delete: children are removed before their directory, because a directory can
     * only be deleted once it is empty.
     */
    void deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory())
            for (File child : fileOrDirectory.listFiles())
                deleteRecursive(child);

        fileOrDirectory.delete();

    }

    public void clearAllFrames() {
        // Builds the root the same way as the crop screen: the app's external files directory when
        // CameraConstants.isInternal is set, otherwise shared external storage, with FRAME_PATH
        // appended.
        String filePath = (CameraConstants.isInternal ? getApplicationContext().getExternalFilesDir("") : Environment.getExternalStorageDirectory()) + Constants.FRAME_PATH;
        File filedel = new File(filePath);
        deleteRecursive(filedel);

    }

    public int getVideoLength(String path) {
        long timeInMilliseconds = 0;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(this, Uri.parse(path));
            String duration =
                    retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // The duration metadata is in milliseconds; a missing value or a parse failure drops
            // into the catch block and the method returns 0.
            timeInMilliseconds = Long.parseLong(duration);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // Released in finally so the retriever is freed on both paths; a failure during
                // release is only logged.
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Integer division truncates, for example 125900 ms gives 125 seconds; a result above
        // Integer.MAX_VALUE would wrap on the int cast.
        return (int) (timeInMilliseconds / 1000);
    }
}
