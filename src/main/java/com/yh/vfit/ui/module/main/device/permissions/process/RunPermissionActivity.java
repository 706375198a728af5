/*
 * Hosts one permission-guide fragment, chosen by the fragment_name extra. It forwards activity
 * results and some key events to whichever fragment FragmentUtil reports as current. initPresenter
 * adds the fragment under getFragmentId(), which initView sets. The fragment lands in the right
 * container only if initView has already run when initPresenter is called.
 */
package com.yh.vfit.ui.module.main.device.permissions.process;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.daltatix.vfit.R;
import com.yh.vfit.ui.base.presenter.BasePresenter;
import com.yh.vfit.ui.base.view.BaseImmersiveActivity;
import com.yh.vfit.ui.base.view.BaseImmersiveFragment;
import com.yh.vfit.ui.module.main.sport.details.SportDetailsFragment;
import com.yh.vfit.ui.module.main.sport.start.StartSportFragment;
import com.yh.vfit.utils.FragmentUtil;

public class RunPermissionActivity extends BaseImmersiveActivity {

    @BindView(R.id.ll_common_view)
    LinearLayout ll_common_view;
    @BindView(R.id.v_underline)
    View underline;


    @Override
    public void initPresenter() {
        super.initPresenter();
        // getExtras() gives null when the intent carries no extras, so this activity must be
        // started with a bundle. An unknown or absent fragment_name leaves the container empty.
        Bundle extras = getIntent().getExtras();
        String name = extras.getString("fragment_name");
        if (RunPermissionSelfFragment.class.getSimpleName().equals(name)) {
            RunPermissionSelfFragment runSettingSelfFragment = new RunPermissionSelfFragment();
            // The whole extras bundle, fragment_name included, becomes the fragment's arguments.
            runSettingSelfFragment.setArguments(extras);
            addFragment(getFragmentId(), runSettingSelfFragment);
        } else if (RunPermissionPowerFragment.class.getSimpleName().equals(name)) {
            RunPermissionPowerFragment runSettingPowerFragment = new RunPermissionPowerFragment();
            runSettingPowerFragment.setArguments(extras);
            addFragment(getFragmentId(), runSettingPowerFragment);
        }
    }

    @Override
    public String getLogTag() {
        return getClass().getSimpleName();
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_run_permission;
    }

    @Override
    public void initView() {
        super.initView();
        setFragmentId(R.id.fragment_run_setting);
    }

    /**
     * The hosted fragments call this from their initView to paint the common container.
     */
    public void setContentBackgroundColor(@ColorInt int color) {
        ll_common_view.setBackgroundColor(color);
    }

    // true hides the underline, false shows it
    public void setUnderlineVisible(final boolean visible) {
        underline.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The cast assumes the current fragment is a BaseImmersiveFragment; that fragment sees the
        // result before the superclass handles it.
        BaseImmersiveFragment immersiveFragment = (BaseImmersiveFragment) FragmentUtil.getCurrentFragment(this);
        if (null != immersiveFragment) {
            immersiveFragment.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        BaseImmersiveFragment immersiveFragment = (BaseImmersiveFragment) FragmentUtil.getCurrentFragment(this);
        // A released back key is consumed while StartSportFragment is current, so super.onKeyUp
        // never sees it. For SportDetailsFragment, the event is passed to that fragment's
        // onKeyDown and then handled normally.
        if (immersiveFragment instanceof StartSportFragment) {
            if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                return true;
            }
        } else if (immersiveFragment instanceof SportDetailsFragment) {
            immersiveFragment.onKeyDown(keyCode, event);
        }
        return super.onKeyUp(keyCode, event);
    }

}
