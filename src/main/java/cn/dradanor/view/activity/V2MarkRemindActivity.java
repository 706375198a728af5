/*
 * Shows one switch for the device's mark reminder. The view model's K6_DATA_TYPE_TARGET_ALARM
 * LiveData sets the switch position, and each toggle by the user is passed as a boolean to
 * viewModel.sysTodev.
 */
package cn.dradanor.view.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_TARGET_ALARM;

import cn.ralravik.view.MySwitchButton;
import cn.dradanor.view.activity.base.BaseActivity;
import cn.dradanor.vm.V2MarkRemindVM;
import cn.dortafen.sport.databinding.V2ActivityMarkRemindBinding;

import com.gyf.barlibrary.ImmersionBar;
import com.daltatix.vfit.R;

public class V2MarkRemindActivity extends BaseActivity<V2MarkRemindVM, V2ActivityMarkRemindBinding> {


    /**
     * ImmersionBar's titleBar adjusts rootView for the status bar height so the content does not
     * sit under it.
     */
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
            public void onChanged(@Nullable K6_DATA_TYPE_TARGET_ALARM data) {
                if (data == null) {
                    return;
                }
                // A null value is ignored; the switch shows on only when getOnoff() returns 1, and
                // any other value shows off.
                bindingView.swRemind.setOpen(data.getOnoff() == 1);
            }
        });
        bindingView.swRemind.setmOnSwithButonChangedListener(new MySwitchButton.OnSwithButonChangedListener() {
            @Override
            public void onCheckedChanged(boolean state) {
                viewModel.sysTodev(state);
            }
        });
    }
}
