/*
 * Lays out every item view of a list adapter side by side in one horizontal LinearLayout that
 * scrolls as a whole. setAdapter moves the data set observer from the old adapter to the new one
 * and then rebuilds the row. The observer rebuilds it again on each change or invalidation, so the
 * row always mirrors the current adapter.
 */
package app.com.myscoop.customviews;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * Scrolling row of the views a list adapter makes, one per item, rebuilt whenever the adapter
 * reports a change. Every item view is kept, so it suits short lists such as video frames.
 */
public class HorizontalListView extends HorizontalScrollView {
    private final LinearLayout container;
    private ListAdapter adapter;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fillItems();
        }

        @Override
        public void onInvalidated() {
            fillItems();
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        addView(container, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(ListAdapter adapter) {
        // Unregistering first keeps a replaced adapter from still triggering rebuilds of this row.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        fillItems();
    }

    private void fillItems() {
        container.removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            // No view is recycled: convertView is always null, so the adapter makes a fresh view
            // for each item on each rebuild.
            container.addView(adapter.getView(i, null, container));
        }
    }
}
