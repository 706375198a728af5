/*
 * Connects BrightScreenFragment's two view fields to the inflated layout and releases them on
 * unbind.
 */
package com.yh.vfit.ui.module.main.device.bright;

import android.view.View;
import android.widget.Switch;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltatix.vfit.R;
import com.yh.vfit.views.LeftRightTextView;

public class BrightScreenFragment_ViewBinding implements Unbinder {
    private BrightScreenFragment target;

    @UiThread
    public BrightScreenFragment_ViewBinding(BrightScreenFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, if the id is missing from the layout or
        // the view has another type.
        target.swiBrightScreen = Utils.findRequiredViewAsType(source, R.id.swi_bright_screen, "field 'swiBrightScreen'", Switch.class);
        target.lrtvBrightScreenTime = Utils.findRequiredViewAsType(source, R.id.lrtv_bright_screen_time, "field 'lrtvBrightScreenTime'", LeftRightTextView.class);
    }

  @Override
  public void unbind() {
    BrightScreenFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.swiBrightScreen = null;
    target.lrtvBrightScreenTime = null;
  }
}
