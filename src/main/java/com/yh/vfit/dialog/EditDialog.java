/*
 * Shows a single-field text input dialog and reports the entered text through a listener. One
 * static Dialog and one static listener are shared: each preset stores its listener first, then
 * showEditDialog builds the view, sets input type, length limit and focus, shows the dialog and
 * posts a request for the soft keyboard. OnClickListener serves both buttons, hides the keyboard,
 * optionally dismisses, and then calls onCancel or onConfirm depending on which button was tapped.
 * Per button, a flag decides whether the dialog closes before the callback or stays open for the
 * caller to close.
 */
package com.yh.vfit.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.daltatix.vfit.R;
import com.yh.vfit.utils.Utils;
import com.yh.vfit.views.NameEditText;

public class EditDialog {

    private static Dialog mDialog;
    /**
     * This is read when a button is clicked, not when the dialog is built, so the listener stored
     * by the latest show call receives the callbacks.
     */
    private static OnEditDialogListener onEditDialogListener;
    /**
     * These values match the android.text.InputType constants of the same names, so they can be
     * passed straight to setInputType and combined with bitwise OR.
     */
    private static final int TYPE_CLASS_TEXT = 0x00000001;
    private static final int TYPE_CLASS_NUMBER = 0x00000002;
    private static final int TYPE_NUMBER_FLAG_DECIMAL = 0x00002000;

    private static final int TYPE_TEXT_VARIATION_PHONETIC = 0x000000c0;

    public static Dialog getDialog() {
        return mDialog;
    }

    public interface OnEditDialogListener {
        /**
         * 确定修改
         */
        void onConfirm(Dialog dialog, String content);

        /**
         * 取消修改
         */
        void onCancel();
    }

    public static OnEditDialogListener getEditDialogListener() {
        return onEditDialogListener;
    }

    public static String getText(NameEditText editText) {
        return getContent(editText);
    }

    public static String getContent(NameEditText editText) {
        return editText.getContent();
    }

