/*
 * Talks to the update server and, over Bluetooth, to the watch on behalf of the presenter.
 * requestVersionCheck posts the current firmware, language, MAC address and watch id as JSON, then
 * passes either the reply or the error code back. downloadFirmware fetches the package and hands
 * its body to saveFirmware; any failure is reported as state -2. Two EventBus subscribers on the
 * main thread turn device messages into presenter calls: answers of data type 202 drive the packet
 * upgrade, and ZKBluetoothOtaDataEvent states drive the big-file upgrade.
 */
package com.yh.vfit.ui.module.main.device.update;

import androidx.annotation.NonNull;

import com.yh.vfit.api.ApiObserver;
import com.yh.vfit.entity.device.HardwareVersion;
import com.yh.vfit.eventbus.DeviceAnswerEvent;
import com.yh.vfit.eventbus.ZKBluetoothOtaDataEvent;
import com.yh.vfit.manager.DeviceManager;
import com.yh.vfit.manager.UserManager;
import com.yh.vfit.ui.base.model.BluetoothModel;
import com.yh.vfit.ui.module.main.device.update.HardwareUpdateContract.IHardwareUpdateModel;
import com.yh.vfit.ui.module.main.device.update.HardwareUpdateContract.IHardwareUpdatePresenter;
import com.yh.vfit.utils.JsonUtils;
import com.yh.vfit.utils.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import log.Logger;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HardwareUpdateModel extends BluetoothModel<IHardwareUpdatePresenter> implements
    IHardwareUpdateModel {

  /**
   * The token is read once at construction, so this instance keeps using the token that was
   * current then.
   */
  private String accessToken;

  public HardwareUpdateModel(IHardwareUpdatePresenter presenter) {
    super(presenter);
    accessToken = UserManager.getInstance().getAccessToken();
  }

  /**
   * 请求版本检测
   */
  public void requestVersionCheck() {
    String languageCode = Locale.getDefault().getLanguage();
    String language = Utils.getLanguageName(languageCode);
    String watchId = DeviceManager.getInstance().getWatchId();
    // Kept in a local so the observer passes onVersionChecked the same version that was sent in
    // the request.
    String hardwareVersion = DeviceManager.getInstance().getHardwareVersion();
    Map<String, Object> map = new HashMap<>();
    map.put("currentFirmware", hardwareVersion);
    map.put("language", language);
    map.put("macAddress", getDevice().getAddress());
    map.put("watchId", watchId);
    String json = JsonUtils.mapToJson(map);
    // The request runs on a new thread and the callbacks run on the main thread, so the presenter
    // can update views directly.
    baseApi.checkForUpdate(accessToken, createJsonBody(json))
        .subscribeOn(Schedulers.newThread())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new ApiObserver<HardwareVersion>(this) {
          @Override
          public void saveResult(HardwareVersion data) {
            getPresenter().onVersionChecked(data, hardwareVersion);
          }

          @Override
          public void errorCode(int code) {
            super.errorCode(code);
            Logger.log("问题失败码" + code);
            getPresenter().onCheckError(code);
          }
        });
  }

  /**
   * 下载升级包
   *
   * @param url url
   */
  public void downloadFirmware(String url) {
    Call<ResponseBody> call = baseApi.downloadFile(url);
    call.enqueue(new Callback<ResponseBody>() {
      @Override
      public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> t) {
        // A non-2xx status or an empty body is reported like a network failure, as state -2, which
        // the presenter handles as a failed download.
        if (!t.isSuccessful() || t.body() == null) {
          getPresenter().updateState(-2, false);
          return;
        }
        getPresenter().saveFirmware(t.body());
      }

      @Override
      public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable throwable) {
        getPresenter().updateState(-2, false);
      }
    });
  }

  /**
   * Codes 1, 2 and 11 map to fixed messages. Any other code is returned as its decimal text; for
   * example, 7 becomes "7". The method never returns null.
   */
  public final String getUpgradeErrorMessage(int errorCode) {
    String errorMessage = null;
    switch (errorCode) {
      case 1:
        errorMessage = "固件相同";
        break;
      case 2:
        errorMessage = "Key不对应";
        break;
      case 11:
        errorMessage = "CRC错误";
        break;
      default:
        errorMessage = String.valueOf(errorCode);
        break;
    }
    return errorMessage;
  }

  /**
   * Sends one chunk. The watch's acknowledgement comes back through onDeviceAnswer.
   */
  public void sendOtaData(byte[] data) {
    bleManager.sendData(getDevice(), data);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onDeviceAnswer(DeviceAnswerEvent event) {
    // Only answers of data type 202 are forwarded. isState carries the success flag for the chunk
    // just sent.
    if (event.getDataType() == 202) {
      getPresenter().onSendResult(event.isState());
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onZKBluetoothOtaData(ZKBluetoothOtaDataEvent event) {
    // State 5 ends the upgrade. State 8 reports an error, with the event data as its code. State 3
    // reports the event data as the progress value. All other states are ignored.
    int state = event.getState();
    if (state == 5) {
      getPresenter().onUpgradeFinished();
    } else if (state == 8) {
      getPresenter().onUpgradeError(getUpgradeErrorMessage(event.getData()));
    } else if (state == 3) {
      getPresenter().onOtaProgress(event.getData());
    }
  }

}
