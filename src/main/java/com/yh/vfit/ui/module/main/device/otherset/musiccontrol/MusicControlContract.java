/*
 * Groups the view, model and presenter interfaces of the music control screen; none of them adds
 * members of its own.
 */
package com.yh.vfit.ui.module.main.device.otherset.musiccontrol;

import com.yh.vfit.ui.base.contract.BaseContract;

public interface MusicControlContract {
    interface IMusicControlView extends BaseContract.IBaseView {


    }

    interface IMusicControlModel {


    }

    interface IMusicControlPresenter extends BaseContract.IBasePresenter {


    }

}
