/*
 * Keeps the medicine reminder list in memory, on disk and on the watch in step. onCreate loads the
 * saved list into mMedicineData, which the adapter reads directly. Adding, tapping or deleting a
 * row and flipping a switch all change that list, then call syncMedicine. syncMedicine saves the
 * list, sends it whole and shows a loading dialog that OnDataReceived closes when the watch
 * answers. Edits go through MedicineConfigActivity under request code MEDICINE_EDIT_REQUEST and
 * come back through onActivityResult.
 */
package com.daltatix.view.activity.device.medicine;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import ce.com.cenewbluesdk.entity.k6.K6_SendMedicineInfoStruct;

import com.daltatix.dialog.AlarmDialog;
import com.daltatix.vfit.R;
import com.ralravik.baseActivity.BaseTitleBlueActivity;
import com.ralravik.data.blue.K6BlueTools;
import com.ralravik.util.SharedPreferenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the medicine reminders (at most MAX_MEDICINE_NUM), kept under the "MEDICINE" preference
 * key. MedicineConfigActivity adds, edits or deletes one and returns it here; every change is
 * pushed to the watch.
 */
public class MedicineSettingActivity extends BaseTitleBlueActivity implements IMedicineItemEventCallBack {
    private static final int MAX_MEDICINE_NUM = 5;
    private static final String FLAG_EDIT = "FLAG_EDIT";
    private static final String FLAG_ITEM = "ITEM";
    private static final String FLAG_CHANGE = "CHANGE";
    private static final String FLAG_POSITION = "POSITION";
    private static final int MEDICINE_EDIT_REQUEST = 0x01;
    /** Values of the CHANGE extra that MedicineConfigActivity returns. */
    private static final int CHANGE_MODIFY = 1;
    private static final int CHANGE_DELETE = 2;

