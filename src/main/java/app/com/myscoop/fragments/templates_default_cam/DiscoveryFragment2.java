/*
 * Runs a camera template screen that shows the current weather, time, date with place name, and
 * coordinates, plus a short list of editable lines where the user types the places they are
 * discovering. The list is the shared items list: the adapter edits it through the
 * EdittextInterface callbacks set in setInterface, and every change is followed by a notify call
 * so the RecyclerView matches it. When the list is empty it holds a placeholder pair of empty
 * lines that carry hintStart and hintEnd as hints. Focus changes show or hide the parent
 * activity's controls. Location and weather callbacks from the parent activity fill the text
 * views.
 */
package app.com.myscoop.fragments.templates_default_cam;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.myscoop.R;
import app.com.myscoop.adapters.SmartEdittextAdapter;
import app.com.myscoop.enums.TemplateMode;
import app.com.myscoop.fragments.Templates.BaseTemplateFragment;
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

@EFragment(value = R.layout.discovery_fragment)
public class DiscoveryFragment2 extends BaseTemplateFragment {
    @ViewById(R.id.parentView)
    View parentView;
    @ViewById(R.id.tvTemp)
    TextView tempText;
    @ViewById(R.id.tvFeelsLike)
    TextView feelsLikeText;
    @ViewById(R.id.tvDate)
    TextView dateText;
    @ViewById(R.id.tvTime)
    TextView timeText;
    @ViewById(R.id.tvHumidity)
    TextView humidityText;
    @ViewById(R.id.tvWind)
    TextView windText;
    @ViewById(R.id.flHideKeyboard)
    FrameLayout hideKeyboardLayout;
    @ViewById(R.id.tvVisibility)
    TextView visibilityText;
    @ViewById(R.id.tvCloudCover)
    TextView cloudCoverText;
    @ViewById(R.id.tvAMPM)
    TextView ampmText;
    @ViewById(R.id.tvDMS)
    TextView coordinatesText;

    /**
     * Null until updateWeather stores a value, and checkToUpdateWeather asks for fresh data only
     * while it is null.
     */
    Weather weather;
    @ViewById(R.id.recyclerView)
    RecyclerView recyclerView;
    SmartEdittextAdapter adapter;
    LinearLayoutManager layoutManager;
    /**
     * The same list object is handed to the adapter, so any change here must be followed by a
     * notify call on the adapter.
     */
    List<SmartEdittextObject> items = new ArrayList<>();
    String hintStart = "What places are you";
    String hintEnd = "discovering?";
    /**
     * Placeholder width that initRecyclerView replaces before the adapter is built.
     */
    int itemWidth = 320;
    /**
     * Upper bound on lines; addNewLine stops inserting once the list reaches this size.
     */
    int maxItems = 3;
    /**
     * Whether the placeholder pair is showing; showHint compares against it to skip calls that
     * would change nothing.
     */
    boolean hintShown = true;

    private void checkToUpdateWeather() {
        if (weather == null) getParentActivity2().detectInfo(false);
    }


    /**
     * Resets the list to the two-line placeholder and redraws every row.
     */
    private void clearListText() {
        items.clear();
        addHint(0);
        adapter.notifyDataSetChanged();
        hintShown = true;
    }

