/*
 * Holds the date picked on a weight screen as the start of that day in seconds, and publishes that
 * day's weight records through LiveData. Construction selects today, and currentDay, nextDay and
 * preDay each move choiceTime, publish it, then reload the day's list for the current user. The
 * same view model also reads and saves weight reference records, sends body-fat commands to a
 * connected device, and maps a value and sex code to a status code.
 */
package com.daltatix.view.activity.home.weight;

import android.app.Application;
import android.os.Message;

import androidx.lifecycle.MutableLiveData;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_REAL_BODY_FAT;

import com.ralravik.data.blue.K6BlueTools;
import com.ralravik.data.manager.DataManagerFactory;
import com.ralravik.data.sql.entity.Weight;
import com.ralravik.data.sql.entity.WeightReference;
import com.ralravik.util.SharedPreferenceUtils;
import com.ralravik.util.TimeUtil;
import com.ralravik.util.ToastUtil;
import com.daltatix.utils.DateUtils;
import com.daltatix.vfit.R;
import com.daltatix.vm.base.BaseBlueToothVM;

import java.util.List;

public class WeightVM extends BaseBlueToothVM {

    /**
     * Seconds, not milliseconds: loadDataFromDb multiplies by 1000 before formatting, and
     * getDayList sets it again from the parsed date divided by 1000.
     */
    public long choiceTime;

    public static final int STATUS_BLUE_FAILED = 0;//蓝牙连接失败
    public static final int STATUS_READY = 1;//准备体脂
    public static final int STATUS_TESTING = 2;//开始测量

    public MutableLiveData<List<Weight>> mArrayListMutableLiveData = new MutableLiveData<>();
    public MutableLiveData<Long> choiceTimeLiveData = new MutableLiveData<>();

    public WeightVM(Application application) {
        super(application);
        // Selecting today in the constructor means both LiveData fields hold values before any
        // observer attaches.
        currentDay();
    }

    public void currentDay() {
        choiceTime = TimeUtil.getNowLongDayStart() / 1000;
        choiceTimeLiveData.setValue(choiceTime);
        loadDataFromDb();
    }

    public void nextDay() {
        // choiceTimeLiveData uses setValue, so the day-moving methods must run on the main thread.
        choiceTime = DateUtils.shiftDay(choiceTime, 1);
        choiceTimeLiveData.setValue(choiceTime);
        loadDataFromDb();
    }

    public void preDay() {
        choiceTime = DateUtils.shiftDay(choiceTime, -1);
        choiceTimeLiveData.setValue(choiceTime);
        loadDataFromDb();
    }

    private void loadDataFromDb() {
        // The date string, not the timestamp, keys the query; postValue then hands the list to the
        // main thread asynchronously.
        String fdate = DateUtils.stampToString(choiceTime * 1000L, "yyyy-MM-dd");
        List<Weight> weights = getDayList(fdate);

        mArrayListMutableLiveData.postValue(weights);
    }

    @Override
    public void OnDataReceived(Message msg) {
        switch (msg.what) {

        }
    }

    public void sendCmd(K6_DATA_TYPE_REAL_BODY_FAT type, boolean isTip) {
        // When disconnected nothing is sent; isTip only decides whether the user sees a toast.
        if (K6BlueTools.isConnectOk()) {
            K6BlueTools.send_k6_data_type_body_fat(type);
        } else {
            if (isTip)
                ToastUtil.showToast(getApplication(), R.string.device_not_connected);
        }
    }

    public List<Weight> getAllDataList() {
        // The numeric user id is concatenated with an empty string to pass it as the String key
        // the manager takes.
        return DataManagerFactory.getInstance().getWeightManager().getAllDataList(SharedPreferenceUtils.getInstance().getUserId() + "");
    }

    public List<Weight> getDayList(String date) {
        choiceTime = DateUtils.stringTimeToTimeStamp(date, "yyyy-MM-dd") / 1000L;
        return DataManagerFactory.getInstance().getWeightManager().getDateList(SharedPreferenceUtils.getInstance().getUserId() + "", date);
    }


    public List<WeightReference> getData() {
        // The raw List cast lets the manager's result be returned as List<WeightReference> without
        // a checked conversion.
        return (List) DataManagerFactory.getInstance().getWeightReferenceManager().getData();
    }

    public boolean saveData(WeightReference weightReference) {
        return DataManagerFactory.getInstance().getWeightReferenceManager().saveData(weightReference);
    }

    /**
     * For sex 1: 14–21 inclusive returns 0, above 21 and below 27 returns 2, and 27 or more
     * returns 3. For any other sex: 21–34 inclusive returns 0, above 34 and below 40 returns 2,
     * and 40 or more returns 3.
     * Every other value returns 1.
     */
    public int getStatus(float weight, int sex) {
        // Example: 25 with sex 1 is above 21 and below 27, giving 2; 30 with sex 2 falls in 21–34,
        // giving 0; NaN fails every comparison and gives 1.
        if (sex == 1) {
            if (weight >= 14 && weight <= 21) {
                return 0;
            } else if (weight > 21 && weight < 27) {
                return 2;
            } else if (weight >= 27) {
                return 3;
            } else {
                return 1;
            }
        } else {
            if (weight >= 21 && weight <= 34) {
                return 0;
            } else if (weight > 34 && weight < 40) {
                return 2;
            } else if (weight >= 40) {
                return 3;
            } else {
                return 1;
            }
        }
    }
}
