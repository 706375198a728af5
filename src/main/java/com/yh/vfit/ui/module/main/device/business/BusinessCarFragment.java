/*
 * Shows eight contact-type buttons. A tap replaces this fragment with a QRCodeFragment whose
 * arguments say which type was chosen. The fragment has no presenter and loads no data, and the
 * host activity supplies the container id used for the switch.
 */
package com.yh.vfit.ui.module.main.device.business;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import butterknife.OnClick;

import com.daltatix.vfit.R;
import com.yh.vfit.ui.base.presenter.BasePresenter;
import com.yh.vfit.ui.base.view.BaseImmersiveFragment;
import com.yh.vfit.ui.module.main.device.DeviceActivity;
import com.yh.vfit.ui.module.main.device.business.qrcode.QRCodeFragment;

public class BusinessCarFragment extends BaseImmersiveFragment {

    /**
     * Set in initView by casting the host, so this fragment must be hosted by DeviceActivity, or
     * the cast throws ClassCastException.
     */
    private DeviceActivity deviceActivity;

    @NonNull
    @Override
    public String getLogTag() {
        return this.getClass().getSimpleName();
    }

    @Override
    public BasePresenter createPresenter() {
        // Returning null leaves the fragment without a presenter, and nothing here calls
        // getPresenter.
        return null;
    }

    @NonNull
    @Override
    public View createView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return inflater.inflate(R.layout.fragment_business_car, container, false);
    }

    @Override
    public void initView() {
        deviceActivity = (DeviceActivity) getActivity();
    }

    @Override
    public void initData() {

    }

    /**
     * These eight ids are the ones bound to this handler, so each bound click matches one case
     * below.
     */
    @OnClick({R.id.tv_qq, R.id.tv_wechat, R.id.tv_facebook, R.id.tv_twitter,
            R.id.tv_whatsapp, R.id.tv_instagram, R.id.tv_personage, R.id.tv_other})
    public void onClick(View view) {

        Bundle extras = new Bundle();
        // Each case stores a distinct integer under "qr_code" and the localized label under
        // "qr_code_name"; for example, the personage button passes 1 and the QQ button passes 6.
        switch (view.getId()) {
            case R.id.tv_qq:
                extras.putInt("qr_code", 6);
                extras.putString("qr_code_name", getString(R.string.qq));
                break;
            case R.id.tv_wechat:
                extras.putInt("qr_code", 7);
                extras.putString("qr_code_name", getString(R.string.wechat));
                break;
            case R.id.tv_facebook:
                extras.putInt("qr_code", 8);
                extras.putString("qr_code_name", getString(R.string.facebook));
                break;
            case R.id.tv_twitter:
                extras.putInt("qr_code", 9);
                extras.putString("qr_code_name", getString(R.string.twitter));
                break;
            case R.id.tv_whatsapp:
                extras.putInt("qr_code", 10);
                extras.putString("qr_code_name", getString(R.string.whatsApp));
                break;
            case R.id.tv_instagram:
                extras.putInt("qr_code", 11);
                extras.putString("qr_code_name", getString(R.string.instagram));
                break;
            case R.id.tv_personage:
                extras.putInt("qr_code", 1);
                extras.putString("qr_code_name", getString(R.string.personage));
                break;
            case R.id.tv_other:
                extras.putInt("qr_code", 12);
                extras.putString("qr_code_name", getString(R.string.other));
                break;
        }
        // The choice travels as the new fragment's arguments, which are set before switchFragment
        // shows it.
        QRCodeFragment qrCodeFragment = new QRCodeFragment();
        qrCodeFragment.setArguments(extras);
        // switchFragment gets DeviceActivity's container id, this fragment as the one leaving, and
        // the QR code fragment as the one to show.
        switchFragment(deviceActivity.getFragmentId(), this, qrCodeFragment);

    }
}
