/*
 * Builds and shows the app's modal dialogs: a loading box, a weekday selector, alert prompts, a
 * device-update prompt, a photo-source sheet and several wheel-picker dialogs for numbers, lists,
 * times and dates. Most show methods inflate a layout into a Dialog with the LoadingDialog style,
 * wire button lambdas to public static handlers, show the dialog and then size and centre its
 * window. Results go back through the nested listener interfaces, chiefly OnConfirmListener, whose
 * string items are picker entries or picker positions. Dialogs built by showPersonInfoDialog or
 * showMenstruationStartDialog live in the static mDialog, and their handlers act on whatever that
 * field holds when clicked, so opening a second such dialog redirects the first one's buttons to
 * it. setupSteppedPicker and setupPicker fill the wheels, and linkDatePickers chains three of them
 * so month and day ranges follow the chosen year and month.
 */
package com.yh.vfit.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;

import com.daltatix.vfit.R;
import com.yh.vfit.entity.DataEnum;
import com.yh.vfit.protocol.ProtocolUtils;
import com.yh.vfit.utils.DateUtils;
import com.yh.vfit.utils.Utils;
import com.yh.vfit.views.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class BaseDialog {

    /**
     * Holds the most recent dialog created by showPersonInfoDialog or showMenstruationStartDialog;
     * each call of those reassigns it. Handlers read it at click time, not at creation time, so
     * the dialog they dismiss or pass to a listener is the latest one built, which may not be the
     * dialog whose button was tapped.
     */
    private static Dialog mDialog;

    /**
     * Shows a centred, content-sized dialog with the given text and returns it so the caller can
     * dismiss it when its work ends. Back can close it; a touch outside cannot.
     */
    public static Dialog showLoadingDialog(Context context, String text) {
        WindowManager.LayoutParams params;
        // Inflated with no parent, so the layout root's own layout attributes are dropped; the
        // minimum width and the window attributes below set the size instead.
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);

        Dialog dialog = new Dialog(context, R.style.LoadingDialog);
        TextView tvDialogLoadingContent = v.findViewById(R.id.tv_dialog_loading_content);
        tvDialogLoadingContent.setText(text);

        v.setMinimumWidth(context.getResources().getDimensionPixelOffset(R.dimen.dp_96));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.setContentView(v);
        dialog.show();
        // Window size and gravity are applied after show; getWindow may return null, in which case
        // the style's settings stay as they are.
        Window window = dialog.getWindow();

        if (window != null) {
            params = window.getAttributes();
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        }

        return dialog;
    }

    /**
     * Shows seven weekday check boxes pre-checked from weeks, where each day is one bit value: 1
     * Sunday, 2 Monday, 4 Tuesday, 8 Wednesday, 16 Thursday, 32 Friday, 64 Saturday. Confirm hands
     * the checked set back as the same values through listener; cancel only dismisses. weeks is
     * iterated directly, so it must not be null.
     */
    public static void showWeekDialog(Context context, final List<Integer> weeks, final OnSelectWeekListener listener) {
        WindowManager.LayoutParams params;
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_week, null);
        final Dialog dialog = new Dialog(context, R.style.LoadingDialog);

        final CheckBox sunday = v.findViewById(R.id.cb_sunday);
        final CheckBox monday = v.findViewById(R.id.cb_monday);
        final CheckBox tuesday = v.findViewById(R.id.cb_tuesday);
        final CheckBox wednesday = v.findViewById(R.id.cb_wednesday);
        final CheckBox thursday = v.findViewById(R.id.cb_thursday);
        final CheckBox friday = v.findViewById(R.id.cb_friday);
        final CheckBox saturday = v.findViewById(R.id.cb_saturday);
        TextView cancel = v.findViewById(R.id.tv_cancel);
        TextView confirm = v.findViewById(R.id.tv_confirm);

        // Each entry checks at most one box, so a combined mask such as 5 (Sunday plus Tuesday)
        // checks nothing; it has to arrive as the separate entries 1 and 4. Any other value is
        // ignored.
        for (Integer week : weeks) {
            if (1 == week) {
                sunday.setChecked(true);
            } else if (2 == week) {
                monday.setChecked(true);
            } else if (4 == week) {
                tuesday.setChecked(true);
            } else if (8 == week) {
                wednesday.setChecked(true);
            } else if (16 == week) {
                thursday.setChecked(true);
            } else if (32 == week) {
                friday.setChecked(true);
            } else if (64 == week) {
                saturday.setChecked(true);
            }
        }

        cancel.setOnClickListener(v1 -> dismissWeekDialog(dialog, v1));
        confirm.setOnClickListener(v1 -> onWeekConfirmed(dialog, listener, sunday, monday, tuesday, wednesday, thursday, friday, saturday, v1));

        v.setMinimumWidth(context.getResources().getDimensionPixelOffset(R.dimen.dp_100));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.setContentView(v);
        dialog.show();
        Window window = dialog.getWindow();

        if (window != null) {
            params = window.getAttributes();
            // Only width and gravity are overwritten, so the height stays whatever the window
            // already had.
            params.width = (int) context.getResources().getDimension(R.dimen.dp_302);
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        }
    }

    public static void dismissWeekDialog(Dialog dialog, View v1) {
        dialog.dismiss();
    }

    /**
     * Dismisses first, then, if listener is set, rebuilds the selection in Sunday-to-Saturday
     * order as bit values; with Monday and Friday checked the listener gets [2, 32]. Nothing
     * checked delivers an empty list, and a null listener means the dialog just closes.
     */
    public static void onWeekConfirmed(final Dialog dialog, final OnSelectWeekListener listener, final CheckBox sunday, final CheckBox monday, final CheckBox tuesday, final CheckBox wednesday, final CheckBox thursday, final CheckBox friday, CheckBox saturday, View v1) {
        dialog.dismiss();
        if (listener != null) {
            List<Integer> weeks = new ArrayList<>();
            if (sunday.isChecked()) {
                weeks.add(1);
            }
            if (monday.isChecked()) {
                weeks.add(2);
            }
            if (tuesday.isChecked()) {
                weeks.add(4);
            }
            if (wednesday.isChecked()) {
                weeks.add(8);
            }
            if (thursday.isChecked()) {
                weeks.add(16);
            }
            if (friday.isChecked()) {
                weeks.add(32);
            }
            if (saturday.isChecked()) {
                weeks.add(64);
            }
            listener.onWeekSelected(weeks);
        }
    }

    /**
     * Asks the user to open this app's system settings page, with className inserted into both the
     * title and message format strings. Confirm launches the settings screen; the cancel button
     * has a null listener, so it only closes the dialog.
     */
    public static Dialog showPermissionDialog(final Activity activity, final String className) {
        return showConfirmAlertDialog(
                activity,
                String.format(activity.getString(R.string.dialog_permissions_title), className),
                String.format(activity.getString(R.string.dialog_permissions_message), className),
                R.string.open_immediately,
                R.string.cancel,
                (dialog, which) -> openAppSettings(activity, dialog, which),
                null
        );
    }

    /**
     * Opens the system app-details settings page for this app's package name. The result comes
     * back to the activity's onActivityResult under request code 3, so code matching that result
     * has to use the same number.
     */
    public static void openAppSettings(Activity activity, DialogInterface dialog, int which) {
        String pkName = Utils.getAppPackageName(activity);
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", pkName, null));
        activity.startActivityForResult(intent, 3);
    }

    /**
     * Shows a two-button AlertDialog and returns it. The title is skipped when null or empty; the
     * content is set as given. Because it is not cancelable, back and outside touches do nothing
     * and only the buttons close it; AlertDialog dismisses after calling either button's listener,
     * and a null listener just closes it. confirmText and cancelText are string resource ids
     * resolved through context.
     */
    public static Dialog showConfirmAlertDialog(Context context, String title, String content, @StringRes int confirmText, @StringRes int cancelText, DialogInterface.OnClickListener confirmListener, DialogInterface.OnClickListener cancelListener) {
        Dialog alertDialog;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setMessage(content);
        builder.setCancelable(false);
        builder.setPositiveButton(context.getString(confirmText), confirmListener);
        builder.setNegativeButton(context.getString(cancelText), cancelListener);
        alertDialog = builder.create();
        alertDialog.show();

        return alertDialog;
    }

    /**
     * Shows an AlertDialog whose only button is the negative one labelled cancelText. Unlike
     * showConfirmAlertDialog, title and message are both optional and the builder's default
     * cancelability is kept, so back also closes it, without calling cancelListener.
     */
    public static AlertDialog showSingleButtonAlertDialog(Context context, String title, String content, String cancelText, DialogInterface.OnClickListener cancelListener) {
        AlertDialog dialog;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }

        if (!TextUtils.isEmpty(content)) {
            builder.setMessage(content);
        }

        builder.setNegativeButton(cancelText, cancelListener);
        dialog = builder.create();
        dialog.show();

        return dialog;
    }

    /**
     * Shows a full-width update prompt whose text is a format string filled with deviceVersion.
     * Both buttons notify onUpdateListener, if set, and then dismiss; back closes it without
     * calling either listener method.
     */
    public static Dialog showDeviceUpdateDialog(Context context, String deviceVersion, final OnUpdateListener onUpdateListener) {
        WindowManager.LayoutParams params;

        View v = LayoutInflater.from(context).inflate(R.layout.dialog_device_update, null);
        final Dialog dialog = new Dialog(context, R.style.LoadingDialog);
        TextView dialogDeviceUpdateContent = v.findViewById(R.id.tv_device_update_content);
        Button dialogDeviceUpdateCancel = v.findViewById(R.id.btn_device_update_cancel);
        Button dialogDeviceUpdateOk = v.findViewById(R.id.btn_device_update_ok);

        dialogDeviceUpdateContent.setText(String.format(context.getString(R.string.dialog_device_update_content), deviceVersion));
        dialogDeviceUpdateCancel.setOnClickListener(v1 -> onUpdateCancelClicked(onUpdateListener, dialog, v1));

        dialogDeviceUpdateOk.setOnClickListener(v1 -> onUpdateConfirmClicked(onUpdateListener, dialog, v1));

        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.setContentView(v);
        dialog.show();
        Window window = dialog.getWindow();

        if (window != null) {
            params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        }
        return dialog;
    }

    /**
     * Calls onConfirm before dismissing; with a null listener the dialog simply closes.
     */
    public static void onUpdateConfirmClicked(final OnUpdateListener onUpdateListener, Dialog dialog, View v1) {
        if (onUpdateListener != null) {
            onUpdateListener.onConfirm();
        }
        dialog.dismiss();
    }

    /**
     * Cancel-button counterpart of onUpdateConfirmClicked: onCancel first, then dismiss.
     */
    public static void onUpdateCancelClicked(final OnUpdateListener onUpdateListener, Dialog dialog, View v1) {
        if (onUpdateListener != null) {
            onUpdateListener.onCancel();
        }
        dialog.dismiss();
    }

    /**
     * Shows the shared picker with one entry per step from minValue to maxValue, labelled by
     * ProtocolUtils.formatDistance in the given unit. The unit label is the kilometre string when
     * unit is DataEnum.UnitDistanceType.METER and the mile string otherwise. value selects its
     * matching step, and a value off the grid selects the last step: min 1, max 5, interval 2
     * gives steps 1, 3, 5, and value 4 selects 5.
     */
    public static void showUnitValueDialog(Context context, @StringRes int dialogTitle, int unit, int interval, int value, int minValue, int maxValue, OnConfirmListener onConfirmListener) {
        View v = showPersonInfoDialog(context, dialogTitle, unit == DataEnum.UnitDistanceType.METER ? R.string.kilometer_unit : R.string.mile, onConfirmListener);
        WheelPicker wheelPicker = v.findViewById(R.id.wp_content);
        TextView confirm = v.findViewById(R.id.tv_confirm);
        List<Integer> valueList = new ArrayList<>();
        List<String> unitValueList = new ArrayList<>();
        // valueList and unitValueList grow together and stay index-aligned, so a picker position
        // maps straight back to its integer in onUnitConfirmClicked.
        for (int i = minValue; i <= maxValue; ) {
            valueList.add(i);
            unitValueList.add(ProtocolUtils.formatDistance(i, unit));
            i += interval;
        }
        wheelPicker.setData(unitValueList);
        int index = valueList.indexOf(value);

        if (index == -1) {
            wheelPicker.setSelectedItemPosition(unitValueList.size() - 1, false);
        } else {
            wheelPicker.setSelectedItemPosition(index, false);
        }

        confirm.setOnClickListener(v1 -> onUnitConfirmClicked(onConfirmListener, valueList, wheelPicker, v1));
    }

    /**
     * Reports the integer behind the selected label, not the label, as a one-item array, along
     * with mDialog as it is at click time. Nothing is dismissed here; closing falls to the
     * listener or the cancel button.
     */
    public static void onUnitConfirmClicked(OnConfirmListener onConfirmListener, List<Integer> valueList, WheelPicker wheelPicker, View v1) {
        if (onConfirmListener != null) {
            String[] result = {String.valueOf(valueList.get(wheelPicker.getCurrentItemPosition()))};
            onConfirmListener.onConfirm(mDialog, result);
        }
    }

    /**
     * Shows four two-digit wheels, 00 to 23 for hours and 00 to 59 for minutes, for a start and an
     * end time. Initial strings must match that padded form, such as "07", or the wheel falls back
     * to its last item; an empty string leaves the wheel's own position. Confirm passes all four
     * strings without checking their order.
     */
    public static void showDefaultTimeRangeDialog(final Context context, final String startHour, final String startMinute, final String endHour, final String endMinute, final OnConfirmListener onConfirmListener) {
        WindowManager.LayoutParams params;
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_select_time_picker4, null);
        final Dialog dialog = new Dialog(context, R.style.LoadingDialog);
        TextView cancel = v.findViewById(R.id.tv_cancel);
        TextView confirm = v.findViewById(R.id.tv_confirm);
        WheelPicker wheelPickerStartH = v.findViewById(R.id.wp_start_hour);
        WheelPicker wheelPickerStartM = v.findViewById(R.id.wp_start_minute);
        WheelPicker wheelPickerEndH = v.findViewById(R.id.wp_end_hour);
        WheelPicker wheelPickerEndM = v.findViewById(R.id.wp_end_minute);

        setupSteppedPicker(wheelPickerStartH, 0, 23, 1, "", startHour, true);
        setupSteppedPicker(wheelPickerStartM, 0, 59, 1, "", startMinute, true);
        setupSteppedPicker(wheelPickerEndH, 0, 23, 1, "", endHour, true);
        setupSteppedPicker(wheelPickerEndM, 0, 59, 1, "", endMinute, true);

        cancel.setOnClickListener(v12 -> dismissDefaultTimeDialog(dialog, v12));

        confirm.setOnClickListener(v1 -> onDefaultTimeConfirmed(onConfirmListener, wheelPickerStartH, wheelPickerStartM, wheelPickerEndH, wheelPickerEndM, dialog, v1));

        v.setMinimumWidth(context.getResources().getDimensionPixelOffset(R.dimen.dp_100));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.setContentView(v);
        dialog.show();
        Window window = dialog.getWindow();

        if (window != null) {
            params = window.getAttributes();
            params.width = (int) context.getResources().getDimension(R.dimen.dp_302);
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        }
    }

    /**
     * Sends start hour, start minute, end hour and end minute in that order. The dialog stays
     * open; the listener receives it and can dismiss it.
     */
    public static void onDefaultTimeConfirmed(OnConfirmListener onConfirmListener, WheelPicker wheelPickerStartH, WheelPicker wheelPickerStartM, WheelPicker wheelPickerEndH, WheelPicker wheelPickerEndM, Dialog dialog, View v1) {
        if (onConfirmListener != null) {
            onConfirmListener.onConfirm(dialog, (String) wheelPickerStartH.getData().get(wheelPickerStartH.getCurrentItemPosition()), (String) wheelPickerStartM.getData().get(wheelPickerStartM.getCurrentItemPosition()), (String) wheelPickerEndH.getData().get(wheelPickerEndH.getCurrentItemPosition()), (String) wheelPickerEndM.getData().get(wheelPickerEndM.getCurrentItemPosition()));
        }
    }

    public static void dismissDefaultTimeDialog(Dialog dialog, View v1) {
        dialog.dismiss();
    }


    /**
     * Shows a content-sized notice whose only button closes it. No callback is reported for that
     * button or for back, so any follow-up work happens in the caller.
     */
    public static void showForcedLogoutDialog(Context context) {
        WindowManager.LayoutParams params;
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_forced_logout, null);
        Dialog logoutDialog = new Dialog(context, R.style.LoadingDialog);
        Button logoutButton = v.findViewById(R.id.bt_forced_logout);
        logoutButton.setOnClickListener(v12 -> dismissForcedLogoutDialog(logoutDialog, v12));

        logoutDialog.setCanceledOnTouchOutside(false);
        logoutDialog.setCancelable(true);
        logoutDialog.setContentView(v);
        logoutDialog.show();
        Window window = logoutDialog.getWindow();

        if (window != null) {
            params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        }
    }

    public static void dismissForcedLogoutDialog(Dialog logoutDialog, View v1) {
        logoutDialog.dismiss();
    }

    /**
     * Shows the shared picker with the fixed choices 30, 60, 120 and 180. value picks its matching
     * entry, and any other value, such as 90, selects 180, the last one. Confirm reports the
     * picker position as a string, 0 to 3, not the number shown, so a receiver maps the position
     * back through this same list order.
     */
    public static void showDurationDialog(final Context context, @StringRes final int dialogTitle, @StringRes final int unitText, final int value, final OnConfirmListener onConfirmListener) {
        View v = showPersonInfoDialog(context, dialogTitle, unitText, onConfirmListener);

        WheelPicker wheelPicker = v.findViewById(R.id.wp_content);
        TextView confirm = v.findViewById(R.id.tv_confirm);

        List<Integer> durationData = Arrays.asList(30, 60, 120, 180);

        wheelPicker.setData(durationData);
        int index = durationData.indexOf(value);

        if (index == -1) {
            wheelPicker.setSelectedItemPosition(durationData.size() - 1, false);
        } else {
            wheelPicker.setSelectedItemPosition(index, false);
        }

        confirm.setOnClickListener(v1 -> onDurationPickerConfirmed(onConfirmListener, wheelPicker, v1));
    }

    /**
     * Passes mDialog, read at click time, and the selected index; with 120 selected the item is
     * "2".
     */
    public static void onDurationPickerConfirmed(OnConfirmListener onConfirmListener, WheelPicker wheelPicker, View v1) {
        if (onConfirmListener != null) {
            onConfirmListener.onConfirm(mDialog, String.valueOf(wheelPicker.getCurrentItemPosition()));
        }
    }

    /**
     * Same four-wheel layout as showDefaultTimeRangeDialog, but both hour wheels run from minHour
     * to maxHour. Confirm goes through onStartEndTimeConfirmed, which checks the hour order;
     * cancel dismisses.
     */
    public static void showTimeRangeDialog(final Context context, final String startHour, final String startMinute, final String endHour, final String endMinute, final int minHour, final int maxHour, final OnConfirmListener onConfirmListener) {
        WindowManager.LayoutParams params;
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_select_time_picker4, null);
        final Dialog dialog = new Dialog(context, R.style.LoadingDialog);
        TextView cancel = v.findViewById(R.id.tv_cancel);
        TextView confirm = v.findViewById(R.id.tv_confirm);
        WheelPicker startHourWheelPicker = v.findViewById(R.id.wp_start_hour);
        WheelPicker startMinuteWheelPicker = v.findViewById(R.id.wp_start_minute);
        WheelPicker endHourWheelPicker = v.findViewById(R.id.wp_end_hour);
        WheelPicker endMinuteWheelPicker = v.findViewById(R.id.wp_end_minute);

        setupSteppedPicker(startHourWheelPicker, minHour, maxHour, 1, "", startHour, true);
        setupSteppedPicker(startMinuteWheelPicker, 0, 59, 1, "", startMinute, true);
        setupSteppedPicker(endHourWheelPicker, minHour, maxHour, 1, "", endHour, true);
        setupSteppedPicker(endMinuteWheelPicker, 0, 59, 1, "", endMinute, true);

        cancel.setOnClickListener(v12 -> dismissTimeRangeDialog(dialog, v12));

        confirm.setOnClickListener(v1 -> onStartEndTimeConfirmed(onConfirmListener, startHourWheelPicker, startMinuteWheelPicker, endHourWheelPicker, endMinuteWheelPicker, context, dialog, v1));

        v.setMinimumWidth(context.getResources().getDimensionPixelOffset(R.dimen.dp_100));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.setContentView(v);
        dialog.show();
        Window window = dialog.getWindow();

        if (window != null) {
            params = window.getAttributes();
            params.width = (int) context.getResources().getDimension(R.dimen.dp_302);
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        }
    }

    /**
     * Reads the four selected strings and compares only the hours as integers. A start hour later
     * than the end hour, such as 22 to 06, shows the time_erro toast and returns without calling
     * the listener, leaving the dialog open for another choice. Equal hours pass whatever the
     * minutes, so 10:30 to 10:15 is accepted. With a null listener nothing happens at all.
     */
    public static void onStartEndTimeConfirmed(OnConfirmListener onConfirmListener, WheelPicker startHourWheelPicker, WheelPicker startMinuteWheelPicker, WheelPicker endHourWheelPicker, WheelPicker endMinuteWheelPicker, Context context, Dialog dialog, View v1) {
        if (onConfirmListener != null) {
            String startHour = (String) startHourWheelPicker.getData().get(startHourWheelPicker.getCurrentItemPosition());
            String startMinute = (String) startMinuteWheelPicker.getData().get(startMinuteWheelPicker.getCurrentItemPosition());
            String endHour = (String) endHourWheelPicker.getData().get(endHourWheelPicker.getCurrentItemPosition());
            String endMinute = (String) endMinuteWheelPicker.getData().get(endMinuteWheelPicker.getCurrentItemPosition());
            if (Integer.parseInt(startHour) > Integer.parseInt(endHour)) {
                Toast.makeText(context, context.getString(R.string.time_erro), Toast.LENGTH_LONG).show();
                return;
            }
            onConfirmListener.onConfirm(dialog, startHour, startMinute, endHour, endMinute);
        }
    }


    public static void dismissTimeRangeDialog(Dialog dialog, View v1) {
        dialog.dismiss();
    }

    /**
     * Two-wheel hour and minute picker with a plain-text title. The hour wheel starts at 01, so
     * only 1 to 23 are offered; dialogTitleData is the initial hour string and dialogValue the
     * initial minute string, both in two-digit form.
     */
    public static void showHourMinuteRangeDialog(final Context context, final String titleText, final String dialogTitleData, final String dialogValue, final OnConfirmListener onConfirmListener) {
        WindowManager.LayoutParams params;
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_select_time_picker2, null);
        final Dialog dialog = new Dialog(context, R.style.LoadingDialog);
        TextView title = v.findViewById(R.id.tv_title);
        TextView cancel = v.findViewById(R.id.tv_cancel);
        TextView confirm = v.findViewById(R.id.tv_confirm);
        WheelPicker wheelPickerStartH = v.findViewById(R.id.wp_select_hour);
        WheelPicker wheelPickerStartM = v.findViewById(R.id.wp_select_minute);

        title.setText(titleText);

        setupSteppedPicker(wheelPickerStartH, 1, 23, 1, "", dialogTitleData, true);
        setupSteppedPicker(wheelPickerStartM, 0, 59, 1, "", dialogValue, true);

        cancel.setOnClickListener(v12 -> dismissHourMinuteRangeDialog(dialog, v12));

        confirm.setOnClickListener(v1 -> onHourMinuteRangeConfirmed(onConfirmListener, wheelPickerStartH, wheelPickerStartM, dialog, v1));

        v.setMinimumWidth(context.getResources().getDimensionPixelOffset(R.dimen.dp_100));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.setContentView(v);
        dialog.show();
        Window window = dialog.getWindow();

        if (window != null) {
            params = window.getAttributes();
            params.width = (int) context.getResources().getDimension(R.dimen.dp_302);
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        }
    }

    /**
     * Reports hour then minute as the padded strings shown, such as "01" and "30"; the dialog is
     * left open.
     */
    public static void onHourMinuteRangeConfirmed(OnConfirmListener onConfirmListener, WheelPicker wheelPickerStartH, WheelPicker wheelPickerStartM, Dialog dialog, View v1) {
        if (onConfirmListener != null) {
            onConfirmListener.onConfirm(dialog, (String) wheelPickerStartH.getData().get(wheelPickerStartH.getCurrentItemPosition()), (String) wheelPickerStartM.getData().get(wheelPickerStartM.getCurrentItemPosition()));
        }
    }

    public static void dismissHourMinuteRangeDialog(Dialog dialog, View v1) {
        dialog.dismiss();
    }

    public static void dismissHourMinuteDialog(Dialog dialog, View v1) {
        dialog.dismiss();
    }

    /**
     * Same two-wheel dialog as showHourMinuteRangeDialog, but the title is a string resource and
     * the hour wheel covers 00 to 23.
     */
    public static void showHourMinuteDialog(final Context context, @StringRes final int dialogTitle, final String dialogTitleData, final String dialogValue, final OnConfirmListener onConfirmListener) {
        WindowManager.LayoutParams params;
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_select_time_picker2, null);
        final Dialog dialog = new Dialog(context, R.style.LoadingDialog);
        TextView title = v.findViewById(R.id.tv_title);
        TextView cancel = v.findViewById(R.id.tv_cancel);
        TextView confirm = v.findViewById(R.id.tv_confirm);
        WheelPicker wheelPickerStartH = v.findViewById(R.id.wp_select_hour);
        WheelPicker wheelPickerStartM = v.findViewById(R.id.wp_select_minute);

        title.setText(dialogTitle);

        setupSteppedPicker(wheelPickerStartH, 0, 23, 1, "", dialogTitleData, true);
        setupSteppedPicker(wheelPickerStartM, 0, 59, 1, "", dialogValue, true);

        cancel.setOnClickListener(v12 -> dismissHourMinuteDialog(dialog, v12));

        confirm.setOnClickListener(v1 -> onHourMinuteConfirmed(onConfirmListener, wheelPickerStartH, wheelPickerStartM, dialog, v1));
        v.setMinimumWidth(context.getResources().getDimensionPixelOffset(R.dimen.dp_100));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.setContentView(v);
        dialog.show();
        Window window = dialog.getWindow();

        if (window != null) {
            params = window.getAttributes();
            params.width = (int) context.getResources().getDimension(R.dimen.dp_302);
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        }
    }

    /**
     * Same result shape as onHourMinuteRangeConfirmed: two padded strings, hour then minute, with
     * the dialog left open.
     */
    public static void onHourMinuteConfirmed(final OnConfirmListener onConfirmListener, WheelPicker wheelPickerStartH, WheelPicker wheelPickerStartM, Dialog dialog, View v1) {
        if (onConfirmListener != null) {
            onConfirmListener.onConfirm(dialog, (String) wheelPickerStartH.getData().get(wheelPickerStartH.getCurrentItemPosition()), (String) wheelPickerStartM.getData().get(wheelPickerStartM.getCurrentItemPosition()));
        }
    }

    public static void dismissPairPickerDialog(Dialog dialog, View v1) {
        dialog.dismiss();
    }

    /**
     * Reports the two selected unpadded strings, first wheel then second; the dialog stays open.
     */
    public static void onPairPickerConfirmed(OnConfirmListener onConfirmListener, WheelPicker wheelPickerStartH, WheelPicker wheelPickerStartM, Dialog dialog, View v1) {
        if (onConfirmListener != null) {
            onConfirmListener.onConfirm(dialog, (String) wheelPickerStartH.getData().get(wheelPickerStartH.getCurrentItemPosition()), (String) wheelPickerStartM.getData().get(wheelPickerStartM.getCurrentItemPosition()));
        }
    }

    /**
     * Reuses the hour-and-minute layout for two unpadded wheels, the first 1 to 8 and the second 0
     * to 11. dialogTitleData and dialogValue are the initial strings of the first and second
     * wheel; an out-of-range value such as "9" selects the last item.
     */
    public static void showPairPickerDialog(Context context, @StringRes int titleText, final int titleSize, final String dialogTitleData, final String dialogValue, final OnConfirmListener onConfirmListener) {
        WindowManager.LayoutParams params;
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_select_time_picker2, null);
        final Dialog dialog = new Dialog(context, R.style.LoadingDialog);
        TextView title = v.findViewById(R.id.tv_title);
        TextView cancel = v.findViewById(R.id.tv_cancel);
        TextView confirm = v.findViewById(R.id.tv_confirm);
        WheelPicker wheelPickerStartH = v.findViewById(R.id.wp_select_hour);
        WheelPicker wheelPickerStartM = v.findViewById(R.id.wp_select_minute);

        title.setText(titleText);

        setupSteppedPicker(wheelPickerStartH, 1, 8, 1, "", dialogTitleData, false);
        setupSteppedPicker(wheelPickerStartM, 0, 11, 1, "", dialogValue, false);

        cancel.setOnClickListener(v12 -> dismissPairPickerDialog(dialog, v12));

        confirm.setOnClickListener(v1 -> onPairPickerConfirmed(onConfirmListener, wheelPickerStartH, wheelPickerStartM, dialog, v1));

        v.setMinimumWidth(context.getResources().getDimensionPixelOffset(R.dimen.dp_100));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.setContentView(v);
        dialog.show();
        Window window = dialog.getWindow();

        if (window != null) {
            params = window.getAttributes();
            params.width = (int) context.getResources().getDimension(R.dimen.dp_302);
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        }
    }

    /**
     * Reports the selected label as a one-item array with mDialog as it is at click time; the
     * shared dialog is not dismissed here.
     */
    public static void onSinglePickerConfirmed(OnConfirmListener onConfirmListener, WheelPicker wheelPicker, View v1) {
        if (onConfirmListener != null) {
            String[] result = {(String) wheelPicker.getData().get(wheelPicker.getCurrentItemPosition())};
            onConfirmListener.onConfirm(mDialog, result);
        }
    }

    /**
     * Fills a wheel with numbers from start to end in steps of interval, each followed by unit,
     * and selects init. A non-positive interval becomes 1 so the loop always advances. With
     * isZero, values below 10 get a leading zero, so 0 to 10 in steps of 4 gives "00", "04", "08",
     * stopping because 12 passes 10. init must match an entry exactly: "7" against padded data
     * finds nothing and selects the last entry, while a null or empty init leaves the selection
     * untouched.
     */
    public static void setupSteppedPicker(WheelPicker wheelPicker, int start, int end, int interval, String unit, String init, boolean isZero) {
        if (unit == null) {
            unit = "";
        }
        interval = interval <= 0 ? 1 : interval;
        List<String> strings = new ArrayList<>();
        for (int i = start; i <= end; ) {
            if (isZero && i < 10) {
                strings.add("0" + i + unit);
            } else {
                strings.add(i + unit);
            }
            i += interval;
        }
        wheelPicker.setData(strings);
        if (!TextUtils.isEmpty(init)) {
            int index = strings.indexOf(init);
            if (index == -1) {
                wheelPicker.setSelectedItemPosition(strings.size() - 1, false);
            } else {
                wheelPicker.setSelectedItemPosition(index, false);
            }
        }
    }

    /**
     * Shows the shared picker filled by setupSteppedPicker without padding, so value must equal
     * one of the plain strings: 5 to 15 in steps of 5 accepts "10" but maps "12" to the last
     * entry, "15". Confirm returns the selected string.
     */
    public static void showSingleNumberDialog(Context context, @StringRes int dialogTitle, @StringRes int unitText, int interval, String value, int minValue, int maxValue, OnConfirmListener onConfirmListener) {
        View v = showPersonInfoDialog(context, dialogTitle, unitText, onConfirmListener);

        WheelPicker wheelPicker = v.findViewById(R.id.wp_content);
        TextView confirm = v.findViewById(R.id.tv_confirm);

        setupSteppedPicker(wheelPicker, minValue, maxValue, interval, "", value, false);

        confirm.setOnClickListener(v1 -> onSinglePickerConfirmed(onConfirmListener, wheelPicker, v1));
    }

    /**
     * Shows the person-info layout as its own dialog rather than through mDialog, with data as the
     * choices and dialogValue selected by its index in data. Lists with fewer than five items also
     * set the visible row count to their size.
     */
    public static void showListDialog(Context context, List<String> data, @StringRes int dialogTitle, String dialogValue, final OnConfirmListener onConfirmListener) {
        WindowManager.LayoutParams params;
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_person_info, null);
        final Dialog dialog = new Dialog(context, R.style.LoadingDialog);
        TextView title = v.findViewById(R.id.tv_dialog_title);
        TextView cancel = v.findViewById(R.id.tv_cancel);
        TextView confirm = v.findViewById(R.id.tv_confirm);
        WheelPicker wheelPicker = v.findViewById(R.id.wp_content);

        title.setText(dialogTitle);
        wheelPicker.setData(data);
        if (data.size() < 5)
            wheelPicker.setVisibleItemCount(data.size());
        wheelPicker.setSelectedItemPosition(data.indexOf(dialogValue), false);

        cancel.setOnClickListener(v1 -> dismissListDialog(dialog, v1));

        confirm.setOnClickListener(v1 -> onListPickerConfirmed(onConfirmListener, wheelPicker, dialog, v1));
        v.setMinimumWidth(context.getResources().getDimensionPixelOffset(R.dimen.dp_100));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.setContentView(v);
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            params = window.getAttributes();
            params.width = (int) context.getResources().getDimension(R.dimen.dp_302);
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        }
    }

    public static void dismissListDialog(Dialog dialog, View v1) {
        dialog.dismiss();
    }

    /**
     * Reports the selected string from data; the dialog is passed along but not dismissed.
     */
    public static void onListPickerConfirmed(OnConfirmListener onConfirmListener, WheelPicker wheelPicker, Dialog dialog, View v1) {
        if (onConfirmListener != null) {
            onConfirmListener.onConfirm(dialog, (String) wheelPicker.getData().get(wheelPicker.getCurrentItemPosition()));
        }
    }

    /**
     * Shows the shared picker with an "every" entry followed by days 1 to 31. Because "every" sits
     * at position 0, each day's position equals its number, which lets onIndexPickerConfirmed
     * report the position as the day. monthValue 0 selects "every", 1 to 31 select that day, and
     * anything else, such as 40, selects 31.
     */
    public static void showMonthDayDialog(final Context context, @StringRes final int monthTitle, @StringRes final int monthText, final int monthValue, final OnConfirmListener onConfirmListener) {
        View v = showPersonInfoDialog(context, monthTitle, monthText, onConfirmListener);
        WheelPicker wheelPicker = v.findViewById(R.id.wp_content);
        TextView confirm = v.findViewById(R.id.tv_confirm);

        List<String> monthDays = new ArrayList<>();
        monthDays.add(context.getString(R.string.every));
        // i < 32 yields 1 to 31 whatever the month; no month length is applied.
        for (int i = 1; i < 32; i++) {
            monthDays.add(String.valueOf(i));
        }
        wheelPicker.setData(monthDays);
        int index;
        if (monthValue == 0) {
            index = monthDays.indexOf(context.getString(R.string.every));
        } else {
            index = monthDays.indexOf(String.valueOf(monthValue));
        }
        if (index == -1) {
            wheelPicker.setSelectedItemPosition(monthDays.size() - 1, false);
        } else {
            wheelPicker.setSelectedItemPosition(index, false);
        }
        confirm.setOnClickListener(v1 -> onIndexPickerConfirmed(onConfirmListener, wheelPicker, v1));
    }

    /**
     * Reports the selected position as a string with mDialog; in the month-day picker "0" means
     * every and "15" means day 15.
     */
    public static void onIndexPickerConfirmed(OnConfirmListener onConfirmListener, WheelPicker wheelPicker, View v1) {
        if (onConfirmListener != null) {
            onConfirmListener.onConfirm(mDialog, String.valueOf(wheelPicker.getCurrentItemPosition()));
        }
    }
    /**
     * Dismisses whichever dialog mDialog holds at the moment of the click, not necessarily the one
     * that owns the button.
     */
    public static void dismissCurrentDialog(View v1) {
        mDialog.dismiss();
    }

    /**
     * Builds the shared dialog in mDialog, shows it, and returns its content view. The caller
     * fills R.id.wp_content and wires R.id.tv_confirm, which gets no listener here. R.id.tv_unit
     * shows the unitText string resource. Cancel dismisses whatever mDialog holds at the moment of
     * the click.
     */
    public static View showPersonInfoDialog(final Context context, @StringRes final int dialogTitle, @StringRes int unitText, OnConfirmListener onConfirmListener) {
        WindowManager.LayoutParams params;
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_person_info, null);
        mDialog = new Dialog(context, R.style.LoadingDialog);
        TextView title = v.findViewById(R.id.tv_dialog_title);
        TextView unit = v.findViewById(R.id.tv_unit);
        TextView cancel = v.findViewById(R.id.tv_cancel);

        title.setText(dialogTitle);
        unit.setText(unitText);

        cancel.setOnClickListener(v1 -> dismissPersonInfoDialog(v1));

        v.setMinimumWidth(context.getResources().getDimensionPixelOffset(R.dimen.dp_100));
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(true);
        mDialog.setContentView(v);
        mDialog.show();
        Window window = mDialog.getWindow();

        if (window != null) {
            params = window.getAttributes();
            params.width = (int) context.getResources().getDimension(R.dimen.dp_302);
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        }
        return v;
    }

    /**
     * Same action as dismissCurrentDialog: closes whatever mDialog holds now.
     */
    public static void dismissPersonInfoDialog(View v1) {
        mDialog.dismiss();
    }

    /**
     * Shows a year, month and day picker for a start date and stores it in mDialog. The range runs
     * from day 1 of the month DateUtils.formatSubtractMonths yields for the current month with a
     * count of 2, up to today, and today is the initial selection.
     */
    public static void showMenstruationStartDialog(Context context, OnMenstruationInfoListener listener) {
        WindowManager.LayoutParams params;
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_menstruation_start_time, null);

        TextView title = v.findViewById(R.id.tv_dialog_female_health_title);
        TextView cancel = v.findViewById(R.id.tv_cancel);
        TextView confirm = v.findViewById(R.id.tv_confirm);
        WheelPicker wpYear = v.findViewById(R.id.wp_menstruation_start_time_year);
        WheelPicker wpMonth = v.findViewById(R.id.wp_menstruation_start_time_month);
        WheelPicker wpDay = v.findViewById(R.id.wp_menstruation_start_time_day);

        mDialog = new Dialog(context, R.style.LoadingDialog);
        title.setText(R.string.select_start_time);

        Calendar calendar = Calendar.getInstance();
        int startYear = calendar.get(Calendar.YEAR);
        // Calendar months are 0-based, so 1 is added to get the 1 to 12 form used by the pickers
        // and the DateUtils strings.
        int startMonth = calendar.get(Calendar.MONTH) + 1;
        int startDays = calendar.get(Calendar.DAY_OF_MONTH);
        String monthUnit = context.getString(R.string.health_common_month);
        String dayUnit = context.getString(R.string.health_common_day);

        // Only the year and month of this result are used; the minimum day is fixed at 1.
        String calculateMonth = DateUtils.formatSubtractMonths(startYear + "-" + startMonth, "yyyy-MM", 2);
        int minYear = DateUtils.getYear(calculateMonth, "yyyy-MM");
        int minMonth = DateUtils.getMonth(calculateMonth, "yyyy-MM");
        int minDay = 1;
        // Years carry no unit and no padding, while months and days carry localized unit suffixes,
        // so their picker strings are a number followed by the month or day word.
        linkDatePickers(wpYear, wpMonth, wpDay, startYear, startMonth, startDays, minYear, minMonth, minDay, startYear, startMonth, startDays, "", monthUnit, dayUnit, false);

        cancel.setOnClickListener(v1 -> dismissCurrentDialog(v1));

        // Confirm reports the selection and then dismisses the shared dialog; cancel dismisses it
        // with no report.
        confirm.setOnClickListener(v1 -> onMenstruationInfoConfirmed(wpYear, wpMonth, wpDay, listener, v1));
        v.setMinimumWidth(context.getResources().getDimensionPixelOffset(R.dimen.dp_100));
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(true);
        mDialog.setContentView(v);
        mDialog.show();
        Window window = mDialog.getWindow();

        if (window != null) {
            params = window.getAttributes();
            params.width = (int) context.getResources().getDimension(R.dimen.dp_302);
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        }

    }

    /**
     * Reads the three selected strings with their units, so the month and day arrive as a number
     * followed by their unit words, not as bare numbers. mDialog is dismissed after the listener
     * runs, and also when there is no listener.
     */
    public static void onMenstruationInfoConfirmed(WheelPicker wpYear, WheelPicker wpMonth, WheelPicker wpDay, final OnMenstruationInfoListener listener, View v) {
        String year = (String) wpYear.getData().get(wpYear.getCurrentItemPosition());
        String month = (String) wpMonth.getData().get(wpMonth.getCurrentItemPosition());
        String day = (String) wpDay.getData().get(wpDay.getCurrentItemPosition());
        if (listener != null) {
            listener.onInfoConfirmed(year, month, day);
        }
        mDialog.dismiss();
    }

    // Fills the year, month and day pickers within the min..max date range and keeps the
    // month and day ranges in step with the selected year and month.
    public static void linkDatePickers(WheelPicker wpYear, WheelPicker wpMonth, WheelPicker wpDay, int initYear, int initMonth, int initDay, int minYear, int minMonth, int minDay, int maxYear, int maxMonth, int maxDay, @NonNull String yearUnit, @NonNull String monthUnit, @NonNull String dayUnit, boolean showZeroPrefix) {
        // The three dates become milliseconds only to decide whether the initial date lies inside
        // the range; the wheels themselves work on the integer parts.
        long initDate = DateUtils.parseMillisFromFormat(initYear + "-" + initMonth + "-" + initDay, "yyyy-MM-dd");
        long minDate = DateUtils.parseMillisFromFormat(minYear + "-" + minMonth + "-" + minDay, "yyyy-MM-dd");
        long maxDate = DateUtils.parseMillisFromFormat(maxYear + "-" + maxMonth + "-" + maxDay, "yyyy-MM-dd");
        String yourChooseYearData = "";
        String yourChooseMonthData = "";
        String yourChooseDayData = "";
        yourChooseYearData = initYear + yearUnit;
        yourChooseMonthData = initMonth + monthUnit;
        yourChooseDayData = initDay + dayUnit;
        // lastDay is the length of the initial month, the day ceiling whenever that month is not
        // the range's last month.
        int lastDay = DateUtils.getDaysInMonth(initYear, initMonth);
        // Inside the range, the month list is cut only in the boundary years and the day list only
        // in the boundary months. Example: a range from day 20 of month 11 in year Y to day 10 of
        // month 2 in Y+1, initial day 5 of month 12 in Y, gives years Y to Y+1, months 11 to 12
        // and days 1 to 31.
        if (initDate >= minDate && initDate <= maxDate) {
            setupPicker(wpYear, minYear, maxYear, yearUnit, yourChooseYearData, showZeroPrefix);
            // Within a single year both month bounds apply at once; within a single month both day
            // bounds do.
            if (minYear == maxYear) {
                setupPicker(wpMonth, minMonth, maxMonth, monthUnit, yourChooseMonthData, showZeroPrefix);
                if (minMonth == maxMonth) {
                    setupPicker(wpDay, minDay, maxDay, dayUnit, yourChooseDayData, showZeroPrefix);
                } else if (initMonth == minMonth) {
                    setupPicker(wpDay, minDay, lastDay, dayUnit, yourChooseDayData, showZeroPrefix);
                } else if (initMonth == maxMonth) {
                    setupPicker(wpDay, 1, maxDay, dayUnit, yourChooseDayData, showZeroPrefix);
                } else {
                    setupPicker(wpDay, 1, lastDay, dayUnit, yourChooseDayData, showZeroPrefix);
                }
            } else {
                if (initYear == minYear) {
                    setupPicker(wpMonth, minMonth, 12, monthUnit, yourChooseMonthData, showZeroPrefix);
                    if (initMonth == minMonth) {
                        setupPicker(wpDay, minDay, lastDay, dayUnit, yourChooseDayData, showZeroPrefix);
                    } else {
                        setupPicker(wpDay, 1, lastDay, dayUnit, yourChooseDayData, showZeroPrefix);
                    }
                } else if (initYear == maxYear) {
                    setupPicker(wpMonth, 1, maxMonth, monthUnit, yourChooseMonthData, showZeroPrefix);
                    if (initMonth == maxMonth) {
                        setupPicker(wpDay, 1, maxDay, dayUnit, yourChooseDayData, showZeroPrefix);
                    } else {
                        setupPicker(wpDay, 1, lastDay, dayUnit, yourChooseDayData, showZeroPrefix);
                    }
                } else {
                    setupPicker(wpMonth, 1, 12, monthUnit, yourChooseMonthData, showZeroPrefix);
                    setupPicker(wpDay, 1, lastDay, dayUnit, yourChooseDayData, showZeroPrefix);
                }
            }
        } else {
            // An initial date outside the range falls back to the plain min..max list on each
            // wheel independently; the initial strings may then miss, and any wheel that misses
            // selects its last entry.
            setupPicker(wpYear, minYear, maxYear, yearUnit, yourChooseYearData, showZeroPrefix);
            setupPicker(wpMonth, minMonth, maxMonth, monthUnit, yourChooseMonthData, showZeroPrefix);
            setupPicker(wpDay, minDay, maxDay, dayUnit, yourChooseDayData, showZeroPrefix);
        }
        // Listeners are attached after the initial fill; the year listener rebuilds only the month
        // wheel, and the month listener rebuilds only the day wheel.
        wpYear.setOnItemSelectedListener((picker, data, position) -> onYearChanged(wpMonth, minYear, yearUnit, minMonth, monthUnit, showZeroPrefix, maxYear, maxMonth, picker, data, position));
        wpMonth.setOnItemSelectedListener((picker, data, position) -> onMonthChanged(wpYear, wpDay, minYear, yearUnit, minMonth, monthUnit, minDay, dayUnit, showZeroPrefix, maxYear, maxMonth, maxDay, picker, data, position));

    }

    /**
     * Runs when the month wheel settles on data. Year and month numbers are recovered by cutting
     * the unit suffix off the end of each string, so each entry must end exactly with its unit.
     * The day wheel becomes minDay to the month length in the range's first month, 1 to maxDay in
     * its last month, and otherwise 1 to the month length.
     */
    public static void onMonthChanged(WheelPicker wpYear, WheelPicker wpDay, int minYear, String yearUnit, int minMonth, String monthUnit, int minDay, String dayUnit, boolean isZeroPrefix, int maxYear, int maxMonth, int maxDay, WheelPicker picker, Object data, int position) {
        String yourChooseYear = (String) wpYear.getData().get(wpYear.getCurrentItemPosition());
        String yourChooseMonth = (String) data;
        String yourChooseDay = (String) wpDay.getData().get(wpDay.getCurrentItemPosition());
        int theDayOfMonthCount = DateUtils.getDaysInMonth(Integer.parseInt(yourChooseYear.substring(0, yourChooseYear.length() - yearUnit.length())), Integer.parseInt(yourChooseMonth.substring(0, yourChooseMonth.length() - monthUnit.length())));
        if (yourChooseYear.equals(minYear + yearUnit) && yourChooseMonth.equals(minMonth + monthUnit)) {
            setupPicker(wpDay, minDay, theDayOfMonthCount, dayUnit, yourChooseDay, isZeroPrefix);
        } else if (yourChooseYear.equals(maxYear + yearUnit) && yourChooseMonth.equals(maxMonth + monthUnit)) {
            setupPicker(wpDay, 1, maxDay, dayUnit, yourChooseDay, isZeroPrefix);
        } else {
            // Rebuilding only when the length differs keeps the current day as it is between
            // months of equal length. Moving from a 31-day month to a 30-day one with day 31
            // selected finds no match and selects the last day, 30.
            if (theDayOfMonthCount != wpDay.getData().size()) {
                setupPicker(wpDay, 1, theDayOfMonthCount, dayUnit, yourChooseDay, isZeroPrefix);
            }
        }
    }

    /**
     * Runs when the year wheel settles on data. The month wheel becomes minMonth to 12 in the
     * first year, 1 to maxMonth in the last, and otherwise 1 to 12, skipped when it already has 12
     * entries. The selected month is kept if present; otherwise the last is chosen, so month 8
     * moving into a last year with maxMonth 3 lands on 3.
     */
    public static void onYearChanged(WheelPicker wpMonth, int minYear, String yearUnit, int minMonth, String monthUnit, boolean isZeroPrefix, int maxYear, int maxMonth, WheelPicker picker, Object data, int position) {
        String yourChooseYear = (String) data;
        String yourChooseMonth = (String) wpMonth.getData().get(wpMonth.getCurrentItemPosition());
        if (yourChooseYear.equals(minYear + yearUnit)) {
            setupPicker(wpMonth, minMonth, 12, monthUnit, yourChooseMonth, isZeroPrefix);
        } else if (yourChooseYear.equals(maxYear + yearUnit)) {
            setupPicker(wpMonth, 1, maxMonth, monthUnit, yourChooseMonth, isZeroPrefix);
        } else {
            if (wpMonth.getData().size() != 12) {
                setupPicker(wpMonth, 1, 12, monthUnit, yourChooseMonth, isZeroPrefix);
            }
        }
    }

    /**
     * Same filling and selection rules as setupSteppedPicker with a fixed step of 1, including the
     * fall back to the last entry when init is not in the list.
     */
    public static void setupPicker(WheelPicker wheelPicker, int start, int end, String unit, String init, boolean isZero) {
        if (unit == null) {
            unit = "";
        }
        List<String> strings = new ArrayList<>();
        for (int i = start; i <= end; i++) {
            if (isZero && i < 10) {
                strings.add("0" + i + unit);
            } else {
                strings.add(i + unit);
            }
        }
        wheelPicker.setData(strings);
        if (!TextUtils.isEmpty(init)) {
            int index = strings.indexOf(init);
            if (index == -1) {
                wheelPicker.setSelectedItemPosition(strings.size() - 1, false);
            } else {
                wheelPicker.setSelectedItemPosition(index, false);
            }
        }
    }

    /**
     * Callbacks for the two buttons of showDeviceUpdateDialog; each is called just before the
     * dialog is dismissed.
     */
    public interface OnUpdateListener {

        void onConfirm();

        void onCancel();
    }

    /**
     * Choices from showEditUserHeadDialog; the matching method runs before the dialog closes, and
     * its cancel button calls neither.
     */
    public interface OnEditUserHeadListener {

        void onAlbumSelected();

        void onTakePictureSelected();
    }

    /**
     * Shows a bottom-anchored sheet with album, camera and cancel options. Only the gravity is
     * changed, so the width comes from the style; back closes it without a callback.
     */
    public static void showEditUserHeadDialog(Context context, final OnEditUserHeadListener listener) {
        WindowManager.LayoutParams params;
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_take_picture, null);
        final Dialog dialog = new Dialog(context, R.style.LoadingDialog);

        TextView cancel = v.findViewById(R.id.tv_edit_user_head_cancel);
        TextView photoAlbum = v.findViewById(R.id.tv_edit_user_head_photo_album);
        TextView takePicture = v.findViewById(R.id.tv_take_picture);

        photoAlbum.setOnClickListener(v1 -> onAlbumClicked(listener, dialog, v1));

        takePicture.setOnClickListener(v1 -> onTakePictureClicked(listener, dialog, v1));

        cancel.setOnClickListener(v1 -> dismissEditUserHeadDialog(dialog, v1));

        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.setContentView(v);
        dialog.show();
        Window window = dialog.getWindow();

        if (window != null) {
            params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
        }
    }

    /**
     * Notifies the album choice if a listener is set, then dismisses.
     */
    public static void onAlbumClicked(OnEditUserHeadListener listener, Dialog dialog, View v) {
        if (listener != null) {
            listener.onAlbumSelected();
        }
        dialog.dismiss();
    }

    /**
     * Camera counterpart of onAlbumClicked: callback first, then dismiss.
     */
    public static void onTakePictureClicked(OnEditUserHeadListener listener, Dialog dialog, View v1) {
        if (listener != null) {
            listener.onTakePictureSelected();
        }
        dialog.dismiss();
    }

    public static void dismissEditUserHeadDialog(Dialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Receives the checked days as bit values in Sunday-to-Saturday order, or an empty list when
     * none is checked.
     */
    public interface OnSelectWeekListener {

        void onWeekSelected(List<Integer> weeks);
    }

    /**
     * Receives the selected year, month and day strings, the month and day with their unit
     * suffixes attached.
     */
    public interface OnMenstruationInfoListener {

        void onInfoConfirmed(String year, String month, String day);
    }

    /**
     * Receives results from the picker dialogs; the count and meaning of items depend on the
     * dialog: four time strings for the range pickers, two for the hour-minute and pair pickers,
     * one value, label or position for the single pickers. dialog is the one built for that call,
     * or mDialog as it is at click time for the shared ones. No confirm handler dismisses, so
     * closing falls to the listener or the cancel button.
     */
    public interface OnConfirmListener {

        void onConfirm(Dialog dialog, String... items);
    }
}
