/*
 * Shows a live camera preview, takes still JPEG photos, saves them to a file and reports each
 * saved path to a listener. It also handles autofocus and switching between front and back
 * cameras. The SurfaceHolder callbacks own the camera's lifetime: surfaceCreated opens and
 * configures it, surfaceChanged starts the preview, and surfaceDestroyed releases it. takePicture
 * shows a loading dialog and hands the JPEG to mPictureCallback. Front-camera shots go through
 * mHandler to be mirrored before saveImg writes them. Focus requests come in through
 * SensorControler's listener and go to newFocus. The matching autofocus callback clears the
 * focusing flag one second later through mHandler.
 */
package com.daltatix.view.activity.device.photo;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.ralravik.util.FileUtil;
import com.ralravik.util.L;
import com.daltatix.dialog.AlarmDialog;
import com.daltatix.vfit.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CameraSurfaceView extends SurfaceView implements SurfaceHolder.Callback,Camera.AutoFocusCallback,SensorControler.CameraFocusListener {
    private Camera camera;// 定义系统所用的照相机
    private Camera.Parameters  parameters;

    public int mCameraFace=0;//摄像头方向，0为普通后置，1为自拍前置

    private Context mContext;
    /**
     * Set by newFocus and cleared by handler message 1 or a failed focus call, so only one
     * autofocus runs at a time.
     */
    private boolean isFocusing;

    private Point mCameraSize;
    private SensorControler sensorController;
    private int cameraCount; // 默认摄像头个数

    private OnSavePictureListener mOnSavePictureListener;


    public CameraSurfaceView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public CameraSurfaceView(Context context) {
        this(context,null);
    }

    public CameraSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext=context;
        init();
    }


    /**
     * The camera is opened here, inside the constructor, so it may exist before any surface does;
     * surfaceCreated only opens one if this attempt left it null.
     */
    private void init(){
        cameraCount=Camera.getNumberOfCameras();
        getCamera();
        getHolder().setKeepScreenOn(true);// 屏幕常亮
        getHolder().addCallback(this);// 为SurfaceView的句柄添加一个回调函数
        getHolder().setFormat(PixelFormat.TRANSPARENT);// 透明
    }

    /**
     * 获取摄像头参数
     */
    private void getCamera(){
        // Any failure to open is only printed and leaves camera null, so later callers must check
        // for null.
        try {
            if (camera == null){
                camera =  Camera.open(mCameraFace);
            }
            camera.getParameters().getSupportedPreviewSizes();
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    /**
     * Front-facing data is posted to mHandler as message 2 for mirroring, while back-facing data
     * is saved right here on the callback thread.
     */
    private Camera.PictureCallback mPictureCallback = new Camera.PictureCallback() {

        @Override
        public void onPictureTaken(byte[] data, Camera camera) {

            if (mCameraFace == Camera.CameraInfo.CAMERA_FACING_FRONT){
                Message message = Message.obtain();
                message.obj=data;
                message.what=2;
                mHandler.sendMessage(message);
            }else {
                stopLoading();
                saveImg(data);
                try {
                    // The camera preview stops after a capture, so it is restarted to keep the
                    // viewfinder live.
                    camera.startPreview();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Writes the raw bytes unchanged into a new image file from FileUtil; the caller must already
     * have encoded them as JPEG.
     */
    private void saveImg(byte[] data) {
        final File pictureFile = FileUtil.getOutputMediaFile(mContext, MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
        if (pictureFile == null) {
            L.e("rd96","拍照文件生成失败！！！");
            return;
        }
        try (FileOutputStream fos = new FileOutputStream(pictureFile)) {
            fos.write(data);
        } catch (FileNotFoundException e) {
            Log.d("ContentValues", "File not found: " + e.getMessage());
            // Returning here skips notifyFileSave, so the listener hears only about files that
            // were fully written.
            return;
        } catch (IOException e) {
            Log.d("ContentValues", "Error accessing file: " + e.getMessage());
            return;
        }
        notifyFileSave(pictureFile, MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
    }
    public void setOnSavePictureListener(OnSavePictureListener onSavePictureListener){
        this.mOnSavePictureListener=onSavePictureListener;
    }

    /**
     * The listener is told first, and then the media scanner broadcast asks the system to index
     * the new file, so it appears in galleries.
     */
    private void notifyFileSave(File pictureFile, int mediaTypeImage) {
        if(mOnSavePictureListener!=null){
            mOnSavePictureListener.onSuccess(pictureFile.getPath(),mediaTypeImage);
        }
        mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.fromFile(pictureFile)));
    }

    /**
     * Creates a fresh SensorControler on every surface creation; surfaceDestroyed stops it and
     * drops it.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Log.d("rd96","surfaceCreated");
        sensorController = new SensorControler(getContext());
        if (camera == null) {
            camera = Camera.open(mCameraFace);// 摄像头打开
        }
        try {
            camera.setPreviewDisplay(holder);// 通过surfaceView显示取景画面
           // The chosen preview size is only stored in mCameraSize and is never applied to the
           // parameters.
           mCameraSize =  CameraUtil.getCameraSize(camera.getParameters(), CameraUtil.getSize(mContext));

            parameters = camera.getParameters(); // 取得当前的各项参数
            parameters.setJpegQuality(100); // 设置照片的质量
            parameters.setPictureFormat(PixelFormat.JPEG);
            // The JPEG rotation is 270 for the front camera and 90 otherwise; this matches the
            // fixed 90-degree display orientation set in surfaceChanged.
            if(mCameraFace== Camera.CameraInfo.CAMERA_FACING_FRONT){
                parameters.setRotation(270);
            }else {
                parameters.setRotation(90);
            }
            sensorController.setCameraFocusListener(this);
            camera.setParameters(parameters);
        } catch (IOException e) {
            e.printStackTrace();
            // 如果初始化预览界面失败则释放摄像头
            camera.release();
            camera = null;
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Log.d("rd96","surfaceChanged");
        camera.setDisplayOrientation(90);
        camera.startPreview();
    }

    /**
     * The preview callback is cleared and the preview stopped before release, and camera is nulled
     * so that surfaceCreated reopens it. The sensor is then stopped, reset and unhooked so that it
     * stops calling onFocus.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Log.d("rd96","surfaceDestroyed");
        camera.setPreviewCallback(null);
        camera.stopPreview();
        // 释放摄像头资源
        camera.release();
        camera = null;
        if(sensorController!= null){
            sensorController.stop();
            sensorController.restFocus();
            sensorController.setCameraFocusListener(null);
            sensorController = null;
        }

    }

    /**
     * The result is ignored. Message 1 is sent after 1000 ms, which clears isFocusing and unlocks
     * the sensor, so new focus requests wait at least a second.
     */
    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        mHandler.sendEmptyMessageDelayed(1,1000);
    }

    /**
     * Focuses on the point (width/2, width/2) in screen pixels, with the same value used for both
     * axes. It locks the sensor only when a focus was actually started, so repeated sensor events
     * are ignored until message 1 unlocks it.
     */
    @Override
    public void onFocus() {
        if(camera == null ){
            return;
        }
        int screenMetrics = mContext.getResources().getDisplayMetrics().widthPixels;
        if (sensorController.isFocusLocked()) {
            return;
        }
        if (newFocus(screenMetrics / 2, screenMetrics / 2)) {
            sensorController.lockFocus();
        }
    }

    /**
     * Re-encodes the bitmap as JPEG at quality 100. A null bitmap gives null.
     */
    public static byte[] bitmapBytes(Bitmap bitmap) {

        if (bitmap != null) {
            ByteArrayOutputStream baos;
            baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            return baos.toByteArray();
        } else {
            return null;
        }
    }
    /**
     * The dialog is dismissed by the picture callback or handler once the image is saved, or here
     * if takePicture throws.
     */
    public void takePicture() {

        if(camera!=null){
            try {
                loading();
                camera.takePicture(null, null, mPictureCallback);
            }catch (Exception e){
                e.printStackTrace();
                stopLoading();
            }

        }else {
            Log.d("rd96","takePicture  no camera!!!");
        }
    }



    /**
     * 镜头切换
     */

    public void changCameraFacing(){
        // Needs more than one camera and a currently open one. openCamera updates mCameraFace, so
        // the rotation checks below see the new facing.
        if(cameraCount>1){
            camera.stopPreview();
            camera.release();
            if(mCameraFace==Camera.CameraInfo.CAMERA_FACING_FRONT){
                camera = openCamera(Camera.CameraInfo.CAMERA_FACING_BACK);
            }else if(mCameraFace==Camera.CameraInfo.CAMERA_FACING_BACK){
                camera = openCamera(Camera.CameraInfo.CAMERA_FACING_FRONT);
            }


            try {
                camera.setDisplayOrientation(90);//使拍摄图像保持方向
                camera.setPreviewDisplay(getHolder());
            } catch (IOException e) {
                e.printStackTrace();
            }

            parameters = camera.getParameters(); // 取得当前的各项参数
            parameters.setJpegQuality(100); // 设置照片的质量
            parameters.setPictureFormat(PixelFormat.JPEG);
            if(mCameraFace== Camera.CameraInfo.CAMERA_FACING_FRONT){
                parameters.setRotation(270);
            }else if(mCameraFace==Camera.CameraInfo.CAMERA_FACING_BACK){
                parameters.setRotation(90);
                // Only when the switch lands on the back camera is the SensorControler replaced
                // and isFocusing reset; switching to the front camera keeps the current sensor and
                // its listener.
                sensorController.setCameraFocusListener(null);
                sensorController = new SensorControler(getContext());
                isFocusing = false;
                sensorController.setCameraFocusListener(this);

            }

            camera.setParameters(parameters);
            camera.startPreview();
            Log.d("devlog","mCameraFace ="+mCameraFace);
        }else {
            L.d("rd96","手机不支持前置摄像头");
        }

    }
    /**
     * Finds a camera index by facing, keeping the last index found for each facing, and returns
     * null when no camera has the requested facing.
     */
    private Camera openCamera(int id) {
        int cameraCount = 0;

        cameraCount = Camera.getNumberOfCameras(); // get cameras number

        int facingFrontId=-1;
        int facingBackId=-1;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for ( int i = 0; i < cameraCount; i++ ) {
            Camera.getCameraInfo( i, info ); // get camerainfo
            if ( info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT  ) {
                facingFrontId = i;
            }else if ( info.facing == Camera.CameraInfo.CAMERA_FACING_BACK ){
                facingBackId = i;
            }
        }
        // mCameraFace is updated even when no matching camera exists and null is returned.
        mCameraFace = id;
        if(id == Camera.CameraInfo.CAMERA_FACING_FRONT && facingFrontId != -1) {
            return Camera.open( facingFrontId );
        }else if (id == Camera.CameraInfo.CAMERA_FACING_BACK && facingBackId != -1){
            return Camera.open( facingBackId );
        }else {
            return null;
        }
    }

    /**
     * Returns true only when autoFocus was started. On any exception it clears isFocusing so that
     * a later request can try again.
     */
    private boolean newFocus(int x, int y) {

        if (camera == null || isFocusing) {
            return false;
        }
        isFocusing = true;
        setMeteringRect(x, y);
        parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        // Any running autofocus is cancelled before the new metering area and AUTO mode are
        // applied.
        camera.cancelAutoFocus();

        try {
            camera.setParameters(parameters);
            camera.autoFocus(this);
        }catch (Exception e){
            e.printStackTrace();
            isFocusing = false;
            return  false;
        }

        return true;
    }
    // 设置感光画面矩形的大小
    private void setMeteringRect(int x, int y) {

        // Maps a 200-pixel square around (x,y) from screen pixels into the camera's -1000..1000
        // space. Example on a 1080x2340 screen with x=y=540: the square is 440..640, left =
        // 440*2000/1080-1000 = -186, right = 185, top = 440*2000/2340-1000 = -624, bottom = -453.
        if (parameters.getMaxNumMeteringAreas() > 0) {
            List<Camera.Area> areas = new ArrayList<Camera.Area>();
            Rect rect = new Rect(x - 100, y - 100, x + 100, y + 100);
            int left = rect.left * 2000 / CameraUtil.getPixels(mContext).widthPixels - 1000;
            int top = rect.top * 2000 / CameraUtil.getPixels(mContext).heightPixels - 1000;
            int right = rect.right * 2000 / CameraUtil.getPixels(mContext).widthPixels - 1000;
            int bottom = rect.bottom * 2000 / CameraUtil.getPixels(mContext).heightPixels - 1000;
            // Only the outward edges are clamped: left and top at -1000, right and bottom at 1000.
            if (left < -1000) {
                left = -1000;
            }
            if (top < -1000) {
                top = -1000;
            }
            if (right > 1000) {
                right = 1000;
            }
            if (bottom > 1000) {
                bottom = 1000;
            }
            Rect area1 = new Rect(left, top, right, bottom);
            // A single metering area with weight 1000.
            areas.add(new Camera.Area(area1, 1000));
            parameters.setMeteringAreas(areas);
        }
    }
    public interface OnSavePictureListener{
        /**
         * 保存成功回调此方法
         * @param path 地址
         * @param type 文件类型
         */
        void onSuccess(String path, int type);
    }

    /**
     * Message 1 ends a focus cycle. Message 2 carries front-camera JPEG bytes to be mirrored,
     * saved, and followed by a preview restart.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    isFocusing = false;
                    if (sensorController != null) {
                        sensorController.unlockFocus();
                    }
                    break;
                        case 2:
                    //以下代码为：图片镜像翻转处理
                    byte[] Bytes = (byte[]) msg.obj;
                    Matrix matrix = new Matrix();
                    // Scaling x by -1 flips the image horizontally; createBitmap applies the
                    // matrix to the whole decoded photo.
                    matrix.postScale(-1, 1);
                    Bitmap bitmapPhoto = BitmapFactory.decodeByteArray(Bytes, 0, Bytes.length);
                    bitmapPhoto = Bitmap.createBitmap(bitmapPhoto, 0, 0, bitmapPhoto.getWidth(), bitmapPhoto.getHeight(), matrix, true);
                    Bytes = CameraSurfaceView.bitmapBytes(bitmapPhoto);
                    stopLoading();
                    saveImg(Bytes);
                    try {
                        camera.startPreview();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };
    /**
     * Created on the first loading() call and reused for later calls.
     */
    Dialog dialog;
    public void loading(){
        if(dialog==null){
            dialog = AlarmDialog.createLoadingDialog(mContext,mContext.getString(R.string.phone_dialog));
        }
        dialog.show();
    }

    public void stopLoading(){
        if(dialog!=null){
            dialog.dismiss();
        }
    }
}
