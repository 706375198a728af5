/*
 * Lets the user edit a drink reminder held in the view model's LiveData: an on/off switch, a start
 * time, an end time and a repeat interval. onCreate builds the hour and minute string lists and
 * wires the click and switch listeners. It then observes the LiveData, so each published value
 * redraws the switch, the times and the interval, and records which list indexes match the stored
 * times. Each dialog's confirm button writes the picked values into that same shared object,
 * republishes it with setValue and calls viewModel.sysTodev. The four position fields carry the
 * last known indexes from the observer or a confirmed dialog into the next time picker, so it
 * opens on the current time.
 */
package com.daltatix.view.activity.device.remind;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_DRINK_ALARM;

import cn.dortafen.sport.databinding.V2ActivityDrinkRemindBinding;

import com.gyf.barlibrary.ImmersionBar;
import com.ralravik.activity.history_gps.PlanPickerView;
import com.daltatix.dialog.DialogBuilder;
import com.daltatix.vfit.R;
import com.daltatix.view.activity.base.BaseActivity;
import com.daltatix.vm.V2DrinkRemindVM;

import java.util.ArrayList;

public class V2DrinkRemindActivity extends BaseActivity<V2DrinkRemindVM, V2ActivityDrinkRemindBinding> implements View.OnClickListener {
    /**
     * Hour strings "00" to "23"; each entry's index equals its hour, so index 8 is "08".
     */
    private ArrayList<String> list1;
    /**
     * Minute strings "00" to "59", built the same way, so each index equals its minute.
     */
    private ArrayList<String> list2;
    /**
     * Indexes into list1 and list2 for the start time and the end time, where a field ending in 1
     * holds the hour and one ending in 2 holds the minute. They stay 0, meaning 00:00, until the
     * observer or a confirmed dialog sets them.
     */
    int startPosition1 = 0;
    int endPosition1 = 0;
    int startPosition2 = 0;
    int endPosition2 = 0;

