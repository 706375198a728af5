/*
 * Edits one medicine reminder held in a K6_SendMedicineInfoStruct and hands it back to the calling
 * screen as the activity result. onCreate fills the pick lists, binds the views, then either
 * builds a new record with today's date and four unset time slots or loads the record passed in
 * the intent, and shows its start date, times, interval, name and remark. Each picker or input
 * dialog writes its confirmed value both into the shared item field and into the matching label.
 * Saving returns the item with the edit flag and position, adding FLAG_CHANGE 1 when editing;
 * deleting returns FLAG_CHANGE 2 with the position and no item.
 */
package com.daltatix.view.activity.device.medicine;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_TEMPERATURE_SETTING;
import ce.com.cenewbluesdk.entity.k6.K6_SendMedicineInfoStruct;

import com.gyf.barlibrary.ImmersionBar;
import com.ralravik.activity.history_gps.PlanPickerView;
import com.ralravik.baseActivity.BaseTitleBlueActivity;
import com.ralravik.view.MedicineTimeView;
import com.daltatix.dialog.CustomDialog;
import com.daltatix.dialog.DialogBuilder;
import com.daltatix.dialog.InputDialog;
import com.daltatix.utils.DateUtils;
import com.daltatix.vfit.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MedicineConfigActivity extends BaseTitleBlueActivity implements DatePickerDialog.OnDateSetListener {

    /**
     * Read from the FLAG_EDIT extra; false means a new record is built in onCreate and the delete
     * button is hidden.
     */
    private boolean isEdit = false;
    /**
     * List position taken from the intent, -1 when the extra is absent; it is sent back unchanged
     * on both save and delete.
     */
    private int position=-1;
    private static final String FLAG_EDIT = "FLAG_EDIT";
    private static final String FLAG_ITEM = "ITEM";
    private static final String FLAG_POSITION = "POSITION";
    /**
     * Result key whose value tells the caller what happened: 1 for a saved edit, 2 for a delete;
     * it is not set when a new record is saved.
     */
    private static final String FLAG_CHANGE = "CHANGE";
    /**
     * The one record every dialog and delete button writes into; it is the object put into the
     * result on save.
     */
    private K6_SendMedicineInfoStruct item;
    private TextView tvDelete;
    private TextView tvStartDate;
    private MedicineTimeView btnTimeOne;
    private MedicineTimeView btnTimeTwo;
    private MedicineTimeView btnTimeThree;
    private MedicineTimeView btnTimeFour;
    private DatePickerDialog datePickerDialog;
    /**
     * Start indexes for the hour and minute pickers; they are loaded from the tapped slot's bytes
     * just before selectTime opens, and hour and minute values equal their list indexes.
     */
    int hourPosition;
    int minPosition;
    /**
     * Index into dataInterval: 0 is the every-day entry, 1 to 31 are day counts, so it must stay
     * within 0..31.
     */
    int intervalPosition;

    private List<String> dataHour;
    private String[] dataInterval;
    private List<String> dataMin;
    private LayoutInflater inflater;
    private String medicineName = "";
    private String medicineRemark = "";
    private TextView tvMedicineName;
    private TextView tvMedicineInterval;
    private TextView tvMedicineRemark;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the views and extras are handled, because onCreate indexes dataInterval
        // further down.
        initList();
        setContentView(R.layout.activity_medicine_config);
        initView();
        setTitle(getString(R.string.CE_Edit));
        isEdit = getIntent().getBooleanExtra(FLAG_EDIT, false);
        position = getIntent().getIntExtra(FLAG_POSITION, -1);
        if (!isEdit) {
            String date = DateUtils.getCurrentDate("yyyy-MM-dd");
            // A slot of {0xFF, 0x00} marks an unset time; bytesToIntLittle reads it as 0xFF |
            // (0x00 << 8) = 255 and the slot is shown as "--".
            byte[] timedef = new byte[] {(byte) 0xFF,(byte) 0x00};
            //time_first 默认位 (byte) 0xFF,(byte) 0x00 ！！！！
            item = new K6_SendMedicineInfoStruct(date,timedef,timedef,timedef,timedef,
                    0,1,"","");
            tvStartDate.setText(date);
            // A record that does not exist yet cannot be deleted, so the delete action is hidden.
            tvDelete.setVisibility(View.INVISIBLE);
        } else {
            item = (K6_SendMedicineInfoStruct) getIntent().getSerializableExtra(FLAG_ITEM);
            Log.e("MedicineConfigActivity", item.toString());
            Log.e("MedicineConfigActivity", "药名"+item.getMedicineName());
            medicineName = item.getMedicineName();
            tvStartDate.setText(item.getStartTime());
            // Each of the four slots is shown as "--" when it holds the unset marker, otherwise as
            // "HH:mm" from its two bytes.
            if (bytesToIntLittle(item.getByteTimeOne(), 0, 2) == true) {
                btnTimeOne.setTimeTextListener("--");
            } else {
                Log.d("MedicineConfigActivity","服务时间数据"+medicineTime(item.getByteTimeOne()));
                btnTimeOne.setTimeTextListener(medicineTime(item.getByteTimeOne()));
            }
            if (bytesToIntLittle(item.getByteTimeTwo(), 0, 2) == true) {
                btnTimeTwo.setTimeTextListener("--");
            } else {
                btnTimeTwo.setTimeTextListener(medicineTime(item.getByteTimeTwo()));
            }
            if (bytesToIntLittle(item.getByteTimeThree(), 0, 2) == true) {
                btnTimeThree.setTimeTextListener("--");
            } else {
                btnTimeThree.setTimeTextListener(medicineTime(item.getByteTimeThree()));
            }
            if (bytesToIntLittle(item.getByteTimeFour(), 0, 2) == true) {
                btnTimeFour.setTimeTextListener("--");
            } else {
                btnTimeFour.setTimeTextListener(medicineTime(item.getByteTimeFour()));
            }

            medicineRemark = item.getRemark();
            tvDelete.setVisibility(View.VISIBLE);
        }
        tvMedicineName.setText(medicineName);
        intervalPosition = item.getInterval();
        // Uses the stored interval directly as an array index; an interval of 7 gives
        // dataInterval[7] = "7" followed by the day suffix.
        tvMedicineInterval.setText(dataInterval[intervalPosition]+getString(R.string.CE_DayRecord));
        tvMedicineRemark.setText(medicineRemark);
        // Built once and reused; the start-date click moves it to the item's current date before
        // each show.
        datePickerDialog = new DatePickerDialog(this, R.style.MyDatePickerDialogTheme);
        datePickerDialog.setOnDateSetListener(this);
    }

    private void initView() {
        inflater = LayoutInflater.from(this);
        // These clicks are routed to onClick below, where a switch on the view id picks the
        // action.
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_save).setOnClickListener(this);
        findViewById(R.id.ll_medicine_name).setOnClickListener(this);
        findViewById(R.id.ll_start_date).setOnClickListener(this);
        findViewById(R.id.ll_medicine_remark).setOnClickListener(this);
        tvStartDate = (TextView) findViewById(R.id.tv_start_date);

        btnTimeOne = (MedicineTimeView) findViewById(R.id.btn_time_one);
        btnTimeOne.setTimeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Seeds the pickers with the slot's stored hour and minute so the dialog opens on
                // the current time; for example, bytes {8, 30} open at "08" and "30".
                hourPosition = item.getByteTimeOne()[0];
                minPosition = item.getByteTimeOne()[1];
                selectTime(getString(R.string.medication_reminder_time_one),1);
            }
        });

        btnTimeOne.setDeleteListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing a slot writes back the same unset marker used for new records, so
                // bytesToIntLittle reports it as unset when the record is loaded again.
                btnTimeOne.setTimeTextListener("--");
                item.setByteTimeOne(new byte[] {(byte) 0xFF,(byte) 0x00});
            }
        });
        btnTimeTwo = (MedicineTimeView) findViewById(R.id.btn_time_two);
        btnTimeTwo.setTimeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hourPosition = item.getByteTimeTwo()[0];
                minPosition = item.getByteTimeTwo()[1];
                selectTime(getString(R.string.medication_reminder_time_two),2);
            }
        });
        btnTimeTwo.setDeleteListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnTimeTwo.setTimeTextListener("--");
                item.setByteTimeTwo(new byte[] {(byte) 0xFF,(byte) 0x00});
            }
        });
        btnTimeThree = (MedicineTimeView) findViewById(R.id.btn_time_three);
        btnTimeThree.setTimeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hourPosition = item.getByteTimeThree()[0];
                minPosition = item.getByteTimeThree()[1];
                selectTime(getString(R.string.medication_reminder_time_three),3);
            }
        });
        btnTimeThree.setDeleteListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnTimeThree.setTimeTextListener("--");
                item.setByteTimeThree(new byte[] {(byte) 0xFF,(byte) 0x00});
            }
        });
        btnTimeFour = (MedicineTimeView) findViewById(R.id.btn_time_four);
        btnTimeFour.setTimeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hourPosition = item.getByteTimeFour()[0];
                minPosition = item.getByteTimeFour()[1];
                selectTime(getString(R.string.medication_reminder_time_four),4);
            }
        });
        btnTimeFour.setDeleteListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnTimeFour.setTimeTextListener("--");
                item.setByteTimeFour(new byte[] {(byte) 0xFF,(byte) 0x00});
            }
        });
        findViewById(R.id.ll_medicine_interval).setOnClickListener(this);
        tvMedicineName = (TextView) findViewById(R.id.tv_medicine_name);
        tvMedicineInterval = (TextView) findViewById(R.id.tv_medicine_interval);
        tvMedicineRemark = (TextView) findViewById(R.id.tv_medicine_remark);
        tvDelete = (TextView) findViewById(R.id.tv_delete);
        tvDelete.setOnClickListener(this);
    }

    private void initList() {
        dataHour = new ArrayList<>();
        // Entries "00" to "23"; because each string's index equals its number, a stored hour byte
        // can be used as a picker index and indexOf maps a choice back to it.
        for (int i = 0; i < 24; i++) {
            dataHour.add(String.format("%02d", i));
        }

        dataMin = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            dataMin.add(String.format("%02d", i));
        }
        // 32 entries: index 0 holds the localized every-day text, indexes 1 to 31 hold "1" to
        // "31", so a day count and its index match.
        dataInterval = new String[32];
        dataInterval[0] = getString(R.string.every_day);
        for (int i = 1;i<32;i++) {
            dataInterval[i] = String.valueOf(i);
        }
    }

    /**
     * Asks for delete confirmation; only the right button produces a result, and the left one just
     * closes the dialog.
     */
    private void showDisConnectDialog() {
        final CustomDialog dialog = new CustomDialog(this);
        dialog.setText(getString(R.string.medication_remove), getString(R.string.medication_remove_info),
                getString(R.string.CE_Cancel), getString(R.string.Comment_sure));
        dialog.setOnLeftBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnRightBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Value 2 marks a delete; the caller gets the position but no item.
                intent.putExtra(FLAG_CHANGE,2);
                intent.putExtra(FLAG_POSITION, position);
                intent.putExtra(FLAG_EDIT, isEdit);
                setResult(Activity.RESULT_OK,intent);
                // The activity is finished before the dialog is dismissed, so the result is set
                // before either happens.
                finish();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_start_date:
                // The start time is stored as "yyyy-MM-dd" and split into year, month and day for
                // the picker.
                String indexDate = item.getStartTime();
                Log.d("","开始时间" + indexDate +
                        "年"+DateUtils.getYear(indexDate,"yyyy-MM-dd") +
                        "月"+DateUtils.getMonth(indexDate,"yyyy-MM-dd") +
                        "日"+DateUtils.getDay(indexDate, "yyyy-MM-dd"));
                datePickerDialog.updateDate(DateUtils.getYear(indexDate,"yyyy-MM-dd"),
                        DateUtils.getMonth(indexDate,"yyyy-MM-dd")-1,
                        DateUtils.getDay(indexDate, "yyyy-MM-dd"));
                datePickerDialog.show();
                break;
            case R.id.tv_save:
                // The result intent carries the record, the edit flag and the position; on a blank
                // name nothing is returned and the screen stays open.
                Intent intent = new Intent(this, MedicineSettingActivity.class);
                intent.putExtra(FLAG_ITEM, item);
                intent.putExtra(FLAG_EDIT, isEdit);
                intent.putExtra(FLAG_POSITION, position);
                if (isEdit) {
                    intent.putExtra(FLAG_CHANGE, 1);
                } else {
                    // New records are switched on before the name check, so this flag is already
                    // set on item even when the save stops for a missing name.
                    item.setEnable((byte) 0x01);
                }
                // A name is required; the toast is shown and the method returns before setResult
                // and finish.
                if (TextUtils.isEmpty(item.getMedicineName())) {
                    Toast.makeText(this, getString(R.string.drug_name_erro), Toast.LENGTH_LONG).show();
                    return;
                }
                setResult(Activity.RESULT_OK ,intent);
                finish();
                break;
            case R.id.tv_delete:
                showDisConnectDialog();
                break;
            case R.id.ll_medicine_name:
                // Type 1 edits the name; any other type, here 2, edits the remark.
                showDialog(getString(R.string.medication_reminder_name),getString(R.string.medication_reminder_name_input),1);
                break;
            case R.id.ll_medicine_interval:
                selectInterval();
                break;
            case R.id.ll_medicine_remark:
                showDialog(getString(R.string.medication_reminder_remark),getString(R.string.medication_reminder_remark_input),2);
                break;
            default:
                break;
        }
    }

    /**
     * 显示输入框
     */
    private void showDialog(String title,String inputTip,int type) {
        // Pre-fills the input with the current name or remark; the confirm button copies the text
        // into the label, the field and item together so all three stay equal.
        final InputDialog dialog = new InputDialog(this);
        dialog.setText(title, inputTip,
                getString(R.string.CE_Cancel), getString(R.string.Comment_sure));
        if (type == 1) {
            dialog.setName(medicineName);
            // Writes the current value back into item before the dialog opens, so item matches the
            // field even if the dialog is cancelled.
            item.setMedicineName(medicineName);
        } else {
            dialog.setName(medicineRemark);
            item.setRemark(medicineRemark);
        }
        dialog.setInputTypeNumber(1, 40);
        dialog.setOnLeftBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnRightBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("MedicineConfigActivity", "name: " + dialog.getName());
                if (type == 1) {
                    tvMedicineName.setText(dialog.getName());
                    medicineName = dialog.getName();
                    item.setMedicineName(medicineName);
                } else {
                    tvMedicineRemark.setText(dialog.getName());
                    medicineRemark = dialog.getName();
                    item.setRemark(medicineRemark);
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(R.id.rootLayout)
                .init();
    }

    /**
     * Shows an hour picker and a minute picker opened at hourPosition and minPosition; confirming
     * stores the choice in the slot chosen by timeType.
     */
    private void selectTime(String timeNumber, final int timeType) {
        View contentView = inflater.inflate(R.layout.dialog_select_two2, null);
        TextView tvTop = (TextView) contentView.findViewById(R.id.tv_top);
        tvTop.setText(timeNumber);
        final PlanPickerView selectViewLeft = (PlanPickerView) contentView.findViewById(R.id.npv_select_left);
        selectViewLeft.setShowCount(5);
        selectViewLeft.setDisplayedValuesAndPickedIndex(dataHour.toArray(new String[dataHour.size()]), hourPosition, true);
        selectViewLeft.setNormalTextColor(getResources().getColor(R.color.gray_font));
        selectViewLeft.setSelectedTextColor(getResources().getColor(R.color.green_font));

        final PlanPickerView selectViewRight = (PlanPickerView) contentView.findViewById(R.id.npv_select_right);
        selectViewRight.setShowCount(5);
        selectViewRight.setDisplayedValuesAndPickedIndex(dataMin.toArray(new String[dataMin.size()]), minPosition, true);
        selectViewRight.setNormalTextColor(getResources().getColor(R.color.gray_font));
        selectViewRight.setSelectedTextColor(getResources().getColor(R.color.green_font));

        final DialogBuilder dialogBuilder = new DialogBuilder(this);
        dialogBuilder.setShowNum(2).setContentView(contentView).setTip(getString(R.string.medication_reminder_time_hint))
                .setLeftText(getResources().getString(R.string.CE_Cancel)).setRightText(getString(R.string.Comment_sure)).addLeftClick(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        }).addRightClick(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                String hour = selectViewLeft.getContentByCurrValue();
                String min = selectViewRight.getContentByCurrValue();
                // Turns the two picked strings into the slot's byte pair; "08" and "30" become {8,
                // 30} and the label shows "08:30". Hours 0 to 23 never form the unset marker 255.
                byte[] bytesTime = new byte[] { (byte)(Integer.parseInt(hour)&0x000000ff),
                        (byte)(Integer.parseInt(min)&0x000000ff)};
                // timeType 1 to 3 pick the first three slots; any other value falls through to
                // slot four.
                if (timeType == 1) {
                    btnTimeOne.setTimeTextListener(hour + ":" + min);
                    item.setByteTimeOne(bytesTime);
                } else if (timeType == 2) {
                    btnTimeTwo.setTimeTextListener(hour + ":" + min);
                    item.setByteTimeTwo(bytesTime);
                } else if (timeType == 3) {
                    btnTimeThree.setTimeTextListener(hour + ":" + min);
                    item.setByteTimeThree(bytesTime);
                } else {
                    btnTimeFour.setTimeTextListener(hour + ":" + min);
                    item.setByteTimeFour(bytesTime);
                }
                // Keeps the picker start indexes on the value just chosen.
                refreshSleepDialog(hour,min);
                dialogInterface.dismiss();
            }
        }).create().show();
    }

    private void refreshSleepDialog(String hour,String min) {
        // indexOf returns the index of the exact string, which equals its number because the lists
        // run in order; it returns -1 for a string not in the list.
        hourPosition = dataHour.indexOf(hour);
        minPosition = dataMin.indexOf(min);
    }

    public void selectInterval() {
        View view1 = LayoutInflater.from(this).inflate(R.layout.dialog_select_single, null);
        TextView tvTop1 = (TextView) view1.findViewById(R.id.tv_top);
        tvTop1.setText("");
        TextView tvRight = (TextView) view1.findViewById(R.id.tv_right);
        tvRight.setText(getString(R.string.CE_DayRecord));
        PlanPickerView npvSelect = (PlanPickerView) view1.findViewById(R.id.npv_select_single);
        final PlanPickerView npv = npvSelect;
        npv.setShowCount(5);
        String[] intervalNumber = K6_DATA_TYPE_TEMPERATURE_SETTING.INTERVAL_ARR;
        // Opens on the current interval; the choice is applied only when the right button is
        // pressed.
        npv.setDisplayedValuesAndPickedIndex(dataInterval, intervalPosition, true);
        npv.setNormalTextColor(getResources().getColor(R.color.gray_font));
        npv.setSelectedTextColor(getResources().getColor(R.color.green_font));

        DialogBuilder dialogBuilder1 = new DialogBuilder(this);
        dialogBuilder1.setShowNum(2).setContentView(view1).setTip(getString(R.string.interval_time))
                .setLeftText(getResources().getString(R.string.CE_Cancel)).setRightText(getString(R.string.Comment_sure))
                .addLeftClick((di,i) -> di.dismiss())
                .addRightClick(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        String interval = npv.getContentByCurrValue();
                        // The every-day entry has no number, so it is matched by its label text
                        // and mapped to 0; any other entry is parsed, for example "7" becomes 7.
                        if (interval.equals(getString(R.string.every_day))) {
                            tvMedicineInterval.setText(getString(R.string.CE_EveryDay));
                            intervalPosition = 0;
                        } else {
                            tvMedicineInterval.setText(interval+getString(R.string.CE_DayRecord));
                            intervalPosition = Integer.parseInt(interval);
                        }
                        // Values 0 to 31 fit in one byte, so the mask does not change them.
                        item.setInterval((byte)(intervalPosition&0x000000ff));
                        dialogInterface.dismiss();
                    }
                }).create().show();
    }
    /**
     * 服务时间
     */
    private String medicineTime(byte[] bytes) {
        // Formats each byte as a two-digit decimal, so {8, 5} becomes "08:05".
        String hexH = String.format("%02d", bytes[0]);
        String hexL = String.format("%02d", bytes[1]);
        return hexH + ":" + hexL;
    }

    /**
     * Reads the bytes as a little-endian int and tells whether it is 255,
     * which marks an unset time.
     */
    public static boolean bytesToIntLittle(byte[] src, int srcPos, int length) {
        int value=0;
        byte[] dst = new byte[length];
        System.arraycopy(src, srcPos, dst, 0, length);
        for(int i=0;i<length;i++){
            // Each byte is masked to 0..255 before shifting by 8 per position, so a byte of 0xFF
            // adds 255 rather than -1; {0xFF, 0x00} gives 255, while {0x00, 0xFF} gives 65280 and
            // does not count as unset.
            value = value | (((int)dst[i] & 0xff)<<(8*i));
        }
        if (value == 255) {
            return true;
        }
        return false;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        datePickerDialog.onDateChanged(view, year, month, day);
        // month is zero-based, so it is shifted back. The parts are zero-padded: month 2, day
        // 5 gives "-03-05", the same form that getCurrentDate("yyyy-MM-dd") produced.
        String d = String.format(Locale.ENGLISH, "%d-%02d-%02d", year, month + 1, day);
        // Storing the new date here makes the next start-date click open the picker on it.
        item.setStartTime(d);
        tvStartDate.setText(d);
    }
}
