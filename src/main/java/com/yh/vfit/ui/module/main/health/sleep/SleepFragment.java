/*
 * Fragment for the sleep screen, showing one night's detail in day mode or averages in week and
 * month mode. The date callbacks inherited from SwitchDateFragment call the matching presenter
 * load method. The presenter answers through showSleepDetail or showSleepSummary, which fill the
 * text views and the histogram. initView sets the date label to yesterday before initData loads
 * that day, so the two must run in that order.
 */
package com.yh.vfit.ui.module.main.health.sleep;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;

import com.daltatix.vfit.R;
import com.yh.vfit.dialog.PopupWindowDialog;
import com.yh.vfit.entity.health.sleep.SleepInfo;
import com.yh.vfit.entity.health.sleep.SleepRecord;
import com.yh.vfit.ui.module.main.health.HealthActivity;
import com.yh.vfit.ui.module.main.health.SwitchDateFragment;
import com.yh.vfit.ui.module.main.health.share.ScreenShot;
import com.yh.vfit.utils.DateUtils;
import com.yh.vfit.views.histogram.SleepHistogramView;

import java.util.List;
import java.util.Map;

/**
 * 睡眠页面。
 */
public class SleepFragment extends SwitchDateFragment<SleepPresenter> implements SleepContract.ISleepView {

    @BindView(R.id.nsv_sleep)
    NestedScrollView nsv_sleep;
    @BindView(R.id.view_sleep_histogram)
    SleepHistogramView view_sleep_histogram;
    @BindView(R.id.tv_sleep_hour)
    TextView tvSleepHour;
    @BindView(R.id.tv_sleep_minute)
    TextView tvSleepMinute;
    @BindView(R.id.tv_common_content)
    TextView tvCommonContent;
    @BindView(R.id.tv_sleep_deep_time)
    TextView tvSleepDeepTime;
    @BindView(R.id.tv_sleep_light_time)
    TextView tvSleepLightTime;
    @BindView(R.id.tv_sleep_waking_time)
    TextView tvSleepWakingTime;
    @BindView(R.id.tv_switch_date_time)
    TextView tv_switch_date_time;
    /**
     * Set in initView and used as the host for the date picker popup.
     */
    private HealthActivity healthActivity;

    @Override
    public SleepPresenter createPresenter() {
        return new SleepPresenter(this);
    }

    @NonNull
    @Override
    public String getLogTag() {
        return getClass().getSimpleName();
    }

    @Override
    public void initData() {
        // Depends on initView having already written yesterday's date into tv_switch_date_time.
        getPresenter().loadRecordByDate(tv_switch_date_time.getText().toString());
        // getDateList always returns at least one "yyyy-MM" entry, falling back to the current
        // month, so get(0) has an element. Appending "-01" gives the first day of the oldest
        // month, in the form "yyyy-MM-01".
        registerTime = getPresenter().getDateList().get(0)+"-01";
    }

