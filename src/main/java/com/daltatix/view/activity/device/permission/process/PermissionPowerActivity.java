/*
 * Shows a guide for putting the app on the battery-optimization whitelist. onCreate builds the
 * list and button in initUI, then fills the list in initData, which needs the adapter that initUI
 * creates. The button reports whether optimization is already ignored and, only when it isn't,
 * opens the system request through RunPermissionUtil.
 */
package com.daltatix.view.activity.device.permission.process;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.barlibrary.ImmersionBar;
import com.ralravik.baseActivity.BaseActivity;
import com.daltatix.utils.RunPermissionUtil;
import com.daltatix.vfit.R;

import java.util.Arrays;
import java.util.Locale;

/**
 * 权限引导 电池优化白名单Activity
 */

public class PermissionPowerActivity extends BaseActivity {
    private PermissionAdapter runSelfSettingAdapter;

    /**
     * Two guide screenshots with English captions; the ZH array holds the same two steps in
     * Chinese.
     */
    private Integer[] Xiaomi_EN = {
            R.mipmap.xiaomi_power1_en,
            R.mipmap.xiaomi_power2_en
    };

    private Integer[] Xiaomi_ZH = {
            R.mipmap.xiaomi_power1_zh,
            R.mipmap.xiaomi_power2_zh
    };

    RecyclerView rvRunPermission;
    Button btnRunPermissionOpen;
    TextView tvRunPermissionTitle;

    public void initImmersionBar(){
        ImmersionBar.with(this).titleBarMarginTop(R.id.root_view).init();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_single);
        setTitle(R.string.dialog_permission_power);
        initImmersionBar();
        initUI();
        initData();
    }

    protected void initUI() {

        tvRunPermissionTitle = findViewById(R.id.tv_permission_title);
        rvRunPermission = findViewById(R.id.rv_permission);
        btnRunPermissionOpen = findViewById(R.id.btn_permission_open);
        tvRunPermissionTitle.setText(R.string.permission_power_title);

        runSelfSettingAdapter = new PermissionAdapter(R.layout.item_setting);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvRunPermission.setLayoutManager(layoutManager);
        rvRunPermission.setAdapter(runSelfSettingAdapter);

        // The permission state is read here once, while the screen is being built. When the app is
        // already whitelisted, the listener is cleared so the button shows its label but does
        // nothing.
        if (RunPermissionUtil.isIgnoringBatteryOptimizations(this)) {
            btnRunPermissionOpen.setText(R.string.authorized);
            btnRunPermissionOpen.setOnClickListener(null);
        } else {
            btnRunPermissionOpen.setText(R.string.unauthorized);
            btnRunPermissionOpen.setOnClickListener(this);
        }
    }

    /**
     * The image list is chosen only by language; the manufacturer is logged but never used. Any
     * language code other than "zh" falls back to the English screenshots, so "en" and "fr" both
     * get them.
     */
    protected void initData() {
        Log.d("RunPermissionPowerFragment", "手机品牌" +Build.MANUFACTURER);
        Log.d("RunPermissionPowerFragment", "手机语言" + Locale.getDefault().getLanguage());

                if (Locale.getDefault().getLanguage().equals("zh")) {
                    runSelfSettingAdapter.setNewInstance(Arrays.asList(Xiaomi_ZH));
                } else {
                    runSelfSettingAdapter.setNewInstance(Arrays.asList(Xiaomi_EN));
                }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_permission_open:
                // The request is only issued on API 23 and above; on older releases the click does
                // nothing.
                if (Build.VERSION.SDK_INT >= 23) {
                    RunPermissionUtil.requestIgnoreBatteryOptimizations(this);
                }
                break;
            default:
                break;
        }
    }

}
