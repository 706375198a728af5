/*
 * Shows bottom-anchored popups over an activity: a blood-sugar action sheet, a date picker and a
 * photo source sheet. showPopup inflates a full-screen PopupWindow into the shared static field,
 * shows it at the bottom, dims the activity window and installs a dismiss handler that restores
 * the dimming. Each sheet method then looks up its buttons in the returned view and wires them to
 * the static click methods. Those methods dismiss whatever popup the field holds at click time, so
 * a show call must come before any of them runs.
 */
package com.yh.vfit.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.daltatix.vfit.R;
import com.yh.vfit.utils.ButtonUtils;
import com.yh.vfit.views.MyCalendarView;
import com.yh.vfit.views.SelectDateView;

import java.util.List;
import java.util.Map;

public class PopupWindowDialog {

    /**
     * This is replaced on each inflatePopupWindow call, so every click handler acts on the most
     * recently shown popup.
     */
    private static PopupWindow mPopupWindow;

    public interface OnSelectDateListener {
        /**
         * 日期选择完成
         *
         * @param date 选择的日期
         */
        void onDateSelected(String date);
    }

    public interface OnJumpPageListener {
    }

    /**
     * This dismisses the shared popup, which also restores the activity's alpha through the
     * dismiss listener.
     */
    public static void onUserHeadCancelClicked(View view) {
        mPopupWindow.dismiss();
    }

    public static void showBloodSugarPopup(Activity activity, View anchorView, OnEditBloodSugarListener editBloodSugarListener) {
        // No extra dismiss listener is passed, so closing only restores the background dimming.
        View contentView = showPopup(activity, anchorView, R.layout.dialog_blood_sugar, null);
        TextView tvShare = contentView.findViewById(R.id.tv_share);
        TextView tvLessEdit = contentView.findViewById(R.id.tv_less_edit);
        TextView tvCancel = contentView.findViewById(R.id.tv_cancel);

        tvShare.setOnClickListener(v -> onShareClicked(editBloodSugarListener, v));
        tvLessEdit.setOnClickListener(v -> onLessEditClicked(editBloodSugarListener, v));
        tvCancel.setOnClickListener(v -> onBloodSugarCancelClicked(v));
    }

    public interface OnEditBloodSugarListener {
        /**
         * 分享
         */
        void onShare();

        /**
         * 紧急修改
         */
        void onLessEdit();
    }

    /**
     * The listener runs first and the popup is dismissed afterwards, so the background is still
     * dimmed while onShare runs.
     */
    public static void onShareClicked(OnEditBloodSugarListener editBloodSugarListener, View view) {
        if (editBloodSugarListener != null) {
            editBloodSugarListener.onShare();
        }
        mPopupWindow.dismiss();
    }

    public static void onLessEditClicked(OnEditBloodSugarListener editBloodSugarListener, View view) {
        if (editBloodSugarListener != null) {
            editBloodSugarListener.onLessEdit();
        }
        mPopupWindow.dismiss();
    }

    public static void onBloodSugarCancelClicked(View view) {
        mPopupWindow.dismiss();
    }

    /**
     * 显示选择日期PopupWindow
     *
     * @param date    默认日期
     * @param dateArr 有数据的日期
     * @param typeMap 日程列表颜色(色值  数)
     */
    public static void showSelectDatePopup(Activity activity, View anchorView, String date, List<String> dateArr,
                                           Map<String, List<Integer>> typeMap, OnSelectDateListener selectDateListener) {
        // 防止重复按钮
        if (ButtonUtils.isFastDoubleClick(R.id.tv_switch_date_time)) {
            // A repeated tap, as reported by ButtonUtils for this id, returns before any popup is
            // created, so two pickers cannot be stacked.
            return;
        }
        // The popup must already exist here, because the calendar callback below dismisses
        // mPopupWindow.
        View contentView = showPopup(activity, anchorView, R.layout.dialog_select_date, null);
        ImageView ivClose = contentView.findViewById(R.id.iv_select_date_close);
        ScrollView scrollView = contentView.findViewById(R.id.sv_select_date);
        SelectDateView selectDateView = contentView.findViewById(R.id.view_select_date);
        // A day tap from the calendar view is forwarded to onCalendarDateSelected along with the
        // caller's listener.
        selectDateView.populateCalendars(date, dateArr, typeMap, (view, day) -> onCalendarDateSelected(selectDateListener, view, day));
        //滚动到指定日期处
        scrollView.post(() -> scrollToCalendar(selectDateView, scrollView));
        // The root fills the screen, so a tap on its background outside the child views closes the
        // picker.
        contentView.setOnClickListener(v -> onRootClicked(v));
        ivClose.setOnClickListener(v -> onCloseDateClicked(v));
    }

    public static void onCalendarDateSelected(OnSelectDateListener selectDateListener, MyCalendarView view, String day) {
        // Unlike the sheet handlers, this one dismisses first, so the activity alpha is already
        // back to 1.0 when onDateSelected runs.
        mPopupWindow.dismiss();
        if (selectDateListener != null) {
            selectDateListener.onDateSelected(day);
        }
    }

