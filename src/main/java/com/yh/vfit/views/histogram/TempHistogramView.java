/*
 * Draws a body-temperature chart on top of HistogramView in one of two modes: a single day of
 * readings grouped into 48 half-hour slots (setTempInfoList), or one min/max record per day for a
 * week or a month (setRangeRecords, setMonthRecords). Each setter fills listHistogramIndex with
 * one column number per entry of the active data list, in the same order, sets the gap width
 * tempIntervalSize, and requests a redraw. drawContent turns each column number into an x position
 * and each temperature into a y position through temperatureToY. onTouchEvent turns the touch x
 * back into a column number and looks it up in listHistogramIndex to build the hint text.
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
import com.yh.vfit.entity.health.temp.TempInfo;
import com.yh.vfit.entity.health.temp.TempRecord;
import com.yh.vfit.protocol.ProtocolUtils;
import com.yh.vfit.utils.DateUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 体温直方视图
 */

public class TempHistogramView extends HistogramView {

    /**
     * 直方图索引列表
     */
    private List<Integer> listHistogramIndex;
    /**
     * 体温间隔
     */
    private float tempIntervalSize;
    /**
     * 体温点尺寸
     */
    private float tempSize;
    /**
     * 体温点颜色
     */
    private int tempColor;
    /**
     * 体温属性
     */
    private Paint tempPaint;
    /**
     * 体温列表
     */
    private List<TempInfo> listTempInfo;
    /**
     * Per-day records, kept in the same order as listHistogramIndex; each setter nulls whichever
     * of listTempInfo and listTempRecord it does not fill, and onMeasure checks this field to
     * decide which mode is active.
     */
    private List<TempRecord> listTempRecord;

    /**
     * Passed to ProtocolUtils.formatTemperature; 0 shows the ℃ symbol in hints and any other value
     * shows ℉.
     */
    private int tempUnit;

    public TempHistogramView(Context context) {
        this(context, null);
    }

    public TempHistogramView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TempHistogramView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Null becomes an empty list. The column is the day of the month minus 1 when getDayNumber()
     * is above 7 (the 1st maps to 0), otherwise the day of the week minus 1, so getDayNumber()
     * must already describe the new range when this runs, as both callers arrange.
     */
    private void setTempRecord(List<TempRecord> records) {
        if (records == null)
            records = new ArrayList<>();
        listHistogramIndex = new ArrayList<>();
        listTempRecord = records;
        listTempInfo = null;
        for (TempRecord tempRecord : records) {
            String dateStr = tempRecord.getTime();
            int number;
            //大于7天说明为月份曲线的状态
            if (getDayNumber() > 7) {
                number = DateUtils.getDayOfMonth(dateStr, "yyyy-MM-dd") - 1;
            } else {
                number = DateUtils.getDayOfWeek(dateStr, "yyyy-MM-dd") - 1;
            }
            listHistogramIndex.add(number);
        }

    }


    /**
     * 初始化属性
     */
    @Override
    public void initPaints() {
        // tempColor is only the starting colour; drawContent sets the paint colour again before
        // each shape.
        super.initPaints();
        //初始化
        tempPaint = new Paint();
        tempPaint.setAntiAlias(true);
        tempPaint.setStyle(Paint.Style.FILL);
        tempPaint.setColor(tempColor);
    }

    /**
     * 初始化尺寸
     */
    @Override
    public void initDimensions() {
        // tempColor must be assigned here for initPaints to give tempPaint a real starting colour
        // rather than 0.
        tempColor = getResources().getColor(R.color.color_1472FF);
        tempSize = getResources().getDimension(R.dimen.dp_3);
        super.initDimensions();
    }

    @Override
    public List<String> getOrdinateText() {
        List<String> listText = new ArrayList<>();
        // Labels run top to bottom, 42, 40, 38, 36, 34 degrees, matching the 3400–4200 span used
        // by temperatureToY.
        for (int i = 4; i >= 0; i--) {
            listText.add(ProtocolUtils.formatTemperature(34 + 2 * i, tempUnit));
        }
        return listText;
    }


