/*
 * Connects the fragment's switch field to its view from the layout when the fragment is bound, and
 * clears the field again on unbind.
 */
package com.yh.vfit.ui.module.main.device.heart;

import android.view.View;
import android.widget.Switch;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltatix.vfit.R;

public class AutomaticHeartFragment_ViewBinding implements Unbinder {
  private AutomaticHeartFragment target;

  @UiThread
  public AutomaticHeartFragment_ViewBinding(AutomaticHeartFragment target, View source) {
    this.target = target;

    target.swiAutomaticHeart = Utils.findRequiredViewAsType(source, R.id.swi_automatic_heart, "field 'swiAutomaticHeart'", Switch.class);
  }

  @Override
  public void unbind() {
    AutomaticHeartFragment target = this.target;
    // A second unbind call fails, because the first one drops the reference to the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swiAutomaticHeart = null;
  }
}
