/*
 * Defines the contract shared by the location back ends: start and stop tracking, a one-shot
 * request, a last known fix, and a listener that receives each fix with city, district, province
 * and country text. ALocationClient holds the listener and mOnceFlag for subclasses, stamps the
 * satellite count into each delivered fix, and supplies a great-circle distance.
 */
package com.talsaro.v2.gps.map.loc;

import android.app.Notification;
import android.location.Location;
import android.os.Bundle;

import com.google.android.gms.maps.model.LatLng;

public interface ILocationClient {

    void start();

    void stop();
    /**
     * 获取最近冷缺定位信息
     */
    Location obtainLastKnowLocation();

    /**
     * 请求一次定位信息
     */
    void requestOnceLocation();

    void enableBackgroundLocation(boolean enable,int id,Notification notification);

    void setOnMyLocationChangeListener(MyLocationChangeListener listener);

    double distance(Location lat,Location lng);

    enum ProviderType {
        SYSTEM, BAIDU, GOOGLE
    }

    interface MyLocationChangeListener {
        void onMyLocationChange(Location location, String city, String district, String province, String country);
    }

    abstract class ALocationClient implements ILocationClient{
        protected MyLocationChangeListener mMyLocationChangeListener;

        /**
         * Set by a subclass's requestOnceLocation and cleared by that subclass when it handles the
         * one-shot fix.
         */
        protected boolean mOnceFlag = false;

        public ALocationClient(MyLocationChangeListener myLocationChangeListener){
            setOnMyLocationChangeListener(myLocationChangeListener);
        }

        @Override
        public void setOnMyLocationChangeListener(MyLocationChangeListener listener) {
            mMyLocationChangeListener = listener;
        }

        /**
         * 供子类调用，用于回调定位数据
         */
        protected void callback(Location location, int gpsNum, String city, String district, String province, String country) {
            // With no listener the fix is dropped; otherwise the location's extras are replaced by
            // a bundle that holds only gpsNum.
            if (mMyLocationChangeListener != null) {
                Bundle bundle = new Bundle();
                bundle.putInt("gpsNum", gpsNum);
                location.setExtras(bundle);
                mMyLocationChangeListener.onMyLocationChange(location, city, district, province, country);
            }
        }

        @Override
        public double distance(Location lat, Location lng) {
            // the great-circle distance serves AMap's fixes (map type 0) as well as Google's
            double near = getGoogleDistance(new LatLng(lat.getLatitude(), lat.getLongitude()),
                        new LatLng(lng.getLatitude(), lng.getLongitude()));
            return near;
        }
        //Google地图测距
        public double getGoogleDistance(LatLng p1, LatLng p2) {
            double lat1 = p1.latitude * (Math.PI / 180.0);
            double lat2 = p2.latitude * (Math.PI / 180.0);

            double long1 = p1.longitude * (Math.PI / 180.0);
            double long2 = p2.longitude * (Math.PI / 180.0);

            // Spherical law of cosines on radians. Two equator points 1° of longitude apart give
            // cosine = cos(0.017453); acos returns 0.017453 rad, and times 6,371,000 m that is
            // about 111,195 m.
            double cosine = Math.sin(lat1) * Math.sin(lat2) + Math.cos(lat1) * Math.cos(lat2) * Math.cos(long2 - long1);
            // 浮点误差可能使值略超出[-1, 1]
            cosine = Math.max(-1.0, Math.min(1.0, cosine));
            double distance = Math.acos(cosine) * 6371 * 1000;//6371是地球半径，单位千米，返回结果为米

            return distance;
        }
    }
}
