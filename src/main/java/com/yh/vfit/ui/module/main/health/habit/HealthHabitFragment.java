/*
 * Shows the habit menu with two entries, drinking-water and sitting reminders. When an entry is
 * tapped and the saved device is connected, it opens the matching settings fragment in the host
 * activity's container. The screen has no presenter; the host activity supplies the title and the
 * container id.
 */
package com.yh.vfit.ui.module.main.health.habit;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import butterknife.OnClick;

import com.daltatix.vfit.R;
import com.yh.vfit.ble.BleManager;
import com.yh.vfit.manager.DeviceManager;
import com.yh.vfit.ui.base.presenter.BasePresenter;
import com.yh.vfit.ui.base.view.BaseImmersiveFragment;
import com.yh.vfit.ui.module.main.health.HealthActivity;
import com.yh.vfit.ui.module.main.health.habit.drink.DrinkWaterNoticeFragment;
import com.yh.vfit.ui.module.main.health.habit.sitnotice.SitNoticeFragment;

public class HealthHabitFragment extends BaseImmersiveFragment implements HealthHabitContract.IHealthHabitView {
    HealthActivity mHealthActivity;

    @NonNull
    @Override
    public String getLogTag() {
        return this.getClass().getSimpleName();
    }

    @NonNull
    @Override
    public View createView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return inflater.inflate(R.layout.fragment_health_habit, container, false);
    }


    @Override
    public BasePresenter createPresenter() {
        // Returning null leaves the screen without a presenter, since the menu loads no data.
        return null;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // The host must be a HealthActivity, or this cast throws; the reference is used later for
        // the title and the container id.
        mHealthActivity = (HealthActivity) getActivity();
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The title is set only when the fragment becomes visible again after being hidden, so
        // coming back from a sub-screen restores it.
        if (!hidden) {
            mHealthActivity.setTitleRes(R.string.health_habit);
        }
    }


    @OnClick({R.id.ll_drink_habit, R.id.ll_sit_habit})
    public void onViewClicked(View view) {
        // Both entries need a live connection to the device whose MAC is saved; otherwise a toast
        // is shown and nothing opens.
        if (!BleManager.getInstance().isConnectedByAddress(DeviceManager.getInstance().getDeviceMac())) {
            showShortToastRes(R.string.toast_not_connected_hint);
            return;
        }
        switch (view.getId()) {
            case R.id.ll_drink_habit: //饮水习惯
                switchFragment(mHealthActivity.getFragmentId(), this, new DrinkWaterNoticeFragment());
                break;
            case R.id.ll_sit_habit: // 久坐习惯
                switchFragment(mHealthActivity.getFragmentId(), this, new SitNoticeFragment());
                break;
        }
    }
}
