/*
 * Builds FFmpeg command lines that join, trim, rotate, crop, scale, overlay and remix recorded
 * clips, and writes each result into the draft folder held in mediaPath. Each command runs on one
 * of two back ends chosen by SDK level: mobile-ffmpeg's executeAsync on Android Q and above, and
 * the bravobit FFmpeg binary with argument arrays below it. Every back end reports through an
 * Events.IOnFinish callback, which receives the output name or path on success and "" on failure.
 * The singleton keeps shared mutable state (context, mediaPath, the clip list, output resolution,
 * the progress divisor and the user-drawing file), so initVideo or a saveBitmap overload has to
 * set context and mediaPath first. The main chain runs processVideoController, then
 * joinVideosAndAddOverlay or rotateVideo, then checkToAddMusic and AddMusic, and ends in
 * finalStep.
 */
package app.com.myscoop.services.ProcessVideoService;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.com.myscoop.commons.Constants;
import app.com.myscoop.extensions.BitmapExtension;
import app.com.myscoop.extensions.DeviceHelper;
import app.com.myscoop.interfaces.IPathCallback;
import app.com.myscoop.models.Events;
import app.com.myscoop.models.MusicItem;
import app.com.myscoop.models.Orientation;
import app.com.myscoop.models.VideoRecordInfo;
import app.com.myscoop.services.CacheService;
import app.com.myscoop.utils.CameraConstants;
import app.com.myscoop.utils.VoicerUtil;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.ExecuteCallback;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import nl.bravobit.ffmpeg.ExecuteBinaryResponseHandler;
import nl.bravobit.ffmpeg.FFmpeg;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

@EBean(scope = EBean.Scope.Singleton)
public class ProcessVideoService {

    /**
     * Injected by AndroidAnnotations. It supplies the clip list and the selected music item, and
     * it stores the final video length that finalStep and processVideoController compute.
     */
    @Bean
    CacheService cacheService;

    /**
     * Landscape defaults. initVideo swaps these to 540x960 for portrait and writes them back to
     * 960x540 otherwise.
     */
    public int VIDEO_RESOLUTION_WIDTH = 960;
    public int VIDEO_RESOLUTION_HEIGHT = 540;

    /**
     * Passed as -preset to most encoding commands. The trim methods hard-code ultrafast instead.
     */
    public String PRESET = "superfast";

    String videoName;
    /**
     * Set by initVideo and read by joinVideos. joinVideos2 and processVideoController read the
     * list from cacheService, and joinVideosAndAddOverlay takes it as a parameter.
     */
    List<VideoRecordInfo> listPath;
    Context context;
    /**
     * Divisor for the percentage in getProgress. Only blur2VideoSideThenResize assigns it, so
     * while it is still 0 the percentage comes out as Infinity or NaN.
     */
    long videoLengthSeconds;
    /**
     * Captures the clock after "time=" in an FFmpeg progress line. \w does not match '.', so
     * "time=00:01:05.32" captures "00:01:05", and the split in getProgress then yields exactly
     * three parts.
     */
    Pattern pattern = Pattern.compile("time=([\\d\\w:]+)");
    /**
     * Initial value uses public external storage. initVideo and the saveBitmap overloads recompute
     * it from CameraConstants.isInternal. Output names are appended to it directly, with no
     * separator added.
     */
    String mediaPath = Environment.getExternalStorageDirectory() + Constants.DRAFT_PATH;
    /**
     * Set by the 9-argument and 5-argument saveBitmap overloads. finalStep deletes the file under
     * both this name and userDrawPath.
     */
    String userDrawName;
    String userDrawPath;

    /**
     * Creates dst if it is missing, then streams the whole of src into it through channels,
     * starting at position 0 for inChannel.size() bytes. Opening a FileOutputStream truncates any
     * existing content of dst. Both channels are closed in finally, even when the transfer throws.
     */
    private void copyFile(File src, File dst) throws IOException {
        if (!dst.exists()) {
            dst.createNewFile();
        }
        FileChannel inChannel = null;
        FileChannel outChannel = null;
        try {
            inChannel = new FileInputStream(src).getChannel();
            outChannel = new FileOutputStream(dst).getChannel();
            outChannel.transferFrom(inChannel, 0, inChannel.size());
        } finally {
            if (inChannel != null) {
                inChannel.close();
            }

            if (outChannel != null) {
                outChannel.close();
            }
        }
    }

