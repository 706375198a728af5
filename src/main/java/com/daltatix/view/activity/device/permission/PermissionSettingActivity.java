/*
 * Shows phone-specific help for background-running permissions. It presents a horizontal strip of
 * guide images picked by device manufacturer and system language. It also offers entries that open
 * notification-listener, overlay, battery-optimization, location and auto-start settings. onCreate
 * calls initView before initData, because initData fills the adapter and views that initView
 * creates. initData also disables or hides entries whose permission is already granted. onClick
 * routes each entry by view id to RunPermissionUtil, MyNotificationUtil, a confirmation dialog or
 * a guide activity.
 */
package com.daltatix.view.activity.device.permission;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.barlibrary.ImmersionBar;
import com.ralravik.activity.device.notification.MyNotificationUtil;
import com.ralravik.baseActivity.BaseActivity;
import com.daltatix.dialog.RunPermissionDialog;
import com.daltatix.utils.RunPermissionUtil;
import com.daltatix.vfit.R;
import com.daltatix.view.activity.device.permission.process.PermissionPowerActivity;
import com.daltatix.view.activity.device.permission.process.PermissionSelfActivity;

import java.util.Arrays;
import java.util.Locale;

public class PermissionSettingActivity extends BaseActivity {

    /**
     * Holds drawable resource ids, one per guide image; it stays empty unless initData matches the
     * manufacturer.
     */
    private PermissionSettingAdapter runSelfStartAdapter;
    TextView tvPhoneName;
    RelativeLayout rlSelfStart;
    RecyclerView rvSelfStart;
    TextView tvAllowedInformDescribe;
    TextView tvUnlimitedSetting;
    TextView tvGpsSetting;
    /**
     * Guide image sets in English and Chinese variants: the Xiaomi, Huawei and vivo sets have five
     * images each, the OPPO sets four.
     */
    private Integer[] Xiaomi_EN = new Integer[]{R.mipmap.xiaomi1_en, R.mipmap.xiaomi2_en, R.mipmap.xiaomi3_en, R.mipmap.xiaomi4_en, R.mipmap.xiaomi5_en};
    private Integer[] Xiaomi_ZH = new Integer[]{R.mipmap.xiaomi1_zh, R.mipmap.xiaomi2_zh, R.mipmap.xiaomi3_zh, R.mipmap.xiaomi4_zh, R.mipmap.xiaomi5_zh};
    private Integer[] HUAWEI_EN = new Integer[]{R.mipmap.huawei1_en, R.mipmap.huawei2_en, R.mipmap.huawei3_en, R.mipmap.huawei4_en, R.mipmap.huawei5_en};
    private Integer[] HUAWEI_ZH = new Integer[]{R.mipmap.huawei1_zh, R.mipmap.huawei2_zh, R.mipmap.huawei3_zh, R.mipmap.huawei4_zh, R.mipmap.huawei5_zh};
    private Integer[] OPPO_EN = new Integer[]{R.mipmap.oppo1_en, R.mipmap.oppo2_en, R.mipmap.oppo3_en, R.mipmap.oppo4_en};
    private Integer[] OPPO_ZH = new Integer[]{R.mipmap.oppo1_zh, R.mipmap.oppo2_zh, R.mipmap.oppo3_zh, R.mipmap.oppo4_zh};
    private Integer[] VIVO_EN = new Integer[]{R.mipmap.vivo1_en, R.mipmap.vivo2_en, R.mipmap.vivo3_en, R.mipmap.vivo4_en, R.mipmap.vivo5_en};
    private Integer[] VIVO_ZH = new Integer[]{R.mipmap.vivo1_zh, R.mipmap.vivo2_zh, R.mipmap.vivo3_zh, R.mipmap.vivo4_zh, R.mipmap.vivo5_zh};
    // MANUFACTURER 手机品牌
    private String[] MANUFACTURER = new String[]{"Xiaomi", "samsung", "HUAWEI", "vivo", "Meizu", "OPPO",    //0-5
            "oneplus", "letv", "zte", "F", "coolpad", "lenovo", "htc"};     //6-12

