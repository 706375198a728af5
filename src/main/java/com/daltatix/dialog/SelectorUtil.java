/*
 * Opens a date picker from the pickerview library, set to nowDate and limited to the range
 * startDate to endDate, and reports the outcome through one OnTimePickerListener. A chosen date is
 * passed on both as the Date and as separate year, month and day strings. Closing the picker
 * triggers the listener's onDismiss.
 */
package com.daltatix.dialog;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.ralravik.listener.OnTimePickerListener;
import com.daltatix.utils.DateUtils;
import com.daltatix.vfit.R;

import java.util.Calendar;
import java.util.Date;

public class SelectorUtil {

    public static void showTimePicker(Context context, Calendar nowDate, Calendar startDate, Calendar endDate, OnTimePickerListener onTimePickerListener) {
        //时间选择器
        TimePickerView timePickerView = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (onTimePickerListener != null){
                    // Each part is formatted from the same millisecond value with its own pattern,
                    // yyyy, MM and dd, and the three strings arrive together with the Date itself.
                    onTimePickerListener.onTimeSelect(date, DateUtils.formatDataTime(date.getTime(),"yyyy"), DateUtils.formatDataTime(date.getTime(),"MM"), DateUtils.formatDataTime(date.getTime(),"dd"));
                }
            }
        })
                .setCancelColor(context.getResources().getColor(R.color.green_50))
                .setContentTextSize(23)
                .setSubmitColor(context.getResources().getColor(R.color.green_50))
                .setCancelText(context.getResources().getString(R.string.CE_Cancel))
                .setSubmitText(context.getResources().getString(R.string.Comment_sure))
                .setLabel(context.getResources().getString(R.string.Comment_Year),context.getResources().getString(R.string.Month),context.getResources().getString(R.string.Day),"时","分","秒")
                .setDate(nowDate)
                .setRangDate(startDate, endDate)
                .build();
        timePickerView.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                if (onTimePickerListener != null) {
                    onTimePickerListener.onDismiss();
                }
            }
        });
        timePickerView.show();

    }


}
