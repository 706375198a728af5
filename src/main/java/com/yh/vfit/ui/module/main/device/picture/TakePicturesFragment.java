/*
 * Runs an on-screen camera preview that takes still photos when the user taps the button or when
 * the paired device signals a photograph, then stores each result in the phone's photo collection.
 * Lifecycle calls work with the presenter: initData and onResume put the device into photo mode,
 * while onStop, onDestroy and the close button take it out. takePhoto sends a still-capture
 * request to camera_preview's image reader surface. onPhotoSaved, the save listener registered in
 * initView, reads camera_preview's file, then mirrors, rotates, saves and deletes it and shows a
 * thumbnail. Tapping the thumbnail opens the album fragment in the same container.
 */
package com.yh.vfit.ui.module.main.device.picture;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltatix.vfit.R;
import com.yh.vfit.ui.base.view.BaseImmersiveFragment;
import com.yh.vfit.ui.module.application.Application;
import com.yh.vfit.ui.module.main.device.DeviceActivity;
import com.yh.vfit.ui.module.main.device.picture.album.PhoneAlbumFragment;
import com.yh.vfit.utils.FileUtil;
import com.yh.vfit.utils.ImageUtil;
import com.yh.vfit.utils.PermissionsUtil;
import com.yh.vfit.views.CameraPreview;
import com.yh.vfit.views.CircleImageView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;

import log.Logger;

/**
 * 拍照主页面
 */
public class TakePicturesFragment extends BaseImmersiveFragment<TakePicturesPresenter> implements TakePicturesContract.ITakePicturesView, CameraPreview.SavePhotoListener {


    @BindView(R.id.camera_preview)
    CameraPreview camera_preview;
    @BindView(R.id.iv_take_photo_preview_image)
    CircleImageView iv_preview_image;
    /**
     * Host activity, cast in initView. It is used to finish the screen when camera permission is
     * denied and to supply the container id when switching to the album.
     */
    private DeviceActivity deviceActivity;
    /**
     * Created only when camera permission has to be requested, so it stays null otherwise;
     * onDestroy checks for null before disposing it.
     */
    private CompositeDisposable compositeDisposable;


    @NonNull
    @Override
    public String getLogTag() {
        return this.getClass().getSimpleName();
    }

    @Override
    public void initData() {
        // With permission already held, the camera opens and photo mode starts at once. Otherwise
        // only the request starts here, and a grant opens the camera.
        if (PermissionsUtil.hasPermissions(this, Manifest.permission.CAMERA)) {//打开相机
            camera_preview.openCamera();
            getPresenter().startPhotoMode();

        } else {
            // Holds the request's disposable so onDestroy can dispose it if the screen goes away
            // before an answer arrives.
            compositeDisposable = new CompositeDisposable();
            //请求摄像头权限
            Disposable disposable = PermissionsUtil.requestPermissions(
                    this,
                    new PermissionsUtil.OnRequestListener() {
                        //请求权限被拒绝
                        @Override
                        public void onDenied() {
                            //退出界面
                            deviceActivity.finish();
                        }

                        //请求权限授权
                        @Override
                        public void onGranted() {
                            //打开摄像头
                            camera_preview.openCamera();
                        }

                        //永久拒绝（不再提醒）
                        @Override
                        public void onDeniedPermanently() {

                        }
                    },
                    Manifest.permission.CAMERA);
            compositeDisposable.add(disposable);
        }
    }

