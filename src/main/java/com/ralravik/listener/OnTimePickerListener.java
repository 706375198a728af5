package com.ralravik.listener;

import java.util.Date;

/**
 * Date picker: the date confirmed (with its year, month and day text), and the picker closing.
 */
public interface OnTimePickerListener {
    void onTimeSelect(Date date, String year, String month, String day);

    void onDismiss();
}
