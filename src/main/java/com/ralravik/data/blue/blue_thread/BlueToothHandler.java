/*
 * Relays each message it receives to the owning service through sendMsgToMain, copying what, arg1,
 * arg2 and the data bundle into a fresh message.
 */
package com.ralravik.data.blue.blue_thread;

import android.os.Handler;
import android.os.Message;

import com.ralravik.util.L;

public class BlueToothHandler extends Handler {
    private BlueToothService service;
    public BlueToothHandler(BlueToothService service) {
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        // The incoming message is recycled once handleMessage returns, so a copy is forwarded; obj
        // is not carried over.
        Message message=Message.obtain();
        message.arg1=msg.arg1;
        message.arg2=msg.arg2;
        message.what=msg.what;
        message.setData(msg.getData());
        if(service!=null) {
            L.e("zwk_ble", "service  != null");
            service.sendMsgToMain(message);
        }else{
            L.e("zwk_ble", "service  == null");
        }

    }
}
