/*
 * Keeps an ordered list of captured photo paths and shows it in two RecyclerViews, a horizontal
 * one for landscape and a reversed vertical one for portrait, both backed by the same list through
 * MultipleShotAdapter. Adding or deleting a photo changes the list, notifies both adapters and
 * reports the new count to the host activity. A quote mode fills a list of five overlay drawables
 * and five file names, and marks one of five selection circles through fixed click handlers or by
 * cycling. The current mode is held in templateMode and reported through
 * getTemplateModeFromFragment. initAfterViews must run after the views are bound, because it
 * creates the adapters that addNewPhoto, resetAll and the delete callback use.
 */
package app.com.myscoop.fragments.templates_default_cam;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.myscoop.R;
import app.com.myscoop.activities.camera.DefaultCameraActivity2;
import app.com.myscoop.activities.camera.TemplatesActivity3;
import app.com.myscoop.adapters.MultipleShotAdapter;
import app.com.myscoop.dialogs.PhotoViewerDialog;
import app.com.myscoop.enums.TemplateMode;
import app.com.myscoop.fragments.Templates.BaseTemplateFragment;
import app.com.myscoop.interfaces.IClickCallback;
import app.com.myscoop.models.Orientation;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_menu_empty)
public class EmptyFragment2 extends BaseTemplateFragment {
    /**
     * Both recyclers list the same photos. enableMultipleShotView shows one of them, chosen by
     * orientation, or hides both.
     */
    @ViewById(R.id.recycleView) RecyclerView landscapeRecycler;
    @ViewById(R.id.recyclerViewPortrait) RecyclerView portraitRecycler;

    @ViewById(R.id.flQuoteLandscape) FrameLayout quoteLandscapeLayout;

    /**
     * Selection index 0 to 4 maps to circle 1 to 5. setSelectedCircle hides all five, then shows
     * one.
     */
    @ViewById(R.id.iv_quote_selected_01) ImageView selectedCircle1;
    @ViewById(R.id.iv_quote_selected_02) ImageView selectedCircle2;
    @ViewById(R.id.iv_quote_selected_03) ImageView selectedCircle3;
    @ViewById(R.id.iv_quote_selected_04) ImageView selectedCircle4;
    @ViewById(R.id.iv_quote_selected_05) ImageView selectedCircle5;

    /**
     * Both adapters wrap the same photoPaths instance, so every change to that list must be
     * followed by a notify call on both adapters.
     */
    MultipleShotAdapter landscapeAdapter;
    MultipleShotAdapter portraitAdapter;
    PhotoViewerDialog photoViewer;

    private TemplateMode templateMode = TemplateMode.CAMERA;
    /**
     * Positions in this list are the adapter positions in both recyclers, in the order the photos
     * were added.
     */
    public List<String> photoPaths = new ArrayList<>();
    public List<String> filterBitmap = new ArrayList<>();
    /**
     * Current overlay position, cycled from 0 to overlays.size() - 1 by changeOverlayClick and
     * reset to 0 by enableQuoteShotView.
     */
    int overlayIndex = 0;
    List<Integer> overlays = new ArrayList<>();

    /**
     * Appends without clearing, so callers only run it while overlays is empty. A second run would
     * leave ten entries and make changeOverlayClick cycle through ten positions.
     */
    private void initOverlay() {
        overlayIndex = 0;
        overlays.add(R.drawable.quotes_overlay_1);
        overlays.add(R.drawable.quotes_overlay_2);
        overlays.add(R.drawable.quotes_overlay_3);
        overlays.add(R.drawable.quotes_overlay_4);
        overlays.add(R.drawable.quotes_overlay_5);
    }

    /**
     * The size checks keep both lists from filling twice when the view is created again and
     * initAfterViews runs once more.
     */
    private void initQuote() {
        if (overlays.size() == 0) initOverlay();
        if (filterBitmap.size() == 0) initFilterBitmap();
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        landscapeRecycler.setLayoutManager(layoutManager);
        landscapeAdapter = new MultipleShotAdapter(photoPaths, getActivity(),
                Orientation.LANDSCAPE,
                new IClickCallback() {
                    @Override
                    public void onClick(int position) {
                        showPhotoViewer(position);
                    }
                });
        landscapeRecycler.setAdapter(landscapeAdapter);
    }

