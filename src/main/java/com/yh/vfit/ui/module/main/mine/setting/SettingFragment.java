/*
 * Shows the settings menu inside MineActivity and sends each row tap to a sub-screen. initView
 * caches the host activity, and both the click handler and onHiddenChanged use it, so neither may
 * run before initView. Each tap opens a new sub-fragment in the activity's fragment container
 * through switchFragment. When this fragment becomes visible again, the activity title is set back
 * to the settings title. The presenter does no work and only fills the base fragment's presenter
 * slot.
 */
package com.yh.vfit.ui.module.main.mine.setting;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltatix.vfit.R;
import com.yh.vfit.ui.base.view.BaseImmersiveFragment;
import com.yh.vfit.ui.module.main.mine.MineActivity;
import com.yh.vfit.ui.module.main.mine.setting.permission.PermissionManagerFragment;
import com.yh.vfit.ui.module.main.mine.setting.rights.UserRightsFragment;
import com.yh.vfit.ui.module.main.mine.setting.security.AccountSecurityFragment;
import com.yh.vfit.ui.module.main.mine.setting.unit.UnitSettingFragment;
import com.yh.vfit.views.LeftRightTextView;

public class SettingFragment extends BaseImmersiveFragment<SettingPresenter> implements SettingContract.ISettingView {

    private MineActivity mineActivity;
    @BindView(R.id.lrtv_user_rights)
    LeftRightTextView lrtv_user_rights;

    @NonNull
    @Override
    public String getLogTag() {
        return getClass().getSimpleName();
    }

    @Override
    public void initData() {

    }

    @NonNull
    @Override
    public View createView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return inflater.inflate(R.layout.fragment_setting,container,false);
    }

    @Override
    public void initView() {
        // The cast assumes the host is always MineActivity; any other host would throw
        // ClassCastException here.
        mineActivity = (MineActivity) getActivity();
    }

    @Override
    public SettingPresenter createPresenter() {
        return new SettingPresenter(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            // Sub-screens such as the permission manager set their own title, so the settings
            // title is put back when this fragment is shown again.
            mineActivity.setTitleRes(R.string.setting);
        }
    }

    @OnClick({R.id.lrtv_account_security,R.id.lrtv_unit_setting,R.id.lrtv_permission_manager,
    R.id.lrtv_user_rights})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lrtv_account_security:
                switchFragment(mineActivity.getFragmentId(),this,new AccountSecurityFragment());
                break;
            case R.id.lrtv_unit_setting:
                switchFragment(mineActivity.getFragmentId(),this,new UnitSettingFragment());
                break;
            case R.id.lrtv_permission_manager:
                switchFragment(mineActivity.getFragmentId(),this,new PermissionManagerFragment());
                break;
            case R.id.lrtv_user_rights:
                switchFragment(mineActivity.getFragmentId(),this,new UserRightsFragment());
                break;
        }
    }
}
