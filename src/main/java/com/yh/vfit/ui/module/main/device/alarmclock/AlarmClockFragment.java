/*
 * Shows the current device's alarms in a list and lets the user toggle, open or add one. Toggling
 * a row's switch recomputes that alarm's timestamp and saves it through the presenter, whose model
 * updates storage and sends the whole list to the watch. Tapping a row or the add button swaps in
 * AddAlarmNoticeFragment inside DeviceActivity, with or without the tapped alarm. Becoming visible
 * reloads the list and registers the presenter on the bus, and being hidden calls the presenter's
 * onDestroy.
 */
package com.yh.vfit.ui.module.main.device.alarmclock;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.daltatix.vfit.R;
import com.yh.vfit.entity.device.AlarmInfo;
import com.yh.vfit.ui.base.view.BaseImmersiveFragment;
import com.yh.vfit.ui.module.main.device.DeviceActivity;
import com.yh.vfit.ui.module.main.device.alarmclock.alarmnotice.AddAlarmNoticeFragment;
import com.yh.vfit.utils.DateUtils;

import java.util.List;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public class AlarmClockFragment extends BaseImmersiveFragment<AlarmClockPresenter> implements AlarmClockContract.IAlarmClockView
        , OnItemClickListener, OnItemChildClickListener {

    private AlarmClockAdapter alarmClockAdapter;

    @BindView(R.id.rv_alarm_list)
    RecyclerView rv_alarm_list;
    @BindView(R.id.tv_no_alarm)
    TextView tvNoAlarm;
    @BindView(R.id.btn_add_alarm)
    Button btnAddAlarm;

    /**
     * Host activity, cast in initView; the fragment must be attached to a DeviceActivity, or the
     * cast throws ClassCastException.
     */
    private DeviceActivity mDeviceActivity;

    @NonNull
    @Override
    public String getLogTag() {
        return this.getClass().getSimpleName();
    }

    @Override
    public void initData() {
    }

    @NonNull
    @Override
    public View createView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return inflater.inflate(R.layout.fragment_alarm_clorck, container, false);
    }

    @Override
    public void initView() {
        mDeviceActivity = (DeviceActivity) getActivity();
        alarmClockAdapter = new AlarmClockAdapter(R.layout.item_alarm_content);
        rv_alarm_list.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        rv_alarm_list.setAdapter(alarmClockAdapter);
        // Only the switch is registered for child clicks, which is why onItemChildClick can cast
        // its view to Switch.
        alarmClockAdapter.addChildClickViewIds(R.id.swi_alarm_switch);
        alarmClockAdapter.setOnItemClickListener(this);
        alarmClockAdapter.setOnItemChildClickListener(this);
    }



    @Override
    public void showAlarms(List<AlarmInfo> alarms) {
        alarmClockAdapter.setList(alarms);
        // With no alarms, the empty text and the add button are shown. At exactly 5 alarms the
        // add button is hidden.
        if (alarms.size() == 0) {
            tvNoAlarm.setVisibility(View.VISIBLE);
            btnAddAlarm.setVisibility(View.VISIBLE);
        } else {
            tvNoAlarm.setVisibility(View.GONE);
            if (alarms.size() == 5) {
                btnAddAlarm.setVisibility(View.GONE);
            } else {
                btnAddAlarm.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        Switch swiShowSens = (Switch) view;
        AlarmInfo item =alarmClockAdapter.getItem(position);
        // The new state comes from the switch: 1 when checked, 0 otherwise.
        item.setState(swiShowSens.isChecked() ? 1 : 0);
        // Builds the time without zero padding (hour 7, minute 5 gives "7:5") and then parses it
        // with the HH:mm pattern.
        StringBuilder time = new StringBuilder();
        time.append(item.getHour());
        time.append(":");
        time.append(item.getMinute());
        long longDate = DateUtils.parseMillisFromFormat(time.toString(), "HH:mm");
        long cur = DateUtils.normalizeDate("HH:mm");
        long standand;
        // If the alarm time is later than the current HH:mm value, the stamp is the normalized
        // current day; otherwise, including an equal time, one day is added. An alarm at 07:05
        // toggled at 09:00 therefore gets the next day.
        if (longDate > cur) {
            standand = DateUtils.normalizeDate("yyyy-MM-dd");
        } else {//明天
            standand = DateUtils.addDays(DateUtils.normalizeDate("yyyy-MM-dd"), 1);
        }
        item.setTimeStampValue(standand);
        // The presenter shows a sending dialog, then the model updates the row and sends every
        // alarm of this device.
        getPresenter().saveAlarm(item);
    }

    @Override
    public AlarmClockPresenter createPresenter() {
        return new AlarmClockPresenter(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Presenter teardown runs after the fragment's own.
        getPresenter().onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing resets the activity title and right text, reloads alarms from storage and
        // registers the bus. Hiding calls presenter onDestroy, pairing each registerBus on show
        // with onDestroy on hide.
        if (!hidden) {
            mDeviceActivity.setTitleRes(R.string.watch_alarm_clock);
            mDeviceActivity.setRightTextRes(0, 0, false);
            getPresenter().refreshAlarms();
            getPresenter().registerBus();
        } else {
            getPresenter().onDestroy();
        }
    }

    /**
     * Bound to btn_add_alarm by AlarmClockFragment_ViewBinding; opens an AddAlarmNoticeFragment
     * with no arguments for a new alarm.
     */
    @OnClick
    public void onViewClicked() {
        switchFragment(mDeviceActivity.getFragmentId(), this, new AddAlarmNoticeFragment());
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        AlarmInfo item = alarmClockAdapter.getItem(position);
        AddAlarmNoticeFragment addAlarmNoticeFragment = new AddAlarmNoticeFragment();//跳转到闹钟内容页
        Bundle bundle = new Bundle();
        // The tapped alarm is passed as a Parcelable under the key "alarm_info", unlike the add
        // button, which passes no arguments.
        bundle.putParcelable("alarm_info", item);  //传递闹钟信息
        addAlarmNoticeFragment.setArguments(bundle);
        switchFragment(mDeviceActivity.getFragmentId(), this, addAlarmNoticeFragment);
    }
}
