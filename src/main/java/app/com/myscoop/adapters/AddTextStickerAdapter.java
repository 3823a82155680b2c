/*
 * Backs a RecyclerView of single-line SmartEditTextItem rows that together make up a multi-line
 * text sticker, with one row per SmartEdittextObject in the list it is given. Binding restores
 * each row's text or hint, focus and enabled state, then attaches fresh listeners that pass edits,
 * focus changes, IME actions and delete presses to an EdittextInterface set by the caller. When a
 * row's text wraps past one line, its watcher moves the last word, or a short tail, into a new row
 * through addNewLine until maxItems rows exist, and after that it drops the extra characters. The
 * adapter only reads the list's size, so adding and removing rows is left to the listener calls.
 */
package app.com.myscoop.adapters;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.com.myscoop.R;
import app.com.myscoop.customviews.Edittexts.SmartEditTextItem;
import app.com.myscoop.models.SmartEdittextObject;

import java.util.ArrayList;
import java.util.List;

public class AddTextStickerAdapter extends RecyclerView.Adapter<AddTextStickerAdapter.MyViewHolder> {


    /**
     * The constructor stores the caller's list reference, so rows the listener adds or removes
     * show up in getItemCount and binding.
     */
    private List<SmartEdittextObject> sources = new ArrayList<>();
    EdittextInterface edittextInterface;
    /**
     * Cap on the number of rows; once it is reached, wrapping text is trimmed instead of split.
     */
    int maxItems = 6;
    String hint = "";
    /**
     * Width in pixels that the field must exceed before the wrap check runs.
     */
    int minWidth = 320;
    Context context;
    /**
     * Holds only the most recently built watcher; each holder's own watcher reference is the one
     * removed on rebind.
     */
    TextWatcher textWatcher;

    public AddTextStickerAdapter(List<SmartEdittextObject> arrayList, Context context, String hint, int minWidth) {
        this.sources = arrayList;
        this.context = context;
        this.hint = hint;
        this.minWidth = minWidth;
    }

