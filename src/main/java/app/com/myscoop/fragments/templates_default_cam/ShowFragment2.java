/*
 * Lets the user pick up to ten images, loads them one after another into a horizontal gallery, and
 * applies the tapped image as a blend layer on the parent activity's camera view. A pick result is
 * stored in cacheService. refreshRecyclerView then rebuilds selectedPaths and galleryItem from
 * that cache and starts a chain: addNewPhoto creates a GalleryItem whose constructor starts a
 * Glide load, the load callback calls initFilterBitmap, and after a delay that method captures the
 * rendered frame and calls nextPhotoPath to load the next path. currentIndex, selectedPaths and
 * galleryItem are shared by every step of that chain. Tapping a gallery entry goes through
 * setBitmap, which toggles selectedItem and updates the camera filter through setFilterBitmap.
 */
package app.com.myscoop.fragments.templates_default_cam;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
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
import app.com.myscoop.adapters.GalleryAdapter2;
import app.com.myscoop.customviews.LineProgress.LineProgressBar;
import app.com.myscoop.enums.TemplateMode;
import app.com.myscoop.extensions.BitmapExtension;
import app.com.myscoop.fragments.Templates.BaseTemplateFragment;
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
public class ShowFragment2 extends BaseTemplateFragment implements LineProgressBar.IProgressEvents {
    /**
     * Request code sent with the chooser intent; onActivityResult ignores results carrying any
     * other code.
     */
    public static int PICK_IMAGE_REQUEST = 123;

    @ViewById(R.id.recycleView)
    RecyclerView recyclerView;
    @ViewById(R.id.flSelfieSquare)
    FrameLayout selfieSquareLayout;
    @ViewById(R.id.tvTutorial)
    TextView tutorialText;
    @ViewById(R.id.flSelfiePortrait)
    FrameLayout selfiePortraitLayout;
    @ViewById(R.id.flSelfieLandscape)
    FrameLayout selfieLandscapeLayout;
    @ViewById(R.id.ivSelfieSquare)
    ImageView selfieSquareImage;
    @ViewById(R.id.ivSelfiePortrait)
    ImageView selfiePortraitImage;
    @ViewById(R.id.ivSelfieLandscape)
    ImageView selfieLandscapeImage;

    /**
     * Frame captured as the filter bitmap for square images. Portrait and landscape images are
     * captured from the frames that hold them.
     */
    @ViewById(R.id.flSelfieSquareBitmap)
    FrameLayout selfieSquareBitmapLayout;
    @ViewById(R.id.flAddPhoto)
    FrameLayout addPhotoLayout;
    @ViewById(R.id.flAddPhoto2)
    FrameLayout addPhoto2Layout;
    @ViewById(R.id.llInstruction)
    LinearLayout instructionLayout;
    @ViewById(R.id.llInstructionAddedPhoto)
    LinearLayout instructionAddedPhotoLayout;
    @ViewById(R.id.flDisableInstruction)
    FrameLayout disableInstructionLayout;

    @ViewById(R.id.preview_layout)
    LinearLayout previewLayout;


    GalleryAdapter2 galleryAdapter;

    /**
     * The entry currently applied to the camera; null means no filter. setBitmap compares against
     * it by reference to decide between selecting and deselecting.
     */
    GalleryItem selectedItem = null;

    /**
     * Entries in display order. Each entry's index is set from the list size just before it is
     * added, so it matches its position after a full rebuild.
     */
    public List<GalleryItem> galleryItem = new ArrayList<>();

    /**
     * Cap read by nextPhotoPath and isOverMax.
     */
    int maxPhotos = 10;

    private TemplateMode templateMode = TemplateMode.SHOW;

    /**
     * Gate read by openGalleryChooser and reopened by the timer set there.
     */
    boolean canPick = true;

    @AfterViews
    void onViewsReady() {
        initGallery();
    }

