/*
 * Runs the same-screen camera link with a paired device: it decodes incoming command packets,
 * updates LiveData or calls the view, and sends commands and JPEG frames back. Bytes arrive
 * through onSameScreenDataReceived, which strips the 0xAA 0x55 header, or through onDataReceived
 * from CameraModel, which passes them on unchanged; both paths end in handleReceivedData. An
 * open-camera command stores the frame parameters that image sending needs, blockSameScreenFor
 * defers sends, and onDestroy cancels any pending one.
 */
package com.yh.vfit.ui.module.main.camera;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.SystemClock;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.yh.vfit.ble.BleConnectService;
import com.yh.vfit.ui.base.presenter.BluetoothPresenter;
import com.yh.vfit.utils.DataConvertUtils;
import com.yh.vfit.utils.camera.BitmapUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import s9.f;

public class CameraPresenter extends BluetoothPresenter<CameraContract.ICameraView, CameraModel> implements CameraContract.ICameraPresenter, BleConnectService.SameScreenReceiveListener {
    // Command
    private static final byte COMMAND_CLOSE_CAMERA = (byte) 0x00;
    private static final byte COMMAND_OPEN_CAMERA = (byte) 0x01;
    private static final byte COMMAND_TAKE_PICTURE_VIDEO = (byte) 0x02;
    private static final byte COMMAND_SEND_IMAGE = (byte) 0x03;
    private static final byte COMMAND_APP_OPEN_CAMERA = (byte) 0x04;
    private static final byte COMMAND_SEND_IMAGE_INFO = (byte) 0x05;
    private static final byte COMMAND_SEND_PHOTO_VIDEO_MODE = (byte) 0x06;
    private static final byte COMMAND_SEND_ZOOM = (byte) 0x07;
    private static final byte COMMAND_SEND_FLASH = (byte) 0x08;

    /**
     * null means no camera state has been received yet; a close command posts false.
     */
    private final MutableLiveData<Boolean> cameraState = new MutableLiveData<>(null);
    /**
     * Carries no value; each posted null signals one remote capture request to observers.
     */
    private final MutableLiveData<Void> takePicture = new MutableLiveData<>();
    private Bitmap lastBitmap;
    private Handler handler = new Handler();
    /**
     * Frame parameters from the last valid open-camera command; all four stay null until one
     * arrives, and sendLastImage does nothing until then.
     */
    private Integer width;
    private Integer height;
    private Float rotation;
    private Integer bufferSize;
    /**
     * elapsedRealtime deadline before which image sends are deferred; 0 means not blocked.
     */
    private long sameScreenBlockedUntilMs = 0;
    /**
     * Zoom levels indexed by the zoom byte the device sends: 0 gives 1x, 1 gives 1.5x, 2 gives 2x.
     */
    private float[] ZOOM_OPTIONS = new float[]{1f, 1.5f, 2f};

    public CameraPresenter(CameraContract.ICameraView view) {
        super(view);
    }

    @Override
    public void onCameraPreviewChanged(boolean isVisible) {
    }

