/*
 * Shows one string as a pager page: newInstance puts the label into the fragment's arguments, and
 * onCreateView reads it back into a centred TextView built in code, without a layout file.
 */
package app.com.myscoop.features;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * One page of FeaturedActivity's vertical pager: shows the label it was made with.
 */
public class FeaturedItemFragment extends Fragment {
    private static final String ARG_LABEL = "label";

    public static FeaturedItemFragment newInstance(String label) {
        FeaturedItemFragment fragment = new FeaturedItemFragment();
        Bundle args = new Bundle();
        args.putString(ARG_LABEL, label);
        // The arguments are restored when the system re-creates the fragment, so the label
        // survives that.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView label = new TextView(inflater.getContext());
        label.setGravity(Gravity.CENTER);
        label.setText(getArguments().getString(ARG_LABEL));
        return label;
    }
}
