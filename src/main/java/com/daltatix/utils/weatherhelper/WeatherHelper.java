/*
 * Gets the device's location, fetches a weather forecast for it, and sends the forecast and the
 * GPS coordinates to a connected Bluetooth device. It also hands a display-ready summary to a UI
 * listener. The constructor either starts a location client or, when map type is 1, replays place
 * names cached less than six hours ago through onMyLocationChange. onMyLocationChange merges the
 * fix into the stored location and reuses a cached forecast for the same city if it is under a day
 * old. Otherwise it requests a new forecast, whose callback converts codes, sends to the device,
 * publishes the result and caches it. isRequestLocation limits forecast sends to one per request
 * or device notification, and reTry repeats a failed request at most five times per instance.
 */
package com.daltatix.utils.weatherhelper;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_FUNCTION_CONTROL;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_GPS;
import ce.com.cenewbluesdk.entity.k6.K6_SendWeatherStruct;

import com.ralravik.App;
import com.ralravik.data.blue.K6BlueTools;
import com.ralravik.util.JsonUtils;
import com.ralravik.util.PrefUtil;
import com.ralravik.util.SharedPreferenceUtils;
import com.ralravik.util.UnitUtil;
import com.daltatix.entity.DetailedLocation;
import com.daltatix.entity.LocationBean;
import com.daltatix.service.K6BlueHandler;
import com.daltatix.utils.DateUtils;
import com.daltatix.utils.FileUtil;
import com.daltatix.vfit.R;
import com.talsaro.v2.gps.map.MapFactory;
import com.talsaro.v2.gps.map.loc.ILocationClient;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class WeatherHelper implements ILocationClient.MyLocationChangeListener, K6BlueHandler.ReceiveBlueDataListener {



    private Context context;
    /**
     * Last non-null fix passed to onMyLocationChange; it is sent to the device as GPS and returned
     * by getLocation.
     */
    private Location location;
    /**
     * Latest forecast, from the network or from the cached JSON; null until one arrives.
     */
    private YWeather yWeather;
    /**
     * Timestamp for each log line; the day-only format below names the log file, so entries from
     * one date share a file.
     */
    private static SimpleDateFormat myLogSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private static SimpleDateFormat logfile = new SimpleDateFormat("yyyy-MM-dd");

    public WeatherHelper(Context context) {
        this.context = context;
        // clear() undoes this registration.
        App.getInstance().addBlueListen(this);//添加蓝牙状态接收
        long timenow=System.currentTimeMillis();
        long timeSave=0;
        // A failed read leaves timeSave at 0, which makes the six-hour check below pass and forces
        // a fresh location.
        try{timeSave=PrefUtil.getLongValue(context, "location_time", 0L);}catch (Exception e){e.printStackTrace();}//过了6个小时才去强制定位

        if (SharedPreferenceUtils.getInstance().getMapType()==1) {
            // 6 * 3600 * 1000 is 21,600,000 ms, small enough for int arithmetic before it is
            // compared as a long.
            if (timenow - timeSave > 6 * 3600 * 1000) {//间隔6个小时更新一次
                mLocationClient = MapFactory.createLocationClient(context, this, true);
            } else {
                String detailedLocationJson = PrefUtil.getStringValue(context, "detailed_location", "");
                DetailedLocation detailedLocation;
                if (TextUtils.isEmpty(detailedLocationJson)) {
                    mLocationClient = MapFactory.createLocationClient(context, this, true);
                } else {
                    detailedLocation = JsonUtils.jsonToClass(detailedLocationJson, DetailedLocation.class);
                    // Empty JSON, no LocationBean, or a zero coordinate in the cache all fall back
                    // to a live location client.
                    if (detailedLocation.getLocationBean()==null||detailedLocation.getLocationBean().getmLongitude() == 0 || detailedLocation.getLocationBean().getmLatitude() == 0) {
                        mLocationClient = MapFactory.createLocationClient(context, this, true);
                    } else {
                        // Replays the cached names with a null Location. onMyLocationChange can
                        // still serve a cached forecast for the same city, but it returns before
                        // any network request because loc is null. mLocationClient stays null in
                        // this branch, so the request methods only set the flag.
                        onMyLocationChange(null, detailedLocation.getCity(),
                                detailedLocation.getDistrict(), detailedLocation.getProvince(),
                                detailedLocation.getCountry());
                    }
                }
            }
        }else {
            mLocationClient = MapFactory.createLocationClient(context, this, true);
        }
    }

    public void clear() {
        App.getInstance().removeBlueListen(this);
    }

    ILocationClient mLocationClient;
    /**
     * sendBlueTooth(YWeather) sends only while this is true and resets it after a send, so each
     * request yields at most one forecast transfer.
     */
    boolean isRequestLocation;//是否是请求定位回来的

    /**
     * Arms a forecast send for the next result and asks the client for a single fix; with no
     * client, only the flag changes.
     */
    public void requestOnceLocation() {
        isRequestLocation = true;
        if (mLocationClient != null) {
            mLocationClient.requestOnceLocation();
        }
    }

    /**
     * Same steps as requestOnceLocation.
     */
    public void requestWeatherLocation() {
        isRequestLocation = true;
        if (mLocationClient != null) {
            mLocationClient.requestOnceLocation();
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

        switch (msg.what) {
            case -362897480:
                // When arg1 is 1, re-arms the flag and pushes the current forecast and location;
                // either one is skipped while it is still null.
                if (msg.arg1 == 1) {
                    isRequestLocation = true;
                    sendBlueTooth(yWeather);
                    sendBlueTooth(location);
                }

                break;
        }

    }

    /**
     * Does not set isRequestLocation, so the forecast goes out only if a request is still pending.
     */
    public void sendBlueToothWhenDevConnect(){
        sendBlueTooth(yWeather);
        sendBlueTooth(location);
    }

    private void sendBlueTooth(YWeather yWeather) {
        if (!blueConnectOk() || !isRequestLocation || yWeather == null) return;
        // The device packet carries exactly three days, so a shorter list sends nothing and days
        // past the third are ignored.
        if (yWeather.getDayList() == null || yWeather.getDayList().size() < 3) return;

        K6_DATA_TYPE_FUNCTION_CONTROL function_control = (K6_DATA_TYPE_FUNCTION_CONTROL) SharedPreferenceUtils.readObject(App.getInstance(), "SAVE_DATA_TYPE_FUNCTION_CONTROL");

        ArrayList<K6_SendWeatherStruct.K6WeatherInfoItem> list = new ArrayList<>();

        for (int i = 0; i < 3; i++) {
           YWeather.DayListBean dayListBean = yWeather.getDayList().get(i);
            int iconType = dayListBean.getDayCondCode();
            list.add(new K6_SendWeatherStruct.K6WeatherInfoItem(iconType, dayListBean.getMin(), dayListBean.getMax(), 0));
        }
        // Timestamp in Unix seconds, cast to int.
        K6BlueTools.sendWeatherInfo(new K6_SendWeatherStruct((int) (System.currentTimeMillis() / 1000), list));
        // Cleared only after a send, so a call that returns early leaves the request pending for
        // the next attempt.
        isRequestLocation = false;
    }

    private void sendBlueTooth(Location location) {
        // Unlike the forecast, GPS is sent whenever the device is connected, whatever the value of
        // isRequestLocation.
        if (!blueConnectOk() || location == null) return;
        K6BlueTools.sendGps(new K6_DATA_TYPE_GPS(location.getLongitude(), location.getLatitude()));
        Log.e("location", "发送定位数据");
    }

    public interface OnWeathrerInfoLoaded {
        void weatherInfoCallBack(ShowWeather showWeather);
    }

    /**
     * UI listener; results are dropped while it is null.
     */
    OnWeathrerInfoLoaded onWeathrerInfoLoaded;

    /**
     * Bound to the Looper of the thread that builds this helper; pulish posts through it, so the
     * listener runs on that thread whichever thread delivers the forecast.
     */
    Handler handler = new Handler();

    /**
     * A null forecast reaches the listener as null. Otherwise the forecast is wrapped with an icon
     * resource and the temperature converted by UnitUtil.
     */
    private void pulish(final YWeather yWeather) {

        handler.post(new Runnable() {
            @Override
            public void run() {

                if (onWeathrerInfoLoaded != null) {
                    if (yWeather == null) {
                        onWeathrerInfoLoaded.weatherInfoCallBack(null);
                        return;
                    }
                    int tmp = 0;
                    try {
                        // Null or non-numeric text leaves tmp at 0, so "abc" shows as 0 in the
                        // converted unit.
                        tmp = Integer.parseInt(yWeather.getTmp());
                    } catch (Exception e) {

                    }
                    onWeathrerInfoLoaded.weatherInfoCallBack(new ShowWeather(yWeather, getImagSrc(yWeather.getCondCode()+""), UnitUtil.getTempratra(tmp), UnitUtil.getTempratraUnit()));
                }
            }
        });
    }

    /**
     * Last complete place names, kept so reTry can repeat the request with the same arguments.
     */
    private String city, district, province, country;

    @Override
    public void onMyLocationChange(final Location loc, String city, String district, String province, String country) {
        // Only nonzero coordinates and non-empty names overwrite stored values, so a null
        // Location, as the constructor passes, keeps the saved coordinates.
        if (SharedPreferenceUtils.getInstance().getMapType()==1) {
            String detailedLocationJson = PrefUtil.getStringValue(context, "detailed_location", "");
            DetailedLocation detailedLocation;
            if (detailedLocationJson.isEmpty()) {
                detailedLocation = new DetailedLocation();
            } else {
                detailedLocation = JsonUtils.jsonToClass(detailedLocationJson, DetailedLocation.class);
            }
            if (loc != null && loc.getLatitude() != 0 && loc.getLongitude() != 0) {
                LocationBean locationBean = new LocationBean();
                locationBean.setmLatitude(loc.getLatitude());
                locationBean.setmLongitude(loc.getLongitude());
                detailedLocation.setLocationBean(locationBean);
            }
            if (city != null && !city.isEmpty()) {
                detailedLocation.setCity(city);
            }
            if (district != null && !district.isEmpty()) {
                detailedLocation.setDistrict(district);
            }
            if (province != null && !province.isEmpty()) {
                detailedLocation.setProvince(province);
            }
            if (country != null && !country.isEmpty()) {
                detailedLocation.setCountry(country);
            }
            String detailedLocationJsonSave = JsonUtils.classToJson(detailedLocation);
            PrefUtil.setStringValue(context, "detailed_location", detailedLocationJsonSave);
        }
        String locationCity=PrefUtil.getStringValue(context,"location_city","");
        long locationDate=PrefUtil.getLongValue(context,"location_date",0);
        String weatherInfoJson=PrefUtil.getStringValue(context,"weather_info","");
        Log.d("WeatherHelper","locationCity="+locationCity+"间隔时间="+DateUtils.daysInterval(locationDate,System.currentTimeMillis()));
        // A cache hit needs a non-empty city equal to the last fetched city, a stored forecast,
        // and under one day since that fetch. On a hit the cached forecast is only published: no
        // request and no Bluetooth send.
        if (!TextUtils.isEmpty(city)&&city.equals(locationCity)&&!TextUtils.isEmpty(weatherInfoJson)&& DateUtils.daysInterval(locationDate,System.currentTimeMillis())<1){
            Log.d("WeatherHelper","不更新天气");
            yWeather=JsonUtils.jsonToClass(weatherInfoJson,YWeather.class);
            pulish(yWeather);
            return;
        }
        if (yWeather!=null) {
            writeBluetoothLog("更新天气" + yWeather.toString());
        }

        // The location is stored before the name check, so getLocation and GPS sends can use it
        // even when no forecast can be requested.
        if (loc == null) return;
        this.location = loc;
        // Missing city, province or country skips the request; an empty district does not.
        if (TextUtils.isEmpty(city)||TextUtils.isEmpty(province)||TextUtils.isEmpty(country)){
            return;
        }
        this.city=city;
        this.district=district;
        this.province=province;
        this.country=country;
        GaoFengWeatherRequest gaoFengWeatherRequest = new GaoFengWeatherRequest();
        final long timenow=System.currentTimeMillis();
        gaoFengWeatherRequest.request(loc.getLongitude() + "", loc.getLatitude() + "",city,district, province,country, new GaoFengWeatherRequest.GaoFengCallback() {
            @Override
            public void callback(GaoFengWeather gaoFengWeather) {
                // A null response or result goes through the bounded reTry.
                if (gaoFengWeather == null||gaoFengWeather.getResult()==null) {
                    Log.d(getClass().getSimpleName(), "reTry---callback");
                    reTry(loc);
                    return;
                }
                Log.d(getClass().getSimpleName(), "天气预报" + gaoFengWeather.toString());
                if (gaoFengWeather.getResult() != null) {
                    yWeather = gaoFengWeather.getResult();
                }

                // Codes are converted in place before the JSON is saved below, so the cached
                // forecast already holds converted codes.
                for (YWeather.DayListBean day : yWeather.getDayList()) {
                   day.setDayCondCode(gaoFengWeather.getWeatherCode(day.getDayCondCode()));
                }
                yWeather.setCondCode(gaoFengWeather.getWeatherCode(yWeather.getCondCode()));

                // The forecast send still depends on isRequestLocation being armed; location here
                // is the loc stored above.
                sendBlueTooth(yWeather);
                sendBlueTooth(location);
                pulish(yWeather);
                String weatherJson=JsonUtils.classToJson(yWeather);
                PrefUtil.setStringValue(context,"weather_info",weatherJson);
                // location_time drives the constructor's six-hour check, while location_city and
                // location_date drive the one-day cache check. timenow is taken before the request
                // and location_date after the response.
                PrefUtil.setLongValue(context,"location_time",timenow);
                PrefUtil.setStringValue(context,"location_city",city);
                PrefUtil.setLongValue(context,"location_date",System.currentTimeMillis());
            }

            @Override
            public void reqFail() {
                Log.d(getClass().getSimpleName(), "reTry---reqFail");
                reTry(loc);
            }
        });
    }

    /**
     * Retry budget for the whole instance; it is decremented on each attempt and never refilled.
     */
    private int time = 5;

    private void reTry(Location loc) {
        // Post-decrement: the check passes for 5, 4, 3, 2 and 1, so there are five retries, and it
        // stops at 0.
        if (time-- > 0) {
            onMyLocationChange(loc, city, district, province, country);
        }
    }

    /**
     * Returns this so it can be chained after the constructor.
     */
    public WeatherHelper setOnWeathrerInfoLoaded(OnWeathrerInfoLoaded onWeathrerInfoLoaded) {
        this.onWeathrerInfoLoaded = onWeathrerInfoLoaded;
        return this;
    }

    /**
     * Display bundle: the forecast, an icon resource id, the converted temperature text and the
     * unit text.
     */
    public static class ShowWeather implements Serializable {
        public YWeather yWeather;
        public int imgRes;
        public String tem;
        public String unit;


        public ShowWeather(YWeather yWeather, int imgRes, String tem, String unit) {
            this.yWeather = yWeather;
            this.imgRes = imgRes;
            this.tem = tem;
            this.unit = unit;
        }
    }
    List<Integer> codeArr0=Arrays.asList(new Integer[]{10});
    List<Integer> codeArr1=Arrays.asList(new Integer[]{});
    List<Integer> codeArr2 = Arrays.asList(new Integer[]{11, 12, 22, 13});
    List<Integer> codeArr3 = Arrays.asList(new Integer[]{13, 14, 15, 16,
            17, 18});
    List<Integer> codeArr4 = Arrays.asList(new Integer[]{19, 20, 21});

    /**
     * Returns the index of the first list, checked from 0 to 4, that contains the code. A code in
     * two lists, like 13, gets the lower index, and unknown codes give 0.
     */
    public int appWeatherCodeToOriginalDeviceWeatherCode(int weatherCode) {
        if(codeArr0.contains(weatherCode)){
            return 0;
        }
        if(codeArr1.contains(weatherCode)){
            return 1;
        }
        if(codeArr2.contains(weatherCode)){
            return 2;
        }
        if(codeArr3.contains(weatherCode)){
            return 3;
        }
        if(codeArr4.contains(weatherCode)){
            return 4;
        }
        return 0;

    }
    /**
     * Parse failures become 0. Codes 10 to 23 map to their own icons, and anything else gets
     * weather100; for example "15" gives weather15 and "" gives weather100.
     */
    public int getImagSrc(String codeStr){
        int code=0;
        try{
             code = Integer.parseInt(codeStr);
        }catch (Exception e){

        }

        switch (code){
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
            default:
                return R.mipmap.weather100;

        }

    }
    /**
     * Per-instance counter that numbers log entries across days.
     */
    int count=0;
    public void writeBluetoothLog(String content){
        try {
            Date time=new Date();
            String msg = "[" + myLogSdf.format(time) + "] Received data " +
                    ++count + " : " + content + "";
            // One file per calendar day, opened in append mode, so every write on the same date
            // adds to the same file.
            File file= FileUtil.createWeatherFile(context,"VFit/Location/LocationLog/", logfile.format(time) +".log");
            Log.d("WeatherHelper","天气日志"+file.getAbsolutePath());
            FileWriter writer = new FileWriter(file, true);
            BufferedWriter bufferedWriter = new BufferedWriter(writer);
            bufferedWriter.write(msg);
            bufferedWriter.newLine();
            // Closing the BufferedWriter flushes the buffered line into the file.
            bufferedWriter.close();
            writer.close();
        } catch (IOException e) {

            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }catch (Error e){
            e.printStackTrace();
        }
    }
}
