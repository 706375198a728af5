/*
 * Screen that runs a watch-face transfer to the device. It takes a JSON string from the launching
 * intent, hands it to the view model's downloadBle, and reacts to the view model's LiveData:
 * progress updates the bar, Bluetooth state drives a re-enable and reconnect loop, watch info
 * fills the preview, and face type sets the shape. Reaching 100% sets RESULT_OK and closes the
 * screen. Back presses are refused and the screen is kept on while it is open.
 */
package com.daltatix.view.activity.device.watch.more;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.lifecycle.Observer;

import cn.dortafen.sport.databinding.V2ActivityFiledownloadBinding;

import com.gyf.barlibrary.ImmersionBar;
import com.ralravik.data.blue.K6BlueTools;
import com.ralravik.util.ToastUtil;
import com.daltatix.entity.ModifyWatchInfo;
import com.daltatix.vfit.R;
import com.daltatix.view.activity.base.BaseActivity;
import com.daltatix.vm.V2BleFileDownLoadVM;

import java.io.File;
import java.io.FileInputStream;

public class V2BleFileDownLoadActivity extends BaseActivity<V2BleFileDownLoadVM, V2ActivityFiledownloadBinding> {
    /**
     * Intent extra key that carries the download JSON to this screen.
     */
    public static final String DOWNLOADJSON = "DOWNLOADJSON";
    private String download;
    /**
     * Set when a Bluetooth-off report starts a reconnect, so the next "on" report knows to restart
     * the transfer.
     */
    private boolean isReconect;
    /**
     * Counts "off" reports since the last successful reconnect.
     */
    private int reconectCount;

    public void initImmersionBar() {
        ImmersionBar.with(this).titleBar(bindingView.rootView).init();
    }

    /**
     * The caller receives RESULT_OK through onActivityResult when progress reaches 100.
     */
    public static void startActivityForResult(Activity context, String downloadJson, int codec) {
        Intent intent = new Intent(context, V2BleFileDownLoadActivity.class);
        intent.putExtra(DOWNLOADJSON, downloadJson);
        context.startActivityForResult(intent, codec);
    }

    public static void startActivty(Context context, String downloadJson) {
        Intent intent = new Intent(context, V2BleFileDownLoadActivity.class);
        intent.putExtra(DOWNLOADJSON, downloadJson);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_filedownload);
        setTitle(R.string.watch_face_download_title);
        // Null when the screen was started without the extra.
        download = getIntent().getStringExtra(DOWNLOADJSON);
        initImmersionBar();
        refreshWhiteBg();
        // Observers are tied to this activity's lifecycle, so updates are delivered only while it
        // is active.
        viewModel.progress.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                updateProgress(integer);
            }
        });
        viewModel.bleStatus.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (!aBoolean) {
                    Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(intent, 10001);
                    K6BlueTools.reconectDevDirect();
                    isReconect = true;
                    // The check runs before the increment, so the first five "off" reports only
                    // retry (count 0 to 4) and the sixth finishes the screen.
                    if (reconectCount >= 5) {
                        finish();
                    }
                    reconectCount++;
                } else {
                    // An "on" report with no prior disconnect does nothing, because onCreate
                    // already started the transfer.
                    if (isReconect) {
                        reconectCount = 0;
                        isReconect = false;
                        obtainJson();
                    }
                }
            }
        });

        viewModel.modifyWatchInfoMutableLiveData.observe(this, new Observer<ModifyWatchInfo>() {
            @Override
            public void onChanged(ModifyWatchInfo modifyWatchInfo) {
                if (modifyWatchInfo == null) return;
                long number;
                // The file size is computed only for logging; any exception is printed and
                // processing continues.
                try {
                    File file = new File(modifyWatchInfo.getFilePath());
                    number = file.length();
                    Log.e("发送数据文件大小", "number=" + number);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Color 0 shows the static image from the file path; any other color hides it and
                // lets the edit view draw the face from the info.
                if (modifyWatchInfo.getColor() == 0) {
                    if (modifyWatchInfo.getFilePath() != null) {
                        bindingView.watchface.setImageURI(Uri.fromFile(new File(modifyWatchInfo.getFilePath())));
                    }
                } else {
                    bindingView.watchface.setVisibility(View.GONE);
                    bindingView.editWatchView.setVisibility(View.VISIBLE);
                    bindingView.editWatchView.display(modifyWatchInfo);
                }
            }
        });
        viewModel.faceType.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // Type 0 uses the circular background and circular masking on both preview views.
                if (integer == 0) {
                    bindingView.llWatchFace.setBackgroundResource(R.mipmap.watch_download_all_circle);
                    bindingView.watchface.setShowCircle(true);
                    bindingView.editWatchView.getWatchFace().setShowCircle(true);
                } else {
                    bindingView.llWatchFace.setBackgroundResource(R.mipmap.watch_download_all);
                    bindingView.watchface.setShowCircle(false);
                    bindingView.editWatchView.getWatchFace().setShowCircle(false);
                }
            }
        });
        // Called after the observers are registered so the first updates from the transfer are not
        // missed.
        obtainJson();
        // Keeps the display awake for the whole transfer.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public void obtainJson() {
        viewModel.downloadBle(download);
    }

    public void updateProgress(int progress) {
        // For example, 57 shows "57%" and moves the bar to 57.
        bindingView.otaUpdateProgress.setText((progress) + "%");
        bindingView.otaProgressbar.setProgress(progress);
        // Any value of 100 or more counts as done.
        if (progress >= 100) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the screen stays open and only a toast appears.
        ToastUtil.showToast(this, R.string.watch_face_download_back_unennable);
        return;
    }

    /**
     * 取得指定文件大小
     */
    private long getFileSize(File f) throws Exception {
        // When f is missing it creates an empty file and returns 0; otherwise it returns
        // available() from a newly opened stream as the size.
        long size = 0;
        if (f.exists()) {
            FileInputStream fis;
            fis = new FileInputStream(f);
            size = fis.available();
        } else {
            f.createNewFile();
            Log.e("获取文件大小", "文件不存在!");
        }
        return size;
    }
}