    /**
     * Both branches share the column pitch tempSize + tempIntervalSize; only the branch for the
     * mode whose list is non-null draws anything.
     */
    @Override
    public void drawContent(Canvas canvas) {
        //绘制体温点
        final float halfSize = tempSize / 2;

        if (listTempInfo != null && !listTempInfo.isEmpty()) {
            for (TempInfo info : listTempInfo) {
                // Temperatures are integers in hundredths of a degree (3500 is 35.00), and the
                // time is in seconds, hence the ×1000 to get milliseconds.
                int temp = info.getBodyTemp();
                long timestamp = info.getTime() * 1000L;
                //计算第几个点
                int index = Integer.parseInt(DateUtils.formatTime(timestamp, "HH")) * 2 + (Integer.parseInt(DateUtils.formatTime(timestamp, "mm")) < 30 ? 0 : 1);
                // Three colour bands: below 3500, 3500 to 3719, and 3720 or above.
                if (temp < 3500) {
                    tempPaint.setColor(getResources().getColor(R.color.color_FF5234));
                } else if (temp < 3720) {
                    tempPaint.setColor(getResources().getColor(R.color.color_FFAD9F));
                } else {
                    tempPaint.setColor(getResources().getColor(R.color.color_FFDB34));
                }

                // Left edge of the slot plus half the dot size gives the dot centre; when the hint
                // x falls within that dot's width, the radius doubles to tempSize to mark the
                // selection.
                float startX = startDrawX + (tempSize + tempIntervalSize) * index + halfSize;
                float centerY = temperatureToY(temp);
                if (hintValueCenteredX >= startX - halfSize && hintValueCenteredX <= startX + halfSize) {
                    canvas.drawCircle(startX, centerY, tempSize, tempPaint);
                } else {
                    canvas.drawCircle(startX, centerY, halfSize, tempPaint);
                }
            }
        }
        if (listTempRecord != null && !listTempRecord.isEmpty()) {
            for (TempRecord record : listTempRecord) {
                String dateStr = record.getTime();
                int maxTemp = record.getMaxBodyTemp();
                int minTemp = record.getMinBodyTemp();
                int number;
                //大于7天说明为月份曲线的状态
                if (getDayNumber() > 7) {
                    // Same column rule as setTempRecord, so each record lands in the column that
                    // onTouchEvent will look up.
                    number = DateUtils.getDayOfMonth(dateStr, "yyyy-MM-dd") - 1;
                } else {
                    number = DateUtils.getDayOfWeek(dateStr, "yyyy-MM-dd") - 1;
                }

                List<TempInfo> listTemps = record.getListTemp();


                // A record with exactly one reading, or with a spread of at most 40 (0.40
                // degrees), is drawn as a dot; with one reading, that reading replaces the max.
                if ((listTemps != null && listTemps.size() == 1) || maxTemp - minTemp <= 40) {
                    if (listTemps != null && listTemps.size() == 1) {
                        maxTemp = listTemps.get(0).getBodyTemp();
                    }

                    if (maxTemp < 3500) {
                        tempPaint.setColor(getResources().getColor(R.color.color_FF5234));
                    } else if (maxTemp < 3720) {
                        tempPaint.setColor(getResources().getColor(R.color.color_FFAD9F));
                    } else {
                        tempPaint.setColor(getResources().getColor(R.color.color_FFDB34));
                    }

                    float startX = startDrawX + (tempSize + tempIntervalSize) * number + halfSize;
                    float centerY = temperatureToY(maxTemp);
                    if (hintValueCenteredX >= startX - halfSize && hintValueCenteredX <= startX + halfSize) {
                        canvas.drawCircle(startX, centerY, tempSize, tempPaint);
                    } else {
                        canvas.drawCircle(startX, centerY, halfSize, tempPaint);
                    }
                } else {
                    //两端圆角，中间方角
                    float startX = startDrawX + (tempSize + tempIntervalSize) * number;
                    float endX = startX + tempSize;
                    float topY = temperatureToY(maxTemp);
                    float bottomY = temperatureToY(minTemp);
                    // These three branches cover records whose min and max fall in the same band,
                    // drawn as one rounded bar.
                    if (maxTemp <= 3500 && minTemp <= 3500) {
                        tempPaint.setColor(getResources().getColor(R.color.color_FF5234));
                        canvas.drawRoundRect(startX, topY, endX, bottomY, halfSize, halfSize, tempPaint);
                    } else if (maxTemp <= 3720 && minTemp > 3500) {
                        //正常
                        tempPaint.setColor(getResources().getColor(R.color.color_FFAD9F));
                        canvas.drawRoundRect(startX, topY, endX, bottomY, halfSize, halfSize, tempPaint);
                    } else if (maxTemp > 3720 && minTemp > 3720) {
                        tempPaint.setColor(getResources().getColor(R.color.color_FFDB34));
                        canvas.drawRoundRect(startX, topY, endX, bottomY, halfSize, halfSize, tempPaint);
                    } else {
                        // Mixed bands are split at 3500 and 3720. For example, max 3800 and min
                        // 3400 gives a yellow top from 3800 to 3720 with rounded top corners, a
                        // pink square middle from 3720 to 3500, and a red bottom from 3500 to 3400
                        // with rounded bottom corners.
                        float thirdY;
                        if (maxTemp <= 3720) {
                            tempPaint.setColor(getResources().getColor(R.color.color_FFAD9F));
                            thirdY = temperatureToY(3500);
                        } else {
                            tempPaint.setColor(getResources().getColor(R.color.color_FFDB34));
                            thirdY = temperatureToY(3720);
                        }
                        Path path1 = createRoundRectPath(startX, topY, endX, thirdY, halfSize, halfSize, 0, 0);
                        canvas.drawPath(path1, tempPaint);

                        float middleY;
                        // The square middle segment exists only when the bar crosses both
                        // boundaries; otherwise the bottom segment starts directly at the top
                        // segment's lower edge.
                        if (maxTemp > 3720 && minTemp < 3500) {
                            tempPaint.setColor(getResources().getColor(R.color.color_FFAD9F));
                            middleY = temperatureToY(3500);
                            canvas.drawRect(startX, thirdY, endX, middleY, tempPaint);
                        } else {
                            middleY = thirdY;
                        }


                        float fourthY;
                        if (minTemp >= 3500) {
                            tempPaint.setColor(getResources().getColor(R.color.color_FFAD9F));
                            fourthY = temperatureToY(minTemp);
                        } else {
                            tempPaint.setColor(getResources().getColor(R.color.color_FF5234));
                            fourthY = temperatureToY(minTemp);
                        }

                        Path path2 = createRoundRectPath(startX, middleY, endX, fourthY, 0, 0, halfSize, halfSize);
                        canvas.drawPath(path2, tempPaint);

                    }

                }

            }

        }


    }

