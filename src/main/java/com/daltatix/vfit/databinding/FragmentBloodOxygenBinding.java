/*
 * Implements ViewBinding with one public NestedScrollView; getRoot returns the rootView field
 * narrowed to that scrolling container type.
 */
package com.daltatix.vfit.databinding;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

public final class FragmentBloodOxygenBinding implements ViewBinding {
    @NonNull
    public NestedScrollView rootView;

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return this.rootView;
    }
}
