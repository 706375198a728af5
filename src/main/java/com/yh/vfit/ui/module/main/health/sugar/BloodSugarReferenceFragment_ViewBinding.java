/*
 * Binds the reference-editing fragment's buttons and its time and value text views into the
 * fragment's fields. The text views come in pairs for before and after breakfast, lunch and
 * dinner, for sleep and for the wee hours. There is no parent binding and no click listener is
 * registered here, so this class only fills and clears fields. Every lookup is required: a missing
 * id or a view of the wrong type stops construction with an exception that names the field. unbind
 * may run once; a second call throws because target has already been cleared.
 */
package com.yh.vfit.ui.module.main.health.sugar;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltatix.vfit.R;

public class BloodSugarReferenceFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment only until unbind; null afterwards means the bindings are already cleared.
   */
  private BloodSugarReferenceFragment target;

  @UiThread
  public BloodSugarReferenceFragment_ViewBinding(BloodSugarReferenceFragment target,
      View source) {
    this.target = target;

    // The quoted field name appears only in the exception raised when the id is missing or the
    // view is not a Button.
    target.btnOne = Utils.findRequiredViewAsType(source, R.id.btn_one, "field 'btnOne'", Button.class);
    target.btnTwo = Utils.findRequiredViewAsType(source, R.id.btn_two, "field 'btnTwo'", Button.class);
    target.btnThree = Utils.findRequiredViewAsType(source, R.id.btn_three, "field 'btnThree'", Button.class);
    target.btnDeleteOne = Utils.findRequiredViewAsType(source, R.id.btn_delete_one, "field 'btnDeleteOne'", Button.class);
    target.btnDeleteALL = Utils.findRequiredViewAsType(source, R.id.btn_delete_all, "field 'btnDeleteALL'", Button.class);
    // Each period binds a time view and then its value view; unbind clears the same fields in the
    // same order.
    target.tvBreakfastBeforeTime = Utils.findRequiredViewAsType(source, R.id.tv_breakfast_before_time, "field 'tvBreakfastBeforeTime'", TextView.class);
    target.tvBreakfastBeforeValue = Utils.findRequiredViewAsType(source, R.id.tv_breakfast_before_value, "field 'tvBreakfastBeforeValue'", TextView.class);
    target.tvBreakfastAfterTime = Utils.findRequiredViewAsType(source, R.id.tv_breakfast_after_time, "field 'tvBreakfastAfterTime'", TextView.class);
    target.tvBreakfastAfterValue = Utils.findRequiredViewAsType(source, R.id.tv_breakfast_after_value, "field 'tvBreakfastAfterValue'", TextView.class);
    target.tvLunchBeforeTime = Utils.findRequiredViewAsType(source, R.id.tv_lunch_before_time, "field 'tvLunchBeforeTime'", TextView.class);
    target.tvLunchBeforeValue = Utils.findRequiredViewAsType(source, R.id.tv_lunch_before_value, "field 'tvLunchBeforeValue'", TextView.class);
    target.tvLunchAfterTime = Utils.findRequiredViewAsType(source, R.id.tv_lunch_after_time, "field 'tvLunchAfterTime'", TextView.class);
    target.tvLunchAfterValue = Utils.findRequiredViewAsType(source, R.id.tv_lunch_after_value, "field 'tvLunchAfterValue'", TextView.class);
    target.tvDinnerBeforeTime = Utils.findRequiredViewAsType(source, R.id.tv_dinner_before_time, "field 'tvDinnerBeforeTime'", TextView.class);
    target.tvDinnerBeforeValue = Utils.findRequiredViewAsType(source, R.id.tv_dinner_before_value, "field 'tvDinnerBeforeValue'", TextView.class);
    target.tvDinnerAfterTime = Utils.findRequiredViewAsType(source, R.id.tv_dinner_after_time, "field 'tvDinnerAfterTime'", TextView.class);
    target.tvDinnerAfterValue = Utils.findRequiredViewAsType(source, R.id.tv_dinner_after_value, "field 'tvDinnerAfterValue'", TextView.class);
    target.tvSleepTime = Utils.findRequiredViewAsType(source, R.id.tv_sleep_time, "field 'tvSleepTime'", TextView.class);
    target.tvSleepValue = Utils.findRequiredViewAsType(source, R.id.tv_sleep_value, "field 'tvSleepValue'", TextView.class);
    target.tvWeeHoursTime = Utils.findRequiredViewAsType(source, R.id.tv_wee_hours_time, "field 'tvWeeHoursTime'", TextView.class);
    target.tvWeeHoursValue = Utils.findRequiredViewAsType(source, R.id.tv_wee_hours_value, "field 'tvWeeHoursValue'", TextView.class);
  }

  @Override
  public void unbind() {
    BloodSugarReferenceFragment target = this.target;
    // Fails fast on a second unbind instead of nulling fields of a fragment that may hold newer
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the fragment's references to the old view hierarchy once its
    // view is gone.
    target.btnOne = null;
    target.btnTwo = null;
    target.btnThree = null;
    target.btnDeleteOne = null;
    target.btnDeleteALL = null;
    target.tvBreakfastBeforeTime = null;
    target.tvBreakfastBeforeValue = null;
    target.tvBreakfastAfterTime = null;
    target.tvBreakfastAfterValue = null;
    target.tvLunchBeforeTime = null;
    target.tvLunchBeforeValue = null;
    target.tvLunchAfterTime = null;
    target.tvLunchAfterValue = null;
    target.tvDinnerBeforeTime = null;
    target.tvDinnerBeforeValue = null;
    target.tvDinnerAfterTime = null;
    target.tvDinnerAfterValue = null;
    target.tvSleepTime = null;
    target.tvSleepValue = null;
    target.tvWeeHoursTime = null;
    target.tvWeeHoursValue = null;
  }
}
