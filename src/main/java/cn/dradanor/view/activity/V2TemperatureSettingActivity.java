/*
 * Shows and edits the device's temperature reminder setting held in
 * V2TemperatureSettingVM.mMutableLiveData. The observer copies that object into the switch, the
 * visibility of the settings group and the interval text. The switch and the interval dialog
 * change the same object in place, store it back with setValue so the observer redraws, and then
 * call sysTodev. Both editing paths need the LiveData to already hold a setting.
 */
package cn.dradanor.view.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_TEMPERATURE_SETTING;

import cn.ralravik.activity.history_gps.PlanPickerView;
import cn.dradanor.dialog.DialogBuilder;
import cn.dradanor.view.activity.base.BaseActivity;
import cn.dradanor.vm.V2TemperatureSettingVM;
import cn.dortafen.sport.databinding.V2ActivityTemperatureSettingBinding;

import com.gyf.barlibrary.ImmersionBar;
import com.daltatix.vfit.R;

public class V2TemperatureSettingActivity extends BaseActivity<V2TemperatureSettingVM, V2ActivityTemperatureSettingBinding> implements View.OnClickListener {

    public void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(bindingView.rootView)
                .init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_temperature_setting);
        initImmersionBar();
        setTitle(R.string.temperature_setting);
        setBarStyle(R.mipmap.back_gray,
                getResources().getColor(R.color.black),
                getResources().getColor(R.color.white),
                true);
        bindingView.itemTitle.setText(R.string.temperature_setting);
        findViewById(R.id.ll_sitting_time).setOnClickListener(this);
        initView();

        // Runs on every setValue, including the ones made by this screen after an edit; enable 1
        // means on, and any other value hides the interval group.
        viewModel.mMutableLiveData.observe(this, new Observer<K6_DATA_TYPE_TEMPERATURE_SETTING>() {
            @Override
            public void onChanged(K6_DATA_TYPE_TEMPERATURE_SETTING k6_data_type_battery) {
                if (k6_data_type_battery == null) {
                    return;
                }
                bindingView.swRemind.setOpen(k6_data_type_battery.getEnable() == 1);
                bindingView.allLl.setVisibility(k6_data_type_battery.getEnable() == 1 ? View.VISIBLE : View.GONE);
                bindingView.tvSittingTime.setText(k6_data_type_battery.getInterval_time() + " " + getString(R.string.Comment_Minute));
            }
        });

    }

    private void initView() {


        // Ignores toggles until mMutableLiveData holds a setting.
        bindingView.swRemind.setmOnSwithButonChangedListener(isOpen -> {
            if (viewModel.mMutableLiveData.getValue() == null) {
                return;
            }

            if (isOpen) {
                // Turning the reminder on with an interval of 0 sets it to 10 minutes before
                // enabling.
                if (viewModel.mMutableLiveData.getValue().getInterval_time() == 0) {
                    viewModel.mMutableLiveData.getValue().setInterval_time(10);
                }
                viewModel.mMutableLiveData.getValue().setEnable(1);
            } else {
                viewModel.mMutableLiveData.getValue().setEnable(0);
            }
            // Sets the same object again so observers redraw, then sends it to the device.
            viewModel.mMutableLiveData.setValue(viewModel.mMutableLiveData.getValue());
            viewModel.sysTodev();
        });
    }


    /**
     * Pads single digits with a leading zero, for example 5 gives "05" and 12 gives "12".
     */
    private String formatTime(int temp) {
        String value = "";
        if (temp < 10) {
            value = "0" + String.valueOf(temp);
        } else {
            value = String.valueOf(temp);
        }
        return value;
    }

    @Override
    public void onClick(View v) {
        // Only ll_sitting_time has this listener, so every click opens the interval picker.
        onBpmMaxSettingClick();
    }

    public void onBpmMaxSettingClick() {

        View view = LayoutInflater.from(this).inflate(R.layout.dialog_select_single, null);
        TextView dialogTitle = view.findViewById(R.id.tv_top);
        dialogTitle.setText("");
        TextView tv_right = view.findViewById(R.id.tv_right);
        tv_right.setText(getString(R.string.Comment_Minute));
        PlanPickerView picker = view.findViewById(R.id.npv_select_single);
        picker.setShowCount(5);


        // The picker lists INTERVAL_ARR and starts at the index getIntervalByShowStr finds for the
        // current interval; this reads mMutableLiveData without a null check, so a setting must
        // already be loaded.
        picker.setDisplayedValuesAndPickedIndex(K6_DATA_TYPE_TEMPERATURE_SETTING.INTERVAL_ARR,
                K6_DATA_TYPE_TEMPERATURE_SETTING.getIntervalByShowStr(String.valueOf(viewModel.mMutableLiveData.getValue().getInterval_time())),
                true);


        picker.setNormalTextColor(getResources().getColor(R.color.gray_font));
        picker.setSelectedTextColor(getResources().getColor(R.color.green_font));

        new DialogBuilder(this).setShowNum(2)
                .setContentView(view)
                .setTip(getString(R.string.interval_time))
                .setLeftText(getResources().getString(R.string.CE_Cancel))
                .setRightText(getString(R.string.Comment_sure))
                .addLeftClick((DialogInterface.OnClickListener) (dialog, which) -> {
                    dialog.dismiss();
                })
                .addRightClick(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // The picked entry is parsed as whole minutes, so every INTERVAL_ARR entry
                        // must be an integer string or parseInt throws.
                        String str = picker.getContentByCurrValue();
                        bindingView.tvSittingTime.setText(str + " " + getString(R.string.Comment_Minute));

                        viewModel.mMutableLiveData.getValue().setInterval_time(Integer.parseInt(str));
                        dialog.dismiss();

                        // The dialog is closed first, then the changed setting is set again for
                        // observers and sent to the device with sysTodev.
                        viewModel.mMutableLiveData.setValue(viewModel.mMutableLiveData.getValue());
                        viewModel.sysTodev();

                    }
                })
                .create()
                .show();
    }

}
