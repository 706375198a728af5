package com.ralravik.activity.history_gps;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * Wheel that picks one of a list of texts (hours, minutes, heights, weights... in the select
 * dialogs). The picked text is read back with getContentByCurrValue.
 */
public class PlanPickerView extends NumberPicker {

    private int normalTextColor;
    private int selectedTextColor;
    private int showCount = 3;

    public PlanPickerView(Context context) {
        super(context);
        init();
    }

    public PlanPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PlanPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    /**
     * Shows the texts and picks the one at pickedIndex (kept inside the list). wrapSelectorWheel:
     * whether turning past the last text goes on with the first.
     */
    public void setDisplayedValuesAndPickedIndex(String[] values, int pickedIndex, boolean wrapSelectorWheel) {
        if (values == null || values.length == 0) {
            return;
        }
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(values.length - 1);
        setDisplayedValues(values);
        setValue(Math.max(0, Math.min(pickedIndex, values.length - 1)));
        setWrapSelectorWheel(wrapSelectorWheel);
    }

    /**
     * The text picked now, or null when no texts were given.
     */
    public String getContentByCurrValue() {
        String[] values = getDisplayedValues();
        if (values == null || values.length == 0) {
            return null;
        }
        return values[getValue() - getMinValue()];
    }

    public void setNormalTextColor(int color) {
        normalTextColor = color;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            setTextColor(color);
        }
    }

    public void setSelectedTextColor(int color) {
        selectedTextColor = color;
    }

    /**
     * How many rows the wheel shows at once.
     */
    public void setShowCount(int count) {
        showCount = count;
    }

    public int getShowCount() {
        return showCount;
    }
}
