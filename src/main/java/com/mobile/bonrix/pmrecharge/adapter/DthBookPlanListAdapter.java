/*
 * Shows a list of plans as row_plan rows of amount and description. It reads the list it was given
 * directly rather than a copy, so later changes to that list show after notifyDataSetChanged.
 */
package com.mobile.bonrix.pmrecharge.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mobile.bonrix.pmrecharge.R;
import com.mobile.bonrix.pmrecharge.model.PlanListBean;

import java.util.List;

public class DthBookPlanListAdapter extends BaseAdapter {

    private final Context context;
    private final List<PlanListBean> plans;

    public DthBookPlanListAdapter(Context context, List<PlanListBean> plans) {
        this.context = context;
        this.plans = plans;
    }

    @Override
    public int getCount() {
        return plans.size();
    }

    @Override
    public Object getItem(int position) {
        return plans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Rows have no ids of their own, so the position serves as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.row_plan, parent, false);
        // The amount gets a "Rs. " prefix, so "199" shows as "Rs. 199"; a null amount would show
        // as "Rs. null".
        PlanListBean plan = plans.get(position);
        ((TextView) row.findViewById(R.id.tv_amount)).setText("Rs. " + plan.getAmount());
        ((TextView) row.findViewById(R.id.tv_description)).setText(plan.getDescription());
        return row;
    }
}
