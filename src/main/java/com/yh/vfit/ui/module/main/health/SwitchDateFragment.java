/*
 * Abstract header fragment for health pages that shows one day, week or month in a label and lets
 * the user step backward or forward with arrows. The checked radio button picks the mode.
 * Switching modes resets the label to the current day, week or month and fires the matching
 * abstract callback, and each allowed arrow step updates the label before calling the same
 * callback. Steps are bounded below by registerTime and above by currentDate, both set in
 * initView. The label text is the state that later steps parse: days use yyyy-MM-dd, months
 * yyyy-MM, and weeks either the this_week string or yyyy.MM.dd-yyyy.MM.dd.
 */
package com.yh.vfit.ui.module.main.health;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltatix.vfit.R;
import com.yh.vfit.ui.base.presenter.BasePresenter;
import com.yh.vfit.ui.base.view.BaseImmersiveFragment;
import com.yh.vfit.utils.DateUtils;

/**
 * 顶部日周月切换
 */
public abstract class SwitchDateFragment<T extends BasePresenter> extends BaseImmersiveFragment<T> implements RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.tv_switch_date_time) protected TextView tv_time;
    @BindView(R.id.rg_day_week_month) protected RadioGroup rg_day_week_month;
    @BindView(R.id.rb_day) protected RadioButton rb_day;
    @BindView(R.id.rb_week) protected RadioButton rb_week;
    @BindView(R.id.rb_month) protected RadioButton rb_month;
    /**
     * Earliest date the arrows may reach, as yyyy-MM-dd. initView sets it to the first day of the
     * current month, and subclasses may replace it.
     */
    protected String registerTime;
    /**
     * Today as yyyy-MM-dd at the moment initView ran. It is the upper bound for forward steps and
     * is not updated afterwards.
     */
    private String currentDate;

    /**
     * Must run before any arrow click, since the bounds used in onClick are assigned only here.
     */
    @Override
    public void initView() {
        rg_day_week_month.setOnCheckedChangeListener(this);

        String month = DateUtils.formatNow("yyyy-MM");
        registerTime = month + "-01";
        String day = DateUtils.formatNow("yyyy-MM-dd");
        currentDate = day;

    }

    /**
     * The label is the only record of the shown period; the methods below parse it rather than
     * keep their own date fields.
     */
    public String getDisplayedTime() {
        return tv_time.getText().toString();
    }


    /**
     * Meant for the week label. this_week maps to day 7 of the current week through
     * formatWithDayOfWeek. Otherwise the part after the dash is taken and its dots are turned into
     * dashes, so yyyy.MM.dd-yyyy.MM.dd yields the end as yyyy-MM-dd.
     */
    public String getPeriodEnd() {
        String timeText = getDisplayedTime();
        String endDate;
        if (timeText.equals(getString(R.string.this_week))) {
            endDate = DateUtils.formatWithDayOfWeek(DateUtils.formatNow("yyyy-MM-dd"), "yyyy-MM-dd", 7);
        } else {
            endDate = timeText.split("-")[1].replace(".", "-");
        }
        return endDate;
    }

    /**
     * Mirror of getPeriodEnd, using day 1 of the current week or the part before the dash.
     */
    public String getPeriodStart() {
        String timeText = getDisplayedTime();
        String startDate;
        if (timeText.equals(getString(R.string.this_week))) {
            startDate = DateUtils.formatWithDayOfWeek(DateUtils.formatNow("yyyy-MM-dd"), "yyyy-MM-dd", 1);
        } else {
            startDate = timeText.split("-")[0].replace(".", "-");
        }
        return startDate;
    }

    /**
     * 刷新数据
     */
    public void reloadShownPeriod() {
        // Re-sends the period already in the label to the callback of the checked mode, without
        // changing the label. The checks are separate ifs, but a RadioGroup keeps at most one
        // button checked.
        String timeText = getDisplayedTime();

        if (rb_day.isChecked()) {
            // 回调过去
            onDayChanged(timeText);
        }
        if (rb_week.isChecked()) {
            String startDate;
            String endDate;
            if (timeText.equals(getString(R.string.this_week))) {
                String currentTime = DateUtils.formatNow("yyyy-MM-dd");
                startDate = DateUtils.formatWithDayOfWeek(currentTime, "yyyy-MM-dd", 1);
                endDate = DateUtils.formatWithDayOfWeek(currentTime, "yyyy-MM-dd", 7);
            } else {
                // Week dates use dots inside and a single dash between them, so splitting on the
                // dash yields exactly start and end. The dots are converted so callbacks receive
                // yyyy-MM-dd.
                String[] dayOfWeeks = timeText.split("-");
                startDate = dayOfWeeks[0];
                endDate = dayOfWeeks[1];
                startDate = startDate.replace(".", "-");
                endDate = endDate.replace(".", "-");
            }

            onWeekChanged(startDate, endDate);
        }
        if (rb_month.isChecked()) {
            onMonthChanged(timeText);
        }
    }

    /**
     * All three views route here. Each mode branch returns early with a toast when the step would
     * leave the registerTime to currentDate range, leaving the label unchanged.
     */
    @OnClick({R.id.tv_switch_date_time, R.id.iv_switch_date_left_day, R.id.iv_switch_date_right_day})
    public void onClick(View v) {
        String timeText = getDisplayedTime();
        switch (v.getId()) {
            case R.id.tv_switch_date_time: // 日历
                // Clicking the label reaches the date picker callback only in day mode; week and
                // month modes ignore it.
                if (rb_day.isChecked()) {
                    onDateTimeClick(v, timeText);
                }

                break;
            case R.id.iv_switch_date_left_day: // left
                if (rb_day.isChecked()) {
                    String beforeDay = DateUtils.formatSubtractDays(timeText, "yyyy-MM-dd", 1);
                    long registerMillis = DateUtils.parseMillisFromFormat(registerTime, "yyyy-MM-dd");
                    long beforeMillis = DateUtils.parseMillisFromFormat(beforeDay, "yyyy-MM-dd");
                    // A step is refused only when the new day is strictly before registerTime, so
                    // the registerTime day itself is reachable.
                    if (registerMillis > beforeMillis) {
                        showShortToastRes(R.string.toast_before_day_no_data);
                        return;
                    }
                    tv_time.setText(beforeDay);

                    // 回调去刷新页面
                    onDayChanged(beforeDay);
                }
                if (rb_week.isChecked()) {
                    // From this_week the step starts at today in dotted form; otherwise it starts
                    // from the beginning of the shown range.
                    String startTime = timeText.equals(getString(R.string.this_week)) ? DateUtils.formatNow("yyyy.MM.dd") : timeText.split("-")[0];

                    // Day 1 and day 7 of the week before startTime, both in yyyy.MM.dd.
                    String newStartDate = DateUtils.formatPreviousWeek(startTime, "yyyy.MM.dd", 1);
                    String newEndDate = DateUtils.formatPreviousWeek(startTime, "yyyy.MM.dd", 7);

                    long registerTimeMillis = DateUtils.parseMillisFromFormat(registerTime, "yyyy-MM-dd");

                    // Moves the new week to today's weekday. If that lands on today, the week is
                    // the current one and the label shows this_week instead of a range.
                    String tempStartTime = DateUtils.formatWithDayOfWeek(newStartDate, "yyyy.MM.dd", DateUtils.getCurrentDayOfWeek());
                    String currentWeekDay = DateUtils.formatNow("yyyy.MM.dd");

                    // The week's end, not its start, is compared, so a week that straddles
                    // registerTime is still allowed.
                    long beforeStartMillis = DateUtils.parseMillisFromFormat(newEndDate, "yyyy.MM.dd");// 结束时间与注册时间比较
                    if (registerTimeMillis > beforeStartMillis) {
                        showShortToastRes(R.string.toast_before_day_no_data);
                        return;
                    }


                    if (tempStartTime.equals(currentWeekDay)) {
                        tv_time.setText(R.string.this_week);
                    } else {
                        tv_time.setText(newStartDate + "-" + newEndDate);
                    }

                    // The label keeps dots, while callbacks get dashes.
                    newStartDate = newStartDate.replace(".", "-");
                    newEndDate = newEndDate.replace(".", "-");
                    // 回调判断加载哪个周的数据
                    onWeekChanged(newStartDate, newEndDate);
                }
                if (rb_month.isChecked()) {
                    String beforeMonth = DateUtils.formatSubtractMonths(timeText, "yyyy-MM", 1);

                    // Only the year and month of registerTime are compared, so the registration
                    // month itself stays reachable.
                    String[] split = registerTime.split("-");
                    String month = split[0] + "-" + split[1];
                    long registerMonth = DateUtils.parseMillisFromFormat(month, "yyyy-MM");// 注册的月份
                    long beforeMillis = DateUtils.parseMillisFromFormat(beforeMonth, "yyyy-MM");
                    if (registerMonth > beforeMillis) {
                        showShortToastRes(R.string.toast_before_day_no_data);
                        return;
                    }

                    tv_time.setText(beforeMonth);

                    // 回调判断加载哪个月的数据
                    onMonthChanged(beforeMonth);
                }

                break;
            case R.id.iv_switch_date_right_day: // right
                if (rb_day.isChecked()) {
                    // Forward day steps stop at currentDate: a day equal to it is allowed, and the
                    // day after it is refused.
                    String afterDay = DateUtils.formatAddDays(timeText, "yyyy-MM-dd", 1);
                    long currentMillis = DateUtils.parseMillisFromFormat(currentDate, "yyyy-MM-dd");

                    long afterMillis = DateUtils.parseMillisFromFormat(afterDay, "yyyy-MM-dd");
                    if (currentMillis < afterMillis) {
                        showShortToastRes(R.string.toast_after_day_not_here);
                        return;
                    }
                    tv_time.setText(afterDay);

                    // 刷新页面
                    onDayChanged(afterDay);
                }
                if (rb_week.isChecked()) {
                    String startTime = timeText.equals(getString(R.string.this_week)) ? DateUtils.formatNow("yyyy.MM.dd") : timeText.split("-")[0];

                    String newStartDate = DateUtils.formatNextWeek(startTime, "yyyy.MM.dd", 1);
                    String newEndDate = DateUtils.formatNextWeek(startTime, "yyyy.MM.dd", 7);

                    long currentTimeMillis = DateUtils.parseMillisFromFormat(currentDate, "yyyy-MM-dd");// 当前时间

                    // The start of the next week is compared with currentDate. A week starting on
                    // or before that day is allowed, so only a wholly future week is refused.
                    long beforeStartMillis = DateUtils.parseMillisFromFormat(newStartDate, "yyyy.MM.dd");// 开始时间与当前时间比较

                    if (currentTimeMillis < beforeStartMillis) {
                        showShortToastRes(R.string.toast_after_week_not_here);
                        return;
                    }

                    // Same this_week test as the backward step, applied after the bound check.
                    String tempStartTime = DateUtils.formatWithDayOfWeek(newStartDate, "yyyy.MM.dd", DateUtils.getCurrentDayOfWeek());
                    String currentWeekDay = DateUtils.formatNow("yyyy.MM.dd");

                    if (tempStartTime.equals(currentWeekDay)) {
                        tv_time.setText(R.string.this_week);
                    } else {
                        tv_time.setText(newStartDate + "-" + newEndDate);
                    }
                    newStartDate = newStartDate.replace(".", "-");
                    newEndDate = newEndDate.replace(".", "-");
                    // 回调判断加载哪个周的数据
                    onWeekChanged(newStartDate, newEndDate);
                }
                if (rb_month.isChecked()) {
                    String afterMonth = DateUtils.formatAddMonths(timeText, "yyyy-MM", 1);

                    // The bound uses the year and month of currentDate, so the month containing it
                    // is the last one reachable.
                    String[] split = currentDate.split("-");
                    String month = split[0] + "-" + split[1];
                    long currentMonthMillis = DateUtils.parseMillisFromFormat(month, "yyyy-MM");// 当前月份
                    long afterMonthMillis = DateUtils.parseMillisFromFormat(afterMonth, "yyyy-MM");
                    if (currentMonthMillis < afterMonthMillis) {
                        showShortToastRes(R.string.toast_after_month_not_here);
                        return;
                    }
                    tv_time.setText(afterMonth);

                    // 判断是否加载这个月的数据
                    onMonthChanged(afterMonth);
                }

                break;
        }
    }

    /**
     * "选择时间"按钮被点击的回调，同时传递按钮，和当前展示的时间
     */
    public abstract void onDateTimeClick(View view, String time);

    /**
     * 当切换年月日后需要得到通知，参数是当前展示的时间字符串
     */
    public abstract void onDayChanged(String timeString);

    /**
     * 当切换日、周后需要得到通知，参数是当前周的开始时间和结束时间
     */
    public abstract void onWeekChanged(String startTimeString, String endTimeString);

    /**
     * 当切换年月后需要得到通知，参数是当前展示的月份
     */
    public abstract void onMonthChanged(String monthString);


    /**
     * 返回到当前日期，this date or week date
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
        // Uses the group's checked id rather than checkId. Each mode resets the label to today,
        // the current week or the current month and fires its callback at once, discarding any
        // period the arrows had reached.
        int checkedRadioButtonId = radioGroup.getCheckedRadioButtonId();
        if (checkedRadioButtonId == R.id.rb_day) {
            rg_day_week_month.setBackgroundResource(R.mipmap.ic_health_day);
            String day = DateUtils.formatNow("yyyy-MM-dd");
            tv_time.setText(day);
            // 刷新页面
            onDayChanged(day);
        } else if (checkedRadioButtonId == R.id.rb_week) {
            rg_day_week_month.setBackgroundResource(R.mipmap.ic_health_week);
            String currentTime = DateUtils.formatNow("yyyy-MM-dd");
            // Week dates here use dashes because they go straight to the callback, while the label
            // shows this_week rather than the range.
            String startDate = DateUtils.formatWithDayOfWeek(currentTime, "yyyy-MM-dd", 1);
            String endDate = DateUtils.formatWithDayOfWeek(currentTime, "yyyy-MM-dd", 7);
            tv_time.setText(R.string.this_week);

            // 刷新界面，第一个参数是开始时间，第二个参数是结束的时间
            onWeekChanged(startDate, endDate);
        } else if (checkedRadioButtonId == R.id.rb_month) {
            rg_day_week_month.setBackgroundResource(R.mipmap.ic_health_month);

            String month = DateUtils.formatNow("yyyy-MM");
            tv_time.setText(month);
            // 这里表示月份
            onMonthChanged(month);

        }

        // 设置点击图标显示
        Drawable drawableRight = null;
        // The arrow icon appears only in day mode, the one mode where onClick reacts to the label.
        // setCompoundDrawables uses the drawable's existing bounds, hence setBounds, and passing
        // null clears the icon in the other modes.
        if (checkedRadioButtonId == R.id.rb_day) {
            drawableRight = getResources().getDrawable(R.mipmap.ic_time_arrow);
            drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
        }

        tv_time.setCompoundDrawables(null, null, drawableRight, null);
    }
}
