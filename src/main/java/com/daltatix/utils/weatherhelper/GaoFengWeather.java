/*
 * Holds a weather response that Gson parses, with JSON "msg" filling err and "data" filling
 * result. It also maps a numeric weather code to a category from 10 to 23 through a fixed table,
 * or to 100 when the code is not listed.
 */
package com.daltatix.utils.weatherhelper;

import android.util.Log;

import com.google.gson.annotations.SerializedName;

public class GaoFengWeather {
    private int code;//接口返回码
    @SerializedName("msg")
    private String err;//错误描述
    @SerializedName("data")
    private YWeather result;

    public int getWeatherCode(int heWeatherCode) {
        /**
         * 高分天气代码
         * 0	晴
         * 7	小雨
         * 5	小雪
         * 18	暴雨
         * 4	雪暴
         * 2	阴
         * 1	多云
         * 13	中雨
         * 8	大雨
         * 6	雨加雪
         * 16	沙尘暴
         * 3	雷电、雷暴
         * 15	扬沙
         * 14	浮尘
         * 21	雾
         * 22	霾
         * 31	热
         * */
        int newCodeIdx = 100;
        // Row k holds the input codes for category k+10. For example, input 4 sits in row 4 and
        // yields 14, and input 21 sits in row 5 and yields 15.
        int[][] codes = new int[][]{{0}, {1}, {2}, {3}, {4, 5}, {7, 21, 301}, {8, 22}
                , {9, 10, 11, 12, 23, 24, 25}
                , {6, 13, 19}
                , {14, 26, 34, 302}, {15, 27}, {16, 17, 28}
                , {53, 32, 18, 35, 49, 54, 55, 56, 57, 58}, {29, 20, 31, 20, 33}};//28有点冷
        // The break leaves only the inner loop, so every row is still scanned and the last
        // matching row decides the result.
        for (int i = 10; i <= 23; i++) {
            for (int j = 0; j < codes[i - 10].length; j++)
                if (heWeatherCode == codes[i - 10][j]) {
                    newCodeIdx = i;
                    break;
                }
        }
        Log.d("zhou", "heWeatherCode = " + heWeatherCode + " YFitWeatherCode=" + newCodeIdx);
        return newCodeIdx;
    }

    public YWeather getResult() {
        return result;
    }

    public void setResult(YWeather result) {
        this.result = result;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getErr() {
        return err;
    }

    public void setErr(String err) {
        this.err = err;
    }

    @Override
    public String toString() {
        return "HefengWeather{" +
                "code=" + code +
                ", err='" + err + '\'' +
                ", result=" + result +
                '}';
    }
}
