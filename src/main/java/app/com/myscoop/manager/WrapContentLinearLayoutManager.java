package app.com.myscoop.manager;

import android.content.Context;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Linear layout manager that catches IndexOutOfBoundsException during layout and logs it instead
 * of crashing, like WrapContentGridLayoutManager.
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    private static final String TAG = "CatchedCrash";

    public WrapContentLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.e(TAG, "meet a IOOBE in RecyclerView");
        }
    }
}