    private void initGallery() {
        RecyclerView.LayoutManager layoutmanager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutmanager);
        // On a tap, hides the empty-state square and the instruction overlays first. An entry with
        // a null or empty path is then not selected, but the overlays still hide.
        galleryAdapter = new GalleryAdapter2(galleryItem, (index) -> {
            selfieSquareLayout.setVisibility(View.GONE);
            disableInstructionLayout.setVisibility(View.GONE);
            enableInstructionAddedPhoto(false);
            if (galleryItem.get(index).path != null && !galleryItem.get(index).path.isEmpty())
                setBitmap(index);
        }, getActivity());
        recyclerView.setAdapter(galleryAdapter);
    }

    /**
     * The null checks cover calls after onDestroyView, when ShowFragment2_ has cleared the view
     * fields. With canAdd true, the empty square reappears only if nothing is displayed and the
     * gallery is empty. With canAdd false, the square is hidden only when no entry is selected, so
     * a chosen photo stays visible.
     */
    public void pauseToAddMorePhoto(boolean canAdd) {
        if (canAdd) {
            if(addPhotoLayout != null) {
                addPhotoLayout.setVisibility(View.VISIBLE);
                instructionLayout.setVisibility(View.VISIBLE);
            }
            if(selfieSquareImage != null) {
                if (selfieSquareImage.getDrawable() == null && galleryItem.size() == 0) {
                    selfieSquareLayout.setVisibility(View.VISIBLE);
                }
            }
            enableInstructionAddedPhoto(galleryItem.size() > 0);
            if(selectedPaths.size() == 0)
                showAddImageInstruction(true);
        }else {
            if(addPhotoLayout != null) {
                addPhotoLayout.setVisibility(View.GONE);
                instructionLayout.setVisibility(View.INVISIBLE);
                showAddImageInstruction(false);
            }
            if (selfieSquareImage != null && selectedItem == null)
                selfieSquareLayout.setVisibility(View.INVISIBLE);
            enableInstructionAddedPhoto(false);
        }
    }

    @Click({R.id.flAddPhoto, R.id.flAddPhoto2})
    void openGalleryChooser() {
        if (!canPick) {
            return;
        }
        // Asks any content provider for images with multiple selection allowed; the chooser title
        // comes from R.string.gallery.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            startActivityForResult(Intent.createChooser(intent, getResources().getString(R.string.gallery)), PICK_IMAGE_REQUEST);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(getActivity(), "Please install a File Manager.",
                    Toast.LENGTH_SHORT).show();
        }

        // Ignore repeated taps until the delay has passed
        canPick = false;
        // The lambda flips the field on this instance after 1000 ms, on the thread that created
        // the Handler.
        ShowFragment2 fragment = this;
        new Handler().postDelayed(() -> {
            fragment.canPick = true;
        }, 1000);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == Activity.RESULT_OK
                && data != null) {
            ArrayList<String> imageUris = new ArrayList<>();
            // A multi-select result arrives as ClipData, while a single pick may come only through
            // getData, so both are checked. Only the first 10 URIs are kept; for example, 14 picks
            // give 10 entries.
            if (data.getClipData() != null) {

                for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                    if (imageUris.size() < 10) {
                        ClipData.Item item = data.getClipData().getItemAt(i);
                        imageUris.add(item.getUri().toString());
                    }
                }
            } else if (data.getData() != null) {
                imageUris.add(data.getData().toString());
            }
            // refreshRecyclerView reads the list back from the cache rather than using imageUris
            // directly.
            cacheService.setListGallery(imageUris);
            refreshRecyclerView();
        }
    }

    /**
     * Both lists are cleared and the adapter notified before reloading, so stale entries vanish
     * first. Image loads finish later through callbacks, so the state checks below run while
     * loading may still be in progress. nextPhotoPath repeats checkSelectedBitmap when the chain
     * ends. Any exception here is only printed.
     */
    private void refreshRecyclerView(){
        try {
            selectedPaths.clear();
            galleryItem.clear();
            galleryAdapter.notifyDataSetChanged();
            selectedPaths.addAll(cacheService.getListGallery());
            if (selectedPaths.size() > 0) {

                getFilterBitmapFromPath(selectedPaths);

            }

            checkSelectedBitmap();
            checkEnteredData();
            showAddImageInstruction(selectedPaths.size() == 0);
            checkToShowInstructionInsideSquare();
            checkEnoughData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports to the parent activity whether any path is selected.
     */
    private void checkEnoughData() {
        getParentActivity2().setEnoughData(selectedPaths != null && selectedPaths.size() > 0);
    }

    /**
     * Starts the chain at the first path, so the list must not be empty; refreshRecyclerView
     * checks this. The progress dialog opened here is closed by nextPhotoPath at the end, or by a
     * delayed capture that finds its view gone.
     */
    private void getFilterBitmapFromPath(List<String> uriResult) {
        showProgressDialog();
        currentIndex = 0;
        addNewPhoto(uriResult.get(currentIndex));
    }

    /**
     * Position in selectedPaths of the photo now loading; only nextPhotoPath advances it.
     */
    int currentIndex = 0;

    /**
     * The GalleryItem constructor starts the bitmap load, and its callback continues the chain. A
     * null path skips straight to the next one.
     */
    private void addNewPhoto(String path) {

        try {
            if (path == null) {
                nextPhotoPath();
                return;
            }
            GalleryItem item = new GalleryItem(galleryItem.size(), path);
            galleryItem.add(item);
            recyclerViewNotifiDataSetChange();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Stops early, closing the dialog, once galleryItem holds more than maxPhotos entries.
     * Otherwise it loads the next path. After the last path, it scrolls to the first entry,
     * reapplies the previous selection and closes the dialog.
     */
    private void nextPhotoPath() {
        try {
            if (galleryItem.size() > maxPhotos) {
                hideProgressDialog();
                return;
            }
            currentIndex++;
            if (currentIndex < selectedPaths.size()) {
                addNewPhoto(selectedPaths.get(currentIndex));
                return;
            }
            recyclerView.smoothScrollToPosition(0);
            checkSelectedBitmap();

            hideProgressDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tells the parent activity whether any gallery entry exists; checkEnoughData counts paths
     * instead.
     */
    private void checkEnteredData() {
        try {
            getParentActivity2().setEnterData(galleryItem.size() > 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With entries present, shows the added-photo instruction and preview strip and removes the
     * empty square; otherwise it hides both.
     */
    private void checkToShowInstructionInsideSquare() {
        if (galleryItem != null && galleryItem.size() > 0) {
            enableInstructionAddedPhoto(true);
            enablePreviewPhoto(true);
            selfieSquareLayout.setVisibility(View.GONE);
        } else {
            enableInstructionAddedPhoto(false);
            enablePreviewPhoto(false);
        }
    }

    private void enableInstructionAddedPhoto(boolean enable) {
        instructionAddedPhotoLayout.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    private void enablePreviewPhoto(boolean enable) {
        previewLayout.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    private void showAddImageInstruction(boolean show) {
        tutorialText.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void checkSelectedBitmap() {

        boolean isChecked = false;

        // Reselect the previously selected item if it is still in the gallery
        if (selectedItem != null)
            for (GalleryItem item : galleryItem) {
                if (selectedItem.path.equals(item.path)) {
                    isChecked = true;
                    // Clearing selectedItem first makes setBitmap treat the match as a new
                    // selection instead of toggling it off. The match is found by path because
                    // refreshRecyclerView discarded the old entry objects.
                    selectedItem = null;
                    setBitmap(item.index);
                    break;
                }
            }

        // When nothing was selected or no path matched, the camera filter is cleared.
        if (!isChecked)
            setFilterBitmap(null);

    }

    private void recyclerViewNotifiDataSetChange() {
        galleryAdapter.notifyDataSetChanged();
    }

    /**
     * Stores a snapshot of the layout, taken by the parent activity, as the entry's filter bitmap.
     * A null layout leaves it unset.
     */
    private void getFilterBitmap(int index, FrameLayout filterBitmapLayout, GalleryItem item) {
        if (filterBitmapLayout == null)
            return;
        item.filterBitmap = getParentActivity2().getBitmapFromCacheView(filterBitmapLayout);
    }

    /**
     * Shows a toast and returns true once either the entries or the paths reach maxPhotos, for
     * example 10 of 10.
     */
    private boolean isOverMax() {
        if ((galleryItem != null && galleryItem.size() >= maxPhotos) || selectedPaths.size() >= maxPhotos) {
            Toast.makeText(getActivity(), "Allow maximum " + maxPhotos + " photos", Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }

    /**
     * Clears the highlight on the previous entry and redraws the list.
     */
    private void unLastSelected(GalleryItem lastSelected) {
        if (lastSelected != null) {
            lastSelected.isSelected = false;
            recyclerViewNotifiDataSetChange();
        }

    }

    /**
     * Tapping an entry other than selectedItem shows its bitmap and moves the highlight to it.
     * Tapping selectedItem again hides the frames and leaves nothing selected. In both cases the
     * camera filter follows the new selectedItem, and the list scrolls to the tapped position.
     */
    private void setBitmap(int index) {
        if (galleryItem.get(index) != selectedItem) {

            showBitmap(galleryItem.get(index).originalBitmap);
            unLastSelected(selectedItem);
            galleryItem.get(index).isSelected = true;
            recyclerViewNotifiDataSetChange();
            selectedItem = galleryItem.get(index);
        } else {
            showBitmap(null);
            unLastSelected(selectedItem);
            selectedItem = null;

        }
        setFilterBitmap(selectedItem);
        recyclerView.smoothScrollToPosition(index);
    }


    private void showBitmap(Bitmap selectedBitmap) {
        if (selectedBitmap == null) {
            setBitmapOrientation(null, null);
        } else {
            setBitmapOrientation(BitmapOrientation.Square, selectedBitmap);

            // Equal sides give Square, a taller bitmap gives Portrait, and anything else gives
            // Landscape; for example, 720x1280 is Portrait.
            setBitmapOrientation(selectedBitmap.getWidth() == selectedBitmap.getHeight() ? BitmapOrientation.Square : selectedBitmap.getHeight() > selectedBitmap.getWidth() ? BitmapOrientation.Portrait : BitmapOrientation.Landscape, selectedBitmap);
        }

    }

    /**
     * A null orientation hides all three preview frames.
     */
    private void setBitmapOrientation(BitmapOrientation orientation, Bitmap selectedBitmap) {
        if (orientation == null) {
            selfieSquareLayout.setVisibility(View.INVISIBLE);
            selfieLandscapeLayout.setVisibility(View.INVISIBLE);
            selfiePortraitLayout.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Shows the bitmap in the frame matching its shape. After 500 ms it captures the frame as the
     * entry's filter bitmap, clears the image and continues the chain. If the view was destroyed
     * meanwhile, the image field is null, so the dialog is closed and the chain stops there.
     */
    private void initFilterBitmap(int index, Bitmap originalBitmap, GalleryItem item) {
        if (originalBitmap.getWidth() == originalBitmap.getHeight()) {
            selfieSquareImage.setImageBitmap(originalBitmap);
            new Handler().postDelayed(() -> {
                if (selfieSquareImage == null) {
                    hideProgressDialog();
                    return;
                }
                // Square captures read selfieSquareBitmapLayout, a frame other than the one
                // holding the image.
                getFilterBitmap(index, selfieSquareBitmapLayout, item);
                selfieSquareImage.setImageBitmap(null);
                selfieSquareImage.setImageDrawable(null);
                nextPhotoPath();
            }, 500);


        } else if (originalBitmap.getHeight() > originalBitmap.getWidth()) {
            selfiePortraitImage.setImageBitmap(originalBitmap);
            new Handler().postDelayed(() -> {
                if (selfiePortraitImage == null) {
                    hideProgressDialog();
                    return;
                }
                getFilterBitmap(index, selfiePortraitLayout, item);
                selfiePortraitImage.setImageBitmap(null);
                nextPhotoPath();

            }, 500);


        } else {

            selfieLandscapeImage.setImageBitmap(originalBitmap);
            new Handler().postDelayed(() -> {
                if (selfieLandscapeImage == null) {
                    hideProgressDialog();
                    return;
                }
                getFilterBitmap(index, selfieLandscapeLayout, item);
                selfieLandscapeImage.setImageBitmap(null);
                nextPhotoPath();


            }, 500);
        }
    }

    private void setFilterBitmap(GalleryItem selectedItem) {
        String cmd = "";
        // An empty command removes the layer. The number is the entry's current position; for
        // example, the third entry gives @blend addrev 2 100.
        if (selectedItem == null) {
            getParentActivity2().mCameraView.setFilterWithConfigLayer2("");
            return;
        }

        // Blend the layer at the item's gallery position over the camera preview
        cmd = "@blend addrev " + (galleryItem.indexOf(selectedItem)) + " 100";

        getParentActivity2().mCameraView.setFilterWithConfigLayer2(cmd);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onProgressStarted() {

    }

    @Override
    public void onProgressPause() {

    }

    @Override
    public void onProgressZero() {

    }

    /**
     * Besides the base checks, blinks the second add-photo frame when no paths are selected.
     */
    @Override
    public void blinkMissingFields() {
        super.blinkMissingFields();
        if (selectedPaths == null || selectedPaths.size() == 0) {
            getParentActivity2().startBlinkAnimation(addPhoto2Layout);
        }
    }

    /**
     * Rewrites the cache only if entries existed. The view resets run only while views exist,
     * restoring the empty square, the instructions and the tutorial text.
     */
    @Override
    public void resetAll() {
        if (galleryItem.size() > 0) {
            galleryItem.clear();
            galleryAdapter.notifyDataSetChanged();
            cacheService.setListGallery(new ArrayList<>());
        }
        if (selectedPaths.size() > 0) {
            selectedPaths.clear();
        }
        selectedItem = null;
        if (selfieSquareLayout != null) {
            selfieSquareLayout.setVisibility(View.VISIBLE);
            disableInstructionLayout.setVisibility(View.VISIBLE);
            tutorialText.setVisibility(View.VISIBLE);
            showAddImageInstruction(true);
            checkToShowInstructionInsideSquare();
        }
    }

    @Override

    public TemplateMode getTemplateMode() {
        return templateMode;
    }

    @Override
    protected TemplateMode getTemplateModeFromFragment() {
        // Always SHOW, independent of the templateMode set through setTemplateMode.
        return TemplateMode.SHOW;
    }

    public void setTemplateMode(TemplateMode templateMode) {
        this.templateMode = templateMode;
    }

    /**
     * Paths read back from cacheService; the load chain indexes this list by currentIndex.
     */
    List<String> selectedPaths = new ArrayList<>();

    /**
     * An inner class, so its load callback can reach the fragment's activity, views and chain
     * methods. Each entry keeps the loaded bitmap, its captured filter bitmap, its path, its
     * highlight flag and its position at creation.
     */
    public class GalleryItem {
        public Bitmap filterBitmap;
        public Bitmap originalBitmap;
        public String path;
        public boolean isSelected = false;
        int index = 0;

        /**
         * Construction starts the bitmap load at once for a non-empty path, so creating an entry
         * is what moves the chain forward.
         */
        public GalleryItem(int index, String path) {
            this.path = path;

            this.index = index;
            if (path != null && !path.isEmpty()) {
                addBitmap(path, this);
            }


        }

        private void addBitmap(String pathFile, GalleryItem newItem) {
            RequestOptions requestOptionForGalery = new RequestOptions();
            // Requests the bitmap from Glide with a target size of 1280 by 720.
            requestOptionForGalery.override(1280, 720);
            Glide.with(getActivity()).asBitmap().apply(requestOptionForGalery).load(pathFile)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            Bitmap bitmap = resource;
                            // Results within 1280 on both sides are kept as they are; larger ones
                            // are resized by shape. For example, 1600x900 takes the wide branch
                            // and becomes 1280x720, and 2000x2000 becomes 1280x1280.
                            if (bitmap.getWidth() <= 1280 && bitmap.getHeight() <= 1280) {
                                originalBitmap = bitmap;
                            }  else if (bitmap.getWidth() == bitmap.getHeight()) {
                                originalBitmap = BitmapExtension.ResizeBitmap(bitmap, 1280, 1280);
                            } else if (bitmap.getWidth() > bitmap.getHeight()) {
                                originalBitmap = BitmapExtension.ResizeBitmap(bitmap, 1280, 720);
                            } else {
                                originalBitmap = BitmapExtension.ResizeBitmap(bitmap, 720, 1280);
                            }
                            // Passes the entry so the delayed capture stores its filter bitmap on
                            // this item.
                            initFilterBitmap(index, originalBitmap, newItem);
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            // A failed load moves on to the next path, so the chain continues. The
                            // entry stays in the list without a bitmap.
                            nextPhotoPath();
                        }
                    });
        }
    }
}
