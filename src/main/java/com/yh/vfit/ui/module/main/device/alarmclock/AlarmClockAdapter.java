/*
 * Binds each AlarmInfo to a list row: a zero-padded time, the alarm name, an on/off switch, and a
 * repeat label built from week-day names.
 */
package com.yh.vfit.ui.module.main.device.alarmclock;

import android.widget.Switch;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.daltatix.vfit.R;
import com.yh.vfit.entity.device.AlarmInfo;
import com.yh.vfit.ui.module.application.Application;

import java.util.Arrays;
import java.util.List;

public class AlarmClockAdapter extends BaseQuickAdapter<AlarmInfo, BaseViewHolder> {
    /**
     * Week-day names are read once from the Week string array; indexes 0 to 6 match repeat bits 1
     * to 64.
     */
    private List<String> listWeek;

    public AlarmClockAdapter(int layoutResId) {
        super(layoutResId);
        listWeek = Arrays.asList(Application.getInstance().getApplicationContext().getResources().getStringArray(R.array.Week));
    }

    @Override
    public void convert(BaseViewHolder helper, AlarmInfo item) {
        StringBuilder time = new StringBuilder();
        // Pads each part to two digits, so hour 7 and minute 5 show as "07:05".
        if (item.getHour() < 10) {
            time.append("0");
        }
        time.append(item.getHour());
        time.append(":");
        if (item.getMinute() < 10) {
            time.append("0");
        }
        time.append(item.getMinute());
        helper.setText(R.id.tv_alarm_time, time.toString());
        helper.setText(R.id.tv_alarm_name, item.getName());
        // The switch is checked only when state equals 1.
        helper.<Switch>getView(R.id.swi_alarm_switch).setChecked(item.getState() == 1);
        int weekRepeat = item.getWeekRepeat();
        // 127 and 255 are matched as whole values before the per-day path, showing the not_repeat
        // and every_day strings respectively.
        if (weekRepeat == 127) {
            helper.setText(R.id.tv_alarm_repeat, R.string.not_repeat);
        } else if (weekRepeat == 255) {
            helper.setText(R.id.tv_alarm_repeat, R.string.every_day);
        } else {
            StringBuilder repeatBuilder = new StringBuilder();
            // Each repeat day is one bit, mapped to a name index, so bit 4 gives index 2. Names
            // are joined with single spaces. Any other value is skipped, and the Week array needs
            // at least seven entries.
            for (Integer repeatDay : item.getRepeatDays()) {
                if (repeatBuilder.length() > 0) {
                    repeatBuilder.append(" ");
                }
                switch (repeatDay) {
                    case 1:
                        repeatBuilder.append(listWeek.get(0));
                        break;
                    case 2:
                        repeatBuilder.append(listWeek.get(1));
                        break;
                    case 4:
                        repeatBuilder.append(listWeek.get(2));
                        break;
                    case 8:
                        repeatBuilder.append(listWeek.get(3));
                        break;
                    case 16:
                        repeatBuilder.append(listWeek.get(4));
                        break;
                    case 32:
                        repeatBuilder.append(listWeek.get(5));
                        break;
                    case 64:
                        repeatBuilder.append(listWeek.get(6));
                        break;
                    default:
                }
            }
            helper.setText(R.id.tv_alarm_repeat, repeatBuilder.toString());
        }
    }



}
