/*
 * Connects MineFragment's views to its fields, routes clicks on seven views to onViewClicked, and
 * undoes both in unbind. Each clickable view is also kept in a private field, because unbind needs
 * it to remove the listener after the target's fields are cleared. A lookup throws when the layout
 * lacks an id or a view has the wrong type, with a message naming the field or method.
 */
package com.yh.vfit.ui.module.main.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltatix.vfit.R;
import com.yh.vfit.views.CircleImageView;
import com.yh.vfit.views.MyButton;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * These fields hold the clickable views so that unbind can detach their listeners.
   */
  private View viewIvEdtInfo;

  private View viewCircleHead;

  private View viewTvDayTarget;

  private View viewTvAppAbout;

  /**
   * The user-rights view has no field in MineFragment, so this is the only reference the binding
   * keeps to it.
   */
  private View viewTvUserRights;

  private View viewMbtnLoginOut;

  private View viewTvUnit;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_edt_info, "field 'ivEdtInfo' and method 'onViewClicked'");
    target.ivEdtInfo = Utils.castView(view, R.id.iv_edt_info, "field 'ivEdtInfo'", ImageView.class);
    viewIvEdtInfo = view;
    // DebouncingOnClickListener drops a click that arrives right after one it has just passed on,
    // so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.circle_head, "field 'circleHead' and method 'onViewClicked'");
    target.circleHead = Utils.castView(view, R.id.circle_head, "field 'circleHead'", CircleImageView.class);
    viewCircleHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The name text gets no listener, so no view field is kept for it.
    target.tvMineName = Utils.findRequiredViewAsType(source, R.id.tv_mine_name, "field 'tvMineName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_day_target, "field 'tvDayTarget' and method 'onViewClicked'");
    target.tvDayTarget = Utils.castView(view, R.id.tv_day_target, "field 'tvDayTarget'", TextView.class);
    viewTvDayTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_unit, "field 'tvUnit' and method 'onViewClicked'");
    target.tvUnit = Utils.castView(view, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    viewTvUnit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_app_about, "field 'tvAppAbout' and method 'onViewClicked'");
    target.tvAppAbout = Utils.castView(view, R.id.tv_app_about, "field 'tvAppAbout'", TextView.class);
    viewTvAppAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mbtn_login_out, "field 'mbtnLoginOut' and method 'onViewClicked'");
    target.mbtnLoginOut = Utils.castView(view, R.id.mbtn_login_out, "field 'mbtnLoginOut'", MyButton.class);
    viewMbtnLoginOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Only a click handler is attached here; MineFragment has no field for this view.
    view = Utils.findRequiredView(source, R.id.tv_user_rights, "method 'onViewClicked'");
    viewTvUserRights = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the fragment holds no references to these views after unbinding.
    target.ivEdtInfo = null;
    target.circleHead = null;
    target.tvMineName = null;
    target.tvDayTarget = null;
    target.tvUnit = null;
    target.tvAppAbout = null;
    target.mbtnLoginOut = null;

    // Listeners are removed through the saved views, since the target's fields are already null at
    // this point.
    viewIvEdtInfo.setOnClickListener(null);
    viewIvEdtInfo = null;
    viewCircleHead.setOnClickListener(null);
    viewCircleHead = null;
    viewTvDayTarget.setOnClickListener(null);
    viewTvDayTarget = null;
    viewTvUnit.setOnClickListener(null);
    viewTvUnit = null;
    viewTvAppAbout.setOnClickListener(null);
    viewTvAppAbout = null;
    viewMbtnLoginOut.setOnClickListener(null);
    viewMbtnLoginOut = null;
    viewTvUserRights.setOnClickListener(null);
    viewTvUserRights = null;
  }
}
