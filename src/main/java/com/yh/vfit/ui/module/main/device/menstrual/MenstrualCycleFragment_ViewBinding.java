/*
 * Connects MenstrualCycleFragment to its inflated layout. The constructor finds each view by id,
 * stores it in the fragment's fields, and wires click listeners that forward to the fragment's
 * onClick. Each clickable view is also kept in this object's own fields so unbind can detach its
 * listener. unbind reverses the constructor by clearing the fragment's fields and the listeners,
 * and it may run only once per binding.
 */
package com.yh.vfit.ui.module.main.device.menstrual;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltatix.vfit.R;
import com.yh.vfit.views.LeftRightTextView;

public class MenstrualCycleFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It becomes null after unbind, which is how a second unbind is
   * detected.
   */
  private MenstrualCycleFragment target;

  /**
   * Clickable views, held so that unbind can remove their listeners.
   */
  private View viewCycleDay;

  private View viewCycleDuration;

  private View viewLastMenstrualPeriod;

  private View viewReminderTime;

  private View viewRemindersMode;

  private View viewMenstrualCalendar;

  @UiThread
  public MenstrualCycleFragment_ViewBinding(final MenstrualCycleFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing or the view has another type, so a layout
    // without these ids fails when binding rather than later.
    target.lrtvMenstrualSet = Utils.findRequiredViewAsType(source, R.id.lrtv_menstrual_set, "field 'lrtvMenstrualSet'", LeftRightTextView.class);
    target.llMenstrual = Utils.findRequiredViewAsType(source, R.id.ll_menstrual, "field 'llMenstrual'", LinearLayout.class);
    // One lookup serves both the field and the click listener, and the description string names
    // both for the error message.
    view = Utils.findRequiredView(source, R.id.lrtv_cycle_day, "field 'lrtvCycleDay' and method 'onClick'");
    target.lrtvCycleDay = Utils.castView(view, R.id.lrtv_cycle_day, "field 'lrtvCycleDay'", LeftRightTextView.class);
    viewCycleDay = view;
    // The debouncing listener drops rapid repeated clicks before forwarding to onClick, so a quick
    // double tap is forwarded only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lrtv_cycle_duration, "field 'lrtvCycleDuration' and method 'onClick'");
    target.lrtvCycleDuration = Utils.castView(view, R.id.lrtv_cycle_duration, "field 'lrtvCycleDuration'", LeftRightTextView.class);
    viewCycleDuration = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lrtv_last_menstrual_period, "field 'lrtvLastMenstrualPeriod' and method 'onClick'");
    target.lrtvLastMenstrualPeriod = Utils.castView(view, R.id.lrtv_last_menstrual_period, "field 'lrtvLastMenstrualPeriod'", LeftRightTextView.class);
    viewLastMenstrualPeriod = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lrtv_reminder_time, "field 'lrtvReminderTime' and method 'onClick'");
    target.lrtvReminderTime = Utils.castView(view, R.id.lrtv_reminder_time, "field 'lrtvReminderTime'", LeftRightTextView.class);
    viewReminderTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The reminders mode and calendar rows have no fragment field; only their listener is wired.
    view = Utils.findRequiredView(source, R.id.lrtv_reminders_mode, "method 'onClick'");
    viewRemindersMode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lrtv_menstrual_calendar, "method 'onClick'");
    viewMenstrualCalendar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target first so the field can be set to null before the fragment's views are
    // released.
    MenstrualCycleFragment target = this.target;
    // A second call finds null here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's view fields lets the destroyed views be freed while the fragment
    // itself lives on.
    target.lrtvMenstrualSet = null;
    target.llMenstrual = null;
    target.lrtvCycleDay = null;
    target.lrtvCycleDuration = null;
    target.lrtvLastMenstrualPeriod = null;
    target.lrtvReminderTime = null;

    // Listeners are removed before the references are dropped, so the old views no longer call
    // into the fragment.
    viewCycleDay.setOnClickListener(null);
    viewCycleDay = null;
    viewCycleDuration.setOnClickListener(null);
    viewCycleDuration = null;
    viewLastMenstrualPeriod.setOnClickListener(null);
    viewLastMenstrualPeriod = null;
    viewReminderTime.setOnClickListener(null);
    viewReminderTime = null;
    viewRemindersMode.setOnClickListener(null);
    viewRemindersMode = null;
    viewMenstrualCalendar.setOnClickListener(null);
    viewMenstrualCalendar = null;
  }
}
