/*
 * Holds a weather reply that Gson fills from JSON: the status code, the message under "msg" and
 * the payload under "data". It also turns a provider weather number into a code from 10 to 23, or
 * 100, through a fixed table.
 */
package cn.dradanor.utils.weatherhelper;

import android.util.Log;

import com.google.gson.annotations.SerializedName;

public class GaoFengWeather {
    private int code;
    @SerializedName("msg")
    private String err;
    @SerializedName("data")
    private YWeather result;


    public int getWeatherCode(int hefengWeatherCode) {
        int weatherCode = 100;
        // Row k of the table yields code k + 10. Input 5 sits in row 4 and returns 14, and input
        // 58 sits in row 12 and returns 22. A number in no row keeps the default 100.
        int[][] codeArray = {{0}, {1}, {2}, {3},
                {4, 5}, {7, 21, 301}, {8, 22}, {9, 10, 11, 12, 23, 24, 25},
                {6, 13, 19}, {14, 26, 34, 302}, {15, 27}, {16, 17, 28}, {53, 32,18,35,49,54,55,56,57,58},
                {29, 20,31,20,33}};

        for (int i = 10; i <= 23; i++) {
            for (int j = 0; j < codeArray[i - 10].length; j++) {
                if (hefengWeatherCode == codeArray[i - 10][j]) {
                    weatherCode = i;
                    // Break leaves only the inner loop, so scanning goes on through the later
                    // rows, and a number listed in several rows would take the last row's code.
                    break;
                }
            }
        }
        Log.d("WeatherTag", "heWeatherCode = " + hefengWeatherCode + " YFitWeatherCode=" + weatherCode);
        return weatherCode;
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
