/*
 * Shows body and skin temperature for a chosen day, week or month, with a list of single readings
 * in day mode and a histogram in every mode. Date-change callbacks ask the presenter to query, and
 * the presenter answers through showTempStatistics for a day or showRecordStatistics for a range.
 * The average, low and high strings are cached in fields so that the body/skin radio toggle can
 * swap the header without querying again; flag records which of the two is shown. state mirrors
 * whether a measurement is running and decides the test button's label and the next command.
 */
package com.yh.vfit.ui.module.main.health.temperature;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltatix.vfit.R;
import com.yh.vfit.dialog.PopupWindowDialog;
import com.yh.vfit.entity.health.temp.TempInfo;
import com.yh.vfit.entity.health.temp.TempRecord;
import com.yh.vfit.protocol.ProtocolUtils;
import com.yh.vfit.ui.module.main.health.HealthActivity;
import com.yh.vfit.ui.module.main.health.SwitchDateFragment;
import com.yh.vfit.ui.module.main.health.share.ScreenShot;
import com.yh.vfit.utils.DateUtils;
import com.yh.vfit.views.histogram.TempHistogramView;

import java.util.List;
import java.util.Map;

public class TemperatureFragment extends SwitchDateFragment<TemperaturePresenter> implements TemperatureContract.ITemperatureView {

    @BindView(R.id.btn_temperature_test)
    Button btnTemperatureTest;
    @BindView(R.id.tv_temper)
    TextView tvTemper;
    @BindView(R.id.tv_less_35)
    TextView tvLess35;
    @BindView(R.id.tv_between_35)
    TextView tvBetween35;
    @BindView(R.id.tv_more_37)
    TextView tvMore37;
    @BindView(R.id.rv_temperature_list)
    RecyclerView rvTemperatureList;
    @BindView(R.id.tv_temperature_gone)
    TextView tvTemperatureGone;
    @BindView(R.id.view_temp_histogram)
    TempHistogramView view_temp_histogram;
    @BindView(R.id.rg_parent)
    RadioGroup rg_parent;
    @BindView(R.id.tv_switch_date_time)
    TextView tvSwitchDateTime;
    @BindView(R.id.tv_total_data)
    TextView tvTotalData;
    @BindView(R.id.tv_common_unit)
    TextView tvCommonUnit;
    @BindView(R.id.tv_common_content)
    TextView tvCommonContent;
    @BindView(R.id.tv_temperature_low)
    TextView tvTemperatureLow;
    @BindView(R.id.tv_temperature_high)
    TextView tvTemperatureHigh;

    @BindView(R.id.nsv_temperature)
    NestedScrollView nsv_temperature;

    /**
     * 0 means body temperature is shown in the header, 1 means skin; set by the radio toggle and
     * reset to 0 on connect.
     */
    private int flag;
    /**
     * The cached strings are filled by both statistics callbacks; the skin ones become "--" when
     * the presenter reports no support.
     */
    private String avgTem;
    private String minTemp;
    private String maxTemp;
    private String avgSkinTemp;
    private String minSkinTemp;
    private String maxSkinTemp;
    /**
     * 0 means idle and 1 means measuring.
     */
    private int state;
    private TemperatureAdapter temperatureAdapter;
    private HealthActivity healthActivity;

