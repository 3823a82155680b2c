/*
 * Dialog that lists country codes in a vertical RecyclerView. After views are bound, it builds the
 * adapter from the current listener and this dialog, and the back area dismisses it. The listener
 * must be set before views are bound, because it is passed to the adapter only at setup.
 */
package app.com.myscoop.dialogs;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.myscoop.R;
import app.com.myscoop.adapters.ChooseCountryCodeRecyclerAdapter;
import app.com.myscoop.listeners.OnReceivedCountryCodeListener;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.dialog_choose_country_code)
/**
 * Dialog to pick country code.
 */
public class ChooseCountryCodeDialog extends BaseDialogFragment {
  @ViewById(R.id.lvCountry)
  RecyclerView countryList;
  ChooseCountryCodeRecyclerAdapter countryAdapter;
  OnReceivedCountryCodeListener countryCodeListener;
  
  @AfterViews
  void setUpList() {

    // The adapter gets the listener as it is at this moment, so a later
    // setOnReceivedCountryCodeListener call does not reach it.
    countryAdapter = new ChooseCountryCodeRecyclerAdapter(getActivity(), R.layout.item_country_name, countryCodeListener, this);
    LinearLayoutManager llm = new LinearLayoutManager(getActivity());
    countryList.setLayoutManager(llm);
    countryList.setAdapter(countryAdapter);
    countryAdapter.notifyDataSetChanged();
  }
  
  @Click(R.id.relBack)
  void closeDialog() {
    dismiss();
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Only delegates, so the base still applies DialogTheme.
    super.onCreate(savedInstanceState);
  }
  
  public void setOnReceivedCountryCodeListener(OnReceivedCountryCodeListener countryCodeListener) {
    this.countryCodeListener = countryCodeListener;
  }
}
