/*
 * Shows a Google Fit binding row whose label depends on two things: whether the last signed-in
 * Google account holds step-count read and write grants, and a stored step-sync switch. A tap
 * either starts the permission request or, when access is already granted, flips the stored
 * switch. A permission result arrives in onActivityResult and turns sync on. Each path then
 * redraws the label from the permission check and the switch together. Further private helpers
 * build time windows and hand step reads and writes either to the view model or straight to the
 * Fitness history client, logging each asynchronous outcome.
 */
package cn.dradanor.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import cn.ralravik.util.SharedPreferenceUtils;
import cn.dradanor.view.activity.base.BaseActivity;
import cn.dradanor.vm.V2ThreePartAccessVM;
import cn.dortafen.sport.databinding.V2ActivityThreePartAccessBinding;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.FitnessOptions;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.request.DataDeleteRequest;
import com.google.android.gms.fitness.request.DataUpdateRequest;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.gyf.barlibrary.ImmersionBar;
import com.daltatix.vfit.R;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * 第三方接入
 */
public class V2ThreePartAccessActivity extends BaseActivity<V2ThreePartAccessVM, V2ActivityThreePartAccessBinding> implements View.OnClickListener {

    /**
     * Log tag, also used as the prefix of the stream name given to the data source in
     * updateFitnessData.
     */
    public static final String TAG = "V2ThreePartAcy";
    //google fit 请求码
    private static final int REQUEST_OAUTH_REQUEST_CODE = 1;

