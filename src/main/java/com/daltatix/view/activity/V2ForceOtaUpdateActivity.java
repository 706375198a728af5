/*
 * Runs a forced firmware update for the connected device. The start helper passes a file path and
 * a K6_DevInfoStruct, and onCreate reads them back, closing the screen when the path is empty or
 * reading fails. onResume builds a JSON request and starts the OTA through K6BlueTools at most
 * once for each activity instance. It then observes the view model's progress, showing a
 * percentage and closing on null or -1. The back key is ignored and the screen is kept on while
 * the update runs.
 */
package com.daltatix.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import ce.com.cenewbluesdk.entity.k6.K6_DevInfoStruct;

import com.ralravik.App;
import com.ralravik.data.blue.K6BlueTools;
import com.daltatix.view.activity.base.BaseActivity;
import com.daltatix.vm.V2ForceOtaVM;
import cn.dortafen.sport.databinding.V2ActivityForceOtaUpdateBinding;

import com.daltatix.vfit.R;

import org.json.JSONException;
import org.json.JSONObject;

public class V2ForceOtaUpdateActivity extends BaseActivity<V2ForceOtaVM, V2ActivityForceOtaUpdateBinding> {
    private final static String OTA_FILE_PATH = "OTA_FILE_PATH";
    private final static String K6_DEVINFOSTRUCT = "K6_DEVINFOSTRUCT";
    K6_DevInfoStruct devInfo;
    private String filePath;
    /**
     * Stops repeated onResume calls from starting a second OTA on the same activity instance.
     */
    private boolean otaStarted;

    public static void startActivity(Context context, String filePath, K6_DevInfoStruct devInfo) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, V2ForceOtaUpdateActivity.class);
        intent.putExtra(OTA_FILE_PATH, filePath);
        intent.putExtra(K6_DEVINFOSTRUCT, devInfo);
        // setFlags replaces any existing flags with FLAG_ACTIVITY_NEW_TASK, which allows a start
        // from a non-activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

    }

    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_force_ota_update);
        getFilePath();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public void getFilePath() {
        try {
            filePath = getIntent().getStringExtra(OTA_FILE_PATH);
            devInfo = (K6_DevInfoStruct) getIntent().getSerializableExtra(K6_DEVINFOSTRUCT);
            // A null or empty path ends the screen; a null devInfo does not, and instead onResume
            // returns early.
            if (TextUtils.isEmpty(filePath)) {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            if (filePath==null||devInfo==null ) {
                return;
            }
            final JSONObject json = new JSONObject();

            json.put("url", filePath);
            // netVer and devVer both take the device's software version.
            json.put("netVer", devInfo.getSoftwareVer());
            json.put("devVer", devInfo.getSoftwareVer());
            Log.d("zhou","ota ="+json.toString());
            if (!otaStarted) {
                otaStarted = true;
                K6BlueTools.startOTA(json.toString());
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Old observers are removed first so that each resume leaves exactly one progress observer
        // instead of adding another.
        viewModel.mProgress.removeObservers(this);
        viewModel.mProgress.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                if (integer == null || integer == -1) {
                    finish();
                    return;
                }
                // Progress below 100 is shown as a percentage, so 42 shows "42%"; 100 or more
                // shows the loading text.
                if (integer < 100) {
                    bindingView.tvProgress.setText(integer + "%");
                } else {
                    bindingView.tvProgress.setText(R.string.loading_text);
                }
            }
        });
        // A connection state of -1 ends the screen.
        if (App.getInstance().getK6DevManager().getDevConnState() == -1) {
            finish();
        }

    }

}
