/*
 * Builds and shows a modal confirm dialog with a title, a message and two buttons from a layout. A
 * single static Dialog is shared by every call: createDialogView replaces it, showDialog fills the
 * view and shows it, and the click handlers dismiss whatever the field holds when the click
 * arrives. The preset show methods only pick strings, a confirm text colour and a cancelable flag,
 * then pass them to showDialog. Every method here touches views, so calls belong on the UI thread.
 */
package com.yh.vfit.dialog;

import android.annotation.SuppressLint;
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

import androidx.annotation.ColorInt;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.daltatix.vfit.R;

public class ConfirmDialog {

    /**
     * Holds only the most recent dialog until it is dismissed. The click handlers dismiss whatever
     * this points to, so creating a new dialog re-targets them.
     */
    private static Dialog mDialog;

    @SuppressLint("InflateParams")
    public static View createDefaultDialogView(@NonNull Context context) {
        // showDialog relies on this layout having the title, message, cancel and confirm view ids
        // it looks up.
        return createDialogView(context, R.layout.dialog_confirm);
    }

    @SuppressLint("InflateParams")
    public static View createDialogView(@NonNull Context context, @LayoutRes int resource) {
        // Inflating with a null parent means the root's layout params are not applied, so
        // showDialog sets the dialog width on the window instead.
        View dialogView = LayoutInflater.from(context).inflate(resource, null);
        // The shared field is replaced even if an earlier dialog is still on screen, which is why
        // showDialog dismisses a showing dialog before calling this.
        mDialog = new Dialog(context, R.style.ConfirmDialog);
        mDialog.setOnDismissListener(d -> {
            // The identity check keeps a late dismiss of an older dialog from clearing the newer
            // one. For example, if a listener opens a new dialog, the old dialog's dismiss fires
            // while mDialog already points at the new one, so the field is left alone.
            if (mDialog == d) {
                mDialog = null;
            }
        });
        return dialogView;
    }

    /**
     *
     * 描述： 取消按钮点击事件
     */
    public interface OnCancelListener {
        /**
         * Runs before the dialog is dismissed, so the dialog is still showing inside this
         * callback.
         */
        void onCancel();
    }

    /**
     *
     * 描述： 确定按钮点击事件
     */
    public interface OnConfirmListener {
        void onConfirm();
    }

