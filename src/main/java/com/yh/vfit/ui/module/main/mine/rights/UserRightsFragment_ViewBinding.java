/*
 * Connects the fragment's annotated fields and handlers to views in the inflated layout. The
 * constructor looks up each required id in source and assigns it to the matching fragment field.
 * It also installs listeners that forward to onCheckedChanged and onViewClicked. unbind reverses
 * all of this. Views carrying a listener are also kept here so their listeners can be removed
 * after the fragment's fields are nulled.
 */
package com.yh.vfit.ui.module.main.mine.rights;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltatix.vfit.R;
import com.yh.vfit.views.MyButton;
import com.yh.vfit.views.MyEditText;

public class UserRightsFragment_ViewBinding implements Unbinder {
  private UserRightsFragment target;

  /**
   * Kept separately because the fragment field for this view is nulled in unbind before the
   * listener is detached.
   */
  private View cbPasswordVisibilityView;

  /**
   * The two option rows have no fragment field; this reference exists only for detaching the
   * listener.
   */
  private View linearClearDataView;

  private View linearClearAccountView;

  private View btOkView;

  @UiThread
  public UserRightsFragment_ViewBinding(final UserRightsFragment target, View source) {
    this.target = target;

    target.linearUserRightsSelect = Utils.findRequiredViewAsType(source, R.id.linear_user_rights_select, "field 'linearUserRightsSelect'", LinearLayout.class);
    target.tvUserRightsHint = Utils.findRequiredViewAsType(source, R.id.tv_user_rights_hint, "field 'tvUserRightsHint'", TextView.class);
    target.flUserRightsPassword = Utils.findRequiredViewAsType(source, R.id.fl_user_rights_password, "field 'flUserRightsPassword'", FrameLayout.class);
    target.etUserRightsPassword = Utils.findRequiredViewAsType(source, R.id.et_user_rights_password, "field 'etUserRightsPassword'", MyEditText.class);
    View view;
    // Looked up as a plain View first so that the same reference can be cast for the field and
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.cb_user_rights_password_visibility, "field 'cbUserRightsPasswordVisibility' and method 'onCheckedChanged'");
    target.cbUserRightsPasswordVisibility = Utils.castView(view, R.id.cb_user_rights_password_visibility, "field 'cbUserRightsPasswordVisibility'", CheckBox.class);
    cbPasswordVisibilityView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    target.tvUserRightsSuccess = Utils.findRequiredViewAsType(source, R.id.tv_user_rights_success, "field 'tvUserRightsSuccess'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_user_rights_ok, "field 'btUserRightsOk' and method 'onViewClicked'");
    target.btUserRightsOk = Utils.castView(view, R.id.bt_user_rights_ok, "field 'btUserRightsOk'", MyButton.class);
    btOkView = view;
    // Butter Knife's debouncing listener drops rapid repeat clicks, which guards the OK stage
    // machine against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // All three clickable views forward to the same handler, which branches on the view id.
    view = Utils.findRequiredView(source, R.id.linear_clear_data, "method 'onViewClicked'");
    linearClearDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_clear_account, "method 'onViewClicked'");
    linearClearAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserRightsFragment target = this.target;
    // A second unbind throws instead of touching views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated call fails at the check above.
    this.target = null;

    target.linearUserRightsSelect = null;
    target.tvUserRightsHint = null;
    target.flUserRightsPassword = null;
    target.etUserRightsPassword = null;
    target.cbUserRightsPasswordVisibility = null;
    target.tvUserRightsSuccess = null;
    target.btUserRightsOk = null;

    ((CompoundButton) cbPasswordVisibilityView).setOnCheckedChangeListener(null);
    cbPasswordVisibilityView = null;
    btOkView.setOnClickListener(null);
    btOkView = null;
    linearClearDataView.setOnClickListener(null);
    linearClearDataView = null;
    linearClearAccountView.setOnClickListener(null);
    linearClearAccountView = null;
  }
}
