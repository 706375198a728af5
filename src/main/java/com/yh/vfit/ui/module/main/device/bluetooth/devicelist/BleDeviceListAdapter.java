/*
 * Binds each scanned device to one RecyclerView row through BaseQuickAdapter, filling three text
 * views from a ScanDeviceInfo; the row layout id comes from the constructor.
 */
package com.yh.vfit.ui.module.main.device.bluetooth.devicelist;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.daltatix.vfit.R;
import com.yh.vfit.entity.device.ScanDeviceInfo;

public class BleDeviceListAdapter extends BaseQuickAdapter<ScanDeviceInfo, BaseViewHolder> {

    public BleDeviceListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, ScanDeviceInfo item) {
        baseViewHolder.setText(R.id.tv_ble_content_name, item.getName());
        // The ID and MAC values get fixed text labels in front, while the name is shown exactly as
        // the device reported it.
        baseViewHolder.setText(R.id.tv_ble_content_id, "ID:" + item.getId());
        baseViewHolder.setText(R.id.tv_ble_content_mac, "MAC:" + item.getMac());
    }
}
