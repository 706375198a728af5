/*
 * Runs the home dashboard. When the activity is created, it caches the step ring views and adds an
 * app bar offset listener that flips and fades the top section and blends the background color. It
 * also registers click handlers and observes LiveData from two view models. The fragment's own
 * HomeVM feeds the step, sleep, heart, blood pressure, oxygen, sugar, temperature and last workout
 * cards. The activity-scoped V2MainVM supplies weather, Bluetooth status, the photo trigger and
 * which cards to show. Most observers render a placeholder such as "0" or "--" on null. onResume
 * asks both view models to reload, and onClick opens detail screens or handles Bluetooth actions.
 */
package cn.dradanor.view.fragment;

import android.animation.ArgbEvaluator;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import ce.com.cenewbluesdk.uitl.Lg;

import cn.ralravik.App;
import cn.ralravik.HomeHistory.HistoryDataActivity;
import cn.ralravik.activity.device.CameraActivity;
import cn.ralravik.data.sql.entity.BloodOxygen;
import cn.ralravik.data.sql.entity.BloodPressure;
import cn.ralravik.data.sql.entity.BloodSugar;
import cn.ralravik.data.sql.entity.DevMixSport;
import cn.ralravik.data.sql.entity.DevSport;
import cn.ralravik.data.sql.entity.HeartData;
import cn.ralravik.data.sql.entity.SleepData;
import cn.ralravik.data.sql.entity.Temperature;
import cn.ralravik.ota.YDOtaActivity;
import cn.ralravik.util.L;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.ralravik.util.SpannableStringHelper;
import cn.ralravik.util.TimeUtil;
import cn.ralravik.util.UnitUtil;
import cn.ralravik.util.Utils;
import cn.ralravik.view.HomeStepProgressBar;
import cn.ralravik.view.HomeStepProgressBarBg;
import cn.dradanor.entity.BleConnectStatus;
import cn.dradanor.entity.InterfaceShowConfig;
import cn.dradanor.utils.V2SystemUtils;
import cn.dradanor.utils.weatherhelper.WeatherHelper;
import cn.dradanor.utils.weatherhelper.YWeather;
import cn.dradanor.view.activity.V2BloodOxygenActivity;
import cn.dradanor.view.activity.V2BloodPressureActivity;
import cn.dradanor.view.activity.V2BloodSugarActivity;
import cn.dradanor.view.activity.V2ECGActivity;
import cn.dradanor.view.activity.V2GpsSportRecordActivity;
import cn.dradanor.view.activity.V2MainActivity;
import cn.dradanor.view.activity.V2TemperatureActivity;
import cn.dradanor.view.activity.V2WeatherActivity;
import cn.dradanor.view.fragment.base.BaseFragment;
import cn.dradanor.vm.HomeVM;
import cn.dradanor.vm.V2MainVM;
import cn.dradanor.vm.V2ThreePartAccessVM;
import cn.dortafen.sport.databinding.V2FragmentHomeBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.daltatix.vfit.R;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.List;

/**
 * Fragment:首页
 */
public class V2HomeFragment extends BaseFragment<HomeVM, V2FragmentHomeBinding> implements View.OnClickListener {
    /**
     * Placeholder for the step count and for the calorie, distance and minute values when there is
     * no sport record for today.
     */
    private static final String ZERO_TEXT = "0";
    /**
     * Placeholder value for a measurement card that has no record. It is public, so it can be read
     * from outside this fragment.
     */
    public static final String EMPTY_TEXT = "--";
    /**
     * Request code passed with the system Bluetooth enable prompt in openBle.
     */
    private static final int REQUEST_ENABLE_BT = 10001;
    /*------------------自定义View----------------------*/
    HomeStepProgressBar stepProgress;
    /**
     * Both step ring views are read from the binding in onActivityCreated, before the scroll
     * listener or the step observer can use them.
     */
    HomeStepProgressBarBg stepProgressBg;
    /**
     * Runs from 0 when fully expanded to 1 at half the root view height. For example, with a
     * height of 800 and an offset of 200 it is 0.5.
     */
    float scrollFraction;
    /*-----------ViewModel数据----------*/
    V2MainVM mainVM;
    /**
     * Scoped to this fragment rather than the activity. It is only used when today's steps arrive,
     * in queryStepsAndInsert.
     */
    V2ThreePartAccessVM threePartAccessVM;
    /**
     * Last background color blended by argbEvaluator in the scroll listener.
     */
    private Integer evaluatorColor;
    /**
     * Absolute app bar offset in pixels. AppBarLayout reports zero or a negative value while
     * collapsing.
     */
    int scrollOffset;
    /**
     * Stays 0 until the posted runnable measures the root after layout. Until then, scrollOffset <
     * 0 is never true, so the listener takes the fully collapsed branch.
     */
    int rootViewHeight;
    /**
     * Runs from 1 at the top down to 0 once the offset reaches the step ring height, and is
     * clamped so it never goes below 0.
     */
    float colorFraction;
    /**
     * Extra downward shift for the step count, 20dp converted to pixels, scaled by scrollFraction
     * during the first half of the scroll.
     */
    int translationPx;
    //天气信息
    private YWeather yWeather;

