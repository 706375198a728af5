/*
 * A settings screen for the menstrual-cycle reminder on a connected device. The view model holds
 * one K6_DATA_TYPE_WOMAN_STAGE_INFO record in LiveData, and a single observer draws the switch,
 * cycle length, period duration, last start date and reminder time from it. Each edit made on this
 * screen (the switch, the two number pickers, the date picker, the time picker) changes that same
 * record, republishes it and calls sysTodev to send and store it. The calendar row and the
 * reminder-mode row open other screens with the record as the "bean" extra. Only the reminder-mode
 * screen sends a record back, through onActivityResult.
 */
package com.daltatix.view.activity.device.menstrual;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import androidx.lifecycle.Observer;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_WOMAN_STAGE_INFO;

import cn.dortafen.sport.databinding.V2ActivityMenstrualCycleBinding;

import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;
import com.ralravik.listener.OnDoubleDialogClickListener;
import com.ralravik.listener.OnSingleDialogClickListener;
import com.ralravik.util.TimeUtil;
import com.daltatix.dialog.BasisTimeDialogUtils;
import com.daltatix.dialog.DialogHelp;
import com.daltatix.dialog.SelectDoubleDialog;
import com.daltatix.dialog.SelectSingleDialog;
import com.daltatix.vfit.R;
import com.daltatix.view.activity.base.BaseActivity;

import java.util.Calendar;
import java.util.List;

/*
* 经期贴士页面
*/
public class V2MenstrualCycleActivity extends BaseActivity<V2MenstrualCycleVM,V2ActivityMenstrualCycleBinding> implements View.OnClickListener {