    @NonNull
    @Override
    public View createView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return inflater.inflate(R.layout.fragment_sleep, container, false);
    }

    @Override
    public void showSleepSummary(String unitHour, String unitMinute, String deepSleep,
                                   String lightSleep, String wake, List<SleepRecord> listAverageRecord) {
        // The number is enlarged and bolded while the unit keeps the default style (see
        // buildValueWithUnit).
        tvSleepHour.setText(buildValueWithUnit(unitHour, getString(R.string.hour)));
        tvSleepMinute.setText(buildValueWithUnit(unitMinute, getString(R.string.minute)));
        tvSleepDeepTime.setText(deepSleep);
        tvSleepLightTime.setText(lightSleep);
        tvSleepWakingTime.setText(buildEmphasisSpan(wake));
        // The histogram mode follows the checked radio button from the superclass. When neither
        // week nor month is checked, the histogram is left unchanged here.
        if (rb_week.isChecked()) {
            String startTime = getPeriodStart();
            String endTime = getPeriodEnd();
            view_sleep_histogram.setWeekRecords(listAverageRecord, startTime, endTime);
        }
        if (rb_month.isChecked()) {
            String time = getDisplayedTime();
            view_sleep_histogram.setMonthRecords(listAverageRecord, time);
        }
    }

    @Override
    public void initView() {
        super.initView();
        // Assumes the host is a HealthActivity; any other host makes this cast throw
        // ClassCastException.
        healthActivity = (HealthActivity) getActivity();
        tvCommonContent.setText(R.string.total_sleep_time);
        String yesterday = DateUtils.formatYesterday("yyyy-MM-dd");
        tv_switch_date_time.setText(yesterday);
    }

    @Override
    public void onToolbarRightClick(View view) {
        super.onToolbarRightClick(view);
        // Shares the full content of the scroll view, not only the part visible on screen.
        ScreenShot.shareView(getActivity(), nsv_sleep);
    }

    @Override
    public void onDateTimeClick(View v, String selectTime) {
        List<String> listDate = getPresenter().getDateList();
        Map<String, List<Integer>> mapSelectDate = getPresenter().getSelectDateMap();
        // The picker gets the month list and the per-month days that have records. The value it
        // returns goes through onDateSelected like a normal day change.
        PopupWindowDialog.showSelectDatePopup(healthActivity, v, selectTime, listDate, mapSelectDate, sleepMonth -> onDateSelected(sleepMonth));
    }

    private void onDateSelected(String time) {
        // Updates the inherited date label first, then reloads data for the chosen day.
        tv_time.setText(time);
        onDayChanged(time);
    }

    @Override
    public void onDayChanged(String time) {
        // Day mode shows a total for one night, while the week and month handlers switch the label
        // to an average.
        tvCommonContent.setText(R.string.total_sleep_time);
        getPresenter().loadRecordByDate(time);
    }

    @Override
    public void onMonthChanged(String period) {
        tvCommonContent.setText(R.string.average_sleep_time);
        // Expects the period to begin "year-month". Fewer than two "-" parts throw
        // ArrayIndexOutOfBoundsException, and non-numeric parts throw NumberFormatException.
        String[] dateSplit = period.split("-");
        int year = Integer.valueOf(dateSplit[0]);
        int month = Integer.valueOf(dateSplit[1]);
        getPresenter().loadRecordsByMonth(year, month);
    }

    @Override
    public void onWeekChanged(String start, String end) {
        tvCommonContent.setText(R.string.average_sleep_time);
        getPresenter().loadRecordsByRange(start, end);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the presenter's pending requests so no callbacks arrive for a destroyed view.
        getPresenter().cancelRequests();
    }

    @Override
    public void showSleepDetail(String hour, String minute, String deepSleep, String lightSleep,
                                String wake, List<SleepInfo> listSleepInfo) {
        tvSleepHour.setText(buildValueWithUnit(hour, getString(R.string.hour)));
        tvSleepMinute.setText(buildValueWithUnit(minute, getString(R.string.minute)));
        tvSleepDeepTime.setText(deepSleep);
        tvSleepLightTime.setText(lightSleep);
        tvSleepWakingTime.setText(buildEmphasisSpan(wake));
        // listSleepInfo is null when no record exists for the selected day.
        view_sleep_histogram.setSleepList(listSleepInfo);
    }

    /**
     * Builds "value unit" and sizes and bolds only the value. For value "7", the text is "7 "
     * followed by the unit, and both spans cover index 0 to 1 only.
     */
    public final Spannable buildValueWithUnit(String value, String unit) {
        String text = value + " " + unit;
        SpannableString spanString = new SpannableString(text);
        AbsoluteSizeSpan spanSize = new AbsoluteSizeSpan(getResources().
                getDimensionPixelSize(R.dimen.sp_36));
        spanString.setSpan(spanSize, 0, value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        StyleSpan headSpan = new StyleSpan(Typeface.BOLD);
        spanString.setSpan(headSpan, 0, value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spanString;
    }

    /**
     * Applies 19sp bold across the whole string. An empty string yields spans of zero length.
     */
    private SpannableString buildEmphasisSpan(String content) {
        SpannableString spannableString = new SpannableString(content);
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(getResources().
                getDimensionPixelSize(R.dimen.sp_19));
        spannableString.setSpan(sizeSpan, 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        StyleSpan headSpan = new StyleSpan(Typeface.BOLD);
        spannableString.setSpan(headSpan, 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}