    private ArrayList<K6_SendMedicineInfoStruct> mMedicineData;
    private ListView mListView;
    private MedicineAdapter mAdapter;
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medicine_setting);
        setTitle(getString(R.string.medication_reminder));
        List<K6_SendMedicineInfoStruct> saved = (List<K6_SendMedicineInfoStruct>) SharedPreferenceUtils.readObject(this, "MEDICINE");
        // Copying into a fresh ArrayList gives a mutable list even when nothing was saved (null
        // becomes empty), since rows are later added and removed in place.
        mMedicineData = saved == null ? new ArrayList<>() : new ArrayList<>(saved);
        mListView = findViewById(R.id.lv_alarm_list);
        mAdapter = new MedicineAdapter();
        mListView.setAdapter(mAdapter);
        upUi();
        findViewById(R.id.btn_add_remind).setOnClickListener(v -> {
            // The limit is checked only on this add path: with five reminders the button shows a
            // toast instead of opening the editor.
            if (mMedicineData.size() < MAX_MEDICINE_NUM) {
                Intent intent = new Intent(this, MedicineConfigActivity.class);
                intent.putExtra(FLAG_EDIT, false);
                startActivityForResult(intent, MEDICINE_EDIT_REQUEST);
            } else {
                Toast.makeText(this, getString(R.string.CE_AddRemindInfo), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void OnDataReceived(Message msg) {
        // -1494701807: the watch acknowledged SEND_MEDICINE
        if (msg.what == -1494701807) {
            stopLoading();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results, other request codes and a missing Intent change nothing and send
        // nothing.
        if (requestCode != MEDICINE_EDIT_REQUEST || resultCode != RESULT_OK || data == null) {
            return;
        }
        K6_SendMedicineInfoStruct info = (K6_SendMedicineInfoStruct) data.getSerializableExtra(FLAG_ITEM);
        int position = data.getIntExtra(FLAG_POSITION, -1);
        // A new reminder (FLAG_EDIT false) is appended whatever its position. An edit needs a
        // position inside the current list, so a missing (-1) or stale position changes no row,
        // yet the list is still saved and sent below.
        if (!data.getBooleanExtra(FLAG_EDIT, false)) {
            mMedicineData.add(info);
        } else if (position >= 0 && position < mMedicineData.size()) {
            // CHANGE defaults to 0, which matches neither case and leaves the row as it was.
            int change = data.getIntExtra(FLAG_CHANGE, 0);
            if (change == CHANGE_DELETE) {
                mMedicineData.remove(position);
            } else if (change == CHANGE_MODIFY && info != null) {
                mMedicineData.set(position, info);
            }
        }
        mAdapter.notifyDataSetChanged();
        upUi();
        syncMedicine();
    }

    /** Saves the list and sends it to the watch; the loading dialog closes on the watch's answer. */
    private void syncMedicine() {
        // The dialog is built once and reused; each sync shows it again.
        if (dialog == null) {
            dialog = AlarmDialog.createLoadingDialog(this, getString(R.string.alarm_dialog));
        }
        dialog.show();
        // The whole list is written and sent each time, not just the changed row, so the watch
        // gets exactly what is stored here.
        SharedPreferenceUtils.saveObject(this, "MEDICINE", mMedicineData);
        K6BlueTools.sendMedicineInfo(mMedicineData);
    }

    private void stopLoading() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private void upUi() {
        // With no reminders the empty-state view shows and the list's scroll view hides, and the
        // other way round.
        boolean any = !mMedicineData.isEmpty();
        findViewById(R.id.not_alarm_ll).setVisibility(any ? View.GONE : View.VISIBLE);
        findViewById(R.id.scroll_view).setVisibility(any ? View.VISIBLE : View.GONE);
    }

    @Override
    public void alarmItemDeleteOnClick() {
        // The delete button has already removed the row from mMedicineData, so this only refreshes
        // and syncs.
        mAdapter.notifyDataSetChanged();
        upUi();
        syncMedicine();
    }

    @Override
    public void alarmItemOnClick(int position, K6_SendMedicineInfoStruct medicine, Boolean isOpen) {
        Intent intent = new Intent(this, MedicineConfigActivity.class);
        intent.putExtra(FLAG_EDIT, true);
        intent.putExtra(FLAG_ITEM, medicine);
        intent.putExtra(FLAG_POSITION, position);
        startActivityForResult(intent, MEDICINE_EDIT_REQUEST);
    }

    @Override
    public void alarmItemOnSwithButonChanged(List<K6_SendMedicineInfoStruct> list) {
        // The switch listener has already changed the item inside mMedicineData, so syncing the
        // shared list is enough; the argument is not read.
        syncMedicine();
    }

    /** One row a reminder: name, start date, on/off switch; delete removes it. */
    private class MedicineAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mMedicineData.size();
        }

        @Override
        public K6_SendMedicineInfoStruct getItem(int position) {
            return mMedicineData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView != null ? convertView
                    : LayoutInflater.from(MedicineSettingActivity.this).inflate(R.layout.item_medicine_setting, parent, false);
            K6_SendMedicineInfoStruct item = getItem(position);
            ((TextView) view.findViewById(R.id.tv_alarm_name)).setText(item.getMedicineName());
            ((TextView) view.findViewById(R.id.tv_alarm_time)).setText(item.getStartTime());
            Switch onOff = view.findViewById(R.id.sw_alarm_acvited);
            // The listener is cleared before setChecked so that binding a recycled row to its
            // stored state does not fire the previous row's listener and start a sync.
            onOff.setOnCheckedChangeListener(null);
            onOff.setChecked(item.getEnable() == 1);
            onOff.setOnCheckedChangeListener((CompoundButton b, boolean isChecked) -> {
                // Enable is stored as a byte, 1 on and 0 off, matching the == 1 check used when
                // binding.
                item.setEnable((byte) (isChecked ? 1 : 0));
                alarmItemOnSwithButonChanged(mMedicineData);
            });
            view.findViewById(R.id.ll_content).setOnClickListener(v -> alarmItemOnClick(position, item, item.getEnable() == 1));
            view.findViewById(R.id.btn_delete).setOnClickListener(v -> {
                // position is the one this view was bound with; the notifyDataSetChanged that
                // follows rebinds the rows, so later rows move down one position.
                mMedicineData.remove(position);
                alarmItemDeleteOnClick();
            });
            return view;
        }
    }
}
