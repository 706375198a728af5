// Stand-in for CalendarView (com.haibin.calendarview), which no registry serves: a month grid. A row of weekday names (Sunday first) sits over six weeks of days; tapping a
// day selects it, a horizontal swipe turns the month, scrollToCalendar jumps to and selects a day. Selections and
// month changes are reported to the listeners; days found in the scheme map get a dot in their scheme colour.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.text.DateFormatSymbols;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Unlike the library's CalendarView, which is a FrameLayout holding a paging month view and a week
 * bar, this stub is one View that draws a single month grid itself. A swipe changes the month at
 * once, with no paging animation.
 */
public class CalendarView extends View {

    public interface OnMonthChangeListener {
        /** month is 1-12. */
        void onMonthChange(int year, int month);
    }

    public interface OnCalendarSelectListener {
        /** A day outside the years the calendar covers was asked for. */
        void onCalendarOutOfRange(Calendar calendar);

        /** isClick: chosen by a tap (false when chosen by code). */
        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    /**
     * The year range is fixed here. The library instead takes its range from layout attributes or
     * setRange.
     */
    private static final int MIN_YEAR = 1971;
    private static final int MAX_YEAR = 2100;

    private int shownYear;
    private int shownMonth;
    private Calendar selected;
    private final Map<String, Calendar> schemes = new HashMap<>();
    private OnMonthChangeListener monthChangeListener;
    private OnCalendarSelectListener selectListener;

    private int monthBackground = Color.WHITE;
    private int weekBackground = Color.WHITE;
    private int lineColor = Color.TRANSPARENT;
    private int weekTextColor = Color.DKGRAY;

    private final float density;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final String[] weekNames;
    private float downX;
    private float downY;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
        // Weeks always start on Sunday here. The library lets the first weekday be changed, for
        // example with setWeekStarWithMon.
        String[] shortNames = new DateFormatSymbols(Locale.getDefault()).getShortWeekdays();
        weekNames = new String[7];
        for (int i = 0; i < 7; i++) {
            weekNames[i] = shortNames[java.util.Calendar.SUNDAY + i];
        }
        java.util.Calendar now = java.util.Calendar.getInstance();
        shownYear = now.get(java.util.Calendar.YEAR);
        shownMonth = now.get(java.util.Calendar.MONTH) + 1;
        selected = day(shownYear, shownMonth, now.get(java.util.Calendar.DAY_OF_MONTH));
    }

    private static Calendar day(int year, int month, int dayOfMonth) {
        Calendar c = new Calendar();
        c.setYear(year);
        c.setMonth(month);
        c.setDay(dayOfMonth);
        return c;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        this.monthChangeListener = listener;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        this.selectListener = listener;
    }

    /** Colours of the month area, the weekday row and the line under it. */
    public void setBackground(int monthLayoutBackground, int weekBackground, int lineBg) {
        this.monthBackground = monthLayoutBackground;
        this.weekBackground = weekBackground;
        this.lineColor = lineBg;
        invalidate();
    }

    /** Background and text colour of the weekday row. */
    public void setWeeColor(int weekBackground, int weekTextColor) {
        this.weekBackground = weekBackground;
        this.weekTextColor = weekTextColor;
        invalidate();
    }