    public void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(bindingView.rootView)
                .init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_drink_remind);
        initImmersionBar();
        setTitle(R.string.equipment_drink_remind);
        setBarStyle(R.mipmap.back_gray, getResources().getColor(R.color.black), getResources().getColor(R.color.white), true);

        bindingView.itemTitle.setText(R.string.equipment_drink_remind);
        // All three rows go through onClick, which tells start and end apart and sends any other
        // view to the interval dialog.
        findViewById(R.id.ll_sitting_time).setOnClickListener(this);
        findViewById(R.id.ll_start_time).setOnClickListener(this);
        findViewById(R.id.ll_end_time).setOnClickListener(this);

        // initList runs before the observer is registered because the observer's
        // refreshDurationPostion looks up strings in list1 and list2.
        initList();
        initView();
        viewModel.mMutableLiveData.observe(this, new Observer<K6_DATA_TYPE_DRINK_ALARM>() {
            @Override
            public void onChanged(K6_DATA_TYPE_DRINK_ALARM k6_data_type_drink_alarm) {
                // A null value is ignored, which leaves the screen as it is.
                if (k6_data_type_drink_alarm == null) {
                    return;
                }
                bindingView.swRemind.setChecked(k6_data_type_drink_alarm.getOnoff() == 1);
                // The time and interval rows inside allLl are shown only while onoff is 1.
                bindingView.allLl.setVisibility(k6_data_type_drink_alarm.getOnoff() == 1 ? View.VISIBLE : View.GONE);
                // formatTime pads single digits, so hour 8 and minute 5 show as "08:05".
                bindingView.tvStartTime.setText(formatTime(k6_data_type_drink_alarm.getStart_hour()) + ":" + formatTime(k6_data_type_drink_alarm.getStart_min()));
                bindingView.tvEndTime.setText(formatTime(k6_data_type_drink_alarm.getEnd_hour()) + ":" + formatTime(k6_data_type_drink_alarm.getEnd_min()));
                bindingView.tvSittingTime.setText(K6_DATA_TYPE_DRINK_ALARM.getShowInterVal(k6_data_type_drink_alarm.getInterval()) + " " + getString(R.string.Comment_Minute));
                // The padded strings match list entries, so for 08:05 this sets startPosition1 = 8
                // and startPosition2 = 5.
                refreshDurationPostion(formatTime(k6_data_type_drink_alarm.getStart_hour()), formatTime(k6_data_type_drink_alarm.getStart_min()), true);
                refreshDurationPostion(formatTime(k6_data_type_drink_alarm.getEnd_hour()), formatTime(k6_data_type_drink_alarm.getEnd_min()), false);
            }
        });
    }

    private void initView() {
        bindingView.swRemind.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The shared object is changed in place and then passed to setValue again so
                // observers run and redraw. A value must already be set, because getValue() is
                // dereferenced directly.
                viewModel.mMutableLiveData.getValue().setOnoff(isChecked ? 1 : 0);
                viewModel.mMutableLiveData.setValue(viewModel.mMutableLiveData.getValue());
                // sysTodev is called only after the LiveData holds the new on/off flag.
                viewModel.sysTodev();
            }
        });
    }

    /**
     * Adds one leading zero below 10, so 7 becomes "07" and 12 stays "12", which matches the
     * entries of list1 and list2.
     */
    private String formatTime(int time) {
        if (time < 10) {
            return "0" + String.valueOf(time);
        } else {
            return String.valueOf(time);
        }
    }


    @Override
    public void onClick(View v) {
        if (bindingView.llStartTime == v) {
            showChooseTimeDialog(true);
        } else if (bindingView.llEndTime == v) {
            showChooseTimeDialog(false);
        } else {
            // Any other view registered with this listener, here ll_sitting_time, opens the
            // interval picker.
            onBpmMaxSettingClick();
        }

    }

    /**
     * The first argument is an hour string looked up in list1 and the second is a minute string
     * looked up in list2. isSetStart chooses whether the start or the end indexes are written. A
     * string that is not in a list yields indexOf's -1.
     */
    private void refreshDurationPostion(String start, String end, boolean isSetStart) {
        if (isSetStart) {
            startPosition1 = list1.indexOf(start);
            startPosition2 = list2.indexOf(end);
        } else {
            endPosition1 = list1.indexOf(start);
            endPosition2 = list2.indexOf(end);
        }
    }

    /**
     * Both lists use the same zero padding as formatTime, so indexOf can find the strings the
     * observer and the dialogs pass in.
     */
    private void initList() {
        list1 = new ArrayList<>();
        for (int i = 0; i <= 23; i++) {
            if (i < 10) {
                list1.add("0" + i);
            } else {
                list1.add(i + "");
            }
        }

        list2 = new ArrayList<>();
        for (int i = 0; i <= 59; i++) {
            if (i < 10) {
                list2.add("0" + i);
            } else {
                list2.add(i + "");
            }
        }
    }

    /**
     * Shows an hour and minute picker for the start time when isStart is true, and for the end
     * time otherwise. Each wheel opens on the saved index for that time.
     */
    private void showChooseTimeDialog(boolean isStart) {
        View view = View.inflate(V2DrinkRemindActivity.this, R.layout.dialog_select_two2, null);
        ((TextView) view.findViewById(R.id.tv_top)).setText(isStart ? getString(R.string.CE_StartTime) : getString(R.string.CE_EndTime));
        PlanPickerView selectViewLeft = (PlanPickerView) view.findViewById(R.id.npv_select_left);
        selectViewLeft.setShowCount(5);
        if (isStart) {
            selectViewLeft.setDisplayedValuesAndPickedIndex(list1.toArray(new String[list1.size()]), startPosition1, true);
        } else {
            selectViewLeft.setDisplayedValuesAndPickedIndex(list1.toArray(new String[list1.size()]), endPosition1, true);
        }
        selectViewLeft.setNormalTextColor(getResources().getColor(R.color.gray_font));
        selectViewLeft.setSelectedTextColor(getResources().getColor(R.color.green_font));


        PlanPickerView selectViewRight = (PlanPickerView) view.findViewById(R.id.npv_select_right);
        selectViewRight.setShowCount(5);
        if (isStart) {
            selectViewRight.setDisplayedValuesAndPickedIndex(list2.toArray(new String[list2.size()]), startPosition2, true);
        } else {
            selectViewRight.setDisplayedValuesAndPickedIndex(list2.toArray(new String[list2.size()]), endPosition2, true);
        }
        selectViewRight.setNormalTextColor(getResources().getColor(R.color.gray_font));
        selectViewRight.setSelectedTextColor(getResources().getColor(R.color.green_font));

        new DialogBuilder(V2DrinkRemindActivity.this).setShowNum(2)
                .setContentView(view)
                .setTip(getString(R.string.equipment_drink_remind))
                .setLeftText(getResources().getString(R.string.CE_Cancel))
                .setRightText(getString(R.string.Comment_sure))
                .addLeftClick(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                })
                .addRightClick(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // getContentByCurrValue returns the picked display strings, such as "08"
                        // and "05", which parseInt turns into 8 and 5.
                        String hour = selectViewLeft.getContentByCurrValue();
                        String minute = selectViewRight.getContentByCurrValue();
                        if (isStart) {
                            bindingView.tvStartTime.setText(hour + ":" + minute);
                            viewModel.mMutableLiveData.getValue().setStart_hour(Integer.parseInt(hour));
                            viewModel.mMutableLiveData.getValue().setStart_min(Integer.parseInt(minute));

                            // Saves the picked indexes so this dialog reopens on the same time.
                            refreshDurationPostion(hour, minute, true);
                        } else {
                            bindingView.tvEndTime.setText(hour + ":" + minute);
                            viewModel.mMutableLiveData.getValue().setEnd_hour(Integer.parseInt(hour));
                            viewModel.mMutableLiveData.getValue().setEnd_min(Integer.parseInt(minute));
                            refreshDurationPostion(hour, minute, false);
                        }
                        dialog.dismiss();
                        // Republishing triggers the observer, which redraws both times from the
                        // updated object and recomputes the same positions.
                        viewModel.mMutableLiveData.setValue(viewModel.mMutableLiveData.getValue());
                        // Called only after the object has been updated and republished.
                        viewModel.sysTodev();
                    }
                })
                .create().show();
    }


    /**
     * Shows a single picker over K6_DATA_TYPE_DRINK_ALARM.INTERVAL_ARR, using the stored interval
     * itself as the picked index. On confirm, getIntervalByShowStr maps the shown string back to
     * an interval.
     */
    public void onBpmMaxSettingClick() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_select_single, null);
        ((TextView) view.findViewById(R.id.tv_top)).setText("");
        ((TextView) view.findViewById(R.id.tv_right)).setText(getString(R.string.Comment_Minute));
        final PlanPickerView selectView = (PlanPickerView) view.findViewById(R.id.npv_select_single);
        selectView.setShowCount(5);
        // The current value must be non-null here, since getInterval() is called on it directly.
        selectView.setDisplayedValuesAndPickedIndex(K6_DATA_TYPE_DRINK_ALARM.INTERVAL_ARR, viewModel.mMutableLiveData.getValue().getInterval(), true);
        selectView.setNormalTextColor(getResources().getColor(R.color.gray_font));
        selectView.setSelectedTextColor(getResources().getColor(R.color.green_font));

        new DialogBuilder(this).setShowNum(2)
                .setContentView(view)
                .setTip(getString(R.string.mark_drink_remind_duration))
                .setLeftText(getResources().getString(R.string.CE_Cancel))
                .setRightText(getString(R.string.Comment_sure))
                .addLeftClick(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                })
                .addRightClick(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        String interval = selectView.getContentByCurrValue();
                        // The label shows the picked string followed by the localized minute word.
                        bindingView.tvSittingTime.setText(interval + " " + getString(R.string.Comment_Minute));
                        viewModel.mMutableLiveData.getValue().setInterval(K6_DATA_TYPE_DRINK_ALARM.getIntervalByShowStr(interval));
                        dialog.dismiss();
                        // As in the time dialog, the object is updated before setValue and
                        // sysTodev, so both see the new interval.
                        viewModel.mMutableLiveData.setValue(viewModel.mMutableLiveData.getValue());
                        viewModel.sysTodev();
                    }
                })
                .create().show();
    }


}
