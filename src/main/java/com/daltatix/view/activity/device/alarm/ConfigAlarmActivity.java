/*
 * Screen for creating or editing a single alarm. It fills hour and minute pickers, lets the user
 * change the name and the weekday repeat mask through dialogs, and hands the outcome back to its
 * caller with setResult. onCreate reads FLAG_EDIT and POSITION from the launching intent: a new
 * alarm gets a default struct built from the current time, and an edit unpacks the passed struct.
 * The fields hour, min, repeat and name hold the working copy. Save copies them into item and
 * returns it, while delete returns only CHANGE 2 and the position.
 */
package com.daltatix.view.activity.device.alarm;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import ce.com.cenewbluesdk.entity.k6.K6_SendAlarmInfoStruct;
import ce.com.cenewbluesdk.uitl.ByteUtil;

import com.gyf.barlibrary.ImmersionBar;
import com.ralravik.activity.history_gps.PlanPickerView;
import com.ralravik.baseActivity.BaseTitleBlueActivity;
import com.ralravik.util.L;
import com.daltatix.dialog.CustomDialog;
import com.daltatix.dialog.InputDialog;
import com.daltatix.dialog.RemindRepeatDialog;
import com.daltatix.dialog.RepeatMODEDialog;
import com.daltatix.vfit.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 添加或编辑闹钟
 */

public class ConfigAlarmActivity extends BaseTitleBlueActivity {


    /**
     * Intent extra keys shared with the caller. The save path uses the literal "ITEM", which
     * equals FLAG_ITEM.
     */
    private static final String FLAG_ITEM = "ITEM";
    private static final String FLAG_EDIT = "FLAG_EDIT";
    private static final String FLAG_POSITION = "POSITION";
    private static final String FLAG_CHANGE = "CHANGE";


    private PlanPickerView mHour;
    private PlanPickerView mMin;
    private List<String> dataHour;
    private List<String> dataMin;
    private int hour;
    private int min;
    private boolean isEdit = false;
    private boolean isDelete = false;
    private K6_SendAlarmInfoStruct item;
    /**
     * Stays -1 when the launching intent carries no position, as for a new alarm.
     */
    private int position = -1;
    private TextView tvRemindName;
    private TextView tvRemindRepeat;
    /**
     * Weekday mask stored in the alarm. byteToWeekString shows 127 as no repeat.
     */
    private byte repeat = 0;
    // MODE 0.不重复，1.工作日，2.每天，3.自定义
    private int MODE = -1;
    private String name = "";

    /**
     * 一周各天的名称，days[7] 为空
     */
    public final String[] days = new String[8];

    private void initDay() {
        days[0] = getString(R.string.CE_Sunday_repeat);
        days[1] = getString(R.string.CE_Monday_repeat);
        days[2] = getString(R.string.CE_Tuesday_repeat);
        days[3] = getString(R.string.CE_Wednesday_repeat);
        days[4] = getString(R.string.CE_Thursday_repeat);
        days[5] = getString(R.string.CE_Friday_repeat);
        days[6] = getString(R.string.CE_Saturday_repeat);
        days[7] = "";
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The picker labels must exist before initHourAndMin. initView and initDay must run before
        // repeat and name are shown further down.
        initList();

        setContentView(R.layout.activity_config_alarm2);

        initView();
        initDay();
        setTitle(getString(R.string.CE_Edit));

        isEdit = getIntent().getBooleanExtra(FLAG_EDIT, false);
        position = getIntent().getIntExtra(FLAG_POSITION, -1);

        if (!isEdit) {
            // A new alarm starts at the current time with repeat 127 and the default name, and the
            // delete button is hidden because there is nothing to remove yet.
            Calendar c = Calendar.getInstance();
            hour = c.get(Calendar.HOUR_OF_DAY);
            min = c.get(Calendar.MINUTE);
            item = new K6_SendAlarmInfoStruct((byte) 127,  (byte)0,  (byte)0, (byte) 0, getString(R.string.CE_Alarm));
            repeat = 127;
            MODE = 0;
            name = getString(R.string.CE_Alarm);
            findViewById(R.id.tv_delete).setVisibility(View.GONE);

        } else {
            // Edit mode needs the struct passed under ITEM; repeat, name, hour and min are all
            // read from it.
            item = (K6_SendAlarmInfoStruct) getIntent().getSerializableExtra(FLAG_ITEM);
            L.e("YAN_ALARM_EDIT", item.toString());
            repeat = item.getWeek_repeat();

            // 名称以 0 结尾时截掉后面的填充
            name = new String(item.getName());
            // For example, the bytes of "Wake" followed by zero bytes decode to "Wake" plus NUL
            // characters, which are cut back to "Wake".
            if (name.indexOf(0) != -1) {
                name = name.substring(0, name.indexOf(0));
            }

            L.e("YAN_ALARM_EDIT222", byteToWeekString(repeat) == null ? "" : byteToWeekString(repeat));
            min = item.getMin();
            hour = item.getHour();
        }


        tvRemindRepeat.setText(byteToWeekString(repeat));
        tvRemindName.setText(name);

        initHourAndMin();
    }


