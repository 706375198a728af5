/*
 * Edits the watch's SOS emergency contact, which consists of an enable switch and a phone number.
 * The screen renders whatever K6_DATA_TYPE_SOS_NUMBER_CONFIG the V2SosSettingVM LiveData holds.
 * Both the switch and the number dialog change that same config object in place and set it back on
 * the LiveData so the observer redraws. They then call sysTodev, which sends the config to the
 * device and saves it.
 */
package com.daltatix.view.activity.device.sos;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;

import cn.dortafen.sport.databinding.V2ActivitySosSettingBinding;

import com.gyf.barlibrary.ImmersionBar;
import com.ralravik.util.ToastUtil;
import com.daltatix.dialog.InputDialog;
import com.daltatix.vfit.R;
import com.daltatix.view.activity.base.BaseActivity;

public class V2SosSettingActivity extends BaseActivity<V2SosSettingVM, V2ActivitySosSettingBinding> implements View.OnClickListener {
    /**
     * Last number shown, kept to prefill the input dialog; "0" stands for no contact.
     */
    String phoneNumber;

    public void initImmersionBar() {
        ImmersionBar.with(this).titleBar(bindingView.rootView).init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_sos_setting);
        initImmersionBar();
        setTitle(R.string.emergency_contact);
        bindingView.itemTitle.setText(R.string.sos_setting);
        setBarStyle(R.mipmap.back_gray, getResources().getColor(R.color.black), getResources().getColor(R.color.white), true);
        findViewById(R.id.ll_sitting_time).setOnClickListener(this);
        initView();

        // Runs once on subscription with the view model's loaded or default config, then again
        // after every setValue. The details block is shown only while enable is 1.
        viewModel.mMutableLiveData.observe(this, config -> {
            if (config == null) {
                return;
            }
            bindingView.swRemind.setChecked(config.getEnable() == 1);
            bindingView.allLl.setVisibility(config.getEnable() == 1 ? View.VISIBLE : View.GONE);
            phoneNumber = config.getPhoneNumber();
            // "0" means no emergency contact has been set
            if (phoneNumber.equals("0")) {
                bindingView.tvSittingTime.setText(getString(R.string.input_emergency_contact));
            } else {
                bindingView.tvSittingTime.setText(phoneNumber);
            }
        });
    }

    private void initView() {
        bindingView.swRemind.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // getValue is never null here because the view model sets a config in its
                // constructor. The object is changed in place and then re-set to notify the
                // observer.
                viewModel.mMutableLiveData.getValue().setEnable(isChecked ? 1 : 0);
                viewModel.mMutableLiveData.setValue(viewModel.mMutableLiveData.getValue());
                viewModel.sysTodev();
            }
        });
    }

    private String formatTime(int time) {
        if (time < 10) {
            return "0" + String.valueOf(time);
        } else {
            return String.valueOf(time);
        }
    }

    @Override
    public void onClick(View v) {
        showRemindNameDialog();
    }

    private void showRemindNameDialog() {
        InputDialog dialog = new InputDialog(this);
        dialog.setText(getString(R.string.emergency_contact), "", getString(R.string.CE_Cancel), getString(R.string.Comment_sure));
        // The stored "0" parses to 0 and leaves the field blank instead of prefilling it.
        if (!TextUtils.isEmpty(phoneNumber)) {
            if (!(Long.parseLong(phoneNumber) == 0)) {
                dialog.setName(phoneNumber);
            }
        }
        dialog.setInputTypeNumber(2, 16);
        dialog.setOnLeftBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnRightBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("qob", "phone: " + phoneNumber + " ,len " + phoneNumber.length() + ",newPhone" + dialog.getName());
                // Empty input keeps the dialog open and shows a toast. A non-empty number updates
                // the label, the config, the device and storage, in that order, before the dialog
                // closes.
                if (!TextUtils.isEmpty(dialog.getName())) {
                    bindingView.tvSittingTime.setText(dialog.getName());
                    phoneNumber = dialog.getName();
                    viewModel.mMutableLiveData.getValue().setPhoneNumber(phoneNumber);
                    viewModel.mMutableLiveData.setValue(viewModel.mMutableLiveData.getValue());
                    viewModel.sysTodev();
                    dialog.dismiss();
                } else {
                    ToastUtil.showToast(getApplicationContext(), getString(R.string.missing_mobile));
                }
            }
        });
        dialog.show();
    }
}
