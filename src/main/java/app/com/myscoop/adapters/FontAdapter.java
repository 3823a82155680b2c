/*
 * Lists fonts for selection, drawing each title in its own typeface loaded from the app's assets.
 * Taps are not handled inside the adapter. Instead, the nested RecyclerTouchListener is attached
 * to a RecyclerView and passes events to a GestureDetector. It reports single taps and long
 * presses, together with the touched child's position, through ClickListener.
 */
package app.com.myscoop.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.com.myscoop.R;
import app.com.myscoop.models.Font;

import java.util.ArrayList;
import java.util.List;

public class FontAdapter extends RecyclerView.Adapter<FontAdapter.MyViewHolder> {

    private List<Font> listFont = new ArrayList<>();
    private Context context;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public FrameLayout flItem;
        public MyViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.textView);
            flItem = (FrameLayout) view.findViewById(R.id.flItem);


        }
    }


    public FontAdapter(List<Font> listFont, Context context) {
        this.listFont = listFont;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return listFont.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Font item = listFont.get(position);
        // The asset path is the fonts folder plus the item's asset name, so an asset name of
        // serif.ttf resolves to fonts/serif.ttf. A new Typeface is created on every bind.
        Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/" + item.getAssetName());
        holder.title.setText(item.getTitle());
        holder.title.setTypeface(font);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_select_font, parent, false);

        return new MyViewHolder(itemView);
    }






    /**
     * Receives the touched row view and its position from RecyclerTouchListener.
     */
    public interface ClickListener {
        void onClick(View view, int position);

        void onLongClick(View view, int position);
    }


    public static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

        private GestureDetector gestureDetector;
        private ClickListener clickListener;



        public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final ClickListener clickListener) {
            this.clickListener = clickListener;
            // onSingleTapUp returns true, which makes gestureDetector.onTouchEvent return true for
            // the up event of a single tap. onInterceptTouchEvent uses that result as its signal
            // to report a click.
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    // Long presses are reported from the detector's own callback, which finds the
                    // row from the press coordinates.
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && clickListener != null) {
                        clickListener.onLongClick(child, recyclerView.getChildPosition(child));
                    }
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {

            View child = rv.findChildViewUnder(e.getX(), e.getY());
            // The detector only sees an event when a child lies under the touch and a listener
            // exists, because the condition short-circuits before calling it.
            if (child != null && clickListener != null && gestureDetector.onTouchEvent(e)) {
                clickListener.onClick(child, rv.getChildPosition(child));
            }
            // Returning false never claims the gesture, so scrolling and the rows' own touch
            // handling go on as usual.
            return false;

        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }


    }

}
