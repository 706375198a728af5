/*
 * Edits one medication reminder. Its fields come either from a MedicineInfo passed as
 * "medicine_info" in the arguments or from defaults when none is passed; they are shown in the
 * bound rows and changed in place by dialogs as the user taps. Reminder times live on medicineInfo
 * as seconds of the day: they are turned into HH:mm text for display and back into seconds when
 * picked. The toolbar save action and the delete button both hand the same medicineInfo to
 * AddMedicineNoticePresenter, which stores it and sends the list to the device. onAttach fills
 * medicineInfo before initView and initData read it.
 */
package com.yh.vfit.ui.module.main.device.medicine.medicinenotice;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltatix.vfit.R;
import com.yh.vfit.dialog.BaseDialog;
import com.yh.vfit.dialog.EditDialog;
import com.yh.vfit.entity.device.MedicineInfo;
import com.yh.vfit.manager.DeviceManager;
import com.yh.vfit.ui.base.view.BaseImmersiveFragment;
import com.yh.vfit.ui.module.main.device.DeviceActivity;
import com.yh.vfit.utils.DateUtils;
import com.yh.vfit.views.LeftRightTextView;
import com.yh.vfit.views.MedicineTimeView;
import com.yh.vfit.views.MyButton;

import logging.Logger;

/**
 * Also serves as the listener of its own DatePickerDialog, so onDateSet receives the chosen start
 * date.
 */
public class AddMedicineNoticeFragment extends BaseImmersiveFragment<AddMedicineNoticePresenter> implements AddMedicineNoticeContract.IAddMedicineNoticeView, DatePickerDialog.OnDateSetListener {

    @BindView(R.id.lrtv_medicine_name)
    LeftRightTextView lrtvMedicineName;
    @BindView(R.id.lrtv_start_date)
    LeftRightTextView lrtvStartDate;
    @BindView(R.id.rl_time_one)
    MedicineTimeView rlTimeOne;
    @BindView(R.id.rl_time_two)
    MedicineTimeView rlTimeTwo;
    @BindView(R.id.rl_time_three)
    MedicineTimeView rlTimeThree;
    @BindView(R.id.rl_time_four)
    MedicineTimeView rlTimeFour;
    @BindView(R.id.lrtv_medicine_interval)
    LeftRightTextView lrtvMedicineInterval;
    @BindView(R.id.lrtv_medicine_remark)
    LeftRightTextView lrtvMedicineRemark;
    @BindView(R.id.btn_delete_medicine)
    MyButton btnDeleteMedicine;

    /**
     * The reminder being edited. It is set in onAttach from the arguments or created in initData,
     * and the name, remark, date and time callbacks change it directly, so save sends what the
     * rows currently show.
     */
    private MedicineInfo medicineInfo;
    private DeviceActivity deviceActivity;
    /**
     * Created once in initData and reused; the start-date click presets it with updateDate before
     * each show.
     */
    private DatePickerDialog datePickerDialog;

    @NonNull
    @Override
    public String getLogTag() {
        return this.getClass().getSimpleName();
    }

    @Override
    public void initData() {
        // A null here means no reminder arrived in the arguments, so a new one is built for the
        // current device with a normalized start date, interval 0 and state 1.
        if (medicineInfo == null) {
            medicineInfo = new MedicineInfo();
            long deviceId = DeviceManager.getInstance().getDeviceId();
            medicineInfo.setDeviceId(deviceId);
            medicineInfo.setStartTime(DateUtils.normalizeDate("yyyy-MM-dd"));
            // 255 marks a reminder time that is not set
            medicineInfo.setMedicineTimeOne(255);
            medicineInfo.setMedicineTimeTwo(255);
            medicineInfo.setMedicineTimeThree(255);
            medicineInfo.setInterval(0);
            medicineInfo.setState(1);
        }
        lrtvMedicineName.setRightText(medicineInfo.getName());
        String startDate = DateUtils.formatTime(medicineInfo.getStartTime(), "yyyy-MM-dd");
        lrtvStartDate.setRightText(startDate);
        // reminder times are stored as seconds of the day
        if (medicineInfo.getMedicineTimeOne() != 255) {
            // Example: 30600 seconds gives 30600 / 3600 = 8 hours and (30600 % 3600) / 60 = 30
            // minutes, shown as 08:30; any leftover seconds below a full minute are dropped.
            String timeOne = String.format("%02d", (medicineInfo.getMedicineTimeOne() / 3600)) + ":" + String.format("%02d", (medicineInfo.getMedicineTimeOne() % 3600) / 60);
            rlTimeOne.setTimeTextListener(timeOne);
        }
        if (medicineInfo.getMedicineTimeTwo() != 255) {
            String timeTwo = String.format("%02d", (medicineInfo.getMedicineTimeTwo() / 3600)) + ":" + String.format("%02d", (medicineInfo.getMedicineTimeTwo() % 3600) / 60);
            rlTimeTwo.setTimeTextListener(timeTwo);
        }
        if (medicineInfo.getMedicineTimeThree() != 255) {
            String timeThree = String.format("%02d", (medicineInfo.getMedicineTimeThree() / 3600)) + ":" + String.format("%02d", (medicineInfo.getMedicineTimeThree() % 3600) / 60);
            rlTimeThree.setTimeTextListener(timeThree);
        }
        if (medicineInfo.getMedicineTimeFour() != 255) {
            String time = String.format("%02d", (medicineInfo.getMedicineTimeFour() / 3600)) + ":" + String.format("%02d", (medicineInfo.getMedicineTimeFour() % 3600) / 60);
            rlTimeFour.setTimeTextListener(time);
        }
        // Interval 0 is shown as the every-day text; any other value n is shown as n followed by
        // the day unit.
        if (medicineInfo.getInterval() == 0) {
            lrtvMedicineInterval.setRightText(getString(R.string.every_day));
        } else {
            lrtvMedicineInterval.setRightText(medicineInfo.getInterval() + getString(R.string.day));
        }
        lrtvMedicineRemark.setRightText(medicineInfo.getRemark());
        // Kept so the interval dialog opens on the stored value.
        intervalPosition = medicineInfo.getInterval();
        datePickerDialog = new DatePickerDialog(getContext());
        datePickerDialog.setOnDateSetListener(this);
    }

