/*
 * Draws sleep charts in one of two modes inside the plotting area that HistogramView provides. In
 * single-night mode, setSleepList takes SleepInfo stages and draws each one as a rounded
 * horizontal bar in a wake, light or deep band, with its width set by its minutes. In week or
 * month mode, setWeekRecords or setMonthRecords takes SleepRecord days and draws each as a stacked
 * column whose height follows time in bed. Each setter clears the other mode's list, sets the
 * horizontal spacing and posts a redraw. onMeasure recomputes the band positions, drawContent
 * paints, and onTouchEvent maps a touch x back to a stage or day to set the inherited hint text
 * and position.
 */
package com.yh.vfit.views.histogram;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.daltatix.vfit.R;
import com.yh.vfit.entity.health.sleep.SleepInfo;
import com.yh.vfit.entity.health.sleep.SleepRecord;
import com.yh.vfit.utils.DateUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import log.Logger;

public class SleepHistogramView extends HistogramView {
    /**
     * 每分钟睡眠数据占据的宽度，或者柱子之间的间距
     */
    private float sleepIntervalSize;
    /**
     * 绘制睡眠数据的画笔
     */
    private Paint sleepPaint, fillingColorPaint, strokePaint;
    /**
     * 睡眠柱的宽度，边框线宽
     */
    private float sleepSize, strokeSize;
    /**
     * Outline colour, copied into strokePaint when initPaints runs.
     */
    private int strokeColor;
    /**
     * 深睡眠绘制颜色
     */
    private int deepFillingColor;
    /**
     * 浅睡眠绘制颜色
     */
    private int lightFillingColor;
    /**
     * 清醒时期绘制颜色
     */
    private int wakeUpFillingColor;

    /**
     * 睡眠总数据
     */
    private List<SleepRecord> listSleepRecord;
    /**
     * 绘制睡眠的规则索引，如果是月，则为具体天，如果是周，则是星期编号索引
     */
    private List<Integer> listHistogramIndex;

    /**
     * Stages of one night in time order; the last entry serves only as the end time, since each
     * stage ends where the next one starts. setSleepList and setSleepRecord each null the other
     * mode's list.
     */
    private List<SleepInfo> listSleepInfo;
    /**
     * Band edges are computed in onMeasure: wake on top, light in the middle, deep at the bottom.
     */
    private float lightStartY;
    private float lightEndY;
    private float wakeUpStartY;
    private float wakeUpEndY;
    private float deepStartY;
    private float deepEndY;
    /**
     * Margin above the wake band and below the deep band.
     */
    private float sleepTopAndBottomHeight;
    /**
     * Vertical gap between two adjacent bands.
     */
    private float sleepIntervalHeight;
    /**
     * Upper bound for the corner radius of a stage bar; narrower bars use half their width.
     */
    private float maxCorners;


    public SleepHistogramView(Context context) {
        this(context, null);
    }

    public SleepHistogramView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SleepHistogramView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 具体化睡眠数据
     */
    private void setSleepRecord(List<SleepRecord> listSleepRecord) {
        if (listSleepRecord == null) listSleepRecord = new ArrayList<>();
        // Parallel to listSleepRecord: entry i is the column of record i, and onTouchEvent uses
        // indexOf to go from a column back to a record.
        listHistogramIndex = new ArrayList<>();
        this.listSleepRecord = listSleepRecord;
        listSleepInfo = null;
        for (SleepRecord sleepRecord : listSleepRecord) {
            int histogramIndex;
            String time = sleepRecord.getTime();
            // More than seven days means a month chart with one column per day of the month;
            // otherwise the columns follow the day of the week.
            if (getDayNumber() > 7) {
                histogramIndex = DateUtils.getDayOfMonth(time, "yyyy-MM-dd");
            } else {
                histogramIndex = DateUtils.getDayOfWeek(time, "yyyy-MM-dd");
            }
            // 索引编号从0开始，因此要减1
            histogramIndex -= 1;
            listHistogramIndex.add(histogramIndex);
        }
    }

