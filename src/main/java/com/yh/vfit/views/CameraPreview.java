/*
 * Shows a live Camera2 preview on this TextureView and writes JPEG images delivered to an
 * ImageReader to files. The calls form a chain: selectCamera picks a camera id by lens facing and
 * registers this view as the surface listener, and onSurfaceTextureAvailable stores the view size
 * and calls openCamera. The device's onOpened then builds a session sized to the closest aspect
 * ratio, and onConfigured starts the repeating preview request. All camera and image callbacks run
 * on one background HandlerThread created in the constructor. closeCamera tears down the session,
 * surface and device so switchCamera can reopen another lens, and release also stops the thread
 * and drops the listeners.
 */
package com.yh.vfit.views;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.AttributeSet;
import android.util.Size;
import android.view.Surface;
import android.view.TextureView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.yh.vfit.utils.DateUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;

import log.Logger;

/**
 * The instance is its own listener for both kinds of event: it gets texture events once
 * selectCamera or switchCamera registers it, and image events once createImageReader sets it on
 * the reader.
 */
public class CameraPreview extends TextureView implements TextureView.SurfaceTextureListener,
        ImageReader.OnImageAvailableListener {

    private Context context;
    private CameraManager cameraManager;

    private String cameraId;
    private CameraCharacteristics cameraCharacteristics;

    private CameraDevice cameraDevice;
    private CameraCaptureSession cameraCaptureSession;
    /**
     * Session callbacks arrive on cameraHandler, and preview only begins in onConfigured because a
     * repeating request can only be set on a configured session.
     */
    private CameraCaptureSession.StateCallback cameraCaptureSessionStateCallback = new CameraCaptureSession.StateCallback() {
        @Override
        public void onConfigureFailed(@NonNull CameraCaptureSession session) {

        }

        @Override
        public void onConfigured(@NonNull CameraCaptureSession session) {
            // Stored so closeCamera and release can stop it, and so callers can send their own
            // captures through getCameraCaptureSession.
            cameraCaptureSession = session;
            try {
                // Builds the request from the builder made in createPreviewSession, which targets
                // only the preview surface, and repeats it until stopRepeating. Per-frame results
                // go to captureCallback, whose overrides only defer to the defaults.
                cameraCaptureSession.setRepeatingRequest(captureRequest.build(), captureCallback, cameraHandler);
            } catch (CameraAccessException e) {
                e.printStackTrace();
            }
        }
    };
    private CameraDevice.StateCallback cameraDeviceStateCallback = new CameraDevice.StateCallback() {
        @Override
        public void onOpened(@NonNull CameraDevice camera) {
            Logger.debug("onOpened");
            // Kept so createPreviewSession can create the capture request and the session from it.
            cameraDevice = camera;
            createPreviewSession();
        }

        @Override
        public void onDisconnected(@NonNull CameraDevice camera) {
            Logger.debug("onDisconnected");
            // On disconnect or error the device is closed and forgotten, so closeCamera later
            // finds nothing to close and a new openCamera call is needed to resume.
            camera.close();
            cameraDevice = null;
        }

        @Override
        public void onError(@NonNull CameraDevice camera, int error) {
            Logger.debug("onError:" + error);
            camera.close();
            cameraDevice = null;

        }

        @Override
        public void onClosed(@NonNull CameraDevice camera) {
            Logger.debug("onClosed");
        }
    };

    /**
     * Kept as a builder so onConfigured can build from it and closeCamera can remove the preview
     * surface target.
     */
    private CaptureRequest.Builder captureRequest;
    /**
     * Handler on the camera2 thread. Passing it to openCamera, createCaptureSession,
     * setRepeatingRequest and the reader listener runs all of those callbacks off the UI thread.
     */
    private Handler cameraHandler;
    private ImageReader imageReader;
    CameraCaptureSession.CaptureCallback captureCallback = new CameraCaptureSession.CaptureCallback() {
        @Override
        public void onCaptureBufferLost(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request,
                                        @NonNull Surface target, long frameNumber) {
            super.onCaptureBufferLost(session, request, target, frameNumber);
        }

        @Override
        public void onCaptureCompleted(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request,
                                       @NonNull TotalCaptureResult result) {
            super.onCaptureCompleted(session, request, result);
        }

        @Override
        public void onCaptureFailed(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request,
                                    @NonNull CaptureFailure failure) {
            super.onCaptureFailed(session, request, failure);
        }

        @Override
        public void onCaptureProgressed(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request,
                                        @NonNull CaptureResult partialResult) {
            super.onCaptureProgressed(session, request, partialResult);
        }

        @Override
        public void onCaptureSequenceAborted(@NonNull CameraCaptureSession session, int sequenceId) {
            super.onCaptureSequenceAborted(session, sequenceId);
        }

        @Override
        public void onCaptureSequenceCompleted(@NonNull CameraCaptureSession session, int sequenceId, long frameNumber) {
            super.onCaptureSequenceCompleted(session, sequenceId, frameNumber);
        }

        @Override
        public void onCaptureStarted(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request, long timestamp, long frameNumber) {
            super.onCaptureStarted(session, request, timestamp, frameNumber);
        }
    };

    /**
     * Preview output that wraps surfaceTexture; it is created in createPreviewSession and released
     * in closeCamera.
     */
    private Surface surface;
    /**
     * Texture size reported in onSurfaceTextureAvailable, zero until then; createPreviewSession
     * matches preview aspect ratios against it.
     */
    private int width, height;
    private SurfaceTexture surfaceTexture;
    /**
     * Last photo file named in onImageAvailable, returned by getFile.
     */
    private File file;
    private SavePhotoListener savePhotoListener;

    private HandlerThread handlerThread;

    public CameraPreview(Context context) {
        this(context, null);
    }

    public CameraPreview(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraPreview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;

        // The thread has to be started before its looper is read, because getLooper returns null
        // for a thread that is not alive.
        handlerThread = new HandlerThread("camera2");
        handlerThread.start();
        cameraHandler = new Handler(handlerThread.getLooper());
    }

    /**
     * Final teardown. It clears queued handler work and stops the thread, then runs the same
     * session, surface and device steps as closeCamera, and also releases the texture, which this
     * view owns because onSurfaceTextureDestroyed returns false.
     */
    public void release() {
        if (cameraHandler != null) {
            cameraHandler.removeCallbacksAndMessages(null);
            cameraHandler = null;
        }
        if (handlerThread != null) {
            // quitSafely lets messages that are already due run before the looper stops.
            handlerThread.quitSafely();
            handlerThread = null;
        }
        if (cameraCaptureSession != null) {
            try {
                cameraCaptureSession.stopRepeating();
                cameraCaptureSession.abortCaptures();
            } catch (CameraAccessException e) {
                e.printStackTrace();
            }
            cameraCaptureSession = null;
        }

        if (surface != null) {
            if (captureRequest != null) {
                captureRequest.removeTarget(surface);
                captureRequest = null;
            }
            surface.release();
            surface = null;
        }
        if (cameraDevice != null) {
            cameraDevice.close();
            cameraDevice = null;
        }
        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }
        // The listeners are dropped last, after everything that could call them has been stopped
        // or closed.
        captureCallback = null;
        cameraCaptureSessionStateCallback = null;
        cameraDeviceStateCallback = null;
        cameraManager = null;
    }

    public CameraCaptureSession getCameraCaptureSession() {
        return cameraCaptureSession;
    }

    public CameraDevice getCameraDevice() {
        return cameraDevice;
    }

    public Handler getCameraHandler() {
        return cameraHandler;
    }

    public String getCameraId() {
        return cameraId;
    }

    public File getFile() {
        return file;
    }

    public ImageReader getImageReader() {
        return imageReader;
    }

    /**
     * Order matters: repeating and in-flight captures stop before the preview surface they target
     * is released, and the device is closed last. The texture and the image reader are kept, so
     * openCamera can start again on the same view.
     */
    public void closeCamera() {
        if (cameraCaptureSession != null) {
            try {
                cameraCaptureSession.stopRepeating();
                cameraCaptureSession.abortCaptures();
            } catch (CameraAccessException e) {
                e.printStackTrace();
            }
            cameraCaptureSession = null;
        }

        if (surface != null) {
            if (captureRequest != null) {
                captureRequest.removeTarget(surface);
                // The builder is discarded because createPreviewSession makes a new one for the
                // next device.
                captureRequest = null;
            }

            surface.release();
            surface = null;
        }

        if (cameraDevice != null) {
            cameraDevice.close();
            cameraDevice = null;
        }
    }

    /**
     * Takes a CameraCharacteristics lens facing value, where FRONT is 0, BACK is 1 and EXTERNAL is
     * 2, so the two guards reject 2 and anything above it. It stores the first camera whose facing
     * matches. If no camera matches, cameraId stays as it was.
     */
    public void selectCamera(int facing) {
        if (facing == CameraCharacteristics.LENS_FACING_EXTERNAL) {
            Logger.debug("暂不支持外设");
            return;
        }
        if (facing > CameraCharacteristics.LENS_FACING_EXTERNAL) {
            Logger.debug("初始化摄像头的值错误");
            return;
        }
        // The manager is kept for openCamera and switchCamera, so both of them need selectCamera
        // to have run first.
        cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        if (cameraManager == null) {
            Logger.debug("初始化CameraManager失败");
            return;
        }
        try {
            String[] cameraIdList = cameraManager.getCameraIdList();
            for (String id : cameraIdList) {
                CameraCharacteristics cc = cameraManager.getCameraCharacteristics(id);
                Integer lensFacing = cc.get(CameraCharacteristics.LENS_FACING);
                if (lensFacing != null && lensFacing == facing) {
                    cameraId = id;
                    cameraCharacteristics = cc;
                    Integer hardware = cc.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);

                    // The view is registered only when the level is one of these four. Otherwise
                    // the id is still stored, but nothing calls openCamera through
                    // onSurfaceTextureAvailable.
                    if (hardware != null && (hardware == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY ||
                            hardware == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED ||
                            hardware == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL ||
                            hardware == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_3)) {
                        setSurfaceTextureListener(this);

                    }
                    // Stops at the first match, so when several cameras share a facing, the
                    // earliest in the id list wins.
                    break;
                }
            }
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs from onOpened on the camera thread. It needs cameraCharacteristics from selectCamera,
     * width and height from onSurfaceTextureAvailable, and an open cameraDevice. It picks a
     * preview size, sizes the texture buffer and the JPEG reader to it, and requests a session
     * with two outputs, preview and reader, whose outcome arrives in onConfigured.
     */
    public final void createPreviewSession() {
        StreamConfigurationMap streamConfigurationMap = cameraCharacteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        if (streamConfigurationMap != null) {
            //遍历所有Size，找到最接近width/height的
            Size[] previews = streamConfigurationMap.getOutputSizes(SurfaceTexture.class);
            Size previewSize = null;
            float previewProportion = 0;
            // The view ratio is width over height while each size's ratio is height over width, so
            // a landscape size is matched against a portrait view. For a 1080x1920 view this gives
            // 0.5625; a 1920x1080 size gives 1080/1920 = 0.5625, a difference of 0, while 1280x960
            // gives 0.75, a difference of 0.1875.
            float viewProportion = (float) width / (float) height;
            for (int i = 0; i < previews.length; i++) {
                Size size = previews[i];
                float proportion = (float) size.getHeight() / (float) size.getWidth();
                //获取宽高比差值，越小，则越接近
                float dif = Math.abs(viewProportion - proportion);
                //如果是第一个，则直接作为结果
                if (i == 0) {
                    //记录宽高比差值
                    previewProportion = dif;
                    //记录宽高比对应的Size
                    previewSize = size;
                } else {
                    // A smaller difference always replaces the pick. An equal one replaces it only
                    // when width plus height is larger, so between 1280x720 and 1920x1080, which
                    // share a ratio, 1920x1080 wins whatever their order.
                    if (dif <= previewProportion) {
                        //如果与上一个预览尺寸的宽高比差值更接近，且差值一样，但取宽、高之和较大的那一个
                        //记录宽高比差值（如果比差值没有上一个小，则不会执行如下操作）
                        if (dif == previewProportion) {
                            if ((previewSize.getWidth() + previewSize.getHeight()) < (size.getWidth() + size.getHeight())) {
                                previewProportion = dif;
                                previewSize = size;
                            }
                        } else {
                            previewProportion = dif;
                            previewSize = size;
                        }
                    }
                }
            }
            Logger.debug("previewProportion:" + previewProportion);
            surfaceTexture = getSurfaceTexture();
            // previewSize is null only when the size list is empty, and then the reader and buffer
            // size are left as they were.
            if (previewSize != null) {
                Logger.debug("previewSize:" + previewSize.getWidth() + "---" + previewSize.getHeight());
                //创建ImageReader，宽高与previewSize一致
                createImageReader(previewSize.getWidth(), previewSize.getHeight());
                // The camera writes preview frames into this buffer, so it gets the chosen size,
                // the same size the reader uses.
                surfaceTexture.setDefaultBufferSize(previewSize.getWidth(), previewSize.getHeight());
            }
            surface = new Surface(surfaceTexture);
            try {
                // Uses the preview template with continuous-picture autofocus. Only the preview
                // surface is a target, so the repeating request never fills the reader.
                captureRequest = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
                captureRequest.addTarget(surface);
                captureRequest.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
                // Every surface a later request will target must be listed here. The reader
                // surface is included so that still captures can be aimed at it.
                cameraDevice.createCaptureSession(Arrays.asList(surface, imageReader.getSurface()), cameraCaptureSessionStateCallback, cameraHandler);
            } catch (CameraAccessException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Any previous reader is closed first, since each session gets a reader of its own size. With
     * maxImages of 1 only one image can be held at a time, so each image must be closed before the
     * next can be acquired.
     */
    public void createImageReader(int width, int height) {
        if (imageReader != null) {
            imageReader.close();
        }
        imageReader = ImageReader.newInstance(width, height, ImageFormat.JPEG, 1);
        imageReader.setOnImageAvailableListener(this, cameraHandler);
    }

    /**
     * Needs selectCamera to have set cameraManager and cameraId. It returns silently when the
     * texture is not yet available or the CAMERA permission is not granted. Otherwise the device
     * arrives in cameraDeviceStateCallback.onOpened on cameraHandler.
     */
    public void openCamera() {

        //在相机打开前，检测TextureView是否可用，不可用则返回
        if (getSurfaceTexture() == null) {
            return;
        }

        //权限检测未通过
        try {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            //第一个参数为当时选择的Camera，第二个为监听打开状态
            cameraManager.openCamera(cameraId, cameraDeviceStateCallback, cameraHandler);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the current camera, then takes the first front or back camera whose id differs from
     * the current one. With one front and one back camera this toggles between them; if no other
     * camera exists, cameraId is unchanged and the same camera is reopened. openCamera is called
     * directly because the already-available texture is reused.
     */
    public void switchCamera() {
        if (cameraManager == null) {
            Logger.debug("初始化CameraManager失败");
            return;
        }
        closeCamera();
        try {
            String[] cameraIdList = cameraManager.getCameraIdList();
            for (String id : cameraIdList) {
                CameraCharacteristics cc = cameraManager.getCameraCharacteristics(id);
                Integer lensFacing = cc.get(CameraCharacteristics.LENS_FACING);
                if (lensFacing != null && (lensFacing == CameraCharacteristics.LENS_FACING_FRONT || lensFacing == CameraCharacteristics.LENS_FACING_BACK)) {
                    if (!id.equals(cameraId)) {
                        cameraId = id;
                        cameraCharacteristics = cc;
                        Integer hardware = cc.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
                        if (hardware != null && (hardware == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY ||
                                hardware == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED ||
                                hardware == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL ||
                                hardware == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_3)) {
                            setSurfaceTextureListener(this);

                        }
                        break;
                    }
                }
            }
            openCamera();
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on cameraHandler each time the reader holds a JPEG. It makes sure the app's external
     * pictures directory exists, names a file from the current time, copies plane 0, which holds
     * the whole encoded JPEG, into it, and then notifies savePhotoListener on this same background
     * thread, so the listener must not touch views directly.
     */
    @Override
    public void onImageAvailable(ImageReader reader) {
        File file = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (file == null) {
            return;
        }
        file = new File(file.getPath());
        Logger.debug("拍照文件路径" + file.getPath());
        if (!file.exists()) {
            if (!file.mkdirs()) {
                Logger.error("未能创建文件夹");
                return;
            }
        }
        // The name only goes down to the second, so a second photo saved within the same second
        // overwrites the first.
        this.file = new File(file, DateUtils.formatNow("yyyyMMdd_HHmmss") + ".jpg");
        Logger.debug("拍照文件路径" + this.file.getAbsolutePath());
        Image image = reader.acquireNextImage();
        try (FileOutputStream fileOutputStream = new FileOutputStream(this.file)) {
            ByteBuffer buffer = image.getPlanes()[0].getBuffer();
            byte[] bytes = new byte[buffer.remaining()];
            buffer.get(bytes);
            fileOutputStream.write(bytes);
            fileOutputStream.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing in finally frees the reader's single slot even when the write fails.
            image.close();
        }
        // Also reached after a write error. The listener has to be set through
        // setSavePhotoListener before the first image arrives.
        savePhotoListener.onPhotoSaved();
    }

    /**
     * Starts the open chain once selectCamera or switchCamera has registered this view. The size
     * stored here is what createPreviewSession matches against.
     */
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        Logger.debug("onSurfaceTextureAvailable");
        this.width = width;
        this.height = height;
        openCamera();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        Logger.debug("onSurfaceTextureSizeChanged");
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        Logger.debug("onSurfaceTextureDestroyed");
        // Returning false tells the TextureView not to release the SurfaceTexture itself; release
        // does it instead.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    public void setSavePhotoListener(SavePhotoListener savePhotoListener) {
        this.savePhotoListener = savePhotoListener;
    }

    /**
     * Called from onImageAvailable on the camera thread after each save attempt.
     */
    public interface SavePhotoListener {
        void onPhotoSaved();
    }

}
