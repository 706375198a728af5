/*
 * Fetches pages of watch faces for a device from the HTTP service and, when one is picked,
 * downloads its preview image and its bin file, then posts a JSON command with both local paths.
 * refreshData and loadMoreData first switch the shared V2RefreshHelper to mode 1001 or 1002,
 * because obtainListData reads the page index from that helper. deviceId and faceType must be set
 * before the request and download calls that read them. Results and failures reach the UI only
 * through the three LiveData fields, always via postValue, since the work runs on background
 * threads.
 */
package cn.dradanor.vm;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import ce.com.cenewbluesdk.uitl.Lg;

import cn.ralravik.listener.OnDownLoadListener;
import cn.ralravik.util.FileUtil;
import cn.dradanor.entity.FaceMoreBaseBean;
import cn.dradanor.entity.FaceMoreDetailBean;
import cn.dradanor.net.V2BaseHttpResponse;
import cn.dradanor.net.V2HttpHelper;
import cn.dradanor.net.V2RefreshHelper;
import cn.dradanor.utils.DownloadFileUtil;

import com.seeker.luckychart.utils.ChartLogger;
import com.daltatix.vfit.R;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class V2MoreWatchFaceVM extends AndroidViewModel {

    /**
     * Copied into the "faceType" entry of the posted JSON; the list request does not use it.
     */
    public int faceType;
    /**
     * Sent as a string as the first argument of faceMore, so it must be set before refreshData or
     * loadMoreData.
     */
    public int deviceId;
    /**
     * Receives only the page just fetched, never an accumulated list; an empty list stands for a
     * page with no data.
     */
    public MutableLiveData<List<FaceMoreDetailBean>> requestListData = new MutableLiveData<>();
    /**
     * Receives the command JSON once both files of the chosen face are on disk; nothing else posts
     * here.
     */
    public MutableLiveData<JSONObject> choiceJsonObject = new MutableLiveData<>();
    /**
     * Carries the text of R.string.Comment_netWorkError for any list-request or download failure;
     * the Throwable itself is dropped.
     */
    public MutableLiveData<String> showNetErrorToast = new MutableLiveData<>();

    /**
     * Holds the paging mode and page index shared by refreshData, loadMoreData and obtainListData.
     */
    public V2RefreshHelper v2RefreshHelper;
    public V2MoreWatchFaceVM(@NonNull Application application) {
        super(application);

        v2RefreshHelper = new V2RefreshHelper();
    }



    /**
     * The mode must change before the fetch so that getPageIndex inside obtainListData reflects
     * it.
     */
    public void loadMoreData(){
        v2RefreshHelper.changeMode(1002);
        obtainListData();
    }

    /**
     * Path of the last downloaded preview image. The JSON uses the preview path of its own face,
     * not this field.
     */
    public String currentChoiceFile;

    @SuppressLint("CheckResult")
    private void obtainListData(){
        // Both subscribeOn and observeOn use the io scheduler, so the consumers run off the main
        // thread and must post to the LiveData fields.
        V2HttpHelper.getV2HttpInterface().faceMore(deviceId+"",v2RefreshHelper.getPageIndex())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<V2BaseHttpResponse<FaceMoreBaseBean>>() {
                    @Override
                    public void accept(V2BaseHttpResponse<FaceMoreBaseBean> v2BaseHttpResponse) throws Exception {
                        Lg.d("zhoufileinfo="+v2BaseHttpResponse);
                        FaceMoreBaseBean result = v2BaseHttpResponse.getResult();
                        List<FaceMoreDetailBean> pageData = result.getPageData();
                        // A null page list becomes an empty list, so observers of requestListData
                        // always get a list.
                        if(pageData==null){
                            pageData = new ArrayList<>();
                        }
                        List<FaceMoreDetailBean> finalPageData = pageData;

                        requestListData.postValue(finalPageData);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any request failure, network or parsing, ends here and only posts the
                        // message text.
                        showNetErrorToast.postValue(getApplication().getResources().getString(R.string.Comment_netWorkError));
                    }
                });
    }


    /**
     * Same as loadMoreData but with mode 1001, so obtainListData reads the index for that mode.
     */
    public void refreshData() {
        v2RefreshHelper.changeMode(1001);
        obtainListData();
    }


    /**
     * Keeps only the part after the last path separator, so a title such as "a/b" gives "b" and
     * cannot place the file in a subfolder. A null title becomes the text "null".
     */
    private static String fileNameOf(String title) {
        return new File(String.valueOf(title)).getName();
    }

    /**
     * location and imageName are joined as plain strings, so location must end with a separator:
     * "/x/" and "a.png" give "/x/a.png". Errors are printed and not rethrown, so callers cannot
     * tell whether the write worked.
     */
    static void writeFile(byte[] data,String location ,String imageName){
        File len=null;
        FileOutputStream fos=null;
        len = new File(location);
        if (!len.exists()) {
            len.mkdirs();
        }
        File file=new File(location + imageName);
        // Removing the old file first lets createNewFile start from an empty file.
        if(file.exists()){
            file.delete();
        }
        fos=null;
        try {
            file.createNewFile();
            fos=new FileOutputStream(file);
            fos.write(data);
        } catch (Exception e) {
            e.printStackTrace();
        } finally{
            // Closing in finally releases the stream even when createNewFile or write throws.
            try {
                if(fos!=null){
                    fos.close();
                    fos=null;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Downloads the preview png first and then the bin file, one after the other. The JSON is
     * posted only after both succeed. A null bean makes the emitter return without emitting, so
     * neither consumer runs. Download failures reported through onError go to the error consumer.
     */
    @SuppressLint("CheckResult")
    public void downloadChoiceFile(Context context,FaceMoreDetailBean faceMoreDetailBean){

        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                if(faceMoreDetailBean==null){
                    return;
                }
                try {
                    //下载表盘预览图
                    File file = FileUtil.createFile(context, "VFit", fileNameOf(faceMoreDetailBean.getTitle()) + ".png");
                    String choiceFile = file.getPath();
                    ChartLogger.d("choiceFile="+choiceFile);
                    // The bin download starts only inside this success callback, so the two
                    // downloads never overlap and the bin is skipped if the image fails.
                    DownloadFileUtil.execute(faceMoreDetailBean.getPreview(), choiceFile, new OnDownLoadListener() {
                        @Override
                        public void onSuccess(File file) {
                            // Set before the bin download starts; the imgPath in the JSON uses
                            // this face's own preview path.
                            currentChoiceFile = choiceFile;

                            //下载表盘升级包
                            File watchFile = FileUtil.createFile(context, "VFit", fileNameOf(faceMoreDetailBean.getTitle()) + ".bin");

                            String watchPath = watchFile.getPath();
                            ChartLogger.d("watchPath="+watchPath);
                            // On success of this second download the command JSON is built; its
                            // onError is routed to the same emitter as the first.
                            DownloadFileUtil.execute(faceMoreDetailBean.getFile(), watchPath, new OnDownLoadListener() {
                                @Override
                                public void onSuccess(File watchFile) {


                                    try {
                                        // cmd and index are fixed at 3, filePath is the bin file
                                        // and imgPath the preview image. Posting happens on the
                                        // download callback's thread through postValue, not
                                        // through the emitter.
                                        JSONObject ota = new JSONObject();
                                        ota.put("cmd", 3);
                                        ota.put("index", 3);
                                        ota.put("filePath", watchPath);
                                        Log.d("zhou", "ota ="+ota.toString());
                                        //表盘预览图路径
                                        ota.put("imgPath", choiceFile);
                                        ota.put("faceType", faceType);

                                        choiceJsonObject.postValue(ota);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        // A failure of JSONObject.put reaches the error consumer
                                        // and shows the network-error text.
                                        emitter.onError(e);
                                    }
                                }

                                @Override
                                public void onError(Throwable throwable, boolean isNetWorkError) {
                                    // A failed bin download is reported through the emitter, so
                                    // the error consumer posts the toast text.
                                    emitter.onError(throwable);
                                }
                            });


                        }

                        @Override
                        public void onError(Throwable throwable, boolean isNetWorkError) {
                            // A failed image download ends the chain before the bin download is
                            // started.
                            emitter.onError(throwable);
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                    // Catches exceptions thrown while creating the file or starting the first
                    // download.
                    emitter.onError(e);
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    // The emitter never calls onNext or onComplete, so this consumer never runs;
                    // the result leaves only through choiceJsonObject.
                    @Override
                    public void accept(Object o) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Runs for every error passed to emitter.onError from either download or
                        // from building the JSON.
                        showNetErrorToast.postValue(getApplication().getResources().getString(R.string.Comment_netWorkError));
                    }
                });
    }
}
