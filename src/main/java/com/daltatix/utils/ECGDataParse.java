/*
 * Parses ecgDatamy.json into an ECGPointValue array once, at construction; getValues hands out
 * that same array, so callers share it and see each other's changes.
 */
package com.daltatix.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.seeker.luckychart.model.ECGPointValue;

public class ECGDataParse {
    private ECGPointValue[] values;

    public ECGDataParse(Context context) {
        String datamy = V2FileUtil.parseJson(context, "ecgDatamy.json");
        Gson gson= new Gson();
        values = gson.fromJson(datamy,new TypeToken<ECGPointValue[]>(){}.getType());
    }
    public ECGPointValue[] getValues(){
        return values;
    }
}
