/*
 * Groups an empty Presenter interface and an empty View interface.
 */
package com.ralravik.data.HeWeather;

public interface HeWeatherContract {
    interface Presenter  {
    }

    interface View  {
    }

}
