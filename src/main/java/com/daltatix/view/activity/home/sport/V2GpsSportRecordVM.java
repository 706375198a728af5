/*
 * Supplies a sport-record screen with two views of the stored GPS records of the current user and
 * watch. The constructor builds watch sport types 1 to 11 through ExerciseUtil and calls
 * loadSchemes, which scans every record once to mark the days that hold one.
 * getDataFromListByCalender then loads one local day's records into dataList and posts them to
 * todayListLive. Both LiveData values use postValue, so these methods may run off the main thread.
 */
package com.daltatix.view.activity.home.sport;

import android.app.Application;
import android.graphics.Color;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.daltatix.entity.SportType;
import com.daltatix.vm.V2MainVM;
import com.haibin.calendarview.Calendar;
import com.ralravik.activity.new_main_activity.ExerciseUtil;
import com.ralravik.data.manager.DataManagerFactory;
import com.ralravik.data.sql.entity.DevMixSport;
import com.ralravik.util.SharedPreferenceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The sport records of one day (todayListLive) and the days that hold records (schemes, keyed by
 * the calendar's yyyyMMdd text). Phone records (reserveInt_1 1) are named by the phone sport
 * types, watch records (0) by the watch's sport types.
 */
public class V2GpsSportRecordVM extends AndroidViewModel {

    private static final long DAY_MS = 24L * 60 * 60 * 1000;
    /** Watch sport ids that ExerciseUtil names. */
    private static final int DEV_SPORT_TYPE_COUNT = 11;

    public List<DevMixSport> dataList = new ArrayList<>();
    public List<SportType> sportTypeList = V2MainVM.sportTypeList;
    public List<SportType> sportTypeFromDev = new ArrayList<>();

    public MutableLiveData<List<DevMixSport>> todayListLive = new MutableLiveData<>();
    public MutableLiveData<HashMap<String, Calendar>> schemes = new MutableLiveData<>();

    public V2GpsSportRecordVM(@NonNull Application application) {
        super(application);
        for (int type = 1; type <= DEV_SPORT_TYPE_COUNT; type++) {
            int[] nameIcon = ExerciseUtil.getSportNameAndIcon(type);
            // nameIcon[0] is a string resource for the name, and nameIcon[1] is passed twice, as
            // both icons of the type.
            sportTypeFromDev.add(new SportType(nameIcon[1], nameIcon[1], type,
                    application.getString(nameIcon[0]), Color.parseColor("#4A90E2")));
        }
        loadSchemes();
    }

    private String userId() {
        return SharedPreferenceUtils.getInstance().getUserId() + "";
    }

    private List<DevMixSport> query(long fromMs, long toMs) {
        return (List<DevMixSport>) DataManagerFactory.getInstance().getGpsDataManager()
                .getDataList(fromMs + "", toMs + "", userId(), SharedPreferenceUtils.getInstance().getBlueAddress());
    }

    /** Marks every day that holds a record. */
    private void loadSchemes() {
        HashMap<String, Calendar> map = new HashMap<>();
        // The range 0 to Long.MAX_VALUE reads all records; several records on one day collapse
        // into one key.
        for (DevMixSport sport : query(0, Long.MAX_VALUE)) {
            java.util.Calendar c = java.util.Calendar.getInstance();
            c.setTimeInMillis(sport.getStartTime());
            Calendar day = new Calendar();
            day.setYear(c.get(java.util.Calendar.YEAR));
            // java.util.Calendar months run 0-11 and the calendar view's run 1-12.
            day.setMonth(c.get(java.util.Calendar.MONTH) + 1);
            day.setDay(c.get(java.util.Calendar.DATE));
            day.setSchemeColor(Color.parseColor("#4A90E2"));
            map.put(day.toString(), day);
        }
        schemes.postValue(map);
    }

    /**
     * Records that started on the day of time (local time), newest first.
     */
    public void getDataFromListByCalender(long time) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.setTimeInMillis(time);
        c.set(java.util.Calendar.HOUR_OF_DAY, 0);
        c.set(java.util.Calendar.MINUTE, 0);
        c.set(java.util.Calendar.SECOND, 0);
        c.set(java.util.Calendar.MILLISECOND, 0);
        // Example: a time at 15:30 gives a window from that day's midnight to 24 hours later.
        long dayStart = c.getTimeInMillis();
        List<DevMixSport> list = query(dayStart, dayStart + DAY_MS);
        // dataList is refilled in place, so any holder of its reference sees the new day.
        dataList.clear();
        dataList.addAll(list);
        todayListLive.postValue(list);
    }
}