    public void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(bindingView.rootView)
                .init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_three_part_access);
        // Runs after setContentView because ImmersionBar reads bindingView.rootView, which exists
        // only once the layout is bound.
        initImmersionBar();
        setTitle(R.string.third_party_access);
        setBarStyle(R.mipmap.back_gray, getResources().getColor(R.color.black), getResources().getColor(R.color.white), true);
        bindingView.googleFit.setOnClickListener(this);
        // The label is set once here from current state; later changes refresh it through onClick
        // and onActivityResult.
        setGoogleFitContent();
    }

    /**
     * 设置googleFit内容
     */
    private void setGoogleFitContent() {
        // The unbind label needs both the grant and the stored switch; a granted account with the
        // switch off, or the switch left on after access is lost, shows the bind label.
        if (checkGooglePermission() && SharedPreferenceUtils.getInstance().getGoogleFitStepSwitch()) {
            bindingView.googleFit.setContent(getString(R.string.three_part_access_unbind));
        } else {
            bindingView.googleFit.setContent(getString(R.string.three_part_access_bind));
        }
    }

    /**
     * 检查google权限
     */
    private boolean checkGooglePermission() {
        // This type and access list matches the one built in onClick, so the check here and the
        // grant requested there agree on what counts as granted.
        final FitnessOptions fitnessOptions = FitnessOptions.builder()
                .addDataType(DataType.TYPE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_READ)
                .addDataType(DataType.TYPE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_WRITE)
                .addDataType(DataType.AGGREGATE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_WRITE)
                .addDataType(DataType.AGGREGATE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_READ)
                .addDataType(DataType.TYPE_STEP_COUNT_CUMULATIVE, FitnessOptions.ACCESS_WRITE)
                .addDataType(DataType.TYPE_STEP_COUNT_CUMULATIVE, FitnessOptions.ACCESS_READ)
                // Add other data types and access types as needed
                .build();
        if (!GoogleSignIn.hasPermissions(GoogleSignIn.getLastSignedInAccount(this), fitnessOptions)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onClick(View v) {
        final FitnessOptions fitnessOptions = FitnessOptions.builder()
                .addDataType(DataType.TYPE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_READ)
                .addDataType(DataType.TYPE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_WRITE)
                .addDataType(DataType.AGGREGATE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_WRITE)
                .addDataType(DataType.AGGREGATE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_READ)
                .addDataType(DataType.TYPE_STEP_COUNT_CUMULATIVE, FitnessOptions.ACCESS_WRITE)
                .addDataType(DataType.TYPE_STEP_COUNT_CUMULATIVE, FitnessOptions.ACCESS_READ)
                // Add other data types and access types as needed
                .build();
        // Without the grants, asks for them with request code 1; the switch is not touched here
        // and is turned on only when that request comes back OK.
        if (!GoogleSignIn.hasPermissions(GoogleSignIn.getLastSignedInAccount(this), fitnessOptions)) {
            GoogleSignIn.requestPermissions(
                    V2ThreePartAccessActivity.this, // your activity
                    REQUEST_OAUTH_REQUEST_CODE,
                    GoogleSignIn.getLastSignedInAccount(this),
                    fitnessOptions);
        } else {
            // With grants in place a tap toggles the stored switch, e.g. on becomes off and the
            // label changes to the bind text.
            if(SharedPreferenceUtils.getInstance().getGoogleFitStepSwitch()){
                SharedPreferenceUtils.getInstance().setGoogleFitStepSwitch(false);
                setGoogleFitContent();
            }else {
                SharedPreferenceUtils.getInstance().setGoogleFitStepSwitch(true);
                setGoogleFitContent();
            }
        }
    }

    /**
     * 从今天0点起查询步数并插入
     */
    private void queryStepsAndInsert(int oldDayCount) {
        // Zeroing hour, minute, second and millisecond gives today's local midnight, e.g.
        // 15:42:07.250 becomes 00:00:00.000 of the same day, so the read window runs from midnight
        // to now.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // oldDayCount is passed through unchanged to the view model.
        viewModel.readHistoryData(V2ThreePartAccessActivity.this, calendar.getTimeInMillis(), System.currentTimeMillis(), oldDayCount);
    }

    /**
     * 插入步数
     */
    private void setSteps() {
        // Hands the view model 1000 steps of the cumulative type over the last 30 minutes: 1000 *
        // 60 * 30 = 1,800,000 ms before now, up to now.
        viewModel.insertAndReadData(V2ThreePartAccessActivity.this, 1000, DataType.TYPE_STEP_COUNT_CUMULATIVE, System.currentTimeMillis() - 1000 * 60 * 30, System.currentTimeMillis());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, such as the user cancelling the grant screen, leaves the switch
        // and label as they were.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_OAUTH_REQUEST_CODE) {
                //请求成功手动打开开关
                SharedPreferenceUtils.getInstance().setGoogleFitStepSwitch(true);
                setGoogleFitContent();
            }
        }
    }

    /**
     * 删除数据
     */
    private void deleteData() {
        Log.i(TAG, "Deleting today's step count data.");

        //从现在往前一天
        Calendar cal = Calendar.getInstance();
        Date now = new Date();
        cal.setTime(now);
        long endTime = cal.getTimeInMillis();
        // Steps back one calendar day, so the window runs from this time yesterday to now, not
        // from today's midnight.
        cal.add(Calendar.DAY_OF_YEAR, -1);
        long startTime = cal.getTimeInMillis();

        // Only step delta data inside that window is targeted by the delete.
        DataDeleteRequest request = new DataDeleteRequest.Builder()
                .setTimeInterval(startTime, endTime, TimeUnit.MILLISECONDS)
                .addDataType(DataType.TYPE_STEP_COUNT_DELTA)
                .build();

        // The delete runs asynchronously; the method returns before it finishes and the outcome is
        // only logged.
        Fitness.getHistoryClient(this, GoogleSignIn.getLastSignedInAccount(this))
                .deleteData(request)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        if (task.isSuccessful()) {
                            Log.i(TAG, "Successfully deleted today's step count data.");
                        } else {
                            Log.e(TAG, "Failed to delete today's step count data.", task.getException());
                        }
                    }
                });
    }

    /**
     * 刷新数据
     */
    private Task<Void> updateData() {
        // Create a new dataset and update request.
        DataSet dataSet = updateFitnessData();

        // Use the time range of the last data point in the set
        long startTime = 0;
        long endTime = 0;
        // Keeps the times of the last point iterated; with no points both stay 0. The set from
        // updateFitnessData holds one point, so that point's interval is used.
        for (DataPoint dp : dataSet.getDataPoints()) {
            startTime = dp.getStartTime(TimeUnit.MILLISECONDS);
            endTime = dp.getEndTime(TimeUnit.MILLISECONDS);
        }

        Log.i(TAG, "Updating the dataset in the History API.");

        // The request interval is taken from the points themselves so that it encloses the data
        // being updated.
        DataUpdateRequest request = new DataUpdateRequest.Builder()
                .setDataSet(dataSet)
                .setTimeInterval(startTime, endTime, TimeUnit.MILLISECONDS)
                .build();

        // The attached listener only logs; the returned task lets a caller attach more listeners
        // or wait on the result.
        Task<Void> response = Fitness.getHistoryClient(this, GoogleSignIn.getLastSignedInAccount(this))
                .updateData(request)
                .addOnCompleteListener(
                        new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(@NonNull Task<Void> task) {
                                if (task.isSuccessful()) {
                                    Log.i(TAG, "Data update was successful.");
                                } else {
                                    Log.e(TAG, "There was a problem updating the dataset.", task.getException());
                                }
                            }
                        });

        return response;
    }

    /**
     * 创建数据更新请求
     */
    private DataSet updateFitnessData() {
        Log.i(TAG, "Creating a new data update request.");

        // Set a start and end time for our data, using a start time of 50 minutes before this moment.
        Calendar cal = Calendar.getInstance();
        Date now = new Date();
        cal.setTime(now);
        cal.add(Calendar.MINUTE, 0);
        long endTime = cal.getTimeInMillis();

        // Subtracting 50 minutes from the same calendar, e.g. an endTime of 10:50 gives a
        // startTime of 10:00.
        cal.add(Calendar.MINUTE, -50);
        long startTime = cal.getTimeInMillis();
        // Create a data source
        DataSource dataSource = new DataSource.Builder()
                .setAppPackageName(this)
                .setDataType(DataType.TYPE_STEP_COUNT_DELTA)
                .setStreamName(TAG + " - step count")
                .setType(DataSource.TYPE_RAW)
                .build();

        // Create a data set
        int stepCountDelta = 1000;
        // The set belongs to a raw step-delta source tagged with this app's package and the
        // TAG-based stream name.
        DataSet dataSet = DataSet.create(dataSource);

        // The single point spans the 50-minute window and carries 1000 in its steps field.
        DataPoint dataPoint = dataSet.createDataPoint().setTimeInterval(startTime, endTime, TimeUnit.MILLISECONDS);
        dataPoint.getValue(Field.FIELD_STEPS).setInt(stepCountDelta);
        try {
            // If add throws, the trace is printed and the set is returned without the point.
            dataSet.add(dataPoint);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dataSet;
    }


}
