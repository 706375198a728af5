/*
 * Lists the wallet options and opens the QR code screen for whichever one is tapped. Each tap
 * builds a Bundle holding a numeric type and a display name, attaches it to a new QRCodeFragment,
 * and swaps that fragment into the host DeviceActivity's container. The host is cached in
 * initView, and onClick depends on it, so initView must run before any click. The screen has no
 * presenter.
 */
package com.yh.vfit.ui.module.main.device.wallet;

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
import com.yh.vfit.ui.module.main.device.wallet.qrcode.QRCodeFragment;

public class WalletFragment extends BaseImmersiveFragment {

  private DeviceActivity deviceActivity;


  @NonNull
  @Override
  public String getLogTag() {
    return getClass().getSimpleName();
  }

  @Override
  public void initData() {
  }

  @NonNull
  @Override
  public View createView(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    return inflater.inflate(R.layout.fragment_wallet, parent, false);
  }

  @Override
  public BasePresenter createPresenter() {
    // Returning null means this screen runs with no presenter or model; all of its work happens in
    // onClick.
    return null;
  }

  @Override
  public void initView() {
    deviceActivity = (DeviceActivity) getActivity();
  }

  @OnClick({R.id.tv_alipay, R.id.tv_wechat, R.id.tv_paypal, R.id.tv_googlepay})
  public void onClick(View v) {
    Bundle args = new Bundle();
    // The numbers 2 to 5 travel unchanged as "qr_code" into QRCodeFragment, which later passes
    // them to the bind command. For example, tapping the WeChat row sends type 3.
    switch (v.getId()) {
      case R.id.tv_alipay:
        args.putInt("qr_code", 2);
        args.putString("qr_code_name", getString(R.string.alipay));
        break;
      case R.id.tv_wechat:
        args.putInt("qr_code", 3);
        args.putString("qr_code_name", getString(R.string.wechat));
        break;
      case R.id.tv_paypal:
        args.putInt("qr_code", 4);
        args.putString("qr_code_name", "Paypal");
        break;
      case R.id.tv_googlepay:
        args.putInt("qr_code", 5);
        args.putString("qr_code_name", "Google pay");
        break;
    }
    QRCodeFragment qrCodeFragment = new QRCodeFragment();
    qrCodeFragment.setArguments(args);
    // The new fragment replaces this one inside the container whose id the host activity supplies.
    switchFragment(deviceActivity.getFragmentId(), this, qrCodeFragment);
  }

}
