/*
 * Groups integer constants for scan progress, the adapter on/off switch and a device's connection
 * lifecycle, checked at compile time through IntDef. The annotations have source retention, so
 * only the int values exist at run time.
 */
package com.yh.vfit.ble;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class BleEnum {

    /**
     * 扫描状态
     */
    @IntDef({BleScanState.SCAN_IN, BleScanState.SCAN_COMPLETE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface BleScanState {
        int SCAN_IN = 0x00; //正在扫描中
        int SCAN_COMPLETE = 0x01; //扫描完成
    }

    /**
     * 总开关
     */
    @IntDef({BleSwitchState.STATE_TURNING_ON, BleSwitchState.STATE_ON, BleSwitchState.STATE_TURNING_OFF, BleSwitchState.STATE_OFF})
    @Retention(RetentionPolicy.SOURCE)
    public @interface BleSwitchState {
        int STATE_TURNING_ON = 0x00;//蓝牙正在开启
        int STATE_ON = 0x01;//蓝牙已开启
        int STATE_TURNING_OFF = 0x02;//蓝牙正在关闭
        int STATE_OFF = 0x03;//蓝牙已关闭
    }

    /**
     * 连接状态
     */
    @IntDef({BleConnectState.NONE, BleConnectState.CONNECTING, BleConnectState.CONNECTED, BleConnectState.CONNECTION_FAILED, BleConnectState.DISCONNECTING, BleConnectState.DISCONNECTED})
    @Retention(RetentionPolicy.SOURCE)
    public @interface BleConnectState {
        // NONE is also what BlePresenter.getConnectState returns for a device that has no
        // connection service.
        int NONE = 0x00;//无连接，未开始
        int CONNECTING = 0x01;//连接中
        // This is the only state that BlePresenter.isConnected, sendData and sendOtaData treat as
        // ready.
        int CONNECTED = 0x02;//已连接（已配对）
        int CONNECTION_FAILED = 0x03;//连接失败
        int DISCONNECTING = 0x04;//断开连接中
        int DISCONNECTED = 0x05;//已断开连接
    }
}
