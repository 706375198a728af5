/*
 * Builds the list of watch-face preview images that the user picks from, and keeps the device's
 * selected face in sync over Bluetooth. The constructor runs configFromNet, which reads the stored
 * device info and sets the static customId and directory paths from it. It checks the cache
 * folders, fetches the face config from the server and downloads only new or updated previews into
 * per-face folders. It then saves the config and calls configImgs, which ends in refreshImgs
 * scanning those folders and posting the list. On the Bluetooth side, OnDataReceived handles the
 * device's watch-face reply: when it reports a custom face, checkCMD3id downloads that image into
 * the watchmore folder. choiceIndex sends a selection to the device and stores it. The static
 * customId and paths are shared by all instances, and every path-based method depends on
 * configFromNet having set them first.
 */
package cn.dradanor.vm;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_WATCH_FACE_INFO;
import ce.com.cenewbluesdk.entity.k6.K6_DevInfoStruct;
import ce.com.cenewbluesdk.uitl.Lg;

import cn.ralravik.App;
import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.listener.OnDownLoadListener;
import cn.ralravik.util.FileUtil;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.ralravik.util.ToastUtil;
import cn.ralravik.util.downloadutils.DownLoadUtils;
import cn.dradanor.entity.ChoiceWatchInfoShowBean;
import cn.dradanor.entity.FaceConfigBean;
import cn.dradanor.entity.FaceDetailBean;
import cn.dradanor.entity.InterfaceShowConfig;
import cn.dradanor.net.V2BaseHttpResponse;
import cn.dradanor.net.V2HttpHelper;
import cn.dradanor.utils.DownloadFileUtil;
import cn.dradanor.utils.V2FileUtil;
import cn.dradanor.utils.watchprocesshelper.GetAssertFiles;
import cn.dradanor.vm.base.BaseBlueToothVM;