    /**
     * 实现这个方法绘制内页内容
     *
     * @param canvas canvas
     */
    @Override
    public void drawContent(Canvas canvas) {
        // Single-night mode: draws one segment per stage, but not for the final entry.
        if (listSleepInfo != null && !listSleepInfo.isEmpty()) {
            // Stops one short of the end because each stage's end x comes from the next entry's
            // start.
            for (int i = 0; i < listSleepInfo.size() - 1; i++) {
                SleepInfo sleepInfo = listSleepInfo.get(i);
                SleepInfo leftSleepInfo = null;
                if (i > 0) {
                    leftSleepInfo = listSleepInfo.get(i - 1);
                }
                SleepInfo rightSleepInfo = listSleepInfo.get(i + 1);
                // A type 1 stage followed by type 3 is not drawn by itself; the next iteration
                // sees type 1 on its left and stretches its start back to cover it (see
                // drawSleepSegment).
                if (sleepInfo.getSleepType() == 1 && rightSleepInfo.getSleepType() == 3) {
                    continue;
                }
                drawSleepSegment(canvas, i, sleepInfo, leftSleepInfo, rightSleepInfo);
            }
        }
        // Multi-day mode: one column per record, anchored at endDrawY.
        if (listSleepRecord != null && !listSleepRecord.isEmpty()) {
            for (SleepRecord sleepRecord : listSleepRecord) {
                List<SleepInfo> listSleep = sleepRecord.getListSleep();
                // 入睡时间
                int startTime = listSleep.get(0).getStartTime();
                // Time in bed in seconds, from the first stage start to the last entry. Each
                // record needs at least one stage.
                int lengthTime = listSleep.get(listSleep.size() - 1).getStartTime() - startTime;
                // 清醒时间
                int wakeTime = lengthTime - sleepRecord.getSleepTime();
                String time = sleepRecord.getTime();
                int index;
                if (getDayNumber() > 7) {
                    index = DateUtils.getDayOfMonth(time, "yyyy-MM-dd");
                } else {
                    index = DateUtils.getDayOfWeek(time, "yyyy-MM-dd");
                }
                index -= 1;
                // Columns step by width plus gap; e.g. width 9, gap 21 and column 2 give left =
                // startDrawX + 60.
                float left = startDrawX + (sleepSize + sleepIntervalSize) * index,
                        top = durationToY(lengthTime),
                        bottom = endDrawY;
                // Three rounded rects share the same bottom and are painted over each other. The
                // visible result is wake on top, then light, with deep filling whatever remains at
                // the bottom.
                sleepPaint.setColor(wakeUpFillingColor);
                canvas.drawRoundRect(left,
                        top,
                        left + sleepSize,
                        bottom,
                        sleepSize, sleepSize, sleepPaint);
                sleepPaint.setColor(lightFillingColor);

                canvas.drawRoundRect(left,
                        top + durationToHeight(wakeTime),
                        left + sleepSize,
                        bottom,
                        sleepSize, sleepSize, sleepPaint);
                Logger.log(durationToHeight(sleepRecord.getLightSleepTime()));
                // The deep part starts below the wake and light heights, so deep time is never
                // measured directly.
                float l = left,
                        t = top + durationToHeight(wakeTime) + durationToHeight(sleepRecord.getLightSleepTime()),
                        r = left + sleepSize,
                        b = bottom;

                sleepPaint.setColor(deepFillingColor);
                canvas.drawRoundRect(l,
                        t,
                        r,
                        b,
                        sleepSize, sleepSize, sleepPaint);
            }
        }
    }

