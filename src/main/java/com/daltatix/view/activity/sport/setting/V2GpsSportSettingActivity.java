/*
 * Lets the user switch four GPS workout options and opens the permission settings screen. The
 * options are keep screen on, auto pause, spoken prompts and heart-rate alerts, each stored
 * through SharedPreferenceUtils. onCreate loads each stored value into its switch and only then
 * attaches the listeners. onCheckedChanged writes each toggle straight back to its preference.
 */
package com.daltatix.view.activity.sport.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import cn.dortafen.sport.databinding.V2ActivityGpsSportSettingBinding;

import com.gyf.barlibrary.ImmersionBar;
import com.ralravik.util.SharedPreferenceUtils;
import com.daltatix.vfit.R;
import com.daltatix.view.activity.base.BaseActivity;
import com.daltatix.view.activity.device.permission.PermissionSettingActivity;

public class V2GpsSportSettingActivity extends BaseActivity<V2GpsSportSettingVM, V2ActivityGpsSportSettingBinding> implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_gps_sport_setting);
        setTitle(R.string.gps_sport_setting);
        initImmersionBar();
        setBarStyle(R.mipmap.back_gray, getResources().getColor(R.color.black), getResources().getColor(R.color.white), true);
        // The switches are set before any listener is attached, so loading the saved state does
        // not write the same values back.
        bindingView.creenAlwaysOn.setChecked(SharedPreferenceUtils.getInstance().getGPSSettingScreenOn());
        bindingView.pauseAuto.setChecked(SharedPreferenceUtils.getInstance().getGPSSettingAUTOpause());
        bindingView.textToSpeech.setChecked(SharedPreferenceUtils.getInstance().getGPSSettingSpeech());
        bindingView.heartRateAlert.setChecked(SharedPreferenceUtils.getInstance().getGPSSettingHeartRateAlert());
        bindingView.creenAlwaysOn.setOnCheckedChangeListener(this);
        bindingView.pauseAuto.setOnCheckedChangeListener(this);
        bindingView.textToSpeech.setOnCheckedChangeListener(this);
        bindingView.heartRateAlert.setOnCheckedChangeListener(this);
        bindingView.backgroundPermission.setOnClickListener(this);

    }

    /**
     * Lays the title bar out under the status bar through ImmersionBar.
     */
    public void initImmersionBar() {
        ImmersionBar.with(this).titleBar(bindingView.rootView).init();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each switch id maps to exactly one preference. The checks are independent ifs, so an id
        // that matches none writes nothing.
        if (buttonView.getId() == R.id.pause_auto) {
            SharedPreferenceUtils.getInstance().setGPSSettingAUTOpause(isChecked);
        }
        if (buttonView.getId() == R.id.text_to_speech) {
            SharedPreferenceUtils.getInstance().setGPSSettingSpeech(isChecked);
        }
        if (buttonView.getId() == R.id.creen_always_on) {
            SharedPreferenceUtils.getInstance().setGPSSettingScreenOn(isChecked);
        }
        if (buttonView.getId() == R.id.heart_rate_alert) {
            SharedPreferenceUtils.getInstance().setGPSSettingHeartRateAlert(isChecked);
        }

    }

    /**
     * backgroundPermission is the only view given this listener, so any click here opens
     * PermissionSettingActivity.
     */
    @Override
    public void onClick(View v) {
        startActivity(new Intent(this, PermissionSettingActivity.class));
    }
}
