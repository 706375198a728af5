/*
 * Shows two switches, one for automatic heart-rate monitoring and one for 24-hour heart-rate
 * monitoring. Their states follow the view model's LiveData, and each toggle is forwarded to the
 * view model. The 24-hour row is hidden unless a function-control object cached under
 * "SAVE_DATA_TYPE_FUNCTION_CONTROL" reports HR24H support.
 */
package cn.dradanor.view.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_FUNCTION_CONTROL;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_HEART_AUTO_SWITCH;

import cn.ralravik.App;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.ralravik.view.MySwitchButton;
import cn.dradanor.view.activity.base.BaseActivity;
import cn.dradanor.vm.V2AutomaticHeartMonitoringVM;
import cn.dortafen.sport.databinding.V2ActivityAutomaticHeartMonitoringBinding;

import com.gyf.barlibrary.ImmersionBar;
import com.daltatix.vfit.R;

public class V2AutomaticHeartMonitoringActivity extends BaseActivity<V2AutomaticHeartMonitoringVM, V2ActivityAutomaticHeartMonitoringBinding> {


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
        setBarStyle(R.mipmap.back_gray, getResources().getColor(R.color.black), getResources().getColor(R.color.white), true);
        initImmersionBar();
        // The LiveData observer and the switch listeners are attached here, before the 24-hour
        // row's visibility is decided.
        initView();
        // The object is read back from SharedPreferences; a null result, meaning nothing was
        // saved, also hides the 24-hour row.
        K6_DATA_TYPE_FUNCTION_CONTROL k6_data_type_function_control = (K6_DATA_TYPE_FUNCTION_CONTROL) SharedPreferenceUtils.readObject(App.getInstance(), "SAVE_DATA_TYPE_FUNCTION_CONTROL");
        if (k6_data_type_function_control == null || !k6_data_type_function_control.isHasHR24H()) {
            bindingView.layoutHr24h.setVisibility(View.GONE);
        }
    }

    private void initView() {
        // The observer is tied to this activity's lifecycle; null values are skipped, so the
        // switches keep their current state.
        viewModel.mMutableLiveData.observe(this, new Observer<K6_DATA_TYPE_HEART_AUTO_SWITCH>() {
            @Override
            public void onChanged(@Nullable K6_DATA_TYPE_HEART_AUTO_SWITCH k6_data_type_heart_auto_switch) {

                if (k6_data_type_heart_auto_switch == null) {
                    return;
                }
                // Only the value 1 shows a switch as on; any other value from the device shows it
                // as off.
                bindingView.swRemind.setOpen(k6_data_type_heart_auto_switch.getAutoHROnoff() == 1);
                bindingView.swRemind2.setOpen(k6_data_type_heart_auto_switch.getHr24hOnoff() == 1);
            }
        });
        bindingView.swRemind.setmOnSwithButonChangedListener(new MySwitchButton.OnSwithButonChangedListener() {
            @Override
            public void onCheckedChanged(boolean isOpen) {
                // Each toggle is pushed to the view model at once, with no confirmation step.
                viewModel.syncAutoHeartToDevice(isOpen);

            }
        });
        bindingView.swRemind2.setmOnSwithButonChangedListener(new MySwitchButton.OnSwithButonChangedListener() {
            @Override
            public void onCheckedChanged(boolean isOpen) {
                // This is kept separate from the first switch because the 24-hour setting is
                // synced through its own view-model call.
                viewModel.syncHR24HourToDevice(isOpen);

            }
        });

    }
}
