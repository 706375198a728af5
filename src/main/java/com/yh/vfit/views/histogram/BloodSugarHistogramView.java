/*
 * Draws blood sugar on the base histogram in three modes: 48 half-hour preview slots, a 7-column
 * week, or one column per day of a month. Values are integers in hundredths of the axis unit:
 * valueToY spans 0 to 1200 under the labels 0 to 12, and hint text divides by 100. Preview
 * readings are averaged per slot and drawn as dots. A day record becomes a dot when it holds
 * exactly one reading, and otherwise a rounded bar from min to max. listHistogramIndex pairs each
 * stored item with its column, and onTouchEvent uses it to find the item under a touch and set the
 * base hint.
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
import com.yh.vfit.entity.health.sugar.BloodSugarInfo;
import com.yh.vfit.entity.health.sugar.BloodSugarRecord;
import com.yh.vfit.utils.DateUtils;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 血糖图表
 */
public class BloodSugarHistogramView extends HistogramView {
    //血糖颜色
    private int bloodSugarColor;
    private Paint bloodSugarPaint;
    /**
     * bloodSugarSize is the column width and also the dot diameter; bloodSugarIntervalSize is the
     * gap between columns.
     */
    private float bloodSugarSize, bloodSugarIntervalSize;
    //当前模式的列数：预览 48，周 7，月为当月天数
    private int slotCount = 48;

    //月数据时，记录当前日期和有血糖数据日期的关系
    private List<Integer> listHistogramIndex;
    private List<BloodSugarRecord> listBloodSugarRecord;
    private List<BloodSugarInfo> listBloodSugarInfo;

    public BloodSugarHistogramView(Context context) {
        this(context, null);
    }

    public BloodSugarHistogramView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BloodSugarHistogramView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Maps each record to a zero-based column: day of month when getDayNumber() > 7, otherwise day
     * of week. A null list becomes empty, and the preview list is cleared.
     */
    private void setBloodSugarRecord(List<BloodSugarRecord> listBloodSugarRecord) {
        if (listBloodSugarRecord == null) {
            listBloodSugarRecord = new ArrayList<>();
        }
        listHistogramIndex = new ArrayList<>();
        this.listBloodSugarRecord = listBloodSugarRecord;
        this.listBloodSugarInfo = null;

        for (BloodSugarRecord item : listBloodSugarRecord) {
            String date = item.getTime();
            int dayOfMonth;
            if (getDayNumber() > 7) {
                dayOfMonth = DateUtils.getDayOfMonth(date, "yyyy-MM-dd");//获取日期是当月第几天
            } else {
                dayOfMonth = DateUtils.getDayOfWeek(date, "yyyy-MM-dd");//获取星期
            }
            listHistogramIndex.add(dayOfMonth - 1);
        }
    }

    @Override
    public void drawContent(Canvas canvas) {
        // A radius of half the column width makes the dots and the rounded bar ends fit the column
        // exactly.
        float radius = bloodSugarSize / 2;

        //预览血糖数据
        if (listBloodSugarInfo != null && !listBloodSugarInfo.isEmpty()) {
            for (BloodSugarInfo bloodSugarInfo : listBloodSugarInfo) {
                int bloodSugar = bloodSugarInfo.getBloodSugar();

                long canonicalTime = bloodSugarInfo.getTime() * 1000L;
                int hours = Integer.parseInt(DateUtils.formatTime(canonicalTime, "HH"));
                int minutes = Integer.parseInt(DateUtils.formatTime(canonicalTime, "mm"));

                //预览数据
                int index = hours * 2 + (minutes < 30 ? 0 : 1);

                float left = startDrawX + index * (bloodSugarSize + bloodSugarIntervalSize);
                float top = valueToY(bloodSugar);

                // The dot is centred in its slot's column at the reading's y.
                float cx = left + radius;
                float cy = top;

                canvas.drawCircle(cx, cy, radius, bloodSugarPaint);
            }
        }

        if (listBloodSugarRecord != null && !listBloodSugarRecord.isEmpty()) {
            //血糖
            for (BloodSugarRecord item : listBloodSugarRecord) {
                String date = item.getTime();
                int dayOfMonth;
                if (getDayNumber() > 7) {
                    dayOfMonth = DateUtils.getDayOfMonth(date, "yyyy-MM-dd");//获取日期是当月第几天
                } else {
                    dayOfMonth = DateUtils.getDayOfWeek(date, "yyyy-MM-dd");//获取星期
                }

                int index = dayOfMonth - 1;
                List<BloodSugarInfo> list = item.getListBloodSugar();

                // Exactly one reading draws a dot. Any other case, including a null or empty list,
                // draws a bar from getMinBloodSugar to getMaxBloodSugar.
                if (list != null && list.size() == 1) {
                    int bloodSugar = list.get(0).getBloodSugar();

                    float cx = startDrawX + index * (bloodSugarSize + bloodSugarIntervalSize) + radius;
                    float cy = valueToY(bloodSugar);

                    canvas.drawCircle(cx, cy, radius, bloodSugarPaint);
                } else {
                    //血糖
                    int bloodSugarMax = item.getMaxBloodSugar();
                    int bloodSugarMin = item.getMinBloodSugar();

                    //设置圆角矩形的参数
                    float left = startDrawX + index * (bloodSugarSize + bloodSugarIntervalSize);

                    float right = left + bloodSugarSize;
                    float top = valueToY(bloodSugarMax);
                    float bottom = valueToY(bloodSugarMin);
                    canvas.drawRoundRect(left, top, right, bottom, radius, radius, bloodSugarPaint);
                }
            }
        }
    }

