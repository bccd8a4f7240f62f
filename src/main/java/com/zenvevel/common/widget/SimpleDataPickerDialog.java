/*
 * Builds its layout in code and shows it as a full-width window at the bottom: a button bar and a
 * NumberPicker from DatePickerDialog's helpers, stacked in a white vertical LinearLayout. The
 * Builder collects the context, list, starting position and listener and hands them to the
 * protected constructor. confirm reads the wheel's value and uses it as an index into the dialog's
 * own copy of the list.
 */
package com.zenvevel.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom dialog with one wheel over a list of strings. Confirm reports the position and the
 * string under the wheel, then dismisses; cancel only dismisses. With an empty list, confirm
 * reports nothing. The wheel carries the tag "data", the buttons "confirm" and "cancel".
 */
public class SimpleDataPickerDialog extends Dialog {

    public interface OnDataSelectedListener {
        void onDataSelected(int position, String value);
    }

    private final List<String> data;
    private final OnDataSelectedListener listener;
    private final NumberPicker picker;

    protected SimpleDataPickerDialog(Context context, List<String> data, int selection,
                                     OnDataSelectedListener listener) {
        super(context);
        // A null list becomes empty. The copy keeps positions fixed even if the caller edits its
        // list after create.
        this.data = data == null ? new ArrayList<>() : new ArrayList<>(data);
        this.listener = listener;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(DatePickerDialog.buttonBar(context, this::confirm, this::dismiss),
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        picker = DatePickerDialog.newPicker(context);
        picker.setTag("data");
        // An empty list leaves the wheel at its default range. Otherwise the range is set from the
        // list size, so each wheel value maps one to one to a displayed string.
        if (!this.data.isEmpty()) {
            picker.setMinValue(0);
            picker.setMaxValue(this.data.size() - 1);
            picker.setDisplayedValues(this.data.toArray(new String[0]));
            picker.setWrapSelectorWheel(false);
            // Clamps the start position: for a list of 5, a selection of 9 shows index 4 and -2
            // shows 0.
            picker.setValue(Math.max(0, Math.min(selection, this.data.size() - 1)));
        }
        int pad = DatePickerDialog.dp(context, 16);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        lp.bottomMargin = pad;
        root.addView(picker, lp);

        // Dialog requires window features to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private void confirm() {
        // With an empty list the wheel value is no index into data, so nothing is reported. A null
        // listener also skips the report, but dismiss still runs.
        if (!data.isEmpty() && listener != null) {
            int position = picker.getValue();
            listener.onDataSelected(position, data.get(position));
        }
        dismiss();
    }

    public static class Builder {
        private final Context context;
        private List<String> data;
        private OnDataSelectedListener listener;
        private int selection;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setData(List<String> data) {
            this.data = data;
            return this;
        }

        public Builder setOnSelectedListener(OnDataSelectedListener listener) {
            this.listener = listener;
            return this;
        }

        /** Position shown first; out-of-range values are brought into the list. */
        public Builder setSelection(int selection) {
            this.selection = selection;
            return this;
        }

        /**
         * Unset data is null and becomes an empty list; unset selection is 0.
         */
        public SimpleDataPickerDialog create() {
            return new SimpleDataPickerDialog(context, data, selection, listener);
        }
    }
}
