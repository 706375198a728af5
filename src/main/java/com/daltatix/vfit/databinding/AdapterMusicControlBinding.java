/*
 * Implements ViewBinding around a single public LinearLayout; getRoot returns the rootView
 * reference currently held by the field.
 */
package com.daltatix.vfit.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class AdapterMusicControlBinding implements ViewBinding {
    @NonNull
    public LinearLayout rootView;

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
