/*
 * Lists the music tracks in the device's shared media store in a grid, and reports taps to the
 * hosting AddMusicActivity2, which plays the track. Loading runs in stages: after the views are
 * bound, getAudioFromDevice queries the store off the main thread, then initAdapter swaps in the
 * result and builds the grid on the UI thread. getMusicThumbnail then fills in embedded cover art
 * in the background and refreshes the whole list. musicItems is the list shared by the adapter,
 * the click handler and the thumbnail pass, and selectedPosition indexes into it. A local
 * MediaPlayer pauses and resumes with the fragment's lifecycle and is released on destroy.
 */
package app.com.myscoop.fragments.Edits;

import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.myscoop.R;
import app.com.myscoop.activities.BaseActivity;
import app.com.myscoop.activities.EditVideoPhotos.AddMusicActivity2;
import app.com.myscoop.adapters.MusicAdapter;
import app.com.myscoop.fragments.BaseFragment;
import app.com.myscoop.listeners.RecyclerItemClickListener;
import app.com.myscoop.models.MusicItem;
import app.com.myscoop.models.Orientation;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_music_from_device)
public class MusicFromDeviceFragment extends BaseFragment {

    @ViewById(R.id.recyclerView)
    RecyclerView recyclerView;
    MusicAdapter adapter;
    /**
     * Grid column count. It starts at one and becomes two when the host activity reports
     * landscape, which happens before the layout manager is built.
     */
    private int NUM_COLUMN = 1;
    List<MusicItem> musicItems = new ArrayList<>();
    MediaPlayer mediaPlayer;
    int playMode = 1;
    /**
     * Set in onPause only when the player was actually playing, so onResume restarts playback only
     * in that case and then clears the flag.
     */
    boolean resumePlayback = false;
    /**
     * Index into musicItems of the last tapped row. -1 means no row has been tapped yet, and
     * pauseIcon checks for it before indexing.
     */
    int selectedPosition = -1;

