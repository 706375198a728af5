/*
 * Gives typed access to the music-control screen's views, and provides inflate and bind factories
 * that hand off to the data binding runtime. Each inflate overload resolves to inflateInternal
 * with R.layout.v2_activity_music_control. The bind overloads wrap a tree that was already
 * inflated. The runtime constructs the concrete subclass, which fills the four final fields
 * through the protected constructor before any factory returns.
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
import androidx.recyclerview.widget.RecyclerView;

import cn.dortafen.sport.R;

import com.ralravik.view.MyItemView;

/**
 * Typed references to the views of R.layout.v2_activity_music_control: the permission item, the
 * chosen app and the app list.
 */
public abstract class V2ActivityMusicControlBinding extends ViewDataBinding {
  @NonNull
  public final MyItemView backgroundPermission;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvMusicAppName;

  /**
   * Parameters follow the alphabetical order of the field names, so the subclass must map each
   * layout slot to the right position. _localFieldCount sizes the base class's tracking of
   * observable fields.
   */
  protected V2ActivityMusicControlBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MyItemView backgroundPermission, RecyclerView recyclerView,
      LinearLayout rootView, TextView tvMusicAppName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundPermission = backgroundPermission;
    this.recyclerView = recyclerView;
    this.rootView = rootView;
    this.tvMusicAppName = tvMusicAppName;
  }

  @NonNull
  public static V2ActivityMusicControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static V2ActivityMusicControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing root with attachToRoot true adds the inflated tree to root. With false, root only
    // shapes the layout parameters.
    return ViewDataBinding.<V2ActivityMusicControlBinding>inflateInternal(inflater, R.layout.v2_activity_music_control, root, attachToRoot, component);
  }

  @NonNull
  public static V2ActivityMusicControlBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the caller is responsible for attaching binding.getRoot() somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static V2ActivityMusicControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false explicitly; this is the same path as the overload above, just
    // without a container.
    return ViewDataBinding.<V2ActivityMusicControlBinding>inflateInternal(inflater, R.layout.v2_activity_music_control, null, false, component);
  }

  /**
   * Uses the default component for a view inflated elsewhere from this layout.
   */
  public static V2ActivityMusicControlBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static V2ActivityMusicControlBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the runtime choose the binding class, and the result is cast back to this
    // type.
    return (V2ActivityMusicControlBinding)bind(component, view, R.layout.v2_activity_music_control);
  }
}
