/*
 * Declares the model, view and presenter roles for the live sport screen. The presenter exposes
 * the recorded series as integer-keyed maps and takes unit settings, the sport mode and heart-rate
 * updates. Three sub-interfaces each add a route getter typed to the Google, Huawei or AMap LatLng
 * class. The model saves a SportModeInfo, supplies the user profile and sends sport commands,
 * while the view shows state changes and live readings.
 */
package com.yh.vfit.ui.module.main.sport.start;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.yh.vfit.entity.device.UnitSetting;
import com.yh.vfit.entity.health.heart.HeartRateInfo;
import com.yh.vfit.entity.health.sport.SportModeInfo;
import com.yh.vfit.entity.user.UserInfo;
import com.yh.vfit.ui.base.contract.BaseContract;

import java.util.List;
import java.util.Map;

public interface StartSportContract {
    /**
     * A separate presenter interface is needed for each map library because each one returns the
     * route in its own LatLng type.
     */
    interface IStartSportGooglePresenter extends IStartSportPresenter{
        List<LatLng> getGoogleRoute();

    }

    interface IStartSportHuaweiPresenter extends IStartSportPresenter{
        List<com.huawei.hms.maps.model.LatLng> getHuaweiRoute();
    }

    interface IStartSportGaoDePresenter extends IStartSportPresenter{
        List<com.amap.api.maps.model.LatLng> getGaoDeRoute();
    }

    interface IStartSportModel {
        void saveSportModeInfo(SportModeInfo modeInfo);

        UserInfo getUserInfo();

        void sendSportCommand(int sportMode, int command, int sportType, int gpsStatus);
    }

    interface IStartSportPresenter extends BaseContract.IBasePresenter {
        Map<Integer, Integer> getHeartRateMap();

        Map<Integer, Integer> getPaceMap();

        Map<Integer, Integer> getStepRateMap();

        Map<Integer, Integer> getAltitudeMap();

        Map<Integer, Integer> getPaceKilometerMap();

        Map<Integer, Integer> getPaceMileMap();

        void setUnitSetting(UnitSetting unitSetting);

        void setSportMode(int mode);

        void updateHeartRate(HeartRateInfo info);
    }

    interface IStartSportView extends BaseContract.IBaseView {
        void showSportPaused();

        void showSportStarted();

        void showSportResumed();

        void showHeartRate(int hr);

        void showStepCount(int stepCount);

        /**
         * The pace arrives as formatted text, with the unit label passed separately, so the view
         * only displays the two strings.
         */
        void showPaceText(String paceText, String unitText);

        void showSportModeInfo(SportModeInfo info);

        void showAltitude(int info);

        void showStepRate(int stepFrequency);

        void onLocationChanged(Location location);

        void showSportFinished();

        void showLoading();
    }
}
