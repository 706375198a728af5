/*
 * Gives typed access to the views of the activity_business_card layout: a root LinearLayout and
 * ten TextViews, each set once in the constructor. The static factories take one of two routes:
 * they inflate the fixed layout through ViewDataBinding.inflateInternal, or they wrap an existing
 * view with bind. Each path then returns an instance of a concrete subclass that supplies the
 * views.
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

import cn.dortafen.sport.R;

public abstract class ActivityBusinessCardBinding extends ViewDataBinding {
  /**
   * Holds the LinearLayout handed in as rootView, which is stored like any other field.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvBusinessCardFacebook;

  @NonNull
  public final TextView tvBusinessCardInstagram;

  @NonNull
  public final TextView tvBusinessCardOther;

  @NonNull
  public final TextView tvBusinessCardPerson;

  @NonNull
  public final TextView tvBusinessCardQq;

  @NonNull
  public final TextView tvBusinessCardTwitterh;

  @NonNull
  public final TextView tvBusinessCardWeChar;

  @NonNull
  public final TextView tvBusinessCardWhatsApp;

  @NonNull
  public final TextView tvHealth;

  @NonNull
  public final TextView tvNucleic;

  /**
   * Arguments are stored by position, so a subclass must pass the views in exactly this order.
   * Each view is expected to be non-null.
   */
  protected ActivityBusinessCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootView, TextView tvBusinessCardFacebook, TextView tvBusinessCardInstagram,
      TextView tvBusinessCardOther, TextView tvBusinessCardPerson, TextView tvBusinessCardQq,
      TextView tvBusinessCardTwitterh, TextView tvBusinessCardWeChar, TextView tvBusinessCardWhatsApp,
      TextView tvHealth, TextView tvNucleic) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootView = rootView;
    this.tvBusinessCardFacebook = tvBusinessCardFacebook;
    this.tvBusinessCardInstagram = tvBusinessCardInstagram;
    this.tvBusinessCardOther = tvBusinessCardOther;
    this.tvBusinessCardPerson = tvBusinessCardPerson;
    this.tvBusinessCardQq = tvBusinessCardQq;
    this.tvBusinessCardTwitterh = tvBusinessCardTwitterh;
    this.tvBusinessCardWeChar = tvBusinessCardWeChar;
    this.tvBusinessCardWhatsApp = tvBusinessCardWhatsApp;
    this.tvHealth = tvHealth;
    this.tvNucleic = tvNucleic;
  }

  /**
   * Fills in the app-wide default component and then uses the four-argument form.
   */
  @NonNull
  public static ActivityBusinessCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBusinessCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBusinessCardBinding>inflateInternal(inflater, R.layout.activity_business_card, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching. The caller must place binding.getRoot() itself.
   */
  @NonNull
  public static ActivityBusinessCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBusinessCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false for attachToRoot, so the new view tree stands alone.
    return ViewDataBinding.<ActivityBusinessCardBinding>inflateInternal(inflater, R.layout.activity_business_card, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from activity_business_card instead of inflating a new
   * one.
   */
  public static ActivityBusinessCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBusinessCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the lookup for R.layout.activity_business_card returning this binding
    // type.
    return (ActivityBusinessCardBinding)bind(component, view, R.layout.activity_business_card);
  }
}
