/*
 * Shows four radio-choice dialogs that share one flow: inflate a layout, show it at once,
 * preselect a radio button from the caller's value, then fill the title and button texts and wire
 * the two buttons. The current choice lives in one static field shared by every dialog here, so
 * the index a confirm delivers is whatever the last setup or radio change wrote. Left taps call
 * the optional cancel listener and right taps pass that index to the optional confirm listener;
 * both then dismiss. No dialog is returned, so the caller cannot close it from outside.
 */
package com.daltatix.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.daltatix.vfit.R;

public class ConfirmDialog {
    /**
     * 当前选中的类型，如地图类型 0:高德地图 1:谷歌地图
     */
    private static int type;

    /**
     * 设置地图类型
     * @param mContext 上下文对象
     * @param title 标题
     * @param type 类型
     * @param leftStr 左边按钮显示文本
     * @param rightStr 右边按钮显示文本
     * @param cancelListener 取消按钮监听器
     * @param confirmListener 确定按钮监听器
     */
    public static void showMapDialog(Context mContext, String title, int type, String leftStr, String rightStr, boolean isShowLogo,OnCancelListener cancelListener,OnConfirmListener confirmListener) {
        // The layout is inflated without a parent so the AlertDialog builder can own it as its
        // custom view.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_map, null);
        // The dialog is visible from here on; the remaining steps configure views of an
        // already-shown dialog. Cancelable is left at its default, so a back press can close it
        // without either listener firing.
        final AlertDialog mDialog = new AlertDialog.Builder(mContext).setView(view).show();

        TextView tv_title = (TextView) view.findViewById(R.id.tv_dialog_confirm_title);
        TextView tv_left = (TextView) view.findViewById(R.id.tv_dialog_confirm_cancel);
        TextView tv_right = (TextView) view.findViewById(R.id.tv_dialog_confirm);


        final RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.rg_map);
        // Any value other than 0, negative included, picks the second option; e.g. type 5 checks
        // rb_google and stores 1, so an untouched confirm reports 1.
        if (type == 0){
            // The qualified name is needed because the parameter type shadows the static field.
            ConfirmDialog.type = 0;
            radioGroup.check(R.id.rb_gaode);
        }else {
            ConfirmDialog.type = 1;
            radioGroup.check(R.id.rb_google);
        }

