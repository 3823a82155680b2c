/*
 * RecyclerView adapter that shows each SmartEdittextObject as one all-caps, auto-fitting edit row
 * and hands structural changes to an EdittextInterface callback. Its text watcher forwards focused
 * edits and toggles the hint through row 0. When a row wraps past one visual line, it moves the
 * trailing word or characters into a new row through addNewLine. At three or more rows it deletes
 * the character before the cursor instead. Backspace on an empty focused row other than the first
 * asks the callback to remove it. The Next action on a non-empty row asks for a new empty row. The
 * callback is expected to update the shared sources list, which the adapter reads and in which it
 * only ever resets row 0's hint.
 */
package app.com.myscoop.customviews.QuotesAutoFit;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.com.myscoop.R;
import app.com.myscoop.models.SmartEdittextObject;
import app.com.myscoop.utils.TextViewUtils;

import java.util.ArrayList;
import java.util.List;

public class SmartEdittextAutoFitAdapter extends RecyclerView.Adapter<SmartEdittextAutoFitAdapter.MyViewHolder> {
    /**
     * May be null; every use below checks for null first.
     */
    EdittextInterface callback;
    /**
     * Overwritten on every bind, so it holds only the latest row's watcher. Each row's own watcher
     * lives in MyViewHolder.rowWatcher.
     */
    TextWatcher textWatcher;
    private List<SmartEdittextObject> sources = new ArrayList<>();
    /**
     * Restored as row 0's hint when the only row becomes empty.
     */
    String defaultHint = "";
    Context context;
    int smallTextSize;
    int largeTextSize;

    public SmartEdittextAutoFitAdapter(List<SmartEdittextObject> sources, Context context, String hint) {
        this.sources = sources;
        this.context = context;
        defaultHint = hint;
        // Converted once, in pixels, and set as such with COMPLEX_UNIT_PX: at density 2, 38.4dp
        // gives 76 and 79dp gives 158.
        smallTextSize = (int) dpToPx(38.4f, context);
        largeTextSize = (int) dpToPx(79, context);


    }

    /**
     * Returns the float from applyDimension, widened to double. For example, at density 3, 43dp
     * gives 129.
     */
    public static double dpToPx(float dp, Context context) {
        Resources resources = context.getResources();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }

