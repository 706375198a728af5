/*
 * Draws blood oxygen on a vertical scale from 80% to 100% in two modes. In day mode,
 * setBloodOxygenList averages samples into 48 half-hour slots. In week and month mode,
 * setWeekRecords and setMonthRecords give one min-max bar or dot per day. Each setter clears the
 * other mode's list, fills listHistogramIndex with one slot index per entry of its own list,
 * recomputes the bar spacing from barCount and requests a redraw. drawContent paints whichever
 * list is non-null. onTouchEvent maps the touch x to a slot, looks that slot up in
 * listHistogramIndex and fills hintValue and the hint position before handing the event to the
 * parent.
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

import com.yh.vfit.entity.health.oxygen.BloodOxygenInfo;
import com.yh.vfit.entity.health.oxygen.BloodOxygenRecord;
import com.yh.vfit.utils.DateUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * description ：血氧柱状图，按天显示每半小时的血氧，按周/月显示每天的血氧范围[min,max]
 */
public class BloodOxygenHistogramView extends HistogramView {
    // 血氧画笔
    private Paint bloodOxygenPaint;
    // 血氧柱子宽度
    private float bloodOxygenSize;

    // 血氧柱子横向间距
    private float bloodOxygenIntervalSize;
    /**
     * Day-mode data: one averaged entry per occupied half-hour slot, at the same position as its
     * slot in listHistogramIndex.
     */
    private List<BloodOxygenInfo> listBloodOxygenInfo;
    /**
     * Week/month data: one record per day, also at the same position as its bar index in
     * listHistogramIndex.
     */
    private List<BloodOxygenRecord> listBloodOxygenRecord;
    /**
     * Slot or bar index of each entry in whichever data list is active; onTouchEvent uses indexOf
     * on it to find the entry under the finger.
     */
    private List<Integer> listHistogramIndex;
    // 当前横向柱子数量，默认按一天48个
    private int barCount = 48;
    public BloodOxygenHistogramView(Context context) {
        this(context, null);
    }

    public BloodOxygenHistogramView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BloodOxygenHistogramView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Builds only the per-record bar indexes; drawing recomputes the same index from each record's
     * date.
     */
    private void setBloodOxygenRecord(List<BloodOxygenRecord> realList) {
        if (realList == null) {
            realList = new ArrayList<>();
        }
        listHistogramIndex = new ArrayList<>();
        listBloodOxygenRecord = realList;
        listBloodOxygenInfo = null;
        for (BloodOxygenRecord entity : listBloodOxygenRecord) {
            final String recordTime = entity.getTime();
            // When getDayNumber() exceeds 7 the day of month is used, otherwise the day of week,
            // so a record dated the 15th in month mode lands on index 14.
            final int dayNumber = getDayNumber() > 7
                    ? DateUtils.getDayOfMonth(recordTime, "yyyy-MM-dd")
                    : DateUtils.getDayOfWeek(recordTime, "yyyy-MM-dd");

            // 柱子下标从0开始
            listHistogramIndex.add(dayNumber - 1);
        }
    }

