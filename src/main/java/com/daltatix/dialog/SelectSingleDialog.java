/*
 * Shows one picker beside a unit label and a content line inside a two-button dialog built by
 * DialogBuilder. The fluent setters only store title, button labels, unit and content. buildDialog
 * reads them into the inflated layout and creates the Dialog, so the setters must be called before
 * it. setSelectData, show and dismiss rely on the picker or dialog that buildDialog creates. Each
 * button dismisses the dialog and then hands the picker's current text, plus the button code it
 * receives, to the listener registered for that side.
 */
package com.daltatix.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ralravik.activity.history_gps.PlanPickerView;
import com.ralravik.listener.OnSingleDialogClickListener;
import com.daltatix.vfit.R;

public class SelectSingleDialog {
    private Context context;
    private String title, content;
    private Dialog dialog;
    private TextView topInfo;
    private View dialogView;

    private PlanPickerView planPickerView;

    private String leftText, rightText;

    private OnSingleDialogClickListener onLeftClickListener, onRightClickListener;

    private DialogBuilder builder;

    private TextView unitContent;

    private String unit;

    /**
     * Rows the picker displays, applied when buildDialog runs.
     */
    private int showCount = 5;
    private int showNum = 2;


    public SelectSingleDialog(Context context) {
        this.context = context;
    }

    public SelectSingleDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public SelectSingleDialog setLeftText(String leftText) {
        this.leftText = leftText;
        return this;
    }

    public SelectSingleDialog setRightText(String rightText) {
        this.rightText = rightText;
        return this;
    }

    public SelectSingleDialog setUnit(String unit) {
        this.unit = unit;
        return this;
    }

    public SelectSingleDialog setContent(String content) {
        this.content = content;
        return this;
    }

    /**
     * Ignored before buildDialog, because planPickerView is still null; call it after building so
     * the values and starting index reach the picker.
     */
    public void setSelectData(String[] selectData, int currIndex){
        if(planPickerView != null) {
            planPickerView.setDisplayedValuesAndPickedIndex(selectData, currIndex, true);
        }
    }

    /**
     * Content and unit are copied into their TextViews here, so later setContent or setUnit calls
     * do not update a dialog that is already built.
     */
    public void buildDialog() {
        dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_select_single, null);
        topInfo = (TextView) dialogView.findViewById(R.id.tv_top);
        topInfo.setText(content);

        unitContent = (TextView) dialogView.findViewById(R.id.tv_right);
        unitContent.setText(unit);

        planPickerView = (PlanPickerView) dialogView.findViewById(R.id.npv_select_single);
        planPickerView.setShowCount(showCount);
        planPickerView.setNormalTextColor(context.getResources().getColor(R.color.gray_font));
        planPickerView.setSelectedTextColor(context.getResources().getColor(R.color.color_3FCDCE));

        builder = new DialogBuilder(context);
        dialog = builder.setShowNum(showNum)
                .setContentView(dialogView)
                .setTip(title)
                .setLeftText(leftText)
                .setRightText(rightText)
                .addLeftClick(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (onLeftClickListener != null) {
                            // which is forwarded unchanged, so a listener registered for both
                            // sides can tell which button fired.
                            onLeftClickListener.onDialogBtnClick(planPickerView.getContentByCurrValue(),which);
                        }
                    }
                })
                .addRightClick(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (onRightClickListener != null) {
                            onRightClickListener.onDialogBtnClick(planPickerView.getContentByCurrValue(),which);
                        }
                    }
                })
                .create();
    }

    /**
     * Valid only after buildDialog; before that dialog is null.
     */
    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * A single argument fills only the left slot. Two fill left then right. Any other count leaves
     * both slots untouched.
     */
    public SelectSingleDialog setOnBtnClick(OnSingleDialogClickListener... listeners) {
        if (listeners.length >= 1 && listeners.length <= 2) {
            if (listeners.length == 1) {
                onLeftClickListener = listeners[0];
            } else if (listeners.length == 2) {
                onLeftClickListener = listeners[0];
                onRightClickListener = listeners[1];
            }
        }
        return this;
    }

}
