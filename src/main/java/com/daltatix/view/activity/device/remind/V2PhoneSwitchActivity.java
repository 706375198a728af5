/*
 * Lets the user turn incoming-call alerts to the watch on or off, and guides them through the
 * phone permissions those alerts rely on. onCreate loads the stored setting into the switch, and
 * each toggle writes it back to preferences and sends it to the device through K6BlueTools. Which
 * permission rows appear depends on V2SystemUtils.systemAbove6(). On that branch the three call
 * permissions are checked; if any is missing, a prompt row is shown whose tap requests them under
 * code 21, and onRequestPermissionsResult then updates the same rows. READ_PHONE_NUMBERS is
 * requested separately through PermissionsUtil at the end of onCreate.
 */
package com.daltatix.view.activity.device.remind;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_CALL_ALARM;

import cn.dortafen.sport.databinding.V2ActivityPhoneSwitchBinding;

import com.gyf.barlibrary.ImmersionBar;
import com.ralravik.data.blue.K6BlueTools;
import com.ralravik.util.UriSharedPreferenceUtils;
import com.daltatix.utils.PermissionsUtil;
import com.daltatix.utils.V2SystemUtils;
import com.daltatix.vfit.R;
import com.daltatix.view.activity.base.BaseActivity;
import com.daltatix.view.activity.device.permission.PermissionSettingActivity;
import com.daltatix.vm.base.NoViewModel;

public class V2PhoneSwitchActivity extends BaseActivity<NoViewModel, V2ActivityPhoneSwitchBinding> implements View.OnClickListener {
    /**
     * Current alert setting. The switch listener sets 0 for off and 1 for on, while the value read
     * in onCreate is kept exactly as stored.
     */
    int mIsPushPhoneValue;
    Switch mPhoneSwitch;

    public static void startActivity(Activity context) {
        context.startActivity(new Intent(context, V2PhoneSwitchActivity.class));
    }

