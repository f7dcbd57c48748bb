package com.zalmefen.connect.dialoges;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

/**
 * Date picker opened on the given date; the chosen date is handed on with a 0-based month, as
 * Calendar counts it.
 */
public class DialogDatePicker extends DatePickerDialog {

    public interface OnDateSelectedListener {
        void onDateSelected(int day, int month, int year);
    }

    public DialogDatePicker(Context context, int day, int month, int year, final OnDateSelectedListener listener) {
        // The platform picker takes year, month, day. This constructor takes day, month, year,
        // with a 0-based month.
        super(context, new OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // Reordered to day, month, year. The month stays 0-based, so March is 2.
                listener.onDateSelected(dayOfMonth, month, year);
            }
        }, year, month, day);
    }
}
