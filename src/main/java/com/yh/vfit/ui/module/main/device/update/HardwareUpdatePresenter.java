/*
 * Coordinates the firmware upgrade between the view and the model. A version check stores the
 * server's HardwareVersion and, if an update is offered, makes sure the firmware file is in the
 * external cache, downloading it when absent. An upgrade then does one of two things. It splits
 * the file into packets and sends each next packet only after the watch acknowledges the previous
 * one. Or it sends the whole file and, five seconds later, tells the device to start its task.
 * While a download runs, isDownloadFile holds back the upgrade and isStartUpgrade records the
 * request, so a failed download can show the failure screen.
 */
package com.yh.vfit.ui.module.main.device.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.daltatix.vfit.R;
import com.yh.vfit.constant.Constant;
import com.yh.vfit.entity.device.HardwareVersion;
import com.yh.vfit.manager.DeviceManager;
import com.yh.vfit.protocol.ProtocolAppToDevice;
import com.yh.vfit.protocol.ProtocolUtils;
import com.yh.vfit.ui.base.presenter.BluetoothPresenter;
import com.yh.vfit.ui.module.application.Application;
import com.yh.vfit.ui.module.main.device.update.HardwareUpdateContract.IHardwareUpdatePresenter;
import com.yh.vfit.ui.module.main.device.update.HardwareUpdateContract.IHardwareUpdateView;
import com.yh.vfit.utils.FileUtil;
import com.yh.vfit.utils.PrefUtil;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import log.Logger;

import okhttp3.ResponseBody;

import reader.FileBytesReader;

