/*
 * Wires QRCodeFragment's views after inflation. It finds the bind image and the hint text as
 * required views, and routes clicks on the image and the bind button to the fragment's onClick
 * through debouncing listeners. unbind reverses this by clearing the fragment's fields and both
 * listeners, and it may run only once.
 */
package com.yh.vfit.ui.module.main.device.business.qrcode;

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

    /**
     * Kept so unbind can remove this view's click listener.
     */
    private View ivBindQrCodeView;

    /**
     * The bind button has no field in the fragment, so this reference is the only one through
     * which unbind can reach its listener.
     */
    private View btnQrCodeBindView;

    @UiThread
    public QRCodeFragment_ViewBinding(QRCodeFragment target, View source) {
        this.target = target;

        View view;
        // The image view is looked up once and serves as both the field and a click source; a
        // missing view throws with the quoted description.
        view = Utils.findRequiredView(source, R.id.iv_bind_qr_code, "field 'ivBindQRCode' and method 'onClick'");
        target.ivBindQRCode = Utils.castView(view, R.id.iv_bind_qr_code, "field 'ivBindQRCode'", ImageView.class);
        ivBindQrCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View arg0) {
                target.onClick(arg0);
            }
        });
        target.tvBindHint = Utils.findRequiredViewAsType(source, R.id.tv_bind_hint, "field 'tvBindHint'", TextView.class);
        // This lookup only attaches a click listener and assigns no fragment field.
        view = Utils.findRequiredView(source, R.id.btn_qr_code_bind, "method 'onClick'");
        btnQrCodeBindView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View arg0) {
                target.onClick(arg0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        QRCodeFragment target = this.target;
        // target is cleared on the first call, so a second call throws instead of unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBindQRCode = null;
        target.tvBindHint = null;

        if (ivBindQrCodeView != null) {
            ivBindQrCodeView.setOnClickListener(null);
            ivBindQrCodeView = null;
        }
        if (btnQrCodeBindView != null) {
            btnQrCodeBindView.setOnClickListener(null);
            btnQrCodeBindView = null;
        }
    }

}