    @Override
    public List<String> getOrdinateText() {
        // The labels 12 down to 0 match the values 1200 down to 0 in valueToY, in steps of 300.
        return Arrays.asList("12", "9", "6", "3", "0");
    }


    @Override
    public void initPaints() {
        super.initPaints();
        bloodSugarPaint = new Paint();
        bloodSugarPaint.setAntiAlias(true);
        bloodSugarPaint.setStyle(Paint.Style.FILL);
        bloodSugarPaint.setColor(bloodSugarColor);
    }

    @Override
    public void initDimensions() {
        // Colour and size are read before super.initDimensions runs; initPaints uses
        // bloodSugarColor when it builds the paint.
        bloodSugarColor = getResources().getColor(R.color.color_1472FF);
        bloodSugarSize = getResources().getDimension(R.dimen.dp_3);
        super.initDimensions();
    }

    //数值转换为 Y 坐标
    public final float valueToY(int value) {
        // 1200 maps to startDrawY and 0 maps to endDrawY. The 1200f keeps the division in floating
        // point, so 600 lands exactly halfway.
        return startDrawY + ((1200 - value) * ((endDrawY - startDrawY) / 1200f));
    }

    /**
     * 设置月表数据
     *
     * @param list  血糖值，若没有数据 list 传入null
     * @param month 月份
     */
    public void setMonthData(List<BloodSugarRecord> list, String month) {
        //获取月的天数
        int dayOfMonth = DateUtils.getDaysInMonth(month, "yyyy-MM");
        //计算 bloodSugarIntervalSize
        slotCount = dayOfMonth;
        // The width left after dayOfMonth columns is split into dayOfMonth - 1 gaps.
        bloodSugarIntervalSize = (endDrawX - startDrawX - bloodSugarSize * dayOfMonth) / (dayOfMonth - 1);
        setAbscissaText(month);
        setBloodSugarRecord(list);

        postInvalidate();
    }

    /**
     * 设置每天、周表数据
     *
     * @param list      血糖值
     * @param startDate 开始日期
     * @param endDate   结束日期
     */
    public void setWeekData(List<BloodSugarRecord> list, String startDate, String endDate) {
        // Week mode has a fixed 7 columns, with 6 gaps.
        slotCount = 7;
        bloodSugarIntervalSize = (endDrawX - startDrawX - bloodSugarSize * 7) / (7 - 1);
        setDateRange(startDate, endDate);
        setBloodSugarRecord(list);

        postInvalidate();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super runs first so that the drawing bounds match the new size before the spacing is
        // recomputed for slotCount.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Measuring recomputes spacing for the column count of the current mode.
        bloodSugarIntervalSize = (endDrawX - startDrawX - bloodSugarSize * slotCount) / (slotCount - 1);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        // With nothing indexed, the touch is consumed and no hint is shown.
        if (listHistogramIndex == null || listHistogramIndex.isEmpty()) {
            return true;
        }
        // The offset divided by the column pitch, truncated, gives the touched column or slot.
        float value = event.getX() - startDrawX;
        //点击日期
        int date = (int) (value / (bloodSugarSize + bloodSugarIntervalSize));
        String text = "";
        int textValue = 0;

        DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getInstance(Locale.CHINA);// 获取格式化对象
        // "#.#" keeps at most one decimal and drops a trailing zero, so 640 / 100.0 shows as "6.4"
        // and 600 / 100.0 as "6".
        decimalFormat.applyPattern("#.#");// 设置格式

        if (listBloodSugarInfo != null && !listBloodSugarInfo.isEmpty() && listHistogramIndex.indexOf(date) != -1) {
            int i = listHistogramIndex.indexOf(date);
            BloodSugarInfo bloodSugarInfo = listBloodSugarInfo.get(i);

            // The slot splits into an hour and a half-hour flag; slot 27 formats as 13:30-14:00.
            int hours = date / 2;
            int minutes = date % 2;

            //时间段
            StringBuilder startTime = new StringBuilder();
            startTime.append(hours < 10 ? ("0" + hours) : hours)
                    .append(":")
                    .append(minutes == 0 ? "00" : "30");


            StringBuilder endTime = new StringBuilder();
            endTime.append((minutes > 0 ? ++hours : hours) < 10 ? ("0" + hours) : hours)
                    .append(":")
                    .append(minutes == 0 ? "30" : "00");

            textValue = bloodSugarInfo.getBloodSugar();
            // The preview hint shows the averaged value followed by the half-hour range.
            text = decimalFormat.format((textValue / 100.0)) + " " + startTime + "-" + endTime;
        }

        if (listBloodSugarRecord != null && !listBloodSugarRecord.isEmpty()) {
            // Leaves the offset inside the column, so only touches on the bar width produce a
            // record hint.
            value -= date * (bloodSugarSize + bloodSugarIntervalSize);
            if (value >= 0 && value <= bloodSugarSize) {

                int i = listHistogramIndex.indexOf(date);
                if (i != -1) {
                    BloodSugarRecord bloodSugarRecord = listBloodSugarRecord.get(i);
                    // The hint is anchored at the record's maximum, the top of the bar.
                    textValue = bloodSugarRecord.getMaxBloodSugar();
                    text = decimalFormat.format(bloodSugarRecord.getMinBloodSugar() / 100.0) + "-" + decimalFormat.format(textValue / 100.0) + " " + bloodSugarRecord.getTime();
                }
            }
        }

        // The hint is centred on the column; repeating the same text returns early, without
        // passing the event to the base class.
        if (!TextUtils.isEmpty(text)) {
            hintValueCenteredX = startDrawX + date * (bloodSugarSize + bloodSugarIntervalSize) + bloodSugarSize / 2;
            hintValueCenteredY = valueToY(textValue);//数据对应的 Y 坐标
            if (text.equals(hintValue))
                return true;
        } else {
            hintValueCenteredX = event.getX();
        }

        hintValue = text;
        return super.onTouchEvent(event);
    }

