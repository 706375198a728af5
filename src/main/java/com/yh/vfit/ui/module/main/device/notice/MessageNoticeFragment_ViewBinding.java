/*
 * Binds the fragment's four annotated views from the inflated layout, and unbind clears them.
 */
package com.yh.vfit.ui.module.main.device.notice;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltatix.vfit.R;
import com.yh.vfit.views.LeftRightTextView;

public class MessageNoticeFragment_ViewBinding implements Unbinder {
  private MessageNoticeFragment target;

  @UiThread
  public MessageNoticeFragment_ViewBinding(MessageNoticeFragment target, View source) {
    this.target = target;

    // Throws when a view with this id is missing or has another type, so layout and fields must
    // match.
    target.lrtvCallNotice = Utils.findRequiredViewAsType(source, R.id.lrtv_call_notice, "field 'lrtvCallNotice'", LeftRightTextView.class);
    target.lrtvSmsNotice = Utils.findRequiredViewAsType(source, R.id.lrtv_sms_notice, "field 'lrtvSmsNotice'", LeftRightTextView.class);
    target.lrtvMessageNotice = Utils.findRequiredViewAsType(source, R.id.lrtv_message_notice, "field 'lrtvMessageNotice'", LeftRightTextView.class);
    target.rvNoticeList = Utils.findRequiredViewAsType(source, R.id.rv_notice_list, "field 'rvNoticeList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageNoticeFragment target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lrtvCallNotice = null;
    target.lrtvSmsNotice = null;
    target.lrtvMessageNotice = null;
    target.rvNoticeList = null;
  }
}
