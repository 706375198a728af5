package com.talsaro.v2.gps.map;

import android.location.GnssStatus;
import android.util.Log;

/**
 * On each GNSS status update, counts the satellites used in the latest position fix and logs that
 * number. The count is reset at the start of each callback, so it never accumulates across
 * updates.
 */
public class MyGnssListener extends GnssStatus.Callback{
    private int satelliteCount = 0;

    @Override
    public void onSatelliteStatusChanged(GnssStatus status){
        satelliteCount = 0; //每次更新都要清零
        for (int i = 0; i < status.getSatelliteCount(); i++){
            if(status.usedInFix(i)){ //统计实际使用的卫星数目
                satelliteCount++;
            }
        }
        String TAG = "MyGnssListener";
        Log.d(TAG, "定位卫星数量" + satelliteCount);
    }
}
