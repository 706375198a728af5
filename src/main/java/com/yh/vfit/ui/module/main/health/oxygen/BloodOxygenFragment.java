/*
 * The blood-oxygen screen shows an average, a minimum and a maximum for the chosen day, week or
 * month, plus a histogram, and for a day also the list of single readings. Period changes arrive
 * through onDayChanged, onWeekChanged or onMonthChanged, which adjust the visible views and ask
 * the presenter to load. The presenter answers through showMeasureResults for a day and
 * showRecords for a week or month. The flag field and the measure button's text track whether a
 * measurement is running, and are updated by clicks, connection changes and device sensor events.
 */
package com.yh.vfit.ui.module.main.health.oxygen;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.yh.vfit.entity.health.oxygen.BloodOxygenInfo;
import com.yh.vfit.entity.health.oxygen.BloodOxygenRecord;
import com.yh.vfit.ui.module.main.health.HealthActivity;
import com.yh.vfit.ui.module.main.health.SwitchDateFragment;
import com.yh.vfit.ui.module.main.health.share.ScreenShot;
import com.yh.vfit.utils.DateUtils;
import com.yh.vfit.views.histogram.BloodOxygenHistogramView;

import java.util.List;
import java.util.Map;

/**
 * 血氧界面
 */
public class BloodOxygenFragment extends SwitchDateFragment<BloodOxygenPresenter> implements BloodOxygenContract.IBloodOxygenView {
    @BindView(R.id.nsv_blood_oxygen)
    NestedScrollView nsv_blood_oxygen;
    @BindView(R.id.view_blood_oxygen_histogram)
    BloodOxygenHistogramView view_blood_oxygen_histogram;
    @BindView(R.id.tv_switch_date_time)
    TextView tvSwitchDateTime;
    @BindView(R.id.tv_common_unit)
    TextView tvCommonUnit;
    @BindView(R.id.tv_common_content)
    TextView tvCommonContent;
    @BindView(R.id.tv_oxygen_low)
    TextView tvOxygenLow;
    @BindView(R.id.tv_oxygen_high)
    TextView tvOxygenHigh;
    @BindView(R.id.btn_blood_oxygen_test)
    Button btnBloodOxygenTest;
    @BindView(R.id.tv_oxygen_gone)
    TextView tvOxygenGone;
    @BindView(R.id.rv_oxygen_list)
    RecyclerView rvOxygenList;
    @BindView(R.id.tv_total_data)
    TextView tvTotalData;
    private HealthActivity healthActivity;
    /**
     * 0 means not measuring and 1 means measuring. It is the value handed to toggleMeasure, and it
     * must always be set together with the matching button text.
     */
    private int flag = 0;
    //    存放历史采集血氧数据
    private List<BloodOxygenInfo> bloodOxygenInfos;
    private BloodOxygenAdapter bloodOxygenAdapter;

    @Override
    @NonNull
    public String getLogTag() {
        return getClass().getSimpleName();
    }

    @Override
    public void initData() {
        // Loads the day written into tvSwitchDateTime by initView, so initView must run before
        // this.
        getPresenter().loadDayData(tvSwitchDateTime.getText().toString());
        btnBloodOxygenTest.setVisibility(getPresenter().isDeviceConnected() ? View.VISIBLE : View.GONE);
        List<String> dates = getPresenter().getSelectableDates();
        // getSelectableDates never returns an empty list, so index 0 exists. The earliest
        // selectable month, "yyyy-MM", becomes "yyyy-MM-01".
        registerTime = dates.get(0) + "-01";
    }

