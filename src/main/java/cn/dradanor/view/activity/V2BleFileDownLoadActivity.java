/*
 * Shows the transfer of a watch-face file to a connected watch, receiving as a string extra the
 * download data that is handed to the view model's downloadBle. The activity only observes
 * view-model LiveData: progress fills the percent text and bar, the dial shape switches between
 * round and square backgrounds, and the preview shows either an image file or an editable face.
 * When the Bluetooth status turns false it asks to enable Bluetooth and reconnects, then restarts
 * the download on the next connected report. The page closes itself at 100 percent with RESULT_OK,
 * or after repeated disconnects, and the back key is blocked.
 */
package cn.dradanor.view.activity;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.util.ToastUtil;
import cn.dradanor.entity.ModifyWatchInfo;
import cn.dradanor.view.activity.base.BaseActivity;
import cn.dradanor.vm.V2BleFileDownLoadVM;
import cn.dortafen.sport.databinding.V2ActivityFiledownloadBinding;

import com.gyf.barlibrary.ImmersionBar;
import com.daltatix.vfit.R;

import java.io.File;

public class V2BleFileDownLoadActivity extends BaseActivity<V2BleFileDownLoadVM, V2ActivityFiledownloadBinding> {

    /**
     * Intent extra key shared by both starters and read in onCreate.
     */
    public static final String DOWNLOADJSON = "DOWNLOADJSON";
    /**
     * Kept for the whole page life so the same data can be sent again after a reconnect.
     */
    private String download;
    /**
     * Set only when a disconnect is seen, so a connected report restarts the download only after a
     * drop, not on every connected update.
     */
    private boolean isReconect;

    public void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(bindingView.rootView)
                .init();
    }

    /**
     * The caller receives RESULT_OK once progress reaches 100.
     */
    public static void startActivityForResult(Activity activity, String json, int requestCode) {
        Intent intent = new Intent(activity, V2BleFileDownLoadActivity.class);
        intent.putExtra(DOWNLOADJSON, json);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startActivty(Context context, String json) {
        Intent intent = new Intent(context, V2BleFileDownLoadActivity.class);
        intent.putExtra(DOWNLOADJSON, json);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_filedownload);
        setTitle(R.string.watch_face_download_title);
        // Must be read before obtainJson at the end of onCreate, which sends it.
        download = getIntent().getStringExtra(DOWNLOADJSON);
        initImmersionBar();
        refreshWhiteBg();

        viewModel.progress.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer progress) {
                updateProgress(progress);
            }
        });

        viewModel.bleStatus.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isConnect) {
                if (!isConnect) {
                    // 需要打开蓝牙
                    Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(intent, 10001);
                    //重连设备
                    K6BlueTools.reconectDevDirect();
                    isReconect = true;
                    // The count is checked before it is raised: reports one to five raise it from
                    // 0 to 5, so the page closes on the sixth disconnect with no reconnect in
                    // between.
                    if (reconectCount >= 5) {
                        // 直接关闭页面
                        V2BleFileDownLoadActivity.this.finish();
                    }
                    reconectCount++;
                } else {
                    if (isReconect) {
                        // A successful reconnect clears the count, so the limit applies only to
                        // consecutive drops.
                        reconectCount = 0;
                        //加载表盘
                        isReconect = false;
                        obtainJson();
                    }
                }

            }
        });

        viewModel.modifyWatchInfoMutableLiveData.observe(this, new Observer<ModifyWatchInfo>() {
            @Override
            public void onChanged(@Nullable ModifyWatchInfo modifyWatchInfo) {
                if (modifyWatchInfo == null) return;
                // A color of zero shows the stored image file, if a path is set; any other color
                // hides the image and shows the editable face instead.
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
            public void onChanged(@Nullable Integer type) {
                //0: 圆形表盘
                if (type == 0) {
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

        obtainJson();
        // Keeps the screen awake while the transfer runs.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }


    /**
     * Number of disconnect reports since the last successful reconnect.
     */
    private int reconectCount;

    public void obtainJson() {
        viewModel.downloadBle(download);
    }


    /**
     * 显示下载进度
     *
     * @param progress 下载进度
     */
    public void updateProgress(final int progress) {
        bindingView.otaUpdateProgress.setText(progress + "%");
        bindingView.otaProgressbar.setProgress(progress);
        // Any value of 100 or more ends the page with RESULT_OK.
        if (progress >= 100) {
            setResult(RESULT_OK);
            finish();
        }
    }


    @Override
    public void onBackPressed() {
        ToastUtil.showToast(this, R.string.watch_face_download_back_unennable);
    }
}
