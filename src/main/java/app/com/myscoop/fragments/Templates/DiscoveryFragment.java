/*
 * Drives the discovery template screen: it fills weather, date, time and coordinate labels from
 * data the parent activity pushes in, and manages a short list of editable lines shown through
 * SmartEdittextAdapter. The sources list is shared state. The adapter reads it, and the callbacks
 * installed in setInterface change it and then tell the adapter which positions changed. An empty
 * list is seeded with two hint rows, and isShowHint records whether those hints are showing. Focus
 * changes toggle the keyboard-dismiss overlay and the activity's other controls, and when focus is
 * lost the activity is told whether any line has text.
 */
package app.com.myscoop.fragments.Templates;

import android.graphics.Bitmap;
import android.location.Location;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.myscoop.R;
import app.com.myscoop.adapters.SmartEdittextAdapter;
import app.com.myscoop.enums.TemplateMode;
import app.com.myscoop.models.SmartEdittextObject;
import app.com.myscoop.models.Weather;

import com.google.android.gms.maps.model.LatLng;
import com.rd.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * Views are bound by the annotation-backed subclass and set back to null when the view is
 * destroyed, so the view fields below can be null outside the view's lifetime.
 */
@EFragment(R.layout.discovery_fragment)
public class DiscoveryFragment extends BaseTemplateFragment {

    // View
    @ViewById(R.id.parentView)
    View parentView;

    @ViewById(R.id.tvTemp)
    TextView tvTemp;

    @ViewById(R.id.tvFeelsLike)
    TextView tvFeelsLike;

    @ViewById(R.id.tvDate)
    TextView tvDate;

    @ViewById(R.id.tvTime)
    TextView tvTime;

    @ViewById(R.id.tvHumidity)
    TextView tvHumidity;

    @ViewById(R.id.tvWind)
    TextView tvWind;

    @ViewById(R.id.flHideKeyboard)
    FrameLayout flHideKeyboard;

    @ViewById(R.id.tvVisibility)
    TextView tvVisibility;

    @ViewById(R.id.tvCloudCover)
    TextView tvCloudCover;

    @ViewById(R.id.tvAMPM)
    TextView tvAMPM;

    @ViewById(R.id.tvDMS)
    TextView tvDMS;

    @ViewById(R.id.recyclerView)
    RecyclerView recyclerView;


    // Data
    LinearLayoutManager linearLayoutManager;
    SmartEdittextAdapter edittextAdapter;
    /**
     * Backing list the adapter was built with; each change here is followed by a matching notify
     * call so the RecyclerView stays in step with it.
     */
    List<SmartEdittextObject> sources = new ArrayList<>();
    String hintLineOne = "What places are you";
    String hintLineTwo = "discovering?";

    /**
     * Placeholder only: initRecyclerView replaces it before the adapter is created.
     */
    int maxWidth = 320;
    /**
     * Upper bound on rows that addNewLine will create; at the limit, Enter moves focus to the next
     * row instead.
     */
    int maxLine = 3;
    /**
     * Cached hint state so showHint can ignore repeat calls with the same value.
     */
    boolean isShowHint = true;
    /**
     * Last weather applied; onResume treats null as the cue to ask the activity to detect info
     * again.
     */
    Weather weather;

    @Override
    protected TemplateMode getTemplateModeFromFragment() {
        return TemplateMode.DISCOVERY;
    }

    /**
     * Ignores calls with no weather or once the activity is gone. Each reading is cast to int,
     * which truncates it: a wind of 12.8 shows as "12 Km/h".
     */
    public void updateWeather(Weather weather) {
        if (getParentActivity() == null || getParentActivity().isDestroyed() || weather == null) {
            return;
        }
        this.weather = weather;
        tvWind.setText(weather.Current.WindDir + " " + (int) weather.Current.Wind + " Km/h");
        tvCloudCover.setText((int) weather.Current.CloudCover + "%");
        tvHumidity.setText((int) weather.Current.Humidity + "%");
        tvFeelsLike.setText("Feels Like: " + (int) weather.Current.FeelslikeC + " \u00B0C");
        tvVisibility.setText((int) weather.Current.Visibility + "Km");
        tvTemp.setText((int) weather.Current.TempC + "°C");
    }

    /**
     * The overlay is visible while a line has focus. Tapping it hides the overlay and clears focus
     * with keyboard dismissal, which also removes blank rows.
     */
    @Click(R.id.flHideKeyboard)
    void hideKeyboardClick() {
        flHideKeyboard.setVisibility(View.INVISIBLE);
        if (edittextAdapter != null) {
            edittextAdapter.getEdittextInterface().clearFocus(true);
        }
        hideKeyboard();
    }

    @Click(R.id.llAllInfo)
    void updateLocationInfo() {
        getParentActivity().updateLocationInfo();
    }