    private void initRecyclerViewPortrait() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        // With reverse layout, position 0 sits at the bottom and newer photos stack above it.
        // addNewPhoto then scrolls to the last position to bring the newest into view.
        layoutManager.setReverseLayout(true);
        portraitRecycler.setLayoutManager(layoutManager);
        portraitAdapter = new MultipleShotAdapter(photoPaths, getActivity(),
                Orientation.PORTRAIT,
                new IClickCallback() {
                    @Override
                    public void onClick(int position) {
                        showPhotoViewer(position);
                    }
                });
        portraitRecycler.setAdapter(portraitAdapter);

    }

    private void setFilterBitmap(int position) {

    }
    private void setOverlay(int index) {
        try {
            // setFilterBitmap is tried only once filterBitmap has entries. The list stays empty
            // until initFilterBitmap has run.
            if (filterBitmap != null && filterBitmap.size() > 0)
                setFilterBitmap(index);
        } catch (Exception e) {
            // The "" + concatenation shows a null message as the text "null" instead of passing
            // null to makeText.
            Toast.makeText(getActivity(), "" + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Example: position 2 shows selectedCircle3. Any position outside 0 to 4 returns with all five
     * hidden. The catch also covers view fields that are null once the view has been destroyed.
     */
    private void setSelectedCircle(int position) {
        try {
            selectedCircle1.setVisibility(View.INVISIBLE);
            selectedCircle2.setVisibility(View.INVISIBLE);
            selectedCircle3.setVisibility(View.INVISIBLE);
            selectedCircle4.setVisibility(View.INVISIBLE);
            selectedCircle5.setVisibility(View.INVISIBLE);
            ImageView v = null;
            switch (position) {
                case 0: v = selectedCircle1; break;
                case 1: v = selectedCircle2; break;
                case 2: v = selectedCircle3; break;
                case 3: v = selectedCircle4; break;
                case 4: v = selectedCircle5; break;
                default: return;
            }
            v.setVisibility(View.VISIBLE);
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * The viewer is dismissed and reused rather than rebuilt. Its delete callback acts on index photoIndex
     * as it was when the viewer opened.
     */
    private void showPhotoViewer(final int photoIndex) {
        // An open viewer is dismissed first, then the same instance is set up again and shown
        // again.
        if (photoViewer != null) photoViewer.dismiss();

        if (photoViewer == null) {
            photoViewer = new PhotoViewerDialog();
        }

        photoViewer.setPortrait(getParentActivity2().scoopOrientation == Orientation.PORTRAIT);
        photoViewer.setPhotoPath(photoPaths.get(photoIndex));
        photoViewer.setCallback(new IClickCallback() {
            @Override
            public void onClick(int position) {
                // This check runs before the removal, so it fires when a delete takes the list
                // from ten photos down to nine.
                if (photoPaths.size() == 10) {
                    getParentActivity2().showRetakeButtonForCountineShot();
                }
                // The index photoIndex is read before remove(photoIndex). Once the item is removed, the same index
                // points at the next photo.
                File myPhoto = new File(photoPaths.get(photoIndex));
                if (myPhoto.exists()) {
                    myPhoto.delete();
                }

                // photoIndex is an int, so remove(int) deletes by position. Both adapters are told
                // about that same position, which keeps them in step with the list.
                photoPaths.remove(photoIndex);
                landscapeAdapter.notifyItemRemoved(photoIndex);
                portraitAdapter.notifyItemRemoved(photoIndex);

                photoViewer.dismiss();
                // Deleting the last photo clears the activity's photoPath and makes it re-check
                // its buttons, controls, draft icon and scroll menu.
                if (photoPaths.size() == 0) {
                    getParentActivity2().photoPath = null;
                    getParentActivity2().checkToEnableNextButton();
                    getParentActivity2().checkToShowControl();
                    getParentActivity2().checkToEnableDraftIcon(true);
                    getParentActivity2().checkToEnableBackButton();
                    getParentActivity2().enableScrollMenu(true);
                }

                getParentActivity2().updateCountPhoto(photoPaths.size());
            }
        });
        // The viewer is shown through the child fragment manager under a fixed tag.
        photoViewer.show(getChildFragmentManager(), "photoViewerDialog");
    }

    @Override
    protected TemplateMode getTemplateModeFromFragment() {
        return templateMode;
    }

    @AfterViews
    void initAfterViews() {
        // The adapters are created before initQuote fills the overlay lists. Both recyclers must
        // already be bound at this point.
        initRecyclerView();
        initRecyclerViewPortrait();
        initQuote();
    }

    /**
     * Appends at the end and notifies at index size - 1. Example: with three photos, the new one
     * lands at index 3. The count reaches the host only when it is one of the two activity types
     * checked below.
     */
    public void addNewPhoto(String photoPath) {
        photoPaths.add(photoPath);
        landscapeAdapter.notifyItemInserted(photoPaths.size() - 1);
        portraitAdapter.notifyItemInserted(photoPaths.size() - 1);

        landscapeRecycler.scrollToPosition(photoPaths.size() - 1);
        portraitRecycler.scrollToPosition(photoPaths.size() - 1);
        if (getActivity() instanceof TemplatesActivity3) {
            ((TemplatesActivity3) getActivity()).updateCountPhoto(photoPaths.size());
        }
        else if (getActivity() instanceof DefaultCameraActivity2) {
            ((DefaultCameraActivity2) getActivity()).updateCountPhoto(photoPaths.size());
        }
    }

    /**
     * When called through the subclass, this runs on the UI thread, directly when the caller is
     * already on it.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void initFilterBitmap() {
        // Five names, in the same order as the drawables in initOverlay.
        filterBitmap.add("quotes_overlay_1.png");
        filterBitmap.add("quotes_overlay_2.png");
        filterBitmap.add("quotes_overlay_3.png");
        filterBitmap.add("quotes_overlay_4.png");
        filterBitmap.add("quotes_overlay_5.png");
    }

    @Click(R.id.fl_quote_1)
    void onOverlay1Click() {
        // Each click handler passes its fixed index, 0 to 4, to setOverlay and setSelectedCircle.
        setOverlay(0);
        setSelectedCircle(0);
    }

    @Click(R.id.fl_quote_2)
    void onOverlay2Click() {
        setOverlay(1);
        setSelectedCircle(1);
    }

    @Click(R.id.fl_quote_3)
    void onOverlay3Click() {
        setOverlay(2);
        setSelectedCircle(2);
    }

    @Click(R.id.fl_quote_4)
    void onOverlay4Click() {
        setOverlay(3);
        setSelectedCircle(3);
    }

    @Click(R.id.fl_quote_5)
    void onOverlay5Click() {
        setOverlay(4);
        setSelectedCircle(4);
    }

    public void changeOverlayClick() {
        // Example with five overlays: index 1 becomes 2, and index 4 wraps to 0. With an empty
        // list the bound is -1, so the index stays 0.
        overlayIndex = overlayIndex < overlays.size() - 1 ? overlayIndex + 1 : 0;
        setOverlay(overlayIndex);
        setSelectedCircle(overlayIndex);
    }

    public void enableMultipleShotView(boolean active, Orientation orientation) {
        if (active) {
            landscapeRecycler.setVisibility(
                    orientation == Orientation.LANDSCAPE ? View.VISIBLE : View.INVISIBLE);
            portraitRecycler.setVisibility(
                    orientation == Orientation.LANDSCAPE ? View.INVISIBLE : View.VISIBLE);
        } else {
            landscapeRecycler.setVisibility(View.INVISIBLE);
            portraitRecycler.setVisibility(View.INVISIBLE);
        }
        // Turning the view off always returns the mode to CAMERA, whichever mode was active
        // before.
        setTemplateMode(active ? TemplateMode.MULTIPLE_SHOT : TemplateMode.CAMERA);
    }

    /**
     * Turning quote mode on fills the lists if they are empty, resets the selection to the first
     * overlay and shows the quote layout. Turning it off only hides the layout and returns to
     * CAMERA, and both lists are kept.
     */
    public void enableQuoteShotView(boolean active) {
        try {
            if (active) {
                if (overlays.size() == 0) initOverlay();
                if (filterBitmap.size() == 0) initFilterBitmap();
            }
            if (active) {
                overlayIndex = 0;
                setFilterBitmap(overlayIndex);
                setSelectedCircle(overlayIndex);
            }

            quoteLandscapeLayout.setVisibility(active ? View.VISIBLE : View.INVISIBLE);

            setTemplateMode(active ? TemplateMode.QUOTE : TemplateMode.CAMERA);
        } catch (Exception e) { e.printStackTrace(); }
    }

    @Override
    public void resetAll() {
        // The files are deleted from disk before the list is cleared, because the loop reads their
        // paths from photoPaths.
        for (String path : photoPaths) {
            File myPhoto = new File(path);
            if (myPhoto.exists()) {
                myPhoto.delete();
            }
        }

        photoPaths.clear();

        if (getActivity() instanceof TemplatesActivity3) {
            ((TemplatesActivity3) getActivity()).updateCountPhoto(photoPaths.size());
        }
        else if (getActivity() instanceof DefaultCameraActivity2) {
            ((DefaultCameraActivity2) getActivity()).updateCountPhoto(photoPaths.size());
        }

        // notifyDataSetChanged is used because the whole list was emptied at once. This method
        // leaves templateMode unchanged.
        landscapeAdapter.notifyDataSetChanged();
        portraitAdapter.notifyDataSetChanged();

        landscapeRecycler.setVisibility(View.INVISIBLE);
        portraitRecycler.setVisibility(View.INVISIBLE);
    }

    public void setTemplateMode(TemplateMode templateMode) {
        this.templateMode = templateMode;
    }
}
