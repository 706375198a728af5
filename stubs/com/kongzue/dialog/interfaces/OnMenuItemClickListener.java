// Stand-in for kongzue DialogV3's menu callback interface (library not served): the one
// callback TakePhotoUtils' bottom menu hands the picked entry to.
package com.kongzue.dialog.interfaces;

public interface OnMenuItemClickListener {
    void onClick(String text, int index);
}