    @Override
    public void resetAll() {
        clearListText();
    }

    /**
     * Blinks only the first two rows, and only those currently laid out, because
     * findViewByPosition returns null for rows that are not attached.
     */
    @Override
    public void blinkMissingFields() {
        super.blinkMissingFields();

        if (recyclerView != null) {
            View firtView = linearLayoutManager.findViewByPosition(0);
            View secondView = linearLayoutManager.findViewByPosition(1);
            if (firtView != null) {
                View edittext = firtView.findViewById(R.id.edittext);
                if (edittext != null) {
                    getParentActivity().startBlinkAnimation(edittext);
                }
            }

            if (secondView != null) {
                View edittext = secondView.findViewById(R.id.edittext);
                if (edittext != null) {
                    getParentActivity().startBlinkAnimation(edittext);
                }
            }
        }
    }

    public Bitmap getScreenshot() {
        return getParentActivity().getBitmapFromCacheView(parentView);
    }

    /**
     * Runs once views are bound. The default location name is shown until onLocationChanged
     * supplies a city.
     */
    @AfterViews
    void initializeView() {
        tvTime.setText(getParentActivity().getCurrentTime() + " ");
        tvDate.setText(getString(R.string.default_location) + " - " + getParentActivity().getCurrentData());
        tvAMPM.setText(getParentActivity().getAMPM());
        initRecyclerView();
        dynamicRecyclerViewSize();
    }

    /**
     * The time and city label refresh only when a non-empty city name arrives. The coordinates
     * update on their own whenever latLng is given.
     */
    @Override
    public void onLocationChanged(String placeName, String address, String temperature, String cityName, Weather weather, LatLng latLng, String countryCode) {
        if (getParentActivity() == null || getParentActivity().isDestroyed()) {
            return;
        }

        if (cityName != null && !cityName.isEmpty()) {
            // The bound fields are cleared together when the view is destroyed, so a null label
            // means there is no view to update.
            if (tvTemp == null) {
                return;
            }
            tvTime.setText(getParentActivity().getCurrentTime() + " ");
            tvDate.setText(cityName + " - " + getParentActivity().getCurrentData());
            tvAMPM.setText(getParentActivity().getAMPM());
        }

        if (latLng != null) {
            tvDMS.setText(getDMSCoordinate(latLng));
        }
    }

    // Edittext and recyclerview -------------------------------------------------------------------

    private void initRecyclerView() {

        // Half the 16:9 screen width minus 29dp. For example, with a width of 1920 px at a density
        // where 29dp is 87 px: 960 - 87 = 873 px.
        maxWidth = getParentActivity().getScreenWidth16x9() / 2 - DensityUtils.dpToPx(29);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);

        edittextAdapter = new SmartEdittextAdapter(sources, getActivity(), hintLineOne, maxWidth);
        recyclerView.setAdapter(edittextAdapter);