    @SuppressLint("InflateParams")
    public static View createDialogView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_edit, null);
        // No dismiss listener clears this field, so getDialog keeps returning the last created
        // dialog even after it has been dismissed.
        mDialog = new Dialog(context, R.style.EditDialog);
        return view;
    }

    /**
     * One instance is attached to each button, and the button's view id chooses the callback.
     * isDismissDialog decides whether the dialog closes before that callback runs.
     */
    public static class OnClickListener implements View.OnClickListener {
        private Context context;
        private NameEditText editText;
        private boolean isDismissDialog;

        public OnClickListener(Context context, NameEditText editText, boolean isDismissDialog) {
            this.context = context;
            this.editText = editText;
            this.isDismissDialog = isDismissDialog;
        }

        @Override
        public void onClick(View v) {
            //隐藏键盘
            Utils.hideKeyboard(context, editText);
            if (isDismissDialog) {
                getDialog().dismiss();
            }
            int id = v.getId();
            if (id == R.id.bt_dialog_edit_cancel) {
                if (getEditDialogListener() != null) {
                    getEditDialogListener().onCancel();
                }
            } else if (id == R.id.bt_dialog_edit_ok && getEditDialogListener() != null) {
                // The current dialog is handed over so a caller that passed isOkDismiss false can
                // check the text and dismiss only when it is acceptable.
                getEditDialogListener().onConfirm(getDialog(), getText(editText));
            }
        }
    }

    /**
     * 显示修改名称对话框
     */
    public static Dialog showNameDialog(Context context, String name, OnEditDialogListener onEditDialogListener) {
        // The listener must be stored before showEditDialog, because the button handlers fetch it
        // at click time.
        EditDialog.onEditDialogListener = onEditDialogListener;
        showEditDialog(context, context.getString(R.string.alarm_clock_name), name, context.getString(R.string.hint_alarm_name),
                TYPE_CLASS_TEXT, 30, true, true);
        return mDialog;
    }

    /**
     * 显示修改提示框
     *
     * @param dismissDialog 是否取消按钮处理（true为关闭弹框）
     * @param isOkDismiss   是否确定按钮处理（true为关闭弹框
     */
    public static void showEditDialog(Context context, String title, String content,
                                      String hint, int inputType, int max, boolean dismissDialog, boolean isOkDismiss) {
        // A dialog that is still showing is closed first, so only one edit dialog is visible at a
        // time.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        View view = createDialogView(context);

        TextView tvTitle = view.findViewById(R.id.tv_dialog_edit_title);
        final NameEditText etContent = view.findViewById(R.id.et_dialog_edit_content);

        View btCancel = view.findViewById(R.id.bt_dialog_edit_cancel);
        View btOk = view.findViewById(R.id.bt_dialog_edit_ok);

        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        etContent.setMaxLength(max);

        if (!TextUtils.isEmpty(content)) {
            etContent.setText(content);
        }

        etContent.setHint(hint);
        // This places the cursor after any pre-filled text; for example, a content of "Alarm"
        // gives a selection at 5.
        etContent.setSelection(getContent(etContent).length());
        etContent.setInputType(inputType);

        etContent.setFocusable(true);
        etContent.setFocusableInTouchMode(true);
        etContent.requestFocus();
        // setInputType installs its own key listener, so the digits-only listener is set
        // afterwards to take effect. For example, the blood sugar preset passes 0x0002 | 0x2000 =
        // 0x2002, and since 0x2002 & 0x2000 is not 0, input is limited to digits and '.'.
        if ((inputType & TYPE_NUMBER_FLAG_DECIMAL) != 0) {
            etContent.setKeyListener(DigitsKeyListener.getInstance("1234567890."));
        }

        // The cancel button uses dismissDialog and the OK button uses isOkDismiss, so each button
        // can independently leave the dialog open.
        btCancel.setOnClickListener(new OnClickListener(context, etContent, dismissDialog));
        btOk.setOnClickListener(new OnClickListener(context, etContent, isOkDismiss));


        // Outside taps and the back key are both disabled, so only the two buttons end the dialog.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);
        mDialog.setContentView(view);
        mDialog.show();

        //设置窗口大小
        Window window = mDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            int winWidth = (int) context.getResources().getDimension(R.dimen.dp_260);
            params.width = winWidth;
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        }

        //设置弹出软件盘
        Handler handler = new Handler();
        // The new Handler binds to the calling thread's looper. The 50 ms delay makes the keyboard
        // request run after show() has returned rather than during it.
        handler.postDelayed(() -> showKeyboard(etContent), 50);
    }

    public static void showKeyboard(NameEditText editText) {
        // The input method service is looked up from the edit text's own context, so no Context
        // has to be passed in.
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, 0);
        }
    }

    /**
     * 编辑用药提醒
     */
    public static Dialog showMedicationReminderDialog(Context context, String content, String hint, OnEditDialogListener onEditDialogListener) {
        EditDialog.onEditDialogListener = onEditDialogListener;
        showEditDialog(context, context.getString(R.string.medication_reminder), content, hint,
                TYPE_CLASS_TEXT, 30, true, true);
        return mDialog;
    }

    /**
     * 血糖记录弹框
     */
    public static Dialog showBloodSugarDialog(Context context, String title, String content, OnEditDialogListener onEditDialogListener) {
        EditDialog.onEditDialogListener = onEditDialogListener;
        // The combined type enables the decimal digits listener, and the maximum of 4 allows
        // values such as "12.5".
        showEditDialog(context, title, content, context.getString(R.string.blood_sugar_reference_value_hint),
                TYPE_CLASS_NUMBER | TYPE_NUMBER_FLAG_DECIMAL, 4, true, true);
        return mDialog;
    }

    /**
     * 编辑紧急联系人
     */
    public static Dialog showEmergencyContactDialog(Context context, String content, OnEditDialogListener onEditDialogListener) {
        EditDialog.onEditDialogListener = onEditDialogListener;
        // TYPE_CLASS_NUMBER alone gives 2 & 0x2000 = 0, so no digits-only listener is added and
        // the number type governs the input.
        showEditDialog(context, context.getString(R.string.emergency_contact), content, context.getString(R.string.tips_emergency_contact),
                TYPE_CLASS_NUMBER, 16, true, true);
        return mDialog;
    }

    /**
     * 显示修改昵称对话框
     */
    public static Dialog showNickNameDialog(Context context, String hint, OnEditDialogListener onEditDialogListener) {
        EditDialog.onEditDialogListener = onEditDialogListener;
        // The hint parameter is passed as the pre-filled content. With isOkDismiss false, OK
        // leaves the dialog open and the caller must dismiss it using the dialog passed to
        // onConfirm.
        showEditDialog(context, context.getString(R.string.nick_name), hint, context.getString(R.string.input_nickname), TYPE_CLASS_TEXT, 30, true, false);
        return mDialog;
    }
}
