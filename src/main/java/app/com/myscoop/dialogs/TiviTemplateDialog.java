/*
 * Dialog that shows templates from TiviTemplateAdapter in a three-column grid, closes on the close
 * control and uses the MenuAnimation window style. setupViews runs once the views are bound and
 * installs the layout manager and adapter.
 */
package app.com.myscoop.dialogs;

import android.app.DialogFragment;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.myscoop.R;
import app.com.myscoop.adapters.TiviTemplateAdapter;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.dialog_tivi_templates)
public class TiviTemplateDialog extends DialogFragment {
    @ViewById(R.id.recycler_view)
    RecyclerView recyclerView;

    TiviTemplateAdapter adapter;

    @AfterViews
    void setupViews() {
        initTiviTemplateAdapter();
    }

    @Click(R.id.close)
    void onCloseClick() {
        dismiss();
    }

    private void initTiviTemplateAdapter() {
        // Three columns; the adapter takes no arguments, so the grid's items come from the adapter
        // itself.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new TiviTemplateAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Set in onActivityCreated because the dialog's window exists by then.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.MenuAnimation;
    }
}