        setInterface();
        // Seeds the two hint rows into the list the adapter already holds.
        addHint(0);
    }

    /**
     * Sets the list to half the display's pixel width and full height. These params replace any
     * from XML and are LinearLayout params, so the parent is expected to be a LinearLayout.
     */
    private void dynamicRecyclerViewSize() {
        DisplayMetrics display = getResources().getDisplayMetrics();
        int width = display.widthPixels;
        int realWidth = width / 2;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(realWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        recyclerView.setLayoutParams(layoutParams);
    }

    /**
     * Position 1 appends only the second hint row and keeps the first. Any other value appends
     * both rows, the first built with the extra false flag. showHint passes sources.size() right
     * after clearing, which is 0, so both rows are added there too.
     */
    private void addHint(int itemPosition) {
        if (itemPosition == 1) {
            sources.add(new SmartEdittextObject("", hintLineTwo));
        } else {
            sources.add(new SmartEdittextObject("", hintLineOne, false));
            sources.add(new SmartEdittextObject("", hintLineTwo));
        }
        isShowHint = true;
    }

    private void clearListText() {
        sources.clear();
        addHint(0);
        edittextAdapter.notifyDataSetChanged();
        isShowHint = true;
    }

    /**
     * Installs the callbacks the adapter uses for focus, typing, Enter and delete. Each one edits
     * sources and then reports the affected positions.
     */
    private void setInterface() {
        edittextAdapter.setEdittextInterface(new SmartEdittextAdapter.EdittextInterface() {

            @Override
            public void setFocusPostion(int position) {
                // When both rows are still empty, focus goes to row 0 and both rows are redrawn so
                // each shows the new flags. Exceptions from the notify calls are only logged.
                if (position == 0 && sources.size() == 2 && sources.get(0).text.isEmpty() && sources.get(1).text.isEmpty()) {
                    clearFocus(false);
                    sources.get(position).isFocus = true;
                    try {
                        edittextAdapter.notifyItemChanged(0);
                        edittextAdapter.notifyItemChanged(1);
                    } catch (Exception e) {
                        Log.d("EXCEPTION", e.getMessage());
                    }
                } else if (sources.size() > position) {
                    clearFocus(false);
                    sources.get(position).isFocus = true;
                    edittextAdapter.notifyItemChanged(position);
                }
            }

            @Override
            public void focusChanged(boolean isFocus, int position, View view) {
                if (position >= 0 && position < sources.size()) {
                    sources.get(position).isFocus = isFocus;
                }
                // Reports focus if any row still holds it or this event gained it.
                onFocusChange(checkIsFocused() || isFocus);

                // Gaining focus past row 0 prunes empty rows above it. At row 2, an empty row 1 is
                // removed first; then, at row 1 or 2, an empty row 0 is removed. Higher positions
                // return without pruning. Example: rows ["", "", "x"] with row 2 focused lose row
                // 1, then row 0, leaving ["x"].
                if (isFocus && position > 0) {
                    switch (position) {
                        case 1:
                            break;

                        case 2:
                            if (sources.get(1).text.isEmpty()) {
                                sources.remove(1);
                                edittextAdapter.notifyItemRemoved(1);
                            }
                            break;

                        default:
                            return;
                    }

                    if (sources.get(0).text.isEmpty()) {
                        sources.remove(0);
                        edittextAdapter.notifyItemRemoved(0);
                    }
                }
            }

            @Override
            public void updateText(int position, String text) {
                // Writes typed text into the model; a position past the end is dropped.
                if (position < sources.size()) {
                    sources.get(position).text = text;
                }

            }

            @Override
            public void addNewLine(String text, int position) {
                // Below maxLine rows, this inserts a new row holding text right after position. At
                // the limit, it only moves focus to the next existing row. Example with maxLine 3:
                // rows ["a"] and Enter at 0 give ["a", text].
                if (sources.size() < maxLine) {
                    clearFocus(false);
                    SmartEdittextObject object = new SmartEdittextObject(text, true);
                    int nextPosition = position + 1;
                    if (nextPosition < sources.size()) {
                        sources.add(nextPosition, object);
                    } else {
                        sources.add(object);
                    }

                    if (nextPosition == 1) {
                        SmartEdittextAdapter.EdittextInterface edittextInterface = this;
                        // When the new row is row 1, focus is set on it after 200 ms through a
                        // Handler on the current thread's Looper.
                        new Handler().postDelayed(() -> edittextInterface.setFocusPostion(1), 200);
                    }
                    // The source row is redrawn too, because clearFocus just reset its flag.
                    edittextAdapter.notifyItemChanged(position);
                    edittextAdapter.notifyItemInserted(nextPosition);
                } else {
                    int nextPosition = position + 1;
                    if (nextPosition < sources.size()) {
                        setFocusPostion(nextPosition);
                    }
                }
            }

            @Override
            public void remove(int position, boolean isBackPress) {
                if (position < sources.size()) {
                    // When only two empty rows remain, they are kept and restored to the two hint
                    // texts instead of being deleted. On a back press, focus then goes to row 0.
                    if (sources.size() == 2 && sources.get(0).text.isEmpty() && sources.get(1).text.isEmpty()) {
                        sources.get(0).hint = hintLineOne;
                        sources.get(1).hint = hintLineTwo;
                        if (isBackPress) {
                            setFocusPostion(0);
                        }
                        edittextAdapter.notifyItemChanged(0);
                    } else {
                        // Otherwise the row is dropped. An emptied list is reseeded with both
                        // hints; if rows remain, a back press moves focus to the row above.
                        sources.remove(position);
                        if (sources.size() == 0) {
                            addHint(0);
                        } else {
                            clearFocus(false);
                            int newPosition = position - 1;
                            if (newPosition >= 0 && isBackPress) {
                                sources.get(newPosition).isFocus = true;
                                edittextAdapter.notifyItemChanged(newPosition);
                            }
                        }

                        if (edittextAdapter != null) {
                            edittextAdapter.notifyItemRemoved(position);
                        }
                    }
                }
            }

            // Resets every row's focus flag without notifying. With isHideKeyboard it also removes
            // blank rows, redraws everything and hides the keyboard.
            @Override
            public void clearFocus(boolean isHideKeyboard) {
                for (SmartEdittextObject object : sources) {
                    object.isFocus = false;
                }
                if (isHideKeyboard) {
                    removeAllEmptyItem();
                    edittextAdapter.notifyDataSetChanged();
                    hideKeyboard();
                }
            }

            private void removeAllEmptyItem() {
                // Walks from the end so each removal does not shift indices still to be visited.
                // Text is checked after trim, so a row of spaces counts as blank.
                for (int i = sources.size() - 1; i >= 0; i--) {
                    if (sources.get(i).text.trim().isEmpty()) {
                        remove(i, false);
                    }
                }
            }

            @Override
            public void showHint(boolean isShowHint) {
                // True rebuilds the list as the two hint rows and discards any text. False, with
                // at least two rows and row 1 empty, drops row 1 and focuses row 0. A call
                // matching the cached state does nothing.
                if (isShowHint == DiscoveryFragment.this.isShowHint) {
                    return;
                }
                if (isShowHint) {
                    sources.clear();
                    addHint(sources.size());
                    edittextAdapter.notifyItemInserted(1);
                } else {
                    if (sources.size() >= 2) {
                        if (sources.get(1).text.isEmpty()) {
                            sources.remove(sources.get(1));
                            sources.get(0).isFocus = true;
                            try {
                                edittextAdapter.notifyItemChanged(0);
                                edittextAdapter.notifyItemRemoved(1);
                            } catch (Exception e) {
                                Log.d("Error", e.getMessage());
                            }
                        }
                    }
                }
                DiscoveryFragment.this.isShowHint = isShowHint;
            }
        });
    }
    //-----------------------------------------------------------------------------------------------

    private boolean checkInpuText() {
        // Returns true as soon as any row has non-empty text. Null and empty rows are skipped, and
        // an empty list gives false.
        if (sources.size() > 0) {
            for (SmartEdittextObject object : sources) {
                if (object.text == null || object.text.isEmpty()) {
                    continue;
                }
                return true;
            }
        }

        return false;
    }

    private boolean checkIsFocused() {
        for (SmartEdittextObject object : sources) {
            if (object.isFocus) {
                return true;
            }
        }
        return false;
    }

    /**
     * With focus, shows the dismiss overlay and asks the activity to hide its other controls.
     * Without focus, restores those controls and reports whether any line has text.
     */
    private void onFocusChange(boolean hasFocus) {
        if (hasFocus) {
            // The overlay field is null once the view has been destroyed.
            if (flHideKeyboard == null) {
                return;
            }
            flHideKeyboard.setVisibility(View.VISIBLE);
            getParentActivity().hideAllControl(true);
        } else {
            getParentActivity().hideAllControl(false);
            getParentActivity().setEnoughData(checkInpuText());
        }
    }

    /**
     * Location.convert with FORMAT_SECONDS turns the absolute value into "D:M:S.sss". Commas from
     * the locale's decimal separator become dots before parsing. For example, 48.8584 gives
     * "48:51:30.24", shown as 48°51'30.2" followed by N. The hemisphere letter comes from the sign
     * of the original value, and any failure returns null.
     */
    private String getDMSCoordinate(LatLng latLng) {
        String latitude = null;
        String longitude = null;
        try {
            String latitudeDMS = Location.convert(Math.abs(latLng.latitude), Location.FORMAT_SECONDS).replace(",", ".");
            String[] latitudeTokens = latitudeDMS.split(":");
            latitude = latitudeTokens[0] + "°" + latitudeTokens[1] + "'";
            latitude += latitudeTokens[2] != null ? (String.format("%.1f", Double.parseDouble(latitudeTokens[2]))) : latitudeTokens[2];
            latitude += "\"";
            latitude += latLng.latitude < 0 ? "S " : "N ";

            String longitudeDMS = Location.convert(Math.abs(latLng.longitude), Location.FORMAT_SECONDS).replace(",", ".");
            String[] longitudeTokens = longitudeDMS.split(":");
            longitude = longitudeTokens[0] + "°" + longitudeTokens[1] + "'";
            longitude += longitudeTokens[2] != null ? (String.format("%.1f", Double.parseDouble(longitudeTokens[2]))) : longitudeTokens[2];
            longitude += "\"";
            longitude += latLng.longitude < 0 ? "W " : "E ";
            return latitude + " " + longitude;
        } catch (Exception ex) {
            return null;
        }
    }


    /**
     * Drops all focus flags on pause so no row comes back focused.
     */
    @Override
    public void onPause() {
        super.onPause();
        clearFocus();
    }

    /**
     * Unlike the interface's clearFocus, this one always redraws and never removes rows or hides
     * the keyboard.
     */
    private void clearFocus() {
        for (SmartEdittextObject object : sources) {
            if (object.isFocus) {
                object.isFocus = false;
            }
        }
        edittextAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Checks for missing weather only while the activity shows this template.
        if (getParentActivity().templateMode == TemplateMode.DISCOVERY) {
            checkToUpdateWeather();
        }
    }

    /**
     * Asks the activity to detect info again only while no weather has been received.
     */
    private void checkToUpdateWeather() {
        if (weather == null) {
            getParentActivity().detectInfo(false);
        }
    }
}
