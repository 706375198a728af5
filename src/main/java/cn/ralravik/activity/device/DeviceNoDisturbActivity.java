/*
 * Lets the user switch a watch's do-not-disturb period on or off and pick its start and end times.
 * The period is stored in shared preferences as an object under "NO_DISTURB_YD", and the on/off
 * switch is stored as a separate flag. updateUI loads the stored object, or a 23:00 to 07:00
 * default, and builds a list adapter with at most one row. It then copies the stored switch state
 * onto the screen. Tapping the row's start or end area opens a two-wheel hour/minute picker that
 * edits the shared entity in place, and setNodisturbData sends the entity and switch state to the
 * device and saves both.
 */
package cn.ralravik.activity.device;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ce.com.cenewbluesdk.entity.k6.K6_NoDisturb;

import cn.ralravik.activity.history_gps.PlanPickerView;
import cn.ralravik.baseActivity.BaseTitleBlueActivity;
import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.entity.NoDisturbEntity;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.ralravik.view.MySwitchButton;
import cn.dradanor.dialog.DialogBuilder;

import com.gyf.barlibrary.ImmersionBar;
import com.daltatix.vfit.R;

import java.util.ArrayList;

public class DeviceNoDisturbActivity extends BaseTitleBlueActivity implements View.OnClickListener {


    @BindView(R.id.lv_nodisturb)
    ListView lvNoDisturb;
    @BindView(R.id.root_view)
    LinearLayout mView;
    private MySwitchButton switchButton;
    private NoDisturbAdapter adapter;

    /**
     * Hour choices "00" to "23" for the left picker wheel; they must exist before any dialog looks
     * up an index in them.
     */
    private ArrayList<String> durationList1;
    /**
     * Minute choices "00" to "59" for the right picker wheel.
     */
    private ArrayList<String> durationList2;


    /**
     * True when the picker dialog edits the start time and false for the end time; the row's click
     * listeners set it just before showChooseTimeDialog2 runs.
     */
    private boolean isStart;
    private String hour;
    private String min;

    /**
     * Defaults apply only when nothing is stored yet; they are two-digit strings so they match the
     * picker list entries exactly.
     */
    private String start_hour = "23";
    private String start_min = "00";
    private String end_hour = "07";
    private String end_min = "00";

