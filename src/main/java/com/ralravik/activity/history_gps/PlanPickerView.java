package com.ralravik.activity.history_gps;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * A wheel that picks one of the strings it shows (hours, minutes, intervals). The picked index is
 * the wheel's value; getContentByCurrValue gives the string shown at it.
 */
public class PlanPickerView extends NumberPicker {

    private int showCount = 3;
    private int normalTextColor;
    private int selectedTextColor;

    public PlanPickerView(Context context) {
        super(context);
    }

    public PlanPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlanPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows the given strings and picks the one at index (kept within the list).
     */
    public void setDisplayedValuesAndPickedIndex(String[] values, int index, boolean needRefresh) {
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(values.length - 1);
        setDisplayedValues(values);
        setValue(Math.max(0, Math.min(index, values.length - 1)));
        if (needRefresh) {
            invalidate();
        }
    }

    /**
     * The string shown at the picked index.
     */
    public String getContentByCurrValue() {
        String[] values = getDisplayedValues();
        if (values == null) {
            return String.valueOf(getValue());
        }
        return values[getValue() - getMinValue()];
    }

    public void setShowCount(int count) {
        showCount = count;
    }

    public int getShowCount() {
        return showCount;
    }

    public void setNormalTextColor(int color) {
        normalTextColor = color;
    }

    public void setSelectedTextColor(int color) {
        selectedTextColor = color;
        if (Build.VERSION.SDK_INT >= 29) {
            setTextColor(color);
        }
    }
}
