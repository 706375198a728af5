/*
 * Shows HRV figures for a chosen day, week or month and lets the user start or stop a measurement
 * on a connected device. Date switching inherited from SwitchDateFragment calls onDayChanged,
 * onWeekChanged or onMonthChanged, and each asks HRVPresenter to load data. The presenter answers
 * through showHRVInfo for a day or showRecords for a range, and both fill the same average, high
 * and low fields. The flag field mirrors the state shown on the test button and changes on clicks,
 * on device reports through setMeasureState, and on reconnection.
 */
package com.yh.vfit.ui.module.main.health.hrv;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltatix.vfit.R;
import com.yh.vfit.dialog.PopupWindowDialog;
import com.yh.vfit.entity.health.hrv.HRVInfo;
import com.yh.vfit.entity.health.hrv.HRVRecord;
import com.yh.vfit.ui.module.main.health.HealthActivity;
import com.yh.vfit.ui.module.main.health.SwitchDateFragment;
import com.yh.vfit.ui.module.main.health.share.ScreenShot;
import com.yh.vfit.utils.DateUtils;
import com.yh.vfit.views.histogram.HRVHistogramView;

import java.util.List;
import java.util.Map;

public class HRVFragment extends SwitchDateFragment<HRVPresenter> implements HRVContract.IHRVView {
    @BindView(R.id.nsv_hrv)
    NestedScrollView nsv_hrv;
    @BindView(R.id.view_hrv_histogram)
    HRVHistogramView view_hrv_histogram;
    @BindView(R.id.tv_hrv_low)
    TextView tvHRVLow;
    @BindView(R.id.tv_hrv_high)
    TextView tvHRVHigh;
    @BindView(R.id.tv_total_data)
    TextView tvTotalData;
    @BindView(R.id.tv_common_unit)
    TextView tvCommonUnit;
    @BindView(R.id.tv_common_content)
    TextView tvCommonContent;
    @BindView(R.id.tv_switch_date_time)
    TextView tv_switch_date_time;
    @BindView(R.id.btn_hrv_test)
    Button btnHRVTest;

    private int flag = 0;    // 标志位，手动测量状态（0：停止，1：开始）
    private HealthActivity healthActivity;

    @NonNull
    @Override
    public String getLogTag() {
        return getClass().getSimpleName();
    }

    /**
     * Loads the record for the date now shown in tv_switch_date_time, which initView sets to
     * today.
     */
    @Override
    public void initData() {

        tvCommonContent.setText(R.string.average_hrv);
        String switchTime = tv_switch_date_time.getText().toString();
        getPresenter().loadDayRecord(switchTime);


        int visibility = View.GONE;
        // The button appears only while a device is connected and isMeasureSupported is true;
        // setConnected applies the same rule later.
        if (getPresenter().isDeviceConnected() && getPresenter().isMeasureSupported()) {
            visibility = View.VISIBLE;
        }
        btnHRVTest.setVisibility(visibility);
        // getDateList never returns an empty list because it falls back to the current month, so
        // get(0) is the earliest "yyyy-MM" month and "-01" makes it that month's first day.
        registerTime = getPresenter().getDateList().get(0) + "-01";

    }