    @NonNull
    @Override
    public View createView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return inflater.inflate(R.layout.fragment_blood_oxygen, container, false);
    }

    @Override
    public void initView() {
        super.initView();
        healthActivity = (HealthActivity) getActivity();
        // Today's date in yyyy-MM-dd, the same form later passed to loadDayData.
        String currentDate = DateUtils.getCurrentTime("yyyy-MM-dd");
        tvSwitchDateTime.setText(currentDate);
//        初始为天
        tvCommonContent.setText(R.string.average_blood_oxygen);
        // Day mode is the initial view, so the day-only label starts visible.
        tvOxygenGone.setVisibility(View.VISIBLE);
//        适配器实例化
        bloodOxygenAdapter = new BloodOxygenAdapter(R.layout.item_measure_record);
//        设置布局内容
        rvOxygenList.setLayoutManager(new LinearLayoutManager(getContext()));
//        设置适配器
        rvOxygenList.setAdapter(bloodOxygenAdapter);
    }

    //    展示测量结果-血氧
    @Override
    public void showMeasureResults(String avStr, String minStr, String maxStr, List<BloodOxygenInfo> bloodOxygenInfos) {
        // On a day with no record the presenter passes null, and that null is handed on unchanged
        // to the adapter and the histogram.
        this.bloodOxygenInfos = bloodOxygenInfos;
//        均值
        tvTotalData.setText(avStr);
//        %
        tvCommonUnit.setText("%");
//        最低
        // 设置最低血氧的样式
        tvOxygenLow.setText(buildPercentSpan(minStr));
//        最高
        // 设置最高血氧的样式
        tvOxygenHigh.setText(buildPercentSpan(maxStr));
//        listAdapter
        bloodOxygenAdapter.setList(this.bloodOxygenInfos);
//        柱状图
        view_blood_oxygen_histogram.setBloodOxygenList(this.bloodOxygenInfos);
    }

    @Override
    public BloodOxygenPresenter createPresenter() {
        return new BloodOxygenPresenter(this);
    }

    //    更新测量按钮状态
    @Override
    public void updateMeasureButton(int type) {
        // 0 is the idle state; any other value is treated as measuring.
        if (type == 0) {
//            未在测量，显示开始测量
            flag = 0;
            btnBloodOxygenTest.setText(R.string.begin_measure);
        } else {
//            测量中，显示停止测量
            flag = 1;
            btnBloodOxygenTest.setText(R.string.stop_measure);
        }
    }


    //    截屏
    @Override
    public void onToolbarRightClick(View view) {
        super.onToolbarRightClick(view);

        ScreenShot.shareView(getActivity(), nsv_blood_oxygen);
    }

    @Override
    public void onDateTimeClick(View view, String str) {
        List listDate = getPresenter().getSelectableDates();
        Map mapDate = getPresenter().getSelectDateMap();
//        设置时间监听
        PopupWindowDialog.showSelectDatePopup(healthActivity, view, str, listDate, mapDate, this::applySelectedDate);
    }

    private void applySelectedDate(String selectedDate) {
        // The header is set before loading so the shown date matches the data that follows.
        tv_time.setText(selectedDate);
        onDayChanged(selectedDate);
    }

    //        切换到天
    @Override
    public void onDayChanged(String day) {
        tvCommonContent.setText(R.string.average_blood_oxygen);
        tvOxygenGone.setVisibility(View.VISIBLE);
        // Day mode shows the reading list and the extra label; the week and month handlers hide
        // both.
        rvOxygenList.setVisibility(View.VISIBLE);
        getPresenter().loadDayData(day);
    }

    @Override
    public void setConnected(boolean connected) {
        // On connect, the button returns to the idle "begin" state with flag 0. On disconnect,
        // flag is left as it was and the button is hidden.
        btnBloodOxygenTest.setVisibility(connected ? View.VISIBLE : View.GONE);
        if (connected) {
            flag = 0;
            btnBloodOxygenTest.setText(R.string.begin_measure);
        }
    }

    //        切换到月
    @Override
    public void onMonthChanged(String month) {
        tvCommonContent.setText(R.string.month_average_blood_oxygen);
        tvOxygenGone.setVisibility(View.GONE);
        rvOxygenList.setVisibility(View.GONE);
        // month must be "yyyy-MM". The split gives year and month, and Integer.valueOf throws on
        // any other shape.
        String[] date = month.split("-");
        getPresenter().loadMonthData(Integer.valueOf(date[0]), Integer.valueOf(date[1]));
    }

    //        切换到周
    @Override
    public void onWeekChanged(String start, String end) {
        tvCommonContent.setText(R.string.week_average_blood_oxygen);
        tvOxygenGone.setVisibility(View.GONE);
        rvOxygenList.setVisibility(View.GONE);
        getPresenter().loadWeekData(start, end);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getPresenter().onDestroy();
    }

    //    点击事件
    @OnClick(R.id.btn_blood_oxygen_test)
    public void onViewClicked() {
        // The state and label are flipped locally first, then the new flag is sent as the command
        // argument. A later sensor event may set both again through updateMeasureButton.
        if (flag == 0) {
            flag = 1;
            btnBloodOxygenTest.setText(R.string.stop_measure);
        } else {
            flag = 0;
            btnBloodOxygenTest.setText(R.string.begin_measure);
        }
        getPresenter().toggleMeasure(flag);
    }

    //    展示记录详细信息
    @Override
    public void showRecords(String average, String min, String max, List<BloodOxygenRecord> bloodOxygenList) {
        tvTotalData.setText(average);
        tvCommonUnit.setText("%");
//        最低血氧
        tvOxygenLow.setText(buildPercentSpan(min));
//        最高血氧
        tvOxygenHigh.setText(buildPercentSpan(max));
//        周柱状图
        if (rb_week.isChecked()) {
//            获取周开始/结束时间
            String startTime = getPeriodStart();
            String endTime = getPeriodEnd();
            view_blood_oxygen_histogram.setWeekRecords(bloodOxygenList, startTime, endTime);
        }
//        月柱状图
        if (rb_month.isChecked()) {
            String dateTime = getDisplayedTime();
            view_blood_oxygen_histogram.setMonthRecords(bloodOxygenList, dateTime);
        }
    }

    @Override
    public void onMeasureComplete() {
        // Reloads whatever period is on screen so the newly collected data appears.
        reloadShownPeriod();
    }

    /**
     * 数值放大加粗，后接 " %"
     */
    private SpannableString buildPercentSpan(String value) {

        // For example, "97" becomes "97 %": the first two characters take the sp_19 size and bold,
        // while " %" keeps the TextView's own style.
        String source = value + " " + "%";

        SpannableString spannableString = new SpannableString(source);

        int textSize = getResources().getDimensionPixelSize(R.dimen.sp_19);
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(textSize);

        // The spans cover only value.length() characters. EXCLUSIVE_EXCLUSIVE keeps text inserted
        // at either edge unstyled.
        spannableString.setSpan(absoluteSizeSpan, 0, value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        spannableString.setSpan(styleSpan, 0, value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }
}
