/*
 * Loads a recorded workout from a JSON file for the sport details screen. readLocusFile streams
 * the file with JsonReader, sends each "locus" array to readLocusList and each histogram array to
 * readIntMap, then pushes the six histogram maps to the presenter and returns the track points.
 * The constructor looks up the current device's unit setting and hands it to the presenter before
 * any file is read. The presenter is the only outlet for histogram data; the returned list carries
 * only coordinates.
 */
package com.yh.vfit.ui.module.main.health.sport.details;

import android.annotation.SuppressLint;
import android.util.JsonReader;

import com.yh.vfit.data.greendao.UnitSettingDao;
import com.yh.vfit.entity.SportLocus;
import com.yh.vfit.entity.device.UnitSetting;
import com.yh.vfit.manager.DeviceManager;
import com.yh.vfit.ui.base.model.BaseModel;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 运动详情 Model 层
 */

public class SportDetailsModel extends BaseModel<SportDetailsContract.ISportDetailsPresenter> {

    public SportDetailsModel(SportDetailsContract.ISportDetailsPresenter presenter) {
        super(presenter);
        UnitSettingDao unitSettingDao = daoSession.getUnitSettingDao();
        // unique() yields null when the device has no stored setting; the presenter swaps null for
        // a default UnitSetting.
        UnitSetting unitSetting = unitSettingDao.queryBuilder().where(UnitSettingDao.Properties.DeviceId.eq(DeviceManager.getInstance().getDeviceId())).unique();
        getPresenter().setUnitSetting(unitSetting);
    }

    /**
     * Reads a JSON array of objects. Each object may carry a "locus" point list, histogram arrays,
     * or a bare latitude/longitude pair. Returns null when the file does not exist or cannot be
     * read completely, and in that case the histograms are not updated.
     */
    public List<SportLocus> readLocusFile(String path) {
        List<SportLocus> sportLocuses = new ArrayList<>();
        FileInputStream inputStream = null;
        // Each map stays null unless its key appears in the file, and nulls are passed to
        // updateHistograms as they are.
        Map<Integer, Integer> heartRateMap = null,
                paceMap = null,
                paceKilometerMap = null,
                paceMileMap = null,
                stepRateMap = null,
                altitudeMap = null;
        try {
            File file = new File(path);
            // A missing file returns before any stream is opened, so the finally block has nothing
            // to close and the presenter gets no histogram update.
            if (!file.exists()) {
                return null;
            }
            inputStream = new FileInputStream(file);
            JsonReader reader = new JsonReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
            reader.beginArray();
            while (reader.hasNext()) {
                SportLocus locus = new SportLocus();
                reader.beginObject();
                while (reader.hasNext()) {
                    String name = reader.nextName();
                    if ("locus".equals(name)) {
                        // The parsed list replaces the running result rather than being appended,
                        // so bare points from earlier objects are dropped while bare points from
                        // later objects are added after it.
                        sportLocuses = readLocusList(reader);
                    } else if ("heart_rate".equals(name)) {
                        heartRateMap = readIntMap(reader, "time", "heart_rate");
                    } else if ("pace".equals(name)) {
                        paceMap = readIntMap(reader, "time", "pace");
                    } else if ("pace_kilometer".equals(name)) {
                        paceKilometerMap = readIntMap(reader, "kilometer", "pace");
                    } else if ("pace_mile".equals(name)) {
                        paceMileMap = readIntMap(reader, "mile", "pace");
                    } else if ("step_rate".equals(name)) {
                        stepRateMap = readIntMap(reader, "time", "step_rate");
                    } else if ("altitude".equals(name)) {
                        altitudeMap = readIntMap(reader, "time", "altitude");
                    } else if ("latitude".equals(name)) {
                        locus.setLatitude(reader.nextDouble());
                    } else if ("longitude".equals(name)) {
                        locus.setLongitude(reader.nextDouble());
                    }
                }
                reader.endObject();
                // A bare point is kept only if neither coordinate is 0, which also drops objects
                // that carried only histogram or locus data.
                if (locus.getLatitude() != 0 && locus.getLongitude() != 0) {
                    sportLocuses.add(locus);
                }
            }
            reader.endArray();
        } catch (IOException e) {
            e.printStackTrace();
            // Returning here still runs finally, so the stream is closed, and the histogram update
            // below is skipped.
            return null;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached only after the whole array parsed, so the view never gets histograms from a
        // partly read file.
        getPresenter().updateHistograms(heartRateMap, paceMap, paceKilometerMap, paceMileMap, stepRateMap, altitudeMap);
        return sportLocuses;
    }

    /**
     * Every field value is read with nextDouble, so each field of a point object must be numeric.
     * Unlike bare points in readLocusFile, points here are kept even when a coordinate is 0 or
     * absent.
     */
    public final List<SportLocus> readLocusList(JsonReader reader) throws IOException {
        List<SportLocus> sportLocuses = new ArrayList<>();
        reader.beginArray();
        while (reader.hasNext()) {
            SportLocus locus = new SportLocus();
            reader.beginObject();
            while (reader.hasNext()) {
                String name = reader.nextName();
                double value = reader.nextDouble();
                if ("latitude".equals(name)) {
                    locus.setLatitude(value);
                } else if ("longitude".equals(name)) {
                    locus.setLongitude(value);
                }
            }
            reader.endObject();
            sportLocuses.add(locus);
        }
        reader.endArray();
        return sportLocuses;
    }

    /**
     * Picks the two named fields from each object in the array. A missing field counts as 0, and a
     * repeated key keeps its last value: [{"time":5,"heart_rate":80},{"time":5,"heart_rate":90}]
     * gives {5=90}. The lint suppression keeps a HashMap so the result can be returned as a Map.
     */
    @SuppressLint("UseSparseArrays")
    public final Map<Integer, Integer> readIntMap(JsonReader reader, String keyField, String valueField) throws IOException {
        Map<Integer, Integer> map = new HashMap<>();
        reader.beginArray();
        while (reader.hasNext()) {
            reader.beginObject();
            int key = 0, value = 0;
            while (reader.hasNext()) {
                String name = reader.nextName();
                if (keyField.equals(name)) {
                    key = reader.nextInt();
                } else if (valueField.equals(name)) {
                    value = reader.nextInt();
                }
            }
            reader.endObject();
            map.put(key, value);
        }
        reader.endArray();
        return map;
    }
}
