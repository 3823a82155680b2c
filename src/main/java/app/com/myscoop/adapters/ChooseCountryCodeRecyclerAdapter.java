/*
 * Builds a tappable list of countries with their dialing codes from the country_codes string
 * array, for use inside a dialog. The constructor works out each entry's country name once.
 * Binding shows the name and "+code". A tap dismisses the dialog and then hands the name, dialing
 * code and region code to the listener.
 */
package app.com.myscoop.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.com.myscoop.R;
import app.com.myscoop.dialogs.BaseDialogFragment;
import app.com.myscoop.listeners.OnReceivedCountryCodeListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ChooseCountryCodeRecyclerAdapter extends RecyclerView.Adapter<ChooseCountryCodeRecyclerAdapter.ChooseCountryCodeViewHolder> {

	Context mContext;
	LayoutInflater inflater;
	int itemLayoutId;
	List<String> countryNames;
	OnReceivedCountryCodeListener listener;
	String[] countryCodes;
	BaseDialogFragment dialog;
	ImageView hideOnClickView;

	public ChooseCountryCodeRecyclerAdapter(Context mContext, int itemLayoutId, OnReceivedCountryCodeListener listener, BaseDialogFragment dialog) {
		this.mContext = mContext;
		this.countryNames = new ArrayList<>();
		this.inflater = LayoutInflater.from(mContext);
		this.itemLayoutId = itemLayoutId;
		this.listener = listener;
		// Each entry is split on its comma. Part 0 is the dialing code and part 1 the region code,
		// so countryNames and countryCodes stay aligned index for index.
		countryCodes = mContext.getResources().getStringArray(R.array.country_codes);
		this.dialog = dialog;

		for (int i = 0; i < countryCodes.length; i++) {
			// An empty language with the region code gives a Locale whose getDisplayCountry is the
			// country name in the device's default language. For example, an entry like "44,GB"
			// would list as "United Kingdom" on an English device.
			Locale loc = new Locale("", countryCodes[i].split(",")[1]);
			String country = loc.getDisplayCountry();
			this.countryNames.add(country);
		}
	}

	@Override
	public int getItemCount() {
		return countryNames.size();
	}

	@Override
	public void onBindViewHolder(ChooseCountryCodeViewHolder holder, int position) {
		holder.nameText.setText(countryNames.get(position));
		// The dialing code is re-split from the raw entry on every bind and shown with a leading
		// "+", so "44,GB" shows "+44".
		holder.codeText.setText("+" + countryCodes[position].split(",")[0]);
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (hideOnClickView != null) {
					hideOnClickView.setVisibility(View.GONE);
				}
				// The dialog is dismissed before the listener is called, so the listener must not
				// rely on the picker still being on screen.
				dialog.dismiss();
				if (listener != null) {
					// The listener gets the same split parts as the row: the display name, then
					// part 0 (dialing code), then part 1 (region code).
					listener.onReceivedCountryCode(countryNames.get(position), countryCodes[position].split(",")[0], countryCodes[position].split(",")[1]);
				}
			}
		});
	}

	@Override
	public ChooseCountryCodeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View itemView = inflater.inflate(itemLayoutId, parent, false);
		return new ChooseCountryCodeViewHolder(itemView);
	}

	class ChooseCountryCodeViewHolder extends RecyclerView.ViewHolder {

		public TextView nameText;
		public TextView codeText;
		public View itemView;

		public ChooseCountryCodeViewHolder(View itemView) {
			super(itemView);
			this.itemView = itemView;
			codeText = (TextView) itemView.findViewById(R.id.tvCountryCodeNumber);
			nameText = (TextView) itemView.findViewById(R.id.tvCountryName);
		}
	}
}
