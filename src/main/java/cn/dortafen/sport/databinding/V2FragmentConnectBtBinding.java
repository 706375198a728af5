/*
 * Declares the typed view holder for the v2_fragment_connect_bt layout, whose final fields point
 * at twelve views inside it, plus static factories that either inflate the layout or wrap a root
 * that is already inflated. Every inflate overload ends in ViewDataBinding.inflateInternal and
 * every bind overload ends in the protected bind, always with R.layout.v2_fragment_connect_bt. The
 * concrete object handed back is the binding the runtime creates for that layout, such as
 * V2FragmentConnectBtBindingImpl. Each field is assigned once in the constructor and cannot change
 * afterwards.
 */
package cn.dortafen.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.dortafen.sport.R;

import com.ralravik.view.RadarDiffuseView;

/**
 * Abstract, so callers get instances only through inflate or bind, never with new.
 */
public abstract class V2FragmentConnectBtBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final ImageView centerIcon;

  @NonNull
  public final ImageView deviceIcon1;

  @NonNull
  public final ImageView deviceIcon2;

  @NonNull
  public final ImageView deviceIcon3;

  @NonNull
  public final TextView deviceName1;

  @NonNull
  public final TextView deviceName2;

  @NonNull
  public final TextView deviceName3;

  @NonNull
  public final FrameLayout pairLayout;

  @NonNull
  public final RadarDiffuseView radarView;

  @NonNull
  public final ConstraintLayout scanLayout;

  @NonNull
  public final TextView stateDescription;

  protected V2FragmentConnectBtBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancelButton, ImageView centerIcon, ImageView deviceIcon1, ImageView deviceIcon2,
      ImageView deviceIcon3, TextView deviceName1, TextView deviceName2, TextView deviceName3,
      FrameLayout pairLayout, RadarDiffuseView radarView, ConstraintLayout scanLayout,
      TextView stateDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.centerIcon = centerIcon;
    this.deviceIcon1 = deviceIcon1;
    this.deviceIcon2 = deviceIcon2;
    this.deviceIcon3 = deviceIcon3;
    this.deviceName1 = deviceName1;
    this.deviceName2 = deviceName2;
    this.deviceName3 = deviceName3;
    this.pairLayout = pairLayout;
    this.radarView = radarView;
    this.scanLayout = scanLayout;
    this.stateDescription = stateDescription;
  }

  @NonNull
  public static V2FragmentConnectBtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the process-wide default component from DataBindingUtil, then delegates to the
    // four-argument overload with the same root and attach flag.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static V2FragmentConnectBtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated layout is added under root. When it is false, a
    // non-null root still supplies layout params for the new view, as with LayoutInflater.inflate.
    return ViewDataBinding.<V2FragmentConnectBtBinding>inflateInternal(inflater, R.layout.v2_fragment_connect_bt, root, attachToRoot, component);
  }

  @NonNull
  public static V2FragmentConnectBtBinding inflate(@NonNull LayoutInflater inflater) {
    // Same default-component substitution as above, but for the parentless overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static V2FragmentConnectBtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root has no parent and no container layout
    // params, and the caller must add it to a hierarchy itself.
    return ViewDataBinding.<V2FragmentConnectBtBinding>inflateInternal(inflater, R.layout.v2_fragment_connect_bt, null, false, component);
  }

  public static V2FragmentConnectBtBinding bind(@NonNull View view) {
    // Wraps an already inflated view without inflating it again, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static V2FragmentConnectBtBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only because the runtime is asked for a binding of this exact layout id.
    return (V2FragmentConnectBtBinding)bind(component, view, R.layout.v2_fragment_connect_bt);
  }
}
