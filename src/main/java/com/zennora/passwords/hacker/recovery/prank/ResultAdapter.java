/*
 * Renders a list of ConnectionPoint entries into rows of a caller-supplied layout, showing the
 * name, the security type and a fixed wifi icon. The list is held in mResults instead of
 * ArrayAdapter's own storage, so getCount and getView read it directly, and updateList swaps it
 * and calls notifyDataSetChanged to redraw. Rows are recycled with a ViewHolder kept in each
 * view's tag, so the child lookups run once per inflated row.
 */
package com.zennora.passwords.hacker.recovery.prank;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class ResultAdapter extends ArrayAdapter {

    /**
     * Caches a row's three child views so that recycled rows skip findViewById.
     */
    public class ViewHolder {

        final TextView ssidName;
        final TextView securityType;
        final ImageView wifiImageView;

        ViewHolder(View v) {

            ssidName = v.findViewById(R.id.name_textview);
            securityType = v.findViewById(R.id.type_textview);
            wifiImageView = v.findViewById(R.id.wifi_imageview);
        }
    }

    /**
     * May be null; getCount then reports zero rows.
     */
    private ArrayList<ConnectionPoint> mResults;

    private final int mLayoutResource;
    private final LayoutInflater mLayoutInflater;

    public ResultAdapter(Context context, int layoutResource, ArrayList<ConnectionPoint> results) {

        // The base class gets no items, so its own storage stays empty; overriding getCount is
        // what makes rows appear.
        super(context, layoutResource);
        mLayoutResource = layoutResource;
        mLayoutInflater = LayoutInflater.from(context);
        this.mResults = results;

    }

    @Override
    public int getCount() {
        // Null and empty both give 0; otherwise the size, for example 3 entries give 3 rows.
        return mResults == null || mResults.size() == 0 ? 0 : mResults.size();
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Reference to the view
        ViewHolder viewHolder;

        if (convertView == null) {

            // Inflated with attachToRoot false because the ListView attaches the row itself.
            convertView = mLayoutInflater.inflate(mLayoutResource, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {

            // A recycled view always carries the holder set when it was inflated above.
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // With no entries all children are hidden and mResults.get is never reached.
        if (mResults == null || mResults.size() == 0) {

            viewHolder.ssidName.setVisibility(View.INVISIBLE);
            viewHolder.securityType.setVisibility(View.INVISIBLE);
            viewHolder.wifiImageView.setVisibility(View.INVISIBLE);

        } else {

            // A recycled row may have been hidden by the empty branch, so visibility is restored
            // before binding.
            viewHolder.ssidName.setVisibility(View.VISIBLE);
            viewHolder.securityType.setVisibility(View.VISIBLE);
            viewHolder.wifiImageView.setVisibility(View.VISIBLE);

            ConnectionPoint connectionPoint = mResults.get(position);

            viewHolder.ssidName.setText(connectionPoint.getSSIDName());

            viewHolder.securityType.setText(connectionPoint.getSecurityType());

            viewHolder.wifiImageView.setImageResource(R.drawable.wifiicon);

        }

        return convertView;
    }
    public void updateList(ArrayList<ConnectionPoint> newList){

        // Stores the caller's list itself, so later changes the caller makes to it appear after
        // the next notifyDataSetChanged.
        mResults = newList;
        notifyDataSetChanged();
    }
}
