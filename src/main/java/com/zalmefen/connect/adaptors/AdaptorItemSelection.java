/*
 * Shows a String array as a single-choice list in which the chosen row gets a selected tick and a
 * grey background. The selected index lives in the adapter, and changing it redraws every row
 * through notifyDataSetChanged.
 */
package com.zalmefen.connect.adaptors;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalmefen.hfwentertainer.R;

public class AdaptorItemSelection extends BaseAdapter {

    private LayoutInflater layoutInflator;
    private Context activityContext;
    private String[] itemsArrayList;
    /**
     * -1 means nothing is selected.
     */
    private int selectedCountry = -1;

    public AdaptorItemSelection(Context activity, String[] itemsArrayList) {
        this.activityContext = activity;
        this.itemsArrayList = itemsArrayList;
        layoutInflator = (LayoutInflater) activityContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // A null array shows an empty list.
        if (itemsArrayList != null) {
            return itemsArrayList.length;
        } else {
            return 0;
        }
    }

    /**
     * Returns null and id 0 for every row, so callers get no item back through these and work from
     * positions into the array they passed in.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CountriesViewHolder holder;
        // New rows get a holder stored as the view tag; recycled rows are cleared first so nothing
        // from the previous row remains if binding fails.
        if (convertView == null) {
            convertView = layoutInflator.inflate(R.layout.layout_countries_list_item, parent, false);
            holder = new CountriesViewHolder();
            holder.textViewcountryName = convertView.findViewById(R.id.textview_countryname);
            holder.imageViewTick = convertView.findViewById(R.id.imageview_selected_city);
            convertView.setTag(holder);
        } else {
            holder = (CountriesViewHolder) convertView.getTag();
            holder.textViewcountryName.setText("");
            holder.imageViewTick.setSelected(false);
        }
        try {
            holder.textViewcountryName.setText(itemsArrayList[position]);
            // Tick and background are set explicitly on every bind, both ways, because a recycled
            // row may carry the grey highlight from an earlier position.
            if (selectedCountry != -1) {
                if (selectedCountry == position) {
                    holder.imageViewTick.setSelected(true);
                    convertView.setBackgroundColor(0xFFCCCCCC);
                } else {
                    holder.imageViewTick.setSelected(false);
                    convertView.setBackgroundColor(Color.TRANSPARENT);
                }
            } else {
                holder.imageViewTick.setSelected(false);
                convertView.setBackgroundColor(Color.TRANSPARENT);
            }
        } catch (Exception ex) {
        }
        return convertView;
    }

    class CountriesViewHolder {
        public TextView textViewcountryName;
        public ImageView imageViewTick;
    }

    /**
     * No range check: an index outside the list, or -1, leaves every row unselected.
     */
    public void setSelectedCountry(int selectedItemPosition) {
        selectedCountry = selectedItemPosition;
        notifyDataSetChanged();
    }
}