    @Override
    public void drawContent(Canvas canvas) {

        // 绘制当天每半小时的血氧数据, 没数据即不进入循环
        if (listBloodOxygenInfo != null && !listBloodOxygenInfo.isEmpty()) {

            for (BloodOxygenInfo bloodOxygenInfo : listBloodOxygenInfo) {
                final int bloodOxygen = bloodOxygenInfo.getBloodOxygen();
                // Values below 80 fall under the axis and are skipped; 80 to 89 use color_649ef4,
                // 90 and above use color_1472FF.
                if (bloodOxygen >= 80) {
                    if (bloodOxygen < 90) {
                        bloodOxygenPaint.setColor(this.getResources().getColor(com.daltatix.vfit.R.color.color_649ef4));
                    } else {
                        bloodOxygenPaint.setColor(this.getResources().getColor(com.daltatix.vfit.R.color.color_1472FF));
                    }
                } else {
                    continue;
                }

                // Sample time is in seconds; it becomes milliseconds for formatting.
                final long time = bloodOxygenInfo.getTime() * 1000L;
                final int hour = Integer.parseInt(DateUtils.formatTime(time, "HH"));
                final int minute = Integer.parseInt(DateUtils.formatTime(time, "mm"));
                // minute < 30 为0下标，否则为1下标
                final int minuteIndex = minute < 30 ? 0 : 1;
                // 下标左边距即 index * （bloodOxygenSize + bloodOxygenIntervalSize)
                final float left = startDrawX + (bloodOxygenSize + bloodOxygenIntervalSize) * (hour * 2 + minuteIndex);
                final float top = valueToY(bloodOxygen);
                final float right = left + bloodOxygenSize;
                // Bar rises from the 80% baseline (endDrawY) to the value, with a corner radius
                // equal to the full bar width.
                canvas.drawRoundRect(left, top, right, endDrawY, bloodOxygenSize, bloodOxygenSize, bloodOxygenPaint);
            }
        }

        // 按天绘制血氧范围[min,max]
        if (listBloodOxygenRecord != null && !listBloodOxygenRecord.isEmpty()) {
            final float radius = bloodOxygenSize / 2;
            for (BloodOxygenRecord entity : listBloodOxygenRecord) {
                final String recordTime = entity.getTime();
                final int max = entity.getMaxBloodOxygen();
                final int min = entity.getMinBloodOxygen();
                final int dayNumber = getDayNumber() > 7
                        ? DateUtils.getDayOfMonth(recordTime, "yyyy-MM-dd")
                        : DateUtils.getDayOfWeek(recordTime, "yyyy-MM-dd");

                // 柱子下标从0开始
                int index = dayNumber - 1;

                // This local list shadows the field of the same name, which is null in this mode.
                final List<BloodOxygenInfo> listBloodOxygenInfo = entity.getListBloodOxygen();
                // 一个血氧数据绘制圆点 or 血氧数据相差范围<=4绘制圆点
                if ((listBloodOxygenInfo != null && listBloodOxygenInfo.size() == 1) || max - min <= 4) {
                    // The single sample's value is used when there is one, otherwise the day's
                    // max.
                    final int value = (listBloodOxygenInfo != null && listBloodOxygenInfo.size() == 1) ? listBloodOxygenInfo.get(0).getBloodOxygen() : max;
                    if (value >= 80) {
                        if (value < 90) {
                            bloodOxygenPaint.setColor(this.getResources().getColor(com.daltatix.vfit.R.color.color_649ef4));
                        } else {
                            bloodOxygenPaint.setColor(this.getResources().getColor(com.daltatix.vfit.R.color.color_1472FF));
                        }
                    } else {
                        continue;
                    }

                    final float cx = startDrawX + (bloodOxygenSize + bloodOxygenIntervalSize) * index + radius;
                    final float cy = valueToY(value);

                    // 被选中的圆点放大绘制
                    if (hintValueCenteredX >= cx - radius && hintValueCenteredX <= cx + radius) {
                        canvas.drawCircle(cx, cy, bloodOxygenSize, bloodOxygenPaint);
                    } else {
                        canvas.drawCircle(cx, cy, radius, bloodOxygenPaint);
                    }
                } else {
                    // 绘制范围柱子
                    if (max < 80 || min < 80) {
                        continue;
                    } else {
                        final float left = startDrawX + (bloodOxygenSize + bloodOxygenIntervalSize) * index;
                        final float right = left + bloodOxygenSize;
                        final float top = valueToY(max);
                        final float bottom = valueToY(min);

                        // 血氧全部高于或全部低于90, 即不做双色区分的绘制
                        if ((max < 90 && min < 90) || (max >= 90 && min >= 90)) {
                            if (max < 90) {
                                bloodOxygenPaint.setColor(this.getResources().getColor(com.daltatix.vfit.R.color.color_649ef4));
                            } else {
                                bloodOxygenPaint.setColor(this.getResources().getColor(com.daltatix.vfit.R.color.color_1472FF));
                            }

                            canvas.drawRoundRect(left, top, right, bottom, radius, radius, bloodOxygenPaint);
                            continue;
                        }

                        // 以下为血氧min至max包含90这条线时，需绘制90上下两个颜色的绘制逻辑
                        // get双色分界线y值
                        final float nineZeroY = valueToY(90);
                        // 90以上部分只有左上和右上为圆角
                        Path btTopPath = createRoundedPath(left, top, right, nineZeroY, radius, radius, 0, 0);

                        bloodOxygenPaint.setColor(this.getResources().getColor(com.daltatix.vfit.R.color.color_1472FF));
                        canvas.drawPath(btTopPath, bloodOxygenPaint);

                        // 90以下至min部分只有右下和左下为圆角
                        Path btBtmPath = createRoundedPath(left, nineZeroY, right, valueToY(min), 0, 0, radius, radius);

                        bloodOxygenPaint.setColor(this.getResources().getColor(com.daltatix.vfit.R.color.color_649ef4));
                        canvas.drawPath(btBtmPath, bloodOxygenPaint);
                    }
                }
            }
        }
    }

