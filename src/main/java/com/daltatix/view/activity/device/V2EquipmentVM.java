/*
 * View model for a device screen that publishes a preview image URL through deviceDetailData and
 * asks for block-list information for a pid and mac. loadDevicePreImage posts the URL cached in
 * SharedPreferenceUtils, then fetches the device detail, caches the new URL and posts it, so
 * observers may see two values. getBlocked signs a request with a seconds timestamp and MD5 hash
 * and reports to the listener set by setOnClickListener. Helpers download a preview through Glide
 * and copy it as a PNG under devicePreviewImagePath.
 */
package com.daltatix.view.activity.device;

import android.app.Application;
import android.os.Message;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.ralravik.data.remote.YDHttpHelper;
import com.ralravik.util.FileUtil;
import com.ralravik.util.JsonUtils;
import com.ralravik.util.SharedPreferenceUtils;
import com.daltatix.entity.BlockedInfo;
import com.daltatix.entity.DeviceDetailBean;
import com.daltatix.net.V2HttpHelper;
import com.daltatix.utils.Utils;
import com.daltatix.view.activity.account.login.LoginHttpService;
import com.daltatix.view.activity.device.ota.OtaUpdateService;
import com.daltatix.vm.base.BaseBlueToothVM;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class V2EquipmentVM extends BaseBlueToothVM {
    public MutableLiveData<String> deviceDetailData = new MutableLiveData<>();
    /**
     * Preview folder on external storage, ending in a separator.
     */
    public static String devicePreviewImagePath=FileUtil.getSDPath()+File.separator+"YFIT"+File.separator+ "previews"+File.separator;
    public V2EquipmentVM(Application application) {
        super(application);
    }

    @Override
    public void OnDataReceived(Message message) {

    }

    public void loadDevicePreImage(int deviceID){
        // A pid of 255 skips both the cached URL and the network lookup.
        if (SharedPreferenceUtils.getInstance().getPid()!=255){
            String url = SharedPreferenceUtils.getInstance().getSAVE_WATCHFACEPREVIEWIMAGE(deviceID);
            deviceDetailData.postValue(url);
            obtainDeviceDetail(deviceID);
        }
    }
    private void obtainDeviceDetail(int deviceID){
        int finalDeviceID = deviceID;
        Log.d("V2EquipmentVM", "deviceID"+finalDeviceID);
                 YDHttpHelper.getInstance().getmRetrofit().create(OtaUpdateService.class);
                // Subscription and observation both use the io scheduler, so onNext runs off the
                // main thread, which is why results use postValue.
                V2HttpHelper.getV2HttpInterface().deviceDetail(String.valueOf(deviceID))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Observer<Map<String,Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.d("obtainDeviceDetail", "onSubscribe");
                    }

                    @Override
                    public void onNext(Map<String,Object> deviceBean) {
                        Log.d("obtainDeviceDetail", "onNext");
                        // Only the result entry is used. Its untyped value is turned back into
                        // JSON with Gson and parsed into DeviceDetailBean.
                        for (String key : deviceBean.keySet()) {
                            if (key.equals("result")){
                                Log.d("V2EquipmentVM", "key="+key);
                                Log.d("V2EquipmentVM", "getkey="+deviceBean.get(key).toString());
                                Gson gson = new Gson();
                                DeviceDetailBean detailBean = gson.fromJson(gson.toJson( deviceBean.get(key)) ,DeviceDetailBean.class);
                                Log.d("V2EquipmentVM", "str="+detailBean.toString());
                                // Caching by device id lets the next loadDevicePreImage post this
                                // URL before the network replies.
                                SharedPreferenceUtils.getInstance().setSAVE_WATCHFACEPREVIEWIMAGE(finalDeviceID,detailBean.getPreviewUrl());
                                deviceDetailData.postValue(detailBean.getPreviewUrl());
                            }
                        }
                        Log.d("V2EquipmentVM", "设备详细信息"+ deviceBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("obtainDeviceDetail", "onError");
                    }

                    @Override
                    public void onComplete() {
                        Log.d("obtainDeviceDetail", "onComplete");
                    }
                });

    }



        /**
         * Creates the folder, including any parents, when it is missing, then saves the preview as
         * deviceId plus .png.
         */
        private void downloadPreviewImage(DeviceDetailBean detailBean){
            File previewPath = new File(devicePreviewImagePath);
            if (!previewPath.exists()){
                previewPath.mkdirs();
            }
            saveImg(detailBean.getPreviewUrl(),devicePreviewImagePath,detailBean.getDeviceId()+".png");
    }



    /**
     * Streams src into des in 1 KB chunks, overwriting des. Exceptions are printed and swallowed,
     * so callers cannot tell whether the copy finished.
     */
    public static void copy(File src,File des){
        //输入流读取文件
        FileInputStream fis=null;
        //输出流写入文件
        FileOutputStream fos=null;
        try {
            fis=new FileInputStream(src);
            fos=new FileOutputStream(des);
            int hasRead=0;
            byte[] buf=new byte[1024];
            while((hasRead=fis.read(buf))>0){
                fos.write(buf, 0, hasRead);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally{
            try {
                if(fis!=null){
                    fis.close();
                }
                if(fos!=null){
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void saveImg(String url,String imgPath ,String imgName){
        try {
            // get() blocks the calling thread until Glide has the file downloaded at 240x240.
            File dessFile = Glide.with(getApplication())
                    .load(url)
                    .downloadOnly(240, 240).get();
            // Appends .png unless the name already ends with png; for example, 12 becomes 12.png
            // and 12.png stays as it is.
            String imagePathName = imgPath+ File.separator +(imgName.endsWith("png")? imgName : imgName+".png"); /*这个是文件名*/
            File file = new File(imagePathName);
            copy(dessFile,file);

        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }




    public void getBlocked(String pid,String mac){
        Log.d("V2EquipmentVM", "请求黑名单");
        // Time in whole seconds cast to int; the same value is both signed and sent.
        int timesstamp= (int) (System.currentTimeMillis() / 1000);
        // The signature is the upper-case MD5 of app id, secret and timestamp joined with no
        // separator.
        String signString= Utils.MD5("YOUR_APP_ID" +"YOUR_APP_SECRET" + timesstamp).toUpperCase();
        LoginHttpService service = YDHttpHelper.getInstance().getmRetrofit().create(LoginHttpService.class);
        Map<String,Object> blockMap = new HashMap<>();
        blockMap.put("pid",pid);
        blockMap.put("mac",mac);
        String jsonBlock = JsonUtils.mapToJson(blockMap);
        // The request body is a JSON object of pid and mac. The call runs on io, and the listener
        // is called on the main thread.
        service.getBlocked(   "YOUR_APP_ID",  timesstamp,  signString,
                RequestBody.create(MediaType.parse("application/json"),  jsonBlock))
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                        subscribe(new Consumer<BlockedInfo>() {
                            @Override
                            public void accept(BlockedInfo blockedInfo) throws Exception {
                                Log.d("V2EquipmentVM", "onNext");
                                Log.d("V2EquipmentVM", "黑名单信息"+blockedInfo.toString());
                                // Both callbacks call onBlockedListener with no null check, so
                                // setOnClickListener must come before getBlocked.
                                onBlockedListener.onNext(blockedInfo);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                Log.d("V2EquipmentVM", "onError"+throwable.getMessage());
                                onBlockedListener.onError(throwable);
                            }

                        });
    }

    /**
     * Holds a single listener; a later setOnClickListener replaces the earlier one.
     */
    private OnBlockedListener onBlockedListener;
    public interface OnBlockedListener{
        void onNext(BlockedInfo blockedInfo);
        void onError(Throwable e);
    }

    public void setOnClickListener(OnBlockedListener onBlockedListener){
        this.onBlockedListener = onBlockedListener;
    }
}
