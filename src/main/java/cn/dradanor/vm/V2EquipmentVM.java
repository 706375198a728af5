/*
 * Supplies a device's preview image URL to observers: loadDevicePreImage first posts the URL
 * cached in shared preferences for that device id, then requests the device detail over HTTP and,
 * on success, caches and posts the returned preview URL. A separate helper path downloads a
 * preview image through Glide into a folder under the SD path and copies it there byte by byte.
 */
package cn.dradanor.vm;

import android.annotation.SuppressLint;
import android.app.Application;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import cn.ralravik.util.FileUtil;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.dradanor.entity.DeviceDetailBean;
import cn.dradanor.net.V2BaseHttpResponse;
import cn.dradanor.net.V2HttpHelper;
import cn.dradanor.vm.base.BaseBlueToothVM;

import com.bumptech.glide.Glide;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutionException;

public class V2EquipmentVM extends BaseBlueToothVM {
    /**
     * Ends with a separator, so callers append only a file name.
     */
    public static String devicePreviewImagePath = FileUtil.getSDPath() + File.separator + "YFIT" + File.separator + "previews" + File.separator;

    public MutableLiveData<String> deviceDetailData = new MutableLiveData<>();


    public V2EquipmentVM(@NonNull Application application) {
        super(application);
    }

    public void loadDevicePreImage(final int deviceId) {
        //默认显示上一次本地图片
        String url = SharedPreferenceUtils.getInstance().getSAVE_WATCHFACEPREVIEWIMAGE(deviceId);
        // Uses postValue, so this may be called from any thread; the cached URL shows until the
        // request returns.
        deviceDetailData.postValue(url);
        obtainDeviceDetail(deviceId);
    }

    @Override
    public void OnDataReceived(Message msg) {

    }

    @SuppressLint("CheckResult")
    private void obtainDeviceDetail(final int deviceId) {
        // Both subscribe and observe on IO, so the callbacks run off the main thread and must use
        // postValue.
        V2HttpHelper.getV2HttpInterface().deviceDetail(String.valueOf(deviceId)).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new Consumer<V2BaseHttpResponse<DeviceDetailBean>>() {
            @Override
            public void accept(V2BaseHttpResponse<DeviceDetailBean> response) throws Exception {
                SharedPreferenceUtils.getInstance().setSAVE_WATCHFACEPREVIEWIMAGE(deviceId, response.getResult().getPreviewUrl());
                deviceDetailData.postValue(response.getResult().getPreviewUrl());
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Failure is only logged; the LiveData keeps the cached URL posted earlier.
                Log.d("kkkkkk", "获取设备详情失败");
            }
        });

    }

    private void downloadPreviewImage(DeviceDetailBean deviceDetailBean) {
        File file = new File(devicePreviewImagePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        // Saves as the device id plus .png, for example 12.png.
        saveImg(deviceDetailBean.getPreviewUrl(), devicePreviewImagePath, deviceDetailBean.getDeviceId() + ".png");
    }

    public static void copy(File source, File target) {
        FileInputStream fileInputStream = null;
        FileOutputStream fileOutputStream = null;

        try {
            fileInputStream = new FileInputStream(source);
            fileOutputStream = new FileOutputStream(target);
            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at end of stream, which ends the loop; each pass writes only the
            // bytes actually read.
            while ((length = fileInputStream.read(buffer)) > 0) {
                fileOutputStream.write(buffer, 0, length);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Both streams are closed whether or not copying failed; errors are printed, not
            // thrown, so callers get no signal.
            try {
                if (fileInputStream != null) {
                    fileInputStream.close();
                }
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    private void saveImg(String url, String savePath, String fileName) {
        try {
            // get() blocks until Glide has the file, so this must not run on the main thread.
            File ff = Glide.with(getApplication()).load(url)
                    .downloadOnly(240, 240).get();
            // A name such as 7 becomes 7.png; one already ending in png is kept.
            if (!fileName.endsWith("png")) {//如果指定的文件名没有以.png为后缀
                fileName += ".png";
            }
            copy(ff, new File(savePath + File.separator + fileName));
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }


    }

}
