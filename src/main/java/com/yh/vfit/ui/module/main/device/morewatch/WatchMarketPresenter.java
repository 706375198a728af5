/*
 * Drives dial selection and download on the watch-market screen. selectDial copies the chosen dial
 * and requests its preview image; parseDialListBody saves that image locally, points dialDetails
 * at it and requests the dial file; parseDownloadBody reads the file and hands it with dialDetails
 * to the view's download page. dialDetails is shared across this chain, so selectDial must run
 * before either parse method. The dial list is paged by currentPage with a fixed size of 10.
 */
package com.yh.vfit.ui.module.main.device.morewatch;

import com.daltatix.vfit.R;
import com.yh.vfit.entity.device.DialDetails;
import com.yh.vfit.entity.device.DialInfo;
import com.yh.vfit.manager.ActivityManager;
import com.yh.vfit.manager.DeviceManager;
import com.yh.vfit.ui.base.presenter.BasePresenter;
import com.yh.vfit.ui.module.application.Application;
import com.yh.vfit.utils.DateUtils;
import com.yh.vfit.utils.FileUtil;
import com.yh.vfit.utils.ImageUtil;

import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import okhttp3.ResponseBody;

import s9.f;

public class WatchMarketPresenter extends BasePresenter<WatchMarketContract.IWatchMarketView, WatchMarketModel> implements WatchMarketContract.IWatchMarketPresenter {
    final int PAGE_SIZE = 10;
    private int currentPage;
    private String watchId;
    private List<DialDetails> listDialDetails;
    private DialDetails dialDetails;
    private File file;

    public WatchMarketPresenter(WatchMarketContract.IWatchMarketView view) {
        super(view);
        watchId = DeviceManager.getInstance().getWatchId();
    }

    @Override
    public void parseDialListBody(ResponseBody body) {
        // Files go under Dial/<watch id>/3, named from the device id plus a timestamp to the
        // second, so downloads in different seconds never overwrite each other.
        String parentPath = "Dial/" + DeviceManager.getInstance().getWatchId() + "/3";
        String date = DateUtils.formatNow("yyyyMMddHHmmss");
        String fileName = DeviceManager.getInstance().getDeviceId() + date + ".png";
        File file = FileUtil.createDownloadFile(Application.getInstance().getApplicationContext(), parentPath, fileName);
        InputStream stream = body.byteStream();
        DataOutputStream dos = FileUtil.openDataOutputStream(file);
        // Without an output stream nothing can be saved, so the body is released and loading
        // hidden.
        if (null == dos) {
            body.close();
            getView().dismissLoading();
            return;
        }
        // copied stays false if the loop throws, which blocks both the preview-path update and the
        // next download below.
        boolean copied = false;
        try {
            byte[] buffer = new byte[1024];
            int count;
            while ((count = stream.read(buffer)) != -1) {
                dos.write(buffer, 0, count);
            }
            copied = true;
        } catch (IOException e) {
            getView().dismissLoading();
            e.printStackTrace();
        } finally {
            // Each close has its own try so a failure closing the file still lets the input stream
            // and body be closed.
            try {
                dos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            body.close();
            if (copied && null != file) {
                dialDetails.setPreviewImg(file.getPath());
            }
            if (copied) {
                getModel().downloadDialBytes(dialDetails.getDialFile());
            }
        }
    }

    @Override
    public void parseDownloadBody(ResponseBody body) {
        // If the app is in the background the page is not opened; the body is closed and loading
        // hidden instead.
        if (ActivityManager.getInstance().isBackstage()) {
            body.close();
            getView().dismissLoading();
            return;
        }
        // If the read fails, the download page is not opened.
        byte[] bytes;
        try {
            bytes = body.bytes();
        } catch (IOException e) {
            e.printStackTrace();
            body.close();
            getView().dismissLoading();
            return;
        }
        body.close();
        // Before the new dial opens, the custom image recorded in this device's stored DialInfo is
        // deleted if that file exists.
        DialInfo dialInfo = getModel().getDialInfo();
        if (dialInfo != null) {
            String path = dialInfo.getCustomizeImagePath();
            if (ImageUtil.fileExists(path)) {
                f.b("删除旧自定义表盘图片：" + new File(path).delete());
            }
        }
        getView().dismissLoading();
        getView().openDownloadPage(dialDetails, bytes);
    }

    @Override
    public void onDialListLoaded(List<DialDetails> list) {
        listDialDetails = list;
        getView().showDialDetails(list);
    }

    public void selectDial(DialDetails bean) {
        // A fresh DialDetails built from four fields, so setting the local preview path later
        // leaves the list item unchanged.
        dialDetails = new DialDetails(bean.getDialFile(), bean.getPreviewImg(), bean.getResolution(), bean.getShape());
        getView().showLoadingRes(R.string.loading_get_dial);
        getModel().downloadDialFile(bean.getPreviewImg());
    }

    public void reloadDialList() {
        // Restarts paging at page 0; loadNextPage then asks for 1, 2 and so on.
        currentPage = 0;
        getModel().loadDialList(currentPage, PAGE_SIZE, watchId);
    }

    /**
     * The page number moves forward before the request, so a failed request still skips that page.
     * onDialListLoaded replaces the list instead of appending to it.
     */
    public void loadNextPage() {
        currentPage++;
        getModel().loadDialList(currentPage, PAGE_SIZE, watchId);
    }

    @Override
    public WatchMarketModel createModel() {
        return new WatchMarketModel(this);
    }
}
