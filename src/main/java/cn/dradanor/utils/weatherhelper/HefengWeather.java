/*
 * Holds a weather reply with its status code, message and payload. It maps a provider weather
 * number onto a code from 10 to 23, or onto 100 when the number is not in the table.
 */
package cn.dradanor.utils.weatherhelper;

import android.util.Log;

public class HefengWeather {
    private Integer code;
    private String err;
    private YWeather result;


    public int getWeatherCode(int hefengWeatherCode) {
        int weatherCode = 100;
        // Each row starts with the code it returns, followed by the provider numbers that map to
        // it. So 305, in the row starting 15, returns 15; 100 returns 10; and an unlisted 600
        // keeps 100. The leading codes match themselves, so 12 returns 12.
        int[][] codeArray = {{10, 100, 900}, {11, 101, 102, 103},
                {12, 104, 200, 201, 202, 203, 204, 901}, {13, 300, 301},
                {14, 302, 303, 304}, {15, 305, 309, 399,313}, {16, 306, 314, 315},
                {17, 307, 308, 310, 311, 312, 316, 317, 318}, {18, 404, 405, 406},
                {19, 400, 407, 499}, {20, 401, 408}, {21, 402, 403, 409, 410},
                {22, 500, 501, 502, 503, 504, 507, 508, 509, 510, 511, 512, 513, 514, 515},
                {23, 205, 206, 207, 208, 209, 210, 211, 212, 213}};

        for (int i = 10; i <= 23; i++) {
            for (int j = 0; j < codeArray[i - 10].length; j++) {
                if (hefengWeatherCode == codeArray[i - 10][j]) {
                    // Only the inner loop ends here, and later rows are still scanned, so a number
                    // in two rows would get the later row's leading code.
                    weatherCode = codeArray[i - 10][0];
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
