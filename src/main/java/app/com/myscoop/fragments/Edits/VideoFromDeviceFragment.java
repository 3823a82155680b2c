/*
 * Shows the videos in the device's media store in a grid, newest first. When one is tapped, it is
 * wrapped as a MusicItem marked as video and passed to the hosting AddMusicActivity2 for playback.
 * getVideoFromDevice runs off the main thread, reads each video's duration with
 * MediaMetadataRetriever, and drops videos whose length reads as zero seconds. showVideoItems then
 * swaps the list in on the UI thread, builds the grid and hides the progress bar. videoItems is
 * the list that the adapter, the click callback and the selection helpers index into, and a local
 * MediaPlayer follows pause, resume and destroy.
 */
package app.com.myscoop.fragments.Edits;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.myscoop.R;
import app.com.myscoop.activities.BaseActivity;
import app.com.myscoop.activities.EditVideoPhotos.AddMusicActivity2;
import app.com.myscoop.adapters.VideoDeviceAdapter;
import app.com.myscoop.fragments.BaseFragment;
import app.com.myscoop.interfaces.IClickCallback;
import app.com.myscoop.models.MusicItem;
import app.com.myscoop.models.Orientation;
import app.com.myscoop.models.VideoDeviceItem;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_video_from_device)
public class VideoFromDeviceFragment extends BaseFragment {

    @ViewById(R.id.recyclerView)
    RecyclerView recyclerView;
    VideoDeviceAdapter adapter;
    /**
     * Grid column count, read when initRecyclerView builds the layout manager.
     */
    private int NUM_COLUMN = 4;
    List<VideoDeviceItem> videoItems = new ArrayList<>();
    MediaPlayer mediaPlayer;
    int playMode = 1;
    boolean resumePlayback = false;
    int selectedPosition = -1;
    @ViewById(R.id.progress_bar)
    ProgressBar progressBar;

