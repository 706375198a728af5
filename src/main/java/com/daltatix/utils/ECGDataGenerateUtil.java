/*
 * Builds a synthetic ECG trace entirely in the constructor. Three sample point lists are read from
 * JSON files, then sixty segments are drawn from them at random. Each segment is deep-copied,
 * scaled by its own factor and appended to result, and the whole trace is finally serialised to
 * JSON and handed to FileLogPrint. The three lists must be loaded before the loop, because
 * getSourByRandom reads them through the shared random source.
 */
package com.daltatix.utils;

import android.content.Context;
import android.util.Log;

import ce.com.cenewbluesdk.uitl.fileprint.FileLogPrint;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.seeker.luckychart.model.ECGPointValue;

import java.util.ArrayList;
import java.util.Random;

public class ECGDataGenerateUtil {

    Random random = new Random();
    ArrayList<ECGPointValue>result=new ArrayList<>();

    ArrayList<ECGPointValue> ecgData1_long;
    ArrayList<ECGPointValue>ecgData1_Zhongjian;
    ArrayList<ECGPointValue>ecgData1_Fuza;

    public ECGDataGenerateUtil(Context context) {

        String data1_long = V2FileUtil.parseJson(context, "ecgData1_long.json");
        Gson gson = new Gson();
        ecgData1_long = gson.fromJson(data1_long, new TypeToken<ArrayList<ECGPointValue>>() {
        }.getType());


        ecgData1_Zhongjian = gson.fromJson(V2FileUtil.parseJson(context, "ecgData1_zhongjiang.json"), new TypeToken<ArrayList<ECGPointValue>>() {
        }.getType());
        Log.d("mora","ecgData1_Zhongjian"+ecgData1_Zhongjian);
        ecgData1_Fuza = gson.fromJson(V2FileUtil.parseJson(context, "ecgData3_fuza.json"), new TypeToken<ArrayList<ECGPointValue>>() {
        }.getType());
        Log.d("mora","ecgData1_Fuza"+ecgData1_Fuza);

        // 60 random segments, each scaled in amplitude by a random factor between 0.86 and 1.15
        for (int j = 0; j < 60; j++) {
            // One draw per segment, so every point in a segment gets the same factor; for example
            // i = 20 gives (15 - 20) / 100 + 1 = 0.95.
            final int i = random.nextInt(30);
            Object bySourByRandom = getSourByRandom();
            // A Gson round trip gives fresh point objects, so scaling leaves the samples untouched.
            ArrayList<ECGPointValue> bySourByRandom1 = gson.fromJson(gson.toJson(bySourByRandom), new TypeToken<ArrayList<ECGPointValue>>() {
            }.getType());
            for (ECGPointValue aray : bySourByRandom1) {
                aray.setCoorY(aray.getCoorY() * ((15 - i) * 1.0f / 100.0f + 1f));
            }
            result.addAll(bySourByRandom1);
        }

        FileLogPrint.PrintECGTestData(gson.toJson(result).getBytes());
    }

    /**
     * Picks one of the three loaded lists with equal chance and returns a shallow clone, whose
     * point objects are still those of the source list.
     */
    public Object getSourByRandom() {
        int i = random.nextInt(3);
        switch (i) {
            case 0:
                return ecgData1_long.clone();
            case 1:
                return ecgData1_Zhongjian.clone();
            case 2:
                return ecgData1_Fuza.clone();
            default:
                return ecgData1_Fuza.clone();
        }
    }
}
