/*
 * Implements ViewBinding with a public LinearLayout rootView that getRoot returns unchanged; the
 * class binds no other views.
 */
package com.daltatix.vfit.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogAppUpdateBinding implements ViewBinding {
    @NonNull
    public LinearLayout rootView;

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
