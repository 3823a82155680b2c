/*
 * Drives the app's camera, editor, draft and post screens under Robolectric, posting to the local
 * test backend, then checks what the backend stored. signIn prepares a new user: it marks the
 * camera tutorial as seen, grants permissions and creates the manifest's content providers. media
 * runs ffmpeg to make photos, clips and other files in the draft folder. Screens are built with
 * Robolectric, clicked, and followed through the intents they start. await advances the main
 * looper and polls until a value appears, scoopBy finds a user's stored scoop and uploaded finds
 * the file its media link names. CacheService_ is a per-process singleton that tests fill before
 * opening screens; resetSharedState restores it, and PostPublicFragment's static tokens, after
 * every test.
 */
package app.com.myscoop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.content.Context;
import android.content.IntentFilter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import androidx.preference.PreferenceManager;

import app.com.myscoop.activities.DraftActivity_;
import app.com.myscoop.activities.EditCaptionActivity_;
import app.com.myscoop.activities.EditVideoPhotos.AttachLinkPortraitActivity_;
import app.com.myscoop.activities.EditVideoPhotos.EditPhotoVideoPortraitActivity_;
import app.com.myscoop.activities.EditVideoPhotos.TrimVideoPortraitActivity_;
import app.com.myscoop.activities.HomeActivity_;
import app.com.myscoop.activities.PostScoopActivity1_;
import app.com.myscoop.activities.PostScoopActivity2_;
import app.com.myscoop.activities.SplashScreenActivity_;
import app.com.myscoop.activities.camera.CameraBlankActivity_;
import app.com.myscoop.activities.camera.DefaultCameraActivity2_;
import app.com.myscoop.activities.camera.QuotePortraitActivity_;
import app.com.myscoop.activities.camera.TemplatesActivity3_;
import app.com.myscoop.commons.Constants;
import app.com.myscoop.dialogs.StickerInputTextDialog;
import app.com.myscoop.enums.TemplateMode;
import app.com.myscoop.extensions.DatabaseHelper;
import app.com.myscoop.fragments.PostPublicFragment;
import app.com.myscoop.fragments.Templates.BreakingNewsFragment;
import app.com.myscoop.fragments.Templates.DiscoveryFragment;
import app.com.myscoop.models.MediaInfo;
import app.com.myscoop.models.MyDraftItem;
import app.com.myscoop.models.MusicItem;
import app.com.myscoop.models.Orientation;
import app.com.myscoop.models.User;
import app.com.myscoop.models.VideoRecordInfo;
import app.com.myscoop.services.CacheService_;
import app.com.myscoop.services.posts.PostsPublicInfo;

import backend.Store;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterLoginButton;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.sql.SQLException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Supplier;

import javax.imageio.ImageIO;
import android.app.Dialog;
import org.robolectric.shadows.ShadowDialog;
import app.com.myscoop.customviews.Stickers.StickerView;

/**
 * Jobs 19-27 through the screens: the template camera's path and a clip recorded on it, the post
 * chain for a photo or video made by ffmpeg in place of the camera feed (upload to the Storage
 * stand-in, then the backend), quote, edit, trim, gallery, cross-post, reply, drafts and caption
 * edits.
 */
@RunWith(RobolectricTestRunner.class)
public class PostScreensTest {
    /**
     * Every generated file name takes a number from this shared counter, because all tests write
     * into the same draft folder.
     */
    private static final AtomicInteger COUNTER = new AtomicInteger();

    @BeforeClass
    public static void startBackend() {
        // Started once for the class, before any test signs in.
        TestBackend.server();
    }

    /** The app's cache and the post screen's remembered tokens live as long as the process: leave them as a fresh start has them. */
    @After
    public void resetSharedState() throws Exception {
        // Waits first for any upload or processing the test started, so those values are not reset
        // while that work is still running.
        CacheService_ cache = CacheService_.getInstance_(RuntimeEnvironment.getApplication());
        await(() -> !cache.isUploading() && !cache.isProcessingAndUploading());
        cache.setVideoMode(false);
        cache.setListPath(new ArrayList<>());
        cache.setMusicItem(null);
        cache.setMediaPath(null);
        cache.setParentCommentId(0);
        cache.setAttachLink(null);
        // These tokens are static fields and outlive the activity, so a cross-post test would
        // otherwise hand them on to later tests.
        PostPublicFragment.sOriginalTwitterToken = null;
        PostPublicFragment.sOriginalTwitterTokenSecret = null;
    }

