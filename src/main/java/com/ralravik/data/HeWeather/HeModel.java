/*
 * Holds a weather response as plain public fields. It is a list of entries, each with a status
 * string and a current-conditions object of code, temperature and text. Each level prints its
 * fields through its own toString.
 */
package com.ralravik.data.HeWeather;

import java.util.ArrayList;

public class HeModel {
    public ArrayList<BasicModel> HeWeather6;

    @Override
    public String toString() {
        return "HeWeather6 "+HeWeather6;
    }

    class BasicModel {

        public NowModel now;

        public String status;

        @Override
        public String toString() {
            return "now "+now+" status "+status;
        }

        class NowModel{
            public int cond_code=0;
            public int tmp=0;
            public String cond_txt;
            @Override
            public String toString() {
                return "cond_code "+cond_code+" tmp "+tmp+" cond_txt "+cond_txt;
            }
        }
    }
}