    private void initRecyclerView() {
        // Half the 16:9 screen width reported by the parent activity, minus 29 dp converted to
        // pixels.
        itemWidth = (getParentActivity2().getScreenWidth16x9() / 2) - DensityUtils.dpToPx(29);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new SmartEdittextAdapter(items, getActivity(), hintStart, itemWidth);
        recyclerView.setAdapter(adapter);
        setInterface();
        // Seeds the empty list with the placeholder pair, so the adapter starts with two rows.
        addHint(0);
    }
    private void setInterface() {
        adapter.setEdittextInterface(new SmartEdittextAdapter.EdittextInterface() {
            @Override
            public void remove(int position, boolean focusNext) {
                if (position < items.size()) {
                    // Two empty lines are the placeholder pair, so their hints are restored
                    // instead of a line being removed; this keeps at least two rows on screen.
                    if (items.size() == 2 && items.get(0).text.isEmpty() && items.get(1).text.isEmpty()) {
                        items.get(0).hint = hintStart;
                        items.get(1).hint = hintEnd;
                        if (focusNext) setFocusPostion(0);
                        adapter.notifyItemChanged(0);
                        return;
                    }
                    items.remove(position);
                    // Removing the last line would leave no row to type in, so the placeholder
                    // pair is added back.
                    if (items.size() == 0) {
                        addHint(0);
                    } else {
                        // Passing false only clears the focus flags; it does not trigger the
                        // manual cleanup.
                        clearFocus(false);
                        int pre = position - 1;
                        if (pre >= 0 && focusNext) {
                            items.get(pre).isFocus = true;
                            adapter.notifyItemChanged(pre);
                        }
                    }
                    if (adapter != null) adapter.notifyItemRemoved(position);
                }
            }

            @Override
            public void setFocusPostion(int position) {
                // With the placeholder pair showing, both rows are refreshed so the hint on the
                // second row is redrawn along with the focus on the first.
                if (position == 0 && items.size() == 2 && items.get(0).text.isEmpty() && items.get(1).text.isEmpty()) {
                    clearFocus(false);
                    items.get(position).isFocus = true;
                    try {
                        adapter.notifyItemChanged(0);
                        adapter.notifyItemChanged(1);
                    } catch (Exception e) {
                        Log.d("EXCEPTION", e.getMessage());
                    }
                } else if (items.size() > position) {
                    clearFocus(false);
                    items.get(position).isFocus = true;
                    adapter.notifyItemChanged(position);
                }
            }

            @Override
            public void addNewLine(String text, int position) {
                if (items.size() < maxItems) {
                    clearFocus(false);
                    SmartEdittextObject smartEdittextObject = new SmartEdittextObject(text, true);
                    int newLineIndex = position + 1;
                    // The new line goes directly after the current one, or is appended when the
                    // current line is last.
                    if (newLineIndex < items.size()) {
                        items.add(newLineIndex, smartEdittextObject);
                    } else {
                        items.add(smartEdittextObject);
                    }

                    if (newLineIndex == 1) {
                        final SmartEdittextAdapter.EdittextInterface edittextInterface = this;
                        // Focus on the new second line is set 200 ms later, after the notify calls
                        // below have been issued.
                        new Handler().postDelayed(() -> edittextInterface.setFocusPostion(1), 200);
                    }

                    adapter.notifyItemChanged(position);
                    adapter.notifyItemInserted(newLineIndex);
                } else {
                    // list is full: move focus to the next existing line instead
                    int newLineIndex = position + 1;
                    if (newLineIndex < items.size()) setFocusPostion(newLineIndex);
                }
            }

            @Override
            public void focusChanged(boolean isFocus, int position, View view) {
                if (position >= 0 && position < items.size()) {
                    items.get(position).isFocus = isFocus;
                }
                // Reports focus while any line still has it, so moving focus from one line to
                // another never shows the controls in between.
                onFocusChange(checkIsFocused() || isFocus);
                // drop empty lines above the newly focused one
                if (isFocus && position > 0) {
                    switch (position) {
                        case 2:
                            if (items.get(1).text.isEmpty()) {
                                items.remove(1);
                                adapter.notifyItemRemoved(1);
                            }
                        case 1:
                            if (items.get(0).text.isEmpty()) {
                                items.remove(0);
                                adapter.notifyItemRemoved(0);
                            }
                        default:
                            break;
                    }
                }
            }

            @Override
            public void updateText(int position, String newText) {
                // Stores typed text without a notify call, because the text already shows in the
                // row being edited.
                if (position < items.size()) items.get(position).text = newText;
            }

            @Override
            public void showHint(boolean isShow) {
                if (isShow == hintShown) return;
                if (isShow) {
                    // Clears the list and, since the size is then 0, addHint puts back both
                    // placeholder lines.
                    items.clear();
                    addHint(items.size());
                    adapter.notifyItemInserted(1);
                } else {
                    // Hiding the hint drops an empty second line and focuses the first, leaving
                    // one line to type in.
                    if (items.size() >= 2 && items.get(1).text.isEmpty()) {
                        items.remove(items.get(1));
                        items.get(0).isFocus = true;
                        try {
                            adapter.notifyItemChanged(0);
                            adapter.notifyItemRemoved(1);
                        } catch (Exception e) {
                            Log.d("Error", e.getMessage());
                        }
                    }
                }
                hintShown = isShow;
            }

            @Override
            public void clearFocus(boolean manual) {
                for (SmartEdittextObject smartEdittextObjec : items) {
                    smartEdittextObjec.isFocus = false;
                }
                // A manual clear, as from tapping the overlay, also removes empty lines, redraws
                // every row and closes the keyboard.
                if (manual) {
                    removeAllEmptyItem();
                    adapter.notifyDataSetChanged();
                    hideKeyboard();
                }
            }

            private void removeAllEmptyItem() {
                // Walks from the end so that a removal does not shift the indices still to be
                // visited. Lines holding only spaces count as empty. When two empty lines remain,
                // remove restores their hints instead of deleting them, so the placeholder pair
                // survives.
                for (int i = items.size() - 1; i >= 0; i--) {
                    if (items.get(i).text.trim().isEmpty()) {
                        remove(i, false);
                    }
                }
            }
        });
    }

