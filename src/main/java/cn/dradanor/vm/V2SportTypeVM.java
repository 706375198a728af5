/*
 * Holds the chosen sport type, starting with the entry at index 1 of V2MainVM.sportTypeList, and
 * looks up types by their code. The constructor uses postValue, so observers get the first value
 * asynchronously.
 */
package cn.dradanor.vm;

import android.app.Application;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import ce.com.cenewbluesdk.entity.k6.K6_ExerciseState;

import cn.dradanor.entity.SportType;
import cn.dradanor.vm.base.BaseBlueToothVM;

public class V2SportTypeVM extends BaseBlueToothVM {

    public MutableLiveData<SportType> sportType = new MutableLiveData<>();
    public MutableLiveData<Boolean> startSport = new MutableLiveData<>();

    public V2SportTypeVM(@NonNull Application application) {
        super(application);
        // The shared list needs at least two entries, or get(1) throws.
        SportType sportType = V2MainVM.sportTypeList.get(1);
        this.sportType.postValue(sportType);
    }


    public K6_ExerciseState getSport(){
        return exerciseState;
    }

    /**
     * Linear search that returns the first item whose type equals the code. An unknown code, such
     * as one not present in the list, falls back to the entry at index 0.
     */
    public SportType getSportType(int type){
        for(SportType item:V2MainVM.sportTypeList){
            if(item.type==type){
                return item;
            }
        }
        return V2MainVM.sportTypeList.get(0);
    }

    /**
     * Status codes for the sport start sequence; getDevExerciseState stores 1, which equals
     * SPORT_OBTAIN_DEV_STATUS_ING.
     */
    public static final int SPORT_INIT = -1;
    public static final int SPORT_OBTAIN_DEV_STATUS_ING = 1;
    public static final int SPORT_OBTAIN_DEV_STATUS_OK = 2;
    public static final int SPORT_START = 3;
    public static final int SPORT_START_ING = 4;
    int devStatus;
    K6_ExerciseState exerciseState;

    public void getDevExerciseState(){
        devStatus = 1;
    }

    public void startSport(){
    }

    @Override
    public void OnDataReceived(Message msg) {

    }


}
