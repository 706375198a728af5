/*
 * Shows short or long toasts with one custom centered layout that is inflated once in the
 * constructor and reused for every toast. The Safe, Res and alias methods all lead to
 * showToast(String, int), posting through the handler when called off the main thread and dropping
 * null text. showLong and showShort call showToast directly, so they expect the main thread.
 */
package com.yh.vfit.ui.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.daltatix.vfit.R;

public class ToastHelper {
    /**
     * The last toast shown, kept so the next call can cancel it and only the newest message stays
     * queued.
     */
    private Toast mToast;
    private Handler mUiHandler;
    private Context applicationContext;
    /**
     * Inflated without a parent and shared by every Toast this helper creates, so its TextView
     * always holds the latest message.
     */
    private View view;
    private TextView tv_content;


    @SuppressLint("ShowToast")
    public ToastHelper(@NonNull Context context, @NonNull Handler uiHandler) {
        applicationContext = context;
        view = LayoutInflater.from(context).inflate(R.layout.layout_toast_helper, null);
        tv_content = view.findViewById(R.id.tv_toast_content);
        mUiHandler = uiHandler;
    }

    public final boolean isMainThread() {
        // False on any worker thread, including one with no Looper, where myLooper returns null.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public final void showLong(String text) {
        showToast(text, Toast.LENGTH_LONG);
    }

    public final void showShort(String text) {
        showToast(text, Toast.LENGTH_SHORT);
    }

    public void showLongSafe(final String text) {
        if (text == null) return;
        if (isMainThread()) {
            showToast(text, Toast.LENGTH_LONG);
        } else {
            // Posting re-enters through showLong so the toast is built on the handler's thread,
            // which the caller binds to the main looper.
            mUiHandler.post(() -> ToastHelper.this.showLong(text));
        }
    }

    public void showShortRes(@StringRes int res) {
        // The string is resolved on the calling thread before any thread hop.
        showShortSafe(applicationContext.getString(res));
    }

    public void showShortSafe(final String text) {
        if (text == null) return;
        if (isMainThread()) {
            showToast(text, Toast.LENGTH_SHORT);
        } else {
            mUiHandler.post(() -> ToastHelper.this.showShort(text));
        }
    }

    public void showToast(String text) {
        showShortSafe(text);
    }

    public void showToast(@StringRes int res) {
        showShortRes(res);
    }

    public void show(String text) {
        showShortSafe(text);
    }

    public final void showToast(@NonNull String message, int showLength) {
        // Cancelling first replaces a message that is still visible instead of letting toasts
        // stack up.
        if (mToast != null) {
            mToast.cancel();
        }
        mToast = new Toast(applicationContext);
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.setView(view);
        tv_content.setText(message);
        mToast.setDuration(showLength);
        mToast.show();
    }
}
