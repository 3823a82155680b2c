/*
 * Lists the album's items from cacheService in a grid and returns the user's selection to the
 * caller. initializeView takes the cached list, or an empty list when the cache has none, and lays
 * it out three columns wide in portrait and four otherwise. It hands that same list to
 * GalleryGridAdapter, so onConfirm later reads the isSelected flags from the very item objects the
 * grid shows. Leaving through the back button returns RESULT_CANCELED with no data.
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
 * Shows the photos of one album (handed over in cacheService) in a grid. A single pick comes back
 * as the result's data; several picks are kept in cacheService's gallery list.
 */
@EActivity
public class GalleryActivity extends BaseActivity {
    @ViewById(R.id.flBack)
    FrameLayout backLayout;
    @ViewById(R.id.flNext)
    FrameLayout nextLayout;
    @ViewById(R.id.recycleView)
    RecyclerView recyclerView;
    @ViewById(R.id.tvTitle)
    TextView titleView;
    @Extra("mTitle")
    String title;
    @Extra("fromCreateMission")
    boolean isMissionHeader;
    @Extra("fromChooseGallery")
    boolean singleSelect;
    @Extra
    int albumIndex;
    @Extra("templateMode")
    TemplateMode mode = TemplateMode.SHOW;

    List<GalleryGridItem> items = new ArrayList<>();

    void initializeView() {
        titleView.setText(title);
        items = cacheService.getListVideos() != null ? cacheService.getListVideos() : new ArrayList<>();
        recyclerView.setLayoutManager(new GridLayoutManager(this, scoopOrientation == Orientation.PORTRAIT ? 3 : 4));
        // In single-select, mission-header or COMPARE mode a tap on an item confirms at once,
        // without waiting for the next button.
        recyclerView.setAdapter(new GalleryGridAdapter(items, this, position -> {
            if (singleSelect || isMissionHeader || mode == TemplateMode.COMPARE) {
                onConfirm();
            }
        }, mode, singleSelect));
    }

    void setupViews() {
        initializeView();
    }

    @Click(R.id.flNext)
    void onConfirm() {
        List<String> selected = new ArrayList<>();
        for (GalleryGridItem item : items) {
            if (item.isSelected) {
                selected.add(item.path);
            }
        }
        // With nothing selected the confirm is ignored and the activity stays open.
        if (selected.isEmpty()) {
            return;
        }
        // The URI always carries the first selected path in list order, while the full selection,
        // even when it holds one path, is also stored in cacheService.
        Intent data = new Intent();
        data.setData(Uri.fromFile(new File(selected.get(0))));
        cacheService.setListGallery(selected);
        setResult(RESULT_OK, data);
        finish();
    }

    @Click(R.id.flBack)
    void onBackClicked() {
        setResult(RESULT_CANCELED);
        finish();
    }
}