    public void initImmersionBar() {
        ImmersionBar.with(this).titleBar(bindingView.rootView).init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_phone_switch);
        setTitle(getString(R.string.CE_CallerIdentification));
        setBarStyle(R.mipmap.back_gray, getResources().getColor(R.color.black), getResources().getColor(R.color.white), true);
        initImmersionBar();
        // Any stored value other than 0 counts as on, so the switch is checked for it below.
        mIsPushPhoneValue = UriSharedPreferenceUtils.getAppDevicePushPhone();
        mPhoneSwitch = bindingView.swPhone;
        if (mIsPushPhoneValue == 0) {
            mPhoneSwitch.setChecked(false);
        } else {
            mPhoneSwitch.setChecked(true);
        }
        // The listener is registered after the initial setChecked, so restoring the saved state
        // does not echo it back to preferences or to the device.
        mPhoneSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mIsPushPhoneValue = 1;
                } else {
                    mIsPushPhoneValue = 0;
                }
                // The value is saved as its decimal string, for example "1", and then wrapped in a
                // call-alarm packet and sent to the watch.
                UriSharedPreferenceUtils.setAppDevicePushPhone(mIsPushPhoneValue + "");
                K6BlueTools.setK6_CALL_ALARM(new K6_DATA_TYPE_CALL_ALARM(mIsPushPhoneValue));
            }
        });

        if (V2SystemUtils.systemAbove6()) {
            // When all three permissions are already granted, both prompt rows are hidden.
            // Otherwise the background-permission row is retitled to ask for phone access.
            if (requestReadPhonePermission()) {
                bindingView.settingMark.setVisibility(View.GONE);
                bindingView.backgroundPermission.setVisibility(View.GONE);
            } else {
                bindingView.settingMark.setVisibility(View.VISIBLE);
                bindingView.backgroundPermission.setVisibility(View.VISIBLE);
                bindingView.backgroundPermission.setTitle(getString(R.string.equipment_phone_permission_obtain));
                bindingView.backgroundPermission.setSubTitle(getString(R.string.equipment_phone_permission_obtain_detail));
            }
            bindingView.authorityManagement.setVisibility(View.GONE);
        } else {
            bindingView.backgroundPermission.setVisibility(View.GONE);
            bindingView.settingMark.setVisibility(View.GONE);
            bindingView.authorityManagement.setVisibility(View.VISIBLE);
        }

        bindingView.settingMark.setOnClickListener(this);
        bindingView.backgroundPermission.setOnClickListener(this);
        bindingView.authorityManagement.setOnClickListener(this);
        requestPhoneNumbersPermission();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 21:
                // Any denied entry among the first five results counts as a refusal. For the three
                // permissions asked under code 21, results of [GRANTED, DENIED, GRANTED] fail at
                // index 1 and show both prompt rows. An empty array matches no clause and takes
                // the granted path.
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED ||
                        grantResults.length > 1 && grantResults[1] != PackageManager.PERMISSION_GRANTED
                        || grantResults.length > 2 && grantResults[2] != PackageManager.PERMISSION_GRANTED
                        || grantResults.length > 3 && grantResults[3] != PackageManager.PERMISSION_GRANTED
                        || grantResults.length > 4 && grantResults[4] != PackageManager.PERMISSION_GRANTED)
                {
                    bindingView.backgroundPermission.setVisibility(View.VISIBLE);
                    bindingView.settingMark.setVisibility(View.VISIBLE);
                } else {
                    // Once access is granted, the row is reused as the background-permission entry
                    // instead of the phone-access prompt.
                    bindingView.backgroundPermission.setTitle(getString(R.string.equipment_background_permission));
                    bindingView.backgroundPermission.setSubTitle(getString(R.string.background_permission_blue_alerm_tips));
                    bindingView.settingMark.setVisibility(View.GONE);
                }
                break;
            case 22:
                // Only the first result is checked, and a denial is only logged.
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Log.e("qob", "READ_CONTACTS 禁止");
                }
                break;
        }

    }

    /**
     * Asks for the same three permissions that requestReadPhonePermission checks, under code 21,
     * so the answer lands in the first case of onRequestPermissionsResult.
     */
    private void requestPermission() {
        requestPermissions(new String[]{
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_CONTACTS
        }, 21);
    }

    /**
     * Only queries the current grant state and requests nothing. Returns true only when all three
     * permissions are granted.
     */
    private boolean requestReadPhonePermission() {
        return checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED &&
                checkSelfPermission(Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED &&
                checkSelfPermission(Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onClick(View v) {
        if (v == bindingView.settingMark) {
        } else if (v == bindingView.backgroundPermission) {
            // With every permission granted, the row opens PermissionSettingActivity; otherwise
            // the tap brings up the system permission dialog.
            if (requestReadPhonePermission()) {
                startActivity(new Intent(V2PhoneSwitchActivity.this, PermissionSettingActivity.class));
            } else {
                requestPermission();
            }
        } else if (v == bindingView.authorityManagement) {
            V2SystemUtils.toSelfSetting(V2PhoneSwitchActivity.this);
        }
    }

    /**
     * Checks READ_PHONE_NUMBERS and asks for it when it is missing. The listener callbacks only
     * log the outcome, and the returned flag reflects the state before any request.
     */
    private boolean requestPhoneNumbersPermission() {
        boolean isPhoneAllowed = PermissionsUtil.isPermissions(this, android.Manifest.permission.READ_PHONE_NUMBERS);
        Log.d("V2MainActivity", "来电号码权限状态" + isPhoneAllowed);
        if (!isPhoneAllowed) {
            PermissionsUtil.requestPermissions(this, new PermissionsUtil.OnRequestListener() {
                @Override
                public void onGranted() {
                    Log.d("V2PhoneSwitchActivity", "来电号码权限:onGranted");
                }

                @Override
                public void onRefuse() {
                    Log.d("V2PhoneSwitchActivity", "来电号码权限:onRefuse");
                }

                @Override
                public void onNoLongerAsk() {
                    Log.d("V2PhoneSwitchActivity", "来电号码权限:onNoLongerAsk");
                }
            }, android.Manifest.permission.READ_PHONE_NUMBERS);
        }
        return isPhoneAllowed;
    }
}
