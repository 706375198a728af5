/*
 * Wires SitNoticeFragment to its layout. The constructor looks up eight views by id and stores
 * them in the fragment's fields. It attaches click handlers to the time and repeat rows and a
 * checked-change handler to the not-disturb switch, and each forwards to a fragment method. unbind
 * reverses this by clearing the fields and listeners, and a binding can be unbound only once.
 */
package com.yh.vfit.ui.module.main.health.habit.sitnotice;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltatix.vfit.R;
import com.yh.vfit.views.LeftRightTextView;

public class SitNoticeFragment_ViewBinding implements Unbinder {
  private SitNoticeFragment target;

  /**
   * The three views that carry listeners are kept so that unbind can detach them.
   */
  private View lrtvSitNoticeTimeView;

  private View rlSitRepeatView;

  private View swiNotDisturbView;

  @UiThread
  public SitNoticeFragment_ViewBinding(final SitNoticeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the id is absent or the view
    // has another type.
    target.lrtvSitNotice = Utils.findRequiredViewAsType(source, R.id.lrtv_sit_notice, "field 'lrtvSitNotice'", LeftRightTextView.class);
    view = Utils.findRequiredView(source, R.id.lrtv_sit_notice_time, "field 'lrtvSitNoticeTime' and method 'onViewClicked'");
    target.lrtvSitNoticeTime = Utils.castView(view, R.id.lrtv_sit_notice_time, "field 'lrtvSitNoticeTime'", LeftRightTextView.class);
    lrtvSitNoticeTimeView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap opens one
    // dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llSitNoticeTime = Utils.findRequiredViewAsType(source, R.id.ll_sit_notice_time, "field 'llSitNoticeTime'", LinearLayout.class);
    // Both rows share onViewClicked, which switches on the view id.
    view = Utils.findRequiredView(source, R.id.rl_sit_repeat, "field 'rlSitRepeat' and method 'onViewClicked'");
    target.rlSitRepeat = Utils.castView(view, R.id.rl_sit_repeat, "field 'rlSitRepeat'", RelativeLayout.class);
    rlSitRepeatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSsitRepeatLeft = Utils.findRequiredViewAsType(source, R.id.tv_sit_repeat_left, "field 'tvSsitRepeatLeft'", TextView.class);
    target.tvSitRepeatRight = Utils.findRequiredViewAsType(source, R.id.tv_sit_repeat_right, "field 'tvSitRepeatRight'", TextView.class);
    target.llSitSwitch = Utils.findRequiredViewAsType(source, R.id.ll_sit_switch, "field 'llSitSwitch'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.swi_not_disturb, "field 'swiNotDisturb' and method 'onCheckedChanged'");
    target.swiNotDisturb = Utils.castView(view, R.id.swi_not_disturb, "field 'swiNotDisturb'", Switch.class);
    swiNotDisturbView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SitNoticeFragment target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the fragment from holding views after unbind.
    target.lrtvSitNotice = null;
    target.lrtvSitNoticeTime = null;
    target.llSitNoticeTime = null;
    target.rlSitRepeat = null;
    target.tvSsitRepeatLeft = null;
    target.tvSitRepeatRight = null;
    target.llSitSwitch = null;
    target.swiNotDisturb = null;

    // Listeners are removed so the views no longer reference the fragment.
    lrtvSitNoticeTimeView.setOnClickListener(null);
    lrtvSitNoticeTimeView = null;
    rlSitRepeatView.setOnClickListener(null);
    rlSitRepeatView = null;
    ((CompoundButton) swiNotDisturbView).setOnCheckedChangeListener(null);
    swiNotDisturbView = null;
  }
}
