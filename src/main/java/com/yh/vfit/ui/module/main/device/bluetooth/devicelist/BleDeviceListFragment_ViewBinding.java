/*
 * Connects the fragment's four view fields to views in the inflated layout and clears them again.
 * The constructor looks up each id in the source view and fails if a view is missing or has the
 * wrong type. unbind nulls the fields and the stored target.
 */
package com.yh.vfit.ui.module.main.device.bluetooth.devicelist;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltatix.vfit.R;

public class BleDeviceListFragment_ViewBinding implements Unbinder {
    private BleDeviceListFragment target;

    @UiThread
    public BleDeviceListFragment_ViewBinding(BleDeviceListFragment target, View source) {
        this.target = target;

        // The quoted field description is used only in the exception message when the lookup
        // fails.
        target.rvBleDeviceList = Utils.findRequiredViewAsType(source, R.id.rv_ble_device_list, "field 'rvBleDeviceList'", RecyclerView.class);
        target.srlBleDeviceList = Utils.findRequiredViewAsType(source, R.id.srl_ble_device_list, "field 'srlBleDeviceList'", SwipeRefreshLayout.class);
        target.pbScanning = Utils.findRequiredViewAsType(source, R.id.pb_scanning, "field 'pbScanning'", ProgressBar.class);
        target.tvScanState = Utils.findRequiredViewAsType(source, R.id.tv_scan_state, "field 'tvScanState'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BleDeviceListFragment target = this.target;
        // A second unbind throws, because the first call cleared the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvBleDeviceList = null;
        target.srlBleDeviceList = null;
        target.pbScanning = null;
        target.tvScanState = null;
    }
}
