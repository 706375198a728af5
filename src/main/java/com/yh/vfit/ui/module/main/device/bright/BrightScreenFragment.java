/*
 * Shows a device setting's on/off switch and its "HH:mm-HH:mm" time window, and sends changes
 * through BrightScreenPresenter. initData asks the presenter to load the stored setting, which
 * comes back through showBrightScreen. Taps on the switch or the time row call the presenter,
 * whose model sends the change and later re-renders the screen through showBrightScreen. The time
 * row is visible only while the switch is on.
 */
package com.yh.vfit.ui.module.main.device.bright;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.daltatix.vfit.R;
import com.yh.vfit.dialog.BaseDialog;
import com.yh.vfit.ui.base.view.BaseImmersiveFragment;
import com.yh.vfit.views.LeftRightTextView;

public class BrightScreenFragment extends BaseImmersiveFragment<BrightScreenPresenter>
        implements BrightScreenContract.IBrightScreenView, View.OnClickListener {

    @BindView(R.id.swi_bright_screen)
    Switch swiBrightScreen;
    @BindView(R.id.lrtv_bright_screen_time)
    LeftRightTextView lrtvBrightScreenTime;

    @Override
    public BrightScreenPresenter createPresenter() {
        return new BrightScreenPresenter(this);
    }

    @NonNull
    @Override
    public String getLogTag() {
        return this.getClass().getSimpleName();
    }

    @Override
    public void initData() {
        getPresenter().requestSetting();
    }

    @NonNull
    @Override
    public View createView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return inflater.inflate(R.layout.fragment_bright_screen, container, false);
    }

    @Override
    public void initView() {
        swiBrightScreen.setOnClickListener(this);
        lrtvBrightScreenTime.setOnClickListener(this);
    }

    @Override
    public void showBrightScreen(int state, String time) {
        lrtvBrightScreenTime.setRightText(time);
        // Only state 1 counts as on; any other value, such as 0, unchecks the switch and hides the
        // time row.
        if (state == 1) {
            swiBrightScreen.setChecked(true);
            lrtvBrightScreenTime.setVisibility(View.VISIBLE);
        } else {
            swiBrightScreen.setChecked(false);
            lrtvBrightScreenTime.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.swi_bright_screen) {
            // A Switch has already toggled itself when its click listener runs, so isChecked gives
            // the new state, and the row updates at once without waiting for the device's answer.
            getPresenter().sendSwitchState(swiBrightScreen.isChecked() ? 1 : 0);
            lrtvBrightScreenTime.setVisibility(swiBrightScreen.isChecked()
                    ? View.VISIBLE : View.GONE);
        } else if (v.getId() == R.id.lrtv_bright_screen_time) {
            // time text has the form "HH:mm-HH:mm"
            String[] times = lrtvBrightScreenTime.getRightText().split("-");
            // For "08:00-22:30" this gives start {"08","00"} and end {"22","30"}, which prefill
            // the dialog as strings.
            String[] start = times[0].split(":");
            String[] end = times[1].split(":");
            BaseDialog.showDefaultTimeRangeDialog(getContext(),
                    start[0], start[1], end[0], end[1],
                    new BaseDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm(Dialog dialog, String... values) {
                            // The values arrive as start hour, start minute, end hour, end minute,
                            // in the same order as sendTimeRange's parameters.
                            getPresenter().sendTimeRange(values[0], values[1], values[2], values[3]);
                            dialog.dismiss();
                        }
                    });
        }
    }
}
