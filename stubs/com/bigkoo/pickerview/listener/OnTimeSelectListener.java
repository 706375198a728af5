// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview), which no registry serves: told the date the user confirmed.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    /** v: the view that confirmed (the submit button). */
    void onTimeSelect(Date date, View v);
}
