/*
 * Fetches weather for the current position and pushes it, with the GPS fix, to the connected
 * device through K6BlueTools, and hands a display-ready form to a listener. Position updates
 * arrive in onMyLocationChange. That method skips the fetch when the city is unchanged and the
 * last success is recent; otherwise it runs GaoFengWeatherRequest. On success the result is stored
 * in weather, sent to the device and posted to loadedListener through pulish. The needSendWeather
 * flag gates the weather transmission: the request methods and a connect event raise it, and a
 * completed send clears it. The constructor registers with App for Bluetooth events, and clear()
 * removes that registration.
 */
package cn.dradanor.utils.weatherhelper;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_FUNCTION_CONTROL;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_GPS;
import ce.com.cenewbluesdk.entity.k6.K6_SendWeatherStruct;

import cn.ralravik.App;
import cn.ralravik.K6BlueHandler;
import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.ralravik.util.UnitUtil;

import com.daltatix.vfit.R;
import com.talsaro.v2.gps.map.MapFactory;
import com.talsaro.v2.gps.map.loc.ILocationClient;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 类说明: 天气辅助类
 */
public class WeatherHelper implements K6BlueHandler.ReceiveBlueDataListener, ILocationClient.MyLocationChangeListener {
    private Location location;
    /**
     * Raised by the request methods and by a connect event, and cleared only after
     * sendBlueTooth(YWeather) transmits, so a cached forecast goes out at most once per request or
     * reconnect; GPS sending ignores it.
     */
    boolean needSendWeather;
    /**
     * Bound to the Looper of the thread that constructs this helper, so pulish delivers listener
     * callbacks on that thread.
     */
    Handler mainHandler = new Handler();
    private String city;
    private String district;
    private String province;
    private String country;

    /**
     * Retry budget for the whole life of this helper: reTry tests time-- > 0, so 5 allows five
     * retries (5, 4, 3, 2, 1) and then stops, and nothing here resets it.
     */
    private int time = 5;

    /**
     * Registers this object for Bluetooth data events on the App singleton; clear() is the
     * matching removal.
     */
    public WeatherHelper(Context context) {
        locationClient = MapFactory.createLocationClient(context, this);
        App.getInstance().addBlueListen(this);
    }

    /**
     * Last successful forecast, with its condition codes already converted in onMyLocationChange;
     * null until the first fetch succeeds.
     */
    YWeather weather;

    public void clear() {
        App.getInstance().removeBlueListen(this);
    }

    ILocationClient locationClient;

    /**
     * Forces a weather push for the next fix but keeps locationTime, so the fetch may still be
     * skipped if the city is unchanged and the last success is under three hours old.
     */
    public void requestOnceLocation() {
        needSendWeather = true;
        if (locationClient != null) {
            locationClient.requestOnceLocation();
        }
    }

    /**
     * Milliseconds of the last successful fetch, or 0 for none; 0 turns off the three-hour skip.
     */
    private long locationTime;

    public void requestWeatherLocation() {
        // Zeroing locationTime makes the next fix fetch weather whatever its city or age.
        locationTime = 0;
        needSendWeather = true;
        if (locationClient != null) {
            //3 小时更新一次，第一次更新都更新。
            locationClient.requestOnceLocation();
        }
    }

    public void requestLastKnowLocation() {
        if (locationClient != null) {
            // Passes the stored city and area back in, so the city check matches and a fetch
            // within three hours of the last success is skipped; a null last location returns at
            // once.
            onMyLocationChange(locationClient.obtainLastKnowLocation(), city, district, province, country);
        }
    }

    public Location getLocation() {
        return location;
    }

    private boolean blueConnectOk() {
        return K6BlueTools.isConnectOk();
    }

    @Override
    public void OnDataReceived(Message msg) {
        // Events are matched by the hashCode of their name strings; arg1 of 1 on a connection
        // change raises needSendWeather and resends the cached forecast and position.
        if (msg.what == "RCVD_BLUE_CONNECT_STATE_CHANGE".hashCode()) {
            switch (msg.arg1) {
                case 1:
                    needSendWeather = true;
                    sendBlueTooth(weather);
                    sendBlueTooth(location);
                    break;
            }
        }else if (msg.what=="RCVD_devInfo_k6".hashCode()){
        }
    }

    /**
     * Unlike the connect event, this does not raise needSendWeather, so the forecast goes out only
     * if a send is still pending.
     */
    public void sendBlueToothWhenDevConnect() {
        sendBlueTooth(weather);
        sendBlueTooth(location);
    }

