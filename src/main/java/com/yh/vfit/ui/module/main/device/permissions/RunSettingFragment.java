/*
 * Shows the run-permission checklist inside DeviceActivity and refreshes each row whenever the
 * fragment resumes. initView caches the host and sets its background and title. initData runs
 * again from onResume. It hides the self-start row unless Build.MANUFACTURER matches one of five
 * MANUFACTURER entries, and also hides it once self-start is granted. It also labels the
 * unlimited-battery entry as authorized or not. Row taps reach onViewClicked, which opens system
 * settings, or opens RunPermissionActivity with a fragment_name extra.
 */
package com.yh.vfit.ui.module.main.device.permissions;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltatix.vfit.R;
import com.yh.vfit.dialog.ConfirmDialog;
import com.yh.vfit.ui.base.presenter.BasePresenter;
import com.yh.vfit.ui.base.view.BaseImmersiveFragment;
import com.yh.vfit.ui.module.main.device.DeviceActivity;
import com.yh.vfit.ui.module.main.device.permissions.process.RunPermissionActivity;
import com.yh.vfit.ui.module.main.device.permissions.process.RunPermissionPowerFragment;
import com.yh.vfit.ui.module.main.device.permissions.process.RunPermissionSelfFragment;
import com.yh.vfit.utils.RunPermissionUtil;

import java.util.Locale;

import logging.Logger;

public class RunSettingFragment extends BaseImmersiveFragment implements View.OnClickListener {

    @BindView(R.id.tv_unlimited_setting)
    TextView tvUnlimitedSetting;
    @BindView(R.id.tv_gps_setting)
    TextView tvGpsSetting;
    @BindView(R.id.rl_self_start)
    RelativeLayout rlSelfStart;
    private DeviceActivity deviceActivity;

    /**
     * Compared with Build.MANUFACTURER through case-sensitive equals; this class reads only
     * indices 0, 1, 2, 3 and 5, so the order of entries matters.
     */
    private String[] MANUFACTURER = {"Xiaomi", "samsung", "HUAWEI","vivo", "Meizu","OPPO","oneplus", "letv",
            "zte",  "F", "coolpad","lenovo","htc"};

    @NonNull
    @Override
    public String getLogTag() {
        return getClass().getSimpleName();
    }

    @NonNull
    @Override
    public View createView(@NonNull LayoutInflater inflater, @NonNull ViewGroup group) {
        return inflater.inflate(R.layout.fragment_run_setting, group, false);
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        // The cast assumes DeviceActivity is the host; any other host throws ClassCastException
        // here.
        deviceActivity = (DeviceActivity) getActivity();
        deviceActivity.setContentBackgroundColor(getResources().getColor(R.color.color_FFFFFF));
        if (deviceActivity != null && !deviceActivity.isFinishing()) {
            deviceActivity.setTitleRes(R.string.run_permissions_manager);
        }
    }

    @Override
    public void initData() {
        String manufacturer = Build.MANUFACTURER;
        Logger.log("手机品牌" + manufacturer);
        Logger.log("手机语言" + Locale.getDefault().getLanguage());
        String language = Locale.getDefault().getLanguage();
        // A manufacturer string that differs from an entry only in letter case counts as no match,
        // and the row is hidden.
        if (!manufacturer.equals(MANUFACTURER[0])
                && !manufacturer.equals(MANUFACTURER[1])
                && !manufacturer.equals(MANUFACTURER[2])
                && !manufacturer.equals(MANUFACTURER[5])
                && !manufacturer.equals(MANUFACTURER[3])) {
            rlSelfStart.setVisibility(View.GONE);
        }
        //2.1 查看无限制 button显示
        if (RunPermissionUtil.isIgnoringBatteryOptimizations(getContext())) {
            tvUnlimitedSetting.setText(R.string.authorized);
            tvUnlimitedSetting.setOnClickListener(null);
        } else {
            tvUnlimitedSetting.setText(R.string.unauthorized);
            tvUnlimitedSetting.setOnClickListener(this);
        }
        // This runs after the manufacturer check, so a granted self-start hides the row even for a
        // listed manufacturer. Nothing here makes the row visible again on a later resume.
        if (RunPermissionUtil.isSelfStartGranted(getContext())) {
            rlSelfStart.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.tv_show_upper_layer_setting,R.id.tv_gps_setting,R.id.tv_allowed_inform_setting,R.id.tv_self_setting})
    public void onViewClicked(View view) {
        // Only the self-start branch fills the bundle; RunPermissionActivity reads fragment_name
        // to pick the fragment it adds.
        Bundle bundle = new Bundle();
        int id = view.getId();
        if (id == R.id.tv_show_upper_layer_setting) {
            //3.1 显示在上层设置
            RunPermissionUtil.openOverlaySetting(getContext());
        } else if (id == R.id.tv_gps_setting) {
            //3.2 GPS设置
            ConfirmDialog.showRunGpsAlwaysAllowsDialog(getContext(), new ConfirmDialog.OnConfirmListener() {
                @Override
                public void onConfirm() {
                    RunPermissionUtil.openGpsSetting(getContext());
                }
            });
        } else if (id == R.id.tv_allowed_inform_setting) {
            RunPermissionUtil.openNotificationSetting(getContext());
        } else if (id == R.id.tv_self_setting) {
            bundle.putString("fragment_name", RunPermissionSelfFragment.class.getSimpleName());
            deviceActivity.startActivityWithBundle(RunPermissionActivity.class, bundle);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reading the permission state on resume picks up changes the user made in the system
        // screens launched from here.
        initData();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_unlimited_setting) {
            String manufacturer = Build.MANUFACTURER;
            Bundle bundle = new Bundle();
            // For MANUFACTURER[0], a guide page (RunPermissionPowerFragment) is shown instead of
            // the direct battery-optimization request used for every other manufacturer.
            if (manufacturer.equals(MANUFACTURER[0])) {
                bundle.putString("fragment_name", RunPermissionPowerFragment.class.getSimpleName());
                deviceActivity.startActivityWithBundle(RunPermissionActivity.class, bundle);
            } else {
                RunPermissionUtil.requestIgnoreBatteryOptimizations(getContext());
            }
        }
    }
}
