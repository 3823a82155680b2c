/*
 * Lets the user pick an audio or video track from the device, preview it on loop, and send it on
 * to trimming. playMusic takes a tapped item and whether it came from the music list. It either
 * toggles the current player or starts a new load through playMedia on a background thread, then
 * records the item and shows the add button. playMedia, stopMediaPlayer and onPause share this
 * activity's lock and the isPaused flag, so a track that finishes preparing after the screen is
 * paused is released instead of started. The add button caches the selection and opens the trim
 * screen that matches scoopOrientation; a RESULT_OK from it is passed back, and this screen then
 * closes.
 */
package app.com.myscoop.activities.EditVideoPhotos;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.com.myscoop.R;
import app.com.myscoop.activities.BaseActivity;
import app.com.myscoop.adapters.ViewPagerAdapter;
import app.com.myscoop.enums.TemplateMode;
import app.com.myscoop.fragments.Edits.MusicFromDeviceFragment;
import app.com.myscoop.fragments.Edits.MusicFromDeviceFragment_;
import app.com.myscoop.fragments.Edits.VideoFromDeviceFragment;
import app.com.myscoop.fragments.Edits.VideoFromDeviceFragment_;
import app.com.myscoop.fragments.Templates.CompareFragment;
import app.com.myscoop.models.MusicItem;
import app.com.myscoop.models.Orientation;
import app.com.myscoop.services.ProcessVideoService.ProcessVideoService;
import app.com.myscoop.utils.TabUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * Started through the AddMusicActivity2_ subclass, which binds the annotated views and clicks and
 * fills scoopOrientation, the value gotoTrimMusic uses to choose a trim screen.
 */
