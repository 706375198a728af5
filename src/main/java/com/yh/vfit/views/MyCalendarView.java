/*
 * Draws one month's days without padding days, fills the selected days with circles and outlines
 * one given day, and reports taps on days up to a cutoff. showMonth sets the year, month, day
 * list, selection and listener, then requests a layout so onMeasure can use its row count.
 * drawDays places each day from the first-weekday offset. dispatchTouchEvent maps a tap back to a
 * cell with the same offset and passes the listener a zero-padded yyyy-MM-dd date.
 */
package com.yh.vfit.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.daltatix.vfit.R;
import com.yh.vfit.utils.DateUtils;
import com.yh.vfit.utils.FontUtils;

import java.util.ArrayList;
import java.util.List;

/*
 * 自定义月历
 */
public class MyCalendarView extends View {
    private int currentDay;
    private float textHeight, dayHeight, circleRadius;
    private static final int weekSize = 7;
    private int maxRowSize = 6;


    private List<Integer> listDay = new ArrayList<>();

    private Paint dayPaint, circlePaint;
    private float downX, downY;
    private OnCalendarListener onCalendarListener;
    /**
     * Set by showMonth and read by both drawing and tap mapping; until showMonth runs, listDay is
     * empty and nothing is drawn.
     */
    private int year, month;
    private List<Integer> listSelectDay;

    public MyCalendarView(Context context) {
        this(context, null);
    }