    // ================================= Execute FFMPEG ======================================
    private void executeCMD(String[] cmd, final boolean isSaving, String videoResultName, Events.IOnFinish action) {
        // Argument-array runner. On Q and above it hands off to executeCMD2 (mobile-ffmpeg). Below
        // Q it runs the bravobit binary and broadcasts a progress marker on each output line.
        // Failures on both paths are logged remotely and reach the action as "".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            executeCMD2(cmd, isSaving, videoResultName, action);

        } else {
            // Below Q the action is called from onSuccess with videoResultName or from onFailure
            // with "". The onFinish hook only logs.
            FFmpeg.getInstance(context).execute(cmd, new ExecuteBinaryResponseHandler() {
                @Override
                public void onFailure(String message) {
                    logErrorEventToServer(message);
                    action.onFinish("");
                }

                @Override
                public void onFinish() {
                    Log.d("FFMPEGCMD", "onFinish: onFinish");
                }

                @Override
                public void onProgress(String message) {
                    Log.d("FFMPEGCMD", "onProgress: " + message);
                    // Each progress line sends one local broadcast, -2 when saving and -1
                    // otherwise. The percentage computed next is only logged.
                    BroadcastingProcessing(context, isSaving);
                    int currentTime = getProgress(message);
                    Log.d("FFMPEGCMD_Percent: ", "" + currentTime);
                }

                @Override
                public void onStart() {
                    Log.d("FFMPEGCMD", "onStart");
                }

                @Override
                public void onSuccess(String message) {
                    Log.d("FFMPEGCMD", "onSuccess: " + message);
                    action.onFinish(videoResultName);
                }
            });
        }
    }

    /**
     * Runs on the bravobit binary with no SDK check, so each caller picks between this and
     * executeCMDProcess2 itself. Progress lines are only logged here and no broadcast is sent. On
     * failure the action gets "" after the message is logged remotely.
     */
    private void executeCMDProcess(String[] cmd, final boolean isSaving, String videoResultName, Events.IOnFinish action) {
        FFmpeg.getInstance(context).execute(cmd, new ExecuteBinaryResponseHandler() {
            @Override
            public void onFailure(String message) {
                Log.d("FFMPEGCMD", "onFailure: " + message);
                logErrorEventToServer(message);
                action.onFinish("");
            }

            @Override
            public void onFinish() {
                Log.d("FFMPEGCMD", "onFinish: onFinish");
            }

            @Override
            public void onProgress(String message) {
                Log.d("FFMPEGCMD", "onProgress: " + message);
            }

            @Override
            public void onStart() {
                Log.d("FFMPEGCMD", "onStart");
            }

            @Override
            public void onSuccess(String message) {
                Log.d("FFMPEGCMD", "onSuccess: " + message);
                action.onFinish(videoResultName);
            }
        });
    }

    /**
     * Parses elapsed time from a progress line and scales it against videoLengthSeconds. Lines
     * without "speed" return 0. If find() matches nothing, group(1) throws, and the catch also
     * returns 0.
     */
    private int getProgress(String progressLine) {
        try {
            if (progressLine.contains("speed")) {
                Matcher matcher = pattern.matcher(progressLine);
                matcher.find();

                if (matcher != null) {
                    String tempTime = String.valueOf(matcher.group(1));
                    Log.d("TAG", "getProgress: tempTime " + tempTime);

                    String[] tempString = tempTime.split(":");
                    // Hours, minutes and whole seconds are summed. For example, "00:01:05" gives 0
                    // + 60 + 5 = 65 seconds.
                    long currentTime = TimeUnit.HOURS.toSeconds(Long.parseLong(tempString[0])) +
                            TimeUnit.MINUTES.toSeconds(Long.parseLong(tempString[1])) +
                            Long.parseLong(tempString[2]);

                    // The divisor is whatever videoLengthSeconds holds. Here it is assigned only
                    // from getVideoLength, which returns seconds. Example: 65 s against 130 gives
                    // 50.0, so the method returns 50000.
                    float percent = (float) currentTime * 100 / videoLengthSeconds;
                    // When videoLengthSeconds is 0 and time is positive, percent is Infinity, and
                    // the int cast clamps it to Integer.MAX_VALUE. When both are 0, the result is
                    // NaN, which casts to 0.
                    int percentToShow = (int) (percent * 1000);

                    Log.d("TAG", "currentTime -> " + currentTime + "s % -> " + percentToShow);

                    return percentToShow;
                }
            }

            return 0;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Returns 24 when the extractor fails or no video track declares KEY_FRAME_RATE. If several
     * video tracks declare a rate, the last one read wins. The extractor is released in finally on
     * every path. addTimeCodeToVideo uses the value as the drawtext rate, so an integer rate such
     * as 30 appears as "30.0".
     */
    private double getVideoFrameRate(String videoPath) {
        double frameRate = 24;
        MediaExtractor mediaExtractor = new MediaExtractor();
        try {
            mediaExtractor.setDataSource(videoPath);
            int numTracks = mediaExtractor.getTrackCount();
            for (int i = 0; i < numTracks; ++i) {
                MediaFormat format = mediaExtractor.getTrackFormat(i);
                if (format.getString(MediaFormat.KEY_MIME).startsWith("video/")) {
                    if (format.containsKey(MediaFormat.KEY_FRAME_RATE)) {
                        frameRate = format.getInteger(MediaFormat.KEY_FRAME_RATE);
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            mediaExtractor.release();
        }
        return frameRate;
    }

    private void initDraftFolder() {
        // Check if folder not exist -> create it
        File mediaStorageDir = new File(mediaPath);
        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdirs();
        }
    }

    /**
     * Returns a bare file name, the current milliseconds plus ".mp4", and makes sure the draft
     * folder exists. Callers prepend mediaPath wherever FFmpeg needs a full path.
     */
    private String initVideoName() {
        String videoResultName = System.currentTimeMillis() + ".mp4";

        initDraftFolder();

        return videoResultName;
    }

    /**
     * Same as initVideoName, except that an input ending in ".mp3" gets an ".mp3" output.
     * trimVideo relies on that extension to choose its stream-copy command.
     */
    private String initVideoName2(String videoUrl) {
        String resultName;
        if (videoUrl.endsWith(".mp3")) {
            resultName = System.currentTimeMillis() + ".mp3";
        } else {
            resultName = System.currentTimeMillis() + ".mp4";
        }

        initDraftFolder();

        return resultName;
    }

    /**
     * Trusts only the retriever's HAS_AUDIO value "yes". A missing key or any exception yields
     * false.
     */
    private boolean isVideoHaveAudioTrack(String videoPath) {
        boolean foundAudio = false;
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(videoPath);
            String hasAudio = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO);
            retriever.release();
            if (hasAudio != null && hasAudio.equals("yes")) {
                foundAudio = true;
            }
        } catch (Exception e) {
        }

        return foundAudio;
    }

    /**
     * Opens the path as a Uri through context and converts the duration to whole seconds by
     * integer division. For example, 4500 ms gives 4. Any failure returns 0, and so does audio
     * shorter than one second.
     */
    public int getAudioDuration(String audiPath) {
        int timeInMillisec = 0;
        try {
            MediaMetadataRetriever metaRetriver = new MediaMetadataRetriever();
            metaRetriver.setDataSource(context, Uri.parse(audiPath));
            String duration = metaRetriver.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            metaRetriver.release();
            timeInMillisec = Integer.parseInt(duration);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return timeInMillisec / 1000;
    }

    /**
     * A path that does not contain Constants.PACKAGE_NAME is treated as a name inside the draft
     * folder and prefixed with mediaPath. Milliseconds are truncated, so 130999 ms gives 130. Any
     * failure returns 0. The retriever is released in finally, and release errors are swallowed.
     */
    public int getVideoLength(String videoPath) {
        long lengthSeconds = 0;
        MediaMetadataRetriever metaRetriver = new MediaMetadataRetriever();
        try {
            String path = videoPath;
            if (!videoPath.contains(Constants.PACKAGE_NAME)) {
                path = mediaPath + videoPath;
            }

            metaRetriver.setDataSource(context, Uri.parse(path));
            String time = metaRetriver.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            lengthSeconds = Long.parseLong(time) / 1000;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                metaRetriver.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // No overload of Math.round takes a long, so lengthSeconds widens to float and
        // Math.round(float) returns the int. The value is already whole.
        return Math.round(lengthSeconds);
    }

    /**
     * Unlike getVideoLength, this does no prefixing, so it needs the full path. It keeps
     * fractions: 130999 ms gives 130.999. AddMusic uses it for the -t limit. Failure returns 0.
     */
    private double getVideoLengthSeconds(String videoPath) {
        double seconds = 0;
        try {
            MediaMetadataRetriever metaRetriver = new MediaMetadataRetriever();
            metaRetriver.setDataSource(context, Uri.parse(videoPath));
            seconds = Long.parseLong(metaRetriver.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) / 1000.0;
            metaRetriver.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return seconds;
    }
// ============================= End Execute FFMPEG =============================================

    public void initVideo(List<VideoRecordInfo> listPath, Context context, Orientation extendedOrientation) {
        // The list and context are stored before the null check, so a null list still updates
        // context and mediaPath. The early return skips both the folder creation and the
        // resolution swap, which leaves the previous resolution in place.
        this.listPath = listPath;
        this.context = context;

        mediaPath = (CameraConstants.isInternal ? context.getExternalFilesDir("") : Environment.getExternalStorageDirectory()) + Constants.DRAFT_PATH;
        if (this.listPath == null) {
            return;
        }
        new File(mediaPath).mkdirs();
        if (extendedOrientation == Orientation.PORTRAIT) {
            VIDEO_RESOLUTION_WIDTH = 540;
            VIDEO_RESOLUTION_HEIGHT = 960;
        } else {
            VIDEO_RESOLUTION_WIDTH = 960;
            VIDEO_RESOLUTION_HEIGHT = 540;
        }
    }

    /**
     * Writes the join beside the first clip by replacing ".mp4" with "test.mp4", so /x/clip.mp4
     * becomes /x/cliptest.mp4, and -y overwrites any existing file. A single clip is returned
     * unchanged, with no FFmpeg call. An empty list never calls the action.
     */
    @Background
    public void joinVideos2(Events.IOnFinish action) {

        List<VideoRecordInfo> listPath = cacheService.getListPath();
        String videoResultName = null;
        if (listPath.size() > 0) {
            videoResultName = listPath.get(0).Path.replace(".mp4", "test.mp4");

            if (listPath.size() > 1) {
                // settings the parameter for all operations required to join two video's behind one another
                String filterCommand = " -filter_complex ";
                String join = "";
                // Both branches add the same video/audio pair; only the first branch starts the
                // input string without a leading space. For two clips the result is "-i a -i b
                // -filter_complex [0:v][0:a][1:v][1:a]concat=n=2:v=1:a=1[v][a]…". Every clip
                // therefore needs an audio stream.
                for (int i = 0; i < listPath.size(); i++) {
                    if (i == 0) {
                        join = "-i " + listPath.get(0).Path;
                        filterCommand += "[" + i + ":v][" + i + ":a]";
                    } else {
                        join += " -i " + listPath.get(i).Path;
                        filterCommand += "[" + i + ":v][" + i + ":a]";
                    }
                }
                filterCommand += "concat=n=" + listPath.size() + ":v=1:a=1[v][a] -map [v] -map [a] -preset " + PRESET + " -b:v 2500000 -y " + videoResultName;

                final String cmdAll = join + filterCommand;

                String path = videoResultName;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    executeCMDProcess2(cmdAll, false, path, result -> {
                        if (action != null) {
                            action.onFinish(result);
                        }
                    });
                } else {
                    // Below Q, the command is split on single spaces. Every path in it must
                    // therefore be free of spaces to stay a single argument.
                    executeCMDProcess(cmdAll.split(" "), false, path, result -> {
                        if (action != null) {
                            action.onFinish(result);
                        }
                    });
                }
            } else {
                if (action != null) {
                    action.onFinish(listPath.get(0).Path);
                }
            }
        }
    }

    /**
     * Same concat graph as joinVideos2, but over the list stored by initVideo, so initVideo has to
     * run first. The output goes to mediaPath under a fresh timestamp name. The action receives
     * the bare name, or "" on failure.
     */
    @Background
    public void joinVideos(boolean isFastStart, Events.IOnFinish action) {

        String videoResultName = initVideoName();

        String filterCommand = " -filter_complex ";
        String join = "";
        for (int i = 0; i < listPath.size(); i++) {
            if (i == 0) {
                join = "-i " + listPath.get(0).Path;
                filterCommand += "[" + i + ":v][" + i + ":a]";
            } else {
                join += " -i " + listPath.get(i).Path;
                filterCommand += "[" + i + ":v][" + i + ":a]";
            }
        }
        filterCommand += "concat=n=" + listPath.size() + ":v=1:a=1[v][a] -map [v] -map [a] -preset " + PRESET + " -b:v 2500000 " + mediaPath + videoResultName;

        final String cmdAll = join + filterCommand;

        final String path = videoResultName;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            executeCMDProcess2(cmdAll, false, path, new Events.IOnFinish() {
                @Override
                public void onFinish(String result) {
                    if (action != null) {
                        action.onFinish(result);
                    }
                }
            });
        } else {
            executeCMDProcess(cmdAll.split(" "), false, path, new Events.IOnFinish() {
                @Override
                public void onFinish(String result) {
                    if (action != null) {
                        action.onFinish(result);
                    }
                }
            });
        }
    }

    /**
     * Alternates output names so input and output are never the same file. A path ending in
     * test.mp4 becomes test2.mp4, one ending in test2.mp4 goes back to test.mp4, and any other
     * ".mp4" becomes "test.mp4". For example, clip.mp4 becomes cliptest.mp4, then cliptest2.mp4,
     * then cliptest.mp4 again. The action receives the full output path.
     */
    @Background
    public void trimVideo2(String inputPath, String startTime, String endTime, Events.IOnFinish action) {

        String inputName = "", outputName = "";
        if (inputPath.endsWith("test.mp4")) {
            inputName = "test.mp4";
            outputName = "test2.mp4";
        } else {
            if (inputPath.endsWith("test2.mp4")) {
                inputName = "test2.mp4";
            } else {
                inputName = ".mp4";
            }
            outputName = "test.mp4";
        }
        String videoResultName = inputPath.replace(inputName, outputName);
        String path = videoResultName;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            executeCMDProcess2("-y -i " + inputPath + " -preset ultrafast -ss " + startTime + " -to " + endTime + " -async 1 " + videoResultName, false, path, new Events.IOnFinish() {
                @Override
                public void onFinish(String result) {
                    if (action != null) {
                        action.onFinish(result);
                    }
                }
            });
        } else {
            executeCMDProcess(new String[]{"-y", "-i", inputPath, "-preset", "ultrafast", "-ss", startTime, "-to", endTime, "-async", "1", videoResultName}, false, path, new Events.IOnFinish() {
                @Override
                public void onFinish(String result) {
                    if (action != null) {
                        action.onFinish(result);
                    }
                }
            });
        }
    }

    /**
     * Every clip is optionally cropped, its timestamps are reset to start at zero and its rate is
     * forced to 24 fps. The clips are then concatenated with their audio, and the optional overlay
     * input is laid over the result at 0:0. On success the output is rotated if isRotate is set,
     * music is mixed if one is selected, and finalStep runs.
     */
    @Background
    public void joinVideosAndAddOverlay(List<VideoRecordInfo> listPath, boolean isSaving, boolean isRotate, String overlayVideoPath, Events.IOnFinish action, int fixRatio, Orientation extendedOrientation) {

        final String videoResultName = initVideoName();

        String filterCommand = " -filter_complex ";
        String join = "";
        for (int i = 0; i < listPath.size(); i++) {
            if (i == 0) {
                join = "-i " + listPath.get(0).Path;
            } else {
                join += " -i " + listPath.get(i).Path;
            }
            String cropFilterIF = "";
            // Only fixRatio 11 and 1015 crop, and crop centres by default. With 11, a 540x960
            // portrait clip becomes 540x540, and a 960x540 landscape clip becomes 540x540. With
            // 1015, portrait gives 540x810 and landscape gives 810x540. Any other value leaves the
            // frame uncropped.
            if (fixRatio == 11) {
                if (extendedOrientation == Orientation.PORTRAIT) {
                    cropFilterIF = "crop=iw:iw,";
                } else {
                    cropFilterIF = "crop=ih:ih,";
                }
            } else if (fixRatio == 1015) {
                if (extendedOrientation == Orientation.PORTRAIT) {
                    cropFilterIF = "crop=iw:iw*15/10,";
                } else {
                    cropFilterIF = "crop=ih*15/10:ih,";
                }
            }
            // For example, clip 0 with fixRatio 11 in portrait adds
            // "[0:v]crop=iw:iw,setpts=PTS-STARTPTS,fps=24[video0];".
            filterCommand += "[" + i + ":v]" + cropFilterIF + "setpts=PTS-STARTPTS,fps=24[video" + i + "];";
        }
        for (int j = 0; j < listPath.size(); j++) {
            // Pairs each labelled video with the first audio stream of the same input, so concat
            // fails unless every clip has audio.
            filterCommand += "[video" + j + "][" + j + ":a:0]";
        }

        if (overlayVideoPath != null && !overlayVideoPath.isEmpty()) {
            join += " -i " + overlayVideoPath;
            // The overlay is appended after all clips, so its input index equals the clip count.
            // With 2 clips it is [2:v], laid over the concatenated [vv] at the top-left corner.
            filterCommand += "concat=n=" + listPath.size() + ":v=1:a=1[vv][a];[vv][" + listPath.size() + ":v]overlay=0:0[v] -map [v] -map [a] -preset " + PRESET + " -b:v 2500000 " + mediaPath + videoResultName;
        } else {
            filterCommand += "concat=n=" + listPath.size() + ":v=1:a=1[v][a] -map [v] -map [a] -preset " + PRESET + " -b:v 2500000 " + mediaPath + videoResultName;
        }

        final String cmdAll = join + filterCommand;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Uses an inline callback rather than executeCMDProcess2 because success has to
            // continue into rotation and music, while cancel and failure are reported separately.
            com.arthenica.mobileffmpeg.FFmpeg.executeAsync(cmdAll, new ExecuteCallback() {
                @Override
                public void apply(long executionId, int returnCode) {
                    // On Q and above, cancel and failure log and report "" to the action.
                    if (returnCode == Config.RETURN_CODE_SUCCESS) {
                        Log.e(Config.TAG, "Async command execution completed successfully.");
                        if (isRotate) {
                            rotateVideo(mediaPath + videoResultName, isSaving, new Events.IOnFinish() {
                                @Override
                                public void onFinish(String videoResultName2) {
                                    // The unrotated intermediate is deleted once rotation reports
                                    // back, and whatever rotateVideo returned, including "", goes
                                    // on to checkToAddMusic.
                                    deleteMedia(videoResultName);
                                    checkToAddMusic(videoResultName2, isSaving, action);
                                }
                            });
                        } else {
                            checkToAddMusic(videoResultName, isSaving, action);
                        }
                    } else if (returnCode == Config.RETURN_CODE_CANCEL) {
                        Log.e(Config.TAG, "Async command execution cancelled by user.");
                        if (action != null) {
                            action.onFinish("");
                        }
                    } else {
                        Log.e(Config.TAG, String.format("Async command execution failed with rc=%d.", returnCode));
                        FirebaseCrashlytics.getInstance().log("Async command execution failed with rc=" + returnCode);
                        if (action != null) {
                            action.onFinish("");
                        }
                    }
                }
            });
        } else {
            // Below Q the same success chain runs from executeCMDProcess's callback. There path is
            // the bare output name or "", and there is no separate cancel branch.
            executeCMDProcess(cmdAll.split(" "), false, videoResultName, new Events.IOnFinish() {
                @Override
                public void onFinish(String path) {
                    if (isRotate) {
                        rotateVideo(mediaPath + path, isSaving, new Events.IOnFinish() {
                            @Override
                            public void onFinish(String videoResultName2) {
                                deleteMedia(path);
                                checkToAddMusic(videoResultName2, isSaving, action);
                            }
                        });
                    } else {
                        checkToAddMusic(path, isSaving, action);
                    }
                }
            });
        }
    }

    /**
     * Mixes music only when the cached item has a non-empty URL. AddMusic hands back the unchanged
     * input name when mixing fails, so the input is deleted only when a new file was produced.
     * finalStep runs in both branches.
     */
    @Background
    public void checkToAddMusic(String videoResultName, boolean isSaving ,  Events.IOnFinish action){
        MusicItem musicItem = cacheService.getMusicItem();
        if (musicItem != null && musicItem.musicUrl != null && !musicItem.musicUrl.isEmpty()) {
            AddMusic(videoResultName, musicItem, new Events.IOnFinish() {
                @Override
                public void onFinish(String path) {
                    if (!path.equals(videoResultName)) {
                        deleteMedia(videoResultName);
                    }
                    finalStep(isSaving, path, action);
                }
            }, isSaving);
        } else{
            finalStep(isSaving, videoResultName, action);
        }
    }

    /**
     * Appends the message to the device log and sends it as an analytics event. Any exception is
     * printed and swallowed, so logging never interrupts the processing chain.
     */
    @Background
    public void logErrorEventToServer(String message) {
        try {
            DeviceHelper.appendLog(message);
            logIssueFabric(message);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Logs an "FFMPEG_Issues" analytics event with the message under the key "Messages". It reads
     * the shared context field, so that field has to be set beforehand.
     */
    public void logIssueFabric(String message) {
        try {
            FirebaseAnalytics mFireBaseAnalytics = FirebaseAnalytics.getInstance(context);
            Bundle bundle = new Bundle();
            bundle.putString("Messages", message);
            mFireBaseAnalytics.logEvent("FFMPEG_Issues", bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Local broadcast on "in_progress_upload_media" whose "progress" extra is -2 when saving and
     * -1 otherwise.
     */
    @Background
    public void BroadcastingProcessing(Context context, boolean isSaving) {
        Intent intent = new Intent("in_progress_upload_media");
        intent.putExtra("progress", isSaving ? -2 : -1);

        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Sends "progress" -3 on the same action, and only when isSaving is true. Otherwise nothing is
     * sent.
     */
    @Background
    public void BroadcastProcessingCompleted(Context context, boolean isSaving) {
        if (isSaving) {
            Intent intent = new Intent("in_progress_upload_media");
            intent.putExtra("progress", -3);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }

    /**
     * Same flow as checkToAddMusic, with one extra step: it also deletes the music file when the
     * item is flagged deleteAfterProcess. deleteMedia resolves a URL without the draft path as a
     * name inside the draft folder.
     */
    @Background
    public void addMusicController(String videoResultName, boolean isSaving, Events.IOnFinish action) {
        MusicItem musicItem = cacheService.getMusicItem();

        if (musicItem != null && musicItem.musicUrl != null && !musicItem.musicUrl.isEmpty()) {
            AddMusic(videoResultName, musicItem, new Events.IOnFinish() {
                @Override
                public void onFinish(String path) {
                    if (musicItem.deleteAfterProcess) {
                        deleteMedia(musicItem.musicUrl);
                    }
                    if (!path.equals(videoResultName)) {
                        deleteMedia(videoResultName);
                    }
                    finalStep(isSaving, path, action);
                }
            }, isSaving);
        } else {
            finalStep(isSaving, videoResultName, action);
        }
    }

    // Adding music to No Filters Default Video
    @Background
    public void processVideoController(int fixRatio, Orientation extendedOrientation, boolean isRot, boolean isSaving, String overlayVideoPath, Events.IOnFinish action) {
        // The full join runs if there is an overlay, a clip count other than 1, or a fixRatio
        // other than 169. Within the join, rotation is requested only for portrait when isRot is
        // false. A single clip at 169 is copied or given music when it is landscape or isRot is
        // set; otherwise it is rotated.
        List<VideoRecordInfo> listPath = cacheService.getListPath();
        MusicItem musicItem = cacheService.getMusicItem();

        if ((overlayVideoPath != null && !overlayVideoPath.isEmpty()) || listPath.size() != 1 || fixRatio != 169) {
            joinVideosAndAddOverlay(listPath, isSaving, !isRot && extendedOrientation == Orientation.PORTRAIT, overlayVideoPath, action, fixRatio, extendedOrientation);
        } else if (extendedOrientation == Orientation.LANDSCAPE || isRot) {
            if (musicItem == null) {
                try {
                    // With no music item the clip is copied into the draft folder with no FFmpeg
                    // call. Its length is read from the source path, which getVideoLength prefixes
                    // with mediaPath unless the path contains PACKAGE_NAME. Any exception reports
                    // "".
                    String videoResName = initVideoName();
                    File src = new File(listPath.get(0).Path);
                    File dst = new File(mediaPath + videoResName);
                    copyFile(src, dst);
                    cacheService.setVideoLength(getVideoLength(listPath.get(0).Path));
                    action.onFinish(videoResName);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (action != null) {
                        action.onFinish("");
                    }
                }
            } else {
                // A non-null music item with an empty URL still takes this branch.
                // addMusicController then goes straight to finalStep with the original clip path.
                addMusicController(listPath.get(0).Path, isSaving, new Events.IOnFinish() {
                    @Override
                    public void onFinish(String path) {
                        action.onFinish(path);
                    }
                });
            }
        } else {
            // An unrotated portrait single clip is rotated 90°, then music is added if selected.
            rotateVideo(listPath.get(0).Path, isSaving, new Events.IOnFinish() {
                @Override
                public void onFinish(String path) {
                    checkToAddMusic(path, isSaving, action);
                }
            });
        }
    }

    // Adding music to a video
    @Background
    public void AddMusic(String videoResultName, MusicItem musicItem, Events.IOnFinish action, boolean isSaving) {

        // The path rule matches getVideoLength's, so videoLength and exactLength describe the same
        // file. Integer seconds choose between looping and a direct input, and the exact seconds
        // cap the output with -t.
        String videoPath = videoResultName;
        if (!videoResultName.contains(Constants.PACKAGE_NAME)) {
            videoPath = mediaPath + videoResultName;
        }
        int videoLength = getVideoLength(videoResultName);
        double exactLength = getVideoLengthSeconds(videoPath);

        int audioLength = getAudioDuration(musicItem.musicUrl);
        float ratio = 1;
        // audioLength is 0 when the duration is unreadable or under one second. In that case ratio
        // stays 1 and the non-looping command is used.
        if (audioLength != 0) {
            ratio = (float) videoLength * 1.0f / (float) audioLength;
        }
        final String audioName = initVideoName();
        String cmd = "-i " + videoPath + " -i " + musicItem.musicUrl.replace("https:", "http:") + " -filter_complex [0:a]volume=1[a0];[1:a]volume=" + musicItem.getMusicVolume() + "[a1];[a0][a1]amix=inputs=2[a] -map 0:v -map [a] -c:v copy -c:a aac -t " + videoLength + " -b:v 2500000 -preset " + PRESET + " " + mediaPath + audioName;
        String[] cmdList;

        // For example, a 30 s video with 12 s of music gives a ratio of 2.5, so the music comes in
        // through lavfi amovie with loop=3.5. Colons in the URL are escaped because a colon
        // separates filter options. The video stream is copied, and only the mixed AAC audio is
        // encoded.
        if (ratio > 1) {
            // Video longer than Audio: loop the audio
            cmdList = new String[]{"-i", videoPath, "-f", "lavfi", "-i", "amovie=" + musicItem.musicUrl.replace(":", "\\\\:") + ":loop=" + (ratio + 1), "-filter_complex", "[0:a]volume=" + musicItem.getVideoVolume() + "[a0];[1:a]volume=" + musicItem.getMusicVolume() + "[a1];[a0][a1]amix=inputs=2[a]", "-map", "0:v", "-map", "[a]", "-c:v", "copy", "-c:a", "aac", "-t", exactLength + "", "-b:v", "2500000", "-preset", PRESET, mediaPath + audioName};
        } else {
            // Audio at least as long as Video
            cmdList = new String[]{"-i", videoPath, "-i", musicItem.musicUrl, "-filter_complex", "[0:a]volume=" + musicItem.videoVolume + "[a0];[1:a]volume=" + musicItem.getMusicVolume() + "[a1];[a0][a1]amix=inputs=2[a]", "-map", "0:v", "-map", "[a]", "-c:v", "copy", "-c:a", "aac", "-t", exactLength + "", "-b:v", "2500000", "-preset", PRESET, mediaPath + audioName};
        }

        // On failure the original videoResultName is returned, so the chain goes on with the
        // unmixed video. On success the action gets the bare audioName in the draft folder.
        executeCMD(cmdList, isSaving, audioName, new Events.IOnFinish() {
            @Override
            public void onFinish(String path) {

              if (path.isEmpty()) {
                  action.onFinish(videoResultName);
              } else{
                  action.onFinish(path);
              }

            }
        });
    }

    /**
     * Order: the completion broadcast, then removal of the drawing file by name and by full path,
     * then caching the final length for the given path, then the callback. deleteMedia ignores
     * null and empty values, so a run without a drawing skips the deletion.
     */
    @Background
    public void finalStep(boolean isSaving, String path, Events.IOnFinish action) {
        BroadcastProcessingCompleted(context, isSaving);
        deleteMedia(userDrawName);
        deleteMedia(userDrawPath);
        int videoLength = getVideoLength(path);
        cacheService.setVideoLength(videoLength);
        Log.d("VideoLength: ", "" + videoLength);

        if (action != null) {
            action.onFinish(path);
        }
    }

    /**
     * transpose=1 turns the frame 90° clockwise. The input path is used as given, while the output
     * is a fresh name in the draft folder. The action receives that bare name, or "" on failure.
     */
    @Background
    public void rotateVideo(String videoPath, boolean isSaving, Events.IOnFinish action) {
        String fileName = initVideoName();
        String cmdAll = "-i " + videoPath + " -vf transpose=1 -preset " + PRESET + " -b:v 2500000 " + mediaPath + fileName;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            executeCMDProcess2(cmdAll, isSaving, fileName, action);
        } else {
            executeCMDProcess(cmdAll.split(" "), isSaving, fileName, action);
        }
    }

    /**
     * Passes the command as one string for mobile-ffmpeg to parse. Any return code other than
     * success, including cancel, reports "" and is only logged locally.
     */
    private void executeCMDProcess2(String command, boolean isSaving, String videoResultName, Events.IOnFinish action) {
        com.arthenica.mobileffmpeg.FFmpeg.executeAsync(command, new ExecuteCallback() {

            @Override
            public void apply(long executionId, int returnCode) {
                if (returnCode == Config.RETURN_CODE_SUCCESS) {
                    Log.d(Config.TAG, "Async command execution completed successfully.");
                    action.onFinish(videoResultName);
                } else {
                    Log.d(Config.TAG, String.format("Async command execution failed with rc=%d.", returnCode));
                    action.onFinish("");
                }
            }
        });
    }

    /**
     * Array form of executeCMDProcess2. Unlike it, this one reports non-success codes through
     * logErrorEventToServer before passing "".
     */
    private void executeCMD2(String[] command, boolean isSaving, String videoResultName, Events.IOnFinish action) {
        com.arthenica.mobileffmpeg.FFmpeg.executeAsync(command, new ExecuteCallback() {

            @Override
            public void apply(long executionId, int returnCode) {
                if (returnCode == Config.RETURN_CODE_SUCCESS) {
                    Log.e(Config.TAG, "Async command execution completed successfully.");
                    action.onFinish(videoResultName);
                } else {
                    logErrorEventToServer(String.format("Async command execution failed with rc=%d.", returnCode));
                    action.onFinish("");
                }
            }
        });
    }

    // =========================================== Service ==============================================
    @Background
    public void changeVoice(String userRecorderPath, Events.IOnFinish action, String wavPathResult, String videoResultName) {
        // Only wavPathResult and videoResultName reach VoicerUtil, and action is never called.
        // convertAnonymousVideo therefore waits on a timer instead of a callback.
        VoicerUtil.convertVoice(null, wavPathResult, 6, true, videoResultName);
    }

    public void converACCtoWAV(String userRecorderPath, Events.IOnFinish action) {
        // Unlike the initVideoName users, the WAV converter and the methods up to
        // exportAACFromVideo pass the full result path, so their action receives an absolute path.
        // The .wav extension makes FFmpeg choose the WAV format.
        final String videoResultName = System.currentTimeMillis() + ".wav";
        initDraftFolder();
        String videoResultPath = mediaPath + videoResultName;
        File f = new File(videoResultPath);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            executeCMDProcess2("-i " + userRecorderPath + " " + videoResultPath, false, videoResultPath, action);
        } else {
            executeCMDProcess(new String[]{"-i", userRecorderPath, videoResultPath}, false, videoResultPath, action);
        }
    }

    @Background
    public void replaceAudio(String userRecorderPath, String videoPath, Events.IOnFinish action) {

        // Takes the video stream of userRecorderPath, copied without re-encoding, and the first
        // audio stream of videoPath. -shortest ends the output with whichever of the two is
        // shorter. The action receives the full output path, or "".
        final String videoResultName = System.currentTimeMillis() + ".mp4";

        initDraftFolder();

        final String videoResultPath = mediaPath + videoResultName;
        File f = new File(videoResultPath);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            executeCMDProcess2("-i " + userRecorderPath + " -i " + videoPath + " -c:v copy -map 0:v:0 -map 1:a:0 -shortest " + videoResultPath, false, videoResultPath, action);
        } else {
            executeCMDProcess(new String[]{"-i", userRecorderPath, "-i", videoPath, "-c:v", "copy", "-map", "0:v:0", "-map", "1:a:0", "-shortest", videoResultPath}, false, videoResultPath, action);
        }
    }

    /**
     * Extracts the audio into a timestamped WAV in the draft folder. The output format follows
     * from the extension, and the action receives the full path.
     */
    public void exportWAVFromVideo(String userRecorderPath, Events.IOnFinish action) {

        final String videoResultName = System.currentTimeMillis() + ".wav";

        initDraftFolder();

        final String videoResultPath = mediaPath + videoResultName;
        File f = new File(videoResultPath);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            executeCMDProcess2("-i " + userRecorderPath + " " + videoResultPath, false, videoResultPath, action);
        } else {
            executeCMDProcess(new String[]{"-i", userRecorderPath, videoResultPath}, false, videoResultPath, action);
        }
    }

    /**
     * -vn drops video, and -acodec copy keeps the source audio bytes unchanged in the .aac output.
     * The action receives the full path.
     */
    public void exportAACFromVideo(MusicItem musicItem, Events.IOnFinish action) {

        final String videoResultName = System.currentTimeMillis() + ".aac";

        initDraftFolder();

        final String videoResultPath = mediaPath + videoResultName;
        File f = new File(videoResultPath);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            executeCMDProcess2("-i " + musicItem.musicUrl + " -vn -acodec copy -preset " + PRESET + " " + videoResultPath, false, videoResultPath, action);
        } else {
            executeCMDProcess(new String[]{"-i", musicItem.musicUrl, "-vn", "-acodec", "copy", "-preset", PRESET, videoResultPath}, false, videoResultPath, action);
        }
    }

    /**
     * The width becomes 480, and the height follows the aspect ratio rounded down to an even
     * value. For 1920x1080 that is 270. For 1080x1920, 480/0.5625 = 853.3, halved and truncated to
     * 426, doubled to 852. -t takes endTime as a duration. Failure returns the input path; success
     * returns mediaPath plus the name.
     */
    @Background
    public void trimVideoAndScale(String videoPath, String startTime, String endTime, Events.IOnFinish action) {

        final String videoResultName = initVideoName();
        String path = videoResultName;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            executeCMDProcess2("-i " + videoPath + " -filter:v scale=480:trunc(ow/a/2)*2 -c:a copy -ss " + startTime + " -t " + endTime + " -preset " + PRESET + " -b:v 2500000 " + mediaPath + videoResultName, false, path, new Events.IOnFinish() {
                @Override
                public void onFinish(String result) {

                    if (result.isEmpty()) {
                        action.onFinish(videoPath);
                    } else{
                        action.onFinish(mediaPath + result);
                    }
                }
            });
        } else {
            executeCMDProcess(new String[]{"-i", videoPath, "-filter:v", "scale=480:trunc(ow/a/2)*2", "-c:a", "copy", "-ss", startTime, "-t", endTime, "-preset", PRESET, "-b:v", "2500000", mediaPath + videoResultName}, false, path, new Events.IOnFinish() {
                @Override
                public void onFinish(String result) {


                    if (result.isEmpty()) {
                        action.onFinish(videoPath);
                    } else{
                        action.onFinish(mediaPath + result);
                    }
                }
            });
        }
    }

    /**
     * An .mp3 input is stream-copied between startTime and endTime. Video is re-encoded with
     * ultrafast and -async 1. If the command fails the original path is returned, so callers
     * always get a playable path back.
     */
    @Background
    public void trimVideo(String videoPath, String startTime, String endTime, Events.IOnFinish action) {
        final String videoResultName = initVideoName2(videoPath);
        String path = videoResultName;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            String start = videoResultName.endsWith(".mp3") ? " -ss " : " -preset ultrafast -ss ";
            String ext = videoResultName.endsWith(".mp3") ? " -c copy " : " -async 1 ";
            executeCMDProcess2("-i " + videoPath + start + startTime + " -to " + endTime + ext + mediaPath + videoResultName, false, path, new Events.IOnFinish() {
                @Override
                public void onFinish(String result) {
                    if (result.isEmpty()) {
                        action.onFinish(videoPath);
                    } else{
                        action.onFinish(mediaPath + result);
                    }
                }
            });
        } else {
            String[] cmd = videoResultName.endsWith(".mp3") ? new String[]{"-i", videoPath, "-ss", startTime, "-to", endTime, "-c", "copy", mediaPath + videoResultName} : new String[]{"-i", videoPath, "-preset", "ultrafast", "-ss", startTime, "-to", endTime, "-async", "1", mediaPath + videoResultName};
            executeCMDProcess(cmd, false, path, new Events.IOnFinish() {
                @Override
                public void onFinish(String result) {
                    if (result.isEmpty()) {
                        action.onFinish(videoPath);
                    } else{
                        action.onFinish(mediaPath + result);
                    }
                }
            });
        }
    }

    /**
     * Resizes the drawing to a fixed canvas, rotates it when isRotate is set, and writes it to the
     * draft folder. userDrawPath is recorded so that finalStep removes the file later.
     */
    @Background
    public void saveBitmap(int fixRatio, Bitmap bitmapPost, boolean isPng, String userDrawName, boolean isFilter, boolean isRotate, Orientation extendedOrientation, Context context, IPathCallback action) {
        try {
            Bitmap bitmapResult = bitmapPost;
            this.context = context;

            mediaPath = (CameraConstants.isInternal ? context.getExternalFilesDir("") : Environment.getExternalStorageDirectory()) + Constants.DRAFT_PATH;
            this.userDrawName = userDrawName;

            // Scale the drawing to the size matching the video ratio
            if (isFilter) {
                // A filtered drawing ignores fixRatio. With isRotate set it is sized to 540x960,
                // and the -90° turn below makes it 960x540.
                bitmapResult = isRotate ? BitmapExtension.ResizeBitmap(bitmapPost, 540, 960) : BitmapExtension.ResizeBitmap(bitmapPost, 960, 540);
            } else if (fixRatio == 11) {
                // fixRatio 11 gives 1080x1080, and 1015 gives 1080x1620 in portrait or 1620x1080
                // in landscape. Any other value gives 1080x1920 or 1920x1080. Resizing is skipped
                // when the size already matches. An orientation other than PORTRAIT or LANDSCAPE
                // keeps the size the bitmap came with.
                if (bitmapPost.getWidth() != 1080 || bitmapPost.getHeight() != 1080) {
                    bitmapResult = BitmapExtension.ResizeBitmap(bitmapPost, 1080, 1080);
                }
            } else if (fixRatio == 1015) {
                if (extendedOrientation == Orientation.PORTRAIT) {
                    if (bitmapPost.getWidth() != 1080 || bitmapPost.getHeight() != 1620) {
                        bitmapResult = BitmapExtension.ResizeBitmap(bitmapPost, 1080, 1620);
                    }
                } else if (extendedOrientation == Orientation.LANDSCAPE && (bitmapPost.getWidth() != 1620 || bitmapPost.getHeight() != 1080)) {
                    bitmapResult = BitmapExtension.ResizeBitmap(bitmapPost, 1620, 1080);
                }
            } else {
                if (extendedOrientation == Orientation.PORTRAIT) {
                    if (bitmapPost.getWidth() != 1080 || bitmapPost.getHeight() != 1920) {
                        bitmapResult = BitmapExtension.ResizeBitmap(bitmapPost, 1080, 1920);
                    }
                } else if (extendedOrientation == Orientation.LANDSCAPE && (bitmapPost.getWidth() != 1920 || bitmapPost.getHeight() != 1080)) {
                    bitmapResult = BitmapExtension.ResizeBitmap(bitmapPost, 1920, 1080);
                }
            }

            if (isRotate) {
                Matrix matrix = new Matrix();
                // -90° turns the bitmap counter-clockwise, so a 1080x1920 canvas is saved as
                // 1920x1080.
                matrix.postRotate(-90);
                bitmapResult = Bitmap.createBitmap(bitmapResult, 0, 0, bitmapResult.getWidth(), bitmapResult.getHeight(), matrix, true);
            }

            if (bitmapResult != null) {
                File mediaStorageDir = new File(mediaPath);
                mediaStorageDir.mkdirs();
                File file = new File(mediaStorageDir, userDrawName);
                FileOutputStream out = null;
                try {
                    out = new FileOutputStream(file);
                    // PNG is lossless, so the quality value 90 affects only JPEG output.
                    bitmapResult.compress(isPng ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
                    userDrawPath = mediaPath + userDrawName;
                    Log.d("ORIENTATION", "Filter: isRotate: " + isRotate + " Width: 960 Height: 540");
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    out.close();
                    // The path is reported from finally, so it is reported even when compress
                    // threw. Exceptions outside the inner try report null instead.
                    if (action != null) {
                        action.onPath(file.getPath());
                    }
                }
            }
        } catch (Exception e) {
            Log.d("--------ERROR------ \n", e.getMessage());
            if (action != null) {
                action.onPath(null);
            }
        }
    }

    /**
     * Always writes JPEG at quality 90. It does not set userDrawName or userDrawPath, so finalStep
     * does not delete this file. A null bitmap returns with no callback. An exception still
     * reports the same path through the outer catch.
     */
    @Background
    public void saveBitmap(Bitmap bitmapPost, String userDrawName, Context context, IPathCallback action) {
        try {
            this.context = context;

            mediaPath = (CameraConstants.isInternal ? context.getExternalFilesDir("") : Environment.getExternalStorageDirectory()) + Constants.DRAFT_PATH;
            if (bitmapPost == null) {
                return;
            }
            File mediaStorageDir = new File(mediaPath);
            mediaStorageDir.mkdirs();
            File bitmap = new File(mediaStorageDir, userDrawName);
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(bitmap);
                bitmapPost.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                out.close();
                action.onPath(mediaPath + userDrawName);
            }
        } catch (Exception e) {
            action.onPath(mediaPath + userDrawName);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Writes PNG or JPEG without resizing and records both userDrawName and userDrawPath for
     * finalStep. A null bitmap gives no callback. An exception outside the inner try reports "".
     */
    @Background
    public void saveBitmap(Bitmap bitmapPost, boolean isPng, String userDrawName, Context context, IPathCallback action) {
        try {
            this.context = context;

            mediaPath = (CameraConstants.isInternal ? context.getExternalFilesDir("") : Environment.getExternalStorageDirectory()) + Constants.DRAFT_PATH;
            this.userDrawName = userDrawName;
            if (bitmapPost != null) {
                File mediaStorageDir = new File(mediaPath);
                mediaStorageDir.mkdirs();
                File file = new File(mediaStorageDir, userDrawName);
                FileOutputStream out = null;
                try {
                    out = new FileOutputStream(file);
                    bitmapPost.compress(isPng ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    out.close();
                    userDrawPath = mediaPath + userDrawName;
                    if (action != null) {
                        action.onPath(mediaPath + userDrawName);
                    }
                }
            }
        } catch (Exception e) {
            Log.d("--------ERROR------ \n", e.getMessage());
            if (action != null) {
                action.onPath("");
            }
        }
    }

    /**
     * A path containing the draft folder segment is deleted as given. Any other value is treated
     * as a name inside the draft folder, which is rebuilt from isInternal rather than read from
     * mediaPath. Null, empty and missing files are ignored.
     */
    @Background
    public void deleteMedia(String path) {
        if (path != null && !path.isEmpty()) {
            File imgFile;
            if (path.contains(Constants.DRAFT_PATH)) {
                imgFile = new File(path);
            } else {
                imgFile = new File((CameraConstants.isInternal ? context.getExternalFilesDir("") : Environment.getExternalStorageDirectory()) + Constants.DRAFT_PATH + path);
            }
            if (imgFile.exists()) {
                imgFile.delete();
            }
        }
    }

    @Background
    public void merge2VideoSidebySide(String userRecorderPath, float audio1, String videoPath, float audio2, boolean isFastStart, Events.IOnFinish action) {
        // videoPath is input 0 and serves as the background. pad=iw:ih keeps its size, and
        // userRecorderPath is overlaid at x 0, y H-h, flush with the bottom-left corner. The audio
        // check runs on userRecorderPath because that is input 1. If FFmpeg fails, the action gets
        // videoPath.
        final String videoResultName = initVideoName();

        boolean isVideoHaveAudio = isVideoHaveAudioTrack(userRecorderPath);

        String filterGraph = "[0:v:0]pad=iw:ih[bg];[bg][1:v:0]overlay=0:H-h;";
        filterGraph += "[0:a]volume=" + audio1 + "[a0];";
        filterGraph += isVideoHaveAudio ? "[1:a]volume=" + audio2 + "[a1];" : "";
        // With no audio in userRecorderPath, only the first volume-adjusted stream feeds the mix.
        filterGraph += isVideoHaveAudio ? "[a0][a1]amix=inputs=2[a]" : "[a0]amix=inputs=1[a]";

        this.executeCMD(new String[]{"-i", videoPath, "-i", userRecorderPath, "-filter_complex", filterGraph, "-map", "[a]", "-preset", PRESET, "-b:v", "2500000", mediaPath + videoResultName}, isFastStart, videoResultName, new Events.IOnFinish() {
            @Override
            public void onFinish(String path) {

                if (path.isEmpty()) {
                    action.onFinish(videoPath);
                } else{
                    action.onFinish(path);
                }
            }
        });
    }

    @Background
    public void putVideoInsideVideoLeftBottom(String userRecorderPath, float audio1, String videoPath, float audio2, boolean isFastStart, int videoTimeLength, Events.IOnFinish action) {
        // Same graph as merge2VideoSidebySide with the inputs swapped: userRecorderPath is the
        // background and videoPath is overlaid bottom-left. The audio check therefore runs on
        // videoPath. -t caps the output at videoTimeLength seconds. Failure returns
        // userRecorderPath.
        final String videoResultName = initVideoName();

        String filterGraph = "[0:v:0]pad=iw:ih[bg];[bg][1:v:0]overlay=0:H-h;";
        filterGraph += "[0:a]volume=" + audio1 + "[a0];";
        boolean isVideoHaveAudio = isVideoHaveAudioTrack(videoPath);
        filterGraph += isVideoHaveAudio ? "[1:a]volume=" + audio2 + "[a1];" : "";
        filterGraph += isVideoHaveAudio ? "[a0][a1]amix=inputs=2[a]" : "[a0]amix=inputs=1[a]";

        this.executeCMD(new String[]{"-i", userRecorderPath, "-i", videoPath, "-filter_complex", filterGraph, "-map", "[a]", "-t", "" + videoTimeLength, "-preset", PRESET, "-b:v", "2500000", mediaPath + videoResultName}, isFastStart, videoResultName, new Events.IOnFinish() {
            @Override
            public void onFinish(String path) {

                if (path.isEmpty()) {
                    action.onFinish(userRecorderPath);
                } else{
                    action.onFinish(path);
                }
            }
        });
    }

    // Put video on top of a looped background image
    @Background
    public void putVideoIntoBackgroundPhotoFFMPEG(String userRecorderPath, String videoPath, boolean isFastStart, Events.IOnFinish action) {

        // -loop 1 repeats the still image, and shortest=1 ends the output when the video ends. The
        // video sits against the right edge (x = W-w), centred vertically. -c:a copy keeps the
        // video's audio.
        final String videoResultName = initVideoName();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            executeCMDProcess2("-loop 1 -i " + userRecorderPath + " -i " + videoPath + " -filter_complex overlay=(W-w):(H-h)/2:shortest=1 -c:a copy -preset " + PRESET + " -b:v 2500000 " + mediaPath + videoResultName, isFastStart, videoResultName, action);
        } else {
            executeCMDProcess(new String[]{"-loop", "1", "-i", userRecorderPath, "-i", videoPath, "-filter_complex", "overlay=(W-w):(H-h)/2:shortest=1", "-c:a", "copy", "-preset", PRESET, "-b:v", "2500000", mediaPath + videoResultName}, isFastStart, videoResultName, action);
        }
    }

    @Background
    public void convertAnonymousVideo(String userRecorderPath, Events.IOnFinish action, String pitchAudio) {
        // The WAV is extracted, and changeVoice writes its output to the pitchAudio path. After a
        // delay of the WAV's duration plus 5 s (a 12 s WAV waits 17000 ms), that file replaces the
        // audio of userRecorderPath. If extraction fails, pathWav is "", the duration reads 0 and
        // the delay is 5000 ms.
        exportWAVFromVideo(userRecorderPath, new Events.IOnFinish() {
            @Override
            public void onFinish(String pathWav) {
                try {
                    changeVoice(userRecorderPath, action, pathWav, pitchAudio);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            replaceAudio(userRecorderPath, pitchAudio, new Events.IOnFinish() {
                                @Override
                                public void onFinish(String path) {
                                    action.onFinish(path);
                                }
                            });
                        }
                    }, getAudioDuration(pathWav) * 1000 + 5000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Background
    public void cropVideoFFMPEG(String videoPath, boolean isFastStart, int width, int height, int x, int y, Events.IOnFinish action) {

        // crop takes width, height and the top-left x, y. For example, 540, 540, 0, 210 on a
        // 540x960 clip keeps the middle square. The action gets the bare output name, or "".
        final String videoResultName = initVideoName();

        String cmdAll = "-i " + videoPath + " -filter:v crop=" + width + ":" + height + ":" + x + ":" + y + " -b:v 2500000 " + mediaPath + videoResultName;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            executeCMDProcess2(cmdAll, isFastStart, videoResultName, action);
        } else {
            executeCMDProcess(cmdAll.split(" "), isFastStart, videoResultName, action);
        }
    }

    @Background
    public void resizeVideo(String userRecorderPath, int w, int h, boolean isFastStart, int videoTimeLength, Events.IOnFinish action) {

        // Scales to exactly w by h and limits the length to videoTimeLength seconds. On failure
        // the action gets userRecorderPath, so the caller keeps a usable file.
        final String videoResultName = initVideoName();

        this.executeCMD(new String[]{"-i", userRecorderPath, "-vf", "scale=" + w + ":" + h, "-t", "" + videoTimeLength, "-preset", PRESET, "-b:v", "2500000", mediaPath + videoResultName}, isFastStart, videoResultName, new Events.IOnFinish() {
            @Override
            public void onFinish(String path) {
                if (path.isEmpty()) {
                    action.onFinish(userRecorderPath);
                } else{
                    action.onFinish(path);
                }
            }
        });
    }

    @Background
    public void blur2VideoSideThenResize(String videoPath, boolean isPortrait, boolean isFastStart, int videoTimeLength, Events.IOnFinish action) {

        final String videoResultName = initVideoName();
        // Sets the divisor that getProgress uses while this command runs. Progress is parsed only
        // on the pre-Q path of executeCMD.
        videoLengthSeconds = getVideoLength(videoPath);
        String filterGraph;
        // A blurred, enlarged copy of the clip fills the background, and the original frame is
        // centred over it. Portrait crops the width and landscape crops the height, and both then
        // scale to a 480x540 output. The escaped commas keep min(h,w) from splitting the filter
        // chain.
        if(isPortrait){
            filterGraph = "[0:v]scale=-1:iw*540/480,boxblur=luma_radius=min(h\\,w)/20:luma_power=1:chroma_radius=min(cw\\,ch)/20:chroma_power=1[bg];[bg][0:v]overlay=(W-w)/2:(H-h)/2,crop=w=ih*480/540,scale=480:540";
        }else {
            filterGraph = "[0:v]scale=ih*480/540:-1,boxblur=luma_radius=min(h\\,w)/20:luma_power=1:chroma_radius=min(cw\\,ch)/20:chroma_power=1[bg];[bg][0:v]overlay=(W-w)/2:(H-h)/2,crop=h=iw*540/480,scale=480:540";
        }
        executeCMD(new String[]{"-i", videoPath, "-lavfi", filterGraph, "-t", "" + videoTimeLength, "-preset", PRESET, "-b:v", "2500000", mediaPath + videoResultName}, isFastStart, videoResultName, new Events.IOnFinish() {
            @Override
            public void onFinish(String path) {
                if (path.isEmpty()) {
                    action.onFinish(videoPath);
                } else{
                    action.onFinish(path);
                }
            }
        });
    }

    @Background
    public void addGifToVideo(String videoPath, String gifPath, boolean isFastStart, Events.IOnFinish action) {

        final String videoResultName = initVideoName();
        // The length comes from getVideoLength, so videoPath follows its PACKAGE_NAME prefix rule,
        // and -t gets whole seconds.
        int timeLength = getVideoLength(videoPath);
        // The GIF is scaled to a height of 70 with its aspect kept and overlaid at x 59, y 96. The
        // -ignore_loop 0 before its input makes it repeat for the whole length.
        String filterGraph = "[1:v]scale=-1:70 [ovrl], [0:v][ovrl]overlay=59:96";

        this.executeCMD(new String[]{"-i", videoPath, "-ignore_loop", "0", "-i", gifPath, "-filter_complex", filterGraph, "-t", "" + timeLength, "-preset", PRESET, "-b:v", "2500000", mediaPath + videoResultName}, isFastStart, videoResultName, new Events.IOnFinish() {
            @Override
            public void onFinish(String path) {

                if (path.isEmpty()) {
                    action.onFinish(videoPath);
                } else{
                    action.onFinish(path);
                }
            }
        });
    }

    @Background
    public void addTimeCodeToVideo(String videoPath, String fontPath, boolean isFastStart, Events.IOnFinish action) {

        final String videoResultName = initVideoName();
        // Draws a running timecode from 00:00:00:00 that counts at the clip's frame rate. The text
        // is centred horizontally, with its vertical centre 47 px above the bottom edge. The audio
        // is copied unchanged, and failure returns videoPath.
        String filterGraph = "drawtext=fontfile=" + fontPath + ":timecode='00\\:00\\:00\\:00':rate=" + getVideoFrameRate(videoPath) + ":fontcolor=white:fontsize=29:x=(w-text_w)/2:y=(h-(text_h/2)-47)";

        this.executeCMD(new String[]{"-i", videoPath, "-vf", filterGraph, "-codec:a", "copy", "-b:v", "2500000", mediaPath + videoResultName}, isFastStart, videoResultName, new Events.IOnFinish() {
            @Override
            public void onFinish(String path) {

                if (path.isEmpty()) {
                    action.onFinish(videoPath);
                } else{
                    action.onFinish(path);
                }
            }
        });
    }
}
