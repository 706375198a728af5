/*
 * Declares the typed handle for the v2_fragment_sport layout, with one public final field per
 * identified view, all filled by the constructor. Its static factories either inflate that layout
 * or wrap an existing view tree. Each factory ends in ViewDataBinding.inflateInternal or bind with
 * the same layout id, and the concrete subclass produced there supplies the views.
 */
package cn.dortafen.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralravik.view.GPSSignLevelView;
import com.xuexiang.xui.widget.alpha.XUIAlphaImageButton;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;

public abstract class V2FragmentSportBinding extends ViewDataBinding {
  @NonNull
  public final XUIAlphaImageButton btnChooseSport;

  @NonNull
  public final XUIAlphaTextView btnGoMap;

  @NonNull
  public final GPSSignLevelView gpsSignLevel;

  @NonNull
  public final TextView myTitle;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final XUIAlphaImageButton setting;

  @NonNull
  public final TextView tvGpsTitle;

  @NonNull
  public final View viewType;

  /**
   * Passes _localFieldCount to ViewDataBinding, which the concrete subclass sets to 0, and copies
   * each view reference as given. The fields are final, so they are set once here and never
   * replaced.
   */
  protected V2FragmentSportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      XUIAlphaImageButton btnChooseSport, XUIAlphaTextView btnGoMap,
      GPSSignLevelView gpsSignLevel, TextView myTitle, LinearLayout rootView,
      XUIAlphaImageButton setting, TextView tvGpsTitle, View viewType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnChooseSport = btnChooseSport;
    this.btnGoMap = btnGoMap;
    this.gpsSignLevel = gpsSignLevel;
    this.myTitle = myTitle;
    this.rootView = rootView;
    this.setting = setting;
    this.tvGpsTitle = tvGpsTitle;
    this.viewType = viewType;
  }

  /**
   * Uses the default component set through DataBindingUtil, which may be null, and inflates
   * against root. With attachToRoot false, root only supplies layout parameters and the view is
   * not added to it.
   */
  @NonNull
  public static V2FragmentSportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static V2FragmentSportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<V2FragmentSportBinding>inflateInternal(inflater, cn.dortafen.sport.R.layout.v2_fragment_sport, root, attachToRoot, component);
  }

  @NonNull
  public static V2FragmentSportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static V2FragmentSportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned binding's root is detached and
    // the caller must add it to a parent.
    return ViewDataBinding.<V2FragmentSportBinding>inflateInternal(inflater, cn.dortafen.sport.R.layout.v2_fragment_sport, null, false, component);
  }

  public static V2FragmentSportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static V2FragmentSportBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view that already holds the v2_fragment_sport layout, creating one
    // if needed. The cast assumes the view was inflated from that layout.
    return (V2FragmentSportBinding)bind(component, view, cn.dortafen.sport.R.layout.v2_fragment_sport);
  }
}
