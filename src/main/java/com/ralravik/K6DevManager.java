/*
 * Device-manager object that logs its process id when created and reads the device connection
 * state from UriSharedPreferenceUtils.
 */
package com.ralravik;

import com.ralravik.util.L;
import com.ralravik.util.UriSharedPreferenceUtils;

/**
 * @Description: 设备管理
 */

public class K6DevManager {

    public K6DevManager(){
        L.e("K6DevManager new pid: " , android.os.Process.myPid() );
    }

    public int getDevConnState(){
        return UriSharedPreferenceUtils.getkey_connect_states();
    }
}
