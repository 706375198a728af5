/*
 * Edits the watch's drink-reminder alarm: on/off, start and end time, and reminder interval. The
 * view model's LiveData holds one K6_DATA_TYPE_DRINK_ALARM, and its observer paints the switch,
 * times and interval. The observer also records where the current times sit in the hour and minute
 * lists. Every edit follows one pattern: change the alarm object in place, set the same object
 * back so the observer repaints, then call sysTodev on the view model. The picker dialogs read the
 * stored positions to open on the current value, so initList runs before observing.
 */
package cn.dradanor.view.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_DRINK_ALARM;

import cn.ralravik.activity.history_gps.PlanPickerView;
import cn.ralravik.view.MySwitchButton;
import cn.dradanor.dialog.DialogBuilder;
import cn.dradanor.view.activity.base.BaseActivity;
import cn.dradanor.vm.V2DrinkRemindVM;
import cn.dortafen.sport.databinding.V2ActivityDrinkRemindBinding;

import com.gyf.barlibrary.ImmersionBar;
import com.daltatix.vfit.R;

import java.util.ArrayList;

public class V2DrinkRemindActivity extends BaseActivity<V2DrinkRemindVM, V2ActivityDrinkRemindBinding> implements View.OnClickListener {

    /**
     * Two-digit hour strings 00 to 23, where each position equals the hour. Used as picker labels
     * and for position lookups.
     */
    private ArrayList<String> list1;
    /**
     * Two-digit minute strings 00 to 59, built the same way as list1.
     */
    private ArrayList<String> list2;

