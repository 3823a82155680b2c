/*
 * Shows cash-out requests, each with its amount, request date and status, where the status text
 * turns blue for a success and red for anything else. Tapping a row whose status description is
 * not empty opens an information dialog with that text. An exception while binding is printed, so
 * a bad item leaves its row only partly filled.
 */
package app.com.myscoop.adapters.mission;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.com.myscoop.R;
import app.com.myscoop.activities.BaseActivity;
import app.com.myscoop.dialogs.SimpleInformDialog;
import app.com.myscoop.dialogs.SimpleInformDialog_;
import app.com.myscoop.models.paymentv2.CashoutHistory;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public class CashoutHistoryAdapter extends RecyclerView.Adapter<CashoutHistoryAdapter.ViewHolder> {

    private Context context;
    private ArrayList<CashoutHistory> data;
    /**
     * Shared by every row; the pattern gives day, short month name and four-digit year, and
     * Locale.US keeps month names in English whatever the device language.
     */
    private SimpleDateFormat sdf;
    /**
     * Statuses are compared case-sensitively with this value.
     */
    private static String SUCCESS = "SUCCESS";

    public CashoutHistoryAdapter(Context context, ArrayList<CashoutHistory> data) {
        this.context = context;
        this.data = data;
        sdf = new SimpleDateFormat("dd MMM yyyy", Locale.US);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_history_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        try {
            CashoutHistory cashoutHistory = data.get(position);
            viewHolder.moneyText.setText("$" + cashoutHistory.getTotal());
            // The request date is converted with toDate and inserted into the requested_day string
            // resource.
            viewHolder.requestDayText.setText(context.getString(R.string.requested_day, sdf.format(cashoutHistory.getRequestedDate().toDate())));
            viewHolder.statusText.setText(cashoutHistory.getStatus());
            // Only an exact match gets the success colour; every other status, including a
            // different case, is shown in the other colour. A null status throws here and is
            // caught below.
            if (cashoutHistory.getStatus().equals(SUCCESS)) {
                viewHolder.statusText.setTextColor(ContextCompat.getColor(context, R.color.color_1599f7));
            } else {
                viewHolder.statusText.setTextColor(ContextCompat.getColor(context, R.color.color_fb3f5b));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView moneyText, requestDayText, statusText;

        public ViewHolder(View itemView) {
            super(itemView);
            moneyText = itemView.findViewById(R.id.money_tv);
            requestDayText = itemView.findViewById(R.id.request_day_tv);
            statusText = itemView.findViewById(R.id.status_tv);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // An empty description does nothing. Otherwise the dialog is shown through the
            // context's fragment manager, which requires the context to be a BaseActivity.
            String description = data.get(getAdapterPosition()).getStatusDescription();
            if (!description.isEmpty()) {
                SimpleInformDialog simpleInformDialog = new SimpleInformDialog_();
                simpleInformDialog.setmInformError(null, description, context.getString(R.string.got_it), "", true);
                simpleInformDialog.show(((BaseActivity) context).getSupportFragmentManager(), "SimpleInformDialog");
            }
        }
    }
}
