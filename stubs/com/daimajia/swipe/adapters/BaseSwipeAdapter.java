// Stands in for the daimajia swipe layout's BaseSwipeAdapter: a list adapter of swipe rows.
package com.daimajia.swipe.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.util.Attributes;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Rows are made by generateView and filled by fillValues. A reused row starts closed, and in
 * Single mode opening a row closes the others.
 */
public abstract class BaseSwipeAdapter extends BaseAdapter {
    private final Set<SwipeLayout> openLayouts = new HashSet<>();
    private Attributes.Mode mode = Attributes.Mode.Single;

    public abstract int getSwipeLayoutResourceId(int position);

    public abstract View generateView(int position, ViewGroup parent);

    public abstract void fillValues(int position, View convertView);

    public void setMode(Attributes.Mode mode) {
        this.mode = mode;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = generateView(position, parent);
            SwipeLayout swipeLayout = view.findViewById(getSwipeLayoutResourceId(position));
            if (swipeLayout != null) {
                swipeLayout.addSwipeListener(new SimpleSwipeListener() {
                    @Override
                    public void onStartOpen(SwipeLayout layout) {
                        if (mode == Attributes.Mode.Single) {
                            for (SwipeLayout other : new ArrayList<>(openLayouts)) {
                                if (other != layout) {
                                    other.close(true);
                                }
                            }
                        }
                    }

                    @Override
                    public void onOpen(SwipeLayout layout) {
                        openLayouts.add(layout);
                    }

                    @Override
                    public void onClose(SwipeLayout layout) {
                        openLayouts.remove(layout);
                    }
                });
            }
        } else {
            SwipeLayout swipeLayout = view.findViewById(getSwipeLayoutResourceId(position));
            if (swipeLayout != null) {
                // A recycled row is always shut here, so an open row is lost once it scrolls away.
                // The library instead remembers open rows by position and reopens a row whose
                // position was open.
                swipeLayout.close(false);
            }
        }
        fillValues(position, view);
        return view;
    }
}