    private void sendBlueTooth(YWeather weather) {
        if (!blueConnectOk()) {
            return;
        }
        if (!needSendWeather) {
            return;
        }
        if (weather == null) {
            return;
        }

        // With fewer than three days nothing is sent and needSendWeather stays set, so a later
        // call can still send.
        if (weather.getDayList() == null || weather.getDayList().size() < 3) {
            return;
        } else {
            // The saved function-control object decides the code format: when it is missing or not
            // the new type, each day's code is narrowed through
            // appWeatherCodeToOriginalDeviceWeatherCode; otherwise the app code is sent as is.
            K6_DATA_TYPE_FUNCTION_CONTROL obj = (K6_DATA_TYPE_FUNCTION_CONTROL) SharedPreferenceUtils.readObject(App.getInstance(), "SAVE_DATA_TYPE_FUNCTION_CONTROL");
            ArrayList<K6_SendWeatherStruct.K6WeatherInfoItem> items = new ArrayList<>();
            for (int i = 0; i < 3; i++) {
                YWeather.DayListBean dayListBean = weather.getDayList().get(i);
                items.add(new K6_SendWeatherStruct.K6WeatherInfoItem(
                        obj == null || !obj.isNewType() ? appWeatherCodeToOriginalDeviceWeatherCode(dayListBean.getDayCondCode()) : dayListBean.getDayCondCode()
                        , dayListBean.getMin(),
                        dayListBean.getMax() ,
                        0));
            }
            // The timestamp is in whole seconds since the epoch, and the pending flag is cleared
            // only after this send.
            K6BlueTools.sendWeatherInfo(new K6_SendWeatherStruct((int)(System.currentTimeMillis() / 1000), items));
            needSendWeather = false;
        }
    }

    private void sendBlueTooth(Location location) {
        if (!blueConnectOk()) {
            return;
        }
        if (location == null) {
            return;
        }
        K6BlueTools.sendGps(new K6_DATA_TYPE_GPS(location.getLongitude(), location.getLatitude()));
        Log.e("location", "发送定位数据");
    }

