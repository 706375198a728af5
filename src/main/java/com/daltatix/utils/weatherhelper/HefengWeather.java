package com.daltatix.utils.weatherhelper;

import android.util.Log;

/**
 * Response of the TalsaRoService weather endpoint: return code, error text and the parsed weather.
 */
public class HefengWeather {
    /**
     * Boxed Integer: getCode unboxes it, so a response without "code" makes getCode throw
     * NullPointerException.
     */
    private Integer code;//接口返回码
    private String err;//错误描述
    private YWeather result;

    /**
     * Translates a weather code into an app code from 10 to 23 and returns the first element of
     * the matching row. An app code passed in returns itself. Unmatched input returns 100, and
     * because a matched 100 becomes 10, a result of 100 only ever means no match. Example: 306
     * lies in {16, 306, 314, 315} and returns 16; 205 returns 23.
     */
    public int getWeatherCode(int heWeatherCode) {
        /**
         * {code = 100， des = "晴"，year = desfdsft_clear_day},
         * {code = 101， des = "多云"，year = desfdsft_cloudy},
         * {code = 102， des = "少云"},
         * {code = 103， des = "晴间多云"},
         * {code = 104， des = "阴天"，year = desfdsft_overcast_day},
         * {code = 200， des = "有风"，year = desfdsft_windy},
         * {code = 201， des = "平静"},
         * {code = 202， des = "微风"},
         * {code = 203， des = "和风"},
         * {code = 204， des = "清风"},
         * {code = 205， des = "强风/劲风"},
         * {code = 206， des = "疾风"},
         * {code = 207， des = "大风"},
         * {code = 208， des = "烈风"},
         * {code = 209， des = "风暴"},
         * {code = 210， des = "狂爆风"},
         * {code = 211， des = "飓风"},
         * {code = 212， des = "热带风暴"},
         * {code = 213， des = "龙卷风"},
         * {code = 300， des = "阵雨"，year = desfdsft_rain},
         * {code = 301， des = "强阵雨"，year = desfdsft_rain},
         * {code = 302， des = "雷阵雨"，year = desfdsft_thunder},
         * {code = 303， des = "强雷阵雨"，-year = desfdsft_thunder},
         * {code = 304， des = "雷阵雨伴有冰雹"，year = desfdsft_thunder},
         * {code = 305， des = "小雨"，year = desfdsft_light_rain},
         * {code = 306， des = "中雨"，year = desfdsft_rain},
         * {code = 307， des = "大雨"，year = desfdsft_rain},
         * {code = 308， des = "极端降雨"},
         * {code = 309， des = "毛毛雨/细雨"},
         * {code = 310， des = "暴雨"，year = desfdsft_rain},
         * {code = 311， des = "大暴雨"，year = desfdsft_rain},
         * {code = 312， des = "特大暴雨"，year = desfdsft_rain},
         * {code = 313， des = "冻雨"},
         * {code = 314， des = "小到中雨"},
         * {code = 315， des = "中到大雨"},
         * {code = 316， des = "大到暴雨"},
         * {code = 317， des = "暴雨到大暴雨"},
         * {code = 318， des = "大暴雨到特大暴雨"},
         * {code = 399， des = "雨"，year = desfdsft_rain},
         * {code = 400， des = "小雪"，year = desfdsft_light_snow},
         * {code = 401， des = "中雪"，year = desfdsft_snow},
         * {code = 402， des = "大雪"，year = desfdsft_snow},
         * {code = 403， des = "暴雪"，year = desfdsft_snow},
         * {code = 404， des = "雨夹雪"，year = desfdsft_light_rain_with_snow},
         * {code = 405， des = "雨雪天气"，year = desfdsft_light_rain_with_snow},
         * {code = 406， des = "阵雨夹雪"},
         * {code = 407， des = "阵雪"，year = desfdsft_light_rain_with_snow},
         * {code = 408， des = "小到中雪"},
         * {code = 409， des = "中到大雪"},
         * {code = 410， des = "大到暴雪"},
         * {code = 499， des = "雪"，year = desfdsft_light_rain_with_snow},
         * {code = 500， des = "薄雾"，year = desfdsft_haze},
         * {code = 501， des = "雾"，year = desft_foggy},
         * {code = 502， des = "霾"},
         * {code = 503， des = "扬沙"},
         * {code = 504， des = "浮尘"},
         * {code = 507， des = "沙尘暴"},
         * {code = 508， des = "强沙尘暴"},
         * {code = 510, des = "浓雾"},
         * {code = 511, des = "强浓雾"},
         * {code = 512, des = "大雾"},
         * {code = 513, des = "特强浓雾"},
         * {code = 514, des = "重度霾"},
         * {code = 515, des = "特强重度霾"},
         * {code = 900, des = "热"，year = desft_sunny},
         * {code = 901, des = "冷"}
         *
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
        // The first element of each row is the result and the rest are source codes. The loop
        // reads codes[i - 10] for i from 10 to 23, so at least 14 rows must stay, in this order.
        int[][] codes = new int[][]{{10, 100, 900}, {11, 101, 102, 103}, {12, 104, 200, 201, 202, 203, 204, 901}
                , {13, 300, 301}, {14, 302, 303, 304}, {15, 305, 309, 399, 313}, {16, 306, 314, 315}
                , {17, 307, 308, 310, 311, 312, 316, 317, 318}
                , {18, 404, 405, 406}, {19, 400, 407, 499}, {20, 401, 408}, {21, 402, 403, 409, 410}
                , {22, 500, 501, 502, 503, 504, 507, 508, 509, 510, 511, 512, 513, 514, 515}, {23, 205, 206, 207, 208, 209, 210, 211, 212, 213}};
        for (int i = 10; i <= 23; i++) {
            // The break ends only this row's scan, so later rows are still checked. A code listed
            // in two rows resolves to the last one.
            for (int j = 0; j < codes[i - 10].length; j++)
                if (heWeatherCode == codes[i - 10][j]) {
                    newCodeIdx = codes[i - 10][0];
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