        // The listener is attached after the initial check, so the programmatic check never passes
        // through it; the start value was written directly above instead.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps each radio id to the index confirm reports; an id not listed leaves the
                // stored index unchanged.
                switch (checkedId) {
                    case R.id.rb_gaode:
                        ConfirmDialog.type = 0;
                        break;
                    case R.id.rb_google:
                        ConfirmDialog.type = 1;
                        break;
                }
            }
        });

        // A null or empty title hides the title view rather than showing a blank row.
        if(!TextUtils.isEmpty(title)){
            tv_title.setText(title);
        }else {
            tv_title.setVisibility(View.GONE);
        }

        // Null or empty button texts keep whatever text the layout already gives those views.
        if(!TextUtils.isEmpty(leftStr)){
            tv_left.setText(leftStr);
        }
        if(!TextUtils.isEmpty(rightStr)){
            tv_right.setText(rightStr);
        }
        // The cancel listener is optional; the dialog closes whether or not one was given, and
        // after the listener runs.
        tv_left.setOnClickListener((View v) -> {
                if(cancelListener!=null) cancelListener.onCancel();
                mDialog.dismiss();
        });
        tv_right.setOnClickListener((v) -> {
                // Reports the static index as it stands at tap time: the preselected value unless
                // the user changed the radio choice.
                if(confirmListener!=null) confirmListener.onConfirm(ConfirmDialog.type);
                mDialog.dismiss();
        });

    }


    /**
     * 设置时间类型
     * @param mContext 上下文对象
     * @param title 标题
     * @param type 类型
     * @param leftStr 左边按钮显示文本
     * @param rightStr 右边按钮显示文本
     * @param cancelListener 取消按钮监听器
     * @param confirmListener 确定按钮监听器
     */
    public static void showTimeDialog(Context mContext, String title, int type, String leftStr, String rightStr, boolean isShowLogo,OnCancelListener cancelListener,OnConfirmListener confirmListener) {
        // Same flow as the map dialog with the time layout; index 0 means rb_12 and 1 means rb_24.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_time, null);
        final AlertDialog mDialog = new AlertDialog.Builder(mContext).setView(view).show();

        TextView tv_title = (TextView) view.findViewById(R.id.tv_dialog_confirm_title);
        TextView tv_left = (TextView) view.findViewById(R.id.tv_dialog_confirm_cancel);
        TextView tv_right = (TextView) view.findViewById(R.id.tv_dialog_confirm);


        final RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.rg_time);
        // Any nonzero type, negatives included, preselects rb_24 and stores 1.
        if (type == 0){
            ConfirmDialog.type = 0;
            radioGroup.check(R.id.rb_12);
        }else {
            ConfirmDialog.type = 1;
            radioGroup.check(R.id.rb_24);
        }

        // Attached only after the initial check, so setup does not go through this switch.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_12:
                        ConfirmDialog.type = 0;
                        break;
                    case R.id.rb_24:
                        ConfirmDialog.type = 1;
                        break;
                }
            }
        });

        if(!TextUtils.isEmpty(title)){
            tv_title.setText(title);
        }else {
            tv_title.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(leftStr)){
            tv_left.setText(leftStr);
        }
        if(!TextUtils.isEmpty(rightStr)){
            tv_right.setText(rightStr);
        }
        tv_left.setOnClickListener((View v) -> {
                if(cancelListener!=null) cancelListener.onCancel();
                mDialog.dismiss();
        });
        tv_right.setOnClickListener((v) -> {
                // The confirm listener gets 0 or 1 here, never the raw value passed in.
                if(confirmListener!=null) confirmListener.onConfirm(ConfirmDialog.type);
                mDialog.dismiss();
        });

    }

    /**
     * 设置表盘时间类型
     * @param mContext 上下文对象
     * @param title 标题
     * @param type 类型
     * @param leftStr 左边按钮显示文本
     * @param rightStr 右边按钮显示文本
     * @param cancelListener 取消按钮监听器
     * @param confirmListener 确定按钮监听器
     */
    public static void showDialTimeDialog(Context mContext, String title, int type, String leftStr, String rightStr, boolean isShowLogo,OnCancelListener cancelListener,OnConfirmListener confirmListener) {
        // Same flow again with the dial-time layout; index 0 is rb_above and 1 is rb_below.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_dial_time, null);
        final AlertDialog mDialog = new AlertDialog.Builder(mContext).setView(view).show();

        TextView tv_title = (TextView) view.findViewById(R.id.tv_dialog_confirm_title);
        TextView tv_left = (TextView) view.findViewById(R.id.tv_dialog_confirm_cancel);
        TextView tv_right = (TextView) view.findViewById(R.id.tv_dialog_confirm);


        final RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.rg_dial_time);
        // Any nonzero type preselects rb_below and stores 1.
        if (type == 0){
            ConfirmDialog.type = 0;
            radioGroup.check(R.id.rb_above);
        }else {
            ConfirmDialog.type = 1;
            radioGroup.check(R.id.rb_below);
        }

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_above:
                        ConfirmDialog.type = 0;
                        break;
                    case R.id.rb_below:
                        ConfirmDialog.type = 1;
                        break;
                }
            }
        });

        if(!TextUtils.isEmpty(title)){
            tv_title.setText(title);
        }else {
            tv_title.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(leftStr)){
            tv_left.setText(leftStr);
        }
        if(!TextUtils.isEmpty(rightStr)){
            tv_right.setText(rightStr);
        }
        tv_left.setOnClickListener((View v) -> {
                if(cancelListener!=null) cancelListener.onCancel();
                mDialog.dismiss();
        });
        tv_right.setOnClickListener((v) -> {
                // Delivers the static index current at the moment of the tap.
                if(confirmListener!=null) confirmListener.onConfirm(ConfirmDialog.type);
                mDialog.dismiss();
        });

    }

    /**
     * 设置位置类型
     * @param mContext 上下文对象
     * @param title 标题
     * @param dialType 类型
     * @param leftStr 左边按钮显示文本
     * @param rightStr 右边按钮显示文本
     * @param cancelListener 取消按钮监听器
     * @param confirmListener 确定按钮监听器
     */
    public static void showDialPositionDialog(Context mContext, String title, int dialType, String leftStr, String rightStr, boolean isShowLogo,OnCancelListener cancelListener,OnConfirmListener confirmListener) {
        // Same flow with five choices; unlike the others, the incoming value and the reported
        // index use different scales.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_dial_position, null);
        final AlertDialog mDialog = new AlertDialog.Builder(mContext).setView(view).show();

        TextView tv_title = (TextView) view.findViewById(R.id.tv_dialog_confirm_title);
        TextView tv_left = (TextView) view.findViewById(R.id.tv_dialog_confirm_cancel);
        TextView tv_right = (TextView) view.findViewById(R.id.tv_dialog_confirm);


        final RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.rg_dial_position);
        // Input values 0, 1, 2, 4 and 8 map to indexes 0 to 4; e.g. dialType 8 checks rb_step and
        // stores 4. Any other value checks nothing and leaves the static index at whatever an
        // earlier dialog or setup wrote.
        if (dialType == 0){
            ConfirmDialog.type = 0;
            radioGroup.check(R.id.rb_none);
        }else if(dialType == 1){
            ConfirmDialog.type = 1;
            radioGroup.check(R.id.rb_date);
        }else if(dialType == 2){
            ConfirmDialog.type = 2;
            radioGroup.check(R.id.rb_sleep);
        }else if(dialType == 4){
            // dialType 4 becomes index 3, so a caller that passed 4 and confirms untouched
            // receives 3, not 4.
            ConfirmDialog.type = 3;
            radioGroup.check(R.id.rb_heart);
        }else if(dialType == 8){
            ConfirmDialog.type = 4;
            radioGroup.check(R.id.rb_step);
        }

        // Registered after the preselect so only user changes reach this switch.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The ids map to consecutive indexes 0 to 4, so the reported value is a position,
                // not the input scale.
                switch (checkedId) {
                    case R.id.rb_none://无
                        ConfirmDialog.type = 0;
                        break;
                    case R.id.rb_date://日期
                        ConfirmDialog.type = 1;
                        break;
                    case R.id.rb_sleep://睡眠
                        ConfirmDialog.type = 2;
                        break;
                    case R.id.rb_heart://心率
                        ConfirmDialog.type = 3;
                        break;
                    case R.id.rb_step://计步
                        ConfirmDialog.type = 4;
                        break;
                }
            }
        });

        if(!TextUtils.isEmpty(title)){
            tv_title.setText(title);
        }else {
            tv_title.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(leftStr)){
            tv_left.setText(leftStr);
        }
        if(!TextUtils.isEmpty(rightStr)){
            tv_right.setText(rightStr);
        }
        tv_left.setOnClickListener((View v) -> {
                if(cancelListener!=null) cancelListener.onCancel();
                mDialog.dismiss();
        });
        tv_right.setOnClickListener((v) -> {
                // Here type resolves to the static field, since this method's parameter is named
                // dialType.
                if(confirmListener!=null) confirmListener.onConfirm(type);
                mDialog.dismiss();
        });

    }



    /**
     * Called on a left-button tap, just before the dialog is dismissed.
     */
    public interface OnCancelListener{
        void onCancel();
    }

    /**
     * Receives the chosen index on a right-button tap: 0 or 1 for the map, time and dial-time
     * dialogs, 0 to 4 for the position dialog.
     */
    public interface OnConfirmListener{
        void onConfirm(int type);
    }
}
