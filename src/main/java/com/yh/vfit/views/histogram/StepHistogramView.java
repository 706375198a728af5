/*
 * Draws step counts as rounded bars and shows a hint for the bar under a touch: 48 half-hour bars
 * for one day (setSportList) or one bar per day for a week or month (setWeekData, setMonthData).
 * Each setter rebuilds the bar list, a parallel list of slot indices, the scale maximum
 * maxStepNumber and the gap between bars, and it nulls the other mode's list. drawContent turns
 * each item into a slot and uses stepToY for the bar top. onTouchEvent reverses the slot
 * arithmetic and looks the slot up in listHistogramIndex to find the item behind it.
 */
package com.yh.vfit.views.histogram;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.daltatix.vfit.R;
import com.yh.vfit.entity.health.sport.SportDetails;
import com.yh.vfit.entity.health.sport.SportRecord;
import com.yh.vfit.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 步数柱状图
 */
public class StepHistogramView extends HistogramView {

    /**
     * 纵坐标表示的最大步数
     */
    private int maxStepNumber;

    /**
     * 步数明细数据
     */
    private List<SportDetails> listSportDetails;
    /**
     * Daily records for week or month mode, null in day mode; entry k sits in slot
     * listHistogramIndex[k].
     */
    private List<SportRecord>  listSportRecord;
    /**
     * 柱状图的画笔
     */
    private Paint stepNumberPaint;
    /**
     * 一个时间点的步数柱状图大小
     */
    private float stepNumberSize;
    /**
     * 两个时间点步数柱状图之间的间隔距离
     */
    private float stepNumberIntervalSize;

    /**
     * 在获取到坐标轴的索引，之后一般都需要进行操作（点击某个坐标时显示提示语）
     * 所以在此保存下位置索引便于操作数据时快速定位
     */
    private List<Integer> listHistogramIndex;
    public StepHistogramView(Context context) {
        this(context, null);
    }


    public StepHistogramView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StepHistogramView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * stepNumberSize serves as both bar width and corner radius in drawContent.
     */
    @Override
    public void initDimensions() {
        super.initDimensions();

        int stepNumberColor = getResources().getColor(R.color.color_1472FF);
        stepNumberSize = getResources().getDimension(R.dimen.dp_3);

        stepNumberPaint = new Paint();
        stepNumberPaint.setAntiAlias(true);
        stepNumberPaint.setStyle(Paint.Style.FILL);
        stepNumberPaint.setColor(stepNumberColor);
    }

    /**
     * Splits the scale into four equal steps from maxStepNumber down to 0, falling back to 40 when
     * no data has set it; e.g. 1260 gives 1260, 945, 630, 315, 0.
     */
    @Override
    public List<String> getOrdinateText() {
        if (maxStepNumber == 0) {
            maxStepNumber = 40;
        }
        List<String> list = new ArrayList<>();
        int step = maxStepNumber / 4;
        for (int i = 4; i >= 0; i--) {
            list.add(String.valueOf(i * step));
        }
        return list;
    }

    @Override
    public void drawContent(Canvas canvas) {
        if (listSportDetails != null && !listSportDetails.isEmpty()) {
            for (SportDetails sportDetails : listSportDetails) {
                int stepNumber = sportDetails.getStepNumber();
                // Day-mode slot: hour times two, plus one for a :30 start, so "14:30" lands in
                // slot 29 of 0 to 47.
                String time = sportDetails.getTime().split(" ")[1];
                int position = Integer.parseInt(time.split(":")[0]) * 2;
                if ("30".equals(time.split(":")[1])) {
                    position++;
                }

                // Slots are spaced from startDrawX by bar width plus gap, and each bar reaches
                // down to endDrawY.
                float startX = startDrawX + (stepNumberSize + stepNumberIntervalSize) * position;
                float startY = stepToY(stepNumber);
                float endX = startX + stepNumberSize;
                float endY = endDrawY;
                canvas.drawRoundRect(startX, startY, endX, endY, stepNumberSize, stepNumberSize, stepNumberPaint);
            }
        }

        if (listSportRecord != null && !listSportRecord.isEmpty()) {
            for (SportRecord sportRecord : listSportRecord) {
                int stepNumber = sportRecord.getTotalSteps();
                String time = sportRecord.getTime();
                int position;
                // More than seven days means a month, indexed by day of month; otherwise by day of
                // week, both shifted to start at 0.
                if (getDayNumber() > 7) {
                    position = DateUtils.getDayOfMonth(time, "yyyy-MM-dd") - 1;
                } else {
                    position = DateUtils.getDayOfWeek(time, "yyyy-MM-dd") - 1;
                }

                float startX = startDrawX + (stepNumberSize + stepNumberIntervalSize) * position;
                float startY = stepToY(stepNumber);
                float endX = startX + stepNumberSize;
                float endY = endDrawY;
                canvas.drawRoundRect(startX, startY, endX, endY, stepNumberSize, stepNumberSize, stepNumberPaint);
            }
        }
    }

