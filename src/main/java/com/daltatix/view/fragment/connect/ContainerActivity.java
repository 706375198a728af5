/*
 * Hosts ConnectBtFragment under a styled title bar, passing the intent extras on as the fragment's
 * arguments. The right button switches to ActivityConnectBT.
 */
package com.daltatix.view.fragment.connect;

import android.os.Bundle;

import androidx.databinding.ViewDataBinding;

import com.gyf.barlibrary.ImmersionBar;
import com.ralravik.activity.device.DeviceScan.ActivityConnectBT;
import com.daltatix.vfit.R;
import com.daltatix.view.activity.base.BaseActivity;
import com.daltatix.vm.base.NoViewModel;

public class ContainerActivity extends BaseActivity<NoViewModel, ViewDataBinding> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
        initImmersionBar();
        setBarStyle(
                R.mipmap.back_gray,
                getResources().getColor(R.color.black),
                getResources().getColor(R.color.white),
                true
        );
        setRigthBtnText(getString(R.string.blue_scan_list));
        Bundle data = getIntent().getExtras();

        // After recreation the fragment manager restores the existing fragment, so adding it only
        // on a first create avoids a second copy.
        if (savedInstanceState == null) {
            ConnectBtFragment fragment = new ConnectBtFragment();
            fragment.setArguments(data);
            getSupportFragmentManager().beginTransaction().add(R.id.fragmentContainer, fragment).commit();
        }
    }

    public void initImmersionBar() {
        // The title bar is offset using the base_titleView_top view so it sits below the status
        // bar.
        ImmersionBar.with(this).titleBarMarginTop(R.id.base_titleView_top).init();
    }

    @Override
    protected void onRightBtnClick() {
        super.onRightBtnClick();
        // Finishing right after opening the other screen takes this one off the back stack. Its
        // fragment is then destroyed, which clears the view model.
        ActivityConnectBT.start(this);
        this.finish();
    }
}
