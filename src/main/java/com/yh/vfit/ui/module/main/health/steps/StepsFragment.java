/*
 * Shows step totals for a day, week or month and draws them in a step histogram. Date navigation
 * comes from SwitchDateFragment: its day, week and month callbacks ask StepsPresenter for data.
 * Results come back through showRecordSummary, which redraws the histogram by week or month from
 * day records, or showDetailSummary, which draws a detail list. initView must run before initData,
 * because initData reads the date text that initView sets to today.
 */
package com.yh.vfit.ui.module.main.health.steps;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.daltatix.vfit.R;
import com.yh.vfit.dialog.PopupWindowDialog;
import com.yh.vfit.entity.health.sport.SportDetails;
import com.yh.vfit.entity.health.sport.SportRecord;
import com.yh.vfit.ui.module.main.health.HealthActivity;
import com.yh.vfit.ui.module.main.health.SwitchDateFragment;
import com.yh.vfit.ui.module.main.health.share.ScreenShot;
import com.yh.vfit.utils.DateUtils;
import com.yh.vfit.views.histogram.StepHistogramView;

import java.util.List;
import java.util.Map;

public class StepsFragment extends SwitchDateFragment<StepsPresenter> implements StepsContract.IStepsView {

    @BindView(R.id.tv_total_data)
    TextView tvTotalData;

    @BindView(R.id.view_step_histogram)
    StepHistogramView view_step_histogram;
    @BindView(R.id.tv_steps_sport_time)
    TextView tvStepsSportTime;
    @BindView(R.id.tv_steps_sport_distance)
    TextView tvStepsSportDistance;
    @BindView(R.id.tv_steps_calorie)
    TextView tvStepsCalorie;
    @BindView(R.id.tv_common_content)
    TextView tvCommonContent;
    @BindView(R.id.tv_sport_time)
    TextView tvSportTime;
    @BindView(R.id.tv_total_sport_distance)
    TextView tvTotalSportDistance;
    @BindView(R.id.tv_total_calories)
    TextView tvTotalCalories;
    @BindView(R.id.tv_switch_date_time)
    TextView tv_switch_date_time;
    @BindView(R.id.tv_common_unit)
    TextView tvCommonUnit;
    /**
     * Set in initView by casting the host activity, which therefore must be a HealthActivity; the
     * date popup is shown on it.
     */
    private HealthActivity healthActivity;

    @NonNull
    @Override
    public String getLogTag() {
        return this.getClass().getSimpleName();
    }

    @Override
    public void initData() {
        // Loads the day shown in the date label, which initView has set to today.
        getPresenter().queryDay(tv_switch_date_time.getText().toString());
        // The first entry of the presenter's date list plus "-01" becomes registerTime; the list
        // must not be empty, since get(0) would throw.
        registerTime = getPresenter().getListDate().get(0) + "-01";
    }

