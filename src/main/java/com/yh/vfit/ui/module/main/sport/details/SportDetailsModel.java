/*
 * Reads a finished workout's JSON data file into a list of track points and six integer-keyed
 * series, and loads the current device's unit setting. The constructor pushes the stored
 * UnitSetting to the presenter. loadSportData hands the parsed series to the presenter through
 * loadHistograms, then returns the point list. Both private helpers start while the shared
 * JsonReader sits on an array value, and each must consume exactly that array so the outer object
 * loop can go on reading names.
 */
package com.yh.vfit.ui.module.main.sport.details;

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

import org.greenrobot.greendao.query.WhereCondition;

import org.greenrobot.greendao.AbstractDao;

public class SportDetailsModel extends BaseModel<SportDetailsContract.ISportDetailsPresenter> {
    public SportDetailsModel(SportDetailsContract.ISportDetailsPresenter presenter) {
        super(presenter);
        // Load the unit setting stored for the current device
        AbstractDao dao = daoSession.getUnitSettingDao();
        long deviceId = DeviceManager.getInstance().getDeviceId();
        WhereCondition condition = UnitSettingDao.Properties.DeviceId.eq(deviceId);
        // unique() gives null when no row matches this device id; the presenter replaces that with
        // a default UnitSetting.
        UnitSetting setting = (UnitSetting) dao.queryBuilder().where(condition).unique();
        // Because this runs inside the constructor, the presenter holds its unit setting as soon
        // as its model exists.
        getPresenter().applyUnitSetting(setting);
    }

    /**
     * Every field value is read with nextDouble before its name is checked, so each object must
     * hold only numeric fields. Fields other than latitude and longitude are read and dropped, and
     * a missing coordinate keeps SportLocus's default.
     */
    private List<SportLocus> parseLocusList(JsonReader reader) throws IOException {
        List<SportLocus> data = new ArrayList<>();
        reader.beginArray();
        while (reader.hasNext()) {
            SportLocus locus = new SportLocus();
            reader.beginObject();
            while (reader.hasNext()) {
                String nextName = reader.nextName();
                double value = reader.nextDouble();
                if ("latitude".equals(nextName)) {
                    locus.setLatitude(value);
                } else if ("longitude".equals(nextName)) {
                    locus.setLongitude(value);
                }
            }
            reader.endObject();
            data.add(locus);
        }
        reader.endArray();
        return data;
    }

    @SuppressLint("UseSparseArrays")
    private Map<Integer, Integer> parseIntMap(JsonReader reader, String mapKey, String mapValue) throws IOException {
        Map<Integer, Integer> data = new HashMap<>();
        reader.beginArray();
        while (reader.hasNext()) {
            int key = 0;
            int value = 0;
            reader.beginObject();
            while (reader.hasNext()) {
                String nextName = reader.nextName();
                if (mapKey.equals(nextName)) {
                    key = reader.nextInt();
                } else if (mapValue.equals(nextName)) {
                    value = reader.nextInt();
                }
            }
            reader.endObject();
            data.put(key, value);
        }
        reader.endArray();
        return data;
    }

    /**
     * Returns null when the data file does not exist or cannot be read completely.
     */
    public List<SportLocus> loadSportData(String dataFilePath) {
        List<SportLocus> dataList = new ArrayList<>();
        FileInputStream in = null;
        Map<Integer, Integer> heartRateMap = null;
        Map<Integer, Integer> paceMap = null;
        Map<Integer, Integer> paceKilometerMap = null;
        Map<Integer, Integer> paceMileMap = null;
        Map<Integer, Integer> stepRateMap = null;
        Map<Integer, Integer> altitudeMap = null;
        try {
            File dataFile = new File(dataFilePath);
            if (!dataFile.exists()) {
                // Null is returned here and on a read error, and loadHistograms is then not called.
                return null;
            }
            in = new FileInputStream(dataFile);
            JsonReader reader = new JsonReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            // The file is a top-level array of objects, and each object may carry any mix of the
            // series keys and one latitude/longitude pair.
            reader.beginArray();
            while (reader.hasNext()) {
                SportLocus locus = new SportLocus();
                reader.beginObject();
                while (reader.hasNext()) {
                    String nextName = reader.nextName();
                    if ("locus".equals(nextName)) {
                        // This replaces dataList outright, so any points added from earlier
                        // objects are lost when a later object holds a locus array.
                        dataList = parseLocusList(reader);
                    } else if ("heart_rate".equals(nextName)) {
                        heartRateMap = parseIntMap(reader, "time", "heart_rate");
                    } else if ("pace".equals(nextName)) {
                        paceMap = parseIntMap(reader, "time", "pace");
                    } else if ("pace_kilometer".equals(nextName)) {
                        // The per-distance pace maps are keyed by kilometer or mile index rather
                        // than by time.
                        paceKilometerMap = parseIntMap(reader, "kilometer", "pace");
                    } else if ("pace_mile".equals(nextName)) {
                        paceMileMap = parseIntMap(reader, "mile", "pace");
                    } else if ("step_rate".equals(nextName)) {
                        stepRateMap = parseIntMap(reader, "time", "step_rate");
                    } else if ("altitude".equals(nextName)) {
                        altitudeMap = parseIntMap(reader, "time", "altitude");
                    } else if ("latitude".equals(nextName)) {
                        locus.setLatitude(reader.nextDouble());
                    } else if ("longitude".equals(nextName)) {
                        locus.setLongitude(reader.nextDouble());
                    }
                }
                reader.endObject();
                // A point is kept only when both coordinates are non-zero, so
                // {"latitude":22.5,"longitude":0} is skipped; points from a locus array are not
                // checked this way.
                if (locus.getLatitude() != 0 && locus.getLongitude() != 0) {
                    dataList.add(locus);
                }
            }
            reader.endArray();
        } catch (IOException e) {
            e.printStackTrace();
            // The finally block still closes the stream before this return, and the presenter
            // receives no histograms.
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // A map stays null when its key was absent.
        getPresenter().loadHistograms(heartRateMap, paceMap, paceKilometerMap, paceMileMap, stepRateMap, altitudeMap);
        // The list can be empty when the file has no locus array and no object with both
        // coordinates set.
        return dataList;
    }
}
