/*
 * Backs a RecyclerView of single-line SmartEditTextItem rows that act together as one multi-line
 * input. Each row's text and hint live in a SmartEdittextObject in sources. Edits, focus moves,
 * new rows and removed rows are reported to the EdittextInterface listener rather than applied
 * here. onBindViewHolder gives each holder a fresh TextWatcher from getTextWatcher, plus a focus
 * listener, a delete-key callback and an editor-action listener, and each of these reads the
 * holder's layout position when its event fires. When a row wraps past maxWidth, the watcher hands
 * its trailing text to addNewLine until three rows exist.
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
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.com.myscoop.R;
import app.com.myscoop.customviews.Edittexts.SmartEditTextItem;
import app.com.myscoop.models.SmartEdittextObject;

import java.util.ArrayList;
import java.util.List;

public class SmartEdittextAdapter extends RecyclerView.Adapter<SmartEdittextAdapter.MyViewHolder>{
    Context context;

    /**
     * Last watcher built by getTextWatcher; it is overwritten on every bind, so each holder keeps
     * its own copy in MyViewHolder.watcher for later removal.
     */
    TextWatcher textWatcher;


     /**
      * Placeholder put back on the first row when that row is emptied while it is the only row.
      */
     String hint = "";
    /**
     * Row models read during binding and by the watcher; the constructor keeps the caller's list
     * reference, so its size always matches getItemCount.
     */
    private List<SmartEdittextObject> sources = new ArrayList<>();

    public EdittextInterface getEdittextInterface() {
        return edittextInterface;
    }

    public void setEdittextInterface(EdittextInterface edittextInterface) {
        this.edittextInterface = edittextInterface;
    }

    /**
     * Receives text, focus, add-row and remove-row events; every call site checks it for null, so
     * events are dropped until it is set.
     */
    EdittextInterface edittextInterface;

    /**
     * Width in pixels beyond which a wrapped row is split; the constructor replaces this default.
     */
    int maxWidth = 320;


    public SmartEdittextAdapter(List<SmartEdittextObject> sources,Context context,String _hint,int _maxWidth) {
        this.sources = sources;
        this.context = context;
        this.hint = _hint;
        this.maxWidth = _maxWidth;

    }
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public SmartEditTextItem editText;
        /**
         * Watcher attached by the last bind, kept so that the next bind or a delete can detach it.
         */
        TextWatcher watcher;


        public MyViewHolder(View view) {

            super(view);
            editText = (SmartEditTextItem)view.findViewById(R.id.edittext);
            // Rows are capped at one visible line but are not scrolled sideways, so long text
            // still wraps in the layout, and the watcher detects that through getLineCount().
            editText.setMaxLines(1);
            editText.setHorizontallyScrolling(false);


        }
    }


    /**
     * Builds a watcher tied to one holder; only afterTextChanged acts, and it reads the holder's
     * layout position on each change, so it stays correct after rows shift.
     */
    private TextWatcher getTextWatcher(final MyViewHolder holder){
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int position = holder.getLayoutPosition();
                if(edittextInterface!=null){
                    // Only a focused row reports its text, so setText calls made while binding an
                    // unfocused row are not echoed back to the listener.
                    if(holder.editText.isFocused()){
                        edittextInterface.updateText(position, holder.editText.getText().toString());
                    }
                }
                // Any text in the first row tells the listener to hide its hint.
                if(position==0&&!holder.editText.getText().toString().isEmpty()){
                    if(edittextInterface!=null){
                        edittextInterface.showHint(false);
                    }

                }
                // Emptying the first row while it is the only row restores the adapter hint on
                // both the model and the view, and asks the listener to show its hint again.
                if(position==0&&holder.editText.getText().toString().isEmpty()&&sources.size()==1){
                    sources.get(0).hint = SmartEdittextAdapter.this.hint;
                    holder.editText.setHint(sources.get(0).hint);
                    if(edittextInterface!=null){
                        edittextInterface.showHint(true);
                    }
                }
                // check with width and delimiter
                if(holder.editText.getWidth()>maxWidth&&holder.editText.getLayout()!=null&&holder.editText.getLayout().getLineCount()>1){
                    // With fewer than three rows the overflow moves to a new row below this
                    // position; with three or more, the last character is deleted instead of
                    // opening another row.
                    if(sources.size()<3){
                        if(edittextInterface!=null){
                            String text = holder.editText.getText().toString();
                            int index = text.lastIndexOf(" ");
                            // With no space to break at, a fixed run of characters near the end is
                            // moved instead of a word.
                            if(index==-1){
                                int k = holder.editText.getText().toString().length();
                                edittextInterface.addNewLine(holder.editText.getText().toString().substring(Math.max(0, k-6),k-1), position);
                                // delete last 5 character
                                holder.editText.getText().delete(Math.max(0, k-6),k-1);
                            }else {
                                // For "hello world" the last space is at index 5, so "world" goes
                                // to addNewLine, and deleting from 5 to 11 leaves "hello" with the
                                // space removed too.
                                String newLine = text.substring(index+1, text.length());
                                edittextInterface.addNewLine(newLine, position);
                                holder.editText.getText().delete(index, text.length());
                            }
                        }
                    }else {
                        holder.editText.getText().delete(holder.editText.getText().length()-1, holder.editText.getText().length());
                    }
                }

            }
        };
        return textWatcher;
    }



    @Override
    public int getItemCount() {
        return sources.size();
    }

    /**
     * Resets every per-row setting on each bind, because holders are reused across positions: text
     * and hint, focus, listeners, IME action and enabled state.
     */
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The stored hint only shows while the row is empty; a row with text gets an empty hint.
        if(sources.get(position).text.isEmpty()){
            holder.editText.setHint(sources.get(position).hint);
            holder.editText.setText(sources.get(position).text);

        }else {
            holder.editText.setText(sources.get(position).text);
            holder.editText.setHint("");

        }


        // A row flagged isFocus gets the caret at its end, the keyboard and focus; other rows drop
        // focus so that a reused holder does not keep it.
        if(sources.get(position).isFocus){
            // set caret move to last position
            holder.editText.setSelection(holder.editText.getText().length());
            showKeyboard(holder.editText);
            holder.editText.requestFocus();
            // With a single row, the listener learns of the focus 200 ms later, using the holder's
            // position at that moment.
            if(sources.size()==1&&edittextInterface!=null){
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        edittextInterface.focusChanged(true,holder.getLayoutPosition(),holder.editText);
                    }
                }, 200);

            }

        }else{
            holder.editText.clearFocus();
        }
        // remove old when reuse holder
        if(holder.watcher!=null){
            holder.editText.removeTextChangedListener(holder.watcher);
        }
        textWatcher = null;

        textWatcher = getTextWatcher(holder);
        holder.watcher = textWatcher;
        holder.editText.addTextChangedListener(textWatcher);
        holder.editText.setOnFocusChangeListener(null);
        // Focus changes are forwarded with the row's current layout position and its view.
        holder.editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if(edittextInterface!=null){
                    edittextInterface.focusChanged(hasFocus,holder.getLayoutPosition(),holder.editText);
                }
            }
        });
        // on delete click
        holder.editText.setiOnDeleteClick(null);
        holder.editText.setiOnDeleteClick(new SmartEditTextItem.IOnDeleteClick() {
            @Override
            public void onDelete() {
                // only get hit event when it empty
                if(holder.editText.getText().toString().trim().isEmpty()&&holder.editText.isFocused()){
                    // The first row is never removed by the delete key.
                    if(holder.getAdapterPosition()==0){
                        return;
                    }
                    if(sources.size()>0){

                        // The watcher is detached first, so it does not react to edits while the
                        // listener removes the row.
                        holder.editText.removeTextChangedListener(holder.watcher);
                        if(edittextInterface!=null){
                            edittextInterface.remove(holder.getLayoutPosition(), true);
                        }
                    }
                }
            }
        });

        if(position==0||position==1){
            // no extract UI, action next
            holder.editText.setImeOptions(268451845);
            holder.editText.setImeActionLabel("Next", EditorInfo.IME_ACTION_NEXT);
        }
        if(holder.getLayoutPosition()==2){
            // no extract UI, action done
            holder.editText.setImeOptions(268451846);
            holder.editText.setImeActionLabel("Done", EditorInfo.IME_ACTION_DONE);
        }

        // lock the second row while both rows are empty
        if(holder.getLayoutPosition()==1&&sources.size()==2&&sources.get(0).text.isEmpty()&&sources.get(1).text.isEmpty()){
            holder.editText.setEnabled(false);
        }else {
            holder.editText.setEnabled(true);
        }

        // On row 2, and on any empty row, the action ends editing through clearFocus(true) and is
        // consumed. On other rows, Next asks the listener for an empty row after this one, and any
        // other action returns false so the default handling runs.
        holder.editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if(holder.getLayoutPosition()==2){
                    if(edittextInterface!=null){
                        edittextInterface.clearFocus(true);
                    }
                }else {
                    if(holder.editText.getText().toString().trim().isEmpty()){
                        if(edittextInterface!=null){
                            edittextInterface.clearFocus(true);
                        }
                        return true;
                    }
                    if(actionId== EditorInfo.IME_ACTION_NEXT){
                        if(edittextInterface!=null){
                            edittextInterface.addNewLine("",holder.getLayoutPosition());
                        }
                    }else {
                        return false;
                    }

                }
                return true;
            }
        });

    }

    /**
     * Every row inflates discovery_listview_item, whose view with id edittext is cast to
     * SmartEditTextItem by the holder.
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.discovery_listview_item, parent, false);

        return new MyViewHolder(itemView);
    }

    /**
     * This shows the soft keyboard for the view once queued work has run, and keeps it shown if it is already visible.
     */
    public void showKeyboard(final EditText editText){
        final InputMethodManager imm = (InputMethodManager) context.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        editText.post(new Runnable() {
            @Override
            public void run() {
                imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
            }
        });

    }

    /**
     * Callbacks this adapter sends outward; every position passed is a layout position read when
     * the event fires.
     */
    public interface EdittextInterface{
         void focusChanged(boolean _hasFocus,int position,View view);

         void updateText(int position,String s);
         void addNewLine(String s,int position);
         void remove(int position,boolean remove);
         void clearFocus(boolean hidekeyboard);
         void setFocusPostion(int position);
         void showHint(boolean isShow);
    }


}
