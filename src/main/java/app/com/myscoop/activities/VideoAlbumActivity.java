/*
 * Lists the device's videos grouped by folder and passes a pick made in a per-folder gallery back
 * to this activity's caller. After the views are bound, it sets the column count from the
 * orientation and checks for storage read permission; once permission is granted, it scans the
 * media store on a background thread. Videos with a nonzero duration are grouped by parent
 * directory name, with an "All Videos" folder at index 0, and a UI-thread callback hides the
 * progress dialog and fills the list. Tapping a folder puts its items into the cache service and
 * opens the portrait or landscape gallery for a result.
 */
package app.com.myscoop.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import app.com.myscoop.R;
import app.com.myscoop.enums.TemplateMode;
import app.com.myscoop.fragments.Templates.CompareFragment;
import app.com.myscoop.models.GalleryGridItem;
import app.com.myscoop.models.Orientation;
import app.com.myscoop.models.VideoFolder;

import com.bumptech.glide.Glide;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.entity.PhotoDirectory;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@SuppressLint("NonConstantResourceId")
@EActivity
public class VideoAlbumActivity extends BaseActivity {
    /**
     * Column count: 4 by default, changed to 3 by initViews when the orientation is portrait.
     */
    private int NUM_COLUMN = 4;

    @ViewById(R.id.listView)
    ListView listView;
    boolean showThumbnails = false;

    @Extra
    boolean fromChooseGallery;
    @Extra
    String extraPath;
    /**
     * Falls back to SHOW when the caller does not supply this extra; it is passed unchanged to the
     * gallery activities.
     */
    @Extra
    TemplateMode templateMode = TemplateMode.SHOW;

    QuickAdapter<VideoFolder> adapter;
    List<PhotoDirectory> photoDirectories = new ArrayList<>();
    /**
     * Once any playable video is found, index 0 holds the All Videos folder; the click handler
     * looks folders up by their position here to set albumIndex.
     */
    List<VideoFolder> videoFolders = new ArrayList<>();

    @AfterViews
    void initViews() {
        setOrientation();
        // In portrait the grid gets 3 columns instead of 4.
        if (scoopOrientation == Orientation.PORTRAIT) {
            NUM_COLUMN = 3;
        }
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

        // Without permission, a request is sent and loading waits for onRequestPermissionsResult;
        // with permission already granted, or below API 23, loading starts now.
        if (requestReadExternalPermissions()) {
            getDataAndInitView();
        }
        hideNavigationBar();
    }

    private void getDataAndInitView() {
        // The dialog stays up until the scan finishes and initRecyclerView(List) hides it on the
        // main thread.
        showProgressDialog(false);
        getVideoFromDevice();

    }

    @Click(R.id.btnCancel)
    void onCancelClick() {
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Runs on a worker thread because the media-store query and the metadata read for each file
     * both block.
     */
    @Background
    public void getVideoFromDevice() {
        List<GalleryGridItem> temp = new ArrayList<>();

        String[] projection = new String[]{
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.ARTIST,
                MediaStore.Video.Media.TITLE,
                MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media.MINI_THUMB_MAGIC
        };

        Cursor videoCursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Video.Media.DATE_ADDED + " DESC");

        if (videoCursor != null && videoCursor.getCount() > 0) {
            VideoFolder allVideoFolder = null;
            while (videoCursor.moveToNext()) {
                String videoPath = videoCursor.getString(videoCursor.getColumnIndex(MediaStore.Video.Media.DATA));
                String title = videoCursor.getString(videoCursor.getColumnIndex(MediaStore.Video.Media.TITLE));
                File file = new File(videoPath);
                // Grouping uses only the parent directory's name, so directories with the same
                // name in different places share one folder.
                String folderName = file.getParentFile().getName();
                int videoLength = getVideoLength(videoPath);
                // A file whose length reads as 0 seconds is skipped. That covers clips under one
                // second (800 ms / 1000 = 0) and any file the retriever cannot open or parse.
                if (videoLength != 0) {
                    GalleryGridItem video = new GalleryGridItem(videoPath);
                    // Created lazily, so All Videos exists only when at least one video is kept;
                    // since it is the first folder added, it sits at index 0.
                    if (allVideoFolder == null) {
                        allVideoFolder = new VideoFolder("All Videos", videoPath);
                        videoFolders.add(allVideoFolder);
                    }
                    boolean checkExistFolder = false;
                    // A linear search by name over every folder, the All Videos entry included.
                    for (VideoFolder f :videoFolders) {
                        if (f!= null && f.folderName.equals(folderName)) {
                            f.addItem(video);
                            checkExistFolder = true;
                            break;
                        }
                    }
                    if (!checkExistFolder) { // create new videos folder
                        VideoFolder folder = new VideoFolder(folderName, videoPath);
                        folder.addItem(video);
                        videoFolders.add(folder);
                    }
                    // Every kept video is also added to the index-0 folder, so All Videos lists
                    // all kept videos in query order.
                    videoFolders.get(0).addItem(video); // add to all videos folder
                }
            }

        }
        // A null cursor skips the scan entirely; an empty cursor is still closed here.
        if (videoCursor != null) {
            videoCursor.close();
        }
        // Hands off to the main thread, where the list is built from videoFolders.
        initRecyclerView(temp);
    }

