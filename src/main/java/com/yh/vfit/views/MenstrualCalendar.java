/*
 * Draws a one-month calendar grid of whole weeks, with period and ovulation ranges layered under
 * the day numbers. setDate fills listDay with the visible days and works out which day is today.
 * setMenstrual must come after setDate, because it compares each record's dates with the date and
 * pattern that setDate stored. onDraw then walks listDay cell by cell and picks the text colour
 * and the pills or circles from the three maps, today and the selected day. It draws them in a
 * fixed order, so later layers paint over earlier ones.
 */
package com.yh.vfit.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.daltatix.vfit.R;
import com.yh.vfit.entity.device.MenstrualInfo;
import com.yh.vfit.utils.DateUtils;
import com.yh.vfit.utils.FontUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * 自定义月历
 */
public class MenstrualCalendar extends View {

    public interface OnFemaleMenstrualCalendarListener {
    }

    private String date;
    private String pattern;
    private int currentDay;
    /**
     * currentDayRadius also sizes the ovulation and selected-day circles and sets where the pill
     * caps sit; menstrualHeight is the pill thickness and the cap diameter.
     */
    private float textHeight, dayHeight, currentDayRadius, menstrualHeight;//分别是文字的高度，每天的高度，当天标记的半径，月经期高度
    private static final int weekSize = 7;//每周天数
    private int dayNumber;//当月的天数
    private int currentMonthDayColor = getResources().getColor(R.color.color_333333);//当月（高亮）的文字颜色
    private int otherMonthDayColor = getResources().getColor(R.color.color_DFE0E5);//其他月的文字颜色（灰色）
    /**
     * Starts at 6 so the first measure has a height; drawDays rewrites it from listDay, so
     * onMeasure reads the row count left by the most recent draw.
     */
    private int maxRowSize = 6;//每月最多显示行数，绘制时按天数重新计算


    private List<Integer> listDay = new ArrayList<>();//显示当月日期以及上月下月补齐的日期
    @SuppressLint("UseSparseArrays")
    private Map<Integer, Integer> mapPractical = new HashMap<>();//实际经期的开始日和结束日
    @SuppressLint("UseSparseArrays")
    private Map<Integer, Integer> mapPrediction = new HashMap<>();//预测经期的开始日和结束日
    @SuppressLint("UseSparseArrays")
    private Map<Integer, Integer> mapOvulation = new HashMap<>();//排卵期的开始日和结束日

    private Paint dayPaint, menstrualPaint, circlePaint;//画笔
    private float downX, downY;//触摸坐标
    private int selectDay;
    private OnFemaleMenstrualCalendarListener onFemaleMenstrualCalendarListener;//点击事件监听

    public MenstrualCalendar(Context context) {
        this(context, null);
    }

