package com.zenvevel.common.widget.picker;

import android.content.Context;

import com.zenvevel.common.widget.DatePickerDialog;

/**
 * Bottom dialog for picking a year: the wheels, bounds and buttons of {@link DatePickerDialog}
 * with 1 field.
 */
public class DatePickerYearDialog {

    /** Receives the choice once the confirm button is pressed; date is "2024". */
    public interface OnDateSelectedListener {
        void onDateSelected(int[] dates, String[] strs, String date);
    }

    public static class Builder extends DatePickerDialog.Builder {
        public Builder(Context context) {
            super(context, 1);
        }

        public Builder setOnDateSelectedListener(OnDateSelectedListener listener) {
            super.setOnDateSelectedListener(listener == null ? null : listener::onDateSelected);
            return this;
        }
    }
}
