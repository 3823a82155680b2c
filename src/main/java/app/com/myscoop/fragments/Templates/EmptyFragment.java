/*
 * Keeps a list of shot photo paths, shows it in two recycler views (a horizontal one for landscape
 * and a reversed vertical one for portrait), and drives a picker of five quote overlays. Both
 * adapters are given the same photoPaths list, so every add or remove is followed by a notify call
 * on both. Picking a quote turns an index into a blend config string, sends it to the parent
 * activity's camera layer and shows one of five selection circles. A mode field records camera,
 * multiple-shot or quote mode and is read back through getTemplateModeFromFragment.
 */
package app.com.myscoop.fragments.Templates;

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
import app.com.myscoop.interfaces.IClickCallback;
import app.com.myscoop.models.Orientation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_menu_empty)
public class EmptyFragment extends BaseTemplateFragment {

    //region Param


    private TemplateMode templateMode = TemplateMode.CAMERA;

    @ViewById(R.id.recycleView)
    RecyclerView recyclerView;
    /**
     * Paired with recyclerView; notified on every change to photoPaths.
     */
    MultipleShotAdapter multipleShotAdapter;

    @ViewById(R.id.recyclerViewPortrait)
    RecyclerView recyclerViewPortrait;
    MultipleShotAdapter multipleShotAdapterPortrait;

    /**
     * Passed to both adapters, so its positions must match what each adapter was last told.
     */
    public List<String> photoPaths = new ArrayList<>();

    //region Quote
    public List<String> filterBitmap = Collections.synchronizedList(new ArrayList<>());
    /**
     * Current overlay position for changeOverlayClick, kept in 0..listOverlay.size()-1 by the
     * wrap-around there.
     */
    int index = 0;
    /**
     * Only its size is read here: it bounds how far changeOverlayClick cycles before wrapping to
     * 0.
     */
    List<Integer> listOverlay = new ArrayList<>();

    //region ElementView
    @ViewById(R.id.flQuoteLandscape)
    FrameLayout flQuoteLandscape;
    /**
     * One circle per quote; setSelectedCircle hides all five and then shows at most one.
     */
    @ViewById(R.id.iv_quote_selected_01)
    ImageView ivQuoteSelected01;
    @ViewById(R.id.iv_quote_selected_02)
    ImageView ivQuoteSelected02;
    @ViewById(R.id.iv_quote_selected_03)
    ImageView ivQuoteSelected03;
    @ViewById(R.id.iv_quote_selected_04)
    ImageView ivQuoteSelected04;
    @ViewById(R.id.iv_quote_selected_05)
    ImageView ivQuoteSelected05;
    //endregion


    PhotoViewerDialog photoViewerDialog;

    //endregion

    //endregion

    //region Quote
    @AfterViews
    void initializeView(){
        // Both lists are set up before anything else, because addNewPhoto and resetAll call notify
        // on both adapters.
        initRecyclerView();
        initRecyclerViewPortrait();

        initQuote();
    }

    /**
     * This appends rather than replaces, so each call adds five more entries. initQuote and
     * enableQuoteShotView call it only when the list is empty.
     */
    private void initOverlay(){
        // Restarts the cycle at the first overlay so index is never past the end of the list.
        index = 0;
        listOverlay.add(R.drawable.quotes_overlay_1);
        listOverlay.add(R.drawable.quotes_overlay_2);
        listOverlay.add(R.drawable.quotes_overlay_3);
        listOverlay.add(R.drawable.quotes_overlay_4);
        listOverlay.add(R.drawable.quotes_overlay_5);
    }

    private void initQuote(){
        // The size check keeps a repeat view creation from appending a second set of five.
        if (listOverlay.size() == 0) initOverlay();
        initFilterBitmap();
    }

    private void initRecyclerView() {
        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(horizontalLayoutManager);
        multipleShotAdapter = new MultipleShotAdapter(photoPaths, getActivity(), Orientation.LANDSCAPE, new IClickCallback() {
            @Override
            public void onClick(int position) {
                // The adapter position indexes photoPaths directly, since both adapters share that
                // list.
                showPhotoViewer(position);
            }
        });
        recyclerView.setAdapter(multipleShotAdapter);
    }

    private void initRecyclerViewPortrait() {
        LinearLayoutManager verticalLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        // With a reversed vertical layout, item 0 sits at the bottom and later shots stack upward.
        verticalLayoutManager.setReverseLayout(true);
        recyclerViewPortrait.setLayoutManager(verticalLayoutManager);
        multipleShotAdapterPortrait = new MultipleShotAdapter(photoPaths, getActivity(), Orientation.PORTRAIT, new IClickCallback() {
            @Override
            public void onClick(int position) {
                showPhotoViewer(position);
            }
        });
        recyclerViewPortrait.setAdapter(multipleShotAdapterPortrait);
    }

