/*
 * Edits a stored sitting-reminder setting: a main on/off switch, a noon on/off switch, a weekday
 * repeat mask and a start/end time window. onCreate builds the weekday labels and the picker value
 * lists, then initData loads the saved K6_SittingRemind (or a default), fills the views and
 * attaches the switch listeners. Every confirmed change updates the one shared sittingRemind
 * object and then calls SyncRemind, which sends it and saves it under "SITTING_REMIND". The time
 * dialogs open on picker indices held in four position fields, which refreshDurationPostion
 * recomputes after loading and after each confirm.
 */
package com.daltatix.view.activity.device.remind;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import ce.com.cenewbluesdk.entity.k6.K6_SittingRemind;
import ce.com.cenewbluesdk.uitl.ByteUtil;

import com.gyf.barlibrary.ImmersionBar;
import com.ralravik.activity.history_gps.PlanPickerView;
import com.ralravik.baseActivity.BaseTitleBlueActivity;
import com.ralravik.data.blue.K6BlueTools;
import com.ralravik.util.L;
import com.ralravik.util.SharedPreferenceUtils;
import com.daltatix.dialog.DialogBuilder;
import com.daltatix.dialog.RemindRepeatDialog;
import com.daltatix.vfit.R;

import java.util.ArrayList;

public class SedentaryRemindActivity extends BaseTitleBlueActivity {
    private TextView tvSittingTime;
    private int sittingTime = 60;
    private String hour = "12";
    private String min = "30";
    private TextView tvStartTime;
    private TextView tvEndTime;
    private Switch swSitting;
    private K6_SittingRemind sittingRemind;
    /**
     * Working copy of the repeat mask while the repeat dialog is open; onSingleClick fills it from
     * sittingRemind before the dialog is shown.
     */
    private byte sittingRepeat = 0x00;
    LinearLayout mView;
    private ArrayList<String> list1;
    private ArrayList<String> list2;
    /**
     * Slots 0 to 6 hold the Sunday to Saturday labels, matching bit positions 0 to 6 read by
     * byteToWeekString.
     */
    private String[] days = new String[7 + 1];
    private Switch sw_free_lunch_break;
    /**
     * Suffix 1 is an hour index into list1 and suffix 2 is a minute index into list2; each is -1
     * when indexOf finds no match.
     */
    int startPosition1 = 0;
    int endPosition1 = 0;
    int startPosition2 = 0;
    int endPosition2 = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sedentary_remind);
        setTitle(getString(R.string.CE_LongSitRemind));
        mView = (LinearLayout) findViewById(R.id.root_view);
        setTitleBarBg(getResources().getColor(R.color.white));
        setTitleTextColor(getResources().getColor(R.color.black));
        setLeftImageBtnBg(R.mipmap.back_gray);
        initImmersionBar();
        // The activity itself is the listener; these three ids are handled in onSingleClick.
        findViewById(R.id.ll_sitting_time).setOnClickListener(this);
        findViewById(R.id.ll_start_time).setOnClickListener(this);
        findViewById(R.id.ll_end_time).setOnClickListener(this);

        // initList must run first, because initData calls refreshDurationPostion, which searches
        // list1 and list2, and byteToWeekString, which reads days.
        initList();
        initData();
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).titleBar(mView).init();
    }

    private void initList() {
        days[0] = getString(R.string.CE_Sunday_repeat);
        days[1] = getString(R.string.CE_Monday_repeat);
        days[2] = getString(R.string.CE_Tuesday_repeat);
        days[3] = getString(R.string.CE_Wednesday_repeat);
        days[4] = getString(R.string.CE_Thursday_repeat);
        days[5] = getString(R.string.CE_Friday_repeat);
        days[6] = getString(R.string.CE_Saturday_repeat);
        days[7] = "";

        list1 = new ArrayList<String>();
        // Hours 9 through 19 give 11 zero-padded entries, index 0 = "09" and index 10 = "19", so
        // the hour picker can only return hours in that range.
        for (int i = 9; i <= 19; i++) {
            if (i < 10) {
                list1.add("0" + i);
            } else {
                list1.add("" + i);
            }
        }
        list2 = new ArrayList<String>();
        // Sixty entries "00" to "59", so each index equals its minute value.
        for (int i = 0; i <= 59; i++) {
            if (i < 10) {
                list2.add("0" + i);
            } else {
                list2.add("" + i);
            }
        }
    }

    private void initData() {
        swSitting = (Switch) findViewById(R.id.sw_sitting_remind);
        tvSittingTime = (TextView) findViewById(R.id.tv_sitting_time);
        tvStartTime = (TextView) findViewById(R.id.tv_start_time);
        tvEndTime = (TextView) findViewById(R.id.tv_end_time);
        sw_free_lunch_break = (Switch) findViewById(R.id.sw_free_lunch_break);
        // The read returns null when nothing has been saved yet, which selects the default below.
        sittingRemind = (K6_SittingRemind) SharedPreferenceUtils.readObject(this, "SITTING_REMIND");
        if (sittingRemind == null) {
            // Repeat 62 is binary 0111110, bits 1 to 5, which byteToWeekString shows as the Monday
            // to Friday labels.
            sittingRemind = new K6_SittingRemind(1, 1, 62, 9, 0, 18, 30);
        }
        swSitting.setChecked(sittingRemind.getSwitch_flag() == 1);
        sw_free_lunch_break.setChecked(sittingRemind.getNoon_onoff() == 1);
        // The settings block is shown only while the main switch is on.
        if (sittingRemind.getSwitch_flag() == 1) {
            findViewById(R.id.all_ll).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.all_ll).setVisibility(View.GONE);
        }
        // Only the displayed text is clamped: a stored start hour of 8 shows as "09" and an end
        // hour of 21 shows as "19", while sittingRemind keeps 8 and 21.
        try {
            //start time hour can't less than 9
            if (sittingRemind.getStart_time_hour() < 9)
                tvStartTime.setText(formatTime(9) + ":" + formatTime(sittingRemind.getStart_time_min()));
            else
                tvStartTime.setText(formatTime(sittingRemind.getStart_time_hour()) + ":" + formatTime(sittingRemind.getStart_time_min()));
            //end time hour can't more than 20
            if (sittingRemind.getEnd_time_hour() > 20)
                tvEndTime.setText(formatTime(19) + ":" + formatTime(sittingRemind.getEnd_time_min()));
            else
                tvEndTime.setText(formatTime(sittingRemind.getEnd_time_hour()) + ":" + formatTime(sittingRemind.getEnd_time_min()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        //初始化在第几个位置。
        refreshDurationPostion(formatTime(sittingRemind.getStart_time_hour()), formatTime(sittingRemind.getStart_time_min()), true);
        // Positions come from the stored hours, not the clamped text, so a stored hour outside
        // list1, such as 8, gives index -1.
        refreshDurationPostion(formatTime(sittingRemind.getEnd_time_hour()), formatTime(sittingRemind.getEnd_time_min()), false);

        // The 0xFF mask compares the repeat byte as 0 to 255. A mask of 0x7F or 0x80 is replaced
        // by 62 and synced at once, so loading this screen rewrites the saved setting.
        if ((sittingRemind.getRepeat() & 0xFF) == 0x7F || (sittingRemind.getRepeat() & 0xFF) == 0x80) {
            sittingRemind.setRepeat((byte) 62);
            SyncRemind();
        }
        tvSittingTime.setText(byteToWeekString((byte) sittingRemind.getRepeat()));
        // The listeners are attached after the setChecked calls above, so restoring the loaded
        // state does not trigger SyncRemind.
        sw_free_lunch_break.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                sittingRemind.setNoon_onoff(isChecked ? 1 : 0);
                SyncRemind();
            }
        });
        swSitting.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                sittingRemind.setSwitch_flag(isChecked ? 1 : 0);
                SyncRemind();
                if (sittingRemind.getSwitch_flag() == 1) {
                    findViewById(R.id.all_ll).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.all_ll).setVisibility(View.GONE);
                }
            }
        });
    }


    /**
     * Sends the current object first and then persists the same object, so the copy that was sent
     * and the saved copy match after every edit path.
     */
    private void SyncRemind() {
        K6BlueTools.sendSetting(sittingRemind);
        SharedPreferenceUtils.saveObject(SedentaryRemindActivity.this, "SITTING_REMIND", sittingRemind);
    }




    /**
     * Shows two pickers with five visible rows each, preselected at the cached start or end
     * indices; the isStart flag decides which bound is read and written.
     */
    private void showChooseTimeDialog(final boolean isStart) {
        View contentView = View.inflate(this, R.layout.dialog_select_two2, null);
        ((TextView) contentView.findViewById(R.id.tv_top)).setText(getString(isStart ? R.string.CE_StartTime : R.string.CE_EndTime));
        final PlanPickerView pHours = (PlanPickerView) contentView.findViewById(R.id.npv_select_left);
        pHours.setShowCount(5);
        if (isStart)
            pHours.setDisplayedValuesAndPickedIndex(list1.toArray(new String[list1.size()]), startPosition1, true);
        else
            pHours.setDisplayedValuesAndPickedIndex(list1.toArray(new String[list1.size()]), endPosition1, true);
        pHours.setNormalTextColor(getResources().getColor(R.color.gray_font));
        pHours.setSelectedTextColor(getResources().getColor(R.color.green_font));


        final PlanPickerView pMinutes = (PlanPickerView) contentView.findViewById(R.id.npv_select_right);
        pMinutes.setShowCount(5);
        if (isStart)
            pMinutes.setDisplayedValuesAndPickedIndex(list2.toArray(new String[list2.size()]), startPosition2, true);
        else
            pMinutes.setDisplayedValuesAndPickedIndex(list2.toArray(new String[list2.size()]), endPosition2, true);
        pMinutes.setNormalTextColor(getResources().getColor(R.color.gray_font));
        pMinutes.setSelectedTextColor(getResources().getColor(R.color.green_font));

        DialogBuilder builder = new DialogBuilder(SedentaryRemindActivity.this).setShowNum(2).setContentView(contentView)
                .setTip(getString(R.string.CE_LongSitRemind))
                .setLeftText(getResources().getString(R.string.CE_Cancel))
                .setRightText(getString(R.string.Comment_sure))
                .addLeftClick(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.addRightClick(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The pickers return zero-padded strings such as "09" and "30", which parseInt
                // turns into 9 and 30 for the object fields.
                String ble_start_hour = pHours.getContentByCurrValue();
                String ble_start_min = pMinutes.getContentByCurrValue();

                // Updates the label, the object fields and the cached indices of the chosen bound,
                // so the next dialog opens on the value just picked.
                if (isStart) {
                    tvStartTime.setText(ble_start_hour + ":" + ble_start_min);
                    sittingRemind.setStart_time_hour(Integer.parseInt(ble_start_hour));
                    sittingRemind.setStart_time_min(Integer.parseInt(ble_start_min));
                    refreshDurationPostion(ble_start_hour, ble_start_min, true);
                } else {
                    tvEndTime.setText(ble_start_hour + ":" + ble_start_min);
                    sittingRemind.setEnd_time_hour(Integer.parseInt(ble_start_hour));
                    sittingRemind.setEnd_time_min(Integer.parseInt(ble_start_min));
                    refreshDurationPostion(ble_start_hour, ble_start_min, false);
                }

                dialog.dismiss();
                // The sync runs after dismiss, so it happens only on confirm; cancel leaves the
                // object untouched.
                SyncRemind();

            }
        });

        builder.create().show();
    }

    /**
     * Matching is by exact string, so callers pass formatTime output or picker content: "9"
     * without padding returns -1, while "09" returns 0.
     */
    private void refreshDurationPostion(String ble_duration_hour, String ble_duration_min, boolean isStart) {
        if (isStart) {
            startPosition1 = list1.indexOf(ble_duration_hour);
            startPosition2 = list2.indexOf(ble_duration_min);
        } else {
            endPosition1 = list1.indexOf(ble_duration_hour);
            endPosition2 = list2.indexOf(ble_duration_min);
        }
    }

    /**
     * Pads any value below 10 with a leading zero (5 becomes "05", 12 stays "12"). It is used for
     * both hours and minutes.
     */
    private String formatTime(int minute) {
        if (minute < 10) {
            return "0" + String.valueOf(minute);
        } else {
            return String.valueOf(minute);
        }
    }

    /**
     * byte 转 weekString
     */
    public String byteToWeekString(byte b) {

        // The special masks are checked before the bit loop: 0x7F gives the no-repeat text and
        // 0xff gives the every-day text, each compared after ByteUtil.byteToInt conversion.
        if (ByteUtil.byteToInt(new byte[]{b}) == 0x7F) {
            return getString(R.string.CE_NoRepeat);
        } else if (ByteUtil.byteToInt(b) == 0xff) {
            return getString(R.string.CE_EveryDay);
        }

        StringBuilder sb = new StringBuilder();
        // Bit i selects days[i]. For example, 62 sets bits 1 to 5 and yields the Monday to Friday
        // labels, each followed by a space. Bit 7 is never read here.
        for (int i = 0; i < 7; i++) {
            if (((b >> i) & 1) == 1) {
                sb.append(days[i]);
                sb.append(" ");
            }
        }
        // A mask with none of bits 0 to 6 set, such as 0x00 or 0x80, falls back to the no-repeat
        // text.
        if (sb.toString().trim().equals("")) {
            return getString(R.string.CE_NoRepeat);
        } else {
            return sb.toString();
        }
    }

    /**
     * The dialog opens with the mask in sittingRepeat. Confirm copies the dialog's mask back,
     * relabels the view, stores it in sittingRemind and syncs, while cancel only dismisses.
     */
    private void showRemindRepeatDialog() {
        final RemindRepeatDialog dialog = new RemindRepeatDialog(this, true);
        dialog.setRepeat(sittingRepeat);
        dialog.setOnLeftBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnRightBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sittingRepeat = dialog.getRepeat();
                // Logs the mask as an unsigned value from 0 to 255.
                L.e("YAN_ALARM_REPEAT:", "" + (sittingRepeat & 0xFF));
                tvSittingTime.setText(byteToWeekString(sittingRepeat));
                dialog.dismiss();
                sittingRemind.setRepeat(sittingRepeat);
                SyncRemind();
            }
        });
        dialog.show();
    }

    @Override
    public void onSingleClick(View view) {
        super.onSingleClick(view);
        switch (view.getId()) {
            case R.id.ll_sitting_time:
                // The current saved mask is copied into sittingRepeat before the dialog opens, so
                // the dialog starts from the stored value rather than from a leftover edit.
                sittingRepeat = (byte) sittingRemind.getRepeat();
                showRemindRepeatDialog();
                break;
            case R.id.ll_start_time:
                showChooseTimeDialog(true);
                break;
            case R.id.ll_end_time:
                showChooseTimeDialog(false);
                break;
        }
    }
}
