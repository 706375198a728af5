/*
 * Declares the view, presenter and model roles for watch-face editing: the view shows dial info,
 * starts a download with dial data and can close its screen.
 */
package com.yh.vfit.ui.module.main.device.editwatch;

import com.yh.vfit.entity.device.DialInfo;
import com.yh.vfit.ui.base.contract.BaseContract;

public interface WatchEditContract {
    interface IWatchEditView extends BaseContract.IBaseView {
        void startDownload(byte[] data);

        void showDialInfo(DialInfo dialInfo);

        void finishView();
    }
    interface IWatchEditPresenter extends BaseContract.IBasePresenter {

        void refreshDial();

        void setProgressVisible(boolean progressLoading);
    }
    interface IWatchEditModel {

    }
}