    public static void onCancelClicked(OnCancelListener listener, View view) {
        // The dialog is read before the listener runs. If the listener calls showDialog, mDialog
        // then points at the new dialog, and only the old one captured here is dismissed.
        Dialog dialog = mDialog;
        if (listener != null) {
            listener.onCancel();
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public static void onConfirmClicked(OnConfirmListener listener, View view) {
        Dialog dialog = mDialog;
        if (listener != null) {
            listener.onConfirm();
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * 通用的显示
     */
    public static void showDialog(Context mContext,
                                  String title, String message, String cancelText, String confirmText, @ColorInt final int confirmTextColor,
                                  boolean canceledOnTouchOutside, final OnCancelListener cancelListener, final OnConfirmListener confirmListener) {
        // Only one confirm dialog stays visible, because a showing one is closed before its
        // replacement is built.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        View view = createDefaultDialogView(mContext);

        //标题
        TextView tvTitle = view.findViewById(R.id.tv_dialog_confirm_title);
        //正文
        TextView tvMessage = view.findViewById(R.id.tv_dialog_confirm_message);
        //取消按钮
        TextView btCancel = view.findViewById(R.id.tv_dialog_confirm_cancel);
        //确定按钮
        TextView btConfirm = view.findViewById(R.id.tv_dialog_confirm);

        // An empty or null title hides the title view completely rather than leaving a blank row.
        // showDistanceTooShortDialog relies on this by passing null.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        } else {
            tvTitle.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(message)) {
            tvMessage.setText(message);
        } else {
            tvMessage.setVisibility(View.GONE);
        }

        // Empty button texts leave the labels the layout already has, so presets that pass null
        // keep the default wording.
        if (!TextUtils.isEmpty(cancelText)) {
            btCancel.setText(cancelText);
        }
        if (!TextUtils.isEmpty(confirmText)) {
            btConfirm.setText(confirmText);
        }
        // The colour is applied even when the confirm label is the layout default.
        btConfirm.setTextColor(confirmTextColor);
        //设置按钮点击事件
        btCancel.setOnClickListener(v -> onCancelClicked(cancelListener, v));
        btConfirm.setOnClickListener(v -> onConfirmClicked(confirmListener, v));

        //设置是否点击窗口外是否消失
        mDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        // Cancelable uses the same flag as touch-outside. With false, neither an outside tap nor
        // the back key closes the dialog, so only the two buttons do.
        mDialog.setCancelable(canceledOnTouchOutside);
        mDialog.setContentView(view);
        // The content view must be set before show() so the inflated layout is what appears.
        mDialog.show();

        //设置窗口大小
        Window window = mDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // getDimension returns pixels as a float and the cast truncates it; for example,
            // 771.75 becomes 771. The centred width replaces whatever width the style gives the
            // window.
            int winWidth = (int) mContext.getResources().getDimension(R.dimen.dp_257);
            params.width = winWidth;
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        }
    }

    /**
     * 显示确定恢复出厂设置
     */
    public static void showClearDataDialog(Context context, OnConfirmListener confirmListener) {
        // Null button texts keep the layout labels and the null cancel listener makes cancel just
        // close the dialog. Passing false makes the dialog closable only by its buttons.
        String message = context.getString(R.string.tips_clear_data);
        showDialog(context, context.getString(R.string.restore_factory_settings), message,
                null, null, Color.parseColor("#72D5D7"), false, null, confirmListener);
    }

    /**
     * 显示确定退出登录
     */
    public static void showLoginOutDialog(Context context, OnConfirmListener confirmListener) {
        String message = context.getString(R.string.tips_login_out);
        showDialog(context, context.getString(R.string.login_out), message, null, null,
                Color.parseColor("#72D5D7"), false, null, confirmListener);
    }

    /**
     * 显示确定运动GPS始终允许提示框
     */
    public static void showRunGpsAlwaysAllowsDialog(Context context, OnConfirmListener confirmListener) {
        String message = context.getString(R.string.run_gps_always_allows_explain);
        showDialog(context, context.getString(R.string.run_gps_always_allows), message, null, null,
                Color.parseColor("#72D5D7"), false, null, confirmListener);
    }

    /**
     * 显示确定解绑设备
     */
    public static void showUnbindDeviceDialog(Context context, ConfirmDialog.OnCancelListener cancelListener, OnConfirmListener confirmListener) {
        // Unlike the presets above, this one supplies both button labels and passes true, so an
        // outside tap or the back key also closes it without calling either listener.
        showDialog(context, context.getString(R.string.dialog_unbind_device_title), context.getString(R.string.dialog_unbind_device_message),
                context.getString(R.string.dialog_unbind_device_left), context.getString(R.string.dialog_unbind_device_right),
                context.getResources().getColor(R.color.color_72D5D7), true, cancelListener, confirmListener);
    }

    /**
     * 显示血糖参考值提示框
     */
    public static void showBloodSugarReferenceDialog(Context context, ConfirmDialog.OnCancelListener cancelListener, OnConfirmListener confirmListener) {
        showDialog(context, context.getString(R.string.blood_sugar_reference), context.getString(R.string.blood_sugar_reference_remind),
                context.getString(R.string.blood_sugar_reference_overlook), context.getString(R.string.blood_sugar_reference_go),
                context.getResources().getColor(R.color.color_72D5D7), true, cancelListener, confirmListener);
    }

    /**
     * 显示距离过短提示框
     */
    public static void showDistanceTooShortDialog(Context context, OnCancelListener cancelListener, OnConfirmListener confirmListener) {
        // A null title hides the title view, leaving only the message and the two buttons.
        showDialog(context, null, context.getString(R.string.dialog_distance_too_short_content),
                context.getString(R.string.continue_sport), context.getString(R.string.end_sport),
                Color.parseColor("#FF5234"), false, cancelListener, confirmListener);
    }

    /**
     * messageId and btContentId are string resource ids. The cancel label is always the
     * think-again string, and with no cancel listener that button only closes the dialog.
     */
    public static void showResourceDialog(Context context, int messageId, int btContentId, OnConfirmListener confirmListener) {
        String mContent = context.getString(messageId);
        String mBtConfirm = context.getString(btContentId);
        showDialog(context, null, mContent, context.getString(R.string.think_again), mBtConfirm,
                Color.parseColor("#FF5234"), false, null, confirmListener);
    }
}
