/*
 * Screen for viewing and editing a single daily do-not-disturb window and sending it to the
 * connected device. The window is held as zero-padded hour and minute strings in one
 * NoDisturbEntity, loaded from shared preferences or defaulted to 23:00 to 07:00. A one-row list
 * shows start and end; tapping either opens a two-wheel hour and minute picker whose confirm
 * button edits the entity in memory. setNodisturbData parses the strings to bytes, sends them with
 * the switch state to the device and saves both, and runs on switch changes, on back press and
 * when defaults are first created. A device reply with the current settings overwrites the saved
 * copy and rebuilds the screen.
 */
package com.ralravik.activity.device;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ce.com.cenewbluesdk.entity.k6.K6_NoDisturb;

import com.gyf.barlibrary.ImmersionBar;
import com.ralravik.activity.history_gps.PlanPickerView;
import com.ralravik.baseActivity.BaseTitleBlueActivity;
import com.ralravik.data.blue.K6BlueTools;
import com.ralravik.util.SharedPreferenceUtils;
import com.daltatix.dialog.DialogBuilder;
import com.daltatix.entity.NoDisturbEntity;
import com.daltatix.vfit.R;

import java.util.ArrayList;

public class DeviceNoDisturbActivity extends BaseTitleBlueActivity implements View.OnClickListener {
    @BindView(R.id.lv_nodisturb)
    ListView lvNoDisturb;
    @BindView(R.id.root_view)
    LinearLayout mView;

    private Switch switchButton;
    private NoDisturbAdapter adapter;
    /**
     * The one window the list row, the pickers and setNodisturbData all read and write; it is
     * replaced whenever updateUI reloads from preferences.
     */
    private NoDisturbEntity noDisturbEntitie;
    /**
     * Set by the row's click listeners just before the picker opens, so showChooseTimeDialog knows
     * whether to edit the start or the end time.
     */
    private boolean isStart;
    /**
     * Defaults used only when nothing is saved yet, giving a window from 23:00 to 07:00.
     */
    private String start_hour = "23";
    private String start_min = "00";
    private String end_hour = "07";
    private String end_min = "00";
    private String hour;
    private String min;
    /**
     * Hour labels "00" to "23" (24 entries) for the left wheel; durationList2 holds minute labels
     * "00" to "59" (60 entries) for the right wheel.
     */
    private ArrayList<String> durationList1;
    private ArrayList<String> durationList2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The picker lists are filled before the layout exists because they depend only on
        // formatTime, not on any view.
        initListData();
        setContentView(R.layout.activity_device_nodisturb);
        ButterKnife.bind(this);
        switchButton = (Switch) findViewById(R.id.sw_no_disturb);
        setTitle(getString(R.string.CE_DisturbTime));

