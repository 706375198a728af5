/*
 * Explains background-permission settings for the current phone and offers shortcut buttons for
 * battery protection, auto-launch and notification listening. start passes a string resource id as
 * an int extra. That id is the explanation text, and it is also a switch: the default content1
 * shows the message row and always hides the background-GPS row. onResume rebuilds row visibility
 * from IphoneType each time the screen comes to the front. A row shows only when its resource id
 * is not -1 and the string is not empty; when battery, launcher and app-lock are all -1, every
 * detail row is hidden and generic text is shown instead.
 */
package com.daltatix.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ralravik.activity.device.notification.MyNotificationUtil;
import com.daltatix.utils.backgroundpermissionhelper.phonetype.IphoneType;
import com.daltatix.view.activity.base.BaseActivity;
import com.daltatix.vm.V2BackGroundPermissionVM;
import cn.dortafen.sport.databinding.V2ActivityBackGroundPermissionBinding;

import com.gyf.barlibrary.ImmersionBar;
import com.daltatix.vfit.R;

public class V2BackGroundPermissionActivity extends BaseActivity<V2BackGroundPermissionVM, V2ActivityBackGroundPermissionBinding> implements View.OnClickListener {

    /**
     * This is the extra key; its value is a string resource id, not a plain enum code.
     */
    public static final String TYPE_GPS_KEY = "TYPE_GPS_KEY";

    /**
     * The string resource id of the explanation, also compared against content1 to choose which
     * rows appear.
     */
    int gpsType;

    /**
     * The type must be a valid string resource id, because onCreate passes it straight to setText.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, V2BackGroundPermissionActivity.class);
        intent.putExtra(TYPE_GPS_KEY, type);
        context.startActivity(intent);
    }

    public void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(bindingView.rootView)
                .init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_back_ground_permission);
        setTitle(R.string.setting_launcher_permission_title);
        setTitle(R.string.setting_launcher_permission_title);
        setBarStyle(R.mipmap.back_gray, getResources().getColor(R.color.black), getResources().getColor(R.color.white), true);
        initImmersionBar();

        bindingView.tvJumpBattery.setOnClickListener(this);
        bindingView.tvJumpLauncher.setOnClickListener(this);
        bindingView.tvJumpMessage.setOnClickListener(this);

        // setText with an id that is not a resource throws Resources.NotFoundException; the catch
        // lets the screen open anyway.
        try {
            // With no extra, the value falls back to content1, so the message row shows and the
            // GPS row stays hidden.
            gpsType = getIntent().getIntExtra(TYPE_GPS_KEY, R.string.background_permission_text_content1);
            if (gpsType == R.string.background_permission_text_content1) {
                bindingView.llMessage.setVisibility(View.VISIBLE);
            } else {
                bindingView.llMessage.setVisibility(View.GONE);
            }
            bindingView.tvWhyDetail.setText(gpsType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        // This runs on every return to the screen, for example after coming back from a system
        // settings page.
        super.onResume();
        IphoneType iphoneType = viewModel.mBackGroundPermissionApplyHelper.getIphoneType();
        // -1 marks a setting that has no information for this phone.
        if (iphoneType.getBattery() == -1 && iphoneType.getLauncherContent() == -1 && iphoneType.getAppLock() == -1) {
            bindingView.llPhoneName.setVisibility(View.GONE);
            bindingView.llLockApp.setVisibility(View.GONE);
            bindingView.llBattery.setVisibility(View.GONE);
            bindingView.llLaucher.setVisibility(View.GONE);
            bindingView.llBackGps.setVisibility(View.GONE);
            bindingView.tvOtherPhone.setVisibility(View.VISIBLE);
            bindingView.tvBackgroundPermissionOtherTitle.setVisibility(View.VISIBLE);
            return;
        }
        // The phone-name row is hidden when the view model has no name.
        if (TextUtils.isEmpty(viewModel.getName())) {

            bindingView.llPhoneName.setVisibility(View.GONE);
        } else {

            bindingView.tvPhoneNameContent.setText(viewModel.getName());
        }
        // The -1 check comes first, so getString is never called with -1.
        if (iphoneType.getAppLock() == -1 || TextUtils.isEmpty(getString(iphoneType.getAppLock()))) {
            bindingView.llLockApp.setVisibility(View.GONE);
        } else {
            bindingView.llLockApp.setVisibility(View.VISIBLE);
            // setText with an int resolves the resource id to its text.
            bindingView.tvLockAppContent.setText(iphoneType.getAppLock());

        }

        // The GPS row is hidden for the content1 type, whatever the phone provides.
        if (gpsType == R.string.background_permission_text_content1 || iphoneType.getBackgroundGPSInfo() == -1 || TextUtils.isEmpty(getString(iphoneType.getBackgroundGPSInfo()))) {
            bindingView.llBackGps.setVisibility(View.GONE);
        } else {
            bindingView.llBackGps.setVisibility(View.VISIBLE);
            bindingView.tvBackGpsContent.setText(iphoneType.getBackgroundGPSInfo());

        }
        if (iphoneType.getBattery() == -1 || TextUtils.isEmpty(getString(iphoneType.getBattery()))) {
            bindingView.llBattery.setVisibility(View.GONE);
        } else {
            bindingView.llBattery.setVisibility(View.VISIBLE);
            bindingView.tvBatteryContent.setText(iphoneType.getBattery());

        }
        if (iphoneType.getLauncherContent() == -1 || TextUtils.isEmpty(getString(iphoneType.getLauncherContent()))) {
            bindingView.llLaucher.setVisibility(View.GONE);
        } else {
            bindingView.llLaucher.setVisibility(View.VISIBLE);
            bindingView.tvLauncherContent.setText(iphoneType.getLauncherContent());

        }

    }


    @Override
    public void onClick(View v) {


        // Views are matched by identity against the bound views rather than by id.
        if (bindingView.tvJumpMessage == v) {
            MyNotificationUtil.openNotificationListenSettings(this);
        } else if (bindingView.tvJumpBattery == v) {
            viewModel.gotoBatteryProtect();
        } else if (bindingView.tvJumpLauncher == v) {
            viewModel.gotoLauncherSelf();
        }


    }


}
