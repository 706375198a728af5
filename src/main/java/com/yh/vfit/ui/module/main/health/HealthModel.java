/*
 * Loads health readings for the current user and device from local stores and pushes them to the
 * health presenter, and handles location, weather and device activation over the network. Display
 * data arrives through syncAllHealthData, which reads everything at once, or through EventBus
 * events that refresh one metric or react to a new feature bitmask; optional metrics are read only
 * when their bit in the device's function-control mask is set. Location flows handleLocation, then
 * reverseGeocode, then fetchWeather, then the presenter's loadWeather, and sendWeatherToDevice
 * turns the resulting WeatherBean into a protocol packet sent over Bluetooth. An RxBus
 * subscription to AI connection state lives in disposables and is rebuilt by registerEvents and
 * torn down by unregisterEvents.
 */
package com.yh.vfit.ui.module.main.health;

import android.location.Location;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.yh.vfit.api.ApiObserver;
import com.yh.vfit.data.BloodOxygenData;
import com.yh.vfit.data.BloodPressureData;
import com.yh.vfit.data.BloodSugarData;
import com.yh.vfit.data.HRVData;
import com.yh.vfit.data.HeartRateData;
import com.yh.vfit.data.SleepData;
import com.yh.vfit.data.SportData;
import com.yh.vfit.data.TempData;
import com.yh.vfit.data.greendao.TargetInfoDao;
import com.yh.vfit.data.greendao.UnitSettingDao;
import com.yh.vfit.entity.GaoFengLocation;
import com.yh.vfit.entity.device.TargetInfo;
import com.yh.vfit.entity.device.UnitSetting;
import com.yh.vfit.entity.device.WeatherInfo;
import com.yh.vfit.entity.health.GPSBean;
import com.yh.vfit.entity.health.WeatherBean;
import com.yh.vfit.entity.health.WeatherDetails;
import com.yh.vfit.entity.health.heart.HeartRateInfo;
import com.yh.vfit.entity.health.hrv.HRVInfo;
import com.yh.vfit.entity.health.oxygen.BloodOxygenInfo;
import com.yh.vfit.entity.health.pressure.BloodPressureInfo;
import com.yh.vfit.entity.health.sleep.SleepRecord;
import com.yh.vfit.entity.health.sport.SportModeInfo;
import com.yh.vfit.entity.health.sport.SportRecord;
import com.yh.vfit.entity.health.sugar.BloodSugarInfo;
import com.yh.vfit.entity.health.temp.TempInfo;
import com.yh.vfit.eventbus.AIConnectStateEvent;
import com.yh.vfit.eventbus.DeviceAnswerEvent;
import com.yh.vfit.eventbus.FunctionControlEvent;
import com.yh.vfit.eventbus.HealthDataEvent;
import com.yh.vfit.manager.DeviceManager;
import com.yh.vfit.manager.UserManager;
import com.yh.vfit.protocol.ProtocolAppToDevice;
import com.yh.vfit.protocol.ProtocolUtils;
import com.yh.vfit.ui.base.model.BluetoothModel;
import com.yh.vfit.utils.DateUtils;
import com.yh.vfit.utils.JsonUtils;
import com.yh.vfit.utils.RxBus;

import org.greenrobot.eventbus.Subscribe;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.greendao.query.WhereCondition;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.greenrobot.eventbus.ThreadMode;

import log.Logger;

/**
 * 健康模块的 Model 实现
 */
public class HealthModel extends BluetoothModel<HealthContract.IHealthPresenter> implements HealthContract.IHealthModel {

  /**
   * 数据处理工具类
   */
  private SportData sportData;
  /**
   * Each store below is a process-wide singleton taken in the constructor; this class only reads
   * the latest or today's record from them.
   */
  private HeartRateData heartRateData;
  private SleepData sleepData;
  private BloodPressureData bloodPressureData;
  private BloodOxygenData bloodOxygenData;
  private BloodSugarData bloodSugarData;
  private TempData tempData;
  private UnitSettingDao unitSettingDao;
  private TargetInfoDao targetInfoDao;
  private HRVData hrvData;
  /**
   * Used only by buildGetCall for the geocode request; the other network calls go through the
   * inherited baseApi.
   */
  private OkHttpClient okHttpClient;
  /**
   * Holds the RxBus subscription; null after unregisterEvents until registerEvents creates a new
   * one.
   */
  private CompositeDisposable disposables;

