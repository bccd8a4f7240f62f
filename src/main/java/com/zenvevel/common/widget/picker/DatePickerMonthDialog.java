package com.zenvevel.common.widget.picker;

import android.content.Context;

import com.zenvevel.common.widget.DatePickerDialog;

/**
 * Bottom dialog for picking a year and a month (counted from 1). Shares the wheels, bounds and buttons of {@link DatePickerDialog};
 * date arrays are {@code [year, month]}.
 */
public class DatePickerMonthDialog extends DatePickerDialog {

    /** Receives the chosen month once the confirm button is pressed. */
    public interface OnDateSelectedListener {
        /**
         * @param dates {@code [year, month]}, e.g. {@code [2024, 3]}
         * @param strs  the same fields as strings, the month zero-padded
         * @param date  year and month joined with the split, e.g. "2024-03"
         */
        void onDateSelected(int[] dates, String[] strs, String date);
    }

    private DatePickerMonthDialog(Context context, int[] preDate, int[] maxDate, int[] minDate, int startYear,
               int endYear, String split, OnDateSelectedListener listener) {
        super(context, 2, preDate, maxDate, minDate, startYear, endYear, split,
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
        private String split = "-";

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setOnDateSelectedListener(OnDateSelectedListener listener) {
            this.listener = listener;
            return this;
        }

        /** The month shown first; null shows the current one. */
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

        /** Separator between year and month in the result string; null means "-". */
        public Builder setSplit(String split) {
            this.split = split;
            return this;
        }

        public DatePickerMonthDialog create() {
            return new DatePickerMonthDialog(context, preDate, maxDate, minDate, startYear, endYear, split, listener);
        }
    }
}
