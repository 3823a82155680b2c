/*
 * Downloads a video in the background and records where it was saved. As an IntentService it
 * handles each start intent on a worker thread, one at a time. onHandleIntent reads the url and
 * path extras, and downloadData streams the url into a new .mp4 file under path. It then stores
 * the file's absolute path in preferences keyed by the url, where AAH_Utils.isVideoDownloaded
 * finds it.
 */
package app.com.myscoop.autoplay;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;

public class AAH_DownloadService extends IntentService {

    public AAH_DownloadService() {
        super(AAH_DownloadService.class.getName());
    }

    private boolean downloadData(String url, String path) {
        try {
            File root = new File(path);
            if (!root.exists()) {
                root.mkdir();
            }

            // The file is named after the current time in milliseconds, so repeated downloads of
            // one url produce separate files.
            File output = new File(root, (new Date().getTime()) + ".mp4");
            if (!output.exists()) {
                output.createNewFile();
            }

            URL videoUrl = new URL(url);
            HttpURLConnection connection = (HttpURLConnection) videoUrl.openConnection();
            InputStream is = null;
            try {
                connection.setRequestMethod("GET");
                connection.connect();
                FileOutputStream fos = new FileOutputStream(output);
                try {
                    is = connection.getInputStream();

                    byte[] buffer = new byte[1024];
                    int bytesRead = 0;
                    // read returns -1 at the end of the stream, which ends the loop. Each chunk of
                    // up to 1024 bytes is written as it is read.
                    while ((bytesRead = is.read(buffer)) > 0) {
                        fos.write(buffer, 0, bytesRead);
                    }
                } finally {
                    fos.close();
                }
            } finally {
                if (is != null) {
                    is.close();
                }
                connection.disconnect();
            }

            // Remember where the video for this url was stored
            AAH_Utils.saveString(getApplicationContext(), url, output.getAbsolutePath());

            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String url = intent.getStringExtra("url");
        String path = intent.getStringExtra("path");
        // A null or empty url is ignored, and the boolean result of the download is discarded.
        if (!TextUtils.isEmpty(url)) {
            downloadData(url, path);
        }
    }
}