  /**
   * The HTTP client allows 30 s to connect, 5 min to write and 20 s per read, and logs full
   * request and response bodies. The DAOs come from the inherited daoSession, and the event
   * subscription is made last, once every field it may touch is set.
   */
  public HealthModel(HealthContract.IHealthPresenter presenter) {
    super(presenter);
    okHttpClient = new OkHttpClient.Builder()
      .connectTimeout(30, TimeUnit.SECONDS)
      .writeTimeout(5, TimeUnit.MINUTES)
      .readTimeout(20, TimeUnit.SECONDS)
      .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY))
      .build();
    sportData = SportData.getInstance();
    heartRateData = HeartRateData.getInstance();
    sleepData = SleepData.getInstance();
    bloodPressureData = BloodPressureData.getInstance();
    bloodOxygenData = BloodOxygenData.getInstance();
    bloodSugarData = BloodSugarData.getInstance();
    tempData = TempData.getInstance();
    unitSettingDao = daoSession.getUnitSettingDao();
    targetInfoDao = daoSession.getTargetInfoDao();
    hrvData = HRVData.getInstance();
    // 添加订阅事件
    registerEvents();
  }

  /**
   * Fetches the user's targets from the server and writes them to the local table keyed by user
   * id. The user id is read before the request, so the row is stored under the user current at
   * call time. When the server result is null, the existing local row, or a new empty TargetInfo
   * if none, is written instead, so a row always exists afterwards. Callers that find no local row
   * still render with a default TargetInfo at once; the synced row is seen only by the next read.
   */
  private void syncTargetInfo() {
    String accessToken = UserManager.getInstance().getAccessToken();
    long userId = UserManager.getInstance().getUserId();
    baseApi.getTargetInfo(accessToken)
      .subscribeOn(Schedulers.newThread())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(new ApiObserver<TargetInfo>(this) {
        @Override
        public void saveResult(TargetInfo result) {
          TargetInfo targetInfo = result;
          WhereCondition where = TargetInfoDao.Properties.UserId.eq(userId);
          TargetInfo target = targetInfoDao.queryBuilder().where(where).unique();
          if (targetInfo == null) {
            targetInfo = target == null ? new TargetInfo() : target;
          }
          targetInfo.setUserId(userId);
          targetInfoDao.insertOrReplace(targetInfo);
        }
      });
  }

  /**
   * 注册事件
   */
  private void registerEvents() {
    // Safe to call repeatedly: unregisterEvents first drops any previous subscription and nulls
    // disposables, so the check below always builds a fresh composite and subscriptions never
    // stack up.
    Logger.log("添加事件");
    Logger.log("初始化订阅事件同屏数据HealthModel");

    // 停止所有相关的的事件
    unregisterEvents();
    if (disposables == null || disposables.isDisposed()) {
      disposables = new CompositeDisposable();
    }

    // distinctUntilChanged drops consecutive events that compare equal, and throttleLast then
    // emits only the newest event of each 300 ms window, so a burst of state changes within 300 ms
    // reaches the presenter once, on the main thread. An error goes to logRxBusError and ends this
    // subscription until registerEvents runs again.
    disposables.add(RxBus.getInstance().toObservable(AIConnectStateEvent.class)
      .distinctUntilChanged()
      .throttleLast(300, TimeUnit.MILLISECONDS)
      .observeOn(AndroidSchedulers.mainThread()) // 回调到主线程
      .subscribe(event ->
          handleAiConnectState(event)
        , HealthModel::logRxBusError));
  }

  private static void logRxBusError(Throwable e) throws Exception {
    Logger.error("RxBus错误: " + e.getMessage());
  }

  /**
   * Skips the event when no presenter is attached and passes on only the event's state value.
   */
  public final void handleAiConnectState(AIConnectStateEvent event) throws Exception {
    if (getPresenter() != null) {
      getPresenter().handleAiConnectState(event.getState());
    }
  }

  /**
   * 激活设备
   */
  @Override
  public void activateDevice(String token, double latitude, double longitude, String macAddress, String watchId) {
    // An empty or null token sends nothing and reports nothing to the presenter. Otherwise the
    // token goes out as the "area" field, coordinates as decimal strings and currentFirmware as an
    // empty string; a server error code reaches the presenter as updateState(code, false), and
    // success only marks the device active in DeviceManager.
    if (TextUtils.isEmpty(token)) {
      return;
    }
    String accessToken = UserManager.getInstance().getAccessToken();
    Map<String, Object> params = new HashMap<>();
    params.put("area", token);
    params.put("currentFirmware", "");
    params.put("lat", String.valueOf(latitude));
    params.put("lng", String.valueOf(longitude));
    params.put("macAddress", macAddress);
    params.put("watchId", watchId);
    String json = JsonUtils.mapToJson(params);
    baseApi.activeDevice(accessToken, createJsonBody(json))
      .subscribeOn(Schedulers.newThread())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(new ApiObserver<Object>(this) {
        @Override
        public void errorCode(int errorCode) {
          getPresenter().updateState(errorCode, false);
        }

        @Override
        public void saveResult(Object result) {
          DeviceManager.getInstance().setActiveState(true);
        }
      });
  }

  /**
   * Builds a plain GET on the shared client; the caller chooses enqueue or execute.
   */
  public final Call buildGetCall(String url) {
    Request request = new Request.Builder().url(url).get().build();
    return okHttpClient.newCall(request);
  }

  /**
   * 将天气代码转换为设备端的天气类型
   */
  public final String mapWeatherCode(String weatherCode) {
    // Maps a weather condition code to the device's weather type by exact string match; several
    // input codes can share one output, and any code not listed, including formatting variants
    // such as "7" for "07", falls to "100". A null code cannot be matched because equals is called
    // on it. Example: "05" and "04" both give "14".
    if (weatherCode.equals("00")) {
      return "10";
    } else if (weatherCode.equals("01")) {
      return "11";
    } else if (weatherCode.equals("02")) {
      return "12";
    } else if (weatherCode.equals("03")) {
      return "13";
    } else if (weatherCode.equals("04") || weatherCode.equals("05")) {
      return "14";
    } else if (weatherCode.equals("07") || weatherCode.equals("21") || weatherCode.equals("301")) {
      return "15";
    } else if (weatherCode.equals("08") || weatherCode.equals("22")) {
      return "16";
    } else if (weatherCode.equals("09") || weatherCode.equals("10") || weatherCode.equals("11") || weatherCode.equals("12") || weatherCode.equals("23") || weatherCode.equals("24") || weatherCode.equals("25")) {
      return "17";
    } else if (weatherCode.equals("06") || weatherCode.equals("13") || weatherCode.equals("19")) {
      return "18";
    } else if (weatherCode.equals("14") || weatherCode.equals("26") || weatherCode.equals("34") || weatherCode.equals("302")) {
      return "19";
    } else if (weatherCode.equals("15") || weatherCode.equals("27")) {
      return "20";
    } else if (weatherCode.equals("16") || weatherCode.equals("17") || weatherCode.equals("28")) {
      return "21";
    } else if (weatherCode.equals("53") || weatherCode.equals("32") || weatherCode.equals("18") || weatherCode.equals("35") || weatherCode.equals("49") ||
      weatherCode.equals("54") || weatherCode.equals("55") || weatherCode.equals("56") || weatherCode.equals("57") || weatherCode.equals("58")) {
      return "22";
    } else if (weatherCode.equals("29") || weatherCode.equals("30") || weatherCode.equals("31") || weatherCode.equals("20") || weatherCode.equals("33")) {
      return "23";
    } else {
      return "100";
    }
  }

  /**
   * 通过经纬度反向地址解析
   *
   * @param longitude 经度
   * @param latitude  纬度
   */
  @Override
  public void reverseGeocode(String longitude, String latitude) {
    // The geocoder's address; the system property vfit.geocode.url points it elsewhere.
    buildGetCall(System.getProperty("vfit.geocode.url", "https://gfapi.mlogcn.com/function/v001/poi") + "?lonlat=" +
      longitude + "," + latitude + "&language=CHN&withTz=false&withPoi=false&key=YOUR_API_KEY")
      .enqueue(new Callback() {
        // OkHttp runs these callbacks on its own worker thread, not the main thread; a failure is
        // only logged, so no location is saved and no weather fetch follows.
        @Override
        public void onFailure(@NonNull Call call, @NonNull IOException e) {
          Logger.log(e.getMessage());
        }

        @Override
        public void onResponse(@NonNull Call call, @NonNull Response response) {
          // On success the parsed location gets the requested coordinates written into it before
          // being saved as JSON in DeviceManager, so the stored location carries the coordinates
          // that were looked up. A location-less response saves nothing and fetches no weather.
          // Example: a path with two comma-separated parts gives length 2, so country and province
          // are "" and city is the second part.
          try {
            ResponseBody body = response.body();
            if (body != null) {
              GaoFengLocation gfLocation = JsonUtils.fromJson(body.string(), GaoFengLocation.class);
              if (gfLocation.getLocation() != null) {
                // A missing part of the address is passed as an empty string. Index 3 becomes
                // country, 2 province and 1 city, matching fetchWeather's parameter order.
                String[] locStrings = gfLocation.getLocation().getPath().split(",");
                // 设置经纬度
                gfLocation.getLocation().setLat(latitude);
                gfLocation.getLocation().setLon(longitude);
                // 序列化保存
                String json = JsonUtils.toJson(gfLocation);
                DeviceManager.getInstance().setLocation(json);
                fetchWeather(gfLocation.getLocation().getAreacode(), locStrings.length > 3 ? locStrings[3] : "",
                  locStrings.length > 2 ? locStrings[2] : "", locStrings.length > 1 ? locStrings[1] : "",
                  longitude, latitude);
              }
            }
          } catch (IOException e) {
            // An IOException while reading the body is printed and the request ends without a
            // weather fetch.
            e.printStackTrace();
          }
        }
      });
  }

  /**
   * Reacts only to a successful answer with data type 0x69; every other device answer is ignored.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onDeviceAnswer(DeviceAnswerEvent event) {
    if (event.getDataType() == 0x69 && event.isState()) {
      getPresenter().onViewAction();
    }
  }

  /**
   * Called when the device reports a new feature bitmask: the presenter gets the raw mask first,
   * then the latest reading for each enabled optional metric. Example: a mask of 0x00000003 sets
   * the blood pressure and blood oxygen bits, so those two readings are pushed and sugar and
   * temperature are skipped. HRV is not read here.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onFunctionControl(FunctionControlEvent event) {
    long deviceId = DeviceManager.getInstance().getDeviceId();
    int functionControl = event.getFunctionControl();
    boolean hasBp = ProtocolUtils.isBitSet(functionControl, 0x00000001);            // 血压
    boolean hasOx = ProtocolUtils.isBitSet(functionControl, 0x00000002);            // 血氧
    boolean hasSugar = ProtocolUtils.isBitSet(functionControl, 0x00000400);         // 血糖
    boolean hasTemp = ProtocolUtils.isBitSet(functionControl, 0x00000080);          // 温度
    ProtocolUtils.isBitSet(functionControl, 0x00020000);
    getPresenter().handleStatus(functionControl);
    if (hasBp) {
      BloodPressureInfo bloodPressureInfo = bloodPressureData.getLatestInfo(deviceId);
      getPresenter().handleBloodPressure(bloodPressureInfo);
    }
    if (hasOx) {
      BloodOxygenInfo latestInfo = bloodOxygenData.getLatestInfo(deviceId);
      getPresenter().handleBloodOxygen(latestInfo);
    }
    if (hasSugar) {
      BloodSugarInfo bloodSugarInfo = bloodSugarData.getLatestInfo(deviceId);
      getPresenter().handleBloodSugar(bloodSugarInfo);
    }
    if (hasTemp) {
      TempInfo tempInfo = tempData.getLatestTempInfo(deviceId);
      getPresenter().handleTemperature(tempInfo);
    }
  }

  /**
   * Refreshes exactly one metric per event: types 0 to 8 select today's sport record with step
   * target, sport mode, heart rate, sleep, blood pressure, blood oxygen, blood sugar, temperature
   * and HRV in that order. Any other type does nothing, and no function-control bit is checked
   * here.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onHealthData(HealthDataEvent event) {
    long deviceId = DeviceManager.getInstance().getDeviceId();
    switch (event.getDataType()) {
      case 0: {
        // 查询今天的运动数据
        long userId = UserManager.getInstance().getUserId();
        WhereCondition where = TargetInfoDao.Properties.UserId.eq(userId);
        TargetInfo targetInfo = targetInfoDao.queryBuilder().where(where).unique();
        SportRecord sportRecord = sportData.findTodayRecord(deviceId);
        // Without a local target row the step target comes from a default TargetInfo and a server
        // sync is started; the sync finishes asynchronously, so this call still uses the default.
        if (targetInfo == null) {
          targetInfo = new TargetInfo();
          // 本地没有目标信息时，从服务器中重新查询一次
          syncTargetInfo();
        }
        getPresenter().handleSportRecord(targetInfo.getStepNumber(), sportRecord);
        break;
      }
      case 1: {
        long userId = UserManager.getInstance().getUserId();
        SportModeInfo info = sportData.findModeInfo(userId, deviceId);
        getPresenter().handleSportMode(info);
        break;
      }
      case 2: {
        HeartRateInfo heartRateInfo = heartRateData.findLatestInfo(deviceId);
        getPresenter().handleHeartRate(heartRateInfo);
        break;
      }
      case 3: {
        SleepRecord sleepRecord = sleepData.findLatestRecord(deviceId);
        getPresenter().handleSleepRecord(sleepRecord);
        break;
      }
      case 4: {
        BloodPressureInfo bloodPressureInfo = bloodPressureData.getLatestInfo(deviceId);
        getPresenter().handleBloodPressure(bloodPressureInfo);
        break;
      }
      case 5: {
        BloodOxygenInfo bloodOxygenInfo = bloodOxygenData.getLatestInfo(deviceId);
        getPresenter().handleBloodOxygen(bloodOxygenInfo);
        break;
      }
      case 6: {
        BloodSugarInfo bloodSugarInfo = bloodSugarData.getLatestInfo(deviceId);
        getPresenter().handleBloodSugar(bloodSugarInfo);
        break;
      }
      case 7: {
        TempInfo tempInfo = tempData.getLatestTempInfo(deviceId);
        getPresenter().handleTemperature(tempInfo);
        break;
      }
      case 8: {
        HRVInfo hrvInfo = hrvData.findLatestInfo(deviceId);
        getPresenter().handleHrv(hrvInfo);
        break;
      }
    }
  }

  /**
   * Returns whole hours between two millisecond times in either order, truncating. Example: 0 and
   * 90,000,000 ms differ by 25 hours, and 86,399,999 ms gives 23.
   */
  @Override
  public long hoursBetween(long startTime, long endTime) {
    long difference = Math.abs(startTime - endTime);
    // 将毫秒转换为小时数
    return difference / (1000L * 60L * 60L);
  }

  /**
   * When the stored weather time is at least 24 hours old, the new fix is saved as GPS JSON and
   * reverse geocoded, which leads on to a weather fetch; otherwise nothing is requested and the
   * presenter gets the previously saved location JSON, so the new fix is ignored.
   */
  @Override
  public void handleLocation(Location location) {
    if (isLocationStale()) {
      // 存储定位信息
      DeviceManager.getInstance().setGps(JsonUtils.toJson(
        new GPSBean(location.getLongitude(), location.getLatitude())));
      reverseGeocode(String.valueOf(location.getLongitude()),
        String.valueOf(location.getLatitude()));
    } else {
      String json = DeviceManager.getInstance().getLocation();
      getPresenter().handleLocation(JsonUtils.fromJson(json, GaoFengLocation.class));
    }
  }

  /**
   * 获取天气
   */
  @Override
  public void fetchWeather(String area, String country, String province, String city, String longitude, String latitude) {
    // The request may start on OkHttp's worker thread, called from reverseGeocode, but results are
    // observed on the main thread. The language is "cn" whenever the default locale's language
    // contains "zh", for example zh_TW, and "en" for all others. Note that the API call takes its
    // arguments in a different order from this method's parameters.
    String token = UserManager.getInstance().getAccessToken();
    String language = Locale.getDefault().getLanguage().contains("zh") ? "cn" : "en";
    baseApi.getWeatherInfo(token, language, latitude, longitude, area, city, country, province)
      .subscribeOn(Schedulers.newThread())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(new ApiObserver<WeatherBean>(this) {
        @Override
        public void onError(Throwable e) {
          // The base observer's error handling runs first, then the message is logged; the
          // presenter gets no weather in this case.
          super.onError(e);
          Logger.log("错误信息" + e.getMessage());
        }

        @Override
        public void saveResult(WeatherBean result) {
          getPresenter().loadWeather(country, latitude, longitude, result);
        }
      });
  }

  /**
   * True once the stored weather time is 24 or more whole hours from now in either direction,
   * because hoursBetween truncates and the test is greater than 23. Example: a time 23 h 59 min
   * old gives 23, so it is not stale.
   */
  @Override
  public boolean isLocationStale() {
    long weatherTime = DeviceManager.getInstance().getWeatherTime();
    long currentMillis = DateUtils.getCurrentMillis();
    return hoursBetween(currentMillis, weatherTime) > 23;
  }

  /**
   * 同步所有的数据
   */
  @Override
  public void syncAllHealthData() {
    // Pushes the full health screen state in a fixed order: feature mask, unit setting, today's
    // sport with step target, sport mode, heart rate and sleep always, then blood pressure,
    // oxygen, sugar, temperature and HRV only when their bit is set in the mask stored in
    // DeviceManager. Queries run on the calling thread.
    long userId = UserManager.getInstance().getUserId();
    long deviceId = DeviceManager.getInstance().getDeviceId();
    int functionControl = DeviceManager.getInstance().getFunctionControl();
    boolean hasBp = ProtocolUtils.isBitSet(functionControl, 0x00000001);            // 血压
    boolean hasOx = ProtocolUtils.isBitSet(functionControl, 0x00000002);            // 血氧
    boolean hasSugar = ProtocolUtils.isBitSet(functionControl, 0x00000400);         // 血糖
    boolean hasTemp = ProtocolUtils.isBitSet(functionControl, 0x00000080);          // 温度
    boolean hasHrv = ProtocolUtils.isBitSet(functionControl, 0x00400000);           // HRV

    getPresenter().handleStatus(functionControl);

    // 查询单位信息
    WhereCondition where = UnitSettingDao.Properties.DeviceId.eq(deviceId);
    // unique() yields null when the device has no unit row, and that null is passed to the
    // presenter as is.
    UnitSetting unitSetting = unitSettingDao.queryBuilder().where(where).unique();
    getPresenter().handleUnitSetting(unitSetting);
    // 查询今天的运动数据
    where = TargetInfoDao.Properties.UserId.eq(userId);
    TargetInfo targetInfo = targetInfoDao.queryBuilder().where(where).unique();
    SportRecord sportRecord = sportData.findTodayRecord(deviceId);
    // As in onHealthData, a missing target row uses a default TargetInfo now and starts an
    // asynchronous server sync.
    if (targetInfo == null) {
      targetInfo = new TargetInfo();
      // 本地没有目标信息时，从服务器中重新查询一次
      syncTargetInfo();
    }
    getPresenter().handleSportRecord(targetInfo.getStepNumber(), sportRecord);
    // 查询运动模式数据
    SportModeInfo info = sportData.findModeInfo(userId, deviceId);
    getPresenter().handleSportMode(info);

    // 查询最近一次的心率
    HeartRateInfo heartRateInfo = heartRateData.findLatestInfo(deviceId);
    getPresenter().handleHeartRate(heartRateInfo);

    // 查询最近一次睡眠
    SleepRecord sleepRecord = sleepData.findLatestRecord(deviceId);
    getPresenter().handleSleepRecord(sleepRecord);

    // 血压
    if (hasBp) {
      BloodPressureInfo bloodPressureInfo = bloodPressureData.getLatestInfo(deviceId);
      getPresenter().handleBloodPressure(bloodPressureInfo);
    }

    // 血氧
    if (hasOx) {
      BloodOxygenInfo latestInfo = bloodOxygenData.getLatestInfo(deviceId);
      getPresenter().handleBloodOxygen(latestInfo);
    }

    // 血糖
    if (hasSugar) {
      BloodSugarInfo bloodSugarInfo = bloodSugarData.getLatestInfo(deviceId);
      getPresenter().handleBloodSugar(bloodSugarInfo);
    }

    // 温度
    if (hasTemp) {
      TempInfo tempInfo = tempData.getLatestTempInfo(deviceId);
      getPresenter().handleTemperature(tempInfo);
    }

    // HRV
    if (hasHrv) {
      HRVInfo hrvInfo = hrvData.findLatestInfo(deviceId);
      getPresenter().handleHrv(hrvInfo);
    }
  }

  /**
   * Builds one WeatherInfo per day in getDayList, in list order: the first entry takes the bean's
   * current condition code, later ones their own day code, each mapped through mapWeatherCode;
   * highs and lows are parsed with Integer.valueOf, so a non-integer string such as "21.5" throws
   * NumberFormatException. The packet is stamped with the current time in whole seconds and sent
   * over Bluetooth to the current device. Example: three days give three entries, and an unlisted
   * code becomes type 100.
   */
  @Override
  public void sendWeatherToDevice(WeatherBean weatherBean) {
    List<WeatherDetails> detailsList = weatherBean.getDayList();
    List<WeatherInfo> weatherInfoList = new ArrayList<>();
    for (int i = 0; i < detailsList.size(); i++) {
      WeatherInfo weatherInfo = new WeatherInfo();
      if (i == 0) {
        weatherInfo.setWeatherType(Integer.valueOf(mapWeatherCode(weatherBean.getCondCode())));
      } else {
        weatherInfo.setWeatherType(Integer.valueOf(mapWeatherCode(detailsList.get(i).getDayCondCode())));
      }
      weatherInfo.setLowTemp(Integer.valueOf(detailsList.get(i).getMin()));
      weatherInfo.setHighTemp(Integer.valueOf(detailsList.get(i).getMax()));
      weatherInfoList.add(weatherInfo);
    }
    int sec = (int) (DateUtils.getCurrentMillis() / 1000);
    byte[] packet = ProtocolAppToDevice.buildWeatherCommand(sec, weatherInfoList);
    // 发送天气信息
    bleManager.sendData(getDevice(), packet);
  }

  /**
   * clear() removes and disposes the subscriptions, dispose() then closes the composite so
   * anything added later would be disposed at once, and nulling it makes registerEvents build a
   * new one. Also called at the start of registerEvents, so it must tolerate disposables already
   * being null.
   */
  @Override
  public void unregisterEvents() {
    Logger.log("取消事件订阅");
    RxBus.getInstance().clearSubscriptions(AIConnectStateEvent.class);

    if (disposables != null && !disposables.isDisposed()) {
      disposables.clear();  // 清空但不销毁
    }
    if (disposables != null) {
      disposables.dispose();  // 完全销毁，后续需要重新创建
      disposables = null;
    }
  }
}