    private void handleReceivedData(byte[] data) {
        f.g("handleData: %s", DataConvertUtils.bytesToHex(data));
        if (data.length == 0) return;
        switch (data[0]) {
            case COMMAND_CLOSE_CAMERA:
                cameraState.postValue(false);
                break;
            case COMMAND_TAKE_PICTURE_VIDEO:
                takePicture.postValue(null);
                break;
            case COMMAND_SEND_IMAGE:
                sendImageWhenReady();
                break;
            case COMMAND_OPEN_CAMERA:
                // Exactly 10 bytes: command, width (2), height (2), rotation code (1) and buffer
                // size (4), all little-endian.
                if (data.length != 10) return;
                ByteBuffer buffer = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
                buffer.position(1);

                // getShort is signed, so a size above 32767 reads negative and the whole packet is
                // ignored, leaving earlier values intact.
                int receivedWidth = buffer.getShort();
                int receivedHeight = buffer.getShort();
                if (receivedWidth <= 0 || receivedHeight <= 0) return;
                width = receivedWidth;
                height = receivedHeight;
                // Example payload 01 E0 01 40 01 01 00 80 00 00 gives width 480, height 320,
                // rotation 90 and buffer size 32768.
                rotation = rotationFromCode(buffer.get());
                bufferSize = buffer.getInt();
                f.c("width: %d, height: %d, rotation: %f, bufferSize: %d", width, height, rotation, bufferSize);
                break;

            case COMMAND_SEND_PHOTO_VIDEO_MODE:
                if (data.length < 2) return;
                getView().onModeChanged((int) data[1]);
                break;
            case COMMAND_SEND_ZOOM:
                // Out-of-range indexes are ignored, so only 0, 1 or 2 change the zoom; for
                // example, 1 reports 1.5.
                if (data.length < 2 || data[1] < 0 || data[1] >= ZOOM_OPTIONS.length) return;
                getView().onZoomChanged(ZOOM_OPTIONS[data[1]]);
                break;
            case COMMAND_SEND_FLASH:
                // Any payload bytes are ignored.
                getView().onFlashStateReceived();
                break;
        }
    }

    public LiveData<Boolean> getCameraState() {
        return cameraState;
    }

    public LiveData<Void> getTakePictureState() {
        return takePicture;
    }
    public void setTakePictureVideo(boolean isStart) {
        // Outgoing command packets share one shape: 0xAA 0x55, the command byte, then a one-byte
        // value.
        byte[] param = new byte[]{(byte) 0xAA, 0x55, COMMAND_TAKE_PICTURE_VIDEO, (byte) (isStart ? 0x01 : 0x00)};
        getModel().sendSameScreenData(param);
    }
    public float rotationFromCode(byte code) {
        switch (code) {
            case 0x01:
                return 90f;
            case 0x02:
                return 180f;
            case 0x03:
                return 270f;
            default:
                return 0f;
        }
    }

    public float[] getZoomOptions() {
        return ZOOM_OPTIONS;
    }

    public void setZoomLevel(byte zoom) {
        byte[] param = new byte[]{(byte) 0xAA, 0x55, COMMAND_SEND_ZOOM, zoom};
        getModel().sendSameScreenData(param);
    }

    public void setAppOpenCamera(boolean open) {
        byte[] param = new byte[]{(byte) 0xAA, 0x55, COMMAND_APP_OPEN_CAMERA, (byte) (open ? 0x01 : 0x00)};
        getModel().sendSameScreenData(param);
    }

    public void setOpenCameraEnabled(boolean enabled) {
        byte[] param = new byte[]{(byte) 0xAA, 0x55, COMMAND_OPEN_CAMERA, (byte) (enabled ? 0x01 : 0x00)};
        getModel().sendSameScreenData(param);
    }

    public void setPhotoVideoMode(boolean isPhotoMode) {
        byte[] param = new byte[]{(byte) 0xAA, 0x55, COMMAND_SEND_PHOTO_VIDEO_MODE, (byte) (isPhotoMode ? 0x01 : 0x00)};
        getModel().sendSameScreenData(param);
    }

    public void setFlashEnabled(boolean enabled) {
        byte[] param = new byte[]{(byte) 0xAA, 0x55, COMMAND_SEND_FLASH, (byte) (enabled ? 0x01 : 0x00)};
        getModel().sendSameScreenData(param);
    }

    public byte[] buildCameraCommand(boolean enabled) {
        return new byte[]{(byte) 0xAA, 0x55, COMMAND_CLOSE_CAMERA, (byte) (enabled ? 0x01 : 0x00)};
    }

    public void sendImageInfo(int size) {
        byte[] param = new byte[7];
        param[0] = (byte) 0xAA;
        param[1] = 0x55;
        param[2] = COMMAND_SEND_IMAGE_INFO;
        byte[] sizeBytes = DataConvertUtils.intToBytesLittleEndian(size);
        System.arraycopy(sizeBytes, 0, param, 3, sizeBytes.length);
        getModel().sendSameScreenData(param);
    }

    @Override
    public CameraModel createModel() {
        return new CameraModel(this);
    }