    /**
     * The radii array holds an x/y pair for each corner, clockwise from top-left, which is the
     * eight-value layout Path.addRoundRect expects.
     */
    public Path createRoundRectPath(float left, float top, float right, float bottom, float tlRadius, float trRadius, float brRadius, float blRadius) {
        Path path = new Path();
        float[] radii = {tlRadius, tlRadius, trRadius, trRadius, brRadius, brRadius, blRadius, blRadius};
        path.addRoundRect(left, top, right, bottom, radii, Path.Direction.CW);
        return path;
    }


    /**
     * Linear map with 4200 at startDrawY and 3400 at endDrawY, 800 units across the height; 3800
     * lands exactly halfway, and values outside the range fall above or below the drawing area.
     */
    public final float temperatureToY(int temperature) {
        return startDrawY + (4200 - temperature) * ((endDrawY - startDrawY) / 800F);
    }


    /**
     * Readings are grouped by half-hour slot and averaged. integerMap counts the readings in each
     * slot, and the first reading in a slot is stored as is.
     */
    @SuppressLint("UseSparseArrays")
    public void setTempInfoList(List<TempInfo> listTempInfo, int unit) {
        if (listTempInfo == null) {
            listTempInfo = new ArrayList<>();
        }
        tempUnit = unit;
        listHistogramIndex = new ArrayList<>();
        this.listTempInfo = new ArrayList<>();
        listTempRecord = null;
        Map<Integer, Integer> integerMap = new HashMap<>();
        for (TempInfo info : listTempInfo) {
            int timestamp = info.getTime();
            long time = timestamp * 1000L;
            int index = Integer.parseInt(DateUtils.formatTime(time, "HH")) * 2 + (Integer.parseInt(DateUtils.formatTime(time, "mm")) < 30 ? 0 : 1);

            Integer integer = integerMap.get(index);
            if (integerMap.containsKey(index)) {
                if (integer != null) {
                    integerMap.put(index, integer + 1);
                }
            } else {
                integerMap.put(index, 1);
            }

            int findIndex = listHistogramIndex.indexOf(index);
            //同一时段已有数据则累加，之后取平均值
            if (findIndex == -1) {
                listHistogramIndex.add(index);
                this.listTempInfo.add(info);
            } else {
                // A later reading in an occupied slot replaces the stored entry with a new
                // TempInfo holding the running sum and the latest timestamp.
                TempInfo temp = this.listTempInfo.get(findIndex);
                int tempValue = temp.getBodyTemp() + info.getBodyTemp();
                TempInfo info1 = new TempInfo();
                info1.setTime(timestamp);
                info1.setBodyTemp(tempValue);
                this.listTempInfo.set(findIndex, info1);
            }
        }


        // Divides each sum by its slot count, truncating: readings of 3650 and 3671 sum to 7321,
        // and 7321 / 2 gives 3660.
        for (int i = 0; i < listHistogramIndex.size(); i++) {
            Integer value = integerMap.get(listHistogramIndex.get(i));
            if (value != null) {
                TempInfo tempInfo = this.listTempInfo.get(i);
                int tempValue = tempInfo.getBodyTemp() / value;
                tempInfo.setBodyTemp(tempValue);
                this.listTempInfo.set(i, tempInfo);
            }
        }

        //重新设计间隔尺寸
        tempIntervalSize = (endDrawX - startDrawX - 48 * tempSize) / 47;
        resetToDefault();
        postInvalidate();
    }


