/*
 * Drives the home dashboard of a fitness-band app: it shows today's steps, calories, distance and
 * active time, the latest health readings, the last workout, weather and the band's connection
 * state. In onActivityCreated the fragment hooks up the scroll animation and click handlers, gets
 * the activity-scoped V2MainVM, and registers one LiveData observer per reading. Each observer
 * redraws only its own card. HomeVM (viewModel) supplies the per-day device data. V2MainVM is
 * shared with the host V2MainActivity and carries weather, Bluetooth status, photo requests and
 * the card-visibility config. onResume reloads the data, re-binds the visibility config and
 * redraws the cached weather, so those cards refresh each time the tab is shown. Taps on the cards
 * open the matching detail screen through onClick.
 */
package com.daltatix.view.activity.home;

import android.animation.ArgbEvaluator;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import ce.com.cenewbluesdk.uitl.Lg;

import cn.dortafen.sport.databinding.V2FragmentHomeBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.ralravik.App;
import com.ralravik.data.sql.entity.BloodFat;
import com.ralravik.data.sql.entity.BloodOxygen;
import com.ralravik.data.sql.entity.BloodPressure;
import com.ralravik.data.sql.entity.BloodSugar;
import com.ralravik.data.sql.entity.DevMixSport;
import com.ralravik.data.sql.entity.DevSport;
import com.ralravik.data.sql.entity.HeartData;
import com.ralravik.data.sql.entity.SleepData;
import com.ralravik.data.sql.entity.Stress;
import com.ralravik.data.sql.entity.Temperature;
import com.ralravik.data.sql.entity.UricAcid;
import com.ralravik.data.sql.entity.Weight;
import com.ralravik.util.L;
import com.ralravik.util.SharedPreferenceUtils;
import com.ralravik.util.SpannableStringHelper;
import com.ralravik.util.TimeUtil;
import com.ralravik.util.UnitUtil;
import com.ralravik.view.HomeStepProgressBar;
import com.ralravik.view.HomeStepProgressBarBg;
import com.brinotor.smlibrary.utils.SMGameClient;
import com.daltatix.entity.BleConnectStatus;
import com.daltatix.entity.InterfaceShowConfig;
import com.daltatix.utils.Utils;
import com.daltatix.utils.V2SystemUtils;
import com.daltatix.utils.weatherhelper.WeatherHelper;
import com.daltatix.utils.weatherhelper.YWeather;
import com.daltatix.vfit.R;
import com.daltatix.view.activity.V2ECGActivity;
import com.daltatix.view.activity.V2MainActivity;
import com.daltatix.view.activity.device.ota.YDOtaActivity;
import com.daltatix.view.activity.device.photo.CameraActivity;
import com.daltatix.view.activity.home.fat.BloodFatActivity;
import com.daltatix.view.activity.home.game.GameActivity;
import com.daltatix.view.activity.home.history.HistoryDataActivity;
import com.daltatix.view.activity.home.oxygen.V2BloodOxygenActivity;
import com.daltatix.view.activity.home.pressure.V2BloodPressureActivity;
import com.daltatix.view.activity.home.sport.V2GpsSportRecordActivity;
import com.daltatix.view.activity.home.stress.StressActivity;
import com.daltatix.view.activity.home.sugar.V2BloodSugarActivity;
import com.daltatix.view.activity.home.temperature.V2TemperatureActivity;
import com.daltatix.view.activity.home.uricacid.UricAcidActivity;
import com.daltatix.view.activity.home.weather.V2WeatherActivity;
import com.daltatix.view.activity.home.weight.WeightActivity;
import com.daltatix.view.fragment.base.BaseFragment;
import com.daltatix.vm.V2MainVM;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Renders the dashboard and acts as the shared click listener for its cards. The generic arguments
 * give the inherited viewModel the type HomeVM and the inherited bindingView the type of the
 * v2_fragment_home layout binding that setContent returns.
 */
public class V2HomeFragment extends BaseFragment<HomeVM, V2FragmentHomeBinding> implements View.OnClickListener {
    /**
     * 蓝牙设置请求码
     */
    private static final int REQUEST_ENABLE_BT = 1_0001;
    /**
     * Shown for steps, calories and distance when there is no step record for today.
     */
    private static final String ZERO_TEXT = "0";
    /**
     * Placeholder value for any health card whose reading is absent; it is public, so other
     * classes can show the same dash text.
     */
    public static final String EMPTY_TEXT = "--";

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        L.d("onHiddenChanged=" + hidden);
        if (hidden) {
            bindingView.stepProgressBarBg.cancleAnimation();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The background ring pulses without end, so it is stopped with its view.
        bindingView.stepProgressBarBg.cancleAnimation();
    }

