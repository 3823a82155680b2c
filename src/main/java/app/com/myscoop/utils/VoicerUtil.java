package app.com.myscoop.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

import app.com.myscoop.activities.EditVideoPhotos.EditPhotoVideoActivity2;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;

import java.util.Locale;

/**
 * Voice changer for anonymous scoops. The sound of a clip is pitch-shifted by ffmpeg into a WAV
 * file. With a context the file is then played, and an editor screen is told through messageMe
 * once the voice starts, so it can start its muted video alongside.
 */
public class VoicerUtil {
    private static final String TAG = "VoicerUtil";
    /** Pitch factor for each voice type. */
    private static final float[] PITCH = {1f, 1.5f, 0.7f, 1.25f, 0.8f, 1.35f, 0.6f};

    private static MediaPlayer player;
    /** Bumped by each conversion request and by stop(), so only the latest conversion is played. */
    private static int generation;

    public static void convertVoice(Context context, String path, int type, boolean soundEnabled, String savePath) {
        float pitch = PITCH[type];
        String filter = String.format(Locale.US, "aresample=44100,asetrate=%.0f,aresample=44100,atempo=%.4f", 44100 * pitch, 1 / pitch);
        final int gen;
        synchronized (VoicerUtil.class) {
            gen = ++generation;
        }
        FFmpeg.executeAsync(new String[]{"-y", "-i", path, "-vn", "-af", filter, savePath}, (executionId, returnCode) -> {
            synchronized (VoicerUtil.class) {
                if (returnCode == Config.RETURN_CODE_SUCCESS && context != null && gen == generation) {
                    play(context, savePath, soundEnabled);
                }
            }
        });
    }

    private static synchronized void play(Context context, String path, boolean soundEnabled) {
        stop();
        try {
            player = new MediaPlayer();
            player.setDataSource(path);
            player.prepare();
            if (!soundEnabled) {
                player.setVolume(0, 0);
            }
            player.start();
        } catch (Exception e) {
            Log.e(TAG, "Cannot play " + path, e);
            return;
        }
        if (context instanceof EditPhotoVideoActivity2) {
            EditPhotoVideoActivity2 activity = (EditPhotoVideoActivity2) context;
            activity.runOnUiThread(() -> activity.messageMe(path));
        }
    }

    public static synchronized void stop() {
        generation++;
        if (player != null) {
            player.release();
            player = null;
        }
    }

    public static synchronized void volumeOff() {
        if (player != null) {
            player.setVolume(0, 0);
        }
    }

    public static synchronized void volumeOn() {
        if (player != null) {
            player.setVolume(1, 1);
        }
    }
}
