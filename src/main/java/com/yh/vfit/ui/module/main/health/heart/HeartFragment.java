/*
 * Shows heart-rate data for a chosen day, week or month and lets the user start or stop a
 * measurement on the connected device. Date changes from SwitchDateFragment arrive as
 * onDayChanged, onWeekChanged or onMonthChanged, which reset labels and ask HeartPresenter to
 * query. Results come back through showDayData for a single day, or through showChartData for a
 * week or month. The measure button keeps its own flag, which is toggled on click and overwritten
 * when the device reports a state via setMeasuring or when setConnected shows the button.
 */
package com.yh.vfit.ui.module.main.health.heart;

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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltatix.vfit.R;
import com.yh.vfit.dialog.PopupWindowDialog;
import com.yh.vfit.entity.health.heart.HeartRateInfo;
import com.yh.vfit.entity.health.heart.HeartRateRecord;
import com.yh.vfit.ui.module.main.health.HealthActivity;
import com.yh.vfit.ui.module.main.health.SwitchDateFragment;
import com.yh.vfit.ui.module.main.health.share.ScreenShot;
import com.yh.vfit.utils.DateUtils;
import com.yh.vfit.views.histogram.HeartRateHistogramView;

import java.util.List;
import java.util.Map;

public class HeartFragment extends SwitchDateFragment<HeartPresenter> implements HeartContract.IHeartView {

    @BindView(R.id.nsv_heart)
    NestedScrollView nsv_heart;
    @BindView(R.id.view_heart_rate_histogram)
    HeartRateHistogramView view_heart_rate_histogram;
    @BindView(R.id.tv_heart_low)
    TextView tvHeartLow;
    @BindView(R.id.tv_heart_high)
    TextView tvHeartHigh;
    @BindView(R.id.tv_total_data)
    TextView tvTotalData;
    @BindView(R.id.tv_common_content)
    TextView tvCommonContent;
    @BindView(R.id.tv_switch_date_time)
    TextView tv_switch_date_time;
    @BindView(R.id.btn_blood_heart_test)
    Button btnBloodHeartTest;

    /**
     * initView casts getActivity() to this type, so the fragment must be hosted by HealthActivity.
     * It is used as the context for the date popup.
     */
    private HealthActivity healthActivity;
    @BindView(R.id.tv_common_unit)
    TextView tvCommonUnit;
    @BindView(R.id.tv_heart_gone)
    TextView tvHeartGone;
    @BindView(R.id.rv_heart_list)
    RecyclerView rvHeartList;


    private HeartAdapter heartAdapter;
    /**
     * 0 means not measuring and the button reads begin; 1 means measuring. This is the value sent
     * to the presenter on each click.
     */
    private int flag = 0;

    /**
     * Receives "--" values and a null list when the day has no record. The same list feeds both
     * the row list and the histogram.
     */
    @Override
    public void showDayData(String avg, String max, String min, List<HeartRateInfo> listHeartRate) {
        tvTotalData.setText(avg);
        tvCommonUnit.setText("bpm");
        tvHeartLow.setText(formatBpm(min));
        tvHeartHigh.setText(formatBpm(max));
        heartAdapter.setList(listHeartRate);
        view_heart_rate_histogram.setHeartRateList(listHeartRate);
    }

    @NonNull
    @Override
    public String getLogTag() {
        return this.getClass().getSimpleName();
    }

    /**
     * Only a checked week or month radio button redraws the histogram; with neither checked, only
     * the text fields change. listGeneral is null when the period has no records.
     */
    @Override
    public void showChartData(String avg, String max, String min, List<HeartRateRecord> listGeneral) {
        tvTotalData.setText(avg);
        tvCommonUnit.setText("bpm");
        tvHeartLow.setText(formatBpm(min));
        tvHeartHigh.setText(formatBpm(max));
        if (rb_week.isChecked()) {
            String periodStart = getPeriodStart();
            String periodEnd = getPeriodEnd();
            view_heart_rate_histogram.setRecordsForWeek(listGeneral, periodStart, periodEnd);
        }
        if (rb_month.isChecked()) {
            String displayedTime = getDisplayedTime();
            view_heart_rate_histogram.setRecordsForMonth(listGeneral, displayedTime);
        }
    }

    /**
     * Relies on initView having set tv_switch_date_time to today, so the first query is for
     * today's record.
     */
    @Override
    public void initData() {
        tvCommonContent.setText(R.string.average_heart_rate);
        getPresenter().queryRecord(tv_switch_date_time.getText().toString());
        int visable = getPresenter().isDeviceConnected() && getPresenter().isHeartSupported() ? View.VISIBLE :View.GONE;
        btnBloodHeartTest.setVisibility(visable);
        // getDateList never returns an empty list, so get(0) is the earliest month with data, or
        // the current month. Appending "-01" gives its first day, e.g. "Y-03" becomes "Y-03-01".
        registerTime = getPresenter().getDateList().get(0) + "-01";
    }

