/*
 * Shows a three-day weather forecast built from a weather object passed in the launching intent
 * under the key "weather". The today row takes its icon from the object's current condition code
 * and its temperature range from the first day entry. The next two rows take their icons, ranges
 * and day labels from the second and third entries, using each entry's day condition code. A row
 * is filled only when the list holds enough entries, and getImagSrc maps each condition code to a
 * drawable.
 */
package com.daltatix.view.activity.home.weather;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ralravik.util.UnitUtil;
import com.daltatix.utils.weatherhelper.YWeather;
import com.daltatix.vfit.R;

import java.util.List;

public class V2WeatherActivity extends AppCompatActivity {

    /**
     * Holds the first day entry, or stays null when the day list is empty; in that case onCreate
     * stops right after setting today's icon.
     */
    YWeather.DayListBean listBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weather);
        ImageView iv_weather_back = findViewById(R.id.iv_weather_back);
        ImageView iv_weather_today = findViewById(R.id.iv_weather_today);
        ImageView iv_weather_tomorrow = findViewById(R.id.iv_weather_tomorrow);
        ImageView iv_weather_acquired = findViewById(R.id.iv_weather_acquired);
        TextView tv_weather_today = findViewById(R.id.tv_weather_today);
        TextView tv_weather_tomorrow = findViewById(R.id.tv_weather_tomorrow);
        TextView tv_weather_acquired = findViewById(R.id.tv_weather_acquired);
        TextView tv_weather_tomorrow_time = findViewById(R.id.tv_weather_tomorrow_time);
        TextView tv_weather_acquired_time = findViewById(R.id.tv_weather_acquired_time);
        iv_weather_back.setOnClickListener(v-> finish());

        //今日
        YWeather yWeather = getIntent().getParcelableExtra("weather");
        // Without a weather extra only the back button is wired, and every row keeps its layout
        // defaults.
        if(yWeather == null) return;
        List<YWeather.DayListBean> dayList = yWeather.getDayList();
        if(dayList.size() != 0)listBean = dayList.get(0);
        // Set before the null check below, so today's icon still shows when the day list is empty.
        iv_weather_today.setImageResource(getImagSrc(yWeather.getCondCode()+""));
        if(listBean == null) return;
        String min = UnitUtil.getTempratra(listBean.getMin());
        String max = UnitUtil.getTempratra(listBean.getMax());
        String unit = UnitUtil.getTempratraUnit();
        // For example, with label "Today", min "18", max "25" and unit "°C", the text is "Today
        // 18~25°C"; the spans below size the label at 32px, the range at 68px and the unit at
        // 40px.
        String today = getString(R.string.CE_Today)+" "+min+"~"+max+unit;
        SpannableString spannableString = new SpannableString(today);
        spannableString.setSpan(new AbsoluteSizeSpan(32), 0, getString(R.string.CE_Today).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Starts one past the label to skip the space, and ends where the unit begins, so only the
        // range digits and the tilde get the large size.
        spannableString.setSpan(new AbsoluteSizeSpan(68), getString(R.string.CE_Today).length()+1, today.length()-unit.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(40), today.length()-unit.length(), today.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_weather_today.setText(spannableString);
        //明日
        if(dayList.size() > 1){
            YWeather.DayListBean dayListBean_tomorrow = dayList.get(1);
            iv_weather_tomorrow.setImageResource(getImagSrc(dayListBean_tomorrow.getDayCondCode()+""));
            // Unlike the today row, the unit is appended to both ends of the range here.
            String max_tomorrow = UnitUtil.getTempratra(dayListBean_tomorrow.getMax())+unit;
            String min_tomorrow = UnitUtil.getTempratra(dayListBean_tomorrow.getMin())+unit;
            tv_weather_tomorrow.setText(min_tomorrow+"~"+max_tomorrow);
            tv_weather_tomorrow_time.setText(dayListBean_tomorrow.getDay());
        }
        //后天
        if(dayList.size() > 2){
            YWeather.DayListBean dayListBean_acquired = dayList.get(2);
            iv_weather_acquired.setImageResource(getImagSrc(dayListBean_acquired.getDayCondCode()+""));
            String max_acquired = UnitUtil.getTempratra(dayListBean_acquired.getMax())+unit;
            String min_acquired = UnitUtil.getTempratra(dayListBean_acquired.getMin())+unit;
            tv_weather_acquired.setText(min_acquired+"~"+max_acquired);
            tv_weather_acquired_time.setText(dayListBean_acquired.getDay());
        }
    }

    //天气代码对应图片
    private int getImagSrc(String condCode) {
        // Starts at 0 so that a code which fails to parse falls through to the default icon.
        int code = 0;
        try {
            code = Integer.parseInt(condCode);
        }catch (Exception e){

        }
        // Codes 10 through 23 each map to their own drawable; any other value, including 0 from a
        // failed parse, gets weather100.
        switch (code){
            case 10:return R.mipmap.weather10;
            case 11:return R.mipmap.weather11;
            case 12:return R.mipmap.weather12;
            case 13:return R.mipmap.weather13;
            case 14:return R.mipmap.weather14;
            case 15:return R.mipmap.weather15;
            case 16:return R.mipmap.weather16;
            case 17:return R.mipmap.weather17;
            case 18:return R.mipmap.weather18;
            case 19:return R.mipmap.weather19;
            case 20:return R.mipmap.weather20;
            case 21:return R.mipmap.weather21;
            case 22:return R.mipmap.weather22;
            case 23:return R.mipmap.weather23;
            default:return R.mipmap.weather100;
        }
    }
}