    private void initRecyclerView(){
        try {
            BaseActivity activity = (BaseActivity) getActivity();
            if (activity.scoopOrientation == Orientation.LANDSCAPE) {
                NUM_COLUMN = 4;
            }
            // The adapter takes the current videoItems reference, which showVideoItems has just
            // replaced with the loaded list.
            adapter = new VideoDeviceAdapter(videoItems, getActivity(), new IClickCallback() {
                @Override
                public void onClick(int position) {
                    VideoDeviceItem item = videoItems.get(position);
                    // The duration is already in whole seconds from getVideoLength. The artist is
                    // fixed text, because videos carry none here.
                    MusicItem musicItem = new MusicItem(item.name, null, item.videoPath, "Unknown Artist", item.duration);
                    musicItem.setVideo(true);
                    ((AddMusicActivity2) getActivity()).playMusic(musicItem, true);
                    // Clears the selected flag on every other row, leaving the tapped row's flag
                    // untouched.
                    unSelectItem(position);
                }
            });
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), NUM_COLUMN));
            recyclerView.setAdapter(adapter);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    private void unSelectItem(int position){
        for ( VideoDeviceItem  item : videoItems){
            if(item.isSelected){
                // Positions are compared using the first index indexOf finds for the item.
                if(videoItems.indexOf(item) != position) {
                    item.isSelected = false;
                    adapter.notifyItemChanged(videoItems.indexOf(item));
                }
            }
        }
    }

    /**
     * Returns the video's embedded picture, or null when it has none. The path is parsed as a Uri
     * before the retriever opens it.
     */
    private Bitmap getThumbnail(String path){
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        BitmapFactory.Options options = new BitmapFactory.Options();
        retriever.setDataSource(getActivity(), Uri.parse(path));
        byte[] artBytes =  retriever.getEmbeddedPicture();
        if(artBytes!=null) {
            bitmap = BitmapFactory.decodeByteArray(artBytes, 0, artBytes.length,options);
        }
        return bitmap;
    }

    @AfterViews
    void loadVideoAfterViews() {
        getVideoFromDevice();
    }

    @UiThread
    void showVideoItems(List<VideoDeviceItem> videoItems) {
        try {
            // When the view has been destroyed, the progress bar reference is null and the loaded
            // list is dropped without touching the grid.
            if( progressBar != null ) {
                this.videoItems = videoItems;
                initRecyclerView();
                progressBar.setVisibility(View.GONE);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public void clearSelection(){
        for( VideoDeviceItem item : videoItems){
            // Clears the selected flag and redraws each selected row.
            if(item.isSelected){
                item.isSelected = false;
                adapter.notifyItemChanged(videoItems.indexOf(item));
            }
        }
    }

    @Background
    public void getVideoFromDevice() {
        List<VideoDeviceItem> list = new ArrayList<>();
        Cursor cursor;
        //uri to the video file
        Uri uriExternal = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

        // The data path gives the file to open, and the title labels the row.
        String[] projection = {
                MediaStore.Video.VideoColumns.DATA ,
                MediaStore.Video.Media.ARTIST, MediaStore.Video.Media.TITLE,
                MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media.MINI_THUMB_MAGIC };

        //most recent videos first
        cursor = getActivity().getContentResolver().query(uriExternal, projection, null, null,
                MediaStore.Video.Media.DATE_ADDED + " DESC");

        // A null or empty cursor still reaches showVideoItems below, with an empty list, so the
        // progress bar is hidden.
        if (cursor!=null && cursor.getCount()>0){
            for (; cursor.moveToNext();) {
                //holding the path of the file
                String videoPath = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
                //holding the title of a video file
                String title = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.TITLE));

                // Opens every video on this thread to read its duration. Length 0 means the read
                // failed or the video is under a second (800 ms becomes 0), and such rows are
                // skipped.
                int length = getVideoLength(videoPath);
                if(length !=0)
                    list.add(new VideoDeviceItem(title, videoPath, length));
            }
        }
        // Closed after the loop, and only when the query returned a cursor.
        if (cursor != null)
            cursor.close();
        showVideoItems(list);

    }

    /**
     * Duration in whole seconds, by integer division of the milliseconds: 125400 becomes 125. A
     * missing duration makes parseLong throw, and the result is then 0.
     */
    public int getVideoLength( String path){
        long seconds = 0;
        //sec
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(getActivity(), Uri.parse(path));
            String duration =retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            seconds = (Long.parseLong(duration))/1000 ;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // Release has its own try, so a failure there is printed instead of escaping.
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return (int) seconds;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopMediaPlayer();
    }

    private void stopMediaPlayer(){
        if(mediaPlayer != null){
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The player is paused whether or not it was playing. resumePlayback records whether
        // onResume should restart it.
        if(mediaPlayer!=null) {
            if(mediaPlayer.isPlaying())
                resumePlayback = true;
            mediaPlayer.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(mediaPlayer!=null)
            if(resumePlayback){
                resumePlayback = false;
                mediaPlayer.start();
            }
    }

    /**
     * Any earlier player is released before a new looping one is prepared synchronously and
     * started. A failure is only printed.
     */
    @Background
    public void playMedia(String video_url) {
        try {
            if(mediaPlayer!=null) {
                stopMediaPlayer();
            }
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(video_url);
            mediaPlayer.setLooping(true);

            mediaPlayer.prepare();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer player) {
                    // Runs only when selectedPosition names a row, and redraws that row.
                    if(selectedPosition>=0){
                        adapter.notifyItemChanged(selectedPosition);
                    }
                }
            });
            mediaPlayer.start();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onClickMusic(int position){
        // A repeat tap on the current row toggles pause and start on the existing player, which
        // must not be null. A different row starts new playback.
        if(position==selectedPosition){
            if(mediaPlayer.isPlaying())
                mediaPlayer.pause();
            else
                mediaPlayer.start();
        } else {
            playMedia(videoItems.get(position).videoPath);
        }
        selectedPosition = position;
    }

    /**
     * Returns a new list in reverse order and leaves the input unchanged.
     */
    private List<VideoDeviceItem> reverseList(List<VideoDeviceItem> videoItems){
        List<VideoDeviceItem> list = new ArrayList<>();
        for( int i=videoItems.size()-1; i>=0 ; i--){
            list.add(videoItems.get(i));
        }
        return  list;
    }

}
