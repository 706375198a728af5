/*
 * Lets the user turn lift-to-wake on or off and choose the start and end times in which it
 * applies. The view model's switch object is the single source of state. The observer copies its
 * flag and times into the switch, the "HH:MM" labels and four remembered picker indexes. The
 * switch listener and the time dialog write changes into that object and call sysTodev to send and
 * save it. The hour and minute lists are built before the observer is attached, because the
 * observer looks values up in them to find picker positions.
 */
package com.daltatix.view.activity.device.liftwrist;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_HAND_RISE_SWITCH;

import cn.dortafen.sport.databinding.V2ActivityLiftWristBrightBinding;

import com.gyf.barlibrary.ImmersionBar;
import com.ralravik.activity.history_gps.PlanPickerView;
import com.daltatix.dialog.DialogBuilder;
import com.daltatix.vfit.R;
import com.daltatix.view.activity.base.BaseActivity;

import java.util.ArrayList;

/**
 * 抬腕亮屏
 */
public class V2LiftWristBrightActivity extends BaseActivity<V2LiftWristBrightVM, V2ActivityLiftWristBrightBinding>
        implements View.OnClickListener {
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(bindingView.rootView)
                .init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_lift_wrist_bright);
        initImmersionBar();
        setTitle(R.string.YD_setting_bright);
        bindingView.itemTitle.setText(R.string.YD_setting_bright);
        setBarStyle(R.mipmap.back_gray, getResources().getColor(R.color.black),
                getResources().getColor(R.color.white), true);
        // Both rows use this activity's onClick, which tells them apart by comparing the clicked
        // view with the binding's row views.
        findViewById(R.id.ll_start_time).setOnClickListener(this);
        findViewById(R.id.ll_end_time).setOnClickListener(this);
        // Must run before observe below, since the observer's refreshDurationPostion calls indexOf
        // on these lists.
        initList();
        initView();
        viewModel.mMutableLiveData.observe(this, new Observer<K6_DATA_TYPE_HAND_RISE_SWITCH>() {
            @Override
            public void onChanged(K6_DATA_TYPE_HAND_RISE_SWITCH k6_data_type_drink_alarm) {
                if (k6_data_type_drink_alarm == null)
                    return;
                bindingView.swRemind.setChecked(k6_data_type_drink_alarm.getOnoff() == 1);

                // The time rows are shown only while the feature is on.
                bindingView.allLl.setVisibility(k6_data_type_drink_alarm.getOnoff() == 1 ?
                        View.VISIBLE : View.GONE);
                // Example: start_hour 7 and start_min 5 show as "07:05".
                bindingView.tvStartTime.setText(formatTime(k6_data_type_drink_alarm.getStart_hour()) +
                        ":" + formatTime(k6_data_type_drink_alarm.getStart_min()));
                bindingView.tvEndTime.setText(formatTime(k6_data_type_drink_alarm.getEnd_hour()) +
                        ":" + formatTime(k6_data_type_drink_alarm.getEnd_min()));
                // Formatted strings are passed so they match the padded list entries; for example,
                // hour 7 becomes "07" and is found at index 7.
                refreshDurationPostion(formatTime(k6_data_type_drink_alarm.getStart_hour()),
                        formatTime(k6_data_type_drink_alarm.getStart_min()), true);
                refreshDurationPostion(formatTime(k6_data_type_drink_alarm.getEnd_hour()),
                        formatTime(k6_data_type_drink_alarm.getEnd_min()), false);
            }
        });
    }

    private void initView() {
        bindingView.swRemind.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Edits the shared object in place; sysTodev then re-posts it, so the observer
                // refreshes row visibility and labels.
                viewModel.mMutableLiveData.getValue().setOnoff(isChecked ? 1 : 0);
                viewModel.sysTodev();
            }
        });

    }

    /**
     * Pads single digits to two characters: 5 becomes "05", while 12 stays "12".
     */
    private String formatTime(int time) {
        if (time < 10) {
            return "0" + time;
        } else
            return time + "";
    }

    @Override
    public void onClick(View v) {
        if (bindingView.llStartTime == v)
            showChooseTimeDialog(true);
        else if (bindingView.llEndTime == v)
            showChooseTimeDialog(false);
    }

    /**
     * Remembered picker indexes for the start and end times (suffix 1 is the hour, suffix 2 the
     * minute), so reopening the dialog starts on the current value.
     */
    int startPosition1 = 0, endPosition1 = 0;
    int startPosition2 = 0, endPosition2 = 0;

    private void refreshDurationPostion(String hour, String min, boolean start) {
        if (start) {
            // indexOf returns the position of the padded string, which equals the number itself
            // because each list starts at "00"; a string not in the list gives -1.
            this.startPosition1 = list1.indexOf(hour);
            this.startPosition2 = list2.indexOf(min);
        } else {
            this.endPosition1 = list1.indexOf(hour);
            this.endPosition2 = list2.indexOf(min);
        }
    }


    private ArrayList<String> list1;
    private ArrayList<String> list2;

    /**
     * list1 holds "00" to "23" (24 entries) and list2 holds "00" to "59" (60 entries), each at the
     * index equal to its value.
     */
    private void initList() {
        list1 = new ArrayList<>();
        for (int i = 0; i <= 23; i++) {
            if (i < 10) {
                list1.add("0" + i);
            } else {
                list1.add("" + i);
            }
        }
        list2 = new ArrayList<>();
        for (int i = 0; i <= 59; i++) {
            if (i < 10) {
                list2.add("0" + i);
            } else {
                list2.add("" + i);
            }
        }
    }

    /**
     * 弹出滚轮选择器  左右滚动
     */
    @SuppressLint("SetTextI18n")
    private void showChooseTimeDialog(boolean isStart) {


//左右
        View view1 = View.inflate(this, R.layout.dialog_select_two2, null);


        // The same layout serves both times; only the heading and the preselected indexes depend
        // on isStart.
        TextView tvTop = (TextView) view1.findViewById(R.id.tv_top);
        tvTop.setText(isStart ? getString(R.string.CE_StartTime) : getString(R.string.CE_EndTime));

        PlanPickerView selectViewLeft = (PlanPickerView) view1.findViewById(R.id.npv_select_left);
        // Each wheel shows five rows at once.
        selectViewLeft.setShowCount(5);
        if (isStart) {
            // The wheel gets all 24 hours, with the remembered start or end index preselected.
            selectViewLeft.setDisplayedValuesAndPickedIndex(list1.toArray(new String[list1.size()]), startPosition1, true);
        } else {
            selectViewLeft.setDisplayedValuesAndPickedIndex(list1.toArray(new String[list1.size()]), endPosition1, true);
        }
        selectViewLeft.setNormalTextColor(getResources().getColor(R.color.gray_font));
        selectViewLeft.setSelectedTextColor(getResources().getColor(R.color.green_font));
        //设置右侧数据

        PlanPickerView selectViewRight = (PlanPickerView) view1.findViewById(R.id.npv_select_right);
        selectViewRight.setShowCount(5);
        if (isStart) {
            selectViewRight.setDisplayedValuesAndPickedIndex(list2.toArray(new String[list2.size()]), startPosition2, true);
        } else {
            selectViewRight.setDisplayedValuesAndPickedIndex(list2.toArray(new String[list2.size()]), endPosition2, true);
        }
        selectViewRight.setNormalTextColor(getResources().getColor(R.color.gray_font));
        selectViewRight.setSelectedTextColor(getResources().getColor(R.color.green_font));


        // Two-button dialog: the left button only closes it, and the right button applies the
        // wheel choices.
        new DialogBuilder(this)
                .setShowNum(2).setContentView(view1)
                .setTip(getString(R.string.YD_setting_bright)).
                        setLeftText(getResources().getString(R.string.CE_Cancel)).
                        setRightText(getString(R.string.Comment_sure)).addLeftClick(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).addRightClick(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The wheels return the displayed strings, such as "08" and "30". These
                        // parse to 8 and 30 for the device fields and are also stored again as
                        // picker indexes.
                        String choiceString1 = selectViewLeft.getContentByCurrValue();
                        String choiceString2 = selectViewRight.getContentByCurrValue();

                        // The label and indexes are updated here directly, and the observer sets
                        // them again after sysTodev re-posts the object.
                        if (isStart) {
                            bindingView.tvStartTime.setText(choiceString1 + ":" + choiceString2);
                            viewModel.mMutableLiveData.getValue().setStart_hour(Integer.parseInt(choiceString1));
                            viewModel.mMutableLiveData.getValue().setStart_min(Integer.parseInt(choiceString2));
                            refreshDurationPostion(choiceString1, choiceString2, true);
                        } else {
                            bindingView.tvEndTime.setText(choiceString1 + ":" + choiceString2);
                            viewModel.mMutableLiveData.getValue().setEnd_hour(Integer.parseInt(choiceString1));
                            viewModel.mMutableLiveData.getValue().setEnd_min(Integer.parseInt(choiceString2));
                            refreshDurationPostion(choiceString1, choiceString2, false);
                        }
                        dialog.dismiss();
                        // Sends and saves after the dialog closes; the time just changed goes out
                        // together with the other, unchanged time.
                        viewModel.sysTodev();
                    }
                }).create().show();
    }

}