    public static void scrollToCalendar(SelectDateView selectDateView, ScrollView scrollView) {
        // This runs through post() so layout has already assigned positions; before layout, getTop
        // would still be 0. The scroll target is the calendar's top offset within its parent.
        scrollView.scrollTo(0, selectDateView.getMyCalendarView().getTop());
    }

    public static void onRootClicked(View view) {
        mPopupWindow.dismiss();
    }

    /**
     * Closing through the icon follows the same dismiss path as a background tap.
     */
    public static void onCloseDateClicked(View view) {
        mPopupWindow.dismiss();
    }

    public interface OnEditUserHeadListener {
        /**
         * 去选择相册
         */
        void onAlbum();

        /**
         * 去拍照
         */
        void onTakePicture();
    }

    public static void showUserHeadPopup(Activity activity, View anchorView, OnEditUserHeadListener onEditUserHeadListener) {
        View contentView = showPopup(activity, anchorView, R.layout.dialog_take_picture, null);
        TextView tvAlbum = contentView.findViewById(R.id.tv_edit_user_head_photo_album);
        TextView tvTakePicture = contentView.findViewById(R.id.tv_take_picture);
        TextView tvCancel = contentView.findViewById(R.id.tv_edit_user_head_cancel);

        tvAlbum.setOnClickListener(v -> onAlbumClicked(onEditUserHeadListener, v));
        tvTakePicture.setOnClickListener(v -> onTakePictureClicked(onEditUserHeadListener, v));
        tvCancel.setOnClickListener(v -> onUserHeadCancelClicked(v));
    }

    /**
     * The listener runs before the dismiss, so the popup and the dimming are still present while
     * it starts the album flow.
     */
    public static void onAlbumClicked(OnEditUserHeadListener onEditUserHeadListener, View view) {
        if (onEditUserHeadListener != null) {
            onEditUserHeadListener.onAlbum();
        }
        mPopupWindow.dismiss();
    }

    public static void onTakePictureClicked(OnEditUserHeadListener onEditUserHeadListener, View view) {
        if (onEditUserHeadListener != null) {
            onEditUserHeadListener.onTakePicture();
        }
        mPopupWindow.dismiss();
    }

    public interface OnDismissListener {
        void onDismiss();
    }

    @SuppressLint("ClickableViewAccessibility")
    public static View showPopup(Activity activity, View anchorView, int resource,
                                 final OnDismissListener onDismissListener) {
        // createPopupView assigns mPopupWindow, so it has to run before any setter below.
        View contentView = createPopupView(activity, resource);

        // A fully transparent ARGB background is set, so only the layout's own content is drawn.
        ColorDrawable colorDrawable = new ColorDrawable(0x00000000);
        mPopupWindow.setBackgroundDrawable(colorDrawable);
        // 从下到上
        mPopupWindow.setAnimationStyle(R.style.BottomToTopDialog);

        // The anchor only supplies the window to attach to. The popup sits at the bottom with no
        // offset.
        mPopupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);

        // 设置背景色半透明
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // The whole activity window is dimmed to half opacity while the popup is shown, and the
        // dismiss listener set next returns it to 1.0.
        lp.alpha = 0.5f;
        activity.getWindow().setAttributes(lp);

        // 消失时恢复背景透明度
        mPopupWindow.setOnDismissListener(() -> onPopupDismissed(activity, onDismissListener));

        // 拦截弹窗上方区域的触摸
        mPopupWindow.setTouchInterceptor((v, event) -> isTouchOutside(v, event));

        // The inflated content is returned so callers can find and wire their buttons. The
        // interceptor set above consumes touches above the popup's top edge.
        return contentView;
    }

    public static View createPopupView(Activity activity, int resId) {
        // MATCH_PARENT in both directions makes the popup cover the whole screen, and the layout
        // positions its visible part.
        return inflatePopupWindow(activity, resId, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public static View inflatePopupWindow(Activity activity, int resId, int width, int height) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = null;
        if (inflater != null) {
            view = inflater.inflate(resId, null);
        }
        // The window is created with a fixed size. It is then made focusable, which lets the back
        // key dismiss it, and outside touches are disabled.
        mPopupWindow = new PopupWindow(view, width, height);
        // 设置窗口可获取焦点
        mPopupWindow.setFocusable(true);
        // 设置窗口外部不可触摸
        mPopupWindow.setOutsideTouchable(false);
        return view;
    }

    public static void onPopupDismissed(Activity activity, OnDismissListener onDismissListener) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // The activity is set back to full opacity before the optional listener runs, so the
        // listener sees an undimmed window.
        lp.alpha = 1.0f;
        activity.getWindow().setAttributes(lp);

        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
    }

    public static boolean isTouchOutside(View v, MotionEvent event) {
        // Coordinates are relative to the popup, so a negative y means a touch above it. For
        // example, y = -20 returns true and the touch is consumed, while y = 30 returns false and
        // the touch goes on to the popup's views.
        return event.getY() < 0;
    }
}
