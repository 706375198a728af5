/*
 * Screen that sends a chosen dial to the watch and shows progress. onAttach reads dial_details,
 * data and dial_info from the arguments; initView sets the host DeviceActivity's title and keeps
 * the screen on; initData shows the dial image and starts the presenter's transfer.
 * Constant.IS_START_BIG_SEND and ActivityManager's download-dial flag are raised in initData and
 * lowered in onDestroy, and finishPage clears the first too. On failure a dialog offers retry with
 * the same arguments or leaving.
 */
package com.yh.vfit.ui.module.main.device.morewatch.watchdownload;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.daltatix.vfit.R;
import com.yh.vfit.constant.Constant;
import com.yh.vfit.dialog.BaseDialog;
import com.yh.vfit.entity.device.DialDetails;
import com.yh.vfit.entity.device.DialInfo;
import com.yh.vfit.manager.ActivityManager;
import com.yh.vfit.ui.base.view.BaseImmersiveFragment;
import com.yh.vfit.ui.module.main.device.DeviceActivity;
import com.yh.vfit.utils.ImageUtil;

import s9.f;

public class WatchDownloadFragment extends BaseImmersiveFragment<WatchDownloadPresenter> implements WatchDownloadContract.IWatchDownloadView {
    private byte[] data;
    private DeviceActivity deviceActivity;
    @BindView(R.id.iv_watch_face)
    ImageView ivWatchFace;
    @BindView(R.id.pb_download)
    ProgressBar pbDownload;
    @BindView(R.id.tv_download)
    TextView tvDownload;
    private DialInfo dialInfo;
    private DialDetails dialDetails;

    @Override
    public void showProgress(int process) {
        pbDownload.setProgress(process);
        tvDownload.setText(process + "%");
    }

    @NonNull
    @Override
    public String getLogTag() {
        return this.getClass().getSimpleName();
    }

    @Override
    public void initData() {
        ActivityManager.getInstance().setDownloadDial(true);

        int shape = 0;
        String path = null;
        int width = 0;
        int height = 0;
        // Resolution is split on a literal asterisk, e.g. "240*280" gives width 240 and height
        // 280.
        if (dialDetails != null) {
            shape = dialDetails.getShape();
            path = dialDetails.getPreviewImg();
            String[] resolution = dialDetails.getResolution().split("\\*");
            width = Integer.parseInt(resolution[0]);
            height = Integer.parseInt(resolution[1]);
        }
        // When both objects are present, dialInfo is applied second, so its shape, edit image and
        // size win.
        if (dialInfo != null) {
            shape = dialInfo.getShape();
            path = dialInfo.getEditImagePath();
            width = dialInfo.getWidth();
            height = dialInfo.getHeight();
        }
        f.b(path);
        if (path != null) {
            Bitmap bitmap = ImageUtil.loadBitmap(path);
            // Shape 0 gets rounded corners with radius half the width; for 240*240 the radius is
            // 120, which turns the square into a circle.
            if (shape == 0) {
                bitmap = ImageUtil.toRoundedCorners(bitmap, width, height, width / 2);
            }
            ivWatchFace.setImageBitmap(bitmap);
        }
        // Resets the bar and label to 0% before the presenter starts sending.
        showProgress(0);
        getPresenter().startDownload(dialDetails, data, dialInfo);
        Constant.IS_START_BIG_SEND = true;
    }

    @NonNull
    @Override
    public View createView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return inflater.inflate(R.layout.fragment_watch_download, container, false);
    }

    @Override
    public void initView() {
        // getActivity() must be a DeviceActivity, or this cast throws.
        deviceActivity = (DeviceActivity) getActivity();
        if (null != deviceActivity) {
            deviceActivity.setTitleRes(R.string.sync_data);
            deviceActivity.setLeftIcon(R.mipmap.ic_back_black);
            deviceActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    public void finishPage() {
        // Clears the big-send flag and closes the whole host activity, not just this fragment.
        Constant.IS_START_BIG_SEND = false;
        deviceActivity.finish();
    }

    @Override
    public WatchDownloadPresenter createPresenter() {
        return new WatchDownloadPresenter(this);
    }

    @Override
    public void showErrorDialog() {
        BaseDialog.showConfirmAlertDialog(getContext(), "", getString(R.string.toast_sync_error), R.string.confirm, R.string.cancel, this::onRetryClick, this::onCancelClick);
    }

    public final void onRetryClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        // Retries with the same dial, bytes and DialInfo read in onAttach.
        getPresenter().startDownload(dialDetails, data, dialInfo);
    }

    public final void onCancelClick(DialogInterface dialogInterface, int i) {
        goBack();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // These keys must match the ones used when the arguments were built; a missing key
            // leaves the field null.
            dialDetails = bundle.getParcelable("dial_details");
            data = bundle.getByteArray("data");
            dialInfo = bundle.getParcelable("dial_info");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityManager.getInstance().setDownloadDial(false);
        // Passes destruction on to the presenter and clears both flags set in initData.
        getPresenter().onDestroy();
        Constant.IS_START_BIG_SEND = false;
    }
}
