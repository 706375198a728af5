/*
 * Basic device settings screen: shows the stored firmware version, flags an available update with
 * a red dot, restarts the device after a confirmation dialog and opens the firmware update screen.
 * An update needs storage or media permissions, a pending update flag and an active Bluetooth
 * connection, checked in that order. Device replies arriving through OnDataReceived can hide the
 * update dot or replace the shown version. A low battery level passed in the launching intent
 * blocks the update path by showing a hint that closes the screen.
 */
package com.ralravik.activity.device;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ce.com.cenewbluesdk.entity.k6.K6_DevInfoStruct;

import com.gyf.barlibrary.ImmersionBar;
import com.ralravik.Equipment.EquipmentPresenter;
import com.ralravik.baseActivity.BaseTitleBlueActivity;
import com.ralravik.data.blue.K6BlueTools;
import com.ralravik.util.SharedPreferenceUtils;
import com.daltatix.vfit.R;
import com.daltatix.view.activity.device.ota.YDOtaActivity;

public class YDDevSettingActivity extends BaseTitleBlueActivity {

    @BindView(R.id.setting_screen_switch)
    Switch mScreenSwitch;
    @BindView(R.id.setting_versionnum)
    TextView mVersionNumTv;
    @BindView(R.id.iv_ota_updateflag)
    ImageView mOtaUpdateFlagIv;
    @BindView(R.id.root_view)
    LinearLayout mView;


    private int mCurSelectWhich;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yddev_setting);
        setTitle(getString(R.string.CE_BaseSetting));

        setTitleBarBg(getResources().getColor(R.color.white));
        setTitleTextColor(getResources().getColor(R.color.black));
        setLeftImageBtnBg(R.mipmap.back_gray);
        initImmersionBar1();
        ButterKnife.bind(this);
        initData();
    }

    public void initImmersionBar1() {
        ImmersionBar.with(this).titleBar(mView).init();
    }

    /**
     * The version shown here comes from preferences and may be replaced once a device info reply
     * arrives.
     */
    void initData(){
        String versionStr = (String) SharedPreferenceUtils.readObject(this, "SOFT_WARE_VERSION");
        mVersionNumTv.setText(versionStr);

        // Shows the update dot when an update is pending, and in that case also checks the battery
        // level.
        if(EquipmentPresenter.isNeedOta){
            mOtaUpdateFlagIv.setVisibility(View.VISIBLE);
            showLowPowerHint();
        }else {
            mOtaUpdateFlagIv.setVisibility(View.GONE);
        }
    }
    public void showLowPowerHint() {
        // The level comes from the "battery" intent extra and defaults to 0 when absent, so a
        // missing extra also shows the hint. For example, 31 returns with no dialog, while 30
        // shows it.
        if (getIntent().getIntExtra("battery",0)>30) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(createLightTheme());
        builder.setTitle(R.string.upgrade_low_power_hint);
        // Confirming closes the whole settings screen, not just the dialog.
        builder.setPositiveButton(R.string.CE_Affirm, (di, i) -> finish());
        builder.show();
    }

    @OnClick(R.id.setting_restart_btn)
    public void settingRestartClicked() {

        reStartDevice();
    }
    @OnClick(R.id.rll_setting_ota_update)
    public void settingOtaUpdateClick(){
        //check storage permition
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            if(checkCallingOrSelfPermission(Manifest.permission.READ_MEDIA_IMAGES)!= PackageManager.PERMISSION_GRANTED ||
               checkCallingOrSelfPermission(Manifest.permission.READ_MEDIA_VIDEO)!= PackageManager.PERMISSION_GRANTED ||
               checkCallingOrSelfPermission(Manifest.permission.READ_MEDIA_AUDIO)!= PackageManager.PERMISSION_GRANTED
            ){
                Toast.makeText(this,getString(R.string.yd_ota_externalstorage_tip),Toast.LENGTH_SHORT).show();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermissions(new String[]{
                            Manifest.permission.READ_MEDIA_IMAGES,
                            Manifest.permission.READ_MEDIA_VIDEO,
                            Manifest.permission.READ_MEDIA_AUDIO
                    }, 33);
                }
                return;
            }
        }else {
            if(checkCallingOrSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED ||
               checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED){
                Toast.makeText(this,getString(R.string.yd_ota_externalstorage_tip),Toast.LENGTH_SHORT).show();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermissions(new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    }, 33);
                }
                return;
            }
        }


        // An update opens only when one is pending and the connection state is 1; otherwise a
        // toast says the device is disconnected or already up to date.
        if(EquipmentPresenter.isNeedOta){
            if(K6BlueTools.getCurrConnectState() == 1){
                Intent intent = new Intent(this ,YDOtaActivity.class);
                startActivity(intent);
            }else {
                Toast.makeText(this,getString(R.string.CE_BLEDisConnect),Toast.LENGTH_SHORT).show();
            }
        }else {
            Toast.makeText(this,getString(R.string.CE_latest_version),Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void OnDataReceived(Message msg) {
        super.OnDataReceived(msg);

        // Reply to the update check: any result other than 1 hides the red dot, while a result of
        // 1 leaves it as set in initData.
        if(msg.what == -362897480){
            int result = msg.arg1;
            if(result != 1) {//查询ota结果，失败隐藏红点
                mOtaUpdateFlagIv.setVisibility(View.GONE);
            }
        }else if(msg.what == -166844377){
            Log.e("YAN_DEVINFO_device", "收到设备信息");
            K6_DevInfoStruct instant2Data = (K6_DevInfoStruct)msg.getData().getSerializable("data");
            // Device info with customer id 255 is skipped, so the stored version stays on screen.
            if (instant2Data!=null && instant2Data.getCustomer_id()!=255){
                mVersionNumTv.setText(instant2Data.getSoftwareVer());
            }
        }


    }

    /**
     * Asks for confirmation first; only the positive button sends the restart command, and the
     * negative button just closes the dialog.
     */
    private void reStartDevice(){
        AlertDialog.Builder builder = new AlertDialog.Builder(createLightTheme());
        builder.setTitle(R.string.Comment_Tip);
        builder.setMessage(R.string.setting_restart_msg);
        builder.setPositiveButton(R.string.CE_Affirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                K6BlueTools.sendDeviceRestart();
            }
        });
        builder.setNegativeButton(R.string.CE_Cancel, null);
        builder.show();
    }
    /**
     * Dialogs are built on the light overlay style instead of the activity's own theme.
     */
    private ContextThemeWrapper createLightTheme() {
        return new ContextThemeWrapper(this, R.style.AppThemeOverlay_Light);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
