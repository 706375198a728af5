/*
 * Connects the fragment's four reminder switch fields to views in its inflated layout and clears
 * them again on unbind, following ButterKnife's binder contract.
 */
package com.yh.vfit.ui.module.main.device.menstrual.mode;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltatix.vfit.R;
import com.yh.vfit.views.LeftRightTextView;

public class RemindersModeFragment_ViewBinding implements Unbinder {

  /**
   * Fragment being bound; it becomes null on unbind, which marks the binding as cleared.
   */
  private RemindersModeFragment target;

  @UiThread
  public RemindersModeFragment_ViewBinding(RemindersModeFragment target, View source) {
    this.target = target;

    // Each switch is looked up by id in source and cast to LeftRightTextView. ButterKnife's
    // findRequiredViewAsType throws if the view is missing or has another type, and the
    // description string names the field in that error.
    target.lrtvCycleReminders = Utils
        .findRequiredViewAsType(source, R.id.lrtv_cycle_reminders, "field 'lrtvCycleReminders'",
            LeftRightTextView.class);
    target.lrtvOvulationReminder = Utils
        .findRequiredViewAsType(source, R.id.lrtv_ovulation_reminder, "field 'lrtvOvulationReminder'",
            LeftRightTextView.class);
    target.lrtvOvulationPeakReminder = Utils
        .findRequiredViewAsType(source, R.id.lrtv_ovulation_peak_reminder, "field 'lrtvOvulationPeakReminder'",
            LeftRightTextView.class);
    target.lrtvOvulationEndReminder = Utils
        .findRequiredViewAsType(source, R.id.lrtv_ovulation_end_reminder, "field 'lrtvOvulationEndReminder'",
            LeftRightTextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    // A second unbind finds target already null and throws, so each binding is cleared only once.
    // Afterwards the fragment's switch fields are null.
    RemindersModeFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.lrtvCycleReminders = null;
    target.lrtvOvulationReminder = null;
    target.lrtvOvulationPeakReminder = null;
    target.lrtvOvulationEndReminder = null;
  }
}
