// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview), which no registry serves: told when the picker closes (confirmed or not).
package com.bigkoo.pickerview.listener;

public interface OnDismissListener {
    /** o: the picker that closed. */
    void onDismiss(Object o);
}
