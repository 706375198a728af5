/*
 * Implements ViewBinding with a single public NestedScrollView field; getRoot returns rootView as
 * assigned, typed to avoid casts.
 */
package com.daltatix.vfit.databinding;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

public final class FragmentBloodSugarBinding implements ViewBinding {
    @NonNull
    public NestedScrollView rootView;

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return this.rootView;
    }
}