    /** Marks the days in the map (keyed by Calendar.toString()); replaces the earlier marks. */
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        schemes.clear();
        if (schemeDates != null) {
            schemes.putAll(schemeDates);
        }
        invalidate();
    }

    /** Shows the month of this day (month 1-12) and selects the day. */
    public void scrollToCalendar(int year, int month, int day, boolean smoothScroll) {
        // smoothScroll is ignored, and the month changes at once here. The library can animate the
        // page turn when it is true.
        Calendar target = day(year, month, day);
        if (year < MIN_YEAR || year > MAX_YEAR) {
            if (selectListener != null) {
                selectListener.onCalendarOutOfRange(target);
            }
            return;
        }
        showMonth(year, month);
        select(target, false);
    }

    private void select(Calendar c, boolean isClick) {
        selected = c;
        invalidate();
        if (selectListener != null) {
            selectListener.onCalendarSelect(c, isClick);
        }
    }

    private void showMonth(int year, int month) {
        if (year == shownYear && month == shownMonth) {
            return;
        }
        shownYear = year;
        shownMonth = month;
        invalidate();
        if (monthChangeListener != null) {
            monthChangeListener.onMonthChange(year, month);
        }
    }

    private void turnMonth(int delta) {
        int index = shownYear * 12 + (shownMonth - 1) + delta;
        int year = index / 12;
        if (year < MIN_YEAR || year > MAX_YEAR) {
            return;
        }
        showMonth(year, index % 12 + 1);
    }

    private float headerHeight() {
        return 32f * density;
    }

    private float rowHeight() {
        return (getHeight() - headerHeight()) / 6f;
    }

    /** The day shown in grid cell (row 0-5, column 0-6). */
    private Calendar cellDay(int row, int column) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(shownYear, shownMonth - 1, 1);
        int offset = c.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
        c.add(java.util.Calendar.DAY_OF_MONTH, row * 7 + column - offset);
        return day(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1,
                c.get(java.util.Calendar.DAY_OF_MONTH));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int wanted = (int) (headerHeight() + 6 * 44f * density);
        setMeasuredDimension(width, resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellWidth = getWidth() / 7f;
        float header = headerHeight();
        paint.setColor(weekBackground);
        canvas.drawRect(0, 0, getWidth(), header, paint);
        paint.setColor(monthBackground);
        canvas.drawRect(0, header, getWidth(), getHeight(), paint);
        paint.setColor(lineColor);
        canvas.drawLine(0, header, getWidth(), header, paint);
        paint.setTextSize(12f * density);
        paint.setColor(weekTextColor);
        for (int i = 0; i < 7; i++) {
            canvas.drawText(weekNames[i], cellWidth * (i + 0.5f), header / 2f + 4f * density, paint);
        }
        Calendar today = day(java.util.Calendar.getInstance().get(java.util.Calendar.YEAR),
                java.util.Calendar.getInstance().get(java.util.Calendar.MONTH) + 1,
                java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH));
        float rowHeight = rowHeight();
        paint.setTextSize(14f * density);
        for (int row = 0; row < 6; row++) {
            for (int col = 0; col < 7; col++) {
                Calendar c = cellDay(row, col);
                float cx = cellWidth * (col + 0.5f);
                float cy = header + rowHeight * (row + 0.5f);
                boolean inMonth = c.getMonth() == shownMonth;
                if (c.equals(selected)) {
                    paint.setColor(Color.rgb(0, 150, 136));
                    canvas.drawCircle(cx, cy, Math.min(cellWidth, rowHeight) * 0.4f, paint);
                    paint.setColor(Color.WHITE);
                } else if (c.equals(today)) {
                    paint.setColor(Color.rgb(0, 150, 136));
                } else {
                    paint.setColor(inMonth ? Color.BLACK : Color.LTGRAY);
                }
                canvas.drawText(String.valueOf(c.getDay()), cx, cy + 5f * density, paint);
                Calendar scheme = schemes.get(c.toString());
                if (scheme != null) {
                    paint.setColor(scheme.getSchemeColor() != 0 ? scheme.getSchemeColor() : Color.RED);
                    canvas.drawCircle(cx, cy + rowHeight * 0.3f, 2.5f * density, paint);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                float slop = 16f * density;
                if (Math.abs(dx) > 4 * slop && Math.abs(dx) > Math.abs(dy)) {
                    turnMonth(dx < 0 ? 1 : -1);
                } else if (Math.abs(dx) < slop && Math.abs(dy) < slop && event.getY() > headerHeight()) {
                    int col = Math.min(6, (int) (event.getX() / (getWidth() / 7f)));
                    int row = Math.min(5, (int) ((event.getY() - headerHeight()) / rowHeight()));
                    Calendar c = cellDay(row, col);
                    if (c.getMonth() != shownMonth) {
                        showMonth(c.getYear(), c.getMonth());
                    }
                    select(c, true);
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
