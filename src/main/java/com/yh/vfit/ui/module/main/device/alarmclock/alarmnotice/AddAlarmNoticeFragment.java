/*
 * Lets the user create or edit one alarm by filling hour and minute wheels and name and repeat
 * rows from an AlarmInfo, keeping edits in that same object, and handing it to the presenter on
 * save or delete. The alarm comes from the fragment arguments in onAttach; when none is given,
 * initView shows the add title and initData builds a new alarm from the current time. The wheels
 * hold zero-padded strings, so values are padded before lookup and parsed back to ints on save.
 */
package com.yh.vfit.ui.module.main.device.alarmclock.alarmnotice;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltatix.vfit.R;
import com.yh.vfit.dialog.BaseDialog;
import com.yh.vfit.dialog.EditDialog;
import com.yh.vfit.entity.device.AlarmInfo;
import com.yh.vfit.ui.base.view.BaseImmersiveFragment;
import com.yh.vfit.ui.module.main.device.DeviceActivity;
import com.yh.vfit.utils.DateUtils;
import com.yh.vfit.views.LeftRightTextView;
import com.yh.vfit.views.MyButton;
import com.yh.vfit.views.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AddAlarmNoticeFragment extends BaseImmersiveFragment<AddAlarmNoticePresenter> implements AddAlarmNoticeContract.IAddAlarmNoticeView {
    /**
     * Weekday labels from the Week string array; index i is shown for the repeat day value 1 << i.
     */
    private List<String> listWeek;

    @BindView(R.id.wp_alarm_hour)
    WheelPicker wpAlarmHour;
    @BindView(R.id.wp_alarm_minute)
    WheelPicker wpAlarmMinute;
    @BindView(R.id.lrtv_alarm_name)
    LeftRightTextView lrtvAlarmName;
    @BindView(R.id.lrtv_alarm_repeat)
    LeftRightTextView lrtvAlarmRepeat;
    @BindView(R.id.btn_delete_alarm)
    MyButton btnDeleteAlarm;

    private DeviceActivity deviceActivity;

    /**
     * Alarm being edited, set from the arguments in onAttach or created in initData, and reached
     * from the name dialog through getAlarmInfo.
     */
    private AlarmInfo alarmInfo;

    @Override
    @NonNull
    public String getLogTag() {
        return getClass().getSimpleName();
    }

    @Override
    public void initData() {
        listWeek = Arrays.asList(getResources().getStringArray(R.array.Week));
        // No alarm came in the arguments, so start a new one named after the label's current text
        // at the current hour and minute.
        if (alarmInfo == null) {
            alarmInfo = new AlarmInfo();
            alarmInfo.setName(lrtvAlarmName.getRightText());
            alarmInfo.setHour(DateUtils.getHour());
            alarmInfo.setMinute(DateUtils.getMinute());
        }
        int hour = alarmInfo.getHour();
        // Pad to two digits to match the wheel entries built in initView, e.g. hour 7 becomes "07"
        // at index 7; a string not in the list makes indexOf return -1.
        String hourStr = hour < 10 ? "0" + hour : "" + hour;
        int hourIndex = wpAlarmHour.getData().indexOf(hourStr);
        wpAlarmHour.setSelectedItemPosition(hourIndex, false);

        int minute = alarmInfo.getMinute();
        String minuteStr = minute < 10 ? "0" + minute : "" + minute;
        int minuteIndex = wpAlarmMinute.getData().indexOf(minuteStr);
        wpAlarmMinute.setSelectedItemPosition(minuteIndex, false);

        lrtvAlarmName.setRightText(alarmInfo.getName());

        // A weekRepeat of 127 shows the not-repeat text; any other value, 255 included, goes
        // through updateRepeatText.
        if (alarmInfo.getWeekRepeat() == 127) {
            lrtvAlarmRepeat.setRightText(getResources().getString(R.string.not_repeat));
        } else {
            updateRepeatText(alarmInfo.getRepeatDays());
        }
    }

    @Override
    @NonNull
    public View createView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return inflater.inflate(R.layout.fragment_add_alarm_notice, container, false);
    }

    @Override
    public void initView() {
        // The host is cast to DeviceActivity, so any other host activity throws here; the null
        // check covers a detached fragment.
        deviceActivity = (DeviceActivity) getActivity();
        if (deviceActivity != null) {
            // onAttach has already read the arguments, so a null alarm means add mode, and only
            // edit mode shows the delete button.
            if (alarmInfo == null) {
                deviceActivity.setTitleRes(R.string.add_alarm);
            } else {
                deviceActivity.setTitleRes(R.string.edit_alarm);
                btnDeleteAlarm.setVisibility(View.VISIBLE);
            }
            deviceActivity.setRightTextRes(R.string.save, getResources().getColor(R.color.color_0166FF), true);
        }

        // Builds "00" to "23", with a leading zero below ten, the same form initData searches for.
        List<String> hourList = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            if (i < 10) {
                hourList.add("0" + i);
            } else {
                hourList.add(String.valueOf(i));
            }
        }
        wpAlarmHour.setData(hourList);

        List<String> minuteList = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                minuteList.add("0" + i);
            } else {
                minuteList.add(String.valueOf(i));
            }
        }
        wpAlarmMinute.setData(minuteList);

    }

    @Override
    public void onViewRefresh() {
        super.onViewRefresh();
        goBack();
    }

    @Override
    public void onToolbarRightClick(View v) {
        // Reads the shown strings back from the wheels and parses them, so "07" stores hour 7.
        int hourIndex = wpAlarmHour.getCurrentItemPosition();
        String hourStr = (String) wpAlarmHour.getData().get(hourIndex);
        alarmInfo.setHour(Integer.parseInt(hourStr));

        int minuteIndex = wpAlarmMinute.getCurrentItemPosition();
        String minuteStr = (String) wpAlarmMinute.getData().get(minuteIndex);
        alarmInfo.setMinute(Integer.parseInt(minuteStr));

        // Compares the picked time with normalizeDate("HH:mm"): a larger value keeps
        // normalizeDate("yyyy-MM-dd"), while an equal or smaller one gets one day added by
        // addDays.
        long timeStamp = DateUtils.parseMillisFromFormat(hourStr + ":" + minuteStr, "HH:mm");
        long todayHour = DateUtils.normalizeDate("HH:mm");
        if (timeStamp > todayHour) {
            timeStamp = DateUtils.normalizeDate("yyyy-MM-dd");
        } else {
            timeStamp = DateUtils.addDays(DateUtils.normalizeDate("yyyy-MM-dd"), 1);
        }
        alarmInfo.setTimeStampValue(timeStamp);
        // The presenter chooses insert or update by whether the alarm has an id.
        getPresenter().saveAlarm(alarmInfo);
    }

    @Override
    public AddAlarmNoticePresenter createPresenter() {
        return new AddAlarmNoticePresenter(this);
    }

    @OnClick({R.id.lrtv_alarm_name, R.id.lrtv_alarm_repeat, R.id.btn_delete_alarm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lrtv_alarm_name:
                String oldName = lrtvAlarmName.getRightText();
                baseDialog = EditDialog.showNameDialog(deviceActivity, oldName, new EditDialog.OnEditDialogListener() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onConfirm(Dialog dialog, String content) {
                        // Empty input is ignored and the dialog stays open; a new name goes both
                        // to the label and to the alarm.
                        if (!TextUtils.isEmpty(content)) {
                            lrtvAlarmName.setRightText(content);
                            getAlarmInfo(AddAlarmNoticeFragment.this).setName(content);
                            dialog.dismiss();
                        }
                    }
                });
                break;
            case R.id.lrtv_alarm_repeat:
                // The dialog starts from the alarm's current days and passes the chosen list to
                // onRepeatSelected.
                BaseDialog.showWeekDialog(deviceActivity, alarmInfo.getRepeatDays(), repeatDays -> {
                    onRepeatSelected(repeatDays);
                });
                break;
            case R.id.btn_delete_alarm:
                getPresenter().deleteAlarm(alarmInfo);
                break;
        }
    }

    /**
     * Days are stored on the alarm first because updateRepeatText reads its weekRepeat to pick the
     * every-day case.
     */
    public final void onRepeatSelected(List<Integer> repeatDays) {
        alarmInfo.setRepeatDays(repeatDays);
        updateRepeatText(repeatDays);
    }

    public final void updateRepeatText(List<Integer> repeatDays) {
        // A weekRepeat of 255 shows the every-day text; otherwise each day value from 1 << 0 to 1
        // << 6 adds listWeek at that bit's index, joined by spaces, e.g. [1, 4] gives listWeek[0]
        // + " " + listWeek[2].
        if (alarmInfo.getWeekRepeat() == 255) {
            lrtvAlarmRepeat.setRightText(getResources().getString(R.string.every_day));
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i : repeatDays) {
                if (stringBuilder.length() > 0) {
                    stringBuilder.append(" ");
                }
                switch (i) {
                    case 1 << 0:
                        stringBuilder.append(listWeek.get(0));
                        break;
                    case 1 << 1:
                        stringBuilder.append(listWeek.get(1));
                        break;
                    case 1 << 2:
                        stringBuilder.append(listWeek.get(2));
                        break;
                    case 1 << 3:
                        stringBuilder.append(listWeek.get(3));
                        break;
                    case 1 << 4:
                        stringBuilder.append(listWeek.get(4));
                        break;
                    case 1 << 5:
                        stringBuilder.append(listWeek.get(5));
                        break;
                    case 1 << 6:
                        stringBuilder.append(listWeek.get(6));
                        break;
                }
            }
            lrtvAlarmRepeat.setRightText(stringBuilder.toString());
        }
    }

    /**
     * Static accessor the anonymous name-dialog listener uses to reach this fragment's alarm.
     */
    public static AlarmInfo getAlarmInfo(AddAlarmNoticeFragment mainFragment) {
        return mainFragment.alarmInfo;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Runs before the view is created, so initView and initData can tell add mode from edit
        // mode by whether "alarm_info" was supplied.
        Bundle bundle = getArguments();
        if (bundle != null) {
            alarmInfo = bundle.getParcelable("alarm_info");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passes destruction on to the presenter after the fragment's own teardown.
        getPresenter().onDestroy();
    }
}