    /**
     * The single time range that is shown and edited; the adapter, the dialog and setNodisturbData
     * all read and write this one object directly.
     */
    private NoDisturbEntity noDisturbEntitie;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builds the picker lists before the layout, so they already exist when a dialog is first
        // shown.
        initListData();
        setContentView(R.layout.activity_device_nodisturb);
        ButterKnife.bind(this);
        switchButton = (MySwitchButton) findViewById(R.id.sw_no_disturb);
        setTitle(getString(R.string.CE_DisturbTime));
        setTitleBarBg(getResources().getColor(R.color.white));
        setTitleTextColor(getResources().getColor(R.color.black));
        setBackIcon(R.mipmap.back_gray);
        initImmersionBar();
        // Off makes the adapter report zero rows and on shows the row; each toggle also sends the
        // setting to the device and saves it at once.
        switchButton.setmOnSwithButonChangedListener(new MySwitchButton.OnSwithButonChangedListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                if (isChecked) {
                    adapter.setCloseNoDistureb(false);
                } else {
                    adapter.setCloseNoDistureb(true);
                }
                adapter.notifyDataSetChanged();
                setNodisturbData();
            }
        });
        // Runs last because it needs switchButton and the bound list view.
        updateUI();

    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(mView)
                .init();
    }

    private void initListData() {
        durationList1 = new ArrayList<>();
        durationList2 = new ArrayList<>();

        // formatTime pads to two digits, so for example 5 becomes "05"; this keeps entries equal
        // to the stored strings that indexOf compares against.
        for (int i = 0; i < 60; i++) {
            durationList2.add(formatTime(i));
        }

        for (int i = 0; i <= 23; i++) {
            durationList1.add(formatTime(i));
        }
    }

    private void updateUI() {
        boolean open;
        noDisturbEntitie = (NoDisturbEntity) SharedPreferenceUtils.readObject(this, "NO_DISTURB_YD");
        // With nothing stored, the default range is both sent to the device and saved before the
        // adapter is built.
        if (noDisturbEntitie == null) {
            noDisturbEntitie = new NoDisturbEntity(start_hour, start_min, end_hour, end_min);
            setNodisturbData();
        }

        // A new adapter is made on every call, so a refresh from OnDataReceived redraws the list
        // from the freshly read entity.
        adapter = new NoDisturbAdapter();
        lvNoDisturb.setAdapter(adapter);

        // Switch closed means the adapter reports no rows, so the time row is hidden.
        open = SharedPreferenceUtils.getInstance().getNoDisturbSwitch();
        if (open) {
            switchButton.setOpen(true);
            adapter.setCloseNoDistureb(false);

        } else {
            switchButton.setOpen(false);
            adapter.setCloseNoDistureb(true);
        }
    }

    @Override
    public void OnDataReceived(Message msg) {
        super.OnDataReceived(msg);
        // The message kind is matched against the hash code of a fixed string; arg1 carries the
        // on/off state, where 0 means off, and the bundle's "data" entry holds the device's times.
        if (msg.what == "RCVD_NO_DISTURB_k6".hashCode()) {
            Bundle data = msg.getData();
            K6_NoDisturb noDisturb = (K6_NoDisturb) data.getSerializable("data");
            int isOpen = msg.arg1;

            boolean open = true;
            if (isOpen == 0) {
                open = false;
            }
            //保存免打扰时间
            SharedPreferenceUtils.getInstance().setNoDisturbSwitch(open);
            NoDisturbEntity nde = new NoDisturbEntity();
            // The device reports plain ints, and formatting them keeps the stored form consistent
            // with the picker entries; for example, hour 7 becomes "07".
            nde.setStart_hour(formatTime(noDisturb.getStart_time_hour()));
            nde.setStart_min(formatTime(noDisturb.getStart_time_min()));
            nde.setEnd_hour(formatTime(noDisturb.getEnd_time_hour()));
            nde.setEnd_min(formatTime(noDisturb.getEnd_time_min()));
            // Saves first so that updateUI reads the device's values back from storage; nothing is
            // sent back to the device on this path.
            SharedPreferenceUtils.saveObject(DeviceNoDisturbActivity.this, "NO_DISTURB_YD", nde);
            updateUI();
        }
    }

    private String formatTime(int num) {//格式化时间，不足两位补“0”
        // Pads only values below 10, so 9 becomes "09" and 23 stays "23".
        return num < 10 ? "0" + num : "" + num;
    }

    private void showChooseTimeDialog2() {
        final View v = LayoutInflater.from(this).inflate(R.layout.dialog_select_two2, null, false);
        String choose_item;
        String itemDefault1;
        // Chooses the dialog title and the preselected hour and minute from whichever end of the
        // range is being edited.
        if (isStart) {
            ((TextView) v.findViewById(R.id.tv_top)).setText(getString(R.string.CE_StartTime));
            choose_item = noDisturbEntitie.getStart_min();
            itemDefault1 = noDisturbEntitie.getStart_hour();

        } else {
            ((TextView) v.findViewById(R.id.tv_top)).setText(getString(R.string.CE_EndTime));
            choose_item = noDisturbEntitie.getEnd_min();
            itemDefault1 = noDisturbEntitie.getEnd_hour();
        }
        final PlanPickerView planPickerView1 = (PlanPickerView) v.findViewById(R.id.npv_select_left);
        planPickerView1.setShowCount(5);
        // The stored hour is preselected by its index in the list, so it has to be in the exact
        // two-digit form.
        planPickerView1.setDisplayedValuesAndPickedIndex(durationList1.toArray(new String[durationList1.size()])
                , durationList1.indexOf(itemDefault1), true);
        planPickerView1.setNormalTextColor(getResources().getColor(R.color.gray_font));
        planPickerView1.setSelectedTextColor(getResources().getColor(R.color.green_font));



        final PlanPickerView planPickerView2 = (PlanPickerView) v.findViewById(R.id.npv_select_right);
        planPickerView2.setShowCount(5);
        planPickerView2.setDisplayedValuesAndPickedIndex(durationList2.toArray(new String[durationList2.size()])
                , durationList2.indexOf(choose_item), true);
        planPickerView2.setNormalTextColor(getResources().getColor(R.color.gray_font));
        planPickerView2.setSelectedTextColor(getResources().getColor(R.color.green_font));
        //dialog构建
        DialogBuilder builder = new DialogBuilder(this);
        if (isStart) {
            builder
                    .setShowNum(2)
                    .setContentView(v)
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
                            // Reads the selected entries' text, so the entity keeps its two-digit
                            // string form.
                            hour = planPickerView1.getContentByCurrValue();
                            min = planPickerView2.getContentByCurrValue();

                            noDisturbEntitie.setStart_hour(hour);
                            noDisturbEntitie.setStart_min(min);
                            // Setting the adapter again redraws the row with the new time; nothing
                            // goes to the device until the switch is toggled or back is pressed.
                            lvNoDisturb.setAdapter(adapter);
                            dialog.dismiss();
                        }
                    }).create().show();
        } else {
            builder
                    .setShowNum(2)
                    .setContentView(v)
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
                            hour = planPickerView1.getContentByCurrValue();
                            min = planPickerView2.getContentByCurrValue();

                            noDisturbEntitie.setEnd_hour(hour);
                            noDisturbEntitie.setEnd_min(min);
                            lvNoDisturb.setAdapter(adapter);
                            dialog.dismiss();
                        }
                    }).create().show();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Sends and saves the edited range when the user leaves with back.
        setNodisturbData();
    }

    /**
     * Adapter over at most one row that shows the shared entity's start and end times; it shows
     * nothing while do-not-disturb is off.
     */
    class NoDisturbAdapter extends BaseAdapter {
        private boolean isCloseNoDistureb = false;

        public void setCloseNoDistureb(boolean closeNoDistureb) {
            isCloseNoDistureb = closeNoDistureb;
        }

        @Override
        public int getCount() {
            if (isCloseNoDistureb) {
                return 0;
            } else {
                return 1;
            }

        }

        @Override
        public Object getItem(int i) {
            return noDisturbEntitie;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Inflates a fresh row on every call instead of reusing the given view.
            view = LayoutInflater.from(DeviceNoDisturbActivity.this).inflate(R.layout.item_no_disturb, viewGroup, false);
            TextView tvStartTime = (TextView) view.findViewById(R.id.tv_start_time);
            TextView tvEndTime = (TextView) view.findViewById(R.id.tv_end_time);
            LinearLayout llStartTime = (LinearLayout) view.findViewById(R.id.ll_start_time);
            LinearLayout llEndTime = (LinearLayout) view.findViewById(R.id.ll_end_time);
            tvStartTime.setText(noDisturbEntitie.getStart_hour() + ":" + noDisturbEntitie.getStart_min());
            tvEndTime.setText(noDisturbEntitie.getEnd_hour() + ":" + noDisturbEntitie.getEnd_min());
            // Records which end is being edited, along with its current values, before opening the
            // picker.
            llStartTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    isStart = true;
                    hour = noDisturbEntitie.getStart_hour();
                    min = noDisturbEntitie.getStart_min();
                    showChooseTimeDialog2();
                }
            });
            llEndTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    isStart = false;
                    hour = noDisturbEntitie.getEnd_hour();
                    min = noDisturbEntitie.getEnd_min();
                    showChooseTimeDialog2();
                }
            });
            return view;
        }
    }

    private void setNodisturbData() {
        ArrayList<K6_NoDisturb> list = new ArrayList<>();
        // Each two-digit string is parsed and narrowed to a byte, so "07" becomes 7; the send call
        // takes a list with this one entry.
        K6_NoDisturb noDisturb = new K6_NoDisturb(
                (byte) Integer.parseInt(noDisturbEntitie.getStart_hour()),
                (byte) Integer.parseInt(noDisturbEntitie.getStart_min()),
                (byte) Integer.parseInt(noDisturbEntitie.getEnd_hour()),
                (byte) Integer.parseInt(noDisturbEntitie.getEnd_min()));

        list.add(noDisturb);

        // 1 when the switch is open and 0 otherwise, the same convention that OnDataReceived reads
        // from arg1.
        int isOpen = 0;
        if (switchButton.isOpen()) {
            isOpen = 1;
        }
        K6BlueTools.sendNoDisturb(list, isOpen);

        //将设置保存到本地
        SharedPreferenceUtils.saveObject(this, "NO_DISTURB_YD", noDisturbEntitie);
        SharedPreferenceUtils.getInstance().setNoDisturbSwitch(switchButton.isOpen());
    }

}