    private SelectDoubleDialog reminderDialog;
    private List<String> cycleDays;
    /**
     * Position in cycleDays of the last confirmed cycle length, handed to the dialog on every show
     * so it opens on that value.
     */
    private int periodDayIndex;
    private List<String> hourData;
    private List<String> minData;
    private SelectSingleDialog periodSingleDialog;
    private int hourIndex;
    private int minIndex;
    private List<String> durationDays;
    private SelectSingleDialog durationSingleDialog;
    private int durationIndex;
    /**
     * Earliest date the date picker allows.
     */
    private Calendar startDate;
    /**
     * Latest date the date picker allows, which is the moment the screen was created.
     */
    private Calendar endDate;
    /**
     * Serves both as the picker's initial date and as the scratch calendar that turns a confirmed
     * year/month/day into milliseconds.
     */
    private Calendar nowDate;
    /**
     * Last period start in milliseconds, taken from the record or the picker. Zero means none is
     * known yet.
     */
    private long selectDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_menstrual_cycle);
        initImmersionBar(BarHide.FLAG_SHOW_BAR);

        setTitle(R.string.menstrual_cycle);
        setBarStyle(R.mipmap.back_gray, getResources().getColor(R.color.black), getResources().getColor(R.color.white));

        setClickListener();
        /*
          获取时间范围
         */
        startDate = Calendar.getInstance();
        // Calendar months are zero-based, so this sets 1 February 2015 as the lower bound.
        startDate.set(2015, 0x1, 0x1);
        endDate = Calendar.getInstance();
        nowDate = Calendar.getInstance();
        nowDate.setTimeInMillis(System.currentTimeMillis());

        //是否开启经期管理
        bindingView.swMenstrual.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Edits the record held by the LiveData in place. The second setValue then
                // notifies observers, because the object reference itself does not change.
                viewModel.mMutableLiveData.getValue().setRemind_onoff(isChecked ? 1 : 0);
                viewModel.mMutableLiveData.setValue(viewModel.mMutableLiveData.getValue());
                // Pushes the changed record to the device and persists it.
                viewModel.sysTodev();
            }
        });

        viewModel.mMutableLiveData.observe(this, new Observer<K6_DATA_TYPE_WOMAN_STAGE_INFO>() {
            @Override
            public void onChanged(K6_DATA_TYPE_WOMAN_STAGE_INFO k6_data_type_woman_stage_info) {
                // Skips a null record, for example one set from a result intent that has no "bean"
                // extra.
                if (k6_data_type_woman_stage_info == null) return;
                // setChecked fires the change listener only when the state actually differs, so
                // this redraw does not send the record again after the user's own toggle.
                bindingView.swMenstrual.setChecked(k6_data_type_woman_stage_info.getRemind_onoff() == 1 ? true : false);
                // Hides every detail row while reminders are off.
                bindingView.llAllview.setVisibility(k6_data_type_woman_stage_info.getRemind_onoff() == 1 ? View.VISIBLE : View.GONE);
                bindingView.tvCycleDay.setText(k6_data_type_woman_stage_info.getPeroid() + "");
                bindingView.tvCycleDuration.setText(k6_data_type_woman_stage_info.getDay_num() + "");
                // A start time of zero or less leaves the label and selectDate as they were.
                if (k6_data_type_woman_stage_info.getStart_time() > 0) {
                    selectDate = k6_data_type_woman_stage_info.getStart_time();
                    bindingView.tvLastMenstrualPeriod.setText(TimeUtil.areaDateFormat(k6_data_type_woman_stage_info.getStart_time()));
                }

                // Element 1 of remind_time is shown as hours and element 0 as minutes. For
                // example, {30, 8} is padded by getRemindTime to "08:30".
                bindingView.tvTimeReminder.setText(viewModel.getRemindTime(k6_data_type_woman_stage_info.getRemind_time()[1])+":"+viewModel.getRemindTime(k6_data_type_woman_stage_info.getRemind_time()[0]));
            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 初始化沉浸式UI 例：BarHide.FLAG_SHOW_BAR
     */
    public void initImmersionBar(BarHide type) {
        ImmersionBar.with(this).titleBar(bindingView.rootView).hideBar(type).init();
    }

    private void setClickListener() {
        bindingView.llMenstrualCalendar.setOnClickListener(this);
        bindingView.llCycleDay.setOnClickListener(this);
        bindingView.llCycleDuration.setOnClickListener(this);
        bindingView.llLastMenstrualPeriod.setOnClickListener(this);
        bindingView.llTimeReminder.setOnClickListener(this);
        bindingView.llRemindersMode.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Matches the clicked view by identity against each row of the binding.
        if (bindingView.llMenstrualCalendar == v) {
            //经期日历 经期日历页面
            Intent intent = new Intent(this, V2MenstrualCalendarActivity.class);
            intent.putExtra("bean", viewModel.mMutableLiveData.getValue());
            startActivity(intent);
        } else if (bindingView.llCycleDay == v) {
            //周期天数
            showPeriodDayDialog();
        } else if (bindingView.llCycleDuration == v) {
            //经期时长
            showDurationDialog();
        } else if (bindingView.llLastMenstrualPeriod == v) {
            //上个月经期时间
            try {
                // Opens the picker on the stored start date when there is one. Otherwise nowDate
                // keeps its earlier value: the creation time, or the last confirmed pick.
                if(selectDate > 0){
                    nowDate.setTimeInMillis(selectDate);
                }
            } catch (Exception e) {
                e.printStackTrace();
                nowDate.setTimeInMillis(System.currentTimeMillis());
            }
            // The month is passed 1-based, as the inline note says. Selection is limited to the
            // startDate..endDate range.
            BasisTimeDialogUtils.showDatePickerDialog(this, BasisTimeDialogUtils.THEME_HOLO_LIGHT, getResources().getString(R.string.last_menstrual_period), startDate.getTimeInMillis(), endDate.getTimeInMillis(),
                    nowDate.get(Calendar.YEAR), //年
                    nowDate.get(Calendar.MONTH)+1,//月，因为calendar返回的月是从0开始，所以统一+1
                    nowDate.get(Calendar.DAY_OF_MONTH),//日
                    new BasisTimeDialogUtils.OnDatePickerListener() {
                        @Override
                        public void onConfirm(int year, int month, int day) {
                            nowDate.set(year, month, day);
                            // Stores the confirmed date so the next opening of the picker starts
                            // on it.
                            selectDate = nowDate.getTimeInMillis();
                            bindingView.tvLastMenstrualPeriod.setText(TimeUtil.areaDateFormat(selectDate));
                            viewModel.mMutableLiveData.getValue().setStart_time(nowDate.getTimeInMillis());
                            viewModel.mMutableLiveData.setValue(viewModel.mMutableLiveData.getValue());
                            viewModel.sysTodev();
                        }
                        @Override
                        public void onCancel() {

                        }
                    });

        } else if (bindingView.llRemindersMode == v) {
            //提醒方式
            Intent intent = new Intent(this, V2RemindersModeActivity.class);
            intent.putExtra("bean", viewModel.mMutableLiveData.getValue());
            // The same request code is checked in onActivityResult to accept the returned record.
            startActivityForResult(intent, 0x3e9);
        } else if (bindingView.llTimeReminder == v) {
            //提醒时间
            showReminderDialog();
        }
    }

    /**
     * 经期时长
     */
    private void showDurationDialog() {
        // The dialog and its list are built once. Later calls only reload the selection and show
        // it again.
        if (durationSingleDialog == null) {
            durationDays = K6_DATA_TYPE_WOMAN_STAGE_INFO.getDurationDay();
            try {
                if (TextUtils.isEmpty(bindingView.tvCycleDuration.getText().toString().trim())) {
                    // Index used when no duration is shown yet.
                    durationIndex = 4;
                } else {
                    // Looks up the shown text as an entry of the list, so the label's format has
                    // to match the list entries exactly.
                    durationIndex = durationDays.indexOf(bindingView.tvCycleDuration.getText().toString().trim());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            durationSingleDialog = DialogHelp.showSelectSingleDialog(
                    this,
                    getResources().getString(R.string.cycle_duration),
                    getResources().getString(R.string.CE_DayRecord)
            );
            // The first listener only dismisses. The second applies the chosen value.
            durationSingleDialog.setOnBtnClick(new OnSingleDialogClickListener() {
                @Override
                public void onDialogBtnClick(String contentByCurrValue, int which) {
                    durationSingleDialog.dismiss();
                }
            }, new OnSingleDialogClickListener() {
                @Override
                public void onDialogBtnClick(String contentByCurrValue, int which) {
                    // Remembers the choice so the next show preselects it.
                    durationIndex = durationDays.indexOf(contentByCurrValue);
                    bindingView.tvCycleDuration.setText(contentByCurrValue);

                    // The list entries are day counts written as digits, which lets parseInt turn
                    // them straight into the record's day_num.
                    viewModel.mMutableLiveData.getValue().setDay_num(Integer.parseInt(contentByCurrValue));
                    viewModel.mMutableLiveData.setValue(viewModel.mMutableLiveData.getValue());
                    viewModel.sysTodev();
                }
            });

        }
        // Re-applied on every show so the wheel reflects the latest confirmed index.
        durationSingleDialog.setSelectData(durationDays.toArray(new String[durationDays.size()]), durationIndex);
        durationSingleDialog.show();
    }

    /**
     * 周期天数
     */
    private void showPeriodDayDialog() {
        // Built lazily, like the duration dialog. Index 18 is the default when no cycle length is
        // shown.
        if (periodSingleDialog == null) {
            cycleDays = K6_DATA_TYPE_WOMAN_STAGE_INFO.getCycleDay();
            try {
                if (TextUtils.isEmpty(bindingView.tvCycleDay.getText().toString().trim())) {
                    periodDayIndex = 18;
                } else {
                    periodDayIndex = cycleDays.indexOf(bindingView.tvCycleDay.getText().toString().trim());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            periodSingleDialog = DialogHelp.showSelectSingleDialog(
                    this,
                    getResources().getString(R.string.cycle_day),
                    getResources().getString(R.string.CE_DayRecord)
            );
            periodSingleDialog.setOnBtnClick(new OnSingleDialogClickListener() {
                @Override
                public void onDialogBtnClick(String contentByCurrValue, int which) {
                    periodSingleDialog.dismiss();
                }
            }, new OnSingleDialogClickListener() {
                @Override
                public void onDialogBtnClick(String contentByCurrValue, int which) {
                    periodDayIndex = cycleDays.indexOf(contentByCurrValue);
                    bindingView.tvCycleDay.setText(contentByCurrValue);

                    // Stores the chosen cycle length in the record's peroid field, then
                    // republishes and syncs it the same way as the other edits.
                    viewModel.mMutableLiveData.getValue().setPeroid(Integer.parseInt(contentByCurrValue));
                    viewModel.mMutableLiveData.setValue(viewModel.mMutableLiveData.getValue());
                    viewModel.sysTodev();
                }
            });
        }

        periodSingleDialog.setSelectData(cycleDays.toArray(new String[cycleDays.size()]), periodDayIndex);
        periodSingleDialog.show();
    }

    /**
     * 提醒时间
     */
    private void showReminderDialog() {
        if (reminderDialog == null) {
            hourData = K6_DATA_TYPE_WOMAN_STAGE_INFO.getHourData();
            minData = K6_DATA_TYPE_WOMAN_STAGE_INFO.getMinData();

            try {
                if (TextUtils.isEmpty(bindingView.tvTimeReminder.getText().toString().trim())) {
                    // When no time is shown, hours start at index 9 and minIndex keeps its field
                    // default of 0.
                    hourIndex = 9;

                } else {
                    // Splits the shown "HH:MM" text, so "08:30" becomes "08" and "30". Text
                    // without a colon throws on index [1], and the catch below leaves both indexes
                    // unchanged.
                    refreshDurationPostion(bindingView.tvTimeReminder.getText().toString().trim().split(":")[0],
                            bindingView.tvTimeReminder.getText().toString().trim().split(":")[1]);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            reminderDialog = DialogHelp.showSelectDoubleDialog(
                    this,
                    getResources().getString(R.string.time_reminder));
            // The first button gets an empty listener, so it triggers nothing in this class.
            reminderDialog.setOnBtnClick(new OnDoubleDialogClickListener() {
                @Override
                public void onDialogBtnClick(String leftValue, String rightValue) {

                }
            }, new OnDoubleDialogClickListener() {
                @Override
                public void onDialogBtnClick(String leftValue, String rightValue) {
                    bindingView.tvTimeReminder.setText(leftValue + ":" + rightValue);
                    refreshDurationPostion(leftValue, rightValue);

                    // Stored as {minutes, hours}, the reverse of the display order, to match how
                    // the observer reads it back.
                    viewModel.mMutableLiveData.getValue().setRemind_time(new int[]{Integer.parseInt(rightValue),Integer.parseInt(leftValue)});
                    viewModel.mMutableLiveData.setValue(viewModel.mMutableLiveData.getValue());
                    viewModel.sysTodev();
                }
            });
        }

        reminderDialog.setLeftData(hourData.toArray(new String[hourData.size()]), hourIndex);
        reminderDialog.setRightData(minData.toArray(new String[minData.size()]), minIndex);
        reminderDialog.show();
    }

    /**
     * Maps the hour and minute strings back to wheel positions. An empty string leaves that index
     * untouched.
     */
    private void refreshDurationPostion(String leftValue, String rightValue) {
        if (!TextUtils.isEmpty(leftValue)) {
            hourIndex = hourData.indexOf(leftValue);
        }
        if (!TextUtils.isEmpty(rightValue)) {
            minIndex = minData.indexOf(rightValue);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepts only a successful result from the reminder-mode screen that carries data. It
        // replaces the whole record, and the observer then redraws.
        if (requestCode == 0x3e9 && resultCode == Activity.RESULT_OK && data != null) {
            viewModel.mMutableLiveData.setValue((K6_DATA_TYPE_WOMAN_STAGE_INFO)data.getSerializableExtra("bean"));
        }
    }
}
