package com.zenvevel.common.widget.picker;

import android.content.Context;

import com.zenvevel.common.widget.DatePickerDialog;

/**
 * Bottom dialog for picking a year and a month (counted from 1): the wheels, bounds and buttons of {@link DatePickerDialog}
 * with 2 fields.
 */
public class DatePickerMonthDialog {

    /** Receives the choice once the confirm button is pressed; date is year and month joined with the split, e.g. "2024-03". */
    public interface OnDateSelectedListener {
        void onDateSelected(int[] dates, String[] strs, String date);
    }

    public static class Builder extends DatePickerDialog.Builder {
        public Builder(Context context) {
            super(context, 2);
        }

        public Builder setOnDateSelectedListener(OnDateSelectedListener listener) {
            super.setOnDateSelectedListener(listener == null ? null : listener::onDateSelected);
            return this;
        }
    }
}
