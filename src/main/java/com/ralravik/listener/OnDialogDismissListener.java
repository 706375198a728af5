package com.ralravik.listener;

/**
 * Called when a dialog closes.
 */
public interface OnDialogDismissListener {
    void onDismiss();
}
