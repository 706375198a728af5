/*
 * Defines the download page's roles: the view shows progress, an error dialog and closes itself;
 * the presenter receives the device's sync result.
 */
package com.yh.vfit.ui.module.main.device.morewatch.watchdownload;

import com.yh.vfit.ui.base.contract.BaseContract;

public interface WatchDownloadContract {
    interface IWatchDownloadModel {

    }

    interface IWatchDownloadView extends BaseContract.IBaseView {
        void showErrorDialog();

        void finishPage();

        void showProgress(int progress);
    }

    interface IWatchDownloadPresenter extends BaseContract.IBasePresenter {
        void onSyncResult(boolean isSuccess);
    }
}
