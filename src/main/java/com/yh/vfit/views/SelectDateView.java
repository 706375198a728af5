/*
 * Builds a vertical list of months, each a centred zero-padded year-month heading followed by a
 * MyCalendarView. populateCalendars creates both for every entry in monthList and passes on that
 * month's days from daysMap and the shared listener. The month contained in value is shown with
 * the full value and pattern, and that calendar is kept for getMyCalendarView.
 */
package com.yh.vfit.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltatix.vfit.R;
import com.yh.vfit.utils.DateUtils;

import java.util.List;
import java.util.Map;

public class SelectDateView extends LinearLayout {
    private MyCalendarView myCalendarView;

    public SelectDateView(Context context) {
        this(context, null);
    }

    public SelectDateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectDateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * New views are appended to the existing children without clearing them, so a second call adds
     * a second set of months.
     */
    public void populateCalendars(String value, List<String> monthList, Map<String, List<Integer>> daysMap, MyCalendarView.OnCalendarListener listener) {
        setOrientation(LinearLayout.VERTICAL);

        for (String date : monthList) {
            int year = DateUtils.getYear(date, "yyyy-MM");
            int month = DateUtils.getMonth(date, "yyyy-MM");
            // One-digit months are padded, so month 3 gives "-03".
            String currentShowDate = year + "-" + (month < 10 ? "0" + month : month);
            Context context = getContext();

            TextView textView = new TextView(context);
            addView(textView);
            textView.setText(currentShowDate);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.sp_17));
            textView.setTextColor(context.getResources().getColor(R.color.color_333333));
            int paddingVertical = context.getResources().getDimensionPixelSize(R.dimen.dp_15);
            textView.setPadding(0, paddingVertical, 0, paddingVertical);
            textView.setGravity(Gravity.CENTER_HORIZONTAL);

            MyCalendarView myCalendarView = new MyCalendarView(getContext());
            addView(myCalendarView);

            // This may be null when daysMap has no entry for the month; it is passed on unchanged.
            List<Integer> effectiveDays = daysMap.get(date);
            String pattern;
            // The match uses contains, so a yyyy-MM-dd value selects the month whose yyyy-MM it
            // holds; if several months match, the last one is kept.
            if (value.contains(date)) {
                // 当前月份
                this.myCalendarView = myCalendarView;
                pattern = "yyyy-MM-dd";
                date = value;
            } else {
                // 非当前月份
                pattern = "yyyy-MM";
            }

            myCalendarView.showMonth(date, pattern, effectiveDays, listener);
        }
    }

    public MyCalendarView getMyCalendarView() {
        // Null until populateCalendars finds a month contained in value.
        return myCalendarView;
    }
}
