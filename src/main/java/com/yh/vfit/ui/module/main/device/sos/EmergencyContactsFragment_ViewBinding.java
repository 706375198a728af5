/*
 * Connects the three view fields of EmergencyContactsFragment to views in its inflated layout, and
 * clears them again on unbind.
 */
package com.yh.vfit.ui.module.main.device.sos;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltatix.vfit.R;
import com.yh.vfit.views.LeftRightTextView;

public class EmergencyContactsFragment_ViewBinding implements Unbinder {
  private EmergencyContactsFragment target;

  @UiThread
  public EmergencyContactsFragment_ViewBinding(EmergencyContactsFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type. A layout change
    // therefore shows up here, rather than as a null field later.
    target.lrtvSosSet = Utils.findRequiredViewAsType(source, R.id.lrtv_sos_set, "field 'lrtvSosSet'", LeftRightTextView.class);
    target.lrtvEmergencyContracts = Utils.findRequiredViewAsType(source, R.id.lrtv_emergency_contracts, "field 'lrtvEmergencyContracts'", LeftRightTextView.class);
    target.llEmergencyContracts = Utils.findRequiredViewAsType(source, R.id.ll_emergency_contracts, "field 'llEmergencyContracts'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmergencyContactsFragment target = this.target;
    // A binding can be cleared only once; a second unbind fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lrtvSosSet = null;
    target.lrtvEmergencyContracts = null;
    target.llEmergencyContracts = null;
  }
}
