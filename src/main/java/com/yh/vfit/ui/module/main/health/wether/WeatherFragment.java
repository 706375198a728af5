/*
 * Shows a weather summary and two daily rows from a WeatherBean passed in the fragment arguments,
 * with temperatures in the user's unit. onAttach keeps the bean, and initData calls loadWeather.
 * The presenter, once it holds the unit setting, calls back showWeather, which reads getUnit for
 * the conversion and the degree sign. getWeatherIcon turns condition codes into drawable ids for
 * the three image views.
 */
package com.yh.vfit.ui.module.main.health.wether;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import butterknife.BindView;

import com.daltatix.vfit.R;
import com.yh.vfit.entity.health.WeatherBean;
import com.yh.vfit.entity.health.WeatherDetails;
import com.yh.vfit.protocol.ProtocolUtils;
import com.yh.vfit.ui.base.view.BaseImmersiveFragment;
import com.yh.vfit.ui.module.main.health.HealthActivity;
import com.yh.vfit.views.LeftRightTextView;

import java.util.List;

/**
 * 天气界面
 */
public class WeatherFragment extends BaseImmersiveFragment<WeatherPresenter> implements WeatherContract.IWeatherView {

    @BindView(R.id.iv_weather)
    ImageView ivWeather;
    @BindView(R.id.tv_temperature_high_low)
    TextView tvTemperatureHighLow;

    @BindView(R.id.iv_weather_today)
    ImageView ivWeatherToday;
    @BindView(R.id.lrtv_weather_today)
    LeftRightTextView lrtvWeatherToday;

    @BindView(R.id.iv_weather_yesterday)
    ImageView ivWeatherYesterday;
    @BindView(R.id.lrtv_weather_yesterday)
    LeftRightTextView lrtvWeatherYesterday;

    /**
     * Stays null when no arguments were given, and showWeather then returns without touching any
     * view.
     */
    private WeatherBean weatherBean;

    @NonNull
    @Override
    public String getLogTag() {
        return getClass().getSimpleName();
    }

    @Override
    public void initData() {
        // Starts a chain that ends in showWeather: the model loads the unit setting and passes it
        // to the presenter, which calls back the view.
        getPresenter().loadWeather();
    }