    // formats the position as degrees/minutes/seconds with hemisphere letters
    private String getDMSCoordinate(LatLng latLng) {
        try {
            StringBuilder ret = new StringBuilder();
            // Location.convert gives "degrees:minutes:seconds" of the absolute value, and the
            // comma is replaced so the seconds parse in locales that use a decimal comma. For
            // example, 48.8584 gives 48:51:30.24, shown as 48°51'30.2"N, with the sign giving N or
            // S.
            String[] latData = Location.convert(Math.abs(latLng.latitude), Location.FORMAT_SECONDS).replace(",", ".").split(":");
            ret.append(latData[0])
                    .append("\u00B0")
                    .append(latData[1])
                    .append("\'")
                    .append(latData[2] != null ? String.format("%.1f", Double.parseDouble(latData[2])) : latData[2])
                    .append("\"")
                    .append(latLng.latitude < 0 ? "S " : "N ").
                    append(" ");
            // Longitude follows the same steps, with the sign choosing W or E.
            String[] lngData = Location.convert(Math.abs(latLng.longitude), Location.FORMAT_SECONDS).replace(",", ".").split(":");
            ret.append(lngData[0])
                    .append("\u00B0")
                    .append(lngData[1])
                    .append("\'")
                    .append(lngData[2] != null ? String.format("%.1f", Double.parseDouble(lngData[2])) : lngData[2])
                    .append("\"")
                    .append(latLng.longitude < 0 ? "W" : "E")
                    .append(" ");
            return ret.toString();
        } catch (Exception e) {
            // Any failure while parsing or formatting yields null.
            return null;
        }
    }

