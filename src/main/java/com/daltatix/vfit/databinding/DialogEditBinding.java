/*
 * Implements ViewBinding through one public LinearLayout field; getRoot hands back the rootView
 * reference as currently assigned.
 */
package com.daltatix.vfit.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogEditBinding implements ViewBinding {
    @NonNull
    public LinearLayout rootView;

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
