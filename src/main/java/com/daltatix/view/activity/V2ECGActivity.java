/*
 * Runs a live ECG test screen. The button sends command 1 or 0 through V2EcgVM, and the view
 * model's testStatus LiveData sets the button label and starts or stops the chart. When a test is
 * running, LoadTask parses an ECGPointValue array off the main thread and sets ready, and the
 * chart's per-frame callback then pushes four points per frame from that array. A separate
 * LiveData of real-time ECG packets updates the heart-rate text.
 */
package com.daltatix.view.activity;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_REAL_ECG;

import com.daltatix.utils.ECGDataParse;
import com.daltatix.view.activity.base.BaseActivity;
import com.daltatix.vm.V2EcgVM;
import cn.dortafen.sport.databinding.V2ActivityEcgBinding;

import com.gyf.barlibrary.ImmersionBar;
import com.seeker.luckychart.charts.AbstractChartView;
import com.seeker.luckychart.charts.ECGChartView;
import com.seeker.luckychart.model.ECGPointValue;
import com.seeker.luckychart.utils.ChartLogger;
import com.daltatix.vfit.R;

import java.util.Arrays;

public class V2ECGActivity extends BaseActivity<V2EcgVM, V2ActivityEcgBinding>implements View.OnClickListener{
    private   ECGChartView ecgChartView;
    /**
     * Index in mValues of the next point to draw; init resets it to 0.
     */
    private int index=0;
    private ECGPointValue[] mValues;
    /**
     * Set in onPostExecute on the main thread and cleared by stop; until it is true, frames add no
     * points.
     */
    private boolean ready=false;

    public void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(bindingView.rootView)
                .init();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_ecg);
        initImmersionBar();
        setTitle(R.string.title_ecg);
        ecgChartView = findViewById(R.id.ecgChart);
        ecgChartView.initDefaultChartData(false,false);
        ecgChartView.setFrameRenderCallback(new AbstractChartView.FrameRenderCallback() {
            @Override
            public void onPrepareNextFrame(long currentRenderTime) {

                Log.d("zhou","onPrepareNextFrame"+currentRenderTime+" ready="+ready+" ecgChartView.getChartData()="+ecgChartView.getChartData()+" index="+index);
                if(!ready||ecgChartView.getChartData()==null){
                    return;
                }
                // feed the chart four points per frame
                if(index+4<=mValues.length){
                    ecgChartView.updatePointsToRender(Arrays.copyOfRange(mValues, index, index + 4));
                    index+=4;
                }
            }
        });
        bindingView.ecgbtn.setOnClickListener(this);
        viewModel.mK6_data_type_real_ecgMutableLiveData.observe(this, new Observer<K6_DATA_TYPE_REAL_ECG>() {
            @Override
            public void onChanged(@Nullable K6_DATA_TYPE_REAL_ECG k6DataTypeRealEcg) {
                // A missing packet or a heart rate of 0 shows "--" instead of a number.
                if(k6DataTypeRealEcg!=null&&k6DataTypeRealEcg.getHeart()!=0)
                    bindingView.tvHeart.setText(getString(R.string.home_heart_rate)+":  "+k6DataTypeRealEcg.getHeart()+getString(R.string.Comment_Bpm));
                else  bindingView.tvHeart.setText(getString(R.string.home_heart_rate)+":  "+"--"+getString(R.string.Comment_Bpm));
            }
        });
        viewModel.testStatus.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                // Idle and Bluetooth failure are handled the same way: the button returns to the
                // start label and drawing stops.
                if(integer==V2EcgVM.STATUS_IDLE){
                    bindingView.ecgbtn.setText(R.string.begin_test);
                    stop();
                }else if(integer==V2EcgVM.STATUS_BLUE_FAILED){
                    bindingView.ecgbtn.setText(R.string.begin_test);
                    stop();
                }else if(integer==V2EcgVM.STATUS_RUNNING){
                    bindingView.ecgbtn.setText(R.string.end_test);
                    init();
                }
            }
        });
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
    /**
     * The load task runs asynchronously, so ready stays false while the chart is paused, reset,
     * rewound to index 0, set to mode 1 and resumed. Drawing begins only when onPostExecute sets
     * ready.
     */
    private  void init(){
        new LoadTask().execute();
        ecgChartView.onPause();
        ecgChartView.reset();
        index=0;
        ecgChartView.setMode(1);
        ecgChartView.onResume();
    }
    /**
     * Clearing ready makes the frame callback skip, and the heart-rate text is reset to "--".
     */
    private void stop(){
        ecgChartView.onPause();
        bindingView.tvHeart.setText(getString(R.string.home_heart_rate)+":  "+"--"+getString(R.string.Comment_Bpm));
        ready=false;
    }
    @Override
    protected void onResume() {
        // The chart stays paused and cleared after a resume, until testStatus reports running
        // again.
        super.onResume();
        ecgChartView.onPause();
        ecgChartView.reset();
    }

    @Override
    public void onBackPressed() {
        // Command 0 is sent to the view model as the screen closes.
        super.onBackPressed();
        viewModel.sendStartCmd(0);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        // The command depends on the button's current label, which the testStatus observer keeps
        // in sync: the start label sends 1, and any other label sends 0.
        if(bindingView.ecgbtn.getText().toString().equals(getString(R.string.begin_test))){
            viewModel.sendStartCmd(1);

        }else{
            viewModel.sendStartCmd(0);
        }
    }

    /**
     * As an inner class, the task keeps a reference to the activity so that ECGDataParse can use
     * it and onPostExecute can write mValues and ready.
     */
    @SuppressLint("StaticFieldLeak")
    private class LoadTask extends AsyncTask<Void, Integer, ECGPointValue[]> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected ECGPointValue[] doInBackground(Void... voids) {
            return parseValues(voids);
        }

        protected ECGPointValue[] parseValues(Void[] voids) {

              return new ECGDataParse(V2ECGActivity.this).getValues();

        }

        protected void applyValues(ECGPointValue[] result) {
           mValues=result;
            Log.d("zhou","onPostExecute = finishi");
            ready=true;
            ChartLogger.d("onPostExecute() called:" + mValues.length);
        }

        @Override
        protected void onPostExecute(ECGPointValue[] aVoid) {
            applyValues(aVoid);
        }
    }
}
