/*
 * Guide page shown inside RunPermissionActivity, with screenshots for turning off battery
 * optimization. Its button asks the system to let the app ignore battery optimizations. initView
 * sets up the host toolbar and the list, and marks the button authorized if the app is already
 * exempt. initData then fills the adapter with the Chinese or English screenshot pair, chosen by
 * the default locale's language, so initView must run first.
 */
package com.yh.vfit.ui.module.main.device.permissions.process;

import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltatix.vfit.R;
import com.yh.vfit.ui.base.presenter.BasePresenter;
import com.yh.vfit.ui.base.view.BaseImmersiveFragment;
import com.yh.vfit.utils.RunPermissionUtil;

import java.util.Arrays;
import java.util.Locale;

import logging.Logger;

public class RunPermissionPowerFragment extends BaseImmersiveFragment {


    @BindView(R.id.tv_run_permission_title)
    TextView tvRunPermissionTitle;
    @BindView(R.id.rv_run_permission)
    RecyclerView rvRunPermission;
    @BindView(R.id.btn_run_permission_open)
    Button btnRunPermissionOpen;
    private RunPermissionActivity runSettingActivity;
    private RunPermissionAdapter runSelfSettingAdapter;
    /**
     * Two drawable ids each, in step order, shown as steps 1 and 2.
     */
    private Integer[] Xiaomi_EN = {R.mipmap.xiaomi_power1_en, R.mipmap.xiaomi_power2_en};
    private Integer[] Xiaomi_ZH = {R.mipmap.xiaomi_power1_zh, R.mipmap.xiaomi_power2_zh};

    @NonNull
    @Override
    public String getLogTag() {
        return getClass().getSimpleName();
    }

    @NonNull
    @Override
    public View createView(@NonNull LayoutInflater inflater, @NonNull ViewGroup group) {
        return inflater.inflate(R.layout.fragment_run_permission, group, false);
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        // The cast assumes RunPermissionActivity is the host.
        runSettingActivity = (RunPermissionActivity) getActivity();
        runSettingActivity.setContentBackgroundColor(getResources().getColor(R.color.color_FFFFFF));
        // Passing false shows the underline.
        runSettingActivity.setUnderlineVisible(false);
        if (runSettingActivity != null ) {
            runSettingActivity.setLeftIcon(R.mipmap.ic_back_black);
            runSettingActivity.setTitleRes(R.string.dialog_permission_power);
        }
        tvRunPermissionTitle.setText(R.string.permission_power_title);
        runSelfSettingAdapter = new RunPermissionAdapter(R.layout.item_run_setting);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        rvRunPermission.setLayoutManager(linearLayoutManager);
        rvRunPermission.setAdapter(runSelfSettingAdapter);
        //2.1 查看无限制 button显示
        if (RunPermissionUtil.isIgnoringBatteryOptimizations(getContext())) {
            btnRunPermissionOpen.setText(R.string.authorized);
            btnRunPermissionOpen.setOnClickListener(null);
        }
    }

    @Override
    public void initData() {
        String manufacturer = Build.MANUFACTURER;
        Logger.log("手机品牌" + manufacturer);
        Logger.log("手机语言" + Locale.getDefault().getLanguage());
        // Only a language of exactly "zh" selects the Chinese images; every other language gets
        // the English pair.
        if (Locale.getDefault().getLanguage().equals("zh")) {
            runSelfSettingAdapter.setList(Arrays.asList(Xiaomi_ZH));
        } else {
            runSelfSettingAdapter.setList(Arrays.asList(Xiaomi_EN));
        }
    }

    @OnClick(R.id.btn_run_permission_open)
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.btn_run_permission_open) {
            // This is the same request that RunSettingFragment makes directly for manufacturers
            // other than MANUFACTURER[0].
            RunPermissionUtil.requestIgnoreBatteryOptimizations(getContext());
        }
    }

}
