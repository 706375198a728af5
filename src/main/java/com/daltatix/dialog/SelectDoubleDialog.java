/*
 * Wraps two side-by-side pickers in a two-button dialog assembled by DialogBuilder, which a caller
 * configures fluently, then builds, fills and shows. Calls must follow an order. The setters only
 * store text in fields, and buildDialog inflates the layout, styles both pickers and creates the
 * Dialog from those fields. Only after that do setLeftData, setRightData, show and dismiss have a
 * picker or dialog to act on. Either button dismisses the dialog and then reports the current text
 * of both pickers to the listener that setOnBtnClick registered for that side.
 */
package com.daltatix.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.ralravik.activity.history_gps.PlanPickerView;
import com.ralravik.listener.OnDoubleDialogClickListener;
import com.daltatix.vfit.R;

import java.util.ArrayList;

public class SelectDoubleDialog {
    private Context context;
    private String title, content;
    private Dialog dialog;
    private TextView topInfo;
    private View dialogView;

    private PlanPickerView selectViewLeft;
    private PlanPickerView selectViewRight;

    private String leftText, rightText;

    private OnDoubleDialogClickListener onLeftClickListener, onRightClickListener;

    private ArrayList<String> list1, list2;
    private DialogBuilder builder;

    /**
     * Number of rows each picker displays; both are applied in buildDialog and nothing here
     * changes them.
     */
    private int leftShowCount = 5;
    private int rightShowCount = 5;
    /**
     * Passed unchanged to DialogBuilder.setShowNum when the dialog is built.
     */
    private int showNum = 2;

    public SelectDoubleDialog(Context context) {
        this.context = context;
    }

    public SelectDoubleDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public SelectDoubleDialog setLeftText(String leftText) {
        this.leftText = leftText;
        return this;
    }

    public SelectDoubleDialog setRightText(String rightText) {
        this.rightText = rightText;
        return this;
    }

    /**
     * Does nothing when called before buildDialog, because the picker is only assigned there; the
     * values are dropped rather than kept, so call it after building.
     */
    public void setLeftData(String[] list1, int currIndex){
        if(selectViewLeft != null) {
            selectViewLeft.setDisplayedValuesAndPickedIndex(list1, currIndex, true);
        }
    }

    public void setRightData(String[] list2, int currIndex){
        if(selectViewRight != null) {
            selectViewRight.setDisplayedValuesAndPickedIndex(list2, currIndex, true);
        }
    }

    /**
     * Reads title, leftText and rightText at this moment, so setters called afterwards do not
     * reach the created dialog. Each call inflates a fresh view and replaces the previous pickers
     * and dialog.
     */
    public void buildDialog() {
        dialogView = View.inflate(context, R.layout.dialog_select_two2, null);
        topInfo = (TextView) dialogView.findViewById(R.id.tv_top);
        topInfo.setText(content);

        selectViewLeft = (PlanPickerView) dialogView.findViewById(R.id.npv_select_left);
        selectViewLeft.setShowCount(leftShowCount);
        selectViewLeft.setNormalTextColor(context.getResources().getColor(R.color.gray_font));
        selectViewLeft.setSelectedTextColor(context.getResources().getColor(R.color.color_3FCDCE));

        selectViewRight = (PlanPickerView) dialogView.findViewById(R.id.npv_select_right);
        selectViewRight.setShowCount(rightShowCount);
        selectViewRight.setNormalTextColor(context.getResources().getColor(R.color.gray_font));
        selectViewRight.setSelectedTextColor(context.getResources().getColor(R.color.color_3FCDCE));


        builder = new DialogBuilder(context);
        dialog = builder.setShowNum(showNum)
                .setContentView(dialogView)
                .setTip(title)
                .setLeftText(leftText)
                .setRightText(rightText)
                .addLeftClick(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog is dismissed before the listener runs; the picker views still
                        // hold their selections, so both values can be read after dismissing.
                        dialog.dismiss();
                        if (onLeftClickListener != null) {
                            onLeftClickListener.onDialogBtnClick(selectViewLeft.getContentByCurrValue(),selectViewRight.getContentByCurrValue());
                        }
                    }
                })
                .addRightClick(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (onRightClickListener != null) {
                            onRightClickListener.onDialogBtnClick(selectViewLeft.getContentByCurrValue(),selectViewRight.getContentByCurrValue());
                        }
                    }})
                .create();
    }

    /**
     * Requires buildDialog to have run first, since dialog is only assigned there.
     */
    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * One listener sets only the left button's handler and leaves the right one as it was. Two set
     * left then right, in argument order. Zero, or more than two arguments, change nothing.
     * Returns this for chaining.
     */
    public SelectDoubleDialog setOnBtnClick(OnDoubleDialogClickListener... listeners) {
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
