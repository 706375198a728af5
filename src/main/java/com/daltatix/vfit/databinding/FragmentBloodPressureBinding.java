/*
 * Implements ViewBinding around a public NestedScrollView rootView; getRoot returns it unchanged,
 * and no other views are held.
 */
package com.daltatix.vfit.databinding;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

public final class FragmentBloodPressureBinding implements ViewBinding {
    @NonNull
    public NestedScrollView rootView;

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return this.rootView;
    }
}