    /**
     * 初始化画笔
     */
    @Override
    public void initPaints() {
        super.initPaints();
        // Stroke width and colour come from initDimensions; the fill paints get their colour per
        // segment while drawing.
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(strokeColor);
        strokePaint.setStrokeWidth(strokeSize);

        fillingColorPaint = new Paint();
        fillingColorPaint.setAntiAlias(true);
        fillingColorPaint.setStyle(Paint.Style.FILL);
        sleepPaint = new Paint();
        sleepPaint.setAntiAlias(true);
        sleepPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * 设定画笔尺寸，颜色
     */
    @Override
    public void initDimensions() {
        strokeSize = getResources().getDimension(R.dimen.dp_1);
        strokeColor = getResources().getColor(R.color.color_FF5234);
        deepFillingColor = getResources().getColor(R.color.color_1472FF);
        lightFillingColor = getResources().getColor(R.color.color_FF5234);
        wakeUpFillingColor = getResources().getColor(R.color.color_FFDB34);
        sleepSize = getResources().getDimension(R.dimen.dp_3);
        sleepTopAndBottomHeight = getResources().getDimension(R.dimen.dp_15);
        sleepIntervalHeight = getResources().getDimension(R.dimen.dp_10);
        maxCorners = getResources().getDimension(R.dimen.dp_3);

        // Subclass sizes and colours are set before the base class does its own dimension setup.
        super.initDimensions();
    }

    @Override
    public List<String> getOrdinateText() {
        // Labels run from 12 hours down to 0, matching the 12-hour scale of durationToHeight.
        // There are no labels unless record mode is active.
        if(listSleepRecord!=null) return Arrays.asList("12", "9", "6", "3", "0");
        else return null;
    }

    /**
     * Adds the top-left piece of a stage bar, from (l, b) to (r, t); the caller passes the bar's
     * left x, top y, centre x and centre y. A convex rounded corner is used for a wake stage, when
     * there is no left neighbour, or for light next to deep. Otherwise the corner flares upward
     * toward the higher neighbour's band, and a vertical connector line may be drawn from that
     * band down to the bar.
     */
    public final void addLeftCurve(Canvas canvas, Path path, int currentType, int leftType, float l, float t, float r, float b, float maxCorner, boolean drawStroke) {
        if (currentType == 4 || leftType == 0 || ((currentType == 1 || currentType == 3) && leftType == 2)) {
            path.moveTo(l, b);
            path.arcTo(l, t, l + maxCorner * 2, t + maxCorner * 2, 180, 90, false);
            path.lineTo(r, t);
        } else {
            path.moveTo(r, t);
            path.arcTo(l,
                    t - maxCorner * 2,
                    l + maxCorner * 2,
                    t, 90, 90, false);
            path.lineTo(l, b);

            // The connector starts at the bottom edge of the left neighbour's band. For any other
            // neighbour type it stays 0, and nothing is drawn.
            float stroke = 0;
            if (leftType == 1 || leftType == 3) {
                stroke = lightEndY;
            } else if (leftType == 4) {
                stroke = wakeUpEndY;
            }
            if (stroke == 0) return;
            if (drawStroke) {
                canvas.drawLine(l, stroke, l, t + maxCorner, strokePaint);
            }
        }
    }

    /**
     * Although named for the right side, the caller passes the left neighbour's type, the left x
     * and the bottom y, so this shapes the bottom-left corner. It is convex for deep stages, with
     * no neighbour, or for light next to wake. Otherwise it flares downward, with a connector line
     * up from the neighbour's band top.
     */
    public final void addRightCurve(Canvas canvas, Path path, int currentType, int rightType, float l, float t, float r, float b, float maxCorner, boolean drawStroke) {
        if (currentType == 2 || rightType == 0 || ((currentType == 1 || currentType == 3) && rightType == 4)) {
            path.moveTo(r, t);
            path.arcTo(l,
                    t - maxCorner * 2,
                    l + maxCorner * 2,
                    t, 90, 90, false);
            path.lineTo(l, b);
        } else {
            path.moveTo(l, b);
            path.arcTo(l, t, l + maxCorner * 2, t + maxCorner * 2, 180, 90, false);
            path.lineTo(r, t);

            float stroke = 0;
            if (rightType == 1 || rightType == 3) {
                stroke = lightStartY;
            } else if (rightType == 2) {
                stroke = deepStartY;
            }
            if (stroke == 0) return;
            if (drawStroke) {
                canvas.drawLine(l, stroke, l, t + maxCorner, strokePaint);
            }
        }
    }

    /**
     * Adds the bottom-right piece between (r, t), meaning right x and centre y, and (l, b),
     * meaning centre x and bottom. The corner is convex for deep stages, for the last stage, or
     * for light followed by wake. Otherwise it flares downward toward the lower next band. No
     * connector is drawn here.
     */
    public final void addBottomCurve(Path path, int currentType, int rightType, float r, float b, float l, float t, float maxCorner) {
        if (currentType == 2 || rightType == 0 || ((currentType == 1 || currentType == 3) && rightType == 4)) {
            path.moveTo(r, t);
            path.arcTo(r - maxCorner * 2, b - maxCorner * 2, r, b, 0, 90, false);
            path.lineTo(l, b);
        } else {
            path.moveTo(l, b);
            path.arcTo(r - maxCorner * 2,
                    b,
                    r,
                    b + maxCorner * 2, 270, 90, false);
            path.lineTo(r, t);
        }
    }

    /**
     * Adds the top-right piece between (l, b), meaning centre x and top, and (r, t), meaning right
     * x and centre y. The corner is convex for wake stages, for the last stage, or for light
     * followed by deep. Otherwise it flares upward toward the higher next band.
     */
    public final void addTopCurve(Path path, int currentType, int rightType, float r, float b, float l, float t, float maxCorner) {
        if (currentType == 4 || rightType == 0 || ((currentType == 1 || currentType == 3) && rightType == 2)) {
            path.moveTo(l, b);
            path.arcTo(r - maxCorner * 2,
                    b,
                    r,
                    b + maxCorner * 2, 270, 90, false);
            path.lineTo(r, t);
            Logger.log("sleepEndDrawX:" + r + "---sleepCenterY:" + t);
        } else {
            path.moveTo(r, t);
            path.arcTo(r - maxCorner * 2, b - maxCorner * 2, r, b, 0, 90, false);
            path.lineTo(l, b);
        }
    }

    /**
     * Draws one stage as four corner pieces that meet at the bar's centre: first as an outline,
     * then as a fill.
     */
    public final void drawSleepSegment(Canvas canvas, int index, SleepInfo sleepInfo, SleepInfo leftSleepInfo, SleepInfo rightSleepInfo) {
        int currentSleepType = sleepInfo.getSleepType();
        int leftSleepType = leftSleepInfo == null ? 0 : leftSleepInfo.getSleepType();
        // The last stage drawn (index size-2) is treated as having no right neighbour, because
        // entry i+1 is then only the end marker.
        int rightSleepType = index == listSleepInfo.size() - 2 ? 0 : rightSleepInfo.getSleepType();
        int sleepStartTime = sleepInfo.getStartTime() - listSleepInfo.get(0).getStartTime();
        // Merged light run: the bar starts at the type 1 stage's time and is shaped as if nothing
        // lay to its left.
        if (leftSleepInfo != null && leftSleepInfo.getSleepType() == 1 && sleepInfo.getSleepType() == 3) {
            sleepStartTime = leftSleepInfo.getStartTime() - listSleepInfo.get(0).getStartTime();
            leftSleepType = 0;
        }
        int sleepEndTime = rightSleepInfo.getStartTime() - listSleepInfo.get(0).getStartTime();
        // Seconds are truncated to whole minutes, since sleepIntervalSize is pixels per minute in
        // this mode. E.g. 1800 s to 5400 s gives minutes 30 to 90, and at 2 px per minute x runs
        // from startDrawX+60 to +180.
        int sleepStartHour = sleepStartTime / 60;
        int sleepEndHour = sleepEndTime / 60;

        int sleepLeftDrawX = (int) (startDrawX + sleepStartHour * sleepIntervalSize);
        int sleepRightDrawX = (int) (startDrawX + sleepEndHour * sleepIntervalSize);
        int sleepTopDrawY, sleepBottomDrawY;
        // Type 2 uses the deep band, types 1 and 3 the light band, and type 4 the wake band.
        if (currentSleepType == 2) {
            sleepTopDrawY = (int) deepStartY;
            sleepBottomDrawY = (int) deepEndY;
            fillingColorPaint.setColor(deepFillingColor);
        } else if (currentSleepType == 3 || currentSleepType == 1) {
            sleepTopDrawY = (int) lightStartY;
            sleepBottomDrawY = (int) lightEndY;
            fillingColorPaint.setColor(lightFillingColor);
        } else if (currentSleepType == 4) {
            sleepTopDrawY = (int) wakeUpStartY;
            sleepBottomDrawY = (int) wakeUpEndY;
            fillingColorPaint.setColor(wakeUpFillingColor);
        } else {
            // Any other type gets zero height at y 0, and the fill paint keeps its previous
            // colour.
            sleepTopDrawY = 0;
            sleepBottomDrawY = 0;
        }

        int sleepCenterX = (sleepLeftDrawX + sleepRightDrawX) / 2;
        int sleepCenterY = (sleepTopDrawY + sleepBottomDrawY) / 2;

        // The radius is the smaller of half the width and maxCorners. E.g. a 4 px wide bar gets
        // radius 2, and a 40 px bar gets maxCorners truncated to an int.
        float maxCorner = (sleepRightDrawX - sleepLeftDrawX) / 2 > this.maxCorners ? (int) this.maxCorners : (sleepRightDrawX - sleepLeftDrawX) / 2;

        Path path = new Path();

        // Each corner helper starts its own subpath with moveTo. This pass strokes the outline and
        // also draws the connector lines.
        addLeftCurve(canvas, path, currentSleepType, leftSleepType, sleepLeftDrawX, sleepTopDrawY, sleepCenterX, sleepCenterY, maxCorner, true);
        addTopCurve(path, currentSleepType, rightSleepType, sleepRightDrawX, sleepTopDrawY, sleepCenterX, sleepCenterY, maxCorner);
        addBottomCurve(path, currentSleepType, rightSleepType, sleepRightDrawX, sleepBottomDrawY, sleepCenterX, sleepCenterY, maxCorner);
        addRightCurve(canvas, path, currentSleepType, leftSleepType, sleepLeftDrawX, sleepBottomDrawY, sleepCenterX, sleepCenterY, maxCorner, true);
        canvas.drawPath(path, strokePaint);

        // Fill pass: each piece is closed to the centre so that the four wedges cover the whole
        // bar. drawStroke is false so connectors are not drawn twice, and painting after the
        // outline covers its inner half.
        path.reset();
        addLeftCurve(canvas, path, currentSleepType, leftSleepType, sleepLeftDrawX, sleepTopDrawY, sleepCenterX, sleepCenterY, maxCorner, false);
        path.lineTo(sleepCenterX, sleepCenterY);
        addTopCurve(path, currentSleepType, rightSleepType, sleepRightDrawX, sleepTopDrawY, sleepCenterX, sleepCenterY, maxCorner);
        path.lineTo(sleepCenterX, sleepCenterY);
        addBottomCurve(path, currentSleepType, rightSleepType, sleepRightDrawX, sleepBottomDrawY, sleepCenterX, sleepCenterY, maxCorner);
        path.lineTo(sleepCenterX, sleepCenterY);
        addRightCurve(canvas, path, currentSleepType, leftSleepType, sleepLeftDrawX, sleepBottomDrawY, sleepCenterX, sleepCenterY, maxCorner, false);
        path.lineTo(sleepCenterX, sleepCenterY);
        canvas.drawPath(path, fillingColorPaint);
    }

    /**
     * 将睡眠时间转换成高度
     *
     * @param sleepTime
     */
    public final float durationToHeight(int sleepTime) {
        // The full plot height stands for 12 hours (43200 s). E.g. a height of 432 px gives 0.01
        // px per second, so 8 h (28800 s) is 288 px.
        return sleepTime * ((endDrawY - startDrawY) / (12 * 60 * 60));
    }

    public final float durationToY(int sleepTime) {
        // Measures up from the bottom. Continuing the example with endDrawY 500, 8 h maps to y =
        // 212.
        return startDrawY + (endDrawY - startDrawY - durationToHeight(sleepTime));
    }

    /**
     * Top of the band for a stage type, used as the hint's y; unknown types give 0.
     */
    public final float stageStartY(SleepInfo sleepInfo) {
        int sleepType = sleepInfo.getSleepType();
        float stageStartY = 0;
        if (sleepType == 2) {
            stageStartY = deepStartY;
        } else if (sleepType == 3) {
            stageStartY = lightStartY;
        } else if (sleepType == 1) {
            stageStartY = lightStartY;
        } else if (sleepType == 4) {
            stageStartY = wakeUpStartY;
        }
        return stageStartY;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only single-night mode depends on the measured size. It recomputes pixels per minute
        // (e.g. 960 px over 480 min gives 2) and splits the height into three equal bands.
        if (listSleepInfo != null && !listSleepInfo.isEmpty()) {
            int startTime = listSleepInfo.get(0).getStartTime();
            int endTime = listSleepInfo.get(listSleepInfo.size() - 1).getStartTime();
            int totalTime = (endTime - startTime) / 60;
            sleepIntervalSize = (endDrawX - startDrawX) / totalTime;

            // E.g. a height of 300 with 15 px margins and 10 px gaps leaves 250, so each band is
            // about 83.3 px.
            float noSleepArea = endDrawY - startDrawY - sleepTopAndBottomHeight * 2 - 2 * sleepIntervalHeight;
            float sizePerSleepArea = noSleepArea / 3f;
            wakeUpStartY = startDrawY + sleepTopAndBottomHeight;
            wakeUpEndY = wakeUpStartY + sizePerSleepArea;
            lightStartY = wakeUpEndY + sleepIntervalHeight;
            lightEndY = lightStartY + sizePerSleepArea;
            deepStartY = lightEndY + sleepIntervalHeight;
            deepEndY = deepStartY + sizePerSleepArea;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Logger.log(event.getAction());
        // With nothing plotted, the event is consumed and no hint is set.
        if (listHistogramIndex == null || listHistogramIndex.isEmpty()) {
            return true;
        }
        float drawXOffset = event.getX() - startDrawX;
        String value = "";
        if (listSleepInfo != null && !listSleepInfo.isEmpty()) {
            int startTime = listSleepInfo.get(0).getStartTime();
            // Turns the touch x into a timestamp in whole minutes from the night start; at 2 px
            // per minute, a touch at offset 61 gives start + 1800 s.
            startTime = startTime + ((int) (drawXOffset / sleepIntervalSize)) * 60;
            // In this mode the index list holds the stage start times, so each consecutive pair
            // bounds one stage, and the last entry is only an end.
            for (int i = 0; i < listHistogramIndex.size(); i++) {
                if (i == listHistogramIndex.size() - 1) {
                    break;
                }
                int sleepStartTime = listHistogramIndex.get(i);
                int sleepEndTime = listHistogramIndex.get(i + 1);
                hintValueCenteredX = event.getX();
                // Both ends are inclusive, so a time exactly on a boundary matches the earlier
                // stage.
                if (startTime >= sleepStartTime && startTime <= sleepEndTime) {
                    int lengthTime = sleepEndTime - sleepStartTime;
                    // E.g. 5400 s becomes 1H30M.
                    int sleepHours = lengthTime / 3600;
                    int sleepHoursLeft = lengthTime % 3600;
                    int sleepMinutes = sleepHoursLeft / 60;
                    String startHour = DateUtils.formatTime((long) sleepStartTime * 1000, "HH");
                    String startMinute = DateUtils.formatTime((long) sleepStartTime * 1000, "mm");
                    String endHour = DateUtils.formatTime((long) sleepEndTime * 1000, "HH");
                    String endMinute = DateUtils.formatTime((long) sleepEndTime * 1000, "mm");
                    value = sleepHours + "H" + sleepMinutes + "M " + startHour + ":" + startMinute + "-" + endHour + ":" + endMinute;
                    hintValueCenteredY = stageStartY(listSleepInfo.get(i));
                    break;
                }
            }
        }
        if (listSleepRecord != null && !listSleepRecord.isEmpty()) {
            // Pitch is column width plus gap. With width 9 and gap 21, a touch at offset 65 gives
            // column 2 with remainder 5, a hit; offset 75 leaves 15, which lands in the gap.
            float sleepDrawSize = sleepSize + sleepIntervalSize;
            int index = (int) (drawXOffset / sleepDrawSize);
            // A negative offset truncates to column 0 with a negative remainder, so the check
            // below rejects it.
            drawXOffset = drawXOffset - sleepDrawSize * index;
            // 点击到了有效区域
            if (drawXOffset >= 0 && drawXOffset <= sleepSize) {
                // Columns with no record return -1 and leave the hint empty.
                int valueIndex = listHistogramIndex.indexOf(index);
                if (valueIndex != -1) {
                    SleepRecord sleepRecord = listSleepRecord.get(valueIndex);
                    int sleepTime = sleepRecord.getSleepTime();
                    int hours = sleepTime / 3600;
                    int hoursLeft = sleepTime % 3600;
                    int minute = hoursLeft / 60;
                    value = hours + "h" + minute + "min " + sleepRecord.getTime();
                    List<SleepInfo> listSleep = sleepRecord.getListSleep();
                    int startTime = listSleep.get(0).getStartTime();
                    int endTime = listSleep.get(listSleep.size() - 1).getStartTime();
                    int sleepDuration = endTime - startTime;

                    // The hint sits centred on the column at its top.
                    hintValueCenteredX = startDrawX + sleepDrawSize * index + sleepSize / 2;
                    hintValueCenteredY = durationToY(sleepDuration);
                }
            }
            if (!TextUtils.isEmpty(value)) {
                // If the same column is touched again, the event is consumed before the hint is
                // reassigned or super sees it.
                if (value.equals(hintValue)) {
                    return true;
                }
            } else {
                // On a miss the hint x follows the finger.
                hintValueCenteredX = event.getX();
            }
        }
        hintValue = value;
        // In single-night mode ACTION_UP is consumed here; every other event goes to the base
        // class.
        if(listSleepInfo!=null && !listSleepInfo.isEmpty() && event.getAction()==MotionEvent.ACTION_UP) return true;
        return super.onTouchEvent(event);
    }

    /**
     * 设置月记录
     */
    public void setMonthRecords(List<SleepRecord> listSleepRecord, String dateTime) {
        if (this.listSleepRecord == null) this.listSleepRecord = new ArrayList<>();
        int monthDay = DateUtils.getLastDayOfMonth(dateTime, "yyyy-MM");
        // Leaves room for monthDay columns and monthDay-1 gaps across the width. E.g. width 930,
        // 30 days and columns 9 wide give (930-270)/29 ≈ 22.8.
        sleepIntervalSize = (endDrawX - startDrawX - sleepSize * monthDay) / (monthDay - 1);
        setAbscissaText(dateTime);
        setSleepRecord(listSleepRecord);
        postInvalidate();
    }

    /**
     * 设置周记录
     *
     * @param listSleepRecord 睡眠列表
     * @param beginDate       开始日期
     * @param endDate         结束日期
     */
    public void setWeekRecords(List<SleepRecord> listSleepRecord, String beginDate, String endDate) {
        if (this.listSleepRecord == null) this.listSleepRecord = new ArrayList<>();
        // Seven columns and six gaps; e.g. width 930 with columns 9 wide gives (930-63)/6 = 144.5.
        sleepIntervalSize = (endDrawX - startDrawX - sleepSize * 7) / 6;
        setDateRange(beginDate, endDate);
        setSleepRecord(listSleepRecord);
        postInvalidate();
    }

    public void setSleepList(List<SleepInfo> listSleepInfo) {
        // The axis labels are the localised prefixes, with the HH:mm of the first and last entries
        // appended.
        StringBuilder startTime = new StringBuilder(getResources().getString(R.string.sleep_time));
        StringBuilder endTime = new StringBuilder(getResources().getString(R.string.wake_up_time));
        if (listSleepInfo == null) listSleepInfo = new ArrayList<>();
        else {
            if (listSleepInfo.size() > 0) {
                // 简单处理，不做任何的友好校验
                int start = listSleepInfo.get(0).getStartTime();
                // 转成毫秒
                long startTimestamp = (long) start * 1000;
                String startString = DateUtils.formatTime(startTimestamp, "HH");
                String startMinute = DateUtils.formatTime(startTimestamp, "mm");
                startTime .append(" ").append(startString).append(":").append(startMinute);
                int end = listSleepInfo.get(listSleepInfo.size() - 1).getStartTime();
                long endTimestamp = (long) end * 1000;
                String endMinute = DateUtils.formatTime(endTimestamp, "mm");
                String endString = DateUtils.formatTime(endTimestamp, "HH");
                endTime .append(" ").append(endString).append(":").append(endMinute);
                int totalTime = (end - start) / 60;
                // Pixels per minute across the night; onMeasure recomputes this once the size is
                // known.
                sleepIntervalSize = (endDrawX - startDrawX) / totalTime;
            }
        }
        // Unlike in record mode, the index list holds raw start times here, which onTouchEvent
        // compares against touch times.
        listHistogramIndex = new ArrayList<>();
        this.listSleepInfo = listSleepInfo;
        // Clearing the records switches drawContent, getOrdinateText and onTouchEvent to
        // single-night mode.
        listSleepRecord = null;
        for (SleepInfo sleepInfo : listSleepInfo) {
            listHistogramIndex.add(sleepInfo.getStartTime());
        }
        setAbscissaText(Arrays.asList(startTime.toString(), endTime.toString()));
        postInvalidate();
    }

}