    /**
     * Runs on mainHandler's thread. A non-numeric current temperature falls back to 0 before
     * UnitUtil formats it, and the icon comes from getImagSrc on the current condition code.
     */
    private void pulish(final YWeather result) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (loadedListener != null) {
                    if (result == null) {
                        loadedListener.weatherInfoCallBack(null);
                    } else {

                        int temp = 0;
                        try {
                            temp = Integer.parseInt(result.getTmp());
                        } catch (Exception e) {

                        }
                        loadedListener.weatherInfoCallBack(new ShowWeather(result, getImagSrc(result.getCondCode() + ""), UnitUtil.getTempratra(temp), UnitUtil.getTempratraUnit()));
                    }
                }
            }
        });
    }

    @Override
    public void onMyLocationChange(final Location newLocation, String city, String district, String province, String country) {
        if (newLocation == null) {
            return;
        }
        location = newLocation;
        Log.d("dev", "onMyLocationChange=" + newLocation.toString() + "---city:" + city);
        // Skip the fetch when a city is already known, the new city matches it or is empty, and
        // the last success is at most 3 * 60 * 60 * 1000 = 10,800,000 ms ago; the position itself
        // is still stored above.
        if (!TextUtils.isEmpty(this.city) && (
                this.city.equals(city) ||
                        TextUtils.isEmpty(city))
                && locationTime != 0 && (System.currentTimeMillis() - locationTime <= 3 * 60 * 60 * 1000)) {
            return;
        }
        // The area fields change only when a fetch goes ahead, so reTry and
        // requestLastKnowLocation reuse them.
        this.city = city;
        this.district = district;
        this.province = province;
        this.country = country;

        Log.d("dev", "HefengWeatherRequest=" + newLocation.toString());
        new GaoFengWeatherRequest().request(newLocation.getLongitude() + "", newLocation.getLatitude() + "", city, district, province, country, new GaoFengWeatherRequest.GaoFengCallback() {
            @Override
            public void reqFail() {
                Log.d(getClass().getSimpleName(), "reTry---reqFail");
                // locationTime is cleared before reTry, so the retry's own skip check does not
                // stop it and a failure is not recorded as a fetch.
                locationTime = 0;
                reTry(newLocation);
            }

            @Override
            public void callback(GaoFengWeather yahooWeather) {
                // A null result clears locationTime and retries.
                if (yahooWeather == null || yahooWeather.getResult() == null) {
                    Log.d(getClass().getSimpleName(), "reTry---callback");
                    locationTime = 0;
                    reTry(newLocation);
                    return;
                }
                if (yahooWeather.getResult() != null) {
                    weather = yahooWeather.getResult();
                }
                // Each day's code and the current code go through the result's getWeatherCode
                // before sending, so weather holds the converted codes.
                for (YWeather.DayListBean dayListBean : weather.getDayList()) {
                    dayListBean.setDayCondCode(yahooWeather.getWeatherCode(dayListBean.getDayCondCode()));
                }
                weather.setCondCode(yahooWeather.getWeatherCode(weather.getCondCode()));
                sendBlueTooth(weather);
                sendBlueTooth(location);
                pulish(weather);
                // locationTime is stamped only here, after the sends and the publish, so only a
                // successful fetch starts the three-hour window.
                locationTime = System.currentTimeMillis();
            }
        });
    }

    private void reTry(Location newLocation) {
        if (time-- > 0) {
            // Re-enters onMyLocationChange with the stored area; locationTime was zeroed by the
            // caller, so the skip check lets it through.
            onMyLocationChange(newLocation, city, district, province, country);
        }
    }

    public interface OnWeathrerInfoLoaded {
        void weatherInfoCallBack(ShowWeather weatherInfo);
    }

    OnWeathrerInfoLoaded loadedListener;

    public WeatherHelper setOnWeathrerInfoLoaded(OnWeathrerInfoLoaded loadedListener) {
        this.loadedListener = loadedListener;
        return this;
    }


    List<Integer> clearCodes = Arrays.asList(10);
    List<Integer> unmappedCodes = Arrays.asList();
    List<Integer> rainCodes = Arrays.asList(11, 12, 22, 13);
    List<Integer> snowCodes = Arrays.asList(13, 14, 15, 16, 17, 18);
    List<Integer> fogCodes = Arrays.asList(19, 20, 21);

    /**
     * The lists are checked in the order clear, unmapped, rain, snow, fog. Code 13 sits in both
     * rain and snow, so it maps to 2, and a code in no list, such as 23 or 100, maps to 0.
     */
    public int appWeatherCodeToOriginalDeviceWeatherCode(int appWeathrCode) {
        if (clearCodes.contains(appWeathrCode)) {
            return 0;
        }
        if (unmappedCodes.contains(appWeathrCode)) {
            return 1;
        }
        if (rainCodes.contains(appWeathrCode)) {
            return 2;
        }
        if (snowCodes.contains(appWeathrCode)) {
            return 3;
        }
        if (fogCodes.contains(appWeathrCode)) {
            return 4;
        }
        return 0;
    }

    /**
     * Bundle handed to the listener: the raw forecast, an icon resource id, and the current
     * temperature and unit strings already formatted by UnitUtil.
     */
    public static class ShowWeather implements Serializable {
        public ShowWeather(YWeather yWeather, int imgId, String tem, String tempUnit) {
            this.yWeather = yWeather;
            this.imgRes = imgId;
            this.tem = tem;
            this.unit = tempUnit;
        }

        public YWeather yWeather;

        public String tem;
        public String unit;

        public int imgRes;
    }

    /**
     * A non-numeric code or one outside 10 to 23 gets the weather100 icon; for example, "15" gives
     * weather15.
     */
    private int getImagSrc(String CodeStr) {int index;
        try {
           index= Integer.parseInt(CodeStr);
        }catch (Exception e){
            return R.mipmap.weather100;
        }
        switch (index) {
            case 10:
                return R.mipmap.weather10;
            case 11:
                return R.mipmap.weather11;
            case 12:
                return R.mipmap.weather12;
            case 13:
                return R.mipmap.weather13;
            case 14:
                return R.mipmap.weather14;
            case 15:
                return R.mipmap.weather15;
            case 16:
                return R.mipmap.weather16;
            case 17:
                return R.mipmap.weather17;
            case 18:
                return R.mipmap.weather18;
            case 19:
                return R.mipmap.weather19;
            case 20:
                return R.mipmap.weather20;
            case 21:
                return R.mipmap.weather21;
            case 22:
                return R.mipmap.weather22;
            case 23:
                return R.mipmap.weather23;
            case 100:
            default:
                return R.mipmap.weather100;
        }
    }

}
