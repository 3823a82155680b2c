// Stands in for the daimajia swipe layout's RecyclerSwipeAdapter: a RecyclerView adapter of swipe rows.
package com.daimajia.swipe.adapters;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerSwipeAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public abstract int getSwipeLayoutResourceId(int position);
}