    @NonNull
    @Override
    public View createView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return inflater.inflate(R.layout.fragment_steps, container, false);
    }

    @Override
    public void initView() {
        super.initView();
        healthActivity = (HealthActivity) getActivity();
        String nowDate = DateUtils.formatNow("yyyy-MM-dd");
        tv_switch_date_time.setText(nowDate);
    }


    @Override
    public void onToolbarRightClick(View v) {
        super.onToolbarRightClick(v);
        ScreenShot.shareView(getActivity(), v);
    }

    @Override
    public void showRecordSummary(String steps, String time, String distance, String calorie, List<SportRecord> records) {
        tvTotalData.setText(steps);
        tvCommonUnit.setText(R.string.steps_unit);
        tvStepsSportTime.setText(time);
        // A unit code of 0 selects kilometres; any other value selects miles.
        String unit = getPresenter().getUnit() == 0 ? getString(R.string.unit_km) : getString(R.string.mile);
        tvStepsSportDistance.setText(formatValueWithUnit(distance, unit));
        tvStepsCalorie.setText(formatValueWithUnit(calorie, getString(R.string.unit_kcal)));

        // The histogram is redrawn only in week or month mode; with neither button checked it
        // keeps its current content.
        if (rb_week.isChecked()) {
            view_step_histogram.setWeekData(records, getPeriodStart(), getPeriodEnd());
        }
        if (rb_month.isChecked()) {
            view_step_histogram.setMonthData(records, getDisplayedTime());
        }
    }

    @Override
    public void showDetailSummary(String steps, String time, String distance, String calorie, List<SportDetails> records) {
        tvTotalData.setText(steps);
        tvCommonUnit.setText(R.string.steps_unit);
        tvStepsSportTime.setText(time);
        String unit = getPresenter().getUnit() == 0 ? getString(R.string.unit_km) : getString(R.string.mile);
        tvStepsSportDistance.setText(formatValueWithUnit(distance, unit));
        tvStepsCalorie.setText(formatValueWithUnit(calorie, getString(R.string.unit_kcal)));
        // Here the histogram takes the detail list instead of per-day records.
        view_step_histogram.setSportList(records);


    }

    @Override
    public void onDateTimeClick(View v, String tv_date) {
        List listDate = getPresenter().getListDate();
        Map mapSelectDate = getPresenter().getMapSelectDate();
        // The chosen date comes back through updateDateText, which also reloads that day.
        PopupWindowDialog.showSelectDatePopup(healthActivity, v, tv_date, listDate, mapSelectDate,
                this::updateDateText);
    }

    private void updateDateText(String selectedDate) {
        // Sets the inherited date label first, then queries that day and refreshes its step count.
        tv_time.setText(selectedDate);
        onDayChanged(selectedDate);
    }

    @Override
    public void onDayChanged(String date) {
        getPresenter().queryDay(date);
        getPresenter().refreshStepNumber();

    }

    @Override
    public void onHealthDataChanged() {
        reloadShownPeriod();
    }

    @Override
    public void onMonthChanged(String month) {
        tvCommonContent.setText(R.string.month_total_steps);
        // Expects the month as year and month joined by a hyphen; both parts are parsed as
        // integers, and a non-numeric part throws NumberFormatException.
        String[] split = month.split("-");
        getPresenter().saveGoal(Integer.valueOf(split[0]), Integer.valueOf(split[1]));

    }

    @Override
    public void onWeekChanged(String start, String end) {
        tvCommonContent.setText(R.string.week_total_steps);
        // Week mode relabels the summary rows as totals before the range query runs.
        tvSportTime.setText(R.string.total_sport_time);
        tvTotalSportDistance.setText(R.string.total_sport_distance);
        tvTotalCalories.setText(R.string.total_calories);
        getPresenter().queryDayRange(start, end);
    }

    @Override
    public void showTargetSteps(String targetSteps) {
        // Joins title, number and unit with no separator added.
        tvCommonContent.setText(String.format("%s%s%s", getString(R.string.title_target_steps),
                targetSteps, getString(R.string.steps_unit)));
    }

    /**
     * 给数值添加单位，使单位变小显示
     */
    public final SpannableString formatValueWithUnit(String value, String unit) {
        String combined = value + unit;
        SpannableString spannable = new SpannableString(combined);

        // 缩小单位字体
        int unitSize = getResources().getDimensionPixelSize(R.dimen.sp_12);
        // The unit span starts where the value ends: value "12.5" and unit "km" give "12.5km" and
        // start 4, so characters 4 to 6 are shrunk and characters 0 to 4 are bolded.
        int start = combined.length() - unit.length();
        spannable.setSpan(new AbsoluteSizeSpan(unitSize), start, combined.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 加粗数值部分
        spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, value.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannable;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Forwards teardown to the presenter after the base class has run its own.
        getPresenter().onDestroy();
    }

    @Override
    public StepsPresenter createPresenter() {
        return new StepsPresenter(this);
    }
}