    /**
     * Reused on every offset change to interpolate between the two home background colors.
     */
    @SuppressLint("RestrictedApi")
    private ArgbEvaluator argbEvaluator = new ArgbEvaluator();

    /**
     * Supplies the layout resource whose generated binding is V2FragmentHomeBinding.
     */
    @Override
    public int setContent() {
        return R.layout.v2_fragment_home;
    }

    /**
     * Stops the ring background animation when the fragment is hidden. Nothing here restarts it
     * when the fragment is shown again, since startAnimation is only called in onActivityCreated.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        L.d("onHiddenChanged=" + hidden);
        if (hidden) {
            // Only the background ring animation is cancelled. The step observers keep running
            // while the fragment is hidden.
            mDataBinding.stepProgressBarBg.cancleAnimation();
        }
    }


    /**
     * Wires the whole screen. The view models must be assigned before the observe calls at the
     * end, because those observers dereference mainVM and threePartAccessVM.
     */
    @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        threePartAccessVM = ViewModelProviders.of(this).get(V2ThreePartAccessVM.class);
        stepProgress = mDataBinding.stepProgressBar;
        stepProgressBg = mDataBinding.stepProgressBarBg;
        // Before the first layout pass the view's height is 0, so the measurement is deferred to a
        // runnable that runs after layout.
        mDataBinding.flRootview.post(new Runnable() {
            @Override
            public void run() {
                rootViewHeight = mDataBinding.flRootview.getHeight();
            }
        });
        //translation偏移量
        translationPx = Utils.dip2px(20);
        // Each offset change recomputes the step ring transforms from scrollOffset, then
        // recomputes the background color from the step ring height.
        mDataBinding.appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                try {
                    scrollOffset = Math.abs(verticalOffset);
                    // 滚动未过半时，进度条随滚动翻转淡出
                    if (scrollOffset < rootViewHeight / 2) {
                        // Worked example: root height 1000 and offset 250 give a fraction of 0.5.
                        // That means a 45° flip, alpha 0.5 and a 125px shift, since scrollOffset /
                        // 2 is integer division. The step count moves 125px plus half of
                        // translationPx.
                        scrollFraction = scrollOffset * 2f / rootViewHeight;
                        stepProgressBg.setRotationX(scrollFraction * 90f);
                        stepProgressBg.setTranslationY(scrollOffset / 2);
                        stepProgressBg.setAlpha(1 - scrollFraction);
                        stepProgress.setRotationX(scrollFraction * 90f);
                        stepProgress.setTranslationY(scrollOffset / 2);
                        stepProgress.setAlpha(1 - scrollFraction);
                        mDataBinding.rlTopDetailInfo.setAlpha(1 - scrollFraction);
                        // The step count slides at half speed plus a growing extra shift. When the
                        // fraction reaches 1, this equals the collapsed branch's value, so there
                        // is no jump at the boundary.
                        mDataBinding.tvDevSteps.setTranslationY(scrollOffset / 2 + translationPx * scrollFraction);
                        mDataBinding.tvDevStepsTitle.setTranslationY(scrollOffset / 2);
                        mDataBinding.tvDevStepsTitle.setAlpha(1 - scrollFraction);
                        //天气显示
                        mDataBinding.ivWeather.setTranslationY(scrollOffset);
                        mDataBinding.tvWeather.setTranslationY(scrollOffset);
                    } else {
                        // Past the halfway point, the ring and detail row are pinned at near-zero
                        // alpha and the step count is given its full extra shift.
                        stepProgress.setAlpha(0.01f);
                        stepProgressBg.setAlpha(0.01f);
                        mDataBinding.rlTopDetailInfo.setAlpha(0.01f);
                        mDataBinding.tvDevSteps.setTranslationY(scrollOffset / 2 + translationPx);
                        mDataBinding.ivWeather.setTranslationY(scrollOffset);
                        mDataBinding.tvWeather.setTranslationY(scrollOffset);
                    }
                    //重新计算渐变时的进度
                    colorFraction = 1 - scrollOffset * 1.0f / stepProgress.getHeight();
                    colorFraction = colorFraction < 0 ? 0 : colorFraction;
                    evaluatorColor = (Integer) argbEvaluator.evaluate(colorFraction,
                            getResources().getColor(R.color.homebg), getResources().getColor(R.color.homebg1));
                    mDataBinding.rootView.setBackgroundColor(evaluatorColor);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        //天气信息
        mDataBinding.linearWeather.setOnClickListener(this);
        mDataBinding.rlLastWork.setOnClickListener(this);
        mDataBinding.appBar.setOnClickListener(this);
        mDataBinding.rlHeart.setOnClickListener(this);
        mDataBinding.rlSleep.setOnClickListener(this);
        mDataBinding.rlBloodPressure.setOnClickListener(this);
        mDataBinding.rlBloodOxygen.setOnClickListener(this::onClick);
        mDataBinding.rlEcg.setOnClickListener(this::onClick);
        mDataBinding.rlTemperature.setOnClickListener(this::onClick);
        mDataBinding.tvBluetoothStatus.setOnClickListener(this);
        mDataBinding.rlBloodSugar.setOnClickListener(this);
        // 从MainActivity获取天气数据
        mainVM = ViewModelProviders.of(getActivity()).get(V2MainVM.class);
        mainVM.weatherMutableLiveData.observe(getViewLifecycleOwner(), new Observer<WeatherHelper.ShowWeather>() {
            @Override
            public void onChanged(@Nullable WeatherHelper.ShowWeather weather) {
                Log.d(getClass().getSimpleName(), String.valueOf(weather == null));
                // With no new weather and nothing cached, a default icon is shown and the text
                // view is left as it is.
                if (weather == null && yWeather == null) {
                    mDataBinding.ivWeather.setImageResource(R.mipmap.weather100);
                    mDataBinding.ivWeather.setVisibility(View.VISIBLE);
                    return;
                }
                // 没有新天气时保留已显示的天气
                if (weather == null) {
                    return;
                }
                // The raw weather is cached so onClick can decide between requesting a location
                // and opening the weather screen.
                yWeather = weather.yWeather;
                weatherInfoCallBack(weather);
            }
        });
        // Started once per view creation. onHiddenChanged can cancel it.
        mDataBinding.stepProgressBarBg.startAnimation();
        //手环活动内容
        observeDevSportLiveData();
        //睡眠数据
        observeSleepDataLiveData();
        //血压卡片
        observeBloodPressureLiveData();
        //血氧卡片
        observeBloodOxygenLiveData();
        //血糖卡片
        observeBloodSugarLiveData();
        //体温卡片
        observeTemperatureLiveData();
        //心率卡片
        observeHeartDataLiveData();
        //最后一次运动
        observeMixSportLiveData();
        //蓝牙状态
        observeConnectStatus();
        //拍照
        observeTakePhotoAction();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dark status bar font is applied on both start and resume, so it is reasserted
        // whenever the fragment returns to the foreground.
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    @Override
    public void onResume() {
        super.onResume();
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        // Reloads the home data. The observers registered in onActivityCreated receive the
        // results.
        viewModel.initData();
        mainVM.onResumeConnectStatus();
        // Re-registers the card visibility observer on each resume. initItems removes the previous
        // one first.
        initItems();
        // Asks the activity's weather helper for a fresh location on each resume. Nothing is
        // requested if the activity or the helper is null.
        V2MainActivity activity = (V2MainActivity) getActivity();
        if (activity != null && activity.weatherHelper != null) {
            //重新请求定位
            activity.weatherHelper.requestOnceLocation();
        }
    }

    /**
     * Registers the visibility observer with the fragment itself as owner. The owner outlives the
     * view, so removeObservers(this) runs first to keep repeated resumes from stacking observers.
     */
    private void initItems() {
        if (mainVM != null) {
            mainVM.mInterfaceShowConfigMutableLiveData.removeObservers(this);
            mainVM.mInterfaceShowConfigMutableLiveData.observe(this, new Observer<InterfaceShowConfig>() {
                @Override
                public void onChanged(@Nullable InterfaceShowConfig interfaceShowConfig) {
                    // Only the ECG, blood sugar, oxygen, pressure and temperature cards are
                    // toggled by the config. The heart, sleep and last workout cards stay as laid
                    // out.
                    mDataBinding.rlEcg.setVisibility(V2SystemUtils.getVisibleByBool(interfaceShowConfig.getHome().isEcg()));
                    mDataBinding.rlBloodSugar.setVisibility(V2SystemUtils.getVisibleByBool(interfaceShowConfig.getHome().isBloodSugar()));
                    mDataBinding.rlBloodOxygen.setVisibility(V2SystemUtils.getVisibleByBool(interfaceShowConfig.getHome().isBloodOxygen()));
                    mDataBinding.rlBloodPressure.setVisibility(V2SystemUtils.getVisibleByBool(interfaceShowConfig.getHome().isBloodPressure()));
                    mDataBinding.rlTemperature.setVisibility(V2SystemUtils.getVisibleByBool(interfaceShowConfig.getHome().isTemperature()));
                }
            });
        }
    }

    /**
     * Opens the camera when the shared photo flag turns true. The flag is reset first, so a
     * re-delivered last value, for example when a new view observes, does not open the camera
     * again.
     */
    private void observeTakePhotoAction() {
        mainVM.takePhotoAction.observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isPhoto) {
                V2MainActivity activity = (V2MainActivity) getActivity();
                if (activity != null && isPhoto != null && isPhoto) {
                    mainVM.takePhotoAction.setValue(false);
                    // The camera screen starts only when the activity's permission check returns
                    // true. The flag has already been cleared either way.
                    if (activity.requesttakePhotoPermission()) {
                        Context context = getContext();
                        Intent intent = new Intent(context, CameraActivity.class);
                        // The context's startActivity is used with NEW_TASK and SINGLE_TOP, so
                        // repeated triggers reuse an existing camera screen at the top.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        context.startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * Updates the Bluetooth banner from each status. The banner is shown by default and hidden
     * only when Bluetooth is on and a device is bound.
     */
    private void observeConnectStatus() {
        mainVM.mHeadShowLiveData.observe(getViewLifecycleOwner(), new Observer<BleConnectStatus>() {
            @Override
            public void onChanged(@Nullable BleConnectStatus bleConnectStatus) {
                mDataBinding.rlBluetoothStatus.setVisibility(View.VISIBLE);
                //蓝牙开着
                if (bleConnectStatus.isBleSwitchOpen) {
                    //是否有设备
                    if (bleConnectStatus.hasDevice) {
                        mDataBinding.rlBluetoothStatus.setVisibility(View.GONE);
                        // The update-dot observer is removed and re-added on each such status.
                        // This keeps a single observer, and it captures the newest status for the
                        // battery value.
                        mainVM.showEquipUpdateTabbarDot.removeObservers(getViewLifecycleOwner());
                        mainVM.showEquipUpdateTabbarDot.observe(getViewLifecycleOwner(), new Observer<Boolean>() {
                            @Override
                            public void onChanged(@Nullable Boolean aBoolean) {
                                // Opens the update screen only if the dot is set, the one-shot
                                // readiness flag is true, and the fragment is visible. The flag is
                                // cleared before launching, so each readiness triggers one launch.
                                if (aBoolean != null && aBoolean && mainVM.isReadyGoYDDevSetting && !isHidden()) {
                                    mainVM.isReadyGoYDDevSetting = false;
                                    Intent intent = new Intent(getContext(), YDOtaActivity.class);
                                    intent.putExtra("battery", getBattery(bleConnectStatus.battNum));
                                    startActivity(intent);
                                }
                            }
                        });
                    } else {
                        //无设备就显示  连接状态
                        mDataBinding.tvBluetoothStatus.setText(R.string.home_connect_status_disconnect);
                    }
                } else {
                    //蓝牙没打开时
                    mDataBinding.tvBluetoothStatus.setText(R.string.home_connect_status_open_ble);
                }
            }
        });
    }

    /**
     * Rounds up to the next multiple of ten and keeps exact multiples. For example, 43 becomes 50,
     * 40 stays 40 and 0 stays 0.
     */
    private int getBattery(int battery) {
        if (battery % 10 == 0) {
            return battery;
        }
        return (battery / 10 + 1) * 10;
    }

    //记录最后一次的运动
    private void observeMixSportLiveData() {
        //最后一次运动记录
        ((HomeVM) viewModel).devMixSportLiveData.observe(getViewLifecycleOwner(), new Observer<DevMixSport>() {
            @Override
            public void onChanged(@Nullable DevMixSport mixSport) {
                // A null record leaves the last workout card unchanged.
                if (mixSport != null) {
                    // A start time of 0 or less clears the date text instead of formatting the
                    // epoch.
                    if (mixSport.getStartTime() > 0) {
                        mDataBinding.tvLastWorkoutShowLastTime.setText(TimeUtil.areaDateTimeFormat(mixSport.getStartTime()));
                    } else {
                        mDataBinding.tvLastWorkoutShowLastTime.setText("");
                    }
                    //最后一次运动相关
                    mDataBinding.tvLastworkoutDistanse.setText(new SpannableStringHelper.Builder()
                            .content(TimeUtil.tranStr((UnitUtil.getDistance(mixSport.getDistance()))))
                            .unit(UnitUtil.getDistanceUnit())
                            .unitRelateSize(0.3f)
                            .create());
                    // Calories use a 0.4 unit size, while the workout distance above uses 0.3.
                    mDataBinding.tvLastworkoutBurned.setText(new SpannableStringHelper.Builder()
                            .content(TimeUtil.tranK2(mixSport.getCalorie()))
                            .unit(getResources().getString(R.string.Comment_CalorieBig))
                            .unitRelateSize(0.4f)
                            .create());
                    // Speed times 3.6 converts metres per second to km/h before km_h2Avgpace
                    // converts it to pace. Speeds at or below 0.001 show a zero pace instead.
                    if (mixSport.getSpeed() > 0.001) {
                        mDataBinding.tvLastworkoutPace.setText(UnitUtil.km_h2Avgpace((float) (mixSport.getSpeed() * 3.6)));
                    } else {
                        mDataBinding.tvLastworkoutPace.setText("00\'00\'\'");
                    }
                    // Start and end are in milliseconds, so dividing by 1000 gives seconds. For
                    // example, a 1,800,000 ms gap is 1800 s, which shows as 30 min.
                    int seconds = (int) ((mixSport.getEndTime() - mixSport.getStartTime()) / 1000);
                    showTime(seconds, mDataBinding.tvLastworkoutTime, mDataBinding.tvLastworkoutTimeMinute);
                }
            }
        });
    }

    /**
     * Renders today's activity card and step ring. A non-null record for today also feeds
     * queryStepsAndInsert.
     */
    private void observeDevSportLiveData() {
        ((HomeVM) viewModel).devSportLivedata.observe(getViewLifecycleOwner(), new Observer<DevSport>() {
            @Override
            public void onChanged(@Nullable DevSport devSport) {
                Log.d("zhou", "observeDevSportLiveData = " + devSport);
                // With no record, every value resets to zero, the ring progress goes to 0, and the
                // ring background switches to its white status.
                if (devSport == null) {
                    mDataBinding.tvDevSteps.setText(ZERO_TEXT);
                    mDataBinding.stepProgressBarBg.showWhiteStatus(true);
                    mDataBinding.tvBurned.setText(new SpannableStringHelper.Builder()
                            .content(ZERO_TEXT)
                            .unit(getResources().getString(R.string.Comment_CalorieBig))
                            .unitRelateSize(0.4f)
                            .create());
                    mDataBinding.tvDistance.setText(new SpannableStringHelper.Builder()
                            .content(ZERO_TEXT)
                            .unit(UnitUtil.getDistanceUnit())
                            .unitRelateSize(0.4f)
                            .create());
                    showTime(0, mDataBinding.tvActivityTime, mDataBinding.tvActivityTimeMin);
                    stepProgress.setCurrentDegree(0);
                } else {
                    // Builds local midnight for today. Records that started before it are ignored,
                    // which leaves the current display unchanged.
                    Calendar calendarToday = Calendar.getInstance();
                    calendarToday.set(Calendar.HOUR_OF_DAY, 0);
                    calendarToday.set(Calendar.MINUTE, 0);
                    calendarToday.set(Calendar.SECOND, 0);
                    calendarToday.set(Calendar.MILLISECOND, 0);
                    if (calendarToday.getTimeInMillis() > devSport.getStartSecs()) { //保证数据是今天的
                        return;
                    }
                    Log.i("WalkSteps", "WalkSteps=" + devSport.getWalkSteps());
                    mDataBinding.tvDevSteps.setText(devSport.getWalkSteps() + "");
                    // Progress is steps divided by the stored goal. For example, 5000 of 10000
                    // gives 0.5.
                    stepProgress.setCurrentDegree((devSport.getWalkSteps() * 1.0f / SharedPreferenceUtils.getInstance().getGoalStep()));
                    //卡路里
                    mDataBinding.tvBurned.setText(new SpannableStringHelper.Builder()
                            .content(TimeUtil.tranK2(devSport.getCalories()))
                            .unit(getResources().getString(R.string.Comment_CalorieBig))
                            .unitRelateSize(0.4f)
                            .create());
                    //距离
                    mDataBinding.tvDistance.setText(new SpannableStringHelper.Builder()
                            .content(TimeUtil.tranStr((UnitUtil.getDistance(devSport.getDistance()))))
                            .unit(UnitUtil.getDistanceUnit())
                            .unitRelateSize(0.4f)
                            .create());
                    //时间
                    showTime(devSport.getDuration(), mDataBinding.tvActivityTime, mDataBinding.tvActivityTimeMin);
                    // Called only for records that passed the today check.
                    queryStepsAndInsert(devSport.getWalkSteps());
                }
            }
        });
    }

    // 获取今天的步数并且上传到 Google Fit
    private void queryStepsAndInsert(int stepToday) {
        Calendar calendarToday = Calendar.getInstance();
        calendarToday.set(Calendar.HOUR_OF_DAY, 0);
        calendarToday.set(Calendar.MINUTE, 0);
        calendarToday.set(Calendar.SECOND, 0);
        calendarToday.set(Calendar.MILLISECOND, 0);
        // 上传到Google 运动数据
        if (threePartAccessVM != null && SharedPreferenceUtils.getInstance().getGoogleFitStepSwitch()) {
            threePartAccessVM.readHistoryData(getActivity(), calendarToday.getTimeInMillis(), System.currentTimeMillis(), stepToday);
        }
    }

    /**
     * Minute values are rounded down, and any value from 1 to 60 seconds shows as 1 min, as do
     * negative values. For example, 150 shows as 2 min and 3725 shows as 1 h 2 min. The hour view
     * is hidden below 3600 seconds.
     */
    private void showTime(int seconds, TextView tvHour, TextView tvMin, float size) {
        if (seconds == 0) {
            tvHour.setVisibility(View.GONE);
            tvMin.setText(new SpannableStringHelper.Builder()
                    .content(ZERO_TEXT)
                    .unit(getResources().getString(R.string.Comment_Min))
                    .unitRelateSize(size)
                    .create());
        } else if (seconds <= 60) {
            tvHour.setVisibility(View.GONE);
            tvMin.setText(new SpannableStringHelper.Builder()
                    .content("1")
                    .unit(getResources().getString(R.string.Comment_Min))
                    .unitRelateSize(size)
                    .create());
        } else if (seconds < 3600) {
            tvHour.setVisibility(View.GONE);
            int min = seconds / 60;
            tvMin.setText(new SpannableStringHelper.Builder()
                    .content(min + "")
                    .unit(getResources().getString(R.string.Comment_Min))
                    .unitRelateSize(size)
                    .create());
        } else {
            tvHour.setVisibility(View.VISIBLE);
            int min = seconds / 60;
            int hour = min / 60;
            min = min % 60;
            tvHour.setText(new SpannableStringHelper.Builder()
                    .content(hour + "")
                    .unit(getResources().getString(R.string.Comment_Hour))
                    .unitRelateSize(size)
                    .create());
            tvMin.setText(new SpannableStringHelper.Builder()
                    .content(min + "")
                    .unit(getResources().getString(R.string.Comment_Min))
                    .unitRelateSize(size)
                    .create());
        }
    }

    /**
     * Uses the default unit size of 0.4 for cards that don't pass their own.
     */
    private void showTime(int seconds, TextView tvHour, TextView tvMin) {
        showTime(seconds, tvHour, tvMin, 0.4f);
    }

    //血压
    private void observeBloodPressureLiveData() {
        HomeVM homeVM = (HomeVM) this.viewModel;
        homeVM.devBloodPressureLiveData.observe(getViewLifecycleOwner(), new Observer<BloodPressure>() {
            @Override
            public void onChanged(@Nullable BloodPressure bloodPressure) {
                // With no record, only the value shows "--". The time text keeps whatever it last
                // showed.
                if (bloodPressure == null) {
                    mDataBinding.tvHomeMmhg.setText(new SpannableStringHelper.Builder()
                            .content(EMPTY_TEXT)
                            .unit("mmHg")
                            .unitRelateSize(0.4f)
                            .create());
                } else {
                    // Record times are in seconds and are multiplied by 1000 for the formatter.
                    // The long literal keeps the product in long arithmetic.
                    mDataBinding.tvMmhgTime.setText(TimeUtil.areaDateTimeFormat(bloodPressure.getTime() * 1000l));
                    mDataBinding.tvHomeMmhg.setText(new SpannableStringHelper.Builder()
                            .content(bloodPressure.getSystolicPressure() + "/" + bloodPressure.getDiastolicPressure())
                            .unit("mmHg")
                            .unitRelateSize(0.4f)
                            .create());
                }
            }
        });

    }

    private void observeBloodOxygenLiveData() {
        HomeVM homeVM = (HomeVM) this.viewModel;
        homeVM.devBloodOxygenLiveData.observe(getViewLifecycleOwner(), new Observer<BloodOxygen>() {
            @Override
            public void onChanged(@Nullable BloodOxygen bloodOxygen) {
                // Same pattern as blood pressure: "--" with a percent unit, and the time text is
                // left unchanged.
                if (bloodOxygen == null) {
                    mDataBinding.tvHomeBloodOxygen.setText(new SpannableStringHelper.Builder()
                            .content(EMPTY_TEXT)
                            .unit("%")
                            .unitRelateSize(0.3f)
                            .create());
                } else {
                    mDataBinding.tvBloodOxygenTime.setText(TimeUtil.areaDateTimeFormat(bloodOxygen.getTime() * 1000l));
                    mDataBinding.tvHomeBloodOxygen.setText(new SpannableStringHelper.Builder()
                            .content(bloodOxygen.getOvalue() + "")
                            .unit("%")
                            .unitRelateSize(0.3f)
                            .create());
                }
            }
        });

    }

    private void observeBloodSugarLiveData() {
        HomeVM homeVM = (HomeVM) this.viewModel;
        homeVM.devBloodSugarLiveData.observe(getViewLifecycleOwner(), new Observer<BloodSugar>() {
            @Override
            public void onChanged(@Nullable BloodSugar bloodSugar) {
                // Same null handling as the other measurement cards.
                if (bloodSugar == null) {
                    mDataBinding.tvHomeBloodSugar.setText(new SpannableStringHelper.Builder()
                            .content(EMPTY_TEXT)
                            .unit("mmol/L")
                            .unitRelateSize(0.3f)
                            .create());
                } else {
                    mDataBinding.tvBloodSugarTime.setText(TimeUtil.areaDateTimeFormat(bloodSugar.getTime() * 1000l));
                    // The stored value is divided by 100 and shown with two decimals. For example,
                    // 563 becomes "5.63".
                    DecimalFormat decimalFormat = new DecimalFormat("0.00");
                    String sugar = decimalFormat.format(bloodSugar.getOvalue() / 100f);
                    mDataBinding.tvHomeBloodSugar.setText(new SpannableStringHelper.Builder()
                            .content(sugar)
                            .unit("mmol/L")
                            .unitRelateSize(0.3f)
                            .create());
                }
            }
        });

    }

    private void observeTemperatureLiveData() {
        HomeVM homeVM = (HomeVM) this.viewModel;
        homeVM.devTemperatureLiveData.observe(getViewLifecycleOwner(), new Observer<Temperature>() {
            @Override
            public void onChanged(@Nullable Temperature temperature) {
                if (temperature == null) {
                    mDataBinding.tvHomeTemperature.setText(new SpannableStringHelper.Builder()
                            .content(EMPTY_TEXT)
                            .unit(UnitUtil.getTempratraUnit())
                            .unitRelateSize(0.3f)
                            .create());
                } else {
                    // getTem returns a string, which is parsed and converted for display by
                    // UnitUtil, then formatted to one decimal. For example, 36.55 becomes "36.6"
                    // with DecimalFormat's half-even rounding.
                    mDataBinding.tvTemperatureTime.setText(TimeUtil.areaDateTimeFormat(temperature.getTime() * 1000l));
                    double tempratra = UnitUtil.getTempratra(Double.parseDouble(temperature.getTem()));
                    //将温度保留一位小数
                    String temp = new DecimalFormat("#0.0").format(tempratra);
                    mDataBinding.tvHomeTemperature.setText(new SpannableStringHelper.Builder()
                            .content(temp + "")
                            .unit(UnitUtil.getTempratraUnit())
                            .unitRelateSize(0.3f)
                            .create());
                }
            }
        });
    }


    //睡眠
    private void observeSleepDataLiveData() {
        HomeVM homeVM = (HomeVM) this.viewModel;
        homeVM.sleepDataLivedata.observe(getViewLifecycleOwner(), new Observer<SleepData>() {
            @Override
            public void onChanged(@Nullable SleepData sleepData) {
                Log.d("zhou", "observeSleepDataLiveData = " + sleepData);
                // With no sleep record, the card shows 0 min and the time text keeps its last
                // value.
                if (sleepData == null) {
                    showTime(0, mDataBinding.tvHomeSleep, mDataBinding.tvHomeSleepMin, 0.3f);
                } else {
                    mDataBinding.tvSleepTime.setText(TimeUtil.long2String(sleepData.getEndTime() * 1000l, "MM/dd HH:mm"));
                    // Deep and light times are in minutes and are converted to seconds for
                    // showTime. For example, 300 + 120 = 420 min gives 25200 s, which shows as 7 h
                    // 0 min.
                    showTime((sleepData.getDeepTime() + sleepData.getLightTime()) * 60, mDataBinding.tvHomeSleep, mDataBinding.tvHomeSleepMin, 0.3f);
                }
            }
        });

    }

    //心率
    private void observeHeartDataLiveData() {
        HomeVM homeVM = (HomeVM) this.viewModel;
        homeVM.heartDataLivedata.observe(getViewLifecycleOwner(), new Observer<HeartData>() {
            @Override
            public void onChanged(@Nullable HeartData heartData) {
                Log.d("zhou", "observeHeartDataLiveData = " + heartData);
                // Only a positive heart rate updates the time, the progress and the value.
                // Otherwise the value becomes a plain "--" with no unit, and the time and progress
                // keep their last state.
                if (heartData != null && heartData.getHeartNumber() > 0) {
                    Lg.e("qob", "showHeartChart " + heartData);
                    mDataBinding.tvHeartRateTime.setText(TimeUtil.areaDateTimeFormat(heartData.getStartTime()));
                    mDataBinding.heartRateProgress.setProgress(heartData.getHeartNumber());
                    mDataBinding.tvHeartRate.setText(new SpannableStringHelper.Builder()
                            .content(heartData.getHeartNumber() + "")
                            .unit(getResources().getString(R.string.Comment_Bpm))
                            .unitRelateSize(0.3f)
                            .create());
                } else {
                    mDataBinding.tvHeartRate.setText(EMPTY_TEXT);
                }
                Log.d("zhou", "observeHeartDataLiveData end=" + heartData);
            }
        });
    }

    /**
     * Makes the app bar the title bar under the status bar. On one device brand below API 23 that
     * has a navigation bar, full screen mode is also enabled.
     */
    @Override
    public void initImmersionBar() {
        if (Build.VERSION.SDK_INT < 23 && Build.BRAND.equals("Huawei")) {
            //判断是否存在导航栏
            if (ImmersionBar.hasNavigationBar(getActivity())) {
                ImmersionBar.with(this).titleBar(mDataBinding.appBar).fullScreen(true).init();
            } else {
                ImmersionBar.with(this).titleBar(mDataBinding.appBar).init();
            }
        } else {
            ImmersionBar.with(this).titleBar(mDataBinding.appBar).init();
        }
    }

    @Override public void onClick(View v) {
        // Returns early on rapid repeated taps according to V2SystemUtils, so a double tap does
        // not open two screens.
        if (V2SystemUtils.isDoubleClick()) {
            return;
        }
        // The last workout card is handled before the switch. It opens the record screen at the
        // workout's start time, or at the current time when there is no workout.
        if (v.getId() == R.id.rl_last_work) {
            long time = 0;
            if (((HomeVM) viewModel).devMixSportLiveData.getValue() != null) {
                time = ((HomeVM) viewModel).devMixSportLiveData.getValue().getStartTime();
            }
            if (time == 0) {
                time = System.currentTimeMillis();
            }
            Log.d("zhou", "time=" + time);
            V2GpsSportRecordActivity.start(getContext(), time);
            return;
        }
        switch (v.getId()) {
            case R.id.rl_bluetooth_status:
            case R.id.tv_bluetooth_status:
                //如果蓝牙开关没打开就打开，打开了就切换到设备页面
                if (!mainVM.mHeadShowLiveData.getValue().isBleSwitchOpen) {
                    openBle();
                } else if (!mainVM.mHeadShowLiveData.getValue().hasDevice) {
                    ((V2MainActivity) this.getActivity()).showEquipMentTab();
                }
                break;
            case R.id.rl_ecg:
                Intent intent3 = new Intent(getContext(), V2ECGActivity.class);
                startActivity(intent3);
                Log.d("zhou", "rl_ecg");
                break;
            case R.id.linear_weather:
                //天气数据可能没有
                if (yWeather == null) {
                    V2MainActivity activity = (V2MainActivity) getActivity();
                    if (activity != null && activity.weatherHelper != null) {
                        activity.weatherHelper.requestWeatherLocation();
                    }
                } else {
                    Intent intent = new Intent(getContext(), V2WeatherActivity.class);
                    intent.putExtra("weather", yWeather);
                    startActivity(intent);
                }
                break;
            case R.id.rl_sleep:
                // The sleep, heart and app bar taps all open the same history screen, with a
                // different dataType extra for each.
                intent3 = new Intent(getActivity(), HistoryDataActivity.class);
                intent3.putExtra("dataType", 2);
                startActivity(intent3);
                break;
            case R.id.rl_heart:
                intent3 = new Intent(getActivity(), HistoryDataActivity.class);
                intent3.putExtra("dataType", 6);
                startActivity(intent3);
                break;
            case R.id.rl_blood_pressure:
                intent3 = new Intent(getContext(), V2BloodPressureActivity.class);
                startActivity(intent3);
                break;
            case R.id.rl_blood_oxygen:
                intent3 = new Intent(getContext(), V2BloodOxygenActivity.class);
                startActivity(intent3);
                break;
            case R.id.rl_blood_sugar:
                intent3 = new Intent(getContext(), V2BloodSugarActivity.class);
                startActivity(intent3);
                break;
            case R.id.rl_temperature:
                intent3 = new Intent(getContext(), V2TemperatureActivity.class);
                startActivity(intent3);
                break;
            case R.id.app_bar:
                intent3 = new Intent(getActivity(), HistoryDataActivity.class);
                intent3.putExtra("dataType", 0);
                startActivity(intent3);
                break;
        }
    }

    /**
     * 打开蓝牙
     */
    public void openBle() {
        // The system enable prompt is launched only when mainVM reports Bluetooth as off. Its
        // result comes back with REQUEST_ENABLE_BT.
        if (!mainVM.isBlueToothOpen()) {
            Intent intentOpenBle = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(intentOpenBle, REQUEST_ENABLE_BT);
        }
    }

    /**
     * Makes both weather views visible, then fills them from the first day in the list. With an
     * empty list, the views become visible but keep their earlier text and icon.
     */
    public void weatherInfoCallBack(WeatherHelper.ShowWeather weather) {
        mDataBinding.ivWeather.setVisibility(View.VISIBLE);
        mDataBinding.tvWeather.setVisibility(View.VISIBLE);
        List<YWeather.DayListBean> dayListBeans = weather.yWeather.getDayList();
        if (dayListBeans.size() > 0) {
            YWeather.DayListBean dayListBean = dayListBeans.get(0);
            String minTemp = UnitUtil.getTempratra(dayListBean.getMin());
            String maxTemp = UnitUtil.getTempratra(dayListBean.getMax());
            String unit = UnitUtil.getTempratraUnit();
            //天气相关显示
            mDataBinding.tvWeather.setText(getWeather(minTemp, unit) + "~" + getWeather(maxTemp, unit));
            mDataBinding.ivWeather.setImageResource(weather.imgRes);
        }

    }

    /**
     * Appends the unit and spans only the appended characters with the weather color at 0.7 size.
     * For example, "18" plus a one-character unit gives a span from index 2 to 3.
     */
    private SpannableString getWeather(String s, String u) {
        int length = s.length();
        s = s + u;
        SpannableString spannableString = new SpannableString(s);
        spannableString.setSpan(new ForegroundColorSpan(App.getInstance().getResources().getColor(R.color.weather_color)), length, s.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new RelativeSizeSpan(0.7f), length, s.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

}
