package com.daltatix.view.fragment.connect;

/**
 * Screen states published by ConnectBtVM; the fragment redraws on each one.
 */
public enum State {
    SCANNING, /* 扫描中 */
    SCAN_FAILED, /* 扫描失败 */
    PAIRING, /* 配对中 */
    PAIR_COMPLETED, /* 配对完成 */
    PAIR_FAILED /* 配对失败 */
}
