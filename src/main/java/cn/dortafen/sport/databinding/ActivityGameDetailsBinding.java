/*
 * Binds the activity_game_details layout and gives typed access to seven views: an ImageView, two
 * LinearLayouts and four TextViews. Each is stored once in the constructor and never reassigned.
 * Callers get an instance either from inflate, which builds the fixed layout through
 * ViewDataBinding.inflateInternal, or from bind, which wraps a view that already exists. The
 * concrete subclass is the one that supplies the views.
 */
package cn.dortafen.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.dortafen.sport.R;

public abstract class ActivityGameDetailsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivGameDetails;

  @NonNull
  public final LinearLayout llPay;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvGameDetails;

  @NonNull
  public final TextView tvGameMember;

  @NonNull
  public final TextView tvGamePrice;

  @NonNull
  public final TextView tvStartGame;

  /**
   * Views are stored by position, so a subclass must pass them in the declared order. Two of the
   * parameters are LinearLayouts and four are TextViews, so a swap between views of the same type
   * would not fail the cast and would go unnoticed.
   */
  protected ActivityGameDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivGameDetails, LinearLayout llPay, LinearLayout rootView, TextView tvGameDetails,
      TextView tvGameMember, TextView tvGamePrice, TextView tvStartGame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivGameDetails = ivGameDetails;
    this.llPay = llPay;
    this.rootView = rootView;
    this.tvGameDetails = tvGameDetails;
    this.tvGameMember = tvGameMember;
    this.tvGamePrice = tvGamePrice;
    this.tvStartGame = tvStartGame;
  }

  /**
   * Fills in the app-wide default component.
   */
  @NonNull
  public static ActivityGameDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGameDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies the layout params and the new views are not
    // added to it.
    return ViewDataBinding.<ActivityGameDetailsBinding>inflateInternal(inflater, R.layout.activity_game_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGameDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching. The caller must place binding.getRoot()
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGameDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityGameDetailsBinding>inflateInternal(inflater, R.layout.activity_game_details, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from activity_game_details instead of inflating a new
   * one.
   */
  public static ActivityGameDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGameDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the lookup for R.layout.activity_game_details returning this binding
    // type.
    return (ActivityGameDetailsBinding)bind(component, view, R.layout.activity_game_details);
  }
}
