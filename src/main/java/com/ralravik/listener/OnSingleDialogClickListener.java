package com.ralravik.listener;

/**
 * Confirm of a dialog with one picker: the value chosen and its index.
 */
public interface OnSingleDialogClickListener {
    void onDialogBtnClick(String contentByCurrValue, int which);
}
