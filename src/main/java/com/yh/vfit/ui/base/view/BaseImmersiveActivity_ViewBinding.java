/*
 * Connects BaseImmersiveActivity to its layout. The constructor finds each toolbar view by id in
 * source, checks its type and stores it in the activity's fields; unbind later undoes this. Each
 * of the five toolbar click targets gets a debouncing listener that calls onClickToolbar. Those
 * views are also kept here, so unbind can remove the listeners after the activity's fields are set
 * to null. unbind may run only once per binding.
 */
package com.yh.vfit.ui.base.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltatix.vfit.R;

public class BaseImmersiveActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which sets it to null and uses that as the
   * already-unbound marker.
   */
  private BaseImmersiveActivity target;

  /**
   * These references let the listeners be removed even after the activity's own fields have been
   * cleared.
   */
  private View flToolbarLeftView;

  private View ivToolbarLeftView;

  private View flToolbarRightView;

  private View ivToolbarRightView;

  private View tvToolbarRightView;

  @UiThread
  public BaseImmersiveActivity_ViewBinding(final BaseImmersiveActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired and castView calls throw if a view is missing from source or has the wrong
    // class. The description string names the field, and the method for clickable views, in that
    // error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_base, "field 'toolbar'", Toolbar.class);
    target.tv_toolbar_title = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_toolbar_left, "field 'fl_toolbar_left' and method 'onClickToolbar'");
    target.fl_toolbar_left = Utils.castView(view, R.id.fl_toolbar_left, "field 'fl_toolbar_left'", FrameLayout.class);
    flToolbarLeftView = view;
    // The debouncing listener drops rapid repeated taps. The clicked view is passed on so
    // onClickToolbar can tell left from right by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickToolbar(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_toolbar_left, "field 'iv_toolbar_left' and method 'onClickToolbar'");
    target.iv_toolbar_left = Utils.castView(view, R.id.iv_toolbar_left, "field 'iv_toolbar_left'", ImageView.class);
    ivToolbarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickToolbar(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_toolbar_right, "field 'fl_toolbar_right' and method 'onClickToolbar'");
    target.fl_toolbar_right = Utils.castView(view, R.id.fl_toolbar_right, "field 'fl_toolbar_right'", FrameLayout.class);
    flToolbarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickToolbar(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_toolbar_right, "field 'iv_toolbar_right' and method 'onClickToolbar'");
    target.iv_toolbar_right = Utils.castView(view, R.id.iv_toolbar_right, "field 'iv_toolbar_right'", ImageView.class);
    ivToolbarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickToolbar(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_toolbar_right, "field 'tv_toolbar_right' and method 'onClickToolbar'");
    target.tv_toolbar_right = Utils.castView(view, R.id.tv_toolbar_right, "field 'tv_toolbar_right'", TextView.class);
    tvToolbarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickToolbar(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseImmersiveActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tv_toolbar_title = null;
    target.fl_toolbar_left = null;
    target.iv_toolbar_left = null;
    target.fl_toolbar_right = null;
    target.iv_toolbar_right = null;
    target.tv_toolbar_right = null;

    // Each listener captures target, so removing the listeners means the views no longer reference
    // the activity.
    flToolbarLeftView.setOnClickListener(null);
    flToolbarLeftView = null;
    ivToolbarLeftView.setOnClickListener(null);
    ivToolbarLeftView = null;
    flToolbarRightView.setOnClickListener(null);
    flToolbarRightView = null;
    ivToolbarRightView.setOnClickListener(null);
    ivToolbarRightView = null;
    tvToolbarRightView.setOnClickListener(null);
    tvToolbarRightView = null;
  }
}