    /**
     * Cached in onActivityCreated so the offset listener does not look up the binding on every
     * scroll frame.
     */
    HomeStepProgressBar progressBar;
    HomeStepProgressBarBg progressBarBg;
    /**
     * Root container height in pixels, written by a posted runnable after layout. It stays 0 until
     * then, and while it is 0 the offset listener always takes its fully-collapsed branch.
     */
    int height;
    /**
     * Extra downward shift, 20dp in pixels, that the step count slides by as the header collapses,
     * on top of half the scroll offset.
     */
    int stepOff;
    /**
     * Absolute app-bar offset from the last scroll callback.
     */
    int ver;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        progressBar = bindingView.stepProgressBar;
        progressBarBg = bindingView.stepProgressBarBg;
        // getHeight returns 0 before the first layout pass, so the read is posted to run after the
        // view has been measured.
        bindingView.flRootview.post(new Runnable() {
            @Override
            public void run() {
                height = bindingView.flRootview.getHeight();
            }
        });
        stepOff = Utils.dip2px(20);
        //监听列表滚动，对应做动画
        bindingView.appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {

            float progressbarAlpha;

            // Maps the collapsing app bar's offset onto a flip-away animation of the step ring and
            // a background colour fade.
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                try {
                    ver = Math.abs(verticalOffset);
                    // Only the first half of the root height animates. Example: height 800 and ver
                    // 200 give vericalRate 0.5, so the ring tilts 45 degrees, has alpha 0.5, and
                    // moves down by 100. Because ver / 2 is integer division, the translations
                    // move in whole pixels.
                    if (ver < height / 2) {
                        vericalRate = (ver) * 2f / (float) (height);
                        progressBarBg.setRotationX(vericalRate * 90);
                        progressbarAlpha = 1f - vericalRate;
                        progressBarBg.setTranslationY(ver / 2);
                        progressBarBg.setAlpha(progressbarAlpha);

                        progressBar.setRotationX(vericalRate * 90);
                        progressBar.setTranslationY(ver / 2);
                        progressBar.setAlpha(progressbarAlpha);
                        bindingView.rlTopDetailInfo.setAlpha(progressbarAlpha);
                        // The step count moves further than the title by stepOff times the rate,
                        // so the count drifts below its label while it fades. At full rate the
                        // extra shift is the whole stepOff, matching the else branch.
                        bindingView.tvDevSteps.setTranslationY(ver / 2 + stepOff * vericalRate);
                        bindingView.tvDevStepsTitle.setTranslationY(ver / 2);
                        bindingView.tvDevStepsTitle.setAlpha(progressbarAlpha);
                        // The weather icon and text move down by the full offset, which keeps them
                        // at the same place on screen while the bar scrolls up.
                        bindingView.ivWeather.setTranslationY(ver);
                        bindingView.tvWeather.setTranslationY(ver);

                    } else {
                        // Past half height, the faded views are held at a near-zero alpha instead
                        // of 0.
                        progressBar.setAlpha(0.01f);
                        progressBarBg.setAlpha(0.01f);
                        bindingView.rlTopDetailInfo.setAlpha(0.01f);
                        bindingView.tvDevSteps.setTranslationY(ver / 2 + stepOff);
                        bindingView.ivWeather.setTranslationY(ver);
                        bindingView.tvWeather.setTranslationY(ver);
                    }
                    // eva falls from 1 at offset 0 to 0 once the offset reaches the ring's height,
                    // and is clamped so it never goes negative. ArgbEvaluator returns its start
                    // colour at fraction 0, so the background goes from homebg1 when expanded to
                    // homebg when scrolled by at least the ring's height.
                    eva = 1 - ((ver * 1f) / progressBar.getHeight());
                    if (eva < 0) {
                        eva = 0;
                    }
                    evaluatorColor = (Integer) argbEvaluator.evaluate(eva, getResources().getColor(R.color.homebg), getResources().getColor(R.color.homebg1));
                    bindingView.rootView.setBackgroundColor(evaluatorColor);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
        // 点击天气
        bindingView.linearWeather.setOnClickListener(this);
        // 上次运动
        bindingView.rlLastWork.setOnClickListener(this);
        //曲线图
        bindingView.appBar.setOnClickListener(this);
        bindingView.rlHeart.setOnClickListener(this);
        bindingView.rlSleep.setOnClickListener(this);
        bindingView.rlBloodPressure.setOnClickListener(this);
        bindingView.rlBloodOxygen.setOnClickListener(this);
        bindingView.rlEcg.setOnClickListener(this);
        bindingView.rlTemperature.setOnClickListener(this);
        //蓝牙开关
        bindingView.tvBluetoothStatus.setOnClickListener(this);
        //压力
        bindingView.rlStress.setOnClickListener(this);
        //血糖
        bindingView.rlBloodSugar.setOnClickListener(this);
        //尿酸
        bindingView.rlUricAcid.setOnClickListener(this);
        //血脂
        bindingView.rlBloodFat.setOnClickListener(this);
        //体重
        bindingView.rlWeight.setOnClickListener(this);
        bindingView.tvMoreGame.setOnClickListener(this);
        // Scoped to the activity, so this fragment and V2MainActivity share one V2MainVM instance
        // and its LiveData.
        v2MainVM = ViewModelProviders.of(getActivity()).get(V2MainVM.class);
        v2MainVM.weatherMutableLiveData.observe(getViewLifecycleOwner(), new Observer<WeatherHelper.ShowWeather>() {
            @Override
            public void onChanged(WeatherHelper.ShowWeather showWeather) {
                Log.d(getClass().getSimpleName(), String.valueOf(showWeather == null));
                // With no new weather and nothing cached, a default icon is shown. A null update
                // that arrives after real weather has been cached returns early and leaves the
                // last forecast on screen.
                if (showWeather == null && yWeather == null) {
                    bindingView.ivWeather.setImageResource(R.mipmap.weather100);
                    bindingView.ivWeather.setVisibility(View.VISIBLE);
                    return;
                }
                if (showWeather == null) {
                    return;
                }
                // The latest forecast is cached for onResume to redraw and for the weather click
                // to pass to the detail screen.
                yWeather = showWeather.yWeather;
                weatherInfoCallBack(showWeather);
            }
        });

        // The ring background animation is started once per view creation. Cancelling it on hide
        // and in onDestroyView relies on this start.
        bindingView.stepProgressBarBg.startAnimation();
        observeDevSportLiveData();
        observeSleepDataLiveData();
        observeBloodPressureLiveData();
        observeBloodOxygenLiveData();
        observeBloodSugarLiveData();
        observeTemperatureLiveData();
        observeHeartDataLiveData();
        observeMixSportLiveData();
        observeConnectStatus();
        observeTakePhotoAction();
        observeStressLiveData();
        observeUricAcidLiveData();
        observeBloodFatLiveData();
        observeWeightLiveData();

        // Asks the shared view model to publish the current connection state, which redraws the
        // Bluetooth banner through observeConnectStatus.
        v2MainVM.onResumeConnectStatus();

        loadGame();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dark status-bar font is re-applied on every start and resume, because other screens
        // can change the shared status-bar style.
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    @Override
    public void onResume() {
        super.onResume();
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        // Reloads the day's device data each time the fragment resumes. The observers registered
        // in onActivityCreated then redraw the cards.
        viewModel.initData();
        initItems();
        V2MainActivity h_activity = (V2MainActivity) getActivity();
        // Redraws today's temperature range and condition icon from the cached forecast. Both the
        // activity's weatherHelper and a non-empty day list are needed, and index 0 is read as
        // today.
        if (h_activity != null && h_activity.weatherHelper != null && yWeather != null
                && !yWeather.getDayList().isEmpty()) {
            YWeather.DayListBean dayListBean = yWeather.getDayList().get(0);
            String minTemp = UnitUtil.getTempratra(dayListBean.getMin());
            String maxTemp = UnitUtil.getTempratra(dayListBean.getMax());
            String unit = UnitUtil.getTempratraUnit();
            bindingView.tvWeather.setText(getWeather(minTemp, unit) + "~" + getWeather(maxTemp, unit));
            bindingView.ivWeather.setImageResource(h_activity.weatherHelper.getImagSrc(yWeather.getCondCode() + ""));
        }
    }

    /**
     * Applies the config that decides which health cards appear.
     */
    private void initItems() {
        if (v2MainVM != null) {
            // This runs on every resume, so existing observers are removed first. Otherwise each
            // resume would add one more observer. The fragment itself is the lifecycle owner here,
            // not the view lifecycle.
            v2MainVM.mInterfaceShowConfigMutableLiveData.removeObservers(this);
            v2MainVM.mInterfaceShowConfigMutableLiveData.observe(this, new Observer<InterfaceShowConfig>() {
                @Override
                public void onChanged(InterfaceShowConfig interfaceShowConfig) {
                    // The ECG card is always hidden, whatever the config says.
                    bindingView.rlEcg.setVisibility(View.GONE);
                    bindingView.rlBloodSugar.setVisibility(V2SystemUtils.getVisibleByBool(interfaceShowConfig.getHome().isBloodSugar()));
                    bindingView.rlBloodOxygen.setVisibility(V2SystemUtils.getVisibleByBool(interfaceShowConfig.getHome().isBloodOxygen()));
                    bindingView.rlBloodPressure.setVisibility(V2SystemUtils.getVisibleByBool(interfaceShowConfig.getHome().isBloodPressure()));
                    bindingView.rlTemperature.setVisibility(V2SystemUtils.getVisibleByBool(interfaceShowConfig.getHome().isTemperature()));

                    bindingView.rlStress.setVisibility(V2SystemUtils.getVisibleByBool(interfaceShowConfig.getHome().isHrv()));
                    bindingView.rlUricAcid.setVisibility(V2SystemUtils.getVisibleByBool(interfaceShowConfig.getHome().isUricAcid()));
                    bindingView.rlBloodFat.setVisibility(V2SystemUtils.getVisibleByBool(interfaceShowConfig.getHome().isBloodFat()));
                    // The body-fat flag does not change a card here. It is stored in shared
                    // preferences under "WEIGHT" for other code to read.
                    SharedPreferenceUtils.saveObject(getContext(), "WEIGHT", interfaceShowConfig.getHome().isBodyFat());
                    bindingView.rlGame.setVisibility(V2SystemUtils.getVisibleByBool(interfaceShowConfig.getHome().isGames()));
                }
            });
        }
    }

    /**
     * Opens the camera screen when the shared view model raises a take-photo request, for example
     * one started from the band.
     */
    private void observeTakePhotoAction() {
        v2MainVM.takePhotoAction.observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                V2MainActivity activity = (V2MainActivity) getActivity();
                if (activity == null) return;
                if (aBoolean != null && aBoolean) {
                    // The flag is cleared before launching. LiveData re-delivers its last value to
                    // new observers, so a request left at true would open the camera again after
                    // the view is recreated.
                    v2MainVM.takePhotoAction.setValue(false);
                    // Both permission checks must pass. With && the storage request runs only
                    // after the camera check has returned true.
                    if (activity.requesttakePhotoPermission() && ((V2MainActivity) getActivity()).requestStoragePermission()) {
                        Context context = getContext();
                        Intent intent = new Intent(context, CameraActivity.class);
                        // FLAG_ACTIVITY_NEW_TASK lets the launch work from a non-activity context,
                        // and SINGLE_TOP avoids stacking a second camera screen on top of an
                        // existing one.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        context.startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * Switches the Bluetooth banner text, and watches for firmware updates while a device is
     * bound.
     */
    private void observeConnectStatus() {
        // 监听蓝牙连接状态
        v2MainVM.mHeadShowLiveData.observe(getViewLifecycleOwner(), new Observer<BleConnectStatus>() {
            @Override
            public void onChanged(BleConnectStatus bleConnectStatus) {

                // The banner starts visible on every status change. It is hidden only when
                // Bluetooth is on and a device is bound.
                bindingView.rlBluetoothStatus.setVisibility(View.VISIBLE);

                if (bleConnectStatus.isBleSwitchOpen) {
                    // 蓝牙管理器开启
                    if (bleConnectStatus.hasDevice) {
                        bindingView.rlBluetoothStatus.setVisibility(View.GONE);
                        // Each connected status re-registers the update-dot observer, so the old
                        // one is removed first to avoid duplicate observers and duplicate
                        // launches.
                        v2MainVM.showEquipUpdateTabbarDot.removeObservers(getViewLifecycleOwner());
                        v2MainVM.showEquipUpdateTabbarDot.observe(getViewLifecycleOwner(), new Observer<Boolean>() {
                            @Override
                            public void onChanged(Boolean aBoolean) {
                                // The OTA screen opens only when an update is flagged, the view
                                // model's ready flag is set, and this tab is visible. Clearing the
                                // flag right away limits this to one launch until other code sets
                                // it again.
                                if (aBoolean != null && aBoolean && v2MainVM.isReadyGoYDDevSetting && !isHidden()) {
                                    v2MainVM.isReadyGoYDDevSetting = false;
                                    Intent intent = new Intent(getContext(), YDOtaActivity.class);
                                    // The battery value comes from the status captured when this
                                    // observer was registered, not from later status updates.
                                    intent.putExtra("battery", getBattery(bleConnectStatus.battNum));
                                    startActivity(intent);
                                }
                            }
                        });

                    } else {
                        bindingView.tvBluetoothStatus.setText(R.string.home_connect_status_disconnect);
                    }
                } else {
                    bindingView.tvBluetoothStatus.setText(R.string.home_connect_status_open_ble);
                }
            }
        });
    }


    // 电量向上取整到10的倍数
    private int getBattery(int batteryLevel) {
        // Example: 43 gives (1 + 43 / 10) * 10 = 50, 40 stays 40, and 0 stays 0.
        return (batteryLevel % 10 == 0 ? batteryLevel : (1 + batteryLevel / 10) * 10);
    }

    /**
     * Fills the last-workout card. Start and end times are used as milliseconds, and their
     * difference divided by 1000 gives the duration in seconds for showTime.
     */
    private void observeMixSportLiveData() {
        viewModel.devMixSportLiveData.observe(getViewLifecycleOwner(), new Observer<DevMixSport>() {
            @Override
            public void onChanged(DevMixSport devMixSport) {
                if (devMixSport != null) {
                    // A start time of 0 or less means there is no timestamp, so the label is
                    // cleared instead of showing a formatted epoch.
                    if (devMixSport.getStartTime() > 0) {
                        bindingView.tvLastWorkoutShowLastTime.setText(TimeUtil.areaDateTimeFormat(devMixSport.getStartTime()));
                    } else {
                        bindingView.tvLastWorkoutShowLastTime.setText("");
                    }
                    bindingView.tvLastworkoutDistanse.setText(new SpannableStringHelper.Builder().content(TimeUtil.tranStr(UnitUtil.getDistance(devMixSport.getDistance()))).unit(UnitUtil.getDistanceUnit()).unitRelateSize(0.3f).create());
                    bindingView.tvLastworkoutBurned.setText(new SpannableStringHelper.Builder().content(TimeUtil.tranK2(devMixSport.getCalorie())).unit(getResources().getString(R.string.Comment_CalorieBig)).unitRelateSize(0.4f).create());
                    String pace = "00'00''";
                    // Below 0.001 the speed counts as no data and the zero pace text stays.
                    // Otherwise the speed is multiplied by 3.6, which converts metres per second
                    // to km/h, before km_h2Avgpace turns it into pace.
                    if (devMixSport.getSpeed() > 0.001) {//速度有数据时显示
                        pace = UnitUtil.km_h2Avgpace((float) (devMixSport.getSpeed() * 3.6));
                    }
                    bindingView.tvLastworkoutPace.setText(pace);
                    int movementTime = (int) ((devMixSport.getEndTime() - devMixSport.getStartTime()) / 1000L);
                    showTime(movementTime, bindingView.tvLastworkoutTime, bindingView.tvLastworkoutTimeMinute);
                }
            }
        });
    }

    /**
     * Fills the step ring and the calorie, distance and active-time figures.
     */
    private void observeDevSportLiveData() {
        viewModel.devSportLivedata.observe(getViewLifecycleOwner(), new Observer<DevSport>() {
            @Override
            public void onChanged(DevSport devSport) {
                Log.d("HomeLog", "observeDevSportLiveData = " + devSport);
                // A null record resets every figure to zero and empties the progress ring.
                if (devSport == null) {
                    bindingView.tvDevSteps.setText(ZERO_TEXT);
                    bindingView.stepProgressBarBg.showWhiteStatus(true);
                    bindingView.tvBurned.setText(new SpannableStringHelper.Builder().content(ZERO_TEXT).unit(getResources().getString(R.string.Comment_CalorieBig)).unitRelateSize(0.4f).create());
                    bindingView.tvDistance.setText(new SpannableStringHelper.Builder().content(ZERO_TEXT).unit(UnitUtil.getDistanceUnit()).unitRelateSize(0.4f).create());
                    showTime(0, bindingView.tvActivityTime, bindingView.tvActivityTimeMin);
                    progressBar.setCurrentDegree(0);
                } else {
                    // Builds local midnight of today in milliseconds. A record whose
                    // getStartSecs() is earlier than that value is ignored, so yesterday's totals
                    // never replace today's display.
                    Calendar ca = Calendar.getInstance();
                    ca.set(Calendar.HOUR_OF_DAY, 0);
                    ca.set(Calendar.MINUTE, 0);
                    ca.set(Calendar.SECOND, 0);
                    ca.set(Calendar.MILLISECOND, 0);
                    long timeInMillis = ca.getTimeInMillis();
                    if (timeInMillis > devSport.getStartSecs()) {
                        return;
                    }
                    Log.i("WalkSteps", "WalkSteps=" + devSport.getWalkSteps());
                    String walkSteps = devSport.getWalkSteps() + "";
                    bindingView.tvDevSteps.setText(walkSteps);
                    // Progress is steps divided by the saved goal, with no clamping here. Example:
                    // 5000 steps against a 10000 goal gives 0.5, and 12000 steps gives 1.2.
                    progressBar.setCurrentDegree(devSport.getWalkSteps() * 1f / SharedPreferenceUtils.getInstance().getGoalStep());
                    bindingView.tvBurned.setText(new SpannableStringHelper.Builder().content(TimeUtil.tranK2(devSport.getCalories())).unit(getResources().getString(R.string.Comment_CalorieBig)).unitRelateSize(0.4f).create());
                    bindingView.tvDistance.setText(new SpannableStringHelper.Builder().content(TimeUtil.tranStr(UnitUtil.getDistance(devSport.getDistance()))).unit(UnitUtil.getDistanceUnit()).unitRelateSize(0.4f).create());
                    // getDuration is passed to showTime, which reads it as seconds.
                    showTime(devSport.getDuration(), bindingView.tvActivityTime, bindingView.tvActivityTimeMin);
                    queryStepsAndInsert(devSport.getWalkSteps());
                }
            }
        });
    }

    /**
     * Shorthand that uses a unit size of 0.4 relative to the number.
     */
    private void showTime(int movementTime, TextView movement_time_hour, TextView movement_time_minute) {
        showTime(movementTime, movement_time_hour, movement_time_minute, 0.4f);
    }

    /**
     * Formats a count of seconds as minutes, or as hours plus minutes. 0 shows "0" minutes. Any
     * value up to 60, including negatives, shows "1" minute, so a short activity never reads as
     * zero. Values below 3600 show whole minutes rounded down, for example 125 gives 2. From 3600
     * up the hour view is shown too: 3725 s gives 62 minutes, which is 1 hour and 2 minutes.
     */
    private void showTime(int movementTime, TextView movement_time_hour, TextView movement_time_minute, float textSize) {
        if (movementTime == 0) {
            movement_time_hour.setVisibility(View.GONE);
            movement_time_minute.setText(new SpannableStringHelper.Builder().content("0").unit(getResources().getString(R.string.Comment_Min)).unitRelateSize(textSize).create());
        } else if (movementTime <= 60) {
            movement_time_hour.setVisibility(View.GONE);
            movement_time_minute.setText(new SpannableStringHelper.Builder().content("1").unit(getResources().getString(R.string.Comment_Min)).unitRelateSize(textSize).create());
        } else if (movementTime < 60 * 60) {
            movement_time_hour.setVisibility(View.GONE);
            int time = movementTime / 60;
            movement_time_minute.setText(new SpannableStringHelper.Builder().content(time + "").unit(getResources().getString(R.string.Comment_Min)).unitRelateSize(textSize).create());
        } else {
            movement_time_hour.setVisibility(View.VISIBLE);
            int time = movementTime / 60;
            int hour = time / 60;
            int minute = time % 60;
            movement_time_hour.setText(new SpannableStringHelper.Builder().content(hour + "").unit(getResources().getString(R.string.Comment_Hour)).unitRelateSize(textSize).create());
            movement_time_minute.setText(new SpannableStringHelper.Builder().content(minute + "").unit(getResources().getString(R.string.Comment_Min)).unitRelateSize(textSize).create());
        }
    }

    /**
     * Reading times are stored in seconds and multiplied by 1000 before formatting. A null reading
     * resets only the value, and the time label keeps its old text.
     */
    private void observeBloodPressureLiveData() {
        viewModel.devBloodPressureLiveData.observe(getViewLifecycleOwner(), new Observer<BloodPressure>() {
            @Override
            public void onChanged(BloodPressure bloodPressure) {
                if (bloodPressure == null) {
                    bindingView.tvHomeMmhg.setText(new SpannableStringHelper.Builder().content(EMPTY_TEXT).unit("mmHg").unitRelateSize(0.4f).create());
                } else {
                    bindingView.tvMmhgTime.setText(TimeUtil.areaDateTimeFormat(bloodPressure.getTime() * 1000L));
                    bindingView.tvHomeMmhg.setText(new SpannableStringHelper.Builder().content(bloodPressure.getSystolicPressure() + "/" + bloodPressure.getDiastolicPressure()).unit("mmHg").unitRelateSize(0.4f).create());
                }
            }
        });
    }

    /**
     * Shows the oxygen value as a whole percentage. The time is handled as in the blood-pressure
     * card.
     */
    private void observeBloodOxygenLiveData() {
        viewModel.devBloodOxygenLiveData.observe(getViewLifecycleOwner(), new Observer<BloodOxygen>() {
            @Override
            public void onChanged(BloodOxygen bloodOxygen) {
                if (bloodOxygen == null) {
                    bindingView.tvHomeBloodOxygen.setText(new SpannableStringHelper.Builder().content(EMPTY_TEXT).unit("%").unitRelateSize(0.3f).create());
                } else {
                    bindingView.tvBloodOxygenTime.setText(TimeUtil.areaDateTimeFormat(bloodOxygen.getTime() * 1000L));
                    bindingView.tvHomeBloodOxygen.setText(new SpannableStringHelper.Builder().content(bloodOxygen.getOvalue() + "").unit("%").unitRelateSize(0.3f).create());
                }
            }
        });
    }

    /**
     * Blood sugar is stored as hundredths: 563 becomes 5.63. The pattern "#.##" drops trailing
     * zeros, so 560 shows "5.6" and 500 shows "5". Locale.CHINA gives a dot as the decimal
     * separator.
     */
    private void observeBloodSugarLiveData() {
        viewModel.devBloodSugarLiveData.observe(getViewLifecycleOwner(), new Observer<BloodSugar>() {
            @Override
            public void onChanged(BloodSugar bloodSugar) {
                if (bloodSugar == null) {
                    bindingView.tvHomeBloodSugar.setText(new SpannableStringHelper.Builder().content(EMPTY_TEXT).unit("mmol/L").unitRelateSize(0.3f).create());
                } else {
                    bindingView.tvBloodSugarTime.setText(TimeUtil.areaDateTimeFormat(bloodSugar.getTime() * 1000L));
                    DecimalFormat df = (DecimalFormat) DecimalFormat.getInstance(Locale.CHINA);
                    df.applyPattern("#.##");
                    String temp = df.format(bloodSugar.getOvalue() / 100f);
                    bindingView.tvHomeBloodSugar.setText(new SpannableStringHelper.Builder().content(temp).unit("mmol/L").unitRelateSize(0.3f).create());
                }
            }
        });
    }

    /**
     * The stored temperature is a string parsed to double, so non-numeric text makes
     * Double.parseDouble throw NumberFormatException. The value goes through UnitUtil.getTempratra
     * so that it matches the unit label from getTempratraUnit.
     */
    private void observeTemperatureLiveData() {
        viewModel.devTemperatureLiveData.observe(getViewLifecycleOwner(), new Observer<Temperature>() {
            @Override
            public void onChanged(Temperature temperature) {
                if (temperature == null) {
                    bindingView.tvHomeTemperature.setText(new SpannableStringHelper.Builder().content(EMPTY_TEXT).unit(UnitUtil.getTempratraUnit()).unitRelateSize(0.3f).create());
                } else {
                    bindingView.tvTemperatureTime.setText(TimeUtil.areaDateTimeFormat(temperature.getTime() * 1000L));
                    double temp = UnitUtil.getTempratra(Double.parseDouble(temperature.getTem()));
                    DecimalFormat df = (DecimalFormat) DecimalFormat.getInstance(Locale.CHINA);
                    // One decimal place with DecimalFormat's default half-even rounding: 36.56
                    // shows "36.6", and 37.0 shows "37".
                    df.applyPattern("##.#");
                    String formatTemp = df.format(temp);
                    bindingView.tvHomeTemperature.setText(new SpannableStringHelper.Builder().content(formatTemp + "").unit(UnitUtil.getTempratraUnit()).unitRelateSize(0.3f).create());
                }
            }
        });
    }


    /**
     * Total sleep is deep plus light time in minutes, multiplied by 60 because showTime expects
     * seconds. Example: 300 + 120 = 420 minutes, which is 25200 s and shows 7 hours 0 minutes.
     */
    private void observeSleepDataLiveData() {
        viewModel.sleepDataLivedata.observe(getViewLifecycleOwner(), new Observer<SleepData>() {
            @Override
            public void onChanged(SleepData sleepData) {
                Log.d("HomeLog", "observeSleepDataLiveData = " + sleepData);
                if (sleepData == null) {
                    showTime(0, bindingView.tvHomeSleep, bindingView.tvHomeSleepMin, 0.3f);
                } else {
                    // End time is in seconds. This card uses a fixed month/day pattern instead of
                    // areaDateTimeFormat.
                    bindingView.tvSleepTime.setText(TimeUtil.long2String(sleepData.getEndTime() * 1000L, "MM/dd HH:mm"));
                    showTime((sleepData.getDeepTime() + sleepData.getLightTime()) * 60, bindingView.tvHomeSleep, bindingView.tvHomeSleepMin, 0.3f);
                }
            }
        });
    }

    private void observeHeartDataLiveData() {
        viewModel.heartDataLivedata.observe(getViewLifecycleOwner(), new Observer<HeartData>() {
            @Override
            public void onChanged(HeartData heartData) {
                Log.d("HomeLog", "observeHeartDataLiveData = " + heartData);
                // A heart rate of 0 or less counts as no reading and shows the dash placeholder.
                // The progress bar and time label are left unchanged.
                if (heartData == null || heartData.getHeartNumber() <= 0) {
                    bindingView.tvHeartRate.setText(new SpannableStringHelper.Builder().content(EMPTY_TEXT).unit("bpm")
                            .unitRelateSize(0.3f).create());
                } else {
                    Lg.e("qob", "showHeartChart " + heartData);
                    // The start time is formatted as-is, without the ×1000 that the second-based
                    // readings use, so it is treated as milliseconds.
                    bindingView.tvHeartRateTime.setText(TimeUtil.areaDateTimeFormat(heartData.getStartTime()));
                    bindingView.heartRateProgress.setProgress(heartData.getHeartNumber());
                    bindingView.tvHeartRate.setText(new SpannableStringHelper.Builder().content(heartData.getHeartNumber() + "").unit(getResources().getString(R.string.Comment_Bpm)).unitRelateSize(0.3f).create());
                }
                Log.d("HomeLog", "observeHeartDataLiveData end=" + heartData);
            }
        });
    }

    private void observeStressLiveData() {
        viewModel.devStressLiveData.observe(getViewLifecycleOwner(), new Observer<Stress>() {
            @Override
            public void onChanged(Stress stress) {
                if (stress == null) {
                    // With no reading, a dash is shown with no unit span. A real value is set as
                    // plain text.
                    bindingView.tvHomeStress.setText(new SpannableStringHelper.Builder().content(EMPTY_TEXT).unitRelateSize(0.3f).create());
                } else {
                    bindingView.tvHomeStressTime.setText(TimeUtil.areaDateTimeFormat(stress.getTime() * 1000L));
                    bindingView.tvHomeStress.setText(stress.getStress() + "");
                }
            }
        });
    }

    private void observeUricAcidLiveData() {
        viewModel.devUricAcidLiveData.observe(getViewLifecycleOwner(), new Observer<UricAcid>() {
            @Override
            public void onChanged(UricAcid uricAcid) {
                if (uricAcid == null) {
                    bindingView.tvHomeUricAcid.setText(new SpannableStringHelper.Builder().content(EMPTY_TEXT).unit("μmol/L").unitRelateSize(0.3f).create());
                } else {
                    bindingView.tvHomeUricAcidTime.setText(TimeUtil.areaDateTimeFormat(uricAcid.getTime() * 1000L));
                    bindingView.tvHomeUricAcid.setText(new SpannableStringHelper.Builder().content(uricAcid.getValue() + "").unit("μmol/L").unitRelateSize(0.3f).create());
                }
            }
        });
    }

    private void observeBloodFatLiveData() {
        viewModel.devBloodFatLiveData.observe(getViewLifecycleOwner(), new Observer<BloodFat>() {
            @Override
            public void onChanged(BloodFat bloodFat) {
                if (bloodFat == null) {
                    bindingView.tvHomeBloodFat.setText(new SpannableStringHelper.Builder().content(EMPTY_TEXT).unit("mmol/L").unitRelateSize(0.3f).create());
                } else {
                    bindingView.tvHomeBloodFatTime.setText(TimeUtil.areaDateTimeFormat(bloodFat.getTime() * 1000L));
                    DecimalFormat df = (DecimalFormat) DecimalFormat.getInstance(Locale.CHINA);
                    df.applyPattern("#.##");
                    String temp = df.format(bloodFat.getTc() / 100.0);
                    bindingView.tvHomeBloodFat.setText(new SpannableStringHelper.Builder().content(temp).unit("mmol/L").unitRelateSize(0.3f).create());
                }
            }
        });
    }

    /**
     * A null weight changes nothing, so the card keeps whatever it showed before. The date string
     * is displayed unformatted.
     */
    private void observeWeightLiveData() {
        viewModel.devWeightLiveData.observe(getViewLifecycleOwner(), new Observer<Weight>() {
            @Override
            public void onChanged(Weight weight) {
                if (weight != null) {
                    bindingView.tvHomeWeightTime.setText(weight.getDate());
                    bindingView.tvHomeWeight.setText(new SpannableStringHelper.Builder().content(weight.getWeight() + "").unit("kg").unitRelateSize(0.3f).create());
                }
            }
        });
    }

    @Override
    public void initImmersionBar() {
        // On versions older than Android M, one particular device brand with an on-screen
        // navigation bar gets fullScreen mode. All other devices only pad the app bar under the
        // status bar.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && Build.BRAND.equals("Huawei") && ImmersionBar.hasNavigationBar(getActivity())) {
            ImmersionBar.with(this).titleBar(bindingView.appBar).fullScreen(true).init();
        } else {
            ImmersionBar.with(this).titleBar(bindingView.appBar).init();
        }
    }

    @Override
    public int setContent() {
        return R.layout.v2_fragment_home;
    }

    /**
     * One handler serves every card. V2SystemUtils.isDoubleClick drops rapid repeat taps so that a
     * screen is not opened twice.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        if (V2SystemUtils.isDoubleClick()) {
            return;
        }
        long time = 0;
        // The last-workout card is handled before the switch. It opens the GPS record screen at
        // the last workout's start time, or at the current time when there is no workout or its
        // start time is 0.
        if (v.getId() == R.id.rl_last_work) {
            // 最近运动
            if (viewModel.devMixSportLiveData.getValue() != null) {
                time = viewModel.devMixSportLiveData.getValue().getStartTime();
            }
            if (time == 0) {
                time = System.currentTimeMillis();
            }
            Log.d("HomeLog", "time=" + time);
            V2GpsSportRecordActivity.start(getContext(), time);
            return;
        }
        switch (v.getId()) {
            case R.id.app_bar:
                intent = new Intent(getActivity(), HistoryDataActivity.class);
                intent.putExtra("dataType", 0);
                startActivity(intent);
                break;
            case R.id.tv_more_game:
                startActivity(new Intent(getContext(), GameActivity.class));
                break;
            case R.id.linear_weather:
                // With no cached forecast, a tap asks the activity's weatherHelper to request
                // weather by location instead of opening an empty detail screen.
                if (yWeather == null) {
                    V2MainActivity activity = (V2MainActivity) getActivity();
                    if (activity != null && activity.weatherHelper != null) {
                        activity.weatherHelper.requestWeatherLocation();
                    }
                    return;
                }
                intent = new Intent(getContext(), V2WeatherActivity.class);
                intent.putExtra("weather", yWeather);
                startActivity(intent);
                break;
            case R.id.rl_sleep:
                intent = new Intent(getActivity(), HistoryDataActivity.class);
                intent.putExtra("dataType", 2);
                startActivity(intent);
                break;
            case R.id.rl_heart:
                intent = new Intent(getActivity(), HistoryDataActivity.class);
                intent.putExtra("dataType", 6);
                startActivity(intent);
                break;
            case R.id.rl_blood_pressure:
                startActivity(new Intent(getContext(), V2BloodPressureActivity.class));
                break;
            case R.id.rl_blood_oxygen:
                startActivity(new Intent(getContext(), V2BloodOxygenActivity.class));
                break;
            case R.id.rl_blood_sugar:
                startActivity(new Intent(getContext(), V2BloodSugarActivity.class));
                break;
            case R.id.rl_ecg:
                startActivity(new Intent(getContext(), V2ECGActivity.class));
                Log.d("HomeLog", "rl_ecg");
                break;
            // Both status views share this case. The enable prompt is offered only when the last
            // status says the Bluetooth switch is off.
            case R.id.tv_bluetooth_status:
            case R.id.rl_bluetooth_status:
                if (!v2MainVM.mHeadShowLiveData.getValue().isBleSwitchOpen){
                    openBle();
                }
                break;
            case R.id.rl_temperature:
                startActivity(new Intent(getContext(), V2TemperatureActivity.class));
                break;
            case R.id.rl_stress:
                startActivity(new Intent(getContext(), StressActivity.class));
                break;
            case R.id.rl_uric_acid:
                startActivity(new Intent(getContext(), UricAcidActivity.class));
                break;
            case R.id.rl_blood_fat:
                startActivity(new Intent(getContext(), BloodFatActivity.class));
                break;
            case R.id.rl_weight:
                startActivity(new Intent(getContext(), WeightActivity.class));
                break;
        }

    }

    /**
     * Shows the system prompt to turn Bluetooth on, only when the view model reports the adapter
     * as off. The result comes back with REQUEST_ENABLE_BT.
     */
    public void openBle() {
        if (!v2MainVM.isBlueToothOpen()) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
        }
    }

    private ArgbEvaluator argbEvaluator = new ArgbEvaluator();
    /**
     * Collapse progress from 0 to 1, shared between scroll frames. It stops at the last value
     * reached before the offset passes half the root height.
     */
    float vericalRate = 0;
    float eva;
    private Integer evaluatorColor;
    /**
     * Last forecast received, used by onResume, by onClick and by the null check in the weather
     * observer.
     */
    private YWeather yWeather;
    V2MainVM v2MainVM;

    /**
     * Makes the weather views visible and, when the forecast has any days, shows the first day's
     * min~max range and the icon resource supplied with the update. An empty day list leaves the
     * previous text and icon in place.
     */
    public void weatherInfoCallBack(WeatherHelper.ShowWeather weatherItem) {
        bindingView.ivWeather.setVisibility(View.VISIBLE);
        bindingView.tvWeather.setVisibility(View.VISIBLE);
        List<YWeather.DayListBean> dayList = weatherItem.yWeather.getDayList();
        if (dayList.size() > 0) {
            YWeather.DayListBean dayListBean = dayList.get(0);
            String minTemp = UnitUtil.getTempratra(dayListBean.getMin());
            String maxTemp = UnitUtil.getTempratra(dayListBean.getMax());
            String unit = UnitUtil.getTempratraUnit();
            bindingView.tvWeather.setText(getWeather(minTemp, unit) + "~" + getWeather(maxTemp, unit));
            bindingView.ivWeather.setImageResource(weatherItem.imgRes);
        }
    }

    /**
     * Styles only the unit after the number: a 0.7 relative size and the weather colour. Example:
     * temp "25" sets len to 2, so the span covers indices 2 up to the end of result.
     */
    private SpannableString getWeather(String temp, String unit) {
        int len = temp.length();
        String result = temp + unit;
        SpannableString spannableString = new SpannableString(result);
        spannableString.setSpan(new ForegroundColorSpan(App.getInstance().getResources().getColor(R.color.weather_color)), len, result.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new RelativeSizeSpan(0.7f), len, result.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }


    private void queryStepsAndInsert(int walkSteps) {
        Calendar ca = Calendar.getInstance();
        ca.set(Calendar.HOUR_OF_DAY, 0);
        ca.set(Calendar.MINUTE, 0);
        ca.set(Calendar.SECOND, 0);
        ca.set(Calendar.MILLISECOND, 0);
    }

    /**
     * load game
     */
    private void loadGame() {
        String language = Locale.getDefault().getLanguage();
        if (language.equals("zh")) {
            bindingView.ivBannerGame.setImageResource(R.mipmap.iv_banner_game_zh);
        } else {
            bindingView.ivBannerGame.setImageResource(R.mipmap.iv_banner_game_en);
        }
        // The game client is set up with its app key and display name, then given the same
        // language code used to pick the banner.
        SMGameClient.init(getContext(), "YOUR_SM_GAME_APP_KEY", "Demo Fitness");
        SMGameClient.getInstance().setLanguage(language);
    }
}
