/*
 * Caller-ID settings screen: a switch stores the push-phone flag as 0 or 1, and a banner handles
 * the phone and contact permissions. When V2SystemUtils.systemAbove6() is true, onCreate checks
 * four runtime permissions. Until all four are granted, it shows the banner and settingMark. A
 * banner click either requests the permissions or, once they are granted, opens
 * V2BackGroundPermissionActivity. Otherwise only the authorityManagement entry is shown, and it
 * calls V2SystemUtils.toSelfSetting.
 */
package cn.dradanor.view.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import cn.ralravik.util.UriSharedPreferenceUtils;
import cn.ralravik.view.MySwitchButton;
import cn.dradanor.utils.V2SystemUtils;
import cn.dradanor.view.activity.base.BaseActivity;
import cn.dradanor.vm.base.NoViewModel;
import cn.dortafen.sport.databinding.V2ActivityPhoneSwitchBinding;

import com.gyf.barlibrary.ImmersionBar;
import com.daltatix.vfit.R;

public class V2PhoneSwitchActivity extends BaseActivity<NoViewModel, V2ActivityPhoneSwitchBinding> implements View.OnClickListener {

    /**
     * Mirrors the stored value: 0 means off, and any other value turns the switch on.
     */
    int pushPhoneFlag;
    MySwitchButton phoneSwitch;

    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, V2PhoneSwitchActivity.class);
        activity.startActivity(intent);
    }

    public void initImmersionBar() {
        ImmersionBar.with(this).titleBar(bindingView.rootView).init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_phone_switch);
        setTitle(getString(R.string.CE_CallerIdentification));

        setBarStyle(R.mipmap.back_gray,  getResources().getColor(R.color.black),
                 getResources().getColor(R.color.white),true);

        initImmersionBar();
        pushPhoneFlag = UriSharedPreferenceUtils.getAppDevicePushPhone();
        phoneSwitch = bindingView.swPhone;
        if (pushPhoneFlag == 0) {
            phoneSwitch.setOpen(false);
        } else {
            phoneSwitch.setOpen(true);
        }

        phoneSwitch.setmOnSwithButonChangedListener(new MySwitchButton.OnSwithButonChangedListener() {
            @Override
            public void onCheckedChanged(boolean isOpen) {
                if (isOpen) {
                    pushPhoneFlag = 1;
                } else {
                    pushPhoneFlag = 0;
                }
                // Stored as the string "0" or "1" through string concatenation.
                UriSharedPreferenceUtils.setAppDevicePushPhone(pushPhoneFlag + "");
            }
        });
        // Only this branch calls the @TargetApi(M) helpers, which rely on checkSelfPermission and
        // requestPermissions.
        if (V2SystemUtils.systemAbove6()) {
            boolean isRequestReadPhonePermission = requestReadPhonePermission();
            if (isRequestReadPhonePermission) {
                // With all four permissions granted, both the banner and the mark stay hidden on
                // entry.
                bindingView.settingMark.setVisibility(View.GONE);
                bindingView.backgroundPermission.setVisibility(View.GONE);
            } else {
                bindingView.settingMark.setVisibility(View.VISIBLE);
                bindingView.backgroundPermission.setVisibility(View.VISIBLE);
                bindingView.backgroundPermission.setTitle(getString(R.string.equipment_phone_permission_obtain));
                bindingView.backgroundPermission.setSubTitle(getString(R.string.equipment_phone_permission_obtain_detail));
            }
            // The app-settings entry is used only in the other branch.
            bindingView.authorityManagement.setVisibility(View.GONE);
        } else {
            bindingView.backgroundPermission.setVisibility(View.GONE);
            bindingView.settingMark.setVisibility(View.GONE);
            bindingView.authorityManagement.setVisibility(View.VISIBLE);
        }

        bindingView.settingMark.setOnClickListener(this);
        bindingView.backgroundPermission.setOnClickListener(this);
        bindingView.authorityManagement.setOnClickListener(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Code 21 is the one that requestPermission uses; 22 only logs a denial of its first
        // result.
        switch (requestCode) {
            case 21:
                // Any denied entry among the first five results puts the banner and the mark back
                // on screen.
                if ((grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) ||
                        (grantResults.length > 1 && grantResults[1] != PackageManager.PERMISSION_GRANTED) ||
                        (grantResults.length > 2 && grantResults[2] != PackageManager.PERMISSION_GRANTED) ||
                        (grantResults.length > 3 && grantResults[3] != PackageManager.PERMISSION_GRANTED) ||
                        (grantResults.length > 4 && grantResults[4] != PackageManager.PERMISSION_GRANTED)) {
                    bindingView.backgroundPermission.setVisibility(View.VISIBLE);
                    bindingView.settingMark.setVisibility(View.VISIBLE);
                } else {
                    // On a full grant the banner stays visible but is retitled; a later click now
                    // passes the permission check in onClick and opens the background-permission
                    // screen.
                    bindingView.backgroundPermission.setTitle(getString(R.string.equipment_background_permission));
                    bindingView.backgroundPermission.setSubTitle(getString(R.string.background_permission_blue_alerm_tips));
                    bindingView.settingMark.setVisibility(View.GONE);
                }
                break;
            case 22:
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Log.e("qob", "READ_CONTACTS 禁止");
                }
                break;
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void requestPermission() {
        // The same four permissions as requestReadPhonePermission checks; the two lists and the
        // result handling for code 21 must stay in step.
        requestPermissions(new String[]{
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_CALL_LOG,
                Manifest.permission.READ_CONTACTS
        }, 21);
    }

    @TargetApi(Build.VERSION_CODES.M)
    private boolean requestReadPhonePermission() {
        // True only when every one of the four permissions is granted; a single denial makes it
        // false.
        return
                checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED &&
                        checkSelfPermission(Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED &&
                        checkSelfPermission(Manifest.permission.READ_CALL_LOG) == PackageManager.PERMISSION_GRANTED &&
                        checkSelfPermission(Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onClick(View v) {
        // Clicks on settingMark do nothing.
        if (v == bindingView.settingMark) return;
        if (v == bindingView.backgroundPermission) {
            // Permissions are re-checked at click time, so a grant made after onCreate leads
            // straight to the background-permission screen.
            if (requestReadPhonePermission()) {
                Intent intent = new Intent(this, V2BackGroundPermissionActivity.class);
                startActivity(intent);
            } else {
                requestPermission();
            }
        } else if (v == bindingView.authorityManagement) {
            // This view is visible only when systemAbove6() was false in onCreate.
            V2SystemUtils.toSelfSetting(this);
        }
    }
}
