/*
 * Drives the OTA screen in two steps. start clears the error UI, reads the device software version
 * saved under "SOFT_WARE_VERSION" and asks the server for update info. startOtaUpdate downloads
 * the reported image and hands its path to the Bluetooth layer. Both steps do their work on the io
 * scheduler and report to the view on the main thread. mOtaUpdateModel links them: only a
 * successful info reply sets it, so startOtaUpdate needs that reply first. A failure in either
 * step ends in showOtaUpdateError(1).
 */
package com.daltatix.view.activity.device.ota;

import android.content.Context;
import android.util.Log;

import com.ralravik.App;
import com.ralravik.data.blue.K6BlueTools;
import com.ralravik.data.remote.BaseResultEntity;
import com.ralravik.data.remote.YDHttpHelper;
import com.ralravik.listener.OnDownLoadListener;
import com.ralravik.util.FileUtil;
import com.ralravik.util.SharedPreferenceUtils;
import com.seeker.luckychart.utils.ChartLogger;
import com.daltatix.utils.DownloadFileUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class OtaPresenter implements OtaContract.Presenter, OtaFileDownloadListener {
    private static String TAG = "OtaPresenter";
    private OtaContract.View mOtaView;
    private OtaModel mOtaUpdateModel;

    public OtaPresenter(OtaContract.View mOtaView) {
        this.mOtaView = mOtaView;
    }

    private void reqOtaUpdateInfo(final String softWareVer) {
        // A null or empty version sends no request and gives the view no callback, so it stays as
        // start left it.
        if (softWareVer == null || softWareVer.length() <= 0) {
            return;
        }
        // Any language code containing "zh" maps to "chs"; every other one maps to "en".
        String language = Locale.getDefault().getLanguage().contains("zh") ? "chs" : "en";
        OtaUpdateService tOtaUpdateService = YDHttpHelper.getInstance().getmRetrofit().create(OtaUpdateService.class);
        int pid = SharedPreferenceUtils.getInstance().getPid();
        Log.d("V2MainVM","id=" +pid);
        // Only pids above 5 send a request; otherwise the view gets no callback. The pid is sent
        // both as product and as customerId, with "2.5.9" as the app version.
        if(pid > 5)
        tOtaUpdateService.getOtaInfo(String.valueOf(pid), String.valueOf(pid), language, "2.5.9", softWareVer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResultEntity<OtaModel>>() {
                    @Override
                    public void accept(BaseResultEntity<OtaModel> pOtaModelBaseResultEntity) throws Exception {
                        OtaModel otaModel = pOtaModelBaseResultEntity.getResultEntity();
                        Log.e(TAG, "otaModel " + otaModel);

                        // A reply with no entity, or with updateFlag of zero or less, is shown as
                        // error 1, the same as a network failure.
                        if (otaModel != null && otaModel.updateFlag > 0) {
                            mOtaUpdateModel = otaModel;
                            mOtaView.showOtaUpdateInfo(otaModel, softWareVer);
                        } else {
                            mOtaView.showOtaUpdateError(1);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e(TAG, "throwable " + throwable);
                        mOtaView.showOtaUpdateError(1);
                    }
                });
    }

    /**
     * 将响应体写入mOtaSaveFilePath
     * @param body 下载的响应体
     */
    private boolean writeResponseBodyToDisk(ResponseBody body) {
        // Copies the body to the file in 1 KB chunks and returns false on any IOException,
        // including one thrown while closing the streams.
        String filePath = mOtaSaveFilePath;
        try {
            File futureStudioIconFile = new File(filePath);

            InputStream inputStream = null;
            OutputStream outputStream = null;

            try {
                byte[] fileReader = new byte[1024];
                body.contentLength();
                inputStream = body.byteStream();
                outputStream = new FileOutputStream(futureStudioIconFile);

                while (true) {
                    int read = inputStream.read(fileReader);
                    if (read == -1) {
                        break;
                    }
                    outputStream.write(fileReader, 0, read);
                }
                outputStream.flush();
                return true;
            } catch (IOException e) {
                return false;
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            return false;
        }
    }

    private String mOtaSaveFilePath;


    @Override
    public void start() {
        // Error code 0 resets the update UI before the new check begins.
        mOtaView.showOtaUpdateError(0);
        String softWareVer = (String) SharedPreferenceUtils.readObject(App.getInstance(), "SOFT_WARE_VERSION");
        reqOtaUpdateInfo(softWareVer);
    }

    @Override
    public void startOtaUpdate(final Context context) {//启动在线升级
        final String devVer = (String)SharedPreferenceUtils.readObject(App.getInstance(),"SOFT_WARE_VERSION");
        // Reads the model stored by the earlier info reply; if none has arrived yet, this throws a
        // NullPointerException on the calling thread.
        final String tNetVer = mOtaUpdateModel.version;
        final String tOtaFileUrl =  mOtaUpdateModel.downloadUrl;
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(final ObservableEmitter<Integer> emitter) throws Exception {
                // For example version "1.2/3" gives "YD_device(V1.2_3).img"; the separators are
                // replaced so the version cannot add directory levels.
                final String fileName = "YD_device(V"+toFileNamePart(tNetVer)+").img";
                File otaFile = FileUtil.createFile(context,"VFit/Ota",fileName);
                final String otaPath = otaFile.getPath();
                ChartLogger.d("otaFile="+otaPath);
                try {
                    // The download reports back through the listener, so the emitter is driven
                    // from its callbacks, not from this method's return.
                    DownloadFileUtil.execute(tOtaFileUrl, otaPath, new OnDownLoadListener() {
                        @Override
                        public void onSuccess(File result) {
                            try {
                                // The Bluetooth layer gets one JSON string holding the local image
                                // path, the server version and the device version.
                                JSONObject object = new JSONObject();
                                object.put("url", otaPath);
                                object.put("netVer", mOtaUpdateModel.version);
                                object.put("devVer", devVer);
                                Log.d("otaLog",object.toString());
                                K6BlueTools.startOTA(object.toString());
                                // The emitted value only leads to a log line below; the view is
                                // not told about success.
                                emitter.onNext(1);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                emitter.onError(e);
                            } catch (Exception e) {
                                e.printStackTrace();
                                emitter.onError(e);
                            }
                        }

                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            ChartLogger.d("ex:"+ex.getMessage());
                            // Download errors reach the error consumer below, which shows error 1
                            // on the view.
                            emitter.onError(ex);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    emitter.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer result) throws Exception {
                        Log.i("OtaPresenter", "accept-success");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.i("OtaPresenter", "accept-throwable " + throwable);
                        mOtaView.showOtaUpdateError(1);
                    }
                });
    }

    /**
     * Replaces '/', '\\' and the platform separator with '_'. A null passes through and is then
     * written as "null" by string concatenation.
     */
    private static String toFileNamePart(String value) {
        if (value == null) {
            return null;
        }
        return value.replace('/', '_').replace('\\', '_').replace(File.separatorChar, '_');
    }

    /**
     * Creates only the last directory level of fileBase, deletes any file at fileName and writes b
     * in one call. fileName is used as a full path, not one relative to fileBase. Errors are
     * printed, not thrown, so the caller cannot tell whether the write worked.
     */
    public static void writeFile(byte b[], String fileBase, String fileName) {
        OutputStream out = null;
        File base = new File(fileBase);
        if (!base.exists()) base.mkdir();
        File file = new File(fileName);

        file.delete();
        try {
            file.createNewFile();
            out = new FileOutputStream(file);
            out.write(b);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Reads the whole response into memory. An unknown (negative) Content-Length starts the buffer
     * at size 0, and the buffer grows as data arrives. Only a connect timeout is set here. Read
     * errors are rethrown after the streams are closed.
     */
    public static byte[] getBinFromServer(String url) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(1000 * 5);
        int file_len = conn.getContentLength();
        file_len = file_len < 0 ? 0 : file_len;
        ByteArrayOutputStream bs = new ByteArrayOutputStream(file_len);
        InputStream in = conn.getInputStream();
        BufferedInputStream bis = new BufferedInputStream(in);
        byte[] buf = new byte[1024];
        int len = 0;
        try {
            while ((len = bis.read(buf)) != -1) {
                bs.write(buf, 0, len);
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        } finally {
            bis.close();
            in.close();
        }
        return bs.toByteArray();
    }

    /**
     * These download callbacks do nothing; startOtaUpdate reports its download through
     * OnDownLoadListener instead.
     */
    @Override
    public void onFail(String error) {
    }

    @Override
    public void onStartDownload() {

    }

    @Override
    public void onProgress(int progress) {
    }

    @Override
    public void onFinishDownload() {

    }
}