    /**
     * 设置数据
     *
     * @param listBloodSugarInfoUnsorted 血糖值
     */
    @SuppressLint("UseSparseArrays")
    public void setBloodSugarList(List<BloodSugarInfo> listBloodSugarInfoUnsorted) {
        // Buckets readings into 48 half-hour slots, one entry per occupied slot in first-seen
        // order, with listHistogramIndex holding each entry's slot.
        if (listBloodSugarInfoUnsorted == null) {
            listBloodSugarInfoUnsorted = new ArrayList<>();
        }
        listHistogramIndex = new ArrayList<>();
        listBloodSugarInfo = new ArrayList<>();
        listBloodSugarRecord = null;

        //计算同一时间段的测量次数
        Map<Integer, Integer> map = new HashMap<>();

        for (BloodSugarInfo item : listBloodSugarInfoUnsorted) {
            int measureTime = item.getTime();
            long canonicalTime = measureTime * 1000L;
            int hours = Integer.parseInt(DateUtils.formatTime(canonicalTime, "HH"));
            int minutes = Integer.parseInt(DateUtils.formatTime(canonicalTime, "mm"));
            //预览数据
            int index = hours * 2 + (minutes < 30 ? 0 : 1);

            if (map.containsKey(index)) {
                Integer count = map.get(index);
                if (count != null) {
                    map.put(index, ++count);
                }
            } else {
                map.put(index, 1);
            }

            // The first reading in a slot is stored as is. Later readings replace the entry with a
            // new object holding the summed value and the latest time.
            int i = listHistogramIndex.indexOf(index);
            //多次测量时，取平均值计算
            if (i == -1) {
                listHistogramIndex.add(index);
                listBloodSugarInfo.add(item);
            } else {
                BloodSugarInfo oldBloodSugarInfo = listBloodSugarInfo.get(i);
                int bloodSugar = oldBloodSugarInfo.getBloodSugar() + item.getBloodSugar();
                BloodSugarInfo bloodSugarInfo = new BloodSugarInfo();
                bloodSugarInfo.setTime(measureTime);
                bloodSugarInfo.setBloodSugar(bloodSugar);
                listBloodSugarInfo.set(i, bloodSugarInfo);
            }
        }

        // Sums are divided by their slot counts with integer division; for example, 560 and 605
        // give 1165 / 2 = 582.
        for (int i = 0; i < listHistogramIndex.size(); i++) {
            Integer integer = map.get(listHistogramIndex.get(i));
            if (integer != null) {
                BloodSugarInfo bloodSugarInfo = listBloodSugarInfo.get(i);
                bloodSugarInfo.setBloodSugar(bloodSugarInfo.getBloodSugar() / integer);
                listBloodSugarInfo.set(i, bloodSugarInfo);
            }
        }


        // Preview mode always uses 48 columns, one for each half hour of the day.
        slotCount = 48;
        bloodSugarIntervalSize = (endDrawX - startDrawX - bloodSugarSize * 48) / (48 - 1);
        resetToDefault();
        postInvalidate();
    }

}
