/*
 * Implements ViewBinding through one public NestedScrollView rootView; getRoot returns that field
 * directly, doing no lookup or copying.
 */
package com.daltatix.vfit.databinding;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

public final class FragmentBloodSugarReferenceBinding implements ViewBinding {
    @NonNull
    public NestedScrollView rootView;

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return this.rootView;
    }
}
