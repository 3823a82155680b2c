package app.com.myscoop.commons;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import app.com.myscoop.R;

/**
 * Hands one media file to the system DownloadManager as soon as it is created. The file goes to
 * the public Downloads folder under the URL's last path segment.
 */
public class DownloadTask {

    public DownloadTask(Context context, String url) {
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, uri.getLastPathSegment());
        ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
        Toast.makeText(context, context.getString(R.string.download_start), Toast.LENGTH_SHORT).show();
    }
}
