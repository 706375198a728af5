/*
 * View binding whose root is a Toolbar held in a public field, so getRoot returns whatever was
 * last assigned there.
 */
package com.daltatix.vfit.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

public final class ToolbarBaseBinding implements ViewBinding {

    @NonNull
    public Toolbar rootView;

    @Override
    @NonNull
    public Toolbar getRoot() {
        return rootView;
    }

}
