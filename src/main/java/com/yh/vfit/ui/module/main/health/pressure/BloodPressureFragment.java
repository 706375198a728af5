/*
 * Blood-pressure screen in day, week or month mode, with the mode switching inherited from
 * SwitchDateFragment. Each mode change resets the labels and visibility for that mode, then asks
 * the presenter to query. The presenter answers through showInfoStatistics for a day or
 * showRecordStatistics for a range. A day shows the readings list and histogram; a range shows
 * only the histogram bars. A single flag tracks whether a measurement is running; button clicks,
 * device sensor events and reconnects all update it. A data sync reloads whatever period is shown.
 */
package com.yh.vfit.ui.module.main.health.pressure;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltatix.vfit.R;
import com.yh.vfit.dialog.PopupWindowDialog;
import com.yh.vfit.entity.health.pressure.BloodPressureInfo;
import com.yh.vfit.entity.health.pressure.BloodPressureRecord;
import com.yh.vfit.ui.module.main.health.HealthActivity;
import com.yh.vfit.ui.module.main.health.SwitchDateFragment;
import com.yh.vfit.ui.module.main.health.share.ScreenShot;
import com.yh.vfit.utils.DateUtils;
import com.yh.vfit.views.histogram.BloodPressureHistogramView;

import java.util.List;
import java.util.Map;

public class BloodPressureFragment extends SwitchDateFragment<BloodPressurePresenter> implements BloodPressureContract.IBloodPressureView {

    @BindView(R.id.nsv_blood_pressure)
    NestedScrollView nsv_blood_pressure;
    @BindView(R.id.view_blood_pressure_histogram)
    BloodPressureHistogramView view_blood_pressure_histogram;
    @BindView(R.id.linear_blood_pressure_state)
    LinearLayout linear_blood_pressure_state;
    @BindView(R.id.tv_switch_date_time)
    TextView tvSwitchDateTime;
    @BindView(R.id.tv_total_data)
    TextView tvTotalData;
    @BindView(R.id.tv_common_unit)
    TextView tvCommonUnit;
    @BindView(R.id.tv_common_content)
    TextView tvCommonContent;

    @BindView(R.id.tv_pressure_low)
    TextView tvPressureLow;
    @BindView(R.id.tv_pressure_high)
    TextView tvPressureHigh;
    @BindView(R.id.tv_pressure_gone)
    TextView tvPressureGone;
    @BindView(R.id.btn_blood_pressure_test)
    Button btnBloodPressureTest;
    @BindView(R.id.tv_left_pressure)
    TextView tvLeftPressure;
    @BindView(R.id.tv_right_pressure)
    TextView tvRightPressure;


    @BindView(R.id.rv_pressure_list)
    RecyclerView rvPressureList;
    private BloodPressureAdapter bloodPressureAdapter;

    private HealthActivity healthActivity;

    /**
     * Button clicks, updateMeasureState and setConnected keep this in step with the button text;
     * its value is sent as the measure command.
     */
    private int flag = 0; //0-开始测，1-停止测

    @Override
    public BloodPressurePresenter createPresenter() {
        return new BloodPressurePresenter(this);
    }

    @NonNull
    @Override
    public String getLogTag() {
        return this.getClass().getSimpleName();
    }

    @Override
    public void initData() {
        // The measure button exists only while a device is connected; setConnected keeps this in
        // step later.
        btnBloodPressureTest.setVisibility(getPresenter().isDeviceConnected()?View.VISIBLE:View.GONE);
        // Reads the date that initView wrote to tvSwitchDateTime, so initView must run before
        // initData or the query gets an empty date.
        getPresenter().queryDay(tvSwitchDateTime.getText().toString());

        // getDateList never returns an empty list, so index 0 is its earliest "yyyy-MM" month;
        // appending "-01" gives that month's first day.
        registerTime = getPresenter().getDateList().get(0) + "-01";
    }

    @NonNull
    @Override
    public View createView(@NonNull LayoutInflater inflater, @NonNull ViewGroup root) {
        return inflater.inflate(R.layout.fragment_blood_pressure, root, false);
    }

