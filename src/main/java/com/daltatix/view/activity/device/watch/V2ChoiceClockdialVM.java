/*
 * Builds the list of watch-face previews shown for the connected watch and sends the chosen face
 * to the watch over Bluetooth. The constructor calls configFromNet, which takes the saved device's
 * pid as customId, checks the on-disk cache, fetches the face config from the server and downloads
 * any new or updated previews through createFileInfo and saveImg. Once the config is stored,
 * configImgs calls refreshImgs, which pairs config entries with the cached image folders and posts
 * the result to nImages. OnDataReceived handles the watch's face-info reply and, when the watch
 * reports a pushed face, checkCMD3id downloads that face's image into the watchmore folder and
 * rebuilds the list. choiceIndex turns a list position into the index sent to the watch and
 * persists it. The static customId and path fields are shared by every instance and change
 * whenever configFromNet runs.
 */
package com.daltatix.view.activity.device.watch;

import android.app.Application;
import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_WATCH_FACE_INFO;
import ce.com.cenewbluesdk.entity.k6.K6_DevInfoStruct;
import ce.com.cenewbluesdk.uitl.Lg;

import com.bumptech.glide.Glide;
import com.ralravik.App;
import com.ralravik.data.blue.K6BlueTools;
import com.ralravik.listener.OnDownLoadListener;
import com.ralravik.util.FileUtil;
import com.ralravik.util.SharedPreferenceUtils;
import com.ralravik.util.ToastUtil;
import com.ralravik.util.downloadutils.DownLoadUtils;
import com.seeker.luckychart.utils.ChartLogger;
import com.daltatix.entity.ChoiceWatchInfoShowBean;
import com.daltatix.entity.FaceConfigBean;
import com.daltatix.entity.FaceDetailBean;
import com.daltatix.entity.InterfaceShowConfig;
import com.daltatix.net.V2BaseHttpResponse;
import com.daltatix.net.V2HttpHelper;
import com.daltatix.utils.DownloadFileUtil;
import com.daltatix.utils.V2FileUtil;
import com.daltatix.utils.watchprocesshelper.GetAssertFiles;
import com.daltatix.vfit.R;
import com.daltatix.vm.V2ModifyClockdialVM;
import com.daltatix.vm.base.BaseBlueToothVM;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class V2ChoiceClockdialVM extends BaseBlueToothVM{
    /**
     * Values posted to dataStatusLivedata: EMPTY when there is no saved device info or the server
     * config is null or empty, ERROR when the config request fails, and DATA whenever refreshImgs
     * gets past its early returns.
     */
    public static int STATU_EMPTY = 1;
    public static int STATU_ERROR = 2;
    public static int STATU_DATA = 3;
    /**
     * Posted true once the config request has been subscribed, and false by each response and
     * error handler in configFromNet.
     */
    public MutableLiveData<Boolean> loadingMld = new MutableLiveData<Boolean>();
    /**
     * Starts at 18 and is replaced by the saved pid in configFromNet. It is part of every cache
     * path and of the preference key "NET_WATCH_FACE_INFO"+customId, so the paths must be
     * recomputed after it changes.
     */
    public static  int customId = 18 ;
    public static String WATCH_MAIN_PATH = "watchface";
    /**
     * Computed at class load from the initial customId, then recomputed in configFromNet after
     * customId is set. With customId 18 the path ends in ".../watchface/18/default/".
     */
    public static String filePathDefault = obtFIlePathDefault();//表盘列表的文件路径
    public static String filePathMoreDefault = obtFilePathMoreDefault();//更多表盘文件路径
    InterfaceShowConfig interfaceShowConfig;
    /**
     * nImages is what observers see. refreshImgs builds nimagsReal as a new list on each call and
     * then posts it, so a list that has already been posted is never changed in place.
     */
    public MutableLiveData<List<ChoiceWatchInfoShowBean>> nImages = new MutableLiveData<>();
    List<ChoiceWatchInfoShowBean> nimagsReal =  new ArrayList<>();
    public MutableLiveData<Integer> dataStatusLivedata = new MutableLiveData<Integer>();
    /**
     * 缓存的数据
     */
    public MutableLiveData<K6_DATA_TYPE_WATCH_FACE_INFO> watchInfoLiveData = new MutableLiveData<>();
    /**
     * Taken from the config entry with showOrder 0 and editable 0. refreshImgs gives this
     * watchType to every image in the watchmore folder.
     */
    public int facetype = 0;
    /**
     * Loading starts as soon as the view model is created; no separate call is needed.
     */
    public V2ChoiceClockdialVM(Application application) {
        super(application);
        configFromNet();
    }

    /**
     * Folder for editable-face previews. createFileInfo clears it and saves the image there under
     * V2ModifyClockdialVM.fileDefaultName. checkFilePath treats an empty folder here as a broken
     * cache.
     */
    private static String getWatchEditDefaultPath() {
        return  FileUtil.getSDPath() + File.separator + "YFIT" + File.separator + WATCH_MAIN_PATH
                + File.separator +customId+File.separator+ "watcheditdefault"+File.separator;
    }

    /**
     * 获取更多表盘的缓存路径
     */
    private  static String obtFilePathMoreDefault() {
        return FileUtil.getSDPath() + File.separator + "YFIT" + File.separator + WATCH_MAIN_PATH
                + File.separator +customId+File.separator+ "moredefault"+File.separator;
    }

    /**
     * 获取首页表盘的文件地址
     */
    private static String obtFIlePathDefault() {
        return FileUtil.getSDPath() + File.separator + "YFIT" + File.separator + WATCH_MAIN_PATH
                + File.separator +customId+File.separator+ "default"+File.separator;
    }

    /**
     * 检查默认表盘文件是否完整，缺失时删除表盘目录并清除请求记录
     */
    private void checkFilePath() {
        // Root folder for the current customId. A complete cache needs both "default" and
        // "watcheditdefault" to exist and hold at least one entry.
        File fileRoot = new File(FileUtil.getSDPath() + File.separator + "YFIT" + File.separator + WATCH_MAIN_PATH
                + File.separator + customId);
        if (fileRoot.exists()) {
            boolean defaultWatchEditDefault = false;
            boolean defaultBool = false;
            // listFiles returns null when the path is not a readable directory, so a null result
            // leaves both flags false.
            if(fileRoot.listFiles()!=null) {
                for (File file : fileRoot.listFiles()) {
                    try {
                        if (file.getName().equals("default") && file.listFiles() != null && file.listFiles().length > 0) {
                            defaultBool = true;
                            Lg.d("checkFilePath defaultBool=" + defaultBool);
                        }
                        if (file.getName().equals("watcheditdefault") && file.listFiles() != null && file.listFiles().length > 0) {
                            defaultWatchEditDefault = true;
                            defaultWatchEditDefault = true;
                            Lg.d("checkFilePath defaultWatchEditDefault=" + defaultBool);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // If either folder is missing, the whole watchface folder is deleted, for every
            // customId, and the saved config is cleared. configFromNet reads that config only
            // after this call, so it then finds no saved entries and downloads every preview
            // again.
            if(!defaultBool||!defaultWatchEditDefault) {
                //有缺失文件。清除请求记录。重新拉去
                try {
                    DownLoadUtils.deleteDirectory(FileUtil.getSDPath() + File.separator + "YFIT" + File.separator + WATCH_MAIN_PATH + File.separator);
                    Lg.d("checkFilePath deleteDirectory");
                    SharedPreferenceUtils.saveObject(getApplication(), "NET_WATCH_FACE_INFO"+customId, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // With no root folder, clearing the saved config has the same effect: every entry is
            // treated as new.
            SharedPreferenceUtils.saveObject(getApplication(), "NET_WATCH_FACE_INFO"+customId, null);
        }
    }

    /**
     * configFromNet returns early when the device info is null, so its calls always pass a
     * non-null value here. The list is rebuilt first, and then the saved face info is posted.
     * postValue is used because the callers run on an io thread.
     */
    private void configImgs(K6_DevInfoStruct dev_Info_Struct) {
        Lg.e("choiceClockdial" + dev_Info_Struct+"customId="+customId);
        if (dev_Info_Struct != null) {
            Lg.e("choiceClockdial" + dev_Info_Struct+"customId="+customId+"filePathDefault="+filePathDefault+" filePathMoreDefault="+filePathMoreDefault);

            refreshImgs();
            if(obtainIndex()!=null) {
                watchInfoLiveData.postValue(obtainIndex());
            }
        }
    }

    /**
     * Only sends the request. The watch's reply arrives later in OnDataReceived.
     */
    public void requestBleInfo() {
        if (K6BlueTools.isConnectOk()) {
            K6BlueTools.request_data_type_watch_face_info();
        } else {
            ToastUtil.showToast(getApplication(), R.string.device_not_connected);
        }

    }
    /**
     * Reads the face info that choiceIndex saved. When none has been saved it returns a new
     * default object, so callers always get a non-null value.
     */
    private K6_DATA_TYPE_WATCH_FACE_INFO obtainIndex() {
       K6_DATA_TYPE_WATCH_FACE_INFO k6_data_type_watch_face_info = (K6_DATA_TYPE_WATCH_FACE_INFO) SharedPreferenceUtils.readObject(getApplication(),
               "WATCH_FACE_INFO");
       if(k6_data_type_watch_face_info==null){
           k6_data_type_watch_face_info = new K6_DATA_TYPE_WATCH_FACE_INFO();
       }
       return k6_data_type_watch_face_info;
    }
    /**
     * 选择手表上的表盘
     * @param index
     */
    public void choiceIndex(int index) {
        if (K6BlueTools.isConnectOk()) {
            int finalIndex = index;
            int type = nImages.getValue().get(finalIndex).getType();
            // A type-2 entry is the pushed face from watchmore, which refreshImgs appends last.
            // Its number is the showOrder of the entry just before it plus one. Example: entries
            // with showOrder 1, 2, 3 and then the pushed face; choosing the pushed face gives size
            // 4, entry 2 has showOrder 3, finalIndex becomes 4, and 3 is sent.
            if(type==2){
                finalIndex = nImages.getValue().size()-2 ;
                finalIndex = nImages.getValue().get(finalIndex).getShowOrder() + 1;
            } else {
                finalIndex = nImages.getValue().get(finalIndex).getShowOrder();
            }
            Log.d("V2ChoiceClockdialVM", "表盘序列号"+finalIndex);
                // The watch gets finalIndex - 1. Choosing an entry with showOrder 2 sends 1, and
                // the same value is stored locally.
                K6BlueTools.send_k6_data_type_watch_face_sync(finalIndex - 1);
                // The cached object is changed in place, saved, and set again so that observers
                // are notified even though the instance is the same. setValue has to run on the
                // main thread.
                if (watchInfoLiveData.getValue() != null) {
                    watchInfoLiveData.getValue().setIndex(finalIndex - 1);
                    //只有发送请求操作时，才保存到本地表盘序列号
                    SharedPreferenceUtils.saveObject(getApplication(), "WATCH_FACE_INFO",watchInfoLiveData.getValue());
                    watchInfoLiveData.setValue(watchInfoLiveData.getValue());
                }
        } else {
            ToastUtil.showToast(getApplication(), R.string.device_not_connected);
        }

    }

    /**
     * 拷贝图片文件到更多表盘的文件夹里面
     * @param absolutePath
     */
   public void copyImageFile(String absolutePath) {
        File dir = new File(filePathDefault + "watchmore" + File.separator);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        //遍历删除
        if (dir.listFiles() != null) {
            for (File file : dir.listFiles()) {
                file.delete();
            }
        }
        File srcFile = new File(absolutePath);
        GetAssertFiles.copyFile(absolutePath, dir.getAbsolutePath() + File.separator + srcFile.getName() + System.currentTimeMillis() + ".jpg");
    }

    /**
     * 根据本地缓存的表盘配置刷新表盘图片列表
     */
    public synchronized void refreshImgs() {
        //每次都需要检测缓存路径是否存在
        File cacheFile = FileUtil.getWatchFileCache(App.getInstance());
        // Returns without posting anything, not even a status, when the watch cache folder is
        // missing or empty, when no config is saved for customId, or when the default folder
        // cannot be listed.
        if (cacheFile == null || cacheFile.listFiles()==null || cacheFile.listFiles().length == 0) {
            return;
        }
        nimagsReal = new ArrayList<>();
        ArrayList<FaceConfigBean> faceConfigBeans = (ArrayList<FaceConfigBean>) SharedPreferenceUtils.readObject(getApplication(),
                "NET_WATCH_FACE_INFO"+customId)
                ;
        if(faceConfigBeans == null){
            return;
        }
        if(filePathDefault==null){
            return;
        }
        File defaultFile = new File(filePathDefault);
        if(defaultFile.listFiles()==null){
            return;
        }
        File[]  files = null;
        File moreFile = null;
        files = defaultFile.listFiles();
        if (files != null && files.length > 0) {
            // The output order follows the saved config order, because the outer loop runs over
            // the config entries and each one matches only its own folder.
            Arrays.sort(files);
            for (FaceConfigBean bean : faceConfigBeans) {
                String typeFlag = "";
                // Folder names match those that createFileInfo writes: "watchedit" for an editable
                // entry and "watch" plus showOrder otherwise. For example, showOrder 3 looks in
                // "watch3".
                if (bean.getEditable() == 1) {
                    typeFlag = "watchedit";
                } else  {
                    typeFlag ="watch" + bean.getShowOrder() ;
                }
                for (File file : files) {
                    // watchmore is noted during the scan so its images can be added after the
                    // config entries. It is only found if the config list has at least one entry,
                    // because the scan runs inside the config loop.
                    if(file.getAbsolutePath().contains("watchmore")){
                        moreFile =file;
                    }
                    //查看watch0,watch1文件夹
                    if(file.getAbsolutePath().lastIndexOf("/")!=-1) {
                        // Takes the last path segment after "/", which is the folder's name.
                        String substringKey = file.getAbsolutePath().substring(file.getAbsolutePath().lastIndexOf("/") + 1, file.getAbsolutePath().length());
                        if (substringKey.equals(typeFlag)) {
                            File[] realFiles = file.listFiles();
                            {
                                Log.d("watchdev", "realFiles=");

                            }
                            // Each picture file in a matching folder becomes one entry.
                            // createFileInfo empties the folder before saving, so there is
                            // normally one picture per config entry.
                            if (realFiles != null && realFiles.length > 0) {
                                // Type 1 marks the editable face and type 0 a plain one.
                                // choiceIndex and checkCMD3id rely on type 2 appearing only on
                                // watchmore images.
                                int typeshow = 0;
                                for (File realFile : realFiles) {
                                    if (V2FileUtil.isPic(realFile)) {
                                        //处理初始化的bean
                                        ChoiceWatchInfoShowBean choiceWatchInfoShowBean = new ChoiceWatchInfoShowBean();
                                        choiceWatchInfoShowBean.setImgPath(realFile.getAbsolutePath());
                                        if (file.getName().contains("more")) {
                                            typeshow = 2;
                                        } else if (file.getName().contains("edit")) {
                                            typeshow = 1;
                                        }
                                        choiceWatchInfoShowBean.setType(typeshow);
                                        choiceWatchInfoShowBean.setWatchType(bean.getType());
                                        choiceWatchInfoShowBean.setShowOrder(bean.getShowOrder());
                                        getWatchEditDefaultPath();
                                        nimagsReal.add(choiceWatchInfoShowBean);
                                    }
                                }
                            }

                        }
                    }
                }
            }
            //添加更多表盘的列表
            if(moreFile!=null) {
                // Pushed-face images come last and are numbered one past the last config entry. If
                // the last entry has showOrder 5, they get showOrder 6. faceConfigBeans cannot be
                // empty at this point, because moreFile is only set inside the config loop.
                for (File fileMore : moreFile.listFiles()) {
                    if (V2FileUtil.isPic(fileMore)) {
                        ChoiceWatchInfoShowBean choiceWatchInfoShowBean = new ChoiceWatchInfoShowBean();
                        choiceWatchInfoShowBean.setImgPath(fileMore.getAbsolutePath());
                        choiceWatchInfoShowBean.setType(2);
                        choiceWatchInfoShowBean.setWatchType(facetype);
                        choiceWatchInfoShowBean.setShowOrder(faceConfigBeans.get(faceConfigBeans.size() - 1).getShowOrder() + 1);
                        getWatchEditDefaultPath();
                        nimagsReal.add(choiceWatchInfoShowBean);
                    }
                }

            }
        }
        // postValue is used because this runs on io threads from configImgs and the download
        // callback, as well as from OnDataReceived. DATA is posted even when no folder matched and
        // the list is empty.
        dataStatusLivedata.postValue(STATU_DATA);
        if(nImages!=null) {
            nImages.postValue(nimagsReal);
        }
    }
    /**
     * 手机蓝牙监听
     *
     * @param msg
     */
    @Override
    public void OnDataReceived(Message msg) {
        // Only the face-info reply code is handled here. The payload is a Serializable stored in
        // the message bundle under "data".
        if (msg.what == 1843568253) {
            K6_DATA_TYPE_WATCH_FACE_INFO k6_data_type_watch_face_info =  (K6_DATA_TYPE_WATCH_FACE_INFO) msg.getData().getSerializable("data");
            watchInfoLiveData.setValue(k6_data_type_watch_face_info);
            Lg.e("blue watchface"+watchInfoLiveData.getValue());
            // A null reply or a cmd3Id of 0 means the watch has no pushed face. The stale
            // watchmore folder is removed and the list rebuilt, then the reply is set again so
            // observers see it after the rebuild.
            if(watchInfoLiveData.getValue()==null||watchInfoLiveData.getValue().getCmd3Id()==0){
                //手表中没有派发的表盘时，先删除更多表盘文件，然后刷新列表
                DownLoadUtils.deleteDirectory(filePathDefault+"watchmore"+File.separator);
                refreshImgs();
                watchInfoLiveData.setValue(k6_data_type_watch_face_info);

                return;
            } else {
                //判断盘面是否存在
                cmd3IdStr = watchInfoLiveData.getValue().getBinId();
                checkCMD3id(getApplication().getApplicationContext());
            }
        }
    }

    /**
     * binId of the pushed face from the most recent face-info reply. It is null or empty until a
     * reply with a non-zero cmd3Id arrives, and checkCMD3id does nothing while it is empty.
     */
    String cmd3IdStr;

    /**
     * 根据cmd3的id获取最新的更多表盘
     */
    public void checkCMD3id(Context context) {
        if(TextUtils.isEmpty(cmd3IdStr)){
            return;
        }
        Lg.d("V2ChoiceClockdialVMcmd3IdStr="+cmd3IdStr);
        ChoiceWatchInfoShowBean watchInfoCmd3 = null;
        if(nImages.getValue()==null){
            return;
        }
        for (int  i = 0 ;i<nImages.getValue().size();i++) {
            if (nImages.getValue().get(i).getType() == 2) {
                watchInfoCmd3 = nImages.getValue().get(i);
                break;
            }
        }
        // The image is downloaded only when there is no pushed-face entry or its path does not
        // contain the binId, ignoring case. If the paths match, the list stays as it is.
        if (watchInfoCmd3 == null || !watchInfoCmd3.getImgPath().toLowerCase().contains(cmd3IdStr.toLowerCase())) {
            //不存在就下载。存在就不下载
            Lg.d("watchdevuserInfo1=");
            V2HttpHelper.getV2HttpInterface()
                    .faceDetail(cmd3IdStr)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new Consumer<V2BaseHttpResponse<FaceDetailBean>>() {
                        @Override
                        public void accept(V2BaseHttpResponse<FaceDetailBean> faceDetailBeanV2BaseHttpResponse) throws Exception {
                            Lg.d("V2ChoiceClockdialVMuserInfo1="+faceDetailBeanV2BaseHttpResponse);
                            try{
                                FaceDetailBean face = faceDetailBeanV2BaseHttpResponse.getResult();
                                // The image goes to a file named from the last segment of the face
                                // title plus ".png". copyImageFile later copies it into watchmore.
                                File clockfile = FileUtil.createFile(context,"VFit", fileNameOf(face.getTitle()) + ".png");
                                String clockPath = clockfile.getPath();
                                ChartLogger.d("clockFile=" +clockPath);
                                // The download runs on its own. If it fails, onError does nothing,
                                // so the list and watchmore stay as they were.
                                DownloadFileUtil.execute(face.getImgUrl(), clockPath,new OnDownLoadListener(){

                                    @Override
                                    public void onSuccess(File result) {
                                        // The image is copied into watchmore every time and the list
                                        // is rebuilt every time. dialBinId remembers the last binId,
                                        // compared case-insensitively.
                                        copyImageFile(clockPath);
                                        Lg.d("市场表盘="+face.getBinId()+"保存表盘"+dialBinId);
                                        if(!face.getBinId().equalsIgnoreCase(dialBinId)) {
                                            dialBinId = face.getBinId();
                                        }
                                        refreshImgs();
                                    }

                                    @Override
                                    public void onError(Throwable ex, boolean isOnCallback) {
                                    }
                                });

                            }  catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            Lg.e(throwable.getMessage());
                        }
                    });
        }
    }
    /**
     * 取表盘标题的最后一段作为文件名
     */
    private static String fileNameOf(String title) {
        return new File(String.valueOf(title)).getName();
    }

    public  void configFromNet() {
        File cacheFile = FileUtil.getWatchFileCache(App.getInstance());
        // Creates the watch cache folder when it is missing. refreshImgs still returns early until
        // that folder holds at least one entry.
        if (cacheFile != null && !cacheFile.exists()) {
            cacheFile.mkdirs();
        }
        K6_DevInfoStruct dev_Info_Struct = (K6_DevInfoStruct) SharedPreferenceUtils.readObject(getApplication(), "SOFT_WARE_DEVINFO");
        // Without saved device info there is no pid, so the status is EMPTY and no request is
        // made.
        if (dev_Info_Struct == null) {
            loadingMld.postValue(false);
            dataStatusLivedata.postValue(STATU_EMPTY);
            return;
        }
        int pid = SharedPreferenceUtils.getInstance().getPid();
        // customId and both paths have to be set before checkFilePath and createFileInfo, which
        // build their paths from them.
        customId = pid;
        filePathDefault = obtFIlePathDefault();//表盘列表的文件路径
        filePathMoreDefault = obtFilePathMoreDefault();//更多表盘
        checkFilePath();
        // Read after checkFilePath, which may have just cleared it. A null value makes every
        // server entry count as new.
        ArrayList<FaceConfigBean> configBeanObject = (ArrayList<FaceConfigBean>) SharedPreferenceUtils.readObject(getApplication(), "NET_WATCH_FACE_INFO"+pid);
        // Clears Glide's in-memory cache, so previews rewritten at the same paths are decoded
        // again instead of being taken from memory.
        Glide.get(getApplication()).clearMemory();
        V2HttpHelper.getV2HttpInterface()
                .faceConfig(pid, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Observer<V2BaseHttpResponse<List<FaceConfigBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.d("obtainFaceConfigBean", "onSubscribe");
                    }
                    // Keeps the server list on the observer so the merged observer below can save
                    // it once the downloads are done.
                    List<FaceConfigBean> finalFaceConfigBeanList;
                    @Override
                    public void onNext(V2BaseHttpResponse<List<FaceConfigBean>> resulListtV2BaseHttp) {
                        Log.d("obtainFaceConfigBean", "onNext" + resulListtV2BaseHttp.toString());
                        loadingMld.postValue(false);
                        finalFaceConfigBeanList = resulListtV2BaseHttp.getResult();
                        // A null or empty result posts EMPTY and returns. The saved config is not
                        // replaced and the list is not rebuilt.
                        if(finalFaceConfigBeanList==null){
                            dataStatusLivedata.postValue(STATU_EMPTY);
                            return;
                        }
                        else if(finalFaceConfigBeanList.size()==0){
                            dataStatusLivedata.postValue(STATU_EMPTY);
                            return;
                        }
                        final boolean[] findFile = {false};
                        List<Observable<Boolean>> list = new ArrayList<>();
                        //对比配置
                        for (FaceConfigBean faceConfigBean : finalFaceConfigBeanList) {
                            if(faceConfigBean.getShowOrder() == 0 && faceConfigBean.getEditable()==0) {
                                V2ChoiceClockdialVM.this.facetype = faceConfigBean.getType();
                            }
                            // Reset for each server entry. It becomes true if any saved entry has
                            // the same id.
                            findFile[0] = false;
                                if (configBeanObject != null) {
                                    for (FaceConfigBean configBean : configBeanObject) {
                                        if (faceConfigBean.getId() == configBean.getId()) {
                                            // An entry is downloaded again only when the server's
                                            // updateTime is greater. For example, 200 against a
                                            // saved 150 starts a download, while 150 against 150
                                            // keeps the cached image. An id with no saved match is
                                            // always downloaded.
                                            if (faceConfigBean.getUpdateTime() >configBean.getUpdateTime()) {
                                                //更新配置
                                                list.add(createFileInfo(faceConfigBean));
                                            }
                                            findFile[0] = true;
                                        }
                                    }
                                }
                                //本地没有。需要添加
                                if (!findFile[0]) {
                                    list.add(createFileInfo(faceConfigBean));
                                }
                           }
                        //根据差异进行转化处理
                        if (list.size() > 0) {
                            // mergeArray subscribes to every download observable. Each one blocks
                            // inside saveImg, and no scheduler is set here, so they run one after
                            // another on the current io thread.
                            Observable<Boolean>[] observables = new Observable[list.size()];
                            for (int i = 0; i < list.size(); i++) {
                                observables[i] = list.get(i);
                            }
                            Observable.mergeArray(observables).subscribe(new Observer() {
                                @Override
                                public void onSubscribe(Disposable d) {
                                }

                                @Override
                                public void onNext(Object o) {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    // When any download fails, the new config is not saved, so
                                    // those entries still look outdated and are fetched again on
                                    // the next run. The list is rebuilt from the old saved config
                                    // and whatever is already on disk.
                                    loadingMld.postValue(false);
                                    configImgs(dev_Info_Struct);
                                }

                                @Override
                                public void onComplete() {
                                    loadingMld.postValue(false);
                                    //更新完配置文件才是要存储到本地的有效数据
                                    SharedPreferenceUtils.saveObject(getApplication(), "NET_WATCH_FACE_INFO"+pid, finalFaceConfigBeanList);
                                    configImgs(dev_Info_Struct);
                                }
                            });
                        } else {
                            // Nothing needed downloading, so the server list is saved and the list
                            // rebuilt at once.
                            loadingMld.postValue(false);
                            //更新完配置文件才是要存储到本地的有效数据
                            SharedPreferenceUtils.saveObject(getApplication(), "NET_WATCH_FACE_INFO"+pid, finalFaceConfigBeanList);
                            configImgs(dev_Info_Struct);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingMld.postValue(false);
                        // The list is rebuilt from the cache anyway. If refreshImgs gets past its
                        // early returns it posts DATA after this ERROR.
                        dataStatusLivedata.postValue(STATU_ERROR);
                        configImgs(dev_Info_Struct);
                        Log.d("obtainFaceConfigBean", "onError");
                    }

                    @Override
                    public void onComplete() {
                        Log.d("obtainFaceConfigBean", "onComplete");
                    }
                })
        ;
        // Posted after subscribe has returned. The response handlers post false.
        loadingMld.postValue(true);

    }

    /**
     * 删除文件夹
     */
    static boolean delFile(File file){
        if(!file.exists()){
            return false;
        }
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            for (File f : files) {
                delFile(f);
            }
        }
        return file.delete();
    }
    private String dialBinId;
    //按表盘配置下载预览图并保存到本地目录
    private Observable<Boolean> createFileInfo(FaceConfigBean faceConfigBean) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                // An editable face is saved twice: under fileDefaultName in watcheditdefault, and
                // as "<updateTime>.png" in default/watchedit, which is the folder refreshImgs
                // reads for that entry.
                if (faceConfigBean.getEditable() == 1) {
                    //如果是可编辑的表盘。保存的路径是watcheditdefault。
                    File watchEditDefault = new File(getWatchEditDefaultPath());
                    if(!watchEditDefault.exists()) {
                        watchEditDefault.mkdirs();
                        saveImg(faceConfigBean.getImgUrl(), watchEditDefault.getAbsolutePath(), V2ModifyClockdialVM.fileDefaultName);
                    } else {
                        delFile(watchEditDefault);
                        watchEditDefault.mkdirs();
                        saveImg(faceConfigBean.getImgUrl(), watchEditDefault.getAbsolutePath(), V2ModifyClockdialVM.fileDefaultName);

                    }
                    File dir = new File(obtFIlePathDefault() + "watchedit" + File.separator);
                    if (dir.exists()) {
                        delFile(dir);
                        dir.mkdirs();
                        saveImg(faceConfigBean.getImgUrl(), dir.getAbsolutePath(), faceConfigBean.getUpdateTime() + "");
                    } else {
                        dir.mkdirs();
                        saveImg(faceConfigBean.getImgUrl(), dir.getAbsolutePath(), faceConfigBean.getUpdateTime() + "");
                    }

                } else {
                    // Each plain face gets its own folder, which is deleted and recreated so it
                    // holds only the new preview. For example, showOrder 2 with updateTime 1600
                    // gives ".../default/watch2/1600.png".
                    File dir = new File(obtFIlePathDefault() + "watch" + faceConfigBean.getShowOrder() + File.separator);

                    if (dir.exists()) {
                        delFile(dir);
                        dir.mkdirs();
                        saveImg(faceConfigBean.getImgUrl(), dir.getAbsolutePath(), faceConfigBean.getUpdateTime() + "");
                    } else {
                        dir.mkdirs();
                        saveImg(faceConfigBean.getImgUrl(), dir.getAbsolutePath(), faceConfigBean.getUpdateTime() + "");
                    }
                }
                emitter.onComplete();
            }
        });
    }
    /**
     * Copies in 1024-byte chunks until read returns -1. Errors are only printed, so saveImg cannot
     * tell that a copy failed.
     */
    public static void copy(File src, File dst) {

        int BUFFER_SIZE = 1024;
        FileInputStream fis = null;
        FileOutputStream fos = null;
        try {
            fis = new FileInputStream(src);
            fos = new FileOutputStream(dst);
            byte[] buffer = new byte[BUFFER_SIZE];
            int len;
            while ((len = fis.read(buffer))>0) {
                fos.write(buffer, 0, len);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }


    }
    //保存文件
    private void saveImg(String imgUrl, String filePhoth, String name) {
        try {
            // This blocks until the download finishes. Only InterruptedException is swallowed;
            // other exceptions, including a failed download, leave subscribe and reach the
            // merged observer's onError.
            File file = Glide.with(getApplication()).load(imgUrl).downloadOnly(240,240).get();
            if (!name.endsWith("png")) {
                name += ".png";
            }
            File dess = new File(filePhoth + File.separator + name);
            copy(file,dess);
        } catch (ExecutionException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