    /**
     * 初始化时间
     */
    private void initHourAndMin() {
        // The picker index equals the value because dataHour and dataMin hold 00 to 23 and 00 to
        // 59 in order, so hour 7 selects "07".
        mHour.setDisplayedValuesAndPickedIndex(dataHour.toArray(new String[dataHour.size()]), hour, true);
        mHour.setShowCount(5);
        mHour.setNormalTextColor(getResources().getColor(R.color.gray_font));
        mHour.setSelectedTextColor(getResources().getColor(R.color.green_font));
        mMin.setDisplayedValuesAndPickedIndex(dataMin.toArray(new String[dataMin.size()]), min, true);
        mMin.setShowCount(5);
        mMin.setNormalTextColor(getResources().getColor(R.color.gray_font));
        mMin.setSelectedTextColor(getResources().getColor(R.color.green_font));
    }

    private void initView() {
        mHour = findViewById(R.id.npv_select_left);
        mMin = findViewById(R.id.npv_select_right);

        findViewById(R.id.btn_give_up).setOnClickListener(this);
        findViewById(R.id.btn_save).setOnClickListener(this);
        findViewById(R.id.ll_remind_name).setOnClickListener(this);
        findViewById(R.id.ll_remind_repeat).setOnClickListener(this);
        tvRemindName = findViewById(R.id.tv_remind_name);
        tvRemindRepeat = findViewById(R.id.tv_remind_repeat);
        findViewById(R.id.tv_delete).setOnClickListener(this);
    }

    private void initList() {
        dataHour = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            // Two-digit labels that save parses back with Integer.parseInt, so "05" becomes 5.
            dataHour.add(String.format("%02d", i));
        }

