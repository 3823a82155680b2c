/*
 * Full-screen dialog that collects text for one of five sticker styles. It renders the filled
 * preview frame to a bitmap, or passes plain text for the multi-line style, to a StickerInterface
 * callback and then dismisses. Callers set style, orientation, display name, typeface and callback
 * before creation, because onCreateDialog reads them to bind views, wire listeners, show the
 * chosen section and, for TextSticker only, build the RecyclerView of lines. The IME action, the
 * hide-keyboard overlay and the adapter's editor action all end in onEditorAction; cancelling the
 * multi-line style instead reports empty text. In TextSticker mode, stickerObjects is shared with
 * the adapter, and the callbacks in setInterface keep it and the adapter notifications in step.
 */
package app.com.myscoop.dialogs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.myscoop.R;
import app.com.myscoop.adapters.AddTextStickerAdapter;
import app.com.myscoop.extensions.ValueExtension;
import app.com.myscoop.interfaces.StickerInterface;
import app.com.myscoop.models.Orientation;
import app.com.myscoop.models.SmartEdittextObject;
import app.com.myscoop.models.StickerDialogStyle;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@SuppressLint("ValidFragment")
public class StickerInputTextDialog extends BaseDialogFragment implements TextWatcher, TextView.OnEditorActionListener {
    /**
     * Initial text for the multi-line style, applied in showAddText only when non-null.
     */
    String stickerText;
    String displayName;
    /**
     * Selects the section initUIs shows and the branch that onEditorAction and onTextChanged take;
     * stays HashTagSticker if setStickerDialogStyle is never called.
     */
    StickerDialogStyle style = StickerDialogStyle.HashTagSticker;
    StickerInterface stickerInterface;
    /**
     * Wait between requestFocus and showKeyboard in the show methods, in milliseconds.
     */
    int delayMillis = 500;
    /**
     * Picks the landscape or portrait layout in onCreateDialog and the inputEdit line cap: 4 lines
     * in landscape, 10 otherwise.
     */
    Orientation orientation = Orientation.LANDSCAPE;
    /**
     * Font for inputEdit; when null, showAddText loads a bundled asset font and stores it here.
     */
    Typeface typeface;
    Dialog dialog;
    EditText hashtagEdit, phoneEdit, inputEdit, quoteEdit;
    FrameLayout realHashtagFrame, realAddTextFrame, realPhoneFrame;
    FrameLayout inputTextFrame;
    FrameLayout hideKeyboardFrame;
    LinearLayout realQuoteLayout;
    TextView displayNameView, quoteInfoView;

    RecyclerView recyclerView;
    LinearLayout hashtagLayout, addTextLayout, phoneLayout, quoteLayout;
    AddTextStickerAdapter adapter;
    LinearLayoutManager layoutManager;
    /**
     * Last row view the adapter reported as focused; its focus is cleared before finishing, and it
     * supplies the window token for hiding the keyboard.
     */
    View focusedView = null;

    /**
     * Backing list shared with AddTextStickerAdapter, where index i is the i-th line of the
     * TextSticker; change it only together with the matching adapter notify call.
     */
    List<SmartEdittextObject> stickerObjects = new ArrayList<>();
    String hint = "Add text";
    /**
     * Holds dp until initAddTextRecycleView overwrites it with the pixel value it passes to the
     * adapter.
     */
    int addTextWidth = 300;
    /**
     * Cap on TextSticker lines; once the list holds 6, addNewLine moves focus to the next line
     * instead of inserting.
     */
    int maxItems = 6;
    /**
     * True while the list is in its single-placeholder state; showHint compares against it, so
     * repeated calls with the same value do nothing.
     */
    boolean hintShown = true;

    /**
     * onCreateDialog reads the orientation for the layout; setOrientation can still change it
     * before then.
     */
    @SuppressLint("ValidFragment")
    public StickerInputTextDialog(Orientation orientation) {
        this.orientation = orientation;
    }

