/*
 * Finishes the step after videos are joined. It deletes the first cached source when it lies under
 * the draft path, deletes unusedPath, and then either adds the overlay or runs the music step on
 * prefix plus path. Either way the resulting path goes to finishListener. With an overlay, the
 * cached path list is replaced by the single joined video before the overlay pass.
 */
package app.com.myscoop.activities;

import app.com.myscoop.commons.Constants;
import app.com.myscoop.models.Events;
import app.com.myscoop.models.VideoRecordInfo;

import java.util.ArrayList;
import java.util.List;

class VideoJoinFinishListener implements Events.IOnFinish {
    final BaseActivity activity;
    final String unusedPath;
    final String overlay;
    final String prefix;
    final boolean hasMusic;
    final Events.IOnFinish finishListener;

    VideoJoinFinishListener(BaseActivity activity, String unusedPath, String overlay, String prefix, boolean hasMusic, Events.IOnFinish finish) {
        this.activity = activity;
        this.unusedPath = unusedPath;
        this.overlay = overlay;
        this.prefix = prefix;
        this.hasMusic = hasMusic;
        this.finishListener = finish;
    }

    @Override
    public void onFinish(String path) {
        // Only the first cached entry is checked, so the cached list must hold at least one entry.
        if (activity.cacheService.getListPath().get(0).Path.contains(Constants.DRAFT_PATH)) {
            activity.deleteMediaUnusedAnymore(activity.cacheService.getListPath().get(0).Path);
        }
        activity.deleteMediaUnusedAnymore(unusedPath);

        if (overlay != null && !overlay.isEmpty()) {
            // prefix plus path gives the joined file's full path. Caching it as the only entry
            // makes later reads of the list see the joined video.
            VideoRecordInfo info = new VideoRecordInfo(prefix + path);
            List<VideoRecordInfo> videoRecordInfoList = new ArrayList<>();
            videoRecordInfoList.add(info);
            activity.cacheService.setListPath(videoRecordInfoList);

            activity.mProcessVideoService.joinVideosAndAddOverlay(videoRecordInfoList, hasMusic, false, overlay, livePath -> {
                // The joined intermediate file is deleted only when the overlay pass returns a
                // non-empty path. An empty result is still passed on.
                if (!livePath.isEmpty()) {
                    activity.deleteMediaUnusedAnymore(path);
                }
                finishListener.onFinish(livePath);
            }, 169, null);

        } else {
            // Without an overlay, the prefixed path goes straight to the music step, which reports
            // its result to finishListener.
            activity.mProcessVideoService.checkToAddMusic(prefix + path, hasMusic, finishListener::onFinish);

        }
    }
}