    public MenstrualCalendar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MenstrualCalendar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initPaints must run before initDimensions, which measures text with dayPaint's text
        // size.
        initPaints();
        initDimensions();
    }

    /**
     * 初始化尺寸
     */
    public final void initDimensions() {
        textHeight = FontUtils.getTextHeight("10", dayPaint);
        dayHeight = getResources().getDimension(R.dimen.dp_46);
        menstrualHeight = getResources().getDimension(R.dimen.dp_34);
        currentDayRadius = getResources().getDimension(R.dimen.dp_20);
    }

    /**
     * 初始化画笔
     */
    public final void initPaints() {
        //天画笔
        dayPaint = new Paint();
        dayPaint.setAntiAlias(true);
        dayPaint.setTextSize(getResources().getDimension(R.dimen.sp_13));
        //经期画笔
        menstrualPaint = new Paint();
        menstrualPaint.setAntiAlias(true);
        menstrualPaint.setStyle(Paint.Style.FILL);
        //圆形画笔
        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Builds the grid as whole weeks: padding days from the previous month, then this month, then
     * padding days from the next month. listDay is rebuilt on each call.
     */
    public void setDate(String date, String pattern) {
        this.date = date;
        this.pattern = pattern;
        listDay.clear();
        // Today is marked only when date is the current month. Otherwise currentDay is reset
        // to 0.
        if (DateUtils.formatNow(pattern).equals(date)) {
            // Only the day number is needed, since the pattern match above already fixes the
            // period.
            currentDay = Integer.parseInt(DateUtils.formatNow("dd"));
        } else {
            currentDay = 0;
        }
        int year = DateUtils.getYear(date, pattern);
        int month = DateUtils.getMonth(date, pattern);
        dayNumber = DateUtils.getDaysInMonth(year, month);
        // Column indexes 0..6 of the first and last day; the padding below treats 0 as the first
        // column and 6 as the last.
        int mFirstDayOfWeekIndex = DateUtils.getFirstDayOfWeekIndex(year, month);
        int mLastDayOfWeekIndex = DateUtils.getLastDayOfWeekIndex(year, month);

        //用上个月的天补齐
        if (mFirstDayOfWeekIndex != 0) {
            int tempYear, tempMonth;
            if (month > 1) {
                tempYear = year;
                tempMonth = month - 1;
            } else {
                tempYear = year - 1;
                tempMonth = 12;
            }
            int tempDayNumber = DateUtils.getDaysInMonth(tempYear, tempMonth);
            for (int i = 0; i < mFirstDayOfWeekIndex; i++) {
                // With the first day in column 3 and a 30-day previous month, this adds 28, 29,
                // 30.
                listDay.add(tempDayNumber - mFirstDayOfWeekIndex + 1 + i);
            }
        }
        //当月的天
        for (int i = 1; i <= dayNumber; i++) {
            listDay.add(i);
        }
        //用下个月的天补齐
        if (mLastDayOfWeekIndex != 6) {
            // Fills the columns after the last day: a 31-day month starting in column 3 ends in
            // column 5, so only day 1 is added and the grid has 3 + 31 + 1 = 35 cells, five full
            // rows.
            for (int i = 1; i <= 6 - mLastDayOfWeekIndex; i++) {
                listDay.add(i);
            }
        }
        // Redraws but does not remeasure; the row count is refreshed inside drawDays.
        postInvalidate();
    }

    public void setMenstrual(List<MenstrualInfo> menstrualInfoList) {
        // A null list keeps the previous ranges; a non-null list replaces all three maps.
        if (menstrualInfoList != null) {
            mapPractical.clear();
            mapPrediction.clear();
            mapOvulation.clear();

            for (MenstrualInfo menstrualInfo : menstrualInfoList) {
                // Ovulation days are stored for every record, even one whose period dates are both
                // empty.
                mapOvulation.put(menstrualInfo.getOvulationStartDay(), menstrualInfo.getOvulationEndDay());

                String mStartTime = menstrualInfo.getStartTime();
                String mEndTime = menstrualInfo.getEndTime();

                // A record stays out of the period maps only when both times are empty.
                if (!TextUtils.isEmpty(mStartTime) || !TextUtils.isEmpty(mEndTime)) {
                    String startTime = DateUtils.reformatDate(mStartTime, "yyyy-MM-dd", pattern);
                    String endTime = DateUtils.reformatDate(mEndTime, "yyyy-MM-dd", pattern);
                    // An end stays -1 when its month differs from the shown one. For example, a
                    // period from the 28th of the previous month to the 3rd gives (-1, 3), which
                    // drawDays reads as days 1 to 3.
                    int startDay = -1, endDay = -1;
                    if (startTime.equals(date)) {
                        startDay = DateUtils.getDayOfMonth(mStartTime, "yyyy-MM-dd");
                    }
                    if (endTime.equals(date)) {
                        endDay = DateUtils.getDayOfMonth(mEndTime, "yyyy-MM-dd");
                    }
                    // recordType 1 goes to the actual map and 2 to the predicted map; other values
                    // add nothing.
                    if (menstrualInfo.getRecordType() == 1) {
                        mapPractical.put(startDay, endDay);
                    } else if (menstrualInfo.getRecordType() == 2) {
                        mapPrediction.put(startDay, endDay);
                    }
                }
            }
            postInvalidate();
        }
    }

    public String getDate() {
        return date;
    }

    public Map<Integer, Integer> getMapPractical() {
        return mapPractical;
    }

    public Map<Integer, Integer> getMapPrediction() {
        return mapPrediction;
    }

    /**
     * 宽度取给定值，高度按行数计算
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is the resource row height times maxRowSize; drawDays divides the real height by
        // the row count instead, so rows stretch if the parent gives a different height.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), (int) dayHeight * maxRowSize);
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
        // Rounds up: 35 cells give 5 rows, 36 give 6.
        this.maxRowSize = listDay.size() / weekSize;//当前行数
        if (listDay.size() % weekSize > 0) {
            this.maxRowSize++;
        }
        // Integer division: a 1000 px width gives 142 px cells and weekHeadSpare of 6 px, half of
        // which shifts every column so the grid is centred.
        float dayWidth = getWidth() / weekSize;
        float dayHeight = (float) getHeight() / maxRowSize;
        float weekHeadSpare = getWidth() - dayWidth * weekSize;

        //绘制所有天数并区分颜色
        for (int i = 1; i <= listDay.size(); i++) {
            int day = listDay.get(i - 1);
            String dayStr = String.valueOf(day);
            float textWidth = dayPaint.measureText(dayStr);

            int mod = i % weekSize, current = i / weekSize;
            int x = mod > 0 ? current + 1 : current;//第几行
            int y = mod == 0 ? weekSize : mod;//第几列
            float dayX = (y - 1) * dayWidth + dayWidth / 2 + weekHeadSpare / 2 - (textWidth / 2);
            float dayY = (x - 1) * dayHeight + dayHeight / 2 + (textHeight / 2);

            //非当月的天，颜色区分绘制
            if (x == 1 && day > 7) {
                dayPaint.setColor(otherMonthDayColor);
                canvas.drawText(String.valueOf(day), dayX, dayY, dayPaint);
                continue;
            } else if (x == maxRowSize && day < 7) {
                dayPaint.setColor(otherMonthDayColor);
                canvas.drawText(String.valueOf(day), dayX, dayY, dayPaint);
                continue;
            }

            float cx = dayWidth / 2 + weekHeadSpare / 2 + (y - 1) * dayWidth;//圆心x坐标
            float cy = dayHeight / 2 + (x - 1) * dayHeight;//圆心y坐标

            // Text starts dark, and each matching layer below overwrites the colour, so the last
            // match decides.
            dayPaint.setColor(currentMonthDayColor);//当月的文字颜色（高亮黑色）

            //预测的经期高亮，绘制矩形和描边颜色
            for (Map.Entry<Integer, Integer> entry : mapPrediction.entrySet()) {
                int menstrualStartDay = entry.getKey();
                int menstrualEndDay = entry.getValue();
                // A -1 bound opens the range to the month's first or last day.
                if (menstrualStartDay == -1) {
                    menstrualStartDay = 1;
                }
                if (menstrualEndDay == -1) {
                    menstrualEndDay = dayNumber;
                }
                if (day >= menstrualStartDay && day <= menstrualEndDay) {

                    circlePaint.setColor(getResources().getColor(R.color.color_FFF0F4));
                    menstrualPaint.setColor(getResources().getColor(R.color.color_FFF0F4));
                    dayPaint.setColor(getResources().getColor(R.color.color_FCA1B0));

                    // A one-day range is a single circle; otherwise the day's place picks a
                    // left-capped, right-capped or plain bar, so adjacent cells join into one
                    // pill.
                    if (day == menstrualStartDay && day == menstrualEndDay) {
                        canvas.drawCircle(cx, cy, menstrualHeight / 2, circlePaint);
                    } else if (day == menstrualStartDay) {
                        drawStartBar(canvas, dayWidth, y, cy);
                    } else if (day == menstrualEndDay) {
                        drawEndBar(canvas, dayWidth, y, cy);
                    } else {
                        drawMiddleBar(canvas, dayWidth, y, cy);
                    }
                    // Only the first matching range is drawn for this day.
                    break;
                }
            }

            //实际的经期高亮，与上一个叠加
            for (Map.Entry<Integer, Integer> entry : mapPractical.entrySet()) {
                int menstrualStartDay = entry.getKey();
                int menstrualEndDay = entry.getValue();
                if (menstrualStartDay == -1) {
                    menstrualStartDay = 1;
                }
                if (menstrualEndDay == -1) {
                    menstrualEndDay = dayNumber;
                }
                if (day >= menstrualStartDay && day <= menstrualEndDay) {
                    // Drawn after the predicted layer, so actual days cover predicted ones in the
                    // stronger colour.
                    circlePaint.setColor(getResources().getColor(R.color.color_FF79A6));
                    menstrualPaint.setColor(getResources().getColor(R.color.color_FF79A6));
                    dayPaint.setColor(Color.WHITE);

                    if (day == menstrualStartDay && day == menstrualEndDay) {
                        canvas.drawCircle(cx, cy, menstrualHeight / 2, circlePaint);
                    } else if (day == menstrualStartDay) {
                        drawStartBar(canvas, dayWidth, y, cy);
                    } else if (day == menstrualEndDay) {
                        drawEndBar(canvas, dayWidth, y, cy);
                    } else {
                        drawMiddleBar(canvas, dayWidth, y, cy);
                    }
                    break;
                }
            }

            //排卵期高亮
            for (Map.Entry<Integer, Integer> entry : mapOvulation.entrySet()) {
                int ovulationStartDay = entry.getKey();
                int ovulationEndDay = entry.getValue();
                if (day >= ovulationStartDay && day <= ovulationEndDay) {
                    circlePaint.setColor(getResources().getColor(R.color.color_BB77EC));
                    canvas.drawCircle(cx, cy, currentDayRadius, circlePaint);
                    dayPaint.setColor(Color.WHITE);
                    //排卵日高亮
                    if (day - ovulationStartDay == 5) {
                        circlePaint.setColor(getResources().getColor(R.color.color_9932CC));
                        canvas.drawCircle(cx, cy, currentDayRadius, circlePaint);
                        dayPaint.setColor(Color.WHITE);
                    }
                    break;
                }
            }

            //当天高亮
            if (day == currentDay) {
                circlePaint.setColor(getResources().getColor(R.color.color_FF5F81));
                canvas.drawCircle(cx, cy, currentDayRadius, circlePaint);
                dayPaint.setColor(Color.WHITE);
            }

            //点击高亮
            if (day == selectDay) {
                circlePaint.setColor(getResources().getColor(R.color.color_FF5234));
                canvas.drawCircle(cx, cy, currentDayRadius, circlePaint);
                dayPaint.setColor(Color.WHITE);
            }

            // Text goes on top of every shape, in the colour left by the last matching layer.
            canvas.drawText(String.valueOf(day), dayX, dayY, dayPaint);
        }
    }


    /**
     * 绘制开始矩形条
     */
    public final void drawStartBar(Canvas canvas, float dayWidth, int y, float cy) {
        float weekHeadSpare = getWidth() - dayWidth * weekSize;
        // The cap's centre is the cell centre minus currentDayRadius plus the cap radius, so its
        // left edge lines up with the left edge of the today circle.
        float startCx = (dayWidth / 2 - currentDayRadius) + menstrualHeight / 2 + (y - 1) * dayWidth + weekHeadSpare / 2;
        canvas.drawCircle(startCx, cy, menstrualHeight / 2, circlePaint);
        // The bar runs from the cap centre to the cell's right edge; in column 7 it also takes the
        // whole spare width, so the fill meets the view's right edge.
        canvas.drawRect(startCx, cy - menstrualHeight / 2,
                (y != weekSize ? (dayWidth * y + weekHeadSpare / 2) : (dayWidth * y + weekHeadSpare)), cy + menstrualHeight / 2, menstrualPaint);
    }

    /**
     * 绘制中间矩形条
     */
    public final void drawMiddleBar(Canvas canvas, float dayWidth, int y, float cy) {
        float weekHeadSpare = getWidth() - dayWidth * weekSize;
        // Fills the whole cell; column 1 starts at 0 and column 7 ends at the view width, so a
        // range that wraps rows runs edge to edge.
        canvas.drawRect((y != 1 ? (weekHeadSpare / 2 + (y - 1) * dayWidth) : (y - 1) * dayWidth),
                cy - menstrualHeight / 2,
                (y != weekSize ? (dayWidth * y + weekHeadSpare / 2) : (dayWidth * y + weekHeadSpare)),
                cy + menstrualHeight / 2, menstrualPaint);
    }

    /**
     * 绘制结束矩形条
     */
    public final void drawEndBar(Canvas canvas, float dayWidth, int y, float cy) {
        float weekHeadSpare = getWidth() - dayWidth * weekSize;
        // Mirror of drawStartBar: the cap centre sits currentDayRadius minus the cap radius to the
        // right of the cell centre.
        float endCx = (dayWidth * y - menstrualHeight / 2) - (dayWidth / 2 - currentDayRadius) + weekHeadSpare / 2;
        canvas.drawRect((y != 1 ? (weekHeadSpare / 2 + (y - 1) * dayWidth) : (y - 1) * dayWidth), cy - menstrualHeight / 2, endCx, cy + menstrualHeight / 2, menstrualPaint);
        // The circle drawn after the rectangle rounds off the right end.
        canvas.drawCircle(endCx, cy, menstrualHeight / 2, circlePaint);
    }
}
