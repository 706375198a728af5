/*
 * A Bluetooth view model that receives device messages but ignores them all, because its handler
 * body is empty.
 */
package com.daltatix.view.activity.home.weather;

import android.app.Application;
import android.os.Message;

import com.daltatix.vm.base.BaseBlueToothVM;

public class V2WalletVM extends BaseBlueToothVM {
    public V2WalletVM(Application application) {
        super(application);
    }

    @Override
    public void OnDataReceived(Message msg) {

    }
}