    @NonNull
    @Override
    public View createView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return inflater.inflate(R.layout.fragment_hrv, container, false);
    }

    @Override
    public void initView() {
        super.initView();

        // Kept for the date popup in onDateTimeClick; the cast requires the host activity to be a
        // HealthActivity, otherwise it throws ClassCastException.
        healthActivity = (HealthActivity) getActivity();
        String date = DateUtils.formatNow("yyyy-MM-dd");
        tv_switch_date_time.setText(date);
    }

    @Override
    public HRVPresenter createPresenter() {
        return new HRVPresenter(this);
    }

    @Override
    public void showHRVInfo(String strHRVAvg, String strHRVHigh, String strHRVLow, List<HRVInfo> listHRV) {
        tvTotalData.setText(strHRVAvg);
        tvCommonUnit.setText("ms");    // 单位

        // Low and high show the number in a larger bold size followed by " ms", while the average
        // uses the separate tvCommonUnit label.
        tvHRVLow.setText(buildMsSpan(strHRVLow));
        tvHRVHigh.setText(buildMsSpan(strHRVHigh));

        view_hrv_histogram.setHRVList(listHRV);
    }

    /**
     * flag is toggled before sending, so the command carries the new state: from 0 it becomes 1,
     * the button shows the stop label and 1 is sent.
     */
    @OnClick({R.id.btn_hrv_test})
    public void onViewClicked() {
        if (flag == 0) {
            flag = 1;
            btnHRVTest.setText(R.string.stop_measure);
        } else {
            flag = 0;
            btnHRVTest.setText(R.string.begin_measure);
        }
        getPresenter().sendMeasureCommand(flag);

    }

    /**
     * Any non-zero state counts as measuring, so flag stays 0 or 1 and the next click sends the
     * opposite value.
     */
    @Override
    public void setMeasureState(int switchState) {
        if (switchState == 0) {
            flag = 0;
            btnHRVTest.setText(R.string.begin_measure);
        } else {
            flag = 1;
            btnHRVTest.setText(R.string.stop_measure);
        }
    }

    @Override
    public void showRecords(String strHRVAvg, String strHRVHigh, String strHRVLow, List<HRVRecord> listHRVData) {
        tvTotalData.setText(strHRVAvg);
        tvCommonUnit.setText("ms");

        tvHRVLow.setText(buildMsSpan(strHRVLow));
        tvHRVHigh.setText(buildMsSpan(strHRVHigh));

        // Only the checked week or month tab redraws the histogram, and with neither checked the
        // chart keeps its last data. listHRVData is null when the range had no records.
        if (rb_week.isChecked()) {
            String startWeek = getPeriodStart();
            String endWeek = getPeriodEnd();
            view_hrv_histogram.setHRVRecordsForWeek(listHRVData, startWeek, endWeek);
        }

        if (rb_month.isChecked()) {
            String displayedTime = getDisplayedTime();
            view_hrv_histogram.setHRVRecordsForMonth(listHRVData, displayedTime);
        }
    }

    /**
     * 格式化hrv为“数值+” ms”的格式
     *
     * @param strHRV HRV数值
     */
    private SpannableString buildMsSpan(String strHRV) {
        // The spans cover indices 0 to strHRV.length(), that is, only the number: for "52" the
        // text is "52 ms", and characters 0 and 1 get the size and bold spans while " ms" stays
        // plain.
        String strHRVUnit = strHRV + " ms";
        SpannableString spannableString = new SpannableString(strHRVUnit);
        // 数值部分的字号
        spannableString.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.sp_18)), 0, strHRV.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 数值部分加粗
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, strHRV.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @Override
    public void onToolbarRightClick(View view) {
        super.onToolbarRightClick(view);
        ScreenShot.shareView(getActivity(), nsv_hrv);
    }

    @Override
    public void onDateTimeClick(View view, String dateTime) {
        // Both values come from the presenter's initDateList: the months from the first record to
        // now, and the days with records for each "yyyy-MM" key.
        List<String> listDate = getPresenter().getDateList();
        Map<String, List<Integer>> mapDate = getPresenter().getDateMap();

        PopupWindowDialog.showSelectDatePopup(healthActivity, view, dateTime, listDate, mapDate, value -> {
            onPopupDateSelected(value);
        });
    }

    private void onPopupDateSelected(String value) {
        // Writes the picked date into the inherited tv_time label and then takes the same path as
        // a normal day switch.
        tv_time.setText(value);
        onDayChanged(value);
    }

    @Override
    public void onDayChanged(String dateTime) {
        tvCommonContent.setText(R.string.average_hrv);
        getPresenter().loadDayRecord(dateTime);
    }

    @Override
    public void refresh() {
        // Reached when the model reports new health data; it reloads whichever period is shown.
        reloadShownPeriod();
    }

    @Override
    public void setConnected(boolean connected) {
        boolean supported = getPresenter().isMeasureSupported();
        int visibility = connected && supported ? View.VISIBLE : View.GONE;
        btnHRVTest.setVisibility(visibility);

        // On reconnection flag is reset to 0, so the first click sends a start command.
        if (connected && supported) {
            flag = 0;
            btnHRVTest.setText(R.string.begin_measure);
        }
    }

    @Override
    public void onMonthChanged(String monthTime) {
        tvCommonContent.setText(R.string.month_average_hrv);
        // monthTime has the form "yyyy-MM". Integer.valueOf drops a leading zero, so "03" becomes
        // month 3.
        String[] yearMonth = monthTime.split("-");
        getPresenter().loadMonthRecords(Integer.valueOf(yearMonth[0]), Integer.valueOf(yearMonth[1]));
    }

    @Override
    public void onWeekChanged(String startWeek, String endWeek) {
        tvCommonContent.setText(R.string.week_average_hrv);
        getPresenter().loadWeekRecords(startWeek, endWeek);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passes the end of the lifecycle on to the presenter after the base class teardown.
        getPresenter().onDestroy();
    }
}
