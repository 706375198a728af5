/*
 * Butter Knife binding for the QR screen. It fills the ImageView and TextView fields on the
 * fragment and routes clicks on the image and the bind button to onClick through debouncing
 * listeners. unbind clears the target first, then nulls the fragment's view fields and detaches
 * both listeners; a second call throws.
 */
package com.yh.vfit.ui.module.main.device.wallet.qrcode;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltatix.vfit.R;

public class QRCodeFragment_ViewBinding implements Unbinder {
  private QRCodeFragment target;

  private View viewBindQRCode;

  private View viewQRCodeBind;

  @UiThread
  public QRCodeFragment_ViewBinding(final QRCodeFragment target, View source) {
    this.target = target;

    View view;
    // The QR image is both a field and a click target, so it is looked up once and reused for
    // both.
    view = Utils.findRequiredView(source, R.id.iv_bind_qr_code, "field 'ivBindQRCode' and method 'onClick'");
    // castView checks that the found view really is an ImageView before it is assigned.
    target.ivBindQRCode = Utils.castView(view, R.id.iv_bind_qr_code, "field 'ivBindQRCode'", ImageView.class);
    viewBindQRCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The hint text is only a field; it gets no listener.
    target.tvBindHint = Utils.findRequiredViewAsType(source, R.id.tv_bind_hint, "field 'tvBindHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_qr_code_bind, "method 'onClick'");
    viewQRCodeBind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QRCodeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields means it stops holding views after unbinding.
    target.ivBindQRCode = null;
    target.tvBindHint = null;

    viewBindQRCode.setOnClickListener(null);
    viewBindQRCode = null;
    viewQRCodeBind.setOnClickListener(null);
    viewQRCodeBind = null;
  }
}
