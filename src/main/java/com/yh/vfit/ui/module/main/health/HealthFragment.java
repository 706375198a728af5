/*
 * Runs the health home screen: the presenter calls the show* callbacks, and each one writes its
 * result either into the fixed summary views or into one card of the card list. The list always
 * starts with heart and sleep cards, and showStatus adds or removes the other measurement cards
 * from a device flag. A card is found again by matching a probe HealthCardInfo built from a
 * fragment's simple name. Card taps and the listed view clicks open HealthActivity with that name
 * under "fragment_name". initData either reuses today's stored weather or, once location
 * permissions are granted, asks MainActivity to continue.
 */
package com.yh.vfit.ui.module.main.health;

import android.Manifest;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationListener;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.welnolor.sdk.ADPBannerAdLoader;
import com.welnolor.sdk.dto.AdpError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.daltatix.vfit.R;
import com.daltatix.vfit.R2;
import com.yh.vfit.entity.GaoFengLocation;
import com.yh.vfit.entity.health.HealthCardInfo;
import com.yh.vfit.entity.health.WeatherBean;
import com.yh.vfit.entity.health.WeatherDetails;
import com.yh.vfit.manager.DeviceManager;
import com.yh.vfit.manager.UserManager;
import com.yh.vfit.protocol.ProtocolUtils;
import com.yh.vfit.ui.base.view.BaseImmersiveFragment;
import com.yh.vfit.ui.module.main.MainActivity;
import com.yh.vfit.ui.module.main.health.chat.ChatMessageFragment;
import com.yh.vfit.ui.module.main.health.habit.HealthHabitFragment;
import com.yh.vfit.ui.module.main.health.heart.HeartFragment;
import com.yh.vfit.ui.module.main.health.hrv.HRVFragment;
import com.yh.vfit.ui.module.main.health.oxygen.BloodOxygenFragment;
import com.yh.vfit.ui.module.main.health.pressure.BloodPressureFragment;
import com.yh.vfit.ui.module.main.health.sleep.SleepFragment;
import com.yh.vfit.ui.module.main.health.sport.AllSportFragment;
import com.yh.vfit.ui.module.main.health.steps.StepsFragment;
import com.yh.vfit.ui.module.main.health.sugar.BloodSugarFragment;
import com.yh.vfit.ui.module.main.health.temperature.TemperatureFragment;
import com.yh.vfit.ui.module.main.health.wether.WeatherFragment;
import com.yh.vfit.utils.DateUtils;
import com.yh.vfit.utils.JsonUtils;
import com.yh.vfit.utils.PermissionsUtil;
import com.yh.vfit.views.CircularProgressView;
import com.yh.vfit.views.recycler.StaggeredGridSpacingItemDecoration;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

import logging.Logger;

/**
 * Acts as the view for HealthPresenter, the click target for the card adapter and a location
 * listener whose fixes go straight to the presenter.
 */
public class HealthFragment extends BaseImmersiveFragment<HealthPresenter> implements HealthContract.IHealthView, OnItemClickListener, LocationListener {
    @BindView(R2.id.ad_banner_view)
    RelativeLayout ad_banner_view;
    @BindView(R2.id.progress_circular)
    CircularProgressView progress_circular;
    @BindView(R2.id.tv_health_calories)
    TextView tv_health_calories;
    @BindView(R2.id.tv_distance)
    TextView tv_distance;
    @BindView(R2.id.tv_time)
    TextView tv_time;
    @BindView(R2.id.tv_steps)
    TextView tv_steps;
    @BindView(R2.id.iv_whether)
    ImageView iv_whether;
    @BindView(R2.id.tv_weather)
    TextView tv_weather;
    @BindView(R2.id.iv_chat_logo)
    ImageView iv_chat_logo;
    @BindView(R2.id.tv_date)
    TextView tv_date;
    @BindView(R2.id.tv_mile)
    TextView tv_mile;
    @BindView(R2.id.tv_home_sport_time)
    TextView tv_home_sport_time;
    @BindView(R2.id.tv_average_pace)
    TextView tv_average_pace;
    @BindView(R2.id.tv_sport_calorie)
    TextView tv_sport_calorie;
    /**
     * Holds the card list; its data is read and changed in place by showStatus and by every
     * per-card update method.
     */
    private HealthAdapter mAdapter;
    /**
     * Sport names from R.array.SportType, loaded in initData and indexed by sportType - 1 in
     * showSleepRecord.
     */
    private String[] arraySportType;
    /**
     * Set in initView from getActivity(); the cast means this fragment only works when hosted by
     * MainActivity.
     */
    private MainActivity mMainActivity;
    /**
     * Created by initBannerAd at the end of initView and loaded in initData, so it is null until
     * initView has run.
     */
    private ADPBannerAdLoader banner;
    /**
     * Last weather shown; it is passed to WeatherFragment on a weather tap and redrawn when the
     * fragment is shown again, so it may be null before any weather has arrived.
     */
    private WeatherBean weatherBean;
    @BindView(R2.id.rv_status_list)
    RecyclerView rv_status_list;

