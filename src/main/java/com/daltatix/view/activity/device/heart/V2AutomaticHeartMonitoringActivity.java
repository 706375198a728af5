/*
 * Shows two switches for the watch's heart-rate settings: automatic heart-rate detection and
 * all-day (24-hour) heart rate, backed by V2AutomaticHeartMonitoringVM. onCreate sets up the
 * layout and title bar. initView then binds the view model's LiveData to both switches and sends
 * each toggle back to the view model, which pushes the whole switch object to the device and saves
 * it. The 24-hour row is hidden unless a saved function-control record says the device supports
 * that feature.
 */
package com.daltatix.view.activity.device.heart;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.lifecycle.Observer;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_FUNCTION_CONTROL;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_HEART_AUTO_SWITCH;

import cn.dortafen.sport.databinding.V2ActivityAutomaticHeartMonitoringBinding;

import com.gyf.barlibrary.ImmersionBar;
import com.ralravik.App;
import com.ralravik.util.SharedPreferenceUtils;
import com.daltatix.vfit.R;
import com.daltatix.view.activity.base.BaseActivity;

/**
 * 自动心率检测  和  24小时心率
 */
public class V2AutomaticHeartMonitoringActivity extends BaseActivity<V2AutomaticHeartMonitoringVM, V2ActivityAutomaticHeartMonitoringBinding> {
    /**
     * Gives ImmersionBar the layout root as the title bar when it styles the status bar.
     */
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(bindingView.rootView)
                .init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_automatic_heart_monitoring);
        setTitle(R.string.equipment_automatic_heart);
        bindingView.itemTitle.setText(R.string.equipment_automatic_heart);
        setBarStyle(R.mipmap.back_gray, getResources().getColor(R.color.black),
                getResources().getColor(R.color.white), true);
        initImmersionBar();
        initView();
        K6_DATA_TYPE_FUNCTION_CONTROL mK6_data_type_function_control=
                (K6_DATA_TYPE_FUNCTION_CONTROL) SharedPreferenceUtils.readObject(App.getInstance(),"SAVE_DATA_TYPE_FUNCTION_CONTROL");
        // A missing record (null) also hides the row, so the 24-hour switch appears only once
        // function-control data has been saved under that key.
        if (mK6_data_type_function_control==null || !mK6_data_type_function_control.isHasHR24H()){
            bindingView.layoutHr24h.setVisibility(View.GONE);
        }

    }

    private void initView() {
        viewModel.mMutableLiveData.observe(this, new Observer<K6_DATA_TYPE_HEART_AUTO_SWITCH>() {
            @Override
            public void onChanged(K6_DATA_TYPE_HEART_AUTO_SWITCH alarm) {
                if (alarm == null)
                    return;
                // A value of 1 means on; any other value, including the default 0, shows the
                // switch off.
                bindingView.swRemind.setChecked(alarm.getAutoHROnoff() == 1);
                bindingView.swRemind2.setChecked(alarm.getHr24hOnoff() == 1);
            }
        });
        bindingView.swRemind.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only the auto-detection flag is changed here; the 24-hour flag in the same
                // object is resent with its current value.
                viewModel.syncAutoHeartToDevice(isChecked);
            }
        });
        bindingView.swRemind2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                viewModel.syncHR24HourToDevice(isChecked);
            }
        });
    }
}
