/*
 * Shows a single on/off switch for the target alarm held by V2MarkRemindVM. An observer copies the
 * stored onoff flag onto the switch, and each switch change goes to viewModel.sysTodev, which
 * updates, sends and saves the value.
 */
package com.daltatix.view.activity.device.remind;

import android.os.Bundle;
import android.widget.CompoundButton;

import androidx.lifecycle.Observer;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_TARGET_ALARM;

import cn.dortafen.sport.databinding.V2ActivityMarkRemindBinding;

import com.gyf.barlibrary.ImmersionBar;
import com.daltatix.vfit.R;
import com.daltatix.view.activity.base.BaseActivity;

public class V2MarkRemindActivity extends BaseActivity<V2MarkRemindVM, V2ActivityMarkRemindBinding> {

    public void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(bindingView.rootView)
                .init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_mark_remind);
        setTitle(R.string.equipment_mark_remind);
        setBarStyle(R.mipmap.back_gray, getResources().getColor(R.color.black), getResources().getColor(R.color.white), true);
        initImmersionBar();
        initView();
    }

    private void initView() {
        viewModel.mMutableLiveData.observe(this, new Observer<K6_DATA_TYPE_TARGET_ALARM>() {
            @Override
            public void onChanged(K6_DATA_TYPE_TARGET_ALARM k6_data_type_target_alarm) {
                // Null values are skipped; otherwise the switch shows on only when onoff is 1.
                if (k6_data_type_target_alarm == null) {
                    return;
                }
                bindingView.swRemind.setChecked(k6_data_type_target_alarm.getOnoff() == 1);
            }
        });

        bindingView.swRemind.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The view model applies the flag, republishes it to the observer above, sends it
                // over Bluetooth and persists it.
                viewModel.sysTodev(isChecked);
            }
        });

    }


}