    @Override
    public void initPaints() {
        super.initPaints();
        bloodOxygenPaint = new Paint();
        bloodOxygenPaint.setAntiAlias(true);
        bloodOxygenPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void initDimensions() {
        // Assigned first, so the bar width already holds its value when super.initDimensions()
        // runs.
        bloodOxygenSize = getResources().getDimension(com.daltatix.vfit.R.dimen.dp_3);
        super.initDimensions();
    }

    @Override
    public List<String> getOrdinateText() {
        // Five labels in 5% steps, matching the 20-point range that valueToY spreads over the plot
        // height.
        return Arrays.asList("100%", "95%", "90%", "85%", "80%");
    }

    // 纵轴范围80%~100%，血氧值换算为y坐标
    public final float valueToY(int value) {
        // Each percentage point is one twentieth of the plot height; with startDrawY 0 and
        // endDrawY 200, 95 maps to 0 + 5 * 10 = 50, 100 maps to the top and 80 to the bottom.
        return this.startDrawY + (100 - value) * ((this.endDrawY - this.startDrawY) / 20f);
    }

    /**
     * 创建圆角Path
     *
     * @param left     矩形左边x坐标
     * @param top      矩形顶部y坐标
     * @param right    矩形右边x坐标
     * @param bottom   矩形底部y坐标
     * @param topLeft  左上角x y方向圆角半径
     * @param topRight 右上角x y方向圆角半径
     * @param btnRight 右下角x y方向圆角半径
     * @param btnLeft  左下角x y方向圆角半径
     * @return 圆角矩形Path
     */
    public Path createRoundedPath(float left, float top, float right, float bottom, float topLeft, float topRight, float btnRight, float btnLeft) {
        Path path = new Path();
        // Radii go in x/y pairs clockwise from the top-left corner, so a zero pair gives a square
        // corner.
        path.addRoundRect(left, top, right, bottom, new float[]{topLeft, topLeft, topRight, topRight, btnRight, btnRight, btnLeft, btnLeft}, Path.Direction.CW);
        return path;
    }

    public void setMonthRecords(List<BloodOxygenRecord> realList, String startTime) {
        // Bar count is the number of days in the given month, for example 30, so the spacing is
        // (width - 30 * size) / 29 and the bars exactly fill the width.
        final int numberOfDate = DateUtils.getLastDayOfMonth(startTime, "yyyy-MM");
        barCount = numberOfDate;
        bloodOxygenIntervalSize = (endDrawX - startDrawX - bloodOxygenSize * numberOfDate) / (numberOfDate - 1);
        // Labels are set before the records so that getDayNumber(), read while indexing records,
        // reflects this range.
        setAbscissaText(startTime);
        setBloodOxygenRecord(realList);
        postInvalidate();
    }

    public void setWeekRecords(List<BloodOxygenRecord> realList, String startTime, String endTime) {
        barCount = 7;
        // Seven bars with six gaps between them spread across the drawing width.
        bloodOxygenIntervalSize = (endDrawX - startDrawX - bloodOxygenSize * 7) / 6;

        setDateRange(startTime, endTime);
        setBloodOxygenRecord(realList);
        postInvalidate();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // 按当前柱子数量计算横向间距，默认一天48个柱子
        bloodOxygenIntervalSize = (endDrawX - startDrawX - bloodOxygenSize * barCount) / (barCount - 1);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {

        // 没有数据时点击无效, 不调用super父类
        if (listHistogramIndex == null || listHistogramIndex.isEmpty()) {
            // Consumes the touch without calling the parent, so no hint is shown when there is no
            // data.
            return true;
        }

        final float recycleHalfX = event.getX() - startDrawX;
        // Each slot's pitch is one bar width plus one gap; the cast truncates, so any x within a
        // slot's pitch selects that slot.
        final int index = (int) (recycleHalfX / (bloodOxygenSize + bloodOxygenIntervalSize));
        String info = "";
        int topY = 0;

        if (listBloodOxygenInfo != null && !listBloodOxygenInfo.isEmpty()) {
            final int indexFound = listHistogramIndex.indexOf(index);
            if (indexFound != -1) {
                final BloodOxygenInfo aData = listBloodOxygenInfo.get(indexFound);
                final int bloodOxygen = aData.getBloodOxygen();
                // Decodes the slot back to its half-hour range: index 29 gives "14:30-15:00",
                // index 0 gives "00:00-00:30" and index 47 gives "23:30-24:00".
                final int hour = index / 2;
                final int minute = index % 2;
                final String startMinute = minute == 0 ? "00" : "30";
                final String endMinute = minute == 0 ? "30" : "00";
                final String startTime = (hour < 10 ? ("0" + hour) : hour) + ":" + startMinute;
                final String endTime = (minute == 0 ? (hour < 10 ? ("0" + hour) : hour) : (hour + 1 < 10 ? ("0" + (hour + 1)) : (hour + 1))) + ":" + endMinute;

                info = bloodOxygen + "%" + " " + startTime + "-" + endTime;
                // The hint arrow points at the averaged value's height.
                topY = bloodOxygen;
            }
        }

        if (listBloodOxygenRecord != null && !listBloodOxygenRecord.isEmpty()) {
            // 触摸点落在柱子宽度范围内才算选中
            final float topX = index * (bloodOxygenSize + bloodOxygenIntervalSize);
            final float left = recycleHalfX - topX;
            // A touch in the gap between two day bars selects nothing, unlike day mode, where the
            // whole pitch counts.
            if (left >= 0 && left <= bloodOxygenSize) {
                final int indexFound = listHistogramIndex.indexOf(index);
                if (indexFound != -1) {
                    final BloodOxygenRecord entity = listBloodOxygenRecord.get(indexFound);
                    final int max = entity.getMaxBloodOxygen();
                    final int min = entity.getMinBloodOxygen();

                    // 用于箭头指向Y轴坐标值
                    topY = max;
                    info = min + "%" + "-" + max + "%" + " " + entity.getTime();
                }
            }
        }

        if (!TextUtils.isEmpty(info)) {
            // The hint is centered horizontally on the bar and vertically at topY mapped through
            // valueToY.
            hintValueCenteredX = startDrawX + (bloodOxygenSize + bloodOxygenIntervalSize) * index + bloodOxygenSize / 2;
            hintValueCenteredY = valueToY(topY);
            // 点击到相同的数据时不需要刷新
            if (info.equals(hintValue)) {
                // Re-touching the same entry returns early, without updating hintValue or calling
                // the parent.
                return true;
            }
        } else {
            // With no match the hint follows the finger, and hintValue becomes empty.
            hintValueCenteredX = event.getX();
        }
        hintValue = info;
        return super.onTouchEvent(event);
    }

    @SuppressLint("UseSparseArrays")
    public void setBloodOxygenList(List<BloodOxygenInfo> list) {
        if (list == null) {
            list = new ArrayList<>();
        }
        listHistogramIndex = new ArrayList<>();
        listBloodOxygenInfo = new ArrayList<>();
        listBloodOxygenRecord = null;

        // Counts how many samples fall into each half-hour slot, for the averaging below.
        Map<Integer, Integer> mapRepeat = new HashMap<>();
        for (BloodOxygenInfo aBloodOxygen : list) {
            final int time = aBloodOxygen.getTime();
            final long millis = time * 1000L;
            final int hour = Integer.parseInt(DateUtils.formatTime(millis, "HH"));
            final int minute = Integer.parseInt(DateUtils.formatTime(millis, "mm"));
            // 每半小时一个下标
            final int indexGet = (hour * 2 + (minute < 30 ? 0 : 1));

            if (mapRepeat.containsKey(indexGet)) {
                final Integer integer = mapRepeat.get(indexGet);
                if (integer != null) {
                    mapRepeat.put(indexGet, integer + 1);
                }
            } else {
                mapRepeat.put(indexGet, 1);
            }

            final int indexFound = listHistogramIndex.indexOf(indexGet);
            if (indexFound == -1) {
                listHistogramIndex.add(indexGet);
                listBloodOxygenInfo.add(aBloodOxygen);
            } else {
                // 同一下标的血氧值先累加，之后求平均
                final int currentBloodOxygen = listBloodOxygenInfo.get(indexFound).getBloodOxygen() + aBloodOxygen.getBloodOxygen();
                final BloodOxygenInfo newBloodInfo = new BloodOxygenInfo();
                newBloodInfo.setTime(time);
                newBloodInfo.setBloodOxygen(currentBloodOxygen);
                listBloodOxygenInfo.set(indexFound, newBloodInfo);
            }
        }

        // 按合并的条数求平均值
        for (int i = 0; i < listHistogramIndex.size(); i++) {
            final Integer integer = mapRepeat.get(listHistogramIndex.get(i));
            if (integer != null) {
                final BloodOxygenInfo aData = listBloodOxygenInfo.get(i);
                final int bloodOxygen = aData.getBloodOxygen() / integer;
                aData.setBloodOxygen(bloodOxygen);
                listBloodOxygenInfo.set(i, aData);
            }
        }

        barCount = 48;
        // Day mode always uses 48 slots with 47 gaps across the drawing width.
        bloodOxygenIntervalSize = (endDrawX - startDrawX - bloodOxygenSize * 48) / 47;
        resetToDefault();
        postInvalidate();
    }
}
