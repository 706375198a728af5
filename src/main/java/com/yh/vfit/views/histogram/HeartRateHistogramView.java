/*
 * Draws heart rate on the base histogram in one of two modes: a day of timed samples drawn as
 * gradient-filled polylines, or a week or month of daily averages drawn as rounded bars.
 * setHeartRateList and setRecordsForWeek/Month each make one list active, null the other, and
 * rebuild listHistogramIndex, which holds the x slot of each entry in the same order. drawContent
 * renders whichever list is active. onTouchEvent maps the finger's x to a slot, uses the index
 * list to find the entry there and stores it in hintValue as "<rate>bpm <time>". drawHintValue
 * parses that string back to place a marker dot.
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
import com.yh.vfit.entity.health.heart.HeartRateInfo;
import com.yh.vfit.entity.health.heart.HeartRateRecord;
import com.yh.vfit.utils.DateUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HeartRateHistogramView extends HistogramView {

    private Paint polylinePaint;
    private Paint fillingColorPaint;
    private Paint heartRatePaint;
    private Path polylinePath;//折线的路径
    /*上一次按下的坐标*/
    private float touchX;
    /*每分钟占的宽度*/
    private float heartRateWidth;
    private float heartRateSize;//心率柱的宽度
    private List<HeartRateInfo> listHeartRateInfo;
    private List<HeartRateRecord> listHeartRateRecord;
    /**
     * Gap between bars, computed by setRecordsForWeek or setRecordsForMonth; it stays zero until
     * one of them runs.
     */
    private float heartRateIntervalSize;
    /**
     * Parallel to the active list: entry k is the slot of element k, so indexOf(slot) finds the
     * element drawn there, and duplicate slots resolve to the first match.
     */
    private List<Integer> listHistogramIndex;
    private int fillingColorStart;
    private int fillingColorEnd;

    public HeartRateHistogramView(Context context) {
        this(context, null);
    }

    public HeartRateHistogramView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeartRateHistogramView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initDimensions() {
        super.initDimensions();
        int polylineColor = getResources().getColor(R.color.color_1472FF);//折线图颜色
        float polylineWidth = getResources().getDimension(R.dimen.dp_1);//折线图宽度
        fillingColorStart = getResources().getColor(R.color.color_649ef4);//填充色开始
        fillingColorEnd = getResources().getColor(R.color.color_FFEEEE);//填充色结束
        int heartRateColor = getResources().getColor(R.color.color_1472FF);//心率柱颜色
        heartRateSize = getResources().getDimension(R.dimen.dp_3);//心率柱的宽度

        polylinePaint = new Paint();
        polylinePath = new Path();

        polylinePaint.setAntiAlias(true);
        polylinePaint.setStyle(Paint.Style.STROKE);
        polylinePaint.setColor(polylineColor);
        polylinePaint.setStrokeWidth(polylineWidth);

        fillingColorPaint = new Paint();
        fillingColorPaint.setAntiAlias(true);
        fillingColorPaint.setStyle(Paint.Style.FILL);
        // Alpha 57 of 255 keeps the fill faint; the colour itself comes from the gradient shader
        // set per segment in drawFilledSegment.
        fillingColorPaint.setAlpha(57);

        heartRatePaint = new Paint();
        heartRatePaint.setAntiAlias(true);
        heartRatePaint.setStyle(Paint.Style.FILL);
        heartRatePaint.setColor(heartRateColor);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Recomputed on every measure pass from the current drawing bounds, so x positions follow
        // size changes.
        heartRateWidth = (endDrawX - startDrawX) / 24f / 60f;
    }

    @Override
    public List<String> getOrdinateText() {
        // Labels run top to bottom; valueToY reads the first and last as the 200 to 40 bpm span.
        return Arrays.asList("200", "160", "120", "80", "40");
    }

    @Override
    public void drawHintValue(Canvas canvas) {
        super.drawHintValue(canvas);
        if (TextUtils.isEmpty(hintValue)) {
            return;
        }
        // Records mode nulls the sample list, so this return also keeps date-style hints such as
        // "75bpm 2024-..." away from the minute parse below.
        if (listHeartRateInfo == null || listHeartRateInfo.isEmpty()) {
            return;
        }
        // For "72bpm 13:05" this yields heartRate 72 and minute 13*60+5 = 785.
        int heartRate = Integer.parseInt(hintValue.split(" ")[0].replace("bpm", ""));
        String time = hintValue.split(" ")[1];
        int minute = Integer.parseInt(time.split(":")[0]) * 60 + Integer.parseInt(time.split(":")[1]);
        // The dot sits in the centre of its minute slot: startDrawX + 785.5 * heartRateWidth.
        float value = startDrawX + minute * heartRateWidth + heartRateWidth / 2;
        canvas.drawCircle(value, valueToY(heartRate), getResources().getDimension(R.dimen.dp_3), heartRatePaint);
    }

    /**
     * 绘制内容区域
     */
    @Override
    public void drawContent(Canvas canvas) {
        if (listHeartRateInfo != null && !listHeartRateInfo.isEmpty()) {
            if (listHeartRateInfo.size() == 1) {//只有一个点的时候不能绘制填充色 那就只绘制一个点
                HeartRateInfo info1 = listHeartRateInfo.get(0);
                drawPoint(canvas, info1.getHeartRate(), info1.getTime());
            } else {
                // Samples are walked in list order and grouped into runs; a gap of 1800 seconds or
                // more ends a run. validTimesIndex counts the points in the current run, and
                // maxHeartRate tracks its peak, which sets the top of the gradient.
                polylinePath.reset();
                float startX = 0;
                float startY = 0;
                int validTimesIndex = 0;
                int maxHeartRate = 0;
                for (int i = 0; i < listHeartRateInfo.size(); i++) {
                    HeartRateInfo info = listHeartRateInfo.get(i);
                    int heartRate = info.getHeartRate();
                    int time = info.getTime();
                    int minuteTime = toMinuteOfDay(time);
                    float value = startDrawX + minuteTime * heartRateWidth + heartRateWidth / 2;
                    float valueY = valueToY(heartRate);//求y值
                    if (i == 0) {
                        polylinePath.moveTo(value, valueY);
                        startX = value;
                        startY = valueY;
                    } else {
                        HeartRateInfo info2 = listHeartRateInfo.get(i - 1);
                        int previousTime = info2.getTime();
                        if ((time - previousTime) < 30 * 60) {//两个时间点小于30分钟，连接两个点
                            polylinePath.lineTo(value, valueY);
                        } else {//绘制填充色,绘制折线
                            if (validTimesIndex > 1) {// > 1 才绘制填充色,否则直接绘制一个点
                                drawFilledSegment(canvas, startX, startY, previousTime, maxHeartRate);
                            } else {
                                drawPoint(canvas, info2.getHeartRate(), previousTime);
                            }
                            // drawFilledSegment has already swapped in a fresh path, so this
                            // moveTo starts the next run on a clean path.
                            polylinePath.moveTo(value, valueY);
                            validTimesIndex = 0;
                            maxHeartRate = 0;
                            startX = value;
                            startY = valueY;
                        }
                    }
                    // The counter is bumped after any reset, so a new run starts at 1 and counts
                    // the point that opened it.
                    validTimesIndex++;
                    if (heartRate > maxHeartRate) {
                        maxHeartRate = heartRate;
                    }
                }
                //最后一个点
                HeartRateInfo lastInfo = listHeartRateInfo.get(listHeartRateInfo.size() - 1);
                int lastHeartRate = lastInfo.getHeartRate();
                int lastTime = lastInfo.getTime();
                if (validTimesIndex > 1) {// > 1 才绘制填充色
                    drawFilledSegment(canvas, startX, startY, lastTime, maxHeartRate);
                } else {
                    drawPoint(canvas, lastHeartRate, lastTime);
                }
            }
        }
        if (listHeartRateRecord != null && !listHeartRateRecord.isEmpty()) {
            for (int i = 0; i < listHeartRateRecord.size(); i++) {
                HeartRateRecord record = listHeartRateRecord.get(i);
                int heartRate = record.getAvgHeartRate();
                String time = record.getTime();
                int n;//第几个位置
                // A range longer than 7 days means month mode, with day of month 1..31 as the
                // position; otherwise day of week is used. Subtracting 1 makes the slot
                // zero-based.
                if (getDayNumber() > 7) {//月
                    n = DateUtils.getDayOfMonth(time, "yyyy-MM-dd");
                } else {
                    n = DateUtils.getDayOfWeek(time, "yyyy-MM-dd");
                }
                n = n - 1;

                // With a 10 px bar and a 105 px gap, slot 2 starts 230 px right of startDrawX.
                float left = startDrawX + n * (heartRateSize + heartRateIntervalSize);
                float top = valueToY(heartRate);
                // Each bar spans from the value's y down to the baseline, with a corner radius
                // equal to the bar width.
                canvas.drawRoundRect(left, top, left + heartRateSize, endDrawY, heartRateSize, heartRateSize, heartRatePaint);
            }
        }
    }

    /**
     * Marks a run with a single sample as a dot of 1dp radius, because one point cannot enclose a
     * fill.
     */
    public final void drawPoint(Canvas canvas, int heartRate, int time) {
        int minuteTime = toMinuteOfDay(time);
        float value = startDrawX + minuteTime * heartRateWidth + heartRateWidth / 2;
        float dp1 = getResources().getDimension(R.dimen.dp_1);
        canvas.drawCircle(value, valueToY(heartRate), dp1, heartRatePaint);
    }

    /**
     * time is in epoch seconds and is scaled to milliseconds for formatting; a formatted 13:05
     * returns 785.
     */
    public final int toMinuteOfDay(int time) {
        int hour = Integer.parseInt(DateUtils.formatTime(time * 1000L, "HH"));
        int minute = Integer.parseInt(DateUtils.formatTime(time * 1000L, "mm"));
        return hour * 60 + minute;
    }

    /**
     * Maps linearly so that the top label (200) lands on startDrawY and the bottom label (40) on
     * endDrawY. With a 320 px span each bpm takes 2 px, and 120 bpm lands 160 px below startDrawY.
     * Values outside 40..200 fall outside the plot.
     */
    public final float valueToY(int value) {
        float scale = (endDrawY - startDrawY) / (Integer.parseInt(getOrdinateText().get(0)) - Integer.parseInt(getOrdinateText().get(getOrdinateText().size() - 1)));
        return startDrawY + (Integer.parseInt(getOrdinateText().get(0)) - value) * scale;
    }

    /**
     * 绘制填充色、折线
     */
    public final void drawFilledSegment(Canvas canvas, float startX, float startY, int previousTime, int maxHeartRate) {
        int previousMinute = toMinuteOfDay(previousTime);
        float previousX = startDrawX + previousMinute * heartRateWidth + heartRateWidth / 2;
        canvas.drawPath(polylinePath, polylinePaint);//1-绘制折线
        polylinePath.lineTo(previousX, endDrawY);//2-绘制填充色
        polylinePath.lineTo(startX, endDrawY);
        polylinePath.lineTo(startX, startY);
        float maxY = valueToY(maxHeartRate);
        LinearGradient linearGradient = new LinearGradient(startX, maxY, previousX, endDrawY, fillingColorStart, fillingColorEnd, Shader.TileMode.CLAMP);
        fillingColorPaint.setShader(linearGradient);
        canvas.drawPath(polylinePath, fillingColorPaint);
        polylinePath = new Path();
    }

    /**
     * 显示一周心率
     */
    public void setRecordsForWeek(List<HeartRateRecord> list, String startDate, String endDate) {
        // Seven bars take six gaps: a 700 px width with 10 px bars gives gaps of (700-70)/6 = 105
        // px. startDrawX and endDrawX must already be measured.
        heartRateIntervalSize = (endDrawX - startDrawX - heartRateSize * 7) / 6;
        setDateRange(startDate, endDate);
        setHeartRateRecord(list);
        postInvalidate();
    }

    /**
     * 显示一月心率
     */
    public void setRecordsForMonth(List<HeartRateRecord> list, String year) {
        int dayNumber = DateUtils.getLastDayOfMonth(year, "yyyy-MM");
        // A month of dayNumber bars takes dayNumber-1 gaps, so a 30-day month has 29; year is a
        // "yyyy-MM" string.
        heartRateIntervalSize = (endDrawX - startDrawX - heartRateSize * dayNumber) / (dayNumber - 1);
        setAbscissaText(year);
        setHeartRateRecord(list);
        postInvalidate();
    }

    /**
     * A null list becomes empty, so onTouchEvent exits early. Callers set the date range before
     * this, because slot choice depends on getDayNumber.
     */
    private void setHeartRateRecord(List<HeartRateRecord> recordList) {
        if (recordList == null) {
            recordList = new ArrayList<>();
        }
        listHeartRateRecord = recordList;
        listHeartRateInfo = null;

        listHistogramIndex = new ArrayList<>();
        for (HeartRateRecord record : recordList) {
            String time = record.getTime();
            int n;//第几个位置
            if (getDayNumber() > 7) {//月
                n = DateUtils.getDayOfMonth(time, "yyyy-MM-dd");
            } else {
                n = DateUtils.getDayOfWeek(time, "yyyy-MM-dd");
            }
            n = n - 1;
            listHistogramIndex.add(n);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches are consumed even when there is nothing to hint.
        if (listHistogramIndex == null || listHistogramIndex.isEmpty()) {
            return true;
        }
        float touchXNow = event.getX();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // On press the reference point becomes the current x, so diffX starts at 0.
            touchX = touchXNow;
        }
        if (listHeartRateInfo != null && !listHeartRateInfo.isEmpty()) {
            int key = (int) ((touchXNow - startDrawX) / heartRateWidth);
            //手指方向
            float diffX = touchXNow - touchX;
            // A fractional move is pushed one unit away from zero before the int cast, so 0.4
            // becomes 1.4 and then 1, and -0.4 becomes -1.4 and then -1. After this step (int)
            // diffX == 1 holds only for rightward moves greater than 0 and up to 1 px.
            if (Math.abs(diffX) % 1f > 0) {
                if (diffX < 0) {
                    diffX = --diffX;
                } else {
                    diffX = ++diffX;
                }
            }
            int temp = 5;
            int oKey;
            // On a tiny rightward move, if the finger is within 3 minutes of the minute already
            // hinted, key snaps to that minute and the forward search shrinks to 3 steps.
            if ((int) diffX == 1 && !TextUtils.isEmpty(hintValue)) {
                String time = hintValue.split(" ")[1];
                int now = Integer.parseInt(time.split(":")[0]) * 60 + Integer.parseInt(time.split(":")[1]);
                if (Math.abs(key - now) <= (temp - 2)) {
                    key = now;
                    temp = temp - 2;
                }
            } else {
                // Otherwise every minute slot between the previous x and the current x is scanned,
                // and each sample found becomes the hint, so the last one found wins and a fast
                // swipe does not skip samples.
                int preKey = (int) ((touchX - startDrawX) / heartRateWidth);
                for (int i = preKey > key ? key : preKey; i < (preKey > key ? preKey : key); i++) {
                    oKey = listHistogramIndex.indexOf(i);
                    if (oKey == -1) {
                        continue;
                    }
                    HeartRateInfo hintValueInfo = listHeartRateInfo.get(oKey);
                    String time = DateUtils.formatTime(hintValueInfo.getTime() * 1000L, "HH:mm");
                    int hintHeartRate = hintValueInfo.getHeartRate();
                    String hintValueContent = hintHeartRate + "bpm " + time;
                    hintValueCenteredX = startDrawX + i * heartRateWidth + heartRateWidth / 2;
                    hintValueCenteredY = valueToY(hintHeartRate);
                    hintValue = hintValueContent;
                    postInvalidate();
                }
            }

            oKey = -1;
            // The search steps key one minute per pass, leftward when diffX < 0 and rightward
            // otherwise, for up to temp steps. The starting slot itself is never checked: from key
            // 600 moving right with temp 5, slots 601..605 are tried.
            for (int i = 1; i <= temp; i++) {
                if (diffX < 0) {
                    key--;
                } else {
                    key++;
                }
                oKey = listHistogramIndex.indexOf(key);
                if (oKey != -1) {
                    break;
                }
            }
            if (oKey != -1) {
                HeartRateInfo hintValueInfo = listHeartRateInfo.get(oKey);
                String time = DateUtils.formatTime(hintValueInfo.getTime() * 1000L, "HH:mm");
                int hintHeartRate = hintValueInfo.getHeartRate();
                String hintValueContent = hintHeartRate + "bpm " + time;
                hintValueCenteredX = startDrawX + key * heartRateWidth + heartRateWidth / 2;
                hintValueCenteredY = valueToY(hintHeartRate);
                // An unchanged hint returns here, which skips the redraw and also leaves touchX
                // unupdated, so the next move is measured from the older position.
                if (hintValueContent.equals(hintValue)) {
                    return true;
                }
                hintValue = hintValueContent;
                postInvalidate();
            }
            touchX = touchXNow;
        }

        if (listHeartRateRecord != null && !listHeartRateRecord.isEmpty()) {
            // Each bar owns its width plus the gap after it. With a 10 px bar and a 105 px gap, an
            // offset of 250 px gives slot 2, so a touch in a gap selects the bar to its left.
            int key = (int) ((touchXNow - startDrawX) / (heartRateSize + heartRateIntervalSize));
            int oKey = listHistogramIndex.indexOf(key);
            if (oKey != -1) {
                HeartRateRecord hintValueInfo = listHeartRateRecord.get(oKey);
                int hintHeartRate = hintValueInfo.getAvgHeartRate();
                String hintValueContent = hintHeartRate + "bpm " + hintValueInfo.getTime();
                // Unlike day mode, this hint text carries the record's date string rather than a
                // clock time.
                hintValueCenteredX = startDrawX + key * (heartRateSize + heartRateIntervalSize) + heartRateSize / 2;
                hintValueCenteredY = valueToY(hintHeartRate);
                if (hintValueContent.equals(hintValue)) {
                    return true;
                }
                hintValue = hintValueContent;
                postInvalidate();
            }
        }
        return true;
    }

    /**
     * A null list becomes empty. Each sample's slot is its minute of day, so two samples in the
     * same minute share a slot and touch lookups reach only the first.
     */
    public void setHeartRateList(List<HeartRateInfo> heartRateList) {
        if (heartRateList == null) {
            heartRateList = new ArrayList<>();
        }
        listHeartRateInfo = heartRateList;
        listHeartRateRecord = null;
        listHistogramIndex = new ArrayList<>();
        for (HeartRateInfo info : heartRateList) {
            int time = info.getTime();
            listHistogramIndex.add(toMinuteOfDay(time));
        }
        resetToDefault();
        postInvalidate();
    }

}
