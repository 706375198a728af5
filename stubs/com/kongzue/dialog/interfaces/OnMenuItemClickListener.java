// Stand-in for the kongzue DialogV3 library (com.kongzue.dialog), which no registry here serves: the listener a
// bottom menu calls with the text and position of the item the user picked.
package com.kongzue.dialog.interfaces;

public interface OnMenuItemClickListener {
    void onClick(String text, int index);
}