    @NonNull
    @Override
    public View createView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return inflater.inflate(R.layout.fragment_heart, container, false);
    }

    @Override
    public void initView() {
        super.initView();

        healthActivity = (HealthActivity) getActivity();

        String today = DateUtils.formatNow("yyyy-MM-dd");
        tv_switch_date_time.setText(today);

        // tvHeartGone is shown for day and week views and hidden for month views, in step with
        // rvHeartList.
        tvHeartGone.setVisibility(View.VISIBLE);

        heartAdapter = new HeartAdapter(R.layout.item_measure_record);
        rvHeartList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvHeartList.setAdapter(heartAdapter);
    }

    @Override
    public void setMeasuring(int flag) {
        if (flag == 0) {
            this.flag = 0;
            btnBloodHeartTest.setText(R.string.begin_measure);
        } else {
            this.flag = 1;
            btnBloodHeartTest.setText(R.string.stop_measure);
        }
    }

    @Override
    public void onToolbarRightClick(View view) {
        super.onToolbarRightClick(view);

        ScreenShot.shareView(getActivity(), nsv_heart);
    }

    @Override
    public void onDateTimeClick(View view, String selectedDate) {
        // The popup receives every month from the first record to now and, for each "yyyy-MM" key,
        // the days that have records.
        List<String> listDate = getPresenter().getDateList();
        Map<String, List<Integer>> mapSelectDate = getPresenter().getSelectDateMap();
        PopupWindowDialog.showSelectDatePopup(healthActivity, view, selectedDate, listDate, mapSelectDate,
                selectDate -> HeartFragment.this.onDateSelected(selectDate));
    }

    public final void onDateSelected(String selectDate) {
        // tv_time is set before reloading so the displayed date matches the queried one.
        tv_time.setText(selectDate);
        onDayChanged(selectDate);
    }

    @Override
    public void onDayChanged(String selectedDate) {
        tvCommonContent.setText(R.string.average_heart_rate);

        tvHeartGone.setVisibility(View.VISIBLE);
        rvHeartList.setVisibility(View.VISIBLE);

        getPresenter().queryRecord(selectedDate);
    }

    /**
     * When the button becomes visible, the flag resets to 0 and the label to begin. When the
     * button is hidden, the flag is left as it is.
     */
    @Override
    public void setConnected(boolean isConnected) {
        boolean isHeartSupported = getPresenter().isHeartSupported();

        int visable = isConnected && isHeartSupported ? View.VISIBLE :View.GONE;
        btnBloodHeartTest.setVisibility(visable);

        if (isConnected && isHeartSupported) {
            flag = 0;
            btnBloodHeartTest.setText(R.string.begin_measure);
        }
    }

    @Override
    public void onMonthChanged(String selectedDate) {
        tvCommonContent.setText(R.string.month_average_heart);

        // Expects "yyyy-MM..." input, with the year at index 0 and the month at index 1.
        // Integer.valueOf throws NumberFormatException on a non-numeric part.
        String[] yearMonth = selectedDate.split("-");

        // The month view hides the per-reading list and shows only the chart and summary.
        tvHeartGone.setVisibility(View.GONE);
        rvHeartList.setVisibility(View.GONE);
        getPresenter().queryMonth(Integer.valueOf(yearMonth[0]), Integer.valueOf(yearMonth[1]));
    }

    @Override
    public void onWeekChanged(String startDate, String endDate) {
        tvCommonContent.setText(R.string.week_average_heart);

        tvHeartGone.setVisibility(View.VISIBLE);
        rvHeartList.setVisibility(View.VISIBLE);

        getPresenter().queryWeek(startDate, endDate);
    }

    /**
     * Enlarges and bolds only the number. For "72" the text is "72 bpm" and both spans cover
     * characters 0 to 2, leaving " bpm" in the default style.
     */
    public final SpannableString formatBpm(String bpm) {
        String value = bpm + " bpm";
        SpannableString spannableString = new SpannableString(value);
        int textSize = getResources().getDimensionPixelSize(R.dimen.sp_18);
        spannableString.setSpan(new AbsoluteSizeSpan(textSize), 0, bpm.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, bpm.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getPresenter().onDestroy();

    }

    /**
     * Flips the flag and label before the command is sent, so the UI changes at once. A later
     * device report through setMeasuring can set them again.
     */
    @OnClick(R.id.btn_blood_heart_test)
    public void onViewClicked() {
        if (flag == 0) {
            flag = 1;
            btnBloodHeartTest.setText(R.string.stop_measure);
        } else  {
            flag = 0;
            btnBloodHeartTest.setText(R.string.begin_measure);
        }
        getPresenter().toggleMeasure(flag);
    }

    @Override
    public HeartPresenter createPresenter() {
        return new HeartPresenter(this);
    }

    /**
     * Reached when HeartModel sees new heart data and the presenter forwards it; reloads whatever
     * period is currently shown.
     */
    @Override
    public void refreshData() {
        reloadShownPeriod();
    }
}
