/*
 * Keeps the paging state for the watch face market and fetches list pages from the HTTP service
 * for a device id. It also downloads a chosen face's preview PNG and then its BIN file into app
 * storage. Results go to the activity as LiveData through postValue, because the work runs on
 * RxJava io threads. The activity must set faceType and deviceId before it calls refreshData or
 * loadMoreData.
 */
package com.daltatix.view.activity.device.watch.more;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.ralravik.listener.OnDownLoadListener;
import com.ralravik.util.FileUtil;
import com.seeker.luckychart.utils.ChartLogger;
import com.daltatix.entity.FaceMoreBaseBean;
import com.daltatix.entity.FaceMoreDetailBean;
import com.daltatix.net.V2BaseHttpResponse;
import com.daltatix.net.V2HttpHelper;
import com.daltatix.net.V2RefreshHelper;
import com.daltatix.utils.DownloadFileUtil;
import com.daltatix.vfit.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * @desc: 更多默认表盘
 */
public class V2MoreWatchFaceVM extends AndroidViewModel {

    public V2MoreWatchFaceVM(Application application) {
        super(application);
    }

    //请求的数据
    public MutableLiveData<List<FaceMoreDetailBean>> requestListData = new MutableLiveData<>();

    /**
     * Posted null when any step of downloadChoiceFile fails, otherwise posted the payload for the
     * BLE transfer screen.
     */
    public MutableLiveData<JSONObject> choiceJsonObject = new MutableLiveData<>();
    /**
     * Carries a localized network error message; the activity ignores empty strings.
     */
    public MutableLiveData<String> showNetErrorToast = new MutableLiveData<>();
    /**
     * Mode 1001 means refresh and 1002 means load-more; its page index goes into each request, and
     * the activity reads its status to decide between replacing and appending.
     */
    public V2RefreshHelper v2RefreshHelper = new V2RefreshHelper();
    public int faceType;
    /**
     * Set only after the preview PNG downloads successfully; the activity returns it to its
     * caller.
     */
    public String currentChoiceFile;
    public int deviceId;

    /**
     * The mode is switched before fetching so that both the page index and the activity's status
     * check see load-more.
     */
    public void loadMoreData() {
        v2RefreshHelper.changeMode(1002);
        obtainListData();
    }

    /**
     * Both subscription and delivery stay on io threads, hence postValue; an exception thrown
     * inside the success consumer, such as from a null getResult(), is passed to the error
     * consumer below.
     */
    private void obtainListData() {
        V2HttpHelper.getV2HttpInterface()
                .faceMore("" + deviceId, v2RefreshHelper.getPageIndex())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<V2BaseHttpResponse<FaceMoreBaseBean>>() {
                    @Override
                    public void accept(V2BaseHttpResponse<FaceMoreBaseBean> fileDownloadInfoV2BaseHttpResponse) throws Exception {
                        List<FaceMoreDetailBean> fileDownloadInfos = fileDownloadInfoV2BaseHttpResponse.getResult().getPageData();
                        // Null page data becomes an empty list, so the activity always receives a
                        // list.
                        if (fileDownloadInfos == null) {
                            fileDownloadInfos = new ArrayList<>();
                        }
                        Log.d("V2MoreWatchFaceVM", "表盘市场=" + fileDownloadInfos.size());

                        requestListData.postValue(fileDownloadInfos);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        //出错了 展示错误
                        showNetErrorToast.postValue(getApplication().getResources().getString(R.string.Comment_netWorkError));
                    }
                });

    }

    public void refreshData() {
        v2RefreshHelper.changeMode(1001);
        obtainListData();
    }

    /**
     * The path and filename are joined without a separator, so the path must end with one; an
     * existing file is deleted first, and if creating or opening it fails the method returns
     * without writing.
     */
    static void writeFile(byte[] bytes, String path, String filename) {

        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }

        File file1 = new File(path + "" + filename);
        if (file1.exists()) {
            file1.delete();
        }
        FileOutputStream o = null;
        try {
            file1.createNewFile();


            o = new FileOutputStream(file1);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        try {
            o.write(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                o.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * A null title becomes "null", and both slash kinds become underscores so a title cannot add
     * directory levels; "A/B\C" becomes "A_B_C".
     */
    private static String fileNameOf(String title) {
        return String.valueOf(title).replace('/', '_').replace('\\', '_');
    }

    /**
     * The preview download, then the binary download, then the payload post happen in strict
     * order, each started from the previous success callback; any failure posts null, and a null
     * detail returns without posting anything.
     */
    public void downloadChoiceFile(Context context, FaceMoreDetailBean choiceDialDetail) {
        Observable.create(emitter -> {
            if (choiceDialDetail == null) {
                return;
            }
            try {
                // Both files go under "VFit" and are named from the title, so two faces with the
                // same title share file names.
                String path = FileUtil.createFile(context, "VFit", fileNameOf(choiceDialDetail.getTitle()) + ".png").getPath();
                ChartLogger.d("choiceFile=" + path);
                // download the preview image first, then the watch face binary
                DownloadFileUtil.execute(choiceDialDetail.getPreview(), path, new OnDownLoadListener() {
                    @Override
                    public void onSuccess(File result) {
                        currentChoiceFile = path;
                        String watchPath1 = FileUtil.createFile(context, "VFit", fileNameOf(choiceDialDetail.getTitle()) + ".bin").getPath();
                        ChartLogger.d("watchPath=" + watchPath1);

                        DownloadFileUtil.execute(choiceDialDetail.getFile(), watchPath1, new OnDownLoadListener() {
                            @Override
                            public void onSuccess(File result) {

                                try {
                                    JSONObject jsonObject = new JSONObject();
                                    // For faceType 2 and title "Sky" the payload is
                                    // {"cmd":3,"index":3,"filePath":".../Sky.bin","imgPath":".../Sky.png","faceType":2}.
                                    jsonObject.put("cmd", 3);
                                    jsonObject.put("index", 3);
                                    jsonObject.put("filePath", watchPath1);
                                    Log.d("zhou", "ota =" + jsonObject.toString());
                                    jsonObject.put("imgPath", path);
                                    jsonObject.put("faceType", faceType);
                                    choiceJsonObject.postValue(jsonObject);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // emitter.onError also reaches the error consumer below, which
                                    // posts the network error message in addition to the null.
                                    emitter.onError(e);
                                    choiceJsonObject.postValue(null);
                                }

                            }

                            @Override
                            public void onError(Throwable ex, boolean isOnCallback) {
                                choiceJsonObject.postValue(null);
                            }
                        });

                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        choiceJsonObject.postValue(null);
                    }
                });
            } catch (Exception e) {

                e.printStackTrace();
                emitter.onError(e);
                choiceJsonObject.postValue(null);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object object) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        //出错了 展示错误
                        showNetErrorToast.postValue(getApplication().getResources().getString(R.string.Comment_netWorkError));
                    }
                });

    }

}
