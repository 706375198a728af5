/*
 * Shows one recorded workout. onAttach takes a SportModeInfo from the fragment arguments and flags
 * GPS sport types. initView fills the toolbar title and the summary tiles (date, pace, duration,
 * calories, heart rate, steps, step rate), and initData adds the distance tile in the presenter's
 * unit. showHistograms reveals each chart that has at least two points. Every tile is a value
 * followed by a gray, smaller label made by styleUnitSuffix, and subclasses supply the presenter
 * and decide how the share button captures the scroll view.
 */
package com.yh.vfit.ui.module.main.sport.details;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;

import com.daltatix.vfit.R;
import com.yh.vfit.entity.health.sport.SportModeInfo;
import com.yh.vfit.protocol.ProtocolUtils;
import com.yh.vfit.ui.base.view.BaseImmersiveActivity;
import com.yh.vfit.ui.base.view.BaseImmersiveFragment;
import com.yh.vfit.ui.module.main.sport.SportActivity;
import com.yh.vfit.utils.DateUtils;
import com.yh.vfit.utils.Utils;
import com.yh.vfit.views.SportDetailsHistogramView;

import java.util.Map;

/**
 * T is bound to SportDetailsPresenter so getPresenter() offers getUnitType(), which drives every
 * km or mile choice here.
 */
public abstract class SportDetailsFragment<T extends SportDetailsPresenter> extends BaseImmersiveFragment<T> implements SportDetailsContract.ISportDetailsView {

    @BindView(R.id.nsv_sport_details)
    NestedScrollView nsv_sport_details;
    @BindView(R.id.tv_sport_details_date)
    TextView tv_sport_details_date;
    @BindView(R.id.tv_sport_details_speed)
    TextView tv_sport_details_speed;
    @BindView(R.id.tv_sport_details_time)
    TextView tv_sport_details_time;
    @BindView(R.id.tv_sport_details_kcal)
    TextView tv_sport_details_kcal;
    @BindView(R.id.tv_sport_details_heart_rate)
    TextView tv_sport_details_heart_rate;
    @BindView(R.id.tv_sport_details_step_rate)
    TextView tv_sport_details_step_rate;
    @BindView(R.id.tv_sport_details_step)
    TextView tv_sport_details_step;
    @BindView(R.id.tv_sport_details_km)
    TextView tv_sport_details_km;
    @BindView(R.id.view_sport_details_heart_rate)
    SportDetailsHistogramView view_sport_details_heart_rate;
    @BindView(R.id.view_sport_details_pace)
    SportDetailsHistogramView view_sport_details_pace;
    @BindView(R.id.view_sport_details_step_rate)
    SportDetailsHistogramView view_sport_details_step_rate;
    @BindView(R.id.view_sport_details_altitude)
    SportDetailsHistogramView view_sport_details_altitude;

    /**
     * Host activity captured in initView; goBack checks it to decide whether back closes the whole
     * activity.
     */
    BaseImmersiveActivity baseImmersiveActivity;

    /**
     * Set in onAttach from the "sport_mode_info" argument; initData and initView stop early when
     * it is null.
     */
    SportModeInfo sportModeInfo;
    private int sportType;
    /**
     * True only for sport types 2, 5, 7 and 15; subclasses gate their map handling on it.
     */
    boolean isGPSSportData;


    @NonNull
    @Override
    public String getLogTag() {
        // Uses the runtime class, so each subclass logs under its own name.
        return getClass().getSimpleName();
    }

    @Override
    public void initData() {
        if (sportModeInfo == null) {
            return;
        }

        // 距离
        String speed = ProtocolUtils.formatDistance(sportModeInfo.getDistance(), getPresenter().getUnitType());
        // Unit type 0 selects the kilometre label and any other value selects miles, matching the
        // unit type passed to formatDistance.
        String unit;
        if (getPresenter().getUnitType() == 0) {
            unit = getString(R.string.unit_km);
        } else {
            unit = getString(R.string.mile);
        }
        String kmText = speed + " " + unit;
        // The suffix length counts the separating space too: with a unit string "km", the text
        // "5.20 km" gets a 3-character suffix, so " km" is drawn gray and smaller while the number
        // keeps the view's style.
        SpannableStringBuilder spannableString = styleUnitSuffix(kmText, unit.length() + 1, R.dimen.sp_15);
        tv_sport_details_km.setText(spannableString);
    }

