/*
 * Connects ChangePhoneFragment to its layout. The constructor looks up each required view by id
 * and casts it into the fragment's matching field. For the area row, send button, confirm button
 * and help link it installs a click listener that calls onViewClicked with the tapped view. unbind
 * clears every field and listener in one pass and refuses a second call.
 */
package com.yh.vfit.ui.module.main.mine.setting.security.phone;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltatix.vfit.R;
import com.yh.vfit.views.LeftRightTextView;
import com.yh.vfit.views.MyButton;
import com.yh.vfit.views.MyEditText;

public class ChangePhoneFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; nulled in unbind, which also marks the binding as cleared.
   */
  private ChangePhoneFragment target;

  /**
   * These four click targets are kept only so unbind can remove their listeners.
   */
  private View llAreaView;

  private View btSendVerifyCodeView;

  private View mbtnChangeBindView;

  /**
   * The help link has no fragment field, so this reference is the only handle on it.
   */
  private View tvNoVerificationView;

  @UiThread
  public ChangePhoneFragment_ViewBinding(final ChangePhoneFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message, so a layout mismatch fails at bind time.
    target.linearChangePhone = Utils.findRequiredViewAsType(source, R.id.linear_change_phone, "field 'linearChangePhone'", LinearLayout.class);
    target.tvChangeTitle = Utils.findRequiredViewAsType(source, R.id.tv_change_title, "field 'tvChangeTitle'", TextView.class);
    target.tvChangeAccountType = Utils.findRequiredViewAsType(source, R.id.tv_change_account_type, "field 'tvChangeAccountType'", TextView.class);
    target.lrtvArea = Utils.findRequiredViewAsType(source, R.id.lrtv_area, "field 'lrtvArea'", LeftRightTextView.class);
    View view;
    // Clickable views are found untyped first so the same view can be cast into its field and also
    // given a listener.
    view = Utils.findRequiredView(source, R.id.ll_area, "field 'llArea' and method 'onViewClicked'");
    target.llArea = Utils.castView(view, R.id.ll_area, "field 'llArea'", LinearLayout.class);
    llAreaView = view;
    // Debounced listeners ignore rapid repeat clicks; all four pass the tapped view so
    // onViewClicked can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCountryCode = Utils.findRequiredViewAsType(source, R.id.tv_country_code, "field 'tvCountryCode'", TextView.class);
    target.etAccountPhone = Utils.findRequiredViewAsType(source, R.id.et_account_phone, "field 'etAccountPhone'", MyEditText.class);
    target.etAccountEmail = Utils.findRequiredViewAsType(source, R.id.et_account_email, "field 'etAccountEmail'", MyEditText.class);
    target.medtInputCode = Utils.findRequiredViewAsType(source, R.id.medt_input_code, "field 'medtInputCode'", MyEditText.class);
    view = Utils.findRequiredView(source, R.id.bt_send_verify_code, "field 'btSendVerifyCode' and method 'onViewClicked'");
    target.btSendVerifyCode = Utils.castView(view, R.id.bt_send_verify_code, "field 'btSendVerifyCode'", Button.class);
    btSendVerifyCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvChangeTips = Utils.findRequiredViewAsType(source, R.id.tv_change_tips, "field 'tvChangeTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mbtn_change_bind, "field 'mbtnChangeBind' and method 'onViewClicked'");
    target.mbtnChangeBind = Utils.castView(view, R.id.mbtn_change_bind, "field 'mbtnChangeBind'", MyButton.class);
    mbtnChangeBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvChangePhoneContent = Utils.findRequiredViewAsType(source, R.id.tv_change_phone_content, "field 'tvChangePhoneContent'", TextView.class);
    // Only a listener is attached here, with no field assignment.
    view = Utils.findRequiredView(source, R.id.tv_no_verification, "method 'onViewClicked'");
    tvNoVerificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    final ChangePhoneFragment target = this.target;
    // A second unbind throws instead of running on nulled state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to every bound view.
    target.linearChangePhone = null;
    target.tvChangeTitle = null;
    target.tvChangeAccountType = null;
    target.lrtvArea = null;
    target.llArea = null;
    target.tvCountryCode = null;
    target.etAccountPhone = null;
    target.etAccountEmail = null;
    target.medtInputCode = null;
    target.btSendVerifyCode = null;
    target.tvChangeTips = null;
    target.mbtnChangeBind = null;
    target.tvChangePhoneContent = null;

    // Listeners are detached so the views no longer call into the fragment.
    llAreaView.setOnClickListener(null);
    llAreaView = null;
    btSendVerifyCodeView.setOnClickListener(null);
    btSendVerifyCodeView = null;
    mbtnChangeBindView.setOnClickListener(null);
    mbtnChangeBindView = null;
    tvNoVerificationView.setOnClickListener(null);
    tvNoVerificationView = null;
  }
}
