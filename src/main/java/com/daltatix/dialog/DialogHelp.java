/*
 * Static shortcuts build single-value and two-value selection dialogs, with localized cancel and
 * confirm labels on the left and right buttons. Each public method reads the two strings from
 * resources and hands them to a private helper. The helper chains the setters and calls
 * buildDialog() last, then returns the dialog.
 */
package com.daltatix.dialog;

import android.content.Context;

import com.daltatix.vfit.R;

public class DialogHelp {


    /**
     * The unit string is passed through unchanged; cancel goes on the left button and confirm on
     * the right.
     */
    public static SelectSingleDialog showSelectSingleDialog(Context context, String title, String unit) {
        return getSelectSingleDialog(context, title, unit, context.getResources().getString(R.string.CE_Cancel)
                , context.getResources().getString(R.string.Comment_sure));
    }

    private static SelectSingleDialog getSelectSingleDialog(Context context, String title, String unit, String left, String right) {
        SelectSingleDialog dialog = new SelectSingleDialog(context);
        dialog.setTitle(title).setUnit(unit).setLeftText(left).setRightText(right).buildDialog();
        return dialog;
    }


    public static SelectDoubleDialog showSelectDoubleDialog(Context context, String title) {
        return getSelectDoubleDialog(context, title, context.getResources().getString(R.string.CE_Cancel)
                , context.getResources().getString(R.string.Comment_sure));
    }

    private static SelectDoubleDialog getSelectDoubleDialog(Context context, String title, String left, String right) {
        SelectDoubleDialog dialog = new SelectDoubleDialog(context);
        dialog.setTitle(title).setLeftText(left).setRightText(right).buildDialog();
        return dialog;
    }
}