    private void initRecyclerView(){
        BaseActivity activity = (BaseActivity) getActivity();
        if(activity.scoopOrientation == Orientation.LANDSCAPE){
            NUM_COLUMN = 2;
        }
        // The adapter receives the current musicItems reference, so this must run after
        // initAdapter has replaced the list. Any later reassignment of musicItems would not reach
        // this adapter.
        adapter = new MusicAdapter(musicItems, getActivity());
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), NUM_COLUMN));
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View childView, int position) {
                // The position is stored before playback is requested, so that pauseIcon and the
                // prepared listener can later redraw this row.
                selectedPosition = position;
                ((AddMusicActivity2)getActivity()).playMusic(musicItems.get(position), false);
            }

            @Override
            public void onItemLongClick(View childView, int position) {

            }
        });
    }

    private void pauseIcon(){
        // Clears the playing flag only on the selected row, and redraws just that row rather than
        // the whole list.
        if(selectedPosition!=-1 && musicItems.get(selectedPosition).isPlaying){
            musicItems.get(selectedPosition).isPlaying = false;
            adapter.notifyItemChanged(selectedPosition);
        }
    }

    private void setSelectedMusic(int position){
        // Every selected item is cached at volume 0.5, so whatever reads the cached item sees that
        // level unless something changes it later.
        musicItems.get(position).setMusicVolume(0.5);
        cacheService.setMusicItem(musicItems.get(position));
        ((AddMusicActivity2)getActivity()).enableAddButton();
    }

    private void stopMediaPlayer(){
        // The player is stopped, reset and released, then dropped to null, so the null checks
        // elsewhere treat it as absent and the next playMedia builds a fresh one.
        if(mediaPlayer != null){
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @AfterViews
    void loadAudioAfterViews() {
        getAudioFromDevice();
    }

    @UiThread
    void notifyAdapterChanged(){
        // A full refresh, because the thumbnail pass may have changed every item.
        adapter.notifyDataSetChanged();
    }

    public void clearSelection(){
        // Clears both flags on each row that has either flag set, and redraws that row at the
        // position indexOf finds for it.
        for( MusicItem item : musicItems){
            if(item.isPlaying || item.isSelected){
                item.isPlaying = false;
                item.isSelected = false;
                adapter.notifyItemChanged(musicItems.indexOf(item));
            }
        }
    }

    @Background
    public void getAudioFromDevice() {
        try {
            List<MusicItem> list = new ArrayList<>();
            ContentResolver contentResolver = getActivity().getContentResolver();
            String[] projection = {MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.TRACK,
                    MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DISPLAY_NAME, MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.YEAR};
            // Keeps only rows whose IS_MUSIC column is nonzero.
            String where = MediaStore.Audio.Media.IS_MUSIC + "!= 0";
            // The query sorts by title, ascending. The cursor may be null, and the check below
            // handles that.
            Cursor cur = contentResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, where, null, MediaStore.Audio.Media.TITLE + " ASC");
            if (cur != null) {
                if (cur.getCount() > 0) {
                    while (cur.moveToNext()) {
                        String musicPath = cur.getString(cur.getColumnIndex(MediaStore.Audio.Media.DATA));
                        String album = cur.getString(cur.getColumnIndex(MediaStore.Audio.Media.ALBUM));
                        String artist = cur.getString(cur.getColumnIndex(MediaStore.Audio.Media.ARTIST));
                        String title = cur.getString(cur.getColumnIndex(MediaStore.Audio.Media.TITLE));
                        String displayName = cur.getString(cur.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME));
                        int duration = cur.getInt(cur.getColumnIndex(MediaStore.Audio.Media.DURATION));
                        String year = cur.getString(cur.getColumnIndex(MediaStore.Audio.Media.YEAR));
                        // A missing artist, or the store's "<unknown>" placeholder, is replaced
                        // with readable text.
                        if(artist==null || artist.equals("<unknown>"))
                            artist = "Unknown Artist";
                        // The store gives the duration in milliseconds, and integer division turns
                        // it into whole seconds (215900 becomes 215). The thumbnail starts as null
                        // and is filled in later by getMusicThumbnail.
                        list.add(new MusicItem(title, null, musicPath, artist, duration/1000));
                    }
                }
                cur.close();
            }

            // Hands the finished list to initAdapter, which runs on the UI thread. An exception
            // anywhere above is only printed, and in that case the grid is never built.
            initAdapter(list);


        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    @Background
    public void getMusicThumbnail(){
        // An empty list skips both the loop and the refresh.
        if(musicItems.size()>0){
            for (MusicItem item: musicItems){
                // Each item's cover is decoded in turn on this background thread. The adapter is
                // notified once, after the whole loop.
                item.thumbnails = getThumnail(item.musicUrl);
            }
            notifyAdapterChanged();
        }
    }

    /**
     * Returns the file's embedded picture as a Bitmap, or null when the file has none. The finally
     * block releases the retriever whether or not reading succeeded.
     */
    public Bitmap getThumnail(String path){
        Bitmap bitmap = null;
        try {
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            try {
                mediaMetadataRetriever.setDataSource(path);
                byte[] songThumbnailData = mediaMetadataRetriever.getEmbeddedPicture();
                if(songThumbnailData!=null) {
                    bitmap = BitmapFactory.decodeByteArray(songThumbnailData, 0, songThumbnailData.length);
                }
            } finally {
                mediaMetadataRetriever.release();
            }
            return bitmap;
        } catch (Exception e) {
            if(bitmap!=null && !bitmap.isRecycled()){
                bitmap.recycle();
            }
        } catch (OutOfMemoryError e){

        }
        // Reached only after an Exception or OutOfMemoryError is caught, because the normal path
        // returns inside the try.
        System.gc();
        return bitmap;
    }

    @UiThread
    public void initAdapter(List<MusicItem> musicItems) {
        // Replaces the list wholesale before building the grid, so the adapter and the click
        // handler both see the loaded tracks.
        this.musicItems = musicItems;
        initRecyclerView();
        getMusicThumbnail();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopMediaPlayer();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The player is paused whether or not it was playing. Then the selected row's playing icon
        // is cleared.
        if(mediaPlayer!=null) {
            if(mediaPlayer.isPlaying())
                resumePlayback = true;
            mediaPlayer.pause();
        }
        pauseIcon();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Playback restarts only if onPause found the player running.
        if(mediaPlayer!=null)
            if(resumePlayback){
                resumePlayback = false;
                mediaPlayer.start();
            }
    }

    /**
     * Any earlier player is released before a new one is created. The new one loops, prepares
     * synchronously on this background thread, then starts. A failure in any of these steps is
     * printed and leaves the player unstarted.
     */
    @Background
    public void playMedia(String music_url) {
        try {
            if(mediaPlayer!=null) {
                stopMediaPlayer();
            }
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(music_url);
            mediaPlayer.setLooping(true);

            mediaPlayer.prepare();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer player) {
                    // Runs only when a row has been tapped. It hides that row's progress indicator
                    // and redraws the row.
                    if(selectedPosition>=0){
                        musicItems.get(selectedPosition).isShowProgress= false;
                        adapter.notifyItemChanged(selectedPosition);
                    }
                }
            });
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
