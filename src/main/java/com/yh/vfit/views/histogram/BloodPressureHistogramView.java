/*
 * Draws blood pressure on the base histogram in one of three modes: 48 half-hour preview slots, a
 * 7-column week, or one column per day of a month. Each public setter stores one data list, sets
 * the other to null, rebuilds listHistogramIndex so entry i gives the column of item i, sets
 * columnCount and the column spacing, then requests a redraw. drawContent maps readings to y with
 * valueToY, and onTouchEvent turns a touch x back into a column, finds the item through
 * listHistogramIndex and sets the hint fields of the base class. Spacing depends on startDrawX and
 * endDrawX, so it is recomputed both in the setters and in onMeasure.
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
import com.yh.vfit.entity.health.pressure.BloodPressureInfo;
import com.yh.vfit.entity.health.pressure.BloodPressureRecord;
import com.yh.vfit.utils.DateUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BloodPressureHistogramView extends HistogramView {

    //画笔
    private Paint bloodPressurePaint, systolicPressurePaint, diastolicPressurePaint;
    /**
     * bloodPressureSize is the column width and bloodPressureIntervalSize the gap between columns,
     * so column n starts at startDrawX + n * (size + interval).
     */
    private float bloodPressureSize, bloodPressureIntervalSize;
    /**
     * After any setter runs, at most one of these two lists is non-null: preview readings or day
     * records.
     */
    private List<BloodPressureInfo> listBloodPressureInfo;
    private List<BloodPressureRecord> listBloodPressureRecord;
    // Column count of the current mode: 48 for the preview, 7 for a week, the day count for a month.
    private int columnCount = 48;


    //月数据时，记录当前日期和有血压数据日期的关系
    private List<Integer> listHistogramIndex;

    public BloodPressureHistogramView(Context context) {
        this(context, null);
    }

    public BloodPressureHistogramView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BloodPressureHistogramView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Indexes day records for week or month mode. getDayNumber() > 7 selects day of month,
     * otherwise day of week; either is made zero-based, so a record on the 15th goes to column 14.
     * A null list becomes empty, so drawing and touching then find nothing.
     */
    private void setBloodPressureRecord(List<BloodPressureRecord> listBloodPressureRecord) {
        if (listBloodPressureRecord == null) {
            listBloodPressureRecord = new ArrayList<>();
        }
        listHistogramIndex = new ArrayList<>();
        this.listBloodPressureRecord = listBloodPressureRecord;
        // Clearing the preview list means drawContent and onTouchEvent read only the records.
        this.listBloodPressureInfo = null;

        for (BloodPressureRecord item : listBloodPressureRecord) {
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

        //画血压 预览数据
        if (listBloodPressureInfo != null && !listBloodPressureInfo.isEmpty()) {
            // Each preview reading is drawn as a capsule from the systolic value down to the
            // diastolic value, in its half-hour slot.
            for (BloodPressureInfo bloodPressureInfo : listBloodPressureInfo) {
                int systolic = bloodPressureInfo.getSystolic();
                int diastolic = bloodPressureInfo.getDiastolic();

                // getTime() is in seconds; multiplying by the long literal 1000L gives
                // milliseconds without int overflow.
                long canonicalTime = bloodPressureInfo.getTime() * 1000L;
                int hours = Integer.parseInt(DateUtils.formatTime(canonicalTime, "HH"));
                int minutes = Integer.parseInt(DateUtils.formatTime(canonicalTime, "mm"));

                //预览数据
                int index = hours * 2 + (minutes < 30 ? 0 : 1);

                // The slot is hours * 2, plus 1 for the second half hour, so 13:45 gives slot 27
                // and x = startDrawX + 27 * (size + interval).
                float left = startDrawX + index * (bloodPressureSize + bloodPressureIntervalSize);
                float top = valueToY(systolic);
                float bottom = valueToY(diastolic);
                // A corner radius equal to the width rounds both ends of the bar.
                canvas.drawRoundRect(left, top, left + bloodPressureSize, bottom, bloodPressureSize, bloodPressureSize, bloodPressurePaint);
            }
        }

        if (listBloodPressureRecord != null && !listBloodPressureRecord.isEmpty()) {
            //血压
            for (BloodPressureRecord bloodPressureRecord : listBloodPressureRecord) {
                String date = bloodPressureRecord.getTime();
                int dayOfMonth;
                if (getDayNumber() > 7) {
                    dayOfMonth = DateUtils.getDayOfMonth(date, "yyyy-MM-dd");//获取日期是当月第几天
                } else {
                    dayOfMonth = DateUtils.getDayOfWeek(date, "yyyy-MM-dd");//获取星期
                }

                // This uses the same day-to-column mapping as setBloodPressureRecord, but
                // recomputes it instead of reading listHistogramIndex.
                int index = dayOfMonth - 1;

                //收缩压
                int systolicMax = bloodPressureRecord.getMaxSystolic();
                int systolicMin = bloodPressureRecord.getMinSystolic();

                //半径
                int radius = getResources().getDimensionPixelSize(R.dimen.dp_2);
                //设置圆角矩形的参数
                float left = startDrawX + index * (bloodPressureSize + bloodPressureIntervalSize);
                float right = left + bloodPressureSize;
                //收缩压
                float top = valueToY(systolicMax);
                float bottom = valueToY(systolicMin);

                // When the range is shorter than the dot diameter (for example, when max equals
                // min and the height is zero), a dp_2 dot is drawn at the midpoint so the reading
                // stays visible.
                if (bottom - top < radius * 2) {
                    canvas.drawCircle(left + bloodPressureSize / 2, (top + bottom) / 2, radius, systolicPressurePaint);
                } else {
                    canvas.drawRoundRect(left, top, right, bottom, bloodPressureSize, bloodPressureSize, systolicPressurePaint);
                }


                //舒张压
                int diastolicMax = bloodPressureRecord.getMaxDiastolic();
                int diastolicMin = bloodPressureRecord.getMinDiastolic();

                // The diastolic range goes in the same column with its own paint and the same dot
                // fallback, drawn after and so over the systolic shape.
                top = valueToY(diastolicMax);
                bottom = valueToY(diastolicMin);

                if (bottom - top < radius * 2) {
                    canvas.drawCircle(left + bloodPressureSize / 2, (top + bottom) / 2, radius, diastolicPressurePaint);
                } else {
                    canvas.drawRoundRect(left, top, right, bottom, bloodPressureSize, bloodPressureSize, diastolicPressurePaint);
                }
            }
        }

    }

    @Override
    public List<String> getOrdinateText() {
        // The labels run from top to bottom and match valueToY: 200 at startDrawY and 40 at
        // endDrawY, in steps of 40.
        return Arrays.asList("200", "160", "120", "80", "40");

    }

    @Override
    public void initPaints() {
        super.initPaints();
        int bloodPressureMax = getResources().getColor(R.color.color_1472FF);//血压
        int systolicPressure = getResources().getColor(R.color.color_FFDB34);//收缩压
        int diastolicPressure = getResources().getColor(R.color.color_7F7DCC44);//舒张压

        // This width is used by every spacing formula and by every x position.
        bloodPressureSize = getResources().getDimension(R.dimen.dp_3);

        //设置画笔
        bloodPressurePaint = new Paint();
        bloodPressurePaint.setAntiAlias(true);
        bloodPressurePaint.setStyle(Paint.Style.FILL);
        bloodPressurePaint.setColor(bloodPressureMax);

        systolicPressurePaint = new Paint();
        systolicPressurePaint.setAntiAlias(true);
        systolicPressurePaint.setStyle(Paint.Style.FILL);
        systolicPressurePaint.setColor(systolicPressure);

        diastolicPressurePaint = new Paint();
        diastolicPressurePaint.setAntiAlias(true);
        diastolicPressurePaint.setStyle(Paint.Style.FILL);
        diastolicPressurePaint.setColor(diastolicPressure);

    }

    //数值转换为 Y 坐标
    public final float valueToY(int value) {
        // A linear map over a span of 160: 200 maps to startDrawY and 40 maps to endDrawY. Values
        // are not clamped, so a reading above 200 lands above startDrawY.
        return startDrawY + ((200 - value) * ((endDrawY - startDrawY) / 160));
    }

    /**
     * 设置月表数据
     *
     * @param list  血压值，若没有数据 list 传入null
     * @param month 月份
     */
    public void setMonthData(List<BloodPressureRecord> list, String month) {
        //获取月的天数
        int dayOfMonth = DateUtils.getDaysInMonth(month, "yyyy-MM");
        // Month mode has one column per day. The spacing below splits the width left after all the
        // columns into dayOfMonth - 1 gaps, so the last column ends at endDrawX.
        columnCount = dayOfMonth;
        //计算 bloodPressureIntervalSize
        bloodPressureIntervalSize = (endDrawX - startDrawX - bloodPressureSize * dayOfMonth) / (dayOfMonth - 1);
        // The axis is set before the records are indexed; setBloodPressureRecord branches on
        // getDayNumber().
        setAbscissaText(month);
        setBloodPressureRecord(list);

        // postInvalidate schedules a redraw and can be called off the UI thread.
        postInvalidate();
    }

    /**
     * 设置每天、周表数据
     *
     * @param list      血压值
     * @param startDate 开始日期
     * @param endDate   结束日期
     */
    public void setWeekData(List<BloodPressureRecord> list, String startDate, String endDate) {
        // Week mode has a fixed 7 columns. The spacing is computed the same way as for a month,
        // with 6 gaps.
        columnCount = 7;
        bloodPressureIntervalSize = (endDrawX - startDrawX - bloodPressureSize * 7) / (7 - 1);
        setDateRange(startDate, endDate);
        setBloodPressureRecord(list);

        postInvalidate();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super runs first so that startDrawX and endDrawX match the new size before the spacing
        // is derived from them.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Measuring recomputes spacing for the column count of the current mode.
        bloodPressureIntervalSize = (endDrawX - startDrawX - bloodPressureSize * columnCount) / (columnCount - 1);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        // With nothing indexed, the touch is consumed and no hint is shown.
        if (listHistogramIndex == null || listHistogramIndex.isEmpty()) {
            return true;
        }
        // The x offset divided by the column pitch, truncated, gives the column. With a pitch of
        // 10, an offset of 47 gives column 4; small negative offsets truncate to 0.
        float value = event.getX() - startDrawX;
        //点击日期
        int date = (int) (value / (bloodPressureSize + bloodPressureIntervalSize));
        String text = "";
        int textValue = 0;

        // In preview mode, date is a half-hour slot. For example, slot 27 gives hours 13 with the
        // half flag 1, which formats as 13:30-14:00.
        if (listBloodPressureInfo != null && !listBloodPressureInfo.isEmpty() && listHistogramIndex.indexOf(date) != -1) {
            int i = listHistogramIndex.indexOf(date);
            BloodPressureInfo bloodPressureInfo = listBloodPressureInfo.get(i);

            int hours = date / 2;
            int minutes = date % 2;

            //时间段
            StringBuilder startTime = new StringBuilder();
            startTime.append(hours < 10 ? ("0" + hours) : hours)
                    .append(":")
                    .append(minutes == 0 ? "00" : "30");


            StringBuilder endTime = new StringBuilder();
            // The pre-increment moves a second-half slot to the next hour, and the appended value
            // uses that updated hour.
            endTime.append((minutes > 0 ? ++hours : hours) < 10 ? ("0" + hours) : hours)
                    .append(":")
                    .append(minutes == 0 ? "30" : "00");

            // The systolic value fixes the vertical position of the hint.
            textValue = bloodPressureInfo.getSystolic();
            text = textValue + "/" + bloodPressureInfo.getDiastolic() + "mmHg " + startTime + "-" + endTime;
        }

        if (listBloodPressureRecord != null && !listBloodPressureRecord.isEmpty()) {
            // In record mode, subtracting the column start leaves the offset inside the column, so
            // a hint appears only over the bar width and not over the gap.
            value -= date * (bloodPressureSize + bloodPressureIntervalSize);
            if (value >= 0 && value <= bloodPressureSize) {

                int i = listHistogramIndex.indexOf(date);
                if (i != -1) {
                    BloodPressureRecord bloodPressureRecord = listBloodPressureRecord.get(i);
                    // The hint is anchored at the top of the systolic range.
                    textValue = bloodPressureRecord.getMaxSystolic();

                    int systolicMax = bloodPressureRecord.getMaxSystolic();
                    int systolicMin = bloodPressureRecord.getMinSystolic();

                    int diastolicMax = bloodPressureRecord.getMaxDiastolic();
                    int diastolicMin = bloodPressureRecord.getMinDiastolic();

                    // The text reads systolic min-max / diastolic min-max mmHg, followed by the
                    // record's date string.
                    text = systolicMin + "-" + systolicMax
                            + " / "
                            + diastolicMin + "-" + diastolicMax
                            + "mmHg "
                            + bloodPressureRecord.getTime();
                }
            }
        }

        if (!TextUtils.isEmpty(text)) {
            // The hint is centred horizontally on the touched column.
            hintValueCenteredX = startDrawX + date * (bloodPressureSize + bloodPressureIntervalSize) + bloodPressureSize / 2;
            hintValueCenteredY = valueToY(textValue);//数据对应的 Y 坐标
            // Repeating the same text returns early, without passing the event to the base class.
            if (text.equals(hintValue))
                return true;
        } else {
            // With no matching data, the hint follows the finger and its text is empty.
            hintValueCenteredX = event.getX();
        }

        hintValue = text;
        return super.onTouchEvent(event);
    }

    /**
     * 设置数据
     *
     * @param listBloodPressureInfoUnsorted 血压值
     */
    @SuppressLint("UseSparseArrays")
    public void setBloodPressureList(List<BloodPressureInfo> listBloodPressureInfoUnsorted) {
        // Buckets readings into 48 half-hour slots, keeping one entry per occupied slot in
        // first-seen order; listHistogramIndex entry i holds the slot of listBloodPressureInfo
        // entry i.
        if (listBloodPressureInfoUnsorted == null) {
            listBloodPressureInfoUnsorted = new ArrayList<>();
        }
        listHistogramIndex = new ArrayList<>();
        listBloodPressureInfo = new ArrayList<>();
        listBloodPressureRecord = null;

        // Counts the readings in each slot, which are used later as the averaging divisors.
        Map<Integer, Integer> map = new HashMap<>();

        for (BloodPressureInfo item : listBloodPressureInfoUnsorted) {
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

            // The first reading in a slot is stored as is. Each later reading replaces the entry
            // with a new object that holds the running sums and this reading's time.
            int i = listHistogramIndex.indexOf(index);
            if (i == -1) {
                listBloodPressureInfo.add(item);
                listHistogramIndex.add(index);
                //去重，同一个元素取平均值
            } else {
                BloodPressureInfo bloodPressureInfo = listBloodPressureInfo.get(i);
                int systolic = bloodPressureInfo.getSystolic() + item.getSystolic();
                int diastolic = bloodPressureInfo.getDiastolic() + item.getDiastolic();
                bloodPressureInfo = new BloodPressureInfo();
                bloodPressureInfo.setTime(measureTime);
                bloodPressureInfo.setSystolic(systolic);
                bloodPressureInfo.setDiastolic(diastolic);
                listBloodPressureInfo.set(i, bloodPressureInfo);
            }
        }

        // Each sum is divided by its slot's count with integer division; for example, 121 and 124
        // give 245 / 2 = 122.
        for (int i = 0; i < listHistogramIndex.size(); i++) {
            Integer integer = map.get(listHistogramIndex.get(i));
            if (integer != null) {
                BloodPressureInfo bloodPressureInfo = listBloodPressureInfo.get(i);
                bloodPressureInfo.setSystolic(bloodPressureInfo.getSystolic() / integer);
                bloodPressureInfo.setDiastolic(bloodPressureInfo.getDiastolic() / integer);
                listBloodPressureInfo.set(i, bloodPressureInfo);
            }
        }


        // Preview mode always uses 48 columns, one for each half hour of the day.
        columnCount = 48;
        bloodPressureIntervalSize = (endDrawX - startDrawX - bloodPressureSize * 48) / (48 - 1);
        resetToDefault();
        postInvalidate();
    }

}
