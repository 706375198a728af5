/*
 * Gives typed access to the views of the v2_activity_filedownload layout, plus the static methods
 * that create or look up that binding. Callers either inflate the layout, which makes the data
 * binding runtime build a concrete subclass and fill the six view fields, or call bind on a view
 * that already came from this layout. Each overload without a component argument fetches
 * DataBindingUtil's default component and passes it to the overload that takes one. Both routes
 * therefore end in the same library calls keyed by R.layout.v2_activity_filedownload.
 */
package cn.dortafen.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.dortafen.sport.R;

import com.ralravik.view.MyWatchCustomView;
import com.ralravik.view.ShapedImageView;

/**
 * Abstract because the runtime builds the concrete subclass registered for this layout id; every
 * field is final and set once in the constructor.
 */
public abstract class V2ActivityFiledownloadBinding extends ViewDataBinding {
  @NonNull
  public final MyWatchCustomView editWatchView;

  @NonNull
  public final LinearLayout llWatchFace;

  @NonNull
  public final ProgressBar otaProgressbar;

  @NonNull
  public final TextView otaUpdateProgress;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ShapedImageView watchface;

  /**
   * Takes the views the subclass has already found, in alphabetical field order, and stores them;
   * _localFieldCount tells the base class how many observable fields it must track.
   */
  protected V2ActivityFiledownloadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MyWatchCustomView editWatchView, LinearLayout llWatchFace, ProgressBar otaProgressbar,
      TextView otaUpdateProgress, LinearLayout rootView, ShapedImageView watchface) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editWatchView = editWatchView;
    this.llWatchFace = llWatchFace;
    this.otaProgressbar = otaProgressbar;
    this.otaUpdateProgress = otaUpdateProgress;
    this.rootView = rootView;
    this.watchface = watchface;
  }

  @NonNull
  public static V2ActivityFiledownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static V2ActivityFiledownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the layout is added to root, otherwise root only supplies layout
    // parameters; either way the binding is returned, not the parent.
    return ViewDataBinding.<V2ActivityFiledownloadBinding>inflateInternal(inflater, R.layout.v2_activity_filedownload, root, attachToRoot, component);
  }

  @NonNull
  public static V2ActivityFiledownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static V2ActivityFiledownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root element's layout_ attributes have nothing to resolve against, so
    // the caller must supply parameters when it adds the view.
    return ViewDataBinding.<V2ActivityFiledownloadBinding>inflateInternal(inflater, R.layout.v2_activity_filedownload, null, false, component);
  }

  public static V2ActivityFiledownloadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static V2ActivityFiledownloadBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view that is the root of this layout; the cast holds because the
    // layout id selects the binding class.
    return (V2ActivityFiledownloadBinding)bind(component, view, R.layout.v2_activity_filedownload);
  }
}