    @Override
    public void initView() {
        super.initView();
        // The host must be a HealthActivity, or this cast throws; the date popup uses it as its
        // owner.
        healthActivity = (HealthActivity) getActivity();
        String nowDate = DateUtils.formatNow("yyyy-MM-dd");
        tvSwitchDateTime.setText(nowDate);

        tvCommonContent.setText(R.string.average_blood_pressure);

        tvLeftPressure.setText(R.string.lowest_blood_pressure);
        tvRightPressure.setText(R.string.most_hypertension);

        tvPressureGone.setVisibility(View.VISIBLE);

        // Each row uses item_measure_record, whose ids the adapter's convert writes to.
        bloodPressureAdapter = new BloodPressureAdapter(R.layout.item_measure_record);
        rvPressureList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvPressureList.setAdapter(bloodPressureAdapter);

    }

    @Override
    public void updateMeasureState(int sate){
        // Only 0 counts as stopped; every other sensor state switches the button to its stop text.
        if (sate == 0){
            flag = 0;
            btnBloodPressureTest.setText(R.string.begin_measure);
        } else {
            flag = 1;
            btnBloodPressureTest.setText(R.string.stop_measure);
        }
    }

    @Override
    public void showRecordStatistics(String shrink, String relaxation, String minRelaxation, String maxRelaxation,
                                     String minShrink, String maxShrink, List<BloodPressureRecord> listBloodPressure) {
        // In range mode the low row shows the diastolic min-max and the high row the systolic
        // min-max, matching the labels set in onWeekChanged and onMonthChanged; a range of 70 to
        // 95 shows as "70-95 mmHg".
        tvTotalData.setText(String.format("%s/%s", shrink, relaxation));
        tvCommonUnit.setText("mmHg");
        tvPressureLow.setText(buildUnitSpan(String.format("%s-%s ", minRelaxation,maxRelaxation)));
        tvPressureHigh.setText(buildUnitSpan(String.format("%s-%s ", minShrink, maxShrink)));
        // The histogram layout follows the checked period button; the week form needs the period's
        // start and end, the month form the displayed month.
        if (rb_week.isChecked()) {
            String startTime = getPeriodStart();
            String endTime = getPeriodEnd();
            view_blood_pressure_histogram.setWeekData(listBloodPressure,startTime,endTime);
        }
        if (rb_month.isChecked()) {
            String dateTime = getDisplayedTime();
            view_blood_pressure_histogram.setMonthData(listBloodPressure, dateTime);
        }
    }

    @Override
    public void showInfoStatistics(String shrink, String relaxation, String minShrink, String minRelaxation,
                                   String maxShrink, String maxRelaxation, List<BloodPressureInfo> listBloodPressure) {
        tvTotalData.setText(String.format("%s/%s", shrink, relaxation));
        tvCommonUnit.setText("mmHg");
        // In day mode each row shows a systolic/diastolic pair, the lowest values first and the
        // highest second, for example "100/65 mmHg".
        tvPressureLow.setText(buildUnitSpan(String.format("%s/%s ", minShrink,minRelaxation)));
        tvPressureHigh.setText(buildUnitSpan(String.format("%s/%s ", maxShrink, maxRelaxation)));

        // The presenter passes null here when the chosen day has no record.
        bloodPressureAdapter.setList(listBloodPressure);

        view_blood_pressure_histogram.setBloodPressureList(listBloodPressure);
    }

    private void onTimeSelected(String time) {
        // Updates the shown date before reloading, so the day query and the label agree.
        tv_time.setText(time);
        onDayChanged(time);
    }

    @Override
    public void setConnected(boolean connected) {
        btnBloodPressureTest.setVisibility(connected?View.VISIBLE:View.GONE);
        // A reconnect resets the button to the begin state; a disconnect only hides it and leaves
        // flag unchanged.
        if (connected) {
            flag = 0;
            btnBloodPressureTest.setText(R.string.begin_measure);
        }
    }