    @Override
    public void showWeather(WeatherBean weatherBean) {
        // Stored before any drawing so a later tap or unhide uses this same bean even when dayList
        // is empty.
        this.weatherBean = weatherBean;
        iv_whether.setImageResource(getWeatherIcon(weatherBean.getCondCode()));

        String unit;
        // A temperature unit of 0 selects the Celsius sign; any other value selects Fahrenheit.
        if (getPresenter().getTemperatureUnit() == 0) {
            unit = "℃";
        } else {
            unit = "℉";
        }
        List<WeatherDetails> dayList = weatherBean.getDayList();
        // Only the first day's min and max are shown; with an empty dayList the icon still changes
        // but tv_weather keeps its previous text.
        if (dayList.size() > 0) {
            String min = ProtocolUtils.formatTemperature(Double.valueOf(dayList.get(0).getMin()), getPresenter().getTemperatureUnit()) + unit;
            String max = ProtocolUtils.formatTemperature(Double.valueOf(dayList.get(0).getMax()), getPresenter().getTemperatureUnit()) + unit;
            // If formatTemperature yields 18 and 25 in Celsius, the label reads 18℃~25℃.
            String text = min + "~" + max;
            tv_weather.setText(text);
        }
    }

    @Override
    public void showValue(String time, int bloodSugar) {
        List<HealthCardInfo> data = mAdapter.getData();
        // The probe carries only the fragment name, so indexOf finds the card only when
        // HealthCardInfo equality matches on that name; -1 means showStatus never added the blood
        // sugar card and the value is dropped.
        int bloodSugarIndex = data.indexOf(new HealthCardInfo(BloodSugarFragment.class.getSimpleName()));
        if (bloodSugarIndex != -1) {
            HealthCardInfo healthCardInfo = data.get(bloodSugarIndex);
            healthCardInfo.setTime(time);
            healthCardInfo.setBloodSugar(bloodSugar);
            // Writing the card back at the same index lets the adapter refresh just that row.
            mAdapter.setData(bloodSugarIndex, healthCardInfo);
        }
    }

    @Override
    public void showTestResult(String time, int hrv) {
        List<HealthCardInfo> data = mAdapter.getData();
        // Returns -1, and the reading is ignored, when showStatus has not added an HRV card.
        int hrvIndex = data.indexOf(new HealthCardInfo(HRVFragment.class.getSimpleName()));
        if (hrvIndex != -1) {
            HealthCardInfo healthCardInfo = data.get(hrvIndex);
            healthCardInfo.setTime(time);
            healthCardInfo.setHrv(hrv);
            mAdapter.setData(hrvIndex, healthCardInfo);
        }
    }

    @Override
    public void showBloodOxygen(String time, int bloodOxygen) {
        List<HealthCardInfo> data = mAdapter.getData();
        // Skipped when the device flag has removed or never added the blood oxygen card.
        int bloodOxyIndex = data.indexOf(new HealthCardInfo(BloodOxygenFragment.class.getSimpleName()));
        if (bloodOxyIndex != -1) {
            HealthCardInfo healthCardInfo = data.get(bloodOxyIndex);
            healthCardInfo.setTime(time);
            healthCardInfo.setBloodOxygen(bloodOxygen);
            mAdapter.setData(bloodOxyIndex, healthCardInfo);
        }
    }

    @NonNull
    @Override
    public String getLogTag() {
        return getClass().getSimpleName();
    }

