/*
 * Lets the user pick images from the device, shows up to LIMIT_PHOTO of them in a horizontal
 * gallery, and turns the tapped one into a blend layer on the parent activity's camera view. A
 * picker result is saved to cacheService, then refreshRecyclerView rebuilds the list and loads the
 * paths one after another. addNewPhoto creates a GalleryItem, whose Glide load calls
 * initFilterBitmap, whose delayed capture calls nextPhotoPath, which either adds the next path or
 * ends the run. galleryItem, photoPaths, currentPos and currentSelected are shared by this chain
 * and by the tap handler, which goes through setBitmap to toggle the selection and update the
 * camera filter.
 */
package app.com.myscoop.fragments.Templates;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.myscoop.R;
import app.com.myscoop.adapters.GalleryAdapter;
import app.com.myscoop.customviews.LineProgress.LineProgressBar;
import app.com.myscoop.enums.TemplateMode;
import app.com.myscoop.extensions.BitmapExtension;
import app.com.myscoop.models.BitmapOrientation;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_menu_show)
public class ShowFragment extends BaseTemplateFragment implements LineProgressBar.IProgressEvents {

    /**
     * Request code passed to the picker and checked again in onActivityResult, so only this
     * fragment's picker result starts a gallery refresh.
     */
    public static int PICK_IMAGE_REQUEST = 123;

    @ViewById(R.id.recycleView)
    RecyclerView recyclerView;
    @ViewById(R.id.flSelfieSquare)
    FrameLayout flSelfieSquare;
    @ViewById(R.id.tvTutorial)
    TextView tvTutorial;
    @ViewById(R.id.flSelfiePortrait)
    FrameLayout flSelfiePortrait;
    @ViewById(R.id.flSelfieLandscape)
    FrameLayout flSelfieLandscape;

    @ViewById(R.id.ivSelfieSquare)
    ImageView ivSelfieSquare;
    @ViewById(R.id.ivSelfiePortrait)
    ImageView ivSelfiePortrait;
    @ViewById(R.id.ivSelfieLandscape)
    ImageView ivSelfieLandscape;
    @ViewById(R.id.flSelfieSquareBitmap)
    FrameLayout flSelfieSquareBitmap;
    @ViewById(R.id.flAddPhoto)
    FrameLayout flAddPhoto;
    @ViewById(R.id.llInstruction)
    LinearLayout llInstruction;
    @ViewById(R.id.llInstructionAddedPhoto)
    LinearLayout llInstructionAddedPhoto;
    @ViewById(R.id.flDisableInstruction)
    FrameLayout flDisableInstruction;
    /**
     * Built in initGallery over the galleryItem list itself, so every change to that list must be
     * followed by notifyDataSetChanged for the gallery to redraw.
     */
    GalleryAdapter galleryAdapter;
    /**
     * Item whose bitmap is shown and blended; null means nothing is selected, and setFilterBitmap
     * then sends an empty config.
     */
    GalleryItem currentSelected = null;
    public List<GalleryItem> galleryItem = new ArrayList<>();
    String selectedPath;
    /**
     * Cap on the number of items a single load run adds, checked in nextPhotoPath and isOverMax.
     */
    int LIMIT_PHOTO = 10;

    private TemplateMode templateMode = TemplateMode.SHOW;

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Debounce flag: false for one second after a picker launch, so a double tap opens only one
     * chooser.
     */
    boolean isEnableSelfieClick = true;

    @Click(R.id.flAddPhoto)
    void addPhotoClick() {
        if (!isEnableSelfieClick)
            return;

        Intent intent = new Intent();
        intent.setType("image/*");
        // Allows several images to be picked at once; onActivityResult reads them from ClipData
        // when more than one comes back.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setAction(Intent.ACTION_GET_CONTENT);

        try {
            startActivityForResult(Intent.createChooser(intent, getResources().getString(R.string.gallery)), PICK_IMAGE_REQUEST);
        } catch (android.content.ActivityNotFoundException ex) {
            Toast.makeText(getActivity(), "Please install a File Manager.",
                    Toast.LENGTH_SHORT).show();
        }
        isEnableSelfieClick = false;
        // Re-enables the button after 1000 ms, on the thread that created the Handler.
        new Handler().postDelayed(() -> isEnableSelfieClick = true, 1000);
    }

