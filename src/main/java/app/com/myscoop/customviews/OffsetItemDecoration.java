package app.com.myscoop.customviews;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Pads the first item on the left and the last item on the right of a horizontal list by half the
 * screen width less half the item, so both end items can be scrolled to the centre.
 */
public class OffsetItemDecoration extends RecyclerView.ItemDecoration {
    private final Context context;

    public OffsetItemDecoration(Context context) {
        this.context = context;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != 0 && position != state.getItemCount() - 1) {
            return;
        }
        // Offsets are asked for before the item is laid out, so its width is measured here.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int offset = Math.max(0, (context.getResources().getDisplayMetrics().widthPixels - view.getMeasuredWidth()) / 2);
        if (position == 0) {
            outRect.left = offset;
        }
        if (position == state.getItemCount() - 1) {
            outRect.right = offset;
        }
    }
}
