/*
 * Feeds a Spinner with names and, at the same positions in a parallel array, logo resource ids.
 * The closed spinner and its dropdown use the same row layout, which must hold spinner_text and
 * spinner_image.
 */
package com.mobile.bonrix.pmrecharge.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mobile.bonrix.pmrecharge.R;

// Spinner of operator names, each with its logo (0: no logo)
public class CustomAdapter extends ArrayAdapter<String> {

    private final int layout;
    /**
     * Must be at least as long as names, since getView indexes both arrays with the same position.
     */
    private final Integer[] images;

    public CustomAdapter(Context context, int layout, String[] names, Integer[] images) {
        super(context, layout, names);
        this.layout = layout;
        this.images = images;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(layout, parent, false);
        ((TextView) row.findViewById(R.id.spinner_text)).setText(getItem(position));
        ImageView image = row.findViewById(R.id.spinner_image);
        // Both branches set visibility because rows are reused: a recycled row that showed a logo
        // would otherwise keep it for an entry with 0.
        if (images[position] != 0) {
            image.setImageResource(images[position]);
            image.setVisibility(View.VISIBLE);
        } else {
            image.setVisibility(View.GONE);
        }
        return row;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getView(position, convertView, parent);
    }
}