    /**
     * Only the number part, from 0 to its length, is enlarged to sp_21 and made bold, so "36.5 ℃"
     * styles "36.5" and leaves the space and unit in the view's own style.
     */
    private SpannableString buildUnitSpan(String temperature, String unitStr) {
        String content = temperature + " " + unitStr;
        SpannableString spannableString = new SpannableString(content);
        spannableString.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.sp_21)), 0,
                temperature.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, temperature.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    private void updateDate(String strDate) {
        // Updates the date label first, then reloads data for that day through onDayChanged.
        tv_time.setText(strDate);
        onDayChanged(strDate);
    }

    @Override
    public void refreshData() {
        reloadShownPeriod();
    }

    @Override
    public TemperaturePresenter createPresenter() {
        return new TemperaturePresenter(this);
    }

    @Override
    public void showRecordStatistics(int unitSetting, String avgTemperature, String avgSkinTemperature,
                                     String lowTemperature, String highTemperature,
                                     String lowSkinTemperature, String highSkinTemperature,
                                     List<TempRecord> records) {
        // The adapter's unit is updated here even though no list is passed, so later day rows use
        // the same unit.
        temperatureAdapter.setTempUnit(unitSetting);

        avgTem = avgTemperature;
        minTemp = lowTemperature;
        maxTemp = highTemperature;
        // Body values are always kept; skin values are replaced with "--" when temperature support
        // is not reported.
        if (getPresenter().supportsTemperature()) {
            avgSkinTemp = avgSkinTemperature;
            minSkinTemp = lowSkinTemperature;
            maxSkinTemp = highSkinTemperature;
        } else {
            avgSkinTemp = "--";
            minSkinTemp = "--";
            maxSkinTemp = "--";
        }
        String unitStr = getPresenter().getUnit() == 0 ? "℃" : "℉";

        // The skin branch reads the cached fields rather than the parameters, so the "--"
        // placeholders show when skin data is unsupported.
        if (flag == 0) {
            tvTotalData.setText(avgTemperature);
            tvCommonUnit.setText(unitStr);
            tvTemperatureLow.setText(buildUnitSpan(lowTemperature, unitStr));
            tvTemperatureHigh.setText(buildUnitSpan(highTemperature, unitStr));
        } else {
            tvTotalData.setText(avgSkinTemp);
            tvCommonUnit.setText(unitStr);
            tvTemperatureLow.setText(buildUnitSpan(minSkinTemp, unitStr));
            tvTemperatureHigh.setText(buildUnitSpan(maxSkinTemp, unitStr));
        }

        // The histogram is only fed here in week or month mode; in day mode these records are
        // ignored.
        if (rb_week.isChecked()) {
            String startDate = getPeriodStart();
            String endDate = getPeriodEnd();
            view_temp_histogram.setRangeRecords(records, startDate, endDate, unitSetting);
        }
        if (rb_month.isChecked()) {
            String monthDate = getDisplayedTime();
            view_temp_histogram.setMonthRecords(records, monthDate, unitSetting);
        }
    }

    @NonNull
    @Override
    public String getLogTag() {
        return getClass().getSimpleName();
    }

    @Override
    public void initData() {
        // The test button is shown only while a device is connected.
        btnTemperatureTest.setVisibility(getPresenter().isDeviceConnected() ? View.VISIBLE : View.GONE);
        // Relies on the label already holding today's date, which initView sets.
        getPresenter().queryByDate(tvSwitchDateTime.getText().toString());

        int temType = getPresenter().getUnit();
        // Only Fahrenheit rewrites the legend, using the same 35.0 and 37.2 Celsius thresholds as
        // the adapter; Celsius keeps the layout's text.
        if (temType == 1) {
            String unit = "℉";
            tvLess35.setText(String.format("<%s%s", ProtocolUtils.formatTemp(35.0, temType), unit));
            tvBetween35.setText(String.format("%s%s-%s%s",
                    ProtocolUtils.formatTemp(35.0, temType), unit, ProtocolUtils.formatTemp(37.2, temType), unit));
            tvMore37.setText(String.format(">%s%s", ProtocolUtils.formatTemp(37.2, temType), unit));
            tvTemper.setText(R.string.tem_F_desc);
        }
        // getListDate must return at least one entry here; its first entry with "-01" appended
        // becomes registerTime.
        registerTime = getPresenter().getListDate().get(0) + "-01";
    }

    @NonNull
    @Override
    public View createView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return inflater.inflate(R.layout.fragment_temperature, container, false);
    }

    @Override
    public void initView() {
        super.initView();
        // The host must be a HealthActivity; it is used as the parent of the date picker popup.
        healthActivity = (HealthActivity) getActivity();
        // Toggle changes go to onCheckedChanged, which also hands them to the base class.
        rg_parent.setOnCheckedChangeListener(this);
        String currentDate = DateUtils.getCurrentDate("yyyy-MM-dd");
        tvSwitchDateTime.setText(currentDate);
        tvCommonContent.setText(R.string.average_temp);
        // Day mode is the starting view, so the reading list's header is visible from the start.
        tvTemperatureGone.setVisibility(View.VISIBLE);
        temperatureAdapter = new TemperatureAdapter(R.layout.item_measure_record);
        rvTemperatureList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvTemperatureList.setAdapter(temperatureAdapter);
        tvCommonUnit.setGravity(Gravity.TOP);
    }

    @Override
    public void setConnected(boolean connected) {
        // On connect, the header goes back to body temperature and the button goes back to idle.
        btnTemperatureTest.setVisibility(connected ? View.VISIBLE : View.GONE);
        if (connected) {
            flag = 0;
            state = 0;
            btnTemperatureTest.setText(R.string.begin_measure);
        }
    }

    @Override
    public void setMeasureState(int state) {
        // Keeps the local state in step with the device so the next click sends the opposite
        // command.
        this.state = state;
        if (state == 0) {
            btnTemperatureTest.setText(R.string.begin_measure);
        } else {
            btnTemperatureTest.setText(R.string.stop_measure);
        }
    }

    @Override
    public void onToolbarRightClick(View anchor) {
        super.onToolbarRightClick(anchor);
        // Shares a screenshot of the whole scrollable content, not just the visible area.
        ScreenShot.shareView(getActivity(), nsv_temperature);
    }

    @Override
    public void onDateTimeClick(View anchor, String currentDate) {
        List<String> list = getPresenter().getListDate();
        Map<String, List<Integer>> map = getPresenter().getMapSelectDate();
        // The popup offers the presenter's list of months and per-month selectable days; the
        // picked date reloads that day.
        PopupWindowDialog.showSelectDatePopup(healthActivity, anchor, currentDate, list, map, strDate -> {
            updateDate(strDate);
        });
    }

    @Override
    public void onDayChanged(String date) {
        tvCommonContent.setText(R.string.average_temp);
        getPresenter().queryByDate(date);
        // Day mode shows the reading list; week and month modes hide it.
        tvTemperatureGone.setVisibility(View.VISIBLE);
        rvTemperatureList.setVisibility(View.VISIBLE);
    }

    @Override
    public void onWeekChanged(String startDate, String endDate) {
        tvCommonContent.setText(R.string.week_average_temp);
        getPresenter().queryByRange(startDate, endDate);
        tvTemperatureGone.setVisibility(View.GONE);
        rvTemperatureList.setVisibility(View.GONE);
    }

    @Override
    public void onMonthChanged(String currentDate) {
        tvCommonContent.setText(R.string.month_average_temp);
        final int currentYear;
        final int currentMonth;
        // Expects a date string whose first two dash-separated fields are year and month; anything
        // else throws while parsing.
        String[] strDate = currentDate.split("-");
        currentYear = Integer.valueOf(strDate[0]);
        currentMonth = Integer.valueOf(strDate[1]);
        getPresenter().loadRecords(currentYear, currentMonth);
        tvTemperatureGone.setVisibility(View.GONE);
        rvTemperatureList.setVisibility(View.GONE);
    }

    /**
     * Unlike the statistics callbacks, the header here joins the number and unit with no space and
     * no span, so its style changes after a toggle.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        super.onCheckedChanged(group, checkedId);
        String unitStr = getPresenter().getUnit() == 0 ? "℃" : "℉";
        int checkedRadioButtonId = group.getCheckedRadioButtonId();
        if (checkedRadioButtonId == R.id.rb_temperature) {
            rg_parent.setBackgroundResource(R.mipmap.ic_temperature);
            flag = 0;
            tvTotalData.setText(avgTem);
            tvCommonUnit.setText(unitStr);
            tvTemperatureLow.setText(String.format("%s%s", minTemp, unitStr));
            tvTemperatureHigh.setText(String.format("%s%s", maxTemp, unitStr));
            // The body list is visible only in day mode.
            rvTemperatureList.setVisibility(rb_week.isChecked() || rb_month.isChecked() ? View.GONE : View.VISIBLE);
            temperatureAdapter.setMark(0);
        } else if (checkedRadioButtonId == R.id.rb_skin_temperature) {
            rg_parent.setBackgroundResource(R.mipmap.ic_skin_temperature);
            flag = 1;
            tvTotalData.setText(avgSkinTemp);
            tvCommonUnit.setText(unitStr);
            tvTemperatureLow.setText(String.format("%s%s", minSkinTemp, unitStr));
            tvTemperatureHigh.setText(String.format("%s%s", maxSkinTemp, unitStr));
            // Without skin support the list is hidden and the adapter keeps showing body values.
            if (getPresenter().supportsTemperature()) {
                temperatureAdapter.setMark(1);
            } else {
                rvTemperatureList.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showTempStatistics(int tempUnit,
                                   String avgTemperature, String avgSkinTemperature,
                                   String lowTemperature, String highTemperature,
                                   String lowSkinTemperature, String highSkinTemperature,
                                   List<TempInfo> list) {
        // The unit is set before setList so the new rows bind with the right suffix and
        // conversion.
        temperatureAdapter.setTempUnit(tempUnit);

        avgTem = avgTemperature;
        minTemp = lowTemperature;
        maxTemp = highTemperature;
        if (getPresenter().supportsTemperature()) {
            avgSkinTemp = avgSkinTemperature;
            minSkinTemp = lowSkinTemperature;
            maxSkinTemp = highSkinTemperature;
        } else {
            avgSkinTemp = "--";
            minSkinTemp = "--";
            maxSkinTemp = "--";
        }
        String unitStr = getPresenter().getUnit() == 0 ? "℃" : "℉";

        if (flag == 0) {
            tvTotalData.setText(avgTemperature);
            tvCommonUnit.setText(unitStr);
            tvTemperatureLow.setText(buildUnitSpan(lowTemperature, unitStr));
            tvTemperatureHigh.setText(buildUnitSpan(highTemperature, unitStr));
        } else {
            tvTotalData.setText(avgSkinTemp);
            tvCommonUnit.setText(unitStr);
            tvTemperatureLow.setText(buildUnitSpan(minSkinTemp, unitStr));
            tvTemperatureHigh.setText(buildUnitSpan(maxSkinTemp, unitStr));
        }
        // The same readings replace the list contents and feed the histogram.
        temperatureAdapter.setList(list);
        view_temp_histogram.setTempInfoList(list, tempUnit);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Lets the presenter release its own resources after the fragment is torn down.
        getPresenter().onDestroy();
    }

    @OnClick(R.id.btn_temperature_test)
    public void onViewClicked() {
        // The state is flipped first, so queryByDay receives the new state: 1 to start measuring
        // and 0 to stop.
        if (state == 0) {
            // 点击后，进行检测
            state = 1;
            btnTemperatureTest.setText(R.string.stop_measure);
        } else {
            // 点击后，停止检测
            state = 0;
            btnTemperatureTest.setText(R.string.begin_measure);
        }
        getPresenter().queryByDay(state);
    }
}
