/*
 * Gives typed access to the views of the v2_activity_reminders_mode layout: four Switches, two
 * TextViews and the root LinearLayout. The inflate overloads build the tree from the layout, while
 * bind wraps a tree that already exists. The overloads without a component forward to the
 * deprecated ones with DataBindingUtil's default component. Whichever path is taken, the result is
 * a binding whose final fields the constructor set once, so callers toggle or read each switch
 * through its field rather than searching the hierarchy.
 */
package cn.dortafen.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.dortafen.sport.R;

public abstract class V2ActivityRemindersModeBinding extends ViewDataBinding {
  @NonNull
  public final TextView itemEndOfOvulationReminder;

  @NonNull
  public final TextView itemOvulationPeakReminders;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Switch swCycleReminders;

  @NonNull
  public final Switch swEndOfOvulationReminder;

  @NonNull
  public final Switch swOvulationPeakReminders;

  @NonNull
  public final Switch swOvulationReminder;

  /**
   * Subclass-only constructor; the order of view parameters is fixed, and the subclass passes each
   * cast slot in exactly this order, so reordering parameters here breaks which view lands in
   * which field.
   */
  protected V2ActivityRemindersModeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView itemEndOfOvulationReminder, TextView itemOvulationPeakReminders,
      LinearLayout rootView, Switch swCycleReminders, Switch swEndOfOvulationReminder,
      Switch swOvulationPeakReminders, Switch swOvulationReminder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemEndOfOvulationReminder = itemEndOfOvulationReminder;
    this.itemOvulationPeakReminders = itemOvulationPeakReminders;
    this.rootView = rootView;
    this.swCycleReminders = swCycleReminders;
    this.swEndOfOvulationReminder = swEndOfOvulationReminder;
    this.swOvulationPeakReminders = swOvulationPeakReminders;
    this.swOvulationReminder = swOvulationReminder;
  }

  @NonNull
  public static V2ActivityRemindersModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static V2ActivityRemindersModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root; with false, root only provides layout
    // parameters.
    return ViewDataBinding.<V2ActivityRemindersModeBinding>inflateInternal(inflater, R.layout.v2_activity_reminders_mode, root, attachToRoot, component);
  }

  @NonNull
  public static V2ActivityRemindersModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static V2ActivityRemindersModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the returned root is detached and must be added by the caller.
    return ViewDataBinding.<V2ActivityRemindersModeBinding>inflateInternal(inflater, R.layout.v2_activity_reminders_mode, null, false, component);
  }

  public static V2ActivityRemindersModeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static V2ActivityRemindersModeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps an already inflated view; the cast relies on the layout id picking this binding type.
    return (V2ActivityRemindersModeBinding)bind(component, view, R.layout.v2_activity_reminders_mode);
  }
}
