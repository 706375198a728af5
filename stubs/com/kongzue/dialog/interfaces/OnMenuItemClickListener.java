// Stand-in for the kongzue DialogV3 library's menu listener (com.kongzue.dialog_v3, not served):
// the item that was chosen in a bottom menu, by its text and position.
package com.kongzue.dialog.interfaces;

public interface OnMenuItemClickListener {
    void onClick(String text, int index);
}
