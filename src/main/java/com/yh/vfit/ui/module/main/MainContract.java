/*
 * Defines the main screen's contract: the presenter tracks whether the activity is visible and
 * receives camera data and device events, and the view, implemented by MainActivity, opens the
 * camera screen from raw camera bytes.
 */
package com.yh.vfit.ui.module.main;

import com.yh.vfit.ui.base.contract.BaseContract;

public interface MainContract {
    interface IMainModel {

    }

    interface IMainPresenter extends BaseContract.IBasePresenter{
        void setActivityShow(boolean b);

        void onCameraData(byte[] bytes);

        void onDeviceEvent(int event);
    }

    interface IMainView extends BaseContract.IBaseView {
        void showCamera(byte[] bytes);
    }
}