    private TextWatcher getTextWatcher(final MyViewHolder holder) {
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            /**
             *  Add new Item to Recycler View when Text meet Minimum size for a line.
             * */
            @Override
            public void afterTextChanged(Editable s) {

                // The position is read when the edit happens, so rows that shifted after inserts
                // or removals report their current index.
                int pos = holder.getLayoutPosition();

                // Only the focused row reports edits, so setText calls made while binding an
                // unfocused row are not sent back as user typing.
                if (edittextInterface != null && holder.editText.isFocused()) {
                    edittextInterface.updateText(pos, holder.editText.getText().toString());
                }

                if (pos == 0 && !holder.editText.getText().toString().isEmpty()) {
                    if (edittextInterface != null) {
                        edittextInterface.showHint(false);
                    }
                } else if (pos == 0 && holder.editText.getText().toString().isEmpty() && sources.size() == 1) {
                    // The hint is stored on the model too, so a later rebind of the emptied only
                    // row shows it again.
                    sources.get(0).hint = hint;
                    holder.editText.setHint(sources.get(0).hint);
                    if (edittextInterface != null) {
                        edittextInterface.showHint(true);
                    }
                }

                // Wrapping is detected through the layout's line count; getLayout can be null
                // before the view has been laid out.
                if (holder.editText.getWidth() > minWidth) {
                    if (holder.editText.getLayout() != null && holder.editText.getLayout().getLineCount() > 1) {
                        if (sources.size() < maxItems) {
                            if (edittextInterface != null) {
                                String line = holder.editText.getText().toString();
                                // For example, "hello wor" has its last space at index 5, so "wor"
                                // goes to a new row and delete(5, 9) removes " wor", including the
                                // space.
                                int index = line.lastIndexOf(" ");
                                if (index == -1) {
                                    int lenght = holder.editText.getText().toString().length();


                                    // With no space, up to five characters before the last one
                                    // move to the new row: with length 12, substring(6, 11) is
                                    // sent and the same range is deleted, so the final character
                                    // stays in this row.
                                    edittextInterface.addNewLine(holder.editText.getText().toString().substring(Math.max(0, lenght - 6), lenght - 1), pos);
                                    holder.editText.getText().delete(Math.max(0, lenght - 6), lenght - 1);
                                } else {
                                    String addLine = line.substring(index + 1);
                                    edittextInterface.addNewLine(addLine, pos);
                                    holder.editText.getText().delete(index, line.length());
                                }
                            }
                        } else {
                            // At maxItems no new row can be made, so the newest character at the
                            // end is removed.
                            int index = holder.editText.getText().length() - 1;
                            holder.editText.getText().delete(index, holder.editText.getText().length());
                        }
                    }
                }
            }
        };
        return textWatcher;
    }

    public EdittextInterface getEdittextInterface() {
        return edittextInterface;
    }

    @Override
    public int getItemCount() {
        return sources.size();
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // Rows with no text show their stored hint, and rows with text clear it so the two never
        // overlap.
        if (sources.get(position).text.isEmpty()) {
            holder.editText.setHint(sources.get(position).hint);
            holder.editText.setText(sources.get(position).text);
        } else {
            holder.editText.setText(sources.get(position).text);
            holder.editText.setHint("");
        }
        // Set cursor position and Focus on new added item.

        if (sources.get(position).isFocus) {
            // Puts the cursor at the end of the existing text.
            holder.editText.setSelection(holder.editText.getText().length());
            showKeyboard(holder.editText);
            // Set Focus
            holder.editText.requestFocus();
            if (edittextInterface != null) {
                // focusChanged is sent 200 ms later and reads the layout position at that time,
                // not at bind time.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        edittextInterface.focusChanged(true, holder.getLayoutPosition(), holder.editText);
                    }
                }, 200);
            }
        } else {
            holder.editText.clearFocus();
        }

        // Each holder keeps its own watcher. It is detached before a new one is attached, so a
        // reused view does not fire an old watcher.
        if (holder.watcher != null) {
            holder.editText.removeTextChangedListener(holder.watcher);
        }
        // Clears the shared field before a new watcher is built for this holder.
        textWatcher = null;
        holder.watcher = getTextWatcher(holder);
        holder.editText.addTextChangedListener(holder.watcher);

        // Views are recycled, so each bind replaces this listener with one that captures the
        // current holder.
        holder.editText.setOnFocusChangeListener(null);
        holder.editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (edittextInterface != null) {
                    edittextInterface.focusChanged(hasFocus, holder.getLayoutPosition(), holder.editText);
                }
            }
        });

        //Delete Item When Smart Edittext Empty and delete button pressed.
        holder.editText.setiOnDeleteClick(null);
        holder.editText.setiOnDeleteClick(new SmartEditTextItem.IOnDeleteClick() {
            @Override
            public void onDelete() {
                // Only an empty, focused row other than the first asks to be removed, and its
                // watcher is detached first so the row being dropped stops reacting to edits.
                if (holder.editText.getText().toString().trim().isEmpty() && holder.editText.isFocused()) {
                    if (holder.getAdapterPosition() != 0) {
                        if (sources.size() > 0) {
                            holder.editText.removeTextChangedListener(holder.watcher);
                            if (edittextInterface != null) {
                                edittextInterface.remove(holder.getLayoutPosition(), true);
                            }
                        }
                    }
                }
            }
        });

        // Disable the second item while both of two items are empty.
        if (holder.getLayoutPosition() == 1 && sources.size() == 2 && sources.get(0).text.isEmpty() && sources.get(1).text.isEmpty()) {
            holder.editText.setEnabled(false);
        } else {
            holder.editText.setEnabled(true);
        }

        holder.editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
                if (edittextInterface != null) {
                    // Forward ime actions to the listener.
                    edittextInterface.onEditorAction(view, actionId, keyEvent);
                }
                // Returning false lets the default IME action handling run after the listener.
                return false;
            }
        });
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_add_text_sticker, parent, false);

        return new MyViewHolder(itemView);
    }

    public void setEdittextInterface(EdittextInterface edittextInterface) {
        this.edittextInterface = edittextInterface;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public SmartEditTextItem editText;
        TextWatcher watcher;

        public MyViewHolder(View view) {
            super(view);

            editText = (SmartEditTextItem) view.findViewById(R.id.edittext);
            //Keep text in one line.
            editText.setMaxLines(1);
            // Turning off horizontal scrolling lets the layout wrap onto more lines even though
            // only one is shown, which is the line count the watcher checks to split rows.
            editText.setHorizontallyScrolling(false);
        }

    }

    /**
     * Callbacks the adapter uses to hand row changes to its owner; clearFocus and setFocusPostion
     * are declared here but never called in this adapter.
     */
    public interface EdittextInterface {
        void remove(int position, boolean isDelKeyPressed);

        void focusChanged(boolean hasFocus, int position, View view);

        void updateText(int pos, String updatedText);

        void clearFocus(boolean gainFocus);

        void addNewLine(String line, int position);

        void onEditorAction(TextView textView, int actionId, KeyEvent keyEvent);

        void showHint(boolean isShowHint);

        void setFocusPostion(int position);
    }

    /**
     * The showSoftInput call is posted to the view's queue, so it runs after the current binding
     * pass instead of during it.
     */
    public void showKeyboard(final EditText ettext) {
        final InputMethodManager mgr = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        ettext.post(new Runnable() {
            @Override
            public void run() {
                mgr.showSoftInput(ettext, InputMethodManager.SHOW_FORCED);
            }
        });
    }
}