    /**
     * 根据步数将步数转换成Y坐标
     *
     * @param stepNumber 步数
     */
    public final float stepToY(int stepNumber) {
        // Linear map with maxStepNumber at startDrawY and 0 at endDrawY; e.g. startDrawY 20,
        // endDrawY 220 and a maximum of 40 give 5 px per step, so 10 steps top out at 20 + 30 * 5
        // = 170.
        float dimension = (endDrawY - startDrawY) / maxStepNumber;
        return startDrawY + ((maxStepNumber - stepNumber) * dimension);
    }

    /**
     * 设置月展示数据的数据
     */
    public void setMonthData(List<SportRecord> sportRecords, String date) {
        // The gap fits dayNumber bars with dayNumber - 1 gaps between startDrawX and endDrawX,
        // e.g. 30 bars and 29 gaps.
        int dayNumber = DateUtils.getLastDayOfMonth(date, "yyyy-MM");
        stepNumberIntervalSize = (endDrawX - startDrawX - stepNumberSize * dayNumber) / (dayNumber - 1);
        setAbscissaText(date);
        setSportRecord(sportRecords);
        updateOrdinateText();
        postInvalidate();
    }

    /**
     * Zero-step records are dropped, so they get no bar and cannot be hit; each kept record and
     * its slot are appended together, so both lists stay index-aligned.
     */
    private void setSportRecord(List<SportRecord> sportRecords) {
        if (sportRecords == null) {
            sportRecords = new ArrayList<>();
        }
        listHistogramIndex = new ArrayList<>();
        listSportRecord = new ArrayList<>();
        listSportDetails = null;
        int maxStep = 0;
        for (SportRecord sportRecord : sportRecords) {
            int step = sportRecord.getTotalSteps();
            if (step == 0) {
                continue;
            }
            if (step > maxStep) {
                maxStep = step;
            }

            int position;
            String time = sportRecord.getTime();
            if (getDayNumber() > 7) {
                position = DateUtils.getDayOfMonth(time, "yyyy-MM-dd");
            } else {
                position = DateUtils.getDayOfWeek(time, "yyyy-MM-dd");
            }
            position = position - 1;

            listHistogramIndex.add(position);

            listSportRecord.add(sportRecord);
        }


        // The scale maximum is rounded up to a multiple of 10 and raised to at least 40. A
        // multiple of 10 not divisible by 4 goes up another 10, so the four ordinate steps are
        // whole; e.g. 1245 becomes 1250 and then 1260.
        if (maxStep % 10 == 0) {
            maxStepNumber = maxStep;
        } else {
            maxStepNumber = ((maxStep / 10) + 1) * 10;
        }

        if (maxStepNumber == 0 || maxStepNumber < 40) {
            maxStepNumber = 40;
        }

        if (maxStepNumber % 4 != 0) {
            maxStepNumber = ((maxStepNumber / 10) + 1) * 10;
        }
    }