    /**
     * Picker positions of the current start and end times. They stay 0 (00:00) until the observer
     * or a confirmed pick sets them, and become -1 if a value isn't found in its list.
     */
    int startHourIndex = 0;
    int endHourIndex = 0;
    int startMinuteIndex = 0;
    int endMinuteIndex = 0;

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
        findViewById(R.id.ll_sitting_time).setOnClickListener(this);
        findViewById(R.id.ll_start_time).setOnClickListener(this);
        findViewById(R.id.ll_end_time).setOnClickListener(this);
        // Builds the lists before observing, because the observer calls refreshDurationPostion,
        // which looks values up in them.
        initList();
        initView();
        viewModel.mMutableLiveData.observe(this, new Observer<K6_DATA_TYPE_DRINK_ALARM>() {
            @Override
            public void onChanged(@Nullable K6_DATA_TYPE_DRINK_ALARM drinkAlarm) {
                // A null alarm leaves the views as they are.
                if (drinkAlarm == null) {
                    return;
                }
                bindingView.swRemind.setOpen(drinkAlarm.getOnoff() == 1);
                // The time and interval rows are shown only while the reminder is on (onoff 1).
                bindingView.allLl.setVisibility(drinkAlarm.getOnoff() == 1 ? View.VISIBLE : View.GONE);
                bindingView.tvStartTime.setText(formatTime(drinkAlarm.getStart_hour()) + ":" + formatTime(drinkAlarm.getStart_min()));
                bindingView.tvEndTime.setText(formatTime(drinkAlarm.getEnd_hour()) + ":" + formatTime(drinkAlarm.getEnd_min()));
                bindingView.tvSittingTime.setText(K6_DATA_TYPE_DRINK_ALARM.getShowInterVal(drinkAlarm.getInterval()) + " " + getString(R.string.Comment_Minute));
                // Padding to two digits first makes the strings match the list entries: hour 7
                // becomes "07", found at position 7.
                refreshDurationPostion(formatTime(drinkAlarm.getStart_hour()), formatTime(drinkAlarm.getStart_min()), true);
                refreshDurationPostion(formatTime(drinkAlarm.getEnd_hour()), formatTime(drinkAlarm.getEnd_min()), false);
            }
        });
    }

    private void initView() {
        bindingView.swRemind.setmOnSwithButonChangedListener(new MySwitchButton.OnSwithButonChangedListener() {
            @Override
            public void onCheckedChanged(boolean newState) {
                // Assumes LiveData already holds an alarm. The flag is set on that object, then
                // the same object is set again so observers run and the detail rows show or hide.
                viewModel.mMutableLiveData.getValue().setOnoff(newState ? 1 : 0);
                viewModel.mMutableLiveData.setValue(viewModel.mMutableLiveData.getValue());
                viewModel.sysTodev();
            }
        });
    }

    private String formatTime(int time) {
        // Pads to two digits: 5 gives "05", and 12 stays "12", matching the list labels.
        return time < 10 ? "0" + String.valueOf(time) : String.valueOf(time);
    }

    @Override
    public void onClick(View v) {
        // The three rows registered in onCreate are the only click sources, so anything other than
        // the start or end row is the interval row.
        if (bindingView.llStartTime == v) {
            showChooseTimeDialog2(true);
        } else if (bindingView.llEndTime == v) {
            showChooseTimeDialog2(false);
        } else {
            onBpmMaxSettingClick();
        }
    }

    /**
     * 记录开始/结束时间在选择列表中的位置
     */
    private void refreshDurationPostion(String hour, String minute, boolean isStart) {
        if (isStart) {
            // indexOf returns -1 when the string is not in the list, for example an hour of "24".
            startHourIndex = list1.indexOf(hour);
            startMinuteIndex = list2.indexOf(minute);
        } else {
            endHourIndex = list1.indexOf(hour);
            endMinuteIndex = list2.indexOf(minute);
        }
    }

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

    private void showChooseTimeDialog2(boolean isStart) {
        View view = View.inflate(this, R.layout.dialog_select_two2, null);
        ((TextView) view.findViewById(R.id.tv_top)).setText(getString(isStart ? R.string.CE_StartTime : R.string.CE_EndTime));
        PlanPickerView leftPicker = view.findViewById(R.id.npv_select_left);
        // Shows five rows and opens on the stored hour position for the chosen side.
        leftPicker.setShowCount(5);
        if (isStart) {
            leftPicker.setDisplayedValuesAndPickedIndex(list1.toArray(new String[list1.size()]), startHourIndex, true);
        } else {
            leftPicker.setDisplayedValuesAndPickedIndex(list1.toArray(new String[list1.size()]), endHourIndex, true);
        }
        leftPicker.setNormalTextColor(getResources().getColor(R.color.gray_font));
        leftPicker.setSelectedTextColor(getResources().getColor(R.color.green_font));
        PlanPickerView rightPicker = view.findViewById(R.id.npv_select_right);
        rightPicker.setShowCount(5);
        // The minute picker opens on the stored minute position for the same side.
        if (isStart) {
            rightPicker.setDisplayedValuesAndPickedIndex(list2.toArray(new String[list2.size()]), startMinuteIndex, true);
        } else {
            rightPicker.setDisplayedValuesAndPickedIndex(list2.toArray(new String[list2.size()]), endMinuteIndex, true);
        }
        rightPicker.setNormalTextColor(getResources().getColor(R.color.gray_font));
        rightPicker.setSelectedTextColor(getResources().getColor(R.color.green_font));
        new DialogBuilder(V2DrinkRemindActivity.this)
                .setShowNum(2)
                .setContentView(view)
                .setTip(getString(R.string.equipment_drink_remind))
                .setLeftText(getResources().getString(R.string.CE_Cancel))
                .setRightText(getString(R.string.Comment_sure))
                .addLeftClick(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .addRightClick(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The picked labels are two-digit strings, so parseInt turns "07" into 7,
                        // while the text view shows the padded form.
                        String strHour = leftPicker.getContentByCurrValue();
                        String strMinute = rightPicker.getContentByCurrValue();
                        if (isStart) {
                            bindingView.tvStartTime.setText(strHour + ":" + strMinute);
                            viewModel.mMutableLiveData.getValue().setStart_hour(Integer.parseInt(strHour));
                            viewModel.mMutableLiveData.getValue().setStart_min(Integer.parseInt(strMinute));
                            // Records the new positions so the dialog reopens on this time.
                            refreshDurationPostion(strHour, strMinute, true);
                        } else {
                            bindingView.tvEndTime.setText(strHour + ":" + strMinute);
                            viewModel.mMutableLiveData.getValue().setEnd_hour(Integer.parseInt(strHour));
                            viewModel.mMutableLiveData.getValue().setEnd_min(Integer.parseInt(strMinute));
                            refreshDurationPostion(strHour, strMinute, false);
                        }
                        // After dismissing, the same alarm object is set back into LiveData so the
                        // observer repaints, then sysTodev is called with the edit applied.
                        dialog.dismiss();
                        viewModel.mMutableLiveData.setValue(viewModel.mMutableLiveData.getValue());
                        viewModel.sysTodev();
                    }
                })
                .create().show();
    }

    /**
     * 选择提醒间隔
     */
    public void onBpmMaxSettingClick() {
        // Single-picker dialog for the reminder interval. The title area is blank and the right
        // label shows the minute unit.
        View view = LayoutInflater.from(V2DrinkRemindActivity.this).inflate(R.layout.dialog_select_single, null);
        ((TextView) view.findViewById(R.id.tv_top)).setText("");
        ((TextView) view.findViewById(R.id.tv_right)).setText(getString(R.string.Comment_Minute));
        PlanPickerView picker = view.findViewById(R.id.npv_select_single);
        picker.setShowCount(5);
        // The stored interval is used directly as the picked position in INTERVAL_ARR, so it must
        // be a valid position in that array.
        picker.setDisplayedValuesAndPickedIndex(K6_DATA_TYPE_DRINK_ALARM.INTERVAL_ARR, viewModel.mMutableLiveData.getValue().getInterval(), true);
        picker.setNormalTextColor(getResources().getColor(R.color.gray_font));
        picker.setSelectedTextColor(getResources().getColor(R.color.green_font));
        new DialogBuilder(V2DrinkRemindActivity.this)
                .setShowNum(2)
                .setContentView(view)
                .setTip(getString(R.string.mark_drink_remind_duration))
                .setLeftText(getResources().getString(R.string.CE_Cancel))
                .setRightText(getString(R.string.Comment_sure))
                .addLeftClick(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .addRightClick(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The picked display string is mapped back to the stored interval by
                        // getIntervalByShowStr, reversing the position-to-label step used when
                        // opening. The row text shows the string exactly as picked.
                        String str = picker.getContentByCurrValue();
                        bindingView.tvSittingTime.setText(str + " " + getString(R.string.Comment_Minute));
                        viewModel.mMutableLiveData.getValue().setInterval(K6_DATA_TYPE_DRINK_ALARM.getIntervalByShowStr(str));
                        dialog.dismiss();
                        viewModel.mMutableLiveData.setValue(viewModel.mMutableLiveData.getValue());
                        viewModel.sysTodev();
                    }
                })
                .create().show();

    }

}
