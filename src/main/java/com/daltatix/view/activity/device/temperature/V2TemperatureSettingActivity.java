/*
 * Shows and edits a temperature setting made of an on/off flag and an interval in minutes, held in
 * the view model's LiveData. The observer redraws the switch, the visibility of the settings block
 * and the interval text whenever a value is set. The switch and the interval picker both change
 * the shared setting object in place, set it again to wake the observer, then call sysTodev to
 * send and store it.
 */
package com.daltatix.view.activity.device.temperature;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_TEMPERATURE_SETTING;

import cn.dortafen.sport.databinding.V2ActivityTemperatureSettingBinding;

import com.gyf.barlibrary.ImmersionBar;
import com.ralravik.activity.history_gps.PlanPickerView;
import com.daltatix.dialog.DialogBuilder;
import com.daltatix.vfit.R;
import com.daltatix.view.activity.base.BaseActivity;

public class V2TemperatureSettingActivity extends BaseActivity<V2TemperatureSettingVM, V2ActivityTemperatureSettingBinding> implements View.OnClickListener {

    public void initImmersionBar() {
        ImmersionBar.with(this).titleBar(bindingView.rootView).init();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_temperature_setting);
        initImmersionBar();
        setTitle(R.string.temperature_setting);
        setBarStyle(R.mipmap.back_gray, getResources().getColor(R.color.black), getResources().getColor(R.color.white), true);
        bindingView.itemTitle.setText(R.string.temperature_setting);
        findViewById(R.id.ll_sitting_time).setOnClickListener(this);
        initView();

        // The view model sets a value in its constructor, so this observer runs once the activity
        // starts, with the stored or default setting. It runs again on every setValue below.
        viewModel.mMutableLiveData.observe(this, setting -> {
            if (setting == null) {
                return;
            }
            // CompoundButton calls its change listener only when the checked state really changes,
            // so echoing the current state back here does not re-enter the listener and resend the
            // setting.
            bindingView.swRemind.setChecked(setting.getEnable() == 1);
            bindingView.allLl.setVisibility(setting.getEnable() == 1 ? View.VISIBLE : View.GONE);
            bindingView.tvSittingTime.setText(setting.getInterval_time() + " " + getString(R.string.Comment_Minute));

        });
    }

    private void initView() {
        bindingView.swRemind.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    //开启
                    if (viewModel.mMutableLiveData.getValue().getInterval_time() == 0) {
                        viewModel.mMutableLiveData.getValue().setInterval_time(10);
                    }
                    viewModel.mMutableLiveData.getValue().setEnable(1);
                } else {
                    //关闭
                    viewModel.mMutableLiveData.getValue().setEnable(0);
                }
                // The object was changed in place, which LiveData cannot detect, so setting the
                // same instance again makes the observer redraw the block visibility and the
                // interval text.
                viewModel.mMutableLiveData.setValue(viewModel.mMutableLiveData.getValue());
                viewModel.sysTodev();
            }
        });

    }

    /**
     * Zero-pads one-digit values: 5 gives "05", while 12 stays "12".
     */
    private String formatTime(int time) {
        if (time < 10) {
            return "0" + String.valueOf(time);
        } else {
            return String.valueOf(time);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the interval row is registered with this listener, so any click opens the interval
        // picker.
        onBpmMaxSettingClick();
    }

    public void onBpmMaxSettingClick() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_select_single, null);
        final TextView tv_top = contentView.findViewById(R.id.tv_top);
        tv_top.setText("");
        final TextView tv_right = contentView.findViewById(R.id.tv_right);
        tv_right.setText(getString(R.string.Comment_Minute));
        final PlanPickerView selectView = contentView.findViewById(R.id.npv_select_single);
        selectView.setShowCount(5);
        // The current interval, as a string, is looked up in INTERVAL_ARR to get the starting
        // index, so the picker opens on the value already in use.
        selectView.setDisplayedValuesAndPickedIndex(K6_DATA_TYPE_TEMPERATURE_SETTING.INTERVAL_ARR, K6_DATA_TYPE_TEMPERATURE_SETTING.getIntervalByShowStr(String.valueOf(viewModel.mMutableLiveData.getValue().getInterval_time())), true);
        selectView.setNormalTextColor(getResources().getColor(R.color.gray_font));
        selectView.setSelectedTextColor(getResources().getColor(R.color.green_font));
        DialogBuilder dialogBuilder = new DialogBuilder(this)
                .setShowNum(2)
                .setContentView(contentView)
                .setTip(getString(R.string.interval_time))
                .setLeftText(getResources().getString(R.string.CE_Cancel))
                .setRightText(getString(R.string.Comment_sure))
                .addLeftClick((dialog, which) -> {
                    dialog.dismiss();
                })
                .addRightClick(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The picked entry's text is shown on the row and also parsed as the new
                        // interval, so each INTERVAL_ARR entry must be a plain integer string or
                        // parseInt throws.
                        String contentByCurrValue = selectView.getContentByCurrValue();
                        bindingView.tvSittingTime.setText(contentByCurrValue + " " + getString(R.string.Comment_Minute));
                        viewModel.mMutableLiveData.getValue().setInterval_time(Integer.parseInt(contentByCurrValue));
                        dialog.dismiss();
                        // Cancel only dismisses, so the setting changes and is sent only on
                        // confirm.
                        viewModel.mMutableLiveData.setValue(viewModel.mMutableLiveData.getValue());
                        viewModel.sysTodev();
                    }
                });
        dialogBuilder.create().show();
    }
}
