/*
 * Writes the presenter's route into the sport record's JSON as an object whose "locus" key holds
 * an array of latitude/longitude objects.
 */
package com.yh.vfit.ui.module.main.sport.start;

import android.util.JsonWriter;

import com.amap.api.maps.model.LatLng;

import java.io.IOException;
import java.util.List;

public class StartSportGaoDeModel extends StartSportModel<StartSportContract.IStartSportGaoDePresenter> {

    public StartSportGaoDeModel(StartSportContract.IStartSportGaoDePresenter presenter) {
        super(presenter);
    }

    @Override
    public void writeExtraFields(JsonWriter writer) {
        List<LatLng> latLngs = getPresenter().getGaoDeRoute();
        try {
            // With two points the output is
            // {"locus":[{"latitude":a,"longitude":b},{"latitude":c,"longitude":d}]}. An empty
            // route gives "locus":[].
            writer.beginObject().name("locus");
            writer.beginArray();
            for (LatLng latLng : latLngs) {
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