    /**
     * Returns the duration in whole seconds, truncated (59,999 ms gives 59). Any failure to open
     * the source or parse the value gives 0, and the finally block releases the retriever even
     * after a failure.
     */
    public int getVideoLength(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        long length = 0;
        try {
            retriever.setDataSource(this, Uri.parse(path));
            String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            long timeInMillisec = 0;
            try {
                if (time != null) {
                    // A missing or empty duration counts as 0 instead of throwing; text that is
                    // not a number is caught just below and also gives 0.
                    timeInMillisec = time.isEmpty() ? 0 : Long.parseLong(time);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            length = timeInMillisec / 1000;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return (int) length;
    }

    @UiThread
    public void initRecyclerView(List<GalleryGridItem> imageList) {
        hideProgressDialog();
        initRecyclerView();
    }

    private void initRecyclerView() {
        // Each row shows the folder name, its item count and a thumbnail loaded with Glide; rows
        // come from videoFolders as it stands when the adapter is built.
        adapter = new QuickAdapter<VideoFolder>(this, R.layout.item_album) {
            @Override
            protected void convert(BaseAdapterHelper helper, final VideoFolder folder) {

                ImageView imv = helper.getView().findViewById(R.id.imageView);
                helper.setText(R.id.tvAlbumName, folder.getFolderName());
                helper.setText(R.id.tvCount, "" + folder.getItems().size());
                Glide.with(VideoAlbumActivity.this).load(folder.getThumbnail()).into(imv);
                helper.setOnClickListener(R.id.root, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The chosen folder's items reach the gallery through the cache service
                        // rather than through intent extras.
                        cacheService.setListVideos(videoFolders.get(videoFolders.indexOf(folder)).getItems());
                        // Both gallery screens get the same extras and request code, so
                        // onActivityResult handles a reply from either one the same way; only the
                        // target activity differs.
                        if (scoopOrientation == Orientation.PORTRAIT) {
                            VideoGalleryPortraitActivity_.intent(VideoAlbumActivity.this)
                                    .mTitle(folder.folderName)
                                    .scoopOrientation(scoopOrientation)
                                    .albumIndex(videoFolders.indexOf(folder))
                                    .fromChooseGallery(fromChooseGallery)
                                    .templateMode(templateMode)
                                    .startForResult(CompareFragment.GALLERY_PHOTO_REQUEST_CODE);
                        }
                        else {
                            VideoGalleryLandscapeActivity_.intent(VideoAlbumActivity.this)
                                    .mTitle(folder.folderName)
                                    .scoopOrientation(scoopOrientation)
                                    .albumIndex(videoFolders.indexOf(folder))
                                    .fromChooseGallery(fromChooseGallery)
                                    .templateMode(templateMode)
                                    .startForResult(CompareFragment.GALLERY_PHOTO_REQUEST_CODE);
                        }
                    }
                });
            }
        };
        adapter.addAll(videoFolders);
        listView.setAdapter(adapter);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK reply to the gallery request is passed on; a cancel keeps this list open. The
        // data intent is forwarded as is, and the zero transitions remove the exit animation.
        if (requestCode == CompareFragment.GALLERY_PHOTO_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            overridePendingTransition(0, 0);
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            // Loading starts only if the first grant result is a grant; a denial leaves the list
            // empty and no new request is made here.
            case PERMISSIONS_REQUEST_READ_EXTERNAL: {
                // Load the videos once read access is granted
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    getDataAndInitView();
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Ties the request in requestReadExternalPermissions to its case in
     * onRequestPermissionsResult.
     */
    public static final int PERMISSIONS_REQUEST_READ_EXTERNAL = 9349;

    /**
     * true means reading can start now; false means a permission request has been sent and the
     * answer will arrive in onRequestPermissionsResult.
     */
    public boolean requestReadExternalPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSIONS_REQUEST_READ_EXTERNAL);
                return false;
            } else {
                // Permission has already been granted
                return true;
            }
        } else {
            // Permission has already been granted
            return true;
        }
    }
}
