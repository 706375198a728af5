/*
 * Ties a view model's Bluetooth data listening to its lifetime: construction registers it with the
 * app singleton, and clearing unregisters it.
 */
package com.daltatix.vm.base;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;

import com.ralravik.App;
import com.daltatix.service.K6BlueHandler;

/**
 * 蓝牙ViewModel 基类
 *
 */
public abstract class BaseBlueToothVM extends AndroidViewModel implements K6BlueHandler.ReceiveBlueDataListener {
    public BaseBlueToothVM(Application application) {
        super(application);
        Log.e("rd95","BaseBlueToothVM");
        App.getInstance().addBlueListen(this);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        Log.e("rd95","onCleared");
        // Paired with the addBlueListen call in the constructor, so subclasses overriding
        // onCleared must call super to keep this step.
        App.getInstance().removeBlueListen(this);
    }
}
