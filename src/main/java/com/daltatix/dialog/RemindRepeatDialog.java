/*
 * Lets the user choose the weekdays a reminder repeats on, kept as a bit mask in one byte. Bits 0
 * to 6 stand for Sunday through Saturday, and bit 7 is set after every toggle. setRepeat loads a
 * mask, registers this dialog on the seven check boxes and ticks them. onCheckedChanged then
 * updates the mask one bit per change. In sedentary mode the dialog records checked boxes in a
 * list and refuses an uncheck while the list holds one entry or fewer.
 */
package com.daltatix.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.ralravik.util.L;
import com.daltatix.vfit.R;

import java.util.ArrayList;
import java.util.List;

public class RemindRepeatDialog extends Dialog implements CompoundButton.OnCheckedChangeListener {
    private TextView tvTitle, tvLeftBtn, tvRightBtn;
    /**
     * rep is not assigned in initView; the loops in setRepeat use only indexes 0 to 6.
     */
    private CheckBox sun, mon, tue, wed, thu, fri, sat, rep;
    /**
     * Bit i, for i from 0 to 6, marks a day with Sunday first; bit 7 (0x80) is forced on after
     * each toggle.
     */
    private byte repeat = 0;
    private int position;
    private boolean isSedentary;

    public RemindRepeatDialog(Context context, boolean isSedentary) {
        super(context);
        this.isSedentary = isSedentary;
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.layout_remind_repeat, null);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        initView(mView);
        setContentView(mView);
    }

    private void initView(View mView) {
        tvTitle = mView.findViewById(R.id.tv_title);
        tvLeftBtn = mView.findViewById(R.id.tv_left_btn);
        tvRightBtn = mView.findViewById(R.id.tv_right_btn);
        sun = mView.findViewById(R.id.cb_sunday);
        mon = mView.findViewById(R.id.cb_monday);
        tue = mView.findViewById(R.id.cb_tuesday);
        wed = mView.findViewById(R.id.cb_wednesday);
        thu = mView.findViewById(R.id.cb_thursday);
        fri = mView.findViewById(R.id.cb_friday);
        sat = mView.findViewById(R.id.cb_saturday);
    }

    public void setText(String title, String left, String right) {
        tvTitle.setText(title);
        tvLeftBtn.setText(left);
        tvRightBtn.setText(right);
    }

    public void setOnLeftBtnListener(View.OnClickListener listener) {
        tvLeftBtn.setOnClickListener(listener);
    }

    public void setOnRightBtnListener(View.OnClickListener listener) {
        tvRightBtn.setOnClickListener(listener);
    }

    public byte getRepeat() {
        return repeat;
    }

    /**
     * A mask of 127 (all seven day bits) or 128 (only bit 7) takes the special branch. Any other
     * mask ticks box i exactly when bit i is set, so 0x85 ticks Sunday and Tuesday.
     */
    public void setRepeat(byte repeat) {
        this.repeat = repeat;
        View[] vs = {sun, mon, tue, wed, thu, fri, sat, rep};
        // & 0xff turns the signed byte into 0 to 255, so 0x80, which is -128 as a byte, compares
        // equal to 128.
        if ((repeat & 0xff) == 127 || (repeat & 0xff) == 128) {
            // In sedentary mode the mask resets to 0x80 and Monday to Friday (indexes 1 to 5) are
            // ticked. Otherwise every box is cleared.
            if (isSedentary) {
                this.repeat = (byte) 0x80;
            }
            // The listener is registered before setChecked, so each box that really changes state
            // runs onCheckedChanged, and those calls also rewrite the mask.
            for (int i = 0; i < 7; i++) {
                ((CheckBox) vs[i]).setOnCheckedChangeListener(this);
                if (isSedentary) {
                    if (i > 0 && i < 6) {
                        ((CheckBox) vs[i]).setChecked(true);
                    } else {
                        ((CheckBox) vs[i]).setChecked(false);
                    }
                } else {
                    ((CheckBox) vs[i]).setChecked(false);
                }
            }
        } else {
            for (int i = 0; i < 7; i++) {
                ((CheckBox) vs[i]).setOnCheckedChangeListener(this);
                if (((repeat >> i) & 1) == 1) {
                    ((CheckBox) vs[i]).setChecked(true);
                } else {
                    ((CheckBox) vs[i]).setChecked(false);
                }
            }
        }
    }

    /**
     * Ids of boxes checked in sedentary mode; its size guards the last checked box. An uncheck
     * removes the oldest entry, not the id of the box that was unchecked.
     */
    List<Integer> list = new ArrayList<>();

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isSedentary) {
            if (!isChecked) {
                // setChecked(true) re-enters this method as a check, which appends the id again
                // and sets its bit before this call returns.
                if (list != null && list.size() <= 1) {
                    buttonView.setChecked(true);
                    return;
                } else {
                    list.remove(0);
                }
            } else {
                list.add(buttonView.getId());
            }
        }
        // A mask of exactly 127 is dropped before the toggle is applied: sedentary mode restarts
        // from 0x01 and other modes from 0.
        if ((repeat & 0xff) == 127) {
            if (isSedentary)
                this.repeat = 0x01;
            else
                this.repeat = 0x00;
        }
        switch (buttonView.getId()) {
            case R.id.cb_sunday:
                position = 0;
                this.repeat = isChecked ? setBit(repeat, 0) : resetBit(repeat, 0);
                break;
            case R.id.cb_monday:
                position = 1;
                this.repeat = isChecked ? setBit(repeat, 1) : resetBit(repeat, 1);
                break;
            case R.id.cb_tuesday:
                position = 2;
                this.repeat = isChecked ? setBit(repeat, 2) : resetBit(repeat, 2);
                break;
            case R.id.cb_wednesday:
                position = 3;
                this.repeat = isChecked ? setBit(repeat, 3) : resetBit(repeat, 3);
                break;
            case R.id.cb_thursday:
                position = 4;
                this.repeat = isChecked ? setBit(repeat, 4) : resetBit(repeat, 4);
                break;
            case R.id.cb_friday:
                position = 5;
                this.repeat = isChecked ? setBit(repeat, 5) : resetBit(repeat, 5);
                break;
            case R.id.cb_saturday:
                position = 6;
                this.repeat = isChecked ? setBit(repeat, 6) : resetBit(repeat, 6);
                break;
        }
        // Bit 7 is set after every toggle, so the mask then is at least 128; checking Monday on
        // 0x80 gives 0x82 (130).
        this.repeat = setBit(this.repeat, 7);
        L.e("YAN_ALARM_REPEAT_R:", "" + (this.repeat & 0xff));

    }

    /**
     * Clears the bit at position; narrowing the int result back to a byte keeps all eight bits.
     */
    public static byte resetBit(byte data, int position) {
        return (byte) (data & ~(1 << position));
    }

    /**
     * Shift binds tighter than |, so this is data | (1 << position); for example, setBit(0x80, 1)
     * gives 0x82.
     */
    public static byte setBit(byte data, int position) {
        return (byte) (data | 1 << position);
    }

}
