/*
 * Handles a server reply that carries an OtaModel. It parses the fifth dot-separated part of the
 * model's version as an integer code and marks an update as needed when that code is above 55. It
 * then posts an AppUpdate wrapper to the view model's showAppUpdateTabbarDot, or posts null when
 * there is no model or too few version parts. mainVM must be assigned before accept runs.
 */
package cn.dradanor.vm;

import ce.com.cenewbluesdk.uitl.Lg;

import cn.ralravik.data.remote.BaseResultEntity;
import cn.ralravik.ota.OtaModel;
import cn.ralravik.util.downloadutils.DownLoadUtils;
import cn.dradanor.entity.AppUpdate;

import io.reactivex.functions.Consumer;

class AppUpdateConsumer implements Consumer<BaseResultEntity<OtaModel>> {

    V2MainVM mainVM;

    @Override
    public void accept(BaseResultEntity<OtaModel> resultEntity) {
        OtaModel otaModel = resultEntity.getResultEntity();
        if (otaModel == null) {
            mainVM.showAppUpdateTabbarDot.postValue(null);
            return;
        }
        Lg.e("zhou", "otaModel " + otaModel);
        AppUpdate appUpdate = new AppUpdate();
        appUpdate.mOtaModel = otaModel;
        String[] versionArray = otaModel.version.split("\\.");
        if (versionArray == null || versionArray.length < 5) {
            mainVM.showAppUpdateTabbarDot.postValue(null);
            return;
        }
        // Example: version "1.0.0.2.56" splits into five parts, and "56" parses to 56. That is
        // above 55, so needUpdate becomes true and the download check runs. Any parts after the
        // fifth are ignored.
        String lastVersion = versionArray[4];
        try {
            int versionCode = Integer.parseInt(lastVersion);
            otaModel.versionCode = versionCode;
            if (versionCode > 55) {
                otaModel.needUpdate = true;//需要升级
            } else {
                otaModel.needUpdate = false;//不需要升级
            }
            if (otaModel.needUpdate) {//需要升级才检测
                DownLoadUtils.getInstance().checkIsDownLoadOk(versionCode, otaModel);
            }
            mainVM.showAppUpdateTabbarDot.postValue(appUpdate);
        } catch (Exception e) {
            e.printStackTrace();
            if (versionArray == null) {
                mainVM.showAppUpdateTabbarDot.postValue(null);
                return;
            }
        }

    }
}
