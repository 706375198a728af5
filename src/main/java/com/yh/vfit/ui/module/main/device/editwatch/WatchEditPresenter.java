/*
 * Holds the dial being edited and turns view actions into model calls. applyDialSize has to run
 * first, since it loads the device's stored dial or creates one; the setters then change only this
 * in-memory object until saveDial or resetDial sends it. isRecoverDial records whether the pending
 * device answer belongs to a reset, which decides in setProgressVisible whether the view reloads
 * the stored dial or closes. exportDialImage writes the current image to a new download file and
 * points the dial at it.
 */
package com.yh.vfit.ui.module.main.device.editwatch;

import com.daltatix.vfit.R;
import com.yh.vfit.entity.device.DialInfo;
import com.yh.vfit.manager.DeviceManager;
import com.yh.vfit.ui.base.presenter.BluetoothPresenter;
import com.yh.vfit.ui.module.application.Application;
import com.yh.vfit.utils.DateUtils;
import com.yh.vfit.utils.FileUtil;
import com.yh.vfit.utils.ImageUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class WatchEditPresenter extends BluetoothPresenter<WatchEditContract.IWatchEditView, WatchEditModel>
implements WatchEditContract.IWatchEditPresenter {
    private DialInfo dialInfo;
    /**
     * Set by setImagePath and cleared by checkImageUpdated when the image file is gone.
     */
    private boolean isUpdateImage;
    private boolean isRecoverDial;

    public WatchEditPresenter(WatchEditContract.IWatchEditView view) {
        super(view);
    }

    /**
     * Left empty; bus registration for this screen happens in the model's sendDialInfo.
     */
    @Override
    public void registerBus() {

    }

    @Override
    public WatchEditModel createModel() {
        return new WatchEditModel(this);
    }

    /**
     * 检查原有的表盘图片是否被修改
     * @return true表示图片被修改，false表示未修改
     */
    public boolean checkImageUpdated() {
        // A missing file counts as no image: the path is blanked so a later send is not refused,
        // and the flag is reset. Otherwise the answer depends only on whether setImagePath was
        // called.
        String editImagePath = this.dialInfo.getEditImagePath();
        if (!ImageUtil.fileExists(editImagePath)) {
            this.dialInfo.setEditImagePath("");
            this.isUpdateImage = false;
            return false;
        } else {
            return this.isUpdateImage;
        }
    }

    public DialInfo getDialInfo() {
        return this.dialInfo;
    }

    /**
     * Like the other setters below, this only changes the in-memory dial; nothing reaches the
     * device or database until the command sent by saveDial is confirmed.
     */
    public void setDialIndex(int textColor) {
        this.dialInfo.setTextColor(textColor);
    }

    public void setImagePath(String imagePath) {
        this.isUpdateImage = true;
        this.dialInfo.setEditImagePath(imagePath);
    }

    public void setDialTypeCode(int timeDownType) {
        this.dialInfo.setTimeDownType(timeDownType);
    }

    public void setDialMode(int timeLocation) {
        this.dialInfo.setTimeLocation(timeLocation);
    }

    public void setDialFlag(int timeUpType) {
        this.dialInfo.setTimeUpType(timeUpType);
    }

    public void saveDial() {
        this.getView().showLoadingRes(R.string.loading_sending);
        this.getModel().sendDialInfo(this.dialInfo);
    }

    /**
     * 导出当前的表盘图片
     */
    public void exportDialImage() {
        this.getView().showLoadingRes(R.string.loading_get_dial);

        // 读取当前表盘图片数据
        byte[] pngBytes = ImageUtil.loadPngBytes(this.dialInfo.getEditImagePath());

        // 删除本地已保存的表盘图片
        DialInfo localDialInfo = this.getModel().loadDialInfo();
        if (localDialInfo != null) {
            String localImagePath = localDialInfo.getEditImagePath();
            if (ImageUtil.fileExists(localImagePath)) {
                FileUtil.deleteFile(localImagePath);
            }
        }

        // 导出图片到文件
        String createTime = DateUtils.formatNow("yyyyMMddHHmmss");
        // With watch id W and device id 42 the file becomes Dial/W/2/42_<yyyyMMddHHmmss>.png, so
        // each export gets a new name down to the second.
        String dirName = "Dial/" + DeviceManager.getInstance().getWatchId() + "/2";
        String fileName = DeviceManager.getInstance().getDeviceId() + "_" + createTime + ".png";
        File destFile = FileUtil.createDownloadFile(Application.getInstance().getApplicationContext(), dirName, fileName);
        // With no file created, this dismisses the loading and returns without changing the path.
        if (destFile == null) {
            this.getView().dismissLoading();
            return;
        }
        try (FileOutputStream fos = new FileOutputStream(destFile)) {
            fos.write(pngBytes);
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
            this.getView().dismissLoading();
            return;
        }

        // The dial only points at the new file after the write succeeded; on an IOException the
        // old path is kept.
        this.dialInfo.setEditImagePath(destFile.getPath());
        this.getView().dismissLoading();
        this.getView().startDownload(pngBytes);
    }

    /**
     * 恢复出厂表盘
     */
    public void resetDial() {
        // Set before sending so that a successful answer reloads the reset dial from the database
        // instead of closing the view.
        this.isRecoverDial = true;
        this.getView().showLoadingRes(R.string.loading_sending);
        this.getModel().resetDialInfo(this.dialInfo);
    }

    /**
     * 由Model层回调，提示表盘编辑错误
     */
    @Override
    public void refreshDial() {
        this.getView().dismissLoading();
        this.getView().showToastRes(R.string.edit_dial_erro_hint);
    }

    /**
     * 由Model层回调，关闭进度框并处理设备应答结果
     * @param visible 设备应答是否成功
     */
    @Override
    public void setProgressVisible(boolean visible) {
        this.getView().dismissLoading();
        // A failed answer clears any pending reset so the next save is not taken for one.
        if (!visible) {
            this.isRecoverDial = false;
            return;
        }

        if (this.isRecoverDial) {
            this.isRecoverDial = false;
            this.dialInfo = this.getModel().loadDialInfo();
            this.getView().showDialInfo(this.dialInfo);
        } else {
            this.getView().finishView();
        }
    }

    /**
     * 应用参数，创建对应的表盘对象
     * @param dialSize 图片尺寸大小，例如为"240*284"
     * @param shape 图片形状
     * @param mode 表盘序号
     */
    public void applyDialSize(String dialSize, int shape, int mode) {
        // The size is split on a literal '*': "240*284" gives width 240 and height 284. A string
        // without two numeric parts throws here before the dial is touched.
        String[] splitSizes = dialSize.split("\\*");
        int width = Integer.parseInt(splitSizes[0]);
        int height = Integer.parseInt(splitSizes[1]);

        // Reuses the device's stored dial so earlier edits carry over; only a device with no row
        // gets a new dial tied to its id.
        this.dialInfo = this.getModel().loadDialInfo();
        if (this.dialInfo == null) {
            this.dialInfo = new DialInfo();
            this.dialInfo.setDeviceId(DeviceManager.getInstance().getDeviceId());
        }
        this.dialInfo.setWidth(width);
        this.dialInfo.setHeight(height);
        this.dialInfo.setShape(shape);
        this.dialInfo.setType(2);
        this.dialInfo.setSerial(mode);

        this.getView().showDialInfo(this.dialInfo);
    }
}