    public MyCalendarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyCalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
        initDimensions();
    }

    /**
     * 初始化尺寸
     */
    public final void initDimensions() {
        textHeight = FontUtils.getTextHeight("10", dayPaint);
        dayHeight = getResources().getDimension(R.dimen.dp_46);
        circleRadius = getResources().getDimension(R.dimen.dp_17);
    }

    /**
     * 初始化画笔
     */
    public final void initPaints() {
        //天画笔
        dayPaint = new Paint();
        dayPaint.setAntiAlias(true);
        dayPaint.setTextSize(getResources().getDimension(R.dimen.sp_13));
        dayPaint.setColor(getResources().getColor(R.color.color_333333));
        //圆形画笔
        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
    }

    /**
     * A null listSelectDay is treated as empty. listDay is refilled on each call.
     */
    public void showMonth(String oriDate, String pattern, List<Integer> listSelectDay, OnCalendarListener onCalendarListener) {
        this.listSelectDay = listSelectDay == null ? new ArrayList<>() : listSelectDay;
        this.onCalendarListener = onCalendarListener;
        year = DateUtils.getYear(oriDate, pattern);
        month = DateUtils.getMonth(oriDate, pattern);
        // A pattern without a day field leaves currentDay at 0, which no day matches, so nothing
        // is outlined.
        if (pattern.contains("dd")) {
            currentDay = DateUtils.getDayOfMonth(oriDate, pattern);
        } else {
            currentDay = 0;
        }
        int dayNumber = DateUtils.getDaysInMonth(year, month);//当月的天数
        //当月的天
        listDay.clear();
        for (int i = 1; i <= dayNumber; i++) {
            listDay.add(i);
        }
        // Row count covers the first weekday offset plus the days of the month. drawDays places
        // each day at the matching row, so the last day falls in the bottom row.
        maxRowSize = (DateUtils.getFirstDayOfWeekIndex(year, month) + dayNumber + weekSize - 1) / weekSize;

        // Asks for a new layout so onMeasure recomputes the height from the new row count.
        requestLayout();
    }

    /**
     * 绘制自定义控件
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawDays(canvas);
    }

    /**
     * 绘制日期
     */
    public final void drawDays(Canvas canvas) {
        // Integer division, so weekHeadSpare is the leftover 0 to 6 px, split on both sides.
        float dayWidth = getWidth() / weekSize;
        float weekHeadSpare = getWidth() - dayWidth * weekSize;

        //绘制所有天数并区分颜色
        for (int i = 0; i < listDay.size(); i++) {
            int day = listDay.get(i);
            // Built without zero padding for getDayOfWeek; the tap handler builds a padded form.
            String date = year + "-" + month + "-" + day;
            String dayStr = String.valueOf(day);
            float textWidth = dayPaint.measureText(dayStr);

            // 0-based row: with first-day offset 3, day 31 lands in row (3 + 30) / 7 = 4, the
            // fifth row.
            int x = (DateUtils.getFirstDayOfWeekIndex(year, month) + day - 1) / weekSize;//第几行
            // The column comes from getDayOfWeek minus one, so it has to agree with
            // getFirstDayOfWeekIndex for rows and columns to line up.
            int y = DateUtils.getDayOfWeek(date, "yyyy-MM-dd") - 1;//第几列

            float dayX = y * dayWidth + dayWidth / 2 + weekHeadSpare / 2 - (textWidth / 2);
            float dayY = x * dayHeight + dayHeight / 2 + (textHeight / 2);

            float cx = dayWidth / 2 + weekHeadSpare / 2 + y * dayWidth;//圆心x坐标
            float cy = dayHeight / 2 + x * dayHeight;//圆心y坐标

            if (listSelectDay.contains(day)) {
                circlePaint.setStyle(Paint.Style.FILL);
                circlePaint.setColor(getResources().getColor(R.color.color_649ef4));
                canvas.drawCircle(cx, cy, circleRadius, circlePaint);
            }

            // The outline is drawn after the fill, so it stays visible on a selected day.
            if (day == currentDay) {
                circlePaint.setStyle(Paint.Style.STROKE);
                circlePaint.setColor(getResources().getColor(R.color.color_72D5D7));
                circlePaint.setStrokeWidth(getResources().getDimension(R.dimen.dp_1));
                canvas.drawCircle(cx, cy, circleRadius, circlePaint);
            }

            canvas.drawText(String.valueOf(day), dayX, dayY, dayPaint);
        }
    }

    /**
     * 宽度取给定值，高度按行数计算
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Uses the fixed resource row height, as drawDays does, while the tap handler divides the
        // real height by the row count.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), (int) dayHeight * maxRowSize);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Every event returns true, ACTION_DOWN included, so the rest of the gesture keeps
        // arriving here; super is not called, so onTouchEvent and touch listeners are bypassed.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            float dayWidth = (float) getWidth() / weekSize;
            float dayHeight = (float) getHeight() / maxRowSize;
            float currentX = event.getX();
            float currentY = event.getY();
            // Moving more than 5 px on either axis counts as a drag and selects nothing.
            if (Math.abs(currentX - downX) > 5 || Math.abs(currentY - downY) > 5) {
                return true;
            }
            float xMod = currentX % dayWidth;
            float yMod = currentY % dayHeight;
            // A touch exactly on a grid line belongs to no cell.
            if (xMod != 0 && yMod != 0) {
                int x = (int) (currentY / dayHeight + 1);//第几行
                int y = (int) (currentX / dayWidth + 1);//第几列
                // Subtracting the offset turns the cell into a listDay index: with offset 3, row 1
                // column 5 gives index 1, day 2; cells before day 1 or after the last day fail the
                // range check.
                int index = (x - 1) * weekSize + y - 1 - DateUtils.getFirstDayOfWeekIndex(year, month);
                if (index >= 0 && index < listDay.size()) {
                    int day = listDay.get(index);
                    //非当月的天，不操作
                    if (x == 1 && day > 7) {
                        return true;
                    }
                    if (x == maxRowSize && day < 7) {
                        return true;
                    }

                    // The day's millis are compared with what DateUtils.normalizeDate returns for
                    // the same pattern; a later date is ignored.
                    long currentMillis = DateUtils.normalizeDate("yyyy-MM-dd");
                    String date = year + "-" + (month < 10 ? ("0" + month) : month) + "-" + (day < 10 ? ("0" + day) : day);
                    long millis = DateUtils.parseMillisFromFormat(date, "yyyy-MM-dd");
                    if (millis > currentMillis) {
                        return true;
                    }

                    // The tap must lie within circleRadius of the cell centre on both axes, a
                    // square around the drawn circle.
                    float indexMod = xMod - dayWidth / 2;
                    if (indexMod >= -circleRadius && indexMod <= circleRadius) {
                        indexMod = yMod - dayHeight / 2;
                        if (indexMod >= -circleRadius && indexMod <= circleRadius) {
                            if (onCalendarListener != null) {
                                onCalendarListener.onDateSelected(this, date);
                            }
                        }
                    }
                }
            }
        }
        return true;
    }

    public interface OnCalendarListener {
        void onDateSelected(MyCalendarView myCalendarView, String date);
    }
}
