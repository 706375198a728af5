/*
 * Connects ConfirmPasswordFragment's annotated fields and handlers to its inflated layout. The
 * constructor looks up each view by id, assigns it to the fragment field and attaches listeners
 * that forward clicks and check changes to the fragment's methods. The three views that get
 * listeners are also kept here so unbind can detach them. unbind may run only once, and afterwards
 * every bound fragment field is null.
 */
package com.yh.vfit.ui.module.account.password.changepsw;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltatix.vfit.R;
import com.yh.vfit.views.MyButton;
import com.yh.vfit.views.MyEditText;

public class ConfirmPasswordFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind reads null here as a second call.
   */
  private ConfirmPasswordFragment target;

  /**
   * Confirm button, kept so unbind can remove its click listener.
   */
  private View view7f0a08e7;

  /**
   * First visibility checkbox, kept so unbind can remove its check listener.
   */
  private View view7f0a0243;

  /**
   * Second visibility checkbox, kept for the same reason.
   */
  private View view7f0a0244;

  @UiThread
  public ConfirmPasswordFragment_ViewBinding(final ConfirmPasswordFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if source has no view with this id or the view has another
    // type; the quoted text names the field in that error.
    target.medtPsw1 = Utils.findRequiredViewAsType(source, R.id.medt_psw1, "field 'medtPsw1'", MyEditText.class);
    target.medtPsw2 = Utils.findRequiredViewAsType(source, R.id.medt_psw2, "field 'medtPsw2'", MyEditText.class);
    view = Utils.findRequiredView(source, R.id.mbtn_confirm, "field 'mbtn_confirm' and method 'onViewClicked'");
    target.mbtn_confirm = Utils.castView(view, R.id.mbtn_confirm, "field 'mbtn_confirm'", MyButton.class);
    view7f0a08e7 = view;
    // DebouncingOnClickListener ignores clicks that follow too closely on a previous one, so a
    // quick double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cb_login_password_is_visible1, "field 'cbLoginPasswordIsVisible1' and method 'onCheckedChanged'");
    target.cbLoginPasswordIsVisible1 = Utils.castView(view, R.id.cb_login_password_is_visible1, "field 'cbLoginPasswordIsVisible1'", CheckBox.class);
    view7f0a0243 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_login_password_is_visible2, "field 'cbLoginPasswordIsVisible2' and method 'onCheckedChanged'");
    target.cbLoginPasswordIsVisible2 = Utils.castView(view, R.id.cb_login_password_is_visible2, "field 'cbLoginPasswordIsVisible2'", CheckBox.class);
    view7f0a0244 = view;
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
    ConfirmPasswordFragment target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.medtPsw1 = null;
    target.medtPsw2 = null;
    target.mbtn_confirm = null;
    target.tvTitle = null;
    target.cbLoginPasswordIsVisible1 = null;
    target.cbLoginPasswordIsVisible2 = null;

    // Removing the listeners drops the views' references to the anonymous listener classes, which
    // hold the fragment.
    view7f0a08e7.setOnClickListener(null);
    view7f0a08e7 = null;
    ((CompoundButton) view7f0a0243).setOnCheckedChangeListener(null);
    view7f0a0243 = null;
    ((CompoundButton) view7f0a0244).setOnCheckedChangeListener(null);
    view7f0a0244 = null;
  }
}
