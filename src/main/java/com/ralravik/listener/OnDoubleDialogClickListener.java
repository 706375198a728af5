package com.ralravik.listener;

/**
 * Confirm of a dialog with two pickers: the value chosen in each.
 */
public interface OnDoubleDialogClickListener {
    void onDialogBtnClick(String leftValue, String rightValue);
}