    @Background
    public void initFilterBitmap() {
        // The lock and the emptiness check let two overlapping background calls add the five names
        // only once.
        synchronized (filterBitmap) {
            if (!filterBitmap.isEmpty()) return;
            filterBitmap.add("quotes_overlay_1.png");
            filterBitmap.add("quotes_overlay_2.png");
            filterBitmap.add("quotes_overlay_3.png");
            filterBitmap.add("quotes_overlay_4.png");
            filterBitmap.add("quotes_overlay_5.png");
        }
    }

    private void setFilterBitmap(int index){
        // Does nothing when there is no parent activity or camera view, so the overlay is simply
        // not applied.
        if (getParentActivity() != null && getParentActivity().mCameraView != null){
            // For example, index 2 gives "@blend addrev quotes_overlay_3.png 100"; an index past
            // the list end throws, and setOverlay catches it.
            String config = "@blend addrev " + filterBitmap.get(index) + " 100";
            getParentActivity().setFilterWithConfigLayer2(config);
        }
    }

    private void setOverlay(int index) {
        try {
            // The list fills on a background thread, so it may still be empty here; the overlay is
            // then skipped rather than failing.
            if (filterBitmap != null && filterBitmap.size() > 0) {
                setFilterBitmap(index);
            }
        }
        catch (Exception e){
            // A null exception message shows as the text "null" because of the string
            // concatenation.
            Toast.makeText(getActivity(), "" + e.getMessage(),Toast.LENGTH_LONG).show();
        }
    }