@EActivity(R.layout.activity_add_music3)
public class AddMusicActivity2 extends BaseActivity {
    @ViewById(R.id.viewpager)
    ViewPager viewPager;
    @ViewById(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @ViewById(R.id.flAdd)
    FrameLayout addButtonContainer;

    /**
     * Kept apart from the fragments list so playMusic can clear the right list's selection;
     * fragments holds music at index 0 and video at index 1, matching the tab titles.
     */
    MusicFromDeviceFragment musicFragment;
    VideoFromDeviceFragment videoFragment;
    List<Fragment> fragments = new ArrayList<>();
    List<String> tabTitles = new ArrayList<>();

    /**
     * At most one player is held here; playMedia swaps it in from a background thread and
     * stopMediaPlayer tears it down, both under this activity's monitor.
     */
    MediaPlayer mediaPlayer;
    /**
     * Assigned by playMusic and read by onNextClicked; it stays null until the first item is
     * tapped, which is also the first time the add button is shown.
     */
    MusicItem selectedMusic;
    /**
     * volatile because onPause writes it on the main thread while playMedia reads it on a
     * background thread after a possibly slow prepare.
     */
    volatile boolean isPaused;

    @Bean
    ProcessVideoService processVideoService;
    
    /**
     * Needs the bound views, since initFragments attaches the adapter to viewPager and sets up
     * magicIndicator.
     */
    void initActivity() {
        mCoreApplication.getApplicationComponent().inject(this);
        hideNavigationBar();

        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

        initFragments();
    }

    @Click(R.id.flBack)
    void onBackClicked() {
        finish();
    }

    /**
     * Assumes selectedMusic is non-null; the add button is made visible only by enableAddButton,
     * which runs after playMusic assigns it.
     */
    @Click(R.id.flAdd)
    void onNextClicked() {
        // The dialog stays up while the trim screen opens and is dismissed by onResume when this
        // screen returns.
        showProgressDialog(true);
        stopMediaPlayer();
        // Video items have deleteAfterProcess cleared before the item goes to the cache; audio
        // items keep the value they already carry.
        if(selectedMusic.isVideo) selectedMusic.deleteAfterProcess = false;
        cacheService.setMusicItem(selectedMusic);
        gotoTrimMusic();
    }

    private void gotoTrimMusic() {
        // Any orientation other than PORTRAIT, including null, opens the landscape screen; both
        // routes pass the track URL as the video path and share TRIM_VIDEO_REQUEST_CODE, so
        // onActivityResult handles either.
        if(scoopOrientation == Orientation.PORTRAIT) {
            TrimVideoPortraitActivity_.intent(this).videoPath(selectedMusic.musicUrl).scoopOrientation(Orientation.PORTRAIT)
                    .isTrimMusic(true).templateMode(TemplateMode.COMMENT).startForResult(CompareFragment.TRIM_VIDEO_REQUEST_CODE);
        }
        else {
            TrimVideoLandscapeActivity_.intent(this).videoPath(selectedMusic.musicUrl).scoopOrientation(Orientation.LANDSCAPE)
                    .isTrimMusic(true).templateMode(TemplateMode.COMMENT).startForResult(CompareFragment.TRIM_VIDEO_REQUEST_CODE);
        }
    }

    private void initFragments() {
        // These titles and the adapter's title array must keep the same order as the fragments
        // list, Audio first.
        tabTitles.add("Audio");
        tabTitles.add("Video");
        musicFragment = new MusicFromDeviceFragment_();
        videoFragment = new VideoFromDeviceFragment_();
        fragments.add(musicFragment);
        fragments.add(videoFragment);

        //setup pager adapter
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments, new String[]{"Audio", "Video"});
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });




        // The indicator gets the titles first and is then bound to the pager, so tab taps and
        // swipes stay in step.
        TabUtils.onSetupMagicTab(AddMusicActivity2.this, magicIndicator, tabTitles, viewPager);
        TabUtils.bind(magicIndicator, viewPager);
    }

    public void enableAddButton() {
        addButtonContainer.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful trim closes this screen and reports RESULT_OK to its caller; a
        // cancelled trim leaves the user here to choose again.
        if(requestCode == CompareFragment.TRIM_VIDEO_REQUEST_CODE && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        overridePendingTransition(R.anim.slide_out_left, R.anim.slide_in_right);
        // The flag is raised before stopMediaPlayer takes the lock, so a load still preparing in
        // playMedia sees it and releases its player instead of starting it.
        isPaused = true;
        stopMediaPlayer();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isPaused = false;
        hideProgressDialog();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        windowFocusChanged(hasFocus);
    }

    /**
     * Synchronized on the activity, so it cannot interleave with the swap in playMedia; nulling
     * the field tells later calls that nothing is left to stop.
     */
    private synchronized void stopMediaPlayer() {
        if(mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Runs off the main thread, one call at a time in call order, because prepare() blocks; quick
     * taps on several tracks queue their loads instead of overlapping.
     */
    @Background(serial = "playMedia")
    public void playMedia(String path) {
        MediaPlayer player = null;
        try {
            if(mediaPlayer != null) {
                stopMediaPlayer();
            }
            // Held in a local until handed over, so the catch block can release a half-built
            // player without touching the one in the field.
            player = new MediaPlayer();
            player.setDataSource(path);
            player.setLooping(true);
            // prepare() is synchronous, so the player can start as soon as it returns; the
            // listener set afterwards has no work to do.
            player.prepare();
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {

                }
            });
            // The check and the swap hold the same lock as stopMediaPlayer: onPause either finds
            // the new player and stops it, or this block sees isPaused and never starts it.
            synchronized (this) {
                if(isPaused) {
                    player.release();
                    return;
                }
                stopMediaPlayer();
                mediaPlayer = player;
                player = null;
                mediaPlayer.start();
            }
        } catch (Exception e) {
            // A failure such as an unreadable path only releases the local player and prints the
            // trace; nothing is shown to the user.
            if(player != null) player.release();
            e.printStackTrace();
        }
    }

    public void playMusic(MusicItem musicItem, boolean clickFromMusic) {
        // The same URL with a live player toggles pause and resume instead of reloading; while the
        // first load is still preparing, mediaPlayer is null and the track is loaded again.
        if(selectedMusic != null && musicItem.musicUrl.equals(selectedMusic.musicUrl) && mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            } else {
                mediaPlayer.start();
            }
        } else {
            if(selectedMusic != null) {
                // clickFromMusic chooses the fragment whose selection is cleared: true clears the
                // music list, false the video list.
                if(clickFromMusic) {
                    musicFragment.clearSelection();
                }
                else videoFragment.clearSelection();
            }
            playMedia(musicItem.musicUrl);
        }
        // The item is recorded before playback has started, so pressing add straight away already
        // uses it.
        selectedMusic = musicItem;
        selectedMusic.setMusicVolume(0.5);
        setSelectedMusic(musicItem);
    }

    private void setSelectedMusic(MusicItem musicItem) {
        musicItem.setMusicVolume(0.5);
        enableAddButton();
    }
}
