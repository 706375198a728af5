/*
 * Wraps an OtaModel; mOtaModel must be set before isNeedUpdate is called, because that method
 * reads its needUpdate flag directly.
 */
package com.daltatix.entity;

import com.daltatix.view.activity.device.ota.OtaModel;

public class AppUpdate {
    public OtaModel mOtaModel;

    public boolean isNeedUpdate() {
        return mOtaModel.needUpdate;
    }
}
