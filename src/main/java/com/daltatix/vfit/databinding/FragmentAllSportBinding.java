/*
 * Implements ViewBinding with one public NestedScrollView field; getRoot returns rootView typed as
 * NestedScrollView, so callers need no cast.
 */
package com.daltatix.vfit.databinding;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

public final class FragmentAllSportBinding implements ViewBinding {
    @NonNull
    public NestedScrollView rootView;

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return this.rootView;
    }
}
