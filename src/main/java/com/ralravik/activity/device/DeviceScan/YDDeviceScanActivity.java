/*
 * Shows the device-scan layout and binds its title and subtitle text views through ButterKnife.
 */
package com.ralravik.activity.device.DeviceScan;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltatix.vfit.R;

// 扫描界面
public class YDDeviceScanActivity extends Activity {

    @BindView(R.id.tv_scan_title)
    TextView mScanTitleTv;
    @BindView(R.id.tv_scan_subtitle)
    TextView mScanSubTitleTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yddevice_scan);
        // Must follow setContentView, because the annotated views are looked up in the layout it
        // inflated.
        ButterKnife.bind(this);
    }

}
