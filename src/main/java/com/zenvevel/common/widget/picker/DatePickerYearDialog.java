package com.zenvevel.common.widget.picker;

import android.content.Context;

import com.zenvevel.common.widget.DatePickerDialog;

/**
 * Bottom dialog for picking a year. Shares the wheels, bounds and buttons of {@link DatePickerDialog};
 * date arrays are {@code [year]}.
 */
public class DatePickerYearDialog extends DatePickerDialog {

    /** Receives the chosen year once the confirm button is pressed. */
    public interface OnDateSelectedListener {
        /**
         * @param dates {@code [year]}
         * @param strs  the same fields as strings, the month zero-padded
         * @param date  the year, e.g. "2024"
         */
        void onDateSelected(int[] dates, String[] strs, String date);
    }

    private DatePickerYearDialog(Context context, int[] preDate, int[] maxDate, int[] minDate, int startYear,
               int endYear, String split, OnDateSelectedListener listener) {
        super(context, 1, preDate, maxDate, minDate, startYear, endYear, split,
                listener == null ? null : listener::onDateSelected);
    }

    public static class Builder {
        private final Context context;
        private OnDateSelectedListener listener;
        private int[] preDate;
        private int[] maxDate;
        private int[] minDate;
        private int startYear = 1900;
        private int endYear = 2100;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setOnDateSelectedListener(OnDateSelectedListener listener) {
            this.listener = listener;
            return this;
        }

        /** The year shown first; null shows the current one. */
        public Builder setPreSelectedDate(int[] preDate) {
            this.preDate = preDate;
            return this;
        }

        public Builder setMaxDate(int[] maxDate) {
            this.maxDate = maxDate;
            return this;
        }

        public Builder setMinDate(int[] minDate) {
            this.minDate = minDate;
            return this;
        }

        public Builder setStartYear(int startYear) {
            this.startYear = startYear;
            return this;
        }

        public Builder setEndYear(int endYear) {
            this.endYear = endYear;
            return this;
        }

        public DatePickerYearDialog create() {
            return new DatePickerYearDialog(context, preDate, maxDate, minDate, startYear, endYear, null, listener);
        }
    }
}
