/*
 * Reads every image path from MediaStore on a background thread, newest first, and groups the
 * paths by the name of their parent directory, with an aggregate entry at index 0 that holds every
 * image. The folder list is then bound to the ListView on the UI thread. Tapping a row puts that
 * folder's items into cacheService and starts the portrait or landscape gallery for a result, and
 * an OK result is passed straight back to this screen's caller. Loading starts from
 * initializeViews when requestStoragePermissions returns true, or later from
 * onRequestPermissionsResult.
 */
package app.com.myscoop.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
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

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * Lists the device's photos grouped by folder, with an "All Photos" entry first. Choosing a folder
 * opens its photos in a gallery screen, whose OK result is passed back to this screen's caller.
 */
@EActivity
public class PhotoAlbumActivity extends BaseActivity {

    /**
     * Bound by AndroidAnnotations from the layout that the concrete subclass supplies.
     */
    @ViewById(R.id.listView)
    ListView listView;
    /**
     * Read from the intent extra keyed "mTitle".
     */
    @Extra("mTitle")
    String title;
    /**
     * These flags and templateMode are passed unchanged to the gallery screen that openFolder
     * starts.
     */
    @Extra
    boolean fromCreateMission;
    @Extra
    boolean fromEditProfile;
    @Extra
    boolean fromChooseGallery;
    /**
     * Stays SHOW when the caller supplies no templateMode extra.
     */
    @Extra
    TemplateMode templateMode = TemplateMode.SHOW;

    /**
     * Index 0 is the aggregate entry. Each later entry is one distinct parent-directory name, in
     * the order first seen. The list is filled on a background thread and read on the UI thread by
     * showFolders and openFolder.
     */
    List<VideoFolder> photoFolders = new ArrayList<>();

    /**
     * When requestStoragePermissions returns false, nothing loads here, and
     * onRequestPermissionsResult is left to start the loading.
     */
    void initializeViews() {
        setOrientation();
        if (requestStoragePermissions(null)) {
            showProgressDialog(false);
            getPhotosFromDevice();
        }
    }

    @Click(R.id.flBack)
    void onBackClick() {
        // Back reports a cancel so the caller can tell that no photo was chosen.
        setResult(RESULT_CANCELED);
        finish();
    }

    @Background
    void getPhotosFromDevice() {
        // The list is cleared because loading can run more than once, for example again after the
        // permission callback, and folders would otherwise be added twice.
        photoFolders.clear();
        // Only the file path column is read. Because rows are ordered by DATE_ADDED descending,
        // the path given when each folder is created is that of its newest image.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Only the directory's own name is used as the key, so /a/Camera and /b/Camera
                // share a single entry.
                String folderName = new File(path).getParentFile().getName();
                // The aggregate entry is created on the first row, so a device with no images ends
                // up with an empty list.
                if (photoFolders.isEmpty()) {
                    photoFolders.add(new VideoFolder("All Photos", path));
                }
                VideoFolder folder = null;
                // subList starts at 1 so the aggregate entry is never matched, even if a directory
                // happens to be named "All Photos".
                for (VideoFolder f : photoFolders.subList(1, photoFolders.size())) {
                    if (f.folderName.equals(folderName)) {
                        folder = f;
                        break;
                    }
                }
                if (folder == null) {
                    folder = new VideoFolder(folderName, path);
                    photoFolders.add(folder);
                }
                // Each image is added twice, once to its folder and once to the aggregate. For
                // example, /a/x, /b/y and /a/z give All Photos with 3 items, a with 2 and b with
                // 1.
                folder.addItem(new GalleryGridItem(path));
                photoFolders.get(0).addItem(new GalleryGridItem(path));
            }
            } finally {
                // The cursor is closed even when reading a row throws.
                cursor.close();
            }
        }
        // This runs even when the query returned null, so the progress dialog is still hidden.
        showFolders();
    }

    @UiThread
    void showFolders() {
        hideProgressDialog();
        QuickAdapter<VideoFolder> adapter = new QuickAdapter<VideoFolder>(this, R.layout.item_album) {
            @Override
            protected void convert(BaseAdapterHelper helper, final VideoFolder folder) {
                helper.setText(R.id.tvAlbumName, folder.getFolderName());
                // The count is turned into text for the string overload of setText.
                helper.setText(R.id.tvCount, "" + folder.getItems().size());
                Glide.with(PhotoAlbumActivity.this).load(folder.getThumbnail()).into((ImageView) helper.getView().findViewById(R.id.imageView));
                helper.setOnClickListener(R.id.root, v -> openFolder(folder));
            }
        };
        adapter.addAll(photoFolders);
        listView.setAdapter(adapter);
    }

    /**
     * The folder's photos go to the gallery screen through cacheService.
     */
    private void openFolder(VideoFolder folder) {
        // The gallery takes its items from cacheService rather than from the intent, so they must
        // be set before it starts.
        cacheService.setListVideos(folder.getItems());
        if (scoopOrientation == Orientation.PORTRAIT) {
            // albumIndex is the folder's position in photoFolders, which is 0 for All Photos.
            GalleryPortraitActivity_.intent(this).mTitle(folder.folderName).scoopOrientation(scoopOrientation)
                    .albumIndex(photoFolders.indexOf(folder)).fromChooseGallery(fromChooseGallery).fromCreateMission(fromCreateMission)
                    .templateMode(templateMode).startForResult(CompareFragment.GALLERY_PHOTO_REQUEST_CODE);
        } else {
            GalleryLandscapeActivity_.intent(this).mTitle(folder.folderName).scoopOrientation(scoopOrientation)
                    .albumIndex(photoFolders.indexOf(folder)).fromChooseGallery(fromChooseGallery).fromCreateMission(fromCreateMission)
                    .templateMode(templateMode).startForResult(CompareFragment.GALLERY_PHOTO_REQUEST_CODE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK from the gallery is passed back. A cancel leaves this screen open so another
        // folder can be chosen.
        if (requestCode == CompareFragment.GALLERY_PHOTO_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only WRITE_EXTERNAL_STORAGE is checked, whatever the request code. When it is denied,
        // the list stays empty.
        if (isPermissionGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            showProgressDialog(false);
            getPhotosFromDevice();
        }
    }
}
