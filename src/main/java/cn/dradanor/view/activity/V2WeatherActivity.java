/*
 * Renders a three-day forecast passed in the intent under the "weather" key. The first day gets a
 * condition icon and a mixed-size "today min~max unit" line. The second and third days, when
 * present, get an icon, a min~max range and their day text. Temperatures and the unit come from
 * UnitUtil, and a switch turns condition codes into icons, falling back to one default. A missing
 * extra or an empty day list leaves the layout as inflated, with only the back button active.
 */
package cn.dradanor.view.activity;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import cn.ralravik.util.UnitUtil;
import cn.dradanor.utils.weatherhelper.YWeather;

import com.daltatix.vfit.R;

import java.util.List;

public class V2WeatherActivity extends AppCompatActivity {
    /**
     * First entry of the day list, assigned in onCreate before any text is built from it.
     */
    YWeather.DayListBean today;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weather);
        ImageView ivBack = findViewById(R.id.iv_weather_back);
        ImageView ivToday = findViewById(R.id.iv_weather_today);
        ImageView ivTomorrow = findViewById(R.id.iv_weather_tomorrow);
        ImageView ivAcquired = findViewById(R.id.iv_weather_acquired);

        TextView tvToday = findViewById(R.id.tv_weather_today);
        TextView tvTomorrow = findViewById(R.id.tv_weather_tomorrow);
        TextView tvAcquired = findViewById(R.id.tv_weather_acquired);

        TextView tvTomorrowTime = findViewById(R.id.tv_weather_tomorrow_time);
        TextView tvAcquiredTime = findViewById(R.id.tv_weather_acquired_time);

        // Registered before the early returns, so back still works when no forecast arrives.
        ivBack.setOnClickListener(v -> {
            V2WeatherActivity.this.finish();
        });
        YWeather weather = getIntent().getParcelableExtra("weather");
        if (weather == null) {
            return;
        }
        List<YWeather.DayListBean> dayList = weather.getDayList();
        if (dayList.size() != 0) {
            today = dayList.get(0);
        } else {
            return;
        }
        // Today's icon uses the forecast's overall condition code, while the later days use each
        // day's own day condition code.
        int imgSrc = getImagSrc("" + weather.getCondCode());
        ivToday.setImageResource(imgSrc);

        String tempratra = UnitUtil.getTempratra(today.getMin());
        String tempratra1 = UnitUtil.getTempratra(today.getMax());
        String tempratraUnit = UnitUtil.getTempratraUnit();

        String tmp = getString(R.string.CE_Today) + " " +
                tempratra + "~" + tempratra1 + tempratraUnit;

        // Example: a 5-character today label with min "12", max "20" and a 2-character unit gives
        // "label 12~20" plus unit, 13 characters in all.
        SpannableString spannableString = new SpannableString(tmp);

        AbsoluteSizeSpan todaySpan = new AbsoluteSizeSpan(32);
        // Covers only the label, e.g. indices 0 to 5 at 32 px.
        spannableString.setSpan(todaySpan, 0,
                getString(R.string.CE_Today).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);  // 第二个参数表示要设置的文本的起始位置，第三个参数表示结束位置

        AbsoluteSizeSpan tempSpan = new AbsoluteSizeSpan(68);
        // Starts one past the label to skip the space and ends before the unit, e.g. indices 6 to
        // 11 at 68 px.
        spannableString.setSpan(tempSpan, getString(R.string.CE_Today).length() + 1,
                tmp.length() - tempratraUnit.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        AbsoluteSizeSpan unitSpan = new AbsoluteSizeSpan(40);
        // The unit takes the last characters, e.g. indices 11 to 13 at 40 px.
        spannableString.setSpan(unitSpan, tmp.length() - tempratraUnit.length(),
                tmp.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        tvToday.setText(spannableString);


        // Each later row is filled only if the list has that many days; otherwise its views keep
        // their layout content.
        if (dayList.size() > 1) {
            YWeather.DayListBean ty = dayList.get(1);
            ivTomorrow.setImageResource(getImagSrc("" + ty.getDayCondCode()));
            String tempratra2 = UnitUtil.getTempratra(ty.getMax()) + tempratraUnit;
            String tempratra3 = UnitUtil.getTempratra(ty.getMin()) + tempratraUnit;
            // Shown low to high, with the unit appended to each value, unlike the today line,
            // which shows it once.
            tvTomorrow.setText(tempratra3 + "~" + tempratra2);
            tvTomorrowTime.setText(ty.getDay());
        }

        if (dayList.size() > 2) {
            YWeather.DayListBean hj = dayList.get(2);
            ivAcquired.setImageResource(getImagSrc("" + hj.getDayCondCode()));
            String tempratra2 = UnitUtil.getTempratra(hj.getMax()) + tempratraUnit;
            String tempratra3 = UnitUtil.getTempratra(hj.getMin()) + tempratraUnit;
            tvAcquired.setText(tempratra3 + "~" + tempratra2);
            tvAcquiredTime.setText(hj.getDay());
        }
    }

    /**
     * Non-numeric text leaves code at 0, which has no case and so falls to the default icon.
     */
    private int getImagSrc(String text) {
        int code = 0;
        try {
            code = Integer.parseInt(text);
        } catch (Exception e) {

        }
        switch (code) {
            case 100:
                return R.mipmap.weather100;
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
}