    @NonNull
    @Override
    public View createView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return inflater.inflate(R.layout.fragment_add_medicine_notice, container, false);
    }

    @Override
    public void initView() {
        // The cast assumes the host is DeviceActivity, whose toolbar carries the title and the
        // save text.
        deviceActivity = (DeviceActivity) getActivity();
        if (deviceActivity != null) {
            // medicineInfo is null here only when onAttach found no argument and initData has not
            // yet built defaults; that case gets the add title, otherwise the edit title and the
            // delete button are shown.
            if (medicineInfo == null) {
                deviceActivity.setTitleRes(R.string.medication_add);
            } else {
                deviceActivity.setTitleRes(R.string.medication_edit);
                btnDeleteMedicine.setVisibility(View.VISIBLE);
            }
            deviceActivity.setRightTextRes(R.string.save, getResources().getColor(R.color.color_0166FF),true);
        }
        initTimeListeners();
    }

    /**
     * Gives each of the four time rows two actions: tapping the time opens the picker preset from
     * the stored seconds, and tapping delete shows -- and stores 255. The slot number passed to
     * showTimePicker chooses which row and which setter receive the result.
     */
    public final void initTimeListeners() {
        rlTimeOne.setTimeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String defaultHour = String.valueOf(medicineInfo.getMedicineTimeOne() / 3600);
                String defaultMinute = String.valueOf(medicineInfo.getMedicineTimeOne() % 3600 / 60);
                showTimePicker(1, defaultHour, defaultMinute);
            }
        });
        rlTimeOne.setDeleteListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlTimeOne.setTimeTextListener("--");
                medicineInfo.setMedicineTimeOne(255);
            }
        });
        rlTimeTwo.setTimeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String defaultHour = String.valueOf(medicineInfo.getMedicineTimeTwo() / 3600);
                String defaultMinute = String.valueOf(medicineInfo.getMedicineTimeTwo() % 3600 / 60);
                showTimePicker(2, defaultHour, defaultMinute);
            }
        });
        rlTimeTwo.setDeleteListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlTimeTwo.setTimeTextListener("--");
                medicineInfo.setMedicineTimeTwo(255);
            }
        });
        rlTimeThree.setTimeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String defaultHour = String.valueOf(medicineInfo.getMedicineTimeThree() / 3600);
                String defaultMinute = String.valueOf(medicineInfo.getMedicineTimeThree() % 3600 / 60);
                showTimePicker(3, defaultHour, defaultMinute);
            }
        });
        rlTimeThree.setDeleteListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlTimeThree.setTimeTextListener("--");
                medicineInfo.setMedicineTimeThree(255);
            }
        });
        rlTimeFour.setTimeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String defaultHour = String.valueOf(medicineInfo.getMedicineTimeFour() / 3600);
                String defaultMinute = String.valueOf(medicineInfo.getMedicineTimeFour() % 3600 / 60);
                showTimePicker(4, defaultHour, defaultMinute);
            }
        });
        rlTimeFour.setDeleteListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlTimeFour.setTimeTextListener("--");
                medicineInfo.setMedicineTimeFour(255);
            }
        });
    }

    @Override
    public AddMedicineNoticePresenter createPresenter() {
        return new AddMedicineNoticePresenter(this);
    }

    /**
     * Leaves this screen via goBack after the base refresh work.
     */
    @Override
    public void onViewRefresh() {
        super.onViewRefresh();
        goBack();
    }

    @Override
    public void onToolbarRightClick(View v) {
        getPresenter().saveMedicine(medicineInfo);
    }

    /**
     * An index of 1 to 3 selects the first three rows, and any other value falls to the fourth.
     * The picked hour and minute are stored as hour * 3600 + minute * 60, so 8 and 30 give 30600,
     * the inverse of the display in initData.
     */
    private void showTimePicker(int index, String defaultHour, String defaultMinute) {
        BaseDialog.showHourMinuteDialog(getContext(), R.string.reminder_time, defaultHour, defaultMinute, (dialog, data) -> {
            int hour = Integer.parseInt(data[0]);
            int minute = Integer.parseInt(data[1]);
            String timeText = String.format("%02d", hour) + ":" + String.format("%02d", minute);
            if (index == 1) {
                rlTimeOne.setTimeTextListener(timeText);
                medicineInfo.setMedicineTimeOne(hour * 3600 + minute * 60);
            } else if (index == 2) {
                rlTimeTwo.setTimeTextListener(timeText);
                medicineInfo.setMedicineTimeTwo(hour * 3600 + minute * 60);
            } else if (index == 3) {
                rlTimeThree.setTimeTextListener(timeText);
                medicineInfo.setMedicineTimeThree(hour * 3600 + minute * 60);
            } else {
                rlTimeFour.setTimeTextListener(timeText);
                medicineInfo.setMedicineTimeFour(hour * 3600 + minute * 60);
            }
            dialog.dismiss();
        });
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // When present, this replaces the null field, so initData skips building a new
            // reminder and initView shows the edit title.
            medicineInfo = bundle.getParcelable("medicine_info");
        }
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // Passes the chosen date to the dialog's own picker state before it is stored.
        datePickerDialog.onDateChanged(view, year, month, dayOfMonth);
        // DatePicker months are zero-based, hence month + 1. The text is not zero-padded, so month
        // 2 and day 5 give year-3-5, which is parsed back with the yyyy-MM-dd pattern into the
        // start time.
        String date = year + "-" + (month + 1) + "-" + dayOfMonth;
        long timeStamp = DateUtils.parseMillisFromFormat(date, "yyyy-MM-dd");
        medicineInfo.setStartTime(timeStamp);
        lrtvStartDate.setRightText(date);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Lets the presenter release its resources together with the fragment.
        getPresenter().onDestroy();
    }

    @OnClick({R.id.lrtv_medicine_name, R.id.lrtv_start_date, R.id.lrtv_medicine_interval, R.id.lrtv_medicine_remark, R.id.btn_delete_medicine})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lrtv_medicine_name:
                // The current text preloads the edit dialog. Empty input is ignored and leaves the
                // dialog open; confirmed text goes to both the row and medicineInfo.
                String message = lrtvMedicineName.getRightText();
                baseDialog = EditDialog.showMedicationReminderDialog(deviceActivity, message, getString(R.string.medication_reminder_name_input), new EditDialog.OnEditDialogListener() {
                    @Override
                    public void onConfirm(Dialog dialog, String info) {
                        if (!TextUtils.isEmpty(info)) {
                            lrtvMedicineName.setRightText(info);
                            medicineInfo.setName(info);
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                break;
            case R.id.lrtv_start_date:
                String startTime = DateUtils.formatTime(medicineInfo.getStartTime(), "yyyy-MM-dd");
                Logger.debug("开始时间" + startTime + "年" + DateUtils.getYear(startTime, "yyyy-MM-dd") +
                        "月" + DateUtils.getMonth(startTime, "yyyy-MM-dd") + "日" + DateUtils.getDayOfMonth(startTime, "yyyy-MM-dd"));
                // DatePickerDialog takes a zero-based month, so one is subtracted from the month
                // read from the formatted start date.
                datePickerDialog.updateDate(DateUtils.getYear(startTime, "yyyy-MM-dd"), DateUtils.getMonth(startTime, "yyyy-MM-dd") - 1, DateUtils.getDayOfMonth(startTime, "yyyy-MM-dd"));
                datePickerDialog.show();
                break;
            case R.id.lrtv_medicine_interval:
                // Opens on intervalPosition, and the selection is handled by onItemListener.
                BaseDialog.showMonthDayDialog(getContext(), R.string.interval_time, R.string.day, intervalPosition,(dialog, data) -> onItemListener(dialog, data));
                break;
            case R.id.lrtv_medicine_remark:
                String remarkMessage = lrtvMedicineRemark.getRightText();
                baseDialog = EditDialog.showMedicationReminderDialog(deviceActivity, remarkMessage, getString(R.string.medication_reminder_remark_input), new EditDialog.OnEditDialogListener() {
                    @Override
                    public void onConfirm(Dialog dialog, String info) {
                        if (!TextUtils.isEmpty(info)) {
                            lrtvMedicineRemark.setRightText(info);
                            medicineInfo.setRemark(info);
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                break;
            case R.id.btn_delete_medicine:
                // Deletes the reminder currently shown; initView makes this button visible only
                // when an existing reminder was passed in.
                getPresenter().deleteMedicine(medicineInfo);
                break;
            default:
                break;
        }
    }

    /**
     * Initial selection for the interval dialog, copied from medicineInfo in initData.
     */
    private int intervalPosition;

    /**
     * Logs the first selected value and closes the dialog; neither medicineInfo nor the interval
     * row is changed here.
     */
    private static void onItemListener(Dialog dialog, String[] data) {
        Logger.debug("选择数据" + data[ 0 ]);
       dialog.dismiss();
    }
}