    /**
     * Registers this dialog as IME-action listener on all four fields and as text watcher on the
     * hashtag, quote and phone fields; inputEdit gets a line cap instead of a watcher.
     */
    private void Events() {
        hashtagEdit.setOnEditorActionListener(this);
        hashtagEdit.addTextChangedListener(this);

        quoteEdit.setOnEditorActionListener(this);
        quoteEdit.addTextChangedListener(this);

        phoneEdit.setOnEditorActionListener(this);
        phoneEdit.addTextChangedListener(this);

        inputEdit.setOnEditorActionListener(this);
        limitMaxLineEdittext(inputEdit, orientation == Orientation.LANDSCAPE ? 4 : 10);

        hideKeyboardFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For TextSticker, focus is cleared first, dropping empty lines and calling
                // notifyDataSetChanged, and the finish runs 500 ms later so the list can re-lay
                // out before realAddTextFrame is measured and captured.
                if (style == StickerDialogStyle.TextSticker) {
                    //Clear Focus
                    if (focusedView != null) focusedView.clearFocus();
                    adapter.getEdittextInterface().clearFocus(true);

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            // Null arguments are harmless because onEditorAction reads only style
                            // and fields, never its parameters.
                            onEditorAction(null, 0, null);

                        }
                    }, 500);
                } else {
                    onEditorAction(null, 0, null);
                }

                // Runs right away on both paths, before the delayed finish for TextSticker.
                hideKeyboard();
            }
        });
    }

    /**
     * Appends an empty placeholder showing the hint and focuses index 0. Every caller runs it on
     * an empty list, so index 0 is the new entry.
     */
    private void addHint() {
        stickerObjects.add(new SmartEdittextObject("", hint, false));
        hintShown = true;
        stickerObjects.get(0).isFocus = true;
        adapter.notifyItemChanged(0);
    }

    /**
     * True when any line's focus flag is set; false for an empty list.
     */
    private boolean checkIsFocused() {
        for (SmartEdittextObject object : stickerObjects) {
            if (object.isFocus) {
                return true;
            }
        }
        return false;
    }

    private void findViewIds(Dialog dialog) {
        hashtagLayout = dialog.findViewById(R.id.llHashtag);
        hashtagEdit = dialog.findViewById(R.id.etHashtag);

        addTextLayout = dialog.findViewById(R.id.llAddTextSticker);

        phoneLayout = dialog.findViewById(R.id.llPhone);
        phoneEdit = dialog.findViewById(R.id.etPhone);

        realHashtagFrame = dialog.findViewById(R.id.flRealHashtag);
        realAddTextFrame = dialog.findViewById(R.id.flRealAddText);
        realPhoneFrame = dialog.findViewById(R.id.flRealPhone);

        hideKeyboardFrame = dialog.findViewById(R.id.flHideKeyboard);
        inputTextFrame = dialog.findViewById(R.id.flInputText);
        inputEdit = dialog.findViewById(R.id.etInput);


        recyclerView = dialog.findViewById(R.id.recyclerView);

        displayNameView = dialog.findViewById(R.id.tv_display_name);



        quoteLayout = dialog.findViewById(R.id.llQuote);
        quoteEdit = dialog.findViewById(R.id.etQuote);
        realQuoteLayout = dialog.findViewById(R.id.flRealQuote);
        quoteInfoView = dialog.findViewById(R.id.tvQuoteInfo);
    }

    /**
     * Formats the current time as day/month/year with 12-hour time in the US locale, then
     * lowercases the marker, e.g. a time ending 02:07 PM becomes 02:07 pm.
     */
    private String getCurrentTimestamp() {
        Calendar calendar = Calendar.getInstance();
        Date date = calendar.getTime();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy, hh:mm a", Locale.US);
        // toUpperCase leaves digits and separators unchanged; it makes the marker read AM or PM so
        // the two replaces match it.
        return simpleDateFormat.format(new Date(date.getTime())).toUpperCase().replace("AM", "am").replace("PM", "pm");
    }

    /**
     * Called only for TextSticker; the adapter must exist before setInterface attaches callbacks
     * to it and before addHint notifies it.
     */
    private void initAddTextRecycleView() {
        // Converting in place means this field holds pixels from here on.
        addTextWidth = (int) ValueExtension.dpToPx(addTextWidth, getActivity());
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        adapter = new AddTextStickerAdapter(stickerObjects, getActivity(), hint, addTextWidth);
        recyclerView.setAdapter(adapter);

        setInterface();
        addHint();
        // The name label is set only when a display name was provided.
        if (displayName != null) {
            displayNameView.setText(displayName);
        }
    }

    /**
     * Only reveals and focuses the chosen section; sections for other styles are left as the
     * layout defines them.
     */
    private void initUIs() {
        switch (style) {
            case MultipleLineTextSticker:
                showAddText();
                break;
            case HashTagSticker:
                showHashTag();
                break;
            case PhoneSticker:
                showPhoneSticker();
                break;
            case TextSticker:
                showTextSticker();
                break;
            case QuoteSticker:
                showQuote();
                break;
            default:
                break;
        }
    }

    /**
     * Shows the tap-to-finish overlay when a line gains focus; losing focus never hides it.
     */
    private void onFocusChange(boolean isFocused) {
        if (isFocused) {
            if (hideKeyboardFrame == null) return;
            hideKeyboardFrame.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Implements the adapter's callbacks; each one edits stickerObjects and issues the matching
     * adapter notification.
     */
    private void setInterface() {
        adapter.setEdittextInterface(new AddTextStickerAdapter.EdittextInterface() {
            @Override
            public void showHint(boolean isShow) {
                if (isShow == hintShown) return;
                if (isShow) {
                    // Switching to the hint state discards all lines and restarts from one focused
                    // placeholder.
                    stickerObjects.clear();
                    addHint();
                } else if (stickerObjects.size() >= 1) {
                    if (!stickerObjects.get(0).text.isEmpty()) {
                        stickerObjects.get(0).isFocus = true;
                        try {
                            adapter.notifyItemChanged(0);
                        } catch (Exception e) {
                            Log.d("Error", e.getMessage());
                        }
                    }
                }
                hintShown = isShow;
            }

            @Override
            public void onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Clears focus, prunes empty lines and hides the keyboard, then runs the overlay
                // click path, which for TextSticker finishes 500 ms later.
                clearFocus(true);
                hideKeyboardFrame.callOnClick();
            }

            @Override
            public void focusChanged(boolean isFocus, int position, View view) {
                if (isFocus) {
                    focusedView = view;
                    Log.d("isFocused", "" + position);
                }
                // An out-of-range position sets no flag but still drives the overlay below.
                if (0 <= position && position < stickerObjects.size()) {
                    stickerObjects.get(position).isFocus = isFocus;
                }
                // The incoming isFocus is OR-ed in, so the overlay shows even when no flag could
                // be set.
                onFocusChange(checkIsFocused() || isFocus);

                if (isFocus && position > 0) {
                    switch (position) {
                        case 1:
                            break;
                        case 2:
                            if (stickerObjects.get(1).text.isEmpty()) {
                                stickerObjects.remove(1);

                                adapter.notifyItemRemoved(1);
                            }
                            break;
                        default:
                            return;
                    }

                    if (stickerObjects.get(0).text.isEmpty()) {
                        stickerObjects.remove(0);

                        adapter.notifyItemRemoved(0);
                    }
                }
            }

            // Walks backwards so removals do not shift unvisited indices, and uses trim so
            // whitespace-only lines count as empty, unlike the isEmpty checks elsewhere.
            private void removeAllEmptyItem() {
                for (int i = stickerObjects.size() - 1; i >= 0; i--) {
                    if (stickerObjects.get(i).text.trim().isEmpty()) {
                        remove(i, false);
                    }
                }
            }

            @Override
            public void clearFocus(boolean hideKeyboard) {
                for (SmartEdittextObject o : stickerObjects)
                    o.isFocus = false;
                if (hideKeyboard) {
                    removeAllEmptyItem();
                    adapter.notifyDataSetChanged();
                    hideKeyboard();
                }
            }

            @Override
            public void remove(int position, boolean requestFocus) {
                if (position < stickerObjects.size()) {
                    // The last remaining empty line is kept as the placeholder with its hint
                    // restored, so the list does not become empty.
                    if (stickerObjects.size() == 1 && stickerObjects.get(0).text.isEmpty()) {
                        stickerObjects.get(0).hint = hint;
                        if (requestFocus) setFocusPostion(0);
                        adapter.notifyItemChanged(0);
                        return;
                    } else {
                        stickerObjects.remove(position);
                        if (stickerObjects.size() == 0) {
                            // Removing the only non-empty line re-adds the placeholder, so the
                            // list is never left empty.
                            addHint();
                        } else {
                            clearFocus(false);
                            int focusPosition = position - 1;
                            if (0 <= focusPosition && requestFocus) {
                                stickerObjects.get(focusPosition).isFocus = true;
                                adapter.notifyItemChanged(focusPosition);
                            }
                        }
                    }
                    if (adapter != null) {
                        adapter.notifyItemRemoved(position);
                    }
                }
            }

            @Override
            public void addNewLine(String text, int position) {
                if (stickerObjects.size() < maxItems) {
                    clearFocus(false);
                    SmartEdittextObject object = new SmartEdittextObject(text, true);
                    if (position + 1 < stickerObjects.size()) {
                        stickerObjects.add(position + 1, object);
                    } else {
                        stickerObjects.add(object);
                    }

                    // The old row is rebound so its cleared flag shows; the new index is looked up
                    // because the append branch does not compute it.
                    adapter.notifyItemChanged(position);
                    adapter.notifyItemInserted(stickerObjects.indexOf(object));
                } else {
                    if (position + 1 < stickerObjects.size()) {
                        setFocusPostion(position + 1);
                    }
                }
            }

            @Override
            public void setFocusPostion(int position) {
                if (position == 0 && stickerObjects.size() == 2
                        && stickerObjects.get(0).text.isEmpty()
                        && stickerObjects.get(1).text.isEmpty()) {
                    clearFocus(false);
                    stickerObjects.get(position).isFocus = true;
                    try {
                        adapter.notifyItemChanged(0);
                        adapter.notifyItemChanged(1);
                    } catch (Exception e) {
                        Log.d("EXCEPTION", e.getMessage());
                    }
                } else if (stickerObjects.size() > position) {
                    clearFocus(false);
                    stickerObjects.get(position).isFocus = true;
                    adapter.notifyItemChanged(position);
                }
            }

            @Override
            public void updateText(int position, String text) {
                // Stores the row's text without notifying the adapter.
                if (position < stickerObjects.size())
                    stickerObjects.get(position).text = text;
            }
        });
    }

    /**
     * The keyboard opens after delayMillis on the UI thread, and the getActivity check skips it if
     * the dialog was detached meanwhile.
     */
    private void showAddText() {
        inputTextFrame.setVisibility(View.VISIBLE);
        if (stickerText != null) inputEdit.setText(stickerText);
        if (typeface == null) {
            // Loaded only when no typeface was set, then kept for reuse.
            typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/BalooThambi-Regular.ttf");
        }
        inputEdit.setTypeface(typeface);
        inputEdit.requestFocus();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showKeyboard(inputEdit);
                        }
                    });
                }
            }
        }, delayMillis);
    }

    /**
     * Uses the same delayed keyboard opening as showAddText, without the activity check.
     */
    private void showHashTag() {
        hashtagLayout.setVisibility(View.VISIBLE);
        hashtagEdit.requestFocus();
        hashtagEdit.setHint("HASHTAG");

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showKeyboard(hashtagEdit);
            }
        }, delayMillis);
    }

    /**
     * Uses the same delayed keyboard opening, without the activity check.
     */
    private void showPhoneSticker() {
        phoneLayout.setVisibility(View.VISIBLE);
        phoneEdit.requestFocus();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showKeyboard(phoneEdit);

            }
        }, delayMillis);
    }

    /**
     * Opens no keyboard; the info line reads "<display name>, <timestamp>" and is set only when a
     * name exists.
     */
    private void showQuote() {
        quoteLayout.setVisibility(View.VISIBLE);
        quoteEdit.requestFocus();
        if (displayName != null) {
            quoteInfoView.setText(displayName + ", " + getCurrentTimestamp());
        }
    }

    private void showTextSticker() {
        addTextLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Uses the given view's window token; a null view or a missing activity does nothing.
     */
    public void hideKeyboard(View view) {
        Log.d("isFocused", "Hide Keyboard: " + view);
        if (view != null && getActivity() != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Only the multi-line style reports a cancel, as empty text with zero width and height.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (style == StickerDialogStyle.MultipleLineTextSticker) {
            if (stickerInterface != null) {
                stickerInterface.onDoneClick("", 0, 0);
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requestFeature has to come before setContentView. Views must also be found before Events
        // wires them, and initUIs and the TextSticker check read style, which must already be set.
        dialog = new Dialog(getActivity(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(orientation == Orientation.LANDSCAPE ? R.layout.dialog_sticker_input_text : R.layout.dialog_sticker_input_text_portrait);
        dialog.setCanceledOnTouchOutside(false);

        findViewIds(dialog);

        Events();

        initUIs();

        if (style == StickerDialogStyle.TextSticker) {
            initAddTextRecycleView();
        }

        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        hideKeyboard();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Token source for the keyboard when no branch replaces it.
        View view = getView();
        int realWidth = 0;
        int realHeight = 0;
        Bitmap bitmap = null;

        switch (style) {
            case MultipleLineTextSticker:
                inputEdit.clearFocus();
                view = inputEdit;
                String text = inputEdit.getText().toString().trim();
                realWidth = inputEdit.getWidth();
                realHeight = inputEdit.getHeight();

                // The multi-line style reports trimmed text and never builds a bitmap.
                if (stickerInterface != null)
                    stickerInterface.onDoneClick(text, realWidth, realHeight);
                break;

            case HashTagSticker:
                hashtagEdit.clearFocus();
                view = hashtagEdit;
                if (hashtagEdit.getText().toString().trim().length() > 0)
                    bitmap = getBitmapFromCacheView(realHashtagFrame);
                break;

            case PhoneSticker:
                phoneEdit.clearFocus();
                view = phoneEdit;
                if (phoneEdit.getText().toString().trim().length() > 0)
                    bitmap = getBitmapFromCacheView(realPhoneFrame);
                break;

            case TextSticker:
                if (focusedView != null) {
                    view = focusedView;
                }
                if (stickerObjects.size() > 0 && !stickerObjects.get(0).text.isEmpty()) {
                    realWidth = realAddTextFrame.getWidth();
                    realHeight = realAddTextFrame.getHeight();
                    bitmap = getBitmapFromCacheView(realAddTextFrame);
                }
                break;

            case QuoteSticker:
                quoteEdit.clearFocus();
                view = quoteEdit;
                // The quote frame is measured even when the field is blank; the size is only
                // reported alongside a bitmap.
                realWidth = realQuoteLayout.getWidth();
                realHeight = realQuoteLayout.getHeight();
                if (quoteEdit.getText().toString().trim().length() > 0)
                    bitmap = getBitmapFromCacheView(realQuoteLayout);
                break;
        }
        // Only a captured bitmap is reported; with no callback or blank input, the dialog closes
        // without reporting.
        if (stickerInterface != null && bitmap != null)
            stickerInterface.onDoneClick(bitmap, realWidth, realHeight);

        hideKeyboard(view);
        dismiss();

        return true;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (style) {
            case HashTagSticker:
                if (hashtagEdit.getText().toString().contains(" ")) {
                    String formattedText = hashtagEdit.getText().toString().replace(" ", "");
                    // setText re-enters this method; that pass finds no spaces and stops. Example:
                    // "#my tag" becomes "#mytag", with the cursor at 6.
                    hashtagEdit.setText(formattedText);
                    hashtagEdit.setSelection(formattedText.length());
                }
                if (hashtagEdit.getText().length() > 0) {
                    hashtagEdit.setHint("");
                } else {
                    hashtagEdit.setHint("HASHTAG");
                }

                break;

            case PhoneSticker:
                if (phoneEdit.getText().length() > 0) {
                    phoneEdit.setHint("");
                } else {
                    phoneEdit.setHint("PHONE");
                }
                break;
        }
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setOrientation(Orientation orientation) {
        this.orientation = orientation;
    }

    /**
     * onCreateDialog reads the style once for setup, and onEditorAction and onTextChanged read it
     * again, so set it before showing the dialog.
     */
    public void setStickerDialogStyle(StickerDialogStyle style) {
        this.style = style;
    }

    public void setStickerInterface(StickerInterface stickerInterface) {
        this.stickerInterface = stickerInterface;
    }

    /**
     * Used only by the multi-line style.
     */
    public void setTextSticker(String stickerText) {
        this.stickerText = stickerText;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }
}
