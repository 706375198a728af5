/*
 * Shows a two-button confirmation dialog through static methods and keeps the current instance in
 * a static field. showConfirmDialog closes any dialog still showing, then inflates a new layout
 * for a new Dialog. It fills or hides the texts and wires both buttons to call their listener and
 * then dismiss. showRunLocationDialog is the public entry point: it takes the title and
 * explanation from resources and turns off cancelling, so the buttons are how the dialog closes.
 */
package com.daltatix.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.daltatix.vfit.R;

public class RunPermissionDialog {

    /**
     * Uses the default confirm layout.
     */
    private static View initDialog(Context context) {
        return initDialog(context, R.layout.dialog_confirm);
    }

    /**
     * Shared by every call and replaced on each show; the button handlers read it when clicked,
     * not when they were wired.
     */
    private static Dialog mDialog;

    private static View initDialog(Context context, int layoutId) {
        View rootView = LayoutInflater.from(context).inflate(layoutId, null);
        // Creates the dialog with the ConfirmDialog style; showConfirmDialog attaches the content
        // later.
        mDialog = new Dialog(context, R.style.ConfirmDialog);
        return rootView;
    }

    private static void showConfirmDialog(Context context, String title, String message,
                                          String leftString, String rightString,int confirmColor ,
                                          boolean cancel, OnCancelListener cancelListener,
                                          OnConfirmListener confirmListener) {
        // Only one confirm dialog is shown at a time, so an earlier one still visible is closed
        // first.
        if (mDialog != null && mDialog.isShowing())
            mDialog.dismiss();

        View rootView = initDialog(context);
        TextView tvTitle = rootView.findViewById(R.id.tv_dialog_confirm_title);
        TextView tvMessage = rootView.findViewById(R.id.tv_dialog_confirm_message);
        TextView tvCancel = rootView.findViewById(R.id.tv_dialog_confirm_cancel);
        TextView tvConfirm = rootView.findViewById(R.id.tv_dialog_confirm);

        // A null or empty title or message hides its view. A null or empty button label keeps the
        // layout's own text.
        if (!TextUtils.isEmpty(title))
            tvTitle.setText(title);
        else
            tvTitle.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(message))
            tvMessage.setText(message);
        else
            tvMessage.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(leftString))
            tvCancel.setText(leftString);
        if (!TextUtils.isEmpty(rightString))
            tvConfirm.setText(rightString);

        // confirmColor is an ARGB int; the cancel button keeps the color from the layout.
        tvConfirm.setTextColor(confirmColor);
        // The listener runs before dismiss, so it sees the dialog still showing.
        tvCancel.setOnClickListener(v -> {
            if (cancelListener != null)
                cancelListener.onCancel();
            mDialog.dismiss();
        });
        tvConfirm.setOnClickListener(v -> {
            if (confirmListener != null)
                confirmListener.onConfirm();
            mDialog.dismiss();
        });

        // Touches outside the dialog and the back key follow the same flag.
        mDialog.setCanceledOnTouchOutside(cancel);
        mDialog.setCancelable(cancel);
        mDialog.setContentView(rootView);
        mDialog.show();
        // Centering is applied after show(), and a null window skips it.
        Window window = mDialog.getWindow();
        if(window!=null){
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.CENTER;
            window.setAttributes(layoutParams);
        }
    }

    public static void showRunLocationDialog(Context context, OnConfirmListener confirmListener) {
        String tips = context.getString(R.string.gps_always_allows_explain);
        // Both button labels are null, so the layout's texts stay, and no cancel listener is
        // given; the confirm text takes the parsed hex color.
        showConfirmDialog(context, context.getString(R.string.gps_always_allows),
                tips, null, null,
                Color.parseColor("#1472FF"), false, null, confirmListener);
    }


    public interface OnCancelListener {
        void onCancel();
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