    @OnClick({R2.id.tv_weather, R2.id.ll_steps, R2.id.ll_last_sport, R2.id.ll_health_habit,
            R2.id.iv_chat_logo})
    public void OnViewClick(View view) {
        // Every id handled below is one of the five in the @OnClick list, and each choice only
        // sets which fragment HealthActivity shows.
        int id = view.getId();
        Bundle bundle = new Bundle();
        String simpleName = "";
        if (id == R.id.tv_weather) {
            // weatherBean is null if no weather has been shown yet; the bundle then carries null
            // under "weather".
            bundle.putParcelable("weather", weatherBean);
            simpleName = WeatherFragment.class.getSimpleName();
        } else if (id == R.id.ll_steps) {
            simpleName = StepsFragment.class.getSimpleName();
        } else if (id == R.id.ll_last_sport) {
            simpleName = AllSportFragment.class.getSimpleName();
        } else if (id == R.id.ll_health_habit) {
            simpleName = HealthHabitFragment.class.getSimpleName();
        } else if (id == R.id.iv_chat_logo) {
            simpleName = ChatMessageFragment.class.getSimpleName();
        }
        bundle.putString("fragment_name", simpleName);
        mMainActivity.startActivityWithBundle(HealthActivity.class, bundle);
    }

    @Override
    public void showBloodPressure(String time, int heartRate) {
        List<HealthCardInfo> data = mAdapter.getData();
        // Writes the heart-rate value into the heart card, which initView always adds, so the
        // lookup only misses if that card was taken out of the list.
        int heartIndex = data.indexOf(new HealthCardInfo(HeartFragment.class.getSimpleName()));
        if (heartIndex != -1) {
            HealthCardInfo healthCardInfo = data.get(heartIndex);
            healthCardInfo.setTime(time);
            healthCardInfo.setHeartRate(heartRate);
            mAdapter.setData(heartIndex, healthCardInfo);
        }
    }

