/*
 * Implements ViewBinding with a public RelativeLayout rootView; getRoot returns it typed as
 * RelativeLayout, with no other bound views.
 */
package com.daltatix.vfit.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ChatAudioBinding implements ViewBinding {
    @NonNull
    public RelativeLayout rootView;

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
