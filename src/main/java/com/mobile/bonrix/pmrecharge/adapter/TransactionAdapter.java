/*
 * Binds transaction records to RecyclerView rows. onCreateViewHolder inflates row_transaction, and
 * its ViewHolder looks up the five text views once. onBindViewHolder then fills those views for
 * the record at a position, so a row scrolled back in reuses the cached views.
 */
package com.mobile.bonrix.pmrecharge.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mobile.bonrix.pmrecharge.R;
import com.mobile.bonrix.pmrecharge.model.TranscationModel;

import java.util.ArrayList;

public class TransactionAdapter extends RecyclerView.Adapter<TransactionAdapter.ViewHolder> {

    private final ArrayList<TranscationModel> transactions;
    private final Context context;

    public TransactionAdapter(ArrayList<TranscationModel> transactions, Context context) {
        this.transactions = transactions;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_transaction, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TranscationModel transaction = transactions.get(position);
        holder.tv_service.setText(transaction.getServiceName());
        holder.tv_number.setText(transaction.getMobileNo());
        // Amounts are strings and are shown as received, with only a "Rs. " prefix.
        holder.tv_amount.setText("Rs. " + transaction.getAmount());
        // TextUtils.isEmpty treats null and "" alike, so either one shows the status alone;
        // otherwise the reason is appended, e.g. status "Failed" with reason "Low balance" shows
        // "Failed (Low balance)".
        holder.tv_status.setText(TextUtils.isEmpty(transaction.getReason()) ? transaction.getStatus()
                : transaction.getStatus() + " (" + transaction.getReason() + ")");
        holder.tv_date.setText(transaction.getCreatedDate());
    }

    @Override
    public int getItemCount() {
        // Reads the list size on each call, so changes to the shared list need a notify call
        // before they show.
        return transactions.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_service, tv_number, tv_amount, tv_status, tv_date;

        ViewHolder(View itemView) {
            super(itemView);
            tv_service = itemView.findViewById(R.id.tv_service);
            tv_number = itemView.findViewById(R.id.tv_number);
            tv_amount = itemView.findViewById(R.id.tv_amount);
            tv_status = itemView.findViewById(R.id.tv_status);
            tv_date = itemView.findViewById(R.id.tv_date);
        }
    }
}
