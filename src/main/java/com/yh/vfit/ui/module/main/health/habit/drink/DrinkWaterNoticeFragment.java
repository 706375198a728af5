/*
 * Shows and edits the drinking-water reminder. The presenter loads the record, and showDrinkRemind
 * renders it as an on/off switch, an "HH:MM-HH:MM" range and an interval in minutes. User choices
 * go back to the presenter, which has them sent to the device. The range dialog is seeded by
 * parsing the displayed range text and the interval dialog by the displayed minute count, so both
 * rely on showDrinkRemind having run. The time rows are visible only while the reminder is on.
 */
package com.yh.vfit.ui.module.main.health.habit.drink;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltatix.vfit.R;
import com.yh.vfit.dialog.BaseDialog;
import com.yh.vfit.entity.device.DrinkRemind;
import com.yh.vfit.ui.base.view.BaseImmersiveFragment;
import com.yh.vfit.ui.module.main.health.HealthActivity;
import com.yh.vfit.views.LeftRightTextView;

/**
 * 喝水习惯Fragment
 */
public class DrinkWaterNoticeFragment extends BaseImmersiveFragment<DrinkWaterNoticePresenter> implements DrinkWaterNoticeContract.IDrinkWaterNoticeView, LeftRightTextView.ChangeSwitchState {
    @BindView(R.id.lrtv_drink_notice)
    LeftRightTextView lrtvDrinkNotice;
    @BindView(R.id.lrtv_drink_time)
    LeftRightTextView lrtvDrinkTime;
    @BindView(R.id.lrtv_drink_notice_time)
    LeftRightTextView lrtvDrinkNoticeTime;
    @BindView(R.id.ll_drink_time)
    LinearLayout llDrinkTime;
    private HealthActivity healthActivity;

    @NonNull
    @Override
    public String getLogTag() {
        return this.getClass().getSimpleName();
    }

    @Override
    public DrinkWaterNoticePresenter createPresenter() {
        return new DrinkWaterNoticePresenter(this);
    }

    @Override
    public void initData() {
        // The load starts here, and the result arrives later through showDrinkRemind.
        getPresenter().loadRemind();
    }

    @NonNull
    @Override
    public View createView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return inflater.inflate(R.layout.fragment_drink_water_notice, container, false);
    }

    @Override
    public void initView() {
        healthActivity = (HealthActivity) getActivity();
        if (healthActivity != null) {
            healthActivity.setTitleRes(R.string.dink_water_notice);
        }

        // All three rows report their switch changes to onSwitchStateChanged.
        lrtvDrinkNotice.setChangeSwitchState(this);
        lrtvDrinkTime.setChangeSwitchState(this);
        lrtvDrinkNoticeTime.setChangeSwitchState(this);
    }

    @Override
    public void showDrinkRemind(DrinkRemind drinkRemind) {
        lrtvDrinkNotice.setBtnRightCheckState(drinkRemind.getState());
        StringBuilder st = new StringBuilder();
        // Each part is zero-padded to two digits: 8, 5, 22, 30 gives "08:05-22:30", the form that
        // onViewClicked splits.
        if (drinkRemind.getStartHour() < 10) {
            st.append("0");
        }
        st.append(drinkRemind.getStartHour()).append(":");

        if (drinkRemind.getStartMinute() < 10) {
            st.append("0");
        }
        st.append(drinkRemind.getStartMinute()).append("-");

        if (drinkRemind.getEndHour() < 10) {
            st.append("0");
        }
        st.append(drinkRemind.getEndHour()).append(":");

        if (drinkRemind.getEndMinute() < 10) {
            st.append("0");
        }
        st.append(drinkRemind.getEndMinute());

        lrtvDrinkTime.setRightText(st.toString());

        int intervalTime;
        // The stored value is a step index: 0 shows 30, 1 shows 60, 2 shows 120 and 3 shows 180
        // minutes, and any other value shows 0.
        switch (drinkRemind.getIntervalTime()) {
            case 3:
                intervalTime = 180;
                break;
            case 2:
                intervalTime = 120;
                break;
            case 1:
                intervalTime = 60;
                break;
            case 0:
                intervalTime = 30;
                break;
            default:
                intervalTime = 0;
                break;
        }
        lrtvDrinkNoticeTime.setRightText(String.valueOf(intervalTime));

        // Only state 1 shows the range and interval rows; any other state hides them.
        if (drinkRemind.getState() == 1) {
            llDrinkTime.setVisibility(View.VISIBLE);
        } else {
            llDrinkTime.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.lrtv_drink_time, R.id.lrtv_drink_notice_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lrtv_drink_time: {
                // Splitting "08:05-22:30" on "-" and then on ":" gives a start of "08" and "05"
                // and an end of "22" and "30", which are passed to the dialog as strings.
                String[] rightText = lrtvDrinkTime.getRightText().split("-");
                String[] minTimes = rightText[0].split(":");
                String[] maxTimes = rightText[1].split(":");

                BaseDialog.showTimeRangeDialog(getContext(), minTimes[0], minTimes[1], maxTimes[0], maxTimes[1], 8, 23, (dialog, times) -> {
                    onTimeRangePicked(dialog, times);
                });

                break;
            }
            case R.id.lrtv_drink_notice_time:
                // The current interval text must be a plain number, which showDrinkRemind ensures;
                // parseInt would throw otherwise.
                BaseDialog.showDurationDialog(getContext(), R.string.interval_time, R.string.unit_minute, Integer.parseInt(lrtvDrinkNoticeTime.getRightText()), (dialog, times) -> {
                    onIntervalPicked(dialog, times);
                });
                break;
        }
    }

    private void onTimeRangePicked(Dialog dialog, String[] times) {
        // The four picked strings go to the presenter in the order start hour, start minute, end
        // hour, end minute, and then the dialog closes.
        getPresenter().updateDrinkTimeRange(times[0], times[1], times[2], times[3]);
        dialog.dismiss();
    }

    private void onIntervalPicked(Dialog dialog, String[] times) {
        // Only the first picked value is used as the new interval.
        getPresenter().updateNoticeInterval(times[0]);
        dialog.dismiss();
    }

    @Override
    public void onSwitchStateChanged(LeftRightTextView v, boolean isChecked) {
        // isChecked maps to state 1 or 0, and the rows' visibility changes at once, before the
        // device answers.
        getPresenter().updateNoticeEnabled(isChecked ? 1 : 0);
        llDrinkTime.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    }
}