    static User signIn(String name) {
        User user = AppLauncher.signUp(name);
        // With the tutorial flag already set, the camera screens open straight to their controls.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("IS_SHOWED_CAMERA_TUTORIAL_2", true).apply();
        // Every permission the camera, recording, location and storage paths ask for is granted up
        // front, so no screen stops at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // Android creates the manifest's content providers before any activity (as AppLauncher.launch does)
        try {
            // Each provider is taken from the package's own manifest entry and created under its
            // declared authority.
            for (ProviderInfo provider : RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(
                    RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_PROVIDERS).providers) {
                Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class),
                        provider.authority);
            }
        } catch (Exception e) {
            // Any lookup or creation failure is rethrown unchecked, so signIn declares no checked
            // exceptions.
            throw new IllegalStateException(e);
        }
        return user;
    }

    /** A small media file made by ffmpeg in the app's draft folder, as the camera would leave it. */
    static File media(String name, String... args) throws Exception {
        // This is the same folder the app keeps drafts in, under its external files directory.
        File dir = new File(RuntimeEnvironment.getApplication().getExternalFilesDir("") + Constants.DRAFT_PATH);
        dir.mkdirs();
        File file = new File(dir, name);
        // The array has four fixed leading arguments, then the caller's arguments, then the output
        // path. With six arguments it holds 11 entries: 0 to 3 fixed, 4 to 9 the arguments, 10 the
        // path.
        String[] command = new String[args.length + 5];
        command[0] = "/usr/bin/ffmpeg";
        // -y lets ffmpeg overwrite a file with the same name without prompting.
        command[1] = "-y";
        command[2] = "-loglevel";
        command[3] = "error";
        System.arraycopy(args, 0, command, 4, args.length);
        command[command.length - 1] = file.getPath();
        // Errors go into the same stream as output, and that stream is read to its end before
        // waitFor, so a full pipe cannot stall ffmpeg.
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        process.getInputStream().readAllBytes();
        // A non-zero exit code means ffmpeg failed to write the file, and the test fails here
        // instead of at a later step.
        assertEquals(0, process.waitFor());
        return file;
    }

    static <T> T await(Supplier<T> value) throws InterruptedException {
        // Polls for up to 30 seconds of wall-clock time.
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            // Each round advances the main looper 50 ms of virtual time and then sleeps 50 ms of
            // real time, so both posted UI work and background threads can move on.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            T result = value.get();
            // A result counts as found when it is neither null nor Boolean.FALSE. A
            // Supplier<Boolean> therefore waits for true, and any other supplier waits for a
            // non-null value, which is then returned.
            if (result != null && !Boolean.FALSE.equals(result)) {
                return result;
            }
            Thread.sleep(50);
        }
        // The latest toast goes into the error message, because the app reports most failures with
        // a toast.
        throw new AssertionError("timed out; last toast: " + ShadowToast.getTextOfLatestToast());
    }

    static Store.Scoop scoopBy(User user) {
        // Takes the first stored scoop whose author id matches. Every test signs in a new user, so
        // there is at most one match.
        for (Store.Scoop scoop : TestBackend.server().store.scoops()) {
            if (scoop.author.id == user.getId()) {
                return scoop;
            }
        }
        // Returning null when nothing matches keeps await polling until the upload and post have
        // reached the backend.
        return null;
    }

    /** The file the upload put in the Firebase Storage stand-in: scoops/{user id}/{the name the scoop's media link ends with}. */
    static File uploaded(Store.Scoop scoop) {
        // Only the last path segment of the q2000k link is used. A link ending in /abc.mp4 from
        // author 12 maps to tmpdir/firebase-storage/scoops/12/abc.mp4.
        String name = Uri.parse(scoop.json.getAsJsonObject("media_files").get("q2000k").getAsString()).getLastPathSegment();
        return new File(System.getProperty("java.io.tmpdir"), "firebase-storage/scoops/" + scoop.author.id + "/" + name);
    }

    @Test
    public void homeScoopButtonOpensTheTemplateCamera() throws Exception {
        signIn("cam");
        Activity home = AppLauncher.launch(SplashScreenActivity_.class);
        assertEquals(HomeActivity_.class, home.getClass());

        // Tapping the home screen's Scoop button should start the blank camera screen.
        home.findViewById(R.id.relScoop).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent blank = shadowOf(home).getNextStartedActivity();
        assertEquals(CameraBlankActivity_.class.getName(), blank.getComponent().getClassName());
        // The fallback is true, so a missing isComment extra fails this check just as a true value
        // would.
        assertFalse(blank.getBooleanExtra("isComment", true));

        // The blank camera screen starts the template camera on its own after a delay, so the
        // looper is advanced 500 ms before the next started intent is read.
        Activity camera = Robolectric.buildActivity(CameraBlankActivity_.class, blank).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent templates = shadowOf(camera).getNextStartedActivity();
        assertEquals(TemplatesActivity3_.class.getName(), templates.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(TemplatesActivity3_.class, templates).setup().get();

        // picking the VLOG card (position 2, page 13) shows its template page over the camera view
        pickTemplate(screen, R.id.templates_rv, 2);
        assertEquals(13, ((ViewPager) screen.findViewById(R.id.selectTemplateViewPager)).getCurrentItem());
    }

    /** Taps the card at the position in one of the template camera's carousels. */
    static void pickTemplate(Activity camera, int carousel, int position) throws InterruptedException {
        // The wait ensures the adapter has loaded more than position cards; otherwise the position
        // does not exist yet.
        RecyclerView cards = camera.findViewById(carousel);
        await(() -> cards.getAdapter() != null && cards.getAdapter().getItemCount() > position);
        // findViewHolderForAdapterPosition only finds holders bound during layout, so the list is
        // scrolled, measured and laid out at 1080 by 400 before the lookup.
        cards.scrollToPosition(position);
        cards.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        cards.layout(0, 0, 1080, 400);
        cards.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.image_view).performClick();
        // Runs the work the click posted, such as the page change the callers then assert.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The length in ms that the app's media reader gives the file. */
    static long length(File video) {
        // parseLong fails if the reader gives the file no duration value.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(video.getPath());
        return Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
    }

    @Test
    public void aVideoRecordedOnTheTemplateCameraIsPosted() throws Exception {
        User user = signIn("recorder");
        TemplatesActivity3_ camera = Robolectric.buildActivity(TemplatesActivity3_.class,
                TemplatesActivity3_.intent(RuntimeEnvironment.getApplication()).get()).setup().get();
        // The camera view is set up asynchronously, and recording only starts once it exists.
        await(() -> camera.mCameraView != null);

        // record for 3.5 s of the device's clock, then accept the clip
        camera.findViewById(R.id.flRecord).performClick();
        // Only the looper's virtual clock moves here, so the 3.5 s of recording comes from the
        // device clock, not from real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        camera.findViewById(R.id.flRecord).performClick();
        // Stopping the recording adds the clip to listPaths, and Accept waits for that one clip.
        await(() -> camera.listPaths.size() == 1);
        camera.findViewById(R.id.flAccept).performClick();
        Intent edit = await(() -> shadowOf(camera).getNextStartedActivity());
        // The editor's class is read from the started intent, so the test follows whichever editor
        // the camera chose.
        Activity editor = Robolectric.buildActivity(Class.forName(edit.getComponent().getClassName())
                .asSubclass(Activity.class), edit).setup().get();
        editor.findViewById(R.id.flNext).performClick();
        postFrom(editor);

        Store.Scoop scoop = await(() -> scoopBy(user));
        assertEquals("video", scoop.json.getAsJsonObject("media_files").get("type").getAsString());
        // The uploaded clip is expected to last 3500 ms, give or take 100 ms.
        assertEquals(3500, length(uploaded(scoop)), 100);
        // The length label shows whole seconds, so 3.5 s appears as 0:03.
        assertEquals("0:03", scoop.json.get("length").getAsString());
    }

    @Test
    public void theDiscoveryTemplateShowsTheWeatherAtTheDevicesPlace() throws Exception {
        signIn("weather");
        Activity camera = Robolectric.buildActivity(TemplatesActivity3_.class,
                TemplatesActivity3_.intent(RuntimeEnvironment.getApplication()).get()).setup().get();

        // the DISCOVERY card (position 14, page 11) of the portrait carousel, which turns the camera to the template
        pickTemplate(camera, R.id.templates_rv2, 14);
        assertEquals(11, ((ViewPager) camera.findViewById(R.id.selectTemplateViewPager)).getCurrentItem());
        // Keeps the last DiscoveryFragment in the activity's fragment list. If there is none,
        // discovery stays null and the next line throws.
        Fragment discovery = null;
        for (Fragment page : ((FragmentActivity) camera).getSupportFragmentManager().getFragments()) {
            if (page instanceof DiscoveryFragment) {
                discovery = page;
            }
        }
        TextView temperature = discovery.getView().findViewById(R.id.tvTemp);
        assertTrue(temperature.isShown());

        // the device finds its place; the stamp shows the temperature weatherstack's replacement answered the app
        MissionScreensTest.hostAt(48.8566, 2.3522);
        CacheService_ cache = CacheService_.getInstance_(RuntimeEnvironment.getApplication());
        // The wait ends only when the label shows the cached temperature cut to an int, so 18.7
        // appears as 18°C.
        await(() -> cache.getWeather() != null
                && ((int) cache.getWeather().Current.TempC + "°C").equals(temperature.getText().toString()));
        // weatherstack answered for the device's place, not for the point with latitude and longitude swapped
        assertEquals("Paris", cache.getWeather().Location.Name);
        // The pattern allows a minus sign, for places below zero.
        assertTrue(temperature.getText().toString().matches("-?\\d+°C"));
    }

    @Test
    public void aBreakingNewsHeaderKeepsWhatIsTyped() throws Exception {
        signIn("headline");
        Activity camera = Robolectric.buildActivity(TemplatesActivity3_.class,
                TemplatesActivity3_.intent(RuntimeEnvironment.getApplication()).get()).setup().get();

        // the BREAKING card (position 8, page 2) of the portrait carousel
        pickTemplate(camera, R.id.templates_rv2, 8);
        // Picks the header field from the page that is a BreakingNewsFragment. If there is no such
        // page, header stays null and setText throws.
        EditText header = null;
        for (Fragment page : ((FragmentActivity) camera).getSupportFragmentManager().getFragments()) {
            if (page instanceof BreakingNewsFragment) {
                header = page.getView().findViewById(R.id.etHeader);
            }
        }
        header.setText("Storm");
        // further layout passes, as the keyboard and the camera controls come and go
        for (int i = 0; i < 3; i++) {
            header.requestLayout();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        assertEquals("Storm", header.getText().toString());
    }

    @Test
    public void aTrimmedVideoIsPostedWithTheTrimmedLength() throws Exception {
        // A 6 s clip with its end dragged to the middle leaves 3 s: 3000 ms within 100 ms, shown
        // as 0:03.
        Store.Scoop scoop = trimAndPost("trimmer", 6, true);
        assertEquals(3000, length(uploaded(scoop)), 100);
        assertEquals("0:03", scoop.json.get("length").getAsString());
    }

    @Test
    public void aClipOverNinetySecondsSavedUntouchedIsPostedCutToNinety() throws Exception {
        // A 95 s clip left untouched is expected to be uploaded cut to 90 s, within one second.
        Store.Scoop scoop = trimAndPost("longtrimmer", 95, false);
        assertEquals(90000, length(uploaded(scoop)), 1000);
    }

    /** Records a clip of that many seconds, trims it in the editor (its end dragged to the middle, or left) and posts it. */
    private Store.Scoop trimAndPost(String name, int seconds, boolean dragEnd) throws Exception {
        User user = signIn(name);
        // testsrc supplies the picture and sine the sound. -t sets the length, and -shortest ends
        // the file with the shorter of the two streams.
        File clip = media("long" + COUNTER.incrementAndGet() + ".mp4", "-f", "lavfi", "-i", "testsrc=size=320x240:rate=10",
                "-f", "lavfi", "-i", "sine", "-t", String.valueOf(seconds), "-shortest");
        // The editor reads its clips from the shared cache, so the clip is put there with its
        // length in ms (seconds times 1000) before the editor is built.
        CacheService_.getInstance_(RuntimeEnvironment.getApplication())
                .setListPath(new ArrayList<>(Collections.singletonList(new VideoRecordInfo(clip.getPath(), seconds * 1000))));
        Intent intent = EditPhotoVideoPortraitActivity_.intent(RuntimeEnvironment.getApplication()).isVideoMode(true)
                .templateMode(TemplateMode.CAMERA).scoopOrientation(Orientation.PORTRAIT)
                .newDraftId(System.currentTimeMillis()).get();
        // The controller is kept, not just the activity, because the editor must still be
        // reachable after the trim screen returns.
        ActivityController<EditPhotoVideoPortraitActivity_> editor = Robolectric.buildActivity(EditPhotoVideoPortraitActivity_.class, intent).setup();

        editor.get().findViewById(R.id.flTrim).performClick();
        Intent trimIntent = await(() -> shadowOf(editor.get()).getNextStartedActivity());
        Activity trim = Robolectric.buildActivity(TrimVideoPortraitActivity_.class, trimIntent).setup().get();
        // lay the range bar out; with dragEnd, drag its end handle from the clip's end to its middle
        View range = trim.findViewById(R.id.rangeBar);
        range.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        range.layout(0, 0, 1000, 100);
        range.draw(new Canvas(Bitmap.createBitmap(1000, 100, Bitmap.Config.ARGB_8888)));
        if (dragEnd) {
            // The drag starts at x 995 on the 1000-px bar, at the end handle, and ends at x 500,
            // so about half the clip remains.
            range.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 995, 50, 0));
            range.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 500, 50, 0));
            range.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 500, 50, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
        trim.findViewById(R.id.flSave).performClick();
        // Save finishes the trim screen, possibly after background work, so the test waits for
        // isFinishing instead of checking right away.
        await(trim::isFinishing);

        // Activities built separately with Robolectric do not pass results to each other, so the
        // trim screen's OK result is delivered to the editor by hand.
        shadowOf(editor.get()).receiveResult(trimIntent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        editor.get().findViewById(R.id.flNext).performClick();
        postFrom(editor.get());

        return await(() -> scoopBy(user));
    }

    /** The post screen as the editor opens it, for the captured photo (or the recorded clips in video mode). */
    static Activity postScreen(File photo, boolean isComment) {
        // isComment is carried on the intent, and the reply flow passes true.
        Intent intent = PostScoopActivity1_.intent(RuntimeEnvironment.getApplication()).templateMode(TemplateMode.CAMERA)
                .photoPath(photo.getPath()).isComment(isComment).newDraftId(System.currentTimeMillis()).get();
        return Robolectric.buildActivity(PostScoopActivity1_.class, intent).setup().get();
    }

    static CacheService_ photoMode(File photo) {
        CacheService_ cache = CacheService_.getInstance_(RuntimeEnvironment.getApplication());
        // The post screen reads the photo path and video mode from the shared cache, so these
        // values must be set before the screen is built.
        cache.setMediaPath(photo.getPath());
        cache.setVideoMode(false);
        return cache;
    }

    static File photo() throws Exception {
        // One 320 by 240 frame of solid orange; assertOrangeCentre depends on this colour.
        return media("photo" + COUNTER.incrementAndGet() + ".jpg", "-f", "lavfi", "-i", "color=c=orange:size=320x240", "-frames:v", "1");
    }

    @Test
    public void aCapturedPhotoIsPostedPublicly() throws Exception {
        User user = signIn("photo");
        File photo = photo();
        photoMode(photo);

        Activity post = postScreen(photo, false);
        post.findViewById(R.id.flPost).performClick();

        Store.Scoop scoop = await(() -> scoopBy(user));
        // One media resource was posted, its uploaded file has the photo's exact byte size, and
        // with parent id 0 the post is not a reply.
        assertEquals(1, scoop.json.getAsJsonArray("media_resources").size());
        assertEquals(photo.length(), uploaded(scoop).length());
        assertEquals(0, scoop.parentId());
        // no caption was typed
        assertEquals("", scoop.json.get("caption").getAsString());
        // Posting finishes the post screen.
        assertTrue(post.isFinishing());
    }

    @Test
    public void recordedClipsAreJoinedByFfmpegAndPosted() throws Exception {
        User user = signIn("video");
        // A one-second clip with picture and sound.
        File clip = media("clip" + COUNTER.incrementAndGet() + ".mp4", "-f", "lavfi", "-i", "testsrc=size=320x240:rate=10",
                "-f", "lavfi", "-i", "sine", "-t", "1", "-shortest");
        CacheService_ cache = CacheService_.getInstance_(RuntimeEnvironment.getApplication());
        cache.setVideoMode(true);
        cache.setListPath(new ArrayList<>(Collections.singletonList(new VideoRecordInfo(clip.getPath(), 1.0))));

        Activity post = postScreen(clip, false);
        post.findViewById(R.id.flPost).performClick();

        Store.Scoop scoop = await(() -> scoopBy(user));
        // the clips joined by ffmpeg into a new file, uploaded and posted as a video
        assertEquals("video", scoop.json.getAsJsonObject("media_files").get("type").getAsString());
        assertTrue(uploaded(scoop).length() > 0);
        // A different name shows that the file uploaded is one ffmpeg wrote, not the recorded clip
        // itself.
        assertFalse(clip.getName().equals(uploaded(scoop).getName()));
    }

    @Test
    public void aClipWhoseMusicCannotBeMixedIsPostedWithoutIt() throws Exception {
        User user = signIn("unmixed");
        File clip = media("clip" + COUNTER.incrementAndGet() + ".mp4", "-f", "lavfi", "-i", "testsrc=size=320x240:rate=10",
                "-f", "lavfi", "-i", "sine", "-t", "1", "-shortest");
        File song = new File(clip.getParentFile(), "song" + COUNTER.incrementAndGet() + ".mp3");
        // The .mp3 file holds plain text, so ffmpeg cannot decode it as audio.
        Files.writeString(song.toPath(), "not a sound");
        CacheService_ cache = CacheService_.getInstance_(RuntimeEnvironment.getApplication());
        cache.setVideoMode(true);
        cache.setListPath(new ArrayList<>(Collections.singletonList(new VideoRecordInfo(clip.getPath(), 1.0))));
        cache.setMusicItem(new MusicItem("Song", null, song.getPath(), "Singer", 1));

        postScreen(clip, false).findViewById(R.id.flPost).performClick();

        // ffmpeg refuses the song, so the joined clip is posted as it is
        Store.Scoop scoop = await(() -> scoopBy(user));
        assertTrue(uploaded(scoop).length() > 0);
    }

    @Test
    public void aReplyIsPostedWithItsParent() throws Exception {
        User author = signIn("parent");
        File photo = photo();
        photoMode(photo);
        postScreen(photo, false).findViewById(R.id.flPost).performClick();
        // The parent is posted and stored first, so its id exists before the reply is made.
        Store.Scoop parent = await(() -> scoopBy(author));

        // Signing in a second user makes the reply come from a different author than the parent.
        User replier = signIn("replier");
        File reply = photo();
        // the reply button keeps the replied scoop's id in the cache before the camera opens
        photoMode(reply).setParentCommentId(parent.id);
        postScreen(reply, true).findViewById(R.id.flPost).performClick();

        Store.Scoop scoop = await(() -> scoopBy(replier));
        // The stored reply carries the id taken from the cache as its parent.
        assertEquals(parent.id, scoop.parentId());
    }

    /** Saves the photo as a draft from the post screen and returns its stored row. */
    static MediaInfo savedDraft(User user, File photo) throws Exception {
        photoMode(photo);
        Activity post = postScreen(photo, false);
        // Saving a draft finishes the post screen, and the row is then read through the app's own
        // ORMLite helper.
        post.findViewById(R.id.relDraft).performClick();
        await(post::isFinishing);
        Dao<MediaInfo, Long> saved = OpenHelperManager.getHelper(post, DatabaseHelper.class).getDao(MediaInfo.class);
        // The row may be written after the screen finishes, so the query is polled. SQLException
        // is rethrown unchecked because a Supplier cannot throw checked exceptions.
        return await(() -> {
            try {
                List<MediaInfo> rows = saved.queryForEq("userId", user.getId());
                return rows.isEmpty() ? null : rows.get(0);
            } catch (SQLException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    @Test
    public void aDraftIsSavedListedAndDeleted() throws Exception {
        savedDraft(signIn("draft"), photo());

        RecyclerView list = drafts(1);
        // The delete button on the first row opens a confirmation dialog tagged DeleteDialog_, and
        // Yes confirms it.
        list.getChildAt(0).findViewById(R.id.linDelete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Activity drafts = (Activity) list.getContext();
        DialogFragment dialog = (DialogFragment) ((FragmentActivity) drafts).getSupportFragmentManager().findFragmentByTag("DeleteDialog_");
        dialog.getDialog().findViewById(R.id.tvYes).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // After deleting, the list is empty and the empty-state layout becomes visible.
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, drafts.findViewById(R.id.relDraftEmptyLayout).getVisibility());
    }

    /** The Drafts screen once it lists the given number of drafts, laid out so that its rows can be tapped. */
    static RecyclerView drafts(int count) throws Exception {
        Activity drafts = Robolectric.buildActivity(DraftActivity_.class).setup().get();
        RecyclerView list = drafts.findViewById(R.id.rvDraft);
        // Waits until the adapter reports exactly count rows, since the drafts are loaded
        // asynchronously.
        await(() -> list.getAdapter().getItemCount() == count);
        // Measuring with zero specs (UNSPECIFIED) and then laying out at 1080 by 1920 creates the
        // child rows that getChildAt returns.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void aPhotoDraftIsResumedAndPosted() throws Exception {
        User user = signIn("resume");
        File photo = photo();
        MediaInfo draft = savedDraft(user, photo);
        // The draft keeps the photo's original path.
        assertEquals(photo.getPath(), draft.path);

        RecyclerView list = drafts(1);
        list.getChildAt(0).findViewById(R.id.linPost).performClick();
        // The intent is read from the application's record of started activities, not from the
        // Drafts screen's.
        Intent resume = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PostScoopActivity1_.class.getName(), resume.getComponent().getClassName());
        // The resumed screen posts without any further input, and the uploaded file must match the
        // draft photo's size.
        Robolectric.buildActivity(PostScoopActivity1_.class, resume).setup().get().findViewById(R.id.flPost).performClick();

        Store.Scoop scoop = await(() -> scoopBy(user));
        assertEquals(photo.length(), uploaded(scoop).length());
    }

    @Test
    public void aCameraDraftReopensInTheEditor() throws Exception {
        User user = signIn("camdraft");
        Activity camera = Robolectric.buildActivity(TemplatesActivity3_.class,
                TemplatesActivity3_.intent(RuntimeEnvironment.getApplication()).get()).setup().get();
        // PHOTO in the mode menu, then the shutter
        RecyclerView modes = camera.findViewById(R.id.indicator_recycler_view);
        // The wait ensures the mode list holds more than two entries, so position 1 exists. The
        // list is then laid out so its holder can be found and tapped.
        await(() -> modes.getAdapter() != null && modes.getAdapter().getItemCount() > 2);
        modes.scrollToPosition(1);
        modes.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        modes.layout(0, 0, 1080, 200);
        modes.findViewHolderForAdapterPosition(1).itemView.performClick();
        // In photo mode the record button takes the shot, and the camera saves a MyDraftItem row
        // for the user while it opens the editor.
        camera.findViewById(R.id.flRecord).performClick();
        Intent edit = await(() -> shadowOf(camera).getNextStartedActivity());
        Dao<MyDraftItem, Long> saved = OpenHelperManager.getHelper(camera, DatabaseHelper.class).getDao(MyDraftItem.class);
        await(() -> {
            try {
                return !saved.queryForEq("userId", user.getId()).isEmpty();
            } catch (SQLException e) {
                throw new IllegalStateException(e);
            }
        });

        RecyclerView list = drafts(1);
        list.getChildAt(0).findViewById(R.id.linPost).performClick();
        Intent reopened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // the editor the shot went to, now for the draft
        assertEquals(edit.getComponent(), reopened.getComponent());
        assertTrue(reopened.getBooleanExtra("isFromDraft", false));
    }

    @Test
    public void theCaptionOfMyScoopIsEdited() throws Exception {
        User user = signIn("caption");
        File photo = photo();
        photoMode(photo);
        postScreen(photo, false).findViewById(R.id.flPost).performClick();
        Store.Scoop scoop = await(() -> scoopBy(user));

        // oldCaption is empty because the scoop was posted with no caption.
        Intent intent = EditCaptionActivity_.intent(RuntimeEnvironment.getApplication()).scoopId("" + scoop.id)
                .oldCaption("").get();
        List<Intent> updates = new ArrayList<>();
        // The receiver is registered before the edit screen exists, so it cannot miss the
        // broadcast sent when the caption is saved.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent update) {
                updates.add(update);
            }
        }, new IntentFilter("new_interaction_post_info"));
        Activity edit = Robolectric.buildActivity(EditCaptionActivity_.class, intent).setup().get();
        ((TextView) edit.findViewById(R.id.edtCaption)).setText("Sunset over the bay #sunset");
        edit.findViewById(R.id.tvSave).performClick();

        await(edit::isFinishing);
        shadowOf(Looper.getMainLooper()).idle();
        // The backend's stored scoop now holds the new caption text, hashtag included.
        assertEquals("Sunset over the bay #sunset", scoop.json.get("caption").getAsString());
        // the wall and feed screens update the shown scoop from this broadcast
        assertEquals("Sunset over the bay #sunset", updates.get(0).getStringExtra("Caption"));
    }

    /** Stores the signed-in user again as a business account (businessType 2), as the server would send it. */
    static void makeBusiness(User user) {
        // Only the local copy of the user is changed and stored as the current user; the backend
        // record is not touched.
        user.setBusinessType(2);
        AppLauncher.authController().setCurrentUser(user);
    }

    @Test
    public void galleryPostIsLimitedForNonBusinessAccounts() throws Exception {
        signIn("nobiz");
        Activity camera = Robolectric.buildActivity(DefaultCameraActivity2_.class,
                DefaultCameraActivity2_.intent(RuntimeEnvironment.getApplication()).isExclusive(false).isComment(false).get()).setup().get();

        // For an account that is not a business account, the gallery button starts no picker and
        // shows the dialog tagged SimpleInformDialog.
        camera.findViewById(R.id.gallery_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(shadowOf(camera).getNextStartedActivity());
        DialogFragment dialog = (DialogFragment) ((FragmentActivity) camera).getSupportFragmentManager().findFragmentByTag("SimpleInformDialog");
        assertNotNull(dialog);
        assertTrue(dialog.isAdded());
    }

    @Test
    public void aPickedTrackWithoutALengthClosesTheProgressAndOpensNoTrimScreen() throws Exception {
        signIn("tune");
        Activity camera = Robolectric.buildActivity(DefaultCameraActivity2_.class,
                DefaultCameraActivity2_.intent(RuntimeEnvironment.getApplication()).isExclusive(false).isComment(false).get()).setup().get();
        camera.findViewById(R.id.llAddMusic).performClick();
        // The music button starts a picker, and its intent is kept so a result can be delivered
        // against it.
        Intent picker = shadowOf(camera).getNextStartedActivity();

        // a file with a title tag and no length
        File tune = media("tune.txt", "-f", "lavfi", "-i", "anullsrc", "-t", "1", "-metadata", "title=Tune", "-f", "ffmetadata");
        // Picking the file opens a progress dialog while the track is read. The dialog must close,
        // and no trim screen must start, because the file has no length.
        shadowOf(camera).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(tune)));
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        await(() -> !progress.isShowing());
        assertNull(shadowOf(camera).getNextStartedActivity());
    }

    @Test
    public void aBusinessAccountPostsFromTheGallery() throws Exception {
        User user = signIn("biz");
        makeBusiness(user);
        Activity camera = Robolectric.buildActivity(DefaultCameraActivity2_.class,
                DefaultCameraActivity2_.intent(RuntimeEnvironment.getApplication()).isExclusive(false).isComment(false).get()).setup().get();

        camera.findViewById(R.id.gallery_layout).performClick();
        // For a business account, the gallery button starts the system document picker.
        Intent picker = shadowOf(camera).getNextStartedActivity();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());

        File photo = photo();
        Intent picked = new Intent().setData(Uri.fromFile(photo));
        // Returning the photo as the picked document leads straight to the second post screen.
        shadowOf(camera).receiveResult(picker, Activity.RESULT_OK, picked);
        Intent postIntent = shadowOf(camera).getNextStartedActivity();
        assertEquals(PostScoopActivity2_.class.getName(), postIntent.getComponent().getClassName());
        Activity post = Robolectric.buildActivity(PostScoopActivity2_.class, postIntent).setup().get();
        post.findViewById(R.id.flPost).performClick();

        Store.Scoop scoop = await(() -> scoopBy(user));
        assertEquals(1, scoop.json.getAsJsonArray("media_resources").size());
    }

    @Test
    public void aPublicScoopIsCrossPostedToTwitterAndFacebook() throws Exception {
        User user = signIn("cross");
        File photo = photo();
        CacheService_ cache = photoMode(photo);
        Activity post = postScreen(photo, false);
        View twitter = post.findViewById(R.id.switchTwitter);

        // the Twitter stand-in signs nobody in: the app shows its error and leaves the switch off
        twitter.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Twitter sign-in is not available", ShadowToast.getTextOfLatestToast());
        assertFalse(twitter.isSelected());
        // with a session (the stand-in's test hook) the switch turns on with its tokens
        TwitterLoginButton.setSession(new TwitterSession(new TwitterAuthToken("tw-token", "tw-secret"), 7L));
        try {
            twitter.performClick();
        } finally {
            TwitterLoginButton.setSession(null);
        }
        assertTrue(twitter.isSelected());
        // Facebook asks for publish permission through its own login screen
        post.findViewById(R.id.switchFacebook).performClick();
        // The Facebook switch opens Facebook's login activity to ask for permission.
        Intent facebook = shadowOf(post).getNextStartedActivity();
        assertEquals("com.facebook.FacebookActivity", facebook.getComponent().getClassName());

        post.findViewById(R.id.flPost).performClick();
        await(() -> scoopBy(user));
        // The cache keeps the info last sent for the post, and its Twitter tokens show the
        // switch's session travelled with the post.
        PostsPublicInfo sent = (PostsPublicInfo) cache.getPostsCommonInfo();
        assertEquals("tw-token", sent.getTwitterToken());
        assertEquals("tw-secret", sent.getTwitterTokenSecret());
    }

    /** Follows the post screen the given screen started, and posts from it. */
    static Activity postFrom(Activity screen) throws Exception {
        // Waits until the screen has started the next activity, then requires it to be the first
        // post screen before building and posting from it.
        Intent next = await(() -> shadowOf(screen).getNextStartedActivity());
        assertEquals(PostScoopActivity1_.class.getName(), next.getComponent().getClassName());
        Activity post = Robolectric.buildActivity(PostScoopActivity1_.class, next).setup().get();
        post.findViewById(R.id.flPost).performClick();
        return post;
    }

    /** The posted picture's centre keeps the orange of {@link #photo()}: the editor composed the photo, not a blank layer. */
    static void assertOrangeCentre(Store.Scoop scoop) throws Exception {
        BufferedImage posted = ImageIO.read(uploaded(scoop));
        // Bits 16 to 23 are red, 8 to 15 green and 0 to 7 blue. Orange is 255, 165, 0, and each
        // channel is allowed 20 either way to absorb JPEG compression.
        int rgb = posted.getRGB(posted.getWidth() / 2, posted.getHeight() / 2);
        assertEquals(255, rgb >> 16 & 0xFF, 20);
        assertEquals(165, rgb >> 8 & 0xFF, 20);
        assertEquals(0, rgb & 0xFF, 20);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aQuoteOnAPhotoIsSavedAndPosted() throws Exception {
        User user = signIn("quote");
        File photo = photo();
        // The quote screen gets the photo path directly, not through the cache.
        Intent intent = QuotePortraitActivity_.intent(RuntimeEnvironment.getApplication()).isVideoMode(false)
                .scoopOrientation(Orientation.PORTRAIT).photoPath(photo.getPath()).newDraftId(System.currentTimeMillis()).get();
        Activity quote = Robolectric.buildActivity(QuotePortraitActivity_.class, intent).setup().get();

        ((TextView) quote.findViewById(R.id.etQuote)).setText("Words worth sharing");
        // the photo shows behind the quote before Next
        await(() -> ((ImageView) quote.findViewById(R.id.ivQuote)).getDrawable());
        quote.findViewById(R.id.flNext).performClick();
        Activity post = postFrom(quote);

        Store.Scoop scoop = await(() -> scoopBy(user));
        assertEquals(1, scoop.json.getAsJsonArray("media_resources").size());
        // The post screen was opened in QUOTE template mode, and the posted picture still shows
        // the orange photo at its centre.
        assertEquals(TemplateMode.QUOTE, post.getIntent().getSerializableExtra("templateMode"));
        assertOrangeCentre(scoop);
    }

    /** The portrait editor of a camera photo, as the camera opens it. */
    static Activity photoEditor(File photo) {
        // Builds the editor in photo mode for the given file, as the camera opens it; both editing
        // tests use NATIVE graphics so the composed picture can be checked.
        Intent intent = EditPhotoVideoPortraitActivity_.intent(RuntimeEnvironment.getApplication()).isVideoMode(false)
                .templateMode(TemplateMode.CAMERA).scoopOrientation(Orientation.PORTRAIT).photoPath(photo.getPath())
                .newDraftId(System.currentTimeMillis()).get();
        return Robolectric.buildActivity(EditPhotoVideoPortraitActivity_.class, intent).setup().get();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anEditedPhotoGoesOnToThePostScreenWithItsLink() throws Exception {
        User user = signIn("edit");
        File photo = photo();
        Activity edit = photoEditor(photo);

        // the text tool opens the sticker text input
        edit.findViewById(R.id.flDrawText).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        boolean textInput = false;
        // Looks through every fragment for the sticker text dialog, because its position in the
        // list is not fixed.
        for (Fragment fragment : ((FragmentActivity) edit).getSupportFragmentManager().getFragments()) {
            textInput |= fragment instanceof StickerInputTextDialog;
        }
        assertTrue(textInput);

        // the link tool shows the typed address; a tap on the visible "Attach link" attaches the page shown
        edit.findViewById(R.id.flLink).performClick();
        Intent attachIntent = await(() -> shadowOf(edit).getNextStartedActivity());
        Activity attach = Robolectric.buildActivity(AttachLinkPortraitActivity_.class, attachIntent).setup().get();
        TextView link = attach.findViewById(R.id.etLink);
        link.setText("company.example/news");
        // The IME Go action submits the typed address, as the keyboard would.
        link.onEditorAction(EditorInfo.IME_ACTION_GO);
        View button = attach.findViewById(R.id.btnAttachLink);
        int[] at = new int[2];
        // The touch goes through the root view at the button's centre in window coordinates, so it
        // reaches the button only if the button is laid out and nothing covers it.
        button.getLocationInWindow(at);
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at[0] + button.getWidth() / 2f, at[1] + button.getHeight() / 2f, 0);
        button.getRootView().dispatchTouchEvent(down);
        // The same event is sent again as ACTION_UP, which completes the tap.
        down.setAction(MotionEvent.ACTION_UP);
        button.getRootView().dispatchTouchEvent(down);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(attach.isFinishing());
        // The attach screen's own result code is handed back to the editor, since these activities
        // do not exchange results by themselves.
        shadowOf(edit).receiveResult(attachIntent, shadowOf(attach).getResultCode(), null);

        edit.findViewById(R.id.flNext).performClick();
        postFrom(edit);

        Store.Scoop scoop = await(() -> scoopBy(user));
        assertEquals(1, scoop.json.getAsJsonArray("media_resources").size());
        assertEquals("http://company.example/news", scoop.json.get("link").getAsString());
        assertOrangeCentre(scoop);
    }

    @Test
    public void theLearnMoreDialogClosesWithItsCloseButton() throws Exception {
        signIn("learnmore");
        File photo = photo();
        photoMode(photo);
        Activity post = postScreen(photo, false);
        // performClick returns true only when a click listener ran, for both the learn-more icon
        // and the close text.
        assertTrue(post.findViewById(R.id.ivLearnMore).performClick());
        shadowOf(Looper.getMainLooper()).idle();
        Dialog learnMore = ShadowDialog.getLatestDialog();
        assertTrue(learnMore.findViewById(R.id.close_tv).performClick());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(learnMore.isShowing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aThinkingStickerTileAddsTheStickerItShows() throws Exception {
        signIn("thinking");
        File photo = photo();
        Activity edit = photoEditor(photo);
        edit.findViewById(R.id.flSticker).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // grid tile 26 is the first 'thinking' sticker: a purple thumbnail, and the sticker it adds is purple too
        RecyclerView grid = edit.findViewById(R.id.stickerRecyclerView);
        // The grid is laid out at 1080 by 400 after the scroll, so the holder for position 26
        // exists.
        grid.scrollToPosition(26);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 400);
        View tile = grid.findViewHolderForAdapterPosition(26).itemView.findViewById(R.id.ivSticker);
        Bitmap thumb = Bitmap.createBitmap(tile.getWidth(), tile.getHeight(), Bitmap.Config.ARGB_8888);
        tile.draw(new Canvas(thumb));
        // The alpha byte is masked off, so only the RGB value of the tile's centre pixel is
        // compared.
        assertEquals(0xAF56D8, thumb.getPixel(thumb.getWidth() / 2, thumb.getHeight() / 2) & 0xFFFFFF);
        tile.performClick();

        StickerView stickers = edit.findViewById(R.id.stickerView);
        // The tap adds one sticker, possibly after some delay, so the count is awaited.
        await(() -> stickers.getStickerCount() == 1);
        Bitmap shown = Bitmap.createBitmap(stickers.getWidth(), stickers.getHeight(), Bitmap.Config.ARGB_8888);
        stickers.draw(new Canvas(shown));
        // The whole sticker view is drawn to a bitmap, and its centre pixel must have the same RGB
        // as the tile.
        assertEquals(0xAF56D8, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2) & 0xFFFFFF);
    }
}
