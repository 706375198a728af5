/*
 * Builds a plain Dialog around an inflated layout whose text view shows the given message. The
 * returned dialog is not shown yet; the caller must show and later dismiss it.
 */
package com.daltatix.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltatix.vfit.R;

/**
 * 功能：创建自定义加载框
 *
 */
public class AlarmDialog {
    /**
     * create loading dialog
     */
    public static Dialog createLoadingDialog(Context context, String msg) {

        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.layout_alarm_dialog, null);// load loading layout
        TextView tipTextView = (TextView) v.findViewById(R.id.tipTextView);
        tipTextView.setText(msg);

        Dialog loadingDialog = new Dialog(context);
        // Not cancelable, so a back press or outside touch cannot close it and only the caller's
        // dismiss does.
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        // Content is sized to fill the dialog window in both directions.
        loadingDialog.setContentView(v, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));// set layout
        return loadingDialog;

    }
}