    @Override
    public void initData() {
        arraySportType = getResources().getStringArray(R.array.SportType);
        // Called before the ad and weather steps, so it runs whether or not the stored weather is
        // reused.
        getPresenter().stopLocating();
        int splashAd = UserManager.getInstance().getSplashAd();
        // The banner is only loaded when the stored splash-ad count is above 3; at 3 or less the
        // container stays empty.
        if (splashAd > 3) {
            banner.setRefreshTime(30);
            banner.load();
        }
        Logger.info("广告加载次数" + splashAd);
        String weather = DeviceManager.getInstance().getWeather();
        long weatherTime = DeviceManager.getInstance().getWeatherTime();
        long currentMillis = DateUtils.getCurrentMillis();
        String formatTime = DateUtils.formatTime(weatherTime, "yyyy-MM-dd");
        // Both times use the same yyyy-MM-dd pattern so the test below compares calendar days;
        // e.g. stored at 08:00 and now 20:00 the same day gives 12 h, under 23 h (82,800,000 ms),
        // so the cache is used, while stored 23:00 and now 00:30 fails on the date even though
        // only 1.5 h passed.
        String currentDate = DateUtils.formatNow("yyyy-MM-dd");
        // Reuse the cached weather if it was fetched today within the last 23 hours
        if (currentMillis != 0 && formatTime.equals(currentDate) && (currentMillis - weatherTime) < 23 * 60 * 60 * 1000 && !TextUtils.isEmpty(weather)) {
            WeatherBean weatherBean = JsonUtils.fromJson(weather, WeatherBean.class);
            showWeather(weatherBean);
        } else {
            // Without both location permissions the method returns with no weather shown; this is
            // the only path that leaves the weather view untouched.
            if (!PermissionsUtil.hasPermissions(this, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)) {
                return;
            }
            // From Android 10 activity recognition is also needed before refreshView is called;
            // older versions skip this check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (!PermissionsUtil.hasPermissions(this, Manifest.permission.ACTIVITY_RECOGNITION)) {
                    return;
                }
            }
            // Hands over to MainActivity.onGpsPermissionGranted once every needed permission is
            // held.
            refreshView();
        }
    }

    @NonNull
    @Override
    public View createView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_health, container, false);
        // Looks up rv_status_list directly on the inflated view, in addition to its @BindView
        // annotation.
        rv_status_list = view.findViewById(R.id.rv_status_list);
        return view;
    }

    @Override
    public void initView() {
        // Must come before initBannerAd, which passes mMainActivity to the ad loader.
        mMainActivity = (MainActivity) getActivity();
        mAdapter = new HealthAdapter(R.layout.item_status_type);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 1) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        // A one-column vertical staggered manager is the one actually set on the list.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        rv_status_list.setLayoutManager(manager);
        mAdapter.setOnItemClickListener(this);
        rv_status_list.setAdapter(mAdapter);
        int bottom = getResources().getDimensionPixelSize(R.dimen.dp_15);
        int space = getResources().getDimensionPixelSize(R.dimen.dp_20);

        // Pixel sizes come from dp_15 and dp_20 resources and are passed with a span count of 1 to
        // match the single-column manager.
        StaggeredGridSpacingItemDecoration itemDecoration = new StaggeredGridSpacingItemDecoration(bottom, space, space, space, bottom, 1);
        rv_status_list.addItemDecoration(itemDecoration);
        // Heart and sleep cards are always present; showStatus appends any other cards after these
        // two.
        mAdapter.addData(new HealthCardInfo(HeartFragment.class.getSimpleName(), R.string.heart, R.mipmap.ic_home_heart));
        mAdapter.addData(new HealthCardInfo(SleepFragment.class.getSimpleName(), R.string.sleep, R.mipmap.ic_home_sleep));
        initBannerAd();
    }

    @Override
    public void showStatus(int flag) {
        // Each bit of the flag tells whether the device supports the matching measurement card
        boolean isBloodPressure = ProtocolUtils.isBitSet(flag, 1);
        boolean isBloodOxygen = ProtocolUtils.isBitSet(flag, 2);
        boolean isBloodSugar = ProtocolUtils.isBitSet(flag, 1024);
        boolean isTemperature = ProtocolUtils.isBitSet(flag, 128);
        boolean isHrv = ProtocolUtils.isBitSet(flag, 4194304);
        // Each block below removes a card that is present but no longer flagged and appends one
        // that is flagged but absent; a card that is already in the right state is left alone, so
        // repeated calls with the same flag add no duplicates.
        List<HealthCardInfo> data = mAdapter.getData();
        HealthCardInfo healthCardInfo = new HealthCardInfo(TemperatureFragment.class.getSimpleName());
        if (data.contains(healthCardInfo) && !isTemperature) {
            mAdapter.remove(healthCardInfo);
        } else if (!data.contains(healthCardInfo) && isTemperature) {
            // New cards are appended in check order, so if only the temperature and HRV checks are
            // true the list becomes heart, sleep, temperature, HRV.
            mAdapter.addData(new HealthCardInfo(TemperatureFragment.class.getSimpleName(), R.string.temperature, R.mipmap.ic_home_temperature));
        }
        HealthCardInfo bloodPressureInfo = new HealthCardInfo(BloodPressureFragment.class.getSimpleName());
        if (data.contains(bloodPressureInfo) && !isBloodPressure) {
            mAdapter.remove(bloodPressureInfo);
        } else if (!data.contains(bloodPressureInfo) && isBloodPressure) {
            mAdapter.addData(new HealthCardInfo(BloodPressureFragment.class.getSimpleName(), R.string.blood_pressure, R.mipmap.ic_home_blood_pressure));
        }
        HealthCardInfo bloodOxygenInfo = new HealthCardInfo(BloodOxygenFragment.class.getSimpleName());
        if (data.contains(bloodOxygenInfo) && !isBloodOxygen) {
            mAdapter.remove(bloodOxygenInfo);
        } else if (!data.contains(bloodOxygenInfo) && isBloodOxygen) {
            mAdapter.addData(new HealthCardInfo(BloodOxygenFragment.class.getSimpleName(), R.string.blood_oxygen, R.mipmap.ic_home_blood_oxygen));
        }
        HealthCardInfo bloodSugarInfo = new HealthCardInfo(BloodSugarFragment.class.getSimpleName());
        if (data.contains(bloodSugarInfo) && !isBloodSugar) {
            mAdapter.remove(bloodSugarInfo);
        } else if (!data.contains(bloodSugarInfo) && isBloodSugar) {
            mAdapter.addData(new HealthCardInfo(BloodSugarFragment.class.getSimpleName(), R.string.blood_sugar, R.mipmap.ic_home_blood_sugar));
        }
        HealthCardInfo hrvInfo = new HealthCardInfo(HRVFragment.class.getSimpleName());
        if (data.contains(hrvInfo) && !isHrv) {
            mAdapter.remove(hrvInfo);
        } else if (!data.contains(hrvInfo) && isHrv) {
            mAdapter.addData(new HealthCardInfo(HRVFragment.class.getSimpleName(), R.string.hrv, R.mipmap.ic_hrv));
        }
    }

    @Override
    public void showSleepRecord(String time, int sportType, String distance, String totalTime, String pace, int calories) {
        // Fills the last-sport section: date and sport name, distance, minutes, pace and calories.
        String timeText = TextUtils.isEmpty(time) ? "--" : time;
        String sportTypeText = "";
        // sportType counts from 1; with a 10-name array, 3 shows arraySportType[2], 11 gives index
        // 10 and the unknown-sport text, and 0 shows "--".
        int sportTypeIndex = sportType - 1;
        if (sportTypeIndex >= arraySportType.length) {
            sportTypeText = getString(R.string.unknown_sport);
        } else if (sportType == 0) {
            sportTypeText = "--";
        } else {
            sportTypeText = arraySportType[sportTypeIndex];
        }
        tv_date.setText(String.format("%s %s", timeText, sportTypeText));

        distance = TextUtils.isEmpty(distance) ? "--" : distance;
        int distanceUnitRes;
        // A distance unit of 0 labels the value in kilometres; any other value labels it in miles.
        if (getPresenter().getDistanceUnit() == 0) {
            distanceUnitRes = R.string.unit_km;
        } else {
            distanceUnitRes = R.string.mile;
        }
        // A space is added before the unit here only, so "5.2" becomes "5.2 " plus the unit text.
        SpannableString spanDistance = createUnitSpan(distance + " ", distanceUnitRes, R.dimen.sp_13);
        tv_mile.setText(spanDistance);

        // totalTime is passed as given with no "--" default, so an empty value shows the unit
        // alone.
        SpannableString spanTimeUnit = createUnitSpan(totalTime, R.string.unit_minute, R.dimen.sp_12);
        tv_home_sport_time.setText(spanTimeUnit);

        pace = TextUtils.isEmpty(pace) ? "--" : pace;
        tv_average_pace.setText(pace);

        // totalTime is reused to hold the calorie text; 0 calories shows "--".
        totalTime = (calories == 0) ? "--" : calories + "";
        SpannableString spanCalories = createUnitSpan(totalTime, R.string.unit_calories, R.dimen.sp_12);
        tv_sport_calorie.setText(spanCalories);
    }

    /**
     * Appends the unit text to amount and styles only the unit in grey at the given dimension's
     * pixel size, leaving the amount unstyled.
     */
    public final SpannableString createUnitSpan(String amount, @StringRes int unitRes, @DimenRes int textSize) {
        String unit = getString(unitRes);
        String target = amount + unit;
        SpannableString spannableString = new SpannableString(target);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#878787"));
        // The span covers exactly the trailing unit; for "5.2 " plus a two-character unit the
        // target is six characters and the span runs from 4 to 6.
        int start = target.length() - unit.length();
        int end = target.length();
        spannableString.setSpan(colorSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        int size = getResources().getDimensionPixelSize(textSize);
        spannableString.setSpan(new AbsoluteSizeSpan(size), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Builds label + value + unit with no separators; only the label is coloured, so value and
     * unit keep the TextView's own style.
     */
    public final SpannableString createLabelSpan(@StringRes int labelRes, String value, @StringRes int unitRes) {
        String label = getString(labelRes);
        String unit = getString(unitRes);
        String target = label + value + unit;
        SpannableString spannableString = new SpannableString(target);
        // For an eight-character label the colour span covers indices 0 to 8.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#EEEEEE")),
                0, label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @Override
    public void showSportRecord(String time, int hour, int minute) {
        List<HealthCardInfo> data = mAdapter.getData();
        // Writes the hour and minute values into the sleep card, which initView always adds.
        int sleepIndex = data.indexOf(new HealthCardInfo(SleepFragment.class.getSimpleName()));
        if (sleepIndex != -1) {
            HealthCardInfo healthCardInfo = data.get(sleepIndex);
            healthCardInfo.setTime(time);
            healthCardInfo.setSleepHour(hour);
            healthCardInfo.setSleepMinute(minute);
            mAdapter.setData(sleepIndex, healthCardInfo);
        }
    }

    @Override
    public HealthPresenter createPresenter() {
        return new HealthPresenter(this);
    }

    public final void initBannerAd() {
        // Binds the loader to the banner container; on close the container's views are removed,
        // while the other callbacks only log.
        banner = new ADPBannerAdLoader(mMainActivity, "YOUR_ADP_UNIT_ID", ad_banner_view, new ADPBannerAdLoader.ADPBannerADListener() {
            @Override
            public void onADClosed() {
                Logger.debug("onADClosed");
                ad_banner_view.removeAllViews();
            }

            @Override
            public void onADClicked() {
                Logger.debug("onADClicked");
            }

            @Override
            public void onADReceive() {
                Logger.debug("onADReceive");
            }

            @Override
            public void onADError(AdpError error) {
                Logger.debug("onADError:" + error.getMessage());
            }

            @Override
            public void onADPresent() {

            }
        });
    }

    /**
     * Maps a weather condition code string to an icon, with several codes sharing one icon; value
     * must not be null, and any code not listed, such as "99", falls through to weather100.
     */
    public final int getWeatherIcon(String value) {
        if (value.equals("00")) {
            return R.mipmap.weather10;
        } else if (value.equals("01")) {
            return R.mipmap.weather11;
        } else if (value.equals("02")) {
            return R.mipmap.weather12;
        } else if (value.equals("03")) {
            return R.mipmap.weather13;
        } else if (value.equals("04") || value.equals("05")) {
            return R.mipmap.weather14;
        } else if (value.equals("07") || value.equals("21") || value.equals("301")) {
            return R.mipmap.weather15;
        } else if (value.equals("08") || value.equals("22")) {
            return R.mipmap.weather16;
        } else if (value.equals("09") || value.equals("10") || value.equals("11")
                || value.equals("12") || value.equals("23") || value.equals("24")
                || value.equals("25")) {
            return R.mipmap.weather17;
        } else if (value.equals("06") || value.equals("13") || value.equals("19")) {
            return R.mipmap.weather18;
        } else if (value.equals("14") || value.equals("26") || value.equals("34")
                || value.equals("302")) {
            return R.mipmap.weather19;
        } else if (value.equals("15") || value.equals("27")) {
            return R.mipmap.weather20;
        } else if (value.equals("16") || value.equals("17") || value.equals("28")) {
            return R.mipmap.weather21;
        } else if (value.equals("18") || value.equals("32") || value.equals("35")
                || value.equals("49") || value.equals("53") || value.equals("54")
                || value.equals("55") || value.equals("56") || value.equals("57")
                || value.equals("58")) {
            return R.mipmap.weather22;
        } else if (value.equals("20") || value.equals("29") || value.equals("30")
                || value.equals("31") || value.equals("33")) {
            return R.mipmap.weather23;
        }
        return R.mipmap.weather100;
    }

    @Override
    public void showTextPair(String time, String textPair) {
        List<HealthCardInfo> data = mAdapter.getData();
        // Stores the text as given in the blood pressure card; nothing is updated when showStatus
        // has not added that card.
        int pressureIndex = data.indexOf(new HealthCardInfo(BloodPressureFragment.class.getSimpleName()));
        if (pressureIndex != -1) {
            HealthCardInfo healthCardInfo = data.get(pressureIndex);
            healthCardInfo.setTime(time);
            healthCardInfo.setBloodPressure(textPair);
            mAdapter.setData(pressureIndex, healthCardInfo);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is told after the fragment's own teardown.
        getPresenter().onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only reacts when the fragment becomes visible again; hiding does nothing beyond the
        // superclass call.
        if (!hidden) {
            // Returns early if the presenter does not exist yet, so neither location nor weather
            // is touched.
            if (getPresenter() == null) {
                return;
            }
            String locationJson = DeviceManager.getInstance().getLocation();
            // The stored location JSON must be non-null; an empty string means there is no stored
            // location and the presenter is not called.
            if (!locationJson.isEmpty()) {
                GaoFengLocation location = JsonUtils.fromJson(locationJson, GaoFengLocation.class);
                getPresenter().handleLocation(location);
            }
            if (weatherBean != null) {
                // Redrawing uses the presenter's current temperature unit, so a unit changed while
                // hidden shows on return.
                showWeather(weatherBean);
            }
        }
    }

    @Override
    public void onLocationChanged(@NonNull Location location) {
        // Each location fix is passed unchanged to the presenter.
        getPresenter().updateLocation(location);
    }

    @Override
    public void showAiConnectState(int state) {
        // The chat logo is shown only when state equals 23; every other state hides it and removes
        // its space with GONE.
        if (state == 23) {
            Logger.info("有AI功能");
            iv_chat_logo.setVisibility(View.VISIBLE);
        } else {
            iv_chat_logo.setVisibility(View.GONE);
        }
    }

    @Override
    public void refreshView() {
        // Lets MainActivity do the work that follows granted location permissions; initData calls
        // this only after its permission checks pass.
        mMainActivity.onGpsPermissionGranted();
    }

    @Override
    public void showUnitText(String time, String textUnit) {
        List<HealthCardInfo> data = mAdapter.getData();
        // Stores both the text and the presenter's current temperature unit on the temperature
        // card.
        int temperatureIndex = data.indexOf(new HealthCardInfo(TemperatureFragment.class.getSimpleName()));
        if (temperatureIndex != -1) {
            HealthCardInfo healthCardInfo = data.get(temperatureIndex);
            healthCardInfo.setTime(time);
            healthCardInfo.setTemp(textUnit);
            healthCardInfo.setTempUnit(getPresenter().getTemperatureUnit());
            mAdapter.setData(temperatureIndex, healthCardInfo);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's current data, so a card removed by showStatus can no
        // longer be opened.
        HealthCardInfo healthCardInfo = mAdapter.getData().get(position);
        Bundle bundle = new Bundle();
        bundle.putString("fragment_name", healthCardInfo.getFragmentName());
        mMainActivity.startActivityWithBundle(HealthActivity.class, bundle);
    }

    @Override
    public void showHeartRateRecord(int targetSteps, int stepCount, int calories, String distance, int seconds) {
        // Integer percentage of the step goal: 4,500 of 10,000 gives 45, 12,000 gives 120, which
        // is passed on as is, and a zero target gives 0.
        int progress = targetSteps != 0 ? stepCount * 100 / targetSteps : 0;
        progress_circular.setProgress(progress);
        // Fills the step summary: ring progress, steps, calories, distance and active minutes,
        // with 0 or an empty value shown as "--".
        tv_steps.setText((stepCount == 0) ? "--" : stepCount + "");

        // Integer division by 1000 drops the remainder: 2,350 shows "2", and any nonzero value
        // below 1000 shows "0".
        String caloriesText = (calories == 0) ? "--" : (calories / 1000) + "";
        SpannableString spanCalories = createLabelSpan(R.string.calories, caloriesText, R.string.unit_kcal);
        tv_health_calories.setText(spanCalories);

        distance = TextUtils.isEmpty(distance) ? "--" : distance;
        int distanceUnitRes;
        if (getPresenter().getDistanceUnit() == 0) {
            distanceUnitRes = R.string.unit_km;
        } else {
            distanceUnitRes = R.string.mile;
        }
        SpannableString spanDistance = createLabelSpan(R.string.distance, distance, distanceUnitRes);
        tv_distance.setText(spanDistance);

        // Seconds become minutes with at most one decimal: 90 gives "1.5", 125 gives "2.1" and 120
        // gives "2" because "#" drops a trailing zero.
        double time = (double) seconds / 60;
        String timeText = "--";
        if (seconds != 0) {
            // Locale.CHINA fixes the decimal separator as a point whatever the device locale is.
            DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getInstance(Locale.CHINA);
            decimalFormat.applyPattern("#.#");
            timeText = decimalFormat.format(time);
        }
        SpannableString spanTimeUnit = createLabelSpan(R.string.time, timeText, R.string.unit_minute);
        tv_time.setText(spanTimeUnit);
    }
}
