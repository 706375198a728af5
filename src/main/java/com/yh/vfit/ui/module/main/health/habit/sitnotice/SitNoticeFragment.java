/*
 * Shows and edits one SedentaryRemind: an enable toggle, a zero-padded time range, a not-disturb
 * switch and a weekday repeat label. initData loads the weekday labels and asks the presenter to
 * load data. The data comes back through showSedentaryRemind, which fills every widget. Each user
 * change from the toggle, switch, time dialog or week dialog goes to a presenter update method,
 * which saves the shared reminder through the model. The time row's text serves as both display
 * and input, because the click handler parses it back into the dialog's starting values.
 */
package com.yh.vfit.ui.module.main.health.habit.sitnotice;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.daltatix.vfit.R;
import com.yh.vfit.dialog.BaseDialog;
import com.yh.vfit.entity.device.SedentaryRemind;
import com.yh.vfit.ui.base.view.BaseImmersiveFragment;
import com.yh.vfit.ui.module.main.health.HealthActivity;
import com.yh.vfit.views.LeftRightTextView;

import java.util.Arrays;
import java.util.List;

public class SitNoticeFragment extends
        BaseImmersiveFragment<SitNoticePresenter> implements SitNoticeContract.ISitNoticeView , LeftRightTextView.ChangeSwitchState,CompoundButton.OnCheckedChangeListener{
    private HealthActivity healthActivity;
    @BindView(R.id.lrtv_sit_notice)
    LeftRightTextView lrtvSitNotice;
    @BindView(R.id.lrtv_sit_notice_time)
    LeftRightTextView lrtvSitNoticeTime;
    @BindView(R.id.ll_sit_notice_time)
    LinearLayout llSitNoticeTime;
    @BindView(R.id.rl_sit_repeat)
    RelativeLayout rlSitRepeat;
    @BindView(R.id.tv_sit_repeat_left)
    TextView tvSsitRepeatLeft;
    @BindView(R.id.tv_sit_repeat_right)
    TextView tvSitRepeatRight;
    @BindView(R.id.ll_sit_switch)
    LinearLayout llSitSwitch;
    @BindView(R.id.swi_not_disturb)
    Switch swiNotDisturb;

    private SedentaryRemind sedentaryRemind;
    /**
     * Seven weekday labels from R.array.Week; updateRepeatText maps indexes 0 to 6 to the day
     * flags 1, 2, 4 up to 64.
     */
    private List<String> listWeek;
    @NonNull
    @Override
    public String getLogTag() {
        return getClass().getSimpleName();
    }

    @Override
    public void initData() {
        // Loaded before loadData because the load reaches updateRepeatText, which indexes this
        // list.
        listWeek = Arrays.asList(getResources().getStringArray(R.array.Week));
        getPresenter().loadData();

    }

    @NonNull
    @Override
    public View createView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return inflater.inflate(R.layout.fragment_sit_notice,container,false);
    }


    @Override
    public void initView() {
        healthActivity = (HealthActivity) getActivity();
        // getActivity returns null when the fragment is not attached, so the title is set only
        // when there is a host.
        if (healthActivity != null) {

            healthActivity.setTitleRes(R.string.sit_habit);
        }
        // Routes the enable toggle to onSwitchStateChanged.
        lrtvSitNotice.setChangeSwitchState(this);
    }


    @OnClick({R.id.lrtv_sit_notice_time,
            R.id.rl_sit_repeat,
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.lrtv_sit_notice_time:
                // Parses the text written by showSedentaryRemind, so "09:05-18:30" gives start
                // {"09","05"} and end {"18","30"}. Text without a '-' or ':' would index past
                // these arrays.
                String[] split = lrtvSitNoticeTime.getRightText().split("-");
                 String[] start = split[0].split(":");
                 String[] end = split[1].split(":");
                BaseDialog.showTimeRangeDialog(getContext(),start[0],start[1],end[0],end[1],
                        8,23,(dialog, strings) -> onTimePicked(dialog,strings));
                break;
            case R.id.rl_sit_repeat:
                // Reads weekDays from the reminder stored by showSedentaryRemind, so this click
                // depends on data having been shown first.
                BaseDialog.showWeekDialog(getContext(), sedentaryRemind.getWeekDays(), week -> onRepeatChanged(week));
                break;
        }
    }

    private void onTimePicked(Dialog dialog, String[] strings) {
        // The dialog returns start hour, start minute, end hour and end minute in that order, and
        // they are saved before the dialog closes.
        getPresenter().updateTimeRange(strings[0],strings[1],strings[2],strings[3]);
        dialog.dismiss();
    }


    @Override
    public void showSedentaryRemind(SedentaryRemind sedentaryRemind) {
        // This is the same object the presenter holds, so edits made here or there change one
        // reminder.
        this.sedentaryRemind = sedentaryRemind;
        lrtvSitNotice.setBtnRightCheckState(sedentaryRemind.getState());

        // setChecked notifies the switch's listener when the state changes, so showing a reminder
        // can call onCheckedChanged and save the siesta state again.
        if (sedentaryRemind.getSiestaState()==1) {
            swiNotDisturb.setChecked(true);
        }else{
            swiNotDisturb.setChecked(false);
        }
        // Builds "HH:MM-HH:MM" with a leading zero for values below 10, so 9:05 to 18:30 becomes
        // "09:05-18:30", the format onViewClicked splits.
        StringBuilder strat=new StringBuilder();
        if (sedentaryRemind.getStartHour() < 10){
            strat.append("0");
        }
        strat.append(sedentaryRemind.getStartHour());
        strat.append(":");
        if (sedentaryRemind.getStartMinute() < 10){
            strat.append("0");
        }
        strat.append(sedentaryRemind.getStartMinute());
        strat.append("-");
        if (sedentaryRemind.getEndHour() < 10){
            strat.append("0");
        }
        strat.append(sedentaryRemind.getEndHour());
        strat.append(":");
        if (sedentaryRemind.getEndMinute() < 10){
            strat.append("0");
        }
        strat.append(sedentaryRemind.getEndMinute());
        lrtvSitNoticeTime.setRightText(strat.toString());
        // The not-disturb section is visible only while the reminder is enabled (state 1).
        if (sedentaryRemind.getState()==1) {
            llSitSwitch.setVisibility(View.VISIBLE);
        }else{
            llSitSwitch.setVisibility(View.GONE);
        }
        updateRepeatText(sedentaryRemind.getWeekDays());
    }

    @Override
    public SitNoticePresenter createPresenter() {
        return new SitNoticePresenter(this);
    }


    /**
     * Updates the local copy, saves through the presenter, then refreshes the label.
     */
    public final void onRepeatChanged(List<Integer> weekDays) {
        sedentaryRemind.setWeekDays(weekDays);
        getPresenter().updateRepeat(weekDays);
        updateRepeatText(weekDays);
    }

    private void updateRepeatText(List<Integer> weekDays) {
        StringBuilder builder = new StringBuilder();
        for (Integer day : weekDays) {
            // A space goes before every entry after the first.
            if (builder.length() > 0) {
                builder.append(" ");
            } else if (builder.length() > 25) {
                builder.append("\\n");
            }
            // each entry is a single day bit flag; 255 stands for every day
            switch (day) {

                // For example, [1, 4] gives the labels at index 0 and 2 joined by a space. Values
                // outside the listed cases add no label.
                case 1:
                    builder.append(listWeek.get(0));
                    break;
                case 2:
                    builder.append(listWeek.get(1));
                    break;
                case 4:
                    builder.append(listWeek.get(2));
                    break;
                case 8:
                    builder.append(listWeek.get(3));
                    break;
                case 16:
                    builder.append(listWeek.get(4));
                    break;
                case 32:
                    builder.append(listWeek.get(5));
                    break;
                case 64:
                    builder.append(listWeek.get(6));
                    break;
                case 255:
                    // 255 replaces the whole label with the every-day string and returns, which
                    // drops any text built so far.
                    tvSitRepeatRight.setText(getResources().getString(R.string.every_day));

                    return;

            }

        }
        tvSitRepeatRight.setText(builder.toString());

    }


    @Override
    public void onSwitchStateChanged(LeftRightTextView btn, boolean isChecked) {
        // The toggle maps to state 1 or 0 and is saved at once. The not-disturb section is then
        // shown or hidden to match, as showSedentaryRemind does.
        getPresenter().updateRemindEnabled(isChecked?1:0);
        if (isChecked) {
            llSitSwitch.setVisibility(View.VISIBLE);
        }else{
            llSitSwitch.setVisibility(View.GONE);
        }
    }

    @OnCheckedChanged(R.id.swi_not_disturb)
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked maps to siesta state 1 and unchecked to 0. This also runs when
        // showSedentaryRemind changes the switch.
        getPresenter().updateNotDisturb(isChecked?1:0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Forwards teardown to the presenter after the fragment's own destroy.
        getPresenter().onDestroy();
    }
}