        dataMin = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            dataMin.add(String.format("%02d", i));
        }
    }


    /**
     * 显示删除闹钟的dialog
     */
    private void showDisConnectDialog() {
        final CustomDialog dialog = new CustomDialog(this);
        dialog.setText(getString(R.string.CE_RemoveAlarm), getString(R.string.CE_RemoveAlarmInfo), getString(R.string.CE_Cancel), getString(R.string.Comment_sure));
        dialog.setOnLeftBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnRightBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion is returned with no struct attached, so the caller has only the
                // position to find the alarm.
                Intent i = new Intent();    // 用来告知主页面删除
                i.putExtra(FLAG_CHANGE, 2);
                i.putExtra(FLAG_POSITION, position);
                i.putExtra(FLAG_EDIT, isEdit);
                setResult(RESULT_OK, i);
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
            case R.id.btn_give_up:
                showGiveUpDialog();
                break;

            case R.id.ll_remind_name:
                showRemindNameDialog();
                break;
            case R.id.ll_remind_repeat:
                showRemindRepeatDialog();
                break;
            case R.id.tv_delete:
                showDisConnectDialog();
                break;

            case R.id.btn_save:

                // The pickers are read only here, so hour and min change only when the user saves.
                hour = Integer.parseInt(mHour.getContentByCurrValue());
                min = Integer.parseInt(mMin.getContentByCurrValue());

                Intent intent = new Intent(this, AlarmSettingActivity.class);
                item.setHour((byte) hour);
                item.setMin((byte) min);
                item.setWeek_repeat(repeat);
                // 名称固定为 20 字节，超出部分截断
                byte[] bNameArray=name.getBytes();
                byte[] mNameArray =new byte[20];
                if (bNameArray.length>20) {
                    int cut = 20;
                    // Backs up from index 20 past bytes of the form 10xxxxxx so a multi-byte UTF-8
                    // character is never split. If bytes 18 to 20 form one three-byte character,
                    // cut stops at 18 and 18 bytes are copied.
                    while (cut > 0 && (bNameArray[cut] & 0xC0) == 0x80) {
                        cut--;
                    }
                    System.arraycopy(bNameArray,0,mNameArray,0,cut);
                } else {
                    System.arraycopy(bNameArray,0,mNameArray,0,bNameArray.length);
                }
                // trim drops the zero bytes left after the copied name, because String.trim
                // removes characters up to U+0020, including NUL.
                item.setName(new String(mNameArray).trim());
                intent.putExtra("ITEM", item);
                intent.putExtra(FLAG_EDIT, isEdit);
                intent.putExtra(FLAG_POSITION, position);
                // Edits are marked with CHANGE 1. A new alarm gets no CHANGE extra and has its
                // switch state set to 1.
                if (isEdit) {
                    intent.putExtra(FLAG_CHANGE, 1);
                } else {
                    item.setSwitchState((byte)1);
                }
                setResult(RESULT_OK, intent);
                finish();
                break;
            default:
                break;

        }
    }

    private void showRemindNameDialog() {
        final InputDialog dialog = new InputDialog(this);
        dialog.setName(name);
        dialog.setInputTypeNumber(1, 9);
        dialog.setOnLeftBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnRightBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("qob", "name: " + name + "  len " + (name.length() + dialog.getName()));
                tvRemindName.setText(dialog.getName());
                // name changes only on confirm, so cancelling keeps the earlier name.
                name = dialog.getName();
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    private void showRepeatMODEDialog() {
        final RepeatMODEDialog dialog = new RepeatMODEDialog(this);
        dialog.setMODE(MODE);
        dialog.setOnLeftBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnRightBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Modes 0 to 2 change only the label. repeat itself changes only through the day
                // dialog opened for mode 3.
                MODE = dialog.getMODE();
                switch (MODE) {
                    case 0:
                        tvRemindRepeat.setText(getString(R.string.CE_NoRepeat));

                        break;
                    case 1:
                        tvRemindRepeat.setText(getString(R.string.CE_WorkingDay));

                        break;
                    case 2:
                        tvRemindRepeat.setText(getString(R.string.CE_EveryDay));
                        break;
                    case 3:
                        showRemindRepeatDialog();
                        break;
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void showRemindRepeatDialog() {
        final RemindRepeatDialog dialog = new RemindRepeatDialog(this, false);
        dialog.setRepeat(repeat);
        dialog.setOnLeftBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnRightBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                repeat = dialog.getRepeat();
                L.e("YAN_ALARM_REPEAT:", "" + (repeat & 0xff));
                // A mask with only the high bit set (128) becomes 127, which the label shows as no
                // repeat.
                if ((repeat & 0xff) == 128) {
                    repeat = 127;
                }
                tvRemindRepeat.setText(byteToWeekString(repeat));
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void showGiveUpDialog() {
        final CustomDialog dialog = new CustomDialog(this);
        dialog.setText(getString(R.string.CE_Discard_changes), getString(R.string.CE_Discard_info), getString(R.string.CE_Cancel), getString(R.string.Comment_sure));
        dialog.setOnLeftBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnRightBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        dialog.show();
    }

    public  String byteToWeekString(byte b) {
        // 127 and 255 are caught before the bit loop, so those masks show a single phrase instead
        // of a list of days.
        if ((ByteUtil.byteToInt(new byte[]{b})) == 127) {
            return getString(R.string.CE_NoRepeat);
        }
        if ((ByteUtil.byteToInt(b)) == 255) {
            return getString(R.string.CE_EveryDay);
        }
        // 低 7 位依次表示周日到周六
        StringBuilder sb = new StringBuilder();
        // For example, b = 0x05 sets bits 0 and 2, giving days[0] and days[2], each followed by a
        // space.
        for (int i = 0; i < 7; i++) {
            if (((b >> i) & 0x1) == 1) {
                sb.append(days[i]);
                sb.append(" ");
            }
        }
        return sb.toString();
    }

    @Override
    public void initImmersionBar() {
        // Sets up the ImmersionBar library's status bar handling, using rootLayout as the title
        // bar view.
        ImmersionBar.with(this).titleBar(R.id.rootLayout).init();
    }
}