        setTitleBarBg(getResources().getColor(R.color.white));
        setTitleTextColor(getResources().getColor(R.color.black));
        setLeftImageBtnBg(R.mipmap.back_gray);
        initImmersionBar();
        // The listener is attached before updateUI, so the setChecked calls there fire it too
        // whenever the stored state differs from the switch's current state.
        switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked means do-not-disturb is on, which shows the time row; unchecked
                // collapses the list to zero rows. Every toggle is sent to the device at once.
                if (isChecked) {
                    adapter.setCloseNoDistureb(false);
                } else {
                    adapter.setCloseNoDistureb(true);
                }
                adapter.notifyDataSetChanged();
                setNodisturbData();
            }
        });
        updateUI();
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).titleBar(mView).init();
    }

    private void initListData() {
        durationList1 = new ArrayList<String>();
        durationList2 = new ArrayList<String>();
        // 时间区间显示
        for(int i=0;i<60;i++){
            durationList2.add(formatTime(i));
        }
        for (int i = 0; i <= 23; i++) {
            durationList1.add(formatTime(i));

        }
    }


    /**
     * Loads the saved window, or creates the default and pushes it to the device, then rebuilds
     * the adapter and syncs the switch with the stored on/off flag.
     */
    private void updateUI() {
        noDisturbEntitie = (NoDisturbEntity) SharedPreferenceUtils.readObject(this, "NO_DISTURB_YD");
        if (noDisturbEntitie == null) {
            noDisturbEntitie = new NoDisturbEntity(start_hour, start_min, end_hour, end_min);
            // switchButton is already bound in onCreate, so setNodisturbData can read its state
            // here; the flag sent is the switch's state at this moment.
            setNodisturbData();
        }
        //定义一个简单的BaseAdapter对象
        adapter = new NoDisturbAdapter();
        //为ListView设置Adapter
        lvNoDisturb.setAdapter(adapter);
        if(SharedPreferenceUtils.getInstance().getNoDisturbSwitch()){
            switchButton.setChecked(true);
            adapter.setCloseNoDistureb(false);
        }else {
            switchButton.setChecked(false);
            adapter.setCloseNoDistureb(true);
        }
    }
    @Override
    public void OnDataReceived(Message msg) {
        super.OnDataReceived(msg);
        // Only this message code carries the device's do-not-disturb settings; arg1 holds the
        // on/off flag and the bundle key "data" holds the times.
        if (msg.what==-1599861463){
            K6_NoDisturb noDisturb =( K6_NoDisturb)msg.getData().getSerializable("data");
            SharedPreferenceUtils.getInstance().setNoDisturbSwitch(msg.arg1!=0);
            NoDisturbEntity entity = new NoDisturbEntity();
            // Byte values from the device are padded to the same "07"-style strings the picker
            // lists use, so indexOf can find them later.
            entity.setStart_hour(formatTime(noDisturb.getStart_time_hour()));
            entity.setStart_min(formatTime(noDisturb.getStart_time_min()));
            entity.setEnd_hour(formatTime(noDisturb.getEnd_time_hour()));
            entity.setEnd_min(formatTime(noDisturb.getEnd_time_min()));
            // The entity is saved before updateUI because updateUI rereads it from preferences
            // rather than using this local object.
            SharedPreferenceUtils.saveObject(DeviceNoDisturbActivity.this, "NO_DISTURB_YD", entity);
            updateUI();
        }

    }

    /**
     * Pads values below 10 with one zero: 7 becomes "07" and 15 stays "15". This matches the
     * picker labels and what Integer.parseInt reads back.
     */
    private String formatTime(int time){
        if(time<10){
            return "0"+time;
        }else {
            return time+"";
        }
    }
    /**
     * Shows at most one row, the current window; it reads the activity's noDisturbEntitie directly
     * rather than holding its own copy.
     */
    class NoDisturbAdapter extends BaseAdapter {
        /**
         * True hides the row; the activity sets it from the switch, the reverse of the switch's
         * checked state.
         */
        private boolean isCloseNoDistureb = false;

        public void setCloseNoDistureb(boolean closeNoDistureb) {
            isCloseNoDistureb = closeNoDistureb;
        }

        @Override
        public int getCount() {
            // Zero rows when do-not-disturb is off, otherwise exactly one.
            return isCloseNoDistureb ? 0 : 1;

        }

        @Override
        public Object getItem(int position) {
            // Every position returns the same entity, since the list never holds more than one
            // row.
            return noDisturbEntitie;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated on every call and convertView is not reused; with one row
            // this costs little.
            View inflate = LayoutInflater.from(DeviceNoDisturbActivity.this).inflate(R.layout.item_no_disturb, parent, false);
            TextView tvStartTime = (TextView) inflate.findViewById(R.id.tv_start_time);
            TextView tvEndTime = (TextView) inflate.findViewById(R.id.tv_end_time);
            LinearLayout startView = (LinearLayout) inflate.findViewById(R.id.ll_start_time);
            LinearLayout endView = (LinearLayout) inflate.findViewById(R.id.ll_end_time);
            tvStartTime.setText(noDisturbEntitie.getStart_hour() + ":" + noDisturbEntitie.getStart_min());
            tvEndTime.setText(noDisturbEntitie.getEnd_hour() + ":" + noDisturbEntitie.getEnd_min());
            // Each half of the row records which end was tapped and its current value, then opens
            // the shared picker dialog.
            startView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //记录点击的是开始时间还是结束时间（为了区别处理）
                    isStart = true;
                    hour = noDisturbEntitie.getStart_hour();
                    min = noDisturbEntitie.getStart_min();
                    showChooseTimeDialog();
                }
            });
            endView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isStart = false;
                    hour = noDisturbEntitie.getEnd_hour();
                    min = noDisturbEntitie.getEnd_min();
                    showChooseTimeDialog();
                }
            });
            return inflate;
        }
    }

    /**
     * 展示防止打扰时段的选择时间
     */
    private void showChooseTimeDialog() {
        // Builds a dialog with an hour wheel on the left and a minute wheel on the right, both
        // preset from the chosen end of the window. Confirm writes only to the in-memory entity;
        // nothing is sent to the device or saved until setNodisturbData runs on back press or a
        // switch change.
        View npv_dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_select_two2, null);
        String defaultleft;
        String defaultright;
        if (isStart) {

            ((TextView) npv_dialogView.findViewById(R.id.tv_top)).setText(getString(R.string.CE_StartTime));
            defaultright = noDisturbEntitie.getStart_min();
            defaultleft = noDisturbEntitie.getStart_hour();
        } else {

            ((TextView) npv_dialogView.findViewById(R.id.tv_top)).setText(getString(R.string.CE_EndTime));
            defaultright = noDisturbEntitie.getEnd_min();
            defaultleft = noDisturbEntitie.getEnd_hour();
        }

        final PlanPickerView selectView = (PlanPickerView) npv_dialogView.findViewById(R.id.npv_select_left);
        selectView.setShowCount(5);
        // indexOf returns -1 if the stored value is missing from the list, for example an unpadded
        // "7"; that -1 is passed to the picker as is.
        selectView.setDisplayedValuesAndPickedIndex(this.durationList1.toArray(new String[this.durationList1.size()]), durationList1.indexOf(defaultleft), true);
        selectView.setNormalTextColor(getResources().getColor(R.color.gray_font));
        selectView.setSelectedTextColor(getResources().getColor(R.color.green_font));

        final PlanPickerView selectView1 = (PlanPickerView) npv_dialogView.findViewById(R.id.npv_select_right);
        selectView1.setShowCount(5);
        selectView1.setDisplayedValuesAndPickedIndex(this.durationList2.toArray(new String[this.durationList2.size()]), durationList2.indexOf(defaultright), true);
        selectView1.setNormalTextColor(getResources().getColor(R.color.gray_font));
        selectView1.setSelectedTextColor(getResources().getColor(R.color.green_font));


        DialogBuilder npv_dialogBuilder = new DialogBuilder(this);
        // The two branches differ only in whether confirm writes the start or the end fields of
        // the entity.
        if (isStart) {
            npv_dialogBuilder.setShowNum(2)
                    .setContentView(npv_dialogView)
                    .setTip(getString(R.string.CE_DisturbTime))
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
                            // The wheels' current labels, such as "23" and "30", become the new
                            // start time in string form.
                            hour = selectView.getContentByCurrValue();
                            min = selectView1.getContentByCurrValue();
                            noDisturbEntitie.setStart_hour(hour);
                            noDisturbEntitie.setStart_min(min);
                            // Resetting the adapter makes the list redraw the row with the new
                            // time.
                            lvNoDisturb.setAdapter(adapter);
                            dialog.dismiss();
                        }
                    })
                    .create().show();
        } else {
            npv_dialogBuilder.setShowNum(2)
                    .setContentView(npv_dialogView)
                    .setTip(getString(R.string.CE_DisturbTime))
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
                            hour = selectView.getContentByCurrValue();
                            min = selectView1.getContentByCurrValue();
                            noDisturbEntitie.setEnd_hour(hour);
                            noDisturbEntitie.setEnd_min(min);
                            lvNoDisturb.setAdapter(adapter);
                            dialog.dismiss();
                        }
                    })
                    .create().show();
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the screen, but this method keeps running, so the current
        // window and switch state are still sent and saved on the way out.
        super.onBackPressed();
        setNodisturbData();
    }

    /**
     * Sends the one window as a one-element list with flag 1 for on or 0 for off, then saves the
     * entity and the flag. Strings "23","00","07","00" become bytes 23, 0, 7, 0. A string that is
     * not a number makes Integer.parseInt throw NumberFormatException before anything is sent.
     */
    private void setNodisturbData() {
        ArrayList<K6_NoDisturb> noDisturbs = new ArrayList<>();
        noDisturbs.add(new K6_NoDisturb((byte)Integer.parseInt(noDisturbEntitie.getStart_hour()),(byte)Integer.parseInt(noDisturbEntitie.getStart_min()),(byte)Integer.parseInt(noDisturbEntitie.getEnd_hour()),(byte)Integer.parseInt(noDisturbEntitie.getEnd_min())));
        K6BlueTools.sendNoDisturb(noDisturbs, switchButton.isChecked()?1:0);
        SharedPreferenceUtils.saveObject(this, "NO_DISTURB_YD", noDisturbEntitie);
        SharedPreferenceUtils.getInstance().setNoDisturbSwitch(switchButton.isChecked());
    }
}
