/*
 * Single-choice dialog that holds the chosen repeat mode as an int code. setMODE stores a code and
 * checks the matching radio button. The group listener added in initView writes the code back
 * whenever the user picks a button, so getMODE returns whichever of the two came last. The two
 * text buttons act only through the listeners the caller attaches.
 */
package com.daltatix.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.daltatix.vfit.R;

public class RepeatMODEDialog extends Dialog {
    private TextView tvTitle, tvLeftBtn, tvRightBtn;
    //MODE :0 once ,1:workday ,2:everyday,3:custom
    private int MODE = -1;
    private RadioGroup rgMODE;
    private RadioButton rbOnce, rbWorkDay, rbEveryday, rbCustom;


    public RepeatMODEDialog(Context context) {
        super(context);
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.layout_repeat_mode, null);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        initView(mView);
        setContentView(mView);
    }

    /**
     * Returns -1 until setMODE or a tap picks a mode.
     */
    public int getMODE() {
        return MODE;
    }

    /**
     * Values outside 0 to 3 are stored but check no button. Checking a button that was not already
     * checked fires the group listener, which writes the same code back.
     */
    public void setMODE(int mode) {
        this.MODE = mode;
        switch (mode) {
            case 0:
                rbOnce.setChecked(true);
                break;
            case 1:
                rbWorkDay.setChecked(true);
                break;
            case 2:
                rbEveryday.setChecked(true);
                break;
            case 3:
                rbCustom.setChecked(true);
                break;
        }
    }

    private void initView(View mView) {
        tvTitle = mView.findViewById(R.id.tv_title);
        tvLeftBtn = mView.findViewById(R.id.tv_left_btn);
        tvRightBtn = mView.findViewById(R.id.tv_right_btn);
        rgMODE = mView.findViewById(R.id.rg_mode);
        rbOnce = mView.findViewById(R.id.rb_once);
        rbWorkDay = mView.findViewById(R.id.rb_work_day);
        rbEveryday = mView.findViewById(R.id.rb_everyday);
        rbCustom = mView.findViewById(R.id.rb_custom);
        // Ids outside the four cases leave MODE unchanged, including the -1 the group reports when
        // its check is cleared.
        rgMODE.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_once:
                        MODE = 0;
                        break;
                    case R.id.rb_work_day:
                        MODE = 1;
                        break;
                    case R.id.rb_everyday:
                        MODE = 2;
                        break;
                    case R.id.rb_custom:
                        MODE = 3;
                        break;
                }
            }
        });
    }

    public void setText(String title, String left, String right) {
        tvTitle.setText(title);
        tvLeftBtn.setText(left);
        tvRightBtn.setText(right);
    }

    /**
     * Replaces any earlier listener; dismissing the dialog is up to the listener.
     */
    public void setOnLeftBtnListener(View.OnClickListener listener) {
        tvLeftBtn.setOnClickListener(listener);
    }

    public void setOnRightBtnListener(View.OnClickListener listener) {
        tvRightBtn.setOnClickListener(listener);
    }

}
