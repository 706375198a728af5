/*
 * showDatePickerDialog builds, configures and shows the dialog in one call and returns it so the
 * caller can dismiss it. The listener hears of a chosen date through onConfirm and of a cancelled
 * dialog through onCancel; it may be null, in which case both are ignored.
 */
package com.daltatix.dialog;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;

/**
 * Date picker dialog between two dates. The month is passed in 1-12 and handed back as the
 * picker gives it (0-11, as Calendar takes it).
 */
public class BasisTimeDialogUtils {
    public static final int THEME_HOLO_LIGHT = AlertDialog.THEME_HOLO_LIGHT;

    public interface OnDatePickerListener {
        void onConfirm(int year, int month, int day);

        void onCancel();
    }

    /**
     * minDate and maxDate are milliseconds since the epoch, as DatePicker's setMinDate and
     * setMaxDate take them.
     */
    public static DatePickerDialog showDatePickerDialog(Context context, int theme, String title, long minDate, long maxDate,
                                                        int year, int month, int day, final OnDatePickerListener listener) {
        // The month is lowered by one when passed in below: a caller's 6 (June) opens the picker
        // on 5, the value DatePickerDialog expects.
        DatePickerDialog dialog = new DatePickerDialog(context, theme, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int y, int m, int d) {
                if (listener != null) {
                    // m comes straight from the picker, 0-11: a June pick arrives as 5, so a
                    // caller that shows it adds 1.
                    listener.onConfirm(y, m, d);
                }
            }
        }, year, month - 1, day);
        dialog.setTitle(title);
        // The range is set after construction, so the picker bounds scrolling to minDate through
        // maxDate.
        dialog.getDatePicker().setMinDate(minDate);
        dialog.getDatePicker().setMaxDate(maxDate);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        dialog.show();
        return dialog;
    }
}