public class HardwareUpdatePresenter extends
    BluetoothPresenter<IHardwareUpdateView, HardwareUpdateModel> implements
    IHardwareUpdatePresenter {

  /**
   * Set by onVersionChecked. prepareFirmwareFile reads it, so a successful check must come first.
   */
  private HardwareVersion hardwareVersionInfo;
  /**
   * True from the start of a download until saveFirmware finishes or the download fails.
   */
  private boolean isDownloadFile;
  private boolean isStartUpgrade;
  private File file;
  /**
   * Packets of the current firmware. upgradeIndex points at the packet waiting for its
   * acknowledgement and is reset to 0 only when a send fails.
   */
  private List<byte[]> listFileData;
  private int upgradeIndex;

  public HardwareUpdatePresenter(IHardwareUpdateView view) {
    super(view);
  }

  @Override
  public HardwareUpdateModel createModel() {
    return new HardwareUpdateModel(this);
  }

  /**
   * 版本检测
   */
  public void startVersionCheck() {
    getModel().requestVersionCheck();
  }

  /**
   * 检测后返回信息
   *
   * @param hardwareVersion 升级对象
   * @param mcuVersion 设备固件版本
   */
  @Override
  public void onVersionChecked(HardwareVersion hardwareVersion, String mcuVersion) {
    // Stored before branching because prepareFirmwareFile and later retries read it.
    this.hardwareVersionInfo = hardwareVersion;
    // Any update flag other than 0 is treated as a new version.
    if (hardwareVersion.getUpdateFlag() == 0) {
      getView().showLatestVersion();
    } else {
      prepareFirmwareFile();
      getView().showNewVersion(hardwareVersion.getVersion(), hardwareVersion.getDescribe());
    }
  }

  /**
   * 版本检测返回错误行务
   */
  @Override
  public void onCheckError(int code) {
    getView().showHardwareFail(code);
  }

  public void prepareFirmwareFile() {
    Application application = Application.getInstance();
    Context context = application.getApplicationContext();
    // The path is ota/<watchId>/<version> with the extension .fot when PREF_KEY_ZK_OTA is true and
    // .img otherwise. For example, version 1.2 becomes ota/<watchId>/1.2.img.
    String fileDir = "ota/" + DeviceManager.getInstance().getWatchId();
    String fileName;
    if(PrefUtil.getBoolean(Application.getInstance().getApplicationContext(),"PREF_KEY_ZK_OTA",false)){
      fileName = hardwareVersionInfo.getVersion() + ".fot";
    }else{
      fileName = hardwareVersionInfo.getVersion() + ".img";
    }
    file = new File(context.getExternalCacheDir().getAbsolutePath() + "/"+fileDir+"/"+fileName);
    // An existing file at that path is reused and no download starts.
    if (!file.exists()) {
      isDownloadFile = true;
      file = FileUtil.createCacheFile(context, fileDir, fileName);
      getModel().downloadFirmware(hardwareVersionInfo.getFilePath());
      getView().showLoadingRes(R.string.firmware_download_prompt);
    }
  }

  @Override
  public void saveFirmware(ResponseBody body) {
    InputStream is = body.byteStream();

    // Dismisses the download prompt that prepareFirmwareFile showed.
    getView().dismissLoading();

    if (file == null) {
      return;
    }

    DataOutputStream dos = FileUtil.openDataOutputStream(file);
    if (dos == null) {
      try {
        is.close();
      } catch (IOException e) {
        e.printStackTrace();
      }
      isDownloadFile = false;
      return;
    }

    byte[] buff = new byte[1024];
    int read;
    try {
      while ((read = is.read(buff)) != -1) {
        dos.write(buff, 0, read);
      }
    } catch (IOException e) {
      getView().dismissLoading();
      e.printStackTrace();
      Logger.log("删除失败的文件：" + file.delete());
    } finally {
      try {
        dos.close();
      } catch (IOException e) {
        e.printStackTrace();
      }

      try {
        is.close();
      } catch (IOException e) {
        e.printStackTrace();
      }

      isDownloadFile = false;
    }
  }

  @Override
  public void updateState(int state, boolean connected) {
    super.updateState(state, connected);
    // State -2 is the model's download-failure signal. The partial file is deleted, and if an
    // upgrade was requested during the download, the failure screen is shown.
    if (state == -2) {  //下载包失败
      isDownloadFile = false;
      Logger.log("删除失败的文件：" + file.delete());
      if (isStartUpgrade) {
        isStartUpgrade = false;
        getView().showUpdateFailed();
      }
    }
  }

  /**
   * Loads the whole file into memory in 1000-byte reads. Returns null if the file is missing or a
   * read fails.
   */
  public final byte[] readFirmwareBytes() {
    FileInputStream input;
    try {
      input = new FileInputStream(file);
      ByteArrayOutputStream output = new ByteArrayOutputStream(1000);
      byte[] buff = new byte[1000];
      int len;
      while ((len = input.read(buff)) != -1) {
        output.write(buff, 0, len);
      }
      input.close();
      output.close();
      return output.toByteArray();
    } catch (FileNotFoundException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * 升级
   */
  public void startPacketUpgrade() {
    // While the download is running, a click only shows a loading prompt and records the request.
    if (isDownloadFile) {
      getView().showLoadingRes(R.string.loading);
      isStartUpgrade = true;
    } else {
      byte[] otaByte = readFirmwareBytes();
      if (otaByte == null) {
        Logger.log("删除失败的文件：" + file.delete());
        getView().showUpdateFailed();
        return;
      }
      // The packet layout depends on the device. The first flag is whether its rate is above 20;
      // the second is whether bit value 524288 is set in its function-control mask.
      listFileData = ProtocolAppToDevice
          .splitDataPackets(otaByte, DeviceManager.getInstance().getRate() > 20,
              ProtocolUtils.isFlagSet(DeviceManager.getInstance().getFunctionControl(), 524288));
      if (listFileData == null) {
        Logger.log("删除失败的文件：" + file.delete());
        getView().showUpdateFailed();
        return;
      }
      getView().showUpgrading();
      // Sends the packet at upgradeIndex. The remaining packets follow one at a time from
      // onSendResult.
      getModel().sendOtaData(listFileData.get(upgradeIndex));
      getView().dismissLoading();
    }
  }

  /**
   * 升级大文件
   */
  public void startBigFileUpgrade() {
    // The handler is created before the download check so that it exists when the delayed message
    // is posted.
    initUpgradeHandler();
    if (isDownloadFile) {
      getView().showLoadingRes(R.string.loading);
      isStartUpgrade = true;
    } else {
      byte[] otaByteBig = readFirmwareBytes();
      if (otaByteBig == null) {
        Logger.log("删除失败的文件：" + file.delete());
        getView().showUpdateFailed();
        return;
      }
      // Global flag that closeUpgradePage and the fragment's onDestroy clear again.
      Constant.IS_START_BIG_SEND = true;
      sendUpgradeFile(file.getAbsolutePath());
      getView().showUpgrading();
      getView().dismissLoading();
      // Five seconds after the file is handed to Bluetooth, the UPGRADE message tells the device
      // to start its task.
      handlerUpgrade.sendEmptyMessageDelayed(UPGRADE,5000);
    }
  }

  //发送升级文件后延时通知设备开始升级
  private final int UPGRADE = 1;
  private Handler handlerUpgrade;

  /**
   * Created once on the main looper; later calls reuse the same handler.
   */
  public final void initUpgradeHandler(){
    if(handlerUpgrade == null){
      handlerUpgrade = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
          super.handleMessage(msg);
          if (msg.what == UPGRADE){
            bleManager.startDeviceTask(getDevice());
          }
        }
      };
    }
  }

  /**
   * 读取升级文件并发送给设备
   */
  public void sendUpgradeFile(String path) {
    // Read errors are only logged and are not reported to the view.
    try {
      byte[] bytes = FileBytesReader.readBytes(path);
      bleManager.sendAudioData(getDevice(),bytes);
    } catch (IOException e) {
      Logger.log("升级文件读取出错");
    }

  }

  @Override
  public void onOtaProgress(int progress) {
    getView().updateProgress(progress);
  }

  @Override
  public void onSendResult(boolean isSuccess) {
    // Progress is computed before the index advances. With 4 packets, the acknowledgements report
    // 0, 25, 50 and 75, and the page closes on the last one without showing 100. A failed send
    // resets the index, deletes the file and shows the failure screen.
    if (isSuccess) {
      double progress = (upgradeIndex * 100.0 / listFileData.size());
      getView().updateProgress(progress);
      if (upgradeIndex == listFileData.size() - 1) {   //升级结束
        getView().closeUpgradePage();
      } else {
        upgradeIndex++;
        getModel().sendOtaData(listFileData.get(upgradeIndex));
      }
    } else {
      upgradeIndex = 0;
      Logger.log("删除失败的文件：" + file.delete());
      getView().showUpdateFailed();
    }
  }

  @Override
  public void onUpgradeFinished() {
    getView().closeUpgradePage();
  }

  @Override
  public void onUpgradeError(String errorMessage) {
    // A big-file error only shows the failure screen; unlike a failed packet send, it keeps the
    // file.
    Logger.log("升级失败：" + errorMessage);
    getView().showUpdateFailed();
  }

}
