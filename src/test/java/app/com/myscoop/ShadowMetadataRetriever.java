/*
 * Robolectric shadow for MediaMetadataRetriever that answers the length, audio, video size,
 * rotation, artist and title keys by running ffprobe on the file. The setDataSource overrides keep
 * Robolectric's own handling, record the file path and drop the cached probe result.
 * extractMetadata reads the cached ffprobe JSON through the null-tolerant helpers child, string
 * and stream and passes any other key to Robolectric. probe() runs ffprobe at most once per data
 * source; with no path or a failed run it keeps an empty object, so every key answers null.
 */
package app.com.myscoop;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Stands in for Android's media metadata reader, which Robolectric answers only with values a test
 * registered: the keys the app reads (length, audio, video size and rotation, artist, title) come
 * from Debian's ffprobe run on the file. Frames stay Robolectric's.
 */
@Implements(MediaMetadataRetriever.class)
public class ShadowMetadataRetriever extends ShadowMediaMetadataRetriever {
    private String path;
    private JsonObject probe;

    @Implementation
    @Override
    protected void setDataSource(String path) {
        // super is still called so Robolectric's registered data and frames keep working for this
        // source.
        super.setDataSource(path);
        this.path = path;
        // Clearing the cache makes the next lookup probe the new file.
        probe = null;
    }

    /** A file path or file: URI; other sources have no file for ffprobe. */
    @Implementation
    @Override
    protected void setDataSource(Context context, Uri uri) {
        super.setDataSource(context, uri);
        // A null scheme is a plain path; any other scheme leaves path null, so no probe is run and
        // the keys above answer null.
        path = uri.getScheme() == null || uri.getScheme().equals("file") ? uri.getPath() : null;
        probe = null;
    }

    @Implementation
    @Override
    protected String extractMetadata(int keyCode) {
        // Both lookups read the cached probe, so ffprobe is not run again for each key.
        JsonObject format = child(probe(), "format");
        JsonObject video = stream("video");
        switch (keyCode) {
            case MediaMetadataRetriever.METADATA_KEY_DURATION:
                String seconds = string(format, "duration");
                // ffprobe gives seconds as decimal text, Android milliseconds: "12.3456" becomes
                // 12345.6, rounded to 12346.
                return seconds == null ? null : String.valueOf(Math.round(Double.parseDouble(seconds) * 1000));
            case MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO:
                // "yes" when any stream is audio, otherwise null.
                return stream("audio") != null ? "yes" : null;
            case MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH:
                return string(video, "width");
            case MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT:
                return string(video, "height");
            case MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION:
                if (video == null) {
                    return null;
                }
                // ffprobe gives the display matrix's counterclockwise angle, Android the clockwise one
                int rotation = 0;
                JsonArray sideData = video.getAsJsonArray("side_data_list");
                for (int i = 0; sideData != null && i < sideData.size(); i++) {
                    String angle = string(sideData.get(i).getAsJsonObject(), "rotation");
                    // Traced: -90 gives 450 % 360 = 90, 90 gives 270, 0 gives 0; a later entry
                    // with a rotation overrides an earlier one, and none leaves 0.
                    rotation = angle == null ? rotation : (360 - Integer.parseInt(angle)) % 360;
                }
                return String.valueOf(rotation);
            case MediaMetadataRetriever.METADATA_KEY_ARTIST:
                return string(child(format, "tags"), "artist");
            case MediaMetadataRetriever.METADATA_KEY_TITLE:
                return string(child(format, "tags"), "title");
            default:
                // Any other key gets the values Robolectric holds for this source.
                return super.extractMetadata(keyCode);
        }
    }

    /**
     * Returns the first stream whose codec_type matches, or null when there is none or no streams
     * array.
     */
    private JsonObject stream(String type) {
        JsonArray streams = probe().getAsJsonArray("streams");
        for (int i = 0; streams != null && i < streams.size(); i++) {
            if (type.equals(string(streams.get(i).getAsJsonObject(), "codec_type"))) {
                return streams.get(i).getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject child(JsonObject object, String key) {
        // Null input or a missing key gives null, so a missing section passes null on instead of
        // failing.
        return object == null || !object.has(key) ? null : object.getAsJsonObject(key);
    }

    private static String string(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        // getAsString turns numbers such as width into text, which is the form extractMetadata
        // returns.
        return value == null ? null : value.getAsString();
    }

    /** ffprobe's answer for the file, read once; empty when there is no file or ffprobe fails. */
    private JsonObject probe() {
        if (probe == null) {
            probe = new JsonObject();
            if (path != null) {
                try {
                    // ffprobe is asked only for the fields read above, as JSON; its error output
                    // is discarded.
                    Process process = new ProcessBuilder("/usr/bin/ffprobe", "-v", "error", "-show_entries",
                            "format=duration:format_tags=artist,title:stream=codec_type,width,height:stream_side_data=rotation",
                            "-of", "json", path).redirectError(ProcessBuilder.Redirect.DISCARD).start();
                    // All output is read before waitFor, so ffprobe is not left blocked on a full
                    // pipe.
                    String json = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
                    // A nonzero exit keeps the empty object, so every key answers null.
                    if (process.waitFor() == 0) {
                        probe = JsonParser.parseString(json).getAsJsonObject();
                    }
                } catch (IOException e) {
                    // no answer
                } catch (InterruptedException e) {
                    // Restores the interrupt flag that catching the exception cleared.
                    Thread.currentThread().interrupt();
                }
            }
        }
        return probe;
    }
}
