/*
 * Draws a heart-rate-variability chart in one of two modes, chosen by which setter ran last.
 * setHRVList loads timed samples; these are drawn as polylines with gradient-filled areas across a
 * 1440-minute day axis, split into separate runs at 30-minute gaps. setHRVRecordsForWeek and
 * setHRVRecordsForMonth load daily averages; these are drawn as rounded bars, one column per day.
 * Each setter fills listHistogramIndex in parallel with its list, and onTouchEvent looks positions
 * up in it to pick a sample. The choice is stored in the superclass's hintValue string, which
 * drawHintValue parses back to draw a highlight dot.
 */
package com.yh.vfit.views.histogram;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.daltatix.vfit.R;
import com.yh.vfit.entity.health.hrv.HRVInfo;
import com.yh.vfit.entity.health.hrv.HRVRecord;
import com.yh.vfit.utils.DateUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HRVHistogramView extends HistogramView {

    private Paint polylinePaint;
    private Paint fillingColorPaint;
    private Paint hrvPaint;
    /**
     * Holds the run being built in drawContent; fillPolylineArea strokes it, closes it into a
     * filled area, then swaps in a fresh Path.
     */
    private Path polylinePath;
    private int fillingColorStart;
    private int fillingColorEnd;
    private List<HRVInfo> listHRVInfo;

    private List<HRVRecord> listHRVRecord;

    /**
     * Horizontal pixels per minute of the day; set in onMeasure.
     */
    private float hrvWidth;
    /**
     * Gap between neighbouring bars in week or month mode.
     */
    private float hrvIntervalSize;
    /**
     * Number of bar columns, 7 or the month's day count; stays 0 until a bar setter runs, which
     * onMeasure checks before dividing.
     */
    private int hrvColumnCount;
    /**
     * Serves as bar width and bar corner radius.
     */
    private float hrvSize;
    /**
     * Parallel to whichever list is active: minute of day per sample in day mode, 0-based column
     * per record in bar mode.
     */
    private List<Integer> listHistogramIndex;
    /**
     * Last x position processed by onTouchEvent, used to measure how far the finger moved.
     */
    private float touchX;

    public HRVHistogramView(Context context) {
        this(context, null);
    }

    public HRVHistogramView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HRVHistogramView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initDimensions() {
        super.initDimensions();

        int polylineColor = getResources().getColor(R.color.color_1472FF);
        float polylineWidth = getResources().getDimension(R.dimen.dp_1);
        fillingColorStart = getResources().getColor(R.color.color_649ef4);
        fillingColorEnd = getResources().getColor(R.color.color_FFEEEE);
        int hrvColor = getResources().getColor(R.color.color_1472FF);
        hrvSize = getResources().getDimension(R.dimen.dp_3);

        polylinePaint = new Paint();
        polylinePath = new Path();
        polylinePaint.setAntiAlias(true);
        polylinePaint.setStyle(Paint.Style.STROKE);
        polylinePaint.setColor(polylineColor);
        polylinePaint.setStrokeWidth(polylineWidth);

        fillingColorPaint = new Paint();
        fillingColorPaint.setAntiAlias(true);
        fillingColorPaint.setStyle(Paint.Style.FILL);
        // Alpha 57 of 255; no color is set, because the fill color comes from the gradient shader
        // set in fillPolylineArea.
        fillingColorPaint.setAlpha(57);

        hrvPaint = new Paint();
        hrvPaint.setAntiAlias(true);
        hrvPaint.setStyle(Paint.Style.FILL);
        hrvPaint.setColor(hrvColor);
    }

    @Override
    public List<String> getOrdinateText() {
        // Labels run top to bottom; valueToY takes the first and last entries as the scale's max
        // and min, so editing this list rescales the chart.
        return Arrays.asList("100", "80", "60", "40", "20");
    }


    /**
     * @param value y 轴值
     * @return y 轴坐标
     * @Description : 将纵坐标值转换为坐标
     */
    public final float valueToY(int value) {
        float canvasHeight = endDrawY - startDrawY;
        int maxOrdinate = Integer.parseInt(getOrdinateText().get(0));
        int minOrdinate = Integer.parseInt(getOrdinateText().get(getOrdinateText().size() - 1));
        // Pixels per HRV unit. With a height of 400 px over the range 100−20=80, density is 5, so
        // a value of 60 maps to startDrawY + 40·5 = startDrawY + 200. Values outside 20–100 fall
        // outside the draw area.
        float density = canvasHeight / (maxOrdinate - minOrdinate);
        return startDrawY + (maxOrdinate - value) * density;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Splits the draw width over 1440 minutes; for example, 720 px gives 0.5 px per minute.
        hrvWidth = ((endDrawX - startDrawX) / 24 / 60);
        // The guard skips the division when there is one column or none, as in day mode before any
        // bar setter has run.
        if (hrvColumnCount > 1) {
            hrvIntervalSize = (endDrawX - startDrawX - hrvColumnCount * hrvSize) / (hrvColumnCount - 1);
        }
    }

    @Override
    public void drawContent(Canvas canvas) {
        // An empty sample list draws nothing here and falls through to the bar records.
        if (listHRVInfo == null || listHRVInfo.isEmpty()) {
        } else if (listHRVInfo.size() == 1) {
            HRVInfo hrvInfo = listHRVInfo.get(0);
            drawHrvDot(canvas, hrvInfo.getHrv(), hrvInfo.getTime());
            return;
        } else {
            polylinePath.reset();
            float polylineStartX = 0f;
            float polylineStartY = 0f;
            int polylineMaxHRV = 0;
            int polylineSize = 0;
            float linePosY;
            for (int i = 0; i < listHRVInfo.size(); i++) {
                HRVInfo hrvInfo = listHRVInfo.get(i);
                int hrv = hrvInfo.getHrv();
                int time = hrvInfo.getTime();
                // A sample's x is the centre of its minute slot; at 0.5 px per minute, 14:05
                // (minute 845) sits at startDrawX + 422.75.
                int timeOffset = toMinuteOfDay(time);
                float moveToX = startDrawX + timeOffset * hrvWidth + hrvWidth / 2f;
                linePosY = valueToY(hrv);
                if (i == 0) {
                    polylineStartX = moveToX;
                    polylineStartY = linePosY;
                    polylinePath.moveTo(moveToX, linePosY);
                } else {
                    HRVInfo lastHRVInfo = listHRVInfo.get(i - 1);
                    int lastTime = lastHRVInfo.getTime();
                    // Times are in seconds, so a gap of 1800 or more (30 minutes) ends the current
                    // run and starts a new one.
                    if (time - lastTime < 60 * 30) {
                        polylinePath.lineTo(moveToX, linePosY);
                    } else {
                        // A run of two or more points becomes a filled area; a lone point becomes
                        // a dot.
                        if (polylineSize > 1) {
                            fillPolylineArea(canvas, polylineStartX, polylineStartY, lastTime, polylineMaxHRV);
                        } else {
                            drawHrvDot(canvas, lastHRVInfo.getHrv(), lastTime);
                        }
                        polylineSize = 0;
                        polylineMaxHRV = 0;
                        polylineStartX = moveToX;
                        polylineStartY = linePosY;
                        polylinePath.moveTo(moveToX, linePosY);
                    }
                }
                polylineSize += 1;
                if (hrv > polylineMaxHRV) {
                    polylineMaxHRV = hrv;
                }
            }
            // Closes the final run, which the loop leaves open because a run is only flushed when
            // a gap follows it.
            HRVInfo lastHRVInfo = listHRVInfo.get(listHRVInfo.size() - 1);
            int lastHRV = lastHRVInfo.getHrv();
            int lastTime = lastHRVInfo.getTime();
            if (polylineSize > 1) {
                fillPolylineArea(canvas, polylineStartX, polylineStartY, lastTime, polylineMaxHRV);
            } else {
                drawHrvDot(canvas, lastHRV, lastTime);
            }

        }
        if (listHRVRecord == null || listHRVRecord.isEmpty()) {
            return;
        }
        for (HRVRecord hrvRecord : listHRVRecord) {
            int hrv = hrvRecord.getAvgHRV();
            int timeOffset;
            String dateString = hrvRecord.getTime();
            // More than 7 days means month mode, with day-of-month columns; otherwise day-of-week
            // columns. Both are made 0-based by the −1.
            if (getDayNumber() > 7) {
                timeOffset = DateUtils.getDayOfMonth(dateString, "yyyy-MM-dd") - 1;
            } else {
                timeOffset = DateUtils.getDayOfWeek(dateString, "yyyy-MM-dd") - 1;
            }
            // With 6 px bars and 14.5 px gaps, day 3 (offset 2) starts at startDrawX + 41.
            float rectLeft = startDrawX + (hrvSize + hrvIntervalSize) * timeOffset;
            float rectTop = valueToY(hrv);
            // Each bar rises from the bottom edge to its average value, with corners rounded by
            // hrvSize.
            canvas.drawRoundRect(rectLeft, rectTop, rectLeft + hrvSize, endDrawY, hrvSize, hrvSize, hrvPaint);
        }
    }

    public final void drawHrvDot(Canvas canvas, int hrv, int time) {
        int timeOffset = toMinuteOfDay(time);
        float moveToX = startDrawX + timeOffset * hrvWidth + hrvWidth / 2f;
        float linePosY = valueToY(hrv);
        // Drawn at dp_1; drawHintValue draws the selected sample larger, at dp_3.
        canvas.drawCircle(moveToX, linePosY, getResources().getDimension(R.dimen.dp_1), hrvPaint);
    }

    /**
     * endTime must be the run's last sample so that the closing edge drops straight down from the
     * polyline's end.
     */
    public final void fillPolylineArea(Canvas canvas, float startX, float startY, int endTime, int maxHRV) {
        int timeOffset = toMinuteOfDay(endTime);
        float moveToX = startDrawX + timeOffset * hrvWidth + hrvWidth / 2f;
        // The path is stroked before it is extended, so only the data line gets the stroke and not
        // the closing edges.
        canvas.drawPath(polylinePath, polylinePaint);
        polylinePath.lineTo(moveToX, endDrawY);
        polylinePath.lineTo(startX, endDrawY);
        polylinePath.lineTo(startX, startY);
        float maxHRVPos = valueToY(maxHRV);
        // The gradient runs from the run's first point to the bottom-right corner of the filled
        // area.
        fillingColorPaint.setShader(new LinearGradient(startX, startY, moveToX, endDrawY, fillingColorStart, fillingColorEnd, Shader.TileMode.CLAMP));
        canvas.drawPath(polylinePath, fillingColorPaint);
        // Replaced rather than reset, so the next run starts on an empty path.
        polylinePath = new Path();
    }

    public void setHRVRecordsForMonth(List<HRVRecord> list, String date) {
        int dayCount = DateUtils.getMonthDayCount(date, "yyyy-MM");
        // Spreads the width left after dayCount bars over dayCount - 1 gaps, so the last bar ends
        // at endDrawX. For example, 31 days, 620 px and 6 px bars give (620 - 186) / 30 ≈ 14.5 px.
        // onMeasure repeats this with the measured draw bounds.
        hrvColumnCount = dayCount;
        hrvIntervalSize = (endDrawX - startDrawX - dayCount * hrvSize) / (dayCount - 1);
        setAbscissaText(date);
        setHRVRecord(list);
        postInvalidate();
    }

    public void setHRVRecordsForWeek(List<HRVRecord> list, String startDate, String endDate) {
        hrvColumnCount = 7;
        // Seven bars leave six gaps; 620 px with 6 px bars gives (620 − 42) / 6 ≈ 96.3 px.
        hrvIntervalSize = (endDrawX - startDrawX - 7 * hrvSize) / 6;
        // Runs before setHRVRecord, which reads getDayNumber() to choose day-of-month or
        // day-of-week columns.
        setDateRange(startDate, endDate);
        setHRVRecord(list);
        postInvalidate();
    }

    private void setHRVRecord(List<HRVRecord> list) {
        if (list == null) {
            list = new ArrayList<>();
        }
        listHRVRecord = list;
        // Clearing the sample list switches drawContent, onTouchEvent and drawHintValue to bar
        // mode.
        listHRVInfo = null;
        listHistogramIndex = new ArrayList<>();
        for (HRVRecord stepRecord : listHRVRecord) {
            String dateString = stepRecord.getTime();
            int day;
            if (getDayNumber() > 7) {
                day = DateUtils.getDayOfMonth(dateString, "yyyy-MM-dd");
            } else {
                day = DateUtils.getDayOfWeek(dateString, "yyyy-MM-dd");
            }
            listHistogramIndex.add(day - 1);
        }
    }

    public void setHRVList(List<HRVInfo> list) {
        if (list == null) {
            list = new ArrayList<>();
        }
        listHRVInfo = list;
        // Clearing the records switches drawing and touch handling to day mode.
        listHRVRecord = null;
        listHistogramIndex = new ArrayList<>();
        for (HRVInfo hrvInfo : listHRVInfo) {
            int timeOffset = toMinuteOfDay(hrvInfo.getTime());
            // indexOf on this list returns the first sample when two share a minute, so later
            // duplicates are never selected by touch.
            listHistogramIndex.add(timeOffset);
        }
        resetToDefault();
        postInvalidate();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // All events are consumed, even when there is nothing to select.
        if (listHistogramIndex == null || listHistogramIndex.isEmpty()) {
            return true;
        }
        float touchPos = event.getX();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchX = touchPos;
        }
        if (listHRVInfo != null && !listHRVInfo.isEmpty()) {
            int touchTimeOffset = (int) ((touchPos - startDrawX) / hrvWidth);
            int moveStepSize = 5;
            float moveDistance = (touchPos - touchX);
            // Rounds the move away from zero: 2.3 becomes 3 and −0.4 becomes −1, while an exact 0
            // stays 0.
            float dist = Math.abs(moveDistance) % 1f;
            if (dist > 0) {
                if (moveDistance < 0) {
                    moveDistance -= 1;
                } else {
                    moveDistance += 1;
                }
            }
            int moveDistanceInt = (int) moveDistance;
            // On a one-pixel move, a finger within 3 minutes of the selected sample stays snapped
            // to it, and the search below is cut to 3 steps.
            if (moveDistanceInt == 1 && !TextUtils.isEmpty(hintValue)) {
                String lastTimeString = hintValue.split(" ")[1];
                // Parses the HH:mm part of the current hint back into a minute of day; for
                // example, "14:05" gives 845.
                int lastTimeOffset = Integer.parseInt(lastTimeString.split(":")[0]) * 60 + Integer.parseInt(lastTimeString.split(":")[1]);
                if (Math.abs(touchTimeOffset - lastTimeOffset) <= 3) {
                    touchTimeOffset = lastTimeOffset;
                    moveStepSize = 3;
                }
            } else {
                int moveStep = (int) ((touchX - startDrawX) / hrvWidth);
                int startIndex = moveStep > touchTimeOffset ? touchTimeOffset : moveStep;
                int endIndex = touchTimeOffset > moveStep ? touchTimeOffset : moveStep;
                // On larger moves, every minute between the previous and current finger positions
                // is scanned; each sample found updates the hint in turn, so the one nearest the
                // current position wins.
                for (int stepIndex = startIndex; stepIndex < endIndex; stepIndex++) {
                    int hrvListIndex = listHistogramIndex.indexOf(stepIndex);
                    if (hrvListIndex != -1) {
                        HRVInfo hrvInfo = listHRVInfo.get(hrvListIndex);
                        String timeString = DateUtils.formatTimestamp(hrvInfo.getTime() * 1000L, "HH:mm");
                        int hrv = hrvInfo.getHrv();
                        String value = hrv + "ms" + " " + timeString;
                        hintValueCenteredX = startDrawX + stepIndex * hrvWidth + hrvWidth / 2f;
                        hintValueCenteredY = valueToY(hrv);
                        hintValue = value;
                        postInvalidate();
                    }
                }
            }
            int hrvListIndex = -1;
            // Steps up to moveStepSize minutes away from the touched minute: left on a leftward
            // move, otherwise right. The touched minute itself is not checked.
            for (int moveStepIndex = 1; moveStepIndex <= moveStepSize; ++moveStepIndex) {
                touchTimeOffset = moveDistance < 0 ? touchTimeOffset - 1 : touchTimeOffset + 1;
                hrvListIndex = listHistogramIndex.indexOf(touchTimeOffset);
                if (hrvListIndex != -1) {
                    break;
                }
            }
            if (hrvListIndex != -1) {
                HRVInfo hrvInfo = listHRVInfo.get(hrvListIndex);
                String timeString = DateUtils.formatTimestamp(hrvInfo.getTime() * 1000L, "HH:mm");
                int hrv = hrvInfo.getHrv();
                String value = hrv + "ms" + " " + timeString;
                hintValueCenteredX = startDrawX + touchTimeOffset * hrvWidth + hrvWidth / 2f;
                hintValueCenteredY = valueToY(hrv);
                // An unchanged hint returns early, so touchX is not updated and no redraw is
                // posted.
                if (value.equals(hintValue)) {
                    return true;
                } else {
                    hintValue = value;
                    postInvalidate();
                }
            }
            touchX = touchPos;
        }
        if (listHRVRecord != null && !listHRVRecord.isEmpty()) {
            // A column covers its bar and the gap after it. With a 20.5 px stride, x = 50 past
            // startDrawX gives column 2.
            int index = (int) ((touchPos - startDrawX) / (hrvSize + hrvIntervalSize));
            int hrvListIndex = listHistogramIndex.indexOf(index);
            if (hrvListIndex == -1) {
            } else {
                HRVRecord hrvRecord = listHRVRecord.get(hrvListIndex);
                int hrv = hrvRecord.getAvgHRV();
                String time = hrvRecord.getTime();
                // In bar mode the hint carries the record's date string, so drawHintValue adds no
                // dot for it.
                String value = hrv + "ms" + " " + time;
                hintValueCenteredX = startDrawX + (hrvSize + hrvIntervalSize) * index + hrvSize / 2f;
                hintValueCenteredY = valueToY(hrv);
                if (value.equals(hintValue)) {
                    return true;
                } else {
                    hintValue = value;
                    postInvalidate();
                    return true;
                }
            }
        }
        return true;

    }

    @Override
    public void drawHintValue(Canvas canvas) {
        super.drawHintValue(canvas);
        if (TextUtils.isEmpty(hintValue)) {
            return;
        }
        if (listHRVInfo == null || listHRVInfo.isEmpty()) {
            return;
        }
        // Relies on the "<hrv>ms HH:mm" format written by onTouchEvent; for example, "52ms 14:05"
        // gives hrv 52 and minute 845.
        int hrv = Integer.parseInt(hintValue.split(" ")[0].replace("ms", ""));
        String time = hintValue.split(" ")[1];
        int timeOffset = Integer.parseInt(time.split(":")[0]) * 60 + Integer.parseInt(time.split(":")[1]);
        float moveToX = startDrawX + timeOffset * hrvWidth + hrvWidth / 2f;
        canvas.drawCircle(moveToX, valueToY(hrv),
                getResources().getDimension(R.dimen.dp_3), hrvPaint);

    }

    /**
     * 将时间戳转换为与 0 点的分钟偏移量
     *
     * @param time 时间戳，为秒
     */
    public final int toMinuteOfDay(int time) {
        // Seconds are turned into milliseconds for formatting. The result is always 0–1439,
        // matching the per-minute scale set in onMeasure.
        String timeHourString = DateUtils.formatTimestamp(time * 1000L, "HH");
        String timeMinuteString = DateUtils.formatTimestamp(time * 1000L, "mm");
        int hour = Integer.parseInt(timeHourString);
        int minute = Integer.parseInt(timeMinuteString);
        return hour * 60 + minute;
    }
}
