/*
 * Guide page for the self-start permission, shown inside RunPermissionActivity. It lists
 * screenshots chosen by Build.MANUFACTURER and the default locale's language, and its button opens
 * the self-start settings. initView sets up the host toolbar and creates the adapter, which
 * initData fills, so initView must run first. A manufacturer that matches none of the checked
 * entries leaves the list empty.
 */
package com.yh.vfit.ui.module.main.device.permissions.process;

import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class RunPermissionSelfFragment extends BaseImmersiveFragment {


    @BindView(R.id.tv_run_permission_title)
    TextView tvRunPermissionTitle;
    @BindView(R.id.rv_run_permission)
    RecyclerView rvRunPermission;
    private RunPermissionActivity runSettingActivity;
    private RunPermissionAdapter runSettingAdapter;

    /**
     * Each array holds drawable ids in step order; the adapter numbers rows from 1, so a
     * five-entry array shows steps 1 to 5.
     */
    private Integer[] Xiaomi_EN = {R.mipmap.xiaomi_start1_en, R.mipmap.xiaomi_start2_en};
    private Integer[] Xiaomi_ZH = {R.mipmap.xiaomi_start1_zh, R.mipmap.xiaomi_start2_zh};
    private Integer[] HUAWEI_EN = {R.mipmap.huawei1_en, R.mipmap.huawei2_en, R.mipmap.huawei3_en, R.mipmap.huawei4_en, R.mipmap.huawei5_en};
    private Integer[] HUAWEI_ZH = {R.mipmap.huawei1_zh, R.mipmap.huawei2_zh, R.mipmap.huawei3_zh, R.mipmap.huawei4_zh, R.mipmap.huawei5_zh};
    private Integer[] OPPO_EN = {R.mipmap.oppo1_en, R.mipmap.oppo2_en, R.mipmap.oppo3_en};
    private Integer[] OPPO_ZH = {R.mipmap.oppo1_zh, R.mipmap.oppo2_zh, R.mipmap.oppo3_zh};
    private Integer[] VIVO_EN = {R.mipmap.vivo1_en, R.mipmap.vivo2_en};
    private Integer[] VIVO_ZH = {R.mipmap.vivo1_zh, R.mipmap.vivo2_zh};
    /**
     * initData reads only indices 0, 1, 2, 3 and 5; matching uses equals, so letter case must
     * agree with Build.MANUFACTURER.
     */
    private String[] MANUFACTURER = {"Xiaomi", "samsung", "HUAWEI", "vivo", "Meizu", "OPPO", "oneplus", "letv", "zte", "F", "coolpad", "lenovo", "htc"};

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
        runSettingActivity.setUnderlineVisible(false);
        if (runSettingActivity != null ) {
            runSettingActivity.setLeftIcon(R.mipmap.ic_back_black);
            runSettingActivity.setTitleRes(R.string.permission_self_title);
        }
        // This reuses the power page's layout; only the toolbar title, this text and the list
        // contents differ.
        tvRunPermissionTitle.setText(R.string.dialog_permission_self);
        // The adapter is created here and filled by initData, whose setList replaces the whole
        // list.
        runSettingAdapter = new RunPermissionAdapter(R.layout.item_run_setting);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        rvRunPermission.setLayoutManager(linearLayoutManager);
        rvRunPermission.setAdapter(runSettingAdapter);
    }

    @Override
    public void initData() {
        String manufacturer = Build.MANUFACTURER;
        Logger.log("手机品牌" + manufacturer);
        Logger.log("手机语言" + Locale.getDefault().getLanguage());
        // The language is read once so every branch compares the same value; only exactly "zh"
        // selects a ZH array.
        String language = Locale.getDefault().getLanguage();
        // Checked in the order 0, 1, 2, 5, 3, and the first match picks a ZH/EN pair. With no
        // match, setList is never called.
        if (manufacturer.equals(MANUFACTURER[0])) {
            if (language.equals("zh")) {
                runSettingAdapter.setList(Arrays.asList(Xiaomi_ZH));
            } else {
                runSettingAdapter.setList(Arrays.asList(Xiaomi_EN));
            }
        } else if (manufacturer.equals(MANUFACTURER[1])) {
            if (language.equals("zh")) {
                runSettingAdapter.setList(Arrays.asList(HUAWEI_ZH));
            } else {
                runSettingAdapter.setList(Arrays.asList(HUAWEI_EN));
            }
        } else if (manufacturer.equals(MANUFACTURER[2])) {
            if (language.equals("zh")) {
                runSettingAdapter.setList(Arrays.asList(HUAWEI_ZH));
            } else {
                runSettingAdapter.setList(Arrays.asList(HUAWEI_EN));
            }
        } else if (manufacturer.equals(MANUFACTURER[5])) {
            if (language.equals("zh")) {
                runSettingAdapter.setList(Arrays.asList(OPPO_ZH));
            } else {
                runSettingAdapter.setList(Arrays.asList(OPPO_EN));
            }
        } else if (manufacturer.equals(MANUFACTURER[3])) {
            if (language.equals("zh")) {
                runSettingAdapter.setList(Arrays.asList(VIVO_ZH));
            } else {
                runSettingAdapter.setList(Arrays.asList(VIVO_EN));
            }
        }
    }

    @OnClick(R.id.btn_run_permission_open)
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.btn_run_permission_open) {
            // Unlike the power page, the button label is never changed here; each tap opens the
            // self-start settings.
            RunPermissionUtil.openSelfStartSetting(getContext());
        }
    }

    /**
     * The empty body means results delivered through this hook are ignored by this page.
     */
    @Override
    public void onActivityResult(Object result) {
    }
}
