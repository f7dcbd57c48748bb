/*
 * Builds a name array from the country list for AdaptorItemSelection. selectedPosition is kept as
 * an index into that same list, so a tap, the adapter's tick and the country handed on at done all
 * refer to the same entry. The list view is told to select the starting index.
 */
package com.zalmefen.connect.dialoges;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalmefen.connect.adaptors.AdaptorItemSelection;
import com.zalmefen.connect.models.CountryItemModel;
import com.zalmefen.hfwentertainer.R;

import java.util.List;

/**
 * Lists the countries with the selected one ticked; a tap moves the tick, and done hands the
 * ticked country to the listener and closes.
 */
public class DialogCountrySelection extends Dialog implements View.OnClickListener, AdapterView.OnItemClickListener {
    private final List<CountryItemModel> countries;
    private final OnDoneClickListener onDoneClickListener;
    private final AdaptorItemSelection adaptorItemSelection;
    /**
     * -1 means no tick. It changes only on a row tap, or when the starting short name is found.
     */
    private int selectedPosition = -1;

    public interface OnDoneClickListener {
        void onDoneClicked(CountryItemModel itemSelected);
    }

    /**
     * selectedShortname is the short name of the country to tick first; null ticks none.
     */
    public DialogCountrySelection(Context context, String title, List<CountryItemModel> countries, String selectedShortname, OnDoneClickListener onDoneClickListener) {
        super(context, R.style.dialog_style_simple);
        setContentView(R.layout.dialog_country_selection);
        this.countries = countries;
        this.onDoneClickListener = onDoneClickListener;
        ((TextView) findViewById(R.id.tv_country_selection_title)).setText(title);
        findViewById(R.id.btn_country_selection_done).setOnClickListener(this);

        String[] names = new String[countries.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = countries.get(i).getName();
            // Calling equals on the country's short name lets a null selectedShortname match
            // nothing. If several countries share the name, the last one wins.
            if (countries.get(i).getShortname().equals(selectedShortname)) {
                selectedPosition = i;
            }
        }
        adaptorItemSelection = new AdaptorItemSelection(context, names);
        adaptorItemSelection.setSelectedCountry(selectedPosition);
        ListView listView = findViewById(R.id.lv_country_selection);
        listView.setAdapter(adaptorItemSelection);
        listView.setOnItemClickListener(this);
        listView.setSelection(selectedPosition);
    }

    public void showCommonDialog() {
        show();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is the row index, which matches the countries index because the names array was
        // built in list order.
        selectedPosition = position;
        adaptorItemSelection.setSelectedCountry(position);
    }

    @Override
    public void onClick(View v) {
        // Done without a tick only closes.
        if (selectedPosition != -1) {
            // onDoneClickListener is called without a null check, so this dialog needs a listener.
            onDoneClickListener.onDoneClicked(countries.get(selectedPosition));
        }
        dismiss();
    }
}