    /**
     * Marks root_view as the title bar for the immersive status bar.
     */
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(R.id.root_view)
                .init();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_setting);
        setTitle(R.string.permissions_setting);
        initImmersionBar();
        initView();
        initData();
    }


    protected void initView() {
        rlSelfStart = findViewById(R.id.rl_self_start);
        rvSelfStart = findViewById(R.id.rv_self_start);
        runSelfStartAdapter = new PermissionSettingAdapter(R.layout.item_self_start);
        // Horizontal and not reversed, so the guide images read left to right in step order.
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvSelfStart.setLayoutManager(manager);
        rvSelfStart.setAdapter(runSelfStartAdapter);
        tvPhoneName = findViewById(R.id.tv_phone_name);
        tvUnlimitedSetting = findViewById(R.id.tv_unlimited_setting);
        tvGpsSetting = findViewById(R.id.tv_gps_setting);
        tvAllowedInformDescribe = findViewById(R.id.tv_allowed_inform_describe);
        // All five entries share this activity as their click listener and are told apart by id in
        // onClick.
        findViewById(R.id.tv_allowed_inform_setting).setOnClickListener(this);
        findViewById(R.id.tv_show_upper_layer_setting).setOnClickListener(this);
        // This listener may be removed again in initData when battery optimization is already
        // ignored.
        findViewById(R.id.tv_unlimited_setting).setOnClickListener(this);
        findViewById(R.id.tv_gps_setting).setOnClickListener(this);
        findViewById(R.id.tv_self_setting).setOnClickListener(this);
    }


    protected void initData() {
        tvAllowedInformDescribe.setText(getString(R.string.message_push_helptext1) + "\n" + getString(R.string.message_push_helptext2));
        Log.d("RunSettingFragment", "手机品牌" + Build.MANUFACTURER);
        Log.d("RunSettingFragment", "手机语言" + Locale.getDefault().getLanguage());
        // getLanguage returns only the language code, so every Chinese locale matches "zh" and any
        // other language gets the English images.
        String currentLanguage = Locale.getDefault().getLanguage();
        String manufacturer = Build.MANUFACTURER;
        // Matching is exact and case-sensitive against MANUFACTURER entries. Indices 1 and 2 both
        // load the Huawei arrays, 5 loads OPPO and 3 loads vivo. Any other brand leaves the list
        // empty. For example, manufacturer "vivo" with language "en" shows the five VIVO_EN
        // images.
        if (manufacturer.equals(MANUFACTURER[0])) {
            if (currentLanguage.equals("zh")) {
                runSelfStartAdapter.setNewInstance(Arrays.asList(Xiaomi_ZH));
            } else {
                runSelfStartAdapter.setNewInstance(Arrays.asList(Xiaomi_EN));
            }
        } else if (manufacturer.equals(MANUFACTURER[1])) {
            if (currentLanguage.equals("zh")) {
                runSelfStartAdapter.setNewInstance(Arrays.asList(HUAWEI_ZH));
            } else {
                runSelfStartAdapter.setNewInstance(Arrays.asList(HUAWEI_EN));
            }
        } else if (manufacturer.equals(MANUFACTURER[2])) {
            if (currentLanguage.equals("zh")) {
                runSelfStartAdapter.setNewInstance(Arrays.asList(HUAWEI_ZH));
            } else {
                runSelfStartAdapter.setNewInstance(Arrays.asList(HUAWEI_EN));
            }
        } else if (manufacturer.equals(MANUFACTURER[5])) {
            if (currentLanguage.equals("zh")) {
                runSelfStartAdapter.setNewInstance(Arrays.asList(OPPO_ZH));
            } else {
                runSelfStartAdapter.setNewInstance(Arrays.asList(OPPO_EN));
            }
        } else if (manufacturer.equals(MANUFACTURER[3])) {
            if (currentLanguage.equals("zh")) {
                runSelfStartAdapter.setNewInstance(Arrays.asList(VIVO_ZH));
            } else {
                runSelfStartAdapter.setNewInstance(Arrays.asList(VIVO_EN));
            }
        }

        // When the app is already exempt, the entry reads as authorized and loses its listener, so
        // tapping it does nothing.
        boolean ignoringBatteryOptimizations = RunPermissionUtil.isIgnoringBatteryOptimizations(this);
        if (ignoringBatteryOptimizations) {
            tvUnlimitedSetting.setText(R.string.authorized);
            tvUnlimitedSetting.setOnClickListener(null);
        }

        // Appends the raw Build.MANUFACTURER string after the brand label.
        tvPhoneName.setText(getString(R.string.setting_launcher_permission_brand) + manufacturer);
        // The auto-start section, including its image strip, is hidden once isSelfPermission
        // reports the permission granted.
        if (RunPermissionUtil.isSelfPermission(this)) {
            rlSelfStart.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_allowed_inform_setting:
                MyNotificationUtil.openNotificationListenSettings(this);
                break;
            case R.id.tv_show_upper_layer_setting:
                // On API levels below 23 this entry does nothing when tapped.
                if (android.os.Build.VERSION.SDK_INT >= 23) {
                    RunPermissionUtil.showUpperLayer(this);
                }
                break;
            case R.id.tv_unlimited_setting:
                // Same literal as MANUFACTURER[0]: Xiaomi devices open an in-app guide screen,
                // while other brands get the system request from API 23 upward.
                if (Build.MANUFACTURER.equals("Xiaomi")) {
                    Intent intent = new Intent();
                    intent.setClass(this, PermissionPowerActivity.class);
                    startActivity(intent);
                } else {
                    if (android.os.Build.VERSION.SDK_INT >= 23) {
                        RunPermissionUtil.requestIgnoreBatteryOptimizations(this);
                    }
                }
                break;
            case R.id.tv_gps_setting:
                // Keeps a reference to the activity, because inside the anonymous listener this
                // refers to the listener.
                PermissionSettingActivity mContext = this;
                RunPermissionDialog.showRunLocationDialog(this, new RunPermissionDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // Location is requested only after the user confirms the dialog, and only
                        // on API 23 or later.
                        if (Build.VERSION.SDK_INT >= 23) {
                            RunPermissionUtil.requestLocation(mContext);
                        }
                    }
                });
                break;
            case R.id.tv_self_setting:
                Intent intent = new Intent();
                intent.setClass(this, PermissionSelfActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

}