    /**
     * 检查存储权限
     *
     * @return 是否已获得权限
     */
    private boolean checkStoragePermission() {

        // From API 33 on, storage access is split into media permissions, so the image one is
        // checked. Below that, the read/write external storage pair is used instead.
        String[] permissions;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions = new String[]{
                    Manifest.permission.READ_MEDIA_IMAGES
            };
        } else {
            permissions = new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
        }
        // Returns true only when hasPermissions reports the set as held, and the caller then takes
        // the photo straight away.
        if (PermissionsUtil.hasPermissions(this, permissions)) {
            return true;
        }
        // Otherwise a request starts and false is returned, so this tap takes no photo. The
        // listener does nothing on any outcome, and a later tap that finds the grant goes ahead.
        Disposable disposable = PermissionsUtil.requestPermissions(this, new PermissionsUtil.OnRequestListener() {
            @Override
            public void onDenied() {

            }

            @Override
            public void onGranted() {

            }

            @Override
            public void onDeniedPermanently() {

            }
        }, permissions);
        // This disposable goes to the presenter's subscription manager, unlike the camera request,
        // which uses compositeDisposable.
        getPresenter().getSubscriptionManager().addDisposable(disposable);
        return false;
    }

    @NonNull
    @Override
    public View createView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return inflater.inflate(R.layout.fragment_take_pictures, container, false);
    }

    @Override
    public void initView() {
        // initView must run before the permission-denied path or the album switch, because both
        // use this field.
        deviceActivity = (DeviceActivity) getActivity();
        setToolbarVisible(false);
        // Camera index 1 is selected before opening; takePhoto and onPhotoSaved later compare
        // getCameraId with "1".
        camera_preview.selectCamera(1);
        // Registers this fragment so that camera_preview can reach onPhotoSaved.
        camera_preview.setSavePhotoListener(this);
    }

    @NonNull
    @Override
    public TakePicturesPresenter createPresenter() {
        return new TakePicturesPresenter(this);
    }

    @OnClick({R.id.iv_take_photo_close, R.id.iv_take_photo, R.id.iv_take_photo_switch_camera, R.id.iv_take_photo_preview_image})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_take_photo_close:
                getPresenter().stopPhotoMode();   //停止拍照模式
                goBack();   //返回到上一个页面
                break;
            case R.id.iv_take_photo:
                // On a tap, the photo is taken only if storage permission is already held.
                // Device-triggered captures reach takePhoto through the presenter without this
                // check.
                if (checkStoragePermission()) {//拍照
                    takePhoto();
                }
                break;
            case R.id.iv_take_photo_switch_camera://切换摄像头
                camera_preview.switchCamera();
                break;
            case R.id.iv_take_photo_preview_image:
                // Replaces this fragment with a new album fragment in the host activity's
                // container.
                switchFragment(deviceActivity.getFragmentId(), this, new PhoneAlbumFragment());
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Tear-down order: photo mode off on the device, any pending camera permission request
        // disposed, camera released, and the presenter destroyed last, because stopPhotoMode still
        // needs the presenter and its model.
        super.onDestroy();
        getPresenter().stopPhotoMode();   //停止拍照模式

        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
        camera_preview.release();   //释放相机资源
        getPresenter().onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the screen returns from the album, which turns the toolbar on, the toolbar is
        // hidden again.
        if (!hidden) {
            setToolbarVisible(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-enters photo mode on every resume, pairing with stopPhotoMode in onStop.
        getPresenter().startPhotoMode();  //进入拍照模式
    }

    @Override
    public void onStop() {
        super.onStop();
        // Closes the camera and leaves photo mode whenever the screen stops being visible.
        camera_preview.closeCamera();   //关闭相机
        getPresenter().stopPhotoMode();   //停止拍照模式
    }

    @Override
    public void takePhoto() {
        Logger.log("takePhoto");
        // Uses whatever device camera_preview holds at this moment; the capture also goes through
        // its session and its handler.
        CameraDevice cameraDevice = camera_preview.getCameraDevice();
        try {
            //创建拍照请求
            CaptureRequest.Builder builder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
            //自动对焦
            builder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
            //自动曝光
            builder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH);
            // JPEG orientation is set by camera id: 270 degrees for id "1" and 90 for any other
            // id.
            if (camera_preview.getCameraId().equals("1")) {
                builder.set(CaptureRequest.JPEG_ORIENTATION, 270);
            } else {
                builder.set(CaptureRequest.JPEG_ORIENTATION, 90);
            }

            //输出目标
            builder.addTarget(camera_preview.getImageReader().getSurface());
            //构建请求对象
            CaptureRequest request = builder.build();

            //拍摄
            camera_preview.getCameraCaptureSession().capture(request, new CameraCaptureSession.CaptureCallback() {
                // Both callbacks only log. The image data goes to the image reader surface added
                // as the target, not to these callbacks.
                @Override
                public void onCaptureCompleted(@NonNull CameraCaptureSession session,
                                               @NonNull CaptureRequest request, @NonNull TotalCaptureResult result) {
                    Logger.log("拍照onCaptureCompleted");

                }

                @Override   //捕获序列完成
                public void onCaptureSequenceCompleted(@NonNull CameraCaptureSession session, int sequenceId, long frameNumber) {
                    super.onCaptureSequenceCompleted(session, sequenceId, frameNumber);
                    Logger.log("拍照onCaptureSequenceCompleted");
                }
            }, camera_preview.getCameraHandler());
        } catch (CameraAccessException e) {
            // An access failure is only printed, so no photo is taken and the user sees no
            // message.
            e.printStackTrace();
        }

    }

    @Override
    public void closePage() {
        // The presenter calls this when the device reports that photography has stopped.
        goBack();
    }


    @Override
    public void onPhotoSaved() {
        Logger.log("拍照onPhotoListener");
        // Reads the file camera_preview holds. A null file makes the thumbnail visible but leaves
        // its image unchanged.
        File file = camera_preview.getFile();
        iv_preview_image.setVisibility(View.VISIBLE);
        if (file != null) {
            // Decodes the raw file. For camera id "1", this bitmap is replaced by a horizontally
            // flipped one that FileUtil builds from the same file.
            Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
            if (camera_preview.getCameraId().equals("1")) {
                //镜像处理
                bitmap = FileUtil.flipBitmapHorizontal(file);
            }
            // Exif rotation is read from the file and, when it is not zero, applied to whichever
            // bitmap the previous step produced.
            if (FileUtil.getExifRotation(file.getPath()) != 0) {
                bitmap = ImageUtil.rotateBitmap(bitmap, FileUtil.getExifRotation(file.getPath()));
            }
            //保存图片到相册
            FileUtil.saveBitmapToPhotos(getContext(), bitmap, file.getName());
            //删除以保存好的缓存文件
            FileUtil.deleteFile(file.getPath());
            //在UI线程显示预览图片
            Bitmap previewBitmap = bitmap;
            // The copy into previewBitmap is needed because bitmap is reassigned above, and a
            // lambda may only capture effectively final locals.
            Application.getInstance().runOnUiThread(() -> showPreviewImage(previewBitmap));
        }
    }

    /**
     * Callers must be on the UI thread, which onPhotoSaved arranges with runOnUiThread.
     */
    public final void showPreviewImage(Bitmap bitmap) {
        iv_preview_image.setImageBitmap(bitmap);
    }
}
