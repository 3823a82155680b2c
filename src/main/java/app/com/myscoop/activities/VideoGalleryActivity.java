/*
 * Shows a list of gallery items taken from cacheService in a grid and returns the file of the
 * first selected item to the caller as the result's data Uri. The Next button and a tap on any
 * grid item both end up in onNextClicked.
 */
package app.com.myscoop.activities;

import android.content.Intent;
import android.net.Uri;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.myscoop.R;
import app.com.myscoop.adapters.GalleryGridAdapter;
import app.com.myscoop.enums.TemplateMode;
import app.com.myscoop.models.GalleryGridItem;
import app.com.myscoop.models.Orientation;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * Shows the videos of one folder (handed over in cacheService by VideoAlbumActivity) in a grid;
 * the picked video comes back as the result's data.
 */
@EActivity
public class VideoGalleryActivity extends BaseActivity {
    @ViewById(R.id.flBack)
    FrameLayout backButton;
    @ViewById(R.id.flNext)
    FrameLayout nextButton;
    @ViewById(R.id.recycleView)
    RecyclerView recyclerView;
    @ViewById(R.id.tvTitle)
    TextView titleView;
    @Extra("mTitle")
    String title;
    @Extra
    int albumIndex;
    @Extra
    boolean fromChooseGallery;
    @Extra
    TemplateMode templateMode = TemplateMode.SHOW;

    List<GalleryGridItem> items = new ArrayList<>();

    void setUpViews() {
        titleView.setText(title);
        // getListVideos is read twice, and null becomes an empty list, so the adapter and the loop
        // in onNextClicked always get a list.
        items = cacheService.getListVideos() != null ? cacheService.getListVideos() : new ArrayList<>();
        // Three columns in portrait and four otherwise; for example, a landscape scoop gets a grid
        // of four columns.
        recyclerView.setLayoutManager(new GridLayoutManager(this, scoopOrientation == Orientation.PORTRAIT ? 3 : 4));
        // The adapter's item callback ignores the position and runs the same path as the Next
        // button.
        recyclerView.setAdapter(new GalleryGridAdapter(items, this, position -> onNextClicked(), TemplateMode.COMPARE, fromChooseGallery));
    }

    @Click(R.id.flNext)
    void onNextClicked() {
        // Only the first selected item is returned. If none is selected, nothing happens and the
        // screen stays open.
        for (GalleryGridItem item : items) {
            if (item.isSelected) {
                Intent data = new Intent();
                data.setData(Uri.fromFile(new File(item.path)));
                setResult(RESULT_OK, data);
                finish();
                return;
            }
        }
    }

    @Click(R.id.flBack)
    void onBackClicked() {
        // Returns no data, so the caller can tell a cancel from a pick.
        setResult(RESULT_CANCELED);
        finish();
    }
}
