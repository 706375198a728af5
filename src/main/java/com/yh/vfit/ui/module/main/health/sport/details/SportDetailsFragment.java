/*
 * Abstract fragment that shows one recorded workout, read from a SportModeInfo in its arguments.
 * onAttach reads that record and derives sportType and isGPSSportData before any view exists.
 * initView fills the title bar and the summary tiles, and initData adds the distance tile in the
 * presenter's distance unit. showHistograms reveals each chart whose map has more than one entry.
 * Each tile's text is a value line over a label line, built with buildStyledText. Subclasses
 * supply the screenshot taken from the share icon.
 */
package com.yh.vfit.ui.module.main.health.sport.details;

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
 * @Description:    运动详情 Fragment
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
     * Sport type code from the record, or 0 when no record was passed; it is used as a 1-based
     * index into the SportType string array.
     */
    private int sportType;
    /**
     * Set once in onAttach; subclasses check it before every call on their map view.
     */
    boolean isGPSSportData;
    /**
     * Host activity, cached in initView by an unchecked cast, so a host of another type throws
     * ClassCastException there.
     */
    BaseImmersiveActivity baseImmersiveActivity;

    /**
     * Record parceled under "sport_mode_info". initView and initData stop early when it is null,
     * but showHistograms dereferences it directly, so it must be set before that call.
     */
    SportModeInfo sportModeInfo;

    @Override
    @NonNull
    public String getLogTag() {
        return getClass().getSimpleName();
    }

    @Override
    public void initData() {
        if (sportModeInfo == null) {
            return;
        }

        // The distance text and the label choice both use the presenter's unit: 0 selects the
        // kilometre label and any other value the mile label.
        String km = ProtocolUtils.formatDistance(sportModeInfo.getDistance(), getPresenter().getDistanceUnit());
        String unit;
        if (getPresenter().getDistanceUnit() == 0) {
            unit = getString(R.string.unit_km);
        } else {
            unit = getString(R.string.mile);
        }
        String kmKm = km + " " + unit;
        // endNum is the label length plus one, so the separating space is styled along with the
        // label; with a two-character label, "5.20 km" styles its last three characters.
        tv_sport_details_km.setText(buildStyledText(kmKm, unit.length() + 1, R.dimen.sp_15));
    }

    @Override
    @NonNull
    public View createView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_sport_details, container, false);

        return view;
    }

    @Override
    public void initView() {
        baseImmersiveActivity = (BaseImmersiveActivity) getActivity();
        if (baseImmersiveActivity != null && !baseImmersiveActivity.isFinishing()) {
            // The toolbar is switched on only when hosted by SportActivity.
            if (baseImmersiveActivity instanceof SportActivity) {
                setToolbarVisible(true);
            }
            String[] sportTypeArray = getResources().getStringArray(R.array.SportType);
            // Types are 1-based, so type 1 reads index 0; 0, negative types and types past the
            // array end get the unknown-sport title.
            if (sportType < 1 || sportType - 1 >= sportTypeArray.length) {
                baseImmersiveActivity.setTitleRes(R.string.unknown_sport);
            } else {
                baseImmersiveActivity.setTitle(sportTypeArray[sportType - 1]);
            }
            baseImmersiveActivity.setLeftIcon(R.mipmap.ic_back_black);
            baseImmersiveActivity.setRightIcon(R.mipmap.ic_share);
        }

        if (sportModeInfo == null) {
            return;
        }

        // End time is stored in seconds and scaled by 1000L to milliseconds in long arithmetic
        // before formatting.
        String sportEndTime = DateUtils.formatTime(sportModeInfo.getEndTime() * 1000L, "yyyy-MM-dd HH:mm:ss");
        tv_sport_details_date.setText(sportEndTime);

        int duration = sportModeInfo.getDuration();
        // Divided by 1000.0, so the pace formula below works per thousand stored distance units,
        // which the comment below calls per kilometre.
        double distanceDouble = sportModeInfo.getDistance() / 1000.0;
        String km;
        // When the device pace is 0 and distance is also 0, the else branch still formats that
        // zero pace.
        int avgPace = sportModeInfo.getAvgPace();
        // 没有配速时，根据距离和时长自己算
        if (avgPace == 0 && distanceDouble > 0) {
            // Seconds divided by 3600 gives hours, divided by distance gives hours per unit, and
            // times 60 gives minutes. For example, 1650 s over 5.0 gives 5.5, shown as 5'30''.
            // Seconds are truncated, not rounded, and not zero-padded.
            double v = sportModeInfo.getDuration() / 60f / 60f / distanceDouble * 60;
            int min = (int) v;
            int sec = (int) ((v - min) * 60);
            km = min + "'" + sec + "''";
        } else {
            // 配速，每公里多少分钟，每多少秒
            km = ProtocolUtils.formatAngle(avgPace, 0);
        }

        String speed = getString(R.string.speed);
        String zsd = km + "\n" + speed;
        // Only the trailing label gets grey 12sp styling, so the value line above it keeps the
        // view's own style.
        tv_sport_details_speed.setText(buildStyledText(zsd, speed.length(), R.dimen.sp_12));

        String time = Utils.formatDuration(sportModeInfo.getDuration()) + "\n" + getString(R.string.duration);

        String durationLabel = getString(R.string.duration);
        tv_sport_details_time.setText(buildStyledText(time, durationLabel.length(), R.dimen.sp_12));

        String kcal = getString(R.string.unit_kcal);
        // Stored calories are divided by 1000 before display.
        String ksKcal = sportModeInfo.getCalories() / 1000 + "\n" + kcal;

        tv_sport_details_kcal.setText(buildStyledText(ksKcal, kcal.length(), R.dimen.sp_12));

        String heart = sportModeInfo.getAvgHeartRate() + "\n" + getString(R.string.average_heart_rate);

        String heartRate = getString(R.string.average_heart_rate);
        tv_sport_details_heart_rate.setText(buildStyledText(heart, heartRate.length(), R.dimen.sp_12));

        String stepNumber = sportModeInfo.getStepNumber() + "\n" + getString(R.string.steps);

        String steps = getString(R.string.steps);
        tv_sport_details_step.setText(buildStyledText(stepNumber, steps.length(), R.dimen.sp_12));

        String step_rate = getString(R.string.step_rate);
        // Steps per minute is steps / (duration / 60); the double cast keeps fractional minutes,
        // so 3000 steps over 1650 s gives 109.09, shown as 109. With a duration of 0 the quotient
        // is Infinity, or NaN with no steps, and the int cast yields Integer.MAX_VALUE or 0.
        String s = (int) (sportModeInfo.getStepNumber() / ((double) duration / 60)) + "\n" + step_rate;

        tv_sport_details_step_rate.setText(buildStyledText(s, step_rate.length(), R.dimen.sp_12));
    }

    @Override
    public void goBack() {
        // Inside SportActivity, back closes the host activity; in any other host the base class's
        // back handling runs.
        if (baseImmersiveActivity instanceof SportActivity) {
            baseImmersiveActivity.finish();
        } else {
            super.goBack();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back acts on key release only and consumes it; the press itself falls through to the
        // base class.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showHistograms(Map<Integer, Integer> frequencyMap, Map<Integer, Integer> timePaceMap, Map<Integer, Integer> kmpaceMap, Map<Integer, Integer> milePaceMap, Map<Integer, Integer> averageMap, Map<Integer, Integer> altitudeMap) {
        int distanceUnit = getPresenter().getDistanceUnit();
        // Resource id 0 removes each tile's background.
        tv_sport_details_speed.setBackgroundResource(0);
        tv_sport_details_time.setBackgroundResource(0);
        tv_sport_details_kcal.setBackgroundResource(0);
        tv_sport_details_heart_rate.setBackgroundResource(0);
        tv_sport_details_step.setBackgroundResource(0);
        tv_sport_details_step_rate.setBackgroundResource(0);

        int duration = sportModeInfo.getDuration();
        String step_rate = getString(R.string.step_rate);
        // Same step-rate formula as initView, with the same zero-duration results; the value is
        // also handed to the step-rate chart.
        int timeStamp = (int) (sportModeInfo.getStepNumber() / ((double) duration / 60));
        String s = timeStamp + "\n" + step_rate;
        tv_sport_details_step_rate.setText(buildStyledText(s, step_rate.length(), R.dimen.sp_12));

        // A chart needs at least two entries; for a null, empty or single-entry map, the chart
        // keeps whatever visibility the layout gives it.
        if (frequencyMap != null && frequencyMap.size() > 1) {
            view_sport_details_heart_rate.setVisibility(View.VISIBLE);
            view_sport_details_heart_rate.setSpeedHistogram(getString(R.string.heart) + "（bpm）", frequencyMap, duration);
        }

        if (timePaceMap != null && timePaceMap.size() > 1) {
            view_sport_details_pace.setVisibility(View.VISIBLE);
            view_sport_details_pace.setTimePaceHistogram(getString(R.string.speed) + "（" + getString(R.string.minute) + "/" + getString(R.string.unit_km) +"）", timePaceMap, duration, sportModeInfo.getAvgPace(), distanceUnit);
            int distance = sportModeInfo.getDistance();
            // The per-distance pace data goes into the same view as the time-based pace: kmpaceMap
            // for unit 0 and milePaceMap for any other unit. Both are drawn only when timePaceMap
            // has two or more entries.
            if (distanceUnit == 0) {
                view_sport_details_pace.setPaceHistogram(distanceUnit, kmpaceMap, distance);
            } else {
                view_sport_details_pace.setPaceHistogram(distanceUnit, milePaceMap, distance);
            }
        }

        if (averageMap != null && averageMap.size() > 1) {
            view_sport_details_step_rate.setVisibility(View.VISIBLE);
            view_sport_details_step_rate.setAverageHistogram(getString(R.string.step_rate) + "（" + getString(R.string.steps) + "/" + getString(R.string.minute) +"）", averageMap, timeStamp, duration);
        }

        if (altitudeMap != null && altitudeMap.size() > 1) {
            view_sport_details_altitude.setVisibility(View.VISIBLE);
            // Altitude reuses the same histogram setter as heart rate.
            view_sport_details_altitude.setSpeedHistogram(getString(R.string.altitude) + "（m）", altitudeMap, duration);
        }
    }

    @Override
    public void onToolbarRightClick(View view) {
        // The share icon hands the scroll view to the subclass, which decides how the screenshot
        // is composed.
        captureScreenshot(nsv_sport_details);
    }

    public abstract void captureScreenshot(NestedScrollView nsv_sport_details);

    /**
     * Styles the last endNum characters of orig: normal typeface, grey colour, and an absolute
     * pixel size read from the dimension resource passed as sizePx. endNum must lie between 0 and
     * orig.length(), or setSpan throws. EXCLUSIVE_INCLUSIVE spans also cover text later appended
     * at the end.
     */
    public final SpannableStringBuilder buildStyledText(String orig, int endNum, @DimenRes int sizePx) {
        int textColor = getResources().getColor(R.color.color_9B9B9B);
        int spanSize = getResources().getDimensionPixelSize(sizePx);
        SpannableStringBuilder style = new SpannableStringBuilder(orig);
        style.setSpan(new StyleSpan(Typeface.NORMAL), orig.length() - endNum, orig.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        style.setSpan(new ForegroundColorSpan(textColor), orig.length() - endNum, orig.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        style.setSpan(new AbsoluteSizeSpan(spanSize), orig.length() - endNum, orig.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return style;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Arguments are read here, before the view is created, so isGPSSportData is already known
        // when a subclass's onCreateView decides whether to start its map.
        Bundle arguments = getArguments();
        if (arguments != null) {
            sportModeInfo = arguments.getParcelable("sport_mode_info");
        }
        sportType = sportModeInfo != null ? sportModeInfo.getSportType() : 0;
        // 这几种运动类型有 GPS 轨迹
        isGPSSportData = sportType == 2 || sportType == 5 || sportType == 7 || sportType == 15;

    }
}
