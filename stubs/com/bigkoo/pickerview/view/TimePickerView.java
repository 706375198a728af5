// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview), which no registry serves: a dialog with year, month and day wheels (each followed by its label) between a cancel and a
// submit button; submit reports the chosen date (kept inside the range) and closes, cancel just closes.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnDismissListener;

import java.util.Calendar;

public class TimePickerView {

    private final TimePickerBuilder options;
    private final Dialog dialog;
    private final NumberPicker yearPicker;
    private final NumberPicker monthPicker;
    private final NumberPicker dayPicker;
    private OnDismissListener onDismissListener;

    public TimePickerView(TimePickerBuilder options) {
        this.options = options;
        dialog = new Dialog(options.context);
        LinearLayout root = new LinearLayout(options.context);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout buttons = new LinearLayout(options.context);
        Button cancel = new Button(options.context);
        cancel.setText(options.cancelText);
        cancel.setTextColor(options.cancelColor);
        Button submit = new Button(options.context);
        submit.setText(options.submitText);
        submit.setTextColor(options.submitColor);
        View space = new View(options.context);
        buttons.addView(cancel);
        buttons.addView(space, new LinearLayout.LayoutParams(0, 1, 1f));
        buttons.addView(submit);
        root.addView(buttons);

        LinearLayout wheels = new LinearLayout(options.context);
        wheels.setGravity(Gravity.CENTER);
        yearPicker = addWheel(wheels, options.labels[0]);
        monthPicker = addWheel(wheels, options.labels[1]);
        dayPicker = addWheel(wheels, options.labels[2]);
        root.addView(wheels);
        dialog.setContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        Calendar start = options.startDate;
        Calendar end = options.endDate;
        Calendar initial = options.date != null ? options.date : Calendar.getInstance();
        yearPicker.setMinValue(start != null ? start.get(Calendar.YEAR) : 1900);
        yearPicker.setMaxValue(end != null ? end.get(Calendar.YEAR) : 2100);
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        yearPicker.setValue(initial.get(Calendar.YEAR));
        monthPicker.setValue(initial.get(Calendar.MONTH) + 1);
        updateDays();
        dayPicker.setValue(initial.get(Calendar.DAY_OF_MONTH));

        NumberPicker.OnValueChangeListener dateChange = (picker, oldVal, newVal) -> updateDays();
        yearPicker.setOnValueChangedListener(dateChange);
        monthPicker.setOnValueChangedListener(dateChange);

        cancel.setOnClickListener(v -> dialog.dismiss());
        submit.setOnClickListener(v -> {
            if (options.timeSelectListener != null) {
                options.timeSelectListener.onTimeSelect(selectedDate().getTime(), v);
            }
            dialog.dismiss();
        });
        dialog.setOnDismissListener((DialogInterface d) -> {
            if (onDismissListener != null) {
                onDismissListener.onDismiss(TimePickerView.this);
            }
        });
    }

    private NumberPicker addWheel(LinearLayout parent, String label) {
        NumberPicker picker = new NumberPicker(options.context);
        parent.addView(picker);
        TextView text = new TextView(options.context);
        text.setText(label);
        // The content text size reaches only the labels, scaled by 0.7, while the wheels keep
        // NumberPicker's own text size; in the library, setContentTextSize sets the size of the
        // wheels' text.
        text.setTextSize(options.contentTextSize * 0.7f);
        parent.addView(text);
        return picker;
    }

    private void updateDays() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
        dayPicker.setMinValue(1);
        dayPicker.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    /** The wheels' date at local midnight, moved into the range if outside it. */
    private Calendar selectedDate() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(yearPicker.getValue(), monthPicker.getValue() - 1, dayPicker.getValue());
        if (options.startDate != null && c.before(options.startDate)) {
            c.setTimeInMillis(options.startDate.getTimeInMillis());
        }
        if (options.endDate != null && c.after(options.endDate)) {
            c.setTimeInMillis(options.endDate.getTimeInMillis());
        }
        return c;
    }

    public void setOnDismissListener(OnDismissListener listener) {
        this.onDismissListener = listener;
    }

    public void show() {
        dialog.show();
    }
}