    /**
     * 设置周展示数据的数据
     */
    public void setWeekData(List<SportRecord> sportRecords, String startDate, String endDate) {
        // Seven bars with six gaps fill the width between startDrawX and endDrawX.
        stepNumberIntervalSize = (endDrawX - startDrawX - stepNumberSize * 7) / 6;
        setDateRange(startDate, endDate);
        setSportRecord(sportRecords);
        updateOrdinateText();
        postInvalidate();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The default layout is 48 half-hour bars with 47 gaps; week and month data use one bar per day.
        int slots = listSportRecord != null ? getDayNumber() : 48;
        stepNumberIntervalSize = (endDrawX - startDrawX - stepNumberSize * slots) / (slots - 1);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While nothing is plotted, touches are consumed without a hint.
        if (listHistogramIndex == null || listHistogramIndex.isEmpty()) {
            return true;
        }
        float x = event.getX();
        float y = event.getY();
        float relativeX = x - startDrawX;

        // Touch x is mapped back to a slot by dividing by the bar pitch; e.g. bar 3 and gap 7 give
        // a pitch of 10, so relativeX 47 is slot 4.
        int position = (int) (relativeX / (stepNumberSize + stepNumberIntervalSize));
        String hintNewValue = "";

        int value = 0;
        // In day mode the slot alone picks the bar, and the hint shows the count and a 30-minute
        // window starting at the record's time.
        if (listSportDetails != null && !listSportDetails.isEmpty()) {
            int index = listHistogramIndex.indexOf(position);
            if (index != -1) {
                SportDetails sportDetails = listSportDetails.get(index);
                long startTime = DateUtils.parseMillisFromFormat(sportDetails.getTime(), "yyyy-MM-dd HH:mm");
                String hourTime = DateUtils.formatTime(startTime, "HH:mm");

                String hourAndMinuteTime = DateUtils.formatTime(startTime + (1000L * 60L * 30L), "HH:mm");

                value = sportDetails.getStepNumber();
                hintNewValue = value + this.getResources().getString(R.string.steps_unit) + " " + hourTime + "-" + hourAndMinuteTime;
            }

        }

        if (listSportRecord != null && !listSportRecord.isEmpty()) {
            // In week and month mode the touch must also land on the bar itself: in the example
            // above, the offset into slot 4 is 7, wider than the 3 px bar, so no hint is built.
            float xPosition = relativeX - (position * (stepNumberSize + stepNumberIntervalSize));
            if (xPosition >= 0 && xPosition <= stepNumberSize) {
                int index = listHistogramIndex.indexOf(position);
                if (index != -1) {
                    SportRecord sportRecord = listSportRecord.get(index);
                    value = sportRecord.getTotalSteps();
                    hintNewValue = value + this.getResources().getString(R.string.steps_unit) + " " + sportRecord.getTime();
                }
            }
        }

        // The hint anchors at the bar's top centre. An unchanged hint returns early without
        // passing the event to the base class, and an empty hint follows the finger's x instead.
        if (!TextUtils.isEmpty(hintNewValue)) {
            hintValueCenteredX = startDrawX + (stepNumberSize + stepNumberIntervalSize) * position + (stepNumberSize) / 2;
            hintValueCenteredY = stepToY(value);
            if (hintNewValue.equals(this.hintValue)) {
                return true;
            }
        } else {
            hintValueCenteredX = event.getX();
        }
        this.hintValue = hintNewValue;
        return super.onTouchEvent(event);
    }

    /**
     * Day-mode setter: the input counts are cumulative, so each slot's bar is the difference from
     * the last non-zero earlier count. New SportDetails objects hold these per-slot values,
     * leaving the input objects unchanged.
     */
    public void setSportList(List<SportDetails> sportList) {
        if (sportList == null) {
            sportList = new ArrayList<>();
        }
        listHistogramIndex = new ArrayList<>();

        listSportDetails = new ArrayList<>();
        listSportRecord = null;
        int maxStep = 0;
        for (int i = 0; i < sportList.size(); i++) {
            SportDetails sportDetails = sportList.get(i);
            int step = sportDetails.getStepNumber();
            // 累计步数减去前一个非零的累计值，得到该时间段的步数
            if (i != 0 && step != 0) {
                int index = i - 1;
                int preStep = sportList.get(index).getStepNumber();
                // The backward scan stops at index 0, whose value is used even if it is zero; e.g.
                // cumulative 100, 0, 250 gives bars of 100 and 150, and the middle zero is
                // skipped.
                while (preStep == 0 && index > 0) {
                    index--;
                    preStep = sportList.get(index).getStepNumber();
                }
                step = step - preStep;
            }

            if (step == 0){
                continue;
            }

            if (step > maxStep) {
                maxStep = step;
            }

            String time = sportDetails.getTime().split(" ")[1];
            int position = Integer.parseInt(time.split(":")[0]) * 2;
            if ("30".equals(time.split(":")[1])) {
                position++;
            }
            listHistogramIndex.add(position);

            SportDetails newDetails = new SportDetails();
            newDetails.setTime(sportDetails.getTime());
            newDetails.setStepNumber(step);
            listSportDetails.add(newDetails);
        }

        if (maxStep % 10 == 0) {
            maxStepNumber = maxStep;
        } else {
            maxStepNumber = ((maxStep / 10) + 1) * 10;
        }

        if (maxStepNumber == 0 || maxStepNumber < 40) {
            maxStepNumber = 40;
        }

        if (maxStepNumber % 4 != 0) {
            maxStepNumber = ((maxStepNumber / 10) + 1) * 10;
        }

        // Always 48 half-hour slots with 47 gaps, however many entries were kept.
        stepNumberIntervalSize = (endDrawX - startDrawX - stepNumberSize * 48) / 47;
        resetToDefault();
        postInvalidate();
    }
}