    private TextWatcher getTextWatcher(final MyViewHolder holder) {
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The layout position is read when the event fires rather than at bind time, so
                // rows shifted by inserts or removals report their current index.
                int layoutPosition = holder.getLayoutPosition();
                if (layoutPosition == 0) {
                    holder.editText.adjustTextSize();
                }
                // Only edits made while the row has focus are forwarded, so text set
                // programmatically on an unfocused row is not sent back as a user change.
                if (callback != null && holder.editText.isFocused()) {
                    callback.updateText(layoutPosition, holder.editText.getText().toString());
                }

                //Show/hide Hint
                if (layoutPosition == 0 && !holder.editText.getText().toString().trim().isEmpty()) {
                    if (callback != null) callback.showHint(false);
                }

                if (layoutPosition == 0 && holder.editText.getText().toString().trim().isEmpty()) {
                    // The default hint comes back only when row 0 is the sole row; with more rows
                    // an empty first line gets no hint reset here.
                    if (sources.size() == 1) {
                        sources.get(0).hint = defaultHint;
                        holder.editText.setHint(sources.get(0).hint);
                        holder.editText.adjustTextSize();

                        if (callback != null) callback.showHint(true);
                    }
                }

                // too long to a line
                if (holder.editText.getLayout() != null && holder.editText.getLayout().getLineCount() > 1) {
                    if (sources.size() < 3) {
                        if (callback != null) {
                            String s = holder.editText.getText().toString();
                            int lastSpaceIndex = s.lastIndexOf(" ");
                            // Without a space, the span from six characters before the end up to
                            // the last character moves out. For example, ABCDEFGHIJ sends EFGHI to
                            // addNewLine and keeps ABCDJ. For ABC, the span starts at 0, so AB
                            // moves and C stays.
                            if (lastSpaceIndex == -1) {
                                int textLength = Math.max(0, holder.editText.getText().toString().length() -6);
                                callback.addNewLine(holder.editText.getText().toString().substring(textLength, Math.max(textLength, s.length() - 1)), layoutPosition);
                                holder.editText.getText().delete(textLength, Math.max(textLength, s.length() - 1));
                            } else {
                                // With a space, the last word moves and the space is deleted with
                                // it. For example, HELLO WORLD sends WORLD and keeps HELLO.
                                String lastString = s.substring(lastSpaceIndex + 1);
                                callback.addNewLine(lastString, layoutPosition);
                                holder.editText.getText().delete(lastSpaceIndex, s.length());
                            }
                        }
                    } else {
                        TextViewUtils.deleteCharBeforeCursor(holder.editText);
                    }
                }
            }
        };
        return textWatcher;
    }

    private void setTextAllCaps(EditText editText) {
        // The existing filters are copied, and AllCaps is appended last, so earlier filters stay
        // in force.
        InputFilter[] FilterArray = editText.getFilters();

        InputFilter[] newFilterArray = new InputFilter[FilterArray.length + 1];
        System.arraycopy(FilterArray, 0, newFilterArray, 0, FilterArray.length);
        newFilterArray[FilterArray.length] = new InputFilter.AllCaps();

        editText.setFilters(newFilterArray);
    }

    public EdittextInterface getEdittextInterface() {
        return callback;
    }

    public void setEdittextInterface(EdittextInterface onTextChanged) {
        this.callback = onTextChanged;
    }

    @Override
    public SmartEdittextAutoFitAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.quotes_listview_item, parent, false);

        return new SmartEdittextAutoFitAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final SmartEdittextAutoFitAdapter.MyViewHolder holder, int position) {

        // An empty row shows its stored hint at the small size, set after adjustTextSize so the
        // small size is what remains. A non-empty row clears the hint and uses the large size.
        if (sources.get(position).text.isEmpty()) {
            holder.editText.setHint(sources.get(position).hint);
            holder.editText.setText(sources.get(position).text);
            holder.editText.adjustTextSize();
            holder.editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallTextSize);
        }else {
            holder.editText.setText(sources.get(position).text);
            holder.editText.setHint("");
            holder.editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, largeTextSize);
        }
        // The row marked isFocus gets its cursor at the end of the text, focus and the keyboard;
        // every other bound row has its focus cleared.
        if (sources.get(position).isFocus) {
            holder.editText.setSelection(holder.editText.getText().length());
            holder.editText.requestFocus();
            showKeyboard(holder.editText);
        } else {
            holder.editText.clearFocus();
        }

        // Each row holds its own watcher; it is detached before a new one is attached, so this
        // view is not left with two stale handlers from this field.
        if (holder.rowWatcher != null) holder.editText.removeTextChangedListener(holder.rowWatcher);
        textWatcher = null;
        textWatcher = getTextWatcher(holder);
        holder.rowWatcher = textWatcher;
        holder.editText.addTextChangedListener(textWatcher);
        // The focus and delete listeners are replaced on each bind so they capture this holder and
        // not a previously bound one.
        holder.editText.setOnFocusChangeListener(null);
        holder.editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                int layoutPosition = holder.getLayoutPosition();
                // With exactly two rows, both empty, focus landing on the second row is bounced to
                // the first through setFocusPostion(0). focusChanged is still reported afterwards.
                if (hasFocus && layoutPosition == 1 && sources.size() == 2) {
                    if (sources.get(0).text.isEmpty() && sources.get(1).text.isEmpty()) {
                        holder.editText.clearFocus();
                        if (callback != null) callback.setFocusPostion(0);
                    }
                }

                if (callback != null) callback.focusChanged(hasFocus, holder.getLayoutPosition());
            }
        });
        holder.editText.setiOnDeleteClick(null);
        holder.editText.setiOnDeleteClick(new SmartEditTextAutoFit.IOnDeleteClick() {
            @Override
            public void onDelete() {
                // Acts only on an empty, focused row. The row at adapter position 0 is never
                // removed this way. The row's watcher is detached before remove, so later text
                // changes on this view no longer reach it.
                if (holder.editText.getText().toString().trim().isEmpty() && holder.editText.isFocused()) {
                    if (holder.getAdapterPosition() == 0) return;
                    if (sources.size() > 0) {
                        holder.editText.removeTextChangedListener(holder.rowWatcher);
                        if (callback != null) callback.remove(holder.getLayoutPosition(), true);
                    }
                }
            }
        });
        // The choice of Next options uses the bind position, while the Done options below test the
        // holder's layout position during the bind.
        if (position == 0 || position == 1) {
            // IME_FLAG_NO_EXTRACT_UI with the "next" action
            final int imeActionId = 268439557;

            holder.editText.setImeOptions(imeActionId);
            holder.editText.setImeActionLabel("Next", EditorInfo.IME_ACTION_NEXT);
        }

        if (holder.getLayoutPosition() == 2) {
            holder.editText.setImeActionLabel("Done", EditorInfo.IME_ACTION_DONE);
            // IME_FLAG_NO_EXTRACT_UI with the "done" action
            holder.editText.setImeOptions(268439558);
        }
        holder.editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Row 2 always consumes the action and clears focus. On other rows, empty text
                // clears focus and consumes the action. The Next action on a non-empty row
                // requests a new empty row after this one. Any other action returns false, so
                // default handling proceeds.
                int layoutPosition = holder.getLayoutPosition();
                boolean isHandle = false;
                if (layoutPosition == 2) {
                    isHandle = true;
                    if (callback != null) callback.clearFocus(true);
                } else {
                    if (holder.editText.getText().toString().trim().isEmpty()) {
                        if (callback != null) callback.clearFocus(true);
                        return true;
                    }

                    if (actionId == EditorInfo.IME_ACTION_NEXT) {
                        isHandle = true;
                        if (callback != null) callback.addNewLine("", holder.getLayoutPosition());

                    }
                }
                return isHandle;
            }
        });

    }

    @Override
    public int getItemCount() {
        return sources.size();
    }

    /**
     * Unlike SmartEditTextAutoFit.showKeyboard, this calls showSoftInput directly instead of
     * posting it to the view.
     */
    public void showKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) this.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
    }

    /**
     * Callbacks through which the owner applies row changes to sources and focus; positions are
     * layout positions at the time of the event.
     */
    public interface EdittextInterface {
        void updateText(int position, String text);

        void addNewLine(String text, int position);

        void remove(int position, boolean isSync);


        void focusChanged(boolean hasFocus, int position);

        void setFocusPostion(int position);

        void clearFocus(boolean isAutoFocus);
        void showHint(boolean isShowHint);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public SmartEditTextAutoFit editText;
        /**
         * The watcher currently attached to this row's edit text, kept so a rebind or delete can
         * detach exactly that one.
         */
        TextWatcher rowWatcher;

        public MyViewHolder(View view) {
            super(view);
            editText = (SmartEditTextAutoFit) view.findViewById(R.id.edittext);
            editText.setEnabled(true);
            editText.setFocusableInTouchMode(true);
            editText.setFocusable(true);
            // This setup runs once per created holder, so the AllCaps filter is appended once, not
            // on every bind.
            editText.setEnableSizeCache(false);
            editText.setMovementMethod(null);
            editText.setMinTextSize((float) dpToPx(43, context));
            setTextAllCaps(editText);

        }
    }
}
