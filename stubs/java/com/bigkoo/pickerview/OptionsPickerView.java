// Stand-in for bigkoo Android-PickerView 3.2's OptionsPickerView: one or two wheels in a dialog; OK reports the selection.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(context, listener);
        }
    }

    private final Context context;
    private final OnOptionsSelectListener listener;
    private final List<List<?>> columns = new ArrayList<>();
    private int option1, option2;

    private OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setPicker(List<?> options) {
        columns.clear();
        columns.add(options);
    }

    public void setNPicker(List<?> options1, List<?> options2, List<?> options3) {
        columns.clear();
        columns.add(options1);
        if (options2 != null) columns.add(options2);
        if (options3 != null) columns.add(options3);
    }

    public void setSelectOptions(int option1) {
        this.option1 = option1;
    }

    public void setSelectOptions(int option1, int option2) {
        this.option1 = option1;
        this.option2 = option2;
    }

    public void show() {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        final List<NumberPicker> wheels = new ArrayList<>();
        int[] selected = {option1, option2, 0};
        for (int i = 0; i < columns.size(); i++) {
            List<?> items = columns.get(i);
            String[] labels = new String[items.size()];
            for (int k = 0; k < labels.length; k++) labels[k] = String.valueOf(items.get(k));
            NumberPicker wheel = wheel(context, 0, labels.length - 1, selected[i], labels);
            row.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            wheels.add(wheel);
        }
        new AlertDialog.Builder(context)
                .setView(row)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int[] o = new int[3];
                        for (int i = 0; i < wheels.size(); i++) o[i] = wheels.get(i).getValue();
                        listener.onOptionsSelect(o[0], o[1], o[2], null);
                    }
                })
                .show();
    }

    // a wheel over [min, max] showing the labels (if any), preset to value
    static NumberPicker wheel(Context context, int min, int max, int value, String[] labels) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setMinValue(min);
        wheel.setMaxValue(Math.max(min, max));
        if (labels != null && labels.length > 0) wheel.setDisplayedValues(labels);
        wheel.setValue(Math.max(min, Math.min(value, max)));
        wheel.setWrapSelectorWheel(false);
        return wheel;
    }
}
