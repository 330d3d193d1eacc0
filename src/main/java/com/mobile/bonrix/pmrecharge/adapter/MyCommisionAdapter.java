/*
 * Lists commission entries one per row_commission row, with the service name and the labelled
 * commission and surcharge values printed as received, without any number formatting.
 */
package com.mobile.bonrix.pmrecharge.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mobile.bonrix.pmrecharge.R;
import com.mobile.bonrix.pmrecharge.model.CommissionModel;

import java.util.List;

public class MyCommisionAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Read directly on every call rather than copied; callers that change it must call
     * notifyDataSetChanged to refresh the rows.
     */
    private final List<CommissionModel> commissions;

    public MyCommisionAdapter(Context context, List<CommissionModel> commissions) {
        this.context = context;
        this.commissions = commissions;
    }

    @Override
    public int getCount() {
        return commissions.size();
    }

    @Override
    public Object getItem(int position) {
        return commissions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when the list passes one, so inflation happens only for new rows;
        // every text is set again because a reused row still holds another entry's values.
        View row = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.row_commission, parent, false);
        CommissionModel commission = commissions.get(position);
        ((TextView) row.findViewById(R.id.tv_service)).setText(commission.getServiceName());
        ((TextView) row.findViewById(R.id.tv_commission)).setText("Commission: " + commission.getCommission());
        ((TextView) row.findViewById(R.id.tv_surcharge)).setText("Surcharge: " + commission.getSurCharge());
        return row;
    }
}