import com.bumptech.glide.Glide;
import com.seeker.luckychart.utils.ChartLogger;
import com.daltatix.vfit.R;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class V2ChoiceClockdialVM extends BaseBlueToothVM {


    /**
     * Set to true at the end of configFromNet after the request is subscribed, and set to false on
     * each completion, error and early-exit path.
     */
    public MutableLiveData<Boolean> loadingMld = new MutableLiveData<>();
    /**
     * Posted by refreshImgs. checkCMD3id reads its current value to find the type-2 (custom)
     * entry.
     */
    public MutableLiveData<List<ChoiceWatchInfoShowBean>> nImages = new MutableLiveData<>();


    /**
     * refreshImgs replaces this with a fresh list on each run, so a list that was already posted
     * is never changed afterwards.
     */
    List<ChoiceWatchInfoShowBean> nimagsReal = new ArrayList<>();

    public V2ChoiceClockdialVM(@NonNull Application application) {
        super(application);

        // Disk and network work begins as soon as the view model is created. Observers attached
        // later see the posted values because LiveData keeps the latest one.
        configFromNet();
    }

    /**
     * Holds one of STATU_EMPTY, STATU_ERROR or STATU_DATA.
     */
    public MutableLiveData<Integer> dataStatusLivedata = new MutableLiveData<>();




    public static int STATU_EMPTY = 1;
    public static int STATU_ERROR = 2;
    public static int STATU_DATA = 3;

    /**
     * Defaults to 18 until configFromNet replaces it with the stored device's customer id. Every
     * cache path below includes it.
     */
    public static int customId = 18;

    public static String WATCH_MAIN_PATH = "watchface";


    /**
     * Computed at class load with the default customId, for example
     * <sd>/YFIT/watchface/18/default/, and computed again in configFromNet once the real id is
     * known.
     */
    public static String filePathDefault = obtFIlePathDefault();
    public static String filePathMoreDefault = obtFilePathMoreDefault();


    /**
     * Builds the path from the current customId on each call, so the result follows whatever id
     * configFromNet last set.
     */
    private static String getWatchEditDefaultPath() {
        return FileUtil.getSDPath()
                + File.separator + "YFIT" + File.separator + WATCH_MAIN_PATH + File.separator + customId + File.separator + "watcheditdefault" + File.separator;
    }


    private static String obtFilePathMoreDefault() {
        return FileUtil.getSDPath()
                + File.separator + "YFIT" + File.separator + WATCH_MAIN_PATH + File.separator + customId + File.separator + "moredefault" + File.separator;
    }

    private static String obtFIlePathDefault() {
        return FileUtil.getSDPath()
                + File.separator + "YFIT" + File.separator + WATCH_MAIN_PATH + File.separator + customId + File.separator + "default" + File.separator;
    }


    /**
     * A customer folder is treated as valid only when both its default and watcheditdefault
     * subfolders exist and are non-empty. If either fails, the whole watchface tree is deleted for
     * every customer, not just this one, and this customer's saved config is cleared. If the
     * customer folder does not exist, only the config is cleared.
     */
    private void checkFilePath() {
        File file = new File(FileUtil.getSDPath()
                + File.separator + "YFIT" + File.separator + WATCH_MAIN_PATH + File.separator + customId);

        boolean defaultBool = false;
        boolean defaultWatchEditDefault = false;
        if (file.exists()) {
            if (null != file.listFiles()) {
                for (File tempFile : file.listFiles()) {
                    // Each entry is checked inside its own try, so an error on one entry does not
                    // stop the scan of the others.
                    try {

                        if (tempFile.getName().equals("default") && tempFile.listFiles() != null && tempFile.listFiles().length > 0) {
                            defaultBool = true;
                            Lg.d("checkFilePath defaultBool=" + defaultBool);
                        }
                        if (tempFile.getName().equals("watcheditdefault") && tempFile.listFiles() != null && tempFile.listFiles().length > 0) {
                            defaultWatchEditDefault = true;
                            Lg.d("checkFilePath defaultWatchEditDefault=" + defaultWatchEditDefault);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            if (!defaultBool || !defaultWatchEditDefault) {
                try {
                    //如果文件夹为空 清空文件夹 并且清空数据信息
                    DownLoadUtils.deleteDirectory(FileUtil.getSDPath()
                            + File.separator + "YFIT" + File.separator + WATCH_MAIN_PATH + File.separator);
                    Lg.d("checkFilePath deleteDirectory");

                    // configFromNet reads the saved config only after this call, so clearing it
                    // here makes every server face count as new and forces all previews to
                    // download again.
                    SharedPreferenceUtils.saveObject(getApplication(), "NET_WATCH_FACE_INFO" + customId, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } else {
            SharedPreferenceUtils.saveObject(getApplication(), "NET_WATCH_FACE_INFO" + customId, null);
        }
    }

    /**
     * Runs after the config request finishes or fails. obtainIndex never returns null, so the
     * stored face info is always posted before the list is rebuilt.
     */
    private void configImgs(K6_DevInfoStruct devInfo) {
        Lg.e("choiceClockdial" + devInfo + "customId=" + customId);
        if (devInfo != null) {
            Lg.e("choiceClockdial" + devInfo + "customId=" + customId + "filePathDefault=" + filePathDefault + " filePathMoreDefault=" + filePathMoreDefault);
            if (obtainIndex() != null) {
                // postValue is used because this runs from io-thread callbacks.
                watchInfoLiveData.postValue(obtainIndex());
            }

            refreshImgs();
        }
    }


    /**
     * Asks the device for its watch-face info only while connected. Otherwise it shows a
     * not-connected toast and sends nothing.
     */
    public void requestBleInfo() {
        if (K6BlueTools.isConnectOk()) {
            K6BlueTools.request_data_type_watch_face_info();
        } else {

            ToastUtil.showToast(getApplication(), R.string.device_not_connected);

        }


    }


    /**
     * Holds the device's current face info. It is filled from preferences in configImgs, from the
     * Bluetooth reply in OnDataReceived, and changed in place by choiceIndex.
     */
    public MutableLiveData<K6_DATA_TYPE_WATCH_FACE_INFO> watchInfoLiveData = new MutableLiveData<>();

    /**
     * Type of the non-editable face with showOrder 0 in the last config response. It becomes the
     * watchType of the watchmore entries and stays 0 until a response sets it.
     */
    public int facetype = 0;


    /**
     * Reads the face info saved by choiceIndex and falls back to an empty instance, so callers
     * never get null.
     */
    private K6_DATA_TYPE_WATCH_FACE_INFO obtainIndex() {
        K6_DATA_TYPE_WATCH_FACE_INFO watchInfo = (K6_DATA_TYPE_WATCH_FACE_INFO) SharedPreferenceUtils.readObject(getApplication(), "WATCH_FACE_INFO");
        if (watchInfo == null) {
            watchInfo = new K6_DATA_TYPE_WATCH_FACE_INFO();
        }
        return watchInfo;
    }


    InterfaceShowConfig interfaceShowConfig;

    /**
     * The sync command is sent first. If no face info has been loaded yet, the method returns
     * after sending and stores nothing. setValue means this must be called on the main thread.
     */
    public void choiceIndex(int index) {


        if (K6BlueTools.isConnectOk()) {
            K6BlueTools.send_k6_data_type_watch_face_sync(index);

            if (watchInfoLiveData.getValue() == null) {
                return;
            }


            watchInfoLiveData.getValue().setIndex(index);
            // The index was changed on the same object, so it is set again to notify observers.
            watchInfoLiveData.setValue(watchInfoLiveData.getValue());


            // Persisting the info means obtainIndex returns this selection the next time
            // configImgs runs.
            SharedPreferenceUtils.saveObject(getApplication(), "WATCH_FACE_INFO", watchInfoLiveData.getValue());
        } else {
            ToastUtil.showToast(getApplication(), R.string.device_not_connected);
        }

    }


    /**
     * Clears the files in default/watchmore and copies the given image in, so only the newest
     * custom image stays there. The new name keeps the source name and adds a timestamp, for
     * example Title.png plus 1234 gives Title.png1234.jpg. That keeps the source name in the path
     * that checkCMD3id later matches against.
     */
    public void copyImageFile(String path1) {
        File fileMore1 = new File(filePathDefault + "watchmore" + File.separator);
        if (!fileMore1.exists()) {
            fileMore1.mkdirs();
        }

        if (fileMore1.listFiles() != null) {
            for (File file : fileMore1.listFiles()) {
                file.delete();
            }
        }
        File file2 = new File(path1);

        GetAssertFiles.copyFile(path1, fileMore1.getAbsolutePath() + File.separator + file2.getName() + System.currentTimeMillis() + ".jpg");
    }


    /**
     * Synchronized because it is called from the main thread (OnDataReceived) and from io threads
     * (download and config callbacks). It returns without posting anything if the watch cache is
     * empty, no config is saved, or the default folder cannot be listed.
     */
    public synchronized void refreshImgs() {
        File fileWatch = FileUtil.getWatchFileCache(App.getInstance());

        if (fileWatch == null || fileWatch.listFiles() == null || fileWatch.listFiles().length == 0) {
            return;
        }
        // A new list is built so the list posted last time stays unchanged for its observers.
        nimagsReal = new ArrayList<>();


        // This is the list saved by configFromNet. Its order decides the order of the output
        // entries.
        List<FaceConfigBean> localFaceConfigInfos = (ArrayList<FaceConfigBean>) SharedPreferenceUtils.readObject(getApplication(), "NET_WATCH_FACE_INFO" + customId);

        if (localFaceConfigInfos == null) {
            return;
        }

        if (filePathDefault == null) {
            return;
        }
        File file = new File(filePathDefault);
        if (file.listFiles() == null) {
            return;
        }
        File[] pathNamesCMD3 = file.listFiles();


        if (pathNamesCMD3 != null && pathNamesCMD3.length > 0) {
            File[] pathNames = pathNamesCMD3;
            // Sorting by path gives a fixed scan order for the folders that match a config entry.
            Arrays.sort(pathNames);

            //增加cmd3
            File moreDefaultFile = null;
            // Each config entry maps to one folder name. An editable face maps to watchedit, and
            // any other face maps to watch plus its showOrder, so showOrder 3 maps to watch3.
            for (FaceConfigBean faceConfigBean : localFaceConfigInfos) {
                String fileName = "";
                if (faceConfigBean.getEditable() == 1) {
                    fileName = "watchedit";
                } else {
                    fileName = "watch" + faceConfigBean.getShowOrder();
                }

                for (File f : pathNames) {
                    // The watchmore folder is only remembered during this scan. Its images are
                    // added after all config entries.
                    if (f.getAbsolutePath().contains("watchmore")
                    ) {
                        moreDefaultFile = f;
                    }

                    // Takes the last path segment as the folder name, so .../18/default/watch3
                    // gives watch3 and is compared with the expected name.
                    if (f.getAbsolutePath().lastIndexOf("/") != -1) {
                        String realPath = f.getAbsolutePath().substring(f.getAbsolutePath().lastIndexOf("/") + 1, f.getAbsolutePath().length());
                        if (realPath.equals(fileName)) {


                            File[] realFiles = f.listFiles();
                            Log.d("dana", "realFiles=");

                            if (realFiles != null && realFiles.length > 0) {
                                // type starts at 0 for each folder. A folder whose name contains
                                // edit gives type 1.
                                int type = 0;
                                for (File file1 : realFiles) {
                                    if (V2FileUtil.isPic(file1)) {
                                        ChoiceWatchInfoShowBean nImgItem = new ChoiceWatchInfoShowBean();


                                        nImgItem.setImgPath(file1.getAbsolutePath());
                                        if(f.getName().contains("more")){
                                            type =2;
                                        }else if(f.getName().contains("edit")){
                                            type = 1;
                                        }

                                        nImgItem.setType(type);
                                        // watchType comes from the config entry that matched this
                                        // folder.
                                        nImgItem.setWatchType(faceConfigBean.getType());
                                        getWatchEditDefaultPath();
                                        nimagsReal.add(nImgItem);
                                    }
                                }
                            }
                        }
                    }
                }

            }


            // Custom-face images from watchmore come last, with type 2 and the watchType from
            // facetype.
            if (moreDefaultFile != null) {

                File[] realFiles = moreDefaultFile.listFiles();

                for (File file1 : realFiles) {
                    if (V2FileUtil.isPic(file1)) {
                        ChoiceWatchInfoShowBean nImgItem = new ChoiceWatchInfoShowBean();
                        nImgItem.setImgPath(file1.getAbsolutePath());
                        nImgItem.setType(2);
                        nImgItem.setWatchType(facetype);
                        getWatchEditDefaultPath();
                        nimagsReal.add(nImgItem);
                    }
                }

            }


        }


        // STATU_DATA is posted once the early returns are passed, even when no pictures were
        // found.
        dataStatusLivedata.postValue(STATU_DATA);


        if (nImages == null) {
            return;
        }
        nImages.postValue(nimagsReal);

    }


    /**
     * The message is recognised by comparing what with the hashCode of the event name, and the
     * face info is read from the data extra.
     */
    @Override
    public void OnDataReceived(Message msg) {
        if (msg.what == "RCVD_DATA_TYPE_WATCH_FACE_SYNC".hashCode()) {
            K6_DATA_TYPE_WATCH_FACE_INFO watchFaceInfo = (K6_DATA_TYPE_WATCH_FACE_INFO) msg.getData().getSerializable("data");


            watchInfoLiveData.setValue(watchFaceInfo);

            Lg.e("blue watchface" + watchInfoLiveData.getValue());

            // A null info or a cmd3Id of 0 means no custom face is active. The watchmore folder is
            // deleted and the list rebuilt without it, then the value is set again so observers
            // see it after the rebuild.
            if(null == watchInfoLiveData.getValue() || watchInfoLiveData.getValue().getCmd3Id() == 0) {
                DownLoadUtils.deleteDirectory(filePathDefault + "watchmore" + File.separator);
                refreshImgs();
                watchInfoLiveData.setValue(watchFaceInfo);
            }else{
                // The bin id is the key that checkCMD3id uses both for the faceDetail request and
                // for the path match.
                cmd3IdStr = watchInfoLiveData.getValue().getBinId();
                checkCMD3id(getApplication().getApplicationContext());
            }



        }
    }

    String cmd3IdStr ;

    /**
     * Returns early if there is no id or the list has not been built yet. Only the first type-2
     * entry is checked. If its path contains the id, ignoring case (for example id Face7 and a
     * path containing face7), the image is already local. Otherwise, or when there is no type-2
     * entry, the detail is fetched and its image downloaded.
     */
    @SuppressLint("CheckResult")
    public void checkCMD3id(Context context) {


        if (TextUtils.isEmpty(cmd3IdStr)) {
            return;
        }

        ChoiceWatchInfoShowBean nImgItem = null;

        if (nImages.getValue() == null) {
            return;
        }
        for (int i = 0; i < nImages.getValue().size(); i++) {
            if(nImages.getValue().get(i).getType() == 2){
                nImgItem = nImages.getValue().get(i);
                break;
            }
        }

        if (nImgItem != null && nImgItem.getImgPath().toLowerCase().contains(cmd3IdStr.toLowerCase())) {
            return;
        }

        Lg.d("danauserInfo1=");
        V2HttpHelper.getV2HttpInterface().faceDetail(cmd3IdStr)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<V2BaseHttpResponse<FaceDetailBean>>() {
                               @Override
                               public void accept(V2BaseHttpResponse<FaceDetailBean> faceDetailBeanV2BaseHttpResponse) {
                                   Lg.d("danauserInfo1="+faceDetailBeanV2BaseHttpResponse);
                                   // A null result or a failed file creation throws here and is
                                   // caught, so nothing is downloaded and the list stays as it
                                   // was.
                                   try {
                                       FaceDetailBean faceDetailBean = faceDetailBeanV2BaseHttpResponse.getResult();
                                       final String url = faceDetailBean.getImgUrl();
                                       final String title = faceDetailBean.getTitle();

                                       // The download is saved under the face title with a .png
                                       // extension, and copyImageFile keeps that name in the
                                       // copied file.
                                       File clockFile = FileUtil.createFile(context, "VFit", title+".png");
                                       final String path = clockFile.getPath();

                                       ChartLogger.d("clockFile=" + path);


                                       DownloadFileUtil.execute(url, path, new OnDownLoadListener() {
                                           @Override
                                           public void onSuccess(File file) {
                                               // Copying into watchmore before refreshing is what
                                               // makes the new image show up as the type-2 entry.
                                               copyImageFile(path);
                                               refreshImgs();
                                           }

                                           // A failed download is ignored, so the list keeps its
                                           // previous custom image.
                                           @Override
                                           public void onError(Throwable e, boolean isNetwork) {

                                           }
                                       });

                                   } catch (Exception e) {
                                       e.printStackTrace();
                                   }
                               }
                           }
                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                Lg.e(throwable.getMessage());
                            }
                        });
    }



    /**
     * Order matters here. It needs the device info (with none it posts STATU_EMPTY and stops),
     * then sets customId and the paths, then checkFilePath, and only then reads the local config.
     * The request runs on an io thread, and every outcome ends in configImgs.
     */
    @SuppressLint("CheckResult")
    public void configFromNet() {


        File fileSave = FileUtil.getWatchFileCache(App.getInstance());

        if (fileSave != null && !fileSave.exists()) {
            fileSave.mkdirs();
        }

        K6_DevInfoStruct devInfo = (K6_DevInfoStruct) SharedPreferenceUtils.readObject(getApplication(), "SOFT_WARE_DEVINFO");
        if (devInfo == null) {
            loadingMld.postValue(false);
            dataStatusLivedata.postValue(STATU_EMPTY);
            return;
        }

        // customId is static, so this changes the paths for all instances and for the static path
        // fields.
        customId = devInfo.getCustomer_id();


        filePathDefault = obtFIlePathDefault();
        filePathMoreDefault = obtFilePathMoreDefault();
        checkFilePath();


        List<FaceConfigBean> localFaceConfigInfos = (ArrayList<FaceConfigBean>) SharedPreferenceUtils.readObject(getApplication(), "NET_WATCH_FACE_INFO" + devInfo.getCustomer_id());


        Glide.get(getApplication()).clearMemory();


        V2HttpHelper.getV2HttpInterface().faceConfig(devInfo.getCustomer_id(), "")
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<V2BaseHttpResponse<List<FaceConfigBean>>>() {
                               @Override
                               public void accept(V2BaseHttpResponse<List<FaceConfigBean>> response) {

                                   loadingMld.postValue(false);

                                   List<FaceConfigBean> faceConfigBeans = response.getResult();
                                   if (faceConfigBeans == null) {
                                       dataStatusLivedata.postValue(STATU_EMPTY);
                                       return;
                                   }

                                   if (faceConfigBeans.size() == 0) {
                                       dataStatusLivedata.postValue(STATU_EMPTY);
                                       return;
                                   }


                                   // 只下载新增或已更新的表盘图片
                                   List<Observable<Boolean>> observables = new ArrayList<>();
                                   // Compares server entries with the saved ones by id. For
                                   // example, a saved id 5 with updateTime 100 and a server id 5
                                   // with updateTime 120 is downloaded, but with 100 it is
                                   // skipped. A server id 9 with no saved match is always
                                   // downloaded.
                                   for (FaceConfigBean faceConfigBean : faceConfigBeans) {

                                       // If several entries have showOrder 0 and are not editable,
                                       // the last one decides facetype.
                                       if (faceConfigBean.getShowOrder() == 0 && faceConfigBean.getEditable() == 0) {

                                           facetype = faceConfigBean.getType();
                                       }


                                       boolean isSameFile = false;
                                       if (localFaceConfigInfos != null) {

                                           for (FaceConfigBean localFaceConfigBean : localFaceConfigInfos) {
                                               if (faceConfigBean.getId() == localFaceConfigBean.getId()) {
                                                   if (faceConfigBean.getUpdateTime() > localFaceConfigBean.getUpdateTime()) {
                                                       observables.add(createFileInfo(faceConfigBean));
                                                   }
                                                   isSameFile = true;
                                               }
                                           }
                                       }
                                       if (!isSameFile) {
                                           observables.add(createFileInfo(faceConfigBean));
                                       }
                                   }


                                   // Each createFileInfo source runs synchronously when
                                   // subscribed, so the merge does the downloads one after another
                                   // on this io thread.
                                   if (observables.size() > 0) {
                                       Observable[] observablearray = new Observable[observables.size()];
                                       for (int i = 0; i < observables.size(); i++) {
                                           observablearray[i] = observables.get(i);
                                       }
                                       Observable.mergeArray(observablearray).subscribe(new Observer() {
                                           @Override
                                           public void onSubscribe(Disposable d) {

                                           }

                                           @Override
                                           public void onNext(Object o) {

                                           }

                                           @Override
                                           public void onError(Throwable e) {
                                               // On error the config is not saved, so the faces in
                                               // this batch still look new or newer next time and
                                               // are downloaded again. The list is still rebuilt
                                               // from whatever is on disk.
                                               loadingMld.postValue(false);
                                               configImgs(devInfo);
                                           }

                                           @Override
                                           public void onComplete() {
                                               loadingMld.postValue(false);
                                               // 存储表盘配置数据
                                               SharedPreferenceUtils.saveObject(getApplication(), "NET_WATCH_FACE_INFO" + devInfo.getCustomer_id(), faceConfigBeans);
                                               configImgs(devInfo);
                                           }
                                       });
                                   } else {
                                       // With nothing to download, the server config is still
                                       // saved, which records changes such as a new showOrder.
                                       loadingMld.postValue(false);
                                       // 存储表盘配置数据
                                       SharedPreferenceUtils.saveObject(getApplication(), "NET_WATCH_FACE_INFO" + devInfo.getCustomer_id(), faceConfigBeans);
                                       configImgs(devInfo);
                                   }

                               }
                           }
                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                // After STATU_ERROR, configImgs can rebuild from the cached files
                                // and post STATU_DATA, which replaces the error status.
                                loadingMld.postValue(false);
                                dataStatusLivedata.postValue(STATU_ERROR);
                                configImgs(devInfo);
                            }
                        });
        loadingMld.postValue(true);

    }

    /**
     * Deletes the directory contents depth-first before the directory itself. It returns false if
     * the file is absent, and otherwise returns the result of deleting the top-level entry.
     */
    static boolean delFile(File file) {
        if (!file.exists()) {
            return false;
        }
        if (file.isDirectory()) {
            File files[] = file.listFiles();
            for (File f : files) {
                delFile(f);
            }
        }
        return file.delete();
    }


    /**
     * Nothing runs until the source is subscribed. An editable face writes its image twice: into
     * watcheditdefault under V2ModifyClockdialVM.fileDefaultName, and into default/watchedit. Any
     * other face goes to default/watch<showOrder>, for example showOrder 2 and updateTime 1650
     * give default/watch2/1650.png. Each target folder is deleted first, so it holds only the new
     * image.
     */
    private Observable<Boolean> createFileInfo(FaceConfigBean bean) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) {
                if (bean.getEditable() == 1) {
                    File file = new File(getWatchEditDefaultPath());
                    if (!file.exists()) {
                        file.mkdirs();
                        saveImg(bean.getImgUrl(), file.getAbsolutePath(), V2ModifyClockdialVM.fileDefaultName);
                    } else {
                        delFile(file);
                        file.mkdirs();
                        saveImg(bean.getImgUrl(), file.getAbsolutePath(), V2ModifyClockdialVM.fileDefaultName);
                    }

                    File file2 = new File(obtFIlePathDefault() + "watchedit" + File.separator);
                    if (file2.exists()) {
                        delFile(file2);
                        file2.mkdirs();
                        saveImg(bean.getImgUrl(), file2.getAbsolutePath(), bean.getUpdateTime() + "");
                    } else {
                        file2.mkdirs();
                        saveImg(bean.getImgUrl(), file2.getAbsolutePath(), bean.getUpdateTime() + "");
                    }
                } else {
                    File file = new File(obtFIlePathDefault() + "watch" + bean.getShowOrder() + File.separator);
                    if (file.exists()) {
                        delFile(file);
                        file.mkdirs();
                        saveImg(bean.getImgUrl(), file.getAbsolutePath(), bean.getUpdateTime() + "");
                    } else {
                        file.mkdirs();

                        saveImg(bean.getImgUrl(), file.getAbsolutePath(), bean.getUpdateTime() + "");
                    }
                }
                // Only completion is emitted, with no onNext, so the merged observer just waits
                // for every source to finish.
                emitter.onComplete();
            }
        });
    }


    /**
     * Copies in 1 KB chunks until read returns 0 or less. Errors are only printed, and both
     * streams are closed in finally whether or not the copy succeeded.
     */
    public static void copy(File srcFile, File destFile) {
        FileInputStream in = null;
        FileOutputStream out = null;
        try {
            in = new FileInputStream(srcFile);
            out = new FileOutputStream(destFile);
            byte[] buffer = new byte[1024];
            int len;
            while ((len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }


    /**
     * Blocks on Glide's download future, so it must not run on the main thread. downloadOnly
     * returns Glide's cached source file, which is then copied to the folder, with .png appended
     * unless the name already ends in png. An ExecutionException is rethrown, and
     * Observable.create routes it to onError. An InterruptedException is only printed, so that
     * source still completes without a file.
     */
    private void saveImg(String url, String dirPath, String fileName) {
        try {


            File cacheFile = Glide.with(getApplication()).load(url).downloadOnly(240, 240).get();
            if (!fileName.endsWith("png")) {
                fileName += ".png";
            }
            copy(cacheFile, new File(dirPath + File.separator + fileName));


        } catch (ExecutionException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }


    /**
     * Writes the bitmap as a JPEG at quality 100 into dirPath under external storage, creating the
     * folder and file when needed. Any IO error is printed and the method returns normally.
     */
    public void saveToSystemGallery(Bitmap bmp, String dirPath, String fileName) {
        File appDir = new File(Environment.getExternalStorageDirectory(), dirPath);
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        try {
            File file = new File(appDir, fileName);

            if (!file.exists())
                file.createNewFile();

            FileOutputStream fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);

            fos.flush();
            fos.close();


        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }


}