    @NonNull
    @Override
    public View createView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return inflater.inflate(R.layout.fragment_sport_details, container, false);
    }

    @Override
    public void initView() {
        // getActivity() returns null once the fragment is detached, hence the null check before
        // any toolbar setup.
        baseImmersiveActivity = (BaseImmersiveActivity) getActivity();

        if (baseImmersiveActivity != null && !baseImmersiveActivity.isFinishing()) {
            // Only a SportActivity host shows this fragment's own toolbar.
            if (baseImmersiveActivity instanceof SportActivity) {
                setToolbarVisible(true);
            }

            String[] titles = getResources().getStringArray(R.array.SportType);
            // Sport types map to titles one-based: type 1 uses titles[0]; a type past the array
            // end gets the unknown-sport title.
            if ((sportType - 1) >= titles.length) {
                baseImmersiveActivity.setTitleRes(R.string.unknown_sport);
            } else {
                baseImmersiveActivity.setTitle(titles[sportType - 1]);
            }
            baseImmersiveActivity.setLeftIcon(R.mipmap.ic_back_black);
            baseImmersiveActivity.setRightIcon(R.mipmap.ic_share);
        }

        if (sportModeInfo == null) {
            return;
        }

        // 日期
        String dateStr = DateUtils.formatTime(sportModeInfo.getEndTime() * 1000L, "yyyy-MM-dd HH:mm:ss");
        // The end time is treated as seconds and multiplied by 1000L, which keeps the product in
        // long arithmetic, to get milliseconds for formatting.
        tv_sport_details_date.setText(dateStr);

        int duration = sportModeInfo.getDuration();
        // Distance divided by 1000.0 is the kilometre figure used by the fallback pace below.
        double distance = sportModeInfo.getDistance() / 1000.0;
        // 无平均配速时按时长和距离计算
        int paceSec = sportModeInfo.getAvgPace();
        String paceStr = "";
        // Fallback pace when the record has no average: hours divided by distance, times 60, gives
        // minutes per kilometre. For example, 1650 s over 5 km gives 0.4583 / 5 * 60 = 5.5, shown
        // as 5'30''. Seconds are truncated, not rounded. A zero distance skips this and sends 0 to
        // formatAngle.
        if (paceSec == 0 && distance > 0) {
            double t = duration / 60.0f / 60 / distance * 60;
            int minute = (int) t;
            int sec = (int) ((t - minute) * 60);
            paceStr = minute + "'" + sec + "''";
        } else {
            paceStr = ProtocolUtils.formatAngle(paceSec, 0);
        }
        String speed = getString(R.string.speed);
        String speedStr = paceStr + "\n" + speed;
        // Only the label after the newline is styled, so the suffix size is the label length
        // without the newline.
        SpannableStringBuilder spannableString = styleUnitSuffix(speedStr, speed.length(), R.dimen.sp_12);
        tv_sport_details_speed.setText(spannableString);

        // 时长(秒)
        String durationLabel = getString(R.string.duration);
        String sportTimeStr = Utils.formatDuration(sportModeInfo.getDuration()) + "\n" + durationLabel;
        spannableString = styleUnitSuffix(sportTimeStr, durationLabel.length(), R.dimen.sp_12);
        tv_sport_details_time.setText(spannableString);

        // 热量(千卡)
        String kcal = getString(R.string.unit_kcal);
        // Integer division drops the remainder: a calories value of 250600 shows as 250.
        String kcalStr = sportModeInfo.getCalories() / 1000 + "\n" + kcal;
        spannableString = styleUnitSuffix(kcalStr, kcal.length(), R.dimen.sp_12);
        tv_sport_details_kcal.setText(spannableString);

        // 平均心率(bpm)
        String average_heart_rate = getString(R.string.average_heart_rate);
        String heartRateStr = sportModeInfo.getAvgHeartRate() + "\n" + average_heart_rate;
        spannableString = styleUnitSuffix(heartRateStr, average_heart_rate.length(), R.dimen.sp_12);
        tv_sport_details_heart_rate.setText(spannableString);

        // 步数
        String steps = getString(R.string.steps);
        String stepsStr = sportModeInfo.getStepNumber() + "\n" + steps;
        spannableString = styleUnitSuffix(stepsStr, steps.length(), R.dimen.sp_12);
        tv_sport_details_step.setText(spannableString);

        String stepRate = getString(R.string.step_rate);
        // Steps per minute is steps divided by duration in minutes, truncated: 3000 steps over
        // 1800 s is 3000 / 30 = 100.
        String stepRateStr = (int) (sportModeInfo.getStepNumber() / (duration / 60.0)) + "\n" + stepRate;
        spannableString = styleUnitSuffix(stepRateStr, stepRate.length(), R.dimen.sp_12);
        tv_sport_details_step_rate.setText(spannableString);
    }

    @Override
    public void goBack() {
        // Inside SportActivity back closes the activity; under any other host the base back
        // handling applies.
        if (baseImmersiveActivity instanceof SportActivity) {
            baseImmersiveActivity.finish();
        } else {
            super.goBack();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is acted on at key release and consumed; other keys, and back on press, go to the
        // base class.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    goBack();
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showHistograms(Map<Integer, Integer> heartRates, Map<Integer, Integer> speeds, Map<Integer, Integer> kmSplitSpeeds,
                               Map<Integer, Integer> mileSplitSpeeds, Map<Integer, Integer> stepRates, Map<Integer, Integer> altitudes) {
        // Read once so the pace curve and the split chart use the same unit.
        int unitType = getPresenter().getUnitType();

        // 清除背景
        tv_sport_details_speed.setBackgroundResource(0);
        tv_sport_details_time.setBackgroundResource(0);
        tv_sport_details_kcal.setBackgroundResource(0);
        tv_sport_details_heart_rate.setBackgroundResource(0);
        tv_sport_details_step.setBackgroundResource(0);
        tv_sport_details_step_rate.setBackgroundResource(0);

        int duration = sportModeInfo.getDuration();
        String stepRate = getString(R.string.step_rate);
        // Recomputed the same way as in initView and kept as an int, because the step rate chart
        // takes it as its average value.
        int stepRateInt = (int) (sportModeInfo.getStepNumber() / (duration / 60.0));
        String stepRateStr = stepRateInt + "\n" + stepRate;
        SpannableStringBuilder spannableString = styleUnitSuffix(stepRateStr, stepRate.length(), R.dimen.sp_12);
        tv_sport_details_step_rate.setText(spannableString);

        // Each chart is made visible only with two or more points; a null or single-point series
        // leaves it as the layout set it.
        if (heartRates != null && heartRates.size() > 1) {
            view_sport_details_heart_rate.setVisibility(View.VISIBLE);
            view_sport_details_heart_rate.setSpeedHistogram(getString(R.string.heart) + "（bpm）", heartRates, duration);
        }

        if (speeds != null && speeds.size() > 1) {
            view_sport_details_pace.setVisibility(View.VISIBLE);
            String speed = getString(R.string.speed) + "（" + getString(R.string.minute) + "/" + getString(R.string.unit_km) + "）";
            // The pace view gets two series: the time-based speed curve with the record's average
            // pace, then a split series chosen by unit.
            view_sport_details_pace.setTimePaceHistogram(speed, speeds, duration, sportModeInfo.getAvgPace(), unitType);

            int distance = sportModeInfo.getDistance();
            // Unit 0 uses the per-kilometre splits, any other value the per-mile splits; the other
            // map is ignored.
            if (unitType == 0) {
                // 公里
                view_sport_details_pace.setPaceHistogram(unitType, kmSplitSpeeds, distance);
            } else {
                // 英里
                view_sport_details_pace.setPaceHistogram(unitType, mileSplitSpeeds, distance);
            }
        }

        if (stepRates != null && stepRates.size() > 1) {
            view_sport_details_step_rate.setVisibility(View.VISIBLE);
            stepRate = getString(R.string.step_rate) + "（" + getString(R.string.steps) + "/" + getString(R.string.minute) + "）";
            view_sport_details_step_rate.setAverageHistogram(stepRate, stepRates, stepRateInt, duration);
        }

        if (altitudes != null && altitudes.size() > 1) {
            view_sport_details_altitude.setVisibility(View.VISIBLE);
            view_sport_details_altitude.setSpeedHistogram(getString(R.string.altitude) + "（m）", altitudes, duration);
        }
    }


    @Override
    public void onToolbarRightClick(View v) {
        // The share button hands the scroll view, which holds all tiles and charts, to the
        // subclass's capture.
        takeScreenshot(nsv_sport_details);
    }

    public abstract void takeScreenshot(NestedScrollView nsv_sport_details);

    @Override
    public void onAttach(@NonNull Context context) {
        // Arguments are read here, before any view exists, so sportType and isGPSSportData are
        // ready when subclasses create their views.
        super.onAttach(context);
        Bundle bundle = getArguments();
        if (bundle != null) {
            sportModeInfo = bundle.getParcelable("sport_mode_info");
        }

        sportType = sportModeInfo.getSportType();
        isGPSSportData = sportType == 2 || sportType == 5 || sportType == 7 || sportType == 15;
    }

    /**
     * Styles the last suffixSize characters of text in color_9B9B9B, normal weight and the given
     * size, and leaves the leading part untouched; suffixSize must lie between 0 and
     * text.length().
     */
    private SpannableStringBuilder styleUnitSuffix(String text, int suffixSize,
                                                   @DimenRes int textSizeRes) {
        int suffixColor = getResources().getColor(R.color.color_9B9B9B);
        int textSize = getResources().getDimensionPixelSize(textSizeRes);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
        int start = text.length() - suffixSize;
        int end = text.length();
        // EXCLUSIVE_INCLUSIVE makes text appended at the end take the suffix style, while text
        // inserted before start does not.
        spannableStringBuilder.setSpan(new StyleSpan(Typeface.NORMAL), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(suffixColor), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(new AbsoluteSizeSpan(textSize), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return spannableStringBuilder;
    }
}