    @Override
    public TemplateMode getTemplateMode() {
        return templateMode;
    }

    public void setTemplateMode(TemplateMode templateMode) {
        this.templateMode = templateMode;
    }

    private boolean isOverMax() {
        // True, with a toast, as soon as either list holds LIMIT_PHOTO entries, for example 10
        // items with the default limit.
        if ((galleryItem != null && galleryItem.size() >= LIMIT_PHOTO)
                ||
                photoPaths.size() >= LIMIT_PHOTO) {
            Toast.makeText(getActivity(), "Allow maximum " + LIMIT_PHOTO + " photos", Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }

    private void getFilterBitmapFromPath(List<String> photoPaths) {
        showProgressDialog();
        // Starting at index 0 restarts the chain; nextPhotoPath then advances currentPos after
        // each photo finishes.
        currentPos = 0;
        addNewPhoto(photoPaths.get(currentPos));
    }

    List<String> photoPaths = new ArrayList<>();

    /**
     * Rebuilds the gallery from the paths cached in cacheService. Loading is asynchronous, so the
     * checks below run while only the first item is in the list; nextPhotoPath repeats
     * checkSelectedBitmap once the whole run ends.
     */
    private void refreshRecyclerView() {
        try {
            photoPaths.clear();
            galleryItem.clear();
            galleryAdapter.notifyDataSetChanged();

            for (String fileStr : cacheService.getListGallery()) {
                photoPaths.add(fileStr);
            }

            // getFilterBitmapFromPath reads index 0 directly, so it is only called when there is
            // at least one path.
            if (photoPaths.size() > 0) {
                getFilterBitmapFromPath(photoPaths);
            }

            checkSelectedBitmap();
            checkEnteredData();

            // The tutorial text is shown only when the cache gave no paths.
            showAddImageInstruction(photoPaths.size() == 0);

            checkToShowInstructionInsideSquare();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    int currentPos = 0;

    /**
     * Advances the sequential load. With 12 paths and LIMIT_PHOTO 10, the 10th item's capture
     * calls this with 10 items; the size check below fails, so the run ends there and the last two
     * paths are never added.
     */
    private void nextPhotoPath() {
        try {
            if (galleryItem.size() > LIMIT_PHOTO) {
                hideProgressDialog();
                return;
            }

            currentPos++;
            if (currentPos < photoPaths.size() && galleryItem.size() < LIMIT_PHOTO) {
                addNewPhoto(photoPaths.get(currentPos));
            } else {
                // All paths are done or the limit is reached, so the previous selection can now
                // be matched against the full list.
                recyclerView.smoothScrollToPosition(0);
                checkSelectedBitmap();
                hideProgressDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The new item's position is the list size at the time it is added, so postion matches its
     * index as long as items are only appended or cleared.
     */
    private void addNewPhoto(String newPhotoPath) {
        try {
            if (newPhotoPath == null) {
                // A null path adds no item, but the chain still moves on to the next path.
                nextPhotoPath();
                return;
            }

            ShowFragment.GalleryItem newItem = new ShowFragment.GalleryItem(galleryItem.size(), newPhotoPath);

            galleryItem.add(newItem);
            galleryAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void checkEnteredData() {
        try {
            getParentActivity().setEnterData(galleryItem.size() > 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * After a refresh, reselects the item whose path matches the previous selection, or sends an
     * empty filter config when there is no match.
     */
    private void checkSelectedBitmap() {
        boolean checkSetBitmap = true;

        if (currentSelected != null) {
            for (GalleryItem item : galleryItem) {
                if (currentSelected.path.equals(item.path)) {
                    // Cleared before setBitmap so unLastSelected skips the object from the old
                    // list, and the matching new item becomes the selection.
                    currentSelected = null;
                    setBitmap(item.postion);
                    checkSetBitmap = false;
                    break;
                }
            }

        }

        if (checkSetBitmap) {
            setFilterBitmap(null);
        }
    }

    private void checkToShowInstructionInsideSquare() {
        if (galleryItem != null && galleryItem.size() > 0) {
            enableInstructionAddedPhoto(true);
            flSelfieSquare.setVisibility(View.GONE);
        } else
            enableInstructionAddedPhoto(false);
    }

    /**
     * true shows the add button and its instructions, and shows the empty square frame only when
     * nothing is loaded or displayed; false hides them, and hides the square frame only when
     * nothing is selected.
     */
    public void pauseToAddMorePhoto(boolean isPause) {
        if (isPause) {
            if (flAddPhoto != null) {
                flAddPhoto.setVisibility(View.VISIBLE);
                llInstruction.setVisibility(View.VISIBLE);
            }

            // ivSelfieSquare is null after the view is destroyed; this check keeps the visibility
            // change from running then.
            if (ivSelfieSquare != null && ivSelfieSquare.getDrawable() == null && galleryItem.size() == 0) {
                flSelfieSquare.setVisibility(View.VISIBLE);
            }

            enableInstructionAddedPhoto(galleryItem.size() > 0);

            if (photoPaths.size() == 0)
                showAddImageInstruction(true);
        } else {
            if (flAddPhoto != null) {
                flAddPhoto.setVisibility(View.GONE);
                llInstruction.setVisibility(View.INVISIBLE);
                showAddImageInstruction(false);
            }

            if (ivSelfieSquare != null && currentSelected == null) {
                flSelfieSquare.setVisibility(View.INVISIBLE);
            }

            enableInstructionAddedPhoto(false);

        }
    }

    private void enableInstructionAddedPhoto(boolean show) {
        llInstructionAddedPhoto.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    protected TemplateMode getTemplateModeFromFragment() {
        return TemplateMode.SHOW;
    }

    private void showAddImageInstruction(boolean show) {
        tvTutorial.setVisibility(show ? View.VISIBLE : View.GONE);
    }


    /**
     * Empties both lists and the cached gallery, so the next refresh starts with nothing, then
     * restores the first-run views.
     */
    @Override
    public void resetAll() {
        if (galleryItem.size() > 0) {
            galleryItem.clear();
            galleryAdapter.notifyDataSetChanged();
            cacheService.setListGallery(new ArrayList<>());
        }
        if (photoPaths.size() > 0) {
            photoPaths.clear();
        }
        currentSelected = null;
        // The lists are already cleared; only the view updates are skipped once the views have
        // been released.
        if (flSelfieSquare == null)
            return;
        flSelfieSquare.setVisibility(View.VISIBLE);
        flDisableInstruction.setVisibility(View.VISIBLE);
        tvTutorial.setVisibility(View.VISIBLE);

        showAddImageInstruction(true);
        checkToShowInstructionInsideSquare();
    }


    private void initGallery() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // Tapping an entry hides the empty square frame and the instructions; entries with a null
        // or empty path are never selected.
        galleryAdapter = new GalleryAdapter(galleryItem, position -> {
            flSelfieSquare.setVisibility(View.GONE);
            flDisableInstruction.setVisibility(View.GONE);
            enableInstructionAddedPhoto(false);
            if (galleryItem.get(position).path != null && !galleryItem.get(position).path.isEmpty())
                setBitmap(position);
        }, getActivity());

        recyclerView.setAdapter(galleryAdapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Ignores other request codes, cancelled picks and a null result.
        if (requestCode == ShowFragment.PICK_IMAGE_REQUEST && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                ArrayList<String> imagePaths = new ArrayList<String>();
                // Several picks arrive as ClipData, while a single pick may come only through
                // getData; each URI is stored as a string.
                if (data.getClipData() != null) {
                    int count = data.getClipData().getItemCount();
                    for (int i = 0; i < count; i++) {
                        imagePaths.add(data.getClipData().getItemAt(i).getUri().toString());
                    }
                } else if (data.getData() != null) {
                    imagePaths.add(data.getData().toString());
                }
                // Saved before the refresh because refreshRecyclerView reads the paths back from
                // cacheService.
                cacheService.setListGallery(imagePaths);
                refreshRecyclerView();
            }
        }
    }


    @AfterViews
    void initializeView() {
        initGallery();
    }


    /**
     * Inner, non-static class, so its Glide callbacks can reach the fragment's getActivity,
     * initFilterBitmap and nextPhotoPath.
     */
    public class GalleryItem {
        public String path;
        public boolean isSelected = false;
        public Bitmap originalBitmap;
        public Bitmap filterBitmap;
        int postion = 0;

        public GalleryItem(int postion, String path) {
            this.path = path;
            this.postion = postion;

            // The load starts in the constructor, so adding an item is what moves the chain on to
            // its next step.
            if (path != null && !path.isEmpty())
                addBitmap(path, GalleryItem.this);
        }

        private void addBitmap(String path, GalleryItem galleryItem) {
            RequestOptions options = new RequestOptions();
            // Asks Glide for a bitmap fitted to 1280 by 720 instead of the full-size image.
            options.override(1280, 720);

            Glide.with(getActivity())
                    .asBitmap()
                    .apply(options)
                    .load(path)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            // Bitmaps within 1280 on both sides are kept as they are. Larger ones
                            // are resized by orientation: 1600x1600 gets 1280 by 1280, 1920x1080
                            // gets 1280 by 720 and 1080x1920 gets 720 by 1280.
                            if (resource.getWidth() <= 1280 && resource.getHeight() <= 1280)
                                originalBitmap = resource;
                            else {
                                if (resource.getWidth() == resource.getHeight()) {
                                    originalBitmap = BitmapExtension.ResizeBitmap(resource, 1280, 1280);
                                } else if (resource.getWidth() > resource.getHeight()) {
                                    originalBitmap = BitmapExtension.ResizeBitmap(resource, 1280, 720);
                                } else {
                                    originalBitmap = BitmapExtension.ResizeBitmap(resource, 720, 1280);
                                }
                            }

                            initFilterBitmap(postion,
                                    originalBitmap,
                                    galleryItem
                            );
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            // A failed load still advances the chain, so one bad image does not
                            // stall the run; its item stays in the list without bitmaps.
                            nextPhotoPath();
                        }
                    });
        }
    }

    // Shows the bitmap in the matching frame, then captures that frame after a short delay
    private void initFilterBitmap(int position, Bitmap bitmap, GalleryItem item) {
        // Picks the frame by comparing width and height. After 500 ms the frame is captured into
        // item.filterBitmap, the image view is cleared for the next photo and the chain goes on.
        if (bitmap.getWidth() == bitmap.getHeight()) {
            ivSelfieSquare.setImageBitmap(bitmap);

            new Handler().postDelayed(() -> {
                // The view fields are null once the view is destroyed; returning here ends the
                // load chain without touching released views.
                if (ivSelfieSquare == null)
                    return;
                // A square image is captured from its inner bitmap frame, while portrait and
                // landscape images are captured from their whole frame.
                getFilterBitmap(position, flSelfieSquareBitmap, item);
                ivSelfieSquare.setImageBitmap(null);
                ivSelfieSquare.setImageDrawable(null);
                nextPhotoPath();
            }, 500);

            return;
        } else if (bitmap.getHeight() > bitmap.getWidth()) {
            ivSelfiePortrait.setImageBitmap(bitmap);

            new Handler().postDelayed(() -> {
                if (ivSelfiePortrait == null)
                    return;
                getFilterBitmap(position, flSelfiePortrait, item);
                ivSelfiePortrait.setImageBitmap(null);
                nextPhotoPath();
            }, 500);
        } else {
            ivSelfieLandscape.setImageBitmap(bitmap);
            new Handler().postDelayed(() -> {
                if (ivSelfieLandscape == null)
                    return;
                getFilterBitmap(position, flSelfieLandscape, item);
                ivSelfieLandscape.setImageBitmap(null);
                nextPhotoPath();
            }, 500);
        }
    }

    private void getFilterBitmap(int position, FrameLayout flFilter, GalleryItem item) {
        if (flFilter == null)
            return;

        // The capture is done by the parent activity from the frame's current drawing; it replaces
        // any earlier filterBitmap on the item.
        item.filterBitmap = getParentActivity().getBitmapFromCacheView(flFilter);
    }

    private void showBitmap(Bitmap bitmap) {
        // A null bitmap hides all three orientation frames through setBitmapOrientation.
        if (bitmap == null) {
            setBitmapOrientation(null, bitmap);
            return;
        }

        setBitmapOrientation(BitmapOrientation.Square, bitmap);

        setBitmapOrientation(
                bitmap.getWidth() == bitmap.getHeight() ? BitmapOrientation.Square
                        :
                        bitmap.getHeight() > bitmap.getWidth() ? BitmapOrientation.Portrait : BitmapOrientation.Landscape,
                bitmap
        );
    }

    private void setBitmapOrientation(BitmapOrientation orientation, Bitmap bitmap) {
        // Only a null orientation has an effect here: it makes the square, landscape and portrait
        // frames INVISIBLE.
        if (orientation == null) {
            flSelfieSquare.setVisibility(View.INVISIBLE);
            flSelfieLandscape.setVisibility(View.INVISIBLE);
            flSelfiePortrait.setVisibility(View.INVISIBLE);
            return;
        }
    }

    private void recyclerViewNotifiDataSetChange() {
        galleryAdapter.notifyDataSetChanged();
    }

    /**
     * Works as a toggle: tapping a different item shows it and moves the selected mark to it, and
     * tapping the current one clears the display and the selection.
     */
    private void setBitmap(int position) {
        if (galleryItem.get(position) != currentSelected) {
            showBitmap(galleryItem.get(position).originalBitmap);
            unLastSelected(currentSelected);
            galleryItem.get(position).isSelected = true;
            recyclerViewNotifiDataSetChange();
            currentSelected = galleryItem.get(position);
        } else {
            showBitmap(null);
            unLastSelected(currentSelected);
            currentSelected = null;
        }

        // Runs after currentSelected is updated, so a deselection sends an empty config.
        setFilterBitmap(currentSelected);

        // Scrolls the tapped item into view, whichever branch ran.
        recyclerView.smoothScrollToPosition(position);
    }

    private void unLastSelected(GalleryItem last) {
        if (last != null) {
            last.isSelected = false;
            recyclerViewNotifiDataSetChange();
        }
    }

    private void setFilterBitmap(GalleryItem galleryItem) {
        if (galleryItem == null) {
            getParentActivity().mCameraView.setFilterWithConfigLayer2(
                    ""
            );
        } else {
            // The config carries the item's index in the list; an item at index 2 gives "@blend
            // addrev 2 100".
            String filter = "@blend addrev " + this.galleryItem.indexOf(galleryItem) + " 100";
            getParentActivity().mCameraView.setFilterWithConfigLayer2(filter);
        }
    }

    @Override
    public void onProgressZero() {

    }

    @Override
    public void onProgressPause() {

    }

    @Override
    public void onProgressStarted() {

    }
}