    private void setSelectedCircle(int index){
        try{
            ivQuoteSelected01.setVisibility(View.INVISIBLE);
            ivQuoteSelected02.setVisibility(View.INVISIBLE);
            ivQuoteSelected03.setVisibility(View.INVISIBLE);
            ivQuoteSelected04.setVisibility(View.INVISIBLE);
            ivQuoteSelected05.setVisibility(View.INVISIBLE);

            // An index outside 0–4 leaves all five circles hidden.
            switch (index){
                case 0:ivQuoteSelected01.setVisibility(View.VISIBLE);break;
                case 1:ivQuoteSelected02.setVisibility(View.VISIBLE);break;
                case 2:ivQuoteSelected03.setVisibility(View.VISIBLE);break;
                case 3:ivQuoteSelected04.setVisibility(View.VISIBLE);break;
                case 4:ivQuoteSelected05.setVisibility(View.VISIBLE);break;
                default:break;
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
    //endregion

    //region Function
    private void showPhotoViewer(final int position) {
        // One dialog instance is reused: any open copy is dismissed before it is reconfigured and
        // shown again.
        if (photoViewerDialog != null)
            photoViewerDialog.dismiss();

        if (photoViewerDialog == null)
            photoViewerDialog = new PhotoViewerDialog();

        photoViewerDialog.setPortrait(getParentActivity().scoopOrientation == Orientation.PORTRAIT);
        photoViewerDialog.setPhotoPath(photoPaths.get(position));
        // The callback ignores its argument and removes the photo at the position captured when
        // the viewer was opened.
        photoViewerDialog.setCallback(onresult -> {

                    // Checked before the removal, so only a drop from 10 photos to 9 calls
                    // showRetakeButtonForCountineShot.
                    if (photoPaths.size() == 10)
                        getParentActivity().showRetakeButtonForCountineShot();

                    photoPaths.remove(position);

                    // The item must leave photoPaths before both adapters are told, or they would
                    // still count it.
                    multipleShotAdapter.notifyItemRemoved(position);
                    multipleShotAdapterPortrait.notifyItemRemoved(position);
                    photoViewerDialog.dismiss();

                    // Removing the last photo clears the parent's photoPath and rechecks its
                    // buttons, draft icon and scroll menu.
                    if (photoPaths.size() == 0) {
                        getParentActivity().photoPath = null;
                        getParentActivity().checkToEnableNextButton();
                        getParentActivity().checkToEnableDraftIcon(true);
                        getParentActivity().checkToEnableBackButton();
                        getParentActivity().enableScrollMenu(true);
                    }
                    getParentActivity().updateCountPhoto(photoPaths.size());

                }
        );
        photoViewerDialog.show(getChildFragmentManager(), "photoViewerDialog");
    }

    public void addNewPhoto(String photoPath) {
        photoPaths.add(photoPath);
        // The new item is at size-1, for example position 2 when the list goes from 2 to 3.
        multipleShotAdapter.notifyItemInserted(photoPaths.size() - 1);
        multipleShotAdapterPortrait.notifyItemInserted(photoPaths.size() - 1);
        recyclerView.scrollToPosition(photoPaths.size() - 1);
        recyclerViewPortrait.scrollToPosition(photoPaths.size() - 1);
        // Only these two activity types get the new count; under any other host the count is not
        // updated.
        if (getActivity() instanceof TemplatesActivity3) {
            ((TemplatesActivity3) getActivity()).updateCountPhoto(photoPaths.size());
        } else if (getActivity() instanceof DefaultCameraActivity2) {
            ((DefaultCameraActivity2) getActivity()).updateCountPhoto(photoPaths.size());
        }
    }

    public void changeOverlayClick(){
        // With five overlays this gives 0→1→2→3→4→0.
        index = index < listOverlay.size()-1 ?  index +1 : 0;
        setOverlay(index);
        setSelectedCircle(index);
    }

    public void enableMultipleShotView(boolean enable, Orientation orientation) {
        if (enable) {
            // Any orientation other than LANDSCAPE shows the portrait list, so exactly one list is
            // visible while enabled.
            recyclerView.setVisibility(orientation == Orientation.LANDSCAPE ? View.VISIBLE : View.INVISIBLE);
            recyclerViewPortrait.setVisibility(orientation != Orientation.LANDSCAPE ? View.VISIBLE : View.INVISIBLE);
        } else {
            recyclerView.setVisibility(View.INVISIBLE);
            recyclerViewPortrait.setVisibility(View.INVISIBLE);
        }
        setTemplateMode(enable ? TemplateMode.MULTIPLE_SHOT : TemplateMode.CAMERA);
    }

    public void enableQuoteShotView(boolean enable){
        try {
            if (enable){
                // Both lists are filled before index 0 is applied below; the bitmap list may still
                // be loading in the background.
                if (listOverlay.size() == 0) initOverlay();
                if (filterBitmap.size() ==0) initFilterBitmap();
            }

            if (enable){
                // Enabling always restarts at the first quote, whatever was chosen before.
                index = 0;
                setOverlay(index);
                setSelectedCircle(index);
            }
            flQuoteLandscape.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);

            // Disabling falls back to CAMERA mode, which also replaces any MULTIPLE_SHOT mode set
            // earlier.
            setTemplateMode(enable ? TemplateMode.QUOTE : TemplateMode.CAMERA);
        }
        catch (Exception e){
            e.printStackTrace();
        }

    }

    public void setTemplateMode(TemplateMode templateMode) {
        this.templateMode = templateMode;
    }

    @Override
    protected TemplateMode getTemplateModeFromFragment() {
        return templateMode;
    }
    //endregion


    //region Click
    @Click(R.id.fl_quote_1)
    void quoteOneClick(){
        // These handlers do not change index, so the next changeOverlayClick moves on from the
        // last value set there or in enableQuoteShotView.
        setOverlay(0);
        setSelectedCircle(0);
    }

    @Click(R.id.fl_quote_2)
    void quoteTwoClick(){
        setOverlay(1);
        setSelectedCircle(1);
    }

    @Click(R.id.fl_quote_3)
    void quoteThreeClick(){
        setOverlay(2);
        setSelectedCircle(2);
    }

    @Click(R.id.fl_quote_4)
    void quoteFourClick(){
        setOverlay(3);
        setSelectedCircle(3);
    }

    @Click(R.id.fl_quote_5)
    void quoteFiveClick(){
        setOverlay(4);
        setSelectedCircle(4);
    }
    //endregion




    //region Override
    @Override
    public void resetAll() {
        // The list is cleared before the count is reported, so the host receives 0.
        photoPaths.clear();
        if (getActivity() instanceof TemplatesActivity3) {
            ((TemplatesActivity3) getActivity()).updateCountPhoto(photoPaths.size());
        } else if (getActivity() instanceof DefaultCameraActivity2) {
            ((DefaultCameraActivity2) getActivity()).updateCountPhoto(photoPaths.size());
        }
        // A full refresh is needed because every position was removed at once.
        multipleShotAdapter.notifyDataSetChanged();
        multipleShotAdapterPortrait.notifyDataSetChanged();

        recyclerView.setVisibility(View.INVISIBLE);
        recyclerViewPortrait.setVisibility(View.INVISIBLE);
    }
    //endregion
}
