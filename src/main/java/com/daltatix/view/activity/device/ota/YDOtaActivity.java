/*
 * Shows the firmware-update screen for the paired band. It displays the stored device name and
 * creates an OtaPresenter that reports back through showOtaUpdateInfo, showOtaUpdateError and
 * updateProgress. The update itself starts from the button. Progress and completion messages also
 * arrive through OnDataReceived, which drives the same progress bar and closes the screen when the
 * update ends. Whether otaProgressBar is visible is the shared state that tells these callbacks an
 * update is running. A loading dialog opened in onCreate is closed by a delayed main-thread
 * message or by onDestroy, whichever comes first.
 */
package com.daltatix.view.activity.device.ota;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.ralravik.baseActivity.BaseBlueActivity;
import com.ralravik.util.SharedPreferenceUtils;
import com.daltatix.dialog.AlarmDialog;
import com.daltatix.service.K6BlueHandler;
import com.daltatix.vfit.R;

public class YDOtaActivity extends BaseBlueActivity implements OtaContract.View, K6BlueHandler.ReceiveBlueDataListener {

    @BindView(R.id.ota_curVersion_value)
    TextView otaCurVersionTv;
    @BindView(R.id.ota_updateLog_value)
    TextView otaUpdateLogTv;
    @BindView(R.id.ota_update_tip)
    TextView otaUpdateTipTv;
    @BindView(R.id.ota_update_bt)
    TextView otaUpdateTv;
    @BindView(R.id.ota_progressbar)
    ProgressBar otaProgressBar;
    @BindView(R.id.ota_progress_tv)
    TextView otaProgressTv;
    @BindView(R.id.ota_devicename)
    TextView otaDeviceName;
    /**
     * Created in onCreate with this activity as its view; onOtaUpdateClick relies on it being set,
     * which holds once onCreate has run.
     */
    private OtaPresenter mOtaPresenter;
    @BindView(R.id.root_view)
    View mView;
    /**
     * Created on first use by loading() and kept afterwards; stopLoading only dismisses it, so a
     * later loading() shows the same instance.
     */
    Dialog dialog;

    /**
     * Uses the bound mView as the title bar, so it must run after ButterKnife.bind.
     */
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(mView)
                .init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ydota);
        // Binding has to come first: initImmersionBar reads mView and the next lines write to
        // otaDeviceName.
        ButterKnife.bind(this);
        initImmersionBar();
        setTitle(getString(R.string.YD_setting_upgrades));
        setTitleBarBg(getResources().getColor(R.color.white));
        setTitleTextColor(getResources().getColor(R.color.black));
        setLeftImageBtnBg(R.mipmap.back_gray);
        String blueDeviceName = SharedPreferenceUtils.getInstance().getBlueDeviceName();
        otaDeviceName.setText(blueDeviceName);
        // The presenter is started before the loading dialog appears, so its first callbacks can
        // arrive while the dialog is still up.
        mOtaPresenter = new OtaPresenter(this);
        mOtaPresenter.start();
        loading();
        // Hide the loading dialog after 10 seconds at the latest
        handler.sendEmptyMessageDelayed(OTA_UPDATE, 10000);
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy keeps the dialog from outliving the activity window it
        // was created for.
        stopLoading();
        super.onDestroy();
        // Dropping pending messages stops the delayed OTA_UPDATE from running stopLoading on a
        // destroyed activity.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        Log.e("qob", "YDOtaActivity onDestroy");
    }

    /**
     * Only message id the handler reacts to; every other what value is ignored.
     */
    private final int OTA_UPDATE = 1;
    /**
     * Bound to the main looper, so stopLoading always runs on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == OTA_UPDATE) {
                stopLoading();
            }
        }
    };

    @OnClick(R.id.ota_update_bt)
    public void onOtaUpdateClick() {
        // The presenter is asked first, then the layout switches to update mode. The bar is reset
        // to 0 and the percentage stays hidden until the first progress report shows it.
        mOtaPresenter.startOtaUpdate(this);
        otaUpdateTv.setVisibility(View.GONE);
        otaProgressBar.setVisibility(View.VISIBLE);
        otaProgressTv.setVisibility(View.GONE);
        otaProgressBar.setProgress(0);
        otaUpdateTipTv.setText(getString(R.string.yd_ota_update_tip));
    }

    @Override
    public void OnDataReceived(Message message) {
        // The base class handles the message as well, before the two update codes are checked
        // here.
        super.OnDataReceived(message);
        // OTA write finished
        if (message.what == -362897480) {
            // Only arg1 == 0 closes the screen; any other value leaves it open.
            if (message.arg1 == 0) {
                finish();
            }
        }
        // OTA progress report
        if (message.what == 908292122) {
            int progress = message.arg1;
            // For example, arg1 = 42 sets the bar to 42 and shows "42%". A value of 100 or more
            // closes the screen without drawing 100%.
            if (progress < 100) {
                updateProgress(progress);
            } else {
                finish();
            }
        }
    }

    @Override
    public void showOtaUpdateInfo(OtaModel otaModel, String version) {
        // While an update is running, only the version and log texts change, so the progress
        // display stays in place. Otherwise the screen is reset to the new-version state with the
        // update button showing.
        if (otaProgressBar.getVisibility() == View.VISIBLE) {
            otaCurVersionTv.setText(version);
            otaUpdateLogTv.setText(otaModel.updateDesc);
        } else {
            otaCurVersionTv.setText(version);
            otaUpdateLogTv.setText(otaModel.updateDesc);
            otaUpdateTipTv.setText(getString(R.string.ota_tip_newVersion));
            otaUpdateTv.setVisibility(View.VISIBLE);
            otaProgressBar.setVisibility(View.GONE);
            otaProgressTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void showOtaUpdateError(int errorCode) {
        otaUpdateTv.setVisibility(View.GONE);
        otaProgressBar.setVisibility(View.GONE);
        otaProgressTv.setVisibility(View.GONE);
        otaUpdateLogTv.setText("");
        // Error code 0 shows the check-update hint; any other code clears the tip text.
        if (errorCode == 0) {
            otaUpdateTipTv.setText(getString(R.string.ota_checkupdate_tip));
        } else {
            otaUpdateTipTv.setText("");
        }
    }

    @Override
    public void updateProgress(int progress) {
        // If progress arrives while the bar is hidden, for example an update reported through
        // OnDataReceived without a button press, the layout first switches into update mode.
        if (otaProgressBar.getVisibility() == View.GONE) {
            otaUpdateTv.setVisibility(View.GONE);
            otaProgressBar.setVisibility(View.VISIBLE);
            otaUpdateTipTv.setText(getString(R.string.yd_ota_update_tip));
        }
        otaProgressTv.setVisibility(View.VISIBLE);
        otaProgressTv.setText(progress + "%");
        otaProgressBar.setProgress(progress);
    }

    public void loading() {
        if (dialog == null) {
            dialog = AlarmDialog.createLoadingDialog(this, getString(R.string.firmware_data_hint));
        }
        dialog.show();
    }

    public void stopLoading() {
        // Can run twice, once from the timeout and once from onDestroy; dismissing a dialog that
        // is not showing does nothing.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

}
