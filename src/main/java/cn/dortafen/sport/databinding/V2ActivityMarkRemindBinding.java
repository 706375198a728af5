/*
 * Declares typed references to the title, subtitle, switch and root LinearLayout of the
 * v2_activity_mark_remind layout, plus static factories that either inflate the layout or wrap a
 * view that was already inflated. The protected constructor takes the views from a subclass and
 * stores each one in a final field after ViewDataBinding's constructor runs. The shorter factories
 * forward to the longer ones with DataBindingUtil's default component.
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

public abstract class V2ActivityMarkRemindBinding extends ViewDataBinding {
  @NonNull
  public final TextView itemSubTitle;

  @NonNull
  public final TextView itemTitle;

  /**
   * This public field is set from the constructor argument, and ViewDataBinding's getRoot is a
   * separate accessor.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * This is a platform Switch, not an AndroidX one.
   */
  @NonNull
  public final Switch swRemind;

  protected V2ActivityMarkRemindBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView itemSubTitle, TextView itemTitle, LinearLayout rootView, Switch swRemind) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemSubTitle = itemSubTitle;
    this.itemTitle = itemTitle;
    this.rootView = rootView;
    this.swRemind = swRemind;
  }

  @NonNull
  public static V2ActivityMarkRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static V2ActivityMarkRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated layout is added to root, or whether root only
    // supplies layout parameters.
    return ViewDataBinding.<V2ActivityMarkRemindBinding>inflateInternal(inflater, R.layout.v2_activity_mark_remind, root, attachToRoot, component);
  }

  @NonNull
  public static V2ActivityMarkRemindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static V2ActivityMarkRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment.
    return ViewDataBinding.<V2ActivityMarkRemindBinding>inflateInternal(inflater, R.layout.v2_activity_mark_remind, null, false, component);
  }

  @NonNull
  public static V2ActivityMarkRemindBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static V2ActivityMarkRemindBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from v2_activity_mark_remind.
    return (V2ActivityMarkRemindBinding)bind(component, view, R.layout.v2_activity_mark_remind);
  }
}