    @NonNull
    @Override
    public View createView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return inflater.inflate(R.layout.fragment_weather, container, false);
    }

    @Override
    public void initView() {
        // The cast assumes the host is a HealthActivity, and any other host throws
        // ClassCastException here; a null activity just skips the styling.
        HealthActivity activity = (HealthActivity) getActivity();
        if (activity != null) {
            activity.setUnderlineVisible(true);
            activity.setCommonViewBackground(getResources().getColor(R.color.color_72D5D7));
        }
    }

    @Override
    public WeatherPresenter createPresenter() {
        return new WeatherPresenter(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Reads the bean stored under the key weather; a missing key leaves weatherBean null.
            weatherBean = bundle.getParcelable("weather");
        }
    }

    /**
     * 显示天气
     */
    @Override
    public void showWeather() {
        // The trailing space separates the label from the range, and the label's length marks
        // where the enlarged span begins.
        String today = getString(R.string.today) + " ";
        if (weatherBean == null) {
            return;
        }
        ivWeather.setImageResource(getWeatherIcon(weatherBean.getCondCode()));
        // Unit 0 picks the Celsius sign; any other value picks Fahrenheit.
        String c_f = getPresenter().getUnit() == 0 ? "℃" : "℉";
        List<WeatherDetails> envList = weatherBean.getDayList();
        // Entry 0 feeds the headline range and entries 1 and 2 fill the two rows, each only when
        // the list is long enough; a shorter list leaves the remaining views as they were.
        if (envList.size() > 0) {
            String low = ProtocolUtils.formatTemperature(Double.valueOf(envList.get(0).getMin()), getPresenter().getUnit()) + c_f;
            String top = ProtocolUtils.formatTemperature(Double.valueOf(envList.get(0).getMax()), getPresenter().getUnit()) + c_f;
            String temperature = today + low + "~" + top;
            SpannableString spannableString = new SpannableString(temperature);
            // The span runs from just after the label to the end, so only the temperature range is
            // drawn at the sp_30 size.
            spannableString.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.sp_30)), today.length(), temperature.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            tvTemperatureHighLow.setText(spannableString);
        }
        if (envList.size() > 1) {
            String low = ProtocolUtils.formatTemperature(Double.valueOf(envList.get(1).getMin()), getPresenter().getUnit()) + c_f;
            String top = ProtocolUtils.formatTemperature(Double.valueOf(envList.get(1).getMax()), getPresenter().getUnit()) + c_f;
            String temp = low + "~" + top;
            // Each row uses that day's own condition code, while the large icon uses the bean's
            // overall code.
            ivWeatherToday.setImageResource(getWeatherIcon(envList.get(1).getDayCondCode()));
            lrtvWeatherToday.setLeftText(temp);
            lrtvWeatherToday.setRightText(envList.get(1).getDay());
        }
        if (envList.size() > 2) {
            String low = ProtocolUtils.formatTemperature(Double.valueOf(envList.get(2).getMin()), getPresenter().getUnit()) + c_f;
            String top = ProtocolUtils.formatTemperature(Double.valueOf(envList.get(2).getMax()), getPresenter().getUnit()) + c_f;
            String temp = low + "~" + top;
            ivWeatherYesterday.setImageResource(getWeatherIcon(envList.get(2).getDayCondCode()));
            lrtvWeatherYesterday.setLeftText(temp);
            lrtvWeatherYesterday.setRightText(envList.get(2).getDay());
        }
    }

    /**
     * 获取气象条件图标，分天气图标代码和狂风大雪图标代码
     *
     * @param code 输入气象条件代码
     * @return 输出气象条件图标资源Id
     */
    @DrawableRes
    private int getWeatherIcon(String code) {
        // Codes are compared as exact strings, so a code without its leading zero, such as 7 for
        // 07, does not match. Several codes share one icon.
        int weatherIconId;
        // 天气图标代码
        if (code.equals("00")) {
            weatherIconId = R.mipmap.weather10;
        } else if (code.equals("01")) {
            weatherIconId = R.mipmap.weather11;
        } else if (code.equals("02")) {
            weatherIconId = R.mipmap.weather12;
        } else if (code.equals("03")) {
            weatherIconId = R.mipmap.weather13;
        } else if (code.equals("04") || code.equals("05")) {
            weatherIconId = R.mipmap.weather14;
        } else if (code.equals("07") || code.equals("21") || code.equals("301")) {
            weatherIconId = R.mipmap.weather15;
        } else if (code.equals("08") || code.equals("22")) {
            weatherIconId = R.mipmap.weather16;
        } else if (code.equals("09") || code.equals("10") || code.equals("11") ||
                code.equals("12") || code.equals("23") || code.equals("24") || code.equals("25")) {
            weatherIconId = R.mipmap.weather17;
        } else if (code.equals("06") || code.equals("13") || code.equals("19")) {
            weatherIconId = R.mipmap.weather18;
        } else if (code.equals("14") || code.equals("26") || code.equals("34") ||
                code.equals("302")) {
            weatherIconId = R.mipmap.weather19;
        } else if (code.equals("15") || code.equals("27")) {
            weatherIconId = R.mipmap.weather20;
        } else if (code.equals("16") || code.equals("17") || code.equals("28")) {
            weatherIconId = R.mipmap.weather21;
        } else if (code.equals("53") || code.equals("32") || code.equals("18") ||
                code.equals("35") || code.equals("49") || code.equals("54") || code.equals("55") ||
                code.equals("56") || code.equals("57") || code.equals("58")) {
            weatherIconId = R.mipmap.weather22;
        } else if (code.equals("29") || code.equals("30") || code.equals("31") ||
                code.equals("20") || code.equals("33")) {
            weatherIconId = R.mipmap.weather23;
        } else {
            // Fallback icon for any code not listed above.
            weatherIconId = R.mipmap.weather100;
        }
        return weatherIconId;
    }
}
