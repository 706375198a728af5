/*
 * Shows a step-by-step screenshot guide for letting the app auto-start, chosen by device
 * manufacturer and system language. onCreate wires the list and open button in initUI, then
 * initData picks one pair of image arrays and hands it to the adapter. The adapter numbers each
 * image as a step. The open button sends the user to the auto-start settings through
 * RunPermissionUtil, whichever brand was matched.
 */
package com.daltatix.view.activity.device.permission.process;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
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
 * 权限引导 自启动Activity
 */

public class PermissionSelfActivity extends BaseActivity {
    private PermissionAdapter permissionAdapter;
    TextView tvPermissionTitle;
    RecyclerView rvPermission;
    /**
     * Each brand has an EN and a ZH array of drawable ids in the same step order. The OPPO pair
     * holds four steps and the others five, so the list length follows the brand.
     */
    private Integer[] Xiaomi_EN = {
            R.mipmap.xiaomi1_en,
            R.mipmap.xiaomi2_en,
            R.mipmap.xiaomi3_en,
            R.mipmap.xiaomi4_en,
            R.mipmap.xiaomi5_en
    };

    private Integer[] Xiaomi_ZH = {
            R.mipmap.xiaomi1_zh,
            R.mipmap.xiaomi2_zh,
            R.mipmap.xiaomi3_zh,
            R.mipmap.xiaomi4_zh,
            R.mipmap.xiaomi5_zh
    };
    private Integer[] HUAWEI_EN = {
            R.mipmap.huawei1_en,
            R.mipmap.huawei2_en,
            R.mipmap.huawei3_en,
            R.mipmap.huawei4_en,
            R.mipmap.huawei5_en
    };

    private Integer[] HUAWEI_ZH = {
            R.mipmap.huawei1_zh,
            R.mipmap.huawei2_zh,
            R.mipmap.huawei3_zh,
            R.mipmap.huawei4_zh,
            R.mipmap.huawei5_zh
    };

    private Integer[] OPPO_EN = {
            R.mipmap.oppo1_en,
            R.mipmap.oppo2_en,
            R.mipmap.oppo3_en,
            R.mipmap.oppo4_en,
    };

    private Integer[] OPPO_ZH = {
            R.mipmap.oppo1_zh,
            R.mipmap.oppo2_zh,
            R.mipmap.oppo3_zh,
            R.mipmap.oppo4_zh,
    };
    private Integer[] VIVO_EN = {
            R.mipmap.vivo1_en,
            R.mipmap.vivo2_en,
            R.mipmap.vivo3_en,
            R.mipmap.vivo4_en,
            R.mipmap.vivo5_en
    };

    private Integer[] VIVO_ZH = {
            R.mipmap.vivo1_zh,
            R.mipmap.vivo2_zh,
            R.mipmap.vivo3_zh,
            R.mipmap.vivo4_zh,
            R.mipmap.vivo5_zh
    };

    /**
     * Entries are compared with Build.MANUFACTURER using exact, case-sensitive equals, so "xiaomi"
     * in lower case would not match index 0. initData only reads indices 0, 1, 2, 3 and 5; the
     * other entries are not consulted anywhere in this class.
     */
    private String[] MANUFACTURER = {
            "Xiaomi",
            "samsung",
            "HUAWEI",
            "vivo",
            "Meizu",
            "OPPO",
            "oneplus",
            "letv",
            "zte",
            "F",
            "coolpad",
            "lenovo",
            "htc"
    };



    public void initImmersionBar(){
        ImmersionBar.with(this).titleBarMarginTop(R.id.root_view).init();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_single);
        setTitle(R.string.permission_self_title);
        initImmersionBar();
        initUI();
        initData();
    }

    protected void initUI() {
        tvPermissionTitle = findViewById(R.id.tv_permission_title);
        rvPermission = findViewById(R.id.rv_permission);

        tvPermissionTitle.setText(R.string.dialog_permission_self);

        // The open button keeps its listener for every brand, even one that gets no screenshots.
        findViewById(R.id.btn_permission_open).setOnClickListener(this);

        permissionAdapter = new PermissionAdapter(R.layout.item_setting);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvPermission.setLayoutManager(layoutManager);
        rvPermission.setAdapter(permissionAdapter);

    }

    /**
     * Manufacturer picks the array pair and language picks which half of it, with "zh" taking
     * Chinese and any other language English. For example, "OPPO" with "zh" shows four Chinese
     * OPPO steps. A manufacturer matching none of the branches leaves the adapter without data, so
     * the list stays empty. The branch order does not matter because each test is an exact match.
     */
    protected void initData() {
        Log.d("RunPermissionSelfFragment", "手机品牌" +Build.MANUFACTURER);
        Log.d("RunPermissionSelfFragment", "手机语言" + Locale.getDefault().getLanguage());

        String language = Locale.getDefault().getLanguage();
        // Indices 1 and 2 both lead to the HUAWEI image arrays.
        if (Build.MANUFACTURER.equals(MANUFACTURER[0])) {
            if (language.equals("zh")) {
                permissionAdapter.setNewInstance(Arrays.asList(Xiaomi_ZH));
            } else {
                permissionAdapter.setNewInstance(Arrays.asList(Xiaomi_EN));
            }
        } else if (Build.MANUFACTURER.equals(MANUFACTURER[1])) {
            if (language.equals("zh")) {
                permissionAdapter.setNewInstance(Arrays.asList(HUAWEI_ZH));
            } else {
                permissionAdapter.setNewInstance(Arrays.asList(HUAWEI_EN));
            }
        }else if (Build.MANUFACTURER.equals(MANUFACTURER[2])) {
            if (language.equals("zh")) {
                permissionAdapter.setNewInstance(Arrays.asList(HUAWEI_ZH));
            } else {
                permissionAdapter.setNewInstance(Arrays.asList(HUAWEI_EN));
            }
        } else if (Build.MANUFACTURER.equals(MANUFACTURER[5])) {
            if (language.equals("zh")) {
                permissionAdapter.setNewInstance(Arrays.asList(OPPO_ZH));
            } else {
                permissionAdapter.setNewInstance(Arrays.asList(OPPO_EN));
            }
        } else if (Build.MANUFACTURER.equals(MANUFACTURER[3])) {
            if (language.equals("zh")) {
                permissionAdapter.setNewInstance(Arrays.asList(VIVO_ZH));
            } else {
                permissionAdapter.setNewInstance(Arrays.asList(VIVO_EN));
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_permission_open) {
            // Called on any brand, including those for which no guide images were set.
            RunPermissionUtil.startToAutoStartSetting(this);
        }
    }
}
