/*
 * A Bluetooth view model whose message handler only writes a log line when one particular message
 * code arrives. It also exposes a cache directory path and a fixed file name for other code to
 * read.
 */
package com.daltatix.view.activity.home.weather;

import android.app.Application;
import android.os.Message;

import com.ralravik.util.FileUtil;
import com.ralravik.util.L;
import com.daltatix.view.activity.device.watch.V2ChoiceClockdialVM;
import com.daltatix.vm.base.BaseBlueToothVM;

import java.io.File;

public class V2WalletBindVM extends BaseBlueToothVM {
    /**
     * Built once per instance from the static customId when the view model is constructed, so a
     * later change to customId does not update this path.
     */
    public String fileCachePath = FileUtil.getSDPath() + File.separator + "YFIT" + File.separator + V2ChoiceClockdialVM.WATCH_MAIN_PATH + File.separator + V2ChoiceClockdialVM.customId + File.separator + "cache" + File.separator;
    public String fileChoiceName = "QrCode";

    public V2WalletBindVM(Application application) {
        super(application);
    }


    @Override
    public void OnDataReceived(Message msg) {
        // QR code download message
        if (msg.what == 108284115) {
            L.e("rd95","OnDataReceived: + message = message.what=SEND_QR_CODE_DOWNLOAD");
        }
    }
}