    /**
     * The month string is "yyyy-MM"; a 30-day month gives 30 columns and 29 gaps.
     */
    public void setMonthRecords(List<TempRecord> records, String month, int unit) {
        tempUnit = unit;
        int monthNumber = DateUtils.getDaysInMonth(month, "yyyy-MM");
        //重新设计间隔尺寸
        tempIntervalSize = (endDrawX - startDrawX - tempSize * monthNumber) / (monthNumber - 1);
        // setAbscissaText runs before setTempRecord, which reads getDayNumber() to choose between
        // month and week columns.
        setAbscissaText(month);
        setTempRecord(records);
        postInvalidate();
    }

    public void setRangeRecords(List<TempRecord> records, String start, String end, int unit) {
        tempUnit = unit;
        // A week range always uses 7 columns and 6 gaps.
        tempIntervalSize = (endDrawX - startDrawX - tempSize * 7) / 6F;
        setDateRange(start, end);
        setTempRecord(records);
        postInvalidate();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Recomputed after the base measure pass: 48 half-hour slots, or one per day for records.
        int slots = listTempRecord != null ? getDayNumber() : 48;
        // This replaces any gap width a setter computed, using getDayNumber() instead of the month
        // length.
        tempIntervalSize = (endDrawX - startDrawX - slots * tempSize) / (slots - 1);
    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (listHistogramIndex != null && !listHistogramIndex.isEmpty()) {
            float x = event.getX() - startDrawX;
            int number;
            // The column number is the offset divided by the pitch, truncated: with a pitch of 10
            // and an offset of 275 it is 27.
            number = (int) (x / (tempSize + tempIntervalSize));
            int temp = 0;
            String value = "";
            if (listTempInfo != null && !listTempInfo.isEmpty()) {
                int index = listHistogramIndex.indexOf(number);
                if (index != -1) {
                    TempInfo info = listTempInfo.get(index);
                    // In day mode, column 27 gives high 13 and low 1, so the label reads
                    // "13:30-14:00"; column 20 gives "10:00-10:30".
                    int high = number / 2;
                    int low = number % 2;
                    String lowTime = (high < 10 ? "0" + high : high) + ":" + (low == 0 ? "00" : "30");
                    if (low > 0) {
                        high++;
                    }
                    String highTime = (high < 10 ? "0" + high : high) + ":" + (low == 0 ? "30" : "00");
                    temp = info.getBodyTemp();
                    String unitSymbol = tempUnit == 0 ? "℃" : "℉";
                    value = ProtocolUtils.formatTemperature(temp / 100.0, tempUnit) + unitSymbol + " " + lowTime + "-" + highTime;
                }
            }

            if (listTempRecord != null && !listTempRecord.isEmpty()) {
                // Record mode shows a hint only when the touch lands on the bar itself, not in the
                // gap after it; day mode does not check this.
                float subX = x - number * (tempSize + tempIntervalSize);
                if (subX >= 0 && subX <= tempSize) {
                    int index = listHistogramIndex.indexOf(number);
                    if (index != -1) {
                        TempRecord tempRecord = listTempRecord.get(index);
                        int maxTemp = tempRecord.getMaxBodyTemp();
                        int minTemp = tempRecord.getMinBodyTemp();
                        // The max is used as the hint's y anchor in record mode.
                        temp = maxTemp;
                        String unitSymbol = tempUnit == 0 ? "℃" : "℉";
                        value = ProtocolUtils.formatTemperature(minTemp / 100.0, tempUnit) + "-" + ProtocolUtils.formatTemperature(maxTemp / 100.0, tempUnit) + unitSymbol + " " + tempRecord.getTime();
                    }
                }
            }


            if (!TextUtils.isEmpty(value)) {
                //根据字符串校准位置
                hintValueCenteredX = (startDrawX + (tempSize + tempIntervalSize) * number) + tempSize / 2;
                hintValueCenteredY = temperatureToY(temp);
                if (value.equals(hintValue)) {
                    return true;
                }
            } else {
                // With no matching data, the hint x follows the finger and the empty value clears
                // the hint.
                hintValueCenteredX = event.getX();
            }
            hintValue = value;
            return super.onTouchEvent(event);
        }

        // With no data, touches are still consumed so that the base class handling does not run.
        return true;
    }

}