    public final void sendImageData(byte[] data) {
        getModel().sendSameScreenData(data);
    }

    public final void processAndSendImage(Bitmap bitmap, Integer width, Integer height, Float rotation, Integer bufferSize) {
        if (bitmap == null) {
            // With no captured bitmap, a black frame of the requested size is sent instead.
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.BLACK);
        }
        bitmap = BitmapUtils.rotateBitmap(bitmap, rotation);
        bitmap = BitmapUtils.centerCropBitmap(bitmap, width, height);
        // A null result from the compression step means nothing is sent, not even the size packet.
        byte[] data = BitmapUtils.compressToJpegDefault(bitmap, bufferSize);
        if (data != null) {
            // The size packet goes out first and the data follows 10 ms later through the handler,
            // so the size always precedes the bytes.
            sendImageInfo(data.length);
            Handler handler = this.handler;
            // After onDestroy the handler is null, so the size packet may go out with no data
            // following.
            if (handler != null) {
                handler.postDelayed(() -> sendImageData(data), 10);
            }
        }
    }

    public final void sendLastImage() {
        // Fields are copied to locals so the background task uses one consistent set even if a
        // later open command changes them.
        Bitmap lastBitmap = this.lastBitmap;
        Integer width = this.width;
        Integer height = this.height;
        Float rotation = this.rotation;
        Integer bufferSize = this.bufferSize;
        if (width != null && height != null && rotation != null && bufferSize != null) {
            AsyncTask.execute(() -> processAndSendImage(lastBitmap, width, height, rotation, bufferSize));
        }
    }

    /**
     * A single runnable instance, so removeCallbacks can find and cancel the pending one.
     */
    private final Runnable delayedSendLastImageRunnable = () -> runSendLastImage(CameraPresenter.this);
    public static void runSendLastImage(CameraPresenter presenter) {
        presenter.sendLastImage();
    }

    public void sendImageWhenReady() {
        long remaining = sameScreenBlockedUntilMs - SystemClock.elapsedRealtime();
        // Example: blocked until 5000 ms and now 4200 ms gives remaining 800; any earlier pending
        // send is replaced, so repeated requests collapse into one send at about 5000 ms.
        if (remaining > 0) {
            handler.removeCallbacks(delayedSendLastImageRunnable);
            handler.postDelayed(delayedSendLastImageRunnable, remaining);
            return;
        }
        sendLastImage();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancel any pending delayed image send
        if (handler != null) {
            handler.removeCallbacks(delayedSendLastImageRunnable);
        }
        // Nulled after removing callbacks; processAndSendImage checks for null before posting.
        handler = null;
    }

    public void blockSameScreenFor(long durationMs) {
        // Negative durations clamp to zero; elapsedRealtime keeps counting through deep sleep and
        // is unaffected by wall-clock changes.
        sameScreenBlockedUntilMs = SystemClock.elapsedRealtime() + Math.max(0, durationMs);
    }

    public void setLastBitmap(Bitmap photoImage) {
        lastBitmap = photoImage;
    }
    public void startSameScreen() {
        // Registers this presenter with the BLE manager for the current device's same-screen data;
        // stopSameScreen clears it by passing null.
        bleManager.setReceiveListener(getDevice(), this);
    }

    public void stopSameScreen() {
        bleManager.setReceiveListener(getDevice(), null);
    }

    @Override
    public void onDataReceived(byte[] data) {
        handleReceivedData(data);
    }

    @Override
    public void onSameScreenDataReceived(byte[] buffer) {
        // Requires the 0xAA 0x55 header; bytes from index 2 up to but not including the last are
        // handed on, so a 6-byte packet yields 3 bytes and a 3-byte packet yields an empty array,
        // which handleReceivedData ignores.
        if (buffer.length > 2 && buffer[0] == (byte) 0xAA && buffer[1] == 0x55) {
            byte[] dataToProcess = new byte[buffer.length - 3];
            System.arraycopy(buffer, 2, dataToProcess, 0, dataToProcess.length);
            handleReceivedData(dataToProcess);
        }
    }
}