    @Override
    public void onToolbarRightClick(View rightView) {
        super.onToolbarRightClick(rightView);
        // Shares a screenshot of the whole scroll view, so content scrolled out of view is
        // included.
        ScreenShot.shareView(getActivity(), nsv_blood_pressure);
    }

    @Override
    public void onDateTimeClick(View anchor, String time) {
        List<String> listDate = getPresenter().getDateList();
        Map<String, List<Integer>> mapSelectDate = getPresenter().getDateSelectMap();
        // The popup gets every month from getDateList and the days with data from
        // getDateSelectMap; a picked date goes through onTimeSelected.
        PopupWindowDialog.showSelectDatePopup(healthActivity, anchor, time, listDate, mapSelectDate, (newTime) -> this.onTimeSelected(newTime));
    }



    @Override
    public void onDayChanged(String time) {
        // Day mode hides the range legend and shows the readings list, undoing what onWeekChanged
        // and onMonthChanged set.
        linear_blood_pressure_state.setVisibility(View.GONE);
        tvCommonContent.setText(R.string.average_blood_pressure);

        tvLeftPressure.setText(R.string.lowest_blood_pressure);
        tvRightPressure.setText(R.string.most_hypertension);

        tvPressureGone.setVisibility(View.VISIBLE);
        rvPressureList.setVisibility(View.VISIBLE);
        getPresenter().queryDay(time);
    }

    @Override
    public void onWeekChanged(String startTime, String endTime) {
        linear_blood_pressure_state.setVisibility(View.VISIBLE);
        tvCommonContent.setText(R.string.week_average_blood_pressure);

        tvLeftPressure.setText(R.string.blood_pressure_diastolic);
        tvRightPressure.setText(R.string.blood_pressure_systolic);

        // Range modes hide the readings list, because showRecordStatistics fills only the totals
        // and the histogram.
        tvPressureGone.setVisibility(View.GONE);
        rvPressureList.setVisibility(View.GONE);
        getPresenter().queryRange(startTime, endTime);
    }

    @Override
    public void onMonthChanged(String dateTime) {
        linear_blood_pressure_state.setVisibility(View.VISIBLE);
        tvCommonContent.setText(R.string.month_average_blood_pressure);

        tvLeftPressure.setText(R.string.blood_pressure_diastolic);
        tvRightPressure.setText(R.string.blood_pressure_systolic);

        // dateTime must begin "yyyy-MM"; parts 0 and 1 become year and month. A non-numeric part
        // makes Integer.valueOf throw.
        String[] times = dateTime.split("-");
        tvPressureGone.setVisibility(View.GONE);
        rvPressureList.setVisibility(View.GONE);
        getPresenter().queryMonth(Integer.valueOf(times[0]), Integer.valueOf(times[1]));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Lets the presenter release its own resources once the fragment is destroyed.
        getPresenter().onDestroy();
    }

    @OnClick({R.id.btn_blood_pressure_test})
    public void onViewClicked() {
        // The flag flips before sending, so the command carries the new state: a press while idle
        // sends 1 and a press while measuring sends 0.
        if (flag == 0) {
            flag = 1;
            btnBloodPressureTest.setText(R.string.stop_measure);
        } else {
            flag = 0;
            btnBloodPressureTest.setText(R.string.begin_measure);
        }

        getPresenter().sendMeasure(flag);
    }

    /**
     * Only value is enlarged to sp_19 and bolded; the appended "mmHg" keeps the TextView's own
     * style. The trailing space that callers put in value separates the number from the unit.
     */
    private SpannableString buildUnitSpan(String value) {
        String content = value + "mmHg";
        SpannableString sp = new SpannableString(content);
        sp.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.sp_19)),
                0, value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new StyleSpan(Typeface.BOLD), 0, value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sp;
    }

    @Override
    public void onDataSynced() {
        // Called after new health data arrives from the device, so the shown period re-runs its
        // query.
        reloadShownPeriod();
    }
}
