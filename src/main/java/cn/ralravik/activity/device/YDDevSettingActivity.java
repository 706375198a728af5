/*
 * Basic device settings screen that shows the firmware version and marks when an update is
 * available. The version starts as the text stored under "SOFT_WARE_VERSION" and is replaced when
 * device info arrives. The update badge is hidden whenever the connection state stops being 1.
 * Restart asks for confirmation before the restart command is sent. The update entry checks
 * storage permissions, then whether an update is needed, then the connection, and opens the OTA
 * screen only if all three pass.
 */
package cn.ralravik.activity.device;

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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ce.com.cenewbluesdk.entity.k6.K6_DevInfoStruct;

import cn.ralravik.Equipment.EquipmentPresenter;
import cn.ralravik.baseActivity.BaseTitleBlueActivity;
import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.ota.YDOtaActivity;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.ralravik.view.MySwitchButton;

import com.gyf.barlibrary.ImmersionBar;
import com.daltatix.vfit.R;

import org.jetbrains.annotations.NotNull;

public class YDDevSettingActivity extends BaseTitleBlueActivity {

    @BindView(R.id.setting_screen_switch)
    MySwitchButton mScreenSwitch;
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
        setBackIcon(R.mipmap.back_gray);
        initImmersionBar1();
        ButterKnife.bind(this);
        updateVersionAndOtaFlag();
    }

    public void initImmersionBar1() {
        ImmersionBar.with(this)
                .titleBar(mView)
                .init();
    }

    void updateVersionAndOtaFlag() {
        //version info
        String version = (String) SharedPreferenceUtils.readObject(this, "SOFT_WARE_VERSION");
        mVersionNumTv.setText(version);


        // A static flag on EquipmentPresenter decides whether the badge shows and whether the
        // low-battery hint is checked.
        if (EquipmentPresenter.isNeedOta) {
            mOtaUpdateFlagIv.setVisibility(View.VISIBLE);
            showLowPowerHint();
        } else
            mOtaUpdateFlagIv.setVisibility(View.GONE);
    }

    public void showLowPowerHint() {
        // The battery level comes from the launching intent, and a missing extra counts as 0, so
        // the hint shows; a level of 30 shows the hint and 31 returns early.
        int battery = getIntent().getIntExtra("battery", 0);
        if (battery > 30) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(
                createLightTheme());
        builder.setTitle(R.string.upgrade_low_power_hint);
        // Confirming the hint closes this screen.
        builder.setPositiveButton(R.string.CE_Affirm,
                (dialog, which) -> finish());
        builder.show();

    }

    @OnClick(R.id.setting_restart)
    public void settingRestartClicked() {
        reStartDevice();
    }

    @OnClick(R.id.setting_upgrades)
    public void settingOtaUpdateClick() {
        // Both read and write storage permissions must be granted; otherwise a tip is shown and,
        // on API 23 and above, both are requested with request code 33.
        int readPermission = YDDevSettingActivity.this.checkCallingOrSelfPermission("android.permission.READ_EXTERNAL_STORAGE");
        int writePermission = YDDevSettingActivity.this.checkCallingOrSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE");
        if (readPermission != PackageManager.PERMISSION_GRANTED || writePermission != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(this, getString(R.string.yd_ota_externalstorage_tip), Toast.LENGTH_SHORT).show();
            if (Build.VERSION.SDK_INT >= 23) {
                YDDevSettingActivity.this.requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, 33);
            }
        } else {
            if (EquipmentPresenter.isNeedOta) {
                // A connection state of 1 is treated as connected, the same value OnDataReceived
                // checks in arg1.
                if (K6BlueTools.getCurrConnectState() == 1) {
                    startActivity(new Intent(this, YDOtaActivity.class));
                } else {
                    Toast.makeText(this, getString(R.string.CE_BLEDisConnect), Toast.LENGTH_SHORT).show();
                }
            } else
                Toast.makeText(this, getString(R.string.CE_latest_version), Toast.LENGTH_SHORT).show();

        }
    }

    @Override
    public void OnDataReceived(Message msg) {
        super.OnDataReceived(msg);
        if (msg.what == "RCVD_BLUE_CONNECT_STATE_CHANGE".hashCode()) {
            // Any state other than 1 hides the update badge; it is not shown again here when the
            // device reconnects.
            if (msg.arg1 != 1) {
                mOtaUpdateFlagIv.setVisibility(View.GONE);
            }
        } else if (msg.what == "RCVD_devInfo_k6".hashCode()) {
            Log.e("YAN_DEVINFO_device", "收到设备信息");
            Bundle data = msg.getData();
            // The bundle's "data" entry holds the device info, and its software version replaces
            // the stored version text.
            K6_DevInfoStruct devInfo = (K6_DevInfoStruct) data.getSerializable("data");
            mVersionNumTv.setText(devInfo.getSoftwareVer());
        }
    }

    private void reStartDevice() {
        AlertDialog.Builder builder = new AlertDialog.Builder(
                createLightTheme());
        builder.setTitle(R.string.Comment_Tip);
        builder.setMessage(R.string.setting_restart_msg);
        // The restart command is sent only after the user confirms; the cancel button has no
        // listener and just dismisses the dialog.
        builder.setPositiveButton(R.string.CE_Affirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                K6BlueTools.sendDeviceRestart();
            }
        });
        builder.setNegativeButton(R.string.CE_Cancel, null);
        builder.show();
    }

    @NotNull
    private ContextThemeWrapper createLightTheme() {
        return new ContextThemeWrapper(this,
                R.style.AppThemeOverlay_Light);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
