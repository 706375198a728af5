/*
 * Writes the Huawei route into the sport record's JSON. writeExtraFields reads getHuaweiRoute from
 * the presenter and writes one object holding a "locus" array of latitude/longitude objects, in
 * route order. An IOException is printed and the rest is not written.
 */
package com.yh.vfit.ui.module.main.sport.start;

import android.util.JsonWriter;

import com.huawei.hms.maps.model.LatLng;

import java.io.IOException;
import java.util.List;

public class StartSportHuaweiModel extends StartSportModel<StartSportContract.IStartSportHuaweiPresenter> {

    public StartSportHuaweiModel(StartSportContract.IStartSportHuaweiPresenter presenter) {
        super(presenter);
    }

    @Override
    public void writeExtraFields(JsonWriter writer) {
        List<LatLng> route = getPresenter().getHuaweiRoute();
        try {
            // An empty route still writes an object with an empty locus array.
            writer.beginObject().name("locus");
            writer.beginArray();
            for (LatLng latLng : route) {
                writer.beginObject();
                writer.name("latitude").value(latLng.latitude);
                writer.name("longitude").value(latLng.longitude);
                writer.endObject();
            }
            writer.endArray();
            writer.endObject();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }
}
