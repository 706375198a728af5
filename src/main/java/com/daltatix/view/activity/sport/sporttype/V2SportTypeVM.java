/*
 * Holds the selected SportType and a startSport flag as LiveData, both observed by
 * V2SportFragment. The type defaults to the second entry of V2MainVM.sportTypeList, and
 * getSportType looks a type up by its numeric code in that list. The SPORT_ constants name the
 * steps stored in sendCmdState.
 */
package com.daltatix.view.activity.sport.sporttype;

import android.app.Application;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import ce.com.cenewbluesdk.entity.k6.K6_ExerciseState;

import com.daltatix.entity.SportType;
import com.daltatix.vm.V2MainVM;
import com.daltatix.vm.base.BaseBlueToothVM;

public class V2SportTypeVM extends BaseBlueToothVM {


    K6_ExerciseState sports;

    public static final int SPORT_INIT = -1;
    public static final int SPORT_OBTAIN_DEV_STATUS_ING = 1;
    public static final int SPORT_OBTAIN_DEV_STATUS_OK = 2;
    public static final int SPORT_START = 3;
    public static final int SPORT_START_ING = 4;

    public MutableLiveData<SportType> sportType = new MutableLiveData<>();
    public MutableLiveData<Boolean> startSport = new MutableLiveData<>();

    int sendCmdState;

    public V2SportTypeVM(@NonNull Application application) {
        super(application);
        // Requires sportTypeList to hold at least two entries when the view model is created.
        // postValue delivers the default on the main thread later, not at once.
        sportType.postValue(V2MainVM.sportTypeList.get(1));
    }


    public K6_ExerciseState getSport() {
        return sports;
    }

    /**
     * Returns the first entry whose type equals the code. A code that matches no entry falls back
     * to the list's first entry, not null.
     */
    public SportType getSportType(int type) {
        for (SportType sportType : V2MainVM.sportTypeList) {
            if (sportType.type == type) {
                return sportType;
            }
        }
        return V2MainVM.sportTypeList.get(0);
    }


    @Override
    public void OnDataReceived(Message msg) {

    }

    public void startSport() {
    }

    public void getDevExerciseState() {
        sendCmdState = SPORT_OBTAIN_DEV_STATUS_ING;
    }
}