    private void dynamicRecyclerViewSize() {
        Resources resources = this.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();

        // The list takes half the screen width in pixels and the full height of its parent.
        int width = metrics.widthPixels / 2;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                width,
                LinearLayout.LayoutParams.MATCH_PARENT
        );
        recyclerView.setLayoutParams(params);
    }

    private void addHint(int position) {
        // Position 1 adds only the closing hint line; any other value adds the opening line,
        // unfocused, followed by the closing line.
        if (position == 1)
            items.add(new SmartEdittextObject("", hintEnd));
        else {
            items.add(new SmartEdittextObject("", hintStart, false));
            items.add(new SmartEdittextObject("", hintEnd));
        }
        hintShown = true;
    }

    /**
     * Used on pause; unlike the interface version it always redraws every row and keeps empty
     * lines.
     */
    private void clearFocus() {
        for (SmartEdittextObject item : items) {
            if (item.isFocus)
                item.isFocus = false;
        }
        adapter.notifyDataSetChanged();
    }

    private void onFocusChange(boolean isFocus) {
        if (isFocus) {
            // Without the overlay view bound there is nothing to show, so the parent's controls
            // are also left as they are.
            if (hideKeyboardLayout == null) return;
            hideKeyboardLayout.setVisibility(View.VISIBLE);
            getParentActivity2().hideAllControl(true);
        } else {
            getParentActivity2().hideAllControl(false);
            // On losing focus the parent learns whether any line holds text, which decides whether
            // the template has enough data.
            getParentActivity2().setEnoughData(checkInpuText());
        }

    }

    private boolean checkIsFocused() {
        boolean result = false;
        for (SmartEdittextObject item : items) {
            if (item.isFocus) {
                result = true;
                break;
            }
        }
        return result;
    }

    private boolean checkInpuText() {
        boolean result = false;
        if (items.size() > 0) {
            for (SmartEdittextObject item : items) {
                // Placeholder lines hold empty text, so a list of only hints counts as having no
                // input.
                if (item.text != null && !item.text.isEmpty()) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    @AfterViews
    void setupViews() {
        // Shows the default location label until onLocationChanged supplies an address.
        timeText.setText(getParentActivity2().getCurrentTime() + " ");
        // The default location label shows until onLocationChanged supplies an address.
        dateText.setText(getString(R.string.default_location) + " - " + getParentActivity2().getCurrentData());
        ampmText.setText(getParentActivity2().getAMPM());

        // The list is built before it is sized, so the adapter exists when the layout params
        // change.
        initRecyclerView();
        dynamicRecyclerViewSize();
    }

    @Click(R.id.flHideKeyboard)
    void onHideKeyboardClick() {
        hideKeyboardLayout.setVisibility(View.INVISIBLE);
        if (adapter != null) {
            // Goes through the adapter's interface with manual set to true, so empty lines are
            // also removed.
            adapter.getEdittextInterface().clearFocus(true);
        }
        hideKeyboard();
    }


    @Override
    public void blinkMissingFields() {
        super.blinkMissingFields();
        if (recyclerView != null) {
            // findViewByPosition returns null for rows not laid out, so only the first two rows on
            // screen blink.
            View view = layoutManager.findViewByPosition(0);
            if (view != null) {
                View edittext = view.findViewById(R.id.edittext);
                if (edittext != null)
                    getParentActivity2().startBlinkAnimation(edittext);
            }
            view = layoutManager.findViewByPosition(1);
            if (view != null) {
                View edittext = view.findViewById(R.id.edittext);
                if (edittext != null)
                    getParentActivity2().startBlinkAnimation(edittext);
            }
        }
    }

    @Click(R.id.llAllInfo)
    void onLocationClick() {
        getParentActivity2().updateLocationInfo();
    }

    public Bitmap getScreenshot() {
        return getParentActivity2().getBitmapFromCacheView(parentView);
    }

    @Override
    protected TemplateMode getTemplateModeFromFragment() {
        return TemplateMode.DISCOVERY;
    }

    @Override
    public void onLocationChanged(String city, String adminArea, String countryCode, String address, Weather weatherData, LatLng latLng, String verifyLocationTime) {
        if (getParentActivity2() == null || getParentActivity2().isDestroyed()) return;
        if (address != null && !address.isEmpty()) {
            // A null text view means the views were released with the view, so nothing is updated.
            if (tempText == null) return;
            timeText.setText(getParentActivity2().getCurrentTime() + " ");
            dateText.setText(address + " - " + getParentActivity2().getCurrentData());
            ampmText.setText(getParentActivity2().getAMPM());
        }
        // Coordinates update even without an address.
        if (latLng != null)
            coordinatesText.setText(getDMSCoordinate(latLng));

    }

    @Override
    public void onPause() {
        super.onPause();
        clearFocus();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Weather is requested only while this template is the active mode and none has been
        // received.
        if (getParentActivity2().templateMode == TemplateMode.DISCOVERY)
            checkToUpdateWeather();
    }

    @Override
    public void resetAll() {
        clearListText();
    }

    public void updateWeather(Weather weatherData) {
        if (getParentActivity2() == null || getParentActivity2().isDestroyed() || weatherData == null)
            return;
        weather = weatherData;
        // Readings are cast to int, which truncates them: a temperature of 21.7 shows as 21°C.
        windText.setText(weatherData.Current.WindDir + " " + (int) weatherData.Current.Wind + " Km/h");
        cloudCoverText.setText((int) weatherData.Current.CloudCover + "%");
        humidityText.setText((int) weatherData.Current.Humidity + "%");
        feelsLikeText.setText("Feels Like: " + (int) weatherData.Current.FeelslikeC + " \u00B0C");
        visibilityText.setText((int) weatherData.Current.Visibility + "Km");
        tempText.setText((int) weatherData.Current.TempC + "\u00B0C");
    }

}
