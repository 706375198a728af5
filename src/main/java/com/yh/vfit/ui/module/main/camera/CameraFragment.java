package com.yh.vfit.ui.module.main.camera;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.camera.view.PreviewView;

import butterknife.BindView;

import com.daltatix.vfit.R;
import com.yh.vfit.ui.base.view.BaseImmersiveFragment;
import com.yh.vfit.ui.module.application.Application;
import com.yh.vfit.ui.module.main.camera.album.GalleryFragment;
import com.yh.vfit.utils.DateUtils;
import com.yh.vfit.utils.FileUtil;

/**
 * The remote-camera page that the watch opens (MainActivity, from the watch's open-camera frame, and the device
 * tab start it by this class's name). The watch drives it over the same-screen link through CameraPresenter:
 * it asks for the preview image, takes pictures, sets zoom, mode and flash, and closes the camera.
 */
public class CameraFragment extends BaseImmersiveFragment<CameraPresenter> implements CameraContract.ICameraView {

    /** How often the latest preview frame is handed to the presenter, which sends it when the watch asks. */
    private static final long FRAME_INTERVAL_MS = 200;

    @BindView(R.id.view_finder)
    PreviewView viewFinder;
    @BindView(R.id.fl_overlay_container)
    FrameLayout flOverlayContainer;
    @BindView(R.id.layout_top_bar)
    LinearLayout layoutTopBar;
    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.ib_flash)
    ImageButton ibFlash;
    @BindView(R.id.ib_capture)
    ImageButton ibCapture;
    @BindView(R.id.ib_photo)
    ImageButton ibPhoto;
    @BindView(R.id.ib_scan)
    ImageButton ibScan;
    @BindView(R.id.ib_switch)
    ImageButton ibSwitch;
    @BindView(R.id.ib_mirror)
    ImageButton ibMirror;
    @BindView(R.id.v_focus_indicator)
    View focusIndicator;
    @BindView(R.id.tv_zoom_1)
    TextView tvZoom1;
    @BindView(R.id.tv_zoom_15)
    TextView tvZoom15;
    @BindView(R.id.tv_zoom_2)
    TextView tvZoom2;
    @BindView(R.id.tv_mode_photo)
    TextView tvModePhoto;
    @BindView(R.id.tv_mode_video)
    TextView tvModeVideo;
    @BindView(R.id.tv_scan_label)
    TextView tvScanLabel;
    @BindView(R.id.tv_flip_label)
    TextView tvFlipLabel;
    @BindView(R.id.tv_mirror_label)
    TextView tvMirrorLabel;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_recording_time)
    TextView tvRecordingTime;

    private boolean photoMode = true;
    private boolean flashOn;
    private boolean mirrored;
    /** Opened from the app (device tab) rather than by the watch's open-camera frame. */
    private boolean openedByApp;

    private final Runnable previewFrame = new Runnable() {
        @Override
        public void run() {
            getPresenter().setLastBitmap(viewFinder.getBitmap());
            viewFinder.postDelayed(this, FRAME_INTERVAL_MS);
        }
    };

    @NonNull
    @Override
    public String getLogTag() {
        return getClass().getSimpleName();
    }

    @NonNull
    @Override
    public View createView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return inflater.inflate(R.layout.fragment_camera, container, false);
    }

    @Override
    public CameraPresenter createPresenter() {
        return new CameraPresenter(this);
    }

    @Override
    public void initView() {
        showMode(true);
        showZoom(0);
    }

    /**
     * The watch's open-camera frame (MainActivity passes it on as "camera_parameter") gives the size, rotation and
     * byte limit of the images it wants; opened from the app, the watch is asked to open its camera view and sends
     * that frame over the same-screen link.
     */
    @Override
    public void initData() {
        byte[] parameter = getArguments() == null ? null : getArguments().getByteArray("camera_parameter");
        openedByApp = parameter == null;
        getPresenter().startSameScreen();
        if (openedByApp) {
            getPresenter().setAppOpenCamera(true);
        } else {
            getPresenter().onDataReceived(parameter);
        }
        getPresenter().getCameraState().observe(this, open -> {
            if (Boolean.FALSE.equals(open)) {
                goBack();
            }
        });
        getPresenter().getTakePictureState().observe(this, ignored -> capture());
    }

    @Override
    public void onResume() {
        super.onResume();
        viewFinder.post(previewFrame);
    }

    @Override
    public void onPause() {
        super.onPause();
        viewFinder.removeCallbacks(previewFrame);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (openedByApp) {
            getPresenter().setAppOpenCamera(false);
        }
        getPresenter().stopSameScreen();
        getPresenter().onDestroy();
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.ib_back) {
            goBack();
        } else if (id == R.id.ib_flash) {
            toggleFlash();
        } else if (id == R.id.ib_capture) {
            capture();
        } else if (id == R.id.ib_photo || id == R.id.layout_gallery) {
            startActivity(new Intent(requireContext(), CameraActivity.class)
                    .putExtra("fragment_name", GalleryFragment.class.getSimpleName()));
        } else if (id == R.id.ib_mirror || id == R.id.layout_mirror) {
            mirrored = !mirrored;
            ibMirror.setSelected(mirrored);
            viewFinder.setScaleX(mirrored ? -1f : 1f);
        } else if (id == R.id.tv_zoom_1 || id == R.id.tv_zoom_15 || id == R.id.tv_zoom_2) {
            int level = id == R.id.tv_zoom_1 ? 0 : id == R.id.tv_zoom_15 ? 1 : 2;
            showZoom(level);
            getPresenter().setZoomLevel((byte) level);
        } else if (id == R.id.tv_mode_photo || id == R.id.tv_mode_video) {
            showMode(id == R.id.tv_mode_photo);
            getPresenter().setPhotoVideoMode(photoMode);
        }
    }

    /**
     * In photo mode the frame shown is saved to the phone's pictures (as mirrored on screen) and becomes the
     * gallery button's picture. Video mode records nothing: the preview stand-in has no recorder.
     */
    private void capture() {
        Bitmap frame = viewFinder.getBitmap();
        if (!photoMode || frame == null) {
            return;
        }
        if (mirrored) {
            Matrix flip = new Matrix();
            flip.postScale(-1, 1);
            frame = Bitmap.createBitmap(frame, 0, 0, frame.getWidth(), frame.getHeight(), flip, true);
        }
        if (FileUtil.saveBitmapToPhotos(requireContext(), frame, DateUtils.formatNow("yyyyMMdd_HHmmss") + ".jpg") != null) {
            ibPhoto.setImageBitmap(frame);
        }
    }

    /** The flash is switched by its button or the watch's flash command; the watch is told the new state. */
    private void toggleFlash() {
        flashOn = !flashOn;
        ibFlash.setSelected(flashOn);
        getPresenter().setFlashEnabled(flashOn);
    }

    private void showMode(boolean photo) {
        photoMode = photo;
        tvModePhoto.setSelected(photo);
        tvModeVideo.setSelected(!photo);
    }

    private void showZoom(int level) {
        TextView[] options = {tvZoom1, tvZoom15, tvZoom2};
        for (int i = 0; i < options.length; i++) {
            options[i].setSelected(i == level);
        }
    }

    @Override
    public void onFlashStateReceived() {
        Application.getInstance().runOnUiThread(this::toggleFlash);
    }

    /** The watch's mode: 1 photo, 0 video (as setPhotoVideoMode sends it). */
    @Override
    public void onModeChanged(int mode) {
        Application.getInstance().runOnUiThread(() -> showMode(mode == 1));
    }

    @Override
    public void onZoomChanged(float zoom) {
        float[] options = getPresenter().getZoomOptions();
        for (int i = 0; i < options.length; i++) {
            if (options[i] == zoom) {
                int level = i;
                Application.getInstance().runOnUiThread(() -> showZoom(level));
            }
        }
    }
}
